/*
 * Holds one evaluation record as Gson reads it from JSON. Each property is bound to the snake_case
 * key named in its @SerializedName. Every property also carries @Expose, so all of them are still
 * read when Gson is set to include only exposed fields. Instances of this class fill both lists of
 * MyEvaluationBean.
 */
package com.app.impl5.carauction.data.model.myeveluationModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has an initializer, so the class has a no-argument constructor. Gson can use that
 * constructor, which leaves any key missing from the JSON at its default of 0 or an empty string.
 */
class EveluationData {
    @SerializedName("car_model_id")
    @Expose
    var carModelId = 0
    /**
     * The keys pic_1 to pic_7 map to seven separate String properties rather than a list, so code
     * that reads them must name each one.
     */
    @SerializedName("pic_1")
    @Expose
    var pic1 = ""
    @SerializedName("pic_2")
    @Expose
    var pic2 = ""
    @SerializedName("pic_3")
    @Expose
    var pic3 = ""
    @SerializedName("pic_4")
    @Expose
    var pic4 = ""
    @SerializedName("pic_5")
    @Expose
    var pic5 = ""
    @SerializedName("pic_6")
    @Expose
    var pic6 = ""
    @SerializedName("pic_7")
    @Expose
    var pic7 = ""
    @SerializedName("created_date_time")
    @Expose
    var createdDateTime = ""

    @SerializedName("car_brand_name")
    @Expose
    var carBrandName = ""

    @SerializedName("car_model_name")
    @Expose
    var carModelName = ""

    @SerializedName("car_variants_name")
    @Expose
    var carVariantsName = ""

    @SerializedName("state_name")
    @Expose
    var stateName = ""

    @SerializedName("city_name")
    @Expose
    var cityName = ""

    @SerializedName("evaluate_status")
    @Expose
    var evaluateStatus = ""

    @SerializedName("evaluate_date")
    @Expose
    var evaluateDate = ""

    /**
     * The fuel type id is a String here, while carModelId is an Int, so code comparing ids must
     * convert one side.
     */
    @SerializedName("car_fuel_type_id")
    @Expose
    var carFuelTypeId = ""

    @SerializedName("car_fuel_type_name")
    @Expose
    var carFuelTypeName = ""

    @SerializedName("kilometer")
    @Expose
    var kilometer = ""

    @SerializedName("car_variants")
    @Expose
    var carVariants = ""

    @SerializedName("fare_market_value")
    @Expose
    var fareMarketValue = ""
    @SerializedName("registration_no")
    @Expose
    var registrationNo = ""
    @SerializedName("inspection_bit")
    @Expose
    var inspectionBit = 0
    @SerializedName("registration_date")
    @Expose
    var registrationDate = ""
    @SerializedName("insurance_type")
    @Expose
    var insuranceType = ""
    @SerializedName("insurance_status")
    @Expose
    var insuranceStatus = 0
    @SerializedName("mileage")
    @Expose
    var mileage = 0
    @SerializedName("owner_type")
    @Expose
    var ownerType = 0
    @SerializedName("title")
    @Expose
    var title = ""
    @SerializedName("registration_expiry_date")
    @Expose
    var registrationExpiryDate = ""

    @SerializedName("profile_detail_id")
    @Expose
    var profileDetailId = 0

    @SerializedName("re_profile_detail_id")
    @Expose
    var reProfileDetailId = 0

    @SerializedName("id")
    @Expose
    var id = 0

    @SerializedName("sale_by")
    @Expose
    var saleBy = 0

    @SerializedName("unique_id")
    @Expose
    var uniqueId = ""

}
