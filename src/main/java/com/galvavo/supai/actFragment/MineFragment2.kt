/*
 * Renders the user's "mine" page: a pull-to-refresh calls loadUserInfo, showUserType saves the
 * account type and status and then calls loadMineInfo, and showMineInfo fills the page from the
 * reply. showMineInfo saves the current role and company name to SpUtils and sets the bpoEngineer
 * and serviceSite flags that later clicks read. It then shows or hides each row based on role
 * level, the saved role, the credit-enterprise flag and the real-name status. onResume and several
 * EventBus events reload the info, and event 23 clears the page.
 */
package com.galvavo.supai.actFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActAccountsReceivable
import com.galvavo.supai.activity.ActCashBonus
import com.galvavo.supai.activity.ActChangeIdentity
import com.galvavo.supai.activity.ActCompanyTeam
import com.galvavo.supai.activity.ActCompanyWorkCalendar
import com.galvavo.supai.activity.ActCoupon
import com.galvavo.supai.activity.ActEngineer
import com.galvavo.supai.activity.ActEngineerInfo
import com.galvavo.supai.activity.ActEngineerWorkCalendar
import com.galvavo.supai.activity.ActEnterpriseRealNameAuth
import com.galvavo.supai.activity.ActExamAuth
import com.galvavo.supai.activity.ActFileDisplay
import com.galvavo.supai.activity.ActInviteAward
import com.galvavo.supai.activity.ActInvoiceManage
import com.galvavo.supai.activity.ActMineBalance
import com.galvavo.supai.activity.ActMineBalanceDetail
import com.galvavo.supai.activity.ActMineBaseInfo
import com.galvavo.supai.activity.ActPayableManage
import com.galvavo.supai.activity.ActRealNameAuth
import com.galvavo.supai.activity.ActServiceStation
import com.galvavo.supai.activity.ActServiceStationInfo
import com.galvavo.supai.activity.ActSignContractList
import com.galvavo.supai.activity.ActTrainCourseExam
import com.galvavo.supai.activity.ActTrainCourseOrder
import com.galvavo.supai.activity.ActUserSet
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.NewMineContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SignContractListChildBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.presenter.NewMinePresenter
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import java.util.Date
import kotlinx.android.synthetic.main.fragment_new_mine.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity

/**
 * 我的页面
 */
@Deprecated("已过时")
class MineFragment2 : BaseFragment2<NewMineContract.View2, NewMinePresenter>(), NewMineContract.View2 {
    /**
     * Set only by showMineInfo; read by the personal-authentication click and by event 76. Until
     * the first info load it is false, so an early tap opens ActEngineer rather than the engineer
     * profile.
     */
    private var bpoEngineer: Boolean = false
    /**
     * Set only by showMineInfo and read only by the service-station click, which picks the info
     * screen when true and the authentication screen otherwise.
     */
    private var serviceSite: Boolean = false

    /**
     * Second step of the refresh chain: the account type and status are saved before loadMineInfo
     * is requested, so showMineInfo after a refresh runs with fresh type data already stored.
     */
    override fun showUserType(result: UserTypeResults.DataBean) {
        // The refresh spinner is stopped here and again in showMineInfo and loadDataError, so it
        // ends on either success or failure.
        refreshLayout?.finishRefresh()
        SpUtils.putInt("IS_USER_TYPE", result.accountType)
        SpUtils.putInt("ACCOUNT_STATUS", result.accountStatus)
        presenter?.loadMineInfo()
    }


    override fun getPageName(): String? {
        return ResourceUtils.getString2(R.string.text_umeng_home_mine)
    }

