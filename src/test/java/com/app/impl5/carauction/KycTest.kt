/*
 * Drives the KYC screen under Robolectric against the backend that BackendTest serves, covering a
 * full submission, view and edit modes, validation, the camera permission and the company form.
 * Helpers open the screen either from the Account tab of MainActivity or from the profile screen,
 * pick a trade through the edit icon's dialog, and feed in documents: each upload taps a button,
 * picks gallery, camera or PDF in the chooser dialog, and hands a result back to the activity with
 * receiveResult. A profile is logged in before the screen is built because the screen loads that
 * profile's KYC details. Assertions read both the views and the user record the backend stores.
 */
package com.app.impl5.carauction

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.view.activity.CompleteKyc
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.UserDetailActivity
import com.app.impl5.carauction.view.fragment.BuyCars
import com.app.impl5.carauction.view.fragment.OkshanCars
import com.jaiselrahman.filepicker.activity.FilePickerActivity

import kotlinx.android.synthetic.main.activity_complete_kyc.*

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.io.File

/**
 * Replies arrive asynchronously, so each step that depends on one waits with waitFor or runs
 * pending work with idle before asserting.
 */
class KycTest : BackendTest() {

    /** A picture as the gallery or the camera hands it over. */
    private val picture = File("src/main/res/drawable/ic_edit_24dp.png")

