/*
 * Shows the user's profile page and keeps it in step with the server: the presenter's loadMine is
 * called on pull-to-refresh, on each resume while logged in, and on selected MyEvent types. The
 * presenter then calls either showMine or loadDataError. showMine fills the header, finance
 * figures, notice cards and the icon menu, and stores mineData and dynamicList for the click
 * handlers to read later. Clicks open activities directly, or, for notice cards and menu items, go
 * through performButtonAction, which maps an integer button type to a screen. menuAdapter must be
 * created in initViews before initData registers its item listener.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.activity.ActAccountsReceivable
import com.galvavo.supai.activity.ActCompanyTeam
import com.galvavo.supai.activity.ActCoupon
import com.galvavo.supai.activity.ActEngineerResume
import com.galvavo.supai.activity.ActEngineerWorkCalendar
import com.galvavo.supai.activity.ActEnterpriseRealNameAuth
import com.galvavo.supai.activity.ActExamAuth
import com.galvavo.supai.activity.ActInvoiceManage
import com.galvavo.supai.activity.ActMineBalance
import com.galvavo.supai.activity.ActMineBalanceDetail
import com.galvavo.supai.activity.ActMineBaseInfo
import com.galvavo.supai.activity.ActRealNameAuth
import com.galvavo.supai.activity.ActServiceStation
import com.galvavo.supai.activity.ActServiceStationInfo
import com.galvavo.supai.activity.ActSignContractList
import com.galvavo.supai.activity.ActUserBaseInfo
import com.galvavo.supai.activity.ActUserSet
import com.galvavo.supai.adapter.MenuAdapter
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.MineContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MineRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.MinePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

import kotlinx.android.synthetic.main.fragment_mine.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Deprecated fragment for the profile page; it implements the view side of MineContract and
 * receives its data through the MinePresenter created in createPresenter.
 */
