/*
 * Shows the user's balance and opens the refund, withdrawal, recharge, detail and account screens,
 * with labels, visible blocks and targets chosen by UserRoles.getRoleLevel(). onCreate sets up the
 * title, click handlers and scroll listener, then calls loadBalanceData, whose listener stores
 * balanceData and balanceText and writes formatted amounts into role-specific views. Until that
 * response arrives, balanceText is null and the role-1 handlers that need balanceData return
 * without acting. EventBus registration in onCreate is paired with unregistration in onDestroy,
 * where the shared UserInfoLoader is also reset.
 */
package com.galvavo.supai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.DinTextView
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_mine_balance.*

class ActMineBalance : BaseActivity() {

    private var statusBarHelper: StatusBarHelper? = null
    // Formatted mpValue from the last accepted response, passed as the "object" string extra to
    // the refund and recharge screens; null before any response.
    private var balanceText: String? = null
    // Data bean from the last accepted response; role-1 withdrawal and account handlers do nothing
    // while it is null.
    private var balanceData: HomeMineInfoResBean.DataBean? = null

    // scrollThreshold scales 300 px of a 750-wide design to the screen width with integer math,
    // e.g. SCREEN_WIDTH 1080 gives 300*1080/750 = 432 px.
    companion object {
        // 标题背景渐变的阈值（像素）
        private val scrollThreshold: Int = 300 * PboApplication.SCREEN_WIDTH / 750
    }

    /**
     * 加载余额数据
     */
    private fun loadBalanceData() {
        // Role level 1 sends the user id under "userId"; every other level sends the same id under
        // "companyId".
        val params = linkedMapOf<String, Any?>().apply {
            if (UserRoles.getRoleLevel() == 1) {
                put("userId", UserInfoUtils.getUserId())
            } else {
                put("companyId", UserInfoUtils.getUserId())
            }
        }
        // The listener is set before requestUserInfo so the response reaches
        // handleBalanceResponse; the loader is a shared instance that onDestroy resets.
        UserInfoLoader.getInstance()
            .setUserInfoListener { response -> handleBalanceResponse(this, response) }
            .requestUserInfo(params)
    }

