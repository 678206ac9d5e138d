/*
 * Wraps a single sort key string and parcels it as one string, which reads back as empty if null.
 */
package com.app.impl5.carauction.data.model.requestModels.carListReqModel

import android.os.Parcel
import android.os.Parcelable

class SortBy():Parcelable {

    var sort_by:String=""

    /**
     * Reads the one string that CarListReqBean's parcel carries after the filter's fields.
     */
    constructor(parcel: Parcel) : this() {
        sort_by = parcel.readString()?:""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sort_by)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortBy> {
        override fun createFromParcel(parcel: Parcel): SortBy {
            return SortBy(parcel)
        }

        override fun newArray(size: Int): Array<SortBy?> {
            return arrayOfNulls(size)
        }
    }

}
