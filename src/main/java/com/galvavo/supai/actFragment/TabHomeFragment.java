/*
 * Builds the home tab: onActivityCreated binds the lists, then requests home data, banner ads and
 * a scrolling marquee, and each response fills an adapter or shows or hides a section. A
 * successful home-data response also reloads role permissions, which decide the shortcut icons. It
 * then shows at most one of two things: a rejected-report prompt or an exam-status dialog. Section
 * groups switch on login state and the stored "user_current_role" value. Clicks go through
 * onViewClick, some gated by login, role permissions or a server check, and EventBus events reload
 * data or resume a release-work request held across login.
 */
package com.galvavo.supai.actFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActBigCustomerApplySubmitWarn;
import com.galvavo.supai.activity.ActBigCustomerSpecialArea;
import com.galvavo.supai.activity.ActBrandCompany;
import com.galvavo.supai.activity.ActEngineer;
import com.galvavo.supai.activity.ActExamAuth;
import com.galvavo.supai.activity.ActFaultQuery;
import com.galvavo.supai.activity.ActJsBridgeWebView;
import com.galvavo.supai.activity.ActKtTrain;
import com.galvavo.supai.activity.ActLiveWorkDetail;
import com.galvavo.supai.activity.ActMoreTrainCourse;
import com.galvavo.supai.activity.ActNewLogin;
import com.galvavo.supai.activity.ActReleaseWorkOne;
import com.galvavo.supai.activity.ActResourceMap;
import com.galvavo.supai.activity.ActServiceStation;
import com.galvavo.supai.activity.ActSpInformation;
import com.galvavo.supai.activity.ActSparePart;
import com.galvavo.supai.activity.ActTrainCourseDetail;
import com.galvavo.supai.activity.ActWaitWorkFreeList;
import com.galvavo.supai.activity.ActWaitWorkSuccessList;
import com.galvavo.supai.activity.ActWorkDetailServiceReceiveParty;
import com.galvavo.supai.adapter.HomeInformationAdapter;
import com.galvavo.supai.adapter.HomeLiveAdapter;
import com.galvavo.supai.adapter.HomeSuccessCaseAdapter;
import com.galvavo.supai.adapter.MoreTrainCourseAdapter;
import com.galvavo.supai.base.BaseFragment;
import com.galvavo.supai.base.HomeInformationBean;
import com.galvavo.supai.baselib.widget.banner.RecyclerBanner;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.common.JavaApi;
import com.galvavo.supai.common.RolePermissionUtil;
import com.galvavo.supai.common.SystemPermissionUtil;
import com.galvavo.supai.retrofit.RetryWithDelay;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.LifecycleEvent;
import com.galvavo.supai.model.BaseBean;
import com.galvavo.supai.model.BaseJavaBean;
import com.galvavo.supai.model.BigCustomerApplyRecordBean;
import com.galvavo.supai.model.HomeLiveBean;
import com.galvavo.supai.model.HomeSuccessCaseBean;
import com.galvavo.supai.model.MarqueeDataBean;
import com.galvavo.supai.model.MyEvent;
import com.galvavo.supai.model.QuestionnairePageShowRespBean;
import com.galvavo.supai.model.ShufflingFigure;
import com.galvavo.supai.model.TabHomeBean;
import com.galvavo.supai.model.UserTypeResults;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.utils.GsonUtils;
import com.galvavo.supai.utils.AnalyticsUtils;
import com.galvavo.supai.utils.DeviceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.UserInfoUtils;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.DateUtils2;
import com.galvavo.supai.view.AutoPollRecyclerView;
import com.galvavo.supai.view.dialog.CommonDialog;
import com.galvavo.supai.view.dialog.DialogUtil;
import com.galvavo.supai.view.dialog.HomeWorkPoolGuideDialog;
import com.galvavo.supai.view.dialog.MineAddressManageDialog;
import com.galvavo.supai.view.dialog.ReleaseWorkDialog;
import com.galvavo.supai.view.marquee.MarqueeRecyclerViews;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ypy.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Marked deprecated, but it still registers for events, issues requests and owns its views as a
 * full fragment.
 */
@Deprecated
public class TabHomeFragment extends BaseFragment {

    private boolean needPayPasswordCheck;
    private Unbinder unbinder;
    /**
     * Both stay 0.0 until a type-52 event copies them from Constants; loadHomeData always sends
     * them as "lat" and "lng".
     */
    private double longitude, latitude;
    /**
     * Static, so it is computed once when the class loads, from the screen width at that moment,
     * in a 300:750 ratio; for example a width of 1080 gives 1080 * 300 / 750 = 432 with integer
     * division.
     */
    private static int bannerHeight = PboApplication.SCREEN_WIDTH * 300 / 750;

    /**
     * Ad records from the last banner response, in the same order as the image URLs handed to the
     * banner, so a banner click position indexes straight into this list; null before the first
     * response.
     */
    private List<ShufflingFigure.ShufflingFigureDetails.AdverListBean> adverList;
    private HomeSuccessCaseAdapter successCaseAdapter;
    private MoreTrainCourseAdapter trainCourseAdapter;
    /**
     * Recommended-job list from the last home-data response; initLiveList reads it only when it is
     * not empty.
     */
    private List<HomeLiveBean> inviteJobList;
    /**
     * Replaced by a new adapter each time initLiveList runs.
     */
    private HomeLiveAdapter liveAdapter;
    private HomeInformationAdapter informationAdapter;

    /**
     * ButterKnife fills the bound fields in onCreateView, and they are usable only until
     * unbinder.unbind in onDestroyView.
     */
    @BindView(R.id.banner)
    RecyclerBanner banner;

    @BindView(R.id.rv_success_case)
    RecyclerView rvSuccessCase;
    @BindView(R.id.rv_live)
    AutoPollRecyclerView rvLive;
    @BindView(R.id.rv_information)
    RecyclerView rvInformation;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;
    @BindView(R.id.tv_current_city_resource)
    TextView tvCurrentCityResource;
    @BindView(R.id.rv_marquee)
    MarqueeRecyclerViews rvMarquee;
    @BindView(R.id.rv_specially_course)
    RecyclerView rvSpeciallyCourse;
    @BindView(R.id.ll_spare_part)
    LinearLayout llSparePart;