    /**
     * 设置点击监听
     */
    fun setupClickListeners() {
        titlebar_left_btn.clickWithTrigger { finish() }

        // Only role levels 2 and 1 are handled; any other level makes this click do nothing.
        cl_refund.clickWithTrigger { view ->
            when (UserRoles.getRoleLevel()) {
                2 -> { // 企业端
                    val bundle = Bundle()
                    bundle.putString("object", balanceText)
                    launchActivity(ActRefund::class.java, bundle)
                }
                1 -> { // 个人端
                    if (balanceData == null) return@clickWithTrigger

                    // Without real-name status, a dialog with only a confirm button leads to
                    // ActRealNameAuth and withdrawal is not opened.
                    if (!balanceData!!.isRealNameStatus) {
                        // 未完成实名认证，弹出提示
                        MineAddressManageDialog.newInstance()
                            .setCancelVisible(false)
                            .setConfirmVisible(true)
                            .setConfirmText(getString(R.string.text_perfect_information))
                            .setConfirmClickListener {
                                launchActivity(ActRealNameAuth::class.java)
                            }
                            .setMessage(ResourceUtils.getString2(R.string.text_message_personal_cash))
                            .show(supportFragmentManager)
                        return@clickWithTrigger
                    }

                    val bundle = Bundle()
                    // The whole data bean is passed as a Parcelable, unlike the refund path, which
                    // passes only the formatted text.
                    bundle.putParcelable("object", balanceData)
                    launchActivity(ActCashWithdrawal::class.java, bundle)
                }
            }
        }

        cl_recharge.clickWithTrigger { view ->
            val bundle = Bundle()
            bundle.putString("object", balanceText)
            launchActivity(ActRecharge::class.java, bundle)
        }

        cl_cost_detail.clickWithTrigger { view ->
            val bundle = Bundle()
            // type 1 is passed unconditionally to the detail screen.
            bundle.putInt("type", 1)
            launchActivity(ActMineBalanceDetail::class.java, bundle)
        }

        // Role 2 opens the binding screen with no extras; role 1 needs loaded balanceData to pass
        // along.
        cl_accept_account_detail.clickWithTrigger { view ->
            when (UserRoles.getRoleLevel()) {
                2 -> { // 企业端
                    launchActivity(ActMyBinding::class.java)
                }
                1 -> { // 个人端
                    if (balanceData == null) return@clickWithTrigger
                    val bundle = Bundle()
                    bundle.putParcelable("object", balanceData)
                    launchActivity(ActAcceptBankAccountManage::class.java, bundle)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_mine_balance)
        // Must stay paired with unregister in onDestroy so onEvent stops receiving after the
        // screen is gone.
        EventBus.getDefault().register(this)

        titlebar_title.text = ResourceUtils.getString2(R.string.text_balance_title)
        titlebar_left_btn.visibility = View.VISIBLE
        // Top padding of the status bar height keeps title content below the status bar.
        fl_title.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)

        setupClickListeners()

        // 监听滚动改变标题背景
        scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateTitleBackground(view, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        // 设置角色相关UI
        if (UserRoles.getRoleLevel() == 2) { // 企业端
            tv_refund.text = ResourceUtils.getString2(R.string.text_title_refund)
        } else { // 个人端
            tv_refund.text = ResourceUtils.getString2(R.string.text_cash_withdrawal)
        }

        // Role 1 shows the commission block and hides cl_balance, other roles the reverse,
        // matching which text views handleBalanceResponse fills.
        if (UserRoles.getRoleLevel() == 1) {
            ll_balance_commission.visibility = View.VISIBLE
            cl_balance.visibility = View.GONE
        } else {
            cl_balance.visibility = View.VISIBLE
            ll_balance_commission.visibility = View.GONE
        }

        // 加载数据
        loadBalanceData()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.release()
        // Resets the shared loader so its state does not outlive this screen.
        UserInfoLoader.getInstance().reset()
        EventBus.getDefault().unregister(this)
    }

    fun onEvent(event: MyEvent?) {
        if (event == null) return

        // These event types trigger a reload; type 624 closes the screen. The two checks are
        // independent.
        if (event.type == 24 || event.type == 41 ||
            event.type == 22 || event.type == 69) {
            loadBalanceData()
        }
        if (event.type == 624) {
            finish()
        }
    }

    /**
     * 更新标题背景
     */
    private fun updateTitleBackground(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (fl_title != null) {
            // Float division keeps fractional progress, e.g. scrollY 216 with threshold 432 gives
            // 0.5.
            val ratio = 1.0f * scrollY / scrollThreshold
            when {
                // Below 2 px of scroll the title stays fully transparent.
                scrollY < 2 -> {
                    fl_title.setBackgroundColor(Color.TRANSPARENT)
                }

                scrollY < scrollThreshold -> { // 透明度渐变
                    // With ratio 0.5, alpha is (0.5*255).toInt() = 127; coerceAtMost keeps it
                    // within the 0..255 channel range.
                    val alpha = (ratio * 255).toInt().coerceAtMost(255)
                    fl_title.setBackgroundColor(
                        Color.argb(alpha, 222, 43, 44)
                    )
                }

                else -> { // 完全不透明
                    // At or past the threshold the solid tab_red color resource is used instead of
                    // a computed color.
                    fl_title.setBackgroundResource(R.color.tab_red)
                }
            }
        }
    }

    /**
     * 处理余额数据响应
     */
    private fun handleBalanceResponse(activity: ActMineBalance, response: Any?) {
        // Only a HomeMineInfoResBean with result 1 is used; anything else leaves balanceData and
        // balanceText unchanged.
        if (response is HomeMineInfoResBean && response.result == 1) {
            val data = response.data
            // Assigned even when data is null, which makes the role-1 click handlers return early.
            activity.balanceData = data
            if (data != null) {
                activity.balanceText = MoneyFormat.formatMoneyPrefix(data.mpValue)

                // Role 1 fills balance, commission and waitSettlementAmount; other roles fill only
                // tv_sp_balance_second.
                if (UserRoles.getRoleLevel() == 1) {
                    // 个人端
                    activity.findViewById<DinTextView>(R.id.tv_sp_balance).text = activity.balanceText
                    activity.findViewById<DinTextView>(R.id.tv_sp_commission).text =
                        MoneyFormat.formatMoneyPrefix(activity.balanceData!!.commission)
                    activity.findViewById<DinTextView>(R.id.tv_sp_settlement).text =
                        MoneyFormat.formatMoneyPrefix(activity.balanceData!!.waitSettlementAmount)
                } else {
                    // 企业端
                    activity.findViewById<DinTextView>(R.id.tv_sp_balance_second).text = activity.balanceText
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The analytics page name depends on role level, and onResume uses the same choice so
        // start and end calls match.
        if (UserRoles.getRoleLevel() == 2) {
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_balance_company))
        } else {
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_balance_personal))
        }
    }

    override fun onResume() {
        super.onResume()
        if (UserRoles.getRoleLevel() == 2) {
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_balance_company))
        } else {
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_balance_personal))
        }
    }
}
