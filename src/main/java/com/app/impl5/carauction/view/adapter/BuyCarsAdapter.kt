/*
 * Shows the buy-car listings as RecyclerView rows, each with a swipeable image pager, a favourite
 * toggle and a price that is masked unless the stored profile allows it. The price rule and the
 * row click rule both read "profileType" and "status" from SharedPrefsHelper at the moment of
 * binding or clicking, so a change to those preferences shows up on the next bind or tap.
 * Favourite taps call the data manager with the BuyCars fragment as the ResponseCallback, and the
 * list itself changes only through updateList.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.careerprabhu.data.helper.SharedPrefsHelper
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.helper.ZoomOutPageTransformer
import com.app.impl5.carauction.data.model.CarImageModel
import com.app.impl5.carauction.data.model.ModifyCarListData
import com.app.impl5.carauction.data.model.requestModels.FavReqBean
import com.app.impl5.carauction.data.model.requestModels.RemoveFavReqBean
import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.fragment.BuyCars
import com.app.koiapp.view_interface.ResponseCallback
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * The list passed in is the adapter's working list: updateList clears and refills this same
 * ArrayList instance, so the caller's reference sees those changes too.
 */
class BuyCarsAdapter(private var list: ArrayList<ModifyCarListData>, val context: Context, val type: String,
                      val imageLoader: ImageLoader,
                      val sharedPrefsHelper: SharedPrefsHelper,
                      val activity: BuyCars) :
    RecyclerView.Adapter<BuyCarsAdapter.ViewHolder>() {

    private var contactView: View? = null
    private val VIEWTYPE_ITEM = 1
    private val VIEWTYPE_LOADER = 2
    /**
     * Both profile fields are overwritten from preferences on every bind and every row click, so
     * any value set on them from outside lasts only until the next one.
     */
    var profileStatus = 0
    val imageList: ArrayList<String> = ArrayList()
    val carImage: ArrayList<CarImageModel> = ArrayList()
    var profileType = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ocb_recycle_item, parent, false)
        // The viewType passed here is the row position, because getItemViewType returns the
        // position.
        return ViewHolder(view!!, viewType)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val data: ModifyCarListData = list[position]
        viewHolder.carNameTxt.text = data.title
        viewHolder.txtLoc.text = data.hubCityName
        // INVISIBLE rather than GONE keeps the time view's space in the layout, so rows with and
        // without an auction date keep the same shape.
        if (!data.okshanDate.isNullOrEmpty()) {
            viewHolder.time.visibility = View.VISIBLE
            viewHolder.time.text = data.okshanDate
        } else
            viewHolder.time.visibility = View.INVISIBLE
profileType=sharedPrefsHelper.get("profileType","")!!
profileStatus=sharedPrefsHelper.get("status",0)!!
// The real price is shown only when status is 1 and profileType is neither "-1" nor "1"; every
// other combination gets the masked ": ₹xxxx". For example, status 1 with profileType "2" and
// fareMarketValue "450000" shows the value after Util.stringParserCommafy, while an empty or null
// value shows ": ₹0".
if(profileStatus==1)
{

    if(profileType=="-1"||profileType=="1")
    {
        viewHolder.txtPrice.text = ": ₹xxxx"
    }
    else
    {
        if (!data.fareMarketValue.isNullOrEmpty())
            viewHolder.txtPrice.text = ": ₹${Util.stringParserCommafy(data.fareMarketValue)}"
        else
            viewHolder.txtPrice.text = ": ₹0"
    }

}
else
{
    viewHolder.txtPrice.text = ": ₹xxxx"
}

