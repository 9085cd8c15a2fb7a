/*
 * Shows the account balance screen and shapes it by role level: level 1 gets separate balance,
 * commission and pending-settlement figures, while every other level gets a single balance.
 * onCreate sets up the title bar, click handlers, a scroll listener that fades in the title
 * background and role-specific labels, then requests user info. The loader's callback fills the
 * text views and caches the response in mineInfo and balanceText, which the click handlers later
 * pass to other screens. Some EventBus event types trigger a reload, and onResume and onPause
 * report analytics under a role-dependent page name.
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
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_mine_balance_new.*

class ActMineBalanceNew : BaseActivity() {

    // Formatted mpValue, null until the first successful load; the refund and recharge screens
    // receive it as "object", so a tap before loading finishes passes null.
    private var balanceText: String? = null
    // Cached response data, null before the first successful load; the level 1 refund and
    // account-management taps do nothing while it is null, but the withdrawal tap passes it
    // anyway.
    private var mineInfo: HomeMineInfoResBean.DataBean? = null
    private var statusBarHelper: StatusBarHelper? = null

    // Builds the request parameters, sets the callback on the shared loader and then starts the
    // request, so a reply is handled only if it arrives after the listener is set.
    private fun loadBalanceData() {
        val map = LinkedHashMap<String, Any>()
        // 角色 1 以 userId 请求，否则以 companyId 请求
        if (UserRoles.getRoleLevel() === 1) {
            map["userId"] = UserInfoUtils.getAccountId()
        } else {
            map["companyId"] = UserInfoUtils.getAccountId()
        }
        // Only responses with result == 1 update the cached fields and views; any other reply
        // leaves the previous values shown.
        UserInfoLoader.getInstance().setUserInfoListener { result ->
            if (result is HomeMineInfoResBean && result.result == 1) {
                val homeMineInfoResBean = result
                mineInfo = homeMineInfoResBean.data
                mineInfo?.let { info ->
                    balanceText = MoneyFormat.formatMoneyPrefix(info.mpValue)
                    // Level 1 fills all three figures and every other level fills only the single
                    // balance view, matching which layout onCreate made visible.
                    if (UserRoles.getRoleLevel()===1){
                        tv_sp_balance.text=balanceText
                        tv_sp_commission.text=MoneyFormat.formatMoneyPrefix(info.commission)
                        tv_sp_settlement.text=MoneyFormat.formatMoneyPrefix(info.waitSettlementAmount)
                    }else{
                        tv_sp_balance_second.text=balanceText
                    }
                }
            }
        }.requestUserInfo(map)
    }

    /**
     * 绑定点击事件
     */
    fun bindClickListeners() {
        // 速派余额
        ll_spye.clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            launchActivity(ActMineBalanceDetail::class.java, bundle)
        }

        // 佣金
        ll_yj.clickWithTrigger {
            launchActivity(ActCommissionDetails::class.java)
        }
        // 标题栏返回按钮
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        // Level 2 opens the refund screen, level 1 goes through the real-name and withdrawal
        // checks, and any other level does nothing.
        cl_refund.clickWithTrigger{
            if (UserRoles.getRoleLevel() === 2){
                val bundle = Bundle()
                bundle.putString("object", balanceText)
                launchActivity(ActRefund::class.java,bundle)
            }else if (UserRoles.getRoleLevel() === 1){
                    mineInfo?.let { mineInfo ->
                        if (!mineInfo.isRealNameStatus){
                            MineAddressManageDialog.newInstance()
                                .setCancelVisible(false)
                                .setConfirmVisible(true)
                                .setConfirmText(getString(R.string.text_perfect_information))
                                .setConfirmClickListener{
                                    launchActivity(ActRealNameAuth::class.java)
                                }
                                .setMessage(ResourceUtils.getString2(R.string.text_message_personal_cash))
                                .show(supportFragmentManager)
                        }else{
                            // When IsJobWithdraw is false, withdrawal opens with checkYJ set and
                            // the cached data; otherwise the commission details screen opens.
                            if (!mineInfo.IsJobWithdraw){
                                val bundle = Bundle()
                                bundle.putBoolean("checkYJ",true)
                                bundle.putParcelable("object", mineInfo)
                                launchActivity(ActCashWithdrawal::class.java, bundle)
                            }else{
                                launchActivity(ActCommissionDetails::class.java)
                            }
                        }
                    }
            }
        }


        // 余额充值
        cl_recharge.clickWithTrigger {
            val bundle = Bundle()
            bundle.putString("object", balanceText)
            launchActivity(ActRecharge::class.java, bundle)
        }

        // 余额明细或余额提现
        cl_cost_detail.clickWithTrigger {
            // Level 2 sees balance details, and every other level goes to withdrawal with cashWay
            // 1.
            if (UserRoles.getRoleLevel() === 2){
                val bundle = Bundle()
                bundle.putInt("type", 1)
                launchActivity(ActMineBalanceDetail::class.java, bundle)
            }else{
                val bundle = Bundle()
                bundle.putInt("cashWay", 1)
                bundle.putParcelable("object", mineInfo)
                launchActivity(ActCashWithdrawalNew::class.java, bundle)
            }

        }

        // 接单收款账户管理
        cl_accept_account_detail.clickWithTrigger {
            if (UserRoles.getRoleLevel() === 2){
                launchActivity(ActMyBinding::class.java)
            }else if (UserRoles.getRoleLevel() === 1){
                // Level 1 needs the loaded data for the account screen, so the tap is ignored
                // until it arrives.
                mineInfo?:return@clickWithTrigger
                    val bundle = Bundle()
                    bundle.putParcelable("object", mineInfo)
                    launchActivity(ActAcceptBankAccountManage::class.java, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_mine_balance_new)
        // Registration is paired with the unregister in onDestroy; without that call the activity
        // would stay registered after it closes.
        EventBus.getDefault().register(this)
        titlebar_title.text = ResourceUtils.getString2(R.string.text_balance_title)
        titlebar_left_btn.visibility = View.VISIBLE
        // Pushes the title content below the status bar, because the title background is drawn
        // behind it.
        fl_title.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        // 绑定点击事件
        bindClickListeners()
        scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (fl_title != null) {
                // The scroll fraction drives the alpha. With a threshold of 432, scrollY 216 gives
                // dis 0.5 and alpha 127 after the float 127.5 is truncated. Below 2 the bar stays
                // transparent, and at the threshold or beyond it takes the solid tab_red color.
                val dis = scrollY * 1.0f / scrollThreshold
                if (scrollY < 2) {
                    fl_title.setBackgroundColor(Color.TRANSPARENT)
                }else if(scrollY < scrollThreshold){
                    // 未达到阈值时 随滚动距离增加减透明度
                    val integer = (255 * dis)
                    fl_title.setBackgroundColor(
                        Color.argb(
                            Math.min(integer.toInt(), 255), 222, 43, 44
                        )
                    )
                }else{
                    // 标题栏背景完全不透明
                    fl_title.setBackgroundResource(R.color.tab_red)
                }
            }

        })

        // Level 2 keeps a refund label, and every other level relabels both buttons for commission
        // and balance withdrawal.
        if (UserRoles.getRoleLevel() === 2){
            tv_refund.text=ResourceUtils.getString2(R.string.text_title_refund)
        }else{
            tv_refund.text="佣金提现"
            tv_balanceWithdrawal.text="余额提现"
        }

        if (UserRoles.getRoleLevel() === 1){
            //显示余额和佣金两栏
            ll_balance_commission.visibility=View.VISIBLE
            cl_balance.visibility=View.GONE
            tv_balanceTitle.text="速派余额 >"
        }else{
            cl_balance.visibility=View.VISIBLE
            ll_balance_commission.visibility=View.GONE
            tv_balanceTitle.text="速派余额"
        }

        // 加载数据
        loadBalanceData()
    }


    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.release()
        UserInfoLoader.getInstance().reset()
        EventBus.getDefault().unregister(this)
    }

    // Null events are ignored, and only the listed type codes reload the balance.
    fun onEvent(event: MyEvent?) {
        if (event == null) {
            return
        }
        if (event.getType() == 24
            || event.getType() == 41
            || event.getType() == 22
            || event.getType() == 69
            || event.getType() == 224
        ) {
            loadBalanceData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Level 2 uses the company page name and every other level uses the personal one; this
        // must match the name chosen in onResume so that each page start has a matching end.
        if (UserRoles.getRoleLevel() === 2) {
            AnalyticsUtils.endPageAndPause(
                this,
                getString(R.string.text_umeng_balance_company)
            )
        }else{
            AnalyticsUtils.endPageAndPause(
                this,
                getString(R.string.text_umeng_balance_personal)
            )
        }

    }

    override fun onResume() {
        super.onResume()
        if (UserRoles.getRoleLevel() === 2) {
            AnalyticsUtils.startPageAndResume(
                this,
                getString(R.string.text_umeng_balance_company)
            )
        } else {
            AnalyticsUtils.startPageAndResume(
                this,
                getString(R.string.text_umeng_balance_personal)
            )
        }
    }

    companion object {
        /**
         * Sets the threshold to 300/750 of the screen width using integer math, so 1080 gives 432.
         * It is computed once, when the companion object is first used.
         */
        private val scrollThreshold= PboApplication.SCREEN_WIDTH*300 /750
    }

}
