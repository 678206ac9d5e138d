package com.app.impl5.carauction.view.activity

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CarModel.CarModelBean
import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.app.impl5.carauction.data.model.Rto.ListRto
import com.app.impl5.carauction.data.model.Rto.RtoTypeBean
import com.app.impl5.carauction.data.model.allBrandModel.AllBrandBean
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyTypeBean
import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeBean
import com.app.impl5.carauction.data.model.fuelTypeModel.List1
import com.app.impl5.carauction.data.model.hubCityModel.HubCityBean
import com.app.impl5.carauction.data.model.hubCityModel.ListHubCity
import com.app.impl5.carauction.view.adapter.CarModelAdapter
import com.app.impl5.carauction.view.adapter.HubCityAdapter
import com.app.impl5.carauction.view.adapter.RtoAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Filter screen. Handles the API responses for the filter lists and saves
 * the selected car models when leaving the screen.
 */
class FilterActivityNewUi : BaseActivity(), ResponseCallback {

    private var hubCityAdapter: HubCityAdapter? = null
    private var rtoAdapter: RtoAdapter? = null
    private var modelAdapter: CarModelAdapter? = null
    private var selectedTab: Int = 0
    private var lastSelectedTab = 1

    private var jsonFuel = ""
    private var fuelList: ArrayList<List1> = ArrayList()
    private var bodyList: ArrayList<BodyList> = ArrayList()
    private var hubCity: ArrayList<ListHubCity> = ArrayList()
    private var listRto: ArrayList<ListRto> = ArrayList()
    private var filterlistRto: ArrayList<ListRto> = ArrayList()
    private var modelList: ArrayList<CarModelData> = ArrayList()
    private var selectedHubCity: ArrayList<ListHubCity> = ArrayList()
    private var jsonhubCity = ""
    private var jsonRTO = ""
    private var jsonBodyType = ""
    private var jsonCarModel = ""


