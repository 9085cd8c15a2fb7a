/*
 * Builds the user's "mine" page: a header with avatar, name and member state, activity counters,
 * balance and commission figures, up to two prompt banners and a grid of menu buttons.
 * MineV2Presenter delivers page data through showMine or loadDataError, while requestMineInfo
 * fetches wallet data into userData on its own path. Both requests start in onResume for a
 * logged-in user, or when a matching event arrives, and their results can arrive in any order.
 * mineInfo, userData and dynamicList are kept from the last successful load and read later by the
 * click handlers, which pick a target screen from role level, these flags or a server-sent button
 * type.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActAccountsReceivable
import com.galvavo.supai.activity.ActCommunityArticle
import com.galvavo.supai.activity.ActCompanyTeam
import com.galvavo.supai.activity.ActCoupon
import com.galvavo.supai.activity.ActEngineerResume
import com.galvavo.supai.activity.ActEngineerWorkCalendar
import com.galvavo.supai.activity.ActEnterpriseRealNameAuth
import com.galvavo.supai.activity.ActExamAuth
import com.galvavo.supai.activity.ActFollowList
import com.galvavo.supai.activity.ActInvoiceManage
import com.galvavo.supai.activity.ActMineBalance
import com.galvavo.supai.activity.ActMineBalanceDetail
import com.galvavo.supai.activity.ActMineBalanceNew
import com.galvavo.supai.activity.ActMineBaseInfo
import com.galvavo.supai.activity.ActPersonalHomePage
import com.galvavo.supai.activity.ActRealNameAuth
import com.galvavo.supai.activity.ActServiceStation
import com.galvavo.supai.activity.ActServiceStationInfo
import com.galvavo.supai.activity.ActSignContractList
import com.galvavo.supai.activity.ActSignUpCountryAuth
import com.galvavo.supai.activity.ActUserBaseInfo
import com.galvavo.supai.activity.ActUserSet
import com.galvavo.supai.activity.ActVipCenter
import com.galvavo.supai.adapter.MenuAdapter
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.MineV2Contract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MineRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.MineV2Presenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

import kotlinx.android.synthetic.main.fragment_minev2.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity

class MineFragmentV2 : BaseFragment2<MineV2Contract.MineV2View, MineV2Presenter>(), MineV2Contract.MineV2View {
    override fun createPresenter(): MineV2Presenter {
        return MineV2Presenter()
    }

    companion object {
        /**
         * Lazily created shared fragment; SYNCHRONIZED means concurrent first reads still get one
         * instance.
         */
        val instance: MineFragmentV2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MineFragmentV2()
        }
    }

    /**
     * 我的信息(钱包，余额)
     */
    private var userData: HomeMineInfoResBean.DataBean? = null
    /**
     * Sends the same id from UserInfoUtils under a different key: "userId" for role level 1 and
     * "companyId" for any other level.
     */
    private fun requestMineInfo() {
        val params = mutableMapOf<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            params["userId"] = UserInfoUtils.getUserId()
        } else {
            params["companyId"] = UserInfoUtils.getUserId()
        }
        // userData changes only when the response is a HomeMineInfoResBean with result 1; any
        // other response leaves the earlier value, which is null until the first success.
        UserInfoLoader.getInstance().setUserInfoListener {
            if (it is HomeMineInfoResBean && it.result==1){
                userData=it.data
            }
        }.requestUserInfo(params)
    }

    /**
     * Last result given to showMine; null until the first load succeeds, so the balance handlers
     * do nothing before then.
     */
    private var mineInfo: MineRespBean? = null
    private lateinit var adapterMenu: MenuAdapter

    override fun getLayoutId(): Int =R.layout.fragment_minev2

    override fun initViews() {
        //适配刘海屏
        rlTitle.setPadding(0,PboApplication.STATUSBAR_HEIGHT, 0, 0)
        // Pull-to-refresh asks the presenter to reload; showMine and loadDataError both call
        // finishRefresh to stop the spinner.
        setupSmartRefresh(refreshLayout, true, false, { presenter?.loadMine() }, null)
        adapterMenu= MenuAdapter(rvMenu)
        // Four-column grid that never scrolls itself, so every menu item is laid out and the outer
        // page does all the scrolling.
        val layoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                //禁止滑动
                return false
            }
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        // Spacing of 2dp between the four columns, matching the span count passed to
        // GridLayoutManager.
        rvMenu.addItemDecoration(GridSpacingItemDecoration(4, ResourceUtils.dpToPx(2f), false))
        rvMenu.layoutManager = layoutManager
        rvMenu.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is turned off so the grid does not take scroll gestures from the
        // enclosing layout.
        rvMenu.isNestedScrollingEnabled = false
        rvMenu.adapter=adapterMenu
        gpForumInfo.visibility=View.GONE
    }

    override fun initData() {
        tvName.clickWithTrigger { }
        tvSetting.clickWithTrigger {
            // Passes the expert-consult flag from the last page load; before any load it is null.
            activity?.startActivity<ActUserSet>("FLAG" to mineInfo?.isOpenExpertConsult)
        }
        //点击【编辑】
        idLlWrite.clickWithTrigger {
            activity?.startActivity<ActCommunityArticle>("type" to 1)
        }
        //点击【我的收藏】
        idLlCollection.clickWithTrigger {
            activity?.startActivity<ActCommunityArticle>("type" to 3)
        }
        //点击【我的关注】
        idLlFollow.clickWithTrigger {
            activity?.startActivity<ActFollowList>("type" to 1)
        }
        //点击【我的粉丝】
        idLlFans.clickWithTrigger {
            activity?.startActivity<ActFollowList>("type" to 2)
        }
        //点击【点击查看主页】
        tvLookHomeUser.clickWithTrigger {
            // Role level 2 opens ActMineBaseInfo; every other level opens the personal home page,
            // keyed by the user prefix.
            if (UserRoles.getRoleLevel() == 2) {
                activity?.startActivity<ActMineBaseInfo>()
            } else {
                activity?.startActivity<ActPersonalHomePage>("user_code" to UserRoles.getUserPrefix())
            }
        }
        //点击【用户头像】
        ivHeader.clickWithTrigger {
            if (UserRoles.getRoleLevel() == 2) {
                activity?.startActivity<ActMineBaseInfo>()
            } else {
                // The "from" value 3 is what ActUserBaseInfo receives here; startActivityByType
                // opens the same screen with 2.
                activity?.startActivity<ActUserBaseInfo>("from" to 3)
            }
        }
        //点击【会员中心】
        tvVipApplyOrLook.clickWithTrigger {
            activity?.startActivity<ActVipCenter>()

        }
        //点击【余额】
        tvBalance.clickWithTrigger {
            // Three-way choice: a credit enterprise goes to the balance detail screen with type 2,
            // otherwise IsJobWithdraw selects the new or the old balance screen. A null userData
            // counts as false, so the old screen opens.
            mineInfo?.apply {
                if (isIsCreditEnterprise) { //企业信用
                    val bundle = Bundle()
                    bundle.putInt("type",2)
                    launchActivity(ActMineBalanceDetail::class.java,bundle)
                }else if (userData?.IsJobWithdraw==true) {
                    //新版余额
                    activity?.startActivity<ActMineBalanceNew>()
                } else {
                    //老版余额
                    activity?.startActivity<ActMineBalance>()
                }
            }
        }
        //点击【余额】
        idTvBalance.clickWithTrigger {
            // Same branching as the tvBalance handler, so the amount and its label open the same
            // screen.
            mineInfo?.apply {
                if (isIsCreditEnterprise) { //企业信用
                    val bundle = Bundle()
                    bundle.putInt("type",2)
                    launchActivity(ActMineBalanceDetail::class.java,bundle)
                }else if (userData?.IsJobWithdraw==true) {
                    //新版余额
                    activity?.startActivity<ActMineBalanceNew>()
                } else {
                    //老版余额
                    activity?.startActivity<ActMineBalance>()
                }
            }
        }
        //点击【提成】
        tvCommission.clickWithTrigger {
            // Unlike the balance handlers this does not need mineInfo, so it works before the
            // first page load; null userData still falls back to the old balance screen.
            if (userData?.IsJobWithdraw==true) {
                //新版余额
                activity?.startActivity<ActMineBalanceNew>()
            } else {
                //老版余额
                activity?.startActivity<ActMineBalance>()
            }
        }
        //点击【提成】
        idTvCommission.clickWithTrigger {
            if (userData?.IsJobWithdraw==true) {
                //新版余额
                activity?.startActivity<ActMineBalanceNew>()
            } else {
                //老版余额
                activity?.startActivity<ActMineBalance>()
            }
        }
        //点击【优惠券】图标
        idIvCoupon.clickWithTrigger {
            activity?.startActivity<ActCoupon>()
        }
        //点击【优惠券】文字
        idTvCoupon.clickWithTrigger {
            activity?.startActivity<ActCoupon>()
        }
        //点击【发票】图标
        idIvInvoice.clickWithTrigger {
            activity?.startActivity<ActInvoiceManage>()
        }
        //点击【发票】文字
        idTvInvoice.clickWithTrigger {
            activity?.startActivity<ActInvoiceManage>()
        }
        //点击【应收款】图标
        idIvReceivable.clickWithTrigger {
            activity?.startActivity<ActAccountsReceivable>()
        }
        //点击【应收款】文字
        idTvReceivable.clickWithTrigger {
            activity?.startActivity<ActAccountsReceivable>()
        }
        //点击【动态】顶部提示语
        idViewWarnTop.clickWithTrigger {
            // dynamicList is set only from a non-empty list in showMine, so index 0 exists once it
            // is non-null.
            if (!CollectionUtil.isCollectionEmpty(dynamicList)) {
                startActivityByType(dynamicList!![0].buttonType)
            }
        }
        //点击【动态】底部提示语
        flWarnBottom.clickWithTrigger {
            if (!CollectionUtil.isCollectionEmpty(dynamicList)) {
                // Index 1 is read only when the bottom banner can be clicked, and showMine shows
                // that banner only for a two-item list.
                startActivityByType(dynamicList!![1].buttonType)
            }
        }
        // Each menu item carries a buttonType that is sent to the same dispatcher the banners use.
        adapterMenu.setOnRVItemClickListener { baseQuickAdapter, view, position ->
            if(!CollectionUtil.isCollectionEmpty(adapterMenu.data)){
                startActivityByType(adapterMenu.getItem(position).buttonType)
            }
        }
    }

    /**
     * Banner entries from the last non-empty list; showMine keeps the old list when a later load
     * has none, but hides both banners.
     */
    private var dynamicList: List<MineRespBean.DynamicListBean>? = null
    /**
     * Maps a server-sent button type to a screen; some branches first report an analytics event
     * with the base parameters. Types with no branch, such as 1, do nothing.
     */
    private fun startActivityByType(buttonType: Int) {
        when (buttonType) {
            4 -> {
                activity?.startActivity<ActSignContractList>()
            }
            5 -> {
                //跳转实名认证
                activity?.startActivity<ActRealNameAuth>()
            }
            6 -> {
                //跳转工程师日历
                activity?.startActivity<ActEngineerWorkCalendar>(
                    "id" to UserInfoUtils.getAccountId().toString()
                )
            }
            // Two types share a branch and open the same screen.
            7, 11 -> {
                //跳转完善简历
                AnalyticsUtils.reportEventWithParams(10047,AnalyticsUtils.getBaseParams())
                activity?.startActivity<ActEngineerResume>()
            }
            8, 9 -> {
                //跳转考试认证
                AnalyticsUtils.reportEventWithParams(10046,AnalyticsUtils.getBaseParams())
                activity?.startActivity<ActExamAuth>()
            }
            10 -> {
                //去完善信息
                AnalyticsUtils.reportEventWithParams(10045,AnalyticsUtils.getBaseParams())
                activity?.startActivity<ActUserBaseInfo>("from" to 2)
            }
            12 -> {
                //去机构认证
                AnalyticsUtils.reportEventWithParams(10048,AnalyticsUtils.getBaseParams())
                activity?.startActivity<ActServiceStation>()
            }
            // Both types open the team screen with no extras.
            13, 15 -> {
                activity?.startActivity<ActCompanyTeam>()
            }
            14 -> {
                //去实名认证（企业）
                activity?.startActivity<ActEnterpriseRealNameAuth>()
            }
            16 -> {
                activity?.startActivity<ActServiceStationInfo>()
            }
            17 -> {
                // Sends both a "type" and a "from" extra, each set to 1.
                activity?.startActivity<ActSignUpCountryAuth>("type" to 1, "from" to 1)
            }
        }
    }


    /**
     * Stops the refresh spinner first so a failed pull-to-refresh does not keep spinning.
     */
    override fun loadDataError(error: String?, e: Throwable?) {
        refreshLayout?.finishRefresh()
        error?.let {
            MyToastUtils.toastLong(it)
        }
        // The exception is reported only when the fragment still has an activity and a throwable
        // was given; a message alone only shows a toast.
        activity?.let { act ->
            e?.let {
                AnalyticsUtils.reportException(act, it)
            }
        }
    }

    /**
     * Only the listed event types reload the page; all other types are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        event?.apply {
            when (type) {
                11, 24, 41, 69, 100, 122, 21, 22
                -> {
                    presenter?.loadMine()
                    // Sets a bundled image on the header now; showMine later loads the server
                    // avatar over it.
                    if (UserRoles.getRoleLevel() == 2) {
                        ivHeader.imageResource = R.mipmap.icon_mine_header
                    } else {
                        ivHeader.imageResource = R.drawable.icon_fwz_head
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, but only for a logged-in user, so the page updates
        // after coming back from the screens opened here.
        if (UserInfoUtils.isLogin()) {
            presenter?.loadMine()
            requestMineInfo()
        }
    }

    /**
     * Turns on event delivery so onEvent is called.
     */
    override fun isEventBusEnabled(): Boolean =true

    /**
     * Fills the whole page from one response and stores it in mineInfo for the click handlers.
     */
    override fun showMine(result: MineRespBean) {
        refreshLayout?.finishRefresh()
        mineInfo=result

        if(result.isMember){
            tvVipApplyOrLook.text="会员续费"
            tvName.setCompoundDrawablesWithIntrinsicBounds(null,null, ResourceUtils.getDrawable(R.mipmap.icon_sp_vip_center_logo),null)
        }else{
            tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            tvVipApplyOrLook.text="查看获取"
        }

        // With no head block the avatar, name and real-name icon keep their earlier state.
        result.head?.apply {
            if (UserRoles.getRoleLevel() == 1) {
                ImageLoader2.display(activity, headImgUrl, ivHeader, R.mipmap.icon_mine_header)
            } else {
                ImageLoader2.display(activity, headImgUrl, ivHeader,R.drawable.icon_fwz_head)
            }

            tvName.text = accountName
            // The real-name icon is visible only when the account is verified and the role level
            // is 1; every other case hides it.
            if (isIsRealNameAuth) {
                if (UserRoles.getRoleLevel() == 1) {
                    ivRealAuthIcon.visibility = View.VISIBLE
                } else {
                    ivRealAuthIcon.visibility = View.GONE
                }
            } else {
                ivRealAuthIcon.visibility = View.GONE
            }

        }
        // Elvis binds tighter than >, so a null count becomes 0 and fails the test; a count of 5
        // shows "5", while 0, null or a negative count shows "0".
        if (mineInfo?.forumPostCount?:0 > 0) {
            tvWrite.text = "${mineInfo?.forumPostCount}"
        } else {
            tvWrite.text = "0"
        }

        if (mineInfo?.collectCount?:0 > 0) {
            tvCollection.text = "${mineInfo?.collectCount}"
        } else {
            tvCollection.text = "0"
        }


        if (mineInfo?.attentionCount?:0 > 0) {
            tvFollow.text = "${result.attentionCount}"
        } else {
            tvFollow.text = "0"
        }

        if (mineInfo?.fansCount?:0 > 0) {
            tvFans.text = "${result.fansCount}"
        } else {
            tvFans.text = "0"
        }

        tvVipDesp.text=result.memberDesc

        // Role level 1 shows commission and the pending settlement amount, both with two decimals;
        // other roles hide the commission row, label and value.
        if (UserRoles.getRoleLevel()==1){
            llCommission.visibility=View.VISIBLE
            idTvCommission.visibility=View.VISIBLE
            tvCommission.text= MoneyFormat.formatTwoDecimals(result.finance.commissionAmount)//提成
            tv_sp_settlement.text = MoneyFormat.formatTwoDecimals(result.finance.waitSettlementAmount)
        }else{
            llCommission.visibility=View.GONE
            idTvCommission.visibility=View.GONE
            tvCommission.visibility=View.GONE
        }


        // For a credit enterprise the amount shown is the credit line and the label changes; the
        // balance handlers send this case to the detail screen.
        if (result.isIsCreditEnterprise) {
            //当账户为企业信用时,【余额】改为【我的额度】，并指向额度明细页
            tvBalance.text = MoneyFormat.formatTwoDecimals(result.finance.creditLineAmount)
            idTvBalance.text="我的额度"
        } else {
            //我的余额
            tvBalance.text = MoneyFormat.formatTwoDecimals(result.finance.balanceAmount)//余额
            idTvBalance.text="我的余额"
        }
        // Service sites show receivables. BPO engineers remove the entry with GONE, and everyone
        // else gets INVISIBLE, which hides it but keeps its space in the layout. If both flags are
        // set, the service-site branch wins.
        if (result.isIsServiceSite) {
            //是服务站，显示 【应收款】
            idIvReceivable.visibility = View.VISIBLE
            idTvReceivable.visibility = View.VISIBLE
        } else if (result.isIsBpoEngineer) {
            //非服务站
            idIvReceivable.visibility = View.GONE
            idTvReceivable.visibility = View.GONE
        } else {
            idIvReceivable.visibility = View.INVISIBLE
            idTvReceivable.visibility = View.INVISIBLE
        }
        if (!CollectionUtil.isCollectionEmpty(result.dynamicList)) {
            dynamicList = result.dynamicList
            gpWarnTop.visibility = View.VISIBLE
            tvWarnTopOne.text = result.dynamicList[0].title
            tvWarnTopTwo.text = result.dynamicList[0].subTitle
            tvWarnTopRight.text = "${result.dynamicList[0].btnTitle}>>"

            // One item hides the bottom banner and two items fill it; any other size leaves the
            // banner as the previous load set it.
            if (result.dynamicList.size == 1) {
                flWarnBottom.visibility = View.GONE
            }else if (result.dynamicList.size==2){
                flWarnBottom.visibility = View.VISIBLE
                tvWarnBottomOne.text = result.dynamicList[1].title
                tvWarnBottomTwo.text = result.dynamicList[1].subTitle
                tvWarnBottomRight.text = "${result.dynamicList[1].btnTitle}>>"
            }
        } else {
            gpWarnTop.visibility = View.GONE
            flWarnBottom.visibility = View.GONE
        }
      // An empty or null button list leaves the grid showing the earlier items.
      if (!CollectionUtil.isCollectionEmpty(result.moreBtnList)){
          adapterMenu.setData(result.moreBtnList)
      }

    }

    /**
     * Only calls the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
