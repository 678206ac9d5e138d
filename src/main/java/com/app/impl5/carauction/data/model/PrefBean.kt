/*
 * Pairs a brand name with the CommonValBean list passed in, keeping that same list object.
 */
package com.app.impl5.carauction.data.model

import java.util.ArrayList

class PrefBean{

    var brandName:String = ""
    var modelList:ArrayList<CommonValBean>

    constructor(brandName:String, modelList: ArrayList<CommonValBean>){
        this.brandName  = brandName
        this.modelList = modelList
    }
}
