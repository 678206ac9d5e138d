/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, so a Retrofit instance can
 * generate a client that builds each request. Every method returns an unexecuted Call; the caller
 * runs it with execute or enqueue, and the converter on that Retrofit instance decodes the
 * response body into the bean named in the Call. Data leaves the app in one of three ways: a
 * request bean or map that the same converter serializes as the body, a prebuilt OkHttp
 * RequestBody sent unchanged, or query parameters on GET. The interface holds no state and sets no
 * call order of its own.
 */
package com.app.impl5.carauction.data.retrofitRequest

import com.app.impl5.carauction.data.model.AcceptOfferBean
import com.app.impl5.carauction.data.model.BidNotifySuccess
import com.app.impl5.carauction.data.model.CancelOfferBean
import com.app.impl5.carauction.data.model.CarModel.CarModelBean
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.FBTopicSuccessBean
import com.app.impl5.carauction.data.model.Rto.RtoTypeBean
import com.app.impl5.carauction.data.model.allBrandModel.AllBrandBean
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyTypeBean
import com.app.impl5.carauction.data.model.carDetailModel.CarDetailBean
import com.app.impl5.carauction.data.model.carInspectDetailModel.InspecDetailBean
import com.app.impl5.carauction.data.model.carlistModel.CarListBean
import com.app.impl5.carauction.data.model.cityModel.CityBean
import com.app.impl5.carauction.data.model.dealerDetailModel.DealerDetailBean
import com.app.impl5.carauction.data.model.emailLoginModel.LoginBean
import com.app.impl5.carauction.data.model.emailLoginModel.VerifyLoginBean
import com.app.impl5.carauction.data.model.filterBrandModel.FilterBrandBean
import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeBean
import com.app.impl5.carauction.data.model.hubCityModel.HubCityBean
import com.app.impl5.carauction.data.model.jsonInspecModel.acJsonModel.AcJsonBean
import com.app.impl5.carauction.data.model.jsonInspecModel.docJsonModel.DocInspecBean
import com.app.impl5.carauction.data.model.jsonInspecModel.jsonInspecNoSelect.JsonNoSelectBean
import com.app.impl5.carauction.data.model.kycStatusModel.KycStatusBean
import com.app.impl5.carauction.data.model.loginMobileModel.GetOtpBean
import com.app.impl5.carauction.data.model.loginMobileModel.VerifyOtpBean
import com.app.impl5.carauction.data.model.modelsModel.AllModelBean
import com.app.impl5.carauction.data.model.myCarModel.MyCarsBean
import com.app.impl5.carauction.data.model.myeveluationModel.MyEvaluationBean
import com.app.impl5.carauction.data.model.notifyModel.NotifyBean
import com.app.impl5.carauction.data.model.paymentModel.PaymentHistoryBean
import com.app.impl5.carauction.data.model.pendingRc.PendingRcBean
import com.app.impl5.carauction.data.model.pendingSettlementModel.PendingSettleBean
import com.app.impl5.carauction.data.model.rcStatus.RcStatusListBean
import com.app.impl5.carauction.data.model.rcTransferModel.RcTransferBean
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
import com.app.impl5.carauction.data.model.requestModels.UpdateAddrReqBean
import com.app.impl5.carauction.data.model.requestModels.VerifyReqBean
import com.app.impl5.carauction.data.model.requestModels.ViewCountBean
import com.app.impl5.carauction.data.model.requestModels.ViewCountReqBean
import com.app.impl5.carauction.data.model.requestModels.ViewOfferReqModel
import com.app.impl5.carauction.data.model.requestModels.carListReqModel.CarListReqBean
import com.app.impl5.carauction.data.model.showFavModel.ShowFavBean
import com.app.impl5.carauction.data.model.stateModel.StateBean
import com.app.impl5.carauction.data.model.varientModel.VarientBean
import com.app.impl5.carauction.data.model.viewOfferModel.ViewOfferBean
import com.app.impl5.carauction.data.model.viewPrefModel.ViewPrefBean
import com.google.gson.JsonElement

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation as a dynamic proxy when create is given this interface, so
 * each method needs exactly one HTTP annotation and a Call return type. Paths have no leading
 * slash, so they resolve against the base URL, which Retrofit requires to end with a slash. A Call
 * can run only once; to repeat a request, clone it or call the method again.
 */
