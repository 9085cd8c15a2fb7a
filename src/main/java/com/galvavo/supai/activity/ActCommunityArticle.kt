/*
 * Shows a paged list of community articles, where the "type" extra picks whether the list is the
 * user's creations, the drafts or the favorites. The presenter fetches the pages and calls back
 * through the view methods: onArticlesLoaded adds rows and advances page, and loadDataError and
 * the show*View methods switch the empty layout and stop the refresh indicators. Pull-to-refresh,
 * the empty-layout reload button and event types 113, 114 and 124 all go through reloadFirstPage.
 * Draft rows open the publish editor once the presenter returns the post detail, and the other
 * rows open the forum detail page.
 */
package com.galvavo.supai.activity

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommunityArticleAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CommunityArticleContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommunityArticleBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.PostDetailBean
import com.galvavo.supai.presenter.CommunityArticlePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_community_article.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class ActCommunityArticle : BaseKtActivity<CommunityArticleContract.CommunityArticleView, CommunityArticlePresenter>()
    , CommunityArticleContract.CommunityArticleView {


    private var articleType: Int = -1//1:我的创作，2:草稿箱，3：收藏
    private var pageName = ""
    /**
     * Next page to request: reloadFirstPage sets it to 1, and each successful load adds one. For
     * example, after the first load it is 2, so pull-up asks for page 2.
     */
    private var page = 1

    private lateinit var adapter: CommunityArticleAdapter

    override fun initPresenter(): CommunityArticlePresenter? {
        return CommunityArticlePresenter()
    }

    override fun onEvent(event: MyEvent?) {
        when (event?.type) {
            113 -> {
                reloadFirstPage()
            }
            114 -> {
                reloadFirstPage()
            }
            124 -> {
                reloadFirstPage()
            }
            119 -> {
                // The empty-layout "post" button posts event 119 before finishing, so a creations
                // page further back in the stack closes as well, while drafts and favorites pages
                // stay open.
                if (articleType == 1) {
                    finish()
                }
            }
        }
    }

    override fun initDefaultView() {
        articleType = intent.getIntExtra("type", -1)
        // A missing extra gives -1, so the page closes before any view is set up; the return keeps
        // the later code from touching views on a finishing activity.
        if (articleType <= 0) {
            finish()
            return
        }
        initEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener {
            reloadFirstPage()
        }
        showEmptyLayoutContent()
        initRefreshLayout(refreshLayout, true, true, {
            reloadFirstPage()
        }, {
            loadCurrentPage()
        })
        // The adapter must be created here, because initListener registers its click listener on
        // it.
        adapter = CommunityArticleAdapter(recyclerView)
        initVerticalRecyclerViewCommon(recyclerView)
        recyclerView.adapter = adapter
        when (articleType) {
            1 -> {
                pageName = "我的创作"
                // Only the creations page shows the right title button, which opens this same
                // activity as the drafts list.
                titlebar_right_btn.visibility = View.VISIBLE
                titlebar_right_btn.text = "草稿箱"
                // Creations and drafts both load with loadStatusArticleList, passing 1 or 0 as the
                // first argument; favorites uses loadArticleList.
                presenter?.loadStatusArticleList(1, page, true)
                showPublishEmptyView()
            }
            2 -> {
                pageName = "草稿箱"
                presenter?.loadStatusArticleList(0, page, true)
                showPublishEmptyView()
            }
            3 -> {
                pageName = "我的收藏"
                presenter?.loadArticleList(0, page, true)

                emptyLayout
                        .setCustomViewText("去逛逛")
                        .setEmptyText("您尚未收藏任何帖子")
                        .setCustomViewBackground(R.drawable.shape_round_rect_ellipse_fill_f75959)
                        .setCustomViewTextColor(R.color.color_ffffff)
                        .setEmptyBtnClickListener {
                            EventBus.getDefault().post(MyEvent(120))
                            finish()
                        }
            }
        }
        initWhiteControlTitle(pageName)

        // The button is visible only when the type is 1, so only the creations page gets the
        // coloured text.
        if (titlebar_right_btn.visibility == View.VISIBLE) {
            titlebar_right_btn.textColor = ResourceUtils.getColor(R.color.color_f75959)
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        titlebar_right_btn.clickWithTrigger {
            startActivity<ActCommunityArticle>("type" to 2)
        }

        adapter.setOnRVItemClickListener { _, _, position ->
            if (CollectionUtil.isCollectionEmpty(adapter.getData())) {
                return@setOnRVItemClickListener
            }
            val bean = adapter.data[position]
            when (articleType) {
                1, 3 -> {
                    startActivity<ActForumDetail>("id" to bean.id)
                }
                2 -> {
                    // Drafts are not opened directly: the presenter loads the full post, and
                    // openPublishPost then opens the editor with it.
                    presenter?.loadArticleDetail(bean.id)
                }
            }
        }
    }

    /**
     * It uses the current page value, so a refresh only starts from the first page when
     * reloadFirstPage has reset it.
     */
    private fun loadCurrentPage() {
        when (articleType) {
            1 -> {
                presenter?.loadStatusArticleList(1, page, true)
            }
            2 -> {
                presenter?.loadStatusArticleList(0, page, true)
            }
            3 -> {
                presenter?.loadArticleList(0, page, true)
            }
        }
    }

    private fun reloadFirstPage() {
        page = 1
        loadCurrentPage()
    }

    private fun stopRefreshing() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun loadDataError(msg: String?, e: Throwable?) {
        stopRefreshing()
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        e?.let {
            AnalyticsUtils.reportException(this@ActCommunityArticle, it)
        }
    }

    override fun onArticlesLoaded(result: List<CommunityArticleBean>) {
        // The first page replaces the rows and later pages append to them, so a refresh does not
        // duplicate earlier results.
        if (page == 1) {
            adapter.clear()
        }
        adapter.addMoreData(result)
        page++
    }

    private fun showPublishEmptyView() {
        emptyLayout.setCustomViewText("发帖")
                .setEmptyText("您尚未发布任何帖子\n发点东西让更多人了解你吧")
                .setCustomViewBackground(R.drawable.shape_round_rect_ellipse_fill_f75959)
                .setCustomViewTextColor(R.color.color_ffffff)
                .setEmptyBtnClickListener {
                    EventBus.getDefault().post(MyEvent(119))
                    finish()
                }
    }

    /**
     * Both the whole detail object and its id are passed to the publish screen.
     */
    override fun openPublishPost(result: PostDetailBean) {
        startActivity<ActPublishPost>("object" to result, "id" to result.id)
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    override fun showContentView() {
        // Every outcome view also ends the pull-to-refresh and load-more animations, whichever
        // gesture started the request.
        showEmptyLayoutContent()
        stopRefreshing()
    }

    override fun showEmptyView() {
        showEmptyLayoutEmpty()
        stopRefreshing()
    }

    override fun showFailedView(msg: String) {
        showEmptyLayoutError()
        stopRefreshing()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_community_article
    }

    override fun getPageStatisticsName(): String? {
        return pageName
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
