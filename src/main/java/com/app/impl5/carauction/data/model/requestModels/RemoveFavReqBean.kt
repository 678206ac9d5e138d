/*
 * Carries a single fav id, as a mutable string that starts empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class RemoveFavReqBean {
    var fav_id = ""
}
