/*
 * Lists notifications in a RecyclerView. For type "notification", each NotifyList item shows its
 * text and creation time. Both create branches inflate the same row layout. With any other type,
 * or any item that is not a NotifyList, the row keeps the layout's own text.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.notifyModel.NotifyList

class NotificationAdapter<T>(
    private var dashList: ArrayList<T>,
    val context: Context,
    private val type: String
) : RecyclerView.Adapter<NotificationAdapter<T>.ViewHolder>() {

    /**
     * Holds only the most recently inflated row; each create overwrites it.
     */
    private lateinit var contactView: View


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationAdapter<T>.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val row = when (type) {

            "notification" -> {
                contactView = inflater.inflate(R.layout.recycle_notify_item, parent, false)
                contactView
            }

            else -> {
                contactView = inflater.inflate(R.layout.recycle_notify_item, parent, false)
                contactView
            }
        }
        return ViewHolder(row, type)
    }

    override fun getItemCount(): Int {
        return dashList.size

    }


    /**
     * The type check and the item check must both pass before any text is set, so a mismatched
     * list leaves rows unfilled rather than failing.
     */
    override fun onBindViewHolder(holder: NotificationAdapter<T>.ViewHolder, position: Int) {

        val data = (dashList[position])

        when (type) {

            "notification" -> {

                if (data is NotifyList) {

                    holder.txtHead.setText(data.notification)
                    holder.dateNotify.setText(data.createdDateTime)

                }
            }

        }
    }

    /**
     * Each position is its own view type, so holders are recycled only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks up both text views once per holder. The root's click listener has an empty body, so
     * tapping a row does nothing here.
     */
    inner class ViewHolder(row: View, type: String) : RecyclerView.ViewHolder(row), View.OnClickListener {


        val txtHead = row.findViewById<TextView>(R.id.txtHead)
        val dateNotify = row.findViewById<TextView>(R.id.dateNotify)


        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {}
    }
}
