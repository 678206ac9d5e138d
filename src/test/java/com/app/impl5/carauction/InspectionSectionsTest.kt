/*
 * Runs the car inspection section screens from start to finish under Robolectric, against the test
 * backend. Each test opens the hub for car 32 and opens a section from one of the hub's buttons.
 * It then fills rows through the option dialog and the photo chooser, presses Done and waits for
 * the screen to finish. Finally it checks what the backend stored or what the hub reads back. The
 * engine sound tests pass a generated file through FileProvider and the shadow metadata retriever,
 * so the screen sees a chosen size and duration. The last test counts the AC asset's entries
 * directly to check the list the XML screen builds.
 */
package com.app.impl5.carauction

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView

import androidx.core.content.FileProvider

import co.lujun.androidtagview.TagContainerLayout

import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.view.activity.carInspection.AirConditionIspec
import com.app.impl5.carauction.view.activity.carInspection.EnginSoundInspection
import com.app.impl5.carauction.view.activity.carInspection.ExteriorFrontInspec
import com.app.impl5.carauction.view.activity.carInspection.TyreInspec
import com.app.impl5.carauction.view.activity.carXmlInspection.AcXmlInspection

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

import java.io.File

/** Car inspection: the row sections, tyres, the engine sound video and the AC XML checklist. */
class InspectionSectionsTest : InspectionSteps() {

    @Test
    fun airConditioningRowsAreSavedOnceEachAsChosen() {
        // The hub and the section are opened fresh, so the rows start blank before being filled in
        // this order.
        val ac = open<AirConditionIspec>(hub(32), R.id.addAirCond)
        val rows = rowsOf(ac.view(R.id.recycleAcXml))
        assertEquals(6, rows.size)
        // Row 0 gets a choice and details but no photo, row 1 gets details and a photo but no
        // choice, and row 2 gets only a choice.
        rows[0].view<View>(R.id.imgDropdown).performClick(); choose("Not Working")
        rows[0].view<EditText>(R.id.editDetails).setText("Gas low")
        rows[2].view<View>(R.id.imgDropdown).performClick(); choose("Working")
        rows[1].view<EditText>(R.id.editDetails).setText("Warm in a minute")
        rows[1].view<View>(R.id.btnUploadDoc).performClick(); pickPhoto(ac, photo("heater.png"))
        ac.view<View>(R.id.btnDone).performClick()
        waitFor("the save") { ac.isFinishing }

        // GetInspectionDetails as the hub reads it: car_detail_id, then one entry per row.
        val saved = hub(32).mcarAirCondition[0].list.drop(1)
        // Only the first three underscore-separated parts of each photo name are compared, so the
        // rest of the generated name does not matter. Row 1's photo shows as car32_ac_2, which is
        // the row's 1-based number. "Not Working" is stored as select_id 2 and "Working" as 1.
        assertEquals(listOf("2|Gas low|", "|Warm in a minute|car32_ac_2", "1||", "||", "||", "||"),
            saved.map { "${it.select_id}|${it.detail}|${it.pic.split("_").take(3).joinToString("_")}" })
    }

    @Test
    fun everySectionOpensBlankForACarWithNothingSaved() {
        val hub = hub(32)
        // Maps each hub button to its section's list and the number of rows a car with nothing
        // saved shows.
        val sections = mapOf(R.id.addDoc to (R.id.recycleDocXml to 22), R.id.addExt to (R.id.recycleExtFrontXml to 25),
            R.id.addExtOth to (R.id.recycleExtOtherXml to 22), R.id.addTyre to (R.id.recycleTyreXml to 13),
            R.id.addEngine to (R.id.recycleEnginXml to 15), R.id.addElec to (R.id.recycleInteriorXml to 39),
            R.id.addAirCond to (R.id.recycleAcXml to 6), R.id.addSteer to (R.id.recycleSsbXml to 7))
        for ((button, list) in sections) {
            // Each section is opened from the same hub instance, one after another.
            val rows = rowsOf(open<Activity>(hub, button).view(list.first))
            assertEquals(list.second, rows.size)
            // Every row must start with empty details that can still be edited.
            assertTrue(rows.all { it.text(R.id.editDetails).isEmpty() && it.view<View>(R.id.editDetails).isEnabled })
        }
    }

    @Test
    fun exteriorFrontLastRowKeepsItsPlacePastTheFieldTheFormSkips() {
        val front = open<ExteriorFrontInspec>(hub(32), R.id.addExt)
        val rows = rowsOf(front.view(R.id.recycleExtFrontXml))
        // The last row of the exterior front list is checked by its title before it is changed.
        assertEquals("Lower Cross Member", rows.last().text(R.id.txtSelect))
        rows.last().view<View>(R.id.imgDropdown).performClick(); choose("Dent")
        front.view<View>(R.id.btnDone).performClick()
        waitFor("the save") { front.isFinishing }
        val saved = backend.inspection(32, "exterior_front")!!
        // The last row's choice is stored under detail_26 (the leading 3 before the separators),
        // while detail_25 holds no selection.
        assertEquals(listOf("@!#@!#", "3@!#@!#"), listOf(saved["detail_25"], saved["detail_26"]))

        val again = open<ExteriorFrontInspec>(hub(32), R.id.addExt)
        // Reopening the section must bring the saved choice back as the last row's only tag.
        assertEquals(listOf("Dent"), rowsOf(again.view(R.id.recycleExtFrontXml)).last().view<TagContainerLayout>(R.id.tagView).tags)
    }

