/*
 * Shows one recycler row per document entry, each with a multi-select option field drawn as tags,
 * a text detail that can act as a date picker, and an optional image upload. Binding copies the
 * values saved in docList into the row's DocDetail and builds a SaveDocXml for it, which goes into
 * checkList and into the hosting DocInspection's selectedDataList. Option dialog results, tag
 * crosses and detail edits write comma-joined ids or text back into selectedDataList, docList and
 * list at the same index. The field Pos carries the row index between clicks and the tag-cross
 * handler, so it must be set to the row before that handler reads it. In view mode the inputs are
 * disabled and any uploaded image is loaded with Glide.
 */
package com.app.impl5.carauction.view.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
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
import com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel.DocDetail
import com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel.DocOption
import com.app.impl5.carauction.data.model.saveDataModel.SaveDocXml
import com.app.impl5.carauction.search_dialog.CheckBoxSearchDialog
import com.app.impl5.carauction.search_dialog.OnCrossImageClicked
import com.app.impl5.carauction.search_dialog.SearchListItem
import com.app.impl5.carauction.view.activity.ImageScrollActivity
import com.app.impl5.carauction.view.activity.carInspection.DocInspection
import com.bumptech.glide.Glide
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.File

class DocInspecAdapter(var list: ArrayList<DocDetail>, val context: Context, val isView: Boolean, val activity: Activity, var docList: ArrayList<ListData>, val imageLoader: ImageLoader, val approve_status:String) :
    RecyclerView.Adapter<DocInspecAdapter.ViewHolder>() {

    /**
     * Row index shared across callbacks: set on every bind, by a tag-container click and when the
     * option dialog returns. The tag-cross handler reads it to find its row.
     */
    var Pos: Int = 0
    /**
     * Scratch list of ids split from a row's selectId, reused by binding and by the tag-cross
     * handler.
     */
    var items: List<String>? = null
    /**
     * Options of the row whose dropdown was last tapped, filled just before showSearchDialog reads
     * them.
     */
    var optionList = ArrayList<DocOption>()
    /**
     * SaveDocXml per position. Binding reads its optionList to decide whether the option controls
     * are shown.
     */
    var checkList = ArrayList<SaveDocXml>()
    var alreadyExecuted: Boolean? = false
    var tagList = ArrayList<String>()
    /**
     * Labels of the bound row's chosen options, cleared and rebuilt on each bind before being set
     * as tags.
     */
    var selectedListArray = ArrayList<String>()
    /**
     * Ids left for a row after one of its tags is crossed.
     */
    var ramoveListArray = ArrayList<String>()
    /**
     * Titles and ids picked in the option dialog, kept in matching order so index i of one belongs
     * to index i of the other.
     */
    var chkBox_selectedListArray: ArrayList<String> = ArrayList()
    var chkBox_selectedID: ArrayList<String> = ArrayList()

    /**
     * Looks up each child view of recycle_ac_xml once per holder.
     */
    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val txtSelect = row.findViewById<TextView>(R.id.txtSelect)
        val editSelect = row.findViewById<EditText>(R.id.editSelect)
        val editDetails = row.findViewById<EditText>(R.id.editDetails)
        val editFile = row.findViewById<EditText>(R.id.editFile)
        val tagType = row.findViewById<TagContainerLayout>(R.id.tagView)
        val btnUploadDoc = row.findViewById<Button>(R.id.btnUploadDoc)
        val fileLay = row.findViewById<ConstraintLayout>(R.id.fileLay)
        val kycDoc = row.findViewById<ImageView>(R.id.kycDoc)
        val view: View = row
        val imgDropdown = row.findViewById<ImageView>(R.id.imgDropdown)
        val tagContainer = row.findViewById<RelativeLayout>(R.id.tagContainer)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Clicks on a holder that is no longer bound to a position are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val model = list[adapterPosition]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycle_ac_xml, parent, false)
        )
    }

    override fun getItemCount(): Int {

        return list.size
    }

    /**
     * Merges saved values into the row model, registers the row's save entry, rebuilds its tags,
     * then wires the listeners. Every listener captures this bind's position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Pos = position
        holder.tagType.setTheme(-1)
        holder.tagType.tagBackgroundColor = context.resources.getColor(R.color.colorPrimary)
        holder.tagType.setBackgroundColor(context.resources.getColor(R.color.white))
        holder.tagType.tagTextColor = context.resources.getColor(R.color.white)
        holder.tagType.borderColor = context.resources.getColor(R.color.white)
        holder.tagType.crossColor = context.resources.getColor(R.color.white)
        if(isView)
        {
            holder.tagType.setEnableCross(false)
        }
        else
        {
            holder.tagType.setEnableCross(true)
        }
        var model = list[position]
        // Pads docList with empty ListData so the read below cannot go out of range. Example: size
        // 2 and position 4 adds three entries.
        while (docList.size <= position) docList.add(ListData())
        var getModel = docList[position]
        // Values from docList overwrite the model's, so a rebind after notifyDataSetChanged shows
        // what the listeners stored there.
        model.editText = getModel.detail
        model.editPic = getModel.pic
        model.selectId = getModel.select_id
        holder.txtSelect.setText(model.select.name)
        holder.editDetails.setText(model.editText)
        holder.editFile.setText(model.editPic)
        Log.d("Positionss", position.toString() + getModel.detail)
        val save = SaveDocXml()
        save.select = model.selectId
        save.detail = model.editText
        save.optionList = model.select.option
        save.img = File("")
        // checkList keeps one entry per row, replaced on every bind, so reads by position use
        // this row's entry.
        while (checkList.size <= position) checkList.add(save)
        checkList[position] = save
        holder.tagContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
               Pos= position
                Log.d("Positioning",""+Pos)
            }
        })
        // The activity gets one entry per row, on its first bind: a rebind must not add it again.
        if (context is DocInspection && context.selectedDataList.size == position) {
            context.selectedDataList.add(save)
        }

        // Map the comma separated selected ids to their option labels
        selectedListArray.clear()
        // Each id is matched against the option bits, and ids with no matching option add no
        // label. Example: "2,5" where options 2 and 5 exist gives their two labels in id order.
        val seldate = model.selectId.split(",")
        items = listOf(*seldate.toTypedArray())
        var cntr = items!!.size
        var i = 0
        var sel: String = ""
        while (i < items!!.size) {
            for (j in 0..(model.select.option.size - 1)) {
                if (items!!.get(i) == model.select.option.get(j).bit) {
                    sel = model.select.option.get(j).label
                    selectedListArray.add(sel)
                }
            }
            i++
            if (cntr == i) {
                // Tags are set once, after the last id has been checked, when the counter reaches
                // the id count.
                holder.tagType.setTags(selectedListArray)
            }

        }
        // sel holds the label of the last matching option only, or stays empty if none matched.
        Log.d("Respnce", sel)
        holder.editSelect.setText(sel)
        // Upload controls appear only when the pic flag is exactly the string "true".
        if (model.pic != "true") {
            holder.btnUploadDoc.visibility = View.GONE
            holder.editFile.visibility = View.GONE
        } else {
            holder.btnUploadDoc.visibility = View.VISIBLE
            holder.editFile.visibility = View.VISIBLE
        }
        if (model.text.texttype == "date") {
            isDate(true, holder.editDetails, model.text.datemin, model.text.datemax)
        } else {
            isDate(false, holder.editDetails, model.text.datemin, model.text.datemax)
        }

        holder.tagType.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String) {

            }

            override fun onTagLongClick(position: Int, text: String) {

            }

            override fun onSelectedTagDrag(position: Int, text: String) {
            }

            // Here position is the index of the crossed tag, not the row. The row comes from Pos.
            override fun onTagCrossClick(position: Int) {
                // Runs the container click first so Pos is set to this row before list and docList
                // are read with it.
                holder.tagContainer.callOnClick()
                ramoveListArray.clear()
                val seldate = list.get(Pos).selectId.split(",")
                items = listOf(*seldate.toTypedArray())
                if (items!!.size != 0) {
                    if (list.get(Pos).selectId.length == 0) {
                        // With no stored ids, the tag index points into the ids the option dialog
                        // saved for this row.
                        val rowIds = ArrayList(docList[Pos].select_id.split(","))
                        rowIds.removeAt(position)
                        var ids = rowIds.joinToString(",")
                        Log.d("IDSS", ids)

                        if (context is DocInspection) {
                            context.selectedDataList[Pos].select=ids
                            docList[Pos].select_id = ids
                            var getModelNew = docList[Pos]
                            getModelNew.select_id=ids
                            // This stores the entry with the new ids. Its other fields are kept.
                            docList.set(Pos,getModelNew)
                            // Rebinds every row, and each rebind reads docList again and redraws
                            // its tags from the new ids.
                            notifyDataSetChanged()

                        }
                    } else {
                        // Copies all ids into ramoveListArray. On the last pass the crossed id is
                        // dropped and the rest are stored.
                        var cntr = items!!.size
                        var i = 0
                        while (i < items!!.size) {
                            ramoveListArray.add(items!!.get(i))
                            i++
                            if (cntr == i) {
                                // Tags are shown in id order for the ids that match an option, so
                                // the tag index counts those ids only. Example: "2,5,7" with
                                // index 1 crossed gives "2,7".
                                ramoveListArray.remove(ramoveListArray.filter { id -> list.get(Pos).select.option.any { it.bit == id } }[position])
                                var ids = ramoveListArray.joinToString(",")
                                if (context is DocInspection) {
                                    if (ids.isEmpty()) {
                                        context.selectedDataList[Pos].select=ids
                                        docList[Pos].select_id = ids
                                        var getModelNew = docList[Pos]
                                        getModelNew.select_id=ids
                                        docList.set(Pos,getModelNew)
                                        notifyDataSetChanged()

                                    } else {
                                        context.selectedDataList[Pos].select=ids
                                        docList[Pos].select_id = ids
                                        var getModelNew = docList[Pos]
                                        getModelNew.select_id=ids
                                        docList.set(Pos,getModelNew)
                                        notifyDataSetChanged()

                                    }
                                }

                            }
                        }

                        // Removes the tag from the view at once, ahead of the rebind.
                        holder.tagType.removeTag(position)
                    }
                }


            }
        })
        // Opens the multi-select dialog with this row's options.
        holder.imgDropdown.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                optionList.clear()
                optionList.addAll(model.select.option)
                showSearchDialog(holder, "Select Option", "Search Option", position)
            }
        })




        // View mode: the dropdown and inputs are disabled or hidden, and the tag area is shown
        // only for rows that have options.
        if (isView)
        {
            holder.editSelect.visibility = View.GONE
            holder.imgDropdown.visibility = View.GONE
            if (checkList[position].optionList.size > 0) {
                holder.tagType.visibility=View.VISIBLE
                holder.tagContainer.visibility = View.VISIBLE
            } else {
                holder.tagType.visibility=View.GONE
                holder.tagContainer.visibility = View.GONE
            }
            holder.editSelect.isEnabled = false
            holder.editSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            holder.editDetails.isEnabled = false
            holder.btnUploadDoc.isEnabled = false
            holder.editFile.isEnabled = false
            holder.btnUploadDoc.setVisibility(View.GONE)


            holder.editFile!!.setHint("No file")
            // With no file name the empty-file layout is shown. Otherwise the image is loaded from
            // the path built by Util.setImagePath, with a loading drawable until it arrives.
            if (holder.editFile.text.toString()=="")
            {
                holder.fileLay.setVisibility(View.VISIBLE)
                holder.kycDoc.setVisibility(View.GONE)
            }
            else
            {
                holder.fileLay.setVisibility(View.GONE)
                holder.kycDoc.setVisibility(View.VISIBLE)
                Glide.with(context).load(Util.setImagePath(model.editPic))
                    .placeholder(ContextCompat.getDrawable(context,R.drawable.loading)).into(holder.kycDoc)

            }
            holder.editDetails.setHint("No detail")
        } else {

            // Edit mode keeps the tag view visible and shows the dropdown and tag container only
            // for rows that have options.
            holder.tagType.visibility=View.VISIBLE
            holder.imgDropdown.visibility = View.VISIBLE
            if (checkList[position].optionList.size > 0) {
                holder.imgDropdown.visibility = View.VISIBLE
                holder.tagType.visibility=View.VISIBLE
                holder.tagContainer.visibility = View.VISIBLE
            } else {
                holder.imgDropdown.visibility = View.GONE
                holder.tagType.visibility=View.VISIBLE
                holder.tagContainer.visibility = View.GONE
            }
        }
        // Opens the full image screen, passing the stored picture value as the "image_list" extra.
        holder.kycDoc.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(context, ImageScrollActivity::class.java)
                intent.putExtra("image_list", model.editPic)
                context.startActivity(intent)

            }
        })
        holder.editDetails.addTextChangedListener(object : TextWatcher {
            // Each edit is written at this bind's position into the activity's list, the row model
            // and docList, so a rebind shows the typed text. Nothing is stored when the host is
            // not a DocInspection.
            override fun afterTextChanged(editable: Editable) {
                if (context is DocInspection) {
                    context.selectedDataList[position].detail = editable.toString()
                    list[position].editText = editable.toString()
                    docList[position].detail = editable.toString()
                }

            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }
        })

        if (checkList[position].optionList.size > 0) {
            holder.editSelect.setVisibility(View.GONE)
        } else {
            holder.editSelect.setVisibility(View.GONE)
        }
        holder.editSelect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // Focus is moved to the detail field before the same option dialog opens as from
                // the dropdown.
                holder.editDetails.requestFocus()
                optionList.clear()
                optionList.addAll(model.select.option)
                showSearchDialog(holder, "Select Option", "Search Option", position)
            }
        })
        holder.btnUploadDoc.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // Requesting and then clearing focus takes focus off the detail field before a
                // dialog opens.
                holder.editDetails.requestFocus()
                holder.editDetails.clearFocus()
                if (context is DocInspection) {
                    // Stores the row index on the activity before any permission or image dialog
                    // opens.
                    context.position = holder.adapterPosition
                    // The legacy storage permission is handled first. Otherwise the image chooser
                    // opens only once the camera permission is granted, and the camera permission
                    // is requested if it is missing.
                    if (context.isLegacyExternalStoragePermissionRequired()) {
                        context.requestLegacyWriteExternalStoragePermission()

                    } else {
                        if (context.hasPermissions(activity, *PERMISSIONS)) {
                            Util.showImageAlertDialog(activity)
                        } else {
                            context.requestPermissionsSafely(PERMISSIONS, PERMISSION_ALL, context)
                        }
                    }

                }
            }
        })


    }

    // Turns the detail field into a date picker when the row expects a date
    fun isDate(isdate: Boolean, editText: EditText, datemin: String, datemax: String) {
        // Only the date case changes the field. Making it unfocusable sends taps to the click
        // listener instead of opening the keyboard, and the height of 120 is in pixels.
        var lay = editText.layoutParams as ViewGroup.LayoutParams
        if (isdate) {
            editText.setFocusable(false);
            editText.setHint("Select Date")
            editText.setGravity(Gravity.CENTER_VERTICAL)
            lay?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lay?.height = 120
            editText.layoutParams = lay
            editText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View) {
                    // A "current" minimum takes priority and is passed as "mincurrent". A
                    // "current" maximum is passed as is, and any other pair is passed as "no".
                    if (datemin == "current")
                        Util.selectDate(editText, context, "mincurrent")
                    else if (datemax == "current")
                        Util.selectDate(editText, context, datemax)
                    else
                        Util.selectDate(editText, context, "no")
                }
            })
        }
    }

    // Each row gets its own view type, so rows are not recycled into one another
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Turns optionList into dialog items, opens the dialog and stores the result for the given
     * row. The bits must be decimal integer strings, or toInt throws NumberFormatException.
     */
    private fun showSearchDialog(
        holder: ViewHolder,
        dialogTitle: String,
        dialogSearchName: String,
        position: Int
    ) {
        val fruits: ArrayList<SearchListItem> = ArrayList()
        for (i in optionList.indices) {
            val fruit = optionList[i].label
            val fruitId = optionList[i].bit.toInt()
            fruits.add(SearchListItem(fruit, fruitId))
        }
        val search = CheckBoxSearchDialog(activity, fruits, dialogTitle, dialogSearchName)
        // The dialog is not shown over an activity that is finishing.
        if (!activity.isFinishing)
            search.show()
        search.setOnCrossImageClicked(object : OnCrossImageClicked {
            override fun onClick(searchList: ArrayList<SearchListItem>?) {
                Log.d("arraySize", "" + searchList?.size)
                Pos = position
                // An empty selection only shows a message and leaves the stored ids unchanged. The
                // dialog is still dismissed below.
                if (searchList?.size == 0) {

                    Util.showMsgOnUI(context.getString(R.string.please_select), activity)

                } else {
                    chkBox_selectedListArray.clear()
                    chkBox_selectedID.clear()
                    for (i in searchList!!.indices) {
                        val title = searchList[i].title
                        val id = searchList[i].id.toString()
                        chkBox_selectedListArray.add(title)
                        chkBox_selectedID.add(id)
                    }



                         // Replaces all tags of the row with the picked titles, in the dialog's
                         // order.
                         holder.tagType.setTags(chkBox_selectedListArray)




                    // Ids are joined with commas to the same form that binding splits, and that
                    // form is written into all three stores for this row.
                    var ids = chkBox_selectedID.joinToString(",")
                    Log.d("IDSS", ids)
                    if (context is DocInspection) {
                        context.selectedDataList[position].select=ids
                        docList[position].select_id = ids
                        list[position].selectId = ids
                    }
                }
                search!!.dismiss()
            }
        })
    }

    /**
     * Request code passed with the camera permission request started from the upload button.
     */
    private val PERMISSION_ALL = 1
    private val PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA
    )

}
