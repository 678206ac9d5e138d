/*
 * Bundles a car list request (profile id, type, count, search text, a FilterBy and a SortBy) and
 * moves it through a Parcel. The Parcel constructor reads the four strings first and then hands
 * the same Parcel to FilterBy and SortBy, so each nested reader continues from where the previous
 * one stopped.
 */
package com.app.impl5.carauction.data.model.requestModels.carListReqModel

import android.os.Parcel
import android.os.Parcelable

class CarListReqBean() : Parcelable {

    var profile_id:String=""
    var type:String=""
    var count:String=""
    var filter_by = FilterBy()
    var sort_by = SortBy()
    var search_by:String=""



    /**
     * Null strings come back as empty ones, so no string field is null after unparcelling.
     */
    constructor(parcel: Parcel) : this() {
        profile_id = parcel.readString()?:""
        type = parcel.readString()?:""
        count = parcel.readString()?:""
        search_by = parcel.readString()?:""
        filter_by = FilterBy(parcel)
        sort_by = SortBy(parcel)

    }

    override fun toString(): String {
        return "CarListReqBean(profile_id='$profile_id', type='$type', count='$count',filter_by=$filter_by, sort_by=$sort_by, search_by='$search_by')"
    }

    /**
     * The four plain strings, then the filter and the sort. The order here must stay in step with
     * the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profile_id)
        parcel.writeString(type)
        parcel.writeString(count)
        parcel.writeString(search_by)
        filter_by.writeToParcel(parcel, flags)
        sort_by.writeToParcel(parcel, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the required CREATOR name to rebuild instances.
     */
    companion object CREATOR  : Parcelable.Creator<CarListReqBean> {
        override fun createFromParcel(parcel: Parcel): CarListReqBean {
            return CarListReqBean(parcel)
        }

        override fun newArray(size: Int): Array<CarListReqBean?> {
            return arrayOfNulls(size)
        }
    }

}
