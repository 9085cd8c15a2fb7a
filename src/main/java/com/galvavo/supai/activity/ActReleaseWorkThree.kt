/*
 * Collects the details of a work-order release form and submits them through
 * ReleaseWorkThreePresenter. Those details are the address, on-site contacts, a visiting date
 * range, optional fields switched on by the release config, a budget range and an urgent-prop
 * choice. initDefaultView reads the config, job id, type and earlier-step values from the Intent.
 * updateFormFields then shows or hides fields by config and job type, and fills them from the
 * earlier step. The confirm button checks the fields in a fixed order and builds one parameter
 * map; address data arrives either through onEvent or through the static
 * Constants.selectCommonAddressBean read in onResume. onReleaseSubmitted routes on the returned
 * job type: to a pay screen, to a success or detail screen, or into the deposit flow
 * (onDepositLoaded, then the password dialog, then payDeposit, then onPayFinished).
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.ReleaseWorkThreeContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.AdvanceDepositRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProvinceBean
import com.galvavo.supai.model.ReleaseWorkB2BExtendReqBean
import com.galvavo.supai.model.ReleaseWorkConfigRespBean
import com.galvavo.supai.model.ReplaceSendJobInfoRespBean
import com.galvavo.supai.model.SubmitReleaseWorkDetailInfoRespBean
import com.galvavo.supai.presenter.ReleaseWorkThreePresenter
import com.galvavo.supai.retrofit.ApiConfig
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextViewValidator
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.filter.DecimalDigitsInputFilter
import com.galvavo.supai.view.WebViewActivity
import com.galvavo.supai.view.dialog.AdvanceDepositDialog
import com.galvavo.supai.view.dialog.CalendarDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.PasswordInputDialog
import com.galvavo.supai.xhttp.ReqUrl
import com.orhanobut.logger.Logger
import com.ypy.eventbus.EventBus
import org.jetbrains.anko.startActivity
import touch.ConsumeTouchListener
import java.util.Date

class ActReleaseWorkThree : BaseKtActivity<ReleaseWorkThreeContract.View2,ReleaseWorkThreePresenter>(), ReleaseWorkThreeContract.View2 {
    /**
     * 1 while the agreement checkbox is ticked, else 0; sent as IsAgree and restored from the
     * earlier step's IsAgree value.
     */
    private var protocolChecked = 0

    //是否加急
    private var urgent = false

    //支付id
    private var payId = 0

    /**
     * Job id from the "id" extra, -1 when absent; sent as JobId and passed to the deposit, payment
     * and success screens.
     */
    private var jobId = -1

    /**
     * Assigned in initDefaultView before updateFormFields runs; every visibility rule and every
     * config-driven required check reads it, so reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var releaseConfig: ReleaseWorkConfigRespBean.DataBean

    //工单类型
    private var jobType = 0

    //是否需要填写预算范围
    private var jobTypeExtra = false

    //前一步带过来的设置
    private var prefillStep: ReplaceSendJobInfoRespBean.DataBean.SecondStepBean? = null
    /**
     * Set only from the common address book in onResume or from the earlier step; a map pick
     * through onEvent leaves it unchanged, and it is sent as AddressID.
     */
    private var addressId = 0
    /**
     * cityName, lat and lng are overwritten by each address source (prefill, address book, map
     * pick). Those sources may supply null, and the submit reads lat and lng with !!.
     */
    private var cityName: String? = ""
    private var lat: String? = ""
    private var lng: String? = ""
    /**
     * Built from the current lat/lng just before the map picker opens, so the picker receives the
     * last known point; it stays null until both coordinates are non-blank.
     */
    private var selectedAddress: AddressResultBean? = null
    /**
     * Start and end dates as epoch millis. The start is cut to the start of its day by a
     * format/parse round trip, so today's start equals "today" exactly in the comparisons below.
     * The end keeps the picked Date's raw time.
     */
    private var execStartTime: Long = 0 //执行开始日期
    private var execEndTime: Long = 0 //执行结束日期

    /**
     * Default title from the "title" extra, or "" when absent. It is replaced by the earlier
     * step's title when that is non-blank, and it is sent as JobTitle when the title field is left
     * blank.
     */
    private var jobTitle:String=""
    override fun getContentLayoutId(): Int = R.layout.act_release_work_three

    /**
     * Page name handed to the base activity's statistics hook.
     */
    override fun getPageStatisticsName(): String? =
        ResourceUtils.getString2(R.string.text_umeng_release_work_three)

    /**
     * The order in this method matters: releaseConfig, jobTypeExtra, jobType and prefillStep must
     * all be set before updateFormFields, which reads every one of them.
     */
    override fun initDefaultView() {

        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_release_work_order))
        // An invisible view takes focus whenever the scroll view is touched, so any focused
        // EditText loses focus. The listener returns false, so the scroll view still handles the
        // touch itself.
        findViewById<View>(R.id.viewFocus).isFocusable = true
        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnTouchListener { _, _ ->
            findViewById<View>(R.id.viewFocus).requestFocusFromTouch()
            false
        }

        // "from" decides how the "type" extra is read. With from == 1 the raw type is used;
        // otherwise it is mapped through RolePermissionUtil.getRoleSendPermissionType.
        val from = intent.getIntExtra("from", -1)
        jobTypeExtra = intent.getBooleanExtra("job_type", false)
        //config
        releaseConfig =
            intent.getParcelableExtra<Parcelable>("data")!! as ReleaseWorkConfigRespBean.DataBean

        //jobId
        jobId = intent.getIntExtra("id", -1)

        // jobType picks the form layout throughout: values 6 and 8 take the extended-field path,
        // and every other value takes the budget and urgent-prop path.
        jobType = if (from == 1) {
            val jobType1 = intent.getIntExtra("type", 0)
            jobType1
        } else {
            val jobType2 = intent.getIntExtra("type", 0)
            RolePermissionUtil.getRoleSendPermissionType(jobType2)
        }

        // A nullable cast, so a missing "object" extra leaves prefillStep null and
        // updateFormFields skips the whole prefill block.
        prefillStep = intent.getParcelableExtra<Parcelable>("object") as ReplaceSendJobInfoRespBean.DataBean.SecondStepBean?
        jobTitle=intent.getStringExtra("title")?:""
        Logger.e("工单标题-->$jobTitle")
        // The hint shows the default title, which is submitted when the field stays blank.
        findViewById<EditText>(R.id.etWorkTitle).hint = "请输入工单名称,默认名称:$jobTitle"
        findViewById<EditText>(R.id.etWorkTitle).setOnTouchListener(ConsumeTouchListener())
        // Colors the agreement text in tab_red from index 2 up to, but not including, the last
        // character.
        findViewById<TextView>(R.id.tvServiceProtocol).text = StringUtils.createColorSpan(
            ResourceUtils.getString2(R.string.text_big_customer_protocol),
            ResourceUtils.getColor(R.color.tab_red),
            2,
            ResourceUtils.getString2(R.string.text_big_customer_protocol).length - 1
        )

        updateFormFields()

    }

    /**
     * Creates the presenter the base class attaches; every presenter?. call below does nothing
     * while it is null.
     */
    override fun initPresenter(): ReleaseWorkThreePresenter? = ReleaseWorkThreePresenter()

    /**
     * Wires every click handler. Each one reads or writes the shared fields above, and the confirm
     * button turns them into the submit map.
     */
    override fun initListener() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
        // The two image buttons act as a radio pair over urgent. Only the non-6/8 branch of the
        // submit sends urgent, as IsUrgent.
        findViewById<ImageView>(R.id.ivNotUseProp).clickWithTrigger {
            urgent = false
            findViewById<ImageView>(R.id.ivNotUseProp).setImageResource(R.mipmap.icon_big_checkbox_select)
            findViewById<ImageView>(R.id.ivUseProp).setImageResource(R.mipmap.icon_big_checkbox_unselect)
        }
        findViewById<ImageView>(R.id.ivUseProp).clickWithTrigger {
            //使用
            urgent = true
            findViewById<ImageView>(R.id.ivNotUseProp).setImageResource(R.mipmap.icon_big_checkbox_unselect)
            findViewById<ImageView>(R.id.ivUseProp).setImageResource(R.mipmap.icon_big_checkbox_select)
        }
        // Builds the member-center URL as BUY_VIP_URL plus a query key plus the user id. Role
        // level 1 uses "userId=", level 2 uses "companyId=", and any other level appends the id
        // with no key; for example, level 2 with id 42 gives BUY_VIP_URL + "companyId=42".
        findViewById<TextView>(R.id.idTvPropBottomWarn).clickWithTrigger {
            //跳转会员中心
            val userid: String = if (UserRoles.getRoleLevel() == 1) {
                "userId="
            } else if (UserRoles.getRoleLevel() == 2) {
                "companyId="
            } else {
                ""
            }
            val intent = Intent(this@ActReleaseWorkThree, ActJsBridgeWebView::class.java)
            intent.putExtra("url", ApiConfig.BUY_VIP_URL + userid + UserInfoUtils.getUserId())
            intent.putExtra("FLAG", false)
            intent.putExtra("title", "示例平台会员中心")
            startActivity(intent)
        }
        // Keeps protocolChecked in step with the checkbox. updateFormFields sets isChecked during
        // prefill, which also fires this listener.
        findViewById<CheckBox>(R.id.cbServiceProtocol).setOnCheckedChangeListener { _, isChecked ->
            //1同意
            protocolChecked = if (isChecked) 1 else 0
        }
        // Opens the agreement page in WebViewActivity with type 6 and the agreement title.
        findViewById<TextView>(R.id.tvServiceProtocol).clickWithTrigger {
            startActivity<WebViewActivity>(
                "jumpAddress" to "https://m.service-portal.example/html/protocal/protoco_ka.html",
                "type" to 6,
                "title" to ResourceUtils.getString2(R.string.text_title_agreement)
            )
        }
        findViewById<TextView>(R.id.tvWorkAddress).clickWithTrigger {
            // Asks for fine location before opening the map picker. On Android P and later it also
            // requires the system location service to be on, and otherwise shows a dialog instead
            // of the picker.
            SystemPermissionUtil.requestPermission(this,arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString2(R.string.text_location),
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (SystemPermissionUtil.isLocServiceEnable()) {
                            // selectedAddress is rebuilt only when both coordinates are non-blank;
                            // otherwise the picker gets the previous value, which may be null.
                            if (!StringUtils.isBlankOrNull(lat) && !StringUtils.isBlankOrNull(lng))
                                selectedAddress = AddressResultBean(lat, lng)
                            startActivity<ActAddressSelect>("object" to selectedAddress)
                        } else {
                            DialogUtil.showAndroidPieLocation(supportFragmentManager)
                        }
                    } else {

                        if (!StringUtils.isBlankOrNull(lat) && !StringUtils.isBlankOrNull(lng))
                            selectedAddress = AddressResultBean(lat, lng)

                        startActivity<ActAddressSelect>("object" to selectedAddress)
                    }
                })
        }

        // The picked address book entry comes back through Constants.selectCommonAddressBean,
        // which onResume reads.
        findViewById<TextView>(R.id.tvAddressBook).clickWithTrigger {
            startActivity<ActCommonAddressSelect>()
        }
        findViewById<TextView>(R.id.tvExecuteStartTime).clickWithTrigger {
            // Start-date picker. The chosen Date is cut to the start of its day. A day before
            // today is rejected, and so is a day after the end date when an end date is already
            // shown. When the result is today, a non-cancelable insurance notice appears.
            CalendarDialog.newInstance().setOnCalendarClickListener {
                //控制开始日期不能晚于结束日期
                val longLastDate =
                    DateUtils2.parseDate(DateUtils2.formatDate(it)).time
                if (longLastDate < DateUtils2.parseDate(DateUtils2.formatDate(Date(System.currentTimeMillis()))).time) {
                    val toast = Toast.makeText(this, "最早上门时间必须大于等于今天", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnCalendarClickListener
                }
                // The end-date check applies only when the end field has text; until then
                // execEndTime is 0 and would reject every date.
                if (!StringUtils.isBlankOrNull(findViewById<TextView>(R.id.tvExecuteEndTime).text.toString())
                    && execEndTime < longLastDate
                ) {
                    val toast = Toast.makeText(this, "最早上门时间不能大于最晚上门时间", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnCalendarClickListener
                }
                execStartTime = longLastDate
                findViewById<TextView>(R.id.tvExecuteStartTime).text =
                    DateUtils2.formatDate(it)


                // Both sides of this test are start-of-day values, so it matches exactly when
                // today is picked. Example: picking today gives execStartTime == today's midnight,
                // and the dialog shows.
                if (execStartTime == DateUtils2.parseDate(DateUtils2.formatDate(Date(System.currentTimeMillis()))).time) {
                    //选择当天时提示商业保险隔日生效
                    val dialog = MineAddressManageDialog.newInstance()
                    val message =
                        "示例平台将为向您服务的工程师购买商业保险，该商业保险系隔日生效，如您于商业保险生效前强行要求施工而给工程师、您及其工作人员或第三方造成人身及财产损失的，由您自行承担全部责任"
                    dialog.setMessage(message).setConfirmText("确定").setCancelVisible(false)
                        .setDialogCancelable(false).show(this.supportFragmentManager)

                }
            }.show(supportFragmentManager)

        }
        findViewById<TextView>(R.id.tvExecuteEndTime).clickWithTrigger {
            // The end date needs a start date first, because it is checked against execStartTime,
            // which stays 0 until a start is picked or prefilled.
            if (execStartTime <= 0) {
                Toast.makeText(this, "请先选择最早上门时间", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            CalendarDialog.newInstance().setOnCalendarClickListener {
                //判断是否大于开始日期
                val longLastDate = it.time
                if (longLastDate < execStartTime) {
                    val toast = Toast.makeText(this, "最晚上门时间不能小于最早上门时间", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setOnCalendarClickListener
                }
                execEndTime = longLastDate
                findViewById<TextView>(R.id.tvExecuteEndTime).text =
                    DateUtils2.formatDate(it)
            }.show(supportFragmentManager)
        }
        // The checks run in the order the form reads. The first failure shows its message and ends
        // the handler, so only one message appears per tap.
        findViewById<TextView>(R.id.tvConfirm).clickWithTrigger {
            if (StringUtils.isBlankOrNull(findViewById<TextView>(R.id.tvWorkAddress).text.toString())) {
                ToastUtils2.showLong("工单地址不能为空")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etLiveContacts).text.toString())) {
                ToastUtils2.showLong("现场联系人不能为空")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etLiveContactsPhone).text.toString())) {
                ToastUtils2.showLong("联系电话不能为空")
                return@clickWithTrigger
            }
            // A badly formatted phone number also uploads an error log with the add-job URL, this
            // class name and the text that was typed.
            if (!StringUtils.isValidTrimmed(findViewById<EditText>(R.id.etLiveContactsPhone).text.toString())) {
                val toast = Toast.makeText(this, "请输入正确联系电话", Toast.LENGTH_SHORT)
                toast.show()

                presenter?.uploadErrorLog(
                    ReqUrl.newInstance().API_JOBWORKFLOW_ADDJOB_ADDJOBBASE,
                    "请输入正确联系电话",
                    ActReleaseWorkThree::class.simpleName?:"",
                    findViewById<EditText>(R.id.etLiveContactsPhone).text.toString()
                )
                return@clickWithTrigger
            }
            // showIfEmpty takes the field and its config flag; a true result ends the handler with
            // the given message. The same pattern repeats for the other config-driven fields
            // below.
            if (TextViewValidator.instance.showIfEmpty(
                    findViewById<EditText>(
                        R.id.etIdentity
                    ), releaseConfig.getIsEngineerToDoorName(), "工程师上门名义不能为空"
                )
            ) {
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(findViewById<TextView>(R.id.tvExecuteStartTime).text.toString())) {
                ToastUtils2.showLong("最早上门时间不能为空")
                return@clickWithTrigger
            }

            // Today's start of day is worked out again here, because prefilled dates from the
            // earlier step may now lie in the past even though they were valid when saved.
            val longCurrentDate =
                DateUtils2.parseDate(DateUtils2.formatDate(Date(System.currentTimeMillis()))).time

            if (execStartTime < longCurrentDate) {
                val toast = Toast.makeText(this, "最早上门时间必须大于等于今天", Toast.LENGTH_SHORT)
                toast.show()
                return@clickWithTrigger
            }

            if (StringUtils.isBlankOrNull(findViewById<TextView>(R.id.tvExecuteEndTime).text.toString())) {
                ToastUtils2.showLong("最晚上门时间不能为空")
                return@clickWithTrigger
            }
            if (execEndTime < longCurrentDate) {
                val toast = Toast.makeText(this, "最晚上门时间必须大于等于今天", Toast.LENGTH_SHORT)
                toast.show()
                return@clickWithTrigger
            }
            if (TextViewValidator.instance.showIfEmpty(
                    findViewById<EditText>(
                        R.id.etExpectServiceDate
                    ), releaseConfig.getIsServiceDayCount(), "预计服务天数不能为空"
                )
            ) {
                return@clickWithTrigger
            }
            if (TextViewValidator.instance.showIfEmpty(
                    findViewById<EditText>(
                        R.id.etSecondContacts
                    ), releaseConfig.getIsSecondLinkMan(), "现场备用联系人不能为空"
                )
            ) {
                return@clickWithTrigger
            }
            if (TextViewValidator.instance.showIfEmpty(
                    findViewById<EditText>(
                        R.id.etSecondContactsPhone
                    ), releaseConfig.getIsSecondHandSet(), "备用联系人电话不能为空"
                )
            ) {
                return@clickWithTrigger
            }
            // Runs after the empty check on the same field and applies the phone-format rule under
            // the same config flag.
            if (TextViewValidator.instance.showIfNotEmpty(
                    findViewById<EditText>(R.id.etSecondContactsPhone),
                    releaseConfig.getIsSecondHandSet(),
                    "请输入正确备用联系人电话"
                )
            ) {
                return@clickWithTrigger
            }
            if (TextViewValidator.instance.showIfEmpty(
                    findViewById<EditText>(
                        R.id.etInnerOrderSn
                    ), releaseConfig.getIsInternalJobNo(), "内部工单号不能为空"
                )
            ) {
                return@clickWithTrigger
            }
            // Budget is required for types 6 and 8 only when jobTypeExtra is set, and always
            // required for every other type, matching when updateFormFields shows gpBudgetScope.
            when (jobType) {
                6, 8 -> {
                    if (jobTypeExtra) {
                        if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etBudgetScopeMin).text.toString())) {
                            ToastUtils2.showLong("最低预算不能为空")
                            return@clickWithTrigger
                        }
                        if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etBudgetScopeMax).text.toString())) {
                            ToastUtils2.showLong("最高预算不能为空")
                            return@clickWithTrigger
                        }
                    }
                }
                else -> {
                    if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etBudgetScopeMin).text.toString())) {
                        ToastUtils2.showLong("最低预算不能为空")
                        return@clickWithTrigger
                    }
                    if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etBudgetScopeMax).text.toString())) {
                        ToastUtils2.showLong("最高预算不能为空")
                        return@clickWithTrigger
                    }
                }
            }

            // Event 10083 is reported only after every check has passed, just before the
            // parameters are built.
            AnalyticsUtils.reportEventWithParams(
                10083,
                AnalyticsUtils.getBaseParams()
            )

            // LinkedHashMap keeps keys in insertion order. Optional keys are left out rather than
            // sent empty.
            val submitParams = LinkedHashMap<String, Any>()
            submitParams["JobId"] = jobId
            // A non-blank typed title is trimmed and sent; otherwise the default jobTitle is sent.
            if (!StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etWorkTitle).text.toString()))
                submitParams["JobTitle"] =
                    findViewById<EditText>(R.id.etWorkTitle).text.toString().trim()
            else
                submitParams["JobTitle"] =jobTitle
            submitParams["Address"] =
                findViewById<EditText>(R.id.etHouseNumber).text.toString().trim()
            submitParams["FullAddress"] =
                findViewById<TextView>(R.id.tvWorkAddress).text.toString().trim()
            submitParams["IsAgree"] = protocolChecked
            submitParams["Lat"] = lat!!
            submitParams["Lng"] = lng!!

            // AddressID stays 0 unless the address book or the earlier step supplied one.
            submitParams["AddressID"] = addressId //userAddressID
            // CityName is sent only when non-blank.
            if (!StringUtils.isBlankOrNull(cityName))
                submitParams["CityName"] = cityName!!
            submitParams["LinkMan"] =
                findViewById<EditText>(R.id.etLiveContacts).text.toString().trim()
            submitParams["HandSet"] =
                findViewById<EditText>(R.id.etLiveContactsPhone).text.toString().trim()
            // The dates are sent as the displayed text, not as the millis fields.
            submitParams["ExecStartDate"] =
                findViewById<TextView>(R.id.tvExecuteStartTime).text.toString().trim()
            submitParams["ExecEndDate"] =
                findViewById<TextView>(R.id.tvExecuteEndTime).text.toString().trim()
            // Each optional field is sent only while its EditText is visible, so fields hidden by
            // the config never appear in the request.
            if (findViewById<EditText>(R.id.etIdentity).visibility == View.VISIBLE)
                submitParams["EngineerToDoorName"] =
                    findViewById<EditText>(R.id.etIdentity).text.toString().trim()
            if (findViewById<EditText>(R.id.etSecondContacts).visibility == View.VISIBLE)
                submitParams["SecondLinkMan"] =
                    findViewById<EditText>(R.id.etSecondContacts).text.toString().trim()
            if (findViewById<EditText>(R.id.etSecondContactsPhone).visibility == View.VISIBLE)
                submitParams["SecondHandSet"] =
                    findViewById<EditText>(R.id.etSecondContactsPhone).text.toString().trim()
            if (findViewById<EditText>(R.id.etInnerOrderSn).visibility == View.VISIBLE)
                submitParams["SiemensTicketNumber"] =
                    findViewById<EditText>(R.id.etInnerOrderSn).text.toString().trim()
            if (findViewById<EditText>(R.id.etExpectServiceDate).visibility == View.VISIBLE)
                submitParams["ServiceDayCount"] =
                    findViewById<EditText>(R.id.etExpectServiceDate).text.toString().trim()


            // For types 6 and 8, the extended values are gathered from views named etNewOption1..N
            // by 1-based position in the config list. Visibility is reapplied from each field
            // type, and only visible inputs are sent. Example: three fields whose second is
            // neither type 1 nor 2 send two entries, for the first and third field ids.
            when (jobType) {
                6, 8 -> {
                    if (releaseConfig.getExtendFieldList().isNotEmpty()) {
                        val list: MutableList<ReleaseWorkB2BExtendReqBean> = mutableListOf()

                        var tempIndex = 0
                        for (item in releaseConfig.getExtendFieldList()) {
                            tempIndex++
                            val editId = resources.getIdentifier(
                                "etNewOption${tempIndex}",
                                "id",
                                packageName
                            )
                            val ivIdentity = resources.getIdentifier(
                                "idIvNewOption${tempIndex}",
                                "id",
                                packageName
                            )
                            findViewById<EditText>(editId).visibility =
                                TextViewValidator.instance.visibleIfType1Or2(item.getFieldType())
                            findViewById<ImageView>(ivIdentity).visibility =
                                TextViewValidator.instance.visibleIfType1(item.getFieldType())
                            if (findViewById<EditText>(editId).visibility == View.VISIBLE)
                                list.add(
                                    ReleaseWorkB2BExtendReqBean(
                                        item.getID(),
                                        findViewById<EditText>(editId).text.toString()
                                    )
                                )
                        }
                        // ExtendValueList is sent only when the config has extended fields; it may
                        // be an empty list if every field is hidden.
                        submitParams["ExtendValueList"] = list
                    }
                    // MinPrice and MaxPrice go out for types 6 and 8 only with jobTypeExtra; a
                    // blank value becomes "".
                    if (jobTypeExtra) {
                        submitParams["MinPrice"] =
                            if (!StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etBudgetScopeMin).text.toString())) findViewById<EditText>(
                                R.id.etBudgetScopeMin
                            ).text.toString().trim() else ""

                        submitParams["MaxPrice"] =
                            if (!StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etBudgetScopeMax).text.toString())) findViewById<EditText>(
                                R.id.etBudgetScopeMax
                            ).text.toString().trim() else ""

                    }
                }
                else -> {
                    // Other types always send MinPrice, MaxPrice and IsUrgent; the checks above
                    // make the prices non-blank by this point.
                    submitParams["MinPrice"] =
                        if (!StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etBudgetScopeMin).text.toString())) findViewById<EditText>(
                            R.id.etBudgetScopeMin
                        ).text.toString().trim() else ""
                    submitParams["MaxPrice"] =
                        if (!StringUtils.isBlankOrNull(findViewById<EditText>(R.id.etBudgetScopeMax).text.toString())) findViewById<EditText>(
                            R.id.etBudgetScopeMax
                        ).text.toString().trim() else ""
                    submitParams["IsUrgent"] = urgent
                }
            }
            // The response comes back through onReleaseSubmitted, and errors through
            // loadDataError.
            presenter?.submitRelease(submitParams)
        }
    }

    /**
     * Clears the static address-book selection so it cannot fill a later instance of this form in
     * its onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.selectCommonAddressBean = null
    }

    /**
     * Type 84 closes the form. Types 86 and 87 carry a map-picked address: they clear the
     * address-book selection first, so the next onResume cannot overwrite the picked address with
     * the older book entry.
     */
    override fun onEvent(event: MyEvent?) {
        if (event == null) return
        when (event.type) {
            84 -> {
                finish()
            }
            86, 87 -> {
                Constants.selectCommonAddressBean = null
                // An unchecked cast: any other obj type throws ClassCastException here.
                val addressSelect = event.obj as AddressResultBean
                findViewById<TextView>(R.id.tvWorkAddress).text = addressSelect.address
                lat = addressSelect.lat
                lng = addressSelect.lng
                cityName = addressSelect.city
            }
        }
    }

    /**
     * Shows the buy-membership tip unless the stored "user_is_sp_vip" flag is true, and applies
     * any address-book selection.
     */
    override fun onResume() {
        super.onResume()
        if (SpUtils.getBoolean("user_is_sp_vip")) {
            //隐藏购买会员的提示语
            findViewById<TextView>(R.id.idTvPropBottomWarn).visibility = View.GONE
        } else {
            //显示购买会员的提示
            findViewById<TextView>(R.id.idTvPropBottomWarn).visibility = View.VISIBLE
        }

        // The selection is not cleared here, so while it stays set every resume reapplies it and
        // overwrites the address and contact fields typed since.
        val addressBook = Constants.selectCommonAddressBean
        if (addressBook != null) {
            findViewById<TextView>(R.id.tvWorkAddress).text = addressBook.getFullAddress()
            addressId = addressBook.getID()
            lat = addressBook.getLat()
            lng = addressBook.getLng()
            cityName = addressBook.getCityName()
            // The house number is replaced only when the book entry has one; the contact name and
            // phone are always overwritten.
            if (null != addressBook.getAddress())
                findViewById<EditText>(R.id.etHouseNumber).setText(addressBook.getAddress())
            findViewById<EditText>(R.id.etLiveContacts).setText(addressBook.getContactsName())
            findViewById<EditText>(R.id.etLiveContactsPhone).setText(addressBook.getContactsPhone())
        }
    }


    /**
     * Both loading hooks map the presenter's calls to the base class's waiting dialog.
     */
    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Shows the message when one is given and reports the throwable when one is given; either can
     * come without the other.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        if (null != msg)
            ToastUtils2.showLong(msg)
        if (e != null) {
            AnalyticsUtils.reportException(this, e)
        }
    }


    /**
     * Applies config-driven visibility first and then prefills from the earlier step. The prefill
     * checks group visibility, so it must run second. Each optional field's group follows
     * visibleIfType1Or2 of its config flag, and its paired icon follows visibleIfType1.
     */
    private fun updateFormFields() {

        findViewById<Group>(R.id.gpIdentity).visibility =
            TextViewValidator.instance.visibleIfType1Or2(releaseConfig.getIsEngineerToDoorName())
        findViewById<ImageView>(R.id.idIvIdentity).visibility =
            TextViewValidator.instance.visibleIfType1(releaseConfig.getIsEngineerToDoorName())

        findViewById<Group>(R.id.gpSecondContacts).visibility =
            TextViewValidator.instance.visibleIfType1Or2(releaseConfig.getIsSecondLinkMan())
        findViewById<ImageView>(R.id.idIvSecondContacts).visibility =
            TextViewValidator.instance.visibleIfType1(releaseConfig.getIsSecondLinkMan())

        findViewById<Group>(R.id.gpSecondContactsPhone).visibility =
            TextViewValidator.instance.visibleIfType1Or2(releaseConfig.getIsSecondHandSet())
        findViewById<ImageView>(R.id.idIvSecondContactsPhone).visibility =
            TextViewValidator.instance.visibleIfType1(releaseConfig.getIsSecondHandSet())

        // The divider block is hidden only when both the backup-contact group and the backup-phone
        // group are gone.
        if (findViewById<Group>(R.id.gpSecondContacts).visibility == View.GONE && findViewById<Group>(
                R.id.gpSecondContactsPhone
            ).visibility == View.GONE
        )
            findViewById<View>(R.id.idViewBlockSecondContactsPhone).visibility = View.GONE
        else
            findViewById<View>(R.id.idViewBlockSecondContactsPhone).visibility = View.VISIBLE

        findViewById<Group>(R.id.gpInnerOrderSn).visibility =
            TextViewValidator.instance.visibleIfType1Or2(releaseConfig.getIsInternalJobNo())
        findViewById<ImageView>(R.id.idIvInnerOrderSn).visibility =
            TextViewValidator.instance.visibleIfType1(releaseConfig.getIsInternalJobNo())


        // For types 6 and 8, the budget group depends on jobTypeExtra, and up to N extended rows
        // are set up from views named by 1-based index.
        when (jobType) {
            6, 8 -> {
                if (jobTypeExtra) {
                    findViewById<Group>(R.id.gpBudgetScope).visibility = View.VISIBLE
                } else {
                    findViewById<Group>(R.id.gpBudgetScope).visibility = View.GONE
                }
                if (releaseConfig.getExtendFieldList().isNotEmpty()) {
                    findViewById<ConstraintLayout>(R.id.clB2BHaveBlock).visibility = View.VISIBLE
                    var tempIndex = 0
                    for (item in releaseConfig.getExtendFieldList()) {
                        tempIndex++
                        if (tempIndex != 1)
                            findViewById<View>(
                                resources.getIdentifier(
                                    "idViewLineNewOption$tempIndex",
                                    "id",
                                    packageName
                                )
                            ).visibility =
                                TextViewValidator.instance.visibleIfType1Or2(item.getFieldType())
                        val textView = resources.getIdentifier(
                            "idTvNewOption$tempIndex",
                            "id",
                            packageName
                        )
                        val edit = resources.getIdentifier(
                            "etNewOption$tempIndex",
                            "id",
                            packageName
                        )
                        val ivIdentity = resources.getIdentifier(
                            "idIvNewOption$tempIndex",
                            "id",
                            packageName
                        )
                        findViewById<View>(textView).visibility =
                            TextViewValidator.instance.visibleIfType1Or2(item.getFieldType())
                        findViewById<EditText>(edit).visibility =
                            TextViewValidator.instance.visibleIfType1Or2(item.getFieldType())
                        findViewById<ImageView>(ivIdentity).visibility =
                            TextViewValidator.instance.visibleIfType1(item.getFieldType())

                        // The label and hint take the field name only for visible rows; hidden
                        // rows keep the layout's text.
                        if (findViewById<EditText>(edit).visibility == View.VISIBLE) {
                            findViewById<EditText>(edit).hint = "请输入${item.getFieldName()}"
                            findViewById<TextView>(textView).text = item.getFieldName()
                        }
                    }
                }
            }
            else -> {
                // For other types, the free-order block and budget are always shown, and both
                // budget inputs share one decimal-digits filter. Members have the urgent prop
                // selected by default.
                findViewById<ConstraintLayout>(R.id.clFreeHaveBlock).visibility = View.VISIBLE
                findViewById<Group>(R.id.gpBudgetScope).visibility = View.VISIBLE
                val arrayOfInputFilter = arrayOf<InputFilter>(DecimalDigitsInputFilter())
                findViewById<EditText>(R.id.etBudgetScopeMax).filters = arrayOfInputFilter
                findViewById<EditText>(R.id.etBudgetScopeMin).filters = arrayOfInputFilter

                if (releaseConfig.isMember()) {
                    //已加入vip 自动选择
                    urgent = true
                    findViewById<ImageView>(R.id.ivNotUseProp).setImageResource(R.mipmap.icon_big_checkbox_unselect)
                    findViewById<ImageView>(R.id.ivUseProp).setImageResource(R.mipmap.icon_big_checkbox_select)
                } else {
                    urgent = false
                    findViewById<ImageView>(R.id.ivNotUseProp).setImageResource(R.mipmap.icon_big_checkbox_select)
                    findViewById<ImageView>(R.id.ivUseProp).setImageResource(R.mipmap.icon_big_checkbox_unselect)
                }
                // Only the first prop in the config list is shown.
                if (!CollectionUtil.isCollectionEmpty(releaseConfig.getPropList())) {
                    val config = releaseConfig.getPropList()[0]
                    findViewById<TextView>(R.id.tvPropName).text = config.getPropName()
                    findViewById<TextView>(R.id.tvPropDesp).text = config.getRemark()
                    if (releaseConfig.isMember()) {
                        // For members, all free uses spent (used == total) shows the plain price.
                        // Otherwise the price is struck through and the count reads used/total.
                        // Example: used 1 of 3 gives a struck price and "会员免费1/3". Assigning
                        // paint.flags replaces all flags with anti-alias plus strike-through.
                        if (config.getTotalCount() == config.getUsedCount()) {
                            //剩余免费次数为0
                            findViewById<TextView>(R.id.tvPropAmount).text =
                                MoneyFormat.formatTwoDecimals(config.getAmount())
                        } else {
                            //划线价
                            findViewById<TextView>(R.id.tvPropAmount).paint.flags =
                                Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                            findViewById<TextView>(R.id.tvPropAmount).text =
                                MoneyFormat.formatTwoDecimals(config.getAmount())
                        }
                        findViewById<TextView>(R.id.tvPropCount).text =
                            "会员免费${config.getUsedCount()}/${config.getTotalCount()}"
                    } else {
                        // Non-members see no count, only the plain price.
                        findViewById<TextView>(R.id.tvPropCount).text =
                            ""
                        findViewById<TextView>(R.id.tvPropAmount).text =
                            MoneyFormat.formatTwoDecimals(config.getAmount())
                    }
                }
            }
        }
        findViewById<Group>(R.id.gpExpectServiceDate).visibility =
            TextViewValidator.instance.visibleIfType1Or2(releaseConfig.getIsServiceDayCount())
        findViewById<ImageView>(R.id.idIvExpectServiceDate).visibility = TextViewValidator.instance.visibleIfType1(releaseConfig.getIsServiceDayCount())

        // Values from the earlier step are written only into fields that are visible and
        // non-blank. The exceptions are lat, lng, cityName and addressId, which are copied as
        // given, even when null.
        prefillStep?.let {
            if (!StringUtils.isBlankOrNull(it.getJobTitle())) {
                findViewById<EditText>(R.id.etWorkTitle).setText(it.getJobTitle())
                jobTitle= it.getJobTitle()
            }
            if (!StringUtils.isBlankOrNull(it.getFullAddress()))
                findViewById<TextView>(R.id.tvWorkAddress).text = it.getFullAddress()
            if (!StringUtils.isBlankOrNull(it.getAddress()))
                findViewById<EditText>(R.id.etHouseNumber).setText(it.getAddress())
            lat = it.getLat()
            lng = it.getLng()
            cityName = it.getCityName()
            addressId = it.getAddressID()
            if (!StringUtils.isBlankOrNull(it.getLinkMan()))
                findViewById<EditText>(R.id.etLiveContacts).setText(it.getLinkMan())
            if (!StringUtils.isBlankOrNull(it.getHandSet()))
                findViewById<EditText>(R.id.etLiveContactsPhone).setText(it.getHandSet())
            // The prefilled dates are parsed into the millis fields so the pickers and the confirm
            // checks compare against them. They are not checked against today here; the confirm
            // button does that.
            if (!StringUtils.isBlankOrNull(it.getExecStartDate())) {
                findViewById<TextView>(R.id.tvExecuteStartTime).text = it.getExecStartDate()
                execStartTime = DateUtils2.parseDate(it.getExecStartDate()).time
            }
            if (!StringUtils.isBlankOrNull(it.getExecEndDate())) {
                findViewById<TextView>(R.id.tvExecuteEndTime).text = it.getExecEndDate()
                execEndTime = DateUtils2.parseDate(it.getExecEndDate()).time
            }
            if (findViewById<Group>(R.id.gpIdentity).visibility == View.VISIBLE && !StringUtils.isBlankOrNull(it.getEngineerToDoorName()))
                findViewById<EditText>(R.id.etIdentity).setText(it.getEngineerToDoorName())
            if (findViewById<Group>(R.id.gpSecondContacts).visibility == View.VISIBLE && !StringUtils.isBlankOrNull(it.getSecondLinkMan()))
                findViewById<EditText>(R.id.etSecondContacts).setText(it.getSecondLinkMan())
            if (findViewById<Group>(R.id.gpSecondContactsPhone).visibility == View.VISIBLE && !StringUtils.isBlankOrNull(it.getSecondHandSet()))
                findViewById<EditText>(R.id.etSecondContactsPhone).setText(it.getSecondHandSet())
            // The service-day count is filled only when MoneyFormat.isNotPositive returns false.
            if (findViewById<Group>(R.id.gpExpectServiceDate).visibility == View.VISIBLE && !MoneyFormat.isNotPositive(it.getServiceDayCount()))
                findViewById<EditText>(R.id.etExpectServiceDate).setText(it.getServiceDayCount())
            if (findViewById<Group>(R.id.gpInnerOrderSn).visibility == View.VISIBLE && !StringUtils.isBlankOrNull(it.getSiemensTicketNumber()))
                findViewById<EditText>(R.id.etInnerOrderSn).setText(it.getSiemensTicketNumber())
            when (jobType) {
                6, 8 -> {
                    if (jobTypeExtra) {
                        if (!StringUtils.isBlankOrNull(it.getMaxPrice()))
                            findViewById<EditText>(R.id.etBudgetScopeMax).setText(it.getMaxPrice())
                        if (!StringUtils.isBlankOrNull(it.getMinPrice()))
                            findViewById<EditText>(R.id.etBudgetScopeMin).setText(it.getMinPrice())
                    }
                    // Saved extended values are matched to rows by field id rather than by list
                    // position. When one id appears more than once, the first saved match wins.
                    if (releaseConfig.getExtendFieldList().isNotEmpty()) {
                        if (!CollectionUtil.isCollectionEmpty(it.getExtendValueList())) {
                            var tempIndex = 0
                            for (item in releaseConfig.getExtendFieldList()) {
                                tempIndex++
                                val edit = resources.getIdentifier(
                                    "etNewOption$tempIndex",
                                    "id",
                                    packageName
                                )
                                //按字段id取回已填写的值
                                val lists = it.getExtendValueList().filter { value ->
                                    item.getID() == value.getFieldId()
                                }
                                if (!CollectionUtil.isCollectionEmpty(lists))
                                    findViewById<EditText>(edit).setText(lists[0].fieldValue)
                            }
                        }
                    }
                }
                else -> {
                    if (!StringUtils.isBlankOrNull(it.getMaxPrice()))
                        findViewById<EditText>(R.id.etBudgetScopeMax).setText(it.getMaxPrice())
                    if (!StringUtils.isBlankOrNull(it.getMinPrice()))
                        findViewById<EditText>(R.id.etBudgetScopeMin).setText(it.getMinPrice())
                    // The earlier step's urgent flag overrides the member default set above in
                    // this method.
                    if (it.isUrgent()) {
                        //使用
                        urgent = true
                        findViewById<ImageView>(R.id.ivNotUseProp).setImageResource(R.mipmap.icon_big_checkbox_unselect)
                        findViewById<ImageView>(R.id.ivUseProp).setImageResource(R.mipmap.icon_big_checkbox_select)
                    } else {
                        urgent = false
                        findViewById<ImageView>(R.id.ivNotUseProp).setImageResource(R.mipmap.icon_big_checkbox_select)
                        findViewById<ImageView>(R.id.ivUseProp).setImageResource(R.mipmap.icon_big_checkbox_unselect)
                    }
                }
            }

            // Restoring the checkbox fires its listener, which sets protocolChecked again to the
            // same value.
            protocolChecked = it.getIsAgree()
            findViewById<CheckBox>(R.id.cbServiceProtocol).isChecked = protocolChecked == 1
        }
    }

    /**
     * The pay id given to the password dialog is passed through to the payment call together with
     * the entered password.
     */
    private fun showPasswordDialog(payId: Int) {
        PasswordInputDialog.newInstance().setOnPayListener {
            submitPayment(payId, it)
        }.show(supportFragmentManager)
    }

    /**
     * The presenter reports success through onPayFinished.
     */
    private fun submitPayment(payId: Int, psw: String) {
        //提交支付
        presenter?.payDeposit(payId, jobId, psw)
    }

    override fun onProvincesLoaded(provinces: List<ProvinceBean>) {

    }

    /**
     * Posts event 51 and closes, like the other completion paths.
     */
    override fun onPayFinished() {
        EventBus.getDefault().post(MyEvent(51))
        finish()
    }

    /**
     * Uses the payId stored in onReleaseSubmitted. Paying opens the password dialog with the id
     * the deposit dialog provides; dismissing the dialog posts event 51 and closes the form.
     */
    override fun onDepositLoaded(depositData: AdvanceDepositRespBean.DataDTO) {
        AdvanceDepositDialog().setViewData(depositData, payId, jobId, 1, false, false)
            .setPayListener {
                showPasswordDialog(it)
            }.setMyDismissListener {
                EventBus.getDefault().post(MyEvent(51))
                finish()
            }.show(supportFragmentManager)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Branches on the job type in the response, not on the local jobType. Type 1 opens the common
     * pay screen with pay_id and from 21 when an urgent amount is due, and leaves this form open;
     * otherwise it shows the free-release success screen. Type 6 opens the success screen for
     * project jobs, or otherwise stores payId and loads the deposit. Type 8 opens the job detail.
     * Any other value leaves the form open.
     */
    override fun onReleaseSubmitted(respBean: SubmitReleaseWorkDetailInfoRespBean.DataBean) {
        when (respBean.getJobType()) {
            1 -> {
                if (respBean.isNeedPayUrgentAmount()) {
                   val bundle = Bundle()
                   bundle.putInt("pay_id", respBean.getPayId())
                   bundle.putInt(
                       "from",
                       21
                   )
                   launchActivity(ActCommonPay::class.java, bundle)

                } else {
                    val intent = Intent(this, ActReleaseFreeSuccess::class.java)
                    intent.putExtra("id", jobId)
                    startActivity(intent)
                    EventBus.getDefault().post(MyEvent(51))
                    finish()
                }
            }
            6 -> {
                if (respBean.isIsProjectJob()) {
                    //项目单
                    val bundle = Bundle()
                    bundle.putInt("type", 2)
                    bundle.putString("id", jobId.toString())
                    launchActivity(
                        ActBigCustomerSendWorkSuccess::class.java, bundle
                    )
                    EventBus.getDefault().post(MyEvent(51))
                    finish()
                } else {
                    // payId must be saved before loadDeposit, because onDepositLoaded reads it
                    // when the response arrives.
                    payId= respBean.getPayId()
                    presenter?.loadDeposit(jobId)
                }
            }
            8->{
                val intent = Intent(this, ActSendJobDetail::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("id", jobId)
                startActivity(intent)
                EventBus.getDefault().post(MyEvent(51))
                finish()
            }
        }
    }
}
