/*
 * Holds one inspection record with seven detail strings, an id, a carDetailId and a creation
 * timestamp. Gson fills it from snake_case keys, and it is passed between Android components as a
 * Parcelable. Parcel writing and reading follow one fixed order that differs from declaration
 * order, and CREATOR uses the Parcel constructor to rebuild each instance.
 */
package com.app.impl5.carauction.data.model.carInspectDetailModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CarBrake() : Parcelable {
    @SerializedName("detail_1")
    @Expose
    var detail1 : String =""

    @SerializedName("id")
    @Expose
    var id : Int = 0

    @SerializedName("detail_4")
    @Expose
    var detail4 : String =""

    @SerializedName("detail_5")
    @Expose
    var detail5 : String =""

    @SerializedName("car_detail_id")
    @Expose
    var carDetailId: Int = 0

    @SerializedName("created_date_time")
    @Expose
    var createdDateTime : String =""

    @SerializedName("detail_3")
    @Expose
    var detail3 : String =""

    @SerializedName("detail_2")
    @Expose
    var detail2 : String =""

    @SerializedName("detail_6")
    @Expose
    var detail6 : String =""

    @SerializedName("detail_7")
    @Expose
    var detail7 : String =""

    /**
     * Must mirror writeToParcel exactly: id, carDetailId, detail1 to detail7, then
     * createdDateTime. For example, if the detail7 read were dropped, createdDateTime would
     * receive detail7's value. A null string read back becomes an empty string.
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
        detail7 = parcel.readString()?:""
        createdDateTime = parcel.readString()?:""
    }

    /**
     * Any field added later must take the same position here and in the Parcel constructor.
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
        parcel.writeString(detail7)
        parcel.writeString(createdDateTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the static CREATOR field it needs to unparcel
     * CarBrake.
     */
    companion object CREATOR : Parcelable.Creator<CarBrake> {
        override fun createFromParcel(parcel: Parcel): CarBrake {
            return CarBrake(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CarBrake?> {
            return arrayOfNulls(size)
        }
    }

}
