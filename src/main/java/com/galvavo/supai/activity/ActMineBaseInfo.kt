/*
 * Shows a read-only list of profile fields, either for a company or for a person, loaded from the
 * network. onCreate reads the "from" extra. Type 2 shows another account's company data by
 * "user_code" and hides the edit button. Any other type shows the edit button: role level 1 loads
 * personal data through UserInfoLoader, and other roles load the current user's company data
 * through the retrofit API. Each response handler stores the bean for the edit button, turns it
 * into MineBaseInfoBean rows and hands them to the adapter. EventBus events of type 21 or 22
 * trigger a reload or close the page.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.MineBaseInfoAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CompanyBaseInfoResBean
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MineBaseInfoBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.ypy.eventbus.EventBus
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_act_mine_base_info.*

/**
 * desc: 我的-个人/单位基本信息页面
 */
@Deprecated(message = "")
class ActMineBaseInfo : BaseActivity() {
    // Read from the "from" intent extra, defaulting to 0; only the value 2 (viewing another
    // account) and 1 (finish on event 22) are branched on.
    private var fromType = 0 //来源类型
    // Only filled when fromType is 2; the request uses it without its first character.
    private var userCode = ""//用户编号

    private var statusBarHelper: StatusBarHelper? = null

    // Last personal data loaded, handed to the personal edit screen; stays null until a successful
    // load.
    var personalInfo: HomeMineInfoResBean.DataBean? = null

    // Last company data loaded, handed to the company edit screen; stays null until a successful
    // load.
    var companyInfo: CompanyBaseInfoResBean.DataBean? = null