// The registration number is passed through Util.replaceLastFour before display; with an empty
// list entry it still reaches the view as whatever that helper returns.
viewHolder.regNum.text= Util.replaceLastFour(data.registrationNo)
        viewHolder.carId.text = "ID: ${data.uniqueId}"
        viewHolder.carTypel.text = data.ownerTypeName.toString()
        viewHolder.distancel.text = "${data.kMDriven} Kms"
        viewHolder.fuelTypel.text = data.carFuelName

        // The icon reflects data.isFav as it is at bind time; the click handler below does not
        // flip isFav or redraw the icon, so the new state appears only once the row is bound again
        // with updated data.
        if (data.isFav)
            viewHolder.favBtn.setImageDrawable(context.resources.getDrawable(R.drawable.heart_red))
        else
            viewHolder.favBtn.setImageDrawable(context.resources.getDrawable(R.drawable.ic_favorite_border_24dp))

        viewHolder.favBtn.setOnClickListener {

            // An existing favourite is removed by its fav_id, while a new one is added by car id
            // plus the stored "profileId". Both requests report back through the fragment cast to
            // ResponseCallback, so BuyCars must implement that interface or the cast throws on
            // tap.
            if (data.isFav) {
                val bean = RemoveFavReqBean()
                bean.fav_id = data.fav_id.toString()
                AppController.getInstance()?.getDataManager()
                    ?.removeFavCar(bean, activity as ResponseCallback, context)
            } else {
                val bean = FavReqBean()
                bean.car_id = data.id.toString()
                bean.profile_id = sharedPrefsHelper.get("profileId", "")!!
                AppController.getInstance()?.getDataManager()
                    ?.addFavCar(bean, activity as ResponseCallback, context)
            }

        }

        //view pager setup
        viewHolder.viewPager.adapter =
            ViewPagerAdapter(context, data.imageList, imageLoader,data.carSold)

        // A reused holder would otherwise keep page listeners from earlier bindings, and those
        // would still refer to the old row's data.
        viewHolder.viewPager.clearOnPageChangeListeners()
        // The arrows and the zoom-out transform are set up only when a car has at least two
        // images; with one or none, only the next arrow is hidden and the previous arrow keeps
        // whatever visibility it had.
        if (data.imageList.size > 1) {
            viewHolder.viewPager.setPageTransformer(true, ZoomOutPageTransformer())
            viewHolder.btnPrev.setOnClickListener {
                viewHolder.viewPager.setCurrentItem(viewHolder.viewPager.currentItem - 1, true)
            }
            viewHolder.btnNext.setOnClickListener {
                viewHolder.viewPager.setCurrentItem(viewHolder.viewPager.currentItem + 1, true)
            }
            viewHolder.viewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Arrow visibility follows the scrolled position. With three images, position
                    // 0 hides prev, position 2 hides next, and position 1 shows both; with two
                    // images, positions 0 and 1 are the first and last cases.
                    if (position == 0) {
                        viewHolder.btnPrev.visibility = View.GONE
                        viewHolder.btnNext.visibility = View.VISIBLE
                    } else if (position == data.imageList.size - 1) {
                        viewHolder.btnNext.visibility = View.GONE
                        viewHolder.btnPrev.visibility = View.VISIBLE
                    } else {
                        viewHolder.btnPrev.visibility = View.VISIBLE
                        viewHolder.btnNext.visibility = View.VISIBLE
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {}
            })
        } else {
            viewHolder.btnNext.visibility = View.GONE
        }
    }

    /**
     * Replaces every row at once and redraws the whole list, so no per-item change animations run.
     */
    fun updateList(listData: ArrayList<ModifyCarListData>)
    {
        list.clear()
        list.addAll(listData)
        notifyDataSetChanged()
    }
    /**
     * Each position reports its own view type, so holders are recycled only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder internal constructor(row: View,viewType: Int) : RecyclerView.ViewHolder(row),
        View.OnClickListener {
        val carNameTxt: TextView = row.findViewById(R.id.carNameTxt) as TextView
        val txtLoc: TextView = row.findViewById(R.id.txtLoc) as TextView
        val txtPrice: TextView = row.findViewById(R.id.txtPrice) as TextView
        val txtRating: TextView = row.findViewById(R.id.txtRating) as TextView
        val ratingBar: RatingBar = row.findViewById(R.id.ratingBar) as RatingBar
        val viewPager: ViewPager = row.findViewById(R.id.viewPager) as ViewPager
        val btnNext: ImageView = row.findViewById(R.id.btnNext) as ImageView
        val btnPrev: ImageView = row.findViewById(R.id.btnPrev) as ImageView
        val favBtn: ImageView = row.findViewById(R.id.favBtn) as ImageView
        val carTypel: TextView = row.findViewById(R.id.carTypel) as TextView
        val distancel: TextView = row.findViewById(R.id.distancel) as TextView
        val fuelTypel: TextView = row.findViewById(R.id.fuelTypel) as TextView
        val carId: TextView = row.findViewById(R.id.carId) as TextView
        val regNum: TextView = row.findViewById(R.id.regNum) as TextView
        val txtTag: TextView = row.findViewById(R.id.txtTag) as TextView
        val time: TextView = row.findViewById(R.id.time) as TextView

        val view = row
        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {

            //open the activity details

            if (adapterPosition == RecyclerView.NO_POSITION) return
            val data: ModifyCarListData = list[adapterPosition]
            profileType=sharedPrefsHelper.get("profileType","")!!
            profileStatus=sharedPrefsHelper.get("status",0)!!

            // "-1" is checked before the approval status, so an unregistered profile always gets
            // the registration message, whatever its status.
            if(profileType=="-1") //notAuthorized
            {
                Util.showToast(
                    "You are not authorised for this feature. Complete your registration.",
                    context
                )
            }


            else
            {
                // Only approved profiles (status 1) whose type is not "1" can open the details
                // screen; status values other than 1 get the approval message.
                if(profileStatus==1)
                {
                    if(profileType=="1"||profileType=="-1")
                    {
                        Util.showToast(
                            "You are not authorised for this feature.",
                            context
                        )

                    }
                    else
                    {
                        // carSold 0 and 2 open the details screen with the same extras; any other
                        // carSold value does nothing on tap.
                        if(data.carSold==0)
                        {
                            // CarDetail reads "classType" and "value" to know it was opened from
                            // the buy list, and gets "id" and "fav_id" as strings so it can load
                            // the car and change its favourite state.
                            val intent = Intent(context, CarDetail::class.java)
                            intent.putExtra("title", "Car Detail")
                            intent.putExtra("value", "fps")
                            intent.putExtra("classType", "buyCar")
                            intent.putExtra("isFav", data.isFav)
                            intent.putExtra("fav_id", data.fav_id.toString())
                            intent.putExtra("id",data.id.toString())
                            context.startActivity(intent)
                        }

                        else if(data.carSold==2)
                        {
                            val intent = Intent(context, CarDetail::class.java)
                            intent.putExtra("title", "Car Detail")
                            intent.putExtra("value", "fps")
                            intent.putExtra("classType", "buyCar")
                            intent.putExtra("isFav", data.isFav)
                            intent.putExtra("fav_id", data.fav_id.toString())
                            intent.putExtra("id",data.id.toString())
                            context.startActivity(intent)
                        }
                    }

                }
                else
                {
                    Util.showToast(
                        "Your profile is under approval.",
                        context
                    )
                }
            }


        }
    }


}
