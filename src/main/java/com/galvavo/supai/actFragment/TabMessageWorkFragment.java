/*
 * Shows the work message list (msgType 1) for the current user or company, with pull-to-refresh,
 * load-more and an empty/error layout. The views are looked up in onCreateView. onActivityCreated
 * wires them, registers for EventBus and starts the first load at once. initDatas sends a signed
 * request, and handleMessageResult replaces or appends the page and advances pageNum. It also
 * posts unread-count events. A long press offers to copy a message. A tap opens either the message
 * link or a job detail screen chosen by the item's flags, or it shows a notice.
 */
package com.galvavo.supai.actFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActWorkDetailSendParty;
import com.galvavo.supai.activity.ActWorkDetailServiceReceiveParty;
import com.galvavo.supai.adapter.TabMessageAdapter;
import com.galvavo.supai.base.BaseFragment;
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.galvavo.supai.model.MyEvent;
import com.galvavo.supai.model.TabMessageBean;
import com.galvavo.supai.model.TabMessageResBean;
import com.galvavo.supai.retrofit.LifecycleEvent;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.utils.AnalyticsUtils;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.utils.UserRoles;
import com.galvavo.supai.view.WebViewActivity;
import com.galvavo.supai.view.dialog.DialogUtil;
import com.galvavo.supai.view.dialog.MineAddressManageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabMessageWorkFragment extends BaseFragment {

    //在此定义Fragment的自定义内部类、变量属性、轮询框回调接口

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //在此事件中实现初始化方法

        super.initRecyclerView(recyclerView, TabMessageAdapter.class);
        // The adapter is read back from the RecyclerView after initRecyclerView, so it exists only
        // from onActivityCreated onward.
        adapter = (TabMessageAdapter) recyclerView.getAdapter();
        adapter.setData(messageList);
        // Passes 1 to the adapter, the same value sent as msgType in initDatas.
        adapter.setMsgType(1);
        super.initRefreshLayout(refreshLayout, true, true);
        super.initEmptyLayout(emptyLayout);
        emptyLayout.setReloadListener(this::reload);

        // Registered here and unregistered in onDestroyView, so type-11 reload events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);

        // Unlike the system message list, this fragment loads page 1 as soon as its views are
        // wired, whether or not it is visible.
        pageNum = 1;
        isLoadingMore = false;
        initDatas();

        // A long press opens the copy dialog; a tap goes to openMessageLink.
        adapter.setOnRVItemLongClickListener(this::showCopyDialog);
        adapter.setOnRVItemClickListener(this::openMessageLink);
    }

    /**
     * 初始化View控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        //绑定layout里面的ID
        View view = inflater.inflate(R.layout.fragment_tab_message_work, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        return view;
    }

    /**
     * 旋转屏幕会执行该方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this by its onEvent name. Type 11 reloads from page 1 with the full loading
     * state; all other types are ignored.
     */
    public void onEvent(MyEvent event) {
        if (event != null) {
            switch (event.getType()) {
                case 11:
                    pageNum = 1;
                    isLoadingMore = false;
                    initDatas();
                    break;
            }
        }
    }

    //在此事件中写自定义方法
    TabMessageAdapter adapter = null;
    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    SmartRefreshLayout refreshLayout;

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting to page 1 with isLoadingMore false makes the response replace the list and
        // show content again.
        pageNum = 1;
        isLoadingMore = false;
        initDatas();
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // pageNum is kept: it already points past the last loaded page, so the next page is
        // requested and appended.
        isLoadingMore = true;
        initDatas();
    }

    private void reload(View v) {
        // The retry from the empty/error layout starts over at page 1 and shows the full loading
        // state.
        pageNum = 1;
        isLoadingMore = false;
        initDatas();
    }

    private boolean showCopyDialog(ViewGroup vg, View view, int position) {
        // Blank message content opens no dialog, but the method still returns true, so the long
        // press is always consumed.
        List<TabMessageBean> data = adapter.getData();
        if (!CollectionUtil.isCollectionEmpty(data)) {
            TabMessageBean tabMessageBean = data.get(position);
            if (tabMessageBean != null && !StringUtils.isBlankOrNull(tabMessageBean.getMsgContent())) {
                DialogUtil.showCopyMessageDialog(getActivity(), tabMessageBean.getMsgContent());
            }
        }
        return true;
    }

    private void openMessageLink(ViewGroup vg, View view, int position) {
        // Taps do nothing when UserRoles.isTypeFour is true.
        if (!UserRoles.isTypeFour()) {
            TabMessageBean item = adapter.getData().get(position);
            if (item!=null){
                String urlLink = item.getUrlLink();
                // A non-blank link opens WebViewActivity with the link as "jumpAddress", type 6
                // and the message title. Without a link, the item's isNew and isAddJob flags
                // choose what happens.
                if (!StringUtils.isBlankOrNull(urlLink)) {
                    Intent newIntent = new Intent(getActivity(), WebViewActivity.class);
                    newIntent.putExtra("jumpAddress", urlLink);
                    newIntent.putExtra("type", 6);
                    newIntent.putExtra("title", item.getMsgTitle());
                    startActivity(newIntent);
                } else {
                    int isAddJob = item.getIsAddJob();
                    // For items where isNew is true, isAddJob 1 opens ActWorkDetailSendParty and
                    // any other value opens ActWorkDetailServiceReceiveParty. Either way the
                    // item's jobId is passed as "id".
                    if (item.isNew()) {
                        if (isAddJob==1){
                            Intent intent = new Intent(getActivity(), ActWorkDetailSendParty.class);
                            intent.putExtra("id", item.getJobId());
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), ActWorkDetailServiceReceiveParty.class);
                            intent.putExtra("id", item.getJobId());
                            startActivity(intent);
                        }
                    }else {
                        // Items where isNew is false open no screen. They show a message dialog
                        // with both buttons hidden, telling the user to view the item on a PC.
                        MineAddressManageDialog.newInstance()
                                .setCancelVisible(false)
                                .setConfirmVisible(false)
                                .setMessage("请至PC端查看")
                                .show(getChildFragmentManager());
                    }
                }
            }
        }
    }

    ///////////////////////////////////1.读取数据//////////////////////////////////////////////////////////////
    private List<TabMessageBean> messageList = new ArrayList<>();
    /**
     * Shared by initDatas and both result handlers. True means the request came from load-more, so
     * loading, content and error views are not switched.
     */
    boolean isLoadingMore = false;
    /**
     * Next page to request, counting from 1; it only advances when a non-empty page arrives.
     */
    private int pageNum = 1;

    private void initDatas() {
        // Only full loads show the loading view; a load-more keeps the current list visible.
        if (!isLoadingMore) {
            showLoading();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("msgType", 1);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        // With role level 1, the stored ACCOUNT_ID is sent as userId; with level 2, the stored CID
        // is sent as companyId. Any other level sends neither.
        if (UserRoles.getRoleLevel() == 1) {
            params.put("userId", SpUtils.get("ACCOUNT_ID"));
        } else if (UserRoles.getRoleLevel() == 2) {
            params.put("companyId", SpUtils.get("CID"));
        }
        String toSign = okUtills.getSignParamer(params);
        // The request is bound to the DESTROY lifecycle event, and its result and errors go to
        // handleMessageResult and handleMessageError.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getMessageList(retrofitUtils.buildJsonBody(toSign))).compose(this.bindUntilEvent(LifecycleEvent.DESTROY)).compose(new RxSchedulers.ErrorHandlingTransformer<>()).subscribe(this::handleMessageResult, this::handleMessageError);
    }

    //获取消息列表后刷新界面
    private void handleMessageResult(TabMessageResBean beanRoot) throws Exception {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A result of 1 means success. Any other value shows the error view, even during a
        // load-more.
        int result = beanRoot.getResult();
        TabMessageResBean.DataBean beanData = beanRoot.getData();
        if (result == 1) {
            if (!isLoadingMore) {
                showContent();
            }
            List<TabMessageBean> srcList = beanData.getMsgData();
            // A non-empty page replaces the list on page 1 and appends otherwise. For example,
            // page 1 moves pageNum to 2, and the next load-more requests page 2.
            if (!CollectionUtil.isCollectionEmpty(srcList)) {
                if (pageNum == 1) {
                    adapter.setData(srcList);
                } else {
                    adapter.addMoreData(srcList);
                }
                // The adapter is refreshed through notifyDataSetChangedWrapper after setData or
                // addMoreData.
                adapter.notifyDataSetChangedWrapper();
                pageNum++;
            } else {
                // An empty full load shows the empty view. An empty load-more past page 1 only
                // shows a "no more data" toast and leaves the list as it is.
                if (!isLoadingMore) {
                    showEmpty();
                } else {
                    if (pageNum != 1) {
                        ToastUtils2.showShort("没有更多数据了");
                    }
                }
            }
            TabMessageResBean.MsgNoReadDataBean msgNoReadData = beanData.getMsgNoReadData();
            // When the unread order count is 0 or less, a MyEvent of type 17 is posted; the system
            // message list posts type 18 for the same check.
            if (msgNoReadData != null && msgNoReadData.getOrderMsgCount() <= 0) {
                EventBus.getDefault().post(new MyEvent(17));
            }
            // When both the order and system unread counts are 0 or less, a MyEvent of type 19 is
            // also posted, as the system message list does.
            if (msgNoReadData != null && msgNoReadData.getOrderMsgCount() <= 0 && msgNoReadData.getSystemMsgCount() <= 0) {
                EventBus.getDefault().post(new MyEvent(19));
            }
        } else {
            showError();
        }
    }

    private void handleMessageError(Throwable throwable) throws Exception {
        // The failure is passed to AnalyticsUtils, and both indicators are stopped. Only a full
        // load switches to the error view, so a failed load-more keeps the items already shown.
        AnalyticsUtils.handleError(getActivity(), throwable);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (!isLoadingMore) {
            showError();
        }
    }

    ///////////////////////////////////2.业务数据//////////////////////////////////////////////////////////////
    public static TabMessageWorkFragment newInstance() {
        // No arguments are set; the fragment needs none.
        TabMessageWorkFragment fragment = new TabMessageWorkFragment();
        //根据需求在此传值
        return fragment;
    }

    ///////////////////////////////////3.生命周期//////////////////////////////////////////////////////////////
    @Override
    public void onDestroy() {
        //在此事件中 销毁rxJava及其他

        retrofitUtils.release();
        // retrofitUtils.release is called before super.onDestroy.
        super.onDestroy();
    }
}
