/*
 * Carries a detail record and its ListData rows between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same four values in the same order, and
 * the list goes last in both.
 */
package com.app.impl5.carauction.data.model.customPojo

import android.os.Parcel
import android.os.Parcelable

/**
 * id, car_detail_id, st and the list rows go into the Parcel.
 */
class DetailPojo() : Parcelable {

    var id: String = ""
    var car_detail_id: String = ""
    var st: String = ""
    var list: ArrayList<ListData> = arrayListOf()

    /**
     * A null string read from the parcel falls back to an empty string, so a rebuilt object never
     * holds a null field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        car_detail_id = parcel.readString() ?: ""
        st = parcel.readString() ?: ""
        // Each row is rebuilt through ListData.CREATOR, which runs ListData's own Parcel
        // constructor.
        list = parcel.createTypedArrayList(ListData.CREATOR) ?: arrayListOf()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(car_detail_id)
        parcel.writeString(st)
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks for a static CREATOR field to rebuild
     * parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<DetailPojo> {
        override fun createFromParcel(parcel: Parcel): DetailPojo {
            return DetailPojo(parcel)
        }

        override fun newArray(size: Int): Array<DetailPojo?> {
            return arrayOfNulls(size)
        }
    }
}
