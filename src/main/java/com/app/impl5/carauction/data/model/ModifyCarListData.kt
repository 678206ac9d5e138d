/*
 * Mutable record of a car's ids, display names, registration details and okshan bidding fields.
 * Every property has a default, so an instance is usable right after the no-argument constructor.
 */
package com.app.impl5.carauction.data.model

import java.util.ArrayList

class ModifyCarListData {

    var carSold: Int = 0

    var profileDetailId = 0

    var reProfileDetailId = 0

    var uniqueId: String = ""


    var id: Int = 0


    var carFuelTypeId: String = ""


    var carFuelTypeName: String = ""


    var carModelId:Int = 0

    var body_type:String=""

    var transmissiontype:String=""

    var vehicle_category:String=""

    var okshanBidding:Int = 0

    var title: String = ""

    var kilometer:String =""

    var carVariants:String =""

    var fareMarketValue:String =""

    var registrationNo:String = ""

    /**
     * imageList is a val, so the list reference is fixed; callers add or remove CarImage entries
     * in place rather than replacing the list.
     */
    val imageList = ArrayList<CarImage>()

    var okshanDate = ""

    /**
     * okshanTime and okshanEndTime default to 00:00:00, while the matching date fields default to
     * empty.
     */
    var okshanTime = "00:00:00"


    var okshanEndDate = ""

    var okshanEndTime = "00:00:00"


    var insuranceType = ""

    var insuranceStatus:Int = 0

    var joinOkshan:Int = 0

    var highestOkshanBid:Double = 0.0

    var ownerType:Int = 0

    var isFav:Boolean = false

    var hub_city:Int= 0

    var fav_id:Int=0

    var registrationDate:String =""

    var createdDateTime:String =""

    var carBrandName:String =""

    var state_abbr:String =""

    var carModelName:String =""

    var carVariantsName:String =""

    var stateName:String =""

    var cityName:String =""

    var kMDriven:String =""

    var carFuelName:String =""

    var ownerTypeName:String =""


    var hubCityName:String =""

    var okshanExtension:String =""

    var bid_start_value:String =""



}
