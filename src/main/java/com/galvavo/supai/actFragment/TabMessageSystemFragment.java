/*
 * Shows the system message list (msgType 2) for the current user or company, with pull-to-refresh,
 * load-more and an empty/error layout. Views are looked up in onCreateView and wired in
 * onActivityCreated. Loading is started by setUserVisibleHint, by a MyEvent of type 11, and by
 * refresh, load-more and reload. initDatas builds a signed request, and handleMessageResult
 * replaces or appends the page and advances pageNum. It also posts unread-count events through
 * EventBus. A long press offers to copy a message, and a tap opens its link in WebViewActivity.
 */
package com.galvavo.supai.actFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabMessageSystemFragment extends BaseFragment {

    //在此定义Fragment的自定义内部类、变量属性、轮询框回调接口
    private boolean isViewCreated;

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //在此事件中实现初始化方法

        super.initRecyclerView(recyclerView, TabMessageAdapter.class);
        // The adapter is read back from the RecyclerView after initRecyclerView, so it exists only
        // from onActivityCreated onward, not during onCreateView.
        adapter = (TabMessageAdapter) recyclerView.getAdapter();
        // Starts the adapter on this fragment's empty messageList; the first page then replaces it
        // through setData.
        adapter.setData(messageList);
        // Passes 2 to the adapter, the same value sent as msgType in initDatas.
        adapter.setMsgType(2);
        super.initRefreshLayout(refreshLayout, true, true);
        super.initEmptyLayout(emptyLayout);
        emptyLayout.setReloadListener(this::reload);

        // A long press opens the copy dialog; showCopyDialog returns true to consume the event.
        adapter.setOnRVItemLongClickListener(this::showCopyDialog);
        adapter.setOnRVItemClickListener(this::openMessageLink);

        // Registered here and unregistered in onDestroyView, so onEvent receives events only while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化View控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        //绑定layout里面的ID
        View view = inflater.inflate(R.layout.fragment_tab_message_system, container, false);
        // Set before the view lookups below, but any load still starts only later through
        // setUserVisibleHint, after onActivityCreated has wired the adapter.
        isViewCreated = true;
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
        // The position indexes the adapter's current list; blank message content opens no dialog.
        List<TabMessageBean> data = adapter.getData();
        if (!CollectionUtil.isCollectionEmpty(data)) {
            TabMessageBean tabMessageBean = data.get(position);
            if (tabMessageBean != null && !StringUtils.isBlankOrNull(tabMessageBean.getMsgContent())) {
                DialogUtil.showCopyMessageDialog(getActivity(), tabMessageBean.getMsgContent());
            }
        }
        // Returns true even when no dialog opens, so the long press is always consumed.
        return true;
    }

    private void openMessageLink(ViewGroup vg, View view, int position) {
        // Only messages with a non-blank link open a page. The link is passed as "jumpAddress"
        // with type 6 and the message title.
        List<TabMessageBean> data = adapter.getData();
        if (!CollectionUtil.isCollectionEmpty(data)) {
            TabMessageBean tabMessageBean = data.get(position);
            if (tabMessageBean != null && !StringUtils.isBlankOrNull(tabMessageBean.getUrlLink())) {
                Intent newIntent = new Intent(getActivity(), WebViewActivity.class);
                newIntent.putExtra("jumpAddress", tabMessageBean.getUrlLink());
                newIntent.putExtra("type", 6);
                newIntent.putExtra("title", tabMessageBean.getMsgTitle());
                startActivity(newIntent);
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
        if (!isLoadingMore) {
            // Only full loads show the loading view; a load-more keeps the current list visible.
            showLoading();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("msgType", 2);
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
            // When the unread order count is 0 or less, a MyEvent of type 18 is posted.
            if (msgNoReadData != null && msgNoReadData.getOrderMsgCount() <= 0) {
                EventBus.getDefault().post(new MyEvent(18));
            }
            // When both the order and system unread counts are 0 or less, a MyEvent of type 19 is
            // also posted.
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
    public static TabMessageSystemFragment newInstance() {
        // No arguments are set; the fragment needs none.
        TabMessageSystemFragment fragment = new TabMessageSystemFragment();
        //根据需求在此传值
        return fragment;
    }

    ///////////////////////////////////3.生命周期//////////////////////////////////////////////////////////////
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change after the view exists reloads from page 1, and this is this
        // fragment's only automatic first load.
        if (isVisibleToUser && isViewCreated) {
            pageNum = 1;
            isLoadingMore = false;
            initDatas();
        }
    }

    @Override
    public void onDestroy() {
        //在此事件中 销毁rxJava及其他

        retrofitUtils.release();
        // retrofitUtils.release is called before super.onDestroy.
        super.onDestroy();
    }
}
