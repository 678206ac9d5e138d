/*
 * Holds a car id plus five highlight strings, one for each vehicle area named by its field, all
 * starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class HighlightReqBean {
    var car_id = ""
    var exterior_tyres = ""
    var engine_transmission = ""
    var air_conditioning = ""
    var electricals_interiors = ""
    var Steering_suspension_brakes = ""
}
