/*
 * Carries one interior inspection record, a row id, a parent car detail id, thirty-nine text
 * entries and a creation timestamp, in both JSON and Android Parcel form. Gson fills the mutable
 * fields through the no-argument constructor, and the Parcel constructor and writeToParcel copy
 * the same fields to and from a Parcel. The two Parcel methods must stay in exact field order,
 * because a Parcel holds only values with no names. CREATOR is the entry point Android uses to
 * rebuild instances from a Parcel.
 */
package com.app.impl5.carauction.data.model.carInspectDetailModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives Gson and the Parcel constructor a plain instance whose
 * fields start at 0 or an empty string, so a JSON key that is absent keeps that default.
 */
class CarInteriorDetail() : Parcelable {

    /**
     * Each SerializedName gives the JSON key for the property. Expose only matters if the Gson
     * instance is built to skip fields without it.
     */
    @SerializedName("id")
    @Expose
    var id: Int = 0

    /**
     * Holds the id of the parent car detail record this interior entry belongs to, as read from
     * the car_detail_id key.
     */
    @SerializedName("car_detail_id")
    @Expose
    var carDetailId: Int = 0

    /**
     * The thirty-nine detail properties run in number order, and each JSON key is detail_ followed
     * by that number, so detail12 maps to detail_12.
     */
    @SerializedName("detail_1")
    @Expose
    var detail1: String = ""

    @SerializedName("detail_2")
    @Expose
    var detail2: String = ""

    @SerializedName("detail_3")
    @Expose
    var detail3: String = ""

    @SerializedName("detail_4")
    @Expose
    var detail4: String = ""

    @SerializedName("detail_5")
    @Expose
    var detail5: String = ""

    @SerializedName("detail_6")
    @Expose
    var detail6: String = ""

    @SerializedName("detail_7")
    @Expose
    var detail7: String = ""

    @SerializedName("detail_8")
    @Expose
    var detail8: String = ""

    @SerializedName("detail_9")
    @Expose
    var detail9: String = ""

    @SerializedName("detail_10")
    @Expose
    var detail10: String = ""

    @SerializedName("detail_11")
    @Expose
    var detail11: String = ""

    @SerializedName("detail_12")
    @Expose
    var detail12: String = ""

    @SerializedName("detail_13")
    @Expose
    var detail13: String = ""

    @SerializedName("detail_14")
    @Expose
    var detail14: String = ""

    @SerializedName("detail_15")
    @Expose
    var detail15: String = ""

    @SerializedName("detail_16")
    @Expose
    var detail16: String = ""

    @SerializedName("detail_17")
    @Expose
    var detail17: String = ""

    @SerializedName("detail_18")
    @Expose
    var detail18: String = ""

    @SerializedName("detail_19")
    @Expose
    var detail19: String = ""

    @SerializedName("detail_20")
    @Expose
    var detail20: String = ""

    @SerializedName("detail_21")
    @Expose
    var detail21: String = ""

    @SerializedName("detail_22")
    @Expose
    var detail22: String = ""

    @SerializedName("detail_23")
    @Expose
    var detail23: String = ""

    @SerializedName("detail_24")
    @Expose
    var detail24: String = ""

    @SerializedName("detail_25")
    @Expose
    var detail25: String = ""

    @SerializedName("detail_26")
    @Expose
    var detail26: String = ""

    @SerializedName("detail_27")
    @Expose
    var detail27: String = ""

    @SerializedName("detail_28")
    @Expose
    var detail28: String = ""

    @SerializedName("detail_29")
    @Expose
    var detail29: String = ""

    @SerializedName("detail_30")
    @Expose
    var detail30: String = ""

    @SerializedName("detail_31")
    @Expose
    var detail31: String = ""

    @SerializedName("detail_32")
    @Expose
    var detail32: String = ""

    @SerializedName("detail_33")
    @Expose
    var detail33: String = ""

    @SerializedName("detail_34")
    @Expose
    var detail34: String = ""

    @SerializedName("detail_35")
    @Expose
    var detail35: String = ""

