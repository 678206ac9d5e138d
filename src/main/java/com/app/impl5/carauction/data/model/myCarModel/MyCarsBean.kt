/*
 * Carries one response bundle of the user's car lists: integer counts, a status string, a reason
 * text and paired lists of MyList, MakeOffer, BuyNow, OngoingOkshan and JoinedOkshan entries. Each
 * pair is read from a plain key and an app_-prefixed key. Gson fills the exposed fields from the
 * matching JSON keys, and any list whose key is absent stays an empty ArrayList rather than null,
 * so callers can iterate over it without checks.
 */
package com.app.impl5.carauction.data.model.myCarModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MyCarsBean {
    @Expose
    @SerializedName("buy_now_count")
    var buyNowCount = 0

    @Expose
    @SerializedName("joined_okshan_count")
    var joinedOkshanCount = 0

    @Expose
    @SerializedName("make_offer_count")
    var makeOfferCount = 0

    @Expose
    @SerializedName("my_fav_count")
    var myFavCount = 0

    @Expose
    @SerializedName("my_list_count")
    var myListCount = 0

    @Expose
    @SerializedName("ongoing_okshan_count")
    var ongoingOkshanCount = 0

    /**
     * Here status is read as a string, while MakeOffer.status is an Int.
     */
    @Expose
    @SerializedName("status")
    var status: String = ""

    @Expose
    @SerializedName("my_list")
    var myList: ArrayList<MyList> = ArrayList()


    @Expose
    @SerializedName("app_my_list")
    var appMyList: ArrayList<MyList> = ArrayList()



    @Expose
    @SerializedName("my_fav")
    var myFav: ArrayList<MyList> = ArrayList()


    @Expose
    @SerializedName("app_my_fav")
    var appMyFav: ArrayList<MyList> = ArrayList()





    @Expose
    @SerializedName("make_offer")
    var makeOffer: ArrayList<MakeOffer> = ArrayList()


    @Expose
    @SerializedName("app_make_offer")
    var appMakeOffer: ArrayList<MakeOffer> = ArrayList()


    @Expose
    @SerializedName("buy_now")
    var buyNow: ArrayList<BuyNow> = ArrayList()

    @Expose
    @SerializedName("app_buy_now")
    var appBuyNow: ArrayList<BuyNow> = ArrayList()



    @Expose
    @SerializedName("ongoing_okshan")
    var ongoingOkshan: ArrayList<OngoingOkshan> = ArrayList()



    @Expose
    @SerializedName("app_ongoing_okshan")
    var appOngoingOkshan: ArrayList<OngoingOkshan> = ArrayList()




    @Expose
    @SerializedName("joined_okshan")
    var joinedOkshan: ArrayList<JoinedOkshan> = ArrayList()

    @Expose
    @SerializedName("app_joined_okshan")
    var appJoinedOkshan: ArrayList<JoinedOkshan> = ArrayList()

    var countPerPage = 10

    @Expose
    @SerializedName("reason")
    var reason:String = ""

}
