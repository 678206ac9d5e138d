/*
 * Shows one inspection row per AcDetail in a RecyclerView hosted by one of six inspection
 * activities, and keeps three stores in step for each row: the AcDetail in list, the ListData in
 * docList, and the SaveAcXml in the activity's selectedDataList. On each bind, onBindViewHolder
 * copies the row's saved values from docList onto the AcDetail. It then records a SaveAcXml
 * snapshot and turns the comma-separated option ids into tag labels. Edits flow back through three
 * paths: a TextWatcher for the detail text, CheckBoxSearchDialog in showSearchDialog for option
 * picks, and onTagCrossClick for tag removal. Each path writes the same string to the stores by
 * row index. The upload button only stores the row index in the activity and starts the permission
 * and image-picker flow.
 */
package com.app.impl5.carauction.view.adapter.xmlAdapters

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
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
import co.lujun.androidtagview.TagView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.customPojo.ListData
import com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel.AcDetail
import com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel.AcOption
import com.app.impl5.carauction.data.model.saveDataModel.SaveAcXml
import com.app.impl5.carauction.search_dialog.CheckBoxSearchDialog
import com.app.impl5.carauction.search_dialog.OnCrossImageClicked
import com.app.impl5.carauction.search_dialog.SearchListItem
import com.app.impl5.carauction.view.activity.ImageScrollActivity
import com.app.impl5.carauction.view.activity.carInspection.AirConditionIspec
import com.app.impl5.carauction.view.activity.carInspection.EnginInspection
import com.app.impl5.carauction.view.activity.carInspection.ExteriorFrontInspec
import com.app.impl5.carauction.view.activity.carInspection.ExteriorOtherInspec
import com.app.impl5.carauction.view.activity.carInspection.InteriorInspection
import com.app.impl5.carauction.view.activity.carInspection.SteeringInspection
import com.bumptech.glide.Glide
import com.nostra13.universalimageloader.core.ImageLoader

import java.io.File

/**
 * Binds one inspection row per AcDetail. Each row reads and writes docList at its own index; a row
 * with nothing saved gets a blank entry there. isView true gives a read-only row.
 */
