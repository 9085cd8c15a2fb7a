/*
 * Builds and refreshes the user-centre screen: initView sets up the title bar, pull-to-refresh and
 * a placeholder avatar, and initData binds each entry row to the screen it opens. Data arrives
 * through the NewMineContract.View2 callbacks. onResume asks the presenter for mine info when
 * logged in, and pull-to-refresh asks for user info, which showUserType stores before chaining
 * into loadMineInfo. showMineInfo picks which rows show from the stored role, the user type from
 * UserInfoUtils and flags on the bean, and keeps bpoEngineer and serviceSite for the click
 * handlers. EventBus events either reload the info or hide rows directly.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.galvavo.supai.baselib.widget.roundImage.RoundedImageView
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.NewMineContract
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SignContractListChildBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.presenter.NewMinePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.DinTextView
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.widget.click
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.jetbrains.anko.startActivity
import java.util.Date

/**
 * Acts both as the fragment and as the view its presenter calls back; the generic arguments tie
 * BaseKtFragment to NewMineContract.View2 and NewMinePresenter, and createPresenter supplies the
 * instance.
 */
class NewMineFragment : BaseKtFragment<NewMineContract.View2, NewMinePresenter>(), NewMineContract.View2 {

    companion object {
        /**
         * Takes no arguments and sets no Bundle, because everything the fragment shows comes from
         * the presenter callbacks and from SpUtils and UserInfoUtils.
         */
        fun create(): NewMineFragment {
            return NewMineFragment()
        }
    }

    /**
     * Set only in showMineInfo from isServiceSite. It stays false until the first info arrives, so
     * an early tap on the service-station row opens ActServiceStation rather than
     * ActServiceStationInfo.
     */
    private var serviceSite: Boolean = false
    /**
     * Copied from isBpoEngineer in showMineInfo and read by the personal-authentication click, the
     * exam-auth row logic and event 76. It is false before the first load.
     */
    private var bpoEngineer: Boolean = false

    override fun createPresenter(): NewMinePresenter {
        return NewMinePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_mine
    }

