/*
 * Shows one row per DetailNoSelect for a tyre inspection screen. On each bind it copies that row's
 * saved values from docList into the item, then shows the details field and the upload controls
 * according to the item's "true" flags. When the host is TyreInspec, three collections are kept in
 * step by row position: list, docList and the activity's selectedDataList. Typed text and search
 * dialog picks write into all three. In view mode the inputs are disabled, and a saved picture is
 * loaded with Glide and opens ImageScrollActivity when tapped.
 */
package com.app.impl5.carauction.view.adapter.xmlAdapters

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.customPojo.ListData
import com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel.AcOption
import com.app.impl5.carauction.data.model.jsonInspecModel.jsonInspecNoSelect.DetailNoSelect
import com.app.impl5.carauction.data.model.saveDataModel.SaveAcXml
import com.app.impl5.carauction.search_dialog.OnSearchItemSelected
import com.app.impl5.carauction.search_dialog.SearchListItem
import com.app.impl5.carauction.search_dialog.SearchableDialog
import com.app.impl5.carauction.view.activity.ImageScrollActivity
import com.app.impl5.carauction.view.activity.carInspection.TyreInspec
import com.bumptech.glide.Glide
import com.nostra13.universalimageloader.core.ImageLoader

import java.io.File

/**
 * The context must be an Activity, since binding casts it to Activity. Row syncing, uploads and
 * the search dialog only take effect when it is a TyreInspec.
 */
