/*
 * Carries an id and value string pair as a Parcelable, written out and rebuilt through CREATOR in
 * a fixed field order.
 */
package com.app.impl5.carauction.data.model

import android.os.Parcel
import android.os.Parcelable

class IdValueBean() :Parcelable {

    var id: String = ""
    var value:String =""

    constructor(parcel: Parcel) : this() {
        // Reads id then value, matching the order writeToParcel uses; a null string read falls
        // back to empty so neither field is ever null.
        id = parcel.readString()?:""
        value = parcel.readString()?:""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdValueBean> {
        override fun createFromParcel(parcel: Parcel): IdValueBean {
            return IdValueBean(parcel)
        }

        override fun newArray(size: Int): Array<IdValueBean?> {
            return arrayOfNulls(size)
        }
    }
}
