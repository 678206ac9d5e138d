/*
 * Maps one JSON object onto a flat set of mutable Gson-bound properties, one per key, with no
 * methods or logic of its own. Gson creates the object through the no-argument constructor that
 * Kotlin generates because every property has a default, then fills the fields by reflection. A
 * key missing from the JSON therefore leaves its field at 0, 0.0 or the empty string. Gson skips
 * keys the class does not name, and callers read or reassign the vars directly.
 */
package com.app.impl5.carauction.data.model.myCarModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JoinedOkshan {

    @Expose
    @SerializedName("id")
    var id: Int = 0

    @Expose
    @SerializedName("profile_id")
    var profileId: String = ""

    @Expose
    @SerializedName("car_id")
    var carId: String = ""

    /**
     * Int fields go through Gson's nextInt, which also accepts a numeric string such as "5000" but
     * fails the whole parse on a fraction like 5000.5 or on a value above 2147483647.
     */
    @Expose
    @SerializedName("expected_price")
    var expectedPrice: Int = 0

    /**
     * String fields also accept a JSON number or boolean, which Gson turns into its text, so
     * "security_amount": 2500 yields "2500".
     */
    @Expose
    @SerializedName("security_amount")
    var securityAmount: String = ""

    @Expose
    @SerializedName("created_date_time")
    var createdDateTime: String = ""

    @Expose
    @SerializedName("status")
    var status: Int = 0

    @Expose
    @SerializedName("car_brand_id")
    var carBrandId: Int = 0

    @Expose
    @SerializedName("car_model_id")
    var carModelId: Int = 0

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("re_profile_detail_id")
    var reProfileDetailId: Int = 0

    @Expose
    @SerializedName("sale_by")
    var saleBy: Int = 0

    @Expose
    @SerializedName("rc_transfer_status")
    var rcTransferStatus: Int = 0

    @Expose
    @SerializedName("delivery_status")
    var deliveryStatus: Int = 0

    @Expose
    @SerializedName("payment_status")
    var paymentStatus: Int = 0

    @Expose
    @SerializedName("insurance_status")
    var insuranceStatus: Int = 0

    @Expose
    @SerializedName("finance_status")
    var financeStatus: Int = 0

    @Expose
    @SerializedName("document_status")
    var documentStatus: Int = 0

    @Expose
    @SerializedName("unique_id")
    var uniqueId: String = ""

    /**
     * Long here, unlike the Int amounts, so a bid such as 3000000000, past the Int limit of
     * 2147483647, still parses.
     */
    @Expose
    @SerializedName("current_bid")
    var currentBid: Long = 0

    @Expose
    @SerializedName("inspection_bit")
    var inspectionBit: Int = 0

    @Expose
    @SerializedName("state_id")
    var stateId: Int = 0

    @Expose
    @SerializedName("city_id")
    var cityId: Int = 0

    @Expose
    @SerializedName("latitude")
    var latitude: String = ""

    @Expose
    @SerializedName("longitude")
    var longitude: String = ""

    @Expose
    @SerializedName("sold")
    var sold: Int = 0

    @Expose
    @SerializedName("update_date_time")
    var updateDateTime: String = ""

    @Expose
    @SerializedName("vin")
    var vin: String = ""

    @Expose
    @SerializedName("owner_type")
    var ownerType: Int = 0

    /**
     * mileage is an Int, while kilometer and KM_driven are separate String keys; each field is
     * filled only from its own key.
     */
    @Expose
    @SerializedName("mileage")
    var mileage: Int = 0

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

    /**
     * bid_highest_value and highest_okshan_bid are separate keys; this one keeps text, while
     * highestOkshanBid below is a Double that also takes fractions such as 1250.5.
     */
    @Expose
    @SerializedName("bid_highest_value")
    var bidHighestValue: String = ""

    @Expose
    @SerializedName("highest_okshan_bid")
    var highestOkshanBid: Double = 0.0

    /**
     * Key matching is case-sensitive, so only "Keys_Keyless" with this capitalisation fills the
     * field and "keys_keyless" would be ignored; KM_driven below works the same way.
     */
    @Expose
    @SerializedName("Keys_Keyless")
    var keysKeyless: String = ""

    @Expose
    @SerializedName("parking_charges")
    var parkingCharges: String = ""

    @Expose
    @SerializedName("document_charges")
    var documentCharges: String = ""

    @Expose
    @SerializedName("stock_charges")
    var stockCharges: String = ""

    @Expose
    @SerializedName("kilometer")
    var kilometer: String = ""

    @Expose
    @SerializedName("registration_no")
    var registrationNo: String = ""

    @Expose
    @SerializedName("registration_date")
    var registrationDate: String = ""

    @Expose
    @SerializedName("registration_expiry_date")
    var registrationExpiryDate: String = ""

    @Expose
    @SerializedName("car_variants")
    var carVariants: String = ""

    @Expose
    @SerializedName("car_fuel_type_id")
    var carFuelTypeId: String = ""

    /**
     * Seven fixed picture slots: a pic_8 key has no field and is dropped, and any slot absent from
     * the JSON stays an empty string.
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
    @SerializedName("fare_market_value")
    var fareMarketValue: String = ""

    @Expose
    @SerializedName("logistics_charges")
    var logisticsCharges: String = ""

    /**
     * profile_detail_id, re_profile_detail_id and profile_id are three independent keys with
     * differing types (Int, Int, String).
     */
    @Expose
    @SerializedName("profile_detail_id")
    var profileDetailId: Int = 0

    @Expose
    @SerializedName("finance_upto")
    var financeUpto: String = ""

    @Expose
    @SerializedName("insurance_upto")
    var insuranceUpto: String = ""

    @Expose
    @SerializedName("car_fuel_type_name")
    var carFuelTypeName: String = ""

    @Expose
    @SerializedName("insurance_type")
    var insuranceType: String = ""

    @Expose
    @SerializedName("registration_state")
    var registrationState: String = ""

    @Expose
    @SerializedName("seating")
    var seating: String = ""

    @Expose
    @SerializedName("KM_driven")
    var kMDriven: String = ""

    @Expose
    @SerializedName("vehicle_information")
    var vehicleInformation: String = ""

    @Expose
    @SerializedName("engine_displacement")
    var engineDisplacement: String = ""

    @Expose
    @SerializedName("max_torque")
    var maxTorque: String = ""

    @Expose
    @SerializedName("boot_space")
    var bootSpace: String = ""

    @Expose
    @SerializedName("fuel_tank_capacity")
    var fuelTankCapacity: String = ""

    /**
     * This JSON key has no underscore, unlike most keys here, and must match exactly.
     */
    @Expose
    @SerializedName("transmissiontype")
    var transmissiontype: String = ""

    @Expose
    @SerializedName("max_power")
    var maxPower: String = ""

    @Expose
    @SerializedName("body_type")
    var bodyType: String = ""

    @Expose
    @SerializedName("highlights")
    var highlights: String = ""

    @Expose
    @SerializedName("hub_city")
    var hubCity: String = ""

    @Expose
    @SerializedName("car_status")
    var carStatus: String = ""

}
