/*
 * Writes the date picked in a DatePickerDialog into the EditText as year-month-day, with the month
 * and day padded to two digits.
 */
package com.app.impl5.carauction.data.helper

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText

class DatePickedListener(private val editText: EditText): DatePickerDialog.OnDateSetListener {

    override fun onDateSet(v: DatePicker, year: Int, month: Int, day: Int) {
        // The picker's month is zero-based, so 0 becomes "01"; a day of 5 becomes "05".
        val str_month = (month + 1).toString()
        val str_day = day.toString()
        val paddedDay = if (str_day.length == 1) "0$str_day" else str_day
        val paddedMonth = if (str_month.length == 1) "0$str_month" else str_month
        val date = "$year-$paddedMonth-$paddedDay"
        editText.setText(date)

    }

}
