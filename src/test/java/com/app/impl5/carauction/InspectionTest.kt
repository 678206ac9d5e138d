/*
 * Tests the inspection hub and the basic info, documents, highlight ratings and car photo screens,
 * plus view mode reached from car detail and Parcel round trips of the inspection beans.
 * InspectionSteps, the abstract base that both inspection test classes extend, holds the shared
 * steps. It logs in as the inspector with camera and storage permissions, and builds the hub for a
 * car and waits for its details. It opens a section from a parcelled copy of the intent the hub
 * started, waits until a checklist's rows are laid out, ticks options in the choice dialog, and
 * answers the image chooser with a generated PNG.
 */
package com.app.impl5.carauction

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.app.impl5.carauction.data.model.carInspectDetailModel.InspecDetailBean
import com.app.impl5.carauction.data.model.customPojo.DetailPojo
import com.app.impl5.carauction.data.model.customPojo.ListData
import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.activity.ImageScrollActivity
import com.app.impl5.carauction.view.activity.carInspection.BasicInfo
import com.app.impl5.carauction.view.activity.carInspection.CarImgInspection
import com.app.impl5.carauction.view.activity.carInspection.CarInspection
import com.app.impl5.carauction.view.activity.carInspection.DocInspection
import com.app.impl5.carauction.view.activity.carInspection.HighlightInspec
import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.io.File

/** Car inspection: the hub, basic information, documents, ratings, car photos and view mode. */
class InspectionTest : InspectionSteps() {

