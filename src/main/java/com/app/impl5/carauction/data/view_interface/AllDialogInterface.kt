/*
 * Declares the three dialog button callbacks: one for PDF, one for positive and one for negative.
 */
package com.app.impl5.carauction.data.view_interface

interface AllDialogInterface
{
    fun pdfBtnPressed()
    fun positiveBtnPressed()
    fun negativeBtnPressed()
}
