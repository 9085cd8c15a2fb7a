/*
 * Shows which identity the user is on and lets them switch between the customer side and the
 * engineer or service-station side. The role is read from the stored "user_current_role" value,
 * and UserRoles.getRoleLevel() picks between enterprise/service-station and personal/engineer
 * wording and checks. Leaving the customer side (role 10) first has the presenter load the user's
 * info, and onUserInfoLoaded either switches or routes to a review, registration or certification
 * screen. Any other role switches straight back. On success the stored role flips, an event is
 * posted on EventBus and the screen closes.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ChangeIdentityContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.ChangeIdentityPresenter
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_change_identity.*

class ActChangeIdentity : BaseKtActivity<ChangeIdentityContract.View2, ChangeIdentityPresenter>(),
    ChangeIdentityContract.View2 {

    // Set once in initDefaultView. The click handler and the success callback both branch on it,
    // so it must be loaded before either runs.
    private var currentRole: Int = 0 // 10=客户身份，其他=工程师/服务站

    override fun initPresenter(): ChangeIdentityPresenter? {
        return ChangeIdentityPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_change_identity
    }

    override fun initDefaultView() {
        initWhiteControlTitle("")

        // A stored value of 0 or below is treated as no role. The screen closes, and the return
        // skips setting the labels.
        currentRole = SpUtils.getInt("user_current_role")
        if (currentRole <= 0) {
            finish()
            return
        }

        // For example, role 10 at level 2 reads as an enterprise customer and offers the service
        // station, while role 20 at level 1 reads as an engineer and offers the personal customer.
        if (currentRole == 10) { // 客户身份
            if (UserRoles.getRoleLevel() == 2) { // 二级权限
                tvCurrentIdentity.text = "目前身份为企业客户"
                tvChangeIdentity.text = "切换为服务站 >>"
            } else {
                tvCurrentIdentity.text = "目前身份为个人客户"
                tvChangeIdentity.text = "切换为工程师 >>"
            }
        } else {
            if (UserRoles.getRoleLevel() == 2) { // 二级权限
                tvCurrentIdentity.text = "目前身份为服务站"
                tvChangeIdentity.text = "切换为企业客户 >>"
            } else {
                tvCurrentIdentity.text = "目前身份为工程师"
                tvChangeIdentity.text = "切换为个人客户 >>"
            }
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        // From the customer side no switch happens yet, because the result of loadIdentityInfo
        // decides the next step in onUserInfoLoaded.
        tvChangeIdentity.clickWithTrigger {
            if (currentRole == 10) {

                //点击时，检查是否有已实名认证，有才放行
                presenter?.loadIdentityInfo()

            } else {
                //切换回客户身份
                presenter?.switchIdentity(currentRole)
            }

        }
    }

    override fun onChangeIdentitySuccess() {
        ToastUtils2.showLong("切换身份成功")
        // The flip is not symmetric. Role 10 becomes 20, and every other role (20, 30 and so on)
        // becomes 10.
        if (currentRole == 10) {
            SpUtils.putInt("user_current_role", 20)
        } else {
            SpUtils.putInt("user_current_role", 10)
        }
        // Posts MyEvent with code 76 before finishing, so subscribers see the change while this
        // screen is still closing.
        EventBus.getDefault().post(MyEvent(76))
        finish()
    }

    // Reached only after loadIdentityInfo, which only the customer-side click calls. So
    // currentRole here is 10 whenever switchIdentity is called from this method.
    override fun onUserInfoLoaded(result: HomeMineInfoResBean.DataBean) {
        if (UserRoles.getRoleLevel() == 2) {
            if (result.isServiceSite) {
                // The user is already a service site, so the switch is requested with no further
                // checks.
                presenter?.switchIdentity(currentRole)
            } else {
                if (result.isRealNameStatus) {
                    // Application status 2 opens the waiting page (ActCommonWarn with type 9). Any
                    // other status starts the service-station application at step one with from=3.
                    if (result.serviceSiteApplyStatus == 2) {
                        //若审核中，则进入审核中页面
                        val b = Bundle()
                        b.putInt("type", 9)
                        launchActivity(ActCommonWarn::class.java, b)

                    } else {
                        //若已审核/未申请，则进入服务站申请第一步
                        val intent = Intent(this, ActRegisterServiceStationOne::class.java)
                        intent.putExtra("from", 3)
                        startActivity(intent)
                    }

                } else {
                    //显示弹框：弹框显示内容----您还未企业认证，请先企业认证
                    MineAddressManageDialog.newInstance()
                        .setMessage("您还未企业认证，请先企业认证")
                        .setConfirmText(ResourceUtils.getString2(R.string.text_confirm))
                        .setCancelVisible(false)
                        .setConfirmClickListener {
                            //跳转到企业资质认证
                            launchActivity(ActEnterpriseRealNameAuth::class.java)
                        }
                        .show(supportFragmentManager)


                }
            }
        } else {
            // At any level other than 2, only an existing engineer switches directly. A verified
            // user is sent to engineer registration with from=1, and an unverified user sees a
            // dialog leading to real-name verification.
            if (result.isBpoEngineer) {
                presenter?.switchIdentity(currentRole)
            } else {
                if (result.isRealNameStatus) {
                    //跳转到注册工程师第一步
                    val bundle = Bundle()
                    bundle.putInt("from", 1)
                    launchActivity(ActRegisterEngineerOne::class.java, bundle)

                } else {
                    //显示弹框：弹框显示内容----您还未实名认证，请先实名认证
                    MineAddressManageDialog.newInstance()
                        .setMessage("您还未实名认证，请先实名认证")
                        .setConfirmText(ResourceUtils.getString2(R.string.text_confirm))
                        .setCancelVisible(false)
                        .setConfirmClickListener {
                            //跳转到个人资质认证
                            launchActivity(ActRealNameAuth::class.java)
                        }
                        .show(supportFragmentManager)

                }
            }
        }
    }

    // The message and the throwable are handled independently. Either, both or neither may be
    // present.
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun getPageStatisticsName(): String? {
        return "切换身份"
    }
}
