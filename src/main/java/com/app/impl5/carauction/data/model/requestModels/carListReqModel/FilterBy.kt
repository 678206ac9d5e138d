/*
 * Holds the car list filter and moves it through a Parcel field by field. It keeps a search text,
 * from/to strings for price, kilometres driven and year, and a regional transport office string.
 * It also keeps string lists for brand, variant, model, fuel, transmission, body type, car hub
 * location, registration state, vehicle category and ownership. CarListReqBean nests these fields
 * inside its own parcel, after its four strings.
 */
package com.app.impl5.carauction.data.model.requestModels.carListReqModel

import android.os.Parcel
import android.os.Parcelable

class FilterBy():Parcelable{


    var search_input:String=""
    var brand= arrayListOf<String>()
    var variant= arrayListOf<String>()
    var model= arrayListOf<String>()
    var fuel_type= arrayListOf<String>()
    var price_from:String=""
    var price_to:String=""
    var km_driven_from:String=""
    var km_driven_to:String=""
    var year_from:String=""
    var year_to:String=""
    var transmission= arrayListOf<String>()
    var body_type= arrayListOf<String>()

    var location_of_car_hub= arrayListOf<String>()
    var state_of_registration= arrayListOf<String>()
    var reginal_transport_office:String=""
    var vehicle_category= arrayListOf<String>()
    var ownership= arrayListOf<String>()

    /**
     * Reads strings and lists in exactly the sequence writeToParcel writes them. Model comes last
     * even though it is declared between variant and fuel_type, so moving either call alone would
     * shift every later field onto the wrong data.
     */
    constructor(parcel: Parcel) : this() {
        search_input = parcel.readString()?:""
        // A null class loader is enough for String elements. The !! throws if the parcel holds a
        // null list, which this writeToParcel never writes because every list field is non-null.
        // The cast to ArrayList<String> is unchecked.
        brand = parcel.readArrayList(null)!! as ArrayList<String>
        variant = parcel.readArrayList(null)!! as ArrayList<String>
        fuel_type = parcel.readArrayList(null)!! as ArrayList<String>
        price_from = parcel.readString()?:""
        price_to = parcel.readString()?:""
        km_driven_from = parcel.readString()?:""
        km_driven_to = parcel.readString()?:""
        year_from = parcel.readString()?:""
        year_to = parcel.readString()?:""
        transmission = parcel.readArrayList(null)!! as ArrayList<String>
        body_type = parcel.readArrayList(null)!! as ArrayList<String>
        location_of_car_hub = parcel.readArrayList(null)!! as ArrayList<String>
        state_of_registration =parcel.readArrayList(null)!! as ArrayList<String>
        reginal_transport_office = parcel.readString()?:""
        vehicle_category =parcel.readArrayList(null)!! as ArrayList<String>
        ownership = parcel.readArrayList(null)!! as ArrayList<String>
        model = parcel.readArrayList(null)!! as ArrayList<String>
    }

    // Write order must match the read order in the Parcel constructor
    override fun writeToParcel(parcel: Parcel, flags: Int) {
         parcel.writeString(search_input)
        parcel.writeList(brand)
        parcel.writeList(variant)
        parcel.writeList(fuel_type)
        parcel.writeString(price_from)
        parcel.writeString(price_to)
        parcel.writeString(km_driven_from)
        parcel.writeString(km_driven_to)
        parcel.writeString(year_from)
        parcel.writeString(year_to)

        parcel.writeList(transmission)
        parcel.writeList(body_type)

        parcel.writeList(location_of_car_hub)
        parcel.writeList(state_of_registration)
        parcel.writeString(reginal_transport_office)
        parcel.writeList(vehicle_category)
        parcel.writeList(ownership)

        // Written last to match the final read in the Parcel constructor.
        parcel.writeList(model)
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun toString(): String {
        return "FilterBy(search_input='$search_input', brand=$brand, model=$model, fuel_type=$fuel_type, price_from='$price_from', price_to='$price_to', km_driven_from='$km_driven_from', km_driven_to='$km_driven_to', year_to='$year_to', year_from='$year_from', transmission=$transmission, body_type=$body_type, location_of_car_hub=$location_of_car_hub, state_of_registration=$state_of_registration, reginal_transport_office='$reginal_transport_office', vehicle_category=$vehicle_category, ownership=$ownership)"
    }




    /**
     * Lets Parcel rebuild a FilterBy on its own; CarListReqBean instead calls the Parcel
     * constructor directly.
     */
    companion object CREATOR : Parcelable.Creator<FilterBy> {
        override fun createFromParcel(parcel: Parcel): FilterBy {
            return FilterBy(parcel)
        }

        override fun newArray(size: Int): Array<FilterBy?> {
            return arrayOfNulls(size)
        }
    }

}
