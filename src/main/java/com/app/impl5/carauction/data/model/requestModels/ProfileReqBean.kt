/*
 * Holds a profile id and five editable name, contact and company strings, each starting empty.
 */
package com.app.impl5.carauction.data.model.requestModels

class ProfileReqBean {
    var profile_id=""
    var first_name=""
    var last_name=""
    var contact_person_name=""
    var contact_person_number=""
    var company_name=""
}
