/*
 * Binds one JSON object of account data to plain properties for Gson, each tied by @SerializedName
 * to a snake_case key, and VerifyLoginBean keeps a list of these under its details key. Gson
 * builds the object through the no-argument constructor and then writes fields by reflection, so
 * any key absent from the JSON keeps its default of 0 or the empty string. There is no logic or
 * shared state; callers just read and set the properties after parsing.
 */
package com.app.impl5.carauction.data.model.emailLoginModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginDetail {

    @Expose
    @SerializedName("city_id")
    var cityId: Int = 0
    /**
     * Gson reads an Int from a JSON number or a quoted integer such as "42", but a value like 4.5
     * or non-numeric text fails the whole parse with a syntax exception.
     */
    @Expose
    @SerializedName("id")
    var id: Int = 0
    /**
     * The key is spelled moblie_verification_id, and the annotation value must match the payload
     * exactly or this field stays at 0.
     */
    @Expose
    @SerializedName("moblie_verification_id")
    var moblieVerificationId: Int = 0
    @Expose
    @SerializedName("pin_code")
    var pinCode: Int = 0
    /**
     * The two price bounds arrive as independent ints, and nothing here checks that the first is
     * not above the second.
     */
    @Expose
    @SerializedName("price_range_from")
    var priceRangeFrom: Int = 0
    @Expose
    @SerializedName("price_range_to")
    var priceRangeTo: Int = 0
    @Expose
    @SerializedName("state_id")
    var stateId: Int = 0
    @Expose
    @SerializedName("status")
    var status: Int = 0
    /**
     * String properties also accept JSON numbers and booleans, which Gson stores as their text, so
     * 12 becomes "12".
     */
    @Expose
    @SerializedName("unique_id")
    var uniqueId: String = ""
    @Expose
    @SerializedName("first_name")
    var firstName: String = ""
    @Expose
    @SerializedName("last_name")
    var lastName: String = ""
    @Expose
    @SerializedName("profile_pic")
    var profilePic: String = ""
    @Expose
    @SerializedName("email_id")
    var emailId: String = ""
    @Expose
    @SerializedName("password")
    var password: String = ""
    @Expose
    @SerializedName("mobile_no")
    var mobileNo: String = ""
    @Expose
    @SerializedName("contact_person_name")
    var contactPersonName: String = ""
    @Expose
    @SerializedName("contact_person_number")
    var contactPersonNumber: String = ""
    @Expose
    @SerializedName("company_name")
    var companyName: String = ""
    @Expose
    @SerializedName("dealership_name")
    var dealershipName: String = ""
    @Expose
    @SerializedName("deposit_amount")
    var depositAmount: String = ""
    @Expose
    @SerializedName("address")
    var address: String = ""
    @Expose
    @SerializedName("latitude")
    var latitude: String = ""
    @Expose
    @SerializedName("longitude")
    var longitude: String = ""
    @Expose
    @SerializedName("trade_entity")
    var tradeEntity: String = ""
    /**
     * field1 through field8 map one-to-one onto keys of the same names, and this class gives them
     * no further meaning.
     */
    @Expose
    @SerializedName("field1")
    var field1: String = ""
    @Expose
    @SerializedName("field2")
    var field2: String = ""
    @Expose
    @SerializedName("field3")
    var field3: String = ""
    @Expose
    @SerializedName("field4")
    var field4: String = ""
    @Expose
    @SerializedName("field5")
    var field5: String = ""
    @Expose
    @SerializedName("field6")
    var field6: String = ""
    @Expose
    @SerializedName("field7")
    var field7: String = ""
    @Expose
    @SerializedName("field8")
    var field8: String = ""
    /**
     * Nine numbered keys, kyc_doc_1 to kyc_doc_9, each land in their own property rather than in a
     * list.
     */
    @Expose
    @SerializedName("kyc_doc_1")
    var kycDoc1: String = ""
    @Expose
    @SerializedName("kyc_doc_2")
    var kycDoc2: String = ""
    @Expose
    @SerializedName("kyc_doc_3")
    var kycDoc3: String = ""
    @Expose
    @SerializedName("kyc_doc_4")
    var kycDoc4: String = ""
    @Expose
    @SerializedName("kyc_doc_5")
    var kycDoc5: String = ""
    @Expose
    @SerializedName("kyc_doc_6")
    var kycDoc6: String = ""
    @Expose
    @SerializedName("kyc_doc_7")
    var kycDoc7: String = ""
    @Expose
    @SerializedName("kyc_doc_8")
    var kycDoc8: String = ""
    @Expose
    @SerializedName("kyc_doc_9")
    var kycDoc9: String = ""
    @Expose
    @SerializedName("cancelled_cheque")
    var cancelledCheque: String = ""
    @Expose
    @SerializedName("car_brands")
    var carBrands: String = ""
    /**
     * If the JSON puts an array or object under one of these String keys, Gson throws instead of
     * converting it to text.
     */
    @Expose
    @SerializedName("preferred_states_buy")
    var preferredStatesBuy: String = ""
    @Expose
    @SerializedName("preferred_cities_buy")
    var preferredCitiesBuy: String = ""
    @Expose
    @SerializedName("preferred_states_sale")
    var preferredStatesSale: String = ""
    @Expose
    @SerializedName("preferred_cities_sale")
    var preferredCitiesSale: String = ""
    @Expose
    @SerializedName("credit_card_holder_name")
    var creditCardHolderName: String = ""
    @Expose
    @SerializedName("credit_card_number")
    var creditCardNumber: String = ""
    @Expose
    @SerializedName("credit_card_expiration")
    var creditCardExpiration: String = ""
    @Expose
    @SerializedName("debit_holder_name")
    var debitHolderName: String = ""
    @Expose
    @SerializedName("debit_card_number")
    var debitCardNumber: String = ""
    @Expose
    @SerializedName("expiration")
    var expiration: String = ""
    @Expose
    @SerializedName("bank_name")
    var bankName: String = ""
    @Expose
    @SerializedName("ifsc_code")
    var ifscCode: String = ""
    @Expose
    @SerializedName("bank_address")
    var bankAddress: String = ""
    @Expose
    @SerializedName("bank_account_number")
    var bankAccountNumber: String = ""
    @Expose
    @SerializedName("profile_type")
    var profileType: String = ""
    @Expose
    @SerializedName("web_device_token")
    var webDeviceToken: String = ""
    @Expose
    @SerializedName("mobile_device_token")
    var mobileDeviceToken: String = ""
    /**
     * Timestamps stay as the raw payload text, and no date parsing happens during deserialization.
     */
    @Expose
    @SerializedName("created_date_time")
    var createdDateTime: String = ""
    @Expose
    @SerializedName("updated_date_time")
    var updatedDateTime: String = ""
    @Expose
    @SerializedName("preferred_manufacture_from")
    var preferredManufactureFrom: String = ""
    @Expose
    @SerializedName("preferred_manufacture_to")
    var preferredManufactureTo: String = ""
    @Expose
    @SerializedName("preferred_brand_fuel_type")
    var preferredBrandFuelType: String = ""
    @Expose
    @SerializedName("preferred_state")
    var preferredState: String = ""
    @Expose
    @SerializedName("preferred_car_brand")
    var preferredCarBrand: String = ""
    /**
     * An explicit JSON null is written by reflection even into these non-null Kotlin types, so a
     * property can hold null despite its declared type.
     */
    @Expose
    @SerializedName("preferred_car_segment")
    var preferredCarSegment: String = ""
}
