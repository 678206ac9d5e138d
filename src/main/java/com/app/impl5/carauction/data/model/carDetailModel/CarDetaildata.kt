/*
 * Holds one car-detail record as parsed from JSON by Gson. Each property maps to the JSON key in
 * its @SerializedName, whatever the Kotlin name is. The class has no behaviour and no checks of
 * its own. Its values come only from the parser or from callers that assign the public vars
 * directly. When Gson builds an instance through the implicit no-argument constructor, a key
 * missing from the JSON leaves that property at its declared default: 0, 0L or the empty string.
 */
package com.app.impl5.carauction.data.model.carDetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CarDetaildata {

    /**
     * This is the numeric record key, while uniqueId below is a separate string identifier. A
     * response without "id" leaves 0, so 0 can mean the key was missing.
     */
    @SerializedName("id")
    @Expose
    var id = 0

    @SerializedName("unique_id")
    @Expose
    var uniqueId: String = ""

    /**
     * cityId is a String but stateId is an Int, so code that compares the two kinds of id must
     * convert one of them.
     */
    @SerializedName("city_id")
    @Expose
    var cityId: String = ""

    @SerializedName("state_id")
    @Expose
    var stateId = 0

    @SerializedName("title")
    @Expose
    var title: String = ""

    @SerializedName("latitude")
    @Expose
    var latitude: String = ""

    @SerializedName("longitude")
    @Expose
    var longitude: String = ""

    @SerializedName("vin")
    @Expose
    var vin: String = ""

    @SerializedName("Keys_Keyless")
    @Expose
    var keysKeyless: String = ""

    /**
     * These charges arrive as text, so any arithmetic must parse them first. A parse of an empty
     * default such as "" throws unless it is guarded.
     */
    @SerializedName("parking_charges")
    @Expose
    var parkingCharges: String = ""

    @SerializedName("document_charges")
    @Expose
    var documentCharges: String = ""

    @SerializedName("stock_charges")
    @Expose
    var stockCharges: String = ""

    /**
     * kilometer is text, while mileage below is an Int. Gson's Int adapter also accepts a numeric
     * string such as "15" but fails on non-numeric text.
     */
    @SerializedName("kilometer")
    @Expose
    var kilometer: String = ""

    @SerializedName("mileage")
    @Expose
    var mileage = 0

    @SerializedName("registration_no")
    @Expose
    var registrationNo: String = ""

    @SerializedName("registration_date")
    @Expose
    var registrationDate: String = ""

    @SerializedName("registration_expiry_date")
    @Expose
    var registrationExpiryDate: String = ""

    @SerializedName("car_brand_id")
    @Expose
    var carBrandId = 0

    @SerializedName("car_model_id")
    @Expose
    var carModelId = 0

    @SerializedName("car_variants")
    @Expose
    var carVariants: String = ""

    @SerializedName("car_fuel_type_id")
    @Expose
    var carFuelTypeId: String = ""

    @SerializedName("pic_1")
    @Expose
    var pic1: String = ""

    @SerializedName("pic_2")
    @Expose
    var pic2: String = ""

    @SerializedName("pic_3")
    @Expose
    var pic3: String = ""

    @SerializedName("pic_4")
    @Expose
    var pic4: String = ""

    @SerializedName("pic_5")
    @Expose
    var pic5: String = ""

    @SerializedName("pic_6")
    @Expose
    var pic6: String = ""

    @SerializedName("pic_7")
    @Expose
    var pic7: String = ""

    /**
     * Bid and price amounts use Long, so a value such as 3,000,000,000 fits here, though it
     * exceeds Int's maximum of 2,147,483,647.
     */
    @SerializedName("current_bid")
    @Expose
    var currentBid = 0L

    @SerializedName("expected_price")
    @Expose
    var expectedPrice = 0L

    /**
     * Both are kept as strings, unlike expectedPrice, so they are shown as received rather than
     * computed with.
     */
    @SerializedName("fare_market_value")
    @Expose
    var fareMarketValue: String = ""

    @SerializedName("logistics_charges")
    @Expose
    var logisticsCharges: String = ""

    @SerializedName("profile_detail_id")
    @Expose
    var profileDetailId = 0

    @SerializedName("status")
    @Expose
    var status = 0

    @SerializedName("rc_transfer_status")
    @Expose
    var rcTransferStatus: String = ""

    @SerializedName("document_status")
    @Expose
    var documentStatus: String = ""

    @SerializedName("payment_status")
    @Expose
    var paymentStatus: String = ""

    @SerializedName("delivery_status")
    @Expose
    var deliveryStatus: String = ""

    @SerializedName("finance_status")
    @Expose
    var financeStatus: String = ""

    @SerializedName("finance_upto")
    @Expose
    var financeUpto: String = ""

    @SerializedName("insurance_upto")
    @Expose
    var insuranceUpto: String = ""

    @SerializedName("insurance_status")
    @Expose
    var insuranceStatus = 0

    @SerializedName("created_date_time")
    @Expose
    var createdDateTime: String = ""

    @SerializedName("update_date_time")
    @Expose
    var updateDateTime: String = ""

    @SerializedName("car_fuel_type_name")
    @Expose
    var carFuelTypeName: String = ""

    @SerializedName("insurance_type")
    @Expose
    var insuranceType: String = ""

    @SerializedName("registration_state")
    @Expose
    var registrationState: String = ""

    @SerializedName("seating")
    @Expose
    var seating: String = ""

    /**
     * Both are plain integer flags whose meaning is set by the server. The default 0 is also what
     * a missing key yields.
     */
    @SerializedName("join_okshan")
    @Expose
    var joinOkshan = 0

    @SerializedName("okshan_bidding")
    @Expose
    var okshanBidding = 0

    /**
     * The Kotlin name follows the JSON key "KM_driven" with only its first letter lowered.
     * Renaming the property is harmless as long as the annotation stays.
     */
    @SerializedName("KM_driven")
    @Expose
    var kMDriven: String = ""

    @SerializedName("re_profile_detail_id")
    @Expose
    var reProfileDetailId = 0

    @SerializedName("vehicle_information")
    @Expose
    var vehicleInformation: String = ""

    @SerializedName("engine_displacement")
    @Expose
    var engineDisplacement: String = ""

    @SerializedName("max_torque")
    @Expose
    var maxTorque: String = ""

    @SerializedName("boot_space")
    @Expose
    var bootSpace: String = ""

    @SerializedName("fuel_tank_capacity")
    @Expose
    var fuelTankCapacity: String = ""

    @SerializedName("transmissiontype")
    @Expose
    var transmissiontype: String = ""

    @SerializedName("max_power")
    @Expose
    var maxPower: String = ""

    @SerializedName("body_type")
    @Expose
    var bodyType: String = ""

    @SerializedName("re_fname")
    @Expose
    var reFname: String = ""

    @SerializedName("re_lname")
    @Expose
    var reLname: String = ""

    @SerializedName("car_brand_name")
    @Expose
    var carBrandName: String = ""

    @SerializedName("car_model_name")
    @Expose
    var carModelName: String = ""

    @SerializedName("car_variants_name")
    @Expose
    var carVariantsName: String = ""

    @SerializedName("state_name")
    @Expose
    var stateName: String = ""

    @SerializedName("city_name")
    @Expose
    var cityName: String = ""

    @SerializedName("okshan_date")
    @Expose
    var okshanDate: String = ""

    @SerializedName("okshan_time")
    @Expose
    var okshanTime: String = ""

    @SerializedName("okshan_end_date")
    @Expose
    var okshanEndDate: String = ""

    @SerializedName("okshan_end_time")
    @Expose
    var okshanEndTime: String = ""

    /**
     * These bid bounds are strings, while step_up_rate and minimumBidValue further down are Ints.
     * Code that mixes them must convert one side.
     */
    @SerializedName("bid_start_value")
    @Expose
    var bidStartValue: String = ""

    @SerializedName("bid_highest_value")
    @Expose
    var bidHighestValue: String = ""

    @SerializedName("security_amount")
    @Expose
    var securityAmount: String = ""

    @SerializedName("deposit_amount")
    @Expose
    var depositAmount: String = ""

    @SerializedName("wallet_balance")
    @Expose
    var walletBalance: String = ""

    @SerializedName("deposit")
    @Expose
    var deposit: String = ""

    @SerializedName("car_fuel_name")
    @Expose
    var carFuelName: String = ""

    @SerializedName("okshan_extension")
    @Expose
    var okshanExtension: String = ""

    @SerializedName("okshan_extension_minutes")
    @Expose
    var okshanExtensionMinutes: String = ""

    @SerializedName("owner_type_name")
    @Expose
    var ownerTypeName: String = ""

    @SerializedName("highest_bid")
    @Expose
    var highestBid: String = ""

    /**
     * Snake-case Kotlin names here and below parse the same as camel-case ones, because only the
     * annotated key decides the mapping.
     */
    @SerializedName("highest_okshan_bid")
    @Expose
    var highest_okshan_bid: String = ""

    @SerializedName("car_status")
    @Expose
    var carStatus: String = ""

    /**
     * This and minimumBidValue are Int, unlike the Long bid amounts, so a value above
     * 2,147,483,647 would fail to parse into them.
     */
    @SerializedName("step_up_rate")
    @Expose
    var step_up_rate: Int = 0

    @SerializedName("minimum_bid_value")
    @Expose
    var minimumBidValue: Int = 0

    @SerializedName("hub_city_name")
    @Expose
    var hubCityName: String = ""

    @SerializedName("car_sold")
    @Expose
    var carSold: Int = 0

    @SerializedName("sale_by")
    @Expose
    var saleBy: Int = 0

    @SerializedName("inspection_bit")
    @Expose
    var inspection_bit: Int = 0

    @SerializedName("pdf_car_details")
    @Expose
    var pdf_car_details: String = ""

    /**
     * These three ranked amounts are Long, like currentBid. They stay 0 when the response leaves
     * them out.
     */
    @SerializedName("first_top_amount")
    @Expose
    var firstTopAmount: Long = 0

    @SerializedName("second_top_amount")
    @Expose
    var secondTopAmount: Long = 0

    @SerializedName("third_top_amount")
    @Expose
    var thirdTopAmount: Long = 0

    @SerializedName("owner_type")
    @Expose
    var ownerType: Int = 0

    /**
     * okshanStatus is an Int, while carStatus above is a String. The two are separate keys and are
     * not derived from each other.
     */
    @SerializedName("okshan_status")
    @Expose
    var okshanStatus: Int = 0

    /** The viewer's favourite row for this car ("0" when none); removing it needs this id. */
    @SerializedName("fav_id")
    @Expose
    var favId: String = ""
}
