/*
 * Shows a paged article list with pull-to-refresh and load-more, and opens a detail screen when an
 * item is tapped. pageNum holds the next page to request. Refresh and an event of type 106 reset
 * it to 1, and each non-empty result appends rows and increments it, so load-more asks for the
 * following page. onArticlesLoaded also sets each row's itemType before adding it to the adapter.
 */
package com.galvavo.supai.actFragment

import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActArticleDetail
import com.galvavo.supai.adapter.HotArticleAdapter
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.HotArticleContract
import com.galvavo.supai.model.HotArticleBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.HotArticlePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ypy.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * 热门文章 Fragment
 *
 */
class HotArticleFragment : BaseFragment2<HotArticleContract.HotArticleView, HotArticlePresenter>(),
    HotArticleContract.HotArticleView {

    companion object {
        fun newInstance(): HotArticleFragment = HotArticleFragment()
    }

    private lateinit var articleAdapter: HotArticleAdapter
    /**
     * Next page to request; only a non-empty result advances it.
     */
    private var pageNum = 1

    override fun getLayoutId(): Int = R.layout.fragment_hot_article

    override fun initViews() {
        val refreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.refreshLayout)
        // Refresh resets to page 1 and posts MyEvent(108). Load-more sends pageNum unchanged,
        // because it already points past the last loaded page.
        setupSmartRefresh(refreshLayout, true, true,
            {
                pageNum = 1
                presenter?.loadArticles(pageNum)
                EventBus.getDefault().post(MyEvent(108))
            },
            { presenter?.loadArticles(pageNum) }
        )

        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        articleAdapter = HotArticleAdapter(recyclerView)
        initVerticalRecyclerViewSimple(recyclerView)
        recyclerView.adapter = articleAdapter

        // The first load is requested directly instead of through autoRefresh.
        presenter?.loadArticles(pageNum)
    }

    override fun createPresenter(): HotArticlePresenter = HotArticlePresenter()

    override fun initData() {
        articleAdapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(articleAdapter.data)) {
                // position indexes adapter.data directly, and the item is cast to HotArticleBean.
                val hotArticleBean = articleAdapter.data[position] as HotArticleBean
                activity?.startActivity<ActArticleDetail>(
                    "title" to hotArticleBean.title,
                    "url" to hotArticleBean.url,
                    "id" to hotArticleBean.newsid
                )
            }
        }
    }

    // === HotArticleContract.HotArticleView 实现 ===

    override fun onArticlesLoaded(result: List<HotArticleBean>?) {
        finishRefresh()
        // The list is cleared only when the answer belongs to page 1, that is, the first load, a
        // refresh or event 106.
        if (pageNum == 1) {
            articleAdapter.clear()
        }

        if (!CollectionUtil.isCollectionEmpty(result)) {
            // On page 1, for example, the first article gets type 1 regardless of its images. A
            // later article with 3 images gets type 1, with 1 image gets type 2, and with none
            // keeps its own itemType. On later pages the first item follows the image rule too.
            result?.forEachIndexed { index, hotArticleBean ->
                if (index == 0 && pageNum == 1) {
                    hotArticleBean.itemType = 1
                } else {
                    if (!CollectionUtil.isCollectionEmpty(hotArticleBean.imageUrlList)) {
                        if (hotArticleBean.imageUrlList.size > 1) {
                            hotArticleBean.itemType = 1
                        } else {
                            hotArticleBean.itemType = 2
                        }
                    }
                }
            }
            articleAdapter.addMoreData(result)
            // pageNum advances only after rows arrive, so an empty page leaves it unchanged and
            // the next load-more asks for the same page again.
            pageNum++
        } else if (pageNum != 1) {
            MyToastUtils.toastLong(ResourceUtils.getString2(R.string.text_no_more_data))
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        finishRefresh()
        msg?.let { MyToastUtils.toastLong(it) }
        val act = activity
        if (act != null && throwable != null) {
            AnalyticsUtils.reportException(act, throwable)
        }
    }

    override fun onEvent(event: MyEvent?) {
        // Reloads from page 1 without posting event 108.
        if (event != null && event.type == 106) {
            pageNum = 1
            presenter?.loadArticles(pageNum)
        }
    }

    override fun isEventBusEnabled(): Boolean = true

    private fun finishRefresh() {
        val refreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.refreshLayout)
        // Stops both indicators, because this method does not know whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }
}
