/*
 * Pairs one profileId string with one File, both starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

import java.io.File

class UploadPicReqBean {
     var profileId: String = ""
     var pic: File =File("")
}
