/*
 * Shows the user's signed-up certifications for the type given in the intent (1 or 2), loaded by
 * the presenter into a list inside a refresh layout with an empty, error and loading state.
 * initDefaultView reads the intent, builds the views and starts the first load. initListener
 * routes row and button taps by the item's authstatus to the exam page, to a web page, or to a
 * presenter request. The presenter answers through the view callbacks below. selectedBean carries
 * the tapped item from the button tap to the remaining-day callback, and an event of type 13
 * reloads the list.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.SignUpCountryAuthAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.SignUpCountryAuthContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RemainDayBean
import com.galvavo.supai.model.SignUpCountryAuthBean
import com.galvavo.supai.presenter.SignUpCountryAuthPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.CommonDialog

import kotlinx.android.synthetic.main.act_sign_up_country_auth.*

import org.jetbrains.anko.startActivity

/**
 * 我报名的认证
 * type 1 国家认证 2 原厂认证
 */
class ActSignUpCountryAuth : BaseKtActivity<SignUpCountryAuthContract.SignUpCountryAuthView,SignUpCountryAuthPresenter>(), SignUpCountryAuthContract.SignUpCountryAuthView {
    /**
     * Assigned only in initDefaultView after the type check passes, so it stays uninitialized when
     * the activity finishes early.
     */
    private lateinit var adapter: SignUpCountryAuthAdapter
    /**
     * Set only when a type 1 item with status 0, 10 or 30 has its button tapped. It is read later
     * in showAuthAfterRemainDay, which falls back to null extras and a residueday of 0 if it was
     * never set.
     */
    private var selectedBean : SignUpCountryAuthBean? = null
    /**
     * Read from the intent with a default of -1. Only 1 and 2 get their own titles and routes; any
     * other positive value still loads but falls to the generic title.
     */
    private var type : Int = -1
    /**
     * Only the value 1 matters: it lets the empty-state button open the country certification
     * list.
     */
    private var from : Int = -1
    override fun initPresenter(): SignUpCountryAuthPresenter? {
        return SignUpCountryAuthPresenter()
    }

    /**
     * Shows the message as a long toast when present and reports the throwable when present;
     * either may be null independently.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        e?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_sign_up_country_auth
    }

    override fun initDefaultView() {
        type = intent.getIntExtra("type",-1)
        // A missing or non-positive type closes the screen before any view, adapter or load is set
        // up.
        if (type <= 0) {
            finish()
            return
        }
        from = intent.getIntExtra("from",-1)
        initWhiteControlTitle(when(type) {
            1 -> "我报名的国家认证"
            2 -> "我报名的原厂认证"
            else -> "我报名的认证"
        })
        initEmptyLayout(emptyLayout)
        // The reload from the error or empty state and the first load pass false, while
        // pull-to-refresh passes true.
        emptyLayout.setReloadListener { presenter?.loadAuthCountryList(type,false) }
        initRefreshLayout(refreshLayout, true, false, { presenter?.loadAuthCountryList(type,true) }, null)
        adapter = SignUpCountryAuthAdapter(recyclerView)
        // The adapter receives the same type used for loading, so its rows match the list being
        // shown.
        adapter.setSelectedType(type)
        initVerticalRecyclerViewCommon(recyclerView)
        recyclerView.adapter = adapter
        // 空列表时可从国家认证入口跳转到国家认证列表
        if (type == 1) {
            // Only type 1 gets a custom empty state. Because of the semicolon in the click
            // listener, finish() runs on every tap, and the country list is opened first only when
            // from is 1. For example, from = -1 just closes the screen.
            emptyLayout.setCustomViewText("去看看")
                    .setEmptyText("您尚未报名任何国家认证")
                    .setCustomViewBackground(R.drawable.shape_round_rect_ellipse_fill_f75959)
                    .setCustomViewTextColor(R.color.color_ffffff)
                    .setEmptyBtnClickListener { if(from == 1) startActivity<ActCountryAuthList>();finish() }
        }
        // The first load runs only after the adapter is attached, so showAuthList always has a
        // list to fill.
        presenter?.loadAuthCountryList(type,false)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        // When initDefaultView returned early, adapter was never assigned. This guard skips the
        // listener setup instead of throwing UninitializedPropertyAccessException.
        if (!::adapter.isInitialized) return
        // A row tap opens the exam page only for status 20 on type 1 or 2. Every other status
        // ignores row taps.
        adapter.setOnRVItemClickListener { _, _, i ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val authBean = adapter.data[i]
                if ((type == 1 || type == 2) && authBean.authstatus == 20) {
                    startActivity<ActExamAuth>(
                            "from" to type,
                            "id" to authBean.authconfigid,
                            "status" to authBean.authstatus,
                            "title" to authBean.authname)
                }
            }
        }
        // Only taps on tvButton are handled; other child views do nothing.
        adapter.setOnItemChildClickListener { _, view, i ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val authBean = adapter.data[i]
                when (view.id) {
                    R.id.tvButton -> {
                        when (authBean.authstatus) {
                            // For statuses 0, 10 and 30, type 2 goes straight to the
                            // original-certification web page. Type 1 instead remembers the item
                            // and asks the presenter for its remaining days, and the answer
                            // arrives in showAuthAfterRemainDay.
                            0,10,30 -> {
                                if (type == 2) {
                                    startActivity<ActJsBridgeWebView>(
                                            "url" to Constants.H5_ORIGINAL_AUTH + "?id=" + authBean.authconfigid,
                                            "title" to authBean.authname,
                                            "type" to 13,
                                            "FLAG" to false
                                    )
                                } else {
                                    selectedBean = authBean
                                    presenter?.checkRemainDay(authBean.authconfigid)
                                }
                            }
                            // Status 20 on type 1 sends an interview request through the presenter
                            // rather than navigating. On type 2 it opens the web page.
                            20 -> {
                                when(type) {
                                    1 -> {
                                        // 国家认证
                                        presenter?.examAuthInterview(authBean.authconfigid)
                                    }
                                    2 -> {
                                        // 原厂认证
                                        startActivity<ActJsBridgeWebView>(
                                                "url" to Constants.H5_ORIGINAL_AUTH + "?id=" + authBean.authconfigid,
                                                "title" to authBean.authname,
                                                "type" to 13,
                                                "FLAG" to false
                                        )
                                    }
                                }
                            }
                            // Status 60 always opens a web page. Type 1 uses the state URL with
                            // page type 14, and type 2 uses the original URL with page type 13.
                            // Statuses not listed in this when do nothing.
                            60 -> {
                                when(type) {
                                    1 -> {
                                        // 国家认证
                                        startActivity<ActJsBridgeWebView>(
                                                "url" to Constants.H5_STATE_AUTH + "?id=" + authBean.authconfigid,
                                                "title" to authBean.authname,
                                                "type" to 14,
                                                "FLAG" to false
                                        )
                                    }
                                    2 -> {
                                        // 原厂认证
                                        startActivity<ActJsBridgeWebView>(
                                                "url" to Constants.H5_ORIGINAL_AUTH + "?id=" + authBean.authconfigid,
                                                "title" to authBean.authname,
                                                "type" to 13,
                                                "FLAG" to false
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each result callback ends any pull-to-refresh in progress before switching the layout state;
     * showLoadingView does not.
     */
    override fun showContentView() {
        refreshLayout?.finishRefresh()
        showEmptyLayoutContent()
    }