interface WebServices {

    /**
     * The map is serialized as one object whose fields are the map's entries. Unlike the typed
     * beans below, no field set is enforced at compile time, so any key the caller puts in the map
     * is sent.
     */
    @POST("LoginMobile")
    fun loginMobile(@Body params: HashMap<String, String>): Call<GetOtpBean>


    /**
     * VerifyMobile and LoginOtpVerify take the same VerifyReqBean but decode different replies:
     * VerifyLoginBean here, and LoginBean in the next method.
     */
    @POST("VerifyMobile")
    fun verifyMobile(@Body verifyReqBean: VerifyReqBean): Call<VerifyLoginBean>

    @POST("LoginOtpVerify")
    fun loginOtpVerify(@Body verifyReqBean: VerifyReqBean): Call<LoginBean>

    @POST("LoginCredentials")
    fun loginCredentials(@Body loginReqBean: LoginReqBean): Call<LoginBean>


    /**
     * The Kotlin name differs from the SendPasswordRequest path. The reply decodes into the same
     * GetOtpBean as loginMobile, so one handler shape serves both.
     */
    @POST("SendPasswordRequest")
    fun loginOtp(@Body sendOtpReqBean: SendOtpReqBean): Call<GetOtpBean>


    /**
     * The request goes to VerifyPasswordRequest with a ChangePassReqBean body, and only a generic
     * CommonSuccessBean comes back.
     */
    @POST("VerifyPasswordRequest")
    fun updateMyPassword(@Body changePassReqBean: ChangePassReqBean): Call<CommonSuccessBean>

    @POST("UpdateMyAddress")
    fun updateMyAddress(@Body updatePassReqBean: UpdateAddrReqBean): Call<CommonSuccessBean>


    /**
     * The whole signup payload is a caller-built RequestBody, sent byte for byte with the media
     * type that body declares. No converter runs on it, so the caller must encode any fields and
     * file parts.
     */
    @POST("DealerSignup")
    fun dealerSignup(@Body file: RequestBody): Call<LoginBean>

    @GET("GetState")
    fun allStates(): Call<StateBean>

    /**
     * stateId goes into the query string, encoded by Retrofit. For example, "5" yields
     * GetStateCityApp?state_id=5.
     */
    @GET("GetStateCityApp")
    fun allCities(@Query("state_id") stateId: String): Call<CityBean>

    @POST("SaveTopicStateWise")
    fun firebaseTopic(@Body fbTopicReqBean: FbTopicReqBean): Call<FBTopicSuccessBean>

    @POST("CheckKycStatus")
    fun checkKycStatus(@Body kycStatusReqBean: KycStatusReqBean): Call<KycStatusBean>

    /**
     * The profile picture and RC uploads below both take a raw RequestBody and decode the same
     * VerifyOtpBean reply.
     */
    @POST("UpdateMyProfilePic")
    fun updateMyProfilePic(@Body requestBody: RequestBody): Call<VerifyOtpBean>

    @POST("UploadRc")
    fun updateMyRcPic(@Body requestBody: RequestBody): Call<VerifyOtpBean>

    @POST("CheckVersion")
    fun checkVersion(@Body checkVersionReqBean: CheckVersionReqBean): Call<CommonSuccessBean>

    @POST("CheckEmail")
    fun checkEmail(@Body checkEmailReqBean: CheckEmailReqBean): Call<CommonSuccessBean>

    @POST("MyAppCarList")
    fun myCars(@Body myCarReqBean: MyCarReqBean): Call<MyCarsBean>

    /**
     * carList and carListOld share both the request bean and CarListBean, and differ only in path.
     * Callers can switch endpoint without changing how they build or parse.
     */
    @POST("CarList")
    fun carList(@Body carListReqBean: CarListReqBean): Call<CarListBean>

