/*
 * Holds one parcelable row of five strings, carried in DetailPojo's list. The Parcel constructor
 * reads the fields in exactly the order that writeToParcel writes them.
 */
package com.app.impl5.carauction.data.model.customPojo

import android.os.Parcel
import android.os.Parcelable

class ListData() : Parcelable {

    var name: String = ""
    var select_id: String = ""
    var detail: String = ""
    var pic: String = ""
    var st: String = ""


    /**
     * Reads must stay in write order. A null string falls back to an empty string, so every field
     * stays non-null.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString() ?: ""
        select_id = parcel.readString() ?: ""
        detail = parcel.readString() ?: ""
        pic = parcel.readString() ?: ""
        st = parcel.readString() ?: ""
    }

    /**
     * If these writes are reordered without changing the reads, values land in the wrong fields.
     * For example, swapping the first two writes would put name into select_id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(select_id)
        parcel.writeString(detail)
        parcel.writeString(pic)
        parcel.writeString(st)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListData> {
        override fun createFromParcel(parcel: Parcel): ListData {
            return ListData(parcel)
        }

        override fun newArray(size: Int): Array<ListData?> {
            return arrayOfNulls(size)
        }
    }
}
