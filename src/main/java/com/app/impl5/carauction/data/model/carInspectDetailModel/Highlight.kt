/*
 * Holds one highlight name that Gson reads from the name key, and passes between Android
 * components as a Parcelable that writes and reads its single string.
 */
package com.app.impl5.carauction.data.model.carInspectDetailModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Highlight() : Parcelable {

    @SerializedName("name")
    @Expose
    var name: String = ""

    constructor(parcel: Parcel) : this() {
        // A null read from the Parcel becomes an empty string so name stays non-null.
        name = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Highlight> {
        override fun createFromParcel(parcel: Parcel): Highlight {
            return Highlight(parcel)
        }

        override fun newArray(size: Int): Array<Highlight?> {
            return arrayOfNulls(size)
        }
    }
}