    /**
     * Binds click listeners only. Every lookup goes through view?, so a row whose view is missing
     * simply gets no listener. The two header areas, the real-name icon, the nickname and the
     * avatar all open ActMineBaseInfo, so a tap anywhere on the header leads to the same profile
     * screen.
     */
    override fun initData() {
        //个人信息
        view?.findViewById<View>(R.id.idViewHeader)?.click {
            activity?.startActivity<ActMineBaseInfo>()
        }

        //个人信息
        view?.findViewById<View>(R.id.idViewHeader2)?.click {
            activity?.startActivity<ActMineBaseInfo>()
        }

        //个人信息
        view?.findViewById<ImageView?>(R.id.ivRealNameIcon)?.click {
            activity?.startActivity<ActMineBaseInfo>()
        }
        //个人信息
        view?.findViewById<TextView?>(R.id.tvNickName)?.click {
            activity?.startActivity<ActMineBaseInfo>()
        }
        //个人信息
        view?.findViewById<RoundedImageView?>(R.id.ivHeader)?.click {
            activity?.startActivity<ActMineBaseInfo>()
        }
        //工程师认证
        view?.findViewById<ConstraintLayout?>(R.id.clExamAuth)?.click {
            activity?.startActivity<ActExamAuth>()
        }
        //身份切换
        view?.findViewById<ConstraintLayout?>(R.id.clChangeIdentity)?.click {
            activity?.startActivity<ActChangeIdentity>()
        }
        //实名认证(个人)
        view?.findViewById<ConstraintLayout?>(R.id.clPersonalRealAuth)?.click {
            activity?.startActivity<ActRealNameAuth>()
        }
        //实名认证(企业)
        view?.findViewById<ConstraintLayout?>(R.id.clCompanyRealAuth)?.click {
            activity?.startActivity<ActEnterpriseRealNameAuth>()
        }
        //去签署
        view?.findViewById<ConstraintLayout?>(R.id.clSignContract)?.click {
            activity?.startActivity<ActSignContractList>()
        }
        //我的订单
        view?.findViewById<ConstraintLayout?>(R.id.clMyOrder)?.click {
            activity?.startActivity<ActTrainCourseOrder>()
        }
        //我的课程
        view?.findViewById<ConstraintLayout?>(R.id.clMyCourse)?.click {
            activity?.startActivity<ActTrainCourseExam>()
        }
        // 我的奖金
        view?.findViewById<ConstraintLayout?>(R.id.clMyCash)?.click {
            activity?.startActivity<ActCashBonus>()
        }
        //邀请奖励
        view?.findViewById<ConstraintLayout?>(R.id.clMyInvite)?.click {
            activity?.startActivity<ActInviteAward>()
        }
        // 公司团队
        view?.findViewById<ConstraintLayout?>(R.id.clCompanyTeam)?.click {
            activity?.startActivity<ActCompanyTeam>()
        }
        // 工单日历、工程师日历
        view?.findViewById<ConstraintLayout?>(R.id.clWorkJobCalendar)?.click {
            // The user type is read at tap time, not at bind time, so a type changed after binding
            // is still honoured. Type 1 passes the user id converted to a string under "id". Type
            // 2 opens the company calendar with no extras, and any other value does nothing.
            if (UserInfoUtils.getUserType() == 1) {
                activity?.startActivity<ActEngineerWorkCalendar>("id" to "${UserInfoUtils.getUserId()}")
            } else if (UserInfoUtils.getUserType() == 2) {
                activity?.startActivity<ActCompanyWorkCalendar>()
            }
        }
        //服务站认证
        view?.findViewById<ConstraintLayout?>(R.id.clServiceStationAuthentication)?.click {
            // Depends on serviceSite from the most recent showMineInfo, so the target screen can
            // change after each reload.
            if (serviceSite) {
                activity?.startActivity<ActServiceStationInfo>()
            } else {
                activity?.startActivity<ActServiceStation>()
            }
        }
        // 工程师认证(个人)
        view?.findViewById<ConstraintLayout?>(R.id.clPersonalAuthentication)?.click {
            // Unlike the calendar branch, the user id goes under "user_id" as whatever type
            // getUserId returns, with no conversion to a string.
            if (bpoEngineer) {
                activity?.startActivity<ActEngineerInfo>("user_id" to UserInfoUtils.getUserId())
            } else {
                activity?.startActivity<ActEngineer>()
            }
        }
        // 应付管理
        view?.findViewById<ConstraintLayout?>(R.id.clPayableManage)?.click {
            activity?.startActivity<ActPayableManage>()
        }
        // 应收管理
        view?.findViewById<ConstraintLayout?>(R.id.clAccountsReceivable)?.click {
            activity?.startActivity<ActAccountsReceivable>()
        }
        //发票管理
        view?.findViewById<ConstraintLayout?>(R.id.clInvoiceManage)?.click {
            activity?.startActivity<ActInvoiceManage>()
        }
        //账单
        view?.findViewById<ConstraintLayout?>(R.id.clQuota)?.click {
            // Goes through the base class's openActivity with a Bundle instead of the anko helper,
            // and passes type 2 to ActMineBalanceDetail.
            val bundle = Bundle()
            bundle.putInt("type", 2)
            openActivity(ActMineBalanceDetail::class.java, bundle)
        }
        //余额
        view?.findViewById<ConstraintLayout?>(R.id.clCommission)?.click {
            // clCommission and clBalance both open ActMineBalance. For a given role and user type,
            // showMineInfo decides which of them are shown.
            activity?.startActivity<ActMineBalance>()
        }
        //余额
        view?.findViewById<ConstraintLayout?>(R.id.clBalance)?.click {
            activity?.startActivity<ActMineBalance>()
        }
        //设置
        view?.findViewById<ConstraintLayout?>(R.id.clSetting)?.click {
            activity?.startActivity<ActUserSet>()
        }
        //优惠券
        view?.findViewById<ConstraintLayout?>(R.id.clCoupon)?.click {
            activity?.startActivity<ActCoupon>()
        }
    }

