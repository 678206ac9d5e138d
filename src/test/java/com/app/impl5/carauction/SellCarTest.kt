/*
 * Fills the Sell Car tab of MainActivity and checks what submitting does. It covers a good upload,
 * with the car stored by the backend and the move to NewMyCars. It also covers the messages for a
 * missing photo or field, a refusal from the server, and the blocks for profiles that may not
 * sell. Each test calls sellTab, then fillForm, which uses pick for the four search pickers and a
 * dialog for the year, then addPhoto once per image.
 */
package com.app.impl5.carauction

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.NewMyCars

import kotlinx.android.synthetic.main.activity_sell_car.*

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.io.File

class SellCarTest : MainScreenTest() {

    /** MainActivity on its Sell Car tab, logged in as [profileId] (camera permission granted). */
    private fun sellTab(profileId: Int = 101): MainActivity {
        // The permission is granted before mainOn opens the tab, so it is already in place when
        // the screen checks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        return mainOn(profileId, R.id.tabSellCar)
    }

    /** Opens a picker field and taps the row named [name] in the search dialog it shows. */
    private fun pick(field: EditText, name: String) {
        // before is whatever dialog shows now. The wait ends only once a different dialog with a
        // searchBox is up, so an earlier picker is not mistaken for this one.
        val before = latestDialog()
        field.performClick()
        waitFor("the $name picker") { latestDialog() !== before && latestDialog()?.findViewById<EditText>(R.id.searchBox) != null }
        val dialog = latestDialog()!!
        // Typing the full name filters the list, so that row 0 is the wanted entry.
        dialog.findViewById<EditText>(R.id.searchBox).setText(name)
        idle()
        val list = dialog.findViewById<RecyclerView>(R.id.list)
        // The list is measured and laid out by hand in a 1000 by 2000 box so that
        // findViewHolderForAdapterPosition(0) finds a holder. Without a layout it gives null and
        // the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    /** Taps photo slot [slot], chooses the gallery and hands back a small image file. */
    private fun addPhoto(main: MainActivity, slot: Int) {
        // slot runs from 1 to 4 and maps to img1 through img4; any other value throws
        // IndexOutOfBoundsException.
        main.findViewById<android.view.View>(
            listOf(R.id.img1, R.id.img2, R.id.img3, R.id.img4)[slot - 1]).performClick()
        idle()
        latestDialog()!!.findViewById<Button>(R.id.btnChooseGallery).performClick()
        val pickIntent = startedFrom(main)
        val file = File(main.cacheDir, "photo$slot.png")
        file.outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The gallery intent the screen launched is answered with RESULT_OK and a file Uri, as a
        // picker app would answer it.
        shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** Fills every field but the photos. */
    private fun fillForm(main: MainActivity, regNo: String = "MH12AB1234") {
        main.editRegNum.setText(regNo)
        pick(main.editBrand, "Maruti Suzuki")
        pick(main.editModel, "Swift")
        pick(main.editVariants, "VXi")
        pick(main.stateSell, "Maharashtra")
        main.regDate.performClick()
        idle()
        // The year comes from a dialog's NumberPicker, set to 2018 and confirmed with button1.
        latestDialog()!!.findViewById<NumberPicker>(R.id.numberPicker1).value = 2018
        latestDialog()!!.findViewById<Button>(R.id.button1).performClick()
        main.carMilge.setText("18")
        main.editExp.setText("450000")
    }

    @Test
    fun soldCarIsListedUnderMyCarsUploaded() {
        val main = sellTab()
        fillForm(main)
        addPhoto(main, 1)
        addPhoto(main, 2)
        // A BitmapDrawable in img2 shows that the second photo was decoded and displayed.
        assertTrue(main.img2.drawable is BitmapDrawable)
        main.btnSubmitCar.performClick()
        val next = startedFrom(main)
        assertEquals(NewMyCars::class.java.name, next.component!!.className)
        assertEquals("Car Uploaded Successfully", latestToast())
        // A successful upload clears the form.
        assertEquals("", main.editRegNum.text.toString())
        val car = backend.car(45)
        // 45 is the id the backend gives the new car. The stored ids 1 and 2 are the picked model
        // and variant, and the seller is profile 101.
        assertEquals(listOf(101, 1, 2, 2018, 2), listOf("seller_id", "model_id", "variant_id", "year", "sale_by").map { (car[it] as Number).toInt() })

        val myCars = Robolectric.buildActivity(NewMyCars::class.java, next).setup().get()
        waitFor("the uploaded list") {
            // Uploaded(5) is the uploaded tab's count, which includes the new car.
            texts(myCars.window.decorView).let { "Uploaded(5)" in it && "Maruti Suzuki Swift VXi" in it }
        }
    }

    private fun message(): String = latestDialog()!!.findViewById<TextView>(R.id.txtDialogMsg).text.toString()

    @Test
    fun missingFieldAndSinglePhotoAreReportedAndNothingIsSent() {
        val main = sellTab()
        fillForm(main)
        addPhoto(main, 1)
        main.btnSubmitCar.performClick()
        idle()
        // The photo count is checked before the fields: with one photo, the dialog reports photos
        // even though every field is filled.
        assertEquals("Select at least two Car Images", message())
        main.carMilge.setText("")
        addPhoto(main, 2)
        main.btnSubmitCar.performClick()
        idle()
        // With two photos and mileage cleared, the toast now names the empty field.
        assertEquals("Mileage cannot be empty.", latestToast())
        // Neither failed submit stored a car.
        assertNull(backend.car(45))
    }

    @Test
    fun refusedUploadShowsTheReasonAndKeepsTheForm() {
        val main = sellTab()
        // The backend refuses MH43WW1111 as already listed.
        fillForm(main, regNo = "MH43WW1111")
        addPhoto(main, 1)
        addPhoto(main, 2)
        main.btnSubmitCar.performClick()
        waitFor("the refusal") { latestToast() == "A car with this registration number is already listed." }
        assertEquals("MH43WW1111", main.editRegNum.text.toString())
        // No activity was started, so the screen stays on the filled form.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun inspectorCannotSellAndVisitorMustCompleteRegistration() {
        // Profile 104 gets the refusal dialog as soon as the tab opens, with the brand field
        // disabled. Profile 105 gets the same refusal, plus a request to complete registration.
        val inspector = sellTab(104)
        assertEquals("You are not authorised for this feature.", message())
        assertFalse(inspector.editBrand.isEnabled)
        sellTab(105)
        assertEquals("You are not authorised for this feature. Complete your registration.", message())
    }
}