    /**
     * Dispatches on the runtime type of the response. Each bean refreshes its own list, and
     * lastSelectedTab decides which container is shown: 1 is the common list, 8 is fuel, 12 is
     * body type, and 3 is the hub city container for both the hub city and RTO responses.
     */
    override fun <T : Any?> success(result: T) {

        if (result is AllBrandBean) {


            if (result.status.equals("success")) {
                Log.d("CheckApi", "ApiEnd")

                if (lastSelectedTab == 1) {
                    findViewById<RecyclerView>(R.id.rc_Common).visibility = View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.rc_Common).visibility = View.GONE
                }

            } else {
                Util.showToast(result.reason, this)
            }
        } else if (result is FuelTypeBean) {

            if (result.status.equals("success")) {

                if (lastSelectedTab == 8) {
                    findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_fuelType_container).visibility = View.GONE
                }

                // The fuel list is refreshed only when there is no saved fuel selection or it is
                // the "clear" marker.
                if (jsonFuel.equals("clear") || jsonFuel.equals("")) {
                    fuelList.clear()
                    fuelList.addAll(result.list1)
                    setFuelListAdapter()
                }

            } else {
                Util.showMsgOnUI(result.reason, this)
            }

        } else if (result is BodyTypeBean) {

            if (result.status.equals("success")) {

                if (lastSelectedTab == 12) {
                    findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.VISIBLE
                } else {

                    findViewById<LinearLayout>(R.id.ll_bodyType_container).visibility = View.GONE
                }


                // Same rule as fuel: the body types are refreshed only when there is no saved
                // selection or it is "clear".
                if (jsonBodyType.equals("clear") || jsonBodyType.equals("")) {
                    bodyList.clear()
                    bodyList.addAll(result.list)
                    setBodyListAdapter()
                }

            } else {
                Util.showMsgOnUI(result.reason, this)
            }
        } else if (result is HubCityBean) {

            if (result.status.equals("success")) {

                Log.d("HubcityListing", result.list1.toString())

                if (lastSelectedTab == 3) {
                    findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
                }

                // Tab 1 uses the unsuffixed keys and every other tab uses the keys ending in "1".
                // This keeps two independent saved selections.
                if (selectedTab == 1)
                    // The !! throws if sharedPrefsHelper is null or get returns null.
                    jsonhubCity = sharedPrefsHelper?.get("selected_hub_city", "")!!
                else
                    jsonhubCity = sharedPrefsHelper?.get("selected_hub_city1", "")!!



                val gson2 = Gson()


                try {


                    val typeHubcity = object : TypeToken<List<ListHubCity?>?>() {}.type
                    // Gson returns null for empty JSON input, so an empty saved value means the
                    // server list is used. Any other value is parsed and replaces the list. A
                    // parse error is swallowed by the catch, leaving hubCity and its adapter as
                    // they were.
                    if (gson2.fromJson<ArrayList<ListHubCity>>(
                            jsonhubCity,
                            typeHubcity
                        ) == null
                    ) {
                        hubCity.clear()
                        hubCity.addAll(result.list1)
                        val filtered = ArrayList<ListHubCity>()
                        for (i in hubCity.indices) {
                            if (hubCity[i].name.isNullOrEmpty()
                                || hubCity[i].name == "Unknown"
                            ) {
                                continue
                            }
                            filtered.add(hubCity[i])
                        }
                        // The filtered list replaces hubCity only when something survives the
                        // filter. If every entry is unnamed or "Unknown", hubCity keeps the full
                        // server list and no adapter is set.
                        if (filtered.size > 0) {
                            hubCity.clear()
                            hubCity.addAll(filtered)
                            setHubCityAdapter()
                        }

                    } else {

                        hubCity.clear()
                        // hubCity now points at the newly parsed list, so the clear above only
                        // emptied the previous list object.
                        hubCity =
                            gson2.fromJson<ArrayList<ListHubCity>>(jsonhubCity, typeHubcity)


                        Log.d("FilterHubCity", selectedHubCity.size.toString())

                        // Walk backwards so removals don't shift the unvisited entries
                        for (i in hubCity.indices.reversed()) {
                            if (hubCity.get(i).name == "Unknown") {
                                hubCity.removeAt(i)
                            }
                        }

                        hubCityAdapter = HubCityAdapter(
                            hubCity,
                            this
                        )
                        findViewById<RecyclerView>(R.id.rvHubCity).adapter = hubCityAdapter
                    }
                } catch (e: Exception) {
                }


            } else {
                Util.showMsgOnUI(result.reason, this)
            }

        } else if (result is RtoTypeBean) {


            if (result.status.equals("success")) {

                if (lastSelectedTab == 3) {
                    findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_HubCity_container).visibility = View.GONE
                }

                if (selectedTab == 1)
                    jsonRTO = sharedPrefsHelper?.get("selected_rto", "")!!
                else
                    jsonRTO = sharedPrefsHelper?.get("selected_rto1", "")!!


                val gson = Gson()

                try {

                    val type2 = object : TypeToken<List<ListRto?>?>() {}.type
                    if (gson.fromJson<ArrayList<ListRto>>(
                            jsonRTO,
                            type2
                        ) == null
                    ) {
                        listRto.clear()
                        listRto.addAll(result.list)

                        // Only RTO entries with a state abbreviation are kept. "Unknown" names are
                        // removed afterwards.
                        for (i in listRto.indices) {
                            if (listRto[i].state_abbr.isNullOrEmpty())
                                continue
                            else
                                filterlistRto.add(listRto[i])
                        }

                        for (i in filterlistRto.indices.reversed()) {
                            if (filterlistRto[i].name == "Unknown") {
                                filterlistRto.removeAt(i)
                            }
                        }

                        setRtoAdapter()
                    } else {

                        // A saved RTO selection is shown as is, and the server list in result is
                        // not used.
                        filterlistRto =
                            gson.fromJson<ArrayList<ListRto>>(jsonRTO, type2)

                        Log.d("FilterRTO", filterlistRto.size.toString())

                        for (i in filterlistRto.indices.reversed()) {
                            if (filterlistRto.get(i).name == "Unknown") {
                                filterlistRto.removeAt(i)
                            }
                        }

                        rtoAdapter = RtoAdapter(
                            filterlistRto,
                            this
                        )
                        findViewById<RecyclerView>(R.id.rvRto).adapter = rtoAdapter
                    }
                } catch (e: Exception) {
                }
            } else {
                Util.showMsgOnUI(result.reason, this)
            }


        } else if (result is CarModelBean) {

            if (result.status.equals("success")) {

                // The saved model selection for the active tab is removed before the read below,
                // so that read sees the store after deletion. onBackPressed writes the selection
                // back.
                if (selectedTab == 1)
                    sharedPrefsHelper?.deleteSavedData("selected_car_model")
                else
                    sharedPrefsHelper?.deleteSavedData("selected_car_model1")


                if (selectedTab == 1)
                    jsonCarModel = sharedPrefsHelper?.get("selected_car_model", "")!!
                else
                    jsonCarModel = sharedPrefsHelper?.get("selected_car_model1", "")!!


                // The list is rebuilt only when there is no saved selection or it is the "clear"
                // marker. Otherwise the model list and its visibility are left untouched.
                if (jsonCarModel.equals("clear") || jsonCarModel.equals("")) {

                    findViewById<RecyclerView>(R.id.rvModel).visibility = View.VISIBLE

                    findViewById<CardView>(R.id.card_view_okshan).visibility = View.GONE

                    // When modelList starts empty, k = 0 adds the whole response at once. Every
                    // later k then takes the contains() path and adds nothing new. For example, an
                    // empty list and a response of 3 models gives 3 entries, not 6. An empty
                    // response changes nothing, and the previous adapter stays.
                    for (k in 0 until result.list.size) {
                        if (modelList.size != 0) {
                            if (!modelList.contains(result.list.get(k))) {
                                modelList.add(result.list.get(k))
                                // Drop duplicates while keeping the order
                                val hashSet = LinkedHashSet(modelList)
                                modelList = ArrayList(hashSet)

                                // The adapter is rebuilt on every added model because modelList
                                // was just replaced by a new ArrayList.
                                modelAdapter = CarModelAdapter(
                                    modelList,
                                    this
                                )

                                findViewById<RecyclerView>(R.id.rvModel).adapter = modelAdapter
                            }
                        } else {

                            modelList.addAll(result.list)
                            findViewById<RecyclerView>(R.id.rvModel).visibility = View.VISIBLE

                            findViewById<CardView>(R.id.card_view_okshan).visibility = View.GONE

                            modelAdapter = CarModelAdapter(
                                modelList,
                                this
                            )

                            findViewById<RecyclerView>(R.id.rvModel).adapter = modelAdapter
                        }
                    }
                }

            } else {
                Util.showMsgOnUI(result.reason, this)
            }
        }

    }

    override fun <T : Any?> onFalse(result: T) {
        TODO("Not yet implemented")
    }

    override fun failure(throwable: Throwable) {

    }

    /**
     * super runs first, and then the stored fps and okshan data are cleared.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (sharedPrefsHelper != null) {
            sharedPrefsHelper?.deleteSavedData("fps_data")
        }
        if (sharedPrefsHelper != null) {
            sharedPrefsHelper?.deleteSavedData("okshan_data")
        }
        // The selection is saved under the active tab's key as a JSON array. An empty modelList
        // writes nothing, so the stored key keeps whatever it held before.
        if (modelList.size != 0) {
            val gson3 = Gson()
            val json3 = gson3.toJson(modelList)
            if (selectedTab == 1)
                sharedPrefsHelper?.put("selected_car_model", json3)
            else
                sharedPrefsHelper?.put("selected_car_model1", json3)
        }
    }


}
