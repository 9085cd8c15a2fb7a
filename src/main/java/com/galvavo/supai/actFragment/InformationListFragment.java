/*
 * Shows a paged news list for one newsType in a RecyclerView, with pull-to-refresh, load-more and
 * an empty/error layout. The first load happens in onActivityCreated when the fragment is visible
 * and newsType is 0. It also happens in setUserVisibleHint(true) once the view exists. loadNews
 * sends a signed request for pageNum, and handleNewsResult finishes the refresh indicators. It
 * then replaces or appends items and advances pageNum only when a non-empty page arrives. Tapping
 * an item that has a news URL opens it in ActJsBridgeWebView.
 */
package com.galvavo.supai.actFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActJsBridgeWebView;
import com.galvavo.supai.adapter.InformationAdapter;
import com.galvavo.supai.base.BaseFragment;
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.galvavo.supai.model.InformationBean;
import com.galvavo.supai.retrofit.LifecycleEvent;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.utils.AnalyticsUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class InformationListFragment extends BaseFragment {

    //在此定义Fragment的自定义内部类、变量属性、轮询框回调接口
    private int newsType = -1;
    /**
     * Set at the end of onCreateView, after the views and adapter exist, so setUserVisibleHint
     * cannot start a load before refreshLayout and adapter are assigned.
     */
    private boolean isViewCreated;

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //在此事件中实现初始化方法
        if (getUserVisibleHint()) {
            // Only type 0 loads here. For any other type, the first load waits until
            // setUserVisibleHint(true) is called after onCreateView.
            if (newsType == 0) {
                pageNum = 1;
                loadNews(false);
            }
        }
        // The adapter was assigned in onCreateView, which runs before onActivityCreated, so it is
        // non-null here.
        adapter.setOnRVItemClickListener(this::openNewsDetail);
    }

    /**
     * 初始化View控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        //绑定layout里面的ID
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        super.initRecyclerView(recyclerView, InformationAdapter.class);
        // The cast relies on initRecyclerView having just installed an InformationAdapter on the
        // list, so this line must stay after that call.
        adapter = (InformationAdapter) recyclerView.getAdapter();
        // Gives the adapter a list before any response arrives; the first page replaces it through
        // setData.
        adapter.setData(new ArrayList<>());
        initEmptyLayout(emptyLayout);
        emptyLayout.setReloadListener(this::reload);
        super.initRefreshLayout(refreshLayout, true, true);
        // Set last, so a visibility change can only trigger a load once every view and the adapter
        // are ready.
        isViewCreated = true;
        return view;
    }

    /**
     * 旋转屏幕会执行该方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without "type" give
            // newsType 0, and that type loads in onActivityCreated.
            newsType = getArguments().getInt("type");
        }
    }

    //在此事件中写自定义方法
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    EmptyLayout emptyLayout;

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting to page 1 makes a successful response replace the list. Passing true keeps the
        // full-screen loading view off while the refresh header shows.
        pageNum = 1;
        loadNews(true);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // pageNum is not reset: it already points past the last page that loaded, so this requests
        // the next one.
        loadNews(true);
    }

    private void openNewsDetail(ViewGroup vg, View view, int position) {
        // The position indexes the adapter's current list, so the tapped row and the item read
        // here match.
        InformationBean.DataBean.NewsListBean item = adapter.getData().get(position);
        String jumpUrl = item.getNewsUrl();
        // Items without a news URL are ignored. Type 2 and the item title travel with the URL to
        // the web view.
        if (!TextUtils.isEmpty(jumpUrl)) {
            Intent newIntent = new Intent(getActivity(), ActJsBridgeWebView.class);
            newIntent.putExtra("url", jumpUrl);
            newIntent.putExtra("type", 2);//新闻详情
            newIntent.putExtra("title", item.getNewsTitle());
            startActivity(newIntent);
        }
    }

    private void reload(View v) {
        // The retry from the empty/error layout starts over at page 1 and shows the full loading
        // state.
        pageNum = 1;
        loadNews(false);
    }

    //获取资讯列表后刷新界面
    private void handleNewsResult(boolean isLoadingMore, InformationBean result) throws Exception {
        // Both indicators are finished because the same handler serves the initial load, refresh
        // and load-more, and it does not know which one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result != null && result.getResult() == 1) {
            if (!isLoadingMore) {
                showContent();
            }
            InformationBean.DataBean data = result.getData();
            if (data != null) {
                List<InformationBean.DataBean.NewsListBean> newsList = data.getNewsList();
                if (newsList != null && newsList.size() > 0) {
                    // Page 1 replaces the list and later pages append. For example, page 1 with 10
                    // items makes pageNum 2, and the next load-more requests page 2 and appends
                    // it.
                    if (pageNum == 1) {
                        adapter.setData(newsList);
                    } else {
                        adapter.addMoreData(newsList);
                    }
                    // pageNum only advances when a non-empty list arrives, so an empty page leaves
                    // it unchanged and a later load-more asks for the same page again.
                    pageNum++;
                }
            }
        } else if (result.getResult() == 0) {
            // With result 0, a zero totalCount past page 1 shows a "no more data" toast, and on
            // page 1 it shows the empty view. Anything else shows the error view, but only for
            // loads that are not load-more.
            InformationBean.DataBean data = result.getData();
            if (data != null && data.getTotalCount() == 0 && pageNum != 1) {
                ToastUtils2.showShort("没有更多数据了");
            } else if (data != null && data.getTotalCount() == 0 && pageNum == 1) {
                showEmpty();
            } else {
                if (!isLoadingMore) {
                    showError();
                }
            }
        } else {
            showError();
        }
    }

    private void handleNewsError(boolean isLoadingMore, Throwable throwable) throws Exception {
        // The failure is passed to AnalyticsUtils first. The indicators are then stopped, and the
        // error view replaces the list only for full-screen loads, so a failed load-more keeps the
        // items already shown.
        AnalyticsUtils.handleError(getActivity(), throwable);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!isLoadingMore) {
            showError();
        }
    }

    ///////////////////////////////////1.读取数据//////////////////////////////////////////////////////////////
    private InformationAdapter adapter = null;
    /**
     * Next page to request, counting from 1; handleNewsResult advances it and refresh, reload and
     * visibility reset it.
     */
    private int pageNum = 1;

    @SuppressLint("CheckResult")
    private void loadNews(boolean isLoadingMore) {
        if (!isLoadingMore) {
            showLoading();
        }
        // A LinkedHashMap hands the parameters to getSignParamer in insertion order: newsType,
        // pageNum, pageSize.
        HashMap<String, Object> mapParams = new LinkedHashMap<>();
        mapParams.put("newsType", newsType);
        mapParams.put("pageNum", pageNum);
        // Requests 10 items per page.
        mapParams.put("pageSize", 10);
        String toSign = okUtills.getSignParamer(mapParams);
        // The subscription is bound to the DESTROY lifecycle event. Each lambda captures this
        // call's isLoadingMore, so the response is handled in the mode that started it.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getNewsList(retrofitUtils.buildJsonBody(toSign)))
                .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(result -> handleNewsResult(isLoadingMore, result), throwable -> handleNewsError(isLoadingMore, throwable));
    }

    ///////////////////////////////////2.业务数据//////////////////////////////////////////////////////////////
    public static InformationListFragment newInstance(int newsType) {
        // The news type is passed as the "type" argument, which onCreate reads back into newsType.
        InformationListFragment fragment = new InformationListFragment();
        Bundle args = new Bundle();
        args.putInt("type", newsType);
        fragment.setArguments(args);
        return fragment;
    }

    ///////////////////////////////////3.生命周期//////////////////////////////////////////////////////////////
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 every time the fragment becomes visible after its view exists, so
        // switching back to it refreshes the list.
        if (isVisibleToUser && isViewCreated) {
            pageNum = 1;
            loadNews(false);
        }
    }
}
