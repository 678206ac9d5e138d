/*
 * Gives screens one entry point to the network layer. Each public method passes its arguments to
 * the ServiceHandler method of the same or a similar name and returns nothing, so every result
 * arrives later through the ResponseCallback the caller supplies. No method transforms, checks or
 * caches data. The only work is fixing the argument order: most handler methods take the callback
 * first, while callers here pass the request model first. Both collaborators come in through the
 * constructor, and this layer imposes no order on its calls.
 */
package com.app.impl5.carauction.data

import android.content.Context

import com.app.careerprabhu.data.helper.SharedPrefsHelper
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
import com.app.impl5.carauction.data.retrofitRequest.ServiceHandler
import com.app.koiapp.view_interface.ResponseCallback

import java.io.UnsupportedEncodingException

import okhttp3.MultipartBody

/**
 * Both dependencies are private read-only properties fixed at construction, so an instance can't
 * be pointed at another handler later. To route requests elsewhere, build a new DataManager with a
 * different ServiceHandler.
 */
class DataManager(
    private val mSharedPrefsHelper: SharedPrefsHelper,
    private val mServiceHandler: ServiceHandler
) {


    /**
     * Takes no request data of its own and keeps the handler's argument order of callback then
     * context; the lookups that follow use the same shape.
     */
    fun getStates(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.getStates(responseCallback, context)
    }

    /**
     * The state id is forwarded as an untouched String with no emptiness or format check, so an
     * empty id reaches the handler exactly as given.
     */
    fun allCities(stateId: String, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.allCities(stateId,responseCallback, context)
    }

    /**
     * The single String argument goes through unchanged as the handler's first argument, ahead of
     * callback and context.
     */
    fun rechargeMyWallet(stateId: String, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.rechargeMyWallet(stateId,responseCallback, context)
    }
    /**
     * Context is nullable here, unlike the lookups above, and a null is passed through without any
     * check at this layer.
     */
    fun getPreferred(id: String, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.getPreferred(id,responseCallback, context)
    }
    /**
     * The profile id String is forwarded first and unchanged, followed by callback and context.
     */
    fun dealerDetails(profile_id: String, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.dealerDetails(profile_id,responseCallback, context)
    }
    /**
     * Accepts a nullable Context and keeps the bean-first order the handler uses, so no reordering
     * happens in this call.
     */
    fun checkKycStatus(kycStatusReqBean: KycStatusReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.checkKycStatus(kycStatusReqBean,responseCallback, context)
    }
    /**
     * All four String identifiers are forwarded in the order received. Because they share one
     * type, swapping two at a call site compiles without complaint and only shows up in the
     * handler's result.
     */
    fun downloadMaterial(prepid:String,prepnameid:String, materialtype:String, papername:String, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.downloadMaterial(prepid,prepnameid,materialtype,papername,responseCallback,context)
    }

    /**
     * Takes no payload, so anything the request carries beyond the context has to come from the
     * handler itself.
     */
    fun headerAuth(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.headerAuth(responseCallback, context)
    }
    fun allStates(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.allStates(responseCallback, context)
    }

    /**
     * Takes no brand id, unlike allModels and callModelCar below, which narrow the request to one
     * brand.
     */
    fun allBrands(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.allBrands(responseCallback, context)
    }
    fun allBrandsModel(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.allBrandsModel(responseCallback, context)
    }
    /**
     * The lookup methods from here through getCarModel share one shape: callback and context only,
     * forwarded in the handler's own order.
     */
    fun getBodyStyle(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.getBodyStyle(responseCallback, context)
    }

    fun getFuelType(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.getFuelType(responseCallback, context)
    }
    fun getHubCity(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.getHubCity(responseCallback, context)
    }
    fun getRTO(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.getRTO(responseCallback, context)
    }
    fun getCarModel(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.getCarModel(responseCallback, context)
    }
    /**
     * The eight load...Xml methods from here through loadDocumentXml are alike: each passes only
     * callback and context to the handler method of the same name, and nothing here links them or
     * fixes an order among them.
     */
    fun loadAcXml(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loadAcXml(responseCallback, context)
    }
    fun loadEngineXml(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loadEngineXml(responseCallback, context)
    }
    fun loadExteriorFrontXml(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loadExteriorFrontXml(responseCallback, context)
    }
    fun loadExteriorOtherXml(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loadExteriorOtherXml(responseCallback, context)
    }
    fun loadInteriorXml(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loadInteriorXml(responseCallback, context)
    }

    fun loadSsbXml(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loadSsbXml(responseCallback, context)
    }

    fun loadTyresXml(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loadTyresXml(responseCallback, context)
    }

    fun loadDocumentXml(responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loadDocumentXml(responseCallback, context)
    }
    /**
     * Context may be null, and the bean-first order is kept to match the handler.
     */
    fun checkEmail(checkEmailReqBean: CheckEmailReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.checkEmail(checkEmailReqBean, responseCallback, context)
    }
    /**
     * The car id String is forwarded as given; okshanLogs below takes the same kind of id through
     * the same path.
     */
    fun getInspectionDetails(carId: String, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.getInspectionDetails(carId, responseCallback, context)
    }
    fun okshanLogs(carId: String, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.okshanLogs(carId, responseCallback, context)
    }

    /**
     * The brand id arrives here as a String, while callModelCar takes an Int brand id for a
     * similar lookup. A caller holding one form must convert it to use the other.
     */
    fun allModels(brandId: String, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.allModels(brandId, responseCallback, context)
    }
    /**
     * The model id is passed first and unchanged, as the handler expects.
     */
    fun getModelVariant(model_id: String, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.getModelVariant(model_id, responseCallback, context)
    }

    /**
     * Unlike the other login calls, the payload is a raw HashMap rather than a request bean. No
     * keys are checked or added here, so the caller must put every entry the request needs into
     * the map. The handler takes the callback first, so the order is swapped.
     */
    fun loginMobile(map: HashMap<String, String>, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loginMobile(responseCallback, map, context)
    }
    /**
     * Reorders to callback, bean, context for the handler and lets a null Context pass through.
     */
    fun loginOtp(sendOtpReqBean: SendOtpReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.loginOtp(responseCallback, sendOtpReqBean, context)
    }

    /**
     * mobLogs, checkMyWallet, myEvaluations and the six sold or settlement list calls below all
     * take a NotifyReqBean. The compiler can't tell them apart by payload, so the method name
     * alone decides which handler call runs.
     */
    fun mobLogs(notifyReqBean: NotifyReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.mobLogs(responseCallback, notifyReqBean, context)
    }
    fun checkMyWallet(notifyReqBean: NotifyReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.checkMyWallet(responseCallback, notifyReqBean, context)
    }
    fun myEvaluations(notifyReqBean: NotifyReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.myEvaluations(responseCallback, notifyReqBean, context)
    }
    /**
     * Takes its own RcStatusReqModel rather than the shared NotifyReqBean, with the callback moved
     * to the front.
     */
    fun myRcStatus(rcReqBean: RcStatusReqModel, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.myRcStatus(responseCallback, rcReqBean, context)
    }



    /**
     * The three Okshan list calls here mirror the three FPS calls below one for one: same bean
     * type, same argument order, different handler methods.
     */
    fun mySoldListOkshan(notifyReqBean: NotifyReqBean, responseCallback: ResponseCallback, context: Context?) {
            mServiceHandler.mySoldListOkshan(responseCallback, notifyReqBean, context)
    }
    fun myCompleteSettlementListOkshan(notifyReqBean: NotifyReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.myCompleteSettlementListOkshan(responseCallback, notifyReqBean, context)
    }
    fun completeRCListOkshan(notifyReqBean: NotifyReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.completeRCListOkshan(responseCallback, notifyReqBean, context)
    }


    /**
     * Counterpart of the Okshan trio above. Each forwards to the FPS-named handler method with the
     * callback first.
     */
    fun mySoldListFPS(notifyReqBean: NotifyReqBean, responseCallback: ResponseCallback, context: Context?) {
            mServiceHandler.mySoldListFPS(responseCallback, notifyReqBean, context)
    }
    fun myCompleteSettlementListFPS(notifyReqBean: NotifyReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.myCompleteSettlementListFPS(responseCallback, notifyReqBean, context)
    }
    fun myCompleteRCListFPS(notifyReqBean: NotifyReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.myCompleteRCListFPS(responseCallback, notifyReqBean, context)
    }



    /**
     * verifyMobile and loginOtpVerify both take a VerifyReqBean. The one a caller picks decides
     * which handler method receives the bean.
     */
    fun verifyMobile(verifyReqBean: VerifyReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.verifyMobile(responseCallback, verifyReqBean, context)
    }

    /**
     * The version bean is forwarded with the callback moved ahead of it. Comparing versions or
     * acting on the reply rests with the callback.
     */
    fun checkVersion(checkVersionReqBean: CheckVersionReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.checkVersion(responseCallback, checkVersionReqBean, context)
    }

    /**
     * listMakeOffer, AcceptViewOffer and CancelViewOffer each take their own request model, so the
     * type system keeps an accept request from going to the cancel path.
     */
    fun listMakeOffer(
        viewOfferReqModel: ViewOfferReqModel,
        responseCallback: ResponseCallback,
        context: Context
    ) {
        mServiceHandler.listMakeOffer(responseCallback, viewOfferReqModel, context)
    }


    /**
     * The capitalised name matches the handler method called below; renaming one means renaming
     * both.
     */
    fun AcceptViewOffer(
        acceptedOfferReqModel: AcceptOfferReqModel,
        responseCallback: ResponseCallback,
        context: Context
    ) {
        mServiceHandler.AcceptViewOffer(responseCallback, acceptedOfferReqModel, context)
    }

    fun CancelViewOffer(
        cancelOfferReqModel: CancelOfferReqModel,
        responseCallback: ResponseCallback,
        context: Context
    ) {
        mServiceHandler.CancelViewOffer(responseCallback, cancelOfferReqModel, context)
    }


    fun loginOtpVerify(verifyReqBean: VerifyReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loginOtpVerify(responseCallback, verifyReqBean, context)
    }

/**
 * Forwards to the handler's carModelVerify, whose name differs from this method's. The brand id is
 * an Int here, against the String brandId of allModels.
 */
fun callModelCar(brandID: Int, responseCallback: ResponseCallback, context: Context) {
    mServiceHandler.carModelVerify(responseCallback, brandID, context)
}

    /**
     * The topic bean is forwarded after the callback; this layer does no subscribing.
     */
    fun firebaseTopic(fbTopicReqBean: FbTopicReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.firebaseTopic(responseCallback, fbTopicReqBean, context)
    }
    /**
     * Reorders to callback, bean, context, and nothing is added to the contact bean.
     */
    fun contactusSave(contactReqBean: ContactReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.contactusSave(responseCallback, contactReqBean, context)
    }
    /**
     * saveJoinOkshanPayment and saveBuyNowPayment take the same JoinOkshanReqBean type, so the
     * chosen method alone decides which payment handler runs.
     */
    fun saveJoinOkshanPayment(joinOkshanReqBean: JoinOkshanReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.saveJoinOkshanPayment(responseCallback, joinOkshanReqBean, context)
    }
    fun saveBuyNowPayment(joinOkshanReqBean: JoinOkshanReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.saveBuyNowPayment(responseCallback, joinOkshanReqBean, context)
    }
    /**
     * The edit-bid bean goes to the handler after the callback, with no change to its values.
     */
    fun okshanEditBid(editBidReqBean: EditBidReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.okshanEditBid(responseCallback, editBidReqBean, context)
    }

    /**
     * One of the few write calls that lets Context be null, passed on unchanged.
     */
    fun sellerApproveBid(acceptBidReqBean: AcceptBidReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.sellerApproveBid(responseCallback, acceptBidReqBean, context)
    }
    /**
     * The parameter is named joinOkshanReqBean, but its type is MakeOfferReqBean, so a
     * JoinOkshanReqBean won't compile here.
     */
    fun saveBuyNowMakeOffer(joinOkshanReqBean: MakeOfferReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.saveBuyNowMakeOffer(responseCallback, joinOkshanReqBean, context)
    }

    /**
     * The preference bean follows the callback; reading preferences back goes through getPreferred
     * with an id String.
     */
    fun updatePreferred(preferenceReqBean: PreferenceReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.updatePreferred(responseCallback, preferenceReqBean, context)
    }

    /**
     * As with saveBuyNowMakeOffer, the parameter name doesn't match its type; the compiler
     * requires a SaveBidReqBean.
     */
    fun saveBidDetails(joinOkshanReqBean: SaveBidReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.saveBidDetails(responseCallback, joinOkshanReqBean, context)
    }
    /**
     * The credential bean is forwarded as is, with the callback moved to the front.
     */
    fun loginCredentials(loginReqBean: LoginReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.loginCredentials(responseCallback, loginReqBean, context)
    }
    /**
     * Reorders to callback, bean, context; this layer clears nothing on logout.
     */
    fun associateLogout(logoutReqBean: LogoutReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.associateLogout(responseCallback, logoutReqBean, context)
    }

    /**
     * Forwards the profile bean after the callback. Profile pictures go through updateMyProfilePic
     * instead.
     */
    fun updateDetail(profileReqBean: ProfileReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.updateDetail(responseCallback, profileReqBean, context)
    }

    /**
     * The parameter is named updatePassReqBean, but the type is UpdateAddrReqBean. Password
     * changes go through updateMyPassword with a ChangePassReqBean.
     */
    fun updateMyAddress(updatePassReqBean: UpdateAddrReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.updateMyAddress(responseCallback, updatePassReqBean, context)
    }

    /**
     * carList, carListThread, carListOld and carListOldThread take the same CarListReqBean and a
     * nullable Context. They differ only in which handler method receives the bean.
     */
    fun carList(carListReqBean: CarListReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.carList(responseCallback, carListReqBean, context)
    }

    fun carListThread(carListReqBean: CarListReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.carListThread(responseCallback, carListReqBean, context)
    }
    /**
     * Takes a ViewCountReqBean rather than a car-list bean, even though it sits among the list
     * calls.
     */
    fun viewCountThread(viewcountreqbean: ViewCountReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.viewCountThread(responseCallback, viewcountreqbean, context)
    }

    fun carListOld(carListReqBean: CarListReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.carListOld(responseCallback, carListReqBean, context)
    }
    fun carListOldThread(carListReqBean: CarListReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.carListOldThread(responseCallback, carListReqBean, context)
    }
    /**
     * The detail bean follows the callback, and Context may be null.
     */
    fun carDetail(carDetailReqBean: CarDetailReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.carDetail(responseCallback, carDetailReqBean, context)
    }

    /**
     * Adding and removing favourites use different bean types, FavReqBean and RemoveFavReqBean,
     * though both parameters are named favReqBean, so the two can't be swapped by mistake.
     */
    fun addFavCar(favReqBean: FavReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.addFavCar(responseCallback, favReqBean, context)
    }
    fun removeFavCar(favReqBean: RemoveFavReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.removeFavCar(responseCallback, favReqBean, context)
    }
    /**
     * Listing favourites takes a third type, ShowFavReqBean, and a nullable Context.
     */
    fun myAppFav(favReqBean: ShowFavReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.myAppFav(responseCallback, favReqBean, context)
    }

    /**
     * The rating goes out as a HighlightReqBean, with the callback moved ahead of it.
     */
    fun updateInspectionCarRating(
        highlightReqBean: HighlightReqBean,
        responseCallback: ResponseCallback,
        context: Context
    ) {
        mServiceHandler.updateInspectionCarRating(responseCallback, highlightReqBean, context)
    }

    /**
     * The car bean follows the callback; Context may be null.
     */
    fun myCars(myCarReqBean: MyCarReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.myCars(responseCallback, myCarReqBean, context)
    }

    /**
     * Reorders to callback, bean, context. The bean's fields aren't compared or checked here.
     */
    fun updateMyPassword(changePassReqBean: ChangePassReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.updateMyPassword(responseCallback, changePassReqBean, context)
    }

    /**
     * The only inspection section sent as a request bean; every later section is passed as a
     * MultipartBody.Builder.
     */
    fun insertBasicInformationInspection(
        basicInfoReqBean: BasicInfoReqBean,
        responseCallback: ResponseCallback,
        context: Context
    ) {
        mServiceHandler.insertBasicInformationInspection(responseCallback, basicInfoReqBean, context)
    }

    /**
     * The builder is passed unbuilt, as the same object, and first in the list as the handler
     * expects. Every form part must be added before this call, because nothing is appended here.
     */
    fun insertEngineTransmissionInspection(
        builder: MultipartBody.Builder,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        mServiceHandler.insertEngineTransmissionInspection(builder, responseCallback, context)
    }

    /**
     * Same multipart pattern as the engine section: builder, callback, then a Context that may be
     * null.
     */
    fun insertACInspection(
        builder: MultipartBody.Builder,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        mServiceHandler.insertACInspection(builder, responseCallback, context)
    }

    /**
     * The interior section is forwarded with the same builder-first order.
     */
    fun insertCarInteriorInspection(builder: MultipartBody.Builder, responseCallback: ResponseCallback,
                                    context: Context?) {
        mServiceHandler.insertCarInteriorInspection(builder, responseCallback, context)
    }

    /**
     * Front exterior parts go through the same unbuilt-builder path.
     */
    fun updateInspectionExteriorFront(builder: MultipartBody.Builder, responseCallback: ResponseCallback,
                                      context: Context?) {
        mServiceHandler.updateInspectionExteriorFront(builder, responseCallback, context)
    }

    /**
     * A finished builder goes to insertSSBInspection unchanged.
     */
    fun insertSSBInspection(
        builder: MultipartBody.Builder,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        mServiceHandler.insertSSBInspection(builder, responseCallback, context)
    }

    /**
     * The remaining exterior parts follow the same builder, callback, context order.
     */
    fun updateInspectionExteriorOthers(
        builder: MultipartBody.Builder,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        mServiceHandler.updateInspectionExteriorOthers(builder, responseCallback, context)
    }

    /**
     * Passes the caller's builder straight to the handler method of the same name.
     */
    fun updateInspectionOtherDetails(
        builder: MultipartBody.Builder,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        mServiceHandler.updateInspectionOtherDetails(builder, responseCallback, context)
    }

    /**
     * Tyre inspection parts arrive as a builder the caller has already filled.
     */
    fun updateInspectionTyres(
        builder: MultipartBody.Builder,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        mServiceHandler.updateInspectionTyres(builder, responseCallback, context)
    }

    /**
     * The document section is the last builder-based inspection call and follows the same order as
     * the others.
     */
    fun insertDocumentInspection(
        builder: MultipartBody.Builder,
        responseCallback: ResponseCallback,
        context: Context?
    ) {
        mServiceHandler.insertDocumentInspection(builder, responseCallback, context)
    }

    /**
     * The KYC bean is forwarded after the callback. Checking the resulting status is a separate
     * call, checkKycStatus.
     */
    fun updateMyKyc(kycReqBean: KycReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.updateMyKyc(responseCallback, kycReqBean, context)
    }

    /**
     * uploadCarDetail and updateCarPics take the same UploadCarReqBean and differ only in the
     * handler method they call.
     */
    fun uploadCarDetail(uploadCarReqBean: UploadCarReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.uploadCarDetail(responseCallback, uploadCarReqBean, context)
    }

    fun updateCarPics(uploadCarReqBean: UploadCarReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.updateCarPics(responseCallback, uploadCarReqBean, context)
    }

    /**
     * Kotlin doesn't enforce checked exceptions, so this annotation matters only to Java callers,
     * which must catch or declare UnsupportedEncodingException. Nothing in this body raises it
     * itself.
     */
    @Throws(UnsupportedEncodingException::class)
    fun updateMyProfilePic(uploadPicReqBean: UploadPicReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.updateMyProfilePic(responseCallback, uploadPicReqBean, context)
    }

    @Throws(UnsupportedEncodingException::class)
    fun updateMyRCPic(uploadRcReqBean: UploadRcReqBean, responseCallback: ResponseCallback, context: Context) {
        mServiceHandler.updateMyRcPic(responseCallback, uploadRcReqBean, context)
    }

    /**
     * Signup reorders to callback, bean, context and lets a null Context through unchanged.
     */
    fun dealerSignup(signupReqBean: SignupReqBean, responseCallback: ResponseCallback, context: Context?) {
        mServiceHandler.dealerSignup(responseCallback, signupReqBean, context)
    }
}