    @Test
    fun basicInfoFilledFromTheHubShowsOnReopen() {
        // The basic info form opens from the hub with the car's details already in the intent.
        val form = open<BasicInfo>(hub(32), R.id.addBasic)
        // Fields are filled only after the car's basic information has arrived, shown by the make
        // being filled.
        waitFor("the car's basic information") { form.text(R.id.editMake).isNotEmpty() }
        form.view<EditText>(R.id.editMileage).setText("17")
        form.view<EditText>(R.id.editVin).setText("MA5FJ9999X")
        form.view<EditText>(R.id.editKmDriven).setText("41000")
        // Tapping the RC expiry field shows a DatePickerDialog, which is then the latest dialog.
        form.view<View>(R.id.editRcExp).performClick()
        (latestDialog() as DatePickerDialog).apply {
            // DatePicker months are zero-based, so month 4 is May and the field later reads
            // 2031-05-20.
            updateDate(2031, 4, 20)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        form.view<View>(R.id.imgDropdown).performClick(); choose("Key")
        // Fuel allows two ticks, which become two tags in the order chosen.
        form.view<View>(R.id.imgDropdown_fuel).performClick(); choose("Petrol", "CNG")
        form.view<View>(R.id.imgDropdown_body).performClick(); choose("Compact SUV")
        form.view<View>(R.id.imgDropdown_trans).performClick(); choose("Mannual")
        form.view<View>(R.id.imgDropdown_Vehicle_cat).performClick(); choose("Private Vehicle")
        form.view<View>(R.id.btnDone).performClick()
        // The screen finishes only after the save has gone through, so the reopen below reads
        // stored data.
        waitFor("the save") { form.isFinishing }

        // The reopened form reuses the first form's intent, so it loads the same car.
        val again = Robolectric.buildActivity(BasicInfo::class.java, form.intent).setup().get()
        waitFor("the saved information") { again.text(R.id.editMileage) == "17" }
        assertEquals(listOf("MA5FJ9999X", "41000", "2031-05-20"),
            listOf(again.text(R.id.editVin), again.text(R.id.editKmDriven), again.text(R.id.editRcExp)))
        // Each dropdown's choice must come back as the tags of its own TagContainerLayout.
        assertEquals(listOf(listOf("Key"), listOf("Petrol", "CNG"), listOf("Compact SUV"), listOf("Mannual"), listOf("Private Vehicle")),
            listOf(R.id.tagView_key, R.id.tagView_Fuel, R.id.tagView_Body, R.id.tagView_trans, R.id.tagView_Vehicle_cat)
                .map { again.view<TagContainerLayout>(it).tags })
    }

    @Test
    fun aCrossedTagIsLeftOutOfTheSaveAndSeveralChosenOnesShowOnReopen() {
        val form = open<BasicInfo>(hub(32), R.id.addBasic)
        waitFor("the car's basic information") { form.text(R.id.editMake).isNotEmpty() }
        // Two tags each for fuel and body before one of them is crossed out.
        form.view<View>(R.id.imgDropdown_fuel).performClick(); choose("Petrol", "CNG")
        form.view<View>(R.id.imgDropdown_body).performClick(); choose("Compact SUV", "Sedan")
        (form.view<TagContainerLayout>(R.id.tagView_Fuel).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        form.view<View>(R.id.btnDone).performClick()
        waitFor("the save") { form.isFinishing }

        val again = Robolectric.buildActivity(BasicInfo::class.java, form.intent).setup().get()
        waitFor("the saved information") { again.view<TagContainerLayout>(R.id.tagView_Body).tags.isNotEmpty() }
        // Only CNG survives for fuel, while both body choices come back.
        assertEquals(listOf(listOf("CNG"), listOf("Compact SUV", "Sedan")),
            listOf(R.id.tagView_Fuel, R.id.tagView_Body).map { again.view<TagContainerLayout>(it).tags })
    }

    @Test
    fun documentsChosenWithAPhotoComeBackInTheHubsDetails() {
        val docs = open<DocInspection>(hub(32), R.id.addDoc)
        val rows = rowsOf(docs.view(R.id.recycleDocXml))
        // A new inspection hides the embossing and engine number rows (sent blank).
        assertEquals(22, rows.size)
        // The first shown row is checked by title before its choice is set.
        assertEquals("CNG/LPG Fitment", rows[0].text(R.id.txtSelect))
        rows[0].view<View>(R.id.imgDropdown).performClick(); choose("Company Fitted")
        rows[0].view<EditText>(R.id.editDetails).setText("Kit by the maker")
        // The photo is picked while the chooser from this row's upload button is showing.
        rows[0].view<View>(R.id.btnUploadDoc).performClick(); pickPhoto(docs, photo("cng.png"))
        // Index 21 is the last of the 22 shown rows.
        assertEquals("Colour", rows[21].text(R.id.txtSelect))
        rows[21].view<View>(R.id.imgDropdown).performClick(); choose("Same as RC")
        rows[21].view<EditText>(R.id.editDetails).setText("Pearl white")
        docs.view<View>(R.id.btnDone).performClick()
        waitFor("the save") { docs.isFinishing }

        // car_detail_id, detail_1 .. detail_25, status
        val saved = hub(32).mdocumentList[0].list
        // 27 = car_detail_id + 25 details + status.
        assertEquals(27, saved.size)
        // The first shown row is stored at index 2 (detail_2), and "Company Fitted" is stored as
        // select_id 2.
        assertEquals(listOf("2", "Kit by the maker"), listOf(saved[2].select_id, saved[2].detail))
        assertTrue(saved[2].pic.startsWith("car32_document_2"))
        // The last shown row lands at index 25, and "Same as RC" is stored as 1.
        assertEquals(listOf("1", "Pearl white"), listOf(saved[25].select_id, saved[25].detail))
        // Indexes 1, 21 and 24 stay blank.
        assertEquals(listOf("", "", ""), listOf(saved[1].select_id, saved[21].detail, saved[24].select_id))
        // The final entry carries the section status, which is pending after this save.
        assertEquals(getString(R.string.insp_pending), saved[26].st)
    }

    @Test
    fun ratingsSavedShowOnReopen() {
        val ratings = open<HighlightInspec>(hub(32), R.id.addHighlight)
        // The ratings are set only after the adapter is attached, which happens once the car's
        // highlights have arrived.
        waitFor("the car's highlights") { ratings.view<RecyclerView>(R.id.highlightRecycle).adapter != null }
        val bars = listOf(R.id.exteriorTyre, R.id.engin, R.id.ac, R.id.electrical, R.id.ssb)
        // Each bar is paired with its own star value in order.
        bars.zip(listOf(4f, 3f, 5f, 2f, 1f)).forEach { (bar, stars) -> ratings.view<RatingBar>(bar).rating = stars }
        ratings.view<View>(R.id.btnDone).performClick()
        waitFor("the save") { ratings.isFinishing }

        val again = Robolectric.buildActivity(HighlightInspec::class.java, ratings.intent).setup().get()
        // Reading is done only after carHighlights has loaded, so the bars already show the stored
        // values.
        waitFor("the saved ratings") { again.carHighlights.isNotEmpty() }
        assertEquals(listOf(4f, 3f, 5f, 2f, 1f), bars.map { again.view<RatingBar>(it).rating })
    }

    @Test
    fun fourPickedCarPhotosAreSaved() {
        val photos = open<CarImgInspection>(hub(32), R.id.addCarImg)
        // Car 32 already has four photo entries when the screen opens.
        waitFor("the car's photos") { photos.checkImgList.size == 4 }
        for ((slot, name) in listOf(R.id.img1 to "front", R.id.img5 to "rear", R.id.img6 to "dash", R.id.img7 to "boot")) {
            photos.view<View>(slot).performClick()
            pickPhoto(photos, photo("$name.png"))
        }
        photos.view<View>(R.id.btnDone).performClick()
        waitFor("the save") { photos.isFinishing }
        val car = backend.car(32)!!
        // Each replaced slot n gets an uploaded name starting with car32_pic<n>_.
        assertTrue(listOf(1, 5, 6, 7).all { car["pic_$it"].toString().startsWith("car32_pic${it}_") })
        // Slot 2 was never picked, so it keeps its seeded name.
        assertEquals("seed_car32_2.png", car["pic_2"])
    }

    @Test
    fun carPhotosBelowFourAreRefusedWhenASlotIsPickedAgainAndAViewOpensTheTappedOne() {
        // The new car has photos only in slots 2 and 3.
        val carId = carWithTwoPhotos()
        asInspector()
        val photos = Robolectric.buildActivity(CarImgInspection::class.java,
            Intent(app, CarImgInspection::class.java).putExtra("id", "$carId")).setup().get()
        // The screen is ready when its two saved photos are listed.
        waitFor("the car's photos") { photos.checkImgList.size == 2 }
        // Three slots filled, then the same empty slot and a slot with a saved photo picked again.
        for ((slot, name) in listOf(R.id.img1 to "left", R.id.img1 to "right", R.id.img2 to "front")) {
            // After each pick the filled count stays at 3: slot 1 is added, then replaced, then
            // slot 2 is replaced. So each Done press stays below 4.
            photos.view<View>(slot).performClick(); pickPhoto(photos, photo("$name.png"))
            // Toasts are cleared so the check reads the toast from this Done press.
            ShadowToast.reset()
            photos.view<View>(R.id.btnDone).performClick()
            assertEquals("Minimum 4 images required.", latestToast())
        }
        // The refusals happen in the app, and no UpdateCarPics request reaches the backend.
        assertEquals(0, handled("UpdateCarPics"))

        // Viewed, the empty slots are hidden and the third slot is the second photo shown.
        val view = Robolectric.buildActivity(CarImgInspection::class.java,
            Intent(app, CarImgInspection::class.java).putExtra("id", "$carId").putExtra("isView", true)).setup().get()
        // In view mode only the two saved photos are listed.
        waitFor("the saved photos") { view.imageList.size == 2 }
        view.view<View>(R.id.img3).performClick()
        // The position extra is the index among the shown photos, so slot 3 gives 1.
        assertEquals(1, startedFrom(view).getIntExtra("position", -1))
    }

    @Test
    fun viewModeFromCarDetailShowsEverySavedSectionReadOnly() {
        // The car is viewed as user 101, not the inspector.
        loginAs(101)
        val detail = Robolectric.buildActivity(CarDetail::class.java, Intent(app, CarDetail::class.java)
            .putExtra("id", "1").putExtra("title", "Car Detail")).setup().get()
        // The button is tapped only once the car has loaded, shown by the variant being filled.
        waitFor("the car") { detail.varient.isNotEmpty() }
        detail.view<View>(R.id.inspecBtn).performClick()
        val start = startedFrom(detail)
        // CarDetail must start the hub in view mode.
        assertTrue(start.getBooleanExtra("isView", false))
        val hub = Robolectric.buildActivity(CarInspection::class.java, start).setup().get()
        waitFor("the hub's inspection details") { hub.mdocumentList.isNotEmpty() }

        // The triple holds the list, its row count in view mode and the first row's details.
        // Documents show 24 rows here, against 22 for a new inspection.
        val sections = mapOf(R.id.addDoc to Triple(R.id.recycleDocXml, 24, "MA3FJEB1S00123456 clear"),
            R.id.addExt to Triple(R.id.recycleExtFrontXml, 25, "No damage"),
            R.id.addExtOth to Triple(R.id.recycleExtOtherXml, 22, "No damage"),
            R.id.addTyre to Triple(R.id.recycleTyreXml, 13, "70% tread"),
            R.id.addEngine to Triple(R.id.recycleEnginXml, 15, "Checked"),
            R.id.addElec to Triple(R.id.recycleInteriorXml, 39, "Checked"),
            R.id.addAirCond to Triple(R.id.recycleAcXml, 6, "Checked"),
            R.id.addSteer to Triple(R.id.recycleSsbXml, 7, "Checked"))
        for ((button, shown) in sections) {
            val screen = open<Activity>(hub, button)
            val rows = rowsOf(screen.view(shown.first))
            assertEquals(shown.second, rows.size)
            assertEquals(shown.third, rows[0].text(R.id.editDetails))
            // View mode disables every details field.
            assertTrue(rows.none { it.view<EditText>(R.id.editDetails).isEnabled })
            // View mode hides the Done button.
            assertEquals(View.GONE, screen.view<View>(R.id.btnDone).visibility)
        }
        val front = open<Activity>(hub, R.id.addExt)
        val bumper = rowsOf(front.view(R.id.recycleExtFrontXml))[1]
        // The second exterior front row shows its saved tag, and its document view is visible.
        assertEquals(listOf("Scratch"), bumper.view<TagContainerLayout>(R.id.tagView).tags)
        assertEquals(View.VISIBLE, bumper.view<View>(R.id.kycDoc).visibility)

        val ratings = open<HighlightInspec>(hub, R.id.addHighlight)
        waitFor("the ratings") { ratings.carHighlights.isNotEmpty() }
        // Each bar must be disabled and show its saved rating.
        assertEquals(listOf(4f, 4f, 5f, 4f, 3f), listOf(R.id.exteriorTyre, R.id.engin, R.id.ac, R.id.electrical, R.id.ssb)
            .map { ratings.view<RatingBar>(it).also { bar -> assertFalse(bar.isEnabled) }.rating })

        val basic = open<BasicInfo>(hub, R.id.addBasic)
        // The hub's view mode carries into basic info, which shows the saved VIN.
        waitFor("the basic information") { basic.text(R.id.editVin) == "MA1FJ123401X" }
        assertFalse(basic.view<EditText>(R.id.editMileage).isEnabled)
        assertEquals(View.GONE, basic.view<View>(R.id.btnDone).visibility)

        open<Activity>(hub, R.id.addEngineSound)
        // The seeded car has no engine video, so the screen reports it with a toast.
        waitFor("the video check") { latestToast() == "No Video Found" }

        val photos = open<CarImgInspection>(hub, R.id.addCarImg)
        waitFor("the photos") { photos.imageList.size == 4 }
        // The photo upload controls are hidden in view mode.
        assertEquals(View.GONE, photos.view<View>(R.id.subLay).visibility)
        photos.view<View>(R.id.img2).performClick()
        val viewer = startedFrom(photos)
        assertEquals(ImageScrollActivity::class.java.name, viewer.component!!.className)
        assertEquals(1, viewer.getIntExtra("position", -1))
        // The viewer gets the tapped index and every shown photo joined with commas.
        assertEquals(photos.imageList.joinToString(","), viewer.getStringExtra("image_list"))
    }

    @Test
    fun inspectionDetailsKeepEverySectionThroughAParcel() {
        // The raw endpoint is fetched directly so the bean is parsed just as Gson reads it.
        val reply = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "GetInspectionDetails?car_id=1").build())
            .execute().use { it.body()!!.string() }
        val details = Gson().fromJson(reply, InspecDetailBean::class.java)
        assertTrue(details.documentList.isNotEmpty() && details.carTyres.isNotEmpty())
        // So does a section as the hub holds it, with its rows.
        val section = DetailPojo().apply { id = "11"; list.add(ListData().apply { name = "VIN"; detail = "clear" }) }
        // Each bean is rebuilt through its own CREATOR and compared as Gson JSON with the
        // original, so every field must survive the parcel.
        for ((bean, creator) in listOf(details to InspecDetailBean.CREATOR, section to DetailPojo.CREATOR)) {
            val parcel = Parcel.obtain()
            bean.writeToParcel(parcel, 0)
            // The parcel is rewound so reading starts at the written data.
            parcel.setDataPosition(0)
            assertEquals(Gson().toJson(bean), Gson().toJson(creator.createFromParcel(parcel)))
        }
    }

