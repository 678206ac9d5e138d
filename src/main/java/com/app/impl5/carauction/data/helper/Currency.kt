package com.app.impl5.carauction.data.helper

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * An amount in words with Indian numbering (thousand, lakh, crore), for the amount fields of the
 * bid, offer and edit-bid dialogs: "1,25,000" gives "One Lakh Twenty Five Thousand".
 */
object Currency {

    private val ones = arrayOf(
        "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
        "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"
    )
    private val tens = arrayOf("", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety")

    /**
     * The rupees in words, and the paise when the amount has them ("10.50" gives "Ten Rupees and
     * Fifty Paise"); "" when the text is not a number.
     */
    fun convertToIndianCurrency(num: String): String {
        val amount = num.trim().replace(",", "").toBigDecimalOrNull() ?: return ""
        val rounded = amount.abs().setScale(2, RoundingMode.HALF_UP)
        val rupees = rounded.toBigInteger().toLong()
        val paise = rounded.remainder(BigDecimal.ONE).movePointRight(2).toInt()
        val sign = if (amount.signum() < 0) "Minus " else ""
        val words = if (rupees == 0L) "Zero" else inWords(rupees)
        return if (paise == 0) sign + words else "$sign$words Rupees and ${inWords(paise.toLong())} Paise"
    }

    private fun inWords(n: Long): String {
        val parts = ArrayList<String>()
        var rest = n
        val crore = rest / 10000000
        rest %= 10000000
        if (crore > 0) parts.add(inWords(crore) + " Crore")
        val lakh = rest / 100000
        rest %= 100000
        if (lakh > 0) parts.add(belowHundred(lakh.toInt()) + " Lakh")
        val thousand = rest / 1000
        rest %= 1000
        if (thousand > 0) parts.add(belowHundred(thousand.toInt()) + " Thousand")
        val hundred = rest / 100
        rest %= 100
        if (hundred > 0) parts.add(ones[hundred.toInt()] + " Hundred")
        if (rest > 0) parts.add(belowHundred(rest.toInt()))
        return parts.joinToString(" ")
    }

    private fun belowHundred(n: Int): String =
        if (n < 20) ones[n] else (tens[n / 10] + " " + ones[n % 10]).trim()
}
