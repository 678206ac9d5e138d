/*
 * Holds one record bound to JSON through Gson's SerializedName and Expose annotations, and lets it
 * travel between Android components as a Parcelable. Each property starts with a default of empty
 * text, 0 or 0L. When Gson builds an instance through the no-argument constructor, keys missing
 * from the JSON keep that default. writeToParcel writes every property in one fixed sequence, and
 * the Parcel constructor, reached through CREATOR, reads them back in exactly that sequence.
 * Adding, removing or retyping a property therefore means changing the declaration, the
 * constructor and writeToParcel together.
 */
package com.app.impl5.carauction.data.model.carInspectDetailModel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives every property its default. Gson can create instances
 * through it, and the Parcel constructor delegates to it before it overwrites each value.
 * Implementing Parcelable lets an instance be put into an Intent or Bundle extra.
 */
class  BasicList() :Parcelable {
    /**
     * The SerializedName string, not the Kotlin name, decides which JSON key fills a property, so
     * a property can be renamed while the annotation string stays unchanged. Expose only matters
     * when Gson is built with excludeFieldsWithoutExposeAnnotation; even then every property here
     * is included, because each one carries it.
     */
    @SerializedName("id")
    @Expose
    var id : Int = 0 ;

    @SerializedName("title")
    @Expose
    var title : String = "" ;

    @SerializedName("unique_id")
    @Expose
    var uniqueId : String = "" ;

    @SerializedName("profile_detail_id")
    @Expose
    var profileDetailId : Int = 0 ;

    /**
     * reProfileDetailId is text while profileDetailId above is an Int. The parcel code follows
     * that split: writeString and readString here, writeInt and readInt for profileDetailId.
     */
    @SerializedName("re_profile_detail_id")
    @Expose
    var reProfileDetailId : String = "" ;

    @SerializedName("city_id")
    @Expose
    var cityId : Int = 0 ;

    @SerializedName("state_id")
    @Expose
    var stateId : Int = 0 ;

    @SerializedName("latitude")
    @Expose
    var latitude : String = "" ;

    @SerializedName("longitude")
    @Expose
    var longitude : String = "" ;

    @SerializedName("owner_type")
    @Expose
    var ownerType : Int = 0 ;

    @SerializedName("vin")
    @Expose
    var vin : String = "" ;

    /**
     * Gson matches JSON keys case-sensitively, so the capitals in this key must match the incoming
     * JSON exactly; the same holds for KM_driven further down.
     */
    @SerializedName("Keys_Keyless")
    @Expose
    var keysKeyless : String = "" ;

    @SerializedName("parking_charges")
    @Expose
    var parkingCharges : String = "" ;

    @SerializedName("document_charges")
    @Expose
    var documentCharges : String = "" ;

    @SerializedName("stock_charges")
    @Expose
    var stockCharges : String = "" ;

    @SerializedName("kilometer")
    @Expose
    var kilometer : String = "" ;

    @SerializedName("registration_no")
    @Expose
    var registrationNo : String = "" ;

    @SerializedName("registration_date")
    @Expose
    var registrationDate : String = "" ;

    @SerializedName("registration_expiry_date")
    @Expose
    var registrationExpiryDate : String = "" ;

    @SerializedName("car_brand_id")
    @Expose
    var carBrandId : Int = 0 ;

    @SerializedName("car_model_id")
    @Expose
    var carModelId : Int = 0 ;

    @SerializedName("car_variants")
    @Expose
    var carVariants : String = "" ;

    /**
     * mileage is an Int while kilometer and kMDriven are text, so it is parcelled with writeInt
     * and readInt and they are parcelled with the String calls.
     */
    @SerializedName("mileage")
    @Expose
    var mileage : Int = 0 ;

    /**
     * carFuelTypeId is held as text, unlike carBrandId and carModelId, so it must keep the String
     * parcel calls for as long as its type stays String.
     */
    @SerializedName("car_fuel_type_id")
    @Expose
    var carFuelTypeId : String = "" ;

