/*
 * Drives a once-per-second countdown to an auction's end time. Each run first reposts itself on
 * Util.handler, then parses eventEndDateTime with Util.DATE_FORMAT and compares it with the
 * current time. Before the end, the remaining time is written to txtTime and Util is told the
 * auction has not ended. After the end, the view shows "Ended", the bid button is disabled and
 * dimmed, Util records the end, and Util.runnable is removed from the handler.
 */
package com.app.impl5.carauction.data.helper

import android.widget.Button
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date

class CountDownRunnable(private val eventEndDateTime: String, private val txtTime: TextView,
                        private val btnBid: Button): Runnable {

    override fun run() {
        try {
            //Calculate Okshan End Time & Date
            Util.handler.postDelayed(this, 1000)
            // The next tick is already posted, so a parse failure is only logged and retried a
            // second later.
            val startDate = SimpleDateFormat(Util.DATE_FORMAT).parse(eventEndDateTime)
            // Despite the names, startDate holds the auction end and endDate holds the current
            // time.
            val endDate = Date()

            // now get the time difference
            // convert in miliseconds
            if (endDate.after(startDate)) { //OkShan Ended
                Util.setOkshanEnded(true)
                txtTime.text = "Ended"
                btnBid.isEnabled = false
                btnBid.alpha = 0.5f
                if(Util.runnable!=null) {
                    // This cancels the tick posted at the top of run only when Util.runnable
                    // refers to this runnable.
                    Util.handler.removeCallbacks(Util.runnable!!)
                }
            } else {
                // For example, diff = 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second,
                // shown as "1 day 01: 01: 01".
                val diff = startDate.time - endDate.time

                // extract days, hour, min, sec
                val numOfDays = diff / (24 * 60 * 60 * 1000)
                val hours = diff / (1000 * 60 * 60) % 24
                val mins = diff / (1000 * 60) % 60
                val secs = diff / 1000 % 60

                var tempHour = hours.toString()
                if (tempHour.length < 2 ) {
                    tempHour = "0$tempHour"
                }
                var tempMin = mins.toString()
                if (tempMin.length < 2 ) {
                    tempMin = "0$tempMin"
                }
                var tempSec = secs.toString()
                if (tempSec.length < 2 ) {
                    tempSec = "0$tempSec"
                }
                Util.setOkshanEnded(false)
                // Under one day only hours, minutes and seconds show; exactly one day uses "day",
                // two or more use "days".
                if(numOfDays < 1) {
                    txtTime.text = "$tempHour: $tempMin: $tempSec"
                } else {
                    if(numOfDays < 2 && numOfDays > 0) { //day
                        txtTime.text = "$numOfDays day $tempHour: $tempMin: $tempSec"
                    } else {
                        txtTime.text = "$numOfDays days $tempHour: $tempMin: $tempSec"
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