@Deprecated("已过时")
class MineFragment : BaseFragment2<MineContract.MineView, MinePresenter>(), MineContract.MineView {
    companion object {
        /**
         * One shared instance, created on first access under a lock and reused after that; every
         * caller of instance gets the same fragment object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MineFragment()
        }
    }

    /**
     * Created in initViews; both initData, which sets its click listener, and showMine, which
     * feeds it data, depend on it already being assigned.
     */
    private lateinit var menuAdapter: MenuAdapter//排列不同小icon 的 适配器

    /**
     * Filled only by showMine, and only when the server's list is non-empty; the top notice click
     * reads element 0 and the bottom notice click reads element 1.
     */
    private var dynamicList: List<MineRespBean.DynamicListBean>? = null//通知的列表

    /**
     * Last response passed to showMine; it stays null until the first successful load, so both
     * balance clicks do nothing before then.
     */
    private var mineData: MineRespBean? = null
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initViews() {
        menuAdapter = MenuAdapter(rvMenu)
        // Four-column grid whose vertical scrolling is switched off, so all menu items lay out at
        // full height inside the page instead of scrolling on their own.
        val mGridLayoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mGridLayoutManager.orientation = RecyclerView.VERTICAL
        // The span count given here must stay equal to the layout manager's 4, or the spacing is
        // computed for the wrong column layout.
        rvMenu.addItemDecoration(GridSpacingItemDecoration(4, ResourceUtils.dpToPx(2f), false))
        rvMenu.layoutManager = mGridLayoutManager
        rvMenu.itemAnimator = DefaultItemAnimator()
        rvMenu.isNestedScrollingEnabled = false
        rvMenu.adapter = menuAdapter

        //刷新
        setupSmartRefresh(
            refreshLayout,
            true,
            false,
            {
                // A refresh only starts the request; the spinner is stopped later by finishRefresh
                // in showMine or loadDataError.
                presenter?.loadMine()
            },
            null)
    }

    override fun initData() {
        tvSetting.clickWithTrigger {
            // If the fragment is no longer attached, activity is null and the click is ignored;
            // the other handlers use the same guard.
            AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActUserSet::class.java, arrayOf())
        }

        idTvFinance.clickWithTrigger {

        }

        //用户信息
        viewBlockUserInfo.clickWithTrigger {
            // Role level 2 opens ActMineBaseInfo; any other level opens ActUserBaseInfo with from
            // set to 3, whereas menu type 10 opens the same screen with from set to 2.
            if (UserRoles.getRoleLevel() == 2) {
                AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActMineBaseInfo::class.java, arrayOf())
            } else {
                AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActUserBaseInfo::class.java, arrayOf("from" to 3))
            }
        }

        //我的余额 or 额度
        tvBalance.clickWithTrigger {
            // Routing follows the label that showMine set: a credit enterprise, shown "我的额度",
            // opens ActMineBalanceDetail with type 2, and any other user, shown "我的余额", opens
            // ActMineBalance. idTvBalance repeats the same logic.
            mineData?.run {
                if (isIsCreditEnterprise) {
                    launchActivity(ActMineBalanceDetail::class.java, Bundle().apply { putInt("type", 2) })
                } else {
                    AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActMineBalance::class.java, arrayOf())

                }
            }
        }

        //我的余额 or 额度
        idTvBalance.clickWithTrigger {
            mineData?.run {
                if (isIsCreditEnterprise) {
                    launchActivity(ActMineBalanceDetail::class.java, Bundle().apply { putInt("type", 2) })
                } else {
                    AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActMineBalance::class.java, arrayOf())

                }
            }
        }

        //我的佣金
        tvCommission.clickWithTrigger {
            // Commission opens the same ActMineBalance screen as the non-credit balance; both
            // commission views are visible only for role level 1.
            AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActMineBalance::class.java, arrayOf())
        }

        //我的佣金
        idTvCommission.clickWithTrigger {
            AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActMineBalance::class.java, arrayOf())
        }

        //优惠券
        idIvCoupon.clickWithTrigger {
            AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActCoupon::class.java, arrayOf())
        }

        //优惠券
        idTvCoupon.clickWithTrigger {
            AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActCoupon::class.java, arrayOf())
        }

        //电子发票管理
        idIvInvoice.clickWithTrigger {
            AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActInvoiceManage::class.java, arrayOf())
        }

        //电子发票管理
        idTvInvoice.clickWithTrigger {
            AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActInvoiceManage::class.java, arrayOf())
        }

        //应收账款
        idIvReceivable.clickWithTrigger {
            AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActAccountsReceivable::class.java, arrayOf())
        }

        //应收账款
        idTvReceivable.clickWithTrigger {
            AnkoInternals.internalStartActivity(activity ?: return@clickWithTrigger, ActAccountsReceivable::class.java, arrayOf())
        }

        //首个通知区域
        idViewWarnTop.clickWithTrigger {
            // The top card acts on the first notice's buttonType through performButtonAction, the
            // same mapping the menu grid uses.
            if (!CollectionUtil.isCollectionEmpty(dynamicList)) {
                performButtonAction(dynamicList!![0].buttonType)
            }
        }

        //第二个通知区域
        flWarnBottom.clickWithTrigger {
            // showMine shows this card only when the list has exactly two entries, which is when
            // element 1 exists.
            if (!CollectionUtil.isCollectionEmpty(dynamicList)) {
                performButtonAction(dynamicList!![1].buttonType)
            }
        }

        //按钮点击
        menuAdapter.setOnRVItemClickListener { group, _, i ->
            if (CollectionUtil.isCollectionEmpty(menuAdapter.data)) {
                return@setOnRVItemClickListener
            }
            group.run {
                performButtonAction(menuAdapter.getItem(i).buttonType)
            }
        }
    }

    /**
     * 根据按钮类型跳转到对应页面
     */
    private fun performButtonAction(buttonType: Int) {
        // Maps server button types to screens, and several types share one: 7 and 11, 8 and 9, 13
        // and 15. For types 7 to 12 the analytics event is reported before the attached check, so
        // a click while detached still counts. For example, type 9 reports 10046 and then opens
        // ActExamAuth.
        when (buttonType) {
            //签约申请
            4 -> {
                AnkoInternals.internalStartActivity(activity ?: return, ActSignContractList::class.java, arrayOf())
            }
            //真实姓名认证
            5 -> {
                AnkoInternals.internalStartActivity(activity ?: return, ActRealNameAuth::class.java, arrayOf())
            }
            //工作日历
            6 -> {
                // The calendar receives the logged-in account id converted to a String under the
                // key "id".
                AnkoInternals.internalStartActivity(activity ?: return, ActEngineerWorkCalendar::class.java, arrayOf("id" to UserInfoUtils.getAccountId().toString()))
            }
            //我的简历
            7, 11 -> {
                AnalyticsUtils.reportEventWithParams(10047, AnalyticsUtils.getBaseParams());
                AnkoInternals.internalStartActivity(activity ?: return, ActEngineerResume::class.java, arrayOf())
            }
            //考试认证
            8, 9 -> {
                AnalyticsUtils.reportEventWithParams(10046, AnalyticsUtils.getBaseParams());
                AnkoInternals.internalStartActivity(activity ?: return, ActExamAuth::class.java, arrayOf())
            }
            //编辑基本信息
            10 -> {
                AnalyticsUtils.reportEventWithParams(10045, AnalyticsUtils.getBaseParams());
                AnkoInternals.internalStartActivity(activity ?: return, ActUserBaseInfo::class.java, arrayOf("from" to 2))
            }
            //服务站认证
            12 -> {
                AnalyticsUtils.reportEventWithParams(10048, AnalyticsUtils.getBaseParams());
                AnkoInternals.internalStartActivity(activity ?: return, ActServiceStation::class.java, arrayOf())
            }
            //企业团队
            13, 15 -> {
                AnkoInternals.internalStartActivity(activity ?: return, ActCompanyTeam::class.java, arrayOf())
            }
            //企业实名认证
            14 -> {
                AnkoInternals.internalStartActivity(activity ?: return, ActEnterpriseRealNameAuth::class.java, arrayOf())
            }
            //服务站信息
            16 -> {
                AnkoInternals.internalStartActivity(activity ?: return, ActServiceStationInfo::class.java, arrayOf())
            }
        }
    }
    /**
     * Called by the base class to obtain the presenter that serves loadMine.
     */
    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    /**
     * Null events are ignored. Types 11, 21, 22, 24, 41, 69 and 100 trigger a reload and reset the
     * header to a local image chosen by role; showMine then replaces it with the remote image once
     * the data arrives.
     */
    override fun onEvent(event: MyEvent?) {
        event ?: return
        //刷新我的页面
        if (event.type == 11 || event.type == 24 || event.type == 41
                || event.type == 69 || event.type == 100 || event.type == 21
                || event.type == 22) {
            presenter?.loadMine()
            if (UserRoles.getRoleLevel() == 2) {
                ivHeader.imageResource = R.mipmap.icon_mine_header
            } else {
                ivHeader.imageResource = R.drawable.icon_fwz_head
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, but only for a logged-in user, so returning from any of the
        // opened screens shows fresh figures.
        if (UserInfoUtils.isLogin()) {
            presenter?.loadMine()
        }
    }

    /**
     * Stops the refresh spinner and stores the data first, then updates each section in turn; a
     * section whose list arrives empty is left as it was.
     */
    override fun showMine(data: MineRespBean) {
        //结束刷新
        refreshLayout?.finishRefresh()
        mineData = data

        //用户信息
        val head = data.head
        if (null != head) {
            // Role level 1 uses icon_mine_header as the loading and fallback image, and any other
            // level uses icon_fwz_head.
            if (UserRoles.getRoleLevel() == 1) {
                ImageLoader2.load(activity, head.headImgUrl, ivHeader, R.mipmap.icon_mine_header)
            } else {
                ImageLoader2.load(activity, head.headImgUrl, ivHeader, R.drawable.icon_fwz_head)
            }
            tvName.text = head.accountName
            //实名认证标识 仅角色1显示
            if (head.isIsRealNameAuth) {
                if (UserRoles.getRoleLevel() == 1) {
                    ivRealName.visibility = View.VISIBLE
                } else {
                    ivRealName.visibility = View.GONE
                }
            } else {
                ivRealName.visibility = View.GONE
            }

            // With one tag only tvUserType is shown, with two both tag views are shown in order,
            // and with three or more both are hidden; a null or empty tag list leaves them
            // unchanged.
            if (!CollectionUtil.isCollectionEmpty(head.tagList)) {
                if (head.tagList.size == 1) {
                    tvUserType.visibility = View.VISIBLE
                    tvUserAuthStatus.visibility = View.GONE
                    tvUserType.text = head.tagList[0]
                } else if (head.tagList.size == 2) {
                    tvUserType.visibility = View.VISIBLE
                    tvUserAuthStatus.visibility = View.VISIBLE
                    tvUserType.text = head.tagList[0]
                    tvUserAuthStatus.text = head.tagList[1]
                } else {
                    tvUserType.visibility = View.GONE
                    tvUserAuthStatus.visibility = View.GONE
                }
            }
        }

        //佣金 仅角色1显示
        if (UserRoles.getRoleLevel() == 1) {
            idTvCommission.visibility = View.VISIBLE
            tvCommission.visibility = View.VISIBLE
            tvCommission.text = MoneyFormat.formatTwoDecimals(data.finance.commissionAmount)
        } else {
            idTvCommission.visibility = View.GONE
            tvCommission.visibility = View.GONE
        }

        //如果他是信保的话 他的余额变成 额度
        if (data.isIsCreditEnterprise) {//他的额度
            tvBalance.text = MoneyFormat.formatTwoDecimals(data.finance.creditLineAmount)
            idTvBalance.text = "我的额度"
        } else {//他的余额
            tvBalance.text = MoneyFormat.formatTwoDecimals(data.finance.balanceAmount)
            idTvBalance.text = "我的余额"
        }

        //应收账款 显示条件 服务站显示
        if (data.isIsServiceSite) {
            idIvReceivable.visibility = View.VISIBLE
            idTvReceivable.visibility = View.VISIBLE
        } else if (data.isIsBpoEngineer) {//个人不显示 且不占位
            idIvReceivable.visibility = View.GONE
            idTvReceivable.visibility = View.GONE
        } else {//其他不显示 用于占位
            idIvReceivable.visibility = View.INVISIBLE
            idTvReceivable.visibility = View.INVISIBLE
        }

        //主要的通知区域
        if (!CollectionUtil.isCollectionEmpty(data.dynamicList)) {
            dynamicList = data.dynamicList
            gpWarnTop.visibility = View.VISIBLE
            tvWarnTopOne.text = data.dynamicList[0].title
            tvWarnTopTwo.text = data.dynamicList[0].subTitle
            tvWarnTopRight.text = data.dynamicList[0].btnTitle + ">>"

            // A single notice hides the bottom card; exactly two fill it from element 1.
            if (data.dynamicList.size == 1) {
                flWarnBottom.visibility = View.GONE
            } else if (data.dynamicList.size == 2) {
                flWarnBottom.visibility = View.VISIBLE
                tvWarnBottomOne.text = data.dynamicList[1].title
                tvWarnBottomTwo.text = data.dynamicList[1].subTitle
                tvWarnBottomRight.text = data.dynamicList[1].btnTitle + ">>"
            }

        } else {//隐藏显示通知
            gpWarnTop.visibility = View.GONE
            flWarnBottom.visibility = View.GONE
        }


        //各种按钮
        if (!CollectionUtil.isCollectionEmpty(data.moreBtnList)) {
            menuAdapter.setData(data.moreBtnList)
        }

    }

    /**
     * Stops the refresh spinner, shows the message as a long toast if there is one, and reports
     * the throwable only while the fragment is attached to an activity.
     */
    override fun loadDataError(errorMessage: String?, e: Throwable?) {
        //结束刷新
        refreshLayout?.finishRefresh()
        errorMessage?.run { MyToastUtils.toastLong(this) }
        activity?.run {
            e?.let { AnalyticsUtils.reportException(this, it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
