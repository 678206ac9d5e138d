/*
 * Describes one car listing entry, which MyCarsBean reuses for its my_list, app_my_list, my_fav
 * and app_my_fav arrays. Gson binds each field to the snake_case key named in @SerializedName.
 * Integer ids, flags and values are kept as Int, while names, dates, photo paths and amounts are
 * kept as String. Fields whose key is absent keep their initializer, so a caller sees 0 or an
 * empty string rather than null.
 */
package com.app.impl5.carauction.data.model.myCarModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MyList{

    @Expose
    @SerializedName("car_model_id")
    var carModelId = 0

    @Expose
    @SerializedName("fare_market_value")
    var fareMarketValue = 0

    @Expose
    @SerializedName("final_bit")
    var finalBit = 0

    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("inspection_bit")
    var inspectionBit = 0

    @Expose
    @SerializedName("insurance_status")
    var insuranceStatus = 0

    @Expose
    @SerializedName("owner_type")
    var ownerType = 0

    @Expose
    @SerializedName("profile_detail_id")
    var profileDetailId = 0

    @Expose
    @SerializedName("re_profile_detail_id")
    var reProfileDetailId = 0

    @Expose
    @SerializedName("sale_by")
    var saleBy = 0

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("unique_id")
    var uniqueId: String = ""


    @Expose
    @SerializedName("car_fuel_type_id")
    var carFuelTypeId: String = ""


    @Expose
    @SerializedName("car_fuel_type_name")
    var carFuelTypeName: String = ""


    @Expose
    @SerializedName("cancelled_remark")
    var cancelledRemark: String = ""

    @Expose
    @SerializedName("kilometer")
    var kilometer: String = ""

    @Expose
    @SerializedName("car_variants")
    var carVariants: String = ""


    @Expose
    @SerializedName("registration_no")
    var registrationNo: String = ""




    @Expose
    @SerializedName("registration_date")
    var registrationDate: String = ""

    @Expose
    @SerializedName("insurance_type")
    var insuranceType: String = ""

    /**
     * pic_1 to pic_4 are four fixed slots; a key missing from the JSON leaves its slot as an empty
     * string, so check for emptiness before loading any of them.
     */
    @Expose
    @SerializedName("pic_1")
    var pic1: String = ""

    @Expose
    @SerializedName("pic_2")
    var pic2: String = ""

    @Expose
    @SerializedName("pic_3")
    var pic3: String = ""

    @Expose
    @SerializedName("pic_4")
    var pic4: String = ""

    /**
     * Dates arrive as raw strings and are not parsed here, so any format handling falls to whoever
     * reads them.
     */
    @Expose
    @SerializedName("created_date_time")
    var createdDateTime: String = ""

    @Expose
    @SerializedName("okshan_date")
    var okshanDate: String = ""

    @Expose
    @SerializedName("okshan_end_date")
    var okshanEndDate: String = ""

    @Expose
    @SerializedName("car_brand_name")
    var carBrandName: String = ""

    @Expose
    @SerializedName("car_model_name")
    var carModelName: String = ""

    @Expose
    @SerializedName("car_variants_name")
    var carVariantsName: String = ""

    @Expose
    @SerializedName("state_name")
    var stateName: String = ""

    @Expose
    @SerializedName("city_name")
    var cityName: String = ""

    @Expose
    @SerializedName("final_status")
    var finalStatus: String = ""

    /**
     * The settlement_amount stays text, unlike the Int fare_market_value, so arithmetic on it
     * needs an explicit conversion.
     */
    @Expose
    @SerializedName("settlement_amount")
    var settlementAmount: String = ""

}
