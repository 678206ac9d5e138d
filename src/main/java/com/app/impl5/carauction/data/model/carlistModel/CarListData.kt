/*
 * Holds one car listing as Gson maps it from a JSON object, with one field per key named in
 * @SerializedName, and serves as the element type of CarListBean's list. Every field starts at 0,
 * 0.0, an empty string or an empty list, so a key absent from the JSON leaves that default in
 * place. Three members, fav_id, imageList and isFav, carry no @Expose, so a Gson instance that
 * requires @Expose skips them both ways. Most amounts, dates and times arrive as strings, and
 * whoever reads them must parse them.
 */
package com.app.impl5.carauction.data.model.carlistModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CarListData {

    @Expose
    @SerializedName("id")
    var id: Int = 0

    var fav_id: Int = 0

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("car_model_id")
    var carModelId: Int = 0

    @Expose
    @SerializedName("profile_detail_id")
    var profileDetailId: Int = 0

    @Expose
    @SerializedName("re_profile_detail_id")
    var reProfileDetailId: Int = 0

    /**
     * This id is a String while the other ids here are Int. Gson's string reading also accepts a
     * JSON number, so either form fills it.
     */
    @Expose
    @SerializedName("car_fuel_type_id")
    var carFuelTypeId: String = ""

    @Expose
    @SerializedName("car_fuel_type_name")
    var carFuelTypeName: String = ""

    @Expose
    @SerializedName("body_type")
    var body_type: String = ""

    @Expose
    @SerializedName("transmissiontype")
    var transmissiontype: String = ""

    @Expose
    @SerializedName("kilometer")
    var kilometer: String = ""

    @Expose
    @SerializedName("car_variants")
    var carVariants: String = ""

    @Expose
    @SerializedName("fare_market_value")
    var fareMarketValue: String = ""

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
     * The seven picture slots are separate fields, and an empty string marks a slot the JSON did
     * not supply.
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

    @Expose
    @SerializedName("pic_5")
    var pic5: String = ""

    @Expose
    @SerializedName("pic_6")
    var pic6: String = ""

    @Expose
    @SerializedName("pic_7")
    var pic7: String = ""

    @Expose
    @SerializedName("join_okshan")
    var joinOkshan: Int = 0

    @Expose
    @SerializedName("okshan_bidding")
    var okshanBidding: Int = 0

    @Expose
    @SerializedName("okshan_status")
    var okshanStatus: Int = 0

    @Expose
    @SerializedName("insurance_status")
    var insuranceStatus: Int = 0

    @Expose
    @SerializedName("created_date_time")
    var createdDateTime: String = ""

    @Expose
    @SerializedName("car_brand_name")
    var carBrandName: String = ""

    @Expose
    @SerializedName("car_model_name")
    var carModelName: String = ""

    @Expose
    @SerializedName("car_variants_name")
    var carVariantsName: String = ""

    val imageList: ArrayList<String> = arrayListOf()

    @Expose
    @SerializedName("state_name")
    var stateName: String = ""

    @Expose
    @SerializedName("city_name")
    var cityName: String = ""

    @Expose
    @SerializedName("KM_driven")
    var kMDriven: String = ""
    /**
     * This value is a Double, unlike bidHighestValue, which is a String. The two highest-bid
     * values therefore need different handling before they are compared.
     */
    @Expose
    @SerializedName("highest_okshan_bid")
    var highestOkshanBid: Double = 0.0

    @Expose
    @SerializedName("okshan_value")
    var okshanValue: String = ""

    @Expose
    @SerializedName("doc_insurance_type")
    var docInsuranceType: String = ""

    /**
     * The start date and start time come as separate strings, as do the end date and end time
     * below. Combining each pair into one moment is left to the reader.
     */
    @Expose
    @SerializedName("okshan_date")
    var okshanDate: String = ""
    @Expose
    @SerializedName("okshan_time")
    var okshanTime: String = ""

    @Expose
    @SerializedName("okshan_end_date")
    var okshanEndDate: String = ""
    @Expose
    @SerializedName("okshan_end_time")
    var okshanEndTime: String = ""

    @Expose
    @SerializedName("bid_start_value")
    var bidStartValue: String = ""

    @Expose
    @SerializedName("bid_highest_value")
    var bidHighestValue: String = ""

    @Expose
    @SerializedName("sec_amt")
    var secAmt: String = ""

    @Expose
    @SerializedName("deposit_amount")
    var depositAmount: String = ""

    @Expose
    @SerializedName("deposit_buying")
    var depositBuying: Double = 0.0

    var isFav: Boolean = false

    @Expose
    @SerializedName("car_fuel_name")
    var carFuelName: String = ""

    @Expose
    @SerializedName("owner_type_name")
    var owner_type_name: String = ""

    @Expose
    @SerializedName("car_doc_detail")
    var carDocDetail: String = ""

    @Expose
    @SerializedName("unique_id")
    var uniqueId: String = ""

    @Expose
    @SerializedName("okshan_extension")
    var okshanExtension: String = ""

    @Expose
    @SerializedName("okshan_extension_minutes")
    var okshanExtensionMinutes: String = ""

    @Expose
    @SerializedName("car_sold")
    var carSold: Int = 0

    @Expose
    @SerializedName("security_amount")
    var securityAmount: String = ""

    @Expose
    @SerializedName("state_abbr")
    var state_abbr: String = ""

    @Expose
    @SerializedName("vehicle_category")
    var vehicle_category: String = ""

    @Expose
    @SerializedName("owner_type")
    var ownerType: Int = 0

    @Expose
    @SerializedName("hub_city")
    var hub_city: Int = 0

    @Expose
    @SerializedName("hub_city_name")
    var hubCityName: String = ""


}