    var adapter: MineBaseInfoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_mine_base_info)
        fromType = intent.getIntExtra("from", 0)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_user_info)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        // Viewing another account is read-only, and it cannot proceed without a code, so a blank
        // or missing code closes the page before any loading or EventBus registration.
        if (fromType == 2) {
            titlebar_right_btn.visibility = View.GONE
            userCode = intent.getStringExtra("user_code") ?: ""
            if (StringUtils.isBlankOrNull(userCode)) {
                finish()
                return
            }
        } else {
            titlebar_right_btn.visibility = View.VISIBLE
            titlebar_right_btn.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            titlebar_right_btn.text = ResourceUtils.getString2(R.string.text_edit)
        }
        initTitleBar2()
        EventBus.getDefault().register(this)
        super.initRecyclerView(
                recyclerView,
                MineBaseInfoAdapter::class.java
        )
        // Taken from the RecyclerView after the base class installs it; the response handlers use
        // it with !!, so it must be set before any load starts.
        adapter = recyclerView.adapter as MineBaseInfoAdapter?
        if (fromType == 2) {
            // The code is non-blank here, so substring(1) cannot fail; a code "x42" is sent as
            // "42".
            loadUserInfo(userCode.substring(1))
        } else if (UserRoles.getRoleLevel() == 1) {
            loadInfoByRole()
        } else {
            loadCurrentUserInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
        // Clears the shared loader that loadInfoByRole set listeners on, so it no longer calls
        // back into this destroyed page.
        UserInfoLoader.getInstance().reset()
        EventBus.getDefault().unregister(this)
    }

    // EventBus callback. Type 21 reloads company data for the viewed account or the current user.
    // Type 22 closes the page when fromType is 1 and otherwise reloads personal data; null or
    // other types are ignored.
    fun onEvent(event: MyEvent?) {
        when (event?.type) {
            21 -> if (fromType == 2) {
                loadUserInfo(userCode.substring(1))
            } else {
                loadCurrentUserInfo()
            }
            22 -> if (fromType == 1) {
                finish()
            } else {
                loadInfoByRole()
            }

            else -> {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(
                this,
                ResourceUtils.getString2(R.string.text_title_user_info)
        )
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(
                this,
                ResourceUtils.getString2(R.string.text_title_user_info)
        )
    }

    private fun loadCurrentUserInfo() {
        loadUserInfo("" + UserInfoUtils.getUserId())
    }

    // Builds the signed company-info request. The parameter map holds only "CompanyID" and is
    // passed to getSignStr, and the same id is sent as a separate argument. The call is disposed
    // on DESTROY, a waiting dialog is shown on subscribe and hidden in doFinally, so it closes
    // after success, error or disposal.
    private fun loadUserInfo(companyId: String) {
        val map: MutableMap<String, Any> =
                LinkedHashMap<String, Any>()
        map.put(
                "CompanyID",
                companyId
        )
        val signStr = okUtills.getSignStr(map)
        val observable = retrofitUtils.getApi().getCompanyInfo(
                PboApplication.appkey,
                signStr,
                companyId,
                SpUtils.getStringValue(""),
                PboApplication.platform,
                "6.6.0"
        )
        RxSchedulers.withErrorHandling(observable)
                .compose<CompanyBaseInfoResBean>(this
                        .bindUntilEvent<CompanyBaseInfoResBean>(LifecycleEvent.DESTROY))
                .doOnSubscribe { disposable: Disposable -> onRequestStart(disposable) }
                .doFinally { onRequestEnd() }
                .subscribe(
                        { companyBaseInfoResBean: CompanyBaseInfoResBean ->
                            handleCompanyInfo(
                                    companyBaseInfoResBean
                            )
                        },
                        { e: Throwable -> handleLoadError(e) })
    }

    // Network or parse failures show a generic error toast and are reported to analytics; the list
    // keeps whatever it showed before.
    private fun handleLoadError(e: Throwable) {
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
        AnalyticsUtils.reportException(this, e)
    }

    private fun onRequestStart(disposable: Disposable?) {
        showWaitLoadingDialog()
    }

    private fun onRequestEnd() {
        hintWaitLoadingDialog()
    }

    // A result other than 1, or a null data body, only shows the server message. Otherwise it
    // builds one row per Constants.BASE_INFO_COMPANY entry and fills rows 0 to 13 by fixed index,
    // so that array must hold at least 14 entries.
    private fun handleCompanyInfo(companyBaseInfoResBean: CompanyBaseInfoResBean) {
        if (companyBaseInfoResBean.result == 1) {
            val companyInfo = companyBaseInfoResBean.data
            if (null != companyInfo) {
                this.companyInfo = companyInfo
                val list: ArrayList<MineBaseInfoBean> = ArrayList<MineBaseInfoBean>()
                for (i in 0 until Constants.BASE_INFO_COMPANY.size) {
                    if (i == 0) {
                        // Row 0 is the picture row of type 1 labelled "LOGO"; its image comes from
                        // logoResPath below, and every other row is type 2 with its label from the
                        // constants array.
                        val firstInfo = MineBaseInfoBean(1)
                        firstInfo.value = ("LOGO")
                        list.add(firstInfo)
                    } else {
                        list.add(
                                MineBaseInfoBean(
                                        Constants.BASE_INFO_COMPANY[i],
                                        "",
                                        2
                                )
                        )
                    }
                }
                list[0].logoResPath = companyInfo.logo
                list[1].value = companyInfo.companyName
                list[2].value = companyInfo.companyType
                list[3].value = companyInfo.loginName
                list[4].value = companyInfo.linkMan
                list[5].value = companyInfo.handSet
                list[6].value = companyInfo.linkManPostName
                // The detail location is appended right after the full address with no separator,
                // only when it is non-blank; "City A" plus "Road 5" gives "City ARoad 5".
                if (!StringUtils.isBlankOrNull(companyInfo.detailLocation)) {
                    list[7].value =
                            companyInfo.fulladdress + (companyInfo.detailLocation)
                } else {
                    list[7].value = companyInfo.fulladdress
                }
                list[8].value = companyInfo.industryName
                list[9].value = companyInfo.establishmentTime
                // Scale 1, 2 and 3 map to large, medium and small enterprise labels with their
                // capital ranges; any other value, including 0, leaves the row empty.
                when (companyInfo.scale) {
                    1 -> list[10].value = ("大型企业（3亿以上）")
                    2 -> list[10].value = ("中型企业（3000~30000万）")
                    3 -> list[10].value = ("小型企业（3000万以下）")
                    else -> list[10].value = ("")
                }
                list[11].value= (companyInfo.legalPersonName)
                list[12].value = (companyInfo.busLicenseRegisteredCapital)
                list[13].value = (companyInfo.registerAddress)
                adapter!!.setData(list)
            } else {
                ToastUtils2.showShort(companyBaseInfoResBean.message)
            }
        } else {
            ToastUtils2.showShort(companyBaseInfoResBean.message)
        }
    }

    // Sends "userId" for role level 1 and "companyId" for other roles, both set to the current
    // user id. Results arrive through the listeners registered on the shared loader, which
    // onDestroy resets.
    private fun loadInfoByRole() {
        val paramMap =
                LinkedHashMap<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            paramMap["userId"] = UserInfoUtils.getUserId()
        } else {
            paramMap["companyId"] = UserInfoUtils.getUserId()
        }

        UserInfoLoader.getInstance().setUserInfoListener({ homeMineInfoResBean ->
            handlePersonalInfo(
                    homeMineInfoResBean
            )
        })
                .setErrorListener { showNetError() }
                .requestUserInfo(paramMap)
    }

    // Accepts Any? because it is fed by the loader listener; anything that is not a
    // HomeMineInfoResBean is silently ignored.
    private fun handlePersonalInfo(homeMineInfoResBean: Any?) {
        if (homeMineInfoResBean is HomeMineInfoResBean) {
            if (homeMineInfoResBean.result == 1) {
                val userInfo = homeMineInfoResBean.data
                if (null != userInfo) {
                    personalInfo = userInfo
                    val list: ArrayList<MineBaseInfoBean> = ArrayList<MineBaseInfoBean>()
                    // Builds one row per Constants.BASE_INFO_PERSONAL entry and fills rows 0 to 6
                    // by index, so that array must hold at least 7 entries; row 0 is the avatar
                    // picture row.
                    for (i in 0 until Constants.BASE_INFO_PERSONAL.size) {
                        if (i == 0) {
                            val firstInfo = MineBaseInfoBean(1)
                            firstInfo.value = ("头像")
                            list.add(firstInfo)
                        } else {
                            list.add(
                                    MineBaseInfoBean(
                                            Constants.BASE_INFO_PERSONAL[i],
                                            "",
                                            2
                                    )
                            )
                        }
                    }
                    list[0].logoResPath = userInfo.headImg
                    list[1].setValue(userInfo.loginName) //用户名
                    list[2].setValue(userInfo.nickName) //真实名称
                    list[3].setValue(userInfo.roleName) //角色
                    list[4].setValue(userInfo.handset) //手机号
                    if (!StringUtils.isBlankOrNull(userInfo.companyName)) {
                        list[5].setValue(userInfo.companyName) //公司
                    } else {
                        list[5].setValue("")
                    }
                    // As with the company address, the detail address is joined to the full
                    // address without a separator only when it is non-blank.
                    if (!StringUtils.isBlankOrNull(userInfo.address)) {
                        list[6].setValue(
                                userInfo.fullAddress + (userInfo.address)
                        ) //地址
                    } else {
                        list[6].setValue(userInfo.fullAddress) //地址
                    }
                    adapter!!.setData(list)
                } else {
                    ToastUtils2.showShort(homeMineInfoResBean.message)
                }
            } else {
                ToastUtils2.showShort(homeMineInfoResBean.message)
            }
        }
    }

    private fun showNetError() {
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    // The right button only shows when fromType is not 2. It picks the edit screen by the current
    // role level and passes the loaded bean under "object"; if no load has succeeded yet, that
    // bean is null.
    fun initTitleBar2() {
        titlebar_right_btn.clickWithTrigger {
            if (UserRoles.getRoleLevel() == 1) {
                val bundle = Bundle()
                bundle.putParcelable("object", personalInfo)
                launchActivity(
                        ActMinePersonalBaseInfoEdit::class.java,
                        bundle
                )
            } else {
                val bundle = Bundle()
                bundle.putParcelable("object", companyInfo)
                launchActivity(
                        ActMineCompanyBaseInfoEdit::class.java,
                        bundle
                )
            }
        }

        titlebar_left_btn.clickWithTrigger {
            finish()
        }

    }
}
