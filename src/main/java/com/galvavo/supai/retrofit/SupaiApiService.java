/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation at runtime and turns each method into one request. The path comes from the
 * method's @GET/@POST value, or from the @Url argument when the annotation has none. Callers
 * serialize their data into an okhttp3 RequestBody beforehand, and the converter on the Retrofit
 * instance parses each reply into the declared bean, so the same server path is sometimes declared
 * twice to read its answer in two shapes. Every method except the Call-returning time-stamp
 * request yields an RxJava 2 Observable, which sends nothing until subscribed and sends again for
 * each new subscription. The interface holds no state and ties no call to another, so any
 * sequencing between related endpoints is kept by the callers.
 */
package com.galvavo.supai.retrofit;

import com.galvavo.supai.model.AXBindPhoneRespBean;
import com.galvavo.supai.model.AcceptJobDetailBean;
import com.galvavo.supai.model.AccountSecurityInfoRespBean;
import com.galvavo.supai.model.ActivitySignUpBean;
import com.galvavo.supai.model.AddAcceptAccountCommonResBean;
import com.galvavo.supai.model.AddJobOneBean;
import com.galvavo.supai.model.AddJobThreeBean;
import com.galvavo.supai.model.AddLeaveConfirmInfoBean;
import com.galvavo.supai.model.AdvanceDepositRespBean;
import com.galvavo.supai.model.AfterDiscountAmountBean;
import com.galvavo.supai.model.AgainJobInfoConfigBean;
import com.galvavo.supai.model.AgreeExceptionStopRespBean;
import com.galvavo.supai.model.AliPayInfoBean;
import com.galvavo.supai.model.AliPaySuccessResBean;
import com.galvavo.supai.model.AliVoice;
import com.galvavo.supai.model.AllWorkFileRespBean;
import com.galvavo.supai.model.ApiDomainBean;
import com.galvavo.supai.model.AppJobReportInfoRespBean;
import com.galvavo.supai.model.ApplyAuthListBean;
import com.galvavo.supai.model.ApplyPayableInvoiceBean;
import com.galvavo.supai.model.ArticleDetailBean;
import com.galvavo.supai.model.AssignEngineerResBean;
import com.galvavo.supai.model.AuthEngineerBean;
import com.galvavo.supai.model.AxbBindPhoneRespBean;
import com.galvavo.supai.model.B2bJobDistanceBean;
import com.galvavo.supai.model.BaiDuEntity;
import com.galvavo.supai.model.BalancePayBean;
import com.galvavo.supai.model.BaseBean;
import com.galvavo.supai.model.BaseJavaBean;
import com.galvavo.supai.model.BaseJavaPageBean;
import com.galvavo.supai.model.BidDefaultInfoBean;
import com.galvavo.supai.model.BidInitParamsRespBean;
import com.galvavo.supai.model.BidderListBean;
import com.galvavo.supai.model.BidderListRespBean;
import com.galvavo.supai.model.BigCustomerApplyRecordBean;
import com.galvavo.supai.model.BindPhoneBean;
import com.galvavo.supai.model.BrandSeriesBean;
import com.galvavo.supai.model.BuyCourseBean;
import com.galvavo.supai.model.CaneclLiveResults;
import com.galvavo.supai.model.CashBonusBean;
import com.galvavo.supai.model.CertificateSelectBean;
import com.galvavo.supai.model.CertificateTypeResBean;
import com.galvavo.supai.model.CheckUserResBean;
import com.galvavo.supai.model.CityItemBean;
import com.galvavo.supai.model.CityListBean;
import com.galvavo.supai.model.CommentBean;
import com.galvavo.supai.model.CommentItemBean;
import com.galvavo.supai.model.CommissionRecordBean;
import com.galvavo.supai.model.CommissionRespBean;
import com.galvavo.supai.model.CommonAddressRespBean;
import com.galvavo.supai.model.CommonAddressSelectBean;
import com.galvavo.supai.model.CommonPostMsgRespBean;
import com.galvavo.supai.model.CommonRespBean;
import com.galvavo.supai.model.CommonRespBean1;
import com.galvavo.supai.model.CommonSearchRespBean;
import com.galvavo.supai.model.CommonServiceTypeResBean;
import com.galvavo.supai.model.CommonUseParamsBean;
import com.galvavo.supai.model.CommunityArticleRespBean;
import com.galvavo.supai.model.CompanyBaseInfoResBean;
import com.galvavo.supai.model.CompanyBaseInfoSaveResBean;
import com.galvavo.supai.model.CompanyNatureResBean;
import com.galvavo.supai.model.CompanyPhoneLoginRespBean;
import com.galvavo.supai.model.CompanyRegisterInfoBean;
import com.galvavo.supai.model.CompanyTeamRespBean;
import com.galvavo.supai.model.CompanyWorkCalendarJobRespBean;
import com.galvavo.supai.model.ConfirmJobTaskInfoRespBean;
import com.galvavo.supai.model.ConfirmServiceReportBySenderRespBean;
import com.galvavo.supai.model.ConfirmTrainCourseOrderRespBean;
import com.galvavo.supai.model.ConsultGroupExtInfoBean;
import com.galvavo.supai.model.ConsultListRespBean;
import com.galvavo.supai.model.ContractListBean;
import com.galvavo.supai.model.ContractListRespBean;
import com.galvavo.supai.model.ContractProtocolInfoBean;
import com.galvavo.supai.model.CountryAuthListBean;
import com.galvavo.supai.model.CouponListBean;
import com.galvavo.supai.model.CouponTagBean;
import com.galvavo.supai.model.CourseCatalogRespBean;
import com.galvavo.supai.model.CourseDetailRespBean;
import com.galvavo.supai.model.CourseFilterRespBean;
import com.galvavo.supai.model.CourseOrderDetailInfoRespBean;
import com.galvavo.supai.model.CreateConsultOrderBean;
import com.galvavo.supai.model.CreateMemberApplyOrderBean;
import com.galvavo.supai.model.CreateReplaceSendJobQrCodeRepBean;
import com.galvavo.supai.model.CreateWorkPayOrderRespBean;
import com.galvavo.supai.model.DefaultOpenPayConsultBean;
import com.galvavo.supai.model.DepartureAddressListRespBean;
import com.galvavo.supai.model.DialogConfigBean;
import com.galvavo.supai.model.DistributionOneRespBean;
import com.galvavo.supai.model.DistributionTwoRespBean;
import com.galvavo.supai.model.EngineerDefaultLogInfoRespBean;
import com.galvavo.supai.model.EngineerInfoBean;
import com.galvavo.supai.model.EngineerReportInfoRespBean;
import com.galvavo.supai.model.EngineerStationInfoBean;
import com.galvavo.supai.model.EngineerSubmitWorkLogRespBean;
import com.galvavo.supai.model.EngineerWorkCalendarDateRespBean;
import com.galvavo.supai.model.EngineerWorkCalendarJobRespBean;
import com.galvavo.supai.model.EnrollExamListRespBean;
import com.galvavo.supai.model.EnterpriseResults;
import com.galvavo.supai.model.ExamAuthExplainBean;
import com.galvavo.supai.model.ExamAuthInterViewPayBean;
import com.galvavo.supai.model.ExamAuthQuestionBean;
import com.galvavo.supai.model.ExamAuthRespBean;
import com.galvavo.supai.model.ExamAuthResultBean;
import com.galvavo.supai.model.ExamProductRespBean;
import com.galvavo.supai.model.ExamResultBean;
import com.galvavo.supai.model.ExamSceneListRespBean;
import com.galvavo.supai.model.ExistJobInfoBean;
import com.galvavo.supai.model.FastLoginResult;
import com.galvavo.supai.model.FieldRespBean;
import com.galvavo.supai.model.FocusUserRespBean;
import com.galvavo.supai.model.GUilderBean;
import com.galvavo.supai.model.GetContractBean;
import com.galvavo.supai.model.GetEngineerB2cContractBean;
import com.galvavo.supai.model.GetSignContractCompanyInfoEntiyty;
import com.galvavo.supai.model.HaveDefaultBrandRespBean;
import com.galvavo.supai.model.HistoryHotListBean;
import com.galvavo.supai.model.HomeMineInfoResBean;
import com.galvavo.supai.model.HomeSearchRespBean;
import com.galvavo.supai.model.HomeTabBean;
import com.galvavo.supai.model.HomeTabDataBean;
import com.galvavo.supai.model.HotArticleRespBean;
import com.galvavo.supai.model.HotSearchLiveBean;
import com.galvavo.supai.model.ImByPayConsultOrderBean;
import com.galvavo.supai.model.ImMsgListRespBean;
import com.galvavo.supai.model.ImageResult;
import com.galvavo.supai.model.IndustryBean;
import com.galvavo.supai.model.IndustryRespBean;
import com.galvavo.supai.model.InformationBean;
import com.galvavo.supai.model.InvitationReceiverBidBean;
import com.galvavo.supai.model.InviteAwardBean;
import com.galvavo.supai.model.InvoiceAbleOrderResBean;
import com.galvavo.supai.model.InvoiceManageCanInvoiceWorkRespBean;
import com.galvavo.supai.model.InvoiceManageConfirmDefaultBean;
import com.galvavo.supai.model.IsSignContractBean;
import com.galvavo.supai.model.JobAgreePayRespBean;
import com.galvavo.supai.model.JobCountBean;
import com.galvavo.supai.model.JobEngineerRespBean;
import com.galvavo.supai.model.JobGroupInfoBean;
import com.galvavo.supai.model.JobProgressListRespBean;
import com.galvavo.supai.model.LeaveConfirmInfoRespBean;
import com.galvavo.supai.model.LimitChatGroupInfoBean;
import com.galvavo.supai.model.LiveList;
import com.galvavo.supai.model.LiveWorkDetailBean;
import com.galvavo.supai.model.LoginResults;
import com.galvavo.supai.model.MapEngineerResBean;
import com.galvavo.supai.model.MapResults;
import com.galvavo.supai.model.MapServiceStationResBean;
import com.galvavo.supai.model.MarqueeDataBean;
import com.galvavo.supai.model.MessageCountBean;
import com.galvavo.supai.model.MineRespBean;
import com.galvavo.supai.model.MoreTrainCourseRespBean;
import com.galvavo.supai.model.MyCourseBean;
import com.galvavo.supai.model.MyCompanyCardResBean;
import com.galvavo.supai.model.OpenPayConsultPriceBean;
import com.galvavo.supai.model.OperationReasonRespBean;
import com.galvavo.supai.model.ParentCompanyResBean;
import com.galvavo.supai.model.PayInfoBean;
import com.galvavo.supai.model.PayInfoInitRespBean;
import com.galvavo.supai.model.PayableIncludeWorkBean;
import com.galvavo.supai.model.PayableListRespBean;
import com.galvavo.supai.model.PayableRecordDetailRespBean;
import com.galvavo.supai.model.PayableRecordListRespBean;
import com.galvavo.supai.model.PersonalBaseInfoBean;
import com.galvavo.supai.model.PersonalRegisterBean;
import com.galvavo.supai.model.PhoneNumberCanRegisterRespBean;
import com.galvavo.supai.model.PostCategoryBean;
import com.galvavo.supai.model.PostCategoryRespBean;
import com.galvavo.supai.model.PostCommentListBean;
import com.galvavo.supai.model.PostDetailBean;
import com.galvavo.supai.model.PostTopicBean;
import com.galvavo.supai.model.ProductBrandResBean;
import com.galvavo.supai.model.PublicJobDetailBean;
import com.galvavo.supai.model.QuestionnairePageShowRespBean;
import com.galvavo.supai.model.QuotedPriceBean;
import com.galvavo.supai.model.ReceiveWorkTabRespBean;
import com.galvavo.supai.model.RechargeAliInfoResBean;
import com.galvavo.supai.model.RecommendRespBean;
import com.galvavo.supai.model.RegisterImageCodeRespBean;
import com.galvavo.supai.model.ReleaseJobTwoConfigBean;
import com.galvavo.supai.model.ReleaseProductRespBean;
import com.galvavo.supai.model.ReleaseWorkConfigRespBean;
import com.galvavo.supai.model.RemainDayBean;
import com.galvavo.supai.model.ReplaceSendJobInfoRespBean;
import com.galvavo.supai.model.RevertEntity;
import com.galvavo.supai.model.RewardTopInfoBean;
import com.galvavo.supai.model.RlwyTokenBean;
import com.galvavo.supai.model.SendJobConfigBean;
import com.galvavo.supai.model.SendJobConfigV2Bean;
import com.galvavo.supai.model.SendWorkListDataRespBean;
import com.galvavo.supai.model.SendWorkTabRespBean;
import com.galvavo.supai.model.ServiceConfirmInvoiceInfoResBean;
import com.galvavo.supai.model.ServiceInvoiceDetailResBean;
import com.galvavo.supai.model.ServiceInvoiceIncludeWorkResBean;
import com.galvavo.supai.model.ServiceInvoiceRecordResBean;
import com.galvavo.supai.model.ServicePlanTopRespBean;
import com.galvavo.supai.model.ServiceResourceBean;
import com.galvavo.supai.model.ServiceSelectBean;
import com.galvavo.supai.model.ServiceSelectCommonBean;
import com.galvavo.supai.model.ServiceSiteStatusEntity;
import com.galvavo.supai.model.ServiceStageRespBean;
import com.galvavo.supai.model.ServiceStagesTypeBean;
import com.galvavo.supai.model.ServiceStationAddEngineerResBean;
import com.galvavo.supai.model.ServiceStationBean;
import com.galvavo.supai.model.ServiceTypeRespBean;
import com.galvavo.supai.model.ServiceTypeTagRespBean;
import com.galvavo.supai.model.ShakyReceiveAddressInfoResBean;
import com.galvavo.supai.model.ShakyRespBean;
import com.galvavo.supai.model.ShufflingFigure;
import com.galvavo.supai.model.SiemensHmiSearchRespBean;
import com.galvavo.supai.model.SignUpCountryAuthBean;
import com.galvavo.supai.model.SiteInfoBean;
import com.galvavo.supai.model.SpChatRowCanClickBean;
import com.galvavo.supai.model.SpInformationListBean;
import com.galvavo.supai.model.SpInformationTypeBean;
import com.galvavo.supai.model.SpVipCenterInfoBean;
import com.galvavo.supai.model.StandardJobPriceDetailRespBean;
import com.galvavo.supai.model.SubmitBidInfoBean;
import com.galvavo.supai.model.SubmitReleaseWorkDetailInfoRespBean;
import com.galvavo.supai.model.SupaiInvoiceInfoResBean;
import com.galvavo.supai.model.SupaiMailInfoResBean;
import com.galvavo.supai.model.TabHomeBean;
import com.galvavo.supai.model.TabMessageResBean;
import com.galvavo.supai.model.TabMsgCountBean;
import com.galvavo.supai.model.TimeStapBean;
import com.galvavo.supai.model.TradeDetailListResBean;
import com.galvavo.supai.model.TrainActivityOpenStatusBean;
import com.galvavo.supai.model.TrainAuthRespBean;
import com.galvavo.supai.model.TrainCourseDefaultOrderInfoRespData;
import com.galvavo.supai.model.TrainCourseDetailRespBean;
import com.galvavo.supai.model.TrainCourseOrderRespData;
import com.galvavo.supai.model.TrainCoursePayWayRespBean;
import com.galvavo.supai.model.TrainCourseRespBean;
import com.galvavo.supai.model.TrainCoursesRespBean;
import com.galvavo.supai.model.TwoProductBean;
import com.galvavo.supai.model.UsableCouponListBean;
import com.galvavo.supai.model.UserForumInfoBean;
import com.galvavo.supai.model.UserForumOperationRespBean;
import com.galvavo.supai.model.UserImInfoRespBean;
import com.galvavo.supai.model.UserInfoResult;
import com.galvavo.supai.model.UserSingleChatsRespBean;
import com.galvavo.supai.model.UserTypeResults;
import com.galvavo.supai.model.UsercheckGovBean;
import com.galvavo.supai.model.VersionUpGrade;
import com.galvavo.supai.model.WaitAcceptWorkListRespBean;
import com.galvavo.supai.model.WeiXinOrderPayResBean;
import com.galvavo.supai.model.WeiXinPayResBean;
import com.galvavo.supai.model.WorkBidInfoBean;
import com.galvavo.supai.model.WorkChangeDetailBean;
import com.galvavo.supai.model.WorkDetailChangeRecordBean;
import com.galvavo.supai.model.WorkDetailSendRespBean;
import com.galvavo.supai.model.WorkDetailServiceReceiveRespBean;
import com.galvavo.supai.model.WorkListReceiveChildResBean;
import com.galvavo.supai.model.WorkLogDefaultTimeRespBean;
import com.galvavo.supai.model.WorkTaskChangeCostBean;
import com.galvavo.supai.model.WorkTimeChangeCostBean;
import com.galvavo.supai.model.WorkUnitTypeBean;
import com.galvavo.supai.model.WxOrQqLoginBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * supai服务器接口
 */