    /**
     * The seven picture slots are separate properties rather than a list, so each is written and
     * read on its own, and a slot the JSON leaves out stays an empty string.
     */
    @SerializedName("pic_1")
    @Expose
    var pic1 : String = "" ;

    @SerializedName("pic_2")
    @Expose
    var pic2 : String = "" ;

    @SerializedName("pic_3")
    @Expose
    var pic3 : String = "" ;

    @SerializedName("pic_4")
    @Expose
    var pic4 : String = "" ;

    @SerializedName("pic_5")
    @Expose
    var pic5 : String = "" ;

    @SerializedName("pic_6")
    @Expose
    var pic6 : String = "" ;

    @SerializedName("pic_7")
    @Expose
    var pic7 : String = "" ;

    @SerializedName("sale_by")
    @Expose
    var saleBy : Int = 0 ;

    @SerializedName("fare_market_value")
    @Expose
    var fareMarketValue : String = "" ;

    @SerializedName("logistics_charges")
    @Expose
    var logisticsCharges : String = "" ;

    /**
     * The status properties that follow are plain Ints defaulting to 0, so a 0 looks the same
     * whether the JSON sent 0 or omitted the key.
     */
    @SerializedName("status")
    @Expose
    var status : Int = 0 ;

    @SerializedName("rc_transfer_status")
    @Expose
    var rcTransferStatus : Int = 0 ;

    @SerializedName("document_status")
    @Expose
    var documentStatus : Int = 0 ;

    @SerializedName("payment_status")
    @Expose
    var paymentStatus : Int = 0 ;

    @SerializedName("delivery_status")
    @Expose
    var deliveryStatus : Int = 0 ;

    @SerializedName("finance_status")
    @Expose
    var financeStatus : Int = 0 ;

    @SerializedName("finance_upto")
    @Expose
    var financeUpto : String = "" ;

    @SerializedName("insurance_status")
    @Expose
    var insuranceStatus : Int = 0 ;

    @SerializedName("insurance_upto")
    @Expose
    var insuranceUpto : String = "" ;

    @SerializedName("created_date_time")
    @Expose
    var createdDateTime : String = "" ;

    /**
     * update_date_time here and updated_date_time further down are distinct keys bound to separate
     * properties; filling one never sets the other.
     */
    @SerializedName("update_date_time")
    @Expose
    var updateDateTime : String = "" ;

    @SerializedName("car_fuel_type_name")
    @Expose
    var carFuelTypeName : String = "" ;

    @SerializedName("insurance_type")
    @Expose
    var insuranceType : String = "" ;

    @SerializedName("registration_state")
    @Expose
    var registrationState : String = "" ;

    @SerializedName("seating")
    @Expose
    var seating : String = "" ;

    @SerializedName("KM_driven")
    @Expose
    var kMDriven : String = "" ;

    @SerializedName("vehicle_information")
    @Expose
    var vehicleInformation : String = "" ;

    @SerializedName("engine_displacement")
    @Expose
    var engineDisplacement : String = "" ;

    @SerializedName("max_torque")
    @Expose
    var maxTorque : String = "" ;

    @SerializedName("boot_space")
    @Expose
    var bootSpace : String = "" ;

    @SerializedName("fuel_tank_capacity")
    @Expose
    var fuelTankCapacity : String = "" ;

    @SerializedName("transmissiontype")
    @Expose
    var transmissiontype : String = "" ;

    @SerializedName("vehicle_category")
    @Expose
    var vehicle_category : String = "" ;

    @SerializedName("max_power")
    @Expose
    var maxPower : String = "" ;

    @SerializedName("body_type")
    @Expose
    var bodyType : String = "" ;

