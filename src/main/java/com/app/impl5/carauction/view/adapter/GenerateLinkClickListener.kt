/*
 * Shows a popup menu under the row's generateLink view and, depending on the chosen entry, shares
 * or opens a web link built from the row item's encrypt value. Share sends a plain-text
 * ACTION_SEND intent through a chooser. Open sends an ACTION_VIEW intent through a browser
 * chooser. The untyped data is cast to OngoingOkshan only when an entry is picked.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.PopupMenu

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.myCarModel.OngoingOkshan

/**
 * The adapter supplies the context and the holder supplies the anchor view; data stays untyped
 * until a menu entry is chosen.
 */
internal class GenerateLinkClickListener(
    private val adapter: MyCarInspecAdapter<*>,
    private val holder: MyCarInspecAdapter<*>.ViewHolder,
    private val data: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        val popup = PopupMenu(adapter.context, holder.generateLink)
        val inflater = popup.getMenuInflater()
        inflater.inflate(R.menu.popup_menu, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Any exception in this branch, including a failed cast of data, is caught and
                // only printed.
                R.id.share -> try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    val shareSub = "Carbid"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                    val shareBody = "https://carbid.example/carbid/#/" + (data as OngoingOkshan).encrypt
                    // trimIndent runs on the text after interpolation, so the embedded line breaks
                    // count as lines; with uniqueId 42 the text holds "Carbid link for Car 42.", a
                    // blank line, then the link.
                    val   message="""
                                ${"\nCarbid link for Car " + data.uniqueId + ".\n\n"}$shareBody
                                """.trimIndent()
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message)
                    adapter.context.startActivity(Intent.createChooser(shareIntent, "choose one"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                R.id.open -> {
                    var intent1 = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://carbid.example/carbid/#/"
                                    + (data as OngoingOkshan).encrypt
                        )
                    )
                    // The chooser is built first, but it is started only if some activity resolves
                    // intent1; otherwise tapping Open does nothing visible.
                    val intentChooser = Intent.createChooser(intent1, "Select a browser")

                    // Attempt to start an activity that can handle the Intent
                    if (intent1.resolveActivity(adapter.context.packageManager) != null) {
                        adapter.context.startActivity(intentChooser)
                    }

                }

            }
            // Every entry, including ids not handled above, is reported as consumed.
            true
        }
        popup.show()
    }
}