public interface SupaiApiService {
    /**
     * A leading '/' makes Retrofit resolve the path from the host root of the base URL, dropping
     * any path segment the base URL carries. The reply is parsed straight into
     * WorkDetailSendRespBean with no BaseBean wrapper around it.
     */
    @POST("/api/JobWorkflow/AddJob/GetAppSendJobViewInfo")
    Observable<WorkDetailSendRespBean> getAppSendJobViewInfo(@Body RequestBody body);

    /**
     * Same AddJob path group as the send-job calls, but the reply is read into RevertEntity, so
     * status and data come from that bean's own fields rather than from a shared wrapper.
     */
    @POST("/api/JobWorkflow/AddJob/GetJobLngLat")
    Observable<RevertEntity> getJobLngLat(@Body RequestBody body);

    @POST
    Observable<BaseJavaBean<Object>> postJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * Same signature and reply type as postJavaRequest. Retrofit parses each declared method on
     * its own, so picking this name instead changes nothing on the wire; only url and body decide
     * the request.
     */
    @POST
    Observable<BaseJavaBean<Object>> sendJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * Identical in shape to postJavaRequest: caller-supplied url, raw body, untyped BaseJavaBean
     * payload.
     */
    @POST
    Observable<BaseJavaBean<Object>> submitJavaRequest(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaiDuEntity> postBaiDuEntity(@Body RequestBody body, @Url String url);

    /**
     * The payload is typed Boolean, so whatever the converter finds in the payload position must
     * be readable as a boolean. A value it cannot read that way reaches the subscriber as onError
     * instead of onNext.
     */
    @POST
    Observable<BaseJavaBean<Boolean>> postBooleanResult(@Url String url, @Body RequestBody body);

    /**
     * Another untyped BaseJavaBean call addressed entirely by url; it behaves exactly like
     * postJavaRequest.
     */
    @POST
    Observable<BaseJavaBean<Object>> executeJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url, the same as the other Java-style
     * request methods.
     */
    @POST
    Observable<BaseJavaBean<Object>> invokeJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * Same contract as postJavaRequest; the caller fixes the endpoint through url.
     */
    @POST
    Observable<BaseJavaBean<Object>> callJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * Untyped payload again, so callers that need structure must convert the Object themselves
     * after the call succeeds.
     */
    @POST
    Observable<BaseJavaBean<Object>> requestJavaObject(@Url String url, @Body RequestBody body);

    /**
     * Returns FastLoginResult unwrapped, whereas postFastLogin, postFastLoginResult and
     * fetchFastLoginResult wrap the same bean in BaseJavaBean. The url passed in must answer in
     * the unwrapped shape, or the parse will not line up with the bean.
     */
    @POST
    Observable<FastLoginResult> postLoginResult(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseJavaBean<Object>> fetchJavaObject(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseJavaBean<Object>> queryJavaObject(@Url String url, @Body RequestBody body);

    /**
     * Reads the reply from the caller-chosen url directly into CaneclLiveResults, with no wrapper.
     */
    @POST
    Observable<CaneclLiveResults> postLiveCancel(@Url String url, @Body RequestBody body);

    /**
     * Wraps ActivitySignUpBean in BaseJavaBean, so the sign-up data sits in the wrapper's payload,
     * not at the top of the reply.
     */
    @POST
    Observable<BaseJavaBean<ActivitySignUpBean>> postActivitySignUp(@Url String url, @Body RequestBody body);

    /**
     * Wrapped form of FastLoginResult; see postLoginResult for the unwrapped one.
     */
    @POST
    Observable<BaseJavaBean<FastLoginResult>> postFastLogin(@Url String url, @Body RequestBody body);

    /**
     * Fixed-path call whose reply is in the BaseBean wrapper with an Object payload, so only the
     * wrapper's own fields are typed.
     */
    @POST("/api/Score/FinishTaskCallBack")
    Observable<BaseBean<Object>> finishScoreTaskCallback(@Body RequestBody body);

    /**
     * The payload is a List, so the converter expects an array in the payload position and builds
     * one ServiceSelectBean per element.
     */
    @POST
    Observable<BaseJavaBean<List<ServiceSelectBean>>> postServiceSelectList(@Url String url, @Body RequestBody body);

    /**
     * Single EngineerStationInfoBean payload inside BaseJavaBean, fetched from the url the caller
     * supplies.
     */
    @POST
    Observable<BaseJavaBean<EngineerStationInfoBean>> postEngineerStation(@Url String url, @Body RequestBody body);

    /**
     * CourseCatalogRespBean payload in the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<CourseCatalogRespBean>> postCourseCatalog(@Url String url, @Body RequestBody body);

    /**
     * TrainCourseRespBean payload in the BaseJavaBean wrapper, addressed by url.
     */
    @POST
    Observable<BaseJavaBean<TrainCourseRespBean>> postTrainCourse(@Url String url, @Body RequestBody body);

    /**
     * Reads TrainActivityOpenStatusBean from the payload of a BaseJavaBean reply.
     */
    @POST
    Observable<BaseJavaBean<TrainActivityOpenStatusBean>> postTrainActivityStatus(@Url String url, @Body RequestBody body);

    /**
     * List of ServiceSelectCommonBean in the payload; postServiceSelectCommon below has the
     * identical signature.
     */
    @POST
    Observable<BaseJavaBean<List<ServiceSelectCommonBean>>> postServiceSelectCommonList(@Url String url, @Body RequestBody body);

    /**
     * Same parameters and reply type as postServiceSelectCommonList, so the two are
     * interchangeable for any url.
     */
    @POST
    Observable<BaseJavaBean<List<ServiceSelectCommonBean>>> postServiceSelectCommon(@Url String url, @Body RequestBody body);

    /**
     * ExamProductRespBean payload; fetchExamProduct below declares the identical signature.
     */
    @POST
    Observable<BaseJavaBean<ExamProductRespBean>> postExamProduct(@Url String url, @Body RequestBody body);

    /**
     * ExamAuthQuestionBean payload in the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<ExamAuthQuestionBean>> postExamQuestion(@Url String url, @Body RequestBody body);

    /**
     * ExamResultBean payload read from the caller-chosen endpoint.
     */
    @POST
    Observable<BaseJavaBean<ExamResultBean>> postExamResult(@Url String url, @Body RequestBody body);

    /**
     * Identical to postExamProduct in parameters and reply shape.
     */
    @POST
    Observable<BaseJavaBean<ExamProductRespBean>> fetchExamProduct(@Url String url, @Body RequestBody body);

    /**
     * HotArticleRespBean payload in the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<HotArticleRespBean>> postHotArticle(@Url String url, @Body RequestBody body);

    /**
     * ExamAuthRespBean payload; fetchExamAuth below has the same signature.
     */
    @POST
    Observable<BaseJavaBean<ExamAuthRespBean>> postExamAuthRespBean(@Url String url, @Body RequestBody body);

    /**
     * Same parameters and reply as postExamAuthRespBean.
     */
    @POST
    Observable<BaseJavaBean<ExamAuthRespBean>> fetchExamAuth(@Url String url, @Body RequestBody body);

    /**
     * ExamAuthResultBean payload from the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<ExamAuthResultBean>> postExamAuthResult(@Url String url, @Body RequestBody body);

    /**
     * ExamAuthExplainBean payload from the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<ExamAuthExplainBean>> postExamExplain(@Url String url, @Body RequestBody body);

    /**
     * TrainAuthRespBean payload from the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<TrainAuthRespBean>> postTrainAuth(@Url String url, @Body RequestBody body);

    /**
     * BaseJavaBean around WxOrQqLoginBean. The fixed-path appWeixinLogin and appQQLogin read the
     * same bean inside BaseBean instead.
     */
    @POST
    Observable<BaseJavaBean<WxOrQqLoginBean>> postWxOrQqLogin(@Url String url, @Body RequestBody body);

    /**
     * Same signature as postWxOrQqLogin.
     */
    @POST
    Observable<BaseJavaBean<WxOrQqLoginBean>> fetchWxOrQqLogin(@Url String url, @Body RequestBody body);

    /**
     * Unlike its neighbours, this expects the BaseBean wrapper rather than BaseJavaBean, even
     * though the target still comes through url. The url must point at an endpoint that answers in
     * the BaseBean shape.
     */
    @POST
    Observable<BaseBean<List<SignUpCountryAuthBean>>> postSignUpCountryAuth(@Url String url, @Body RequestBody body);

    /**
     * RewardTopInfoBean payload in the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<RewardTopInfoBean>> postRewardTop(@Url String url, @Body RequestBody body);

    /**
     * CommentBean payload. addCourseComment at the end of the interface reads the same shape.
     */
    @POST
    Observable<BaseJavaBean<CommentBean>> postCommentDetail(@Url String url, @Body RequestBody body);

    /**
     * ArticleDetailBean payload. getArticleDetail at the end of the interface has the identical
     * signature.
     */
    @POST
    Observable<BaseJavaBean<ArticleDetailBean>> postArticleDetail(@Url String url, @Body RequestBody body);

    /**
     * The payload is a list of SpInformationTypeBean, so an array is expected in the payload
     * position.
     */
    @POST
    Observable<BaseJavaBean<List<SpInformationTypeBean>>> postSpInformationTypes(@Url String url, @Body RequestBody body);

    /**
     * PersonalBaseInfoBean payload in the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<PersonalBaseInfoBean>> postPersonalBaseInfo(@Url String url, @Body RequestBody body);

    /**
     * GetContractBean payload in the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<GetContractBean>> postContractDetail(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseBean<List<WorkUnitTypeBean>>> postWorkUnitTypes(@Url String url, @Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> loadJavaObject(@Url String url, @Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> pushJavaObject(@Url String url, @Body RequestBody body);

    /**
     * Reads EnterpriseResults unwrapped. companyLogin parses the same bean from a fixed path.
     */
    @POST
    Observable<EnterpriseResults> postEnterpriseResults(@Url String url, @Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply; same contract as postJavaRequest.
     */
    @POST
    Observable<BaseJavaBean<Object>> commitJavaObject(@Url String url, @Body RequestBody body);

    /**
     * Two wrappers nest here: BaseJavaBean holds a BaseJavaPageBean, whose payload is the list, so
     * each CashBonusBean sits two levels below the top of the reply.
     */
    @POST
    Observable<BaseJavaBean<BaseJavaPageBean<List<CashBonusBean>>>> postCashBonusPage(@Url String url, @Body RequestBody body);

    /**
     * Identical signature to postCashBonusPage, down to the nested page wrapper.
     */
    @POST
    Observable<BaseJavaBean<BaseJavaPageBean<List<CashBonusBean>>>> postCashBonusList(@Url String url, @Body RequestBody body);

    /**
     * Paged list of SpInformationListBean, nested in BaseJavaPageBean inside BaseJavaBean like the
     * cash-bonus pages.
     */
    @POST
    Observable<BaseJavaBean<BaseJavaPageBean<List<SpInformationListBean>>>> postSpInformationList(@Url String url, @Body RequestBody body);

    /**
     * Wrapped FastLoginResult, the same shape as postFastLogin.
     */
    @POST
    Observable<BaseJavaBean<FastLoginResult>> postFastLoginResult(@Url String url, @Body RequestBody body);

    /**
     * Same signature as postFastLoginResult.
     */
    @POST
    Observable<BaseJavaBean<FastLoginResult>> fetchFastLoginResult(@Url String url, @Body RequestBody body);

    /**
     * Fixed path whose reply carries CompanyRegisterInfoBean inside BaseBean.
     */
    @POST("/api/AppCompany/CompanyRegister")
    Observable<BaseBean<CompanyRegisterInfoBean>> companyRegister(@Body RequestBody body);

    /**
     * Fixed path whose reply carries PersonalRegisterBean inside BaseBean.
     */
    @POST("/api/Account/AccountAuth/UserRegister")
    Observable<BaseBean<PersonalRegisterBean>> personalRegister(@Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> applyJavaObject(@Url String url, @Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> performJavaRequest(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseJavaBean<Object>> runJavaRequest(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseJavaBean<Object>> dispatchJavaRequest(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseJavaBean<Object>> issueJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * CourseDetailRespBean payload in the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<CourseDetailRespBean>> postCourseDetail(@Url String url, @Body RequestBody body);

    /**
     * The payload is a list of CountryAuthListBean.
     */
    @POST
    Observable<BaseJavaBean<List<CountryAuthListBean>>> postCountryAuthList(@Url String url, @Body RequestBody body);

    /**
     * A single ApplyAuthListBean payload, not a list, despite the List in the bean's name.
     */
    @POST
    Observable<BaseJavaBean<ApplyAuthListBean>> postApplyAuthList(@Url String url, @Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> deliverJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * The payload is read as a String; fetchStringResult below has the same signature.
     */
    @POST
    Observable<BaseJavaBean<String>> postStringResult(@Url String url, @Body RequestBody body);

    /**
     * Same signature as postBooleanResult, with the same Boolean parsing rule for the payload.
     */
    @POST
    Observable<BaseJavaBean<Boolean>> fetchBooleanResult(@Url String url, @Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> triggerJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> fireJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * Identical to postStringResult.
     */
    @POST
    Observable<BaseJavaBean<String>> fetchStringResult(@Url String url, @Body RequestBody body);

    /**
     * Paged reply whose page payload is a list of MyCourseBean.
     */
    @POST
    Observable<BaseJavaBean<BaseJavaPageBean<List<MyCourseBean>>>> postTrainCourseList(@Url String url, @Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> makeJavaRequest(@Url String url, @Body RequestBody body);

    @GET
    Observable<RlwyTokenBean> getRlwyToken(@Url String url);

    /**
     * accessToken is sent verbatim as the Authorization header, so any scheme prefix such as
     * "Bearer " must already be part of the string. A null value makes Retrofit leave the header
     * out.
     */
    @POST
    Observable<UsercheckGovBean> postUsercheckGov(@Url String url, @Body RequestBody body, @Header("Authorization") String accessToken);

    /**
     * Unwrapped CompanyPhoneLoginRespBean from a caller-chosen url. companyMobileLogin reads the
     * same bean from a fixed path.
     */
    @POST
    Observable<CompanyPhoneLoginRespBean> postCompanyPhoneLogin(@Url String url, @Body RequestBody body);

    /**
     * Only an absolute url takes this GET to another host; a relative one stays on the base URL's
     * host.
     */
    @GET
    Observable<ApiDomainBean> getApiDomain(@Url String url);


    // 获取服务器时间
    @GET("/api/home/GetTimeStamp")
    Call<TimeStapBean> getTimeStamp();

    /**
     * Same GET path as the Call-returning getTimeStamp just above, but as an Observable. Nothing
     * is sent until a subscriber arrives, whereas the Call runs when execute or enqueue is invoked
     * and can be run only once.
     */
    @GET("/api/home/GetTimeStamp")
    Observable<TimeStapBean> getTimeStampSync();

    /**
     * Unwrapped LoginResults parsed from the reply of a caller-chosen url.
     */
    @POST
    Observable<LoginResults> postLoginResults(@Url String url, @Body RequestBody body);

    // 图片上传
    @Multipart
    @POST("/api/Upload/UploadImg")
    Observable<ImageResult> uploadHeadImage(@Part() List<MultipartBody.Part> parts);

    // 意见反馈
    @POST("/api/UserCenter/AddFeedBack")
    Observable<BaseBean<String>> addfeedback(@Body RequestBody body);

    // 地图查询
    @POST("/api/NearMap/GetNearServiceProvider")
    Observable<MapResults> getNearServiceProvider(@Body RequestBody body);


    // 工程师详细信息
    @POST("/api/UserCenter/GetUserEngineerInfo")
    Observable<MapEngineerResBean> getUserEngineerInfo(@Body RequestBody body);

    /**
     * AddJobOne, AddJobDetail and addJobTwo all return AddJobOneBean, while AddJobThree has its
     * own bean. Each step takes its inputs only from the body it is given.
     */
    @POST("/api/JobWorkflow/AddJob/AddJobOne")
    Observable<BaseBean<AddJobOneBean>> updateAddAddJobOne(@Body RequestBody body);

    /**
     * Validation call for the add-job detail input. The payload is Object, so only the wrapper's
     * own fields are typed, and nothing here passes its result to createAddJobDetail.
     */
    @POST("/api/JobWorkflow/AddJob/ValidateAddJobDetailInput")
    Observable<BaseBean<Object>> validateAddJobDetailInput(@Body RequestBody body);

    /**
     * Posts the job detail and reads back the same AddJobOneBean payload as the first step.
     */
    @POST("/api/JobWorkflow/AddJob/AddJobDetail")
    Observable<BaseBean<AddJobOneBean>> createAddJobDetail(@Body RequestBody body);

    /**
     * Third add-job step, with its payload in AddJobThreeBean.
     */
    @POST("/api/JobWorkflow/AddJob/AddJobThree")
    Observable<BaseBean<AddJobThreeBean>> updateAddAddJobThree(@Body RequestBody body);

    // 标品工单 -- 工单详情
    @POST("/api/BpoJob/GetJobDetailIndex")
    Observable<BaseBean<PublicJobDetailBean>> getJobDetailIndex(@Body RequestBody body);

    // b端-发单-内部人员列表-第一级菜单
    @POST("/api/BpoJob/GetInternalJobAssianMenu")
    Observable<DistributionOneRespBean> getInternalJobAssianMenu(@Body RequestBody body);

    // b端-发单-内部人员列表-选择用户
    @POST("/api/BpoJob/GetInternalJobAssianUsersSelect")
    Observable<DistributionTwoRespBean> getInternalJobAssianUsersSelect(@Body RequestBody body);

    // b端-选择人员-确认
    @POST("/api/BpoJob/ConfirmInternalJobAssign")
    Observable<CommonRespBean> confirmInternalJobAssign(@Body RequestBody body);

    // b端-內部团队-分页获取团队人员列表(首页)
    @POST("/api/BpoCompanyService/GetTeamUserList")
    Observable<CompanyTeamRespBean> getTeamUserList(@Body RequestBody body);

    /**
     * The reply is parsed into CommonRespBean, the plain result shape that many write calls in
     * this interface share.
     */
    @POST("/api/BpoCompanyService/AddTeamUser")
    Observable<CommonRespBean> addTeamUser(@Body RequestBody body);

    /**
     * Removal counterpart of addTeamUser, on the same BpoCompanyService path group and with the
     * same CommonRespBean reply.
     */
    @POST("/api/BpoCompanyService/DeleteTeamUser")
    Observable<CommonRespBean> deleteTeamUser(@Body RequestBody body);

    /**
     * 验证是否可以采用【公开竞标】的方式进行维修；
     * 中标服务工程师 - 工单详情接单进行维修请求的接口
     */
    @POST("/JobWorkflow/PickJob/ValidTenderAuthTag")
    Observable<BaseBean<ServiceSiteStatusEntity>> validTenderAuthTag(@Body RequestBody body);

    // b端-內部团队-获取指定id的用户信息
    @POST("/api/BpoCompanyService/GetAccountInfo")
    Observable<CheckUserResBean> getAccountInfo(@Body RequestBody body);

    /**
     * getServiceStagesTypeByDomain declares this path again and reads the reply as
     * BaseBean<ServiceStagesTypeBean>. Both parse the same server answer, so a change in its
     * fields has to be matched in both beans.
     */
    @POST("/api/Code/ServiceStagesByDomain")
    Observable<ServiceTypeRespBean> getServiceStagesByDomain(@Body RequestBody body);

    /**
     * ServiceResourceBean payload inside BaseBean, requested per city through the body.
     */
    @POST("/api/BpoServiceUser/GetServiceResourcesByCity")
    Observable<BaseBean<ServiceResourceBean>> getServiceResourcesByCity(@Body RequestBody body);

    /**
     * CommonRespBean reply for a permission write.
     */
    @POST("/api/BpoCompanyService/AddInternalJobPermission")
    Observable<CommonRespBean> addInternalJobPermission(@Body RequestBody body);

    /**
     * GET with seven query parameters, appended in declaration order. Retrofit URL-encodes each
     * value and drops any parameter whose value is null, so a missing sign or timestamp disappears
     * from the URL rather than being sent empty.
     */
    @GET("/api/NewBpoConfig/CheckVersionBpo")
    Observable<VersionUpGrade> checkVersion( @Query("appkey") String appkey, @Query("sign") String sign,
                                      @Query("type") String type, @Query("platform") String platform,
                                      @Query("bpoApiTimeStamp") String bpoApiTimeStamp,
                                      @Query("version") String version, @Query("appVersion") String appVersion);


    // 平台预加价
    @POST("/api/JobWorkflow/AddJob/GetJobDepositDetail")
    Observable<AdvanceDepositRespBean> getJobDepositDetail(@Body RequestBody body);



    /**
     * ServiceStageRespBean read unwrapped from a /api/Code path, next to the other stage lookups
     * in that group.
     */
    @POST("/api/Code/ListDomainServiceStage")
    Observable<ServiceStageRespBean> listDomainServiceStage(@Body RequestBody body);

    /**
     * 获取服务地域，站点选项
     */
    @POST("/api/BpoServiceUser/GetAreas")
    Observable<CommonAddressRespBean> getAreas(@Body RequestBody body);


    /**
     * ReleaseProductRespBean payload inside BaseBean.
     */
    @POST("/api/Code/ListProductDomainDropDownVO")
    Observable<BaseBean<ReleaseProductRespBean>> getProductDomainVO(@Body RequestBody body);

    /**
     * The payload is a list of the nested SendJobConfigBean.HotServiceConfigBean, whereas
     * getIndexSendJobConfig reads a whole SendJobConfigBean from a sibling path.
     */
    @POST("/api/JobWorkflow/AddJob/GetIndexDomainSendJobConfig")
    Observable<BaseBean<List<SendJobConfigBean.HotServiceConfigBean>>> getIndexDomainSendJobConfig(@Body RequestBody body);

    /**
     * Fills the same WorkDetailSendRespBean as getAppSendJobViewInfo, but from a different path.
     */
    @POST("/api/JobWorkflow/AddJob/GetAppProjectJobSenderVO")
    Observable<WorkDetailSendRespBean> getAppProjectJobSenderVO(@Body RequestBody body);

    // 发送招标提醒
    @POST("/JobWorkflow/PickJob/AddRemindAuthLog")
    Observable<BaseBean> addRemindAuthLog(@Body RequestBody body);

    // 校验是否可进行【公开竞标】
    @POST("/JobWorkflow/PickJob/ValidB2BJobTender")
    Observable<CommonRespBean> validB2BJobTender(@Body RequestBody body);

    // 公开竞标
    @POST("/JobWorkflow/PickJob/B2BJobTender")
    Observable<CommonRespBean> b2bJobTender(@Body RequestBody body);

    // 获取B2B标品工单费用信息
    @POST("/JobWorkflow/PickJob/GetB2BStandardJobPriceDetail")
    Observable<StandardJobPriceDetailRespBean> getB2BStandardJobPriceDetail(@Body RequestBody body);

    /**
     * The path starts with /JobWorkflow, without the /api prefix. It still resolves from the host
     * root because of the leading '/'.
     */
    @POST("/JobWorkflow/PickJobCenter/GetPickJobStep")
    Observable<ReceiveWorkTabRespBean> getPickJobStep(@Body RequestBody body);

    /**
     * 我的接单
     */

    @POST("/JobWorkflow/PickJobCenter/GetMyPickJobList")
    Observable<WorkListReceiveChildResBean> getMyPickJobList(@Body RequestBody body);

    // 工单反馈
    @POST("/JobWorkflow/PickJob/AddJobProgress")
    Observable<CommonRespBean> addJobProgress(@Body RequestBody body);

    /**
     * CommonRespBean reply for the evaluation write.
     */
    @POST("/JobWorkflow/PickJobCenter/SaveJobEvaluation")
    Observable<CommonRespBean> saveJobEvaluation(@Body RequestBody body);

    /**
     * Amount update; the payload is Object, so only the wrapper's own fields are typed.
     */
    @POST("/JobWorkflow/PickJobCenter/UpdateAmountInfo")
    Observable<BaseBean<Object>> updateAmountInfo(@Body RequestBody body);

    /**
     * B2B业务 工单详情页面 接单进行维修请求的接口
     */
    @POST("/JobWorkflow/PickJob/ConfirmPick")
    Observable<CommonRespBean> confirmPickOrder(@Body RequestBody body);

    /**
     * getAppPickJobDetail posts to this same path but reads BaseBean<AcceptJobDetailBean>; here
     * the reply fills WorkDetailServiceReceiveRespBean instead.
     */
    @POST("/JobWorkflow/PickJob/GetAppPickJobInfo")
    Observable<WorkDetailServiceReceiveRespBean> getAppPickJobInfo(@Body RequestBody body);

    /**
     * Confirmation write. getConfirmJobTaskInfo on a sibling path reads the related task
     * information.
     */
    @POST("/JobWorkflow/PickJob/ConfirmJobTask")
    Observable<CommonRespBean> confirmJobTask(@Body RequestBody body);

    /**
     * 添加站点-搜索工程师列表数据
     */
    @POST("/api/BpoCompanyService/SearchEngineer")
    Observable<ServiceStationAddEngineerResBean> searchEngineer(@Body RequestBody body);

    /**
     * 设置站点-保存提交
     */
    @POST("/api/Account/AccountServiceSite/SubmitServiceSiteEdit")
    Observable<BaseBean<PayInfoBean>> submitServiceSiteEdit(@Body RequestBody body);

    /**
     * Engineer transfer; the payload is Object, so only the wrapper's own fields are typed.
     */
    @POST("/JobWorkflow/PickJob/TransformJobEngineer")
    Observable<BaseBean<Object>> transformJobEngineer(@Body RequestBody body);
    /**
     * 服务站认证信息
     */
    @POST("/api/Account/AccountServiceSite/GetServiceSiteAuthInfo")
    Observable<BaseBean<ServiceStationBean>> getServiceSiteInfo(@Body RequestBody body);

    /**
     * ImByPayConsultOrderBean payload inside BaseBean.
     */
    @POST("/api/BpoPay/GetPayResult")
    Observable<BaseBean<ImByPayConsultOrderBean>> getPayResult(@Body RequestBody body);

    /**
     * Checks bid parameters; the payload is Object, so only the wrapper's own fields are typed.
     */
    @POST("/JobWorkflow/PickJob/ValidTenderPara")
    Observable<BaseBean<Object>> validTenderPara(@Body RequestBody body);

    /**
     * 根据工单获取工单信息
     */
    @POST("/api/JobWorkflow/AddJob/GetJobApplyOrderDetail")
    Observable<ServicePlanTopRespBean> getJobApplyOrderDetail(@Body RequestBody body);

    /**
     * Payload is a list of ContractListBean from the project-contract path. getUserContractList
     * reads ContractListRespBean from another path.
     */
    @POST("/api/JobWorkflow/AddJob/GetProjectJobContractList")
    Observable<BaseBean<List<ContractListBean>>> getContractList(@Body RequestBody body);

    /**
     * RecommendRespBean payload inside BaseBean.
     */
    @POST("/api/AppIndex/GetJobRecommendUserList")
    Observable<BaseBean<RecommendRespBean>> getJobRecommendUserList(@Body RequestBody body);

    /**
     * The payload is typed Object in this declaration.
     */
    @POST("/api/AppIndex/AddJobRecommendBlacklist")
    Observable<BaseBean<Object>> addJobRecommendBlacklist(@Body RequestBody body);

    /**
     * 获取企业出勤日历
     */
    @POST("/api/JobCalendar/GetAppComExecDayList")
    Observable<CompanyWorkCalendarJobRespBean> getAppComExecDayList(@Body RequestBody body);

    /**
     * 企业出勤日历日期上的工程师信息接口
     * 移动端获取企业出勤日历日期上，某工程师工作列表接口；
     */
    @POST("/api/JobCalendar/GetExecDayJobList")
    Observable<EngineerWorkCalendarJobRespBean> getExecDayJobList(@Body RequestBody body);

    /**
     * 获取工作日历中工程师有工单的日期列表；
     */
    @POST("/api/JobCalendar/GetJobExecDayList")
    Observable<EngineerWorkCalendarDateRespBean> getJobExecDayList(@Body RequestBody body);

    @POST
    Observable<BaseBean<RemainDayBean>> getStepsFlag(@Url String url, @Body RequestBody body);

    /**
     * CommonRespBean reply; addDownReportLog writes to a sibling path in the same PickJob group.
     */
    @POST("/JobWorkflow/PickJob/IsDownJobReport")
    Observable<CommonRespBean> isDownJobReport(@Body RequestBody body);

    // b端签署电子合同书
    @POST("/api/BpoContract/CompanySignServiceStationContract")
    Observable<CommonRespBean> companySignServiceStationContract(@Body RequestBody body);

    /**
     * 工程师开始/完成工单
     */
    @POST("/JobWorkflow/PickJobCenter/EngineerSubmitJobReport")
    Observable<CommonRespBean> engineerSubmitJobReport(@Body RequestBody body);

    /**
     * 公开竞标
     */
    @POST("/JobWorkflow/PickJob/JobTender")
    Observable<BaseBean<SubmitBidInfoBean>> jobTender(@Body RequestBody body);

    /**
     * 获取工单对比审批记录
     */
    @POST("/api/JobException/OrderChangeDeal")
    Observable<WorkChangeDetailBean> OrderChangeDeal(@Body RequestBody body);

    // 获取提交工程师日志默认日期
    @POST("/JobWorkflow/PickJobCenter/GetJobWorkLogDefaultTime")
    Observable<WorkLogDefaultTimeRespBean> getJobWorkLogDefaultTime(@Body RequestBody body);

    // 查询研发提交日报默认信息
    @POST("/JobWorkflow/PickJobCenter/GetEngineerReportInfo")
    Observable<EngineerReportInfoRespBean> getEngineerReportInfo(@Body RequestBody body);
    // 查询工程师默认日报信息
    @POST("/JobWorkflow/PickJobCenter/GetEngineerReportInfo")
    Observable<EngineerDefaultLogInfoRespBean> getEngineerDefaultLogInfo(@Body RequestBody body);

    // 编辑（提交）现场工作日报信息
    @POST("/JobWorkflow/PickJobCenter/AppEngineerSubmitWorkLog")
    Observable<EngineerSubmitWorkLogRespBean> appEngineerSubmitWorkLog(@Body RequestBody body);

    // 删除现场工作日志记录
    @POST("/JobWorkflow/PickJobCenter/DeleteEngineerReportInfo")
    Observable<CommonRespBean> deleteEngineerReportInfo(@Body RequestBody body);

    // 编辑/提交工程师、调试日报
    @POST("/JobWorkflow/PickJobCenter/CompanySubmitReport")
    Observable<CommonRespBean> companySubmitReport(@Body RequestBody body);

    // 查询研发提交的App工单报告信息
    @POST("/JobWorkflow/PickJobCenter/GetAppJobReportInfo")
    Observable<AppJobReportInfoRespBean> getAppJobReportInfo(@Body RequestBody body);

    // 获取工单文件夹
    @POST("/JobWorkflow/PickJobCenter/GetJobZipFileInfo")
    Observable<AllWorkFileRespBean> getJobZipFileInfo(@Body RequestBody body);

    /**
     * CommonRespBean reply for the download-log write.
     */
    @POST("/JobWorkflow/PickJob/AddDownReportLog")
    Observable<CommonRespBean> addDownReportLog(@Body RequestBody body);

    /**
     * JobEngineerRespBean read unwrapped from this path.
     */
    @POST("/JobWorkflow/PickJobCenter/GetJobAssignUserList")
    Observable<JobEngineerRespBean> getJobAssignUserList(@Body RequestBody body);

    /**
     * Same path as getJobAssignUserList; the receive-side order detail reads the engineers as
     * AssignUserListBean items.
     */
    @POST("/JobWorkflow/PickJobCenter/GetJobAssignUserList")
    Observable<BaseBean<List<WorkDetailSendRespBean.DataBean.AssignUserListBean>>> getJobAssignUsers(@Body RequestBody body);

    /**
     * CommonRespBean reply for the engineer change.
     */
    @POST("/JobWorkflow/PickJob/ChangeJobEngineer")
    Observable<CommonRespBean> changeJobEngineer(@Body RequestBody body);

    /**
     * Unwrapped WaitAcceptWorkListRespBean.
     */
    @POST("/api/BpoJob/GetJobsInIndex")
    Observable<WaitAcceptWorkListRespBean> getJobsInIndex(@Body RequestBody body);

    /**
     * Unwrapped SubmitReleaseWorkDetailInfoRespBean.
     */
    @POST("/api/JobWorkflow/AddJob/AddJobBase")
    Observable<SubmitReleaseWorkDetailInfoRespBean> addJobBase(@Body RequestBody body);

    // 公共 获取国家/省/市数据
    @POST("/api/Account/AccountAddress/ListCity")
    Observable<BaseBean<List<CityItemBean>>> listCity(@Body RequestBody body);

    /**
     * Unwrapped CertificateTypeResBean from the /api/Code group.
     */
    @POST("/api/Code/CodeLines")
    Observable<CertificateTypeResBean> codeLines(@Body RequestBody body);

    // 公共 获取国家/省/市数据
    @POST("/api/Account/AccountAddress/GetSelectCityView")
    Observable<BaseBean<CityListBean>> getSelectCityView(@Body RequestBody body);

    /**
     * weixin支付
     *
     * @param body 信息
     * @return 微信信息
     */
    @POST("/api/BpoJobPay/WeiXinPay")
    Observable<WeiXinOrderPayResBean> weiXinPay(@Body RequestBody body);

    /**
     * 企业大客户申请记录
     */
    @POST("/api/CompanyBigCustome/GetCompanyBigCustomerApply")
    Observable<BigCustomerApplyRecordBean> getCompanyBigCustomerApply(@Body RequestBody body);

    /**
     * 申请企业大客户
     */
    @POST("/api/CompanyBigCustome/CompanyBigCustomerApply")
    Observable<CommonRespBean> companyBigCustomerApply(@Body RequestBody body);

    /**
     * /api/Finance/ListCommissionByUser 查询佣金记录列表
     */
    @POST("/api/Finance/ListCommissionByUser")
    Observable<BaseBean<CommissionRecordBean>> listCommissionByUser(@Body RequestBody body);

    /**
     * /api/JobWorkflow/AddJob/ConfirmInternalJobServiceReport 验收工程师提交的项目报告
     */
    @POST("/api/JobWorkflow/AddJob/ConfirmInternalJobServiceReport")
    Observable<ConfirmServiceReportBySenderRespBean> confirmInternalJobServiceReport(@Body RequestBody body);

    /**
     * /api/JobWorkflow/AddJob/InviteJob 邀请接单
     */
    @POST("/api/JobWorkflow/AddJob/InviteJob")
    Observable<ConfirmServiceReportBySenderRespBean> inviteJob(@Body RequestBody body);

    /**
     * The payload is the nested JobSiteInfoBean of LeaveConfirmInfoRespBean, so this reply reuses
     * the site part of the shape that getLeaveConfirmInfo returns whole.
     */
    @POST("/JobWorkflow/ProjectJob/GetJobSiteInfo")
    Observable<BaseBean<LeaveConfirmInfoRespBean.JobSiteInfoBean>> getJobSiteInfo(@Body RequestBody body);

    /**
     * /Api/TYActivity/GetGiftCertificates 领取礼券判断校验
     */
    @POST("/Api/TYActivity/GetGiftCertificates")
    Observable<ShakyRespBean> getGiftCertificates(@Body RequestBody body);
    /**
     * /Api/TYActivity/UpdateGiftCertificates 更新礼券领取状态
     */
    @POST("/Api/TYActivity/UpdateGiftCertificates")
    Observable<CommonRespBean> updateGiftCertificates(@Body RequestBody body);

    /**
     * /Api/TYActivity/UpdateShippingAddress 更新礼券收货地址
     */
    @POST("/Api/TYActivity/UpdateShippingAddress")
    Observable<CommonRespBean> updateShippingAddress(@Body RequestBody body);

    /**
     *  /Api/TYActivity/GetShippingAddress 获取礼券收货地址
     */
    @POST("/Api/TYActivity/GetShippingAddress")
    Observable<ShakyReceiveAddressInfoResBean> getShippingAddress(@Body RequestBody body);
    /**
     *  /Api/TYActivity/AddActivityAddress 回寄礼券收货地址
     */
    @POST("/Api/TYActivity/AddActivityAddress")
    Observable<CommonRespBean> addActivityAddress(@Body RequestBody body);

    /**
     * getRepublishSendJobInfo posts to this same path and reads the reply as
     * ReplaceSendJobInfoRespBean instead of BaseBean<AgainJobInfoConfigBean>.
     */
    @POST("/api/JobWorkflow/AddJob/GetRepublishSendJob")
    Observable<BaseBean<AgainJobInfoConfigBean>> getRepublishSendJob(@Body RequestBody body);

    /**
     * Unwrapped WorkTimeChangeCostBean from the JobException group.
     */
    @POST("/api/JobException/CompareJobAmount")
    Observable<WorkTimeChangeCostBean> compareJobAmount(@Body RequestBody body);

    /**
     * CommonRespBean reply. The Receipt and Invoice variants below share this reply type.
     */
    @POST("/api/JobException/ReceiptCheckOrderChange")
    Observable<CommonRespBean> receiptCheckOrderChange(@Body RequestBody body);

    /**
     * CommonRespBean reply, like the other JobException writes.
     */
    @POST("/api/JobException/ReceiptExceptionHandling")
    Observable<CommonRespBean> receiptExceptionHandling(@Body RequestBody body);

    /**
     * CommonRespBean reply, like the other JobException writes.
     */
    @POST("/api/JobException/InvoiceCheckOrderChange")
    Observable<CommonRespBean> invoiceCheckOrderChange(@Body RequestBody body);

    /**
     * CommonRespBean reply, like the other JobException writes.
     */
    @POST("/api/JobException/InvoiceExceptionHandling")
    Observable<CommonRespBean> invoiceExceptionHandling(@Body RequestBody body);

    /**
     * Unwrapped WorkDetailChangeRecordBean.
     */
    @POST("/api/JobException/GetExceptionHandling")
    Observable<WorkDetailChangeRecordBean> getExceptionHandling(@Body RequestBody body);

    //广告
    @POST("/api/BpoServiceUser/GetAdvertiseByPosition")
    Observable<GUilderBean> getAdvertiseByPosition(@Body RequestBody body);

    /**
     * List of BrandSeriesBean; getBrandList below reads the same element type from another path.
     */
    @POST("/api/Code/GetSeriesList")
    Observable<BaseBean<List<BrandSeriesBean>>> getSeriesList(@Body RequestBody body);

    /**
     * Shares the BrandSeriesBean element type with getSeriesList.
     */
    @POST("/api/Code/GetBrandList")
    Observable<BaseBean<List<BrandSeriesBean>>> getBrandList(@Body RequestBody body);

    /**
     * TwoProductBean payload inside BaseBean.
     */
    @POST("/api/Code/GetProductList")
    Observable<BaseBean<TwoProductBean>> getProductList(@Body RequestBody body);

    /**
     * Unwrapped ProductBrandResBean.
     */
    @POST("/api/Code/ProductBrands")
    Observable<ProductBrandResBean> getProductBrands(@Body RequestBody body);

    /**
     * List of CertificateSelectBean inside BaseBean.
     */
    @POST("/api/Code/ListCertificateTypeDto")
    Observable<BaseBean<List<CertificateSelectBean>>> listCertificateTypeDto(@Body RequestBody body);

    // 获取票据助手列表
    @POST("/api/Payable/GetListPayable")
    Observable<BaseBean<PayableListRespBean>> getListPayable(@Body RequestBody body);

    // 服务费开票（保存）
    @POST("/api/Payable/ApplyInvoice")
    Observable<BaseBean<ApplyPayableInvoiceBean>> applyInvoice(@Body RequestBody body);

    // 查询所有已开票或正在申请发票的服务费
    @POST("/api/Payable/GetAllApplyOrFinishedInvoice")
    Observable<BaseBean<PayableRecordListRespBean>> getAllApplyOrFinishedInvoice(@Body RequestBody body);

    // 已开具服务费发票信息
    @POST("/api/Payable/GetInvoice")
    Observable<BaseBean<PayableRecordDetailRespBean>> getInvoice(@Body RequestBody body);

    // 根据发票信息获取工作单（列表)
    @POST("/api/Payable/GetOrderListByInvoiceId")
    Observable<BaseBean<List<PayableIncludeWorkBean>>> getOrderListByInvoiceId(@Body RequestBody body);

    // 创建订单
    @POST("/api/BpoJobPay/CreateConsultOrder")
    Observable<BaseBean<CreateConsultOrderBean>> createConsultOrder(@Body RequestBody body);

    // 支付宝支付
    @POST("/api/BpoPay/ApplyRechargeByAliPay")
    Observable<RechargeAliInfoResBean> applyRechargeByAliPay(@Body RequestBody body);

    /**
     * Unwrapped LiveList.
     */
    @POST("/api/BpoJob/BpoJobList")
    Observable<LiveList> getBpoJobList(@Body RequestBody body);

    /**
     * 限制使用聊天查看的群信息
     *
     * @return 群信息
     */
    @POST("/api/Im/GetLimitChatGroupInfo")
    Observable<BaseBean<LimitChatGroupInfoBean>> getLimitChatGroupInfo(@Body RequestBody body);

    //订单候选人
    @POST("/api/Im/InvitationReceiver")
    Observable<BaseBean<InvitationReceiverBidBean>> invitationReceiver(@Body RequestBody body);

    /**
     * 获取最新资讯
     */
    @POST("/api/BpoNews/GetNewsList")
    Observable<InformationBean> getNewsList(@Body RequestBody body);

    /**
     * 远程联系接口
     */
    @POST("/api/Im/PushJobToCustomerService")
    Observable<BaseBean<InvitationReceiverBidBean>> pushJobToCustomerService(@Body RequestBody body);

    /**
     * HomeTabBean payload inside BaseBean.
     */
    @POST("/api/AppIndex/GetAppIndexPara")
    Observable<BaseBean<HomeTabBean>> getAppIndexPara(@Body RequestBody body);

    /**
     * 跑马灯接口
     */
    @POST("/api/BpoServiceUser/GetIndexScrollInfo")
    Observable<BaseBean<MarqueeDataBean>> getIndexScrollInfo(@Body RequestBody body);

    /**
     * 签署B2b电子合同
     */
    @POST("api/BpoContract/H5SignB2bContract")
    Observable<BaseBean<Object>> h5SignB2bContract(@Body RequestBody body);

    /**
     * b2b合同是否已经签署合同
     */
    @POST("/api/BpoContract/IsSignContract")
    Observable<BaseBean<Boolean>> isSignContract(@Body RequestBody body);

    /**
     * 签署合同获取公司信息
     */
    @POST("api/BpoContract/GetSignContractCompanyInfo")
    Observable<GetSignContractCompanyInfoEntiyty> getSignContractCompanyInfo(@Body RequestBody body);

    /**
     * b端签署电子合同书
     */
    @POST("/api/BpoContract/UserSignContract")
    Observable<CommonRespBean> userSignContract(@Body RequestBody body);

    /**
     * 获取获取未读消息数
     */
    @POST("/api/Message/GetNoReadMsgCount")
    Observable<MessageCountBean> getNoReadMsgCount(@Body RequestBody body);

    /**
     * Unwrapped GetEngineerB2cContractBean.
     */
    @POST("/api/BpoContract/GetEngineerB2cContract")
    Observable<GetEngineerB2cContractBean> getEngineerB2cContract(@Body RequestBody body);

    /**
     * 查询新消息列表
     */
    @POST("/api/Im/GetMsgSummarizing")
    Observable<BaseBean<TabMsgCountBean>> getMsgSummarizing(@Body RequestBody body);

    /**
     * 查询用户im信息
     */
    @POST("/api/Im/GetUserImInfo")
    Observable<UserImInfoRespBean> getUserImInfo(@Body RequestBody body);

    /**
     * 查询订单待付款金额
     */
    @POST("/api/BpoJobPay/GetAfterDiscountsAmount")
    Observable<BaseBean<AfterDiscountAmountBean>> getAfterDiscountsAmount(@Body RequestBody body);

    /**
     * 查询用户会话列表
     */
    @POST("/api/Im/GetUserSingleChats")
    Observable<UserSingleChatsRespBean> getUserSingleChats(@Body RequestBody body);

    /**
     * 获取行业下拉选择
     */
    @POST("/api/Code/GetDropDownIndustryList")
    Observable<BaseBean<List<IndustryRespBean>>> getDropDownIndustryList(@Body RequestBody body);

    /**
     * 查询消息记录详细信息
     */
    @POST("/api/Im/GetImMsgList")
    Observable<BaseBean<ImMsgListRespBean>> getImMsgList(@Body RequestBody body);

    /**
     * 发送消息
     */
    @POST("/api/Im/AddIMMessage")
    Observable<BaseBean<Object>> addIMMessage(@Body RequestBody body);

    /**
     * 获取im聊天入口信息
     */
    @POST("/api/Im/GetConsultList")
    Observable<BaseBean<ConsultListRespBean>> getConsultList(@Body RequestBody body);

    /**
     * A whole SendJobConfigBean, whose nested HotServiceConfigBean list is what
     * getIndexDomainSendJobConfig returns.
     */
    @POST("/api/JobWorkflow/AddJob/GetIndexSendJobConfig")
    Observable<BaseBean<SendJobConfigBean>> getIndexSendJobConfig(@Body RequestBody body);

    /**
     * 获取加价列表
     */
    @POST("/api/FinanceBusiness/GetJobWithdrawList")
    Observable<CommissionRespBean> getJobWithdrawList(@Body RequestBody body);

    /**
     * 申请加价提现
     */
    @POST("/api/FinanceBusiness/SubmitJobWithdraw")
    Observable<CommonRespBean> submitJobWithdraw(@Body RequestBody body);

    /**
     * The wrapper is used as a raw type, so the converter sees no type argument for the payload.
     */
    @POST("/api/AppIndex/TextScan")
    Observable<BaseBean> textScan(@Body RequestBody body);

    /**
     * 退款申请
     */
    @POST("/api/BpoJobPay/JobAmountRefund")
    Observable<BaseBean<Object>> jobAmountRefund(@Body RequestBody body);

    /**
     * 查询用户可用优惠劵
     */
    @POST("/api/Coupon/GetUsableCouponList")
    Observable<BaseBean<UsableCouponListBean>> getUsableCouponList(@Body RequestBody body);

    /**
     * 余额支付
     */
    @POST("/api/BpoJobPay/BalancePay")
    Observable<BalancePayBean> balancePay(@Body RequestBody body);

    /**
     * Same BalancePayBean reply as balancePay and commissionPay, each on its own path.
     */
    @POST("/api/BpoJobPay/CreditPay")
    Observable<BalancePayBean> creditPay(@Body RequestBody body);

    /**
     * 查询用户领取的优惠券列表
     */
    @POST("/api/Coupon/GetUserCouponList")
    Observable<BaseBean<List<CouponListBean>>> getUserCouponList(@Body RequestBody body);
    /**
     * 查询优惠券列表
     */
    @POST("/api/Coupon/GetCouponList")
    Observable<BaseBean<List<CouponListBean>>> getCouponList(@Body RequestBody body);
    /**
     * 查询优惠券类别
     */
    @POST("/api/Coupon/GetCouponsType")
    Observable<BaseBean<List<CouponTagBean>>> getCouponsType(@Body RequestBody body);

    /**
     * 提交企业认证
     */
    @POST("/api/User/RealNameEnterpriseAuth")
    Observable<CommonRespBean> realNameEnterpriseAuth(@Body RequestBody body);
    /**
     * 提交个人实名认证
     */
    @POST("/api/User/RealNamePersonAuth")
    Observable<CommonRespBean> realNamePersonAuth(@Body RequestBody body);

    /**
     * 首页接口请求
     */
    @POST("/api/BpoServiceUser/GetAppHomeData")
    Observable<TabHomeBean> getAppHomeData(@Body RequestBody body);

    /**
     * Reads the same InvitationReceiverBidBean payload as invitationReceiver and
     * pushJobToCustomerService.
     */
    @POST("/api/Im/IsShowChatButton")
    Observable<BaseBean<InvitationReceiverBidBean>> IsShowChatButton(@Body RequestBody body);

    /**
     * Unwrapped ShufflingFigure.
     */
    @POST("/api/Advertising/ListAdvertising")
    Observable<ShufflingFigure> getListAdvertising(@Body RequestBody body);

    /**
     * MineRespBean payload inside BaseBean.
     */
    @POST("/api/Account/Account/GetAppMyAccountVO")
    Observable<BaseBean<MineRespBean>> getAppMyAccountVO(@Body RequestBody body);

    /**
     * HomeSearchRespBean payload inside BaseBean.
     */
    @POST("/api/AppIndex/BpoSearch")
    Observable<BaseBean<HomeSearchRespBean>> bpoSearch(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/JobWorkflow/PickJob/ConfirmSubsetProblem")
    Observable<BaseBean<Object>> confirmSubsetProblem(@Body RequestBody body);

    /**
     * Fixed-path counterpart of postEnterpriseResults, reading the same unwrapped bean.
     */
    @POST("/api/AppCompany/CompanyLogin")
    Observable<EnterpriseResults> companyLogin(@Body RequestBody body);

    /**
     * Unwrapped SendWorkListDataRespBean. getSendJobSummary reads the tab summary from the same
     * /api/Job/Job group.
     */
    @POST("/api/Job/Job/ListSendJob")
    Observable<SendWorkListDataRespBean> listSendJob(@Body RequestBody body);

    /**
     * CommonRespBean reply. Adding and deleting addresses use sibling paths with the same reply
     * type.
     */
    @POST("/api/Account/Account/UpdateAccountAddress")
    Observable<CommonRespBean> updateAccountAddress(@Body RequestBody body);

    /**
     * CommonRespBean reply; getReInvoiceInfo reads CommonRespBean1 from a related Finance path.
     */
    @POST("/api/Finance/ReInvoiceSubmit")
    Observable<CommonRespBean> reInvoiceSubmit(@Body RequestBody body);

    /**
     * BaseBean around WxOrQqLoginBean, the counterpart of the BaseJavaBean forms reached through
     * url.
     */
    @POST("/api/Account/AccountAuth/AppWeixinLogin")
    Observable<BaseBean<WxOrQqLoginBean>> appWeixinLogin(@Body RequestBody body);

    /**
     * Unwrapped ParentCompanyResBean.
     */
    @POST("/api/BpoCompanyService/GetCompanyList")
    Observable<ParentCompanyResBean> getCompanyList(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/ForumPost/DeleteForumPost")
    Observable<BaseBean<Object>> deleteForumPost(@Body RequestBody body);

    /**
     * Second reader of the ServiceStagesByDomain path, parsing the answer as
     * BaseBean<ServiceStagesTypeBean>.
     */
    @POST("/api/Code/ServiceStagesByDomain")
    Observable<BaseBean<ServiceStagesTypeBean>> getServiceStagesTypeByDomain(@Body RequestBody body);

    /**
     * ContractProtocolInfoBean payload inside BaseBean.
     */
    @POST("/api/AppIndex/GetContractInfo")
    Observable<BaseBean<ContractProtocolInfoBean>> getContractInfo(@Body RequestBody body);

    /**
     * CommonRespBean reply; confirmPickAndEngineer combines this step with the pick on another
     * path.
     */
    @POST("/JobWorkflow/PickJob/ConfirmEngineer")
    Observable<CommonRespBean> confirmEngineer(@Body RequestBody body);

    /**
     * UserForumInfoBean payload; updateUserForumInfo writes the same profile through another path.
     */
    @POST("/api/ForumPost/GetUserForumInfo")
    Observable<BaseBean<UserForumInfoBean>> getUserForumInfo(@Body RequestBody body);

    /**
     * BalancePayBean reply, as with balancePay and creditPay.
     */
    @POST("/api/BpoJobPay/CommissionPay")
    Observable<BalancePayBean> commissionPay(@Body RequestBody body);

    /**
     * Path is /api/UserCenter/GetAccountInfo, not the BpoCompanyService path used by
     * getAccountInfo, and the reply is UserInfoResult.
     */
    @POST("/api/UserCenter/GetAccountInfo")
    Observable<UserInfoResult> getUserAccountInfo(@Body RequestBody body);

    /**
     * Unwrapped InvoiceManageConfirmDefaultBean.
     */
    @POST("/api/Finance/SenderConfirmInvoiceView")
    Observable<InvoiceManageConfirmDefaultBean> senderConfirmInvoiceView(@Body RequestBody body);

    /**
     * Unwrapped CommonAddressSelectBean.
     */
    @POST("/api/BpoJobAddress/GetJobAddressList")
    Observable<CommonAddressSelectBean> getJobAddressList(@Body RequestBody body);

    /**
     * PropsConfigResponse has no import, so Java resolves it from this interface's own package.
     */
    @POST("/api/AppIndex/GetPropConfig")
    Observable<BaseBean<PropsConfigResponse>> getPropConfig(@Body RequestBody body);

    /**
     * The path has neither /api nor /JobWorkflow; it resolves from the host root under /ChuJu,
     * like the other verification-code calls.
     */
    @POST("/ChuJu/HYCommon/SendMobileCode")
    Observable<CommonRespBean> sendMobileCode(@Body RequestBody body);

    /**
     * Unwrapped WeiXinPayResBean, distinct from the WeiXinOrderPayResBean that weiXinPay returns.
     */
    @POST("/api/BpoPay/WeixinUnifiedorderRechargeByApp")
    Observable<WeiXinPayResBean> weixinUnifiedOrderRechargeByApp(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/Coupon/DrewUserCouPons")
    Observable<BaseBean<Object>> drewUserCoupons(@Body RequestBody body);

    /**
     * ReleaseJobTwoConfigBean payload inside BaseBean.
     */
    @POST("/api/JobWorkflow/AddJob/GetServiceProblem")
    Observable<BaseBean<ReleaseJobTwoConfigBean>> getServiceProblem(@Body RequestBody body);

    /**
     * CommonRespBean reply; cancelTrainCourseOrder uses a sibling path with the same reply type.
     */
    @POST("/api/TrainCourse/RefundOrder")
    Observable<CommonRespBean> refundTrainCourseOrder(@Body RequestBody body);

    /**
     * SiteInfoBean payload inside BaseBean.
     */
    @POST("/api/ForumPost/GetSiteInfo")
    Observable<BaseBean<SiteInfoBean>> getSiteInfo(@Body RequestBody body);

    /**
     * Unwrapped UserTypeResults.
     */
    @POST("/api/AppCompany/GetAccountType")
    Observable<UserTypeResults> getAccountType(@Body RequestBody body);

    /**
     * Under /ka, resolved from the host root. The other /ka lookups read the same
     * CommonSearchRespBean.
     */
    @POST("/ka/AddJob/GetProductsByBandPCate")
    Observable<CommonSearchRespBean> getProductsByBrandAndCategory(@Body RequestBody body);

    /**
     * getInvoiceableWorkList posts to this same path and reads InvoiceManageCanInvoiceWorkRespBean
     * instead of InvoiceAbleOrderResBean.
     */
    @POST("/api/Finance/InvoiceableOrderView")
    Observable<InvoiceAbleOrderResBean> getInvoiceableOrderView(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/ForumPost/ForumCollectPost")
    Observable<BaseBean<Object>> forumCollectPost(@Body RequestBody body);

    /**
     * Paths are sent with their capitalization as written, so "/Api/Finance" here and
     * "/api/Finance" elsewhere are different strings on the wire.
     */
    @POST("/Api/Finance/AddCompanyBankCardInfo")
    Observable<AddAcceptAccountCommonResBean> addCompanyBankCardInfo(@Body RequestBody body);

    /**
     * Unwrapped JobAgreePayRespBean from the AddJobCenter group.
     */
    @POST("/JobWorkflow/AddJobCenter/JobAgreePay")
    Observable<JobAgreePayRespBean> jobAgreePay(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/BpoServiceUser/SetJobReportIsPromptUser")
    Observable<BaseBean<Object>> setJobReportIsPromptUser(@Body RequestBody body);

    /**
     * Unwrapped TradeDetailListResBean.
     */
    @POST("/api/Finance/ListTradeRecordByUser")
    Observable<TradeDetailListResBean> listTradeRecordByUser(@Body RequestBody body);

    /**
     * Second add-job step; it returns the same AddJobOneBean as steps one and detail.
     */
    @POST("/api/JobWorkflow/AddJob/AddJobTwo")
    Observable<BaseBean<AddJobOneBean>> addJobTwo(@Body RequestBody body);

    /**
     * Sibling of sendMobileCode under /ChuJu; checkValidCode on the same group checks the code.
     */
    @POST("/ChuJu/HYCommon/SendValidCode")
    Observable<CommonRespBean> sendValidCode(@Body RequestBody body);

    /**
     * GET addressed only by url, so parameters must already be in its query string.
     */
    @GET
    Observable<CommonRespBean> getCommonRespByUrl(@Url String url);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/ForumPost/SavePost")
    Observable<BaseBean<Object>> savePost(@Body RequestBody body);

    /**
     * CommonPostMsgRespBean payload. Comment and thumb-up messages read the same bean type.
     */
    @POST("/api/ForumUserCenter/GetCollectMessage")
    Observable<BaseBean<CommonPostMsgRespBean>> getCollectMessage(@Body RequestBody body);

    /**
     * Fixed-path counterpart of postCompanyPhoneLogin, with the same reply bean.
     */
    @POST("/api/Account/AccountAuth/CompanyMobileLogin")
    Observable<CompanyPhoneLoginRespBean> companyMobileLogin(@Body RequestBody body);

    /**
     * Unwrapped QuestionnairePageShowRespBean.
     */
    @POST("/api/TrainCourse/GetQuestionaireSurvey")
    Observable<QuestionnairePageShowRespBean> getQuestionnaireSurvey(@Body RequestBody body);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Unwrapped DepartureAddressListRespBean.
     */
    @POST("/api/Account/Account/ListAccountAddress")
    Observable<DepartureAddressListRespBean> listAccountAddress(@Body RequestBody body);

    /**
     * CommonRespBean reply for the payment-password update.
     */
    @POST("/api/AccountSecurity/UpdatePayPwd")
    Observable<CommonRespBean> updatePayPwd(@Body RequestBody body);

    /**
     * Distinct path and reply bean from axBindPhone below, despite the similar names.
     */
    @POST("/api/BpoPrivateNumber/AxbBindPhone")
    Observable<AxbBindPhoneRespBean> axbBindPhone(@Body RequestBody body);

    /**
     * Unwrapped SendWorkTabRespBean.
     */
    @POST("/api/Job/Job/GetSendJobSummary")
    Observable<SendWorkTabRespBean> getSendJobSummary(@Body RequestBody body);

    /**
     * CommonRespBean reply from the PickJob group.
     */
    @POST("/JobWorkflow/PickJob/ConfirmJobProductCate")
    Observable<CommonRespBean> confirmJobProductCate(@Body RequestBody body);

    /**
     * CommonRespBean reply, like the other withdraw writes.
     */
    @POST("/api/Finance/SubmitPersonWithDrawApply")
    Observable<CommonRespBean> submitPersonWithdrawApply(@Body RequestBody body);

    /**
     * Unwrapped TrainCoursePayWayRespBean.
     */
    @POST("/api/TrainCourse/PayTypes")
    Observable<TrainCoursePayWayRespBean> getTrainCoursePayTypes(@Body RequestBody body);

    /**
     * Same path as getRepublishSendJob, parsed here as ReplaceSendJobInfoRespBean, the bean
     * getReplaceSendJob also uses.
     */
    @POST("/api/JobWorkflow/AddJob/GetRepublishSendJob")
    Observable<ReplaceSendJobInfoRespBean> getRepublishSendJobInfo(@Body RequestBody body);

    /**
     * CommonPostMsgRespBean payload, shared with getCollectMessage and getThumbUpMessage.
     */
    @POST("/api/ForumUserCenter/GetPostCommentMessage")
    Observable<BaseBean<CommonPostMsgRespBean>> getPostCommentMessage(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/Account/AccountMasterAuth/OpenMasterConsult")
    Observable<BaseBean<Object>> openMasterConsult(@Body RequestBody body);

    /**
     * FastLoginResult inside BaseBean, the same shape as userAccountLogin and userMobileLogin.
     */
    @POST("/api/Account/AccountAuth/UmengLogin")
    Observable<BaseBean<FastLoginResult>> umengLogin(@Body RequestBody body);

    /**
     * PayInfoBean payload, the same bean that submitServiceSiteEdit returns.
     */
    @POST("/api/BpoCompanyService/ApplyServiceStation")
    Observable<BaseBean<PayInfoBean>> applyServiceStation(@Body RequestBody body);

    /**
     * CommonRespBean reply for the phone-binding update.
     */
    @POST("/api/AccountSecurity/UpdateBindPhoneNumber")
    Observable<CommonRespBean> updateBindPhoneNumber(@Body RequestBody body);

    /**
     * PostTopicBean payload inside BaseBean.
     */
    @POST("/api/ForumPost/GetForumTopic")
    Observable<BaseBean<PostTopicBean>> getForumTopic(@Body RequestBody body);

    /**
     * Returns AXBindPhoneRespBean, not the AxbBindPhoneRespBean that axbBindPhone uses.
     */
    @POST("/api/BpoPrivateNumber/AXBindPhone")
    Observable<AXBindPhoneRespBean> axBindPhone(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/ForumPost/FocusUser")
    Observable<BaseBean<Object>> focusUser(@Body RequestBody body);

    /**
     * CreateWorkPayOrderRespBean reply, shared with createServiceSitePayOrder.
     */
    @POST("/api/BpoJobPay/CreatePayOrder")
    Observable<CreateWorkPayOrderRespBean> createPayOrder(@Body RequestBody body);

    /**
     * FocusUserRespBean payload, shared with getMyFocusUserList.
     */
    @POST("/api/ForumUserCenter/GetMyFansUserList")
    Observable<BaseBean<FocusUserRespBean>> getMyFansUserList(@Body RequestBody body);

    /**
     * ConsultGroupExtInfoBean payload inside BaseBean.
     */
    @POST("/api/Im/GetConsultGroupExtInfo")
    Observable<BaseBean<ConsultGroupExtInfoBean>> getConsultGroupExtInfo(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/JobWorkflow/PickJob/UpdateMarketTenderInfo")
    Observable<BaseBean<Object>> updateMarketTenderInfo(@Body RequestBody body);

    /**
     * Unwrapped CourseFilterRespBean.
     */
    @POST("/api/TrainCourse/TrainListConditionsAggregationSource")
    Observable<CourseFilterRespBean> getTrainListConditions(@Body RequestBody body);

    /**
     * Unwrapped TabMessageResBean.
     */
    @POST("/api/Message/GetMessageList")
    Observable<TabMessageResBean> getMessageList(@Body RequestBody body);

    /**
     * Unwrapped SupaiMailInfoResBean; getSpInvoiceInfoNormal reads the non-mail variant.
     */
    @POST("/api/Finance/SpInvoiceInfoMail")
    Observable<SupaiMailInfoResBean> getSpInvoiceInfoMail(@Body RequestBody body);

    /**
     * CommonRespBean reply for the position update.
     */
    @POST("/JobWorkflow/PickJob/UpdateEngineerPosition")
    Observable<CommonRespBean> updateEngineerPosition(@Body RequestBody body);

    /**
     * Same path as confirmPickOrder, but parsed as BaseBean<Object> instead of CommonRespBean.
     */
    @POST("/JobWorkflow/PickJob/ConfirmPick")
    Observable<BaseBean<Object>> confirmPick(@Body RequestBody body);

    /**
     * List of PostCategoryBean inside BaseBean.
     */
    @POST("/api/ForumPost/GetPostCategory")
    Observable<BaseBean<List<PostCategoryBean>>> getPostCategory(@Body RequestBody body);

    /**
     * Unwrapped ServiceInvoiceIncludeWorkResBean.
     */
    @POST("/api/Finance/GetOrdersByInvoice")
    Observable<ServiceInvoiceIncludeWorkResBean> getOrdersByInvoice(@Body RequestBody body);

    /**
     * The payload is typed Object here; deletePostComment reads this path's answer as a Boolean
     * payload.
     */
    @POST("/api/ForumPostComment/DeleteComment")
    Observable<BaseBean<Object>> deleteComment(@Body RequestBody body);

    /**
     * Unwrapped CourseOrderDetailInfoRespBean.
     */
    @POST("/api/TrainCourse/GetOrderDetail")
    Observable<CourseOrderDetailInfoRespBean> getTrainCourseOrderDetail(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/AccountSecurity/BindThirdUser")
    Observable<CommonRespBean> bindThirdUser(@Body RequestBody body);

    /**
     * POST form of downloadFile. The body goes up with the request while the reply streams back
     * unbuffered, so the caller must close the ResponseBody.
     */
    @POST
    @Streaming
    Observable<ResponseBody> downloadFileByPost(@Url String url, @Body RequestBody body);

    /**
     * /ka lookup sharing CommonSearchRespBean with the other /ka calls.
     */
    @POST("/ka/AddJob/GetModelByProducts")
    Observable<CommonSearchRespBean> getModelByProducts(@Body RequestBody body);

    /**
     * Unwrapped ServiceTypeTagRespBean.
     */
    @POST("/api/Code/ServiceStageTags")
    Observable<ServiceTypeTagRespBean> getServiceStageTags(@Body RequestBody body);

    /**
     * Reads ReplaceSendJobInfoRespBean, the same bean getRepublishSendJobInfo uses, from its own
     * path.
     */
    @POST("/api/JobWorkflow/AddJob/GetReplaceSendJob")
    Observable<ReplaceSendJobInfoRespBean> getReplaceSendJob(@Body RequestBody body);

    /**
     * QuotedPriceBean payload inside BaseBean.
     */
    @POST("/JobWorkflow/PickJob/GetJobTenderInfo")
    Observable<BaseBean<QuotedPriceBean>> getJobTenderInfo(@Body RequestBody body);

    /**
     * Unwrapped SupaiInvoiceInfoResBean.
     */
    @POST("/api/Finance/SpInvoiceInfoNormal")
    Observable<SupaiInvoiceInfoResBean> getSpInvoiceInfoNormal(@Body RequestBody body);

    /**
     * HomeTabDataBean payload inside BaseBean.
     */
    @POST("/api/AppIndex/GetHomeConfig")
    Observable<BaseBean<HomeTabDataBean>> getHomeConfig(@Body RequestBody body);

    /**
     * CommonRespBean reply, like the other address writes.
     */
    @POST("/api/Account/Account/AddAccountAddress")
    Observable<CommonRespBean> addAccountAddress(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/JobWorkflow/PickJob/PickMarketJob")
    Observable<CommonRespBean> pickMarketJob(@Body RequestBody body);

    /**
     * Unwrapped SiemensHmiSearchRespBean.
     */
    @POST("/api/Siemens/GetSiemensHmiTransplantDetail")
    Observable<SiemensHmiSearchRespBean> getSiemensHmiTransplantDetail(@Body RequestBody body);

    /**
     * The path lacks a leading '/', so Retrofit resolves it relative to the base URL's own path
     * rather than the host root. With a base path ending in /v1/ this becomes /v1/api/..., while
     * the leading-slash paths stay at /api/...; with an empty base path the two forms match.
     */
    @POST("api/BpoContract/SignContractWithSignatureImg")
    Observable<CommonRespBean> signContractWithSignatureImg(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/Finance/SureAddBankAccount")
    Observable<CommonRespBean> sureAddBankAccount(@Body RequestBody body);

    /**
     * Unwrapped RegisterImageCodeRespBean from the /ChuJu group.
     */
    @POST("/ChuJu/HYCommon/GetImageCode")
    Observable<RegisterImageCodeRespBean> getImageCode(@Body RequestBody body);

    /**
     * CommonRespBean reply; receiverConfirmInvoiceView reads the form's defaults.
     */
    @POST("/api/Finance/ReceiverConfirmInvoiceCommit")
    Observable<CommonRespBean> receiverConfirmInvoiceCommit(@Body RequestBody body);

    /**
     * FastLoginResult inside BaseBean.
     */
    @POST("/api/Account/AccountAuth/UserAccountLogin")
    Observable<BaseBean<FastLoginResult>> userAccountLogin(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/ForumUserCenter/UpdateUserForumInfo")
    Observable<BaseBean<Object>> updateUserForumInfo(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/ForumPost/ForumThumbUp")
    Observable<BaseBean<Object>> forumThumbUp(@Body RequestBody body);

    /**
     * GET with query parameters. The CompanyID key keeps its capitalization as written, and a null
     * value drops that parameter from the URL.
     */
    @GET("/api/AppCompany/GetCompanyInfo")
    Observable<CompanyBaseInfoResBean> getCompanyInfo(@Query("appkey") String appkey, @Query("sign") String sign,
                                               @Query("CompanyID") String companyId,
                                               @Query("bpoApiTimeStamp") String bpoApiTimeStamp,
                                               @Query("platform") String platform, @Query("appVersion") String appVersion);

    /**
     * /ka lookup reading CommonSearchRespBean.
     */
    @POST("/ka/AddJob/GetBrandByProductCategory")
    Observable<CommonSearchRespBean> getBrandByProductCategory(@Body RequestBody body);

    /**
     * This path starts with lower-case "/api/finance", which is sent as written.
     */
    @POST("/api/finance/GetInvoiceContentType")
    Observable<CommonRespBean> getInvoiceContentType(@Body RequestBody body);

    /**
     * Unwrapped ServiceConfirmInvoiceInfoResBean.
     */
    @POST("/api/Finance/ReceiverConfirmInvoiceView")
    Observable<ServiceConfirmInvoiceInfoResBean> receiverConfirmInvoiceView(@Body RequestBody body);

    /**
     * Unwrapped EnrollExamListRespBean.
     */
    @POST("/api/TrainCourse/GetExamMarkAccViewList")
    Observable<EnrollExamListRespBean> getExamMarkAccViewList(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/JobWorkflow/PickJob/ReleaseJob")
    Observable<CommonRespBean> releaseJob(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/Account/Account/AttentionTopic")
    Observable<BaseBean<Object>> attentionTopic(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/JobWorkflow/AddJob/ChooseApplyOrder")
    Observable<BaseBean<Object>> chooseApplyOrder(@Body RequestBody body);

    /**
     * "/Api" with a capital A is sent as written, unlike the lower-case "/api" paths.
     */
    @POST("/Api/UserCenter/UpdateUserInfo")
    Observable<CommonRespBean> updateUserInfo(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/AccountSecurity/ResetPwd")
    Observable<CommonRespBean> resetPwd(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/JobWorkflow/AddJob/CheckAcceptReport")
    Observable<BaseBean<Object>> checkAcceptReport(@Body RequestBody body);

    /**
     * /ka lookup reading CommonSearchRespBean.
     */
    @POST("/ka/AddJob/GetOneProductCategory")
    Observable<CommonSearchRespBean> getOneProductCategory(@Body RequestBody body);

    /**
     * CreateMemberApplyOrderBean payload inside BaseBean.
     */
    @POST("/api/Account/AccountMember/CreateMemberApplyOrder")
    Observable<BaseBean<CreateMemberApplyOrderBean>> createMemberApplyOrder(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/JobWorkflow/ProjectJob/AddJobReport")
    Observable<BaseBean<Object>> addJobReport(@Body RequestBody body);

    /**
     * JobGroupInfoBean payload inside BaseBean.
     */
    @POST("/api/Im/GetJobGroupInfo")
    Observable<BaseBean<JobGroupInfoBean>> getJobGroupInfo(@Body RequestBody body);

    /**
     * Unwrapped AccountSecurityInfoRespBean.
     */
    @POST("/api/AccountSecurity/GetAccountSecurityInfo")
    Observable<AccountSecurityInfoRespBean> getAccountSecurityInfo(@Body RequestBody body);

    /**
     * B2bJobDistanceBean payload inside BaseBean.
     */
    @POST("/JobWorkflow/PickJob/GetB2bTenderPara")
    Observable<BaseBean<B2bJobDistanceBean>> getB2bTenderPara(@Body RequestBody body);

    /**
     * Unwrapped AgreeExceptionStopRespBean.
     */
    @POST("/JobWorkflow/AddJobCenter/JobEndSettlement")
    Observable<AgreeExceptionStopRespBean> jobEndSettlement(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/BpoPay/WeixinPayBackNotify")
    Observable<CommonRespBean> weixinPayBackNotify(@Body RequestBody body);

    /**
     * AcceptJobDetailBean payload, the same bean getAppPickJobDetail reads from the PickJob path.
     */
    @POST("/JobWorkflow/ProjectJob/GetAppProjectJobInfo")
    Observable<BaseBean<AcceptJobDetailBean>> getAppProjectJobInfo(@Body RequestBody body);

    /**
     * DialogConfigBean payload inside BaseBean.
     */
    @POST("/api/BpoServiceUser/GetDialogConfig")
    Observable<BaseBean<DialogConfigBean>> getDialogConfig(@Body RequestBody body);

    /**
     * AuthEngineerBean payload, shared with submitEngineerEdit.
     */
    @POST("/api/AccountApply/ApplyEngineer")
    Observable<BaseBean<AuthEngineerBean>> applyEngineer(@Body RequestBody body);

    /**
     * Same path as getAppPickJobInfo, read here as BaseBean<AcceptJobDetailBean>.
     */
    @POST("/JobWorkflow/PickJob/GetAppPickJobInfo")
    Observable<BaseBean<AcceptJobDetailBean>> getAppPickJobDetail(@Body RequestBody body);

    /**
     * Unwrapped HomeMineInfoResBean.
     */
    @POST("/api/UserCenter/GetAccountData")
    Observable<HomeMineInfoResBean> getAccountData(@Body RequestBody body);

    /**
     * Returns the whole LeaveConfirmInfoRespBean, whose nested JobSiteInfoBean getJobSiteInfo
     * reads alone.
     */
    @POST("/JobWorkflow/PickJob/GetLeaveConfirmInfo")
    Observable<LeaveConfirmInfoRespBean> getLeaveConfirmInfo(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/Account/AccountBpoAuth/ConsultOrderEvaluate")
    Observable<BaseBean<Object>> consultOrderEvaluate(@Body RequestBody body);

    /**
     * HistoryHotListBean payload inside BaseBean.
     */
    @POST("/api/AppIndex/GetSearchKeyLog")
    Observable<BaseBean<HistoryHotListBean>> getSearchKeyLog(@Body RequestBody body);

    /**
     * Another /ChuJu code sender with the same CommonRespBean reply as sendMobileCode.
     */
    @POST("/ChuJu/HYCommon/TianWeiSendMobileCode")
    Observable<CommonRespBean> tianWeiSendMobileCode(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/JobWorkflow/AddJob/SubmitJobServiceCommend")
    Observable<CommonRespBean> submitJobServiceCommend(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/Message/SendWxOpenMsg")
    Observable<BaseBean<Object>> sendWxOpenMsg(@Body RequestBody body);

    /**
     * Unwrapped ReleaseWorkConfigRespBean.
     */
    @POST("/api/UserCenter/GetAccountJobConfig")
    Observable<ReleaseWorkConfigRespBean> getAccountJobConfig(@Body RequestBody body);

    /**
     * List of BidderListBean inside BaseBean. getTenderList reads BidderListRespBean from another
     * path.
     */
    @POST("/api/JobWorkflow/AddJob/ListAppTenderDto")
    Observable<BaseBean<List<BidderListBean>>> listAppTenderDto(@Body RequestBody body);

    /**
     * HaveDefaultBrandRespBean reply, shared with isContainBrand.
     */
    @POST("/api/JobWorkflow/AddJob/IsExistProductCategoryLv1Brand")
    Observable<HaveDefaultBrandRespBean> isExistProductCategoryLv1Brand(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/JobWorkflow/PickJob/VerifyAuthorization")
    Observable<CommonRespBean> verifyAuthorization(@Body RequestBody body);

    /**
     * Unwrapped TrainCourseOrderRespData.
     */
    @POST("/api/TrainCourse/GetOrderList")
    Observable<TrainCourseOrderRespData> getTrainCourseOrderList(@Body RequestBody body);

    /**
     * ConfirmTrainCourseOrderRespBean, also returned by addTrainCoursePayLog.
     */
    @POST("/api/TrainCourse/ConfirmOrder")
    Observable<ConfirmTrainCourseOrderRespBean> confirmTrainCourseOrder(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/Account/Account/DeleteAccountAddress")
    Observable<CommonRespBean> deleteAccountAddress(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/JobWorkflow/PickJob/ConfirmPickAndEngineer")
    Observable<CommonRespBean> confirmPickAndEngineer(@Body RequestBody body);

    /**
     * Unwrapped ExamSceneListRespBean; updateExamChangCiById writes a change on a sibling path.
     */
    @POST("/api/TrainCourse/GetExamChangCiList")
    Observable<ExamSceneListRespBean> getExamChangCiList(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/JobWorkflow/AddJob/CancelJob")
    Observable<CommonRespBean> cancelJob(@Body RequestBody body);

    /**
     * Unwrapped CreateReplaceSendJobQrCodeRepBean.
     */
    @POST("/api/JobWorkflow/AddJob/CreateReplaceSendJobQrCode")
    Observable<CreateReplaceSendJobQrCodeRepBean> createReplaceSendJobQrCode(@Body RequestBody body);

    /**
     * Unwrapped BidderListRespBean.
     */
    @POST("/api/JobWorkflow/AddJob/GetTenderList")
    Observable<BidderListRespBean> getTenderList(@Body RequestBody body);

    /**
     * Same signature as postBooleanResult.
     */
    @POST
    Observable<BaseJavaBean<Boolean>> queryBooleanResult(@Url String url, @Body RequestBody body);

    /**
     * ExamAuthInterViewPayBean payload, shared with createViewJobHandsetPayOrder.
     */
    @POST("/api/AuthApply/CreateAuthPayOrder")
    Observable<BaseBean<ExamAuthInterViewPayBean>> createAuthPayOrder(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/JobWorkflow/AddJob/AddUserContractLog")
    Observable<BaseBean<Object>> addUserContractLog(@Body RequestBody body);

    /**
     * Same reply bean as isExistProductCategoryLv1Brand.
     */
    @POST("/api/JobWorkflow/AddJob/IsContainBrand")
    Observable<HaveDefaultBrandRespBean> isContainBrand(@Body RequestBody body);

    /**
     * CommonRespBean reply under "/Api/Finance".
     */
    @POST("/Api/Finance/WithdrawWait")
    Observable<CommonRespBean> withdrawWait(@Body RequestBody body);

    /**
     * CommonRespBean reply for the code check in the /ChuJu group.
     */
    @POST("/ChuJu/HYCommon/CheckValidCode")
    Observable<CommonRespBean> checkValidCode(@Body RequestBody body);

    /**
     * Unwrapped JobProgressListRespBean.
     */
    @POST("/JobWorkflow/PickJob/GetJobProgressList")
    Observable<JobProgressListRespBean> getJobProgressList(@Body RequestBody body);

    /**
     * Unwrapped ServiceInvoiceDetailResBean.
     */
    @POST("/api/Finance/InvoiceDetail")
    Observable<ServiceInvoiceDetailResBean> getInvoiceDetail(@Body RequestBody body);

    /**
     * AddAcceptAccountCommonResBean reply, shared with addCompanyBankCardInfo.
     */
    @POST("/api/Finance/AddCollectionAccount")
    Observable<AddAcceptAccountCommonResBean> addCollectionAccount(@Body RequestBody body);

    /**
     * EngineerInfoBean payload, shared with addMemberRightsRecord.
     */
    @POST("/api/Account/AccountEngineer/GetEngineerView")
    Observable<BaseBean<EngineerInfoBean>> getEngineerView(@Body RequestBody body);

    /**
     * Unwrapped PayInfoInitRespBean.
     */
    @POST("/api/BpoJobPay/GetAccountPayInfo")
    Observable<PayInfoInitRespBean> getAccountPayInfo(@Body RequestBody body);

    /**
     * The whole reply is read as Object, with no wrapper bean, so the caller inspects the raw
     * converted value.
     */
    @POST("/api/Job/Job/ImgOcrContent")
    Observable<Object> imgOcrContent(@Body RequestBody body);

    /**
     * AddLeaveConfirmInfoBean payload inside BaseBean.
     */
    @POST("/JobWorkflow/PickJob/AddLeaveConfirmInfo")
    Observable<BaseBean<AddLeaveConfirmInfoBean>> addLeaveConfirmInfo(@Body RequestBody body);

    /**
     * Uses the /api/Payable path; senderConfirmInvoiceCommit posts to /api/Finance instead.
     */
    @POST("/api/Payable/SenderConfirmInvoiceCommit")
    Observable<BaseBean<Object>> senderConfirmPayableInvoiceCommit(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/JobWorkflow/PickJob/UpdateJobTender")
    Observable<BaseBean<Object>> updateJobTender(@Body RequestBody body);

    /**
     * CommonUseParamsBean payload inside BaseBean.
     */
    @POST("/api/Account/Account/GetUserDto")
    Observable<BaseBean<CommonUseParamsBean>> getUserDto(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/AppIndex/SetJobUrgent")
    Observable<BaseBean<Object>> setJobUrgent(@Body RequestBody body);

    /**
     * BidDefaultInfoBean payload inside BaseBean.
     */
    @POST("/JobWorkflow/PickJob/GetTenderPara")
    Observable<BaseBean<BidDefaultInfoBean>> getTenderPara(@Body RequestBody body);

    /**
     * CommonRespBean reply under "/Api/Finance".
     */
    @POST("/Api/Finance/DeleteCollectionAccount")
    Observable<CommonRespBean> deleteCollectionAccount(@Body RequestBody body);

    /**
     * Unwrapped TrainCoursesRespBean.
     */
    @POST("/api/TrainCourse/TrainIndexCourses")
    Observable<TrainCoursesRespBean> getTrainIndexCourses(@Body RequestBody body);

    /**
     * CommonRespBean reply, like userSignContract.
     */
    @POST("/api/BpoContract/UserSignEngineerContract")
    Observable<CommonRespBean> userSignEngineerContract(@Body RequestBody body);

    /**
     * WorkBidInfoBean payload inside BaseBean.
     */
    @POST("/JobWorkflow/PickJob/GetMarketJobTenderInfo")
    Observable<BaseBean<WorkBidInfoBean>> getMarketJobTenderInfo(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/JobWorkflow/ProjectJob/UpdateJobAmountNotePayStatus")
    Observable<BaseBean<Object>> updateJobAmountNotePayStatus(@Body RequestBody body);

    /**
     * Unwrapped HotSearchLiveBean.
     */
    @POST("/api/BpoJob/GetHotKeyWord")
    Observable<HotSearchLiveBean> getHotKeyWord(@Body RequestBody body);

    /**
     * FocusUserRespBean payload, shared with getMyFansUserList.
     */
    @POST("/api/ForumUserCenter/GetMyFocusUserList")
    Observable<BaseBean<FocusUserRespBean>> getMyFocusUserList(@Body RequestBody body);

    /**
     * CommentItemBean payload inside BaseBean.
     */
    @POST("/api/ForumPostComment/AddPostComment")
    Observable<BaseBean<CommentItemBean>> addPostComment(@Body RequestBody body);

    /**
     * Unwrapped TrainCourseDetailRespBean.
     */
    @POST("/api/TrainCourse/GetTrainDetail")
    Observable<TrainCourseDetailRespBean> getTrainDetail(@Body RequestBody body);

    /**
     * Unwrapped MoreTrainCourseRespBean.
     */
    @POST("/api/TrainCourse/TrainCourses")
    Observable<MoreTrainCourseRespBean> getTrainCourses(@Body RequestBody body);

    /**
     * Unwrapped CompanyNatureResBean; makeSureCompanyNature writes the choice on a sibling path.
     */
    @POST("/api/BpoServiceUser/IsShowChooseCompanyNature")
    Observable<CompanyNatureResBean> isShowChooseCompanyNature(@Body RequestBody body);

    /**
     * BindPhoneBean payload inside BaseBean.
     */
    @POST("/api/Account/AccountAuth/BindThirdAccount")
    Observable<BaseBean<BindPhoneBean>> bindThirdAccount(@Body RequestBody body);

    /**
     * Same path as isSignContract, which reads BaseBean<Boolean>; here the reply fills
     * IsSignContractBean.
     */
    @POST("/api/BpoContract/IsSignContract")
    Observable<IsSignContractBean> isSignContractInfo(@Body RequestBody body);

    /**
     * FastLoginResult inside BaseBean.
     */
    @POST("/api/Account/AccountAuth/UserMobileLogin")
    Observable<BaseBean<FastLoginResult>> userMobileLogin(@Body RequestBody body);

    /**
     * ExistJobInfoBean payload inside BaseBean.
     */
    @POST("/api/JobWorkflow/AddJob/GetUserSendJobInfo")
    Observable<BaseBean<ExistJobInfoBean>> getUserSendJobInfo(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/BpoJobPay/BankTransferPay")
    Observable<CommonRespBean> bankTransferPay(@Body RequestBody body);

    /**
     * Unwrapped BidInitParamsRespBean.
     */
    @POST("/JobWorkflow/PickJob/GetPickMarketJobPara")
    Observable<BidInitParamsRespBean> getPickMarketJobPara(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/TrainCourse/CancelOrder")
    Observable<CommonRespBean> cancelTrainCourseOrder(@Body RequestBody body);

    /**
     * Unwrapped ServiceInvoiceRecordResBean.
     */
    @POST("/api/Finance/Invoicehistory")
    Observable<ServiceInvoiceRecordResBean> getInvoiceHistory(@Body RequestBody body);

    /**
     * Unwrapped AssignEngineerResBean.
     */
    @POST("/JobWorkflow/PickJob/GetCompanyEngineer")
    Observable<AssignEngineerResBean> getCompanyEngineer(@Body RequestBody body);

    /**
     * Unwrapped AliPayInfoBean.
     */
    @POST("/api/BpoJobPay/GetAliPayPara")
    Observable<AliPayInfoBean> getAliPayPara(@Body RequestBody body);

    /**
     * CommunityArticleRespBean payload, shared with getMyCollectPostList.
     */
    @POST("/api/ForumUserCenter/GetMyPostList")
    Observable<BaseBean<CommunityArticleRespBean>> getMyPostList(@Body RequestBody body);

    /**
     * Same path as getJobDetailIndex, read here as LiveWorkDetailBean instead of
     * BaseBean<PublicJobDetailBean>.
     */
    @POST("/api/BpoJob/GetJobDetailIndex")
    Observable<LiveWorkDetailBean> getLiveWorkDetail(@Body RequestBody body);

    /**
     * UserForumOperationRespBean payload inside BaseBean.
     */
    @POST("/api/ForumUserCenter/GetUserForumOperationList")
    Observable<BaseBean<UserForumOperationRespBean>> getUserForumOperationList(@Body RequestBody body);

    /**
     * DefaultOpenPayConsultBean payload inside BaseBean.
     */
    @POST("/api/Account/AccountMasterAuth/GetAccConsultConfig")
    Observable<BaseBean<DefaultOpenPayConsultBean>> getAccConsultConfig(@Body RequestBody body);

    /**
     * CommonRespBean reply under "/Api/Finance".
     */
    @POST("/Api/Finance/SetDefaultCollectionAccount")
    Observable<CommonRespBean> setDefaultCollectionAccount(@Body RequestBody body);

    /**
     * PostCategoryRespBean payload inside BaseBean.
     */
    @POST("/api/ForumPost/GetPostList")
    Observable<BaseBean<PostCategoryRespBean>> getPostList(@Body RequestBody body);

    /**
     * JobCountBean payload inside BaseBean.
     */
    @POST("/JobWorkflow/PickJobCenter/GetJobCount")
    Observable<BaseBean<JobCountBean>> getJobCount(@Body RequestBody body);

    /**
     * CommunityArticleRespBean payload, shared with getMyPostList.
     */
    @POST("/api/ForumUserCenter/GetMyCollectPostList")
    Observable<BaseBean<CommunityArticleRespBean>> getMyCollectPostList(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/ForumPost/ForumComplain")
    Observable<BaseBean<Object>> forumComplain(@Body RequestBody body);

    /**
     * Unwrapped ContractListRespBean.
     */
    @POST("/api/BpoContract/GetUserContractList")
    Observable<ContractListRespBean> getUserContractList(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/Finance/ConfirmRechargeBank")
    Observable<CommonRespBean> confirmRechargeBank(@Body RequestBody body);

    /**
     * AliVoice payload inside BaseBean.
     */
    @POST("/api/Job/Job/GetVoiceToken")
    Observable<BaseBean<AliVoice>> getVoiceToken(@Body RequestBody body);

    @POST
    Observable<BaseBean<String>> postForString(@Url String url, @Body RequestBody body);

    /**
     * Fixed path, yet the reply is read in the BaseJavaBean wrapper used elsewhere with
     * caller-supplied urls.
     */
    @POST("/api/Account/AccountBpoAuth/IdCardAuth")
    Observable<BaseJavaBean<Object>> idCardAuth(@Body RequestBody body);

    /**
     * Unwrapped OperationReasonRespBean.
     */
    @POST("/JobWorkflow/PickJob/GetOperationReason")
    Observable<OperationReasonRespBean> getOperationReason(@Body RequestBody body);

    /**
     * EngineerInfoBean payload, the same bean getEngineerView reads.
     */
    @POST("/api/Account/AccountMember/AddMemberRightsRecord")
    Observable<BaseBean<EngineerInfoBean>> addMemberRightsRecord(@Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> startJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/Log/AddErrorLog")
    Observable<CommonRespBean> addErrorLog(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/TrainCourse/UpdateExamChangCiById")
    Observable<CommonRespBean> updateExamChangCiById(@Body RequestBody body);

    /**
     * Unwrapped MapServiceStationResBean.
     */
    @POST("/api/BpoCompanyService/GetServiceSiteInfo")
    Observable<MapServiceStationResBean> getMapServiceSiteInfo(@Body RequestBody body);

    /**
     * ExamAuthInterViewPayBean payload, shared with createAuthPayOrder.
     */
    @POST("/api/BpoJob/CreateViewJobHandsetPayOrder")
    Observable<BaseBean<ExamAuthInterViewPayBean>> createViewJobHandsetPayOrder(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/BpoPay/GetAliPayStatusByOutTradeNo")
    Observable<CommonRespBean> getAliPayStatusByOutTradeNo(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/Finance/InvoiceSendMail")
    Observable<CommonRespBean> invoiceSendMail(@Body RequestBody body);

    /**
     * Unwrapped PhoneNumberCanRegisterRespBean.
     */
    @POST("/api/Account/Account/IsExistHandSet")
    Observable<PhoneNumberCanRegisterRespBean> isExistHandSet(@Body RequestBody body);

    /**
     * Second reader of the InvoiceableOrderView path, parsing it as
     * InvoiceManageCanInvoiceWorkRespBean.
     */
    @POST("/api/Finance/InvoiceableOrderView")
    Observable<InvoiceManageCanInvoiceWorkRespBean> getInvoiceableWorkList(@Body RequestBody body);

    /**
     * Finance-path commit; senderConfirmPayableInvoiceCommit posts to the Payable path instead.
     */
    @POST("/api/Finance/SenderConfirmInvoiceCommit")
    Observable<CommonRespBean> senderConfirmInvoiceCommit(@Body RequestBody body);

    /**
     * Returns ConfirmTrainCourseOrderRespBean, the same bean confirmTrainCourseOrder reads.
     */
    @POST("/api/TrainCourse/AddPayLog")
    Observable<ConfirmTrainCourseOrderRespBean> addTrainCoursePayLog(@Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> doJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * No leading '/', so this path resolves relative to the base URL's own path, as
     * signContractWithSignatureImg does.
     */
    @POST("api/Account/AccountEngineer/SubmitEngineerEdit")
    Observable<BaseBean<AuthEngineerBean>> submitEngineerEdit(@Body RequestBody body);

    /**
     * CommonPostMsgRespBean payload inside BaseBean.
     */
    @POST("/api/ForumUserCenter/GetThumbUpMessage")
    Observable<BaseBean<CommonPostMsgRespBean>> getThumbUpMessage(@Body RequestBody body);

    /**
     * Unwrapped MyCompanyCardResBean under "/Api/Finance".
     */
    @POST("/Api/Finance/GetMyCollectionAccount")
    Observable<MyCompanyCardResBean> getMyCollectionAccount(@Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> processJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * PostCommentListBean payload inside BaseBean.
     */
    @POST("/api/ForumPostComment/GetPostCommentList")
    Observable<BaseBean<PostCommentListBean>> getPostCommentList(@Body RequestBody body);

    /**
     * PostDetailBean payload inside BaseBean.
     */
    @POST("/api/ForumPost/GetPostDetail")
    Observable<BaseBean<PostDetailBean>> getPostDetail(@Body RequestBody body);

    /**
     * SpChatRowCanClickBean payload inside BaseBean.
     */
    @POST("/api/JobApplyOrder/IsRedirectBpoApplyOrder")
    Observable<BaseBean<SpChatRowCanClickBean>> isRedirectBpoApplyOrder(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/Finance/WithdrawApply")
    Observable<CommonRespBean> withdrawApply(@Body RequestBody body);

    /**
     * The payload is a list of InviteAwardBean in the BaseJavaBean wrapper.
     */
    @POST
    Observable<BaseJavaBean<List<InviteAwardBean>>> postInviteAwardList(@Url String url, @Body RequestBody body);

    /**
     * Unwrapped TrainCourseDefaultOrderInfoRespData.
     */
    @POST("/api/TrainCourse/GetOrderConfirmInfo")
    Observable<TrainCourseDefaultOrderInfoRespData> getTrainCourseOrderConfirmInfo(@Body RequestBody body);

    /**
     * Unwrapped FieldRespBean.
     */
    @POST("/api/Code/ProductDomains")
    Observable<FieldRespBean> getProductDomains(@Body RequestBody body);

    /**
     * GET with three query parameters; Retrofit URL-encodes each one and drops any that is null.
     */
    @GET("/api/BpoJob/GetIndustry")
    Observable<IndustryBean> getIndustry(@Query("parentID") String parentId, @Query("appkey") String appkey,
                                  @Query("sign") String sign);

    /**
     * Same signature as postForString.
     */
    @POST
    Observable<BaseBean<String>> fetchForString(@Url String url, @Body RequestBody body);

    /**
     * Unwrapped CommonRespBean1, a distinct bean from CommonRespBean.
     */
    @POST("/api/Finance/GetReInvoiceInfo")
    Observable<CommonRespBean1> getReInvoiceInfo(@Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> handleJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * CreateWorkPayOrderRespBean reply, shared with createPayOrder.
     */
    @POST("/api/Account/AccountServiceSite/CreateServiceSitePayOrder")
    Observable<CreateWorkPayOrderRespBean> createServiceSitePayOrder(@Body RequestBody body);

    /**
     * SendJobConfigV2Bean payload inside BaseBean.
     */
    @POST("/api/JobWorkflow/AddJob/GetJobDisposeSet")
    Observable<BaseBean<SendJobConfigV2Bean>> getJobDisposeSet(@Body RequestBody body);

    /**
     * Unwrapped ConfirmJobTaskInfoRespBean.
     */
    @POST("/JobWorkflow/PickJob/GetConfirmJobTaskInfo")
    Observable<ConfirmJobTaskInfoRespBean> getConfirmJobTaskInfo(@Body RequestBody body);

    /**
     * Unwrapped WorkTaskChangeCostBean.
     */
    @POST("/api/JobException/GetAddAmount")
    Observable<WorkTaskChangeCostBean> getAddAmount(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/Trace/AddAccountTraceLog")
    Observable<CommonRespBean> addAccountTraceLog(@Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/BpoServiceUser/MakeSureCompanyNature")
    Observable<CommonRespBean> makeSureCompanyNature(@Body RequestBody body);

    /**
     * SpVipCenterInfoBean payload inside BaseBean.
     */
    @POST("/api/Account/AccountMember/GetMemberCenterInfo")
    Observable<BaseBean<SpVipCenterInfoBean>> getMemberCenterInfo(@Body RequestBody body);

    /**
     * The payload is declared as ArrayList rather than List, so the converter has to build that
     * concrete class.
     */
    @POST("/api/Account/AccountMasterAuth/GetConsultAmountList")
    Observable<BaseBean<ArrayList<OpenPayConsultPriceBean>>> getConsultAmountList(@Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> emitJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * Under /ka, resolved from the host root; the reply is read unwrapped into
     * AliPaySuccessResBean.
     */
    @POST("/ka/AddJob/GetJobDetail")
    Observable<AliPaySuccessResBean> getKaJobDetail(@Body RequestBody body);

    /**
     * BuyCourseBean payload inside BaseBean.
     */
    @POST("/api/TrainCourse/ConfirmOrderByCourse")
    Observable<BaseBean<BuyCourseBean>> confirmOrderByCourse(@Body RequestBody body);

    /**
     * WxOrQqLoginBean inside BaseBean, as appWeixinLogin reads it.
     */
    @POST("/api/Account/AccountAuth/AppQQLogin")
    Observable<BaseBean<WxOrQqLoginBean>> appQQLogin(@Body RequestBody body);

    /**
     * Unwrapped CommonServiceTypeResBean from /api/Code/ServiceStages, a different path from
     * ServiceStagesByDomain.
     */
    @POST("/api/Code/ServiceStages")
    Observable<CommonServiceTypeResBean> getServiceStages(@Body RequestBody body);

    /**
     * Untyped BaseJavaBean reply from a caller-chosen url.
     */
    @POST
    Observable<BaseJavaBean<Object>> transmitJavaRequest(@Url String url, @Body RequestBody body);

    /**
     * CommonRespBean reply.
     */
    @POST("/api/Account/Account/AddSwitchIdentityLog")
    Observable<CommonRespBean> addSwitchIdentityLog(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/JobWorkflow/AddJob/RefreshJob")
    Observable<BaseBean<Object>> refreshJob(@Body RequestBody body);

    /**
     * The payload is typed Object, so only the wrapper's own fields are typed.
     */
    @POST("/api/Account/AccountAuth/LogoutAccount")
    Observable<BaseBean<Object>> logoutAccount(@Body RequestBody body);

    /**
     * Unwrapped CompanyBaseInfoSaveResBean, the save-side counterpart of the
     * CompanyBaseInfoResBean that getCompanyInfo reads.
     */
    @POST("/api/AppCompany/EditCompanyInfo")
    Observable<CompanyBaseInfoSaveResBean> editCompanyInfo(@Body RequestBody body);

    /**
     * Same path as deleteComment; here the reply is read as BaseBean<Boolean>.
     */
    @POST("/api/ForumPostComment/DeleteComment")
    Observable<BaseBean<Boolean>> deletePostComment(@Body RequestBody body);

    /**
     * Same path as addJobRecommendBlacklist (an engineer removed from the recommendation with a
     * reason); here the reply is read as BaseBean<RecommendRespBean>.
     */
    @POST("/api/AppIndex/AddJobRecommendBlacklist")
    Observable<BaseBean<RecommendRespBean>> submitRecommendReason(@Body RequestBody body);

    /*
     * The endpoints below have no path in the code (no JavaApi/ReqUrl constant and no declared
     * method matches their request keys and reply); each takes the path /x/<method name>, which
     * the stand-in server serves.
     */

    @POST("/x/getPayableInvoiceInfo")
    Observable<BaseBean<ApplyPayableInvoiceBean>> getPayableInvoiceInfo(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/confirmCoursePayment")
    Observable<BaseBean<Object>> confirmCoursePayment(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/payCourseByBalance")
    Observable<BaseBean<Object>> payCourseByBalance(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/getServiceReceiveInfo")
    Observable<BaseBean<Object>> getServiceReceiveInfo(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/loadReceiveJobDetail")
    Observable<BaseBean<Object>> loadReceiveJobDetail(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/operateJob")
    Observable<BaseBean<Object>> operateJob(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/getJobStatus")
    Observable<BaseBean<Object>> getJobStatus(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/getNewJobDetail")
    Observable<BaseBean<Object>> getNewJobDetail(@Body RequestBody body);

    /**
     * Unlike its /x neighbours, this reply is parsed into CommonRespBean rather than BaseBean.
     */
    @POST("/x/postLocation")
    Observable<CommonRespBean> postLocation(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/cancelQuote")
    Observable<BaseBean<Object>> cancelQuote(@Body RequestBody body);

    /**
     * Payload read as RecommendRespBean, the same shape submitRecommendReason reads.
     */
    @POST("/x/cancelRecommend")
    Observable<BaseBean<RecommendRespBean>> cancelRecommend(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/postSignedForm")
    Observable<BaseBean<Object>> postSignedForm(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/submitReleaseWork")
    Observable<BaseBean<Object>> submitReleaseWork(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/payJobAmountNote")
    Observable<BaseBean<Object>> payJobAmountNote(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/getContractStatus")
    Observable<BaseBean<Object>> getContractStatus(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/submitJobRequest")
    Observable<BaseBean<Object>> submitJobRequest(@Body RequestBody body);

    /**
     * Untyped BaseBean payload.
     */
    @POST("/x/getJobApplyOrderPayInfo")
    Observable<BaseBean<Object>> getJobApplyOrderPayInfo(@Body RequestBody body);

    /**
     * Same reply shape as postCommentDetail, BaseJavaBean around CommentBean, from a caller-chosen
     * url.
     */
    @POST
    Observable<BaseJavaBean<CommentBean>> addCourseComment(@Url String url, @Body RequestBody body);

    /**
     * String payload in the BaseJavaBean wrapper, like postStringResult.
     */
    @POST
    Observable<BaseJavaBean<String>> getTrainActivityInviteCode(@Url String url, @Body RequestBody body);

    /**
     * Identical signature to postArticleDetail.
     */
    @POST
    Observable<BaseJavaBean<ArticleDetailBean>> getArticleDetail(@Url String url, @Body RequestBody body);

}