    /**
     * This is a Long rather than an Int, so prices above 2,147,483,647 fit. It is the only
     * property parcelled with writeLong and readLong. Changing its type means changing both calls
     * at once, because a Long takes more room in the parcel than an Int and a mismatch would shift
     * every later read.
     */
    @SerializedName("expected_price")
    @Expose
    var expectedPrice : Long = 0L ;

    @SerializedName("inspection_bit")
    @Expose
    var inspectionBit : Int = 0 ;

    @SerializedName("moblie_verification_id")
    @Expose
    var moblieVerificationId : Int = 0 ;

    @SerializedName("first_name")
    @Expose
    var firstName : String = "" ;

    @SerializedName("last_name")
    @Expose
    var lastName : String = "" ;

    @SerializedName("profile_pic")
    @Expose
    var profilePic : String = "" ;

    @SerializedName("email_id")
    @Expose
    var emailId : String = "" ;

    @SerializedName("password")
    @Expose
    var password : String = "" ;

    @SerializedName("mobile_no")
    @Expose
    var mobileNo : String = "" ;

    @SerializedName("contact_person_name")
    @Expose
    var contactPersonName : String = "" ;

    @SerializedName("contact_person_number")
    @Expose
    var contactPersonNumber : String = "" ;

    @SerializedName("company_name")
    @Expose
    var companyName : String = "" ;

    @SerializedName("dealership_name")
    @Expose
    var dealershipName : String = "" ;

    @SerializedName("deposit_amount")
    @Expose
    var depositAmount : String = "" ;

    /**
     * An Int cannot keep leading zeros, so any such formatting has to be rebuilt wherever the
     * value is displayed.
     */
    @SerializedName("pin_code")
    @Expose
    var pinCode : Int = 0 ;

    @SerializedName("address")
    @Expose
    var address : String = "" ;

    @SerializedName("trade_entity")
    @Expose
    var tradeEntity : String = "" ;

    /**
     * field1 through field8 are text slots bound to keys of the same names. They are parcelled in
     * numeric order, between tradeEntity and kycDoc1.
     */
    @SerializedName("field1")
    @Expose
    var field1 : String = "" ;

    @SerializedName("field2")
    @Expose
    var field2 : String = "" ;

    @SerializedName("field3")
    @Expose
    var field3 : String = "" ;

    @SerializedName("field4")
    @Expose
    var field4 : String = "" ;

    @SerializedName("field5")
    @Expose
    var field5 : String = "" ;

    @SerializedName("field6")
    @Expose
    var field6 : String = "" ;

    @SerializedName("field7")
    @Expose
    var field7 : String = "" ;

    @SerializedName("field8")
    @Expose
    var field8 : String = "" ;

    /**
     * The kyc_doc keys 1 to 9 map one-to-one onto kycDoc1 to kycDoc9, which are parcelled in that
     * order just before cancelledCheque.
     */
    @SerializedName("kyc_doc_1")
    @Expose
    var kycDoc1 : String = "" ;

    @SerializedName("kyc_doc_2")
    @Expose
    var kycDoc2 : String = "" ;

    @SerializedName("kyc_doc_3")
    @Expose
    var kycDoc3 : String = "" ;

    @SerializedName("kyc_doc_4")
    @Expose
    var kycDoc4 : String = "" ;

    @SerializedName("kyc_doc_5")
    @Expose
    var kycDoc5 : String = "" ;

    @SerializedName("kyc_doc_6")
    @Expose
    var kycDoc6 : String = "" ;

    @SerializedName("kyc_doc_7")
    @Expose
    var kycDoc7 : String = "" ;

    @SerializedName("kyc_doc_8")
    @Expose
    var kycDoc8 : String = "" ;

    @SerializedName("kyc_doc_9")
    @Expose
    var kycDoc9 : String = "" ;

    @SerializedName("cancelled_cheque")
    @Expose
    var cancelledCheque : String = "" ;

    @SerializedName("car_brands")
    @Expose
    var carBrands : String = "" ;

