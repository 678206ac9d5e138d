package com.app.impl5.carauction.search_dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.impl5.carauction.R

/**
 * The rows of SearchableDialog: one title per item; a tap hands the row's position in the list
 * shown (filtered or not) and its item to the listener.
 */
class SearchDialogAdapter(
    private var searchListItems: List<SearchListItem>,
    private val onSearchItemSelected: OnSearchItemSelected
) : RecyclerView.Adapter<SearchDialogAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val title: TextView = itemView.findViewById(R.id.txtSearchItem)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onSearchItemSelected.onClick(position, searchListItems[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_dialog_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = searchListItems[position].title
    }

    override fun getItemCount(): Int = searchListItems.size

    /** Shows these rows instead (the search box's matches). */
    fun updateList(list: List<SearchListItem>) {
        searchListItems = list
        notifyDataSetChanged()
    }
}
