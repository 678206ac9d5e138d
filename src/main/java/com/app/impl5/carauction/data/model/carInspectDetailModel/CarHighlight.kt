/*
 * Holds one car's inspection highlights as integers, one per inspected area, keyed by h_id and
 * linked to a car detail through carDetailId. Gson fills the fields from the JSON keys named in
 * each SerializedName. writeToParcel and the Parcel constructor move the object between Android
 * components in declaration order.
 */
package com.app.impl5.carauction.data.model.carInspectDetailModel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CarHighlight() : Parcelable {

    @SerializedName("h_id")
    @Expose
    var hId: Int = 0

    @SerializedName("car_detail_id")
    @Expose
    var carDetailId: Int = 0

    @SerializedName("exterior_tyres")
    @Expose
    var exteriorTyres: Int = 0

    @SerializedName("engine_transmission")
    @Expose
    var engineTransmission: Int = 0

    @SerializedName("air_conditioning")
    @Expose
    var airConditioning: Int = 0

    @SerializedName("electricals_interiors")
    @Expose
    var electricalsInteriors: Int = 0

    /**
     * Gson matches this key case-sensitively, so the JSON must spell it with the capital S exactly
     * as written.
     */
    @SerializedName("Steering_suspension_brakes")
    @Expose
    var steeringSuspensionBrakes: Int = 0

    /**
     * Reads the seven ints in the order writeToParcel writes them; a new field must go at the same
     * position in both methods, or every value after it shifts.
     */
    constructor(parcel: Parcel) : this() {
        hId = parcel.readInt()
        carDetailId = parcel.readInt()
        exteriorTyres = parcel.readInt()
        engineTransmission = parcel.readInt()
        airConditioning = parcel.readInt()
        electricalsInteriors = parcel.readInt()
        steeringSuspensionBrakes = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hId)
        parcel.writeInt(carDetailId)
        parcel.writeInt(exteriorTyres)
        parcel.writeInt(engineTransmission)
        parcel.writeInt(airConditioning)
        parcel.writeInt(electricalsInteriors)
        parcel.writeInt(steeringSuspensionBrakes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static field Android uses to rebuild this class, and
     * newArray returns null slots for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<CarHighlight> {
        override fun createFromParcel(parcel: Parcel): CarHighlight {
            return CarHighlight(parcel)
        }

        override fun newArray(size: Int): Array<CarHighlight?> {
            return arrayOfNulls(size)
        }
    }
}
