/*
 * Drives My Profile and My Preferences under Robolectric and checks both what the screens show and
 * what the backend holds afterwards. profile logs in, builds UserDetailActivity and waits for the
 * email field to fill, which marks the profile reply as applied. The tests then edit fields
 * through synthetic view properties, tap save buttons and poll for the result toast before reading
 * backend.user. Pickers open a searchable dialog that pick filters to one row. Preference chips
 * are laid out by chips and read by chosen, where white label text marks a selected chip.
 */
package com.app.impl5.carauction

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.view.activity.CompleteKyc
import com.app.impl5.carauction.view.activity.MyPreferences
import com.app.impl5.carauction.view.activity.UserDetailActivity

import kotlinx.android.synthetic.main.activity_my_preferences.btnSavePref
import kotlinx.android.synthetic.main.activity_my_preferences.priceSeekbar
import kotlinx.android.synthetic.main.activity_my_preferences.priceValue
import kotlinx.android.synthetic.main.activity_my_preferences.recycleBrand
import kotlinx.android.synthetic.main.activity_my_preferences.recycleCarSeg
import kotlinx.android.synthetic.main.activity_user_detail.*

import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My Profile (UserDetailActivity) and My Preferences, as the Account menu opens them. */
class ProfileTest : BackendTest() {

    /** My Profile of the user, once the stand-in's profile has been shown. */
    private fun profile(profileId: Int): UserDetailActivity {
        // The login comes before the build, so the screen fetches this user's profile.
        loginAs(profileId)
        val screen = Robolectric.buildActivity(UserDetailActivity::class.java,
            Intent().putExtra("title", "My Profile")).setup().get()
        // An empty email field means the reply has not been applied yet. Every test reads fields
        // only after this point.
        waitFor("the profile") { screen.editEmail.text.isNotEmpty() }
        return screen
    }

