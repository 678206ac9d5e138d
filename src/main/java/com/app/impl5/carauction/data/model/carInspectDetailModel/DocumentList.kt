/*
 * Holds one document record of a car inspection: two integer ids, twenty-two detail strings and a
 * creation time string. Gson fills it from the JSON keys named in each SerializedName, and Android
 * passes it between components as a Parcelable. The Parcel constructor and writeToParcel are a
 * pair that must keep the same order. InspecDetailBean rebuilds lists of these records through
 * CREATOR.
 */
package com.app.impl5.carauction.data.model.carInspectDetailModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives every field its default, 0 or an empty string, so a record
 * built in code or a JSON object without some key still holds non-null values.
 */
class DocumentList() : Parcelable {

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("car_detail_id")
    @Expose
    var carDetailId: Int = 0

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

    @SerializedName("created_date_time")
    @Expose
    var createdDateTime: String = ""

    /**
     * Rebuilds a record from a Parcel by reading two ints and then twenty-three strings in exactly
     * the order writeToParcel wrote them. A Parcel carries no field names, so adding, removing or
     * swapping a field on only one side shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        carDetailId = parcel.readInt()
        // readString can return null, so an empty string is used instead to keep the non-null
        // String type.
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
        createdDateTime = parcel.readString() ?: ""
    }

    /**
     * Writes id and carDetailId as ints, then detail1 through detail22 and createdDateTime as
     * strings, giving 2 ints plus 23 strings per record.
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
        parcel.writeString(detail16)
        parcel.writeString(detail17)
        parcel.writeString(detail18)
        parcel.writeString(detail19)
        parcel.writeString(detail20)
        parcel.writeString(detail21)
        parcel.writeString(detail22)
        parcel.writeString(createdDateTime)
    }

    /**
     * Returns 0 because the record holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field a Parcelable needs;
     * InspecDetailBean passes it to createTypedArrayList to read document_list.
     */
    companion object CREATOR : Parcelable.Creator<DocumentList> {
        override fun createFromParcel(parcel: Parcel): DocumentList {
            return DocumentList(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, for Parcel code that fills it
         * later.
         */
        override fun newArray(size: Int): Array<DocumentList?> {
            return arrayOfNulls(size)
        }
    }

}