    /** A car uploaded with photos in the second and third slots, as the seller's upload form sends it. */
    private fun carWithTwoPhotos(): Int {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The form fields are those the seller's upload form sends.
        mapOf("profile_id" to "101", "car_brand" to "7", "model" to "17", "variant" to "49", "state" to "1",
            "registeration_no" to "MH43ZZ0042", "regitration_date" to "2020", "sale_by" to "2", "expected_price" to "500000")
            .forEach { (name, value) -> form.addFormDataPart(name, value) }
        // Only the pic2 and pic3 parts are sent, leaving slots 1 and 4 empty.
        for (i in 2..3) form.addFormDataPart("pic$i", "side$i.png", RequestBody.create(MediaType.parse("image/png"), photo("side$i.png")))
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "UploadCarDetail").post(form.build()).build()).execute().close()
        // Finds the new car's id by registration number among ids 45 to 60. first throws if none
        // of them matches.
        return (45..60).first { backend.car(it)?.get("registration_no") == "MH43ZZ0042" }
    }
}

/** Steps the inspection tests share: the hub, its screens, option dialogs and photo picks. */
abstract class InspectionSteps : BackendTest() {

    protected val app get() = RuntimeEnvironment.getApplication()

    protected fun getString(id: Int): String = app.getString(id)

