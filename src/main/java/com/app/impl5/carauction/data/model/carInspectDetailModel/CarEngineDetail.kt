/*
 * Holds one engine inspection record: fifteen text values, a timestamp and two integer ids. Gson
 * fills it from the JSON keys given by each @SerializedName, and Android passes it between
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence: two ints, then
 * detail1 to detail15, then createdDateTime.
 */
package com.app.impl5.carauction.data.model.carInspectDetailModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor lets Gson create an instance with every field at its initializer,
 * so a JSON object that lacks a key leaves that field as an empty string or 0.
 */
class CarEngineDetail() : Parcelable {
    @Expose
    @SerializedName("detail_1")
    var detail1: String = ""

    @Expose
    @SerializedName("detail_2")
    var detail2: String = ""

    @Expose
    @SerializedName("detail_3")
    var detail3: String = ""

    @Expose
    @SerializedName("detail_4")
    var detail4: String = ""

    @Expose
    @SerializedName("detail_5")
    var detail5: String = ""

    @Expose
    @SerializedName("detail_6")
    var detail6: String = ""

    @Expose
    @SerializedName("detail_7")
    var detail7: String = ""

    @Expose
    @SerializedName("detail_8")
    var detail8: String = ""

    @Expose
    @SerializedName("detail_9")
    var detail9: String = ""

    @Expose
    @SerializedName("detail_10")
    var detail10: String = ""

    @Expose
    @SerializedName("detail_11")
    var detail11: String = ""

    @Expose
    @SerializedName("detail_12")
    var detail12: String = ""

    @Expose
    @SerializedName("detail_13")
    var detail13: String = ""

    @Expose
    @SerializedName("detail_14")
    var detail14: String = ""

    @Expose
    @SerializedName("detail_15")
    var detail15: String = ""

    @Expose
    @SerializedName("created_date_time")
    var createdDateTime: String = ""

    @Expose
    @SerializedName("id")
    var id: Int = 0

    @Expose
    @SerializedName("car_detail_id")
    var carDetailId: Int = 0

    /**
     * Reads by position, so each read must match the write at the same position in writeToParcel.
     * Because all the details are strings, swapping two reads gives no error and silently swaps
     * two fields. A null string from the Parcel becomes an empty string, which keeps the non-null
     * property types.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        carDetailId = parcel.readInt()
        detail1 = parcel.readString() ?: ""
        detail2 = parcel.readString() ?: ""
        detail3 = parcel.readString() ?: ""
        detail4 = parcel.readString() ?: ""
        detail5 = parcel.readString() ?: ""
        detail6 = parcel.readString() ?: ""
        detail7 = parcel.readString() ?: ""
        detail8 = parcel.readString() ?: ""
        detail9 = parcel.readString() ?: ""
        detail10 = parcel.readString() ?: ""
        detail11 = parcel.readString() ?: ""
        detail12 = parcel.readString() ?: ""
        detail13 = parcel.readString() ?: ""
        detail14 = parcel.readString() ?: ""
        detail15 = parcel.readString() ?: ""
        createdDateTime = parcel.readString() ?: ""
    }

    /**
     * Writes 2 ints and then 16 strings. A new field must be added here and in the Parcel
     * constructor at the same position, or every later value shifts by one slot.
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
        parcel.writeString(detail8)
        parcel.writeString(detail9)
        parcel.writeString(detail10)
        parcel.writeString(detail11)
        parcel.writeString(detail12)
        parcel.writeString(detail13)
        parcel.writeString(detail14)
        parcel.writeString(detail15)
        parcel.writeString(createdDateTime)
    }

    /**
     * Returning 0 states that no file descriptors are among the flattened contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so that the Android framework finds the static CREATOR
     * field it needs to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CarEngineDetail> {
        override fun createFromParcel(parcel: Parcel): CarEngineDetail {
            return CarEngineDetail(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<CarEngineDetail?> {
            return arrayOfNulls(size)
        }
    }
}
