package com.app.impl5.carauction.view.activity

import android.util.Log
import com.app.impl5.carauction.data.model.CarModel.CarModelData
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.data.model.Rto.ListRto
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.app.impl5.carauction.data.model.fuelTypeModel.List1
import com.app.impl5.carauction.data.model.hubCityModel.ListHubCity
import com.app.impl5.carauction.view.adapter.BodyTypeAdapter
import com.app.impl5.carauction.view.adapter.CarModelAdapter
import com.app.impl5.carauction.view.adapter.FuelTypeAdapter
import com.app.impl5.carauction.view.adapter.HubCityAdapter
import com.app.impl5.carauction.view.adapter.OwnerAdapter
import com.app.impl5.carauction.view.adapter.RtoAdapter
import com.app.impl5.carauction.view.adapter.TransmissionAdapter
import com.app.impl5.carauction.view.adapter.VehicalCatAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback
import com.google.gson.Gson

/**
 * Filter screen. The selection handlers for the filter lists (fuel, body type,
 * transmission, owner, vehicle category, car model, hub city and RTO) toggle the
 * chosen entry, update the selected list, save the list to shared preferences
 * (except for car models) and refresh the matching adapter.
 */
class FilterActivityNewUi : BaseActivity(), ResponseCallback {
    private var modelAdapter: CarModelAdapter? = null
    private var hubCityAdapter: HubCityAdapter? = null
    private var vCatAdapter: VehicalCatAdapter? = null
    private var rtoAdapter: RtoAdapter? = null
    private var ownerAdapter: OwnerAdapter? = null
    private var transmissionAdapter: TransmissionAdapter? = null
    private var bodyListAdapter: BodyTypeAdapter? = null
    private var fuelListAdapter: FuelTypeAdapter? = null
    private val ownrList = ArrayList<ComSelectBean>()
    private val transList = ArrayList<ComSelectBean>()
    private val fuelList = ArrayList<List1>()
    private val bodyList = ArrayList<BodyList>()
    private val hubCity = ArrayList<ListHubCity>()
    private val slectedRtoList = ArrayList<ListRto>()
    private val selectedfuelList = ArrayList<List1>()
    private val selectedTransType = ArrayList<ComSelectBean>()
    private val selectedOwner = ArrayList<ComSelectBean>()
    private val selectedVehicalCat = ArrayList<ComSelectBean>()
    private val selectedCarModel = ArrayList<CarModelData>()
    private val filterlistRto = ArrayList<ListRto>()
    private val selectedHubCity = ArrayList<ListHubCity>()
    private val slectedBodyType = ArrayList<BodyList>()

    private val categoryList = ArrayList<ComSelectBean>()
    private val modelList = ArrayList<CarModelData>()

    private var selectedTab: Int = 0


    /**
     * The position argument is matched against each entry's id and is never used as an index. The
     * loop does not stop at the first match, so every entry carrying that id is toggled.
     */
    fun selectFuelType(position: Int) {
        for (i in fuelList.indices) {
            // An entry that is already selected is cleared and dropped from the selected list.
            // Otherwise it is marked and appended, which keeps the flags and the selected list in
            // step.
            if (fuelList[i].id == position && fuelList[i].isSelected) {
                fuelList[i].isSelected = false
                selectedfuelList.remove(fuelList[i])

            } else if (fuelList[i].id == position) {
                fuelList[i].isSelected = true
                selectedfuelList.add(fuelList[i])

            }
        }



        // The whole list is stored, with each entry's isSelected flag, not just the chosen
        // entries. When the list is empty nothing is written, so whatever was saved earlier stays
        // as it was.
        if (fuelList.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(fuelList)

            // Tab 1 uses the plain key. Every other tab value uses the key ending in 1, so each
            // side keeps its own saved selection.
            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_fuel", json)
            } else {
                sharedPrefsHelper?.put("selected_fuel1", json)
            }

        }