    @BindView(R.id.srl)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_current_role)
    TextView tvCurrentRole;
    @BindView(R.id.tv_change_role)
    TextView tvChangeRole;
    @BindView(R.id.cl_title_bar)
    ConstraintLayout clTitleBar;
    @BindView(R.id.sv)
    NestedScrollView scrollView;

    @BindView(R.id.iv_big_customer)
    ImageView ivBigCustomer;//大客户
    @BindView(R.id.iv_brand)
    ImageView ivBrand;//品牌公司
    @BindView(R.id.iv_service_station)
    ImageView ivServiceStation;//服务站
    @BindView(R.id.iv_engineer)
    ImageView ivEngineer;//工程师

    @BindView(R.id.ll_fault_code)
    LinearLayout llFaultCode;
    @BindView(R.id.ll_receive)
    ImageView llReceive;
    @BindView(R.id.ll_live)
    ImageView llLive;
    @BindView(R.id.ll_train)
    LinearLayout llTrain;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;

    /**
     * These four groups are switched on and off together by updateGroupVisibility.
     */
    @BindView(R.id.gp_success_case)
    Group gpSuccessCase;
    @BindView(R.id.gp_map_resource)
    Group gpMapResource;
    @BindView(R.id.gp_specially_course)
    Group gpSpeciallyCourse;
    @BindView(R.id.gp_live)
    Group gpLive;
    /**
     * Each dialog below is created on first use and cached, so showAuthExamDialog reuses one
     * instance instead of stacking copies.
     */
    private CommonDialog examDialog;
    private CommonDialog authPermissionDialog;
    private MineAddressManageDialog restrictedDialog;
    private MineAddressManageDialog abnormalDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_home, container, false);
        // Binding must come first, because applyStatusBarPadding reads the bound clTitleBar.
        unbinder = ButterKnife.bind(this, view);
        applyStatusBarPadding();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView; events reach onEvent only while the view
        // exists.
        EventBus.getDefault().register(this);

        // One-shot listener: it removes itself on the first layout pass and then does its single
        // write.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //在这个时机，View的大小已经确定
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Writes the fixed OLD_VERSION value only while the "isfirstLaunch" flag reads
                // false.
                if (!SpUtils.getBoolean("isfirstLaunch")) {
                    SpUtils.putInt("OLD_VERSION", 2021042801);
                }
            }
        });

        // The home-data callback writes into successCaseAdapter and trainCourseAdapter, so these
        // init calls must run before loadHomeData is issued.
        initSuccessCaseList();
        initTrainCourseList();
        initBannerClick();
        // Pull-to-refresh gestures on this layout come back through the onRefresh override below.
        super.initRefreshLayout(refreshLayout, true, false);
        loadHomeData();
        loadBanner();


        //广告条目（资讯）列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvInformation.setLayoutManager(manager);
        rvInformation.setItemAnimator(new DefaultItemAnimator());
        informationAdapter = new HomeInformationAdapter(rvInformation);
        rvInformation.setAdapter(informationAdapter);
        informationAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            // The adapter data is read by click position and cast to HomeInformationBean.
            HomeInformationBean bean = (HomeInformationBean) informationAdapter.getData().get(position);
            if (bean != null) {
                //设置已阅读资讯
                markNewsRead(bean.getNewsId());

                Intent intent = new Intent(getActivity(), ActJsBridgeWebView.class);
                intent.putExtra("url", bean.getNewsUrl());
                // Type 2 is the value this screen passes for news pages; banners pass 1 and the
                // questionnaire passes 6.
                intent.putExtra("type", 2);
                intent.putExtra("title", bean.getTitle());
                startActivity(intent);
            }
        });


        loadMarquee();

        // Fixed texts; no response in this class overwrites them.
        tvCurrentCityResource.setText("工程师:130  /  服务站:28");
        tvCurrentRole.setText("当前身份：个人客户");
    }

    /**
     * Signs an empty parameter map and asks for the marquee items. The marquee shows only on a
     * successful response with a non-empty info list; an empty list, a failed result or an error
     * hides it.
     */
    private void loadMarquee() {
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        String params = okUtills.getSignParamer(param);
        RxSchedulers.wrap(retrofitUtils.getApi().getIndexScrollInfo(retrofitUtils.buildJsonBody(params)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(new Consumer<BaseBean<MarqueeDataBean>>() {
                    @Override
                    public void accept(BaseBean<MarqueeDataBean> bean) {
                        if (bean.isSuccess() && bean.getData() != null && !CollectionUtil.isCollectionEmpty(bean.getData().getInfoList())) {
                            rvMarquee.setVisibility(View.VISIBLE);
                            rvMarquee.setData(bean.getData().getInfoList(), (position, item) -> {

                            });
                            // The animation starts only after setData; onResume restarts it and
                            // onStop stops it.
                            rvMarquee.startAnimation();
                        } else {
                            rvMarquee.setVisibility(View.GONE);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        rvMarquee.setVisibility(View.GONE);
                        e.printStackTrace();
                        // Network errors are printed and reported to analytics, with no message to
                        // the user.
                        AnalyticsUtils.handle(getActivity(), e);
                    }
                });
    }

    /**
     * Shows the work-pool guide once, only to a logged-in user whose stored role is 20 and only
     * while the fragment is visible. Dismissing it stores the flag, so later calls skip it.
     */
    private void showWorkPoolGuide() {
        if (isLogin() && SpUtils.getInt("user_current_role") == 20 && !SpUtils.getBoolean("is_first_launch_home_work_pool") && isVisible()) {
            new HomeWorkPoolGuideDialog()
                    .setMyDismissListener(() -> {
                        SpUtils.putBoolean("is_first_launch_home_work_pool", true);
                        // Returning null satisfies the return type of the dismiss callback.
                        return null;
                    })
                    .show(getChildFragmentManager());
        }
    }

    /**
     * Does nothing when logged out. The request carries companyId for user type 2 and userId
     * otherwise, plus a "userInfo" value made of the account id and a suffix. For example, account
     * 57 of type 2 gives "57_2", and any other type gives "57_1".
     */
    private void loadRolePermission() {
        if (UserInfoUtils.isLogin()) {
            String token = UserInfoUtils.transcoding(UserInfoUtils.getAccessToken());
            HashMap<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("accessToken", DeviceUtils.getDeviceToken(PboApplication.context));
            if (UserInfoUtils.getUserType() == 2) {
                p.put("companyId", UserInfoUtils.getUserId());
                p.put("userInfo", UserInfoUtils.getAccountId() + "_2");
            } else {
                p.put("userId", UserInfoUtils.getUserId());
                p.put("userInfo", UserInfoUtils.getAccountId() + "_1");
            }
            p.put("deviceToken", DeviceUtils.getDeviceToken(PboApplication.context));
            p.put("gkAppLoginToken", token);

            String params = OkUtills.getOkUtills().getSignParamer(p);

            // observeOn(mainThread) keeps the callback on the UI thread, because
            // updateRoleIconVisibility changes view visibility.
            RxSchedulers.wrap(retrofitUtils.getApi().getAccountType(retrofitUtils.buildJsonBody(params)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(new RxSchedulers.ErrorHandlingTransformer<>())
                    .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                    .subscribe(new Consumer<UserTypeResults>() {
                        @Override
                        public void accept(UserTypeResults results) throws Exception {
                            if (results.getResult() == 1 && results.getData() != null) {
                                // The role list is kept in two places: stored as JSON under
                                // "user_role_permission_list" and held in memory in
                                // PboApplication.ROLE_PERMISSION_LIST. checkReleasePermission
                                // reads the in-memory copy.
                                SpUtils.putString("user_role_permission_list", GsonUtils.toJson(results.getData().getRoleData()));
                                PboApplication.ROLE_PERMISSION_LIST = results.getData().getRoleData();
                                updateRoleIconVisibility();
                            } else {
                                // Any result other than 1, or missing data, shows the server
                                // message and leaves the previous permissions in place.
                                ToastUtils2.show(results.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            AnalyticsUtils.handle(getActivity(), e);
                        }
                    });
        }
    }

    //培训课程列表
    private void initTrainCourseList() {
        // Vertical list with nested scrolling off and its own vertical scrolling blocked, so it
        // grows with its items inside the page scroll view.
        trainCourseAdapter = new MoreTrainCourseAdapter(rvSpeciallyCourse);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSpeciallyCourse.setNestedScrollingEnabled(false);
        rvSpeciallyCourse.setLayoutManager(manager);
        rvSpeciallyCourse.setItemAnimator(new DefaultItemAnimator());
        rvSpeciallyCourse.setAdapter(trainCourseAdapter);
        trainCourseAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            // The empty-data guard keeps getItem(position) from running on an empty adapter.
            if (!CollectionUtil.isCollectionEmpty(trainCourseAdapter.getData())) {
                Intent intent = new Intent(getActivity(), ActTrainCourseDetail.class);
                intent.putExtra("id", trainCourseAdapter.getItem(position).getTrainId());//培训课程id
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && !pendingRefresh) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingRefresh is set by a type-11 event; it is cleared here only when the user is
        // logged in.
        if (isLogin() && pendingRefresh) {
            pendingRefresh = false;
        }
        rvMarquee.startAnimation();

        // Page-start tracking uses the same string key as the page-end call in onPause, so the two
        // form a pair.
        AnalyticsUtils.onPageStart(ResourceUtils.getString(R.string.text_umeng_home_home));
    }

    @Override
    public void onPause() {
        super.onPause();

        AnalyticsUtils.onPageEnd(ResourceUtils.getString(R.string.text_umeng_home_home));
    }

    /**
     * Marks one news item as read. The request is signed with getSignForJavaApi, unlike the other
     * requests here, and posted to a JavaApi endpoint. Both callbacks are empty, so success and
     * failure leave no trace.
     */
    private void markNewsRead(int id) {
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("newsid", id);
        String params = OkUtills.getOkUtills().getSignForJavaApi(p);
        RxSchedulers.wrap(retrofitUtils.getApi().postJavaRequest(JavaApi.NEWS_INFORMATION_DETAIL_ADD_READ, retrofitUtils.buildJsonBody(params)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(new Consumer<BaseJavaBean>() {
                    @Override
                    public void accept(BaseJavaBean baseJavaBean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
    }

    /**
     * One handler for every clickable id in the annotation; ids without a case fall through to
     * default and do nothing.
     */
    @OnClick({R.id.iv_big_customer, R.id.iv_recommend, R.id.iv_brand, R.id.ll_spare_part, R.id.tv_case_more, R.id.tv_map_resource_more, R.id.tv_live_more, R.id.tv_specially_course_more, R.id.ll_live, R.id.ll_train, R.id.ll_receive, R.id.ll_fault_code, R.id.tv_information_more, R.id.iv_information_top, R.id.iv_service_station, R.id.iv_engineer, R.id.ll_service_map, R.id.iv_map_resource, R.id.tv_change_role, R.id.tv_current_city})
    public void onViewClick(View v) {
        UserInfoUtils.getUserType();
        switch (v.getId()) {
            case R.id.ll_service_map:
            case R.id.iv_map_resource:
            case R.id.tv_map_resource_more:
                // Fine-location permission is requested with a rationale string, and the lambda
                // runs once it is granted.
                SystemPermissionUtil.INSTANCE.requestPermission(
                        this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        ResourceUtils.getString(R.string.text_location),
                        () -> {
                            // From Android 9 (API 28) the map also needs the system location
                            // service switched on; otherwise a dialog is shown instead of the map.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                if (SystemPermissionUtil.INSTANCE.isLocServiceEnable()) {
                                    launchActivity(ActResourceMap.class);
                                } else {
                                    DialogUtil.showAndroidPieLocation(getChildFragmentManager());
                                }
                            } else {
                                launchActivity(ActResourceMap.class);
                            }
                            // Returning null satisfies the callback's return type.
                            return null;
                        },
                        null
                );
                break;

            case R.id.tv_case_more:
                Bundle bun = new Bundle();
                // "from" = "more" tells the success-case list it was opened from this section's
                // "more" link.
                bun.putString("from", "more");
                launchActivity(ActWaitWorkSuccessList.class, bun);
                break;

            case R.id.ll_fault_code:
                AnalyticsUtils.onClickEvent(getActivity(), 10006);
                toActivity(ActFaultQuery.class);
                break;

            case R.id.ll_live:
                AnalyticsUtils.onClickEvent(getActivity(), 10002);

                // Logged-out users are sent to login instead of the release-work check.
                if (UserInfoUtils.isLogin()) {
                    checkReleasePermission();
                } else {
                    launchLogin();
                }
                break;

            case R.id.tv_live_more:
            case R.id.iv_recommend:
                AnalyticsUtils.onClickEvent(getActivity(), 10008);
                toActivity(ActWaitWorkFreeList.class);
                break;

            case R.id.ll_receive:
                AnalyticsUtils.onClickEvent(getActivity(), 10003);
                toActivity(ActWaitWorkFreeList.class);
                break;

            case R.id.ll_train:
                AnalyticsUtils.onClickEvent(getActivity(), 10005);
                // A logged-in user goes through the server check in checkQuestionnaire. A
                // logged-out user gets only the local rule: the questionnaire opens unless
                // "CLOSE_QUESTIONNAIRE_PAGE" holds today's date. If it does, the train page opens
                // directly.
                if (UserInfoUtils.isLogin()) {
                    checkQuestionnaire();
                } else {
                    if (!DateUtils2.isToday(SpUtils.getString("CLOSE_QUESTIONNAIRE_PAGE"))) {
                        openQuestionnaire();

                    } else {
                        launchActivity(ActKtTrain.class);
                    }
                }

                break;

            case R.id.ll_spare_part:
                AnalyticsUtils.onClickEvent(getActivity(), 10004);
                launchActivity(ActSparePart.class);
                break;

            case R.id.iv_information_top:
            case R.id.tv_information_more:
                toActivity(ActSpInformation.class);
                break;

            case R.id.iv_big_customer:
                AnalyticsUtils.onClickEvent(getActivity(), 10009);

                // Routing table for ActBigCustomerSpecialArea: logged out gives type 5; user type
                // 1 gives type 4; other user types with the B2B send-work permission give type 1.
                // Everyone else waits for the server result in checkBigCustomerApply.
                if (UserInfoUtils.isLogin()) {
                    if (UserInfoUtils.getUserType() != 1) {
                        if (RolePermissionUtil.INSTANCE.getRoleHaveB2BSendWork()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            launchActivity(ActBigCustomerSpecialArea.class, bundle);
                        } else {
                            checkBigCustomerApply();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 4);
                        launchActivity(ActBigCustomerSpecialArea.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 5);
                    launchActivity(ActBigCustomerSpecialArea.class, bundle);
                }
                break;

            case R.id.iv_service_station:
                launchActivity(ActServiceStation.class);
                break;
            case R.id.iv_brand:
                AnalyticsUtils.onClickEvent(getActivity(), 10010);
                launchActivity(ActBrandCompany.class);
                break;
            case R.id.iv_engineer:
                launchActivity(ActEngineer.class);
                break;

            case R.id.tv_specially_course_more:
                launchActivity(ActMoreTrainCourse.class);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the questionnaire page in the bridge web view with type 6 and a localized title.
     */
    private void openQuestionnaire() {
        Intent intent = new Intent(getActivity(), ActJsBridgeWebView.class);
        intent.putExtra("url", Constants.TRAIN_COURSE_QUESTIONNAIRE_URL);//被跳转url
        intent.putExtra("type", 6);
        intent.putExtra("title", ResourceUtils.getString(R.string.text_title_questionnaire));//web title
        startActivity(intent);
    }

    /**
     * Asks the server whether to show the questionnaire for this user code. The questionnaire
     * opens only when result is 1, data is present, isShowSurvey is true and the stored close date
     * is not today. Every other outcome, errors included, opens ActKtTrain, so a failed check
     * never blocks the train page.
     */
    private void checkQuestionnaire() {
        HashMap<String, Object> parameter = new LinkedHashMap<>();
        parameter.put("UserCode", UserInfoUtils.getUserCode());
        String params = OkUtills.getOkUtills().getSignParamer(parameter);
        RxSchedulers.wrap(retrofitUtils.getApi().getQuestionnaireSurvey(retrofitUtils.buildJsonBody(params)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(new Consumer<QuestionnairePageShowRespBean>() {
                    @Override
                    public void accept(QuestionnairePageShowRespBean responseBean) throws Exception {
                        if (responseBean.getResult() == 1 && responseBean.getData() != null) {
                            if (responseBean.getData().isIsShowSurvey()) {
                                if (!DateUtils2.isToday(SpUtils.getString("CLOSE_QUESTIONNAIRE_PAGE"))) {
                                    openQuestionnaire();
                                } else {
                                    launchActivity(ActKtTrain.class);
                                }
                            } else {
                                launchActivity(ActKtTrain.class);
                            }
                        } else {
                            launchActivity(ActKtTrain.class);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        launchActivity(ActKtTrain.class);
                        AnalyticsUtils.handle(getActivity(), e);
                    }
                });
    }

    /**
     * Uses the in-memory role list when loadRolePermission has already filled it, which avoids a
     * request. Otherwise it fetches the roles for this call only, without caching them.
     */
    private void checkReleasePermission() {
        if (PboApplication.ROLE_PERMISSION_LIST != null) {
            showReleaseWorkEntry(PboApplication.ROLE_PERMISSION_LIST);
        } else {
            String token = UserInfoUtils.transcoding(UserInfoUtils.getAccessToken());
            HashMap<String, Object> p = new LinkedHashMap<>();
            p.put("accessToken", DeviceUtils.getDeviceToken(PboApplication.context));
            p.put("companyId", UserInfoUtils.getAccountId());
            p.put("userID", UserInfoUtils.getUserId());
            p.put("deviceToken", DeviceUtils.getDeviceToken(PboApplication.context));
            p.put("gkAppLoginToken", token);
            p.put("userId", UserInfoUtils.getUserId());
            p.put("userInfo", UserInfoUtils.getUserInfo());
            String params = OkUtills.getOkUtills().getSignParamer(p);

            RxSchedulers.wrap(retrofitUtils.getApi().getAccountType(retrofitUtils.buildJsonBody(params)))
                    .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                    .subscribe(new Consumer<UserTypeResults>() {
                        @Override
                        public void accept(UserTypeResults results) throws Exception {
                            // With null data nothing happens: no dialog and no navigation.
                            if (results.getData() != null) {
                                List<UserTypeResults.DataBean.RoleDataBean> list = results.getData().getRoleData();
                                showReleaseWorkEntry(list);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // A request error shows the same no-permission dialog as an empty
                            // permission set.
                            MineAddressManageDialog.newInstance().setCancelVisible(false).setConfirmVisible(false).setMessage("您没有发单权限").show(getChildFragmentManager());
                        }
                    });
        }
    }

    /**
     * Collects the codes of open roles among 1001, 1003 and 1005, in list order, and decides from
     * how many are found. If several are found, the user picks one in a dialog. If exactly one is
     * found, ActReleaseWorkOne starts with it. If none is found, a no-permission dialog appears.
     * For example, open 1003 and 1005 give a choice of [1003, 1005], while only 1001 open starts
     * the activity with type 1001.
     */
    private void showReleaseWorkEntry(List<UserTypeResults.DataBean.RoleDataBean> list) {
        List<Integer> listData = new ArrayList<>();
        boolean flag = false;
        for (UserTypeResults.DataBean.RoleDataBean dataBean : list) {
            if (dataBean.isOpen() && (dataBean.getJurisdictionsCode() == 1003 || dataBean.getJurisdictionsCode() == 1001 || dataBean.getJurisdictionsCode() == 1005)) {
                if (dataBean.getJurisdictionsCode() == 1005 || dataBean.getJurisdictionsCode() == 1001 || dataBean.getJurisdictionsCode() == 1003) {
                    flag = true;
                    listData.add(dataBean.getJurisdictionsCode());
                }
            }
        }

        // flag is true exactly when listData has at least one code, so listData.get(0) below
        // cannot run on an empty list.
        if (flag) {
            // One Intent is shared by both dialog buttons; putExtra overwrites "type" with
            // whichever code was chosen.
            Intent intent = new Intent(getActivity(), ActReleaseWorkOne.class);
            //有多个发单权限时，弹窗选择
            if (listData.size() > 1) {
                ReleaseWorkDialog.newInstance().setData(listData)
                        .setLeftClickListener(type -> {
                            intent.putExtra("type", type);
                            startActivity(intent);
                        })
                        .setRightClickListener(type -> {
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }).show(getChildFragmentManager());
            } else {
                intent.putExtra("type", listData.get(0));
                startActivity(intent);
            }
        } else {
            MineAddressManageDialog.newInstance().setCancelVisible(false).setConfirmVisible(false).setMessage("您没有发单权限").show(getChildFragmentManager());
        }
    }


    @SuppressLint("CheckResult")
    private void loadHomeData() {
        HashMap<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("lat", latitude);
        p.put("lng", longitude);
        if (UserInfoUtils.getUserType() == 2) {
            p.put("loginCompanyId", UserInfoUtils.getUserId());
        } else if (UserInfoUtils.getUserType() == 1) {
            p.put("loginUserId", UserInfoUtils.getUserId());
        }
        String params = okUtills.getSignParamer(p);
        RxSchedulers.wrap(retrofitUtils.getApi().getAppHomeData(retrofitUtils.buildJsonBody(params)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(new Consumer<TabHomeBean>() {
                    @Override
                    public void accept(TabHomeBean entity) {
                        // Called before the result check, so the refresh spinner stops on failed
                        // results too.
                        refreshLayout.finishRefresh();
                        if (entity != null && entity.getResult() == 1) {
                            // Role permissions are reloaded on every successful home load, and
                            // their callback redraws the shortcut icons.
                            loadRolePermission();
                            TabHomeBean.Data data = entity.getData();
                            TabHomeBean.RefuseJobReportInfoBean refuseJobReportInfo = data.getRefuseJobReportInfo();
                            // Exactly one prompt path runs per load: a rejected report shows its
                            // dialog and skips the exam check. A missing report info, or one with
                            // no rejection, goes to showAuthExamDialog.
                            if (refuseJobReportInfo != null) {
                                if (refuseJobReportInfo.isHasRefuseJobReport()) {
                                    MineAddressManageDialog.newInstance()
                                            .setMessage("您的服务报告因" + refuseJobReportInfo.getRefuseRemark() + "被驳回，需要重新填写")
                                            .setConfirmText("确定")
                                            .setCancelVisible(false)
                                            .setConfirmClickListener(view -> {
                                                Intent intent = new Intent(getActivity(), ActWorkDetailServiceReceiveParty.class);
                                                intent.putExtra("id", refuseJobReportInfo.getJobId());
                                                startActivity(intent);
                                            }).setDismissListener(dialog -> {
                                        markRefuseReportRead(refuseJobReportInfo.getReportId());
                                    }).show(getChildFragmentManager());
                                } else {
                                    showAuthExamDialog(data);
                                }
                            } else {
                                showAuthExamDialog(data);
                            }


                            inviteJobList = data.getInviteJobList();
                            // The live list is rebuilt (new layout manager and adapter) on each
                            // load that brings jobs; an empty list leaves the previous one in
                            // place.
                            if (!CollectionUtil.isCollectionEmpty(inviteJobList)) {

                                initLiveList(inviteJobList);
                            }
                            successCaseAdapter.setData(data.getSuccessCaseList());
                            trainCourseAdapter.setData(data.getSpecificTrainList());
                            // News items are replaced only when the response has some, so an empty
                            // list keeps the old items on screen.
                            if (!CollectionUtil.isCollectionEmpty(data.getBpoNewList())) {
                                informationAdapter.setData(data.getBpoNewList());
                                informationAdapter.notifyDataSetChangedWrapper();
                            }

                            //首页快捷服务
                            List<String> bpoIconList = data.getBpoIconList();
                            if (bpoIconList != null && bpoIconList.size() > 0) {
                                // Icons are assigned by position: index 0 big customer, 1 brand, 2
                                // service station, 3 engineer.
                                ImageLoader2.load(getActivity(), bpoIconList.get(0), ivBigCustomer);
                                ImageLoader2.load(getActivity(), bpoIconList.get(1), ivBrand);
                                ImageLoader2.load(getActivity(), bpoIconList.get(2), ivServiceStation);
                                ImageLoader2.load(getActivity(), bpoIconList.get(3), ivEngineer);
                            }
                            // Runs last, after all lists are filled, to apply the login and role
                            // layout.
                            updateGroupVisibility();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        refreshLayout.finishRefresh();
                        AnalyticsUtils.handle(getActivity(), e);
                    }
                });
    }

    /**
     * Tells the server the rejected report with this id has been shown, using LoginCompanyId for
     * user type 2 or LoginUserId for type 1. The success result is ignored; errors are printed and
     * reported.
     */
    private void markRefuseReportRead(int reportId) {
        {
            HashMap<String, Object> parameter = new LinkedHashMap<>();

            if (UserInfoUtils.getUserType() == 2) {
                parameter.put("LoginCompanyId", UserInfoUtils.getUserId());
            } else if (UserInfoUtils.getUserType() == 1) {
                parameter.put("LoginUserId", UserInfoUtils.getUserId());
            }
            parameter.put("ReportId", reportId);
            String params = okUtills.getSignParamer(parameter);
            RxSchedulers.wrap(retrofitUtils.getApi().setJobReportIsPromptUser(retrofitUtils.buildJsonBody(params)))
                    .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                    .subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean entity) {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            e.printStackTrace();
                            AnalyticsUtils.handle(getActivity(), e);

                        }
                    });
        }
    }

    /**
     * At most once per day: the gate compares the date stored under "is_can_show_exam_dialog" with
     * today. It applies only to logged-in users of type 1 whose stored role is 20, and only when
     * the response has exam info.
     */
    private void showAuthExamDialog(TabHomeBean.Data data) {
        TabHomeBean.AuthExamInfoBean authExamInfo = data.getAuthExamInfo();
        if (!DateUtils2.isToday(SpUtils.getString("is_can_show_exam_dialog"))
                && authExamInfo != null
                && isLogin()
                && UserInfoUtils.getUserType() == 1
                && SpUtils.getInt("user_current_role") == 20) {
            com.orhanobut.logger.Logger.d("进入弹窗代码", new Object[0]);
            // Today's date is stored before the status is checked, so a status outside 1–4 still
            // uses up the day's chance.
            SpUtils.putString("is_can_show_exam_dialog", DateUtils2.formatDate(new Date()));
            // Exam status picks the dialog: 1 is the deadline reminder, 3 is exam required, 4 is
            // restricted and 2 is abnormal. Any other value shows nothing.
            if (authExamInfo.getAuthExamStatus() == 1) {
                // A cached dialog is shown again only when it has no Dialog object or its Dialog
                // is not showing, so the same dialog is never shown twice at once.
                if (examDialog == null) {
                    examDialog = CommonDialog.newInstance("为了工单效率速派现推出认证考试模块，您需要在" + authExamInfo.getDeadlineDate() + "之前完成考试才可以继续接单")
                            .setShowTitleWarn(false)
                            .addRightButton("去考试", view -> {
                                launchActivity(ActExamAuth.class);
                            })
                            .addLeftButton("再等等", null);
                    examDialog.show(getChildFragmentManager());
                } else if (examDialog.getDialog() == null) {
                    examDialog.show(getChildFragmentManager());
                } else if (examDialog.getDialog() != null && !examDialog.getDialog().isShowing()) {
                    examDialog.show(getChildFragmentManager());
                }
            } else if (authExamInfo.getAuthExamStatus() == 3) {
                if (authPermissionDialog == null) {
                    authPermissionDialog = CommonDialog.newInstance("您需要完成认证考试才可获得接单权限")
                            .setShowTitleWarn(false)
                            .addRightButton("去考试", view -> {
                                launchActivity(ActExamAuth.class);
                            })
                            .addLeftButton("再等等", null);
                    authPermissionDialog.show(getChildFragmentManager());
                } else if (authPermissionDialog.getDialog() == null) {
                    authPermissionDialog.show(getChildFragmentManager());
                } else if (authPermissionDialog.getDialog() != null && !authPermissionDialog.getDialog().isShowing()) {
                    authPermissionDialog.show(getChildFragmentManager());
                }
            } else if (authExamInfo.getAuthExamStatus() == 4) {
                if (restrictedDialog == null) {
                    restrictedDialog = MineAddressManageDialog.newInstance()
                            .setMessage("您的权限被限制请联系客服400-0000-000")
                            .setConfirmText(ResourceUtils.getString(R.string.text_confirm))
                            .setCancelVisible(false)
                            .setConfirmClickListener(null);
                    restrictedDialog.show(getChildFragmentManager());

                } else if (restrictedDialog.getDialog() == null) {
                    restrictedDialog.show(getChildFragmentManager());
                } else if (restrictedDialog.getDialog() != null && !restrictedDialog.getDialog().isShowing()) {
                    restrictedDialog.show(getChildFragmentManager());
                }

            } else if (authExamInfo.getAuthExamStatus() == 2) {
                if (abnormalDialog == null) {
                    abnormalDialog = MineAddressManageDialog.newInstance()
                            .setMessage("您的权限异常请联系客服400-0000-000")
                            .setConfirmText(ResourceUtils.getString(R.string.text_confirm))
                            .setCancelVisible(false)
                            .setConfirmClickListener(null);
                    abnormalDialog.show(getChildFragmentManager());
                } else if (abnormalDialog.getDialog() == null) {
                    abnormalDialog.show(getChildFragmentManager());
                } else if (abnormalDialog.getDialog() != null && !abnormalDialog.getDialog().isShowing()) {
                    abnormalDialog.show(getChildFragmentManager());
                }
            }
        }
    }


    @SuppressLint("CheckResult")
    private void loadBanner() {
        LinkedHashMap<String, Object> p = new LinkedHashMap<String, Object>();
        String params = okUtills.getSignParamer(p);
        // The request is retried through RetryWithDelay(3, 1) before an error reaches the error
        // consumer, and the error-handling transformer runs after the retries.
        RxSchedulers.wrap(retrofitUtils.getApi().getListAdvertising(retrofitUtils.buildJsonBody(params)))
                .retryWhen(new RetryWithDelay(3, 1))
                .compose(new RxSchedulers.ErrorHandlingTransformer<>())
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(new Consumer<ShufflingFigure>() {
                    @Override
                    public void accept(ShufflingFigure figure) {
                        // Both the banner and home-data callbacks finish the refresh, so whichever
                        // answers first stops the spinner.
                        refreshLayout.finishRefresh();
                        ShufflingFigure.ShufflingFigureDetails data = figure.getData();
                        if (data != null) {
                            // adverList is replaced even when the new list is null or empty. The
                            // click handler checks for emptiness, so stale banner images then open
                            // nothing.
                            adverList = data.getAdvertsList();
                            if (adverList != null && adverList.size() > 0) {
                                ArrayList<String> list = new ArrayList<>();
                                for (int i = 0; i < adverList.size(); i++) {
                                    // URLs are trimmed and added in the same order as adverList,
                                    // keeping banner positions and ad records aligned.
                                    list.add(adverList.get(i).getImageUrl().trim());
                                }
                                banner.setDatas(list);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        refreshLayout.finishRefresh();
                        AnalyticsUtils.handle(getActivity(), e);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void checkBigCustomerApply() {
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("companyId", UserInfoUtils.getUserId());
        String params = okUtills.getSignParamer(p);
        RxSchedulers.wrap(retrofitUtils.getApi().getCompanyBigCustomerApply(retrofitUtils.buildJsonBody(params)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(new Consumer<BigCustomerApplyRecordBean>() {
                    @Override
                    public void accept(BigCustomerApplyRecordBean bean) {
                        if (bean.getResult() == 1) {
                            BigCustomerApplyRecordBean.DataBean data = bean.getData();
                            if (data != null) {
                                int verifyStatus = data.getVerifyStatus();
                                boolean isTry = data.isTry();
                                data.isBeOverdue();

                                // Status 0 without a trial goes to the special area (type 1) when
                                // the user has B2B send permission, else to the apply-warning
                                // page; status 0 with a trial does nothing.
                                if (verifyStatus == 0) {
                                    if (!isTry) {
                                        if (RolePermissionUtil.INSTANCE.getRoleHaveB2BSendWork()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", 1);
                                            launchActivity(ActBigCustomerSpecialArea.class, bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("title", ResourceUtils.getString(R.string.text_title_big_customer_apply));
                                            bundle.putInt("type", 1);
                                            launchActivity(ActBigCustomerApplySubmitWarn.class, bundle);
                                        }
                                    }

                                } else if (verifyStatus == 1) {
                                    Bundle bundle = new Bundle();
                                    if (!isTry) {
                                        bundle.putInt("type", 1);
                                    }
                                    launchActivity(ActBigCustomerSpecialArea.class, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("object", data);//申请记录数据
                                    bundle.putInt("type", 2);
                                    launchActivity(ActBigCustomerSpecialArea.class, bundle);
                                }
                            }
                        } else {
                            ToastUtils2.show(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Network errors show a generic network-error toast, not the server
                        // message.
                        ToastUtils2.show(ResourceUtils.getString(R.string.text_net_error));
                        AnalyticsUtils.handle(getActivity(), e);
                    }
                });
    }

    /**
     * Opens the login screen with a slide-in from the bottom; overridePendingTransition must run
     * right after startActivity to apply to it.
     */
    public void launchLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActNewLogin.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.dialog_bottom_in, 0);
    }

    /**
     * Reissues the three page requests; the marquee does not finish the refresh, but the banner
     * and home-data callbacks do.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadBanner();
        loadHomeData();
        loadMarquee();
    }

    private void initBannerClick() {
        {
            List<String> list = new ArrayList<>();
            list.add("");
            banner.setDatas(list);
        }

        // Clicks do nothing until adverList holds items. A link opens only if it is non-empty and
        // starts with "http", which also matches "https" links.
        banner.setBannerClickListener(position -> {
            if (!CollectionUtil.isCollectionEmpty(adverList)) {
                ShufflingFigure.ShufflingFigureDetails.AdverListBean bean = adverList.get(position);
                if (bean != null && !StringUtils.isEmpty(bean.getJumpAddress()) &&
                        (bean.getJumpAddress().startsWith("http") || bean.getJumpAddress().startsWith("https"))) {
                    Intent intent = new Intent(getActivity(), ActJsBridgeWebView.class);
                    intent.putExtra("url", bean.getJumpAddress());//被跳转url
                    intent.putExtra("type", 1);
                    intent.putExtra("title", bean.getImageTitle());
                    intent.putExtra("desp", bean.getSharedDescribe());//描述信息
                    intent.putExtra("iconurl", bean.getSharedImage());
                    // FLAG is passed as the inverse of the ad's isInteraction value.
                    intent.putExtra("FLAG", !bean.isInteraction());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Horizontal success-case list. It starts with an empty list, so the adapter has data before
     * the home response arrives.
     */
    private void initSuccessCaseList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvSuccessCase.setLayoutManager(manager);
        rvSuccessCase.setItemAnimator(new DefaultItemAnimator());
        successCaseAdapter = new HomeSuccessCaseAdapter(rvSuccessCase);
        successCaseAdapter.setData(new ArrayList<>());
        rvSuccessCase.setAdapter(successCaseAdapter);
        successCaseAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            AnalyticsUtils.onClickEvent(getActivity(), 10011);
            // The clicked item is read from the adapter data by position and cast to
            // HomeSuccessCaseBean.
            HomeSuccessCaseBean bean = (HomeSuccessCaseBean) successCaseAdapter.getData().get(position);
            if (bean != null) {
                Intent intent = new Intent(getActivity(), ActLiveWorkDetail.class);
                intent.putExtra("from_str", "首页成功案例进入");
                intent.putExtra("id", bean.getJobId());
                intent.putExtra("from", "HOME_SUCCESS");
                startActivity(intent);
            }
        });
    }

    private void initLiveList(List<HomeLiveBean> list) {
        // The height is five times the measured height of item 0, so about five rows show. For
        // example, a 120 px row gives a 600 px list. Any exception while measuring is printed and
        // the measure pass ends without setting a size.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                try {
                    //以首个条目高度的5倍作为列表高度
                    View view = recycler.getViewForPosition(0);
                    if (view != null) {
                        //得到测量后的宽高
                        measureChild(view, widthSpec, heightSpec);
                        setMeasuredDimension(widthSpec, view.getMeasuredHeight() * 5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Auto-measure is turned off so the layout manager uses the onMeasure override above.
        manager.setAutoMeasureEnabled(false);
        rvLive.setHasFixedSize(false);
        rvLive.setLayoutManager(manager);
        rvLive.setItemAnimator(new DefaultItemAnimator());
        liveAdapter = new HomeLiveAdapter(getActivity());
        liveAdapter.setData(list);
        rvLive.setAdapter(liveAdapter);
        // start begins the auto-scroll; onDestroyView stops it.
        rvLive.start();
        liveAdapter.setOnPositionClickListener(position -> {
            AnalyticsUtils.onClickEvent(getActivity(), 10007);
            if (!CollectionUtil.isCollectionEmpty(list)) {
                // The modulo wraps click positions that run past the end of the list; for example,
                // position 13 with 5 jobs opens index 3.
                HomeLiveBean bean = list.get(position % list.size());
                if (bean != null) {
                    Intent intent = new Intent(getActivity(), ActLiveWorkDetail.class);
                    intent.putExtra("from_str", "首页推荐工单进入");
                    intent.putExtra("id", bean.getJobId());
                    intent.putExtra("from", "ACT_LIVE");
                    startActivity(intent);
                }
            }

        });
    }

    private void applyStatusBarPadding() {
        // Top padding equal to the status-bar height keeps the title bar content below the status
        // bar.
        clTitleBar.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the marquee while the screen is not visible; onResume starts it again.
        rvMarquee.stopAnimation();
    }

    @Override
    public void onDestroyView() {
        // Cleanup pairs: the marquee and live auto-scroll stop, both Retrofit holders are
        // released, and the EventBus registration from onActivityCreated is removed. The
        // ButterKnife unbind runs last, after the bound views are no longer touched.
        super.onDestroyView();
        rvMarquee.stopAnimation();
        RetrofitClient.getInstance().release();
        retrofitUtils.release();
        EventBus.getDefault().unregister(this);
        if (rvLive != null) {
            rvLive.stop();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Set by a type-11 event and cleared in onResume once the user is logged in.
     */
    private boolean pendingRefresh = false;
    /**
     * Holds the String from a type-38 event while the user logs in; a later type-11 event resumes
     * the release-work check if it is still set.
     */
    private String pendingTarget;

    /**
     * Receives MyEvent posts through the EventBus registration. Type 32 is ignored and the types
     * 38, 11, 52 and 76 each have a branch; any other type does nothing.
     */
    public void onEvent(MyEvent event) {
        if (event != null && event.getType() != 32) {
            if (event.getType() == 38) {
                Object o = event.getObj();
                // Only a String payload is accepted; a logged-in user goes straight to the
                // release-work check, otherwise login opens and the target is kept.
                if (o instanceof String) {
                    pendingTarget = (String) o;
                    if (UserInfoUtils.isLogin()) {
                        pendingTarget = null;
                        checkReleasePermission();
                    } else {
                        launchLogin();
                    }
                }
            } else if (event.getType() == 11) {

                needPayPasswordCheck = true;
                pendingRefresh = true;
                // Reloads home data, which also reloads role permissions, before resuming any
                // pending target.
                loadHomeData();
                if (isLogin() && UserInfoUtils.isVerified()) {
                    if (SpUtils.getInt("isSetPayPassword") != 1) {
                        if (needPayPasswordCheck) {
                            needPayPasswordCheck = false;
                        }
                    }
                }
                if (!StringUtils.isEmpty(pendingTarget)) {
                    if (UserInfoUtils.isLogin()) {
                        pendingTarget = null;
                        checkReleasePermission();
                    } else {
                        launchLogin();
                    }
                }

                updateRoleIconVisibility();
            } else if (event.getType() == 52) {
                // Copies the shared coordinates into the fields, then reloads so the request
                // carries them.
                latitude = Constants.LATITUDE;
                longitude = Constants.LONGITUDE;
                loadHomeData();
            } else if (event.getType() == 76) {
                loadHomeData();
                updateRoleIconVisibility();
            }
        }
    }

    /**
     * Sets the four shortcut icons from user type, stored role and permissions. User type 2 never
     * sees the engineer icon. It sees the service-station icon only with role 10 and no
     * receive-work permission, and the big-customer icon only with role 10 and no B2B send
     * permission. Other user types see only the engineer icon, again only with role 10 and no
     * receive-work permission.
     */
    private void updateRoleIconVisibility() {
        if (UserInfoUtils.getUserType() == 2) {
            ivEngineer.setVisibility(View.GONE);
            if (SpUtils.getInt("user_current_role") == 10) {
                if (RolePermissionUtil.INSTANCE.getRoleHaveReceiveWork()) {
                    ivServiceStation.setVisibility(View.GONE);
                } else {
                    ivServiceStation.setVisibility(View.VISIBLE);
                }
            } else {
                ivServiceStation.setVisibility(View.GONE);
            }
            if (SpUtils.getInt("user_current_role") == 10) {

                if (RolePermissionUtil.INSTANCE.getRoleHaveB2BSendWork()) {
                    ivBigCustomer.setVisibility(View.GONE);
                } else {
                    ivBigCustomer.setVisibility(View.VISIBLE);
                }
            } else {
                ivBigCustomer.setVisibility(View.GONE);
            }
            // The brand icon ends up hidden whichever value the permission check returns.
            ivBrand.setVisibility(RolePermissionUtil.INSTANCE.getRoleHaveInnerJobSend() ? View.GONE : View.GONE);
        } else {
            ivBigCustomer.setVisibility(View.GONE);
            ivBrand.setVisibility(View.GONE);
            ivServiceStation.setVisibility(View.GONE);
            if (SpUtils.getInt("user_current_role") == 10) {
                if (RolePermissionUtil.INSTANCE.getRoleHaveReceiveWork()) {
                    ivEngineer.setVisibility(View.GONE);
                } else {
                    ivEngineer.setVisibility(View.VISIBLE);
                }
            } else {
                ivEngineer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Logged in with role 20: live and course sections shown, success cases and map hidden; other
     * roles get the reverse. Logged out: all four icons hidden, success cases, map and courses
     * shown, live hidden.
     */
    private void updateGroupVisibility() {
        if (UserInfoUtils.isLogin()) {
            if (SpUtils.getInt("user_current_role") == 20) {

                gpLive.setVisibility(View.VISIBLE);
                gpSpeciallyCourse.setVisibility(View.VISIBLE);
                gpSuccessCase.setVisibility(View.GONE);
                gpMapResource.setVisibility(View.GONE);
            } else {
                gpLive.setVisibility(View.GONE);
                gpSpeciallyCourse.setVisibility(View.GONE);
                gpSuccessCase.setVisibility(View.VISIBLE);
                gpMapResource.setVisibility(View.VISIBLE);
            }
        } else {
            ivBigCustomer.setVisibility(View.GONE);
            ivBrand.setVisibility(View.GONE);
            ivServiceStation.setVisibility(View.GONE);
            ivEngineer.setVisibility(View.GONE);
            gpSuccessCase.setVisibility(View.VISIBLE);
            gpMapResource.setVisibility(View.VISIBLE);
            gpSpeciallyCourse.setVisibility(View.VISIBLE);
            gpLive.setVisibility(View.GONE);
        }

    }

    /**
     * Turns a target screen y into a scroll distance by subtracting the scroll view's screen top,
     * the status bar, a 46dp bar and a 6dp margin. For example, at 3x density, target 1500, view
     * top 200 and status bar 72 give 1500 − 200 − 138 − 72 − 18 = 1072.
     */
    private void scrollToY(int scrollHeight) {
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        int y = scrollHeight - location[1] - ResourceUtils.dp2px(46.0F) - PboApplication.STATUSBAR_HEIGHT - ResourceUtils.dp2px(6.0F);
        scrollView.fling(y);
        scrollView.smoothScrollBy(0, y);
    }

}