    protected inline fun <reified T : View> Activity.view(id: Int): T = findViewById(id)

    protected inline fun <reified T : View> View.view(id: Int): T = findViewById(id)

    protected fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    protected fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The hub as My Cars opens it for the inspector (id, fmv, varient), once its details came. */
    protected fun hub(carId: Int): CarInspection {
        // The login comes before the activity is built, so the hub loads as the inspector.
        asInspector()
        val intent = Intent(app, CarInspection::class.java)
            .putExtra("id", "$carId").putExtra("fmv", "450000").putExtra("varient", "HTE")
        val hub = Robolectric.buildActivity(CarInspection::class.java, intent).setup().get()
        // The hub counts as ready once mdocumentList is filled from its inspection details.
        waitFor("the hub's inspection details") { hub.mdocumentList.isNotEmpty() }
        return hub
    }

    /** Logged in as the inspector, who has let the app use the camera and the pictures. */
    protected fun asInspector() {
        loginAs(104)
        // Granting the permissions up front lets the camera and gallery steps run without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Taps a button of [from] and starts the screen it opens with its own copy of the extras, as
     * Android hands them over (parcelled), so the screen can't change the lists [from] holds.
     */
    protected fun <T : Activity> open(from: Activity, button: Int): T {
        // The click must start an activity, which startedFrom then reads back.
        from.findViewById<View>(button).performClick()
        val parcel = Parcel.obtain()
        startedFrom(from).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The extras class loader lets the app's parcelable lists in the extras be read back.
        val next = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(app.classLoader) }
        parcel.recycle()
        // The class comes from the intent's component, and a mismatched T only fails where the
        // caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<T>, next).setup().get()
    }