    @POST("search")
    fun carListOld(@Body carListReqBean: CarListReqBean): Call<CarListBean>

    @POST("CarDetail")
    fun carDetail(@Body carDetailReqBean: CarDetailReqBean): Call<CarDetailBean>

    /**
     * The key sent is profile_id, and the String value is appended as given.
     */
    @GET("DealerDetails")
    fun dealerDetails(@Query("profile_id") profile_id: String): Call<DealerDetailBean>

    @POST("CarViewCount")
    fun carViewCount(@Body viewcountreqbean: ViewCountReqBean): Call<ViewCountBean>

    @POST("ContactusSave")
    fun contactusSave(@Body contactReqBean: ContactReqBean): Call<CommonSuccessBean>

    @POST("AddFavCar")
    fun addFavCar(@Body favReqBean: FavReqBean): Call<CommonSuccessBean>

    @POST("RemoveFavCar")
    fun removeFavCar(@Body favReqBean: RemoveFavReqBean): Call<CommonSuccessBean>

    @POST("MyAppFav")
    fun myAppFav(@Body favReqBean: ShowFavReqBean): Call<ShowFavBean>

    /**
     * The join payment and the buy-now payment take the same JoinOkshanReqBean and decode
     * VerifyOtpBean. Only the path differs.
     */
    @POST("SaveJoinOkshanPayment")
    fun saveJoinOkshanPayment(@Body joinOkshanReqBean: JoinOkshanReqBean): Call<VerifyOtpBean>

    @POST("AssociateLogout")
    fun associateLogout(@Body logoutReqBean: LogoutReqBean): Call<CommonSuccessBean>

    @POST("SaveBidDetails")
    fun saveBidDetails(@Body joinOkshanReqBean: SaveBidReqBean): Call<VerifyOtpBean>

    @POST("OkshanEditBid")
    fun okshanEditBid(@Body editBidReqBean: EditBidReqBean): Call<CommonSuccessBean>

    @POST("SaveBuyNowPayment")
    fun saveBuyNowPayment(@Body joinOkshanReqBean: JoinOkshanReqBean): Call<VerifyOtpBean>

    @POST("SaveBuyNowMakeOffer")
    fun saveBuyNowMakeOffer(@Body makeOfferReqBean: MakeOfferReqBean): Call<VerifyOtpBean>

    /**
     * NotifyReqBean serves as the body for this and many list endpoints below, such as
     * settlements, sold lists, RC lists, the wallet and evaluations. Each endpoint fixes its own
     * response bean.
     */
    @POST("MobLogs")
    fun mobLogs(@Body notifyReqBean: NotifyReqBean): Call<NotifyBean>

    /**
     * Retrofit appends the four queries in parameter order. With values a, b, c and d, for
     * example, the URL ends DownloadMaterial?prepid=a&prepnameid=b&materialtype=c&papername=d.
     */
    @GET("DownloadMaterial")
    fun downloadMaterial(@Query("prepid") prepid: String, @Query("prepnameid") prepnameid: String,
                         @Query("materialtype") materialtype: String, @Query("papername") papername: String): Call<CommonSuccessBean>

    /**
     * The Okshan and FPS pairs that follow share request and response types per pair: settlements
     * decode PendingRcBean, RC lists RcTransferBean, and sold lists PendingSettleBean.
     */
    @POST("MyCompleteSettlementListOkshan")
    fun myCompleteSettlementListOkshan(@Body notifyReqBean: NotifyReqBean): Call<PendingRcBean>

    @POST("MyCompleteSettlementListFPS")
    fun myCompleteSettlementListFPS(@Body notifyReqBean: NotifyReqBean): Call<PendingRcBean>

    @POST("MyCompleteRCListFPS")
    fun myCompleteRCListFPS(@Body notifyReqBean: NotifyReqBean): Call<RcTransferBean>

    @POST("CompleteRCListOkshan")
    fun completeRCListOkshan(@Body notifyReqBean: NotifyReqBean): Call<RcTransferBean>

