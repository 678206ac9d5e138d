/*
 * Turns screen-level requests into Retrofit calls and hands each one, along with the caller's
 * ResponseCallback, to one of two private dispatch helpers. Most methods pass a request bean, an
 * id, a map or nothing straight to the WebServices method they wrap. The signup, KYC, car-upload
 * and picture methods first assemble a multipart form from File fields and text fields. The
 * inspection methods only build a multipart builder that the caller has already filled. Two
 * WebServices proxies exist, one for each ApiClient, and each method fixes which one it uses.
 * getResponse shows a progress dialog when given an Activity and getResponseThread never does;
 * both skip the request when a non-null Context reports no network, and both enqueue
 * asynchronously, so results arrive later through GetResponseCallback or
 * GetResponseThreadCallback.
 */
package com.app.impl5.carauction.data.retrofitRequest

import android.app.Activity
import android.content.Context
import android.util.Log

import com.app.careerprabhu.data.helper.SharedPrefsHelper
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.requestModels.AcceptBidReqBean
import com.app.impl5.carauction.data.model.requestModels.AcceptOfferReqModel
import com.app.impl5.carauction.data.model.requestModels.BasicInfoReqBean
import com.app.impl5.carauction.data.model.requestModels.CancelOfferReqModel
import com.app.impl5.carauction.data.model.requestModels.CarDetailReqBean
import com.app.impl5.carauction.data.model.requestModels.ChangePassReqBean
import com.app.impl5.carauction.data.model.requestModels.CheckEmailReqBean
import com.app.impl5.carauction.data.model.requestModels.CheckVersionReqBean
import com.app.impl5.carauction.data.model.requestModels.ContactReqBean
import com.app.impl5.carauction.data.model.requestModels.EditBidReqBean
import com.app.impl5.carauction.data.model.requestModels.FavReqBean
import com.app.impl5.carauction.data.model.requestModels.FbTopicReqBean
import com.app.impl5.carauction.data.model.requestModels.HighlightReqBean
import com.app.impl5.carauction.data.model.requestModels.JoinOkshanReqBean
import com.app.impl5.carauction.data.model.requestModels.KycReqBean
import com.app.impl5.carauction.data.model.requestModels.KycStatusReqBean
import com.app.impl5.carauction.data.model.requestModels.LoginReqBean
import com.app.impl5.carauction.data.model.requestModels.LogoutReqBean
import com.app.impl5.carauction.data.model.requestModels.MakeOfferReqBean
import com.app.impl5.carauction.data.model.requestModels.MyCarReqBean
import com.app.impl5.carauction.data.model.requestModels.NotifyReqBean
import com.app.impl5.carauction.data.model.requestModels.PreferenceReqBean
import com.app.impl5.carauction.data.model.requestModels.ProfileReqBean
import com.app.impl5.carauction.data.model.requestModels.RcStatusReqModel
import com.app.impl5.carauction.data.model.requestModels.RemoveFavReqBean
import com.app.impl5.carauction.data.model.requestModels.SaveBidReqBean
import com.app.impl5.carauction.data.model.requestModels.SendOtpReqBean
import com.app.impl5.carauction.data.model.requestModels.ShowFavReqBean
import com.app.impl5.carauction.data.model.requestModels.SignupReqBean
import com.app.impl5.carauction.data.model.requestModels.UpdateAddrReqBean
import com.app.impl5.carauction.data.model.requestModels.UploadCarReqBean
import com.app.impl5.carauction.data.model.requestModels.UploadPicReqBean
import com.app.impl5.carauction.data.model.requestModels.UploadRcReqBean
import com.app.impl5.carauction.data.model.requestModels.VerifyReqBean
import com.app.impl5.carauction.data.model.requestModels.ViewCountReqBean
import com.app.impl5.carauction.data.model.requestModels.ViewOfferReqModel
import com.app.impl5.carauction.data.model.requestModels.carListReqModel.CarListReqBean
import com.app.koiapp.view_interface.ResponseCallback

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

class ServiceHandler(private val apiClient: ApiClient,private val apiClientnew: ApiClientNew, private val mSharedPrefsHelper: SharedPrefsHelper) {


    /**
     * Proxy for WebServices on apiClient's Retrofit instance, used by most methods here. It is a
     * var because dealerSignup, updateMyKyc, uploadCarDetail, updateCarPics, updateMyProfilePic
     * and updateMyRcPic replace it with a freshly created proxy from the same Retrofit. The !!
     * throws a NullPointerException during construction if apiClient.retrofit is null, so that
     * Retrofit must exist before a ServiceHandler is built.
     */
    private var builder = apiClient.retrofit!!.create(WebServices::class.java)
    /**
     * Second proxy of the same WebServices interface, built from apiClientnew's Retrofit, so the
     * same method names go out through whatever base URL and client that instance holds. Only
     * dealerDetails, saveJoinOkshanPayment, saveBuyNowPayment, saveBuyNowMakeOffer,
     * saveBidDetails, updateDetail and updateMyKyc send through it. To move an endpoint between
     * the two proxies, change the receiver in that method. The !! has the same construction-time
     * rule as builder.
     */
    private var buildernew = apiClientnew.retrofit!!.create(WebServices::class.java)
    private var sessionExpire: Boolean = false


    /**
     * Goes through getResponse, so passing an Activity shows the progress dialog while the call is
     * in flight. Other Contexts get no dialog, and the request is still sent.
     */
    fun getStates( responseCallback: ResponseCallback, context: Context) {
      getResponse(builder.getStates(), responseCallback, context)
    }

    /**
     * No request data is passed from here. Whatever the endpoint checks must come from how
     * apiClient's Retrofit is configured, not from this method.
     */
    fun headerAuth( responseCallback: ResponseCallback, context: Context) {
      getResponse(builder.headerAuth(), responseCallback, context)
    }

    fun allStates( responseCallback: ResponseCallback, context: Context) {
      getResponse(builder.allStates(), responseCallback, context)
    }

    /**
     * Reference lists such as brands, brand models, body styles, fuel types, hub cities, RTOs and
     * car models go through getResponseThread. No progress dialog appears even when the caller
     * passes an Activity, so a screen that needs a loading state must show its own.
     */
    fun allBrands(responseCallback: ResponseCallback, context: Context) {
        getResponseThread(builder.allBrands(), responseCallback, context)
    }

    /**
     * Takes no brand id, unlike allModels below. Any filtering by brand is left to the endpoint or
     * to the caller after the response arrives.
     */
    fun allBrandsModel(responseCallback: ResponseCallback, context: Context) {
        getResponseThread(builder.allBrandsModel(), responseCallback, context)
    }

    fun getBodyStyle( responseCallback: ResponseCallback, context: Context) {
        getResponseThread(builder.getBodyStyle(), responseCallback, context)
    }

    fun getFuelType( responseCallback: ResponseCallback, context: Context) {
        getResponseThread(builder.getFuelType(), responseCallback, context)
    }


    fun getHubCity( responseCallback: ResponseCallback, context: Context) {
        getResponseThread(builder.getHubCity(), responseCallback, context)
    }


