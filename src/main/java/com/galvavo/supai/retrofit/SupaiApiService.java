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
import com.galvavo.supai.model.TrainCourseListRespBean;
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

import io.reactivex.y_2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import okhttp3.k0_2;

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
     * getAppProjectJobSenderVO reads its reply into the same WorkDetailSendRespBean.
     */
    @POST("/api/JobWorkflow/AddJob/GetAppSendJobViewInfo")
    y_2<WorkDetailSendRespBean> getAppSendJobViewInfo(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/GetJobLngLat")
    y_2<RevertEntity> getJobLngLat(@Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> postJavaRequest(@Url String url, @Body k0_2 body);

    /**
     * Same shape as postJavaRequest: a caller-given url, a BaseJavaBean reply, and data left as
     * Object for the caller to convert.
     */
    @POST
    y_2<BaseJavaBean<Object>> sendJavaRequest(@Url String url, @Body k0_2 body);

    /**
     * Another untyped BaseJavaBean<Object> call; the target depends only on the url argument.
     */
    @POST
    y_2<BaseJavaBean<Object>> submitJavaRequest(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaiDuEntity> postBaiDuEntity(@Body k0_2 body, @Url String url);

    /**
     * The data is typed as Boolean. fetchBooleanResult and queryBooleanResult share this exact
     * signature.
     */
    @POST
    y_2<BaseJavaBean<Boolean>> postBooleanResult(@Url String url, @Body k0_2 body);

    /**
     * Data stays Object, so any field read needs the caller's own conversion.
     */
    @POST
    y_2<BaseJavaBean<Object>> executeJavaRequest(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> invokeJavaRequest(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> callJavaRequest(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> requestJavaObject(@Url String url, @Body k0_2 body);

    /**
     * Returns FastLoginResult bare, while postFastLogin and the fixed-path login calls wrap the
     * same type in BaseJavaBean or BaseBean.
     */
    @POST
    y_2<FastLoginResult> postLoginResult(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> fetchJavaObject(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> queryJavaObject(@Url String url, @Body k0_2 body);

    @POST
    y_2<CaneclLiveResults> postLiveCancel(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<ActivitySignUpBean>> postActivitySignUp(@Url String url, @Body k0_2 body);

    /**
     * FastLoginResult inside BaseJavaBean. postFastLoginResult and fetchFastLoginResult have the
     * same signature.
     */
    @POST
    y_2<BaseJavaBean<FastLoginResult>> postFastLogin(@Url String url, @Body k0_2 body);

    /**
     * Fixed path under /api/Score; its reply data is untyped inside BaseBean.
     */
    @POST("/api/Score/FinishTaskCallBack")
    y_2<BaseBean<Object>> finishScoreTaskCallback(@Body k0_2 body);

    /**
     * A list of ServiceSelectBean in BaseJavaBean, taken from a caller-given url.
     */
    @POST
    y_2<BaseJavaBean<List<ServiceSelectBean>>> postServiceSelectList(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<EngineerStationInfoBean>> postEngineerStation(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<CourseCatalogRespBean>> postCourseCatalog(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<TrainCourseRespBean>> postTrainCourse(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<TrainActivityOpenStatusBean>> postTrainActivityStatus(@Url String url, @Body k0_2 body);

    /**
     * postServiceSelectCommon is identical in signature.
     */
    @POST
    y_2<BaseJavaBean<List<ServiceSelectCommonBean>>> postServiceSelectCommonList(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<List<ServiceSelectCommonBean>>> postServiceSelectCommon(@Url String url, @Body k0_2 body);

    /**
     * fetchExamProduct has the same signature and reply type.
     */
    @POST
    y_2<BaseJavaBean<ExamProductRespBean>> postExamProduct(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<ExamAuthQuestionBean>> postExamQuestion(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<ExamResultBean>> postExamResult(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<ExamProductRespBean>> fetchExamProduct(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<HotArticleRespBean>> postHotArticle(@Url String url, @Body k0_2 body);

    /**
     * fetchExamAuth has the same signature and reply type.
     */
    @POST
    y_2<BaseJavaBean<ExamAuthRespBean>> postExamAuthRespBean(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<ExamAuthRespBean>> fetchExamAuth(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<ExamAuthResultBean>> postExamAuthResult(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<ExamAuthExplainBean>> postExamExplain(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<TrainAuthRespBean>> postTrainAuth(@Url String url, @Body k0_2 body);

    /**
     * fetchWxOrQqLogin has the same signature. The fixed-path appWeixinLogin and appQQLogin read
     * WxOrQqLoginBean through BaseBean instead.
     */
    @POST
    y_2<BaseJavaBean<WxOrQqLoginBean>> postWxOrQqLogin(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<WxOrQqLoginBean>> fetchWxOrQqLogin(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseBean<List<SignUpCountryAuthBean>>> postSignUpCountryAuth(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<RewardTopInfoBean>> postRewardTop(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<CommentBean>> postCommentDetail(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<ArticleDetailBean>> postArticleDetail(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<List<SpInformationTypeBean>>> postSpInformationTypes(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<PersonalBaseInfoBean>> postPersonalBaseInfo(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<GetContractBean>> postContractDetail(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseBean<List<WorkUnitTypeBean>>> postWorkUnitTypes(@Url String url, @Body k0_2 body);

    /**
     * Untyped BaseJavaBean<Object> over a caller-supplied url, like the other *JavaObject methods.
     */
    @POST
    y_2<BaseJavaBean<Object>> loadJavaObject(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> pushJavaObject(@Url String url, @Body k0_2 body);

    @POST
    y_2<EnterpriseResults> postEnterpriseResults(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> commitJavaObject(@Url String url, @Body k0_2 body);

    /**
     * postCashBonusList has the identical signature and page type.
     */
    @POST
    y_2<BaseJavaBean<BaseJavaPageBean<List<CashBonusBean>>>> postCashBonusPage(@Url String url, @Body k0_2 body);

    /**
     * The data is paged: BaseJavaPageBean holds the list of CashBonusBean.
     */
    @POST
    y_2<BaseJavaBean<BaseJavaPageBean<List<CashBonusBean>>>> postCashBonusList(@Url String url, @Body k0_2 body);

    /**
     * Paged list of SpInformationListBean wrapped twice, first in BaseJavaPageBean and then in
     * BaseJavaBean.
     */
    @POST
    y_2<BaseJavaBean<BaseJavaPageBean<List<SpInformationListBean>>>> postSpInformationList(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<FastLoginResult>> postFastLoginResult(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<FastLoginResult>> fetchFastLoginResult(@Url String url, @Body k0_2 body);

    /**
     * The registration reply is read into CompanyRegisterInfoBean inside BaseBean.
     */
    @POST("/api/AppCompany/CompanyRegister")
    y_2<BaseBean<CompanyRegisterInfoBean>> companyRegister(@Body k0_2 body);

    /**
     * Personal registration; the reply bean is PersonalRegisterBean, not the company one.
     */
    @POST("/api/Account/AccountAuth/UserRegister")
    y_2<BaseBean<PersonalRegisterBean>> personalRegister(@Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> applyJavaObject(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> performJavaRequest(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> runJavaRequest(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> dispatchJavaRequest(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> issueJavaRequest(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<CourseDetailRespBean>> postCourseDetail(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<List<CountryAuthListBean>>> postCountryAuthList(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<ApplyAuthListBean>> postApplyAuthList(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> deliverJavaRequest(@Url String url, @Body k0_2 body);

    /**
     * String data in BaseJavaBean; fetchStringResult is identical in shape.
     */
    @POST
    y_2<BaseJavaBean<String>> postStringResult(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Boolean>> fetchBooleanResult(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> triggerJavaRequest(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> fireJavaRequest(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<String>> fetchStringResult(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<TrainCourseListRespBean>> postTrainCourseList(@Url String url, @Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> makeJavaRequest(@Url String url, @Body k0_2 body);

    @GET
    y_2<RlwyTokenBean> getRlwyToken(@Url String url);

    /**
     * The Authorization header is set per call from accessToken. Retrofit leaves the header out
     * when the argument is null.
     */
    @POST
    y_2<UsercheckGovBean> postUsercheckGov(@Url String url, @Body k0_2 body, @Header("Authorization") String accessToken);

    @POST
    y_2<CompanyPhoneLoginRespBean> postCompanyPhoneLogin(@Url String url, @Body k0_2 body);

    /**
     * An absolute url here bypasses the configured base URL, so this call can reach a host other
     * than the one the fixed paths use.
     */
    @GET
    y_2<ApiDomainBean> getApiDomain(@Url String url);


    // 获取服务器时间
    @GET("/api/home/GetTimeStamp")
    Call<TimeStapBean> getTimeStamp();

    /**
     * Same endpoint as getTimeStamp just above, which returns a Retrofit Call instead. A Call
     * sends nothing until execute() or enqueue(), and each Call runs only once, so clone() it to
     * repeat. A path change must be made in both methods.
     */
    @GET("/api/home/GetTimeStamp")
    y_2<TimeStapBean> getTimeStampSync();

    @POST
    y_2<LoginResults> postLoginResults(@Url String url, @Body k0_2 body);

    // 图片上传
    @Multipart
    @POST("/api/Upload/UploadImg")
    y_2<ImageResult> uploadHeadImage(@Part() List<MultipartBody.Part> parts);

    // 意见反馈
    @POST("/api/UserCenter/AddFeedBack")
    y_2<BaseBean<String>> addfeedback(@Body k0_2 body);

    // 地图查询
    @POST("/api/NearMap/GetNearServiceProvider")
    y_2<MapResults> getNearServiceProvider(@Body k0_2 body);


    // 工程师详细信息
    @POST("/api/UserCenter/GetUserEngineerInfo")
    y_2<MapEngineerResBean> getUserEngineerInfo(@Body k0_2 body);

    /**
     * The reply has the same AddJobOneBean type as createAddJobDetail.
     */
    @POST("/api/JobWorkflow/AddJob/AddJobOne")
    y_2<BaseBean<AddJobOneBean>> updateAddAddJobOne(@Body k0_2 body);

    /**
     * Returns only BaseBean<Object>, so success or failure is read from the envelope alone.
     */
    @POST("/api/JobWorkflow/AddJob/ValidateAddJobDetailInput")
    y_2<BaseBean<Object>> validateAddJobDetailInput(@Body k0_2 body);

    /**
     * Returns AddJobOneBean like updateAddAddJobOne, although it posts to AddJobDetail.
     */
    @POST("/api/JobWorkflow/AddJob/AddJobDetail")
    y_2<BaseBean<AddJobOneBean>> createAddJobDetail(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/AddJobThree")
    y_2<BaseBean<AddJobThreeBean>> updateAddAddJobThree(@Body k0_2 body);

    // 标品工单 -- 工单详情
    @POST("/api/BpoJob/GetJobDetailIndex")
    y_2<BaseBean<PublicJobDetailBean>> getJobDetailIndex(@Body k0_2 body);

    // b端-发单-内部人员列表-第一级菜单
    @POST("/api/BpoJob/GetInternalJobAssianMenu")
    y_2<DistributionOneRespBean> getInternalJobAssianMenu(@Body k0_2 body);

    // b端-发单-内部人员列表-选择用户
    @POST("/api/BpoJob/GetInternalJobAssianUsersSelect")
    y_2<DistributionTwoRespBean> getInternalJobAssianUsersSelect(@Body k0_2 body);

    // b端-选择人员-确认
    @POST("/api/BpoJob/ConfirmInternalJobAssign")
    y_2<CommonRespBean> confirmInternalJobAssign(@Body k0_2 body);

    // b端-內部团队-分页获取团队人员列表(首页)
    @POST("/api/BpoCompanyService/GetTeamUserList")
    y_2<CompanyTeamRespBean> getTeamUserList(@Body k0_2 body);

    @POST("/api/BpoCompanyService/AddTeamUser")
    y_2<CommonRespBean> addTeamUser(@Body k0_2 body);

    @POST("/api/BpoCompanyService/DeleteTeamUser")
    y_2<CommonRespBean> deleteTeamUser(@Body k0_2 body);

    /**
     * 验证是否可以采用【公开竞标】的方式进行维修；
     * 中标服务工程师 - 工单详情接单进行维修请求的接口
     */
    @POST("/JobWorkflow/PickJob/ValidTenderAuthTag")
    y_2<BaseBean<ServiceSiteStatusEntity>> validTenderAuthTag(@Body k0_2 body);

    // b端-內部团队-获取指定id的用户信息
    @POST("/api/BpoCompanyService/GetAccountInfo")
    y_2<CheckUserResBean> getAccountInfo(@Body k0_2 body);

    /**
     * Shares its path with getServiceStagesTypeByDomain, which reads the same reply into a
     * different bean. Move both together if the endpoint changes.
     */
    @POST("/api/Code/ServiceStagesByDomain")
    y_2<ServiceTypeRespBean> getServiceStagesByDomain(@Body k0_2 body);

    @POST("/api/BpoServiceUser/GetServiceResourcesByCity")
    y_2<BaseBean<ServiceResourceBean>> getServiceResourcesByCity(@Body k0_2 body);

    @POST("/api/BpoCompanyService/AddInternalJobPermission")
    y_2<CommonRespBean> addInternalJobPermission(@Body k0_2 body);

    /**
     * The seven query values are appended in parameter order and URL-encoded by Retrofit. A null
     * argument drops that key from the query string rather than sending it empty.
     */
    @GET("/api/NewBpoConfig/CheckVersionBpo")
    y_2<VersionUpGrade> checkVersion( @Query("appkey") String appkey, @Query("sign") String sign,
                                      @Query("type") String type, @Query("platform") String platform,
                                      @Query("bpoApiTimeStamp") String bpoApiTimeStamp,
                                      @Query("version") String version, @Query("appVersion") String appVersion);


    // 平台预加价
    @POST("/api/JobWorkflow/AddJob/GetJobDepositDetail")
    y_2<AdvanceDepositRespBean> getJobDepositDetail(@Body k0_2 body);



    @POST("/api/Code/ListDomainServiceStage")
    y_2<ServiceStageRespBean> listDomainServiceStage(@Body k0_2 body);

    /**
     * 获取服务地域，站点选项
     */
    @POST("/api/BpoServiceUser/GetAreas")
    y_2<CommonAddressRespBean> getAreas(@Body k0_2 body);


    @POST("/api/Code/ListProductDomainDropDownVO")
    y_2<BaseBean<ReleaseProductRespBean>> getProductDomainVO(@Body k0_2 body);

    /**
     * The data is a list of the nested SendJobConfigBean.HotServiceConfigBean, not the outer bean
     * that getIndexSendJobConfig returns.
     */
    @POST("/api/JobWorkflow/AddJob/GetIndexDomainSendJobConfig")
    y_2<BaseBean<List<SendJobConfigBean.HotServiceConfigBean>>> getIndexDomainSendJobConfig(@Body k0_2 body);

    /**
     * Shares WorkDetailSendRespBean with getAppSendJobViewInfo.
     */
    @POST("/api/JobWorkflow/AddJob/GetAppProjectJobSenderVO")
    y_2<WorkDetailSendRespBean> getAppProjectJobSenderVO(@Body k0_2 body);

    // 发送招标提醒
    @POST("/JobWorkflow/PickJob/AddRemindAuthLog")
    y_2<BaseBean> addRemindAuthLog(@Body k0_2 body);

    // 校验是否可进行【公开竞标】
    @POST("/JobWorkflow/PickJob/ValidB2BJobTender")
    y_2<CommonRespBean> validB2BJobTender(@Body k0_2 body);

    // 公开竞标
    @POST("/JobWorkflow/PickJob/B2BJobTender")
    y_2<CommonRespBean> b2bJobTender(@Body k0_2 body);

    // 获取B2B标品工单费用信息
    @POST("/JobWorkflow/PickJob/GetB2BStandardJobPriceDetail")
    y_2<StandardJobPriceDetailRespBean> getB2BStandardJobPriceDetail(@Body k0_2 body);

    @POST("/JobWorkflow/PickJobCenter/GetPickJobStep")
    y_2<ReceiveWorkTabRespBean> getPickJobStep(@Body k0_2 body);

    /**
     * 我的接单
     */

    @POST("/JobWorkflow/PickJobCenter/GetMyPickJobList")
    y_2<WorkListReceiveChildResBean> getMyPickJobList(@Body k0_2 body);

    // 工单反馈
    @POST("/JobWorkflow/PickJob/AddJobProgress")
    y_2<CommonRespBean> addJobProgress(@Body k0_2 body);

    @POST("/JobWorkflow/PickJobCenter/SaveJobEvaluation")
    y_2<CommonRespBean> saveJobEvaluation(@Body k0_2 body);

    @POST("/JobWorkflow/PickJobCenter/UpdateAmountInfo")
    y_2<BaseBean<Object>> updateAmountInfo(@Body k0_2 body);

    /**
     * B2B业务 工单详情页面 接单进行维修请求的接口
     */
    @POST("/JobWorkflow/PickJob/ConfirmPick")
    y_2<CommonRespBean> confirmPickOrder(@Body k0_2 body);

    /**
     * getAppPickJobDetail posts to this same path and parses the reply through
     * BaseBean<AcceptJobDetailBean> instead of this bean.
     */
    @POST("/JobWorkflow/PickJob/GetAppPickJobInfo")
    y_2<WorkDetailServiceReceiveRespBean> getAppPickJobInfo(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/ConfirmJobTask")
    y_2<CommonRespBean> confirmJobTask(@Body k0_2 body);

    /**
     * 添加站点-搜索工程师列表数据
     */
    @POST("/api/BpoCompanyService/SearchEngineer")
    y_2<ServiceStationAddEngineerResBean> searchEngineer(@Body k0_2 body);

    /**
     * 设置站点-保存提交
     */
    @POST("/api/Account/AccountServiceSite/SubmitServiceSiteEdit")
    y_2<BaseBean<PayInfoBean>> submitServiceSiteEdit(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/TransformJobEngineer")
    y_2<BaseBean<Object>> transformJobEngineer(@Body k0_2 body);
    /**
     * 服务站认证信息
     */
    @POST("/api/Account/AccountServiceSite/GetServiceSiteAuthInfo")
    y_2<BaseBean<ServiceStationBean>> getServiceSiteInfo(@Body k0_2 body);

    @POST("/api/BpoPay/GetPayResult")
    y_2<BaseBean<ImByPayConsultOrderBean>> getPayResult(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/ValidTenderPara")
    y_2<BaseBean<Object>> validTenderPara(@Body k0_2 body);

    /**
     * 根据工单获取工单信息
     */
    @POST("/api/JobWorkflow/AddJob/GetJobApplyOrderDetail")
    y_2<ServicePlanTopRespBean> getJobApplyOrderDetail(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/GetProjectJobContractList")
    y_2<BaseBean<List<ContractListBean>>> getContractList(@Body k0_2 body);

    @POST("/api/AppIndex/GetJobRecommendUserList")
    y_2<BaseBean<RecommendRespBean>> getJobRecommendUserList(@Body k0_2 body);

    @POST("/api/AppIndex/AddJobRecommendBlacklist")
    y_2<BaseBean<Object>> addJobRecommendBlacklist(@Body k0_2 body);

    /**
     * 获取企业出勤日历
     */
    @POST("/api/JobCalendar/GetAppComExecDayList")
    y_2<CompanyWorkCalendarJobRespBean> getAppComExecDayList(@Body k0_2 body);

    /**
     * 企业出勤日历日期上的工程师信息接口
     * 移动端获取企业出勤日历日期上，某工程师工作列表接口；
     */
    @POST("/api/JobCalendar/GetExecDayJobList")
    y_2<EngineerWorkCalendarJobRespBean> getExecDayJobList(@Body k0_2 body);

    /**
     * 获取工作日历中工程师有工单的日期列表；
     */
    @POST("/api/JobCalendar/GetJobExecDayList")
    y_2<EngineerWorkCalendarDateRespBean> getJobExecDayList(@Body k0_2 body);

    /**
     * The url is supplied by the caller, but the reply is read through BaseBean<RemainDayBean>, so
     * the chosen endpoint must answer in that envelope.
     */
    @POST
    y_2<BaseBean<RemainDayBean>> getStepsFlag(@Url String url, @Body k0_2 body);

    @POST("/JobWorkflow/PickJob/IsDownJobReport")
    y_2<CommonRespBean> isDownJobReport(@Body k0_2 body);

    // b端签署电子合同书
    @POST("/api/BpoContract/CompanySignServiceStationContract")
    y_2<CommonRespBean> companySignServiceStationContract(@Body k0_2 body);

    /**
     * 工程师开始/完成工单
     */
    @POST("/JobWorkflow/PickJobCenter/EngineerSubmitJobReport")
    y_2<CommonRespBean> engineerSubmitJobReport(@Body k0_2 body);

    /**
     * 公开竞标
     */
    @POST("/JobWorkflow/PickJob/JobTender")
    y_2<BaseBean<SubmitBidInfoBean>> jobTender(@Body k0_2 body);

    /**
     * 获取工单对比审批记录
     */
    @POST("/api/JobException/OrderChangeDeal")
    y_2<WorkChangeDetailBean> OrderChangeDeal(@Body k0_2 body);

    // 获取提交工程师日志默认日期
    @POST("/JobWorkflow/PickJobCenter/GetJobWorkLogDefaultTime")
    y_2<WorkLogDefaultTimeRespBean> getJobWorkLogDefaultTime(@Body k0_2 body);

    // 查询研发提交日报默认信息
    @POST("/JobWorkflow/PickJobCenter/GetEngineerReportInfo")
    y_2<EngineerReportInfoRespBean> getEngineerReportInfo(@Body k0_2 body);
    // 查询工程师默认日报信息
    @POST("/JobWorkflow/PickJobCenter/GetEngineerReportInfo")
    y_2<EngineerDefaultLogInfoRespBean> getEngineerDefaultLogInfo(@Body k0_2 body);

    // 编辑（提交）现场工作日报信息
    @POST("/JobWorkflow/PickJobCenter/AppEngineerSubmitWorkLog")
    y_2<EngineerSubmitWorkLogRespBean> appEngineerSubmitWorkLog(@Body k0_2 body);

    // 删除现场工作日志记录
    @POST("/JobWorkflow/PickJobCenter/DeleteEngineerReportInfo")
    y_2<CommonRespBean> deleteEngineerReportInfo(@Body k0_2 body);

    // 编辑/提交工程师、调试日报
    @POST("/JobWorkflow/PickJobCenter/CompanySubmitReport")
    y_2<CommonRespBean> companySubmitReport(@Body k0_2 body);

    // 查询研发提交的App工单报告信息
    @POST("/JobWorkflow/PickJobCenter/GetAppJobReportInfo")
    y_2<AppJobReportInfoRespBean> getAppJobReportInfo(@Body k0_2 body);

    // 获取工单文件夹
    @POST("/JobWorkflow/PickJobCenter/GetJobZipFileInfo")
    y_2<AllWorkFileRespBean> getJobZipFileInfo(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/AddDownReportLog")
    y_2<CommonRespBean> addDownReportLog(@Body k0_2 body);

    @POST("/JobWorkflow/PickJobCenter/GetJobAssignUserList")
    y_2<JobEngineerRespBean> getJobAssignUserList(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/ChangeJobEngineer")
    y_2<CommonRespBean> changeJobEngineer(@Body k0_2 body);

    @POST("/api/BpoJob/GetJobsInIndex")
    y_2<WaitAcceptWorkListRespBean> getJobsInIndex(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/AddJobBase")
    y_2<SubmitReleaseWorkDetailInfoRespBean> addJobBase(@Body k0_2 body);

    // 公共 获取国家/省/市数据
    @POST("/api/Account/AccountAddress/ListCity")
    y_2<BaseBean<List<CityItemBean>>> listCity(@Body k0_2 body);

    @POST("/api/Code/CodeLines")
    y_2<CertificateTypeResBean> codeLines(@Body k0_2 body);

    // 公共 获取国家/省/市数据
    @POST("/api/Account/AccountAddress/GetSelectCityView")
    y_2<BaseBean<CityListBean>> getSelectCityView(@Body k0_2 body);

    /**
     * weixin支付
     *
     * @param body 信息
     * @return 微信信息
     */
    @POST("/api/BpoJobPay/WeiXinPay")
    y_2<WeiXinOrderPayResBean> weiXinPay(@Body k0_2 body);

    /**
     * 企业大客户申请记录
     */
    @POST("/api/CompanyBigCustome/GetCompanyBigCustomerApply")
    y_2<BigCustomerApplyRecordBean> getCompanyBigCustomerApply(@Body k0_2 body);

    /**
     * 申请企业大客户
     */
    @POST("/api/CompanyBigCustome/CompanyBigCustomerApply")
    y_2<CommonRespBean> companyBigCustomerApply(@Body k0_2 body);

    /**
     * /api/Finance/ListCommissionByUser 查询佣金记录列表
     */
    @POST("/api/Finance/ListCommissionByUser")
    y_2<BaseBean<CommissionRecordBean>> listCommissionByUser(@Body k0_2 body);

    /**
     * /api/JobWorkflow/AddJob/ConfirmInternalJobServiceReport 验收工程师提交的项目报告
     */
    @POST("/api/JobWorkflow/AddJob/ConfirmInternalJobServiceReport")
    y_2<ConfirmServiceReportBySenderRespBean> confirmInternalJobServiceReport(@Body k0_2 body);

    /**
     * /api/JobWorkflow/AddJob/InviteJob 邀请接单
     */
    @POST("/api/JobWorkflow/AddJob/InviteJob")
    y_2<ConfirmServiceReportBySenderRespBean> inviteJob(@Body k0_2 body);

    /**
     * The data is the nested LeaveConfirmInfoRespBean.JobSiteInfoBean, not the full bean from
     * getLeaveConfirmInfo.
     */
    @POST("/JobWorkflow/ProjectJob/GetJobSiteInfo")
    y_2<BaseBean<LeaveConfirmInfoRespBean.JobSiteInfoBean>> getJobSiteInfo(@Body k0_2 body);

    /**
     * /Api/TYActivity/GetGiftCertificates 领取礼券判断校验
     */
    @POST("/Api/TYActivity/GetGiftCertificates")
    y_2<ShakyRespBean> getGiftCertificates(@Body k0_2 body);
    /**
     * /Api/TYActivity/UpdateGiftCertificates 更新礼券领取状态
     */
    @POST("/Api/TYActivity/UpdateGiftCertificates")
    y_2<CommonRespBean> updateGiftCertificates(@Body k0_2 body);

    /**
     * /Api/TYActivity/UpdateShippingAddress 更新礼券收货地址
     */
    @POST("/Api/TYActivity/UpdateShippingAddress")
    y_2<CommonRespBean> updateShippingAddress(@Body k0_2 body);

    /**
     *  /Api/TYActivity/GetShippingAddress 获取礼券收货地址
     */
    @POST("/Api/TYActivity/GetShippingAddress")
    y_2<ShakyReceiveAddressInfoResBean> getShippingAddress(@Body k0_2 body);
    /**
     *  /Api/TYActivity/AddActivityAddress 回寄礼券收货地址
     */
    @POST("/Api/TYActivity/AddActivityAddress")
    y_2<CommonRespBean> addActivityAddress(@Body k0_2 body);

    /**
     * getRepublishSendJobInfo posts to this same path and reads the reply without the BaseBean
     * wrapper.
     */
    @POST("/api/JobWorkflow/AddJob/GetRepublishSendJob")
    y_2<BaseBean<AgainJobInfoConfigBean>> getRepublishSendJob(@Body k0_2 body);

    @POST("/api/JobException/CompareJobAmount")
    y_2<WorkTimeChangeCostBean> compareJobAmount(@Body k0_2 body);

    @POST("/api/JobException/ReceiptCheckOrderChange")
    y_2<CommonRespBean> receiptCheckOrderChange(@Body k0_2 body);

    @POST("/api/JobException/ReceiptExceptionHandling")
    y_2<CommonRespBean> receiptExceptionHandling(@Body k0_2 body);

    @POST("/api/JobException/InvoiceCheckOrderChange")
    y_2<CommonRespBean> invoiceCheckOrderChange(@Body k0_2 body);

    @POST("/api/JobException/InvoiceExceptionHandling")
    y_2<CommonRespBean> invoiceExceptionHandling(@Body k0_2 body);

    @POST("/api/JobException/GetExceptionHandling")
    y_2<WorkDetailChangeRecordBean> getExceptionHandling(@Body k0_2 body);

    //广告
    @POST("/api/BpoServiceUser/GetAdvertiseByPosition")
    y_2<GUilderBean> getAdvertiseByPosition(@Body k0_2 body);

    @POST("/api/Code/GetSeriesList")
    y_2<BaseBean<List<BrandSeriesBean>>> getSeriesList(@Body k0_2 body);

    @POST("/api/Code/GetBrandList")
    y_2<BaseBean<List<BrandSeriesBean>>> getBrandList(@Body k0_2 body);

    @POST("/api/Code/GetProductList")
    y_2<BaseBean<TwoProductBean>> getProductList(@Body k0_2 body);

    @POST("/api/Code/ProductBrands")
    y_2<ProductBrandResBean> getProductBrands(@Body k0_2 body);

    @POST("/api/Code/ListCertificateTypeDto")
    y_2<BaseBean<List<CertificateSelectBean>>> listCertificateTypeDto(@Body k0_2 body);

    // 获取票据助手列表
    @POST("/api/Payable/GetListPayable")
    y_2<BaseBean<PayableListRespBean>> getListPayable(@Body k0_2 body);

    // 服务费开票（保存）
    @POST("/api/Payable/ApplyInvoice")
    y_2<BaseBean<ApplyPayableInvoiceBean>> applyInvoice(@Body k0_2 body);

    // 查询所有已开票或正在申请发票的服务费
    @POST("/api/Payable/GetAllApplyOrFinishedInvoice")
    y_2<BaseBean<PayableRecordListRespBean>> getAllApplyOrFinishedInvoice(@Body k0_2 body);

    // 已开具服务费发票信息
    @POST("/api/Payable/GetInvoice")
    y_2<BaseBean<PayableRecordDetailRespBean>> getInvoice(@Body k0_2 body);

    // 根据发票信息获取工作单（列表)
    @POST("/api/Payable/GetOrderListByInvoiceId")
    y_2<BaseBean<List<PayableIncludeWorkBean>>> getOrderListByInvoiceId(@Body k0_2 body);

    // 创建订单
    @POST("/api/BpoJobPay/CreateConsultOrder")
    y_2<BaseBean<CreateConsultOrderBean>> createConsultOrder(@Body k0_2 body);

    // 支付宝支付
    @POST("/api/BpoPay/ApplyRechargeByAliPay")
    y_2<RechargeAliInfoResBean> applyRechargeByAliPay(@Body k0_2 body);

    /**
     * The job list is read into LiveList.
     */
    @POST("/api/BpoJob/BpoJobList")
    y_2<LiveList> getBpoJobList(@Body k0_2 body);

    /**
     * 限制使用聊天查看的群信息
     *
     * @return 群信息
     */
    @POST("/api/Im/GetLimitChatGroupInfo")
    y_2<BaseBean<LimitChatGroupInfoBean>> getLimitChatGroupInfo(@Body k0_2 body);

    //订单候选人
    @POST("/api/Im/InvitationReceiver")
    y_2<BaseBean<InvitationReceiverBidBean>> invitationReceiver(@Body k0_2 body);

    /**
     * 获取最新资讯
     */
    @POST("/api/BpoNews/GetNewsList")
    y_2<InformationBean> getNewsList(@Body k0_2 body);

    /**
     * 远程联系接口
     */
    @POST("/api/Im/PushJobToCustomerService")
    y_2<BaseBean<InvitationReceiverBidBean>> pushJobToCustomerService(@Body k0_2 body);

    @POST("/api/AppIndex/GetAppIndexPara")
    y_2<BaseBean<HomeTabBean>> getAppIndexPara(@Body k0_2 body);

    /**
     * 跑马灯接口
     */
    @POST("/api/BpoServiceUser/GetIndexScrollInfo")
    y_2<BaseBean<MarqueeDataBean>> getIndexScrollInfo(@Body k0_2 body);

    /**
     * 签署B2b电子合同
     */
    @POST("api/BpoContract/H5SignB2bContract")
    y_2<BaseBean<Object>> h5SignB2bContract(@Body k0_2 body);

    /**
     * b2b合同是否已经签署合同
     */
    @POST("/api/BpoContract/IsSignContract")
    y_2<BaseBean<Boolean>> isSignContract(@Body k0_2 body);

    /**
     * 签署合同获取公司信息
     */
    @POST("api/BpoContract/GetSignContractCompanyInfo")
    y_2<GetSignContractCompanyInfoEntiyty> getSignContractCompanyInfo(@Body k0_2 body);

    /**
     * b端签署电子合同书
     */
    @POST("/api/BpoContract/UserSignContract")
    y_2<CommonRespBean> userSignContract(@Body k0_2 body);

    /**
     * 获取获取未读消息数
     */
    @POST("/api/Message/GetNoReadMsgCount")
    y_2<MessageCountBean> getNoReadMsgCount(@Body k0_2 body);

    /**
     * The reply is read without a BaseBean wrapper, directly into GetEngineerB2cContractBean.
     */
    @POST("/api/BpoContract/GetEngineerB2cContract")
    y_2<GetEngineerB2cContractBean> getEngineerB2cContract(@Body k0_2 body);

    /**
     * 查询新消息列表
     */
    @POST("/api/Im/GetMsgSummarizing")
    y_2<BaseBean<TabMsgCountBean>> getMsgSummarizing(@Body k0_2 body);

    /**
     * 查询用户im信息
     */
    @POST("/api/Im/GetUserImInfo")
    y_2<UserImInfoRespBean> getUserImInfo(@Body k0_2 body);

    /**
     * 查询订单待付款金额
     */
    @POST("/api/BpoJobPay/GetAfterDiscountsAmount")
    y_2<BaseBean<AfterDiscountAmountBean>> getAfterDiscountsAmount(@Body k0_2 body);

    /**
     * 查询用户会话列表
     */
    @POST("/api/Im/GetUserSingleChats")
    y_2<UserSingleChatsRespBean> getUserSingleChats(@Body k0_2 body);

    /**
     * 获取行业下拉选择
     */
    @POST("/api/Code/GetDropDownIndustryList")
    y_2<BaseBean<List<IndustryRespBean>>> getDropDownIndustryList(@Body k0_2 body);

    /**
     * 查询消息记录详细信息
     */
    @POST("/api/Im/GetImMsgList")
    y_2<BaseBean<ImMsgListRespBean>> getImMsgList(@Body k0_2 body);

    /**
     * 发送消息
     */
    @POST("/api/Im/AddIMMessage")
    y_2<BaseBean<Object>> addIMMessage(@Body k0_2 body);

    /**
     * 获取im聊天入口信息
     */
    @POST("/api/Im/GetConsultList")
    y_2<BaseBean<ConsultListRespBean>> getConsultList(@Body k0_2 body);

    /**
     * The whole SendJobConfigBean is returned here, while getIndexDomainSendJobConfig returns only
     * its nested hot-service list.
     */
    @POST("/api/JobWorkflow/AddJob/GetIndexSendJobConfig")
    y_2<BaseBean<SendJobConfigBean>> getIndexSendJobConfig(@Body k0_2 body);

    /**
     * 获取加价列表
     */
    @POST("/api/FinanceBusiness/GetJobWithdrawList")
    y_2<CommissionRespBean> getJobWithdrawList(@Body k0_2 body);

    /**
     * 申请加价提现
     */
    @POST("/api/FinanceBusiness/SubmitJobWithdraw")
    y_2<CommonRespBean> submitJobWithdraw(@Body k0_2 body);

    /**
     * BaseBean is used raw, without a type argument, so its data is untyped here.
     */
    @POST("/api/AppIndex/TextScan")
    y_2<BaseBean> textScan(@Body k0_2 body);

    /**
     * 退款申请
     */
    @POST("/api/BpoJobPay/JobAmountRefund")
    y_2<BaseBean<Object>> jobAmountRefund(@Body k0_2 body);

    /**
     * 查询用户可用优惠劵
     */
    @POST("/api/Coupon/GetUsableCouponList")
    y_2<BaseBean<UsableCouponListBean>> getUsableCouponList(@Body k0_2 body);

    /**
     * 余额支付
     */
    @POST("/api/BpoJobPay/BalancePay")
    y_2<BalancePayBean> balancePay(@Body k0_2 body);

    /**
     * Shares BalancePayBean with balancePay and commissionPay, so a change to that bean affects
     * all three payment calls.
     */
    @POST("/api/BpoJobPay/CreditPay")
    y_2<BalancePayBean> creditPay(@Body k0_2 body);

    /**
     * 查询用户领取的优惠券列表
     */
    @POST("/api/Coupon/GetUserCouponList")
    y_2<BaseBean<List<CouponListBean>>> getUserCouponList(@Body k0_2 body);
    /**
     * 查询优惠券列表
     */
    @POST("/api/Coupon/GetCouponList")
    y_2<BaseBean<List<CouponListBean>>> getCouponList(@Body k0_2 body);
    /**
     * 查询优惠券类别
     */
    @POST("/api/Coupon/GetCouponsType")
    y_2<BaseBean<List<CouponTagBean>>> getCouponsType(@Body k0_2 body);

    /**
     * 提交企业认证
     */
    @POST("/api/User/RealNameEnterpriseAuth")
    y_2<CommonRespBean> realNameEnterpriseAuth(@Body k0_2 body);
    /**
     * 提交个人实名认证
     */
    @POST("/api/User/RealNamePersonAuth")
    y_2<CommonRespBean> realNamePersonAuth(@Body k0_2 body);

    /**
     * 首页接口请求
     */
    @POST("/api/BpoServiceUser/GetAppHomeData")
    y_2<TabHomeBean> getAppHomeData(@Body k0_2 body);

    /**
     * The method name starts with a capital letter, unlike its neighbours. Callers use it exactly
     * as spelled.
     */
    @POST("/api/Im/IsShowChatButton")
    y_2<BaseBean<InvitationReceiverBidBean>> IsShowChatButton(@Body k0_2 body);

    @POST("/api/Advertising/ListAdvertising")
    y_2<ShufflingFigure> getListAdvertising(@Body k0_2 body);

    @POST("/api/Account/Account/GetAppMyAccountVO")
    y_2<BaseBean<MineRespBean>> getAppMyAccountVO(@Body k0_2 body);

    @POST("/api/AppIndex/BpoSearch")
    y_2<BaseBean<HomeSearchRespBean>> bpoSearch(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/ConfirmSubsetProblem")
    y_2<BaseBean<Object>> confirmSubsetProblem(@Body k0_2 body);

    /**
     * Returns EnterpriseResults, the same type as postEnterpriseResults, so both share one bean
     * layout.
     */
    @POST("/api/AppCompany/CompanyLogin")
    y_2<EnterpriseResults> companyLogin(@Body k0_2 body);

    @POST("/api/Job/Job/ListSendJob")
    y_2<SendWorkListDataRespBean> listSendJob(@Body k0_2 body);

    @POST("/api/Account/Account/UpdateAccountAddress")
    y_2<CommonRespBean> updateAccountAddress(@Body k0_2 body);

    @POST("/api/Finance/ReInvoiceSubmit")
    y_2<CommonRespBean> reInvoiceSubmit(@Body k0_2 body);

    @POST("/api/Account/AccountAuth/AppWeixinLogin")
    y_2<BaseBean<WxOrQqLoginBean>> appWeixinLogin(@Body k0_2 body);

    @POST("/api/BpoCompanyService/GetCompanyList")
    y_2<ParentCompanyResBean> getCompanyList(@Body k0_2 body);

    @POST("/api/ForumPost/DeleteForumPost")
    y_2<BaseBean<Object>> deleteForumPost(@Body k0_2 body);

    /**
     * Same path as getServiceStagesByDomain, but the reply is read as
     * BaseBean<ServiceStagesTypeBean> instead of ServiceTypeRespBean.
     */
    @POST("/api/Code/ServiceStagesByDomain")
    y_2<BaseBean<ServiceStagesTypeBean>> getServiceStagesTypeByDomain(@Body k0_2 body);

    @POST("/api/AppIndex/GetContractInfo")
    y_2<BaseBean<ContractProtocolInfoBean>> getContractInfo(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/ConfirmEngineer")
    y_2<CommonRespBean> confirmEngineer(@Body k0_2 body);

    @POST("/api/ForumPost/GetUserForumInfo")
    y_2<BaseBean<UserForumInfoBean>> getUserForumInfo(@Body k0_2 body);

    /**
     * This is the third call read into BalancePayBean, next to balancePay and creditPay.
     */
    @POST("/api/BpoJobPay/CommissionPay")
    y_2<BalancePayBean> commissionPay(@Body k0_2 body);

    @POST("/api/UserCenter/GetAccountInfo")
    y_2<UserInfoResult> getUserAccountInfo(@Body k0_2 body);

    @POST("/api/Finance/SenderConfirmInvoiceView")
    y_2<InvoiceManageConfirmDefaultBean> senderConfirmInvoiceView(@Body k0_2 body);

    @POST("/api/BpoJobAddress/GetJobAddressList")
    y_2<CommonAddressSelectBean> getJobAddressList(@Body k0_2 body);

    @POST("/api/AppIndex/GetPropConfig")
    y_2<BaseBean<PropConfigBean>> getPropConfig(@Body k0_2 body);

    /**
     * This path sits outside /api and starts with a slash, so it is resolved from the host root of
     * the base URL. The same holds for the other /ChuJu and /ka calls.
     */
    @POST("/ChuJu/HYCommon/SendMobileCode")
    y_2<CommonRespBean> sendMobileCode(@Body k0_2 body);

    /**
     * Recharge order reply in WeiXinPayResBean, separate from WeiXinOrderPayResBean used by
     * weiXinPay.
     */
    @POST("/api/BpoPay/WeixinUnifiedorderRechargeByApp")
    y_2<WeiXinPayResBean> weixinUnifiedOrderRechargeByApp(@Body k0_2 body);

    @POST("/api/Coupon/DrewUserCouPons")
    y_2<BaseBean<Object>> drewUserCoupons(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/GetServiceProblem")
    y_2<BaseBean<ReleaseJobTwoConfigBean>> getServiceProblem(@Body k0_2 body);

    @POST("/api/TrainCourse/RefundOrder")
    y_2<CommonRespBean> refundTrainCourseOrder(@Body k0_2 body);

    @POST("/api/ForumPost/GetSiteInfo")
    y_2<BaseBean<SiteInfoBean>> getSiteInfo(@Body k0_2 body);

    @POST("/api/AppCompany/GetAccountType")
    y_2<UserTypeResults> getAccountType(@Body k0_2 body);

    /**
     * All the /ka/AddJob lookups (this one, getModelByProducts, getBrandByProductCategory and
     * getOneProductCategory) read their reply into CommonSearchRespBean. A change to that bean
     * touches all four.
     */
    @POST("/ka/AddJob/GetProductsByBandPCate")
    y_2<CommonSearchRespBean> getProductsByBrandAndCategory(@Body k0_2 body);

    /**
     * getInvoiceableWorkList posts to this same path and reads the reply into
     * InvoiceManageCanInvoiceWorkRespBean.
     */
    @POST("/api/Finance/InvoiceableOrderView")
    y_2<InvoiceAbleOrderResBean> getInvoiceableOrderView(@Body k0_2 body);

    @POST("/api/ForumPost/ForumCollectPost")
    y_2<BaseBean<Object>> forumCollectPost(@Body k0_2 body);

    /**
     * The path is sent with its capital "A" exactly as written, while the neighbouring
     * /api/Finance paths are lower-case. Copy the case as is when reusing it.
     */
    @POST("/Api/Finance/AddCompanyBankCardInfo")
    y_2<AddAcceptAccountCommonResBean> addCompanyBankCardInfo(@Body k0_2 body);

    @POST("/JobWorkflow/AddJobCenter/JobAgreePay")
    y_2<JobAgreePayRespBean> jobAgreePay(@Body k0_2 body);

    @POST("/api/BpoServiceUser/SetJobReportIsPromptUser")
    y_2<BaseBean<Object>> setJobReportIsPromptUser(@Body k0_2 body);

    @POST("/api/Finance/ListTradeRecordByUser")
    y_2<TradeDetailListResBean> listTradeRecordByUser(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/AddJobTwo")
    y_2<BaseBean<Object>> addJobTwo(@Body k0_2 body);

    /**
     * Same /ChuJu root as sendMobileCode and checkValidCode; all of them read the reply into
     * CommonRespBean.
     */
    @POST("/ChuJu/HYCommon/SendValidCode")
    y_2<CommonRespBean> sendValidCode(@Body k0_2 body);

    /**
     * A GET to a caller-supplied url whose reply must fit CommonRespBean.
     */
    @GET
    y_2<CommonRespBean> getCommonRespByUrl(@Url String url);

    @POST("/api/ForumPost/SavePost")
    y_2<BaseBean<Object>> savePost(@Body k0_2 body);

    @POST("/api/ForumUserCenter/GetCollectMessage")
    y_2<BaseBean<CommonPostMsgRespBean>> getCollectMessage(@Body k0_2 body);

    @POST("/api/Account/AccountAuth/CompanyMobileLogin")
    y_2<CompanyPhoneLoginRespBean> companyMobileLogin(@Body k0_2 body);

    @POST("/api/TrainCourse/GetQuestionaireSurvey")
    y_2<QuestionnairePageShowRespBean> getQuestionnaireSurvey(@Body k0_2 body);

    @GET
    @Streaming
    y_2<ResponseBody> downloadFile(@Url String url);

    @POST("/api/Account/Account/ListAccountAddress")
    y_2<DepartureAddressListRespBean> listAccountAddress(@Body k0_2 body);

    @POST("/api/AccountSecurity/UpdatePayPwd")
    y_2<CommonRespBean> updatePayPwd(@Body k0_2 body);

    /**
     * axbBindPhone and axBindPhone differ in both path and bean (AxbBindPhoneRespBean against
     * AXBindPhoneRespBean), though their names are nearly the same. Do not swap them.
     */
    @POST("/api/BpoPrivateNumber/AxbBindPhone")
    y_2<AxbBindPhoneRespBean> axbBindPhone(@Body k0_2 body);

    @POST("/api/Job/Job/GetSendJobSummary")
    y_2<SendWorkTabRespBean> getSendJobSummary(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/ConfirmJobProductCate")
    y_2<CommonRespBean> confirmJobProductCate(@Body k0_2 body);

    @POST("/api/Finance/SubmitPersonWithDrawApply")
    y_2<CommonRespBean> submitPersonWithdrawApply(@Body k0_2 body);

    @POST("/api/TrainCourse/PayTypes")
    y_2<TrainCoursePayWayRespBean> getTrainCoursePayTypes(@Body k0_2 body);

    /**
     * Same path as getRepublishSendJob, parsed straight into ReplaceSendJobInfoRespBean instead of
     * BaseBean<AgainJobInfoConfigBean>.
     */
    @POST("/api/JobWorkflow/AddJob/GetRepublishSendJob")
    y_2<ReplaceSendJobInfoRespBean> getRepublishSendJobInfo(@Body k0_2 body);

    @POST("/api/ForumUserCenter/GetPostCommentMessage")
    y_2<BaseBean<CommonPostMsgRespBean>> getPostCommentMessage(@Body k0_2 body);

    @POST("/api/Account/AccountMasterAuth/OpenMasterConsult")
    y_2<BaseBean<Object>> openMasterConsult(@Body k0_2 body);

    @POST("/api/Account/AccountAuth/UmengLogin")
    y_2<BaseBean<FastLoginResult>> umengLogin(@Body k0_2 body);

    @POST("/api/BpoCompanyService/ApplyServiceStation")
    y_2<BaseBean<PayInfoBean>> applyServiceStation(@Body k0_2 body);

    @POST("/api/AccountSecurity/UpdateBindPhoneNumber")
    y_2<CommonRespBean> updateBindPhoneNumber(@Body k0_2 body);

    @POST("/api/ForumPost/GetForumTopic")
    y_2<BaseBean<PostTopicBean>> getForumTopic(@Body k0_2 body);

    /**
     * Its path and bean are distinct from axbBindPhone above.
     */
    @POST("/api/BpoPrivateNumber/AXBindPhone")
    y_2<AXBindPhoneRespBean> axBindPhone(@Body k0_2 body);

    @POST("/api/ForumPost/FocusUser")
    y_2<BaseBean<Object>> focusUser(@Body k0_2 body);

    /**
     * createServiceSitePayOrder reads its reply into the same CreateWorkPayOrderRespBean.
     */
    @POST("/api/BpoJobPay/CreatePayOrder")
    y_2<CreateWorkPayOrderRespBean> createPayOrder(@Body k0_2 body);

    @POST("/api/ForumUserCenter/GetMyFansUserList")
    y_2<BaseBean<FocusUserRespBean>> getMyFansUserList(@Body k0_2 body);

    @POST("/api/Im/GetConsultGroupExtInfo")
    y_2<BaseBean<ConsultGroupExtInfoBean>> getConsultGroupExtInfo(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/UpdateMarketTenderInfo")
    y_2<BaseBean<Object>> updateMarketTenderInfo(@Body k0_2 body);

    @POST("/api/TrainCourse/TrainListConditionsAggregationSource")
    y_2<CourseFilterRespBean> getTrainListConditions(@Body k0_2 body);

    @POST("/api/Message/GetMessageList")
    y_2<TabMessageResBean> getMessageList(@Body k0_2 body);

    @POST("/api/Finance/SpInvoiceInfoMail")
    y_2<SupaiMailInfoResBean> getSpInvoiceInfoMail(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/UpdateEngineerPosition")
    y_2<CommonRespBean> updateEngineerPosition(@Body k0_2 body);

    /**
     * Same path as confirmPickOrder, which reads the reply as CommonRespBean; here it is
     * BaseBean<Object>. Callers choose by the shape they need, and the two paths must stay in
     * step.
     */
    @POST("/JobWorkflow/PickJob/ConfirmPick")
    y_2<BaseBean<Object>> confirmPick(@Body k0_2 body);

    @POST("/api/ForumPost/GetPostCategory")
    y_2<BaseBean<List<PostCategoryBean>>> getPostCategory(@Body k0_2 body);

    @POST("/api/Finance/GetOrdersByInvoice")
    y_2<ServiceInvoiceIncludeWorkResBean> getOrdersByInvoice(@Body k0_2 body);

    @POST("/api/ForumPostComment/DeleteComment")
    y_2<BaseBean<Object>> deleteComment(@Body k0_2 body);

    @POST("/api/TrainCourse/GetOrderDetail")
    y_2<CourseOrderDetailInfoRespBean> getTrainCourseOrderDetail(@Body k0_2 body);

    @POST("/api/AccountSecurity/BindThirdUser")
    y_2<CommonRespBean> bindThirdUser(@Body k0_2 body);

    /**
     * This is a streaming download over POST and follows the same rule as downloadFile: the caller
     * must consume or close the ResponseBody. The full address comes from the url argument.
     */
    @POST
    @Streaming
    y_2<ResponseBody> downloadFileByPost(@Url String url, @Body k0_2 body);

    @POST("/ka/AddJob/GetModelByProducts")
    y_2<CommonSearchRespBean> getModelByProducts(@Body k0_2 body);

    @POST("/api/Code/ServiceStageTags")
    y_2<ServiceTypeTagRespBean> getServiceStageTags(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/GetReplaceSendJob")
    y_2<ReplaceSendJobInfoRespBean> getReplaceSendJob(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/GetJobTenderInfo")
    y_2<BaseBean<QuotedPriceBean>> getJobTenderInfo(@Body k0_2 body);

    @POST("/api/Finance/SpInvoiceInfoNormal")
    y_2<SupaiInvoiceInfoResBean> getSpInvoiceInfoNormal(@Body k0_2 body);

    @POST("/api/AppIndex/GetHomeConfig")
    y_2<BaseBean<HomeTabDataBean>> getHomeConfig(@Body k0_2 body);

    @POST("/api/Account/Account/AddAccountAddress")
    y_2<CommonRespBean> addAccountAddress(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/PickMarketJob")
    y_2<CommonRespBean> pickMarketJob(@Body k0_2 body);

    @POST("/api/Siemens/GetSiemensHmiTransplantDetail")
    y_2<SiemensHmiSearchRespBean> getSiemensHmiTransplantDetail(@Body k0_2 body);

    /**
     * No leading slash here, so Retrofit resolves this path against the base URL's own path. The
     * "/..." paths elsewhere replace that path and start at the host root. Adding or dropping the
     * slash changes the target whenever the base URL carries a path.
     */
    @POST("api/BpoContract/SignContractWithSignatureImg")
    y_2<CommonRespBean> signContractWithSignatureImg(@Body k0_2 body);

    @POST("/api/Finance/SureAddBankAccount")
    y_2<CommonRespBean> sureAddBankAccount(@Body k0_2 body);

    /**
     * Unlike the other /ChuJu calls, the reply is read into RegisterImageCodeRespBean.
     */
    @POST("/ChuJu/HYCommon/GetImageCode")
    y_2<RegisterImageCodeRespBean> getImageCode(@Body k0_2 body);

    @POST("/api/Finance/ReceiverConfirmInvoiceCommit")
    y_2<CommonRespBean> receiverConfirmInvoiceCommit(@Body k0_2 body);

    @POST("/api/Account/AccountAuth/UserAccountLogin")
    y_2<BaseBean<FastLoginResult>> userAccountLogin(@Body k0_2 body);

    @POST("/api/ForumUserCenter/UpdateUserForumInfo")
    y_2<BaseBean<Object>> updateUserForumInfo(@Body k0_2 body);

    @POST("/api/ForumPost/ForumThumbUp")
    y_2<BaseBean<Object>> forumThumbUp(@Body k0_2 body);

    /**
     * The query key "CompanyID" is sent with exactly this case, unlike the lower-case keys beside
     * it. Any null argument leaves its key out.
     */
    @GET("/api/AppCompany/GetCompanyInfo")
    y_2<CompanyBaseInfoResBean> getCompanyInfo(@Query("appkey") String appkey, @Query("sign") String sign,
                                               @Query("CompanyID") String companyId,
                                               @Query("bpoApiTimeStamp") String bpoApiTimeStamp,
                                               @Query("platform") String platform, @Query("appVersion") String appVersion);

    @POST("/ka/AddJob/GetBrandByProductCategory")
    y_2<CommonSearchRespBean> getBrandByProductCategory(@Body k0_2 body);

    /**
     * Here "finance" is lower-case, unlike the other Finance paths. Retrofit sends it verbatim.
     */
    @POST("/api/finance/GetInvoiceContentType")
    y_2<CommonRespBean> getInvoiceContentType(@Body k0_2 body);

    @POST("/api/Finance/ReceiverConfirmInvoiceView")
    y_2<ServiceConfirmInvoiceInfoResBean> receiverConfirmInvoiceView(@Body k0_2 body);

    @POST("/api/TrainCourse/GetExamMarkAccViewList")
    y_2<EnrollExamListRespBean> getExamMarkAccViewList(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/ReleaseJob")
    y_2<CommonRespBean> releaseJob(@Body k0_2 body);

    @POST("/api/Account/Account/AttentionTopic")
    y_2<BaseBean<Object>> attentionTopic(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/ChooseApplyOrder")
    y_2<BaseBean<Object>> chooseApplyOrder(@Body k0_2 body);

    /**
     * This is the capital-"Api" form of the UserCenter paths, sent exactly as written.
     */
    @POST("/Api/UserCenter/UpdateUserInfo")
    y_2<CommonRespBean> updateUserInfo(@Body k0_2 body);

    @POST("/api/AccountSecurity/ResetPwd")
    y_2<CommonRespBean> resetPwd(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/CheckAcceptReport")
    y_2<BaseBean<Object>> checkAcceptReport(@Body k0_2 body);

    @POST("/ka/AddJob/GetOneProductCategory")
    y_2<CommonSearchRespBean> getOneProductCategory(@Body k0_2 body);

    @POST("/api/Account/AccountMember/CreateMemberApplyOrder")
    y_2<BaseBean<CreateMemberApplyOrderBean>> createMemberApplyOrder(@Body k0_2 body);

    @POST("/JobWorkflow/ProjectJob/AddJobReport")
    y_2<BaseBean<Object>> addJobReport(@Body k0_2 body);

    @POST("/api/Im/GetJobGroupInfo")
    y_2<BaseBean<JobGroupInfoBean>> getJobGroupInfo(@Body k0_2 body);

    @POST("/api/AccountSecurity/GetAccountSecurityInfo")
    y_2<AccountSecurityInfoRespBean> getAccountSecurityInfo(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/GetB2bTenderPara")
    y_2<BaseBean<B2bJobDistanceBean>> getB2bTenderPara(@Body k0_2 body);

    @POST("/JobWorkflow/AddJobCenter/JobEndSettlement")
    y_2<AgreeExceptionStopRespBean> jobEndSettlement(@Body k0_2 body);

    /**
     * Posts to the pay-notify path from the app; the reply must fit CommonRespBean.
     */
    @POST("/api/BpoPay/WeixinPayBackNotify")
    y_2<CommonRespBean> weixinPayBackNotify(@Body k0_2 body);

    @POST("/JobWorkflow/ProjectJob/GetAppProjectJobInfo")
    y_2<BaseBean<AcceptJobDetailBean>> getAppProjectJobInfo(@Body k0_2 body);

    @POST("/api/BpoServiceUser/GetDialogConfig")
    y_2<BaseBean<DialogConfigBean>> getDialogConfig(@Body k0_2 body);

    @POST("/api/AccountApply/ApplyEngineer")
    y_2<BaseBean<AuthEngineerBean>> applyEngineer(@Body k0_2 body);

    /**
     * Same path as getAppPickJobInfo; only the target bean differs, so a field added for one view
     * is not seen by the other.
     */
    @POST("/JobWorkflow/PickJob/GetAppPickJobInfo")
    y_2<BaseBean<AcceptJobDetailBean>> getAppPickJobDetail(@Body k0_2 body);

    @POST("/api/UserCenter/GetAccountData")
    y_2<HomeMineInfoResBean> getAccountData(@Body k0_2 body);

    /**
     * Returns the full LeaveConfirmInfoRespBean, whose nested site info getJobSiteInfo fetches
     * alone.
     */
    @POST("/JobWorkflow/PickJob/GetLeaveConfirmInfo")
    y_2<LeaveConfirmInfoRespBean> getLeaveConfirmInfo(@Body k0_2 body);

    @POST("/api/Account/AccountBpoAuth/ConsultOrderEvaluate")
    y_2<BaseBean<Object>> consultOrderEvaluate(@Body k0_2 body);

    @POST("/api/AppIndex/GetSearchKeyLog")
    y_2<BaseBean<HistoryHotListBean>> getSearchKeyLog(@Body k0_2 body);

    @POST("/ChuJu/HYCommon/TianWeiSendMobileCode")
    y_2<CommonRespBean> tianWeiSendMobileCode(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/SubmitJobServiceCommend")
    y_2<CommonRespBean> submitJobServiceCommend(@Body k0_2 body);

    @POST("/api/Message/SendWxOpenMsg")
    y_2<BaseBean<Object>> sendWxOpenMsg(@Body k0_2 body);

    @POST("/api/UserCenter/GetAccountJobConfig")
    y_2<ReleaseWorkConfigRespBean> getAccountJobConfig(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/ListAppTenderDto")
    y_2<BaseBean<List<BidderListBean>>> listAppTenderDto(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/IsExistProductCategoryLv1Brand")
    y_2<HaveDefaultBrandRespBean> isExistProductCategoryLv1Brand(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/VerifyAuthorization")
    y_2<CommonRespBean> verifyAuthorization(@Body k0_2 body);

    @POST("/api/TrainCourse/GetOrderList")
    y_2<TrainCourseOrderRespData> getTrainCourseOrderList(@Body k0_2 body);

    @POST("/api/TrainCourse/ConfirmOrder")
    y_2<ConfirmTrainCourseOrderRespBean> confirmTrainCourseOrder(@Body k0_2 body);

    @POST("/api/Account/Account/DeleteAccountAddress")
    y_2<CommonRespBean> deleteAccountAddress(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/ConfirmPickAndEngineer")
    y_2<CommonRespBean> confirmPickAndEngineer(@Body k0_2 body);

    @POST("/api/TrainCourse/GetExamChangCiList")
    y_2<ExamSceneListRespBean> getExamChangCiList(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/CancelJob")
    y_2<CommonRespBean> cancelJob(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/CreateReplaceSendJobQrCode")
    y_2<CreateReplaceSendJobQrCodeRepBean> createReplaceSendJobQrCode(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/GetTenderList")
    y_2<BidderListRespBean> getTenderList(@Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Boolean>> queryBooleanResult(@Url String url, @Body k0_2 body);

    /**
     * createViewJobHandsetPayOrder returns the same BaseBean<ExamAuthInterViewPayBean>.
     */
    @POST("/api/AuthApply/CreateAuthPayOrder")
    y_2<BaseBean<ExamAuthInterViewPayBean>> createAuthPayOrder(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/AddUserContractLog")
    y_2<BaseBean<Object>> addUserContractLog(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/IsContainBrand")
    y_2<HaveDefaultBrandRespBean> isContainBrand(@Body k0_2 body);

    @POST("/Api/Finance/WithdrawWait")
    y_2<CommonRespBean> withdrawWait(@Body k0_2 body);

    /**
     * The reply lands in CommonRespBean, the same bean as the send-code calls.
     */
    @POST("/ChuJu/HYCommon/CheckValidCode")
    y_2<CommonRespBean> checkValidCode(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/GetJobProgressList")
    y_2<JobProgressListRespBean> getJobProgressList(@Body k0_2 body);

    @POST("/api/Finance/InvoiceDetail")
    y_2<ServiceInvoiceDetailResBean> getInvoiceDetail(@Body k0_2 body);

    @POST("/api/Finance/AddCollectionAccount")
    y_2<AddAcceptAccountCommonResBean> addCollectionAccount(@Body k0_2 body);

    @POST("/api/Account/AccountEngineer/GetEngineerView")
    y_2<BaseBean<EngineerInfoBean>> getEngineerView(@Body k0_2 body);

    @POST("/api/BpoJobPay/GetAccountPayInfo")
    y_2<PayInfoInitRespBean> getAccountPayInfo(@Body k0_2 body);

    /**
     * Declared as Object, so no envelope or bean is applied, and callers must inspect the raw
     * result themselves.
     */
    @POST("/api/Job/Job/ImgOcrContent")
    y_2<Object> imgOcrContent(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/AddLeaveConfirmInfo")
    y_2<BaseBean<AddLeaveConfirmInfoBean>> addLeaveConfirmInfo(@Body k0_2 body);

    @POST("/api/Payable/SenderConfirmInvoiceCommit")
    y_2<BaseBean<Object>> senderConfirmPayableInvoiceCommit(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/UpdateJobTender")
    y_2<BaseBean<Object>> updateJobTender(@Body k0_2 body);

    @POST("/api/Account/Account/GetUserDto")
    y_2<BaseBean<CommonUseParamsBean>> getUserDto(@Body k0_2 body);

    @POST("/api/AppIndex/SetJobUrgent")
    y_2<BaseBean<Object>> setJobUrgent(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/GetTenderPara")
    y_2<BaseBean<BidDefaultInfoBean>> getTenderPara(@Body k0_2 body);

    @POST("/Api/Finance/DeleteCollectionAccount")
    y_2<CommonRespBean> deleteCollectionAccount(@Body k0_2 body);

    @POST("/api/TrainCourse/TrainIndexCourses")
    y_2<TrainCoursesRespBean> getTrainIndexCourses(@Body k0_2 body);

    @POST("/api/BpoContract/UserSignEngineerContract")
    y_2<CommonRespBean> userSignEngineerContract(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/GetMarketJobTenderInfo")
    y_2<BaseBean<WorkBidInfoBean>> getMarketJobTenderInfo(@Body k0_2 body);

    @POST("/JobWorkflow/ProjectJob/UpdateJobAmountNotePayStatus")
    y_2<BaseBean<Object>> updateJobAmountNotePayStatus(@Body k0_2 body);

    @POST("/api/BpoJob/GetHotKeyWord")
    y_2<HotSearchLiveBean> getHotKeyWord(@Body k0_2 body);

    @POST("/api/ForumUserCenter/GetMyFocusUserList")
    y_2<BaseBean<FocusUserRespBean>> getMyFocusUserList(@Body k0_2 body);

    @POST("/api/ForumPostComment/AddPostComment")
    y_2<BaseBean<CommentItemBean>> addPostComment(@Body k0_2 body);

    @POST("/api/TrainCourse/GetTrainDetail")
    y_2<TrainCourseDetailRespBean> getTrainDetail(@Body k0_2 body);

    @POST("/api/TrainCourse/TrainCourses")
    y_2<MoreTrainCourseRespBean> getTrainCourses(@Body k0_2 body);

    @POST("/api/BpoServiceUser/IsShowChooseCompanyNature")
    y_2<CompanyNatureResBean> isShowChooseCompanyNature(@Body k0_2 body);

    @POST("/api/Account/AccountAuth/BindThirdAccount")
    y_2<BaseBean<BindPhoneBean>> bindThirdAccount(@Body k0_2 body);

    /**
     * Same path as isSignContract, which expects BaseBean<Boolean>; this one reads the reply into
     * IsSignContractBean.
     */
    @POST("/api/BpoContract/IsSignContract")
    y_2<IsSignContractBean> isSignContractInfo(@Body k0_2 body);

    @POST("/api/Account/AccountAuth/UserMobileLogin")
    y_2<BaseBean<FastLoginResult>> userMobileLogin(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/GetUserSendJobInfo")
    y_2<BaseBean<ExistJobInfoBean>> getUserSendJobInfo(@Body k0_2 body);

    @POST("/api/BpoJobPay/BankTransferPay")
    y_2<CommonRespBean> bankTransferPay(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/GetPickMarketJobPara")
    y_2<BidInitParamsRespBean> getPickMarketJobPara(@Body k0_2 body);

    @POST("/api/TrainCourse/CancelOrder")
    y_2<CommonRespBean> cancelTrainCourseOrder(@Body k0_2 body);

    @POST("/api/Finance/Invoicehistory")
    y_2<ServiceInvoiceRecordResBean> getInvoiceHistory(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/GetCompanyEngineer")
    y_2<AssignEngineerResBean> getCompanyEngineer(@Body k0_2 body);

    /**
     * The reply lands directly in AliPayInfoBean, with no envelope type.
     */
    @POST("/api/BpoJobPay/GetAliPayPara")
    y_2<AliPayInfoBean> getAliPayPara(@Body k0_2 body);

    @POST("/api/ForumUserCenter/GetMyPostList")
    y_2<BaseBean<CommunityArticleRespBean>> getMyPostList(@Body k0_2 body);

    /**
     * Same path as getJobDetailIndex, which wraps PublicJobDetailBean in BaseBean; here the reply
     * is read into LiveWorkDetailBean.
     */
    @POST("/api/BpoJob/GetJobDetailIndex")
    y_2<LiveWorkDetailBean> getLiveWorkDetail(@Body k0_2 body);

    @POST("/api/ForumUserCenter/GetUserForumOperationList")
    y_2<BaseBean<UserForumOperationRespBean>> getUserForumOperationList(@Body k0_2 body);

    @POST("/api/Account/AccountMasterAuth/GetAccConsultConfig")
    y_2<BaseBean<DefaultOpenPayConsultBean>> getAccConsultConfig(@Body k0_2 body);

    @POST("/Api/Finance/SetDefaultCollectionAccount")
    y_2<CommonRespBean> setDefaultCollectionAccount(@Body k0_2 body);

    @POST("/api/ForumPost/GetPostList")
    y_2<BaseBean<PostCategoryRespBean>> getPostList(@Body k0_2 body);

    @POST("/JobWorkflow/PickJobCenter/GetJobCount")
    y_2<BaseBean<JobCountBean>> getJobCount(@Body k0_2 body);

    @POST("/api/ForumUserCenter/GetMyCollectPostList")
    y_2<BaseBean<CommunityArticleRespBean>> getMyCollectPostList(@Body k0_2 body);

    @POST("/api/ForumPost/ForumComplain")
    y_2<BaseBean<Object>> forumComplain(@Body k0_2 body);

    @POST("/api/BpoContract/GetUserContractList")
    y_2<ContractListRespBean> getUserContractList(@Body k0_2 body);

    @POST("/api/Finance/ConfirmRechargeBank")
    y_2<CommonRespBean> confirmRechargeBank(@Body k0_2 body);

    @POST("/api/Job/Job/GetVoiceToken")
    y_2<BaseBean<AliVoice>> getVoiceToken(@Body k0_2 body);

    /**
     * Caller-supplied url with a BaseBean<String> reply; fetchForString has the identical
     * signature.
     */
    @POST
    y_2<BaseBean<String>> postForString(@Url String url, @Body k0_2 body);

    /**
     * This is a fixed path, but its reply is parsed with the BaseJavaBean wrapper that the other
     * fixed paths do not use.
     */
    @POST("/api/Account/AccountBpoAuth/IdCardAuth")
    y_2<BaseJavaBean<Object>> idCardAuth(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/GetOperationReason")
    y_2<OperationReasonRespBean> getOperationReason(@Body k0_2 body);

    /**
     * The reply is read into BaseBean<EngineerInfoBean>, the same data type getEngineerView
     * returns.
     */
    @POST("/api/Account/AccountMember/AddMemberRightsRecord")
    y_2<BaseBean<EngineerInfoBean>> addMemberRightsRecord(@Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> startJavaRequest(@Url String url, @Body k0_2 body);

    @POST("/api/Log/AddErrorLog")
    y_2<CommonRespBean> addErrorLog(@Body k0_2 body);

    @POST("/api/TrainCourse/UpdateExamChangCiById")
    y_2<CommonRespBean> updateExamChangCiById(@Body k0_2 body);

    @POST("/api/BpoCompanyService/GetServiceSiteInfo")
    y_2<MapServiceStationResBean> getMapServiceSiteInfo(@Body k0_2 body);

    /**
     * The pay order reply has the same bean as createAuthPayOrder.
     */
    @POST("/api/BpoJob/CreateViewJobHandsetPayOrder")
    y_2<BaseBean<ExamAuthInterViewPayBean>> createViewJobHandsetPayOrder(@Body k0_2 body);

    /**
     * The status lookup returns CommonRespBean, not a payment-specific bean.
     */
    @POST("/api/BpoPay/GetAliPayStatusByOutTradeNo")
    y_2<CommonRespBean> getAliPayStatusByOutTradeNo(@Body k0_2 body);

    @POST("/api/Finance/InvoiceSendMail")
    y_2<CommonRespBean> invoiceSendMail(@Body k0_2 body);

    @POST("/api/Account/Account/IsExistHandSet")
    y_2<PhoneNumberCanRegisterRespBean> isExistHandSet(@Body k0_2 body);

    /**
     * Same path as getInvoiceableOrderView, parsed into a different bean; keep the two paths
     * together if either is changed.
     */
    @POST("/api/Finance/InvoiceableOrderView")
    y_2<InvoiceManageCanInvoiceWorkRespBean> getInvoiceableWorkList(@Body k0_2 body);

    @POST("/api/Finance/SenderConfirmInvoiceCommit")
    y_2<CommonRespBean> senderConfirmInvoiceCommit(@Body k0_2 body);

    /**
     * Reads its reply into ConfirmTrainCourseOrderRespBean, the same type confirmTrainCourseOrder
     * uses.
     */
    @POST("/api/TrainCourse/AddPayLog")
    y_2<ConfirmTrainCourseOrderRespBean> addTrainCoursePayLog(@Body k0_2 body);

    /**
     * The same generic shape as postJavaRequest and its siblings.
     */
    @POST
    y_2<BaseJavaBean<Object>> doJavaRequest(@Url String url, @Body k0_2 body);

    /**
     * Like the other slash-less paths, this one is resolved relative to the base URL's path rather
     * than from the host root. Keep the form exactly as written when editing it.
     */
    @POST("api/Account/AccountEngineer/SubmitEngineerEdit")
    y_2<BaseBean<AuthEngineerBean>> submitEngineerEdit(@Body k0_2 body);

    @POST("/api/ForumUserCenter/GetThumbUpMessage")
    y_2<BaseBean<CommonPostMsgRespBean>> getThumbUpMessage(@Body k0_2 body);

    @POST("/Api/Finance/GetMyCollectionAccount")
    y_2<MyCompanyCardResBean> getMyCollectionAccount(@Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> processJavaRequest(@Url String url, @Body k0_2 body);

    @POST("/api/ForumPostComment/GetPostCommentList")
    y_2<BaseBean<PostCommentListBean>> getPostCommentList(@Body k0_2 body);

    @POST("/api/ForumPost/GetPostDetail")
    y_2<BaseBean<PostDetailBean>> getPostDetail(@Body k0_2 body);

    @POST("/api/JobApplyOrder/IsRedirectBpoApplyOrder")
    y_2<BaseBean<SpChatRowCanClickBean>> isRedirectBpoApplyOrder(@Body k0_2 body);

    @POST("/api/Finance/WithdrawApply")
    y_2<CommonRespBean> withdrawApply(@Body k0_2 body);

    /**
     * A list of InviteAwardBean comes back in BaseJavaBean; the url is supplied per call.
     */
    @POST
    y_2<BaseJavaBean<List<InviteAwardBean>>> postInviteAwardList(@Url String url, @Body k0_2 body);

    @POST("/api/TrainCourse/GetOrderConfirmInfo")
    y_2<TrainCourseDefaultOrderInfoRespData> getTrainCourseOrderConfirmInfo(@Body k0_2 body);

    @POST("/api/Code/ProductDomains")
    y_2<FieldRespBean> getProductDomains(@Body k0_2 body);

    /**
     * parentID goes first in the query string. Retrofit omits any key whose argument is null.
     */
    @GET("/api/BpoJob/GetIndustry")
    y_2<IndustryBean> getIndustry(@Query("parentID") String parentId, @Query("appkey") String appkey,
                                  @Query("sign") String sign);

    /**
     * Same shape as postForString: the url comes in per call and the data is read as a String
     * inside BaseBean.
     */
    @POST
    y_2<BaseBean<String>> fetchForString(@Url String url, @Body k0_2 body);

    /**
     * Reads the reply into CommonRespBean1, a separate type from CommonRespBean.
     */
    @POST("/api/Finance/GetReInvoiceInfo")
    y_2<CommonRespBean1> getReInvoiceInfo(@Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> handleJavaRequest(@Url String url, @Body k0_2 body);

    /**
     * Uses CreateWorkPayOrderRespBean, as createPayOrder does.
     */
    @POST("/api/Account/AccountServiceSite/CreateServiceSitePayOrder")
    y_2<CreateWorkPayOrderRespBean> createServiceSitePayOrder(@Body k0_2 body);

    /**
     * Reads the reply into SendJobConfigV2Bean, a separate type from SendJobConfigBean.
     */
    @POST("/api/JobWorkflow/AddJob/GetJobDisposeSet")
    y_2<BaseBean<SendJobConfigV2Bean>> getJobDisposeSet(@Body k0_2 body);

    @POST("/JobWorkflow/PickJob/GetConfirmJobTaskInfo")
    y_2<ConfirmJobTaskInfoRespBean> getConfirmJobTaskInfo(@Body k0_2 body);

    @POST("/api/JobException/GetAddAmount")
    y_2<WorkTaskChangeCostBean> getAddAmount(@Body k0_2 body);

    @POST("/api/Trace/AddAccountTraceLog")
    y_2<CommonRespBean> addAccountTraceLog(@Body k0_2 body);

    @POST("/api/BpoServiceUser/MakeSureCompanyNature")
    y_2<CommonRespBean> makeSureCompanyNature(@Body k0_2 body);

    @POST("/api/Account/AccountMember/GetMemberCenterInfo")
    y_2<BaseBean<SpVipCenterInfoBean>> getMemberCenterInfo(@Body k0_2 body);

    /**
     * The data is declared as ArrayList rather than List, so callers get that concrete type.
     */
    @POST("/api/Account/AccountMasterAuth/GetConsultAmountList")
    y_2<BaseBean<ArrayList<OpenPayConsultPriceBean>>> getConsultAmountList(@Body k0_2 body);

    /**
     * The reply data is left as Object inside BaseJavaBean.
     */
    @POST
    y_2<BaseJavaBean<Object>> emitJavaRequest(@Url String url, @Body k0_2 body);

    /**
     * Although it sits under /ka/AddJob, the reply is parsed into AliPaySuccessResBean, so that
     * bean must match this endpoint's reply.
     */
    @POST("/ka/AddJob/GetJobDetail")
    y_2<AliPaySuccessResBean> getKaJobDetail(@Body k0_2 body);

    @POST("/api/TrainCourse/ConfirmOrderByCourse")
    y_2<BaseBean<BuyCourseBean>> confirmOrderByCourse(@Body k0_2 body);

    @POST("/api/Account/AccountAuth/AppQQLogin")
    y_2<BaseBean<WxOrQqLoginBean>> appQQLogin(@Body k0_2 body);

    @POST("/api/Code/ServiceStages")
    y_2<CommonServiceTypeResBean> getServiceStages(@Body k0_2 body);

    @POST
    y_2<BaseJavaBean<Object>> transmitJavaRequest(@Url String url, @Body k0_2 body);

    @POST("/api/Account/Account/AddSwitchIdentityLog")
    y_2<CommonRespBean> addSwitchIdentityLog(@Body k0_2 body);

    @POST("/api/JobWorkflow/AddJob/RefreshJob")
    y_2<BaseBean<Object>> refreshJob(@Body k0_2 body);

    /**
     * The reply data is untyped and only the BaseBean envelope is checked.
     */
    @POST("/api/Account/AccountAuth/LogoutAccount")
    y_2<BaseBean<Object>> logoutAccount(@Body k0_2 body);

    /**
     * The save reply is read into CompanyBaseInfoSaveResBean, not the CompanyBaseInfoResBean used
     * by getCompanyInfo.
     */
    @POST("/api/AppCompany/EditCompanyInfo")
    y_2<CompanyBaseInfoSaveResBean> editCompanyInfo(@Body k0_2 body);

}