    companion object {
        fun newInstance(): MineFragment2 {
            return MineFragment2()
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * The title bar is padded by the status bar height so the title sits below it. The refresh
     * callback starts only loadUserInfo; the info reload follows from showUserType.
     */
    override fun initViews() {
        llTitle.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        tvTitle.text = ResourceUtils.getString2(R.string.text_user_center)
        setupSmartRefresh(refreshLayout, true, false, {
            presenter?.loadUserInfo()
        }, null)
        // This header image is only a placeholder until showMineInfo loads headImg; events 11 and
        // 41 reset it with the same rule.
        if (UserRoles.getRoleLevel() == 2) {
            ivHeader.imageResource = R.mipmap.icon_mine_header
        } else {
            ivHeader.imageResource = R.drawable.icon_fwz_head
        }

    }

    override fun initData() {
        // All five header views lead to the same base-info screen.
        idViewHeader.clickWithTrigger {
            activity?.startActivity<ActMineBaseInfo>()
        }
        idViewHeader2.clickWithTrigger {
            activity?.startActivity<ActMineBaseInfo>()
        }
        ivRealNameIcon.clickWithTrigger {
            activity?.startActivity<ActMineBaseInfo>()
        }
        tvNickName.clickWithTrigger {
            activity?.startActivity<ActMineBaseInfo>()
        }
        ivHeader.clickWithTrigger {
            activity?.startActivity<ActMineBaseInfo>()
        }
        clExamAuth.clickWithTrigger {
            activity?.startActivity<ActExamAuth>()
        }
        clChangeIdentity.clickWithTrigger {
            activity?.startActivity<ActChangeIdentity>()
        }
        clPersonalRealAuth.clickWithTrigger {
            activity?.startActivity<ActRealNameAuth>()
        }
        clCompanyRealAuth.clickWithTrigger {
            activity?.startActivity<ActEnterpriseRealNameAuth>()
        }
        clSignContract.clickWithTrigger {
            activity?.startActivity<ActSignContractList>()
        }
        clMyOrder.clickWithTrigger {
            activity?.startActivity<ActTrainCourseOrder>()
        }
        clMyCourse.clickWithTrigger {
            activity?.startActivity<ActTrainCourseExam>()
        }
        clMyCash.clickWithTrigger {
            activity?.startActivity<ActCashBonus>()
        }
        clMyInvite.clickWithTrigger {
            activity?.startActivity<ActInviteAward>()
        }
        clCompanyTeam.clickWithTrigger {
            activity?.startActivity<ActCompanyTeam>()
        }
        // Role level 1 opens the engineer calendar with the account id passed as a string extra
        // "id"; level 2 opens the company calendar; any other level makes the tap do nothing.
        clWorkJobCalendar.clickWithTrigger {
            if (UserRoles.getRoleLevel() == 1) {
                activity?.startActivity<ActEngineerWorkCalendar>("id" to UserInfoUtils.getAccountId().toString())
            } else if (UserRoles.getRoleLevel() == 2) {
                activity?.startActivity<ActCompanyWorkCalendar>()
            }
        }
        clServiceStationAuthentication.clickWithTrigger {
            // Uses the serviceSite value from the most recent showMineInfo, not a fresh query.
            if (serviceSite) {//如果是服务站认证过的，进入服务站信息界面，否则进入服务站认证界面
                activity?.startActivity<ActServiceStationInfo>()
            } else {
                activity?.startActivity<ActServiceStation>()
            }
        }
        clPersonalAuthentication.clickWithTrigger {
            // The engineer profile receives the user id under the key "user_id".
            if (bpoEngineer) {
                activity?.startActivity<ActEngineerInfo>("user_id" to UserInfoUtils.getUserId())
            } else {
                activity?.startActivity<ActEngineer>()
            }
        }
        clPayableManage.clickWithTrigger {
            activity?.startActivity<ActPayableManage>()
        }
        clAccountsReceivable.clickWithTrigger {
            activity?.startActivity<ActAccountsReceivable>()
        }
        clInvoiceManage.clickWithTrigger {
            activity?.startActivity<ActInvoiceManage>()
        }
        // Opens the balance detail screen with "type" set to 2, using launchActivity with a bundle
        // rather than the anko startActivity helper.
        clQuota.clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("type", 2)
            launchActivity(ActMineBalanceDetail::class.java, bundle)
        }
        // The commission row and the balance row open the same ActMineBalance screen.
        clCommission.clickWithTrigger {
            activity?.startActivity<ActMineBalance>()
        }

        clBalance.clickWithTrigger {
            activity?.startActivity<ActMineBalance>()
        }
        clSetting.clickWithTrigger {
            activity?.startActivity<ActUserSet>()
        }
        clCoupon.clickWithTrigger {
            activity?.startActivity<ActCoupon>()
        }
    }

    override fun createPresenter(): NewMinePresenter {
        return NewMinePresenter()
    }

    /**
     * Main render. The role is stored first because the later branches read it back from SpUtils,
     * not from result. The two flags are set before the layout branches and the click handlers
     * that depend on them.
     */
    @SuppressLint("SetTextI18n")
    override fun showMineInfo(result: HomeMineInfoResBean.DataBean) {
        refreshLayout?.finishRefresh()
        // The checks further down and event 76 all read this key, so this write must come before
        // them.
        SpUtils.putInt("user_current_role", result.accLoginIdentity)//将当前用户角色保存在SP

        //是否是bpobd工程师账号
        bpoEngineer = result.isBpoEngineer
        //是否是服务站认证的账号
        serviceSite = result.isServiceSite
        if (bpoEngineer) {
            tvEngineerTitle.text = "工程师档案"
        } else {
            tvEngineerTitle.text = "工程师"
        }
        // These four rows are shown on every load because event 23 hides them on logout.
        clMyCourse.visibility = View.VISIBLE
        clMyOrder.visibility = View.VISIBLE
        clSignContract.visibility = View.VISIBLE
        clChangeIdentity.visibility = View.VISIBLE
        // Identity label table: saved role 20 with level 2 gives 目前为服务站; saved role 20 with any
        // other level gives 目前为工程师 and shows the exam row only for BPO engineers; otherwise level
        // 2 gives 企业客户 and any other level gives 个人客户. The branches that don't set clExamAuth
        // leave it as it was.
        if (SpUtils.getInt("user_current_role") == 20) {
            if (UserRoles.getRoleLevel() == 2) {
                tvChangeIdentityStatus.text = "目前为服务站"
            } else {
                if (bpoEngineer) {
                    clExamAuth.visibility = View.VISIBLE
                    if (result.isEngineerExamAuthPass) {
                        tvExamAuthStatus.text = "已认证"
                    } else {
                        // A BPO engineer who has not passed still sees the exam row, just with an
                        // empty status text.
                        tvExamAuthStatus.text = ""

                    }
                } else {
                    clExamAuth.visibility = View.GONE
                }
                tvChangeIdentityStatus.text = "目前为工程师"
            }
        } else {
            if (UserRoles.getRoleLevel() == 2) {
                tvChangeIdentityStatus.text = "目前为企业客户"
            } else {
                tvChangeIdentityStatus.text = "目前为个人客户"
            }
        }
        // Stored so other screens can read the company name without another request.
        SpUtils.putString("MINE_COMPANY_NAME", result.companyName)//将公司名称保存在sp
        // isCreditEnterprise is an Int. Only 0 counts as non-credit, so any other value shows
        // payables instead of invoices. This runs for every role level.
        if (result.isCreditEnterprise == 0) {
            //不是信用企业，默认显示发票
            clInvoiceManage.visibility = View.VISIBLE
            clPayableManage.visibility = View.GONE
        } else {
            //是信用企业，默认显示应付账款
            clInvoiceManage.visibility = View.GONE
            clPayableManage.visibility = View.VISIBLE
        }
        // Only exactly 1 shows the invite and red-packet rows; 0 or any other value hides both.
        if (result.isShowTrainActivityBtn == 1) {//是否有我的邀请和红包
            clMyInvite.visibility = View.VISIBLE   //我的邀请
            clMyCash.visibility = View.VISIBLE     //我的红包
        } else {
            clMyInvite.visibility = View.GONE
            clMyCash.visibility = View.GONE
        }
        // Company branch (level 2). The personal-only rows are hidden first so that a switch from
        // a personal account leaves none of them visible.
        if (UserRoles.getRoleLevel() == 2) {
            //角色为企业账户，显示的item
            clServiceStationAuthentication.visibility = View.VISIBLE
            clCompanyTeam.visibility = View.VISIBLE

            //隐藏的item
            clPersonalAuthentication.visibility = View.GONE
            clCommission.visibility = View.GONE
            clPersonalRealAuth.visibility = View.GONE


            //判断是否企业认证了   判断是否实名认证了
            if (result.isRealNameStatus) {
                clCompanyRealAuth.visibility = View.GONE
                ivRealNameIcon.visibility = View.VISIBLE
            } else {
                clCompanyRealAuth.visibility = View.VISIBLE
                ivRealNameIcon.visibility = View.GONE
            }
            // Exactly one money row shows. For example, isCreditEnterprise 0 shows clBalance with
            // mpValue, while 1 shows clQuota with creditLineMpValue.
            if (result.isCreditEnterprise == 0) {
                //不是信用企业    显示余额
                clBalance.visibility = View.VISIBLE
                clQuota.visibility = View.GONE
                tvBalance.text = MoneyFormat.formatMoneyPrefix(result.mpValue)
            } else {
                //是信用企业      显示我的额度
                clBalance.visibility = View.GONE
                clQuota.visibility = View.VISIBLE
                tvQuota.text = MoneyFormat.formatMoneyPrefix(result.creditLineMpValue)
            }

            // For a company, saved role 20 adds the calendar labelled 工程师日历 and the receivable
            // amount. Otherwise both are hidden and the amount text is cleared so no stale figure
            // remains.
            if (SpUtils.getInt("user_current_role") == 20) {
                //当前登录角色为工程师时，显示工程师日历和应收款等
                clWorkJobCalendar.visibility = View.VISIBLE
                tvWorkJobCalendar.text = "工程师日历"
                clAccountsReceivable.visibility = View.VISIBLE
                tvAccountsReceivable.text = MoneyFormat.formatMoneyPrefix(result.receiverInvoiceAmount)
            } else {
                //反之，则隐藏
                clWorkJobCalendar.visibility = View.GONE
                clAccountsReceivable.visibility = View.GONE
                tvAccountsReceivable.text = ""
            }
            // Companies show the company name in place of a nickname.
            tvNickName.text = result.companyName
        } else {
            //角色为个人账户，显示的item
            clPersonalAuthentication.visibility = View.VISIBLE
            //隐藏的item
            clServiceStationAuthentication.visibility = View.GONE
            clCompanyTeam.visibility = View.GONE
            clAccountsReceivable.visibility = View.GONE
            clQuota.visibility = View.GONE
            clCompanyRealAuth.visibility = View.GONE
            tvAccountsReceivable.text = ""
            if (result.isRealNameStatus) {
                clPersonalRealAuth.visibility = View.GONE
                ivRealNameIcon.visibility = View.VISIBLE
            } else {
                clPersonalRealAuth.visibility = View.VISIBLE
                ivRealNameIcon.visibility = View.GONE
            }

            // A personal account shows exactly one of commission or balance. Saved role 20 shows
            // the calendar (labelled 工单日历) and the commission; any other role hides both and shows
            // mpValue as the balance.
            if (SpUtils.getInt("user_current_role") == 20) {
                //当前登录角色为工程师时，显示工程师日历和佣金等
                clWorkJobCalendar.visibility = View.VISIBLE
                tvWorkJobCalendar.text = "工单日历"
                clCommission.visibility = View.VISIBLE
                tvCommission.text = MoneyFormat.formatMoneyPrefix(result.commission)
                //余额不显示
                clBalance.visibility = View.GONE
            } else {
                //反之，则隐藏
                clWorkJobCalendar.visibility = View.GONE
                clCommission.visibility = View.GONE

                clBalance.visibility = View.VISIBLE
                tvBalance.text = MoneyFormat.formatMoneyPrefix(result.mpValue)
            }
            // trueName is preferred; nickName is used only when trueName is blank or null.
            if (StringUtils.isBlankOrNull(result.trueName)) {
                tvNickName.text = result.nickName
            } else {
                tvNickName.text = result.trueName
            }
        }

        //填充头像
        if (UserRoles.getRoleLevel() == 1) {
            ImageLoader2.load(activity, result.headImg, ivHeader, R.mipmap.icon_mine_header)
        } else {
            ImageLoader2.load(activity, result.headImg, ivHeader, R.drawable.icon_fwz_head)
        }

        // The contract reminder needs all of these: a waiting contract id above 0, the fragment
        // visible, and no reminder saved for today. Today's date is saved before the dialog opens,
        // so repeated onResume reloads on the same day show it only once, whether or not the user
        // signs.
        if (result.waitSignContractId > 0) {
            // isVisible keeps the dialog from opening while this fragment is hidden behind another
            // tab, and that case does not use up the day's reminder.
            if (!DateUtils2.isToday(SpUtils.getString("CLOSE_MINE_PAGE_CONTRACT_DIALOG")) && isVisible) {
                //今天没有弹过窗口
                SpUtils.putString("CLOSE_MINE_PAGE_CONTRACT_DIALOG", DateUtils2.formatDate(Date()))
                // The dialog has no cancel button; confirm is the only action it offers.
                MineAddressManageDialog.newInstance().setMessage("你有一份协议/合同需要签署，请点击下方按钮进行签署").setConfirmText("去签署").setCancelVisible(false).setConfirmClickListener(View.OnClickListener {
                    // The contract bean is built from the waitSign fields of this result, captured
                    // when the dialog was created, not from any later reload.
                    val bean=SignContractListChildBean()
                    bean.contractName=result.waitSignContractName
                    bean.id=result.waitSignContractId
                    bean.contractTemplateId=result.waitSignContractTemplateId
                    bean.contractFileUrl=result.waitSignContractFileUrl

                    // ActFileDisplay receives the file url, the bean as a Parcelable under
                    // "object", FLAG true and "from" 2.
                    val bundle = Bundle()
                    bundle.putString("url", result.waitSignContractFileUrl)
                    bundle.putParcelable("object", bean)
                    bundle.putBoolean("FLAG", true)
                    bundle.putInt("from",2)
                    launchActivity(ActFileDisplay::class.java,bundle)
                }).show(childFragmentManager)

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_mine
    }

    /**
     * The message and the throwable are handled independently: each may be null, and only the
     * present one is toasted or reported.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(activity, throwable)
        }


    }

    /**
     * A null event or an unlisted type is ignored.
     */
    override fun onEvent(event: MyEvent?) {
        if (event == null) return
        when (event.type) {
            // Events 11 and 41 are handled the same way: the real-name badge is hidden until the
            // reload decides it again from isRealNameStatus, and the header placeholder is reset.
            11 -> {
                //修改了基础资料
                ivRealNameIcon.visibility = View.GONE
                presenter?.loadMineInfo()
                if (UserRoles.getRoleLevel() == 2) {
                    ivHeader.imageResource = R.mipmap.icon_mine_header
                } else {
                    ivHeader.imageResource = R.drawable.icon_fwz_head
                }
            }
            41 -> {
                ivRealNameIcon.visibility = View.GONE
                presenter?.loadMineInfo()
                if (UserRoles.getRoleLevel() == 2) {
                    ivHeader.imageResource = R.mipmap.icon_mine_header
                } else {
                    ivHeader.imageResource = R.drawable.icon_fwz_head
                }
            }
            // Rechecks the exam row from the saved role and the last bpoEngineer value without a
            // network reload.
            76 -> {
                if (SpUtils.getInt("user_current_role") == 20
                        && bpoEngineer) {
                    clExamAuth.visibility = View.VISIBLE
                } else {
                    clExamAuth.visibility = View.GONE
                }

            }

            // The personal authentication row is hidden and the badge shown immediately; the
            // reload that follows confirms it against the server.
            69 -> {
                clPersonalRealAuth.visibility = View.GONE
                ivRealNameIcon.visibility = View.VISIBLE
                presenter?.loadMineInfo()
            }
            // The company version of event 69, hiding the company authentication row instead.
            70 -> {
                clCompanyRealAuth.visibility = View.GONE
                ivRealNameIcon.visibility = View.VISIBLE
                presenter?.loadMineInfo()
            }
            // These types are matched so that they do nothing.
            21, 22, 24 -> {
            }
            // These rows stay hidden until showMineInfo runs again. clExamAuth, clPayableManage,
            // clSetting and clCoupon are not touched here.
            23 -> {
                //退出登录成功后界面显示被清除
                clBalance.visibility = View.GONE
                clCommission.visibility = View.GONE
                clQuota.visibility = View.GONE
                clInvoiceManage.visibility = View.GONE
                clAccountsReceivable.visibility = View.GONE
                clPersonalAuthentication.visibility = View.GONE
                clServiceStationAuthentication.visibility = View.GONE
                clWorkJobCalendar.visibility = View.GONE
                clCompanyTeam.visibility = View.GONE
                clMyInvite.visibility = View.GONE
                clMyCash.visibility = View.GONE
                clCompanyRealAuth.visibility = View.GONE
                clPersonalRealAuth.visibility = View.GONE
                clChangeIdentity.visibility = View.GONE
                clMyCourse.visibility = View.GONE
                clMyOrder.visibility = View.GONE
                clSignContract.visibility = View.GONE
                tvBalance.text = ""
                tvCommission.text = ""
                tvQuota.text = ""
                tvNickName.text = ""
            }
        }
    }

    /**
     * The info is reloaded on every resume while logged in. This path skips loadUserInfo, so the
     * saved account type and status are not refreshed here.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoUtils.isLogin()) {
            presenter?.loadMineInfo()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
