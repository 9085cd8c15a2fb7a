/*
 * Base fragment for the app's screens. It inflates the layout, then in onActivityCreated builds
 * the presenter, attaches this fragment as its view and adds it as a lifecycle observer, then runs
 * initViews and initData in that order. onDestroyView undoes the presenter and EventBus work and
 * drops references to the presenter, the empty layout and the loading dialog. In between,
 * subclasses get helpers for RecyclerView and refresh-layout setup, one tracked loading dialog,
 * EmptyLayout states and launching activities with a "data" bundle.
 */
package com.galvavo.supai.actFragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.contract.BasePresenter
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.StringUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ypy.eventbus.EventBus
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Base fragment: inflates getLayoutId(), creates the presenter, calls EventBus only when
 * isEventBusEnabled() is true, and reports page start and end for a non-blank getPageName().
 */
abstract class BaseFragment2<V, T : BasePresenter<V>> : Fragment() {
    /**
     * Null until onActivityCreated and null again after onDestroyView; it also stays null when
     * createPresenter returns null, so callers must null-check it.
     */
    var presenter: T? = null

    /**
     * Set only by initEmptyLayout; the show* state helpers do nothing while it is null.
     */
    private var mEmptyLayout: EmptyLayout? = null
    /**
     * Holds at most one dialog: showWaitLoadingDialog replaces it and hintWaitLoadingDialog clears
     * it.
     */
    protected var loadingDialog: Dialog? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    abstract fun getLayoutId(): Int
    /**
     * Uses the default hasScrollView = true, so nested scrolling is turned off.
     */
    protected fun initRecyclerView(recyclerView: RecyclerView) {
        initVerticalRecyclerView(recyclerView, null)
    }

    protected fun initVerticalRecyclerView(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager?,
        hasScrollView: Boolean = true
    ) {
        // Orientation is forced to vertical even when the caller passes a manager set to
        // horizontal.
        val manager = layoutManager ?: LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL

        if (hasScrollView) {
            //直接父布局为ScrollView
            recyclerView.isNestedScrollingEnabled = false
        }

        recyclerView.layoutManager = manager
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Passes false, so nested scrolling keeps its default and the list can scroll by itself.
     */
    protected fun initVerticalRecyclerViewSimple(recyclerView: RecyclerView) {
        initVerticalRecyclerView(recyclerView, null, false)
    }

    protected fun initRefreshLayout(
        refreshLayout: SmartRefreshLayout,
        enableRefresh: Boolean,
        enableLoadMore: Boolean,
        refreshListener: OnRefreshListener?,
        loadMoreListener: OnLoadMoreListener?
    ) {
        // Auto load-more is off, so loading more starts only when the user pulls up the footer.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableRefresh(enableRefresh)
        refreshLayout.setEnableLoadMore(enableLoadMore)
        refreshLayout.setRefreshHeader(ClassicsHeader(activity))
        refreshLayout.setRefreshFooter(ClassicsFooter(activity))
        refreshLayout.setOnRefreshListener(refreshListener)
        refreshLayout.setOnLoadMoreListener(loadMoreListener)
    }

    protected fun setupSmartRefresh(
        refreshLayout: SmartRefreshLayout,
        enableRefresh: Boolean,
        enableLoadMore: Boolean,
        onRefreshAction: ((RefreshLayout) -> Unit)?,
        onLoadMoreAction: ((RefreshLayout) -> Unit)?
    ) {
        // Wraps each lambda in the matching listener interface; a null lambda becomes a null
        // listener, so that gesture has no callback.
        initRefreshLayout(refreshLayout, enableRefresh, enableLoadMore,
            onRefreshAction?.let { action -> OnRefreshListener { action(it) } },
            onLoadMoreAction?.let { action -> OnLoadMoreListener { action(it) } })
    }

    protected fun showWaitLoadingDialog() {
        // Any earlier dialog is dismissed before a new one is built, so only the newest dialog is
        // tracked.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialogBuilder.create().buildDialog(activity)
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }

        }
    }

    open fun initViews() {

    }

    open fun initData() {

    }

    protected fun hintWaitLoadingDialog() {
        // The reference is cleared only when the dialog is showing; a dialog that is not showing
        // stays referenced until the next show replaces it.
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                loadingDialog = null
            }
        }
    }

    protected fun initEmptyLayout(emptyLayout: EmptyLayout) {
        this.mEmptyLayout = emptyLayout
    }

    /**
     * EmptyLayout codes here: 4 loading, 1 empty, 2 error, 0 content. No-op before
     * initEmptyLayout().
     */
    protected fun showLoading2() {
        mEmptyLayout?.status = 4
    }

    protected fun showEmpty2() {
        mEmptyLayout?.status = 1
    }

    protected fun showError() {
        mEmptyLayout?.status = 2
    }

    protected fun showContent() {
        mEmptyLayout?.status = 0
    }


    protected fun <A : FragmentActivity> startActivityForResultWithBundle(
        clazz: Class<A>,
        bundle: Bundle,
        requestCode: Int
    ) {
        val intent = Intent(activity, clazz)
        // The bundle travels as one nested extra under the "data" key, not as separate extras.
        intent.putExtra("data", bundle)

        startActivityForResult(intent, requestCode)
    }

    protected fun <A : FragmentActivity> launchActivity(
        clazz: Class<A>,
        bundle: Bundle
    ) {
        val intent = Intent(activity, clazz)
        intent.putExtra("data", bundle)
        startActivity(intent)
    }

    protected fun createVideoViewManager(): VideoViewManager {
        // The singleton is fetched first, then the global config is set through the static
        // setConfig, which makes ExoPlayer the player factory.
        val videoViewManager = VideoViewManager.instance()
        val config: VideoViewConfig =
            VideoViewConfig.Builder() //使用ExoPlayer解码
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build()
        VideoViewManager.setConfig(config)
        return videoViewManager
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = createPresenter()?.also {
            // The cast is unchecked, so a subclass must implement V for the presenter to work with
            // it.
            it.attach(this as V)
            lifecycle.addObserver(it)
        }
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this)
        }
        // initViews runs before initData so data loading can use views that are already set up.
        initViews()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the register call, so isEventBusEnabled must return the same value at both
        // points.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
        // The observer is removed before the field is nulled, so the presenter gets no later
        // lifecycle callbacks from this fragment.
        presenter.also {
            if (it != null) {
                lifecycle.removeObserver(it)
            }
        }
        presenter = null
        mEmptyLayout = null
        loadingDialog = null
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboardFromActivity(activity)
        // endPage here pairs with startPage in onResume; the default "" page name skips both
        // calls.
        if (!StringUtils.isBlankOrNull(getPageName())) {
            AnalyticsUtils.endPage(getPageName())
        }
    }

    override fun onResume() {
        super.onResume()
        if (!StringUtils.isBlankOrNull(getPageName())) {
            AnalyticsUtils.startPage(getPageName())
        }
    }

    /**
     * Default does nothing; subclasses that enable EventBus override it to handle MyEvent.
     */
    open fun onEvent(event: MyEvent?) {
    }

    open fun isEventBusEnabled(): Boolean {
        return false
    }

    open fun getPageName(): String? {
        return ""
    }

    abstract fun createPresenter(): T?
}
