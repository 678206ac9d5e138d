/*
 * Holds one inspection record with six detail strings, an id, a carDetailId and a creation
 * timestamp. Gson fills it from snake_case keys, and it travels between Android components as a
 * Parcelable. A Parcel stores values by position without names, so writeToParcel and the Parcel
 * constructor must handle fields in one shared order. CREATOR rebuilds instances through that
 * constructor.
 */
package com.app.impl5.carauction.data.model.carInspectDetailModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CarAirCondition() : Parcelable {
    @SerializedName("created_date_time")
    @Expose
    var createdDateTime : String =""

    @SerializedName("detail_3")
    @Expose
    var detail3 : String =""

    @SerializedName("detail_4")
    @Expose
    var detail4 : String =""

    @SerializedName("car_detail_id")
    @Expose
    var carDetailId: Int = 0

    @SerializedName("id")
    @Expose
    var id : Int =0

    @SerializedName("detail_6")
    @Expose
    var detail6 : String =""

    @SerializedName("detail_5")
    @Expose
    var detail5 : String =""

    @SerializedName("detail_2")
    @Expose
    var detail2 : String =""

    @SerializedName("detail_1")
    @Expose
    var detail1 : String =""

    /**
     * Reads fields in exactly the order writeToParcel wrote them: id, carDetailId, detail1 to
     * detail6, then createdDateTime. A null string read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        carDetailId = parcel.readInt()
        detail1 = parcel.readString()?:""
        detail2 = parcel.readString()?:""
        detail3 = parcel.readString()?:""
        detail4 = parcel.readString()?:""
        detail5 = parcel.readString()?:""
        detail6 = parcel.readString()?:""
        createdDateTime = parcel.readString()?:""
    }

    /**
     * The write order is independent of declaration order. A new field must go at the same
     * position here and in the Parcel constructor, or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(carDetailId)
        parcel.writeString(detail1)
        parcel.writeString(detail2)
        parcel.writeString(detail3)
        parcel.writeString(detail4)
        parcel.writeString(detail5)
        parcel.writeString(detail6)
        parcel.writeString(createdDateTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparceling this class.
     */
    companion object CREATOR : Parcelable.Creator<CarAirCondition> {
        override fun createFromParcel(parcel: Parcel): CarAirCondition {
            return CarAirCondition(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CarAirCondition?> {
            return arrayOfNulls(size)
        }
    }

}