    @Before
    fun grantCamera() {
        // Granted before every test so that an upload button goes straight to the chooser; the
        // permission test denies it again to reach the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /** The Account tab of the main screen, once the KYC state has come. */
    private fun accountKycButton(): Button {
        // setup() takes the activity through create, start and resume, so its fragments exist and
        // their first requests are already sent.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Explore tab's lists first: BuyCars fails on a reply that comes after it is replaced.
        val lists = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments } }
        // The car-list fragments sit in the child fragment managers of the top-level fragments,
        // hence the flatMap; both lists must hold cars before the tab is switched.
        waitFor("the car lists") {
            lists().filterIsInstance<BuyCars>().any { it.modifyCarList.isNotEmpty() } &&
                lists().filterIsInstance<OkshanCars>().any { it.modifyCarList.isNotEmpty() }
        }
        // idle runs the posted work of the tab switch so that btnKyc is shown with the label for
        // the current KYC state.
        main.findViewById<TextView>(R.id.tabAccount).performClick()
        idle()
        return main.findViewById(R.id.btnKyc)
    }

    /**
     * A missing key or a null value reads as "", so an unset field compares equal to "", as in the
     * validation test.
     */
    private fun userValue(id: Int, key: String) = backend.user(id)[key]?.toString() ?: ""

    /** Taps "Complete KYC" on the Account tab and opens the screen it starts. */
    private fun openKycFromAccount(): CompleteKyc {
        val button = accountKycButton()
        assertEquals("Complete KYC", button.text.toString())
        button.performClick()
        // The activity is built from the intent MainActivity actually started, so the screen sees
        // the same extras as in the app.
        val kyc = Robolectric.buildActivity(CompleteKyc::class.java, startedFrom(button.context as Activity)).setup().get()
        // editTrade reading "None" shows that the profile's details have loaded and that no trade
        // is set yet.
        waitFor("the dealer details") { kyc.editTrade.text.toString() == "None" }
        return kyc
    }

    /** The screen as Account's button starts it (no extras), for the new dealer Vikram. */
    private fun openNewDealerKyc(): CompleteKyc {
        loginAs(105)
        // Built with no intent, as Account's button starts it, so the screen is in neither view
        // nor edit mode.
        val kyc = Robolectric.buildActivity(CompleteKyc::class.java).setup().get()
        waitFor("the dealer details") { kyc.editTrade.text.toString() == "None" }
        return kyc
    }

    /** The edit icon, then the trade picker's row [trade]. */
    private fun chooseTrade(kyc: CompleteKyc, trade: String) {
        // The edit icon is tapped before the trade field, in the order a user takes.
        kyc.notifyIcon.performClick()
        kyc.editTrade.performClick()
        idle()
        val list = latestDialog()!!.findViewById<RecyclerView>(R.id.list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { trade in texts(it) }.performClick()
        idle()
    }

    /** Taps an upload button and then [choice] in the chooser; what the chooser started. */
    private fun choose(kyc: CompleteKyc, button: View, choice: Int): Intent {
        button.performClick()
        latestDialog()!!.findViewById<View>(choice).performClick()
        // The chooser option starts an activity; its intent is what the caller answers with
        // receiveResult.
        return startedFrom(kyc)
    }

    private fun fromGallery(kyc: CompleteKyc, button: View) {
        val pick = choose(kyc, button, R.id.btnChooseGallery)
        // The copy is named by the button's id, so each row shows its own file name; overwrite
        // true lets the same button be filled twice.
        val file = picture.copyTo(File(kyc.cacheDir, "gallery_${button.id}.png"), true)
        // A gallery answers with RESULT_OK and the picture's Uri as data, which is what the screen
        // reads the file from.
        shadowOf(kyc).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun fromCamera(kyc: CompleteKyc, button: View) {
        val capture = choose(kyc, button, R.id.btnChooseCamera)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The camera intent names where the photo goes; the test writes the picture there itself,
        // before the result, so the bytes exist when the screen handles it.
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        kyc.contentResolver.openOutputStream(output)!!.use { picture.inputStream().copyTo(it) }
        // Camera results carry no data intent; the screen has to rely on the output Uri it passed.
        shadowOf(kyc).receiveResult(capture, Activity.RESULT_OK, null)
    }

    /** The PDF chooser starts the file picker, where the one PDF in the app's files is tapped. */
    private fun pdfFromPicker(kyc: CompleteKyc, button: View, pdf: File) {
        val started = choose(kyc, button, R.id.btnChoosePdf)
        // The real file picker is built from the intent the chooser started, so it lists what that
        // intent asks for.
        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, started).setup().get()
        val list = listIn(picker.window.decorView)!!
        // The listing must hold exactly the one PDF written by the caller, which also proves the
        // picker looks in the app's external files directory.
        assertEquals(listOf(pdf.name), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.performItemClick(null, 0, 0)
        assertTrue(picker.isFinishing)
        // The picker's own result code and intent are forwarded, so the screen gets exactly what
        // the picker returned.
        shadowOf(kyc).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Depth-first in child order: the first ListView found wins, and null comes back if the tree
     * holds none.
     */
    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun newDealerCompletesKycWithGalleryCameraAndPdfDocuments() {
        loginAs(105)
        // For profile 105 the Account button must read "Complete KYC", which openKycFromAccount
        // asserts before tapping it.
        val kyc = openKycFromAccount()
        chooseTrade(kyc, "Individual(Ind)")
        // Choosing Individual reveals the indProp form, whose fields and upload rows the test
        // fills in next.
        assertEquals(View.VISIBLE, kyc.indProp.visibility)

        kyc.indF1.setText("Vikram Rao")
        kyc.indF2.setText("+919876543214")
        kyc.indF3.setText("+919812345678")
        kyc.indF4.setText("vikram@visitor.test")
        kyc.indF5.setText("ABCPR1234K")
        fromGallery(kyc, kyc.indKyc1)
        fromCamera(kyc, kyc.indKyc2)
        fromGallery(kyc, kyc.indKyc3)
        // A minimal PDF in the app's external files directory, the only file the picker will list.
        val pdf = File(kyc.getExternalFilesDir(null), "address_proof.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        pdfFromPicker(kyc, kyc.indKyc6, pdf)
        fromGallery(kyc, kyc.cheque)
        // The row shows the picked file's name, taken from the picker's result.
        assertEquals("address_proof.pdf", kyc.indKyc6E.text.toString())
        kyc.btnSubKyc.performClick()

        waitFor("the reply") { latestToast() == "KYC Updated Successfully." }
        // After success the backend marks kyc as 1 and stores trade_entity "1" for Individual.
        assertEquals(1, (backend.user(105)["kyc"] as Number).toInt())
        assertEquals("1", userValue(105, "trade_entity"))
        assertEquals("Vikram Rao", userValue(105, "field1"))
        assertEquals("ABCPR1234K", userValue(105, "field5"))
        // Each stored path must name an upload of non-zero length; the PDF from row indKyc6 is
        // stored under kyc_doc_7.
        for (doc in listOf("kyc_doc_1", "kyc_doc_2", "kyc_doc_3", "kyc_doc_7", "cancelled_cheque")) {
            assertTrue(doc, backend.upload(userValue(105, doc)).length() > 0)
        }
        assertTrue(userValue(105, "kyc_doc_7").endsWith("address_proof.pdf"))

        // A new MainActivity reads the KYC state again, so its button now reports that approval is
        // pending.
        val button = accountKycButton()
        waitFor("the pending state") { button.text.toString() == "KYC pending approval" }
    }

    /** My Profile's KYC button, which names the mode by its label ("view" once KYC is approved). */
    private fun openKycFromProfile(profileId: Int, kycStatus: Int): CompleteKyc {
        loginAs(profileId)
        // Set before the profile screen is built: status 2 leads to a launch with isView and
        // status 1 to one with isEdit, as the mode test checks.
        prefs.put("kycStatus", kycStatus)
        val profile = Robolectric.buildActivity(UserDetailActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.btnEditKyc).performClick()
        // CompleteKyc is built from the profile screen's intent, so the mode extra comes with it.
        return Robolectric.buildActivity(CompleteKyc::class.java, startedFrom(profile)).setup().get()
    }

    @Test
    fun kycOpensInViewModeReadOnlyAndInEditModeEditable() {
        val view = openKycFromProfile(101, 2)
        // View mode: once the details arrive, fields and upload buttons are disabled, submit is
        // gone and the edit icon is hidden.
        assertTrue(view.intent.getBooleanExtra("isView", false))
        waitFor("Ravi's KYC") { view.lcF1.text.toString() == "Sharma Motors Pvt Ltd" }
        assertEquals("Private Limited Company(PLC)", view.editTrade.text.toString())
        assertEquals(View.VISIBLE, view.llpPlcLay.visibility)
        assertEquals("seed_kyc_101_1.png", view.lcKyc1E.text.toString())
        assertEquals("seed_kyc_101_cheque.png", view.editcheque.text.toString())
        assertEquals("KYC Documents", view.actionBarText.text.toString())
        assertFalse(view.lcF1.isEnabled)
        assertFalse(view.lcKyc1.isEnabled)
        assertEquals(View.GONE, view.btnSubKyc.visibility)
        assertEquals(View.INVISIBLE, view.notifyIcon.visibility)

        // Edit mode on a partnership profile keeps fields and uploads enabled and shows submit.
        val edit = openKycFromProfile(106, 1)
        assertTrue(edit.intent.getBooleanExtra("isEdit", false))
        waitFor("Sunita's KYC") { edit.partF1.text.toString() == "Iyer Cars" }
        assertEquals(View.VISIBLE, edit.partnershipLay.visibility)
        assertEquals("seed_kyc_106_1.png", edit.partKyc1E.text.toString())
        assertEquals("Edit KYC", edit.actionBarText.text.toString())
        assertTrue(edit.partF1.isEnabled)
        assertTrue(edit.partKyc1.isEnabled)
        assertEquals(View.VISIBLE, edit.btnSubKyc.visibility)
    }

    @Test
    fun storedDocumentsShowInTheRowsTheyWereUploadedFrom() {
        val individual = openKycFromProfile(103, 2)
        waitFor("Arjun's KYC") { individual.indKyc1E.text.toString() == "seed_kyc_103_1.png" }
        // Individual rows run in step with document numbers up to 5, but row 6 shows document 7.
        assertEquals("seed_kyc_103_5.png", individual.indKyc5E.text.toString())
        assertEquals("seed_kyc_103_photo.png", individual.indPicE.text.toString())
        assertEquals("seed_kyc_103_7.png", individual.indKyc6E.text.toString())

        val company = openKycFromProfile(101, 2)
        waitFor("Ravi's KYC") { company.lcKyc1E.text.toString() == "seed_kyc_101_1.png" }
        // For a company, row 6 shows document 7, row 7 stays empty and row 8 shows document 9.
        assertEquals("seed_kyc_101_7.png", company.lcKyc6E.text.toString())
        assertEquals("", company.lcKyc7E.text.toString())
        assertEquals("seed_kyc_101_9.png", company.lcKyc8E.text.toString())
    }

    @Test
    fun missingTradeFieldOrDocumentIsReportedAndNothingSent() {
        val kyc = openNewDealerKyc()
        kyc.notifyIcon.performClick()
        // With no trade chosen the check stops at the trade and reports it in a toast.
        kyc.btnSubKyc.performClick()
        assertEquals("Please Select Trade Entity", latestToast())

        chooseTrade(kyc, "Individual(Ind)")
        kyc.indF1.setText("Vikram Rao")
        kyc.btnSubKyc.performClick()
        idle()
        // Only one field filled: the fields check fails, shown as a dialog with its message and an
        // OK button.
        assertEquals(listOf("All fields are mandatory.", "OK"), texts(latestDialog()!!.window!!.decorView))

        kyc.indF2.setText("+919876543214")
        kyc.indF3.setText("+919812345678")
        kyc.indF4.setText("vikram@visitor.test")
        kyc.indF5.setText("ABCPR1234K")
        fromGallery(kyc, kyc.indKyc1)
        fromGallery(kyc, kyc.indKyc2)
        // Rows 1, 2 and 6 are not enough; adding row 4 below is what lets the documents check
        // pass.
        fromGallery(kyc, kyc.indKyc6)
        kyc.btnSubKyc.performClick()
        idle()
        assertEquals("Upload All mandatory Kyc.", texts(latestDialog()!!.window!!.decorView).first())

        fromGallery(kyc, kyc.indKyc4)
        kyc.btnSubKyc.performClick()
        idle()
        // The cheque is checked last, after all fields and documents pass.
        assertEquals("Select Cancelled Cheque.", texts(latestDialog()!!.window!!.decorView).first())
        // The backend record is unchanged, so none of the refused submissions reached it.
        assertEquals("0", userValue(105, "trade_entity"))
        assertEquals("", userValue(105, "kyc_doc_1"))
    }

    @Test
    fun uploadAsksForTheCameraFirstAndOffersTheChooserOnceGranted() {
        val app = RuntimeEnvironment.getApplication()
        // Denied in the shadow so that tapping an upload row has to request the permission.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val kyc = openNewDealerKyc()
        chooseTrade(kyc, "Individual(Ind)")
        kyc.indKyc1.performClick()
        val asked = shadowOf(kyc).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        kyc.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // After a denial, the latest dialog has no gallery option, so no chooser was shown.
        assertNull(latestDialog()!!.findViewById<View>(R.id.btnChooseGallery))

        // Granted in the shadow too, so a later check of the permission agrees with the grant
        // passed in.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        kyc.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        latestDialog()!!.findViewById<View>(R.id.btnChooseGallery).performClick()
        val file = picture.copyTo(File(kyc.cacheDir, "pan.png"), true)
        // The gallery result goes to the intent the chooser started and fills row 1 with the
        // copied file's name.
        shadowOf(kyc).receiveResult(startedFrom(kyc), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals("pan.png", kyc.indKyc1E.text.toString())
    }

    @Test
    fun companyTradeShowsItsFormAndTakesTheIncorporationDateFromThePicker() {
        val kyc = openNewDealerKyc()
        chooseTrade(kyc, "Private Limited Company(PLC)")
        // Choosing the company trade swaps the forms: llpPlcLay is shown, indProp hidden, and the
        // cheque row stays visible.
        assertEquals(View.VISIBLE, kyc.llpPlcLay.visibility)
        assertEquals(View.GONE, kyc.indProp.visibility)
        assertEquals(View.VISIBLE, kyc.chequeLay.visibility)
        kyc.lcF6.performClick()
        val picker = latestDialog() as DatePickerDialog
        // updateDate takes a zero-based month, so the field shows month index 2 as 03, formatted
        // as year, month and day joined by hyphens.
        picker.updateDate(2015, 2, 7)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("2015-03-07", kyc.lcF6.text.toString())
    }
}