    override fun showEmptyView() {
        refreshLayout?.finishRefresh()
        showEmptyLayoutEmpty()
    }

    override fun showFailedView(msg: String) {
        refreshLayout?.finishRefresh()
        showEmptyLayoutError()
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    /**
     * Clearing first makes every load, including a refresh, replace the list instead of appending
     * to it.
     */
    override fun showAuthList(datas: List<SignUpCountryAuthBean>) {
        adapter.clear()
        adapter.setData(datas)
    }

    /**
     * An empty discount end time goes straight to the exam page. Otherwise the end time is
     * compared with now. For example, if it parses to 1000 ms and the clock reads 2000 ms, the
     * discount has passed and the web page for the type opens; if the clock reads 500 ms, the exam
     * page opens instead.
     */
    override fun showAuthAfterRemainDay(remainDayBean: RemainDayBean) {
        if (StringUtils.isEmpty(remainDayBean.discountovertime)) {
            // The server's residueday is overwritten with the tapped item's value, or 0 when
            // either is missing, before the bean is passed to the exam page.
            remainDayBean.residueday = selectedBean?.residueDay ?: 0
            startActivity<ActExamAuth>(
                    "from" to type,
                    "id" to selectedBean?.authconfigid,
                    "status" to selectedBean?.authstatus,
                    "title" to selectedBean?.authname,
                    "data" to remainDayBean,
                    "record_id" to selectedBean?.id)
        } else {
            // The discount end time is converted to epoch milliseconds so it can be compared
            // directly with System.currentTimeMillis().
            val overDateTimeStamp = DateUtils2.parseDateTimeToMillis(remainDayBean.discountovertime)
            if (System.currentTimeMillis() > overDateTimeStamp) {
                // 优惠已过期，跳转认证页面
                when(type) {
                    1 -> {
                        // 国家认证
                        startActivity<ActJsBridgeWebView>(
                                "url" to Constants.H5_STATE_AUTH + "?id=" + selectedBean?.authconfigid,
                                "title" to selectedBean?.authname,
                                "type" to 14,
                                "FLAG" to false
                        )
                    }
                    2 -> {
                        // 原厂认证
                        startActivity<ActJsBridgeWebView>(
                                "url" to Constants.H5_ORIGINAL_AUTH + "?id=" + selectedBean?.authconfigid,
                                "title" to selectedBean?.authname,
                                "type" to 13,
                                "FLAG" to false
                        )
                    }
                }
            } else {
                // The discount is still valid here, so this takes the same path as an empty
                // discount time.
                remainDayBean.residueday = selectedBean?.residueDay ?: 0
                startActivity<ActExamAuth>(
                        "from" to type,
                        "id" to selectedBean?.authconfigid,
                        "status" to selectedBean?.authstatus,
                        "title" to selectedBean?.authname,
                        "data" to remainDayBean,
                        "record_id" to selectedBean?.id)
            }
        }
    }

    /**
     * The dialog shows a single confirm button and passes no click action for it.
     */
    override fun showReservationSuccessDialog() {
        CommonDialog.newInstance("预约成功！\n请在近期留意手机电话")
                .setShowTitleWarn(false)
                .addLeftButton("确定",null)
                .show(supportFragmentManager)
    }

    /**
     * Only events of type 13 reload the list, using the same true flag as pull-to-refresh. All
     * other events are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        if (event?.type == 13) {
            presenter?.loadAuthCountryList(type, true)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Uses the same type-to-name mapping as the title set in initDefaultView.
     */
    override fun getPageStatisticsName(): String? {
        return when(type) {
            1 -> "我报名的国家认证"
            2 -> "我报名的原厂认证"
            else -> "我报名的认证"
        }
    }
}