    @SerializedName("preferred_states_buy")
    @Expose
    var preferredStatesBuy : String = "" ;

    @SerializedName("preferred_cities_buy")
    @Expose
    var preferredCitiesBuy : String = "" ;

    @SerializedName("preferred_states_sale")
    @Expose
    var preferredStatesSale : String = "" ;

    @SerializedName("preferred_cities_sale")
    @Expose
    var preferredCitiesSale : String = "" ;

    /**
     * priceRangeFrom and priceRangeTo are Ints, unlike expectedPrice, and are stored independently
     * of each other.
     */
    @SerializedName("price_range_from")
    @Expose
    var priceRangeFrom : Int = 0 ;

    @SerializedName("price_range_to")
    @Expose
    var priceRangeTo : Int = 0 ;

    @SerializedName("profile_type")
    @Expose
    var profileType : String = "" ;

    @SerializedName("web_device_token")
    @Expose
    var webDeviceToken : String = "" ;

    @SerializedName("mobile_device_token")
    @Expose
    var mobileDeviceToken : String = "" ;

    @SerializedName("updated_date_time")
    @Expose
    var updatedDateTime : String = "" ;

    @SerializedName("preferred_manufacture_from")
    @Expose
    var preferredManufactureFrom : String = "" ;

    @SerializedName("preferred_manufacture_to")
    @Expose
    var preferredManufactureTo : String = "" ;

    @SerializedName("preferred_brand_fuel_type")
    @Expose
    var preferredBrandFuelType : String = "" ;

    @SerializedName("preferred_state")
    @Expose
    var preferredState : String = "" ;

    @SerializedName("preferred_car_brand")
    @Expose
    var preferredCarBrand : String = "" ;

    @SerializedName("preferred_car_segment")
    @Expose
    var preferredCarSegment : String = "" ;

    @SerializedName("car_brand_name")
    @Expose
    var carBrandName : String = "" ;

    @SerializedName("car_model_name")
    @Expose
    var carModelName : String = "" ;

    @SerializedName("car_variants_name")
    @Expose
    var carVariantsName : String = "" ;

    @SerializedName("state_name")
    @Expose
    var stateName : String = "" ;

    @SerializedName("city_name")
    @Expose
    var cityName : String = "" ;

    @SerializedName("fuel_name")
    @Expose
    var fuelName : String = "" ;

    @SerializedName("rto")
    @Expose
    var rto : String = "" ;

