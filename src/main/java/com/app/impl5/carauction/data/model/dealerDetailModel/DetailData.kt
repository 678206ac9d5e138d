/*
 * Holds one dealer's detail record as Gson decodes it from a JSON object, with one mutable
 * property per key. Gson matches each JSON key to the name in @SerializedName rather than to the
 * Kotlin name, and fills the properties by reflection. The class has no behaviour of its own.
 */
package com.app.impl5.carauction.data.model.dealerDetailModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has an initializer, so the class has a no-argument constructor. Keys missing from
 * the JSON therefore keep their defaults: 0 for id and an empty string for the rest. An explicit
 * JSON null is written in by reflection, so a property can hold null even though its Kotlin type
 * is non-null String.
 */
class DetailData {

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("unique_id")
    @Expose
    var uniqueId: String = ""

    @SerializedName("rm")
    @Expose
    var rm: String = ""

    @SerializedName("rm_name")
    @Expose
    var rm_name: String = ""

    @SerializedName("rm_full_name")
    @Expose
    var rm_full_name: String = ""

    @SerializedName("rm_mobile_no")
    @Expose
    var rm_mobile_no: String = ""

    @SerializedName("regional_head_full_name")
    @Expose
    var regional_head_full_name: String = ""

    @SerializedName("regional_head_mobile_no")
    @Expose
    var regional_head_mobile_no: String = ""

    @SerializedName("cluster_head_full_name")
    @Expose
    var cluster_head_full_name: String = ""

    @SerializedName("cluster_head_mobile_no")
    @Expose
    var cluster_head_mobile_no: String = ""

    /**
     * The key is matched exactly as spelled here. If the JSON key differs by one letter, no error
     * is raised and the property just stays empty. Renaming the Kotlin property does not affect
     * the mapping.
     */
    @SerializedName("moblie_verification_id")
    @Expose
    var moblieVerificationId: String = ""

    @SerializedName("first_name")
    @Expose
    var firstName: String = ""

    @SerializedName("last_name")
    @Expose
    var lastName: String = ""

    @SerializedName("profile_pic")
    @Expose
    var profilePic: String = ""

    @SerializedName("email_id")
    @Expose
    var emailId: String = ""

    @SerializedName("password")
    @Expose
    var password: String = ""

    @SerializedName("mobile_no")
    @Expose
    var mobileNo: String = ""

    @SerializedName("contact_person_name")
    @Expose
    var contactPersonName: String = ""

    @SerializedName("contact_person_number")
    @Expose
    var contactPersonNumber: String = ""

    @SerializedName("company_name")
    @Expose
    var companyName: String = ""

    @SerializedName("dealership_name")
    @Expose
    var dealershipName: String = ""

    /**
     * Amounts such as the deposit and the price range are kept as text. Callers must parse them:
     * the default "" gives null from toIntOrNull and throws from toInt.
     */
    @SerializedName("deposit_amount")
    @Expose
    var depositAmount: String = ""

    @SerializedName("pin_code")
    @Expose
    var pinCode: String = ""

    @SerializedName("city_id")
    @Expose
    var cityId: String = ""

    @SerializedName("state_id")
    @Expose
    var stateId: String = ""

    @SerializedName("address")
    @Expose
    var address: String = ""

    /**
     * Latitude and longitude are strings, so "" means the coordinate was absent, not zero.
     */
    @SerializedName("latitude")
    @Expose
    var latitude: String = ""

    @SerializedName("longitude")
    @Expose
    var longitude: String = ""

    @SerializedName("trade_entity")
    @Expose
    var tradeEntity: String = ""

    /**
     * field1 to field8 and kyc_doc_1 to kyc_doc_9 are separate properties rather than a list.
     * Another slot needs a new property and annotation.
     */
    @SerializedName("field1")
    @Expose
    var field1: String = ""

    @SerializedName("field2")
    @Expose
    var field2: String = ""

    @SerializedName("field3")
    @Expose
    var field3: String = ""

    @SerializedName("field4")
    @Expose
    var field4: String = ""

    @SerializedName("field5")
    @Expose
    var field5: String = ""