        // This runs even when no id matched. While the adapter is null the refresh is skipped.
        fuelListAdapter?.notifyDataSetChanged()
    }

    /**
     * Same toggle-by-id and save pattern as selectFuelType, using the selected_bodytype keys.
     */
    fun selectBodyType(position: Int) {

        for (i in bodyList.indices) {
            if (bodyList[i].id == position && bodyList[i].isSelected) {
                bodyList[i].isSelected = false
                slectedBodyType.remove(bodyList[i])

            } else if (bodyList[i].id == position) {
                bodyList[i].isSelected = true
                slectedBodyType.add(bodyList[i])

            }
        }

        if (bodyList.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(bodyList)
            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_bodytype", json)
            } else {
                sharedPrefsHelper?.put("selected_bodytype1", json)
            }
        }
        bodyListAdapter?.notifyDataSetChanged()
    }

    /**
     * Same toggle-by-id and save pattern as selectFuelType, using the selected_trans_type keys.
     */
    fun selectTransmission(position: Int) {
        Log.d("checkID", position.toString())
        for (i in transList.indices) {
            if (transList[i].id == position && transList[i].isSelected) {
                transList[i].isSelected = false
                selectedTransType.remove(transList[i])

            } else if (transList[i].id == position) {
                transList[i].isSelected = true
                selectedTransType.add(transList[i])
            }
        }

        if (transList.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(transList)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_trans_type", json)
            } else {
                sharedPrefsHelper?.put("selected_trans_type1", json)
            }
        }
        transmissionAdapter?.notifyDataSetChanged()
    }

    /**
     * Same toggle-by-id and save pattern as selectFuelType, using the selected_owner keys.
     */
    fun selectOwner(position: Int) {

        for (i in ownrList.indices) {
            if (ownrList[i].id == position && ownrList[i].isSelected) {
                ownrList[i].isSelected = false
                selectedOwner.remove(ownrList[i])

            } else if (ownrList[i].id == position) {
                ownrList[i].isSelected = true
                selectedOwner.add(ownrList[i])

            }
        }

        if (ownrList.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(ownrList)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_owner", json)
            } else {
                sharedPrefsHelper?.put("selected_owner1", json)
            }
        }
        ownerAdapter?.notifyDataSetChanged()
    }


    /**
     * Same pattern over categoryList, saved under the selected_vehical_cat keys.
     */
    fun selectVehicalCat(position: Int) {

        for (i in categoryList.indices) {
            if (categoryList[i].id == position && categoryList[i].isSelected) {
                categoryList[i].isSelected = false
                selectedVehicalCat.remove(categoryList[i])

            } else if (categoryList[i].id == position) {
                categoryList[i].isSelected = true
                selectedVehicalCat.add(categoryList[i])
            }
        }


        if (categoryList.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(categoryList)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_vehical_cat", json)
            } else {
                sharedPrefsHelper?.put("selected_vehical_cat1", json)
            }
        }
        vCatAdapter?.notifyDataSetChanged()
    }


    /**
     * Toggles by id like the other handlers, but the selection is kept in memory only. Nothing is
     * written to shared preferences for car models.
     */
    fun selectCarModel(position: Int) {

        for (i in modelList.indices) {
            if (modelList[i].id == position && modelList[i].isSelected) {
                // When an entry is deselected, selectedCarModel is rebuilt from the flags instead
                // of having one object removed. This way it matches exactly the entries still
                // marked.
                modelList[i].isSelected = false
                // Rebuild the selected models from the remaining selections
                selectedCarModel.clear()
                for (j in modelList.indices) {
                    if (modelList[j].isSelected) {
                        selectedCarModel.add(modelList[j])
                    }
                }

            } else if (modelList[i].id == position) {
                modelList[i].isSelected = true
                selectedCarModel.add(modelList[i])
            }
        }
        modelAdapter?.notifyDataSetChanged()
    }

    /**
     * Same toggle-by-id and save pattern as selectFuelType, using the selected_hub_city keys.
     */
    fun selectHubCity(position: Int) {

        for (i in hubCity.indices) {
            if (hubCity[i].id == position && hubCity[i].isSelected) {
                hubCity[i].isSelected = false
                selectedHubCity.remove(hubCity[i])
            } else if (hubCity[i].id == position) {
                hubCity[i].isSelected = true
                selectedHubCity.add(hubCity[i])
            }
        }
        if (hubCity.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(hubCity)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_hub_city", json)
            } else {
                sharedPrefsHelper?.put("selected_hub_city1", json)
            }
        }
        hubCityAdapter?.notifyDataSetChanged()
    }

    /**
     * Toggles entries of filterlistRto and saves that whole list under the selected_rto keys. The
     * selection itself is collected in slectedRtoList.
     */
    fun selectRto(position: Int) {

        for (i in filterlistRto.indices) {
            if (filterlistRto[i].id == position && filterlistRto[i].isSelected) {
                filterlistRto[i].isSelected = false
                slectedRtoList.remove(filterlistRto[i])

            } else if (filterlistRto[i].id == position) {
                filterlistRto[i].isSelected = true
                slectedRtoList.add(filterlistRto[i])
            }
        }

        if (filterlistRto.size != 0) {
            val gson = Gson()
            val json: String = gson.toJson(filterlistRto)

            if (selectedTab == 1) {
                sharedPrefsHelper?.put("selected_rto", json)
            } else {
                sharedPrefsHelper?.put("selected_rto1", json)
            }
        }
        Log.d("CheckSize", slectedRtoList.size.toString())
        rtoAdapter?.notifyDataSetChanged()
    }



}