    /**
     * Pads the title bar by the status-bar height kept on PboApplication, so the title sits below
     * the status bar. The refresh listener calls loadUserInfo, which answers through showUserType,
     * which then triggers loadMineInfo. The avatar gets a placeholder chosen by user type until
     * showMineInfo loads the real image.
     */
    override fun initView() {
        view?.findViewById<LinearLayout>(R.id.llTitle)?.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        view?.findViewById<TextView>(R.id.tvTitle)?.text = ResourceUtils.getString(R.string.text_user_center)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
            setupRefreshLayout(it, true, false, OnRefreshListener { presenter?.loadUserInfo() }, null)
        }
        if (UserInfoUtils.getUserType() == 2) {
            view?.findViewById<RoundedImageView>(R.id.ivHeader)?.setImageResource(R.mipmap.icon_mine_header)
        } else {
            view?.findViewById<RoundedImageView>(R.id.ivHeader)?.setImageResource(R.drawable.icon_fwz_head)
        }
    }

    override fun getPageName(): String? {
        // Page name for analytics, taken from a string resource so it follows the app's locale.
        return ResourceUtils.getString(R.string.text_umeng_home_mine)
    }

    /**
     * Reloads on every resume, so returning from any screen opened in initData shows fresh data. A
     * logged-out user gets no request, and the rows keep their layout defaults or whatever state
     * event 23 left.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoUtils.isLogin()) {
            presenter?.loadMineInfo()
        }
    }

    override fun showMineInfo(b: HomeMineInfoResBean.DataBean) {
        // Ends the refresh spinner first, which also closes a pull-to-refresh that reached here
        // through showUserType.
        view?.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh()
        // The login identity is written before any branch, because every later role check in this
        // method, and in event 76, reads it back from SpUtils. Moving this write lower would make
        // those checks use the previous value.
        SpUtils.putInt("user_current_role", b.accLoginIdentity)
        bpoEngineer = b.isBpoEngineer
        this.serviceSite = b.isServiceSite

        // The row title follows bpoEngineer, and the click on the personal-authentication row uses
        // the same flag to choose between ActEngineerInfo and ActEngineer.
        if (bpoEngineer) {
            view?.findViewById<TextView?>(R.id.tvEngineerTitle)?.text = "工程师档案"
        } else {
            view?.findViewById<TextView?>(R.id.tvEngineerTitle)?.text = "工程师"
        }

        // These four rows are forced visible on every load, which undoes the hiding done by event
        // 23.
        view?.findViewById<ConstraintLayout?>(R.id.clMyCourse)?.visibility = View.VISIBLE
        view?.findViewById<ConstraintLayout?>(R.id.clMyOrder)?.visibility = View.VISIBLE
        view?.findViewById<ConstraintLayout?>(R.id.clSignContract)?.visibility = View.VISIBLE
        view?.findViewById<ConstraintLayout?>(R.id.clChangeIdentity)?.visibility = View.VISIBLE
        // Role 20 and user type act as independent switches. Role 20 with user type 2 only changes
        // the identity text. Role 20 with any other type also decides the exam-auth row from
        // bpoEngineer. Example: role 20, type 1, bpoEngineer true and isEngineerExamAuthPass false
        // give a visible exam row with an empty status text.
        if (SpUtils.getInt("user_current_role") == 20) {
            if (UserInfoUtils.getUserType() == 2) {
                view?.findViewById<TextView?>(R.id.tvChangeIdentityStatus)?.text = "目前为服务站"
            } else {
                if (bpoEngineer) {
                    view?.findViewById<ConstraintLayout?>(R.id.clExamAuth)?.visibility = View.VISIBLE
                    if (b.isEngineerExamAuthPass) {
                        view?.findViewById<TextView?>(R.id.tvExamAuthStatus)?.text = "已认证"
                    } else {
                        view?.findViewById<TextView?>(R.id.tvExamAuthStatus)?.text = ""
                    }
                } else {
                    view?.findViewById<ConstraintLayout?>(R.id.clExamAuth)?.visibility = View.GONE
                }
                view?.findViewById<TextView?>(R.id.tvChangeIdentityStatus)?.text = "目前为工程师"
            }
        } else {
            if (UserInfoUtils.getUserType() == 2) {
                view?.findViewById<TextView?>(R.id.tvChangeIdentityStatus)?.text = "目前为企业客户"
            } else {
                view?.findViewById<TextView?>(R.id.tvChangeIdentityStatus)?.text = "目前为个人客户"
            }
        }
        // Saves the company name under this key for other screens, whatever the user type. The
        // branch that follows shows invoice management only when isCreditEnterprise is 0 and
        // payable management in every other case, so exactly one of the two is visible.
        SpUtils.put("MINE_COMPANY_NAME", b.companyName)
        //信用企业
        if (b.isCreditEnterprise == 0) {
            // 非信用企业
            //发票管理
            view?.findViewById<ConstraintLayout?>(R.id.clInvoiceManage)?.visibility = View.VISIBLE
            // 应付管理
            view?.findViewById<ConstraintLayout?>(R.id.clPayableManage)?.visibility = View.GONE
        } else {
            //发票管理
            view?.findViewById<ConstraintLayout?>(R.id.clInvoiceManage)?.visibility = View.GONE
            // 应付管理
            view?.findViewById<ConstraintLayout?>(R.id.clPayableManage)?.visibility = View.VISIBLE
        }

        //是否显示邀请奖励
        if (b.getIsShowTrainActivityBtn() == 1) {
            // The invite-reward and cash-bonus rows share one flag, getIsShowTrainActivityBtn.
            // Only the value 1 shows them, and any other value hides both.
            view?.findViewById<ConstraintLayout?>(R.id.clMyInvite)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout?>(R.id.clMyCash)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ConstraintLayout?>(R.id.clMyInvite)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout?>(R.id.clMyCash)?.visibility = View.GONE
        }

        // User type 2 shows the service-station and company-team rows and hides the personal ones,
        // and the else branch does the reverse for every other type. Each branch sets the
        // visibility of the same rows, so the result never depends on what an earlier load or
        // event left behind.
        if (UserInfoUtils.getUserType() == 2) {
            //服务站认证
            view?.findViewById<ConstraintLayout?>(R.id.clServiceStationAuthentication)?.visibility = View.VISIBLE
            // 公司团队
            view?.findViewById<ConstraintLayout?>(R.id.clCompanyTeam)?.visibility = View.VISIBLE
            // 工程师认证(个人)
            view?.findViewById<ConstraintLayout?>(R.id.clPersonalAuthentication)?.visibility = View.GONE

            // Hides commission for this user type, which leaves balance or quota, chosen below, as
            // the only money row besides receivables.
            view?.findViewById<ConstraintLayout?>(R.id.clCommission)?.visibility = View.GONE

            view?.findViewById<ConstraintLayout?>(R.id.clPersonalRealAuth)?.visibility = View.GONE
            // Real-name status swaps the company real-auth row for the verified icon beside the
            // name, so exactly one of the two is shown.
            if (b.isRealNameStatus) {
                view?.findViewById<ConstraintLayout?>(R.id.clCompanyRealAuth)?.visibility = View.GONE
                view?.findViewById<ImageView?>(R.id.ivRealNameIcon)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<ConstraintLayout?>(R.id.clCompanyRealAuth)?.visibility = View.VISIBLE
                view?.findViewById<ImageView?>(R.id.ivRealNameIcon)?.visibility = View.GONE
            }

            // Same isCreditEnterprise test as above. A value of 0 shows the balance from mpValue,
            // and anything else shows the credit-line quota from creditLineMpValue. Both are
            // formatted by MoneyFormat.
            if (b.isCreditEnterprise == 0) {
                view?.findViewById<ConstraintLayout?>(R.id.clBalance)?.visibility = View.VISIBLE
                view?.findViewById<ConstraintLayout?>(R.id.clQuota)?.visibility = View.GONE
                view?.findViewById<DinTextView?>(R.id.tvBalance)?.text = MoneyFormat.format(b.mpValue)
            } else {
                view?.findViewById<ConstraintLayout?>(R.id.clBalance)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout?>(R.id.clQuota)?.visibility = View.VISIBLE
                view?.findViewById<DinTextView?>(R.id.tvQuota)?.text = MoneyFormat.format(b.creditLineMpValue)
            }
            // With role 20 this user type sees the calendar, labelled as the engineer calendar,
            // and the receivables amount. The label is text only, because the click handler
            // chooses the calendar screen by user type.
            if (SpUtils.getInt("user_current_role") == 20) {
                view?.findViewById<ConstraintLayout?>(R.id.clWorkJobCalendar)?.visibility = View.VISIBLE
                view?.findViewById<TextView?>(R.id.tvWorkJobCalendar)?.text = "工程师日历"
                view?.findViewById<ConstraintLayout?>(R.id.clAccountsReceivable)?.visibility = View.VISIBLE
                //应收账款
                view?.findViewById<DinTextView?>(R.id.tvAccountsReceivable)?.text = MoneyFormat.format(b.receiverInvoiceAmount)
            } else {
                // Clears the receivables text as well as hiding the row, so a later role switch
                // doesn't briefly show a stale amount.
                view?.findViewById<ConstraintLayout?>(R.id.clWorkJobCalendar)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout?>(R.id.clAccountsReceivable)?.visibility = View.GONE
                //应收账款
                view?.findViewById<DinTextView?>(R.id.tvAccountsReceivable)?.text = ""
            }
            // For this user type the company name takes the nickname slot.
            view?.findViewById<TextView?>(R.id.tvNickName)?.text = b.companyName
        } else {
            // 工程师认证(个人)
            view?.findViewById<ConstraintLayout?>(R.id.clPersonalAuthentication)?.visibility = View.VISIBLE
            //服务站认证
            view?.findViewById<ConstraintLayout?>(R.id.clServiceStationAuthentication)?.visibility = View.GONE
            // 公司团队
            view?.findViewById<ConstraintLayout?>(R.id.clCompanyTeam)?.visibility = View.GONE
            // 应收账款
            view?.findViewById<ConstraintLayout?>(R.id.clAccountsReceivable)?.visibility = View.GONE

            // Quota is never shown outside user type 2, whatever the credit flag.
            view?.findViewById<ConstraintLayout?>(R.id.clQuota)?.visibility = View.GONE
            //应收账款
            view?.findViewById<DinTextView?>(R.id.tvAccountsReceivable)?.text = ""
            //实名认证（企业）
            view?.findViewById<ConstraintLayout?>(R.id.clCompanyRealAuth)?.visibility = View.GONE
            // Same swap as the company branch, but between the personal real-auth row and the
            // verified icon.
            if (b.isRealNameStatus) {
                view?.findViewById<ConstraintLayout?>(R.id.clPersonalRealAuth)?.visibility = View.GONE
                view?.findViewById<ImageView?>(R.id.ivRealNameIcon)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<ConstraintLayout?>(R.id.clPersonalRealAuth)?.visibility = View.VISIBLE
                view?.findViewById<ImageView?>(R.id.ivRealNameIcon)?.visibility = View.GONE
            }
            // With role 20, commission replaces balance and the calendar is labelled as the
            // work-order calendar. In every other case only the balance row shows, formatted from
            // mpValue.
            if (SpUtils.getInt("user_current_role") == 20) {
                view?.findViewById<ConstraintLayout?>(R.id.clWorkJobCalendar)?.visibility = View.VISIBLE
                view?.findViewById<TextView?>(R.id.tvWorkJobCalendar)?.text = "工单日历"
                view?.findViewById<ConstraintLayout?>(R.id.clCommission)?.visibility = View.VISIBLE
                //佣金
                view?.findViewById<DinTextView?>(R.id.tvCommission)?.text = MoneyFormat.format(b.commission)
                view?.findViewById<ConstraintLayout?>(R.id.clBalance)?.visibility = View.GONE
            } else {
                view?.findViewById<ConstraintLayout?>(R.id.clWorkJobCalendar)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout?>(R.id.clCommission)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout?>(R.id.clBalance)?.visibility = View.VISIBLE
                //余额
                view?.findViewById<DinTextView?>(R.id.tvBalance)?.text = MoneyFormat.format(b.mpValue)
            }

            // Falls back to nickName when trueName is empty as judged by StringUtils.isEmpty, so
            // the slot shows the real name whenever one exists.
            if (StringUtils.isEmpty(b.trueName)) {
                view?.findViewById<TextView?>(R.id.tvNickName)?.text = b.nickName
            } else {
                view?.findViewById<TextView?>(R.id.tvNickName)?.text = b.trueName
            }
        }
        if (UserInfoUtils.getUserType() == 1) {
            // Loads headImg into the avatar, with a placeholder chosen by whether the user type is
            // 1 or anything else.
            ImageLoader2.load(activity, b.headImg, view?.findViewById(R.id.ivHeader), R.mipmap.icon_mine_header)
        } else {
            ImageLoader2.load(activity, b.headImg, view?.findViewById(R.id.ivHeader), R.drawable.icon_fwz_head)
        }

        //当天弹一次弹窗
        if (b.waitSignContractId > 0 && !DateUtils2.isToday(SpUtils.get("CLOSE_MINE_PAGE_CONTRACT_DIALOG")) && isVisible) {

            // The date is saved before the dialog shows, so the prompt appears at most once a day
            // whether or not the user taps the button. It runs only when waitSignContractId is
            // positive, the stored date is not today and the fragment is visible, so a load while
            // the fragment is hidden doesn't use up the day's showing.
            SpUtils.put("CLOSE_MINE_PAGE_CONTRACT_DIALOG", DateUtils2.formatCompactDate(Date()))

            // The dialog has no cancel button. Its confirm action builds a
            // SignContractListChildBean from the pending contract fields and opens ActFileDisplay
            // with the file URL, the bean, FLAG true and from 2. The lambda captures b, so it uses
            // the values from this load.
            MineAddressManageDialog.newInstance()
                    .setMessage("你有一份协议/合同需要签署，请点击下方按钮进行签署")
                    .setConfirmText("去签署")
                    .setCancelVisible(false)
                    .setConfirmClickListener(View.OnClickListener {
                        val bean = SignContractListChildBean()
                        bean.contractName = b.waitSignContractName
                        bean.id = b.waitSignContractId
                        bean.contractTemplateId = b.waitSignContractTemplateId
                        bean.contractFileUrl = b.waitSignContractFileUrl
                        val bundle = Bundle()
                        bundle.putString("url", b.waitSignContractFileUrl)
                        bundle.putParcelable("object", bean)
                        bundle.putBoolean("FLAG", true)
                        bundle.putInt("from", 2)
                        openActivity(ActFileDisplay::class.java, bundle)
                    }).show(childFragmentManager)
        }
    }

    /**
     * Makes the base class register this fragment with EventBus, which is how onEvent receives
     * MyEvent posts.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Stores the account type and status, then chains into loadMineInfo, so a pull-to-refresh ends
     * in a full rebuild through showMineInfo.
     */
    override fun showUserType(result: UserTypeResults.DataBean) {
        view?.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh()
        SpUtils.putInt("IS_USER_TYPE", result.accountType)
        SpUtils.putInt("ACCOUNT_STATUS", result.accountStatus)
        presenter?.loadMineInfo();
    }

    /**
     * A null event is ignored, and any type not listed falls through with no effect.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                // These types hide the verified icon, reset the placeholder avatar by user type
                // and reload. The icon comes back only if the reload reports real-name status.
                11,
                21,
                22,
                24,
                41 -> {
                    view?.findViewById<ImageView?>(R.id.ivRealNameIcon)?.visibility = View.GONE
                    presenter?.loadMineInfo()
                    if (UserInfoUtils.getUserType() == 2) {
                        view?.findViewById<RoundedImageView>(R.id.ivHeader)?.setImageResource(R.mipmap.icon_mine_header)
                    } else {
                        view?.findViewById<RoundedImageView>(R.id.ivHeader)?.setImageResource(R.drawable.icon_fwz_head)
                    }
                }

                // Shows the verified icon at once and hides the personal real-auth row, before the
                // reload confirms it.
                69 -> {
                    //实名认证成功
                    //实名认证(个人)
                    view?.findViewById<ImageView?>(R.id.ivRealNameIcon)?.visibility = View.VISIBLE
                    view?.findViewById<ConstraintLayout?>(R.id.clPersonalRealAuth)?.visibility = View.GONE
                    presenter?.loadMineInfo()
                }
                // Same early update as the personal case, but hides the company real-auth row
                // instead.
                70 -> {
                    //实名认证(企业)
                    view?.findViewById<ImageView?>(R.id.ivRealNameIcon)?.visibility = View.VISIBLE
                    view?.findViewById<ConstraintLayout?>(R.id.clCompanyRealAuth)?.visibility = View.GONE
                    presenter?.loadMineInfo()
                }

                // Hides every optional row and clears the money and name texts, without any
                // reload. The next showMineInfo, for example on a resume while logged in, makes
                // the four always-on rows visible again and reapplies the rest.
                23 -> {
                    view?.findViewById<ConstraintLayout?>(R.id.clBalance)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clCommission)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clQuota)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clInvoiceManage)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clAccountsReceivable)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clPersonalAuthentication)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clServiceStationAuthentication)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clWorkJobCalendar)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clCompanyTeam)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clMyInvite)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clMyCash)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clMyCourse)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clMyOrder)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clCompanyRealAuth)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clPersonalRealAuth)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clSignContract)?.visibility = View.GONE
                    view?.findViewById<ConstraintLayout?>(R.id.clChangeIdentity)?.visibility = View.GONE
                    view?.findViewById<DinTextView?>(R.id.tvBalance)?.text = ""
                    view?.findViewById<DinTextView?>(R.id.tvCommission)?.text = ""
                    view?.findViewById<DinTextView?>(R.id.tvQuota)?.text = ""
                    view?.findViewById<TextView?>(R.id.tvNickName)?.text = ""
                }
                76 -> {

                    // Re-evaluates only the exam-auth row, from the stored role and the last
                    // bpoEngineer value, without any network call.
                    if (SpUtils.getInt("user_current_role") == 20 && bpoEngineer) {
                        view?.findViewById<ConstraintLayout?>(R.id.clExamAuth)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<ConstraintLayout?>(R.id.clExamAuth)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * msg and throwable are handled independently. Either may be null, and when both are present a
     * toast is shown and AnalyticsUtils also runs.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Stops the refresh spinner on failure as well, so a failed pull-to-refresh doesn't keep
        // spinning.
        view?.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh()
        msg?.let {
            MyToastUtils.toastLong(it)
        }

        throwable?.let {
            AnalyticsUtils.handle(activity, throwable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
