/*
 * Carries one brand id as an Int starting at zero, unlike the string ids in the other request
 * classes.
 */
package com.app.impl5.carauction.data.model.requestModels

class ModelReqBean {
    var brand_id = 0
}