    /**
     * uid is declared last and is also the last value written and read, which keeps the parcel
     * sequence identical to the declaration order.
     */
    @SerializedName("uid")
    @Expose
    var uid : String = "" ;

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. It first runs the no-argument
     * constructor so every property has its default, then takes values one at a time from the
     * parcel's current position. The order of these lines is therefore the contract. For example,
     * if writeToParcel gained an extra writeString right after title, this constructor would put
     * that value into uniqueId, and every later read would be shifted by one value.
     */
    constructor(parcel: Parcel) : this() {
        // id was written first with writeInt, so the first read has to be readInt.
        id = parcel.readInt()
        // readString returns a nullable String, so the elvis operator turns a null slot into an
        // empty string to fit the non-null property.
        title = parcel.readString() ?: ""
        uniqueId = parcel.readString() ?: ""
        profileDetailId = parcel.readInt()
        reProfileDetailId = parcel.readString() ?: ""
        cityId = parcel.readInt()
        stateId = parcel.readInt()
        latitude = parcel.readString() ?: ""
        longitude = parcel.readString() ?: ""
        ownerType = parcel.readInt()
        vin = parcel.readString() ?: ""
        keysKeyless = parcel.readString() ?: ""
        parkingCharges = parcel.readString() ?: ""
        documentCharges = parcel.readString() ?: ""
        stockCharges = parcel.readString() ?: ""
        kilometer = parcel.readString() ?: ""
        registrationNo = parcel.readString() ?: ""
        registrationDate = parcel.readString() ?: ""
        registrationExpiryDate = parcel.readString() ?: ""
        carBrandId = parcel.readInt()
        carModelId = parcel.readInt()
        carVariants = parcel.readString() ?: ""
        // mileage is an Int read sitting between the String reads of carVariants and
        // carFuelTypeId, matching writeInt at the same position in writeToParcel.
        mileage = parcel.readInt()
        carFuelTypeId = parcel.readString() ?: ""
        pic1 = parcel.readString() ?: ""
        pic2 = parcel.readString() ?: ""
        pic3 = parcel.readString() ?: ""
        pic4 = parcel.readString() ?: ""
        pic5 = parcel.readString() ?: ""
        pic6 = parcel.readString() ?: ""
        pic7 = parcel.readString() ?: ""
        saleBy = parcel.readInt()
        fareMarketValue = parcel.readString() ?: ""
        logisticsCharges = parcel.readString() ?: ""
        status = parcel.readInt()
        rcTransferStatus = parcel.readInt()
        documentStatus = parcel.readInt()
        paymentStatus = parcel.readInt()
        deliveryStatus = parcel.readInt()
        financeStatus = parcel.readInt()
        financeUpto = parcel.readString() ?: ""
        insuranceStatus = parcel.readInt()
        insuranceUpto = parcel.readString() ?: ""
        createdDateTime = parcel.readString() ?: ""
        updateDateTime = parcel.readString() ?: ""
        carFuelTypeName = parcel.readString() ?: ""
        insuranceType = parcel.readString() ?: ""
        registrationState = parcel.readString() ?: ""
        seating = parcel.readString() ?: ""
        kMDriven = parcel.readString() ?: ""
        vehicleInformation = parcel.readString() ?: ""
        engineDisplacement = parcel.readString() ?: ""
        maxTorque = parcel.readString() ?: ""
        bootSpace = parcel.readString() ?: ""
        fuelTankCapacity = parcel.readString() ?: ""
        transmissiontype = parcel.readString() ?: ""
        vehicle_category = parcel.readString() ?: ""
        maxPower = parcel.readString() ?: ""
        bodyType = parcel.readString() ?: ""
        // expectedPrice is the one Long in the sequence; this readLong pairs with writeLong in
        // writeToParcel, and changing either side alone would shift everything read after it.
        expectedPrice = parcel.readLong()
        inspectionBit = parcel.readInt()
        moblieVerificationId = parcel.readInt()
        firstName = parcel.readString() ?: ""
        lastName = parcel.readString() ?: ""
        profilePic = parcel.readString() ?: ""
        emailId = parcel.readString() ?: ""
        password = parcel.readString() ?: ""
        mobileNo = parcel.readString() ?: ""
        contactPersonName = parcel.readString() ?: ""
        contactPersonNumber = parcel.readString() ?: ""
        companyName = parcel.readString() ?: ""
        dealershipName = parcel.readString() ?: ""
        depositAmount = parcel.readString() ?: ""
        // pinCode uses readInt, matching writeInt(pinCode), between the String reads of
        // depositAmount and address.
        pinCode = parcel.readInt()
        address = parcel.readString() ?: ""
        tradeEntity = parcel.readString() ?: ""
        field1 = parcel.readString() ?: ""
        field2 = parcel.readString() ?: ""
        field3 = parcel.readString() ?: ""
        field4 = parcel.readString() ?: ""
        field5 = parcel.readString() ?: ""
        field6 = parcel.readString() ?: ""
        field7 = parcel.readString() ?: ""
        field8 = parcel.readString() ?: ""
        kycDoc1 = parcel.readString() ?: ""
        kycDoc2 = parcel.readString() ?: ""
        kycDoc3 = parcel.readString() ?: ""
        kycDoc4 = parcel.readString() ?: ""
        kycDoc5 = parcel.readString() ?: ""
        kycDoc6 = parcel.readString() ?: ""
        kycDoc7 = parcel.readString() ?: ""
        kycDoc8 = parcel.readString() ?: ""
        kycDoc9 = parcel.readString() ?: ""
        cancelledCheque = parcel.readString() ?: ""
        carBrands = parcel.readString() ?: ""
        preferredStatesBuy = parcel.readString() ?: ""
        preferredCitiesBuy = parcel.readString() ?: ""
        preferredStatesSale = parcel.readString() ?: ""
        preferredCitiesSale = parcel.readString() ?: ""
        // These are two consecutive Int reads for the price range, in the same from-then-to order
        // in which they were written.
        priceRangeFrom = parcel.readInt()
        priceRangeTo = parcel.readInt()
        profileType = parcel.readString() ?: ""
        webDeviceToken = parcel.readString() ?: ""
        mobileDeviceToken = parcel.readString() ?: ""
        updatedDateTime = parcel.readString() ?: ""
        preferredManufactureFrom = parcel.readString() ?: ""
        preferredManufactureTo = parcel.readString() ?: ""
        preferredBrandFuelType = parcel.readString() ?: ""
        preferredState = parcel.readString() ?: ""
        preferredCarBrand = parcel.readString() ?: ""
        preferredCarSegment = parcel.readString() ?: ""
        carBrandName = parcel.readString() ?: ""
        carModelName = parcel.readString() ?: ""
        carVariantsName = parcel.readString() ?: ""
        stateName = parcel.readString() ?: ""
        cityName = parcel.readString() ?: ""
        fuelName = parcel.readString() ?: ""
        rto = parcel.readString() ?: ""
        // uid is the final read, which leaves the parcel position at the end of this object's
        // data; that matters when several objects are read one after another from one parcel.
        uid = parcel.readString() ?: ""
    }