class AcXmlAdapter (
    var list: ArrayList<AcDetail>,
    val context: Context,
    val isView : Boolean,
    val activity: Activity,
    var docList : ArrayList<ListData>,
    val imageLoader: ImageLoader
    ) : RecyclerView.Adapter<AcXmlAdapter.ViewHolder>() {
    /**
     * Caches the row views of recycle_ac_xml once per holder. The holder also registers itself as
     * the click listener for the whole row.
     */
    inner class ViewHolder(row: View) :RecyclerView.ViewHolder(row),View.OnClickListener{
        val txtSelect = row.findViewById<TextView>(R.id.txtSelect)
        val editSelect = row.findViewById<EditText>(R.id.editSelect)
        val editDetails = row.findViewById<EditText>(R.id.editDetails)
        val editFile = row.findViewById<EditText>(R.id.editFile)
        val btnUploadDoc = row.findViewById<Button>(R.id.btnUploadDoc)
        val fileLay = row.findViewById<ConstraintLayout>(R.id.fileLay)
        val kycDoc = row.findViewById<ImageView>(R.id.kycDoc)
        val view = row
        val tagView = row.findViewById<TagContainerLayout>(R.id.tagView)
        val imgDropdown = row.findViewById<ImageView>(R.id.imgDropdown)
        val tagContainer = row.findViewById<RelativeLayout>(R.id.tagContainer)

        init {
            view.setOnClickListener(this)
        }


        /**
         * Returns early when the holder is not tied to a row, for example while it is being
         * removed. Otherwise it only reads the row's AcDetail.
         */
        override fun onClick(v: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val data = list[adapterPosition]
            }

    }
    /**
     * Holds the ids split from the row's selectId during the latest tag removal. It is kept
     * between calls but only read inside onTagCrossClick.
     */
    var items : List<String> ?= null
    /**
     * Row index that a tag removal acts on. Every bind sets it, so after a full refresh it holds
     * the last bound row. onTagCrossClick resets it first through the tag container's click
     * listener, before it reads list[pos].
     */
    var pos = 0
    /**
     * Labels picked in the search dialog, kept in the same order as chkBox_selectedID. Both lists
     * are cleared on each confirm.
     */
    var chkBox_selectedListArray = ArrayList<String>()
    /**
     * Ids picked in the search dialog. Joined with commas, they become the row's stored selection.
     */
    var chkBox_selectedID = ArrayList<String>()
    /**
     * Shared by all rows and refilled with one row's options just before showSearchDialog. It
     * therefore reflects the row whose dialog was opened last.
     */
    var optionList = ArrayList<AcOption>()
    /**
     * One SaveAcXml per position. The visibility code reads its optionList size to decide whether
     * the selection controls appear.
     */
    var checkList = ArrayList<SaveAcXml>()
    /**
     * Working copy of the row's ids during a tag removal. It is cleared at the start of each
     * removal.
     */
    var ramoveListArray = ArrayList<String>()
    /**
     * Tag labels built while binding a row. It is cleared at the start of every bind.
     */
    var selectedListArray = ArrayList<String>()
    /**
     * Request code passed to requestPermissionsSafely. PERMISSIONS asks only for the camera.
     */
    private val PERMISSION_ALL = 1
    private val PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA
    )
    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.recycle_ac_xml,parent,false)
        return ViewHolder(inflatedView)

    }

    /**
     * One row per AcDetail. docList and checkList are padded to this length as rows bind.
     */
    override fun getItemCount() = list.size

    /**
     * Binds in a fixed order. It styles the tags, pulls saved values from docList, attaches
     * listeners, records the snapshot, builds the tags, and finally applies edit-mode or read-only
     * visibility. Later steps read data fields that the docList copy has just overwritten.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast needs the context to be an Activity; any other context throws
        // ClassCastException before the row is filled.
        val view = (context as Activity).currentFocus
        view?.clearFocus()
        pos = position
        holder.tagView.setTheme(-1)
        holder.tagView.tagBackgroundColor = context.resources.getColor(R.color.colorPrimary)
        holder.tagView.setBackgroundColor(context.resources.getColor(R.color.white))
        holder.tagView.tagTextColor = context.resources.getColor(R.color.white)
        holder.tagView.borderColor = context.resources.getColor(R.color.white)
        holder.tagView.crossColor = context.resources.getColor(R.color.white)
        val data = list[position]
        // Pads docList with blank ListData until the index exists. For example, size 2 at position
        // 4 adds entries at 2, 3 and 4, so docList[position] below cannot go out of range.
        while (docList.size <= position) docList.add(ListData())
        // docList wins on every bind: the AcDetail's text, picture and selection are overwritten
        // with the saved values, whatever the AcDetail held before.
        data.editText = docList[position].detail
        data.editPic = docList[position].pic
        data.selectId = docList[position].select_id
        // The remove cross on tags appears only when the rows are editable.
        if (isView == true){
            holder.tagView.setEnableCross(false)
        }else{
            holder.tagView.setEnableCross(true)
        }

        // Records this row in pos. onTagCrossClick calls this listener first, so pos names the row
        // whose tag was crossed rather than the last row bound.
        holder.tagContainer.setOnClickListener(
            View.OnClickListener {
                pos = position
                Log.d("Positioning",pos.toString())
            }
        )
        holder.tagView.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String) {
            }
            override fun onTagLongClick(position: Int, text: String) {
            }
            override fun onSelectedTagDrag(position: Int, text: String) {

            }
            // tagIndex is the tag's place among the labels on screen. Branches for all six
            // activities write the reduced id string the same way, and the tag is removed from the
            // view only after the data is updated.
            override fun onTagCrossClick(tagIndex:Int) {
                holder.tagContainer.callOnClick()
                ramoveListArray.clear()
                // Any exception, such as an index past the end, is logged and stops the removal
                // before removeTag, so the tag stays on screen.
                try {
                    // Splitting an empty string yields one empty element, so items is never empty
                    // and the size check passes. An empty selectId is instead routed by the next
                    // check to the else branch.
                    items = list[pos].selectId.split(",").map { it }
                    if (items!!.size != 0){
                        if(list[pos].selectId != null && !list[pos].selectId.isEmpty()){
                            // Rebuild the stored ids without the removed tag once all ids are collected
                            val index = items!!.size
                            // Copies every id, then on the last pass drops the id of the tag at tagIndex.
                            // For example, "3,5,9" with tagIndex 1 becomes "3,9", and removing the
                            // only id gives "".
                            for ((iIndex, value) in items!!.withIndex()) {
                                ramoveListArray.add(value);

                                if (index.equals(iIndex+1)) {
                                    // The filter keeps only ids that match an option bit, in
                                    // stored order. That is the order bind used to build the tags,
                                    // so tagIndex selects the same id. Ids with no matching option
                                    // had no tag and are skipped. remove() then drops the first
                                    // equal id string.
                                    ramoveListArray.remove(ramoveListArray.filter { id -> list[pos].select.option.any { it.bit.toString() == id } }[tagIndex])
                                    val result = ramoveListArray.joinToString(",")
                                    // Both the empty and the non-empty results are written
                                    // identically. The activity's entry at pos gets the new string
                                    // as select, and docList gets it as select_id.
                                    if (context is AirConditionIspec) {
                                        if (result == null || result.isEmpty()){
                                            // The activity's list, docList and the adapter are all
                                            // updated before the view changes. The row's existing
                                            // ListData is kept, with only select_id changed.
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data = docList!!.get(pos)
                                            data.select_id = result
                                            docList!!.set(pos,data)
                                            // Rebinds every row. The rows then re-read select_id
                                            // from docList and rebuild their tags, and pos ends at
                                            // the last row bound.
                                            notifyDataSetChanged()
                                        }else{
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }

                                    } else if (context is SteeringInspection) {
                                        if (result == null || result.isEmpty()){
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }else{
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }

                                    } else if (context is EnginInspection) {
                                        if (result == null || result.isEmpty()){
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }else{
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }

                                    } else if (context is ExteriorFrontInspec) {
                                        if (result == null || result.isEmpty()){
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }else{
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }
                                    } else if (context is ExteriorOtherInspec) {
                                        if (result == null || result.isEmpty()){
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }else{
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }

                                    } else if (context is InteriorInspection) {
                                        if (result == null || result.isEmpty()){
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }else{
                                            context.selectedDataList!!.get(pos).select = result
                                            docList!!.get(pos).select_id = result
                                            var data1 = docList!!.get(pos)
                                            data1.select_id = result
                                            docList!!.set(pos,data1)
                                            notifyDataSetChanged()
                                        }

                                    }
                                    // Runs after the stores are updated, so the view loses the tag
                                    // only once the data has changed.
                                    holder.tagView.removeTag(tagIndex)

                                }
                            }
                        }else{
                            // With no stored ids, the ids the dialog saved for this row are used
                            // instead. tagIndex indexes that list, so it must still match the tags
                            // on screen.
                            val rowIds = ArrayList(docList!!.get(pos).select_id.split(","))
                            // Throws when tagIndex is past the saved ids; the catch below logs it
                            // and the tag stays.
                            rowIds.removeAt(tagIndex)
                            val result = rowIds.joinToString(",")
                            Log.d("IDSS",result)
                            // Same writes as the branches above: the activity's entry, then
                            // docList, then a full rebind.
                            if (context is AirConditionIspec) {
                                val dd = context.selectedDataList!!.get(pos)
                                dd.select = result
                                docList!!.get(pos).select_id = result
                                var data1 = docList!!.get(pos)
                                data1.select_id = result
                                docList!!.set(pos,data1)
                                notifyDataSetChanged()
                            } else if (context is SteeringInspection) {
                                val dd = context.selectedDataList!!.get(pos)
                                dd.select = result
                                docList!!.get(pos).select_id = result
                                var data1 = docList!!.get(pos)
                                data1.select_id = result
                                docList!!.set(pos,data1)
                                notifyDataSetChanged()
                            } else if (context is EnginInspection) {
                                val dd = context.selectedDataList!!.get(pos)
                                dd.select = result
                                docList!!.get(pos).select_id = result
                                var data1 = docList!!.get(pos)
                                data1.select_id = result
                                docList!!.set(pos,data1)
                                notifyDataSetChanged()
                            } else if (context is ExteriorFrontInspec) {
                                val dd = context.selectedDataList!!.get(pos)
                                dd.select = result
                                docList!!.get(pos).select_id = result
                                var data1 = docList!!.get(pos)
                                data1.select_id = result
                                docList!!.set(pos,data1)
                                notifyDataSetChanged()
                            } else if (context is ExteriorOtherInspec) {
                                val dd = context.selectedDataList!!.get(pos)
                                dd.select = result
                                docList!!.get(pos).select_id = result
                                var data1 = docList!!.get(pos)
                                data1.select_id = result
                                docList!!.set(pos,data1)
                                notifyDataSetChanged()
                            } else if (context is InteriorInspection) {
                                val dd = context.selectedDataList!!.get(pos)
                                dd.select = result
                                docList!!.get(pos).select_id = result
                                var data1 = docList!!.get(pos)
                                data1.select_id = result
                                docList!!.set(pos,data1)
                                notifyDataSetChanged()
                            }
                            holder.tagView.removeTag(tagIndex)
                        }
                    }
                }catch (e : Exception){
                    // Only logs, so a failed removal leaves all three stores and the view as they
                    // were before the throw.
                    Log.d("Exceptionss",e.toString())
                }

            }

        })

        // Opens the checkbox dialog with this row's options. optionList is refilled first because
        // showSearchDialog reads it rather than the row.
        holder.imgDropdown.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Open the searchable spinner
                optionList.clear()
                optionList.addAll(data.select.option)
                showSearchDialog(holder,holder.editSelect,
                    "Select Option","Search Option",position)
            }

        })

        holder.txtSelect.text = data.select.name
        // This snapshot replaces the row's entry in checkList, one entry per row, and on the row's
        // first bind only (a rebind after a photo must not add the row again) is appended to the
        // activity's selectedDataList. Later code updates those entries by position.
        val addData = SaveAcXml()
        // The snapshot takes the selection and detail already copied from docList, so it matches
        // what the row shows.
        addData.select = data.selectId
        addData.detail = data.editText
        addData.img = File("")
        addData.optionList = data.select.option
        // Missing slots are filled with this same snapshot. For example, size 1 at position 3
        // fills slots 1 to 3, and slots 1 and 2 are replaced when their rows bind.
        while (checkList.size <= position) checkList.add(addData)
        checkList[position] = addData

        // Appends only when the list size equals position, so index and row stay equal when rows
        // bind in order from 0. Later handlers read this list by position and rely on that.
        if (context is AirConditionIspec && context.selectedDataList.size == position) {
            context.selectedDataList!!.add(addData)
        } else if (context is SteeringInspection && context.selectedDataList.size == position) {
            context.selectedDataList!!.add(addData)
        } else if (context is EnginInspection && context.selectedDataList.size == position) {
            context.selectedDataList!!.add(addData)
        } else if (context is ExteriorFrontInspec && context.selectedDataList.size == position) {
            context.selectedDataList!!.add(addData)
        } else if (context is ExteriorOtherInspec && context.selectedDataList.size == position) {
            context.selectedDataList!!.add(addData)
        } else if (context is InteriorInspection && context.selectedDataList.size == position) {
            context.selectedDataList!!.add(addData)
        }

        // These texts come from docList through the copy above, so saved values are shown again
        // after a rebind.
        holder.editDetails.setText(data.editText)
        holder.editFile.setText(data.editPic)
        selectedListArray.clear()
        var value = ""
        // Example: selectId "2,7" with options of bit 2 labelled A and bit 7 labelled B gives tags
        // [A, B], and value ends as B. An empty selectId splits to one empty id, matches nothing,
        // and sets an empty tag list.
        val selectLength = data.selectId.split(",").size
        for ((iIndex, value1) in data.selectId.split(",").withIndex()) {
            for(k in data.select.option.indices){
                if (value1 == data.select.option[k].bit.toString()){
                    value =  data.select.option[k].label
                    selectedListArray.add(value)
                }
            }
            if (selectLength == iIndex+1){
                // The tags are assigned once, on the last id, after every label has been
                // collected.
                holder.tagView.tags = selectedListArray
            }

        }

        // Shows only the last matched label, or an empty string when nothing matched.
        holder.editSelect.setText(value)

        // Only the exact string "true" shows the upload button and file field; any other value
        // hides both.
        if(data.pic != "true"){
            holder.btnUploadDoc.visibility = View.GONE
            holder.editFile.visibility = View.GONE
        } else{
            holder.btnUploadDoc.visibility = View.VISIBLE
            holder.editFile.visibility = View.VISIBLE
        }

        // Likewise, only "true" shows the detail field.
        if(data.text != "true"){
            holder.editDetails.visibility = View.GONE
        } else{
            holder.editDetails.visibility = View.VISIBLE
        }

        // Every change is written to the activity's entry, the AcDetail and docList at the
        // position captured when the row was bound. The next bind therefore reads the typed text
        // back from docList.
        holder.editDetails.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {
                if (context is AirConditionIspec) {
                    var data = s.toString()
                    context.selectedDataList!!.get(position).detail = data
                    list!!.get(position).editText = data
                    docList!!.get(position).detail = data.toString()
                } else if (context is SteeringInspection) {
                    var data = s.toString()
                    context.selectedDataList!!.get(position).detail = data
                    list!!.get(position).editText = data
                    docList!!.get(position).detail = data.toString()
                } else if (context is EnginInspection) {
                    var data = s.toString()
                    context.selectedDataList!!.get(position).detail = data
                    list!!.get(position).editText = data
                    docList!!.get(position).detail = data.toString()
                } else if (context is ExteriorFrontInspec) {
                    var data = s.toString()
                    context.selectedDataList!!.get(position).detail = data
                    list!!.get(position).editText = data
                    docList!!.get(position).detail = data.toString()
                } else if (context is ExteriorOtherInspec) {
                    var data = s.toString()
                    context.selectedDataList!!.get(position).detail = data
                    list!!.get(position).editText = data
                    docList!!.get(position).detail = data.toString()
                } else if (context is InteriorInspection) {
                    var data = s.toString()
                    context.selectedDataList!!.get(position).detail = data
                    list!!.get(position).editText = data
                    docList!!.get(position).detail = data.toString()
                }
            }

        })

        // Both branches hide editSelect, so in edit mode a selection is made through imgDropdown
        // and the tags.
        if(checkList[position].optionList.size > 0){
            holder.editSelect.visibility = View.GONE
        }else{
            holder.editSelect.visibility = View.GONE
        }


        // Focusing and then clearing editDetails takes focus off any other field before the same
        // dialog as imgDropdown opens.
        holder.editSelect.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Open the searchable spinner
                holder.editDetails.requestFocus()
                holder.editDetails.clearFocus()
                optionList.clear()
                optionList.addAll(data.select.option)
                showSearchDialog(holder,holder.editSelect,
                    "Select Option","Search Option",position)
            }

        })

        // Each branch stores the row index in the activity's position before any permission prompt
        // or image chooser, so the activity knows which row the picture belongs to. The
        // AirConditionIspec branch uses the holder's current adapter position; the others use the
        // bound position. The order is: legacy storage permission, then the camera check, then the
        // chooser, otherwise a request with PERMISSION_ALL.
        holder.btnUploadDoc.setOnClickListener {
            if (context is AirConditionIspec) {
                context.position = holder.adapterPosition
                if (context.isLegacyExternalStoragePermissionRequired()) {
                    context.requestLegacyWriteExternalStoragePermission()
                } else if (context!!.hasPermissions(activity, *PERMISSIONS)) {
                    Util.showImageAlertDialog(activity)
                }else {
                    (context).requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL,context)
                }
            } else if (context is SteeringInspection) {
                context.position = position
                if (context.isLegacyExternalStoragePermissionRequired()) {
                    context.requestLegacyWriteExternalStoragePermission()
                } else if (context.hasPermissions(activity, *PERMISSIONS)) {
                    Util.showImageAlertDialog(activity!!)
                }else {
                    (context).requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL,context)
                }
            } else if (context is EnginInspection) {
                context.position = position
                if (context.isLegacyExternalStoragePermissionRequired()) {
                    context.requestLegacyWriteExternalStoragePermission()
                } else if (context.hasPermissions(activity, *PERMISSIONS)) {
                    Util.showImageAlertDialog(activity!!)
                }else {
                    (context).requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL,context)
                }
            } else if (context is ExteriorFrontInspec) {
                context.position = position
                if (context.isLegacyExternalStoragePermissionRequired()) {
                    context.requestLegacyWriteExternalStoragePermission()
                } else if (context.hasPermissions(activity, *PERMISSIONS)) {
                    Util.showImageAlertDialog(activity!!)
                }else {
                    (context).requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL,context)
                }
            } else if (context is ExteriorOtherInspec) {
                context.position = position
                if (context.isLegacyExternalStoragePermissionRequired()) {
                    context.requestLegacyWriteExternalStoragePermission()
                } else if (context.hasPermissions(activity, *PERMISSIONS)) {
                    Util.showImageAlertDialog(activity!!)
                }else {
                    (context).requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL,context)
                }
            } else if (context is InteriorInspection) {
                context.position = position
                if (context.isLegacyExternalStoragePermissionRequired()) {
                    context.requestLegacyWriteExternalStoragePermission()
                } else if (context.hasPermissions(activity, *PERMISSIONS)) {
                    Util.showImageAlertDialog(activity!!)
                }else {
                    (context).requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL,context)
                }
            }
        }

        // In read-only mode the selection controls are hidden, every field is disabled and upload
        // is removed. Tags still show when the row has options.
        if (isView == true){
            holder.editSelect.visibility = View.GONE
            holder.imgDropdown.visibility = View.GONE
            if(checkList[position].optionList.size > 0){
                holder.tagView.visibility = View.VISIBLE
                holder.tagContainer.visibility = View.VISIBLE
            }else{
                holder.tagView.visibility = View.GONE
                holder.tagContainer.visibility = View.GONE
            }

            holder.editSelect.isEnabled = false
            holder.editSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.editDetails.isEnabled = false

            holder.btnUploadDoc.isEnabled = false
            holder.editFile.isEnabled = false

            holder.btnUploadDoc.visibility = View.GONE

            holder.editFile.hint = "No file"

            // An empty file field shows the fileLay placeholder. Otherwise Glide loads the path
            // built by Util.setImagePath into kycDoc, showing the loading drawable until the image
            // arrives.
            if (holder.editFile.text.toString() == "") {
                holder.fileLay.visibility = View.VISIBLE
                holder.kycDoc.visibility = View.GONE
            } else {
                holder.fileLay.visibility = View.GONE
                holder.kycDoc.visibility = View.VISIBLE
                Glide.with(context).load(Util.setImagePath(
                    data.editPic
                   ))
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.loading)).into(holder.kycDoc)
            }

            holder.editDetails.hint = "No detail"

            // Tapping the preview opens ImageScrollActivity and passes the row's picture value as
            // "image_list".
            holder.kycDoc.setOnClickListener {
                val intent = Intent(context, ImageScrollActivity::class.java)
                intent.putExtra("image_list",data.editPic)
                context.startActivity(intent)
            }

        }else{
            // In edit mode tagView stays visible. The dropdown and tag container appear only when
            // the row has options.
            holder.tagView.visibility = View.VISIBLE
            holder.imgDropdown.visibility = View.VISIBLE
            if((checkList[position].optionList.size > 0)) {
                holder.imgDropdown.visibility = View.VISIBLE
                holder.tagView.visibility = View.VISIBLE
                holder.tagContainer.visibility = View.VISIBLE
            }else{
                holder.imgDropdown.visibility = View.GONE
                holder.tagView.visibility = View.VISIBLE
                holder.tagContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Builds one SearchListItem per optionList entry from its label and its bit as an Int. The
     * dialog is shown only while the activity is not finishing, and the confirm listener is
     * attached afterwards. A confirm with picks replaces the tags and writes the joined ids to the
     * activity's entry, docList and list. An empty confirm shows please_select. Both cases dismiss
     * the dialog.
     */
    private fun showSearchDialog(holder: ViewHolder, editText: EditText, dialogTitle: String, dialogSearchName: String, position : Int) {
        val assList = ArrayList<SearchListItem>()
        for (i in 0 until optionList.size) {

            assList.add(
                SearchListItem(
                    optionList[i].label, (optionList[i].bit).toInt()
                )
            )

        }
        var searchDialog = CheckBoxSearchDialog(activity, assList, dialogTitle, dialogSearchName)
        if (!activity.isFinishing) searchDialog.show()
        searchDialog.setOnCrossImageClicked(object : OnCrossImageClicked {
            override fun onClick(arrayList: ArrayList<SearchListItem>) {
                Log.d("arraySize",arrayList.size.toString())
                // An empty pick leaves the row's stored selection and tags unchanged.
                if (arrayList.size != 0) {
                    chkBox_selectedListArray.clear()
                    chkBox_selectedID.clear()

                    for (z in 0 until arrayList.size) {
                        val dataTitle = arrayList[z].title
                        val dataId = arrayList[z].id.toString()
                        chkBox_selectedListArray.add(dataTitle)
                        chkBox_selectedID.add(dataId)
                    }


                    // The holder's tags are set directly without a rebind, so no other row is
                    // redrawn.
                    holder.tagView.tags = chkBox_selectedListArray
                    // Example: picking bits 4 and 9, in that order, stores "4,9", the same format
                    // that bind splits and onTagCrossClick edits.
                    val result = chkBox_selectedID.joinToString(",")
                    Log.d("IDSS",result)
                    if (context is AirConditionIspec) {
                        val dd = context.selectedDataList!!.get(position)
                        dd.select = result
                        docList!!.get(position).select_id = result
                    } else if (context is SteeringInspection) {
                        val dd = context.selectedDataList!!.get(position)
                        dd.select = result
                        docList!!.get(position).select_id = result
                    } else if (context is EnginInspection) {
                        val dd = context.selectedDataList!!.get(position)
                        dd.select = result
                        docList!!.get(position).select_id = result
                    } else if (context is ExteriorFrontInspec) {
                        val dd = context.selectedDataList!!.get(position)
                        dd.select = result
                        docList!!.get(position).select_id = result
                    } else if (context is ExteriorOtherInspec) {
                        val dd = context.selectedDataList!!.get(position)
                        dd.select = result
                        docList!!.get(position).select_id = result
                    } else if (context is InteriorInspection) {
                        val dd = context.selectedDataList!!.get(position)
                        dd.select = result
                        docList!!.get(position).select_id = result
                    }
                    // Keeps the AcDetail in step until the next bind, which reloads selectId from
                    // docList anyway.
                    list[position].selectId = result

                } else {
                    // Shows the please_select message on the activity's UI when the dialog is
                    // confirmed with nothing ticked.
                    Util.showMsgOnUI(context.getString(R.string.please_select), activity)
                }
                searchDialog.dismiss()
            }
        })
    }


    /**
     * Each row gets its own view type. onCreateViewHolder therefore runs for each position, and a
     * holder is only rebound to the row it was made for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
