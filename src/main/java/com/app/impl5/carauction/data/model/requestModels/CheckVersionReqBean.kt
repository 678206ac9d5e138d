/*
 * Mutable holder of platform and version strings, both empty by default.
 */
package com.app.impl5.carauction.data.model.requestModels

class CheckVersionReqBean {

    var platform: String = ""
    var version: String = ""
}