    /**
     * Flattens the instance into a Parcel in the fixed sequence that the Parcel constructor reads
     * back. flags is never consulted, so the output is the same whatever flags are passed. Each
     * Int, the single Long and each String uses its matching Parcel call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id leads the sequence, which is why the constructor's first read is readInt.
        parcel.writeInt(id)
        // writeString accepts null and records it as null, and the constructor's elvis fallback
        // turns that back into an empty string.
        parcel.writeString(title)
        parcel.writeString(uniqueId)
        parcel.writeInt(profileDetailId)
        parcel.writeString(reProfileDetailId)
        parcel.writeInt(cityId)
        parcel.writeInt(stateId)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeInt(ownerType)
        parcel.writeString(vin)
        parcel.writeString(keysKeyless)
        parcel.writeString(parkingCharges)
        parcel.writeString(documentCharges)
        parcel.writeString(stockCharges)
        parcel.writeString(kilometer)
        parcel.writeString(registrationNo)
        parcel.writeString(registrationDate)
        parcel.writeString(registrationExpiryDate)
        parcel.writeInt(carBrandId)
        parcel.writeInt(carModelId)
        parcel.writeString(carVariants)
        parcel.writeInt(mileage)
        parcel.writeString(carFuelTypeId)
        parcel.writeString(pic1)
        parcel.writeString(pic2)
        parcel.writeString(pic3)
        parcel.writeString(pic4)
        parcel.writeString(pic5)
        parcel.writeString(pic6)
        parcel.writeString(pic7)
        parcel.writeInt(saleBy)
        parcel.writeString(fareMarketValue)
        parcel.writeString(logisticsCharges)
        parcel.writeInt(status)
        parcel.writeInt(rcTransferStatus)
        parcel.writeInt(documentStatus)
        parcel.writeInt(paymentStatus)
        parcel.writeInt(deliveryStatus)
        parcel.writeInt(financeStatus)
        parcel.writeString(financeUpto)
        parcel.writeInt(insuranceStatus)
        parcel.writeString(insuranceUpto)
        parcel.writeString(createdDateTime)
        parcel.writeString(updateDateTime)
        parcel.writeString(carFuelTypeName)
        parcel.writeString(insuranceType)
        parcel.writeString(registrationState)
        parcel.writeString(seating)
        parcel.writeString(kMDriven)
        parcel.writeString(vehicleInformation)
        parcel.writeString(engineDisplacement)
        parcel.writeString(maxTorque)
        parcel.writeString(bootSpace)
        parcel.writeString(fuelTankCapacity)
        parcel.writeString(transmissiontype)
        parcel.writeString(vehicle_category)
        parcel.writeString(maxPower)
        parcel.writeString(bodyType)
        // This is the only writeLong; its position between bodyType and inspectionBit must match
        // readLong in the constructor.
        parcel.writeLong(expectedPrice)
        parcel.writeInt(inspectionBit)
        parcel.writeInt(moblieVerificationId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(profilePic)
        parcel.writeString(emailId)
        parcel.writeString(password)
        parcel.writeString(mobileNo)
        parcel.writeString(contactPersonName)
        parcel.writeString(contactPersonNumber)
        parcel.writeString(companyName)
        parcel.writeString(dealershipName)
        parcel.writeString(depositAmount)
        parcel.writeInt(pinCode)
        parcel.writeString(address)
        parcel.writeString(tradeEntity)
        parcel.writeString(field1)
        parcel.writeString(field2)
        parcel.writeString(field3)
        parcel.writeString(field4)
        parcel.writeString(field5)
        parcel.writeString(field6)
        parcel.writeString(field7)
        parcel.writeString(field8)
        parcel.writeString(kycDoc1)
        parcel.writeString(kycDoc2)
        parcel.writeString(kycDoc3)
        parcel.writeString(kycDoc4)
        parcel.writeString(kycDoc5)
        parcel.writeString(kycDoc6)
        parcel.writeString(kycDoc7)
        parcel.writeString(kycDoc8)
        parcel.writeString(kycDoc9)
        parcel.writeString(cancelledCheque)
        parcel.writeString(carBrands)
        parcel.writeString(preferredStatesBuy)
        parcel.writeString(preferredCitiesBuy)
        parcel.writeString(preferredStatesSale)
        parcel.writeString(preferredCitiesSale)
        parcel.writeInt(priceRangeFrom)
        parcel.writeInt(priceRangeTo)
        parcel.writeString(profileType)
        parcel.writeString(webDeviceToken)
        parcel.writeString(mobileDeviceToken)
        parcel.writeString(updatedDateTime)
        parcel.writeString(preferredManufactureFrom)
        parcel.writeString(preferredManufactureTo)
        parcel.writeString(preferredBrandFuelType)
        parcel.writeString(preferredState)
        parcel.writeString(preferredCarBrand)
        parcel.writeString(preferredCarSegment)
        parcel.writeString(carBrandName)
        parcel.writeString(carModelName)
        parcel.writeString(carVariantsName)
        parcel.writeString(stateName)
        parcel.writeString(cityName)
        parcel.writeString(fuelName)
        parcel.writeString(rto)
        // uid closes the sequence, mirroring the constructor's last read.
        parcel.writeString(uid)
    }

    /**
     * Returns 0 because no property is a file descriptor; only Parcelables holding one report
     * CONTENTS_FILE_DESCRIPTOR.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR makes it the static CREATOR field that Android's
     * Parcelable contract looks up by name when unparcelling, so the name must not change.
     */
    companion object CREATOR : Parcelable.Creator<BasicList> {
        /**
         * Delegates to the Parcel constructor, which starts reading at the parcel's current
         * position.
         */
        override fun createFromParcel(parcel: Parcel): BasicList {
            return BasicList(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null; a size of 0 gives an empty
         * array.
         */
        override fun newArray(size: Int): Array<BasicList?> {
            return arrayOfNulls(size)
        }
    }

}
