/*
 * Runs a cash bonus screen that shows a balance header and a paged reward list, which switches
 * between a share tab and a purchase tab. The presenter loads the header totals and pages of
 * either list, then calls back into showRewardTopInfo, showShareList and showBuyList. pageNum and
 * currentTab are shared state: together they decide which presenter method a load-more calls and
 * which page it asks for. User info is fetched through UserInfoLoader and kept for the withdrawal
 * checks. Event bus messages either re-fetch that user info or reload the totals and the current
 * list from page one.
 */
package com.galvavo.supai.activity

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.galvavo.supai.R
import com.galvavo.supai.adapter.CashBonusAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.CashBonusContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CashBonusBean
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RewardTopInfoBean
import com.galvavo.supai.presenter.CashBonusPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog

import kotlinx.android.synthetic.main.act_cash_bonus.*

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.jetbrains.anko.toast

class ActCashBonus : BaseKtActivity<CashBonusContract.CashBonusView, CashBonusPresenter>(),
    CashBonusContract.CashBonusView {

    private lateinit var adapter: CashBonusAdapter
    /**
     * Holds the data from the last info response with result 1 and stays null until one arrives.
     * While it is null, the real-name check is skipped and null is passed to the withdrawal
     * screen.
     */
    private var userInfo: HomeMineInfoResBean.DataBean? = null
    /**
     * 顶部TABl类型
     * 1.我的分享
     * 2.我的购买
     */
    private val shareTabType = 1
    private val buyTabType = 2
    /**
     * Next page to request. It is reset to 1 on a tab switch or a refresh event and incremented
     * after each page arrives, so it sits one past the last page shown.
     */
    private var pageNum = 1
    /**
     * Selects which tab's loader runs on load-more and on refresh events. It starts on the share
     * tab, matching the first page requested in initDefaultView.
     */
    private var currentTab = 1
    /**
     * 奖金余额
     */
    private var totalMoney = "0.00"

    override fun getContentLayoutId(): Int {
        return R.layout.act_cash_bonus
    }

    override fun initPresenter(): CashBonusPresenter? {
        return CashBonusPresenter()
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_title_cash_bonus)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_title_cash_bonus))
        adapter = CashBonusAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        // Pull-to-refresh is off and only load-more is enabled; its callback asks for pageNum of
        // whichever tab is current.
        refreshLayout.setEnableRefresh(false)
        //加载下一页
        initRefreshLayout(refreshLayout, false, true, null) {
            if (currentTab == shareTabType) {
                presenter?.loadShareRewardPage(pageNum, true)
            } else if (currentTab == buyTabType) {
                presenter?.loadRewardPage(pageNum, true)
            }
        }
        // The first load requests the totals, page 1 of the share tab and the user info.
        presenter?.loadRewardTopInfo()
        presenter?.loadShareRewardPage(pageNum, false)
        getHomeMineInfo()

    }
    /**
     * Sends the same user id under the userId key for role level 1 and under companyId otherwise.
     * The listener is set again on every call.
     */
    private fun getHomeMineInfo() {
        //首页数据
        val params = mutableMapOf<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            params["userId"] = UserInfoUtils.getUserId()
        } else {
            params["companyId"] = UserInfoUtils.getUserId()
        }
        UserInfoLoader.getInstance().setUserInfoListener {
            handleHomeMineInfo(it)
        }.requestUserInfo(params)


        Log.e("TAG", "getHomeMinInfo: ${Constants.IsMember}")
    }
    /**
     * Only accepts a HomeMineInfoResBean whose result is 1. Any other payload leaves both userInfo
     * and the global Constants.IsMember unchanged.
     */
    private fun handleHomeMineInfo(o: Any?) {
        if (o is HomeMineInfoResBean) {
            if (o?.result == 1){
                userInfo = o.data
                Constants.IsMember = o.data.isMember
            }
        }
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        // The styles are applied before the same-tab check, so tapping the current tab only
        // restyles it. A real switch resets pageNum and clears the adapter before asking for page
        // 1.
        tvUserShare.onClick {
            applySelectedStyle(tvUserShare)
            applyUnselectedStyle(tvUserBuy)
            if (currentTab == shareTabType) {
                return@onClick
            }
            currentTab = shareTabType
            pageNum = 1
            adapter.clear()
            presenter?.loadShareRewardPage(pageNum, false)
        }
        tvUserBuy.onClick {
            applySelectedStyle(tvUserBuy)
            applyUnselectedStyle(tvUserShare)
            if (currentTab == buyTabType) {
                return@onClick
            }
            currentTab = buyTabType
            pageNum = 1
            adapter.clear()
            presenter?.loadRewardPage(pageNum, false)
        }
        tvWithdraw.clickWithTrigger {
            //最低提现金额
            val lowestWithdrwalAmount = "100"
            // The string balance is compared against the fixed minimum through MoneyFormat. A
            // negative difference shows a dialog whose confirm button opens the training screen,
            // and the withdrawal stops there.
            val compareWithdrwalAmount = MoneyFormat.subtractAmounts(totalMoney, lowestWithdrwalAmount)
            if (MoneyFormat.isNegative(compareWithdrwalAmount)) {
                CommonDialog.newInstance("最低提现金额100，提现金额必须是整数方可提现，你暂时未达到提现需求")
                    .addRightButton(ResourceUtils.getString2(R.string.text_confirm)) {startTrainActivity(it)}
                    .addLeftButton(ResourceUtils.getString2(R.string.text_close2), null)
                    .setCanTouchOutsizeCancle(true).show(supportFragmentManager)
                return@clickWithTrigger
            }
            // Only for role level 1 with user info loaded: a blank real name or card ID blocks the
            // withdrawal and offers the real-name authentication screen.
            if (UserRoles.getRoleLevel() == 1 && userInfo != null &&  (StringUtils.isBlankOrNull(userInfo!!.trueName) || StringUtils.isBlankOrNull(userInfo!!.cardID)) )
            {
                //提示实名认证
                MineAddressManageDialog.newInstance()
                    .setCancelVisible(false)
                    .setConfirmVisible(true)
                    .setConfirmText(ResourceUtils.getString2(R.string.text_perfect_information))
                    .setConfirmClickListener {startRealNameAuthActivity(it)}
                    .setMessage(ResourceUtils.getString2(R.string.text_message_personal_cash))
                    .show(supportFragmentManager)
                return@clickWithTrigger
            }

            // The withdrawal screen receives source marker 5, the balance string and the cached
            // user info.
            val bundle = Bundle().apply {
                putInt("from", 5)
                putString("money", totalMoney)
                putParcelable("object", userInfo)//传入用户信息
            }
            launchActivity(ActCashWithdrawal::class.java, bundle)
        }
    }

    private fun startTrainActivity(view: View) {
        startActivity<ActKtTrain>()
    }

    private fun startRealNameAuthActivity(view: View){
        startActivity<ActRealNameAuth>()
    }

    /**
     * On a null response all three fields show zero, but totalMoney keeps its earlier value, so
     * the withdrawal check still uses that value.
     */
    override fun showRewardTopInfo(respData: RewardTopInfoBean?) {
        if (null != respData) {
            totalMoney = respData.totalMoney
            tvBonusMoney.setText(MoneyFormat.formatMoneyPrefix(respData.totalMoney))
            tvUserShareMoney.setText(MoneyFormat.formatMoneyPrefix(respData.shareMoney))
            tvUserBuyMoney.setText(MoneyFormat.formatMoneyPrefix(respData.courseMoney))
        } else {
            tvBonusMoney.setText(MoneyFormat.formatMoneyPrefix("0"))
            tvUserShareMoney.setText(MoneyFormat.formatMoneyPrefix("0"))
            tvUserBuyMoney.setText(MoneyFormat.formatMoneyPrefix("0"))
        }
    }

    /**
     * Page 1 replaces the list, while later pages end the load-more spinner and append. For
     * example, the first response clears, adds and moves pageNum from 1 to 2; the next load-more
     * asks for page 2, appends, and pageNum becomes 3.
     */
    override fun showBuyList(buyDatas: List<CashBonusBean>) {
        if (pageNum == 1) {
            adapter.clear()
        } else {
            refreshLayout.finishLoadMore()
        }
        adapter.addMoreData(buyDatas)
        pageNum++
    }

    /**
     * Uses the same paging rules as showBuyList, so a page-1 response clears whatever the other
     * tab left behind.
     */
    override fun showShareList(shareDatas: List<CashBonusBean>) {
        if (pageNum == 1) {
            adapter.clear()
        } else {
            refreshLayout.finishLoadMore()
        }
        adapter.addMoreData(shareDatas)
        pageNum++
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared loader, whose listener was last set to this activity's
        // handleHomeMineInfo.
        UserInfoLoader.getInstance().reset()
    }

    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                // Events 22 and 69 only re-fetch user info. Event 60 reloads the totals and page 1
                // of the current tab, and the adapter is cleared when that page arrives because
                // pageNum is 1.
                22,69-> {//刷新数据 显示信息
                    getHomeMineInfo()
                }
                60 -> {//刷新列表
                    presenter?.loadRewardTopInfo()
                    pageNum = 1
                    if (currentTab == shareTabType) {
                        presenter?.loadShareRewardPage(pageNum, false)
                    } else if (currentTab == buyTabType) {
                        presenter?.loadRewardPage(pageNum, false)
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * 顶部Tab选中样式
     */
    private fun applySelectedStyle(tv: TextView) {
        tv.textColor = ResourceUtils.getColor(R.color.color_333333)
        tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // The selected tab gets the underline drawable. applyUnselectedStyle swaps it for a plain
        // white background colour.
        tv.setBackgroundResource(R.drawable.shape_cash_bonus_bottom_line)
    }

    /**
     * 顶部Tab未选中样式
     */
    private fun applyUnselectedStyle(tv: TextView) {
        tv.textColor = ResourceUtils.getColor(R.color.color_666666)
        tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        tv.backgroundColor = ResourceUtils.getColor(R.color.white)
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Ends the load-more spinner whichever request failed. It then toasts the message and
        // reports the throwable, each only when present.
        refreshLayout.finishLoadMore()
        msg?.let {
            toast(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }
}
