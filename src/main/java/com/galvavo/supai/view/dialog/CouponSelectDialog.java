/*
 * A bottom dialog that loads a job's coupons from the server, shows them on a usable tab and an
 * unusable tab, lets the user pick one usable coupon and posts its id on the EventBus when
 * confirmed. newInstance packs the ids and type into the arguments, and dialogBusiness reads them
 * back, wires the views and starts a refresh that calls loadData. A successful response stores
 * both lists and updates the tab counts, then fills the adapter for whichever tab is active. Tab
 * clicks refill the adapter from the stored lists without a new request. defaultTabSelectUse and
 * selectCouponId carry the tab and the choice between the click handlers, and dismiss cancels any
 * pending request.
 */
package com.galvavo.supai.view.dialog;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActJsBridgeWebView;
import com.galvavo.supai.adapter.CouponListAdapter;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.model.CouponListBean;
import com.galvavo.supai.model.MyEvent;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.utils.UserRoles;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.AnalyticsUtils;
import com.galvavo.supai.view.dialog.base.BaseBottomDialog;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ypy.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CouponSelectDialog extends BaseBottomDialog {
    private String TAG = CouponSelectDialog.class.getSimpleName();
    private Disposable disposable;
    private TextView tvCouponCanUse, tvCouponCantUse;
    /**
     * True while the usable tab is shown; it decides whether row clicks select a coupon and
     * whether confirm posts the event.
     */
    private boolean defaultTabSelectUse = true;
    private int jobId, applyOrderId, type;
    /**
     * Both lists are set only by a successful loadData response, so they are null until the first
     * one arrives; the tab handlers pass them straight to the adapter.
     */
    private List<CouponListBean> noUsableCouponList;
    private List<CouponListBean> usableCouponList;
    private SmartRefreshLayout refreshLayout;
    private CouponListAdapter adapter;
    /**
     * Zero means nothing is picked; the row click handler sets it, and confirm posts only when it
     * is above zero.
     */
    private int selectCouponId = 0;

    /**
     * These type values decide which WhoUseTypes value, and whether ApplyOrderId, loadData sends.
     */
    public static final int TYPE_PAY_DEPOSIT = 1;//支付保证金优惠券
    public static final int TYPE_PAY_SELECT_BID = 2;//中标支付优惠券优惠券
    public static final int TYPE_PAY_TAIL_AMOUNT = 3;//支付尾款

    /**
     * The values go into the argument Bundle under the same keys that dialogBusiness reads back.
     */
    public static CouponSelectDialog newInstance(int jobId, int applyId, int type) {
        CouponSelectDialog instance = new CouponSelectDialog();
        Bundle extra = new Bundle();
        extra.putInt("jobId", jobId);
        extra.putInt("applyOrderId", applyId);
        extra.putInt("type", type);
        instance.setArguments(extra);
        return instance;
    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_coupon_select;
    }

    @Override
    protected void dialogBusiness(View view) {
        // Missing arguments read as -1, so a job id that is absent or not positive closes the
        // dialog before any view is wired or request made.
        type = getArguments().getInt("type", -1);
        applyOrderId = getArguments().getInt("applyOrderId", -1);
        jobId = getArguments().getInt("jobId", -1);
        if (jobId <= 0) {
            dismiss();
            return;
        }
        // Opens the coupon rules page in the web view activity.
        view.findViewById(R.id.tvUserRole).setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), ActJsBridgeWebView.class);
            intent.putExtra("url", Constants.COUPON_USE_ROLE_URL);
            intent.putExtra("type", 11);
            intent.putExtra("title", "优惠券说明");
            getActivity().startActivity(intent);
        });

        // On the usable tab with a coupon picked, confirm posts MyEvent(90) carrying the coupon
        // id; with nothing picked it shows a toast. The dialog closes in every case, including on
        // the unusable tab, where nothing is posted.
        view.findViewById(R.id.tvSubmitUse).setOnClickListener(view1 -> {
            if (defaultTabSelectUse) {
                if (selectCouponId > 0) {
                    // The event is not posted if the adapter currently holds no rows.
                    if (!CollectionUtil.isCollectionEmpty(adapter.getData())) {
                        MyEvent event = new MyEvent(90);
                        event.setID(selectCouponId);
                        EventBus.getDefault().post(event);
                    }
                } else {
                    ToastUtils2.showLong("请选择优惠券");
                }
            }
            dismiss();
        });
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dismiss());
        tvCouponCanUse = view.findViewById(R.id.tvCouponCanUse);
        tvCouponCantUse = view.findViewById(R.id.tvCouponCantUse);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Only pull to refresh is enabled; loadData asks for a single page of 9999 rows, so there
        // is nothing more to load.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Each pull runs loadData again, and the new request replaces the disposable held for
        // dismiss.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            loadData();
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_data);
        adapter = new CouponListAdapter(recyclerView, 1);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Single choice: the clicked row gets flag 1 and every other row 0, and its id is
        // recorded. For example, a click on position 2 of three rows leaves flags 0, 0, 1 and
        // selectCouponId set to that row's id. On the unusable tab clicks do nothing.
        adapter.setOnRVItemClickListener((parent, itemView, position) -> {
            if (defaultTabSelectUse) {//可选优惠券单选
                List<CouponListBean> beanList = adapter.getData();
                if (!CollectionUtil.isCollectionEmpty(beanList)) {
                    for (int i = 0; i < beanList.size(); i++) {
                        if (i == position) {
                            beanList.get(i).setIsSelect(1);
                            selectCouponId = beanList.get(i).getId();
                            Log.e(TAG, "dialogBusiness:优惠券 " + selectCouponId);
                        } else {
                            beanList.get(i).setIsSelect(0);
                        }
                    }
                    adapter.notifyDataSetChangedWrapper();
                }
            }
        });
        // The automatic refresh fires the refresh listener, so the first load takes the same
        // loadData path as a manual pull.
        refreshLayout.autoRefresh();

        //tab点击切换
        tvCouponCanUse.setOnClickListener(view1 -> {
            defaultTabSelectUse = true;
            tvCouponCanUse.setBackground(ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item5_bg));
            tvCouponCanUse.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            tvCouponCanUse.setTypeface(Typeface.DEFAULT_BOLD);
            tvCouponCantUse.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff));
            tvCouponCantUse.setTextColor(ResourceUtils.getColor(R.color.color_666666));
            tvCouponCantUse.setTypeface(Typeface.DEFAULT);
            adapter.clear();
            adapter.setDisplayMode(1);
            adapter.addMoreData(usableCouponList);
        });

        // Mirrors the usable tab handler: it swaps the label styles, sets display mode 5 and shows
        // the stored unusable list. Mode 1 and mode 5 match the values loadData uses for each tab.
        tvCouponCantUse.setOnClickListener(view1 -> {
            defaultTabSelectUse = false;
            tvCouponCantUse.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            tvCouponCantUse.setTypeface(Typeface.DEFAULT_BOLD);
            tvCouponCantUse.setBackground(ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item5_bg));
            tvCouponCanUse.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff));
            tvCouponCanUse.setTextColor(ResourceUtils.getColor(R.color.color_666666));
            tvCouponCanUse.setTypeface(Typeface.DEFAULT);
            adapter.clear();
            adapter.setDisplayMode(5);
            adapter.addMoreData(noUsableCouponList);
        });
    }

    /**
     * Builds the signed request for this job and, on the main flow, stores the two lists and
     * redraws the active tab.
     */
    private void loadData() {
        HashMap<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("UserCode", UserRoles.getUserPrefix());
        // Page 1 with a size of 9999 asks for every coupon in one response.
        paramsMap.put("PageNum", 1);
        paramsMap.put("PageSize", 9999);
        paramsMap.put("JobId", jobId);
        // Only the selected-bid type also sends ApplyOrderId; any type other than the two named
        // ones, including the -1 default, takes the deposit branch.
        if (type == TYPE_PAY_SELECT_BID) {//中标支付优惠券
            paramsMap.put("ApplyOrderId", applyOrderId);
            paramsMap.put("WhoUseTypes", 1);
        } else if (type == TYPE_PAY_TAIL_AMOUNT) {//支付尾款
            paramsMap.put("WhoUseTypes", 38);
        } else {//支付保证金优惠券
            paramsMap.put("WhoUseTypes", 24);
        }
        paramsMap.put("IsValidFullReduce", true);
        // OkUtills turns the parameter map into a signed JSON string, which RetrofitClient wraps
        // as the request body.
        String paramerJson = OkUtills.getOkUtills().getSignParamer(paramsMap);
        disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getUsableCouponList(RetrofitClient.getInstance().buildJsonBody(paramerJson)))
                .subscribe(bean -> {
                    // Both the success and the error handler stop the refresh spinner; otherwise
                    // the header would stay spinning.
                    refreshLayout.finishRefresh();
                    if (bean.isSuccess() && bean.getData() != null) {
                        // The lists are kept so that the tab handlers can refill the adapter
                        // without another request.
                        noUsableCouponList = bean.getData().getNoUsableCouponList();
                        usableCouponList = bean.getData().getUsableCouponList();
                        // The tab labels show the list sizes; a null or empty list shows a count
                        // of 0.
                        if (!CollectionUtil.isCollectionEmpty(bean.getData().getUsableCouponList())) {
                            tvCouponCanUse.setText("可用(" + bean.getData().getUsableCouponList().size() + ")");
                        } else {
                            tvCouponCanUse.setText("可用(0)");
                        }
                        if (!CollectionUtil.isCollectionEmpty(bean.getData().getNoUsableCouponList())) {
                            tvCouponCantUse.setText("不可用(" + bean.getData().getNoUsableCouponList().size() + ")");
                        } else {
                            tvCouponCantUse.setText("不可用(0)");
                        }
                        // Refills whichever tab the user is on, so a refresh does not switch tabs.
                        if (defaultTabSelectUse) {
                            adapter.clear();
                            adapter.setDisplayMode(1);
                            adapter.addMoreData(usableCouponList);
                        } else {
                            adapter.clear();
                            adapter.setDisplayMode(5);
                            adapter.addMoreData(noUsableCouponList);
                        }
                    } else {
                        // When the call fails or returns no data, the server message is shown and
                        // the stored lists keep their earlier values.
                        ToastUtils2.showLong(bean.getMessage());
                    }
                }, e -> {
                    refreshLayout.finishRefresh();
                    e.printStackTrace();
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error));
                    AnalyticsUtils.reportException(getActivity(), e);
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public int getHeight() {
        // Two thirds of the screen height, multiplied before dividing; for example 1920 gives 3840
        // / 3 = 1280.
        return 2 * PboApplication.SCREEN_HEIGHT / 3;
    }

    @Override
    public int getWidth() {
        return PboApplication.SCREEN_WIDTH;
    }
}