    fun getRTO( responseCallback: ResponseCallback, context: Context) {
        getResponseThread(builder.getRTO(), responseCallback, context)
    }


    fun getCarModel( responseCallback: ResponseCallback, context: Context) {
        getResponseThread(builder.getCarModel(), responseCallback, context)
    }

    /**
     * Each load...Xml method maps one-to-one onto the WebServices method of the same name and uses
     * the dialog path. The callback receives whatever that method's Call type delivers.
     */
    fun loadAcXml(responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.loadAcXml(), responseCallback, context)
    }

    fun loadEngineXml(responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.loadEngineXml(), responseCallback, context)
    }

    fun loadExteriorFrontXml(responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.loadExteriorFrontXml(), responseCallback, context)
    }

    fun loadExteriorOtherXml(responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.loadExteriorOtherXml(), responseCallback, context)
    }

    fun loadInteriorXml(responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.loadInteriorXml(), responseCallback, context)
    }

    fun loadSsbXml(responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.loadSsbXml(), responseCallback, context)
    }

    fun loadTyresXml(responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.loadTyresXml(), responseCallback, context)
    }

    fun loadDocumentXml(responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.loadDocumentXml(), responseCallback, context)
    }

    /**
     * Context is nullable here. With null, getResponse skips both the network check and the dialog
     * and enqueues the call straight away.
     */
    fun checkEmail(checkEmailReqBean: CheckEmailReqBean, responseCallback: ResponseCallback, context: Context?) {
        getResponse(builder.checkEmail(checkEmailReqBean), responseCallback, context)
    }

    /**
     * Named for inspection details, but it sends carId to WebServices.getBasicDetail. Anyone
     * tracing the endpoint should look for that name.
     */
    fun getInspectionDetails(carId: String, responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.getBasicDetail(carId), responseCallback, context)
    }

    /**
     * carId is forwarded unchanged; an empty string is sent as it is, with no check here.
     */
    fun okshanLogs(carId: String, responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.okshanLogs(carId), responseCallback, context)
    }

    /**
     * Takes the brand id as a String and uses the dialog path. carModelVerify takes an Int brand
     * id, calls carModelList and shows no dialog; the two do not share an endpoint.
     */
    fun allModels(brandId: String, responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.allModels(brandId), responseCallback, context)
    }

    /**
     * model_id is passed unchanged to WebServices.getModelVariant; the parameter keeps its
     * underscore name here.
     */
    fun getModelVariant(model_id: String, responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.getModelVariant(model_id), responseCallback, context)
    }

    /**
     * Cities depend on the state id passed in. Callers usually chain this after a states response,
     * but nothing here enforces that order.
     */
    fun allCities(stateId: String, responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.allCities(stateId), responseCallback, context)
    }

    /**
     * The single String, named stateId here, is passed unchanged as the only argument of
     * WebServices.rechargeMyWallet.
     */
    fun rechargeMyWallet(stateId: String, responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.rechargeMyWallet(stateId), responseCallback, context)
    }

    /**
     * One of the few calls routed through buildernew, so it reaches the server configured in
     * ApiClientNew rather than ApiClient.
     */
    fun dealerDetails(profile_id: String, responseCallback: ResponseCallback, context: Context) {
        getResponse(buildernew.dealerDetails(profile_id), responseCallback, context)
    }

    /**
     * A nullable Context is accepted, so this can be called without a screen. A null Context means
     * no connectivity check and no dialog.
     */
    fun checkKycStatus(kycStatusReqBean: KycStatusReqBean, responseCallback: ResponseCallback, context: Context?) {
        getResponse(builder.checkKycStatus(kycStatusReqBean), responseCallback, context)
    }

    /**
     * Nullable Context, same behaviour as checkKycStatus. profile_id is forwarded as given.
     */
    fun getPreferred(profile_id: String, responseCallback: ResponseCallback, context: Context?) {
        getResponse(builder.getPreferred(profile_id), responseCallback, context)
    }

    /**
     * The four strings go to WebServices.downloadMaterial in the order given. All share the String
     * type, so arguments swapped at the call site are not caught by the compiler.
     */
    fun downloadMaterial(prepid: String, prepnameid: String,materialtype: String, papername: String, responseCallback: ResponseCallback, context: Context) {
        getResponse(builder.downloadMaterial(prepid, prepnameid, materialtype, papername), responseCallback, context)
    }

    /**
     * Unlike the other login calls, this takes a raw HashMap. The keys sent depend entirely on
     * what the caller puts in the map; nothing here adds or checks keys.
     */
    fun loginMobile(responseCallback: ResponseCallback, map: HashMap<String, String>, context: Context) {
        getResponse(builder.loginMobile(map), responseCallback, context)
    }

    /**
     * The callback comes first here, before the bean, as in the other bean-based methods below.
     * Context may be null.
     */
    fun loginOtp(responseCallback: ResponseCallback, sendOtpReqBean: SendOtpReqBean, context: Context?) {
        getResponse(builder.loginOtp(sendOtpReqBean), responseCallback, context)
    }

    /**
     * This method and the sold, settlement and RC list methods below, except myRcStatus, all take
     * a NotifyReqBean. The bean type does not pick the endpoint; the method called does.
     */
    fun mobLogs(responseCallback: ResponseCallback, notifyReqBean: NotifyReqBean, context: Context?) {
        getResponse(builder.mobLogs(notifyReqBean), responseCallback, context)
    }

    fun checkMyWallet(responseCallback: ResponseCallback, notifyReqBean: NotifyReqBean, context: Context?) {
        getResponse(builder.checkMyWallet(notifyReqBean), responseCallback, context)
    }

    fun myEvaluations(responseCallback: ResponseCallback, notifyReqBean: NotifyReqBean, context: Context?) {
        getResponse(builder.myEvaluations(notifyReqBean), responseCallback, context)
    }

    /**
     * The only list-style call here that takes an RcStatusReqModel instead of a NotifyReqBean.
     */
    fun myRcStatus(responseCallback: ResponseCallback, rcStatusReqBean: RcStatusReqModel, context: Context?) {
        getResponse(builder.myRcStatus(rcStatusReqBean), responseCallback, context)
    }

    /**
     * The Okshan and FPS list methods come in matching groups: sold, complete settlement and
     * complete RC. Each goes to its own WebServices method with the same bean and the dialog path.
     */
    fun mySoldListOkshan(responseCallback: ResponseCallback, notifyReqBean: NotifyReqBean, context: Context?) {
        getResponse(builder.mySoldListOkshan(notifyReqBean), responseCallback, context)
    }

    fun myCompleteSettlementListOkshan(responseCallback: ResponseCallback, notifyReqBean: NotifyReqBean, context: Context?) {
        getResponse(builder.myCompleteSettlementListOkshan(notifyReqBean), responseCallback, context)
    }

    fun completeRCListOkshan(responseCallback: ResponseCallback, notifyReqBean: NotifyReqBean, context: Context?) {
        getResponse(builder.completeRCListOkshan(notifyReqBean), responseCallback, context)
    }

    fun mySoldListFPS(responseCallback: ResponseCallback, notifyReqBean: NotifyReqBean, context: Context?) {
        getResponse(builder.mySoldListFPS(notifyReqBean), responseCallback, context)
    }

    fun myCompleteSettlementListFPS(responseCallback: ResponseCallback, notifyReqBean: NotifyReqBean, context: Context?) {
        getResponse(builder.myCompleteSettlementListFPS(notifyReqBean), responseCallback, context)
    }

    fun myCompleteRCListFPS(responseCallback: ResponseCallback, notifyReqBean: NotifyReqBean, context: Context?) {
        getResponse(builder.myCompleteRCListFPS(notifyReqBean), responseCallback, context)
    }

    /**
     * verifyMobile and loginOtpVerify both take a VerifyReqBean but call different WebServices
     * methods, so the same bean can feed either flow.
     */
    fun verifyMobile(responseCallback: ResponseCallback, verifyReqBean: VerifyReqBean, context: Context) {
        getResponse(builder.verifyMobile(verifyReqBean), responseCallback, context)
    }

    /**
     * Uses the no-dialog path, so a version check can run in the background without covering the
     * screen.
     */
    fun checkVersion(responseCallback: ResponseCallback, checkVersionReqBean: CheckVersionReqBean, context: Context) {
        getResponseThread(builder.checkVersion(checkVersionReqBean), responseCallback, context)
    }

    /**
     * Offer listing, acceptance and cancellation each use their own request model type. All three
     * use the dialog path.
     */
    fun listMakeOffer(responseCallback: ResponseCallback, viewOfferReqModel: ViewOfferReqModel, context: Context) {
        getResponse(builder.listMakeOffer(viewOfferReqModel), responseCallback, context)
    }

    /**
     * The public name differs from the endpoint method: it calls AcceptOfferCars, and
     * CancelViewOffer below calls CancelOfferCars.
     */
    fun AcceptViewOffer(responseCallback: ResponseCallback, acceptedOfferReqModel: AcceptOfferReqModel, context: Context) {
        getResponse(builder.AcceptOfferCars(acceptedOfferReqModel), responseCallback, context)
    }


    fun CancelViewOffer(responseCallback: ResponseCallback, cancelOfferReqModel: CancelOfferReqModel, context: Context) {
        getResponse(builder.CancelOfferCars(cancelOfferReqModel), responseCallback, context)
    }



    fun loginOtpVerify(responseCallback: ResponseCallback, verifyReqBean: VerifyReqBean, context: Context) {
        getResponse(builder.loginOtpVerify(verifyReqBean), responseCallback, context)
    }

    /**
     * brandID is an Int here, unlike allModels' String brand id, and the request goes to
     * carModelList on the no-dialog path.
     */
    fun carModelVerify(responseCallback: ResponseCallback, brandID:Int, context: Context) {
        getResponseThread(builder.carModelList(brandID), responseCallback, context)
    }

    /**
     * Runs without a dialog, so it can be sent quietly after login or start-up.
     */
    fun firebaseTopic(responseCallback: ResponseCallback, fbTopicReqBean: FbTopicReqBean, context: Context) {
        getResponseThread(builder.firebaseTopic(fbTopicReqBean), responseCallback, context)
    }

    /**
     * Plain bean post on the main proxy with the dialog path.
     */
    fun contactusSave(responseCallback: ResponseCallback, contactReqBean: ContactReqBean, context: Context) {
        getResponse(builder.contactusSave(contactReqBean), responseCallback, context)
    }

    /**
     * Payment saves go through buildernew. saveBuyNowPayment below reuses the same
     * JoinOkshanReqBean type but calls a different endpoint.
     */
    fun saveJoinOkshanPayment(responseCallback: ResponseCallback, joinOkshanReqBean: JoinOkshanReqBean, context: Context) {
        getResponse(buildernew.saveJoinOkshanPayment(joinOkshanReqBean), responseCallback, context)
    }

    fun saveBuyNowPayment(responseCallback: ResponseCallback, joinOkshanReqBean: JoinOkshanReqBean, context: Context) {
        getResponse(buildernew.saveBuyNowPayment(joinOkshanReqBean), responseCallback, context)
    }

    /**
     * Bid editing goes through the main proxy, whereas saveBidDetails goes through buildernew.
     */
    fun okshanEditBid(responseCallback: ResponseCallback, editBidReqBean: EditBidReqBean, context: Context) {
        getResponse(builder.okshanEditBid(editBidReqBean), responseCallback, context)
    }

    /**
     * Context may be null, so approval can be triggered without a dialog or network check.
     */
    fun sellerApproveBid(responseCallback: ResponseCallback, acceptBidReqBean: AcceptBidReqBean, context: Context?) {
        getResponse(builder.sellerApproveBid(acceptBidReqBean), responseCallback, context)
    }

    /**
     * The parameter is named joinOkshanReqBean but its type is MakeOfferReqBean; only the type
     * decides what is serialised.
     */
    fun saveBuyNowMakeOffer(responseCallback: ResponseCallback, joinOkshanReqBean: MakeOfferReqBean, context: Context) {
        getResponse(buildernew.saveBuyNowMakeOffer(joinOkshanReqBean), responseCallback, context)
    }

    /**
     * The write side of getPreferred; this one requires a non-null Context.
     */
    fun updatePreferred(responseCallback: ResponseCallback, preferenceReqBean: PreferenceReqBean, context: Context) {
        getResponse(builder.updatePreferred(preferenceReqBean), responseCallback, context)
    }

    /**
     * Routed through buildernew, like the other save-payment and make-offer calls.
     */
    fun saveBidDetails(responseCallback: ResponseCallback, joinOkshanReqBean: SaveBidReqBean, context: Context) {
        getResponse(buildernew.saveBidDetails(joinOkshanReqBean), responseCallback, context)
    }


    /**
     * Credential login uses the main proxy and the dialog path. The bean is passed unchanged.
     */
    fun loginCredentials(responseCallback: ResponseCallback, loginReqBean: LoginReqBean, context: Context) {
        getResponse(builder.loginCredentials(loginReqBean), responseCallback, context)
    }

    /**
     * Logout is a normal enqueued request; nothing here clears local state before or after it.
     */
    fun associateLogout(responseCallback: ResponseCallback, logoutReqBean: LogoutReqBean, context: Context) {
        getResponse(builder.associateLogout(logoutReqBean), responseCallback, context)
    }

    /**
     * Profile details are updated through buildernew, while address and password updates below use
     * the main proxy.
     */
    fun updateDetail(responseCallback: ResponseCallback, profileReqBean: ProfileReqBean, context: Context) {
        getResponse(buildernew.updateDetail(profileReqBean), responseCallback, context)
    }

    fun updateMyAddress(responseCallback: ResponseCallback, updatePassReqBean: UpdateAddrReqBean, context: Context) {
        getResponse(builder.updateMyAddress(updatePassReqBean), responseCallback, context)
    }

    /**
     * Despite the plain name, this uses getResponseThread exactly like carListThread, so neither
     * shows a progress dialog.
     */
    fun carList(responseCallback: ResponseCallback, carListReqBean: CarListReqBean, context: Context?) {
        getResponseThread(builder.carList(carListReqBean), responseCallback, context)
    }

    fun carListThread(responseCallback: ResponseCallback, carListReqBean: CarListReqBean, context: Context?
    ) {
        getResponseThread(builder.carList(carListReqBean), responseCallback, context)
    }

    /**
     * Calls WebServices.carViewCount on the no-dialog path, so a view can be counted without
     * interrupting the screen.
     */
    fun viewCountThread(responseCallback: ResponseCallback, viewcountreqbean: ViewCountReqBean, context: Context?
    ) {
        getResponseThread(builder.carViewCount(viewcountreqbean), responseCallback, context)
    }


    /**
     * The old list call uses the dialog path; carListOldThread below sends the same request
     * without a dialog.
     */
    fun carListOld(responseCallback: ResponseCallback, carListReqBean: CarListReqBean, context: Context?) {
        getResponse(builder.carListOld(carListReqBean), responseCallback, context)
    }

    fun carListOldThread(responseCallback: ResponseCallback, carListReqBean: CarListReqBean, context: Context?
    ) {
        getResponseThread(builder.carListOld(carListReqBean), responseCallback, context)
    }

    fun carDetail(responseCallback: ResponseCallback, carDetailReqBean: CarDetailReqBean, context: Context?) {
        getResponse(builder.carDetail(carDetailReqBean), responseCallback, context)
    }

    /**
     * Adding and removing favourites take different bean types, FavReqBean and RemoveFavReqBean,
     * so each side is built separately.
     */
    fun addFavCar(responseCallback: ResponseCallback, favReqBean: FavReqBean, context: Context) {
        getResponse(builder.addFavCar(favReqBean), responseCallback, context)
    }

    fun removeFavCar(responseCallback: ResponseCallback, favReqBean: RemoveFavReqBean, context: Context) {
        getResponse(builder.removeFavCar(favReqBean), responseCallback, context)
    }

    /**
     * Favourites are fetched without a dialog and with a nullable Context.
     */
    fun myAppFav(responseCallback: ResponseCallback, favReqBean: ShowFavReqBean, context: Context?) {
        getResponseThread(builder.myAppFav(favReqBean), responseCallback, context)
    }

    fun updateInspectionCarRating(responseCallback: ResponseCallback, highlightReqBean: HighlightReqBean, context: Context) {
        getResponse(builder.updateInspectionCarRating(highlightReqBean), responseCallback, context)
    }

    /**
     * Nullable Context; the dialog appears only when an Activity is passed.
     */
    fun myCars(responseCallback: ResponseCallback, myCarReqBean: MyCarReqBean, context: Context?) {
        getResponse(builder.myCars(myCarReqBean), responseCallback, context)
    }

    /**
     * ChangePassReqBean is posted as given; nothing here compares or validates passwords.
     */
    fun updateMyPassword(responseCallback: ResponseCallback, changePassReqBean: ChangePassReqBean, context: Context) {
        getResponse(builder.updateMyPassword(changePassReqBean), responseCallback, context)
    }

    /**
     * The basic-information inspection step sends a bean. The other inspection steps below take a
     * multipart builder filled by the caller.
     */
    fun insertBasicInformationInspection(responseCallback: ResponseCallback, basicInfoReqBean: BasicInfoReqBean, context: Context) {
        getResponse(builder.insertBasicInformationInspection(basicInfoReqBean), responseCallback, context)
    }

    /**
     * Builds one multipart form holding up to eleven files and the dealer's text fields, then
     * posts it through the freshly created builder with the dialog path. Keys are sent exactly as
     * written, so renaming one changes what the server receives.
     */
    fun dealerSignup(responseCallback: ResponseCallback, signupReqBean: SignupReqBean, context: Context?) {
        // Replaces the shared builder field with a new proxy from the same apiClient Retrofit.
        // This call uses the new proxy, and so does every later call that reads builder.
        builder = apiClient.retrofit!!.create(WebServices::class.java)
        val body = MultipartBody.Builder()
        // The FORM type is set explicitly because OkHttp's MultipartBody.Builder defaults to
        // multipart/mixed.
        body.setType(MultipartBody.FORM)

        // A file part is added only when the File's path is non-blank. Otherwise the same key is
        // sent as an empty text field, so the body always carries all eleven file keys.
        if (signupReqBean.profile_pic.path != null && !signupReqBean.profile_pic.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.profile_pic.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.profile_pic.name.toString()
            // The name is trimmed, URL-encoded as UTF-8, and then stripped of every percent sign.
            // For example, "my doc (1).pdf" encodes to "my+doc+%281%29.pdf" and is sent as
            // "my+doc+28129.pdf", so spaces become plus signs and special characters leave only
            // their hex digits.
            val fileName = URLEncoder.encode(signupReqBean.profile_pic.name.toString().trim(), "utf-8")
            // The part's content type is multipart/form-data, not the file's own type. The file's
            // bytes are read when OkHttp writes the body during the enqueued call, so the file
            // must still exist at that point.
            body.addFormDataPart("profile_pic", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.profile_pic))
        } else {
            // A text part with an empty value, not a file part. A server reading uploaded files
            // sees nothing under this key in this case.
            body.addFormDataPart("profile_pic", "")
        }
        if (signupReqBean.kyc_doc_1.path != null && !signupReqBean.kyc_doc_1.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.kyc_doc_1.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.kyc_doc_1.name.toString()
            val fileName = URLEncoder.encode(signupReqBean.kyc_doc_1.name.toString().trim(), "utf-8")
            body.addFormDataPart("kyc_doc_1", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.kyc_doc_1))
        } else {
            body.addFormDataPart("kyc_doc_1", "")
        }
        if (signupReqBean.kyc_doc_2.path != null && !signupReqBean.kyc_doc_2.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.kyc_doc_2.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.kyc_doc_2.name.toString()
            val fileName = URLEncoder.encode(signupReqBean.kyc_doc_2.name.toString().trim(), "utf-8")
            body.addFormDataPart("kyc_doc_2", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.kyc_doc_2))
        } else {
            body.addFormDataPart("kyc_doc_2", "")
        }
        if (signupReqBean.kyc_doc_3.path != null && !signupReqBean.kyc_doc_3.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.kyc_doc_3.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.kyc_doc_3.name.toString()
            val fileName = URLEncoder.encode(signupReqBean.kyc_doc_3.name.toString().trim(), "utf-8")
            body.addFormDataPart("kyc_doc_3", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.kyc_doc_3))
        } else {
            body.addFormDataPart("kyc_doc_3", "")
        }
        if (signupReqBean.kyc_doc_4.path != null && !signupReqBean.kyc_doc_4.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.kyc_doc_4.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.kyc_doc_4.name.toString()
            val fileName = URLEncoder.encode(signupReqBean.kyc_doc_4.name.toString().trim(), "utf-8")
            body.addFormDataPart("kyc_doc_4", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.kyc_doc_4))
        } else {
            body.addFormDataPart("kyc_doc_4", "")
        }
        if (signupReqBean.kyc_doc_5.path != null && !signupReqBean.kyc_doc_5.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.kyc_doc_5.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.kyc_doc_5.name.toString()
            val fileName = URLEncoder.encode(signupReqBean.kyc_doc_5.name.toString().trim(), "utf-8")
            body.addFormDataPart("kyc_doc_5", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.kyc_doc_5))
        } else {
            body.addFormDataPart("kyc_doc_5", "")
        }
        if (signupReqBean.kyc_doc_6.path != null && !signupReqBean.kyc_doc_6.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.kyc_doc_6.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.kyc_doc_6.name.toString()
            val fileName = URLEncoder.encode(signupReqBean.kyc_doc_6.name.toString().trim(), "utf-8")
            body.addFormDataPart("kyc_doc_6", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.kyc_doc_6))
        } else {
            body.addFormDataPart("kyc_doc_6", "")
        }
        if (signupReqBean.kyc_doc_7.path != null && !signupReqBean.kyc_doc_7.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.kyc_doc_7.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.kyc_doc_7.name.toString()
            val fileName = URLEncoder.encode(signupReqBean.kyc_doc_7.name.toString().trim(), "utf-8")
            body.addFormDataPart("kyc_doc_7", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.kyc_doc_7))
        } else {
            body.addFormDataPart("kyc_doc_7", "")
        }
        if (signupReqBean.kyc_doc_8.path != null && !signupReqBean.kyc_doc_8.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.kyc_doc_8.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.kyc_doc_8.name.toString()
            val fileName = URLEncoder.encode(signupReqBean.kyc_doc_8.name.toString().trim(), "utf-8")
            body.addFormDataPart("kyc_doc_8", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.kyc_doc_8))
        } else {
            body.addFormDataPart("kyc_doc_8", "")
        }
        // cancelled_cheque is added between kyc_doc_8 and kyc_doc_9. Parts appear in the body in
        // the order these calls run.
        if (signupReqBean.cancelled_cheque.path != null && !signupReqBean.cancelled_cheque.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.cancelled_cheque.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.cancelled_cheque.name.toString()
            val fileName = URLEncoder.encode(signupReqBean.cancelled_cheque.name.toString().trim(), "utf-8")
            body.addFormDataPart("cancelled_cheque", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.cancelled_cheque))
        } else {
            body.addFormDataPart("cancelled_cheque", "")
        }
        if (signupReqBean.kyc_doc_9.path != null && !signupReqBean.kyc_doc_9.path.isNullOrBlank()) {
            val str: String = if (signupReqBean.kyc_doc_9.name.startsWith("+91")) System.currentTimeMillis().toString() else signupReqBean.kyc_doc_9.name.toString()
            val fileName = URLEncoder.encode(signupReqBean.kyc_doc_9.name.toString().trim(), "utf-8")
            body.addFormDataPart("kyc_doc_9", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), signupReqBean.kyc_doc_9))
        } else {
            body.addFormDataPart("kyc_doc_9", "")
        }
        // Text fields follow the file parts and are always added. Each value goes in as given,
        // including the password, which is another plain text part of the same body.
        body.addFormDataPart("mobile_no", signupReqBean.mobile_no)
        body.addFormDataPart("first_name", signupReqBean.first_name)
        body.addFormDataPart("last_name", signupReqBean.last_name)
        body.addFormDataPart("dealership_name", signupReqBean.dealership_name)
        body.addFormDataPart("city_id", signupReqBean.city_id)
        body.addFormDataPart("state_id", signupReqBean.state_id)
        body.addFormDataPart("pin_code", signupReqBean.pin_code)
        body.addFormDataPart("email_id", signupReqBean.email_id)
        body.addFormDataPart("address", signupReqBean.address)
        body.addFormDataPart("latitude", signupReqBean.latitude)
        body.addFormDataPart("longitude", signupReqBean.longitude)
        body.addFormDataPart("trade_entity", signupReqBean.trade_entity)
        body.addFormDataPart("field1", signupReqBean.field1)
        body.addFormDataPart("field2", signupReqBean.field2)
        body.addFormDataPart("field3", signupReqBean.field3)
        body.addFormDataPart("field4", signupReqBean.field4)
        body.addFormDataPart("field5", signupReqBean.field5)
        body.addFormDataPart("field6", signupReqBean.field6)
        body.addFormDataPart("field7", signupReqBean.field7)
        body.addFormDataPart("field8", signupReqBean.field8)
        // Each of these values is a single String, so any list of brands or states must already be
        // joined by the caller.
        body.addFormDataPart("car_brands", signupReqBean.car_brands)
        body.addFormDataPart("preferred_states_sell", signupReqBean.preferred_states_sell)
        body.addFormDataPart("preferred_states_buy", signupReqBean.preferred_states_buy)
        body.addFormDataPart("price_range_from", signupReqBean.price_range_from)
        body.addFormDataPart("price_range_to", signupReqBean.price_range_to)
        body.addFormDataPart("profile_type", signupReqBean.profile_type)
        body.addFormDataPart("password", signupReqBean.password)
        body.addFormDataPart("status", signupReqBean.status)
        body.addFormDataPart("mobile_device_token", signupReqBean.mobile_device_token)
        body.addFormDataPart("web_device_token", signupReqBean.web_device_token)
        // Every key above is added on every path, so the body always has parts when build() runs.
        val req = body.build()
        // Sent through builder, the proxy recreated at the top of this method, with the dialog
        // path.
        getResponse(builder.dealerSignup(req), responseCallback, context)
    }


    /**
     * Builds the KYC multipart form in the same shape as dealerSignup's file section: ten file
     * keys, each an empty text part when its File path is blank, followed by the KYC text fields.
     */
    fun updateMyKyc(responseCallback: ResponseCallback, kycReqBean: KycReqBean, context: Context?) {
        builder = apiClient.retrofit!!.create(WebServices::class.java)
        val body = MultipartBody.Builder()
        body.setType(MultipartBody.FORM)

        if (kycReqBean.profile_pic.path != null && !kycReqBean.profile_pic.path.isNullOrBlank()) {
            // profile_pic and kyc_doc_1 have their names trimmed before encoding; kyc_doc_2
            // through kyc_doc_9 and cancelled_cheque do not. An untrimmed " scan.jpg" would
            // therefore be sent as "+scan.jpg", because URLEncoder turns the space into a plus
            // sign.
            val fileName = URLEncoder.encode(kycReqBean.profile_pic.name.trim(), "utf-8")
            body.addFormDataPart("profile_pic", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.profile_pic))
        } else {
            body.addFormDataPart("profile_pic", "")
        }
        if (kycReqBean.kyc_doc_1.path != null && !kycReqBean.kyc_doc_1.path.isNullOrBlank()) {
            val fileName = URLEncoder.encode(kycReqBean.kyc_doc_1.name.trim(), "utf-8")
            body.addFormDataPart("kyc_doc_1", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.kyc_doc_1))
        } else {
            body.addFormDataPart("kyc_doc_1", "")
        }
        if (kycReqBean.kyc_doc_2.path != null && !kycReqBean.kyc_doc_2.path.isNullOrBlank()) {
            val str: String = if (kycReqBean.kyc_doc_2.name.startsWith("+91")) System.currentTimeMillis().toString() else kycReqBean.kyc_doc_2.name.toString()
            // Encoded without trimming and stripped of percent signs. For example, "id card.png"
            // is sent as "id+card.png".
            val fileName = URLEncoder.encode(kycReqBean.kyc_doc_2.name.toString(), "utf-8")
            body.addFormDataPart("kyc_doc_2", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.kyc_doc_2))
        } else {
            body.addFormDataPart("kyc_doc_2", "")
        }
        if (kycReqBean.kyc_doc_3.path != null && !kycReqBean.kyc_doc_3.path.isNullOrBlank()) {
            val str: String = if (kycReqBean.kyc_doc_3.name.startsWith("+91")) System.currentTimeMillis().toString() else kycReqBean.kyc_doc_3.name.toString()
            val fileName = URLEncoder.encode(kycReqBean.kyc_doc_3.name.toString(), "utf-8")
            body.addFormDataPart("kyc_doc_3", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.kyc_doc_3))
        } else {
            body.addFormDataPart("kyc_doc_3", "")
        }
        if (kycReqBean.kyc_doc_4.path != null && !kycReqBean.kyc_doc_4.path.isNullOrBlank()) {
            val str: String = if (kycReqBean.kyc_doc_4.name.startsWith("+91")) System.currentTimeMillis().toString() else kycReqBean.kyc_doc_4.name.toString()
            val fileName = URLEncoder.encode(kycReqBean.kyc_doc_4.name.toString(), "utf-8")
            body.addFormDataPart("kyc_doc_4", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.kyc_doc_4))
        } else {
            body.addFormDataPart("kyc_doc_4", "")
        }
        if (kycReqBean.kyc_doc_5.path != null && !kycReqBean.kyc_doc_5.path.isNullOrBlank()) {
            val str: String = if (kycReqBean.kyc_doc_5.name.startsWith("+91")) System.currentTimeMillis().toString() else kycReqBean.kyc_doc_5.name.toString()
            val fileName = URLEncoder.encode(kycReqBean.kyc_doc_5.name.toString(), "utf-8")
            body.addFormDataPart("kyc_doc_5", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.kyc_doc_5))
        } else {
            body.addFormDataPart("kyc_doc_5", "")
        }
        if (kycReqBean.kyc_doc_6.path != null && !kycReqBean.kyc_doc_6.path.isNullOrBlank()) {
            val str: String = if (kycReqBean.kyc_doc_6.name.startsWith("+91")) System.currentTimeMillis().toString() else kycReqBean.kyc_doc_6.name.toString()
            val fileName = URLEncoder.encode(kycReqBean.kyc_doc_6.name.toString(), "utf-8")
            body.addFormDataPart("kyc_doc_6", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.kyc_doc_6))
        } else {
            body.addFormDataPart("kyc_doc_6", "")
        }
        if (kycReqBean.kyc_doc_7.path != null && !kycReqBean.kyc_doc_7.path.isNullOrBlank()) {
            val str: String = if (kycReqBean.kyc_doc_7.name.startsWith("+91")) System.currentTimeMillis().toString() else kycReqBean.kyc_doc_7.name.toString()
            val fileName = URLEncoder.encode(kycReqBean.kyc_doc_7.name.toString(), "utf-8")
            body.addFormDataPart("kyc_doc_7", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.kyc_doc_7))
        } else {
            body.addFormDataPart("kyc_doc_7", "")
        }
        if (kycReqBean.kyc_doc_8.path != null && !kycReqBean.kyc_doc_8.path.isNullOrBlank()) {
            val str: String = if (kycReqBean.kyc_doc_8.name.startsWith("+91")) System.currentTimeMillis().toString() else kycReqBean.kyc_doc_8.name.toString()
            val fileName = URLEncoder.encode(kycReqBean.kyc_doc_8.name.toString(), "utf-8")
            body.addFormDataPart("kyc_doc_8", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.kyc_doc_8))
        } else {
            body.addFormDataPart("kyc_doc_8", "")
        }
        if (kycReqBean.kyc_doc_9.path != null && !kycReqBean.kyc_doc_9.path.isNullOrBlank()) {
            val str: String = if (kycReqBean.kyc_doc_9.name.startsWith("+91")) System.currentTimeMillis().toString() else kycReqBean.kyc_doc_9.name.toString()
            val fileName = URLEncoder.encode(kycReqBean.kyc_doc_9.name.toString(), "utf-8")
            body.addFormDataPart("kyc_doc_9", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.kyc_doc_9))
        } else {
            body.addFormDataPart("kyc_doc_9", "")
        }
        // In this form cancelled_cheque comes after kyc_doc_9, the reverse of the order in
        // dealerSignup.
        if (kycReqBean.cancelled_cheque.path != null && !kycReqBean.cancelled_cheque.path.isNullOrBlank()) {
            val str: String = if (kycReqBean.cancelled_cheque.name.startsWith("+91")) System.currentTimeMillis().toString() else kycReqBean.cancelled_cheque.name.toString()
            val fileName = URLEncoder.encode(kycReqBean.cancelled_cheque.name.toString(), "utf-8")
            body.addFormDataPart("cancelled_cheque", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), kycReqBean.cancelled_cheque))
        } else {
            body.addFormDataPart("cancelled_cheque", "")
        }
        // Only the trade entity, the numbered fields and profile_id are sent as text. profile_id
        // is what ties these documents to an existing account.
        body.addFormDataPart("trade_entity", kycReqBean.trade_entity)
        body.addFormDataPart("field1", kycReqBean.field1)
        body.addFormDataPart("field2", kycReqBean.field2)
        body.addFormDataPart("field3", kycReqBean.field3)
        body.addFormDataPart("field4", kycReqBean.field4)
        body.addFormDataPart("field5", kycReqBean.field5)
        body.addFormDataPart("field6", kycReqBean.field6)
        body.addFormDataPart("field7", kycReqBean.field7)
        body.addFormDataPart("field8", kycReqBean.field8)
        body.addFormDataPart("profile_id", kycReqBean.profile_id)
        val req = body.build()
        // Sent through buildernew, the second Retrofit instance, with the dialog path.
        getResponse(buildernew.updateMyKyc(req), responseCallback, context)
    }

    /**
     * The caller owns and fills builder1, and must set the FORM type itself, since this method
     * does not. build() runs outside getResponse's try block, so the IllegalStateException OkHttp
     * throws for a builder with no parts reaches the caller.
     */
    fun insertEngineTransmissionInspection(builder1: MultipartBody.Builder, responseCallback: ResponseCallback, context: Context?) {
        val req = builder1.build()
        getResponse(builder.insertEngineTransmissionInspection(req), responseCallback, context)
    }

    /**
     * Same contract as insertEngineTransmissionInspection: a caller-filled builder, built here and
     * posted through the main proxy with the dialog path.
     */
    fun insertACInspection(builder1: MultipartBody.Builder, responseCallback: ResponseCallback, context: Context?) {
        val req = builder1.build()
        getResponse(builder.insertACInspection(req), responseCallback, context)
    }

    fun insertCarInteriorInspection(builder1: MultipartBody.Builder, responseCallback: ResponseCallback, context: Context?) {
        val req = builder1.build()
        getResponse(builder.insertCarInteriorInspection(req), responseCallback, context)
    }

    /**
     * Exterior front and exterior others are separate endpoints, each fed its own caller-built
     * multipart body.
     */
    fun updateInspectionExteriorFront(builder1: MultipartBody.Builder, responseCallback: ResponseCallback, context: Context?) {
        val req = builder1.build()
        getResponse(builder.updateInspectionExteriorFront(req), responseCallback, context)
    }

    fun insertSSBInspection(builder1: MultipartBody.Builder, responseCallback: ResponseCallback, context: Context?) {
        val req = builder1.build()
        getResponse(builder.insertSSBInspection(req), responseCallback, context)
    }

    fun updateInspectionExteriorOthers(builder1: MultipartBody.Builder, responseCallback: ResponseCallback, context: Context?) {
        val req = builder1.build()
        getResponse(builder.updateInspectionExteriorOthers(req), responseCallback, context)
    }

    /**
     * Like the other inspection steps, this takes a nullable Context, so with null it sends
     * without a network check or dialog.
     */
    fun updateInspectionOtherDetails(builder1: MultipartBody.Builder, responseCallback: ResponseCallback, context: Context?) {
        val req = builder1.build()
        getResponse(builder.updateInspectionOtherDetails(req), responseCallback, context)
    }

    fun updateInspectionTyres(builder1: MultipartBody.Builder, responseCallback: ResponseCallback, context: Context?) {
        val req = builder1.build()
        getResponse(builder.updateInspectionTyres(req), responseCallback, context)
    }

    /**
     * Any part names in the document inspection body come entirely from the caller; this method
     * adds none.
     */
    fun insertDocumentInspection(builder1: MultipartBody.Builder, responseCallback: ResponseCallback, context: Context?) {
        val req = builder1.build()
        getResponse(builder.insertDocumentInspection(req), responseCallback, context)
    }


    /**
     * Posts four car pictures and the listing's text fields as one multipart form through a
     * freshly created builder. Unlike the other upload methods, it does not URL-encode file names.
     */
    fun uploadCarDetail(responseCallback: ResponseCallback, uploadCarReqBean: UploadCarReqBean, context: Context?) {
        builder = apiClient.retrofit!!.create(WebServices::class.java)
        val body = MultipartBody.Builder()
        body.setType(MultipartBody.FORM)

        if (uploadCarReqBean.pic1.path != null && !uploadCarReqBean.pic1.path.isNullOrBlank()) {
            val str: String
            // Logs the raw name of pic1 under the "FileName" tag each time it is uploaded.
            Log.d("FileName", uploadCarReqBean.pic1.name)
            str = if (uploadCarReqBean.pic1.name.startsWith("+91")) System.currentTimeMillis().toString() else uploadCarReqBean.pic1.name.toString()
            // The raw name has only its percent and plus signs removed. For example, "front
            // view+1%.jpg" is sent as "front view1.jpg", with the space and any other characters
            // kept.
            body.addFormDataPart("pic1", uploadCarReqBean.pic1.name.toString().replace("%","").replace("+",""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic1))
        } else {
            // With no file, pic1 is sent as an empty text part. The same applies to pic2 through
            // pic4.
            body.addFormDataPart("pic1", "")
        }
        if (uploadCarReqBean.pic2.path != null && !uploadCarReqBean.pic2.path.isNullOrBlank()) {
            val str: String = if (uploadCarReqBean.pic2.name.startsWith("+91")) System.currentTimeMillis().toString() else uploadCarReqBean.pic2.name.toString()
            body.addFormDataPart("pic2", uploadCarReqBean.pic2.name.toString().replace("%","").replace("+",""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic2))
        } else {
            body.addFormDataPart("pic2", "")
        }
        if (uploadCarReqBean.pic3.path != null && !uploadCarReqBean.pic3.path.isNullOrBlank()) {
            val str: String = if (uploadCarReqBean.pic3.name.startsWith("+91")) System.currentTimeMillis().toString() else uploadCarReqBean.pic3.name.toString()
            body.addFormDataPart("pic3", uploadCarReqBean.pic3.name.toString().replace("%","").replace("+",""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic3))
        } else {
            body.addFormDataPart("pic3", "")
        }
        if (uploadCarReqBean.pic4.path != null && !uploadCarReqBean.pic4.path.isNullOrBlank()) {
            val str: String = if (uploadCarReqBean.pic4.name.startsWith("+91")) System.currentTimeMillis().toString() else uploadCarReqBean.pic4.name.toString()
            body.addFormDataPart("pic4", uploadCarReqBean.pic4.name.toString().replace("%","").replace("+",""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic4))
        } else {
            body.addFormDataPart("pic4", "")
        }

        // Text fields are sent after the pictures, under keys spelled exactly as written here,
        // including "registeration_no" and "regitration_date".
        body.addFormDataPart("profile_id", uploadCarReqBean.profile_id)
        body.addFormDataPart("registeration_no", uploadCarReqBean.registeration_no)
        body.addFormDataPart("model", uploadCarReqBean.model)
        body.addFormDataPart("variant", uploadCarReqBean.variant)
        body.addFormDataPart("car_brand", uploadCarReqBean.car_brand)
        body.addFormDataPart("mileage", uploadCarReqBean.mileage)
        // The sale_by key carries the bean's type value; no bean property named sale_by is read.
        body.addFormDataPart("sale_by", uploadCarReqBean.type)
        body.addFormDataPart("regitration_date", uploadCarReqBean.regitration_date)
        body.addFormDataPart("state", uploadCarReqBean.state)
        body.addFormDataPart("fare_market_value", uploadCarReqBean.fare_market_value)
        body.addFormDataPart("expected_price", uploadCarReqBean.expected_price)

        val req = body.build()
        getResponse(builder.uploadCarDetail(req), responseCallback, context)
    }


    /**
     * Sends up to seven car pictures with a car id through a freshly created builder. Each file
     * name is URL-encoded as UTF-8 without trimming and then stripped of percent signs, and each
     * missing file becomes an empty text part.
     */
    fun updateCarPics(responseCallback: ResponseCallback, uploadCarReqBean: UploadCarReqBean, context: Context?) {
        builder = apiClient.retrofit!!.create(WebServices::class.java)
        val body = MultipartBody.Builder()
        body.setType(MultipartBody.FORM)

        if (uploadCarReqBean.pic1.path != null && !uploadCarReqBean.pic1.path.isNullOrBlank()) {
            // Encoding then stripping turns "rear (2).jpg" into "rear+282+29.jpg", differing from
            // uploadCarDetail, which would keep "rear (2).jpg".
            val fileName = URLEncoder.encode(uploadCarReqBean.pic1.name.toString(), "utf-8")
            body.addFormDataPart("pic1", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic1))
        } else {
            body.addFormDataPart("pic1", "")
        }
        if (uploadCarReqBean.pic2.path != null && !uploadCarReqBean.pic2.path.isNullOrBlank()) {
            val str: String = if (uploadCarReqBean.pic2.name.startsWith("+91")) System.currentTimeMillis().toString() else uploadCarReqBean.pic2.name.toString()
            val fileName = URLEncoder.encode(uploadCarReqBean.pic2.name.toString(), "utf-8")
            body.addFormDataPart("pic2", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic2))
        } else {
            body.addFormDataPart("pic2", "")
        }
        if (uploadCarReqBean.pic3.path != null && !uploadCarReqBean.pic3.path.isNullOrBlank()) {
            val str: String = if (uploadCarReqBean.pic3.name.startsWith("+91")) System.currentTimeMillis().toString() else uploadCarReqBean.pic3.name.toString()
            val fileName = URLEncoder.encode(uploadCarReqBean.pic3.name.toString(), "utf-8")
            body.addFormDataPart("pic3", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic3))
        } else {
            body.addFormDataPart("pic3", "")
        }
        if (uploadCarReqBean.pic4.path != null && !uploadCarReqBean.pic4.path.isNullOrBlank()) {
            val str: String = if (uploadCarReqBean.pic4.name.startsWith("+91")) System.currentTimeMillis().toString() else uploadCarReqBean.pic4.name.toString()
            val fileName = URLEncoder.encode(uploadCarReqBean.pic4.name.toString(), "utf-8")
            body.addFormDataPart("pic4", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic4))
        } else {
            body.addFormDataPart("pic4", "")
        }
        if (uploadCarReqBean.pic5.path != null && !uploadCarReqBean.pic5.path.isNullOrBlank()) {
            val fileName = URLEncoder.encode(uploadCarReqBean.pic5.name.toString(), "utf-8")
            body.addFormDataPart("pic5", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic5))
        } else {
            body.addFormDataPart("pic5", "")
        }
        if (uploadCarReqBean.pic6.path != null && !uploadCarReqBean.pic6.path.isNullOrBlank()) {
            val fileName = URLEncoder.encode(uploadCarReqBean.pic6.name.toString(), "utf-8")
            body.addFormDataPart("pic6", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic6))
        } else {
            body.addFormDataPart("pic6", "")
        }
        if (uploadCarReqBean.pic7.path != null && !uploadCarReqBean.pic7.path.isNullOrBlank()) {
            val fileName = URLEncoder.encode(uploadCarReqBean.pic7.name.toString(), "utf-8")
            body.addFormDataPart("pic7", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadCarReqBean.pic7))
        } else {
            body.addFormDataPart("pic7", "")
        }

        // The car_id part carries the bean's profile_id value, so callers must store the car's id
        // in profile_id before calling.
        body.addFormDataPart("car_id", uploadCarReqBean.profile_id)

        val req = body.build()
        getResponse(builder.updateCarPics(req), responseCallback, context)
    }

    /**
     * UTF-8 is a charset every Java platform must support, so URLEncoder.encode with it does not
     * throw. The declaration only tells Java callers the exception is possible.
     */
    @Throws(UnsupportedEncodingException::class)
    fun updateMyProfilePic(responseCallback: ResponseCallback, uploadPicReqBean: UploadPicReqBean, context: Context?) {
        builder = apiClient.retrofit!!.create(WebServices::class.java)
        val body = MultipartBody.Builder()
        body.setType(MultipartBody.FORM)

        // A single file sent under the profile_pic key. A blank path sends an empty profile_pic
        // text part alongside profile_id.
        if (uploadPicReqBean.pic.path != null && !uploadPicReqBean.pic.path.isNullOrBlank()) {
            val fileName = URLEncoder.encode(uploadPicReqBean.pic.name.toString(), "utf-8")
            body.addFormDataPart("profile_pic", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadPicReqBean.pic)
            )
        } else {
            body.addFormDataPart("profile_pic", "")
        }
        // profile_id is always added, whether or not a picture is present.
        body.addFormDataPart("profile_id", uploadPicReqBean.profileId)

        val req = body.build()
        getResponse(builder.updateMyProfilePic(req), responseCallback, context)
    }

    @Throws(UnsupportedEncodingException::class)
    fun updateMyRcPic(responseCallback: ResponseCallback, uploadRcReqBean: UploadRcReqBean, context: Context?) {
        builder = apiClient.retrofit!!.create(WebServices::class.java)
        val body = MultipartBody.Builder()
        body.setType(MultipartBody.FORM)

        // The same encode-then-strip naming as updateMyProfilePic. For example, "rc front.jpg" is
        // sent as "rc+front.jpg".
        if (uploadRcReqBean.pic.path != null && !uploadRcReqBean.pic.path.isNullOrBlank()) {
            val fileName = URLEncoder.encode(uploadRcReqBean.pic.name.toString(), "utf-8")
            body.addFormDataPart("rc_1", fileName.replace("%", ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), uploadRcReqBean.pic)
            )
        } else {
            body.addFormDataPart("rc_1", "")
        }
        // car_id is always added, whether or not the rc_1 file is present.
        body.addFormDataPart("car_id", uploadRcReqBean.car_id)

        val req = body.build()
        getResponse(builder.updateMyRcPic(req), responseCallback, context)
    }


    /**
     * Shared dispatch for most calls. It checks connectivity only when a Context is given, shows a
     * dialog only for an Activity, and then enqueues the call with a GetResponseCallback that
     * holds the Context and the caller's callback.
     */
    private fun <T> getResponse(call: Call<T>, responseCallback: ResponseCallback, context: Context?) {
        try {
            // With a null Context the connectivity check is skipped entirely, and the request is
            // sent regardless.
            if(context!=null && !Util.isNetworkAvailable(context)){
                // responseCallback is not passed on in this branch, so nothing here reports the
                // offline case to the caller's callback.
                Util.showError(context!!)
            }else{
                // The dialog needs an Activity. Any other Context, such as an application or
                // service context, skips the dialog and the call is still enqueued.
                if (context is Activity) { Util.showProgressDialog(context) }
                // enqueue returns at once and the response arrives later through
                // GetResponseCallback. Retrofit throws IllegalStateException if this Call was
                // already executed or enqueued, which is why each public method creates a new
                // Call.
                call.enqueue(GetResponseCallback(context, responseCallback))
            }

        } catch (e: Exception) {
            // Any exception from the check, the dialog or enqueue is printed and swallowed. The
            // caller gets no return value and no callback for it.
            e.printStackTrace()
        }
    }

    /**
     * Same flow as getResponse but never shows a progress dialog, even for an Activity. It wraps
     * the callback in GetResponseThreadCallback instead of GetResponseCallback.
     */
    private fun <T> getResponseThread(call: Call<T>, responseCallback: ResponseCallback, context: Context?) {
        try {
            if(context!=null && !Util.isNetworkAvailable(context)){
                Util.showError(context!!)
            }else{
                // The Context, which may be null, is handed to GetResponseThreadCallback together
                // with the caller's callback.
                call.enqueue(GetResponseThreadCallback(context, responseCallback))
            }
        } catch (e: Exception) {
            // As in getResponse, a failure here is printed and swallowed, and the caller's
            // callback is not called.
            e.printStackTrace()
        }
    }



}
