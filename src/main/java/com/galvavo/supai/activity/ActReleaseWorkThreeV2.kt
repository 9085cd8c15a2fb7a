/*
 * Collects the third step of publishing a work order: address, site contacts, visit dates, budget,
 * dynamic options and paid props, then sends them to the presenter. initDefaultView reads the
 * intent and either reloads a previous job (from 1, 2 or 3) or calls batchUpdateJobType with the
 * passed product line ids. Configuration arriving in onSendJobConfigLoaded sets jobConfig,
 * configLoaded and field visibility, and the Next button depends on both. Addresses reach the page
 * through MyEvent types 86 and 87 or through Constants.selectCommonAddressBean in onResume. After
 * submitting, onJobAdded either loads a deposit (dialog, then password, then payDeposit, then
 * onPayFinished) or opens a result page; each of these paths posts MyEvent(51) before finishing.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.MemberPropAdapter
import com.galvavo.supai.adapter.ReleaseJobOptionAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.ReleaseWorkThreeV2Contract
import com.galvavo.supai.model.AddJobThreeBean
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.AdvanceDepositRespBean
import com.galvavo.supai.model.AgainJobInfoConfigBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReleaseJobDynamicOptionBean
import com.galvavo.supai.model.SendJobConfigV2Bean
import com.galvavo.supai.presenter.ReleaseWorkThreeV2Presenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextViewValidator
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.ValidateUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.filter.DecimalDigitsInputFilter
import com.galvavo.supai.view.dialog.AdvanceDepositDialog
import com.galvavo.supai.view.dialog.CalendarDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.PasswordInputDialog
import com.galvavo.supai.xhttp.ReqUrl
import com.galvavo.supai.extend.clickWithTrigger
import com.ypy.eventbus.EventBus
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.act_release_work_three_v2.*
import org.jetbrains.anko.startActivity

/**
 * 发布工单 第3步
 */
class ActReleaseWorkThreeV2 : BaseKtActivity<ReleaseWorkThreeV2Contract.View, ReleaseWorkThreeV2Presenter>(), ReleaseWorkThreeV2Contract.View {

    /**
     * Used only as the log tag in onEvent.
     */
    private val TAG = "ActReleaseWorkThreeV2"
    /**
     * 是否发布项目
     */
    private var isProjectJob = false
    /**
     * 是否加急
     */
    private var urgent = false

    /**
     * 城市
     */
    private var cityName: String? = ""

    /**
     * 经度
     */
    private var lng: String? = ""
    /**
     * 纬度
     */
    private var lat: String? = ""

    /**
     * 地址薄中存在就有ID
     */
    private var addressId: Int = 0
    /**
     * 工单id
     */
    private var jobId = -1
    /**
     * 置顶
     */
    var top: Boolean = false
    /**
     * 延后付款
     */
    var delay: Boolean = false

    /**
     * 工单类型
     */
    private var jobType = -1

    /**
     * 来源
     */
    private var from = -1
    /**
     * Read from the isFreeStandard extra; for jobType 1, true hides the budget group and skips the
     * budget checks in the Next handler.
     */
    private var freeStandard = false
    /**
     * Read from the title extra; also used as the fallback title when a reloaded job has a blank
     * title.
     */
    private var workTitle = ""
    /**
     * Stays null until both lat and lng are non-blank; then it carries the current point to
     * ActAddressSelect.
     */
    private var selectAddressBean: AddressResultBean? = null
    /**
     * Null until onSendJobConfigLoaded runs; the Next handler dereferences it with !! only after
     * the configLoaded check has passed.
     */
    private var jobConfig: SendJobConfigV2Bean? = null
    /**
     * Created in initDefaultView; its data is checked for required values on Next and, for job
     * types other than 1, sent as ExtendValueList.
     */
    private lateinit var dynamicOptionAdapter: ReleaseJobOptionAdapter
    private lateinit var propAdapter:MemberPropAdapter

    override fun initPresenter(): ReleaseWorkThreeV2Presenter {
        return ReleaseWorkThreeV2Presenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_release_work_three_v2
    }