    @POST("MySoldListOkshan")
    fun mySoldListOkshan(@Body notifyReqBean: NotifyReqBean): Call<PendingSettleBean>

    @POST("MySoldListFPS")
    fun mySoldListFPS(@Body notifyReqBean: NotifyReqBean): Call<PendingSettleBean>

    /**
     * The car upload is a prebuilt RequestBody, so its content type and parts come entirely from
     * the caller.
     */
    @POST("UploadCarDetail")
    fun uploadCarDetail(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    @POST("CheckMyWallet")
    fun checkMyWallet(@Body notifyReqBean: NotifyReqBean): Call<PaymentHistoryBean>

    /**
     * The Kotlin name myRcStatus maps to the AllPendingRcList path and decodes into
     * RcStatusListBean.
     */
    @POST("AllPendingRcList")
    fun myRcStatus(@Body rcStatusReqBean: RcStatusReqModel): Call<RcStatusListBean>

    @POST("ListMakeOffer")
    fun listMakeOffer(@Body viewOfferReqModel: ViewOfferReqModel): Call<ViewOfferBean>

    @POST("AcceptOfferCars")
    fun AcceptOfferCars(@Body acceptedOfferReqModel: AcceptOfferReqModel): Call<AcceptOfferBean>

    @POST("AcceptOfferCars")
    fun CancelOfferCars(@Body cancelOfferReqModel: CancelOfferReqModel): Call<CancelOfferBean>

    @GET("GetAppBrand")
    fun allBrands(): Call<AllBrandBean>

    /**
     * brand_id is a String here, while carModelList takes an Int. Retrofit writes both with
     * toString, so "12" and 12 produce the same brand_id=12 query.
     */
    @GET("GetAppBrandModel")
    fun allModels(@Query("brand_id") brand_id: String): Call<AllModelBean>

    @GET("GetAppModelVariant")
    fun getModelVariant(@Query("model_id") model_id: String): Call<VarientBean>

    @POST("MyEvaluations")
    fun myEvaluations(@Body notifyReqBean: NotifyReqBean): Call<MyEvaluationBean>

    /**
     * The payment string goes out under the query key sdgvc, encoded by Retrofit. The reply is
     * read as VarientBean.
     */
    @GET("RechargeMyWallet")
    fun rechargeMyWallet(@Query("sdgvc") payment: String): Call<VarientBean>

    @POST("UpdateMyKyc")
    fun updateMyKyc(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    @POST("UpdateMyProfile")
    fun updateDetail(@Body profileReqBean: ProfileReqBean): Call<CommonSuccessBean>

    /**
     * This is the one endpoint whose reply decodes into BidNotifySuccess.
     */
    @POST("SellerApproveBid")
    fun sellerApproveBid(@Body acceptBidReqBean: AcceptBidReqBean): Call<BidNotifySuccess>

    @POST("UpdateInspectionOtherDetails")
    fun updateInspectionOtherDetails(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    @GET("AdminListHubCity")
    fun getHubCity(): Call<HubCityBean>

    /**
     * Retrofit uses the annotation's car_id key, not the Kotlin parameter name, so the value is
     * sent as car_id.
     */
    @GET("GetInspectionDetails")
    fun getBasicDetail(@Query("car_id") brand_id: String): Call<InspecDetailBean>



    @GET("GetBodyStyle")
    fun getBodyStyle(): Call<BodyTypeBean>

    /**
     * GetBrandModel and AllStatesInFilter (getRTO) both decode into RtoTypeBean, so the same bean
     * must fit both replies.
     */
    @GET("GetBrandModel")
    fun getCarModel(): Call<RtoTypeBean>

    @GET("GetFuelType")
    fun getFuelType(): Call<FuelTypeBean>

    @POST("InsertBasicInformationInspection")
    fun insertBasicInformationInspection(@Body basicInfoReqBean: BasicInfoReqBean): Call<CommonSuccessBean>

    @GET("HeaderAuth")
    fun headerAuth(): Call<CommonSuccessBean>

    @GET("Getstate")
    fun getStates(): Call<CommonSuccessBean>

    @GET("AllStatesInFilter")
    fun getRTO(): Call<RtoTypeBean>

    /**
     * The reply decodes into InspecDetailBean, the same bean getBasicDetail uses.
     */
    @GET("OkshanLogs")
    fun okshanLogs(@Query("car_id") car_id: String): Call<InspecDetailBean>

    /**
     * This is the same GetInspectionDetails request as getBasicDetail. The reply comes back as an
     * untyped JsonElement tree, so callers read fields by name, and no bean mapping can drop
     * fields the server adds.
     */
    @GET("GetInspectionDetails")
    fun getInspectionDetails(@Query("car_id") brand_id: String): Call<JsonElement>


    @POST("InsertACInspection")
    fun insertACInspection(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    /**
     * The GET endpoints for AC, engine, exterior and interior sections, and later SSB, take no
     * arguments and all decode into AcJsonBean, so one parsing path covers every one of them.
     */
    @GET("LoadAcXml")
    fun loadAcXml(): Call<AcJsonBean>

    @GET("LoadEngineXml")
    fun loadEngineXml(): Call<AcJsonBean>

    /**
     * Every inspection write in this block takes a caller-built RequestBody and decodes
     * CommonSuccessBean, so success is judged from that common bean alone.
     */
    @POST("UpdateInspectionExteriorOthers")
    fun updateInspectionExteriorOthers(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    @GET("LoadExteriorOtherXml")
    fun loadExteriorOtherXml(): Call<AcJsonBean>

    @GET("LoadExteriorFrontXml")
    fun loadExteriorFrontXml(): Call<AcJsonBean>

    @GET("LoadInteriorXml")
    fun loadInteriorXml(): Call<AcJsonBean>

    @POST("InsertEngineTransmissionInspection")
    fun insertEngineTransmissionInspection(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    @POST("UpdateInspectionExteriorFront")
    fun updateInspectionExteriorFront(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    @POST("InsertCarInteriorInspection")
    fun insertCarInteriorInspection(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    @POST("UpdateCarPics")
    fun updateCarPics(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    /**
     * Tyres are the exception among the section loads and decode into JsonNoSelectBean rather than
     * AcJsonBean.
     */
    @GET("LoadTyresXml")
    fun loadTyresXml(): Call<JsonNoSelectBean>

    @POST("UpdateInspectionTyres")
    fun updateInspectionTyres(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    /**
     * Documents likewise use their own reply bean, DocInspecBean.
     */
    @GET("LoadDocumentXml")
    fun loadDocumentXml(): Call<DocInspecBean>

    @POST("InsertDocumentInspection")
    fun insertDocumentInspection(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    @GET("LoadSsbXml")
    fun loadSsbXml(): Call<AcJsonBean>

    @POST("InsertSSBInspection")
    fun insertSSBInspection(@Body requestBody: RequestBody): Call<CommonSuccessBean>

    /**
     * The Int brand_id is converted with toString. For example, 7 gives
     * ListModelFromBrand?brand_id=7.
     */
    @GET("ListModelFromBrand")
    fun carModelList(@Query("brand_id") brand_id: Int): Call<CarModelBean>

    /**
     * Unlike the other inspection writes, the rating update sends a typed HighlightReqBean that
     * the converter serializes.
     */
    @POST("UpdateInspectionCarRating")
    fun updateInspectionCarRating(@Body highlightReqBean: HighlightReqBean): Call<CommonSuccessBean>

    @POST("UpdatePreferred")
    fun updatePreferred(@Body preferenceReqBean: PreferenceReqBean): Call<CommonSuccessBean>

    /**
     * The query key is id, so the value passed as profile_id is sent as id=value.
     */
    @GET("GetPreferred")
    fun getPreferred(@Query("id") profile_id: String): Call<ViewPrefBean>

    /**
     * The combined brand and model data used for filtering arrives in a single request, decoded
     * into FilterBrandBean.
     */
    @GET("GetBrandModelForFilter")
    fun allBrandsModel(): Call<FilterBrandBean>
}
