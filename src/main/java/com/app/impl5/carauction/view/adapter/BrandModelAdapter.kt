/*
 * Drives nested chip lists from one generic adapter, where the mode string picks both the layout
 * and the binding. In "brand" and "state" mode each PrefBean row shows its name and gets an inner
 * adapter over its modelList, in "model" or "city" mode respectively. Those inner rows show a
 * CommonValBean value with a close button that removes it. "highList" rows only show the value as
 * a title, and items that don't match the mode are left unbound.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.data.model.PrefBean

class BrandModelAdapter<T>(
        private var dashList: ArrayList<T>,
        val context: Context,
        private val type: String
) : RecyclerView.Adapter<BrandModelAdapter<T>.ViewHolder>() {
    /**
     * Keeps the most recently inflated row, and each onCreateViewHolder call overwrites it before
     * wrapping it in a holder.
     */
    private var contactView :View?=null;
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // "model", "city" and any other mode use the model item layout. "brand" and "state" share
        // the layout that holds the inner RecyclerView.
        contactView = when(type){
            "highList"-> inflater.inflate(R.layout.highlist_recycle_item, parent, false)
            "brand"-> inflater.inflate(R.layout.recycle_brand_model_item, parent, false)
            "state"-> inflater.inflate(R.layout.recycle_brand_model_item, parent, false)
            else -> inflater.inflate(R.layout.recycle_model_item, parent, false)
        }

        return ViewHolder(contactView!!,type)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dashList[position];
        // Casts the item to CommonValBean, so it is only called with such items. The close click
        // removes the bean from dashList with remove(Object), which uses equals, and then reports
        // the removal at the holder's current adapter position.
        fun addClose(bean : T){
            holder.txtModel.text = (bean as CommonValBean).value;
            holder.btnClose.setOnClickListener(View.OnClickListener {
                dashList.remove(bean)
                notifyItemRemoved(holder.adapterPosition)

            })
        }

        when(type){
            "highList"-> {
                if(data is CommonValBean){
                    holder.txtTitl.text = data.value;
                }
            }
            "model"-> {
                if(data is CommonValBean) {
                    addClose(data)
                }
            }
            "brand"-> {
                if(data is PrefBean) {
                    holder.txtBrand.text = data.brandName;
                    // Each bind builds a fresh inner adapter over the PrefBean's own modelList, so
                    // close clicks inside it remove entries from that list.
                    holder.recycleModel.adapter = BrandModelAdapter(data.modelList,context,"model")
                }
            }
            "state"-> {
                if(data is PrefBean) {
                    holder.txtBrand.text = data.brandName;
                    holder.recycleModel.adapter = BrandModelAdapter(data.modelList,context,"city")
                }
            }
            "city"-> {
                if(data is CommonValBean) {
                    addClose(data)
                }
            }
        }


    }

    inner class ViewHolder(row : View, type: String) : RecyclerView.ViewHolder(row),  View.OnClickListener {
        // Not every item layout contains all of these views, so they may be null
        val txtBrand = row.findViewById<TextView>(R.id.txtBrand)
        val recycleModel = row.findViewById<RecyclerView>(R.id.recycleModel)
        val txtModel = row.findViewById<TextView>(R.id.txtModel)
        val btnClose = row.findViewById<ImageView>(R.id.btnClose)
        val txtTitl = row.findViewById<TextView>(R.id.txtTitl)

        override fun onClick(v: View) {

        }

         init {
            row.setOnClickListener(this)
        }
    }

}
