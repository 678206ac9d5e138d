/*
 * Mutable holder of one car's basic details, with every one of its twenty fields typed as String
 * and starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class BasicInfoReqBean {

    var car_id: String = ""
    var mileage: String = ""
    var vin: String = ""
    var Keys_Keyless: String = ""
    var car_fuel_type_id: String = ""
    var logistics_charges: String = ""
    /**
     * Charges, mileage, seating and the expiry date are all Strings here, so this class checks no
     * number or date format.
     */
    var parking_charges: String = ""
    var document_charges: String = ""
    var stock_charges: String = ""
    var registration_expiry_date: String = ""
    var seating: String = ""
    var KM_driven: String = ""
    var vehicle_information: String = ""
    var engine_displacement: String = ""
    var max_torque: String = ""
    var boot_space: String = ""
    var fuel_tank_capacity: String = ""
    var body_type: String = ""
    var transmissiontype: String = ""
    var vehiclecategory: String = ""
}
