package com.app.impl5.carauction.data.model.customPojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Only id, car_detail_id and st go into the Parcel, so list is empty after unparcelling.
 */
class DetailPojo() : Parcelable {

    var id: String = ""
    var car_detail_id: String = ""
    var st: String = ""
    var list: ArrayList<ListData> = arrayListOf()

    /**
     * Fields are read in the order writeToParcel writes them, and a null read becomes "".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        car_detail_id = parcel.readString() ?: ""
        st = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(car_detail_id)
        parcel.writeString(st)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailPojo> {
        override fun createFromParcel(parcel: Parcel): DetailPojo {
            return DetailPojo(parcel)
        }

        override fun newArray(size: Int): Array<DetailPojo?> {
            return arrayOfNulls(size)
        }
    }
}