    /** The rows of a section's list, once its checklist has come and every row is laid out. */
    protected fun rowsOf(list: RecyclerView): List<View> {
        // Rows are read only once the adapter has items and each item has a laid-out child.
        // Otherwise a view holder below could be null.
        waitFor("the checklist rows") { (list.adapter?.itemCount ?: 0) > 0 && list.childCount == list.adapter!!.itemCount }
        // Views are taken by adapter position, so the list is in row order.
        return (0 until list.childCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Ticks [titles] in the option dialog just shown and presses Done. */
    protected fun choose(vararg titles: String) {
        idle()
        // The option dialog must already be showing, or the !! throws.
        val dialog = latestDialog()!!
        val list = dialog.findViewById<RecyclerView>(R.id.list)
        for (title in titles) {
            (0 until list.childCount).map { list.getChildAt(it).findViewById<RadioButton>(R.id.radioButton) }
                .first { it.text.toString() == title }.performClick()
            // Each tick is allowed to settle before the next title is matched.
            idle()
        }
        dialog.findViewById<View>(R.id.done_btn).performClick()
        idle()
    }

    /** A small PNG in the app's cache. */
    protected fun photo(name: String): File = File(app.cacheDir, name).apply {
        // The file is overwritten on each call with an 8×8 bitmap compressed as PNG.
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Answers the image chooser [activity] just showed with a gallery pick of [file]. */
    protected fun pickPhoto(activity: Activity, file: File) {
        idle()
        // The chooser dialog must be the latest dialog when its gallery button is pressed.
        latestDialog()!!.findViewById<Button>(R.id.btnChooseGallery).performClick()
        // The file URI is returned as the gallery result of the intent the chooser started.
        shadowOf(activity).receiveResult(startedFrom(activity), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }
}
