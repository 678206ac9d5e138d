package com.app.impl5.carauction.data.model.requestModels

/**
 * Carries only a profile id, as a mutable string that starts empty.
 */
class ShowFavReqBean {
    var profile_id = ""
}
