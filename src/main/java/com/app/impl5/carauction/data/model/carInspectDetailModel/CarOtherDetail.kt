/*
 * Holds one vehicle's extra inspection notes, battery details, an engine sound video reference and
 * a creation time, mapped from JSON keys by Gson through the SerializedName annotations. It also
 * implements Parcelable, so Android can pass it between components. The parcel constructor reads
 * fields back in exactly the order writeToParcel writes them: both ints first, then the eleven
 * strings.
 */
package com.app.impl5.carauction.data.model.carInspectDetailModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The no-argument primary constructor lets Gson build an instance with every field preset, so any
 * key missing from the JSON stays "" or 0.
 */
class CarOtherDetail() : Parcelable {
    /**
     * Expose only has an effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; every field here carries it.
     */
    @Expose
    @SerializedName("other_exterior_accessories_detail")
    var otherExteriorAccessoriesDetail: String = ""

    @Expose
    @SerializedName("other_tyres_detail")
    var otherTyresDetail: String = ""

    @Expose
    @SerializedName("other_engine_detail")
    var otherEngineDetail: String = ""

    @Expose
    @SerializedName("other_ac_detail")
    var otherAcDetail: String = ""

    @Expose
    @SerializedName("other_interior_detail")
    var otherInteriorDetail: String = ""

    @Expose
    @SerializedName("other_ssb_detail")
    var otherSsbDetail: String = ""

    @Expose
    @SerializedName("battery")
    var battery: String = ""

    @Expose
    @SerializedName("battery_year")
    var batteryYear: String = ""

    @Expose
    @SerializedName("battery_make")
    var batteryMake: String = ""

    @Expose
    @SerializedName("engine_sound_video")
    var engineSoundVideo: String = ""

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
     * Parcels store no field names, so this read order must stay in step with writeToParcel; a
     * mismatch would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        carDetailId = parcel.readInt()
        // If a null was written, for example one that Gson set through reflection, readString
        // returns null and the elvis turns it into "".
        otherExteriorAccessoriesDetail = parcel.readString() ?: ""
        otherTyresDetail = parcel.readString() ?: ""
        otherEngineDetail = parcel.readString() ?: ""
        otherAcDetail = parcel.readString() ?: ""
        otherInteriorDetail = parcel.readString() ?: ""
        otherSsbDetail = parcel.readString() ?: ""
        battery = parcel.readString() ?: ""
        batteryYear = parcel.readString() ?: ""
        batteryMake = parcel.readString() ?: ""
        engineSoundVideo = parcel.readString() ?: ""
        createdDateTime = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(carDetailId)
        parcel.writeString(otherExteriorAccessoriesDetail)
        parcel.writeString(otherTyresDetail)
        parcel.writeString(otherEngineDetail)
        parcel.writeString(otherAcDetail)
        parcel.writeString(otherInteriorDetail)
        parcel.writeString(otherSsbDetail)
        parcel.writeString(battery)
        parcel.writeString(batteryYear)
        parcel.writeString(batteryMake)
        parcel.writeString(engineSoundVideo)
        parcel.writeString(createdDateTime)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, and naming the companion object CREATOR
     * provides it.
     */
    companion object CREATOR : Parcelable.Creator<CarOtherDetail> {
        override fun createFromParcel(parcel: Parcel): CarOtherDetail {
            return CarOtherDetail(parcel)
        }

        /**
         * Android fills the slots of this null-filled array when it unparcels a typed array.
         */
        override fun newArray(size: Int): Array<CarOtherDetail?> {
            return arrayOfNulls(size)
        }
    }
}