    override fun getPageStatisticsName(): String {
        return "发布工单"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initDefaultView() {
        initWhiteControlTitle("发布工单")

        // from 1, 2 or 3 means an existing job is loaded again by id; any other value needs the
        // product line ids in the data extra and a positive job_id.
        from = intent.getIntExtra("from", -1)
        freeStandard = intent.getBooleanExtra("isFreeStandard", false)
        workTitle = intent.getStringExtra("title")?:""
        // The title from the intent is shown first; onAgainJobInfoLoaded may replace it later.
        findViewById<EditText>(R.id.etWorkTitle).setText(workTitle)
        jobType = intent.getIntExtra("job_type", -1)
        // Each adapter is built around its RecyclerView and then attached to that same view below.
        dynamicOptionAdapter = ReleaseJobOptionAdapter(findViewById(R.id.rvDynamicOption))
        propAdapter = MemberPropAdapter(findViewById(R.id.idClUseProp))
         initVerticalRecyclerView(findViewById(R.id.rvDynamicOption))
         initVerticalRecyclerView(findViewById(R.id.idClUseProp))
        findViewById<RecyclerView>(R.id.rvDynamicOption).adapter = dynamicOptionAdapter
        findViewById<RecyclerView>(R.id.idClUseProp).adapter = propAdapter.apply {
            setOnRVItemClickListener { parent, view, position ->
                togglePropSelect(parent, view, position)
            }
        }
        // Default window: start is now + 86,400,000 ms (24 h), end is now + 172,800,000 ms (48 h).
        // These are raw instants, whereas picking a start date stores the start of that day. The
        // startTime and endTime fields are initialised to 0 at construction, before this runs.
        startTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000
        endTime = System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000
        findViewById<TextView>(R.id.tvExecuteStartTime).text = DateUtils2.formatDate(Date(startTime))
        findViewById<TextView>(R.id.tvExecuteEndTime).text = DateUtils2.formatDate(Date(endTime))
        if (from == 1 || from == 2 || from == 3) {
            jobId = intent.getIntExtra("job_id", -1)
            // The reloaded data arrives in onAgainJobInfoLoaded, which then calls
            // batchUpdateJobType itself.
            presenter?.loadAgainJobInfo(from, jobId, jobType)
        } else {
            productLineIds = intent.getIntegerArrayListExtra("data")
            jobId = intent.getIntExtra("job_id", -1)
            // 判断jobId是否大于0
            if (jobId > 0) {
                // productLineIds is asserted non-null here, so callers on this path must pass the
                // data extra.
                presenter?.batchUpdateJobType(productLineIds!!, jobType)
            } else {
                // Without a positive job id there is nothing to submit against, so the page
                // closes.
                this.finish()
            }
        }
    }
    /**
     * Keys are propType as a string and values are Booleans. onSendJobConfigLoaded sets every prop
     * to false, taps flip the value, and Next maps keys 1 to 5 onto IsUrgent, IsTop1, IsTop3,
     * IsDelay and IsPushMsg.
     */
    private val propSelectMap = LinkedHashMap<String, Any>()
    /**
     * Flips the tapped prop and mirrors the result into propSelectMap. For example, tapping the
     * prop with propType 2 twice gives true and then false, so IsTop1 is sent as false.
     */
    private fun togglePropSelect(parent: ViewGroup?, view: View?, position: Int) {
        val data = propAdapter.getData()[position]
         data.select = !data.select
           // Passing the item as payload redraws only that row.
           propAdapter.notifyItemChanged(position, data)
        propSelectMap[ data.propType.toString()]  = data.select
    }

    /**
     * 配置项是否加载成功
     */
    private var configLoaded = false

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        // The chosen common address comes back through Constants.selectCommonAddressBean, which
        // onResume reads.
        tvAddressBook.clickWithTrigger {
            startActivity<ActCommonAddressSelect>()
        }
        // The address picker opens only from the lambda given to requestPermission for fine
        // location.
        tvWorkAddress.clickWithTrigger {
            SystemPermissionUtil.requestPermission(
                this@ActReleaseWorkThreeV2,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString2(R.string.text_location),
                {
                    // On API 28 and above, the device location service must also be on; otherwise
                    // a dialog explains how to enable it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//安卓9.0以上
                        if (SystemPermissionUtil.isLocServiceEnable()) {//已打开GPS服务
                            // The current coordinates are passed so the picker starts from them. A
                            // picked address is applied when onEvent receives type 86 or 87.
                            if (!StringUtils.isBlankOrNull(lat) && !StringUtils.isBlankOrNull(lng)) {
                                selectAddressBean = AddressResultBean(lat, lng)
                            }
                            startActivity<ActAddressSelect>("object" to selectAddressBean)
                        } else {//未打开GPS提示去设置页面进行授权
                            DialogUtil.showAndroidPieLocation(supportFragmentManager)
                        }
                    } else {//9.0以下
                        if (!StringUtils.isBlankOrNull(lat) && !StringUtils.isBlankOrNull(lng)) {
                            selectAddressBean = AddressResultBean(lat, lng)
                        }
                        startActivity<ActAddressSelect>("object" to selectAddressBean)
                    }
                }
            )
        }
        tvExecuteStartTime.clickWithTrigger {
            CalendarDialog.newInstance().setOnCalendarClickListener {
                // The picked date and today both go through the same DateUtils2.formatDate and DateUtils2.parseDateOnly
                // round trip, so they are compared on the same basis.
                val dateString = DateUtils2.parseDateOnly(DateUtils2.formatDate(it))
                // Both sides are start-of-day values. Picking yesterday gives a smaller value than
                // today's day start and is rejected; picking today is equal and passes.
                val dateStarTime = dateString.time
                val nowDateStarTime = DateUtils2.parseDateOnly(DateUtils2.formatDate(Date(System.currentTimeMillis()))).time
                if (dateStarTime < nowDateStarTime) {
                    ToastUtils2.showShort("最早上门时间必须大于等于今天")
                    return@setOnCalendarClickListener
                }
                // Clearing the end forces a new end pick, because the old end could fall before
                // the new start. Next rejects the blank end text.
                tvExecuteEndTime.text = ""
                endTime = 0
                // Stores the start of the picked day, not the picked instant.
                startTime = dateStarTime
                tvExecuteStartTime.text = DateUtils2.formatDate(it)
                val nowdateStarTime = DateUtils2.parseDateOnly(DateUtils2.formatDate(Date(System.currentTimeMillis()))).time
                // Choosing today shows a non-cancelable notice with only a confirm button; the
                // selection stays in place either way.
                if (startTime == nowdateStarTime) {
                    MineAddressManageDialog.newInstance().setMessage("晨星服务平台将为向您服务的工程师购买商业保险，该商业保险系隔日生效，如您于商业保险生效前强行要求施工而给工程师、您及其工作人员或第三方造成人身及财产损失的，由您自行承担全部责任").setConfirmText("确定").setCancelVisible(false).setDialogCancelable(false).show(supportFragmentManager)
                }
            }.show(supportFragmentManager)
        }

