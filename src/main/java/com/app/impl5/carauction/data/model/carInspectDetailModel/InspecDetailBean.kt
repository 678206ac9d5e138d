/*
 * Holds the whole inspection detail response: a status and reason string plus twelve lists of
 * section records. Gson fills it from the named JSON keys, and Android passes it between
 * components as a Parcelable. Each list is parceled through its element class's CREATOR, so each
 * of those classes must read back exactly what its own writeToParcel writes. The two strings go
 * first in the Parcel even though reason is declared last.
 */
package com.app.impl5.carauction.data.model.carInspectDetailModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every list starts empty rather than null, so code that reads a section missing from the JSON
 * sees zero items instead of failing.
 */
class InspecDetailBean() : Parcelable {

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("basic_list")
    @Expose
    var basicList: ArrayList<BasicList> = ArrayList()

    @SerializedName("document_list")
    @Expose
    var documentList: ArrayList<DocumentList> = ArrayList()

    @SerializedName("car_highlights")
    @Expose
    var carHighlights: ArrayList<CarHighlight> = ArrayList()

    @SerializedName("car_exterior_front")
    @Expose
    var carExteriorFront: ArrayList<CarExteriorFront> = ArrayList()

    @SerializedName("car_exterior_other")
    @Expose
    var carExteriorOther: ArrayList<CarExteriorOther> = ArrayList()

    @SerializedName("car_tyres")
    @Expose
    var carTyres: ArrayList<CarTyre> = ArrayList()

    @SerializedName("car_engine_detail")
    @Expose
    var carEngineDetail: ArrayList<CarEngineDetail> = ArrayList()

    @SerializedName("car_interior_detail")
    @Expose
    var carInteriorDetail: ArrayList<CarInteriorDetail> = ArrayList()

    @SerializedName("car_air_condition")
    @Expose
    var carAirCondition: ArrayList<CarAirCondition> = ArrayList()

    @SerializedName("car_brakes")
    @Expose
    var carBrakes: ArrayList<CarBrake> = ArrayList()

    @SerializedName("car_other_details")
    @Expose
    var carOtherDetails: ArrayList<CarOtherDetail> = ArrayList()


    @SerializedName("highlights")
    @Expose
    var highlights: ArrayList<Highlight> = ArrayList()

    @SerializedName("reason")
    @Expose
    var reason: String = ""


    /**
     * Reads status first, then reason, then each section list, the same order writeToParcel writes
     * them. Changing the order on only one side mixes the values up.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readString() ?: ""
        reason = parcel.readString() ?: ""
        // createTypedArrayList returns null when the Parcel holds the null-list marker, so the
        // elvis falls back to an empty list and the non-null type holds.
        basicList = parcel.createTypedArrayList(BasicList.CREATOR) ?: ArrayList()
        documentList = parcel.createTypedArrayList(DocumentList.CREATOR) ?: ArrayList()
        carHighlights = parcel.createTypedArrayList(CarHighlight.CREATOR) ?: ArrayList()
        carExteriorFront = parcel.createTypedArrayList(CarExteriorFront.CREATOR) ?: ArrayList()
        carExteriorOther = parcel.createTypedArrayList(CarExteriorOther.CREATOR) ?: ArrayList()
        carTyres = parcel.createTypedArrayList(CarTyre.CREATOR) ?: ArrayList()
        carEngineDetail = parcel.createTypedArrayList(CarEngineDetail.CREATOR) ?: ArrayList()
        carInteriorDetail = parcel.createTypedArrayList(CarInteriorDetail.CREATOR) ?: ArrayList()
        carAirCondition = parcel.createTypedArrayList(CarAirCondition.CREATOR) ?: ArrayList()
        carBrakes = parcel.createTypedArrayList(CarBrake.CREATOR) ?: ArrayList()
        carOtherDetails = parcel.createTypedArrayList(CarOtherDetail.CREATOR) ?: ArrayList()
        highlights = parcel.createTypedArrayList(Highlight.CREATOR) ?: ArrayList()
    }

    /**
     * Each writeTypedList writes the list size and then each element. For example, a documentList
     * of 2 records becomes the count 2 followed by two records of 2 ints and 23 strings, which
     * createTypedArrayList reads back by count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(reason)
        parcel.writeTypedList(basicList)
        parcel.writeTypedList(documentList)
        parcel.writeTypedList(carHighlights)
        parcel.writeTypedList(carExteriorFront)
        parcel.writeTypedList(carExteriorOther)
        parcel.writeTypedList(carTyres)
        parcel.writeTypedList(carEngineDetail)
        parcel.writeTypedList(carInteriorDetail)
        parcel.writeTypedList(carAirCondition)
        parcel.writeTypedList(carBrakes)
        parcel.writeTypedList(carOtherDetails)
        parcel.writeTypedList(highlights)
    }

    /**
     * Returns 0, declaring no file descriptors in the flattened content.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild the bean from a Parcel through the secondary constructor and allocate
     * null-filled arrays of it.
     */
    companion object CREATOR : Parcelable.Creator<InspecDetailBean> {
        override fun createFromParcel(parcel: Parcel): InspecDetailBean {
            return InspecDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<InspecDetailBean?> {
            return arrayOfNulls(size)
        }
    }

}