    @SerializedName("field6")
    @Expose
    var field6: String = ""

    @SerializedName("field7")
    @Expose
    var field7: String = ""

    @SerializedName("field8")
    @Expose
    var field8: String = ""

    @SerializedName("kyc_doc_1")
    @Expose
    var kycDoc1: String = ""

    @SerializedName("kyc_doc_2")
    @Expose
    var kycDoc2: String = ""

    @SerializedName("kyc_doc_3")
    @Expose
    var kycDoc3: String = ""

    @SerializedName("kyc_doc_4")
    @Expose
    var kycDoc4: String = ""

    @SerializedName("kyc_doc_5")
    @Expose
    var kycDoc5: String = ""

    @SerializedName("kyc_doc_6")
    @Expose
    var kycDoc6: String = ""

    @SerializedName("kyc_doc_7")
    @Expose
    var kycDoc7: String = ""

    @SerializedName("kyc_doc_8")
    @Expose
    var kycDoc8: String = ""

    @SerializedName("kyc_doc_9")
    @Expose
    var kycDoc9: String = ""

    @SerializedName("cancelled_cheque")
    @Expose
    var cancelledCheque: String = ""

    /**
     * Brands and preferred states and cities each arrive as one string, and this class does no
     * splitting into items.
     */
    @SerializedName("car_brands")
    @Expose
    var carBrands: String = ""

    @SerializedName("preferred_states_buy")
    @Expose
    var preferredStatesBuy: String = ""

    @SerializedName("preferred_cities_buy")
    @Expose
    var preferredCitiesBuy: String = ""

    @SerializedName("preferred_states_sale")
    @Expose
    var preferredStatesSale: String = ""

    @SerializedName("preferred_cities_sale")
    @Expose
    var preferredCitiesSale: String = ""

    @SerializedName("price_range_from")
    @Expose
    var priceRangeFrom: String = ""

    @SerializedName("price_range_to")
    @Expose
    var priceRangeTo: String = ""

    @SerializedName("credit_card_holder_name")
    @Expose
    var creditCardHolderName: String = ""

    @SerializedName("credit_card_number")
    @Expose
    var creditCardNumber: String = ""

    @SerializedName("credit_card_expiration")
    @Expose
    var creditCardExpiration: String = ""

    @SerializedName("debit_holder_name")
    @Expose
    var debitHolderName: String = ""

    @SerializedName("debit_card_number")
    @Expose
    var debitCardNumber: String = ""

    @SerializedName("expiration")
    @Expose
    var expiration: String = ""

    @SerializedName("bank_name")
    @Expose
    var bankName: String = ""

    @SerializedName("ifsc_code")
    @Expose
    var ifscCode: String = ""

    @SerializedName("bank_address")
    @Expose
    var bankAddress: String = ""

    @SerializedName("bank_account_number")
    @Expose
    var bankAccountNumber: String = ""

    @SerializedName("profile_type")
    @Expose
    var profileType: String = ""

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("web_device_token")
    @Expose
    var webDeviceToken: String = ""

    @SerializedName("mobile_device_token")
    @Expose
    var mobileDeviceToken: String = ""

    /**
     * Timestamps stay as the raw server text, and no date parsing happens during decoding.
     */
    @SerializedName("created_date_time")
    @Expose
    var createdDateTime: String = ""

    @SerializedName("updated_date_time")
    @Expose
    var updatedDateTime: String = ""

    @SerializedName("preferred_manufacture_from")
    @Expose
    var preferredManufactureFrom: String = ""

    @SerializedName("preferred_manufacture_to")
    @Expose
    var preferredManufactureTo: String = ""

    @SerializedName("preferred_brand_fuel_type")
    @Expose
    var preferredBrandFuelType: String = ""

    @SerializedName("state_name")
    @Expose
    var stateName: String = ""

    @SerializedName("city_name")
    @Expose
    var cityName: String = ""

    @SerializedName("trade")
    @Expose
    var trade: String = ""

    /**
     * uid is filled only from its own key, separately from id and unique_id.
     */
    @SerializedName("uid")
    @Expose
    var uid: String = ""
}