        tvExecuteEndTime.clickWithTrigger {
            if (startTime <= 0) {
                ToastUtils2.showShort("请先选择最晚上门时间")
                return@clickWithTrigger
            }
            CalendarDialog.newInstance().setOnCalendarClickListener {
                // The end keeps the picked Date's own time and is compared with the start's day
                // start, so picking the same day as the start passes.
                val dateEndTime = it.time
                if (dateEndTime < startTime) {
                    ToastUtils2.showShort("最晚上门时间不能小于最早上门时间")
                    return@setOnCalendarClickListener
                }
                endTime = dateEndTime // 最晚上门时间
                tvExecuteEndTime.text = DateUtils2.formatDate(it)
            }.show(supportFragmentManager)
        }
        /**
         * 下一步
         */
        tvNext.clickWithTrigger {
            // Blocks submission until configuration has loaded. This guard is what lets the
            // jobConfig!! reads below run.
            if (!configLoaded) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_load_release_work_error))
                return@clickWithTrigger
            }
            // Checks run in order and stop at the first failure, so only one toast is shown per
            // tap.
            if (StringUtils.isBlankOrNull(tvWorkAddress.text.toString())) {
                ToastUtils2.showShort("工单地址不能为空")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etLiveContacts.text.toString())) {
                ToastUtils2.showShort("现场联系人不能为空")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etLiveContactsPhone.text.toString())) {
                ToastUtils2.showShort("联系电话不能为空")
                return@clickWithTrigger
            }
            // A malformed main phone is also reported through uploadErrorLog, with the endpoint
            // constant, the class name and the entered value.
            if (!ValidateUtils.isPhoneNumber(etLiveContactsPhone.text.toString())) {
                ToastUtils2.showShort("请输入正确联系电话")
                presenter?.uploadErrorLog(
                    ReqUrl.newInstance().API_JOBWORKFLOW_ADDJOB_ADDJOBBASEV2,
                    "请输入正确联系电话",
                    ActReleaseWorkThreeV2::class.simpleName ?: "",
                    etLiveContactsPhone.text.toString()
                )
                return@clickWithTrigger
            }
            // A true result from showIfEmptyWhen stops submission; the second argument is the
            // server flag saying whether the field is required.
            TextViewValidator.instance.run {
                if (showIfEmptyWhen(etSecondContacts, jobConfig!!.JobDisposeSetOutput.isSpareContactsRequired, "备用联系人不能为空")) {
                    return@clickWithTrigger
                }
                if (showIfEmptyWhen(etSecondContactsPhone, jobConfig!!.JobDisposeSetOutput.isSpareContactPhoneRequired, "备用联系电话不能为空")) {
                    return@clickWithTrigger
                }
                // The backup phone format is checked only when that phone is required; an optional
                // backup phone is sent unchecked.
                if (jobConfig!!.JobDisposeSetOutput.isSpareContactPhoneRequired && !ValidateUtils.isPhoneNumber(etSecondContactsPhone.text.toString())) {
                    ToastUtils2.showShort("请输入正确联系电话")
                    presenter?.uploadErrorLog(
                        ReqUrl.newInstance().API_JOBWORKFLOW_ADDJOB_ADDJOBBASEV2,
                        "请输入正确联系电话(备用联系人电话)",
                        ActReleaseWorkThreeV2::class.simpleName ?: "",
                        etSecondContactsPhone.text.toString()
                    )
                    return@clickWithTrigger
                }
            }
            if (StringUtils.isBlankOrNull(tvExecuteStartTime.text.toString())) {
                ToastUtils2.showShort("最早上门时间不能为空")
                return@clickWithTrigger
            }
            // Dates are checked again against today's day start because the page may stay open
            // past midnight after the dates were picked.
            val nowdateStarTime = DateUtils2.parseDateOnly(DateUtils2.formatDate(Date(System.currentTimeMillis()))).time
            if (startTime < nowdateStarTime) {
                ToastUtils2.showShort("最早上门时间必须大于等于今天")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(tvExecuteEndTime.text.toString())) {
                ToastUtils2.showShort("最晚上门时间不能为空")
                return@clickWithTrigger
            }
            if (endTime < nowdateStarTime) {
                ToastUtils2.showShort("最晚上门时间必须大于等于今天")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etExpectServiceDate.text.toString())) {
                ToastUtils2.showShort("预计服务天数不能为空")
                return@clickWithTrigger
            }
            // Budget is required for disposeType 2 on other job types, or for jobType 1 unless it is free standard.
            // This matches when onSendJobConfigLoaded shows the budget group for those cases.
            if ((jobType != 1 && jobConfig!!.JobDisposeSetOutput.disposeType?.toInt() == 2) || (jobType == 1 && !freeStandard)) {
                if (StringUtils.isBlankOrNull(etBudgetScopeMin.text.toString())) {
                    ToastUtils2.showShort("最低预算不能为空")
                    return@clickWithTrigger
                }
                if (StringUtils.isBlankOrNull(etBudgetScopeMax.text.toString())) {
                    ToastUtils2.showShort("最高预算不能为空")
                    return@clickWithTrigger
                }
            }

            // Required-ness of door name and inner order number comes from the loaded
            // configuration.
            if (TextViewValidator.instance.showIfEmptyWhen(etIdentity, jobConfig!!.JobDisposeSetOutput.isDoorNameRequired, "工程师上门名义不能为空")) {
                return@clickWithTrigger
            }
            if (TextViewValidator.instance.showIfEmptyWhen(etInnerOrderSn, jobConfig!!.JobDisposeSetOutput.isInnerDisposeCodeRequired, "内部工单号不能为空")) {
                return@clickWithTrigger
            }

            // 校验动态配置项
            run {
                // return@clickWithTrigger leaves at the first empty required option, so only one message is
                // shown.
                dynamicOptionAdapter.data.filter {
                    it.isRequired && StringUtils.isBlankOrNull(it.fieldValue)
                }.forEach {
                    ToastUtils2.showShort(it.fieldName + "不能为空")
                    return@clickWithTrigger
                }
            }

            // LinkedHashMap keeps insertion order. Putting MinPrice or MaxPrice again below
            // replaces the value but keeps the key's first position.
            val params = LinkedHashMap<String, Any?>()
            params["UserId"] = UserInfoUtils.getUserId()
            params["JobId"] = jobId
            params["JobTitle"] = etWorkTitle.text.toString().trim() // 工单标题
            if (!StringUtils.isBlankOrNull(cityName)) {
                // CityName is left out entirely when blank, rather than sent empty.
                params["CityName"] = cityName!!
            }
            params["Address"] = etHouseNumber.text.toString().trim()
            params["AddressID"] = addressId
            params["FullAddress"] = tvWorkAddress.text.toString().trim() // 工单地址
            // lat and lng start as empty strings and are replaced by each address source.
            params["Lat"] = lat!!
            params["Lng"] = lng!!
            params["LinkMan"] = etLiveContacts.text.toString().trim() // 现场联系人
            params["HandSet"] = etLiveContactsPhone.text.toString().trim() // 联系电话
            params["SecondLinkMan"] = etSecondContacts.text.toString().trim() // 备用联系人
            params["SecondHandSet"] = etSecondContactsPhone.text.toString().trim() // 备用联系电话
            params["ExecStartDate"] = tvExecuteStartTime.text.toString().trim() // 最早上门时间
            params["ExecEndDate"] = tvExecuteEndTime.text.toString().trim() // 最晚上门时间

            // Prices are sent whenever the budget group is visible; the job-type branches below
            // may write the same keys again.
            if (gpBudgetScope.visibility == View.VISIBLE) {
                params["MinPrice"] =
                        if (!StringUtils.isBlankOrNull(etBudgetScopeMin.text.toString())) etBudgetScopeMin.text.toString().trim() else "" // 最低预算
                params["MaxPrice"] =
                        if (!StringUtils.isBlankOrNull(etBudgetScopeMax.text.toString())) etBudgetScopeMax.text.toString().trim() else "" // 最高预算
            }


            params["EngineerToDoorName"] = etIdentity.text.toString().trim() // 工程师上门名义
            params["SiemensTicketNumber"] = etInnerOrderSn.text.toString().trim() // 内部工单号
            // Always sent as 1.
            params["IsAgree"] = 1
            params["ServiceDayCount"] = etExpectServiceDate.text.toString().trim() // 预计服务天数
            // For jobType 1, prices are sent even when the budget group is hidden for free
            // standard, as empty strings in that case. IsUrgent can be overwritten later by prop
            // "1".
            if (jobType == 1) {
                params["MinPrice"] =
                        if (!StringUtils.isBlankOrNull(etBudgetScopeMin.text.toString())) etBudgetScopeMin.text.toString().trim() else "" // 最低预算
                params["MaxPrice"] =
                        if (!StringUtils.isBlankOrNull(etBudgetScopeMax.text.toString())) etBudgetScopeMax.text.toString().trim() else "" // 最高预算
                params["IsUrgent"] = urgent
            } else {
                // Only types other than 1 send ExtendValueList, and only when the adapter holds
                // options.
                if (!CollectionUtil.isCollectionEmpty(dynamicOptionAdapter.data)) {
                    params["ExtendValueList"] = dynamicOptionAdapter.data
                }

                // isProjectJob comes from disposeType in onSendJobConfigLoaded, so this matches
                // the budget group being shown.
                if (isProjectJob) {
                    params["MinPrice"] =
                            if (!StringUtils.isBlankOrNull(etBudgetScopeMin.text.toString())) etBudgetScopeMin.text.toString().trim() else "" // 最低预算
                    params["MaxPrice"] =
                            if (!StringUtils.isBlankOrNull(etBudgetScopeMax.text.toString())) etBudgetScopeMax.text.toString().trim() else "" // 最高预算
                }
            }
 
            // Because every configured prop is pre-set to false, each prop type present in the
            // configuration is sent explicitly as true or false. The casts hold because only
            // Booleans are stored in the map.
            if (propSelectMap.containsKey("5")) {
                params["IsPushMsg"] = propSelectMap["5"] as Boolean
            }
            if (propSelectMap.containsKey("2")) {
                params["IsTop1"] = propSelectMap["2"] as Boolean
            }
            if (propSelectMap.containsKey("3")) {
                params["IsTop3"] = propSelectMap["3"] as Boolean
            }
            if (propSelectMap.containsKey("1")) {
                params["IsUrgent"] = propSelectMap["1"] as Boolean
            }
            if (propSelectMap.containsKey("4")) {
                params["IsDelay"] = propSelectMap["4"] as Boolean
            }
            // The result comes back in onJobAdded.
            presenter?.submitJobThree(params)
        }
    }

    /**
     * Epoch milliseconds. After a pick, startTime is a day start; endTime is 0 after the start
     * changes, until a new end is chosen.
     */
    private var startTime:Long =0
    private var endTime:Long =0

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Shows the message as a long toast and reports the throwable through AnalyticsUtils; either
     * one may be absent.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    /**
     * Clears the shared common address so it is not applied to a later page.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.selectCommonAddressBean = null
    }

    /**
     * Type 13 closes the page; types 86 and 87 carry an AddressResultBean.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                13 -> finish()
                86, 87 -> {
                    // 清除之前已选择的地址
                    Constants.selectCommonAddressBean = null
                    val result: AddressResultBean = event.obj as AddressResultBean
                    Log.e(TAG, "onEvent123: " + result.city + ":" + result.address)
                    // An address already containing 市 is shown as is; otherwise the city is
                    // prefixed. For example, city 上海市 with address 浦东新区 shows 上海市浦东新区.
                    if (result.address.toString().contains("市")) {
                        tvWorkAddress.text = result.address
                    } else {
                        tvWorkAddress.text = result.city + result.address
                    }
                    lat = result.lat
                    lng = result.lng
                    cityName = result.city
                }
            }
        }
    }

    /**
     * 通过静态变量接收常用地址选择页面传入的数据
     */
    override fun onResume() {
        // The shared value is not cleared here, so every later resume refills these fields from it
        // until an address event or onDestroy clears it.
        super.onResume()
        val selectCommonAddressBean = Constants.selectCommonAddressBean
        if (selectCommonAddressBean != null) {
            tvWorkAddress.text = selectCommonAddressBean.fullAddress
            addressId = selectCommonAddressBean.id
            lat = selectCommonAddressBean.lat
            lng = selectCommonAddressBean.lng
            cityName = selectCommonAddressBean.cityName
            val address = selectCommonAddressBean.address
            // The house number is filled only when the common address has one.
            if (address != null) {
                etHouseNumber.setText(address)
            }
            etLiveContacts.setText(selectCommonAddressBean.contactsName)
            etLiveContactsPhone.setText(selectCommonAddressBean.contactsPhone)
        }
    }

    /**
     * Set from onJobAdded and handed to the deposit dialog.
     */
    private var payId = 0 //支付id
    /**
     * Set only on the new-job path in initDefaultView.
     */
    private var productLineIds: ArrayList<Int>? = null

    /**
     * The chosen payment style opens the password dialog, and the password goes to payDepositWith.
     * Dismissing the deposit dialog posts MyEvent(51) and closes the page.
     */
    override fun onDepositLoaded(depositData: AdvanceDepositRespBean.DataDTO) {
        val advanceDialog = AdvanceDepositDialog().setViewData(
            depositData,
            payId,
            jobId,
            jobType, freeStandard, isProjectJob
        )
            .setPayListener(object : Function1<Int, Unit> {
                override fun invoke(payStyle: Int) {
                    PasswordInputDialog.newInstance().setOnPayListener { pwd ->
                        payDepositWith(payStyle, pwd)
                    }.show(supportFragmentManager)
                }
            })
        advanceDialog.setMyDismissListener(object : Function0<Unit> {
            override fun invoke() {
                EventBus.getDefault().post(MyEvent(51))
                finish()
            }
        }).show(supportFragmentManager)
    }

    private fun payDepositWith(payStyle: Int, pwd: String) {
        presenter?.payDeposit(payStyle, jobId, pwd)
    }

    /**
     * Called after a successful deposit payment; posts MyEvent(51) and closes, the same as the
     * other exit paths.
     */
    override fun onPayFinished() {
        EventBus.getDefault().post(MyEvent(51))
        finish()
    }

    /**
     * 提交成功后按工单类型处理
     */
    override fun onJobAdded(result: AddJobThreeBean) {
        // Overwrites the value derived from the configuration; from here on it is only read by the
        // deposit dialog.
        isProjectJob = result.isProjectJob
        when (jobType) {
            // jobType 1 always goes on to load the deposit, using the pay id from the result.
            1 -> {
                hideLoading()
                payId = result.payId
                presenter?.loadJobDeposit(jobId)
            }
            // jobType 6 loads a deposit only when the result asks for one; otherwise it opens the
            // success page with type 2 and the job id as a string.
            6 -> {
                if (result.isNeedPayDeposit) {
                    payId = result.payId
                    presenter?.loadJobDeposit(jobId)
                } else {
                    hideLoading()
                    val bundle = Bundle()
                    bundle.putInt("type", 2)
                    bundle.putString("id", jobId.toString())
                    launchActivity(ActBigCustomerSendWorkSuccess::class.java, bundle)
                    EventBus.getDefault().post(MyEvent(51))
                    finish()
                }
            }
            // jobType 8 opens ActSendJobDetail with type 1 and the job id as an int.
            8 -> {
                hideLoading()
                val intent = Intent(this, ActSendJobDetail::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("id", jobId)
                startActivity(intent)
                EventBus.getDefault().post(MyEvent(51))
                finish()
            }
            else -> hideLoading()
        }
    }

    /**
     * 重新发布 更新界面数据
     */
    override fun onAgainJobInfoLoaded(result: AgainJobInfoConfigBean) {
        // Rebuilds the product line id list from the first step's serviceOfferId values and calls
        // batchUpdateJobType with it, just as the new-job path does.
        val lineList = result.firstStep.productLineList
        val listArray = ArrayList<Int>()
        for (bean in lineList) {
            listArray.add(bean.serviceOfferId)
        }
        presenter?.batchUpdateJobType(listArray, jobType)
        // When threeStep is null, every field keeps its default from initDefaultView.
        val dataBean = result.threeStep
        dataBean?.let {
            top = it.isTop
            delay = it.isDelay
            addressId = it.addressID
            lat = it.lat
            lng = it.lng
            cityName = it.cityName
            // A blank saved title falls back to the title from the intent.
            if (!StringUtils.isBlankOrNull(it.jobTitle)) {
                etWorkTitle.setText(it.jobTitle)
            } else {
                etWorkTitle.setText(workTitle)
            }
            tvWorkAddress.setText(it.fullAddress)
            etHouseNumber.setText(it.address)
            etLiveContacts.setText(it.linkMan)
            etLiveContactsPhone.setText(it.handSet)
            etSecondContacts.setText(it.secondLinkMan)
            etSecondContactsPhone.setText(it.secondHandSet)
            // These fields are filled only if they are already visible. Visibility is set in
            // onSendJobConfigLoaded, so if configuration arrives after this callback, service days
            // and budget stay empty.
            if (etExpectServiceDate.visibility == View.VISIBLE) {
                etExpectServiceDate.setText(it.serviceDayCount.toString())
            }
            // Prices for which MoneyFormat.isEmptyOrZero is true are left blank.
            if (etBudgetScopeMin.visibility == View.VISIBLE && !MoneyFormat.isEmptyOrZero(it.minPrice)) {
                etBudgetScopeMin.setText(it.minPrice)
            }
            if (etBudgetScopeMax.visibility == View.VISIBLE && !MoneyFormat.isEmptyOrZero(it.maxPrice)) {
                etBudgetScopeMax.setText(it.maxPrice)
            }
            etIdentity.setText(it.engineerToDoorName)
            etInnerOrderSn.setText(it.siemensTicketNumber)
            // Restored options are built from fieldIndex and fieldName with required set to true.
            // A later onSendJobConfigLoaded that has extend fields replaces this list.
            if (!CollectionUtil.isCollectionEmpty(it.extendValueList)) {
                val list = it.extendValueList.map {
                    ReleaseJobDynamicOptionBean(
                            it.fieldIndex.toInt(),
                            it.fieldName,
                            true
                    )
                }.toMutableList()
                dynamicOptionAdapter.setData(list)
            }

        }
    }

    /**
     * Keeping configLoaded false leaves the Next button blocked.
     */
    override fun onLoadSendJobConfigV2Failed(msg: String?, throwable: Throwable?) {
        configLoaded = false // 加载配置项失败
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    /**
     * 配置项加载成功后更新界面
     */
    override fun onSendJobConfigLoaded(result: SendJobConfigV2Bean) {
        // Stores the configuration first, so the Next handler's jobConfig!! reads are backed once
        // configLoaded is true.
        jobConfig = result
        configLoaded = true
        val jobDisposeSetOutput = result.JobDisposeSetOutput
        // Each marker icon shows only when the configuration marks its field as required.
        findViewById<ImageView>(R.id.idIvSecondContacts).visibility = TextViewValidator.instance.visibleIf(jobDisposeSetOutput.isSpareContactsRequired)
        findViewById<ImageView>(R.id.idIvSecondContactsPhone).visibility = TextViewValidator.instance.visibleIf(jobDisposeSetOutput.isSpareContactPhoneRequired)
        findViewById<ImageView>(R.id.idIvIdentity).visibility = TextViewValidator.instance.visibleIf(jobDisposeSetOutput.isDoorNameRequired)
        findViewById<ImageView>(R.id.idIvInnerOrderSn).visibility = TextViewValidator.instance.visibleIf(jobDisposeSetOutput.isInnerDisposeCodeRequired)
        // For jobType 1, the budget is shown unless free standard, and both the option list and
        // the prop list are shown.
        if (jobType == 1 ) {
            if(freeStandard){
                findViewById<Group>(R.id.gpBudgetScope).visibility = View.GONE
            }else{
                findViewById<Group>(R.id.gpBudgetScope).visibility = View.VISIBLE
            }
            findViewById<RecyclerView>(R.id.rvDynamicOption).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.idClUseProp).visibility = View.VISIBLE
            if (!CollectionUtil.isCollectionEmpty(jobDisposeSetOutput.extendFieldList)) {
                val list = jobDisposeSetOutput.extendFieldList.map {
                    ReleaseJobDynamicOptionBean(
                        it.fieldIndex.toInt(),
                        it.fieldName,
                        it.isRequired
                    )
                }.toMutableList()
                dynamicOptionAdapter.setData(list)
            }
                    // Every prop is reset to unselected and recorded as false, so any earlier
                    // picks are dropped when configuration loads again.
                    if (!CollectionUtil.isCollectionEmpty(jobDisposeSetOutput.propList)) {
                        jobDisposeSetOutput.propList.forEach {
                            it.select = false
                            propSelectMap[it.propType.toString()] = false
                        }
                        propAdapter.setData(jobDisposeSetOutput.propList)
                    }
            findViewById<ConstraintLayout>(R.id.clFreeHaveBlock).visibility = View.VISIBLE
            findViewById<Group>(R.id.gpExpectServiceDate).visibility = View.VISIBLE
            // Only jobType 1 gets DecimalDigitsInputFilter on both budget fields.
            val inputFilter = arrayOf<InputFilter>(DecimalDigitsInputFilter())
            findViewById<EditText>(R.id.etBudgetScopeMax).filters = inputFilter
            findViewById<EditText>(R.id.etBudgetScopeMin).filters = inputFilter
        } else {
            findViewById<RecyclerView>(R.id.rvDynamicOption).visibility = View.VISIBLE
            // Only disposeType 1 counts as a non-project job. A null disposeType gives null from
            // toInt, which is not 1, so isProjectJob becomes true and the budget group is shown.
            if (jobDisposeSetOutput.disposeType?.toInt() == 1) {
                isProjectJob = false
                findViewById<Group>(R.id.gpBudgetScope).visibility = View.GONE
                findViewById<Group>(R.id.gpExpectServiceDate).visibility = View.VISIBLE
            } else {
                isProjectJob = true
                findViewById<Group>(R.id.gpBudgetScope).visibility = View.VISIBLE
                findViewById<Group>(R.id.gpExpectServiceDate).visibility = View.VISIBLE
            }
            // Options are replaced only when the configuration lists extend fields; otherwise any
            // restored list stays.
            if (!CollectionUtil.isCollectionEmpty(jobDisposeSetOutput.extendFieldList)) {
                val list = jobDisposeSetOutput.extendFieldList.map {
                    ReleaseJobDynamicOptionBean(
                        it.fieldIndex.toInt(),
                        it.fieldName,
                        it.isRequired
                    )
                }.toMutableList()
                dynamicOptionAdapter.setData(list)
            }

        }

    }

}
