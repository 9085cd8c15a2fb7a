/*
 * Shows a paged list of news items for one news type and opens a tapped item's URL in a web view.
 * The type comes from the argument bundle built by newInstance and read back in onCreate. Every
 * load goes through loadNews: the first visible load, the empty layout's reload button,
 * pull-to-refresh and load-more. loadNews shares pageNum with these callers, so page 1 replaces
 * the list, later pages append to it, and pageNum only advances after a non-empty page arrives.
 * viewCreated keeps the visible-hint path and the response callbacks from touching views that have
 * been unbound.
 */
package com.galvavo.supai.actFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActJsBridgeWebView;
import com.galvavo.supai.adapter.InformationAdapter;
import com.galvavo.supai.base.BaseFragment;
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.galvavo.supai.retrofit.LifecycleEvent;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.model.InformationBean;
import com.galvavo.supai.utils.AnalyticsUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描    述：资讯
 */
public class InformationFragment extends BaseFragment {

    private Unbinder unbinder;
    //加载失败，空布局
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //新闻类型
    private int newsType = -1;

    /**
     * The "type" key written here is the one onCreate reads back into newsType.
     */
    public static InformationFragment newInstance(int type) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only between onCreateView and onDestroyView; once unbind has nulled the bound views,
     * callbacks must not use them.
     */
    private boolean viewCreated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //可见时刷新数据
        if (getUserVisibleHint())  {
            // A visible hint that arrived before onCreateView was ignored, so the visible page
            // starts its first load here instead.
            pageNum = 1;
            loadNews(false);
        }

        // The listener reads adapter, which onCreateView has already assigned by the time
        // onActivityCreated runs.
        adapter.setOnRVItemClickListener((parent, view, position) -> {

            InformationBean.DataBean.NewsListBean bean = adapter.getData().get(position);
            String url = bean.getNewsUrl();
            // Items without a URL ignore the tap.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(getActivity(), ActJsBridgeWebView.class);
                intent.putExtra("url", url);
                intent.putExtra("type", 2);
                intent.putExtra("title", bean.getNewsTitle());
                startActivity(intent);
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without the "type" key yields 0 here rather than -1.
            newsType = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        unbinder = ButterKnife.bind(this, view);
        super.initRecyclerView(recyclerView, InformationAdapter.class);
        // The cast relies on initRecyclerView having installed an InformationAdapter.
        adapter = (InformationAdapter) recyclerView.getAdapter();
        // Starts with an empty list so adapter.getData() is not null before the first response
        // arrives.
        adapter.setData(new ArrayList<InformationBean.DataBean.NewsListBean>());

        initEmptyLayout(emptyLayout);
        // Reload restarts at page 1 and passes false, so the full-screen loading state is shown
        // again.
        emptyLayout.setReloadListener(v -> {
            pageNum = 1;
            loadNews(false);
        });
        super.initRefreshLayout(refreshLayout, true, true);
        viewCreated = true;

        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private int pageNum = 1;
    private InformationAdapter adapter = null;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum already points at the next page, because it was incremented after the last
        // non-empty page; after page 1 loads it is 2.
        loadNews(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list. Passing true avoids the full-screen
        // loading view while the pull indicator is shown.
        pageNum = 1;
        loadNews(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated)  {
            pageNum = 1;
            loadNews(false);
        }
    }

    /**
     * 拉取消息
     */
    @SuppressLint("CheckResult")
    private void loadNews(boolean isRefresh) {
        //加载中
        if (!isRefresh) {
            // Only non-gesture loads show the loading state, since refresh and load-more have
            // their own indicators.
            showLoading();
        }

        // A LinkedHashMap hands the three parameters to getSignParamer in the order they are put.
        HashMap<String, Object> map = new LinkedHashMap<>();
        map.put("newsType", newsType);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        String sign = okUtills.getSignParamer(map);

        RxSchedulers.applySchedulers(retrofitUtils.getApi().getNewsList(retrofitUtils.buildJsonBody(sign)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY)).subscribe(bean -> {
            // The response can arrive after onDestroyView, when the bound views are already null.
            if (!viewCreated) {
                return;
            }
            // Both indicators are finished whichever gesture started the load; finishing the idle
            // one has no visible effect here.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (bean != null && bean.getResult() == 1) {
                if (!isRefresh) {
                    showContent();
                }

                InformationBean.DataBean data = bean.getData();
                if (data == null) {
                    return;
                }

                List<InformationBean.DataBean.NewsListBean> list = data.getNewsList();
                // An empty page leaves both the list and pageNum unchanged, so the next load-more
                // asks for the same page again.
                if (null != list && list.size() > 0) {
                    if (pageNum == 1) {
                        adapter.setData(list);
                    } else {
                        adapter.addMoreData(list);
                    }
                    // For example, a first page of 10 items moves pageNum from 1 to 2 for the next
                    // load-more.
                    pageNum++;
                }

            } else if (bean.getResult() == 0) {
                InformationBean.DataBean data = bean.getData();
                if (data != null && data.getTotalCount() == 0 && pageNum != 1){
                    ToastUtils2.show("没有更多数据了");
                } else if (data != null && data.getTotalCount() == 0 && pageNum == 1) {
                    showEmpty();
                } else if (!isRefresh) {
                    showError();
                }
            } else {
                // Any other result code shows the error view, even during a refresh.
                showError();
            }

        }, error -> {
            // The error is reported before the view check, so it is handled even after the view is
            // gone.
            AnalyticsUtils.handle(getActivity(), error);
            if (!viewCreated) {
                return;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // A failed refresh or load-more keeps the current list on screen instead of replacing
            // it with the error view.
            if (!isRefresh) {
                showError();
            }
        });
    }
}
