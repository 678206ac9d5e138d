/*
 * Holds one auction listing record as Gson reads it from JSON. Each property is bound to a JSON
 * key by @SerializedName. Kotlin gives the class a no-argument constructor, which Gson uses, so
 * every property starts at 0, 0.0 or an empty string. Only keys present in the JSON overwrite
 * those starting values. There are no methods, and callers read and write the public vars
 * directly.
 */
package com.app.impl5.carauction.data.model.myCarModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OngoingOkshan {
    /**
     * Int properties such as this accept JSON whole numbers. A fractional value like 12.5 makes
     * Gson throw a JsonSyntaxException while parsing instead of truncating it.
     */
    @SerializedName("id")
    @Expose
    var id = 0

    @SerializedName("state_id")
    @Expose
    var stateId = 0

    @SerializedName("city_id")
    @Expose
    var cityId = 0

    @SerializedName("car_brand_id")
    @Expose
    var carBrandId = 0

    @SerializedName("car_model_id")
    @Expose
    var carModelId = 0

    /**
     * If the status key is missing, the value stays 0, so callers cannot tell an absent key from
     * an explicit 0. The same holds for every other Int flag or id in this class.
     */
    @SerializedName("status")
    @Expose
    var status = 0

    /**
     * Date and time values arrive as separate strings and are not parsed here. Callers that need a
     * point in time must combine and parse okshanDate with okshanTime themselves.
     */
    @SerializedName("okshan_date")
    @Expose
    var okshanDate = ""

    @SerializedName("okshan_time")
    @Expose
    var okshanTime = ""

    @SerializedName("okshan_end_date")
    @Expose
    var okshanEndDate = ""

    @SerializedName("okshan_end_time")
    @Expose
    var okshanEndTime = ""

    @SerializedName("okshan_duration")
    @Expose
    var okshanDuration = ""

    /**
     * Amounts like this are stored as strings. Gson's string adapter also accepts a JSON number,
     * so 1500 is stored as "1500", and callers must parse the value before doing arithmetic.
     */
    @SerializedName("okshan_value")
    @Expose
    var okshanValue = ""

    @SerializedName("bid_start_value")
    @Expose
    var bidStartValue = ""

    @SerializedName("bid_highest_value")
    @Expose
    var bidHighestValue = ""

    @SerializedName("security_amount")
    @Expose
    var securityAmount = ""

    @SerializedName("okshan_extension")
    @Expose
    var okshanExtension = ""

    @SerializedName("okshan_extension_minutes")
    @Expose
    var okshanExtensionMinutes = ""

    @SerializedName("okshan_deposit_seller")
    @Expose
    var okshanDepositSeller = ""

    @SerializedName("okshan_deposit_buyer")
    @Expose
    var okshanDepositBuyer = ""

    @SerializedName("created_date_time")
    @Expose
    var createdDateTime = ""

    @SerializedName("update_date_time")
    @Expose
    var updateDateTime = ""

    @SerializedName("title")
    @Expose
    var title = ""

    @SerializedName("sold")
    @Expose
    var sold = 0

    @SerializedName("unique_id")
    @Expose
    var uniqueId = ""

    @SerializedName("latitude")
    @Expose
    var latitude = ""

    @SerializedName("longitude")
    @Expose
    var longitude = ""

    @SerializedName("vin")
    @Expose
    var vin = ""

    @SerializedName("accept")
    @Expose
    var accept = 0

    /**
     * The JSON key is matched case-sensitively. A payload with "keys_keyless" would leave this
     * property as its empty default, and the same applies to "KM_driven" below.
     */
    @SerializedName("Keys_Keyless")
    @Expose
    var keysKeyless = ""

    @SerializedName("parking_charges")
    @Expose
    var parkingCharges = ""

    @SerializedName("document_charges")
    @Expose
    var documentCharges = ""

    @SerializedName("stock_charges")
    @Expose
    var stockCharges = ""

    @SerializedName("kilometer")
    @Expose
    var kilometer = ""

    @SerializedName("registration_no")
    @Expose
    var registrationNo = ""

    @SerializedName("registration_date")
    @Expose
    var registrationDate = ""

    @SerializedName("registration_expiry_date")
    @Expose
    var registrationExpiryDate = ""

    @SerializedName("car_variants")
    @Expose
    var carVariants = ""

    @SerializedName("car_fuel_type_id")
    @Expose
    var carFuelTypeId = ""

    /**
     * Pictures come as seven fixed, separately named slots rather than a list. An unused slot
     * stays an empty string unless the JSON supplies it.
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

    @SerializedName("fare_market_value")
    @Expose
    var fareMarketValue = ""

    @SerializedName("logistics_charges")
    @Expose
    var logisticsCharges = ""

    @SerializedName("finance_upto")
    @Expose
    var financeUpto = ""

    @SerializedName("insurance_upto")
    @Expose
    var insuranceUpto = ""

    @SerializedName("car_fuel_type_name")
    @Expose
    var carFuelTypeName = ""

    @SerializedName("car_detail_id")
    @Expose
    var carDetailId = 0

    @SerializedName("insurance_type")
    @Expose
    var insuranceType = ""

    @SerializedName("registration_state")
    @Expose
    var registrationState = ""

    @SerializedName("seating")
    @Expose
    var seating = ""

    /**
     * This is bound to a key separate from "kilometer". The two are filled independently, and
     * nothing here keeps them consistent.
     */
    @SerializedName("KM_driven")
    @Expose
    var kMDriven = ""

    @SerializedName("vehicle_information")
    @Expose
    var vehicleInformation = ""

    @SerializedName("engine_displacement")
    @Expose
    var engineDisplacement = ""

    @SerializedName("max_torque")
    @Expose
    var maxTorque = ""

    @SerializedName("boot_space")
    @Expose
    var bootSpace = ""

    @SerializedName("fuel_tank_capacity")
    @Expose
    var fuelTankCapacity = ""

    @SerializedName("transmissiontype")
    @Expose
    var transmissiontype = ""

    @SerializedName("max_power")
    @Expose
    var maxPower = ""

    @SerializedName("body_type")
    @Expose
    var bodyType = ""

    @SerializedName("highlights")
    @Expose
    var highlights = ""

    @SerializedName("hub_city")
    @Expose
    var hubCity = ""

    /**
     * Unlike the string amounts above, this price is an Int. A JSON value such as "250000.50"
     * would fail to parse here, even though the same value would be accepted by a string property.
     */
    @SerializedName("expected_price")
    @Expose
    var expectedPrice = 0

    @SerializedName("car_status")
    @Expose
    var carStatus = ""

    @SerializedName("re_profile_detail_id")
    @Expose
    var reProfileDetailId = 0

    @SerializedName("bid_id")
    @Expose
    var bidId = 0

    @SerializedName("profile_detail_id")
    @Expose
    var profileDetailId = 0

    @SerializedName("mileage")
    @Expose
    var mileage = 0

    @SerializedName("sale_by")
    @Expose
    var saleBy = 0

    @SerializedName("edit_bit")
    @Expose
    var editBit = 0

    @SerializedName("inspection_bit")
    @Expose
    var inspectionBit = 0

    @SerializedName("buyer_profile_id")
    @Expose
    var buyerProfileId = 0

    @SerializedName("owner_type")
    @Expose
    var ownerType = 0

    @SerializedName("document_status")
    @Expose
    var documentStatus = 0

    @SerializedName("finance_status")
    @Expose
    var financeStatus = 0

    @SerializedName("insurance_status")
    @Expose
    var insuranceStatus = 0

    @SerializedName("delivery_status")
    @Expose
    var deliveryStatus = 0

    @SerializedName("rc_transfer_status")
    @Expose
    var rcTransferStatus = 0

    @SerializedName("payment_status")
    @Expose
    var paymentStatus = 0

    /**
     * This is read as a Double and is distinct from bidHighestValue, which stays a string. Both
     * can be present with different contents.
     */
    @SerializedName("highest_okshan_bid")
    @Expose
    var highestOkshanBid = 0.0

    /**
     * This value is carried as a raw string, and this class does not interpret it.
     */
    @SerializedName("encrypt")
    @Expose
    var encrypt = ""
}
