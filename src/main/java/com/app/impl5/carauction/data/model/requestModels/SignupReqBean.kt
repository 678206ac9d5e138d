/*
 * Groups signup data in one mutable holder with no behavior: text values are Strings and
 * attachments are java.io.File objects. Every property has a non-null default, either an empty
 * String or File(""). A caller sets only the properties it needs, and a reader never meets null.
 */
package com.app.impl5.carauction.data.model.requestModels

import java.io.File

class SignupReqBean {
    var mobile_no: String = ""
    var first_name: String = ""
    var last_name: String = ""
    var profile_pic: File = File("")
    var dealership_name: String = ""
    var city_id: String = ""
    var state_id: String = ""
    var pin_code: String = ""
    var email_id: String = ""
    var address: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var trade_entity: String = ""
    /**
     * Eight generic string slots that the code gives no meaning beyond their number.
     */
    var field1: String = ""
    var field2: String = ""
    var field3: String = ""
    var field4: String = ""
    var field5: String = ""
    var field6: String = ""
    var field7: String = ""
    var field8: String = ""
    /**
     * Nine file slots, each holding File("") until a caller assigns a real file.
     */
    var kyc_doc_1: File = File("")
    var kyc_doc_2: File = File("")
    var kyc_doc_3: File = File("")
    var kyc_doc_4: File = File("")
    var kyc_doc_5: File = File("")
    var kyc_doc_6: File = File("")
    var kyc_doc_7: File = File("")
    var kyc_doc_8: File = File("")
    var kyc_doc_9: File = File("")
    var cancelled_cheque :File = File("")
    var car_brands: String = ""
    var preferred_states_sell: String = ""
    var preferred_states_buy: String = ""
    var price_range_from: String = ""
    var price_range_to: String = ""
    var profile_type: String = ""
    var status: String = ""
    var password: String = ""
    var web_device_token: String = ""
    var mobile_device_token: String = ""
}