    @Test
    fun tyreDetailsAndPhotoAreSaved() {
        val tyres = open<TyreInspec>(hub(32), R.id.addTyre)
        val rows = rowsOf(tyres.view(R.id.recycleTyreXml))
        assertEquals(13, rows.size)
        rows[0].view<EditText>(R.id.editDetails).setText("65% tread")
        // Index 12 is the thirteenth row, which is stored as detail_13.
        rows[12].view<EditText>(R.id.editDetails).setText("2022")
        rows[3].view<View>(R.id.btnUploadDoc).performClick(); pickPhoto(tyres, photo("tyre.png"))
        tyres.view<View>(R.id.btnDone).performClick()
        waitFor("the save") { tyres.isFinishing }
        val saved = backend.inspection(32, "tyres")!!
        // The stored tyre section has one entry per row, including rows left blank.
        assertEquals(13, saved.size)
        assertEquals(listOf("@!#65% tread@!#", "@!#2022@!#"), listOf(saved["detail_1"], saved["detail_13"]))
        // Row index 3 is stored as detail_4, and its photo name starts with car32_tyres_4_.
        assertTrue(saved["detail_4"].toString().startsWith("@!#@!#car32_tyres_4_"))
    }

    @Test
    fun engineSoundVideoIsCompressedUploadedAndPlaysInViewMode() {
        val sound = open<EnginSoundInspection>(hub(32), R.id.addEngineSound)
        // A 3 MiB file lasting 6000 ms stays under the 10-second limit that the next test crosses.
        pickVideo(sound, 3 * 1024 * 1024, 6000)
        // The compressed file is ready only once videoFile gets a path, and Done is checked only
        // after that.
        waitFor("the compressed video") { sound.videoFile.path.isNotBlank() }
        assertTrue(sound.view<View>(R.id.btnDone).isEnabled)
        sound.view<View>(R.id.btnDone).performClick()
        waitFor("the upload") { sound.isFinishing }
        val name = backend.inspection(32, "other")!!["engine_sound_video"].toString()
        // The stored upload must be exactly 3 × 1024 × 1024 = 3,145,728 bytes, the size of the
        // picked file.
        assertEquals(3L * 1024 * 1024, backend.upload(name).length())

        // The same extras plus isView=true reopen the screen read-only for the saved video.
        val view = Robolectric.buildActivity(EnginSoundInspection::class.java, Intent(sound.intent).putExtra("isView", true)).setup().get()
        val player = view.view<VideoView>(R.id.videoView)
        // The player is pointed at the saved name passed through Util.setImagePath.
        waitFor("the saved video") { shadowOf(player).videoPath == Util.setImagePath(name) }
        assertTrue(player.isPlaying)
        assertEquals(name, view.text(R.id.editFile))
    }

    @Test
    fun engineSoundRefusesALongVideoAndASaveWithout() {
        val sound = open<EnginSoundInspection>(hub(32), R.id.addEngineSound)
        // A 12000 ms clip is over the limit, and its 1024 bytes are irrelevant to the refusal.
        pickVideo(sound, 1024, 12000)
        waitFor("the refusal") { latestDialog()?.findViewById<TextView>(R.id.txtDialogMsg)?.text?.contains("10 seconds") == true }
        sound.view<View>(R.id.btnDone).performClick()
        // Without an accepted video, Done brings the server's message as a toast and the screen
        // stays open.
        waitFor("the server's refusal") { latestToast() == "Choose the engine sound video first." }
        assertFalse(sound.isFinishing)
    }

    @Test
    fun acXmlInspectionListsTheRowsOfItsAsset() {
        val screen = Robolectric.buildActivity(AcXmlInspection::class.java).setup().get()
        val asset = app.assets.open("ac.xml").reader().readText()
        // The screen must hold one entry per detail element in the asset.
        assertEquals(Regex("<detail>").findAll(asset).count(), screen.acList.size)
        assertEquals(listOf("1", "AC cooling", "true"), screen.acList.first().let { listOf(it.id, it.heading, it.pic) })
        assertEquals("AC vents", screen.acList.last().heading)
    }

    /** Picks a video of [bytes] bytes lasting [millis] ms from the gallery the screen opens. */
    private fun pickVideo(screen: Activity, bytes: Int, millis: Int) {
        // Pending work is allowed to settle before the upload button is tapped.
        idle()
        screen.findViewById<View>(R.id.btnUploadDoc).performClick()
        val pick = startedFrom(screen)
        // The bytes count up and wrap through toByte, giving non-empty content of the requested
        // size.
        val video = File(app.filesDir, "engine.mp4").apply { writeBytes(ByteArray(bytes) { it.toByte() }) }
        // FileProvider keeps the folders of the first test's app in a static cache: start afresh.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The content URI uses the app's own provider authority, as a gallery pick would.
        val uri: Uri = FileProvider.getUriForFile(app, getString(R.string.file_provider_authority), video)
        // Registering a duration for this data source makes the shadow retriever report millis for
        // the picked URI.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, uri),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "$millis")
        // The URI is returned as the result of the picker intent the button started.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }
}
