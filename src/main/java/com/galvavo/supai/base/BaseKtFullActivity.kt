/*
 * Base activity that sets the content layout, registers itself with the application, creates an
 * optional presenter, attaches itself to it as the view and adds the presenter as a lifecycle
 * observer, then runs the status bar, default view and listener setup hooks in that order.
 * Subclasses supply the layout id and the presenter. Helpers configure vertical lists,
 * pull-to-refresh, an EmptyLayout state view and a single loading dialog. onDestroy removes the
 * registration and clears the held references. onResume and onPause report page analytics only
 * when pageStatisticsName is not blank.
 */
package com.galvavo.supai.base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.contract.BasePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.StringUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Subclasses are expected to implement V, because onCreate hands this activity to the presenter
 * cast to V.
 */
abstract class BaseKtFullActivity<V, T : BasePresenter<V>> : FragmentActivity() {
    var presenter: T? = null
    protected var statusBar: StatusBarHelper? = null
    private var parentEmptyLayout: EmptyLayout? = null
    /**
     * Replaced on every showWaitLoadingDialog call and set to null once hintWaitLoadingDialog
     * dismisses it.
     */
    protected var loadingDialog: Dialog? = null

    /*统计名称，默认是空是不统计，例如：pageName ,onPause -> AnalyticsUtils.endPageAndPause(this, pageName)*/
    open val pageStatisticsName: String?
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the hooks below, so initDefaultView and initListener can
        // already look up views.
        setContentView(getContentLayoutId())
        PboApplication.addAct(this)
        val presenter = initPresenter()
        this.presenter = presenter
        if (presenter != null) {
            // The presenter is attached before it is added as an observer, so it already has its
            // view when lifecycle callbacks reach it.
            presenter.attach(this as V)
            lifecycle.addObserver(presenter)
        }
        // Status bar setup runs before view and listener setup; overriding initStatusBar replaces
        // this default styling.
        initStatusBar()
        initDefaultView()
        initListener()
    }

    abstract fun getContentLayoutId(): Int

    abstract fun initPresenter(): T?

    /**
     * 初始化默认View
     */
    open fun initDefaultView() {}

    /**
     * 初始化监听
     */
    open fun initListener() {}

    open fun initStatusBar() {
        statusBar = StatusBarHelper.with(this)
            .fitsSystemWindows(
                false
            )
            .statusBarDarkFont(
                true
            )
            .statusBarColor(
                R.color.tab_red
            )
            .navigationBarDarkFont(
                true
            )
        // Keeping the helper in statusBar lets onDestroy call destroy on the same instance.
        statusBar?.init()
    }

    protected fun initVerticalRecyclerView(recyclerView: RecyclerView) {
        initVerticalRecyclerView(recyclerView, null)
    }

    /**
     * 初始化垂直RecyclerView
     * @param recyclerView
     */
    protected fun initVerticalRecyclerView(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager?
    ) {
        // A null manager gets a new LinearLayoutManager. A manager that is passed in is forced to
        // vertical even if it was built horizontal.
        var layoutManagers: LinearLayoutManager? = layoutManager
        if (layoutManagers == null) {
            layoutManagers = LinearLayoutManager(this)
        }
        layoutManagers.orientation = RecyclerView.VERTICAL
        // Nested scrolling is turned off on every list set up through this helper.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = layoutManagers
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * 初始化刷新加载
     */
    protected fun initRefreshLayout(
        refreshLayout: SmartRefreshLayout,
        enableRefresh: Boolean,
        enableLoadMore: Boolean,
        refreshListener: OnRefreshListener?,
        loadMoreListener: OnLoadMoreListener?
    ) {
        // With auto load-more off, the load-more listener fires only when the user pulls past the
        // end.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableRefresh(enableRefresh)
        refreshLayout.setEnableLoadMore(enableLoadMore)
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this))
        refreshLayout.setOnRefreshListener(refreshListener)
        refreshLayout.setOnLoadMoreListener(loadMoreListener)
    }

    /**
     * 初始化EmptyLayout
     * @param emptyLayout
     */
    protected fun initEmptyLayout(emptyLayout: EmptyLayout) {
        this.parentEmptyLayout = emptyLayout
    }

    /**
     * This helper and the three below do nothing until initEmptyLayout has stored a layout.
     */
    protected fun showEmptyLayoutLoading() {
        if (parentEmptyLayout != null) {
            parentEmptyLayout!!.setStatus(4)
        }
    }

    protected fun showEmptyLayoutError() {
        if (parentEmptyLayout != null) {
            parentEmptyLayout!!.setStatus(2)
        }
    }

    protected fun showEmptyLayoutContent() {
        if (parentEmptyLayout != null) {
            parentEmptyLayout!!.setStatus(0)
        }
    }

    protected fun showEmptyLayoutEmpty() {
        if (parentEmptyLayout != null) {
            parentEmptyLayout!!.setStatus(1)
        }
    }


    /**
     * 显示加载Dialog
     */
    protected fun showWaitLoadingDialog() {
        // Any earlier dialog is dismissed and replaced, so repeated calls never stack dialogs on
        // screen.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = LoadingDialogBuilder.create().buildDialog(this)
        // Guards against the builder returning null before show is called.
        if (loadingDialog == null || loadingDialog!!.isShowing) return
        loadingDialog!!.show()
    }

    /**
     * 隐藏加载Dialog
     */
    protected fun hintWaitLoadingDialog() {
        // A dialog that exists but is not showing is neither dismissed nor cleared here.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    /**
     * startActivity
     */
    protected fun <A : FragmentActivity> launchActivity(clazz: Class<A>, bundle: Bundle) {
        val intent = Intent(this, clazz)
        // The bundle travels as one nested extra under the key "data", so the target activity must
        // read it back with that key.
        intent.putExtra("data", bundle)
        startActivity(intent)
    }

    /**
     * startActivityForResult
     */
    protected fun <A : FragmentActivity> launchActivityForResult(
        clazz: Class<A>,
        bundle: Bundle,
        requestCode: Int
    ) {
        val intent = Intent(this, clazz)
        intent.putExtra("data", bundle)
        startActivityForResult(intent, requestCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The status bar helper is only non-null if initStatusBar ran.
        if (statusBar != null) statusBar!!.destroy()
        val presenter = this.presenter
        if (presenter != null) {
            // Only the lifecycle observer is removed here; the references are nulled below after
            // the activity is unregistered from the application.
            lifecycle.removeObserver(presenter)
        }
        PboApplication.deleteAct(this)
        this.presenter = null
        parentEmptyLayout = null
        loadingDialog = null
    }

    override fun onResume() {
        super.onResume()
        // Because the default name is an empty string, pages report analytics only when a subclass
        // overrides pageStatisticsName.
        if (!StringUtils.isBlankOrNull(pageStatisticsName)) {
            AnalyticsUtils.startPageAndResume(this, pageStatisticsName)
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the same check as onResume, so every page start has a matching page end.
        if (!StringUtils.isBlankOrNull(pageStatisticsName)) {
            AnalyticsUtils.endPageAndPause(this, pageStatisticsName)
        }
    }
}