class TyresXmlAdapter
        (
        var list: ArrayList<DetailNoSelect>,
        val context: Context,
        val isView: Boolean,
        var docList: ArrayList<ListData>,
        val imageLoader: ImageLoader,
) : RecyclerView.Adapter<TyresXmlAdapter.ViewHolder>() {

    var selectedDateTimeList = ArrayList<SaveAcXml>()

    // Options offered by the search dialog; each entry's label and bit become one SearchListItem.
    var optionList = ArrayList<AcOption>()

    // Request code passed with the camera permission request when the permission is missing.
    private val PERMISSION_ALL = 1
    private val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycle_ac_xml, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Binding fills the item from docList first, so every later read of detail uses the saved
    // values rather than whatever the item held before.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (context as Activity).currentFocus?.clearFocus()
        holder.tagContainer!!.visibility = View.GONE
        val detail = list[position]
        // docList is read at the same index as list; a row with nothing saved gets a blank entry.
        while (docList.size <= position) docList.add(ListData())
        val doc = docList[position]
        // These three copies overwrite the item's own fields on every bind, even when the saved
        // value is blank.
        detail.editText = doc.detail
        detail.editPic = doc.pic
        detail.selectId = doc.select_id
        holder.txtSelect!!.text = detail.select.name
        // When hosted by TyreInspec, a row's first bind appends one SaveAcXml with an empty File,
        // and the watcher and dialog below index selectedDataList by row position.
        if (context is TyreInspec && context.selectedDataList.size == position) {
            val data = SaveAcXml()
            data.select = detail.selectId
            data.detail = detail.editText
            data.img = File("")
            context.selectedDataList.add(data)
        }
        holder.editDetails!!.setText(detail.editText)
        holder.editFile!!.setText(detail.editPic)
        holder.editSelect!!.visibility = View.GONE
        // The flags are compared as strings, so any value other than exactly "true", null
        // included, hides the control.
        if (detail.pic != "true") {
            holder.editFile!!.visibility = View.GONE
            holder.btnUploadDoc!!.visibility = View.GONE
        } else {
            holder.editFile!!.visibility = View.VISIBLE
            holder.btnUploadDoc!!.visibility = View.VISIBLE
        }
        if (detail.text != "true") {
            holder.editDetails!!.visibility = View.GONE
        } else {
            holder.editDetails!!.visibility = View.VISIBLE
        }
        // The watcher keeps the position captured at this bind and uses it as the index into all
        // three collections. It writes nothing unless the host is TyreInspec.
        holder.editDetails!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (context is TyreInspec) {
                    context.selectedDataList[position].detail = s.toString()
                    list[position].editText = s.toString()
                    docList[position].detail = s.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // View mode disables every input and hides the upload button, leaving only read-only text
        // and the saved picture.
        if (isView){
            holder.editSelect!!.isEnabled = false
            holder.editSelect!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.editDetails!!.isEnabled = false
            holder.btnUploadDoc!!.isEnabled = false
            holder.editFile!!.isEnabled = false
            holder.btnUploadDoc!!.visibility = View.GONE
            holder.editFile!!.hint = "No file"

            // An empty file field means no saved picture, so the placeholder layout is shown;
            // otherwise the image view gets the path built by Util.setImagePath.
            if (holder.editFile!!.text.toString() == ""){
                holder.fileLay!!.visibility = View.VISIBLE
                holder.kycDoc!!.visibility = View.GONE
            } else {
                holder.fileLay!!.visibility = View.GONE
                holder.kycDoc!!.visibility = View.VISIBLE
                Glide.with(context).load(Util.setImagePath(detail.editPic)).placeholder(ContextCompat.getDrawable(context, R.drawable.loading)).into(holder.kycDoc!!)
            }

            holder.editDetails!!.hint = "No detail"
            holder.kycDoc!!.setOnClickListener {
                val i = Intent(context, ImageScrollActivity::class.java)
                // The raw saved picture value is passed as the "image_list" extra.
                i.putExtra("image_list", detail.editPic)
                context.startActivity(i)
            }
        }

        // The handler does nothing unless the host is TyreInspec.
        holder.btnUploadDoc!!.setOnClickListener {
            if (context is TyreInspec) {
                // adapterPosition is read at click time and stored on the activity before any
                // permission or dialog step, so the row is recorded even if a permission prompt
                // comes first.
                context.position = holder.adapterPosition
                // The legacy storage request takes precedence; the camera permission is checked
                // only when that request is not required.
                if (context.isLegacyExternalStoragePermissionRequired) {
                    context.requestLegacyWriteExternalStoragePermission()
                } else {
                    if (context.hasPermissions(context, *PERMISSIONS)) {
                        Util.showImageAlertDialog(context as Activity)
                    } else {
                        context.requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, context as Activity)
                    }
                }
            }
        }
    }

    // Builds the dialog from optionList. A pick writes the title into the given field and into the
    // row's item, and writes the id, as a string, into both the activity's selectedDataList and
    // docList at the given position.
    private fun showSearchDialog(
            editText: EditText,
            dialogTitle: String,
            dialogSearchName: String,
            position: Int
    ) {
        val searchItemList = ArrayList<SearchListItem>()
        for (i in 0 until optionList.size) {
            val name = optionList[i].label
            val id = optionList[i].bit.toInt()
            searchItemList.add(SearchListItem(name, id))
        }
        val searchableDialog = SearchableDialog(context as TyreInspec, searchItemList, dialogTitle, dialogSearchName)

        // The dialog is not shown for a finishing activity, but the selection listener is still
        // attached.
        if (!context.isFinishing) {
            searchableDialog.show()
        }
        searchableDialog.setOnItemSelected(OnSearchItemSelected { _, searchListItem ->
            editText.setText(searchListItem.title)
            list[position].editSelect = searchListItem.title
            context.selectedDataList[position].select = searchListItem.id.toInt().toString()
            docList[position].select_id = searchListItem.id.toInt().toString()
            searchableDialog.dismiss()
        })
    }

    // Returning the position gives every row its own view type. RecyclerView then reuses a holder
    // only for the same position; for example, row 3 only gets a holder first created for row 3.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    // Every view lookup is nullable, and binding asserts them non-null, so the layout must contain
    // each id that binding touches.
    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val txtSelect: TextView? = row.findViewById(R.id.txtSelect)
        val editSelect: EditText? = row.findViewById(R.id.editSelect)
        val editDetails: EditText? = row.findViewById(R.id.editDetails)
        val editFile: EditText? = row.findViewById(R.id.editFile)
        val btnUploadDoc: Button? = row.findViewById(R.id.btnUploadDoc)
        val fileLay: ConstraintLayout? = row.findViewById(R.id.fileLay)
        val kycDoc: ImageView? = row.findViewById(R.id.kycDoc)
        val view: View? = row
        val tagView: TagContainerLayout? = row.findViewById(R.id.tagView)
        val imgDropdown: ImageView? = row.findViewById(R.id.imgDropdown)
        val tagContainer: RelativeLayout? = row.findViewById(R.id.tagContainer)

        override fun onClick(v: View) {
            val selController = list[adapterPosition]
        }

        /**
         * The whole row is registered as a click target, routed to onClick.
         */
        init {
            view!!.setOnClickListener(this)
        }
    }
}