    /**
     * Returns the message of the newest dialog only while that dialog is showing, and null
     * otherwise, so a dismissed dialog never counts.
     */
    private fun shownMessage(): String? =
        latestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.txtDialogMsg)?.text?.toString()

    /**
     * The backend keeps the password as MIME Base64 text. It is decoded here so tests can compare
     * it with the password typed in.
     */
    private fun password(profileId: Int) = String(java.util.Base64.getMimeDecoder().decode(backend.user(profileId)["password"] as String))

    /** Taps a picker field, waits for the search dialog, filters it to [name] and taps that row. */
    private fun pick(field: EditText, name: String) {
        field.performClick()
        waitFor("the search dialog") { latestDialog()?.findViewById<View>(R.id.searchBox) != null }
        val dialog = latestDialog()!!
        dialog.findViewById<EditText>(R.id.searchBox).setText(name)
        val list = dialog.findViewById<RecyclerView>(R.id.list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it) == listOf(name) }.performClick()
        idle()
        // Tapping the row must also close the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun profileShowsTheStoredDetailsAndAnApprovedOneIsLocked() {
        // A kycStatus of 2 in prefs, set before the screen is built, puts the profile into its
        // approved, locked state.
        prefs.put("kycStatus", 2)
        val screen = profile(101)
        assertEquals("Ravi", screen.editFname.text.toString())
        assertEquals("Sharma", screen.editLname.text.toString())
        assertEquals("+919876543210", screen.editPhone.text.toString())
        assertEquals("Sharma Motors Pvt Ltd", screen.contactPCompany.text.toString())
        assertEquals("Kiran Joshi", screen.rmName.text.toString())
        assertEquals("Meera Nair", screen.chName.text.toString())
        assertEquals("12 Marine Drive, Mumbai", screen.address.text.toString())
        assertEquals("Maharashtra", screen.editState.text.toString())
        assertEquals("Mumbai", screen.editCity.text.toString())
        assertEquals("400001", screen.editPostal.text.toString())

        // In the locked state, the edit tap only shows the approval message, and the save layout
        // stays hidden.
        screen.notifyIcon.performClick()
        assertEquals("Your Profile is Approved. Please contact support.", shownMessage())
        assertEquals(View.GONE, screen.saveProLay.visibility)
        screen.imageUser.performClick()
        // The picture tap starts no picker while the profile is locked.
        assertEquals(null, shadowOf(screen).nextStartedActivityForResult)

        // Trade type can still be picked: Partnership shows partnershipLay and hides indProp.
        pick(screen.editTrade, "Partnership(Part)")
        assertEquals(View.VISIBLE, screen.partnershipLay.visibility)
        assertEquals(View.GONE, screen.indProp.visibility)
        screen.btnEditKyc.performClick()
        val kyc = startedFrom(screen)
        assertEquals(CompleteKyc::class.java.name, kyc.component!!.className)
        // In this state the KYC button opens CompleteKyc in view mode, with isView set to true.
        assertTrue(kyc.getBooleanExtra("isView", false))
    }

    @Test
    fun editedNamesAreSaved() {
        val screen = profile(105)
        screen.notifyIcon.performClick()
        // For user 105 the same tap enters edit mode, and the action bar title changes to "Edit
        // Profile".
        assertEquals("Edit Profile", screen.actionBarText.text.toString())
        screen.editFname.setText("Vikas")
        screen.editLname.setText("Rao Kumar")
        screen.contactPName.setText("Vikas Rao")
        screen.contactPNum.setText("+919800000005")
        screen.btnSavePro.performClick()
        // The first save is refused with a toast because the company field is still empty for this
        // user.
        assertEquals("Contact Person Company cannot be empty.", latestToast())

        screen.contactPCompany.setText("Rao Cars")
        // A number that is only the "+91" prefix counts as no number at all.
        screen.contactPNum.setText("+91")
        screen.btnSavePro.performClick()
        assertEquals("Please enter Contact Person Number", latestToast())
        screen.contactPNum.setText("+919800000005")
        screen.btnSavePro.performClick()
        // The save is asynchronous, so the test polls for the success toast before reading the
        // backend. The edited names and company must then be stored, and the title must return to
        // My Profile.
        waitFor("the save") { latestToast() == "Updated Successfully." }
        assertEquals("Vikas", backend.user(105)["first_name"])
        assertEquals("Rao Kumar", backend.user(105)["last_name"])
        assertEquals("Rao Cars", backend.user(105)["company_name"])
        assertEquals("My Profile", screen.actionBarText.text.toString())
        // The display name in prefs changes later, once the profile is fetched again. It is stored
        // as first and last name joined by a space.
        waitFor("the profile again") { prefs.get("name", "") == "Vikas Rao Kumar" }
        screen.btnEditKyc.performClick()
        // After the save, the KYC button opens the screen in edit mode, with isEdit set.
        assertTrue(startedFrom(screen).getBooleanExtra("isEdit", false))
    }

    @Test
    fun addressIsChangedWithTheStateAndCityPickers() {
        val screen = profile(101)
        screen.btnEditAddr.performClick()
        pick(screen.editState, "Karnataka")
        // Picking a new state clears the city, so the save is refused until a city is picked.
        assertEquals("", screen.editCity.text.toString())
        screen.btnSaveAddr.performClick()
        assertEquals("City cannot be empty.", latestToast())

        pick(screen.editCity, "Mysuru")
        screen.address.setText("5 Palace Road")
        screen.editPostal.setText("570001")
        screen.btnSaveAddr.performClick()
        waitFor("the save") { latestToast() == "Updated Successfully." }
        val user = backend.user(101)
        assertEquals(2, (user["state_id"] as Number).toInt())
        // Karnataka and Mysuru are stored as state id 2 and city id 5, the same ids that sign-up
        // stores.
        assertEquals(5, (user["city_id"] as Number).toInt())
        assertEquals("5 Palace Road", user["address"])
        assertEquals("570001", user["pin_code"])
        // A successful save hides the address save layout.
        assertEquals(View.GONE, screen.saveAddrLay.visibility)
    }

    /** Opens the password form and has the OTP sent to user 101's number; returns it. */
    private fun requestPasswordOtp(screen: UserDetailActivity): String {
        screen.btnEditPass.performClick()
        screen.sendOtpPass.performClick()
        waitFor("the OTP") { latestToast() == "Otp is sent to your mobile number." }
        // The OTP is read from the backend's record for user 101's registered number, so this
        // helper only works for that user. !! fails the test if no OTP was recorded.
        return backend.lastOtp("+919876543210")!!
    }

    @Test
    fun passwordIsChangedWithTheOtpSentToTheRegisteredNumber() {
        val screen = profile(101)
        val otp = requestPasswordOtp(screen)
        screen.editOtp.setText(otp)
        screen.editNewPass.setText("new@pass1")
        screen.editConfrmPass.setText("new@pass1")
        screen.btnChangePass.performClick()
        waitFor("the change") { latestToast() == "Updated Successfully." }
        // The stored password, once decoded, must now be the new one.
        assertEquals("new@pass1", password(101))
        assertEquals(View.GONE, screen.savePassLay.visibility)
    }

    @Test
    fun aWrongOtpOrUnequalPasswordsChangeNothing() {
        val screen = profile(101)
        val otp = requestPasswordOtp(screen)
        screen.editOtp.setText(otp)
        screen.editNewPass.setText("new@pass1")
        screen.editConfrmPass.setText("new@pass2")
        screen.btnChangePass.performClick()
        // Mismatched passwords are refused by a toast, with no wait, before the OTP is even
        // considered.
        assertEquals("Password and Confirm Password does not match.", latestToast())

        // Any code other than the real one is wrong. If the real code is "0000", "1111" is sent;
        // otherwise "0000" is sent.
        screen.editOtp.setText(if (otp == "0000") "1111" else "0000")
        screen.editConfrmPass.setText("new@pass1")
        screen.btnChangePass.performClick()
        // The test waits until no dialog is showing, which marks the refusal as handled.
        waitFor("the refusal") { latestDialog()?.isShowing != true }
        assertEquals("ravi@123", password(101))
        // The stored password is unchanged, and the password form stays open.
        assertEquals(View.VISIBLE, screen.savePassLay.visibility)
    }

    @Test
    fun aPictureFromTheGalleryIsUploaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val screen = profile(105)
        screen.imageUser.performClick()
        latestDialog()!!.findViewById<Button>(R.id.btnChooseGallery).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        // The gallery choice starts an ACTION_GET_CONTENT request for a result. Its Intent is
        // answered below.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)

        val picture = File(screen.cacheDir, "me.png")
        // ImageIO writes an 8 by 8 PNG into the cache directory, giving the result Uri a real
        // file.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor("the upload") { latestToast() == "Profile Pic Updated Successfully." }
        val stored = backend.user(105)["profile_pic"] as String
        // The profile_pic value names the upload. backend.upload resolves it to a file that must
        // match the picture byte for byte.
        assertArrayEquals(picture.readBytes(), backend.upload(stored).readBytes())
    }

    /** My Preferences, once the brands have been listed. */
    private fun preferences(): MyPreferences {
        val screen = Robolectric.buildActivity(MyPreferences::class.java,
            Intent().putExtra("title", "My Preferences")).setup().get()
        // Eight brands in the adapter mean the brand reply has arrived. The adapter count is used
        // because reading rows would need a layout first.
        waitFor("the brands") { screen.recycleBrand.adapter!!.itemCount == 8 }
        return screen
    }

    private fun chips(list: RecyclerView): List<TextView> {
        // The width is fixed at exactly 1000 so the chips wrap the same way each time. The height
        // spec 0 is UNSPECIFIED, so the list grows to its measured height and layout binds every
        // chip.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1000, list.measuredHeight)
        // Each chip row holds its label in txtFuel.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtFuel) }
    }

    /**
     * A chip counts as chosen when its label colour is opaque white, 0xFFFFFFFF. The result keeps
     * layout order, so callers sort it before comparing.
     */
    private fun chosen(list: RecyclerView) = chips(list).filter { it.currentTextColor == 0xFFFFFFFF.toInt() }.map { it.text.toString() }

    @Test
    fun chosenPreferencesAreSavedAndShownOnReopening() {
        loginAs(103)
        val screen = preferences()
        screen.findViewById<EditText>(R.id.editState).performClick()
        idle()
        // The state picker is a DialogFragment tagged "multiSelectDialog" whose dialog is an
        // androidx AlertDialog. The test reaches its list and buttons through that dialog.
        val states = (screen.supportFragmentManager.findFragmentByTag("multiSelectDialog") as DialogFragment).dialog as AlertDialog
        // Positions 0 and 2 are checked, then confirmed with the positive button. The field shows
        // the two names joined by a comma and a space.
        for (i in listOf(0, 2)) states.listView.performItemClick(null, i, i.toLong())
        states.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Maharashtra, Delhi", screen.findViewById<EditText>(R.id.editState).text.toString())

        // Chips are matched by label, and the tap goes to the chip's parent row. The last label is
        // tapped twice, so its second tap deselects it and only the first two stay chosen.
        for (brand in listOf("Honda", "Kia", "Tata", "Tata")) chips(screen.recycleBrand).single { it.text == brand }.let { it.parent as View }.performClick()
        chips(screen.recycleCarSeg).single { it.text == "Luxury Cars" }.let { it.parent as View }.performClick()
        assertEquals(listOf("Honda", "Kia"), chosen(screen.recycleBrand).sorted())
        // The seekbar's start values are set and apply() pushes them to its listener. The listener
        // writes the range in Indian digit grouping, so 305000 shows as ₹3,05,000.
        screen.priceSeekbar.setMinStartValue(305000f).setMaxStartValue(1205000f).apply()
        assertEquals("₹3,05,000 - ₹12,05,000", screen.priceValue.text.toString())
        screen.btnSavePref.performClick()
        // The screen finishes once the save reply is handled, so isFinishing is what the test
        // waits on.
        waitFor("the save") { screen.isFinishing }
        assertEquals("Preferences Saved Successfully", latestToast())
        val user = backend.user(103)
        // Saved lists are ids joined by "^ ". The two checked states become "1^ 3", the two brands
        // "3^ 7", and the one segment "1".
        assertEquals("1^ 3", user["preferred_states_buy"])
        assertEquals("3^ 7", user["car_brands"])
        assertEquals("1", user["preferred_car_segment"])

        // A second screen for the same user must read the saved values back once its own reply
        // arrives.
        val again = preferences()
        waitFor("the saved preferences") { again.findViewById<EditText>(R.id.editState).text.isNotEmpty() }
        assertEquals("Maharashtra, Delhi", again.findViewById<EditText>(R.id.editState).text.toString())
        assertEquals(listOf("Honda", "Kia"), chosen(again.recycleBrand).sorted())
        assertEquals(listOf("Luxury Cars"), chosen(again.recycleCarSeg))
        assertEquals("₹3,05,000 - ₹12,05,000", again.priceValue.text.toString())
    }

    @Test
    fun brandsSavedWithoutASegmentAreShownAndKeptOnSaving() {
        loginAs(106)
        val screen = preferences()
        // User 106 has a state and brands saved but no segment, and the screen must show exactly
        // that.
        waitFor("the saved preferences") { screen.findViewById<EditText>(R.id.editState).text.isNotEmpty() }
        assertEquals("Tamil Nadu", screen.findViewById<EditText>(R.id.editState).text.toString())
        assertEquals(listOf("Kia", "Toyota"), chosen(screen.recycleBrand).sorted())
        assertEquals(listOf<String>(), chosen(screen.recycleCarSeg))
        screen.btnSavePref.performClick()
        waitFor("the save") { screen.isFinishing }
        // Saving with no changes keeps the stored brand ids "6^ 7".
        assertEquals("6^ 7", backend.user(106)["car_brands"])
    }
}
