/*
 * Gathers one profile's KYC submission. It holds a trade entity, eight generic text fields, car
 * brands and a profile id as strings, plus eleven File fields for a picture, nine documents and a
 * cancelled cheque.
 */
package com.app.impl5.carauction.data.model.requestModels

import java.io.File

class KycReqBean {
    var trade_entity = ""
    var field1 = ""
    var field2 = ""
    var field3 = ""
    var field4 = ""
    var field5 = ""
    var field6 = ""
    var field7 = ""
    var field8 = ""
    /**
     * Each File field starts from an empty path until a caller assigns a real one.
     */
    var profile_pic = File("")
    var kyc_doc_1 = File("")
    var kyc_doc_2 = File("")
    var kyc_doc_3 = File("")
    var kyc_doc_4 = File("")
    var kyc_doc_5 = File("")
    var kyc_doc_6 = File("")
    var kyc_doc_7 = File("")
    var kyc_doc_8 = File("")
    var kyc_doc_9 = File("")
    var cancelled_cheque = File("")
    var car_brands = ""
    var profile_id = ""

}