    @SerializedName("detail_36")
    @Expose
    var detail36: String = ""

    @SerializedName("detail_37")
    @Expose
    var detail37: String = ""

    @SerializedName("detail_38")
    @Expose
    var detail38: String = ""

    @SerializedName("detail_39")
    @Expose
    var detail39: String = ""

    /**
     * Kept as the raw string from the JSON, with no parsing into a date type, so any format passes
     * through unchanged.
     */
    @SerializedName("created_date_time")
    @Expose
    var createdDateTime: String = ""

    /**
     * Rebuilds an instance by reading values in the same order writeToParcel wrote them: two ints,
     * then forty strings, the thirty-nine details followed by createdDateTime.
     */
    constructor(parcel: Parcel) : this() {
        // Each readInt or readString consumes the next value in the Parcel, so a missing or
        // swapped read shifts every later field onto the wrong value.
        id = parcel.readInt()
        carDetailId = parcel.readInt()
        // readString returns a nullable String, and the elvis operator turns a null into an empty
        // string so the non-null property type holds.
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
        detail16 = parcel.readString() ?: ""
        detail17 = parcel.readString() ?: ""
        detail18 = parcel.readString() ?: ""
        detail19 = parcel.readString() ?: ""
        detail20 = parcel.readString() ?: ""
        detail21 = parcel.readString() ?: ""
        detail22 = parcel.readString() ?: ""
        detail23 = parcel.readString() ?: ""
        detail24 = parcel.readString() ?: ""
        detail25 = parcel.readString() ?: ""
        detail26 = parcel.readString() ?: ""
        detail27 = parcel.readString() ?: ""
        detail28 = parcel.readString() ?: ""
        detail29 = parcel.readString() ?: ""
        detail30 = parcel.readString() ?: ""
        detail31 = parcel.readString() ?: ""
        detail32 = parcel.readString() ?: ""
        detail33 = parcel.readString() ?: ""
        detail34 = parcel.readString() ?: ""
        detail35 = parcel.readString() ?: ""
        detail36 = parcel.readString() ?: ""
        detail37 = parcel.readString() ?: ""
        detail38 = parcel.readString() ?: ""
        detail39 = parcel.readString() ?: ""
        // The last read must be createdDateTime because it is written last.
        createdDateTime = parcel.readString() ?: ""
    }

    /**
     * The write order here sets the read order in the Parcel constructor. To add a field, insert a
     * write and a matching read at the same position in both methods. flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The ints go first as fixed 4-byte values, ahead of the strings.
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
        parcel.writeString(detail16)
        parcel.writeString(detail17)
        parcel.writeString(detail18)
        parcel.writeString(detail19)
        parcel.writeString(detail20)
        parcel.writeString(detail21)
        parcel.writeString(detail22)
        parcel.writeString(detail23)
        parcel.writeString(detail24)
        parcel.writeString(detail25)
        parcel.writeString(detail26)
        parcel.writeString(detail27)
        parcel.writeString(detail28)
        parcel.writeString(detail29)
        parcel.writeString(detail30)
        parcel.writeString(detail31)
        parcel.writeString(detail32)
        parcel.writeString(detail33)
        parcel.writeString(detail34)
        parcel.writeString(detail35)
        parcel.writeString(detail36)
        parcel.writeString(detail37)
        parcel.writeString(detail38)
        parcel.writeString(detail39)
        // This is the forty-second and final value written.
        parcel.writeString(createdDateTime)
    }

    /**
     * Returns 0 because the object holds only ints and strings and has no file descriptors to
     * report.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes a static CREATOR field, which is where Android looks
     * for the Parcelable.Creator.
     */
    companion object CREATOR : Parcelable.Creator<CarInteriorDetail> {
        /**
         * Delegates to the Parcel constructor, so the read order is defined there alone.
         */
        override fun createFromParcel(parcel: Parcel): CarInteriorDetail {
            return CarInteriorDetail(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, which callers fill when
         * unparcelling arrays.
         */
        override fun newArray(size: Int): Array<CarInteriorDetail?> {
            return arrayOfNulls(size)
        }
    }
}
