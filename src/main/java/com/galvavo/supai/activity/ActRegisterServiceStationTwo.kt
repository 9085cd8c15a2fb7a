/*
 * Drives the second step of a service-station ability certification. The screen gathers good-at
 * industries, service cities, qualification certificates, project cases and engineers, checks
 * them, and hands them to RegisterServiceStationTwoPresenter to be saved or submitted. The "from"
 * intent extra (1 new registration, 2 submit, 3 save) decides the layout in initDefaultView and
 * the presenter call made on confirm. Each list is filled from an optional ServiceStationBean and
 * then given a trailing placeholder "add" row, so listeners treat the last position as "add" and
 * inserts go before it. Updates come back through onActivityResult request codes, EventBus events
 * in onEvent, and presenter callbacks that usually finish the screen.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ElectricianAdapter
import com.galvavo.supai.adapter.MyEngineerAdapter
import com.galvavo.supai.adapter.ProjectCaseAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.RegisterServiceStationTwoContract
import com.galvavo.supai.model.AbilityInfoBean
import com.galvavo.supai.model.AuthCertificateEngineerBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.LabelAuthItemBean
import com.galvavo.supai.model.MyEngineerBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProjectCaseBean
import com.galvavo.supai.model.RegisterInfoBean
import com.galvavo.supai.model.RegisterServiceStationTempData
import com.galvavo.supai.model.ServiceStationBean
import com.galvavo.supai.model.SignContractListChildBean
import com.galvavo.supai.presenter.RegisterServiceStationTwoPresenter
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.WebViewActivity
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.ContractSendPhoneCodeDialog
import com.ypy.eventbus.EventBus
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.act_register_service_station_two.*
import org.jetbrains.anko.find
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity

/**
 * Acts as both the screen and the presenter's view, so the presenter reports progress through the
 * override callbacks below (onRegisterComplete, onSaveResult, onPayInfoLoaded and so on).
 */
class ActRegisterServiceStationTwo : BaseKtActivity<RegisterServiceStationTwoContract.RegisterServiceStationTwoView, RegisterServiceStationTwoPresenter>(), RegisterServiceStationTwoContract.RegisterServiceStationTwoView {

    /**
     * Carries the company id, phone, account name and password, and the contract-signed flag. It
     * is required: initDefaultView and several callbacks dereference it with !!.
     */
    private var tempData: RegisterServiceStationTempData? = null    // 注册携带信息
    /**
     * Set only when from is 2 or 3. It pre-fills the industries, cities, certificates, cases and
     * engineers.
     */
    private var serviceStationInfo: ServiceStationBean? = null

    /**
     * 0 means no qualification certificate chosen yet. It becomes 2 when a pre-filled certificate
     * has a non-zero type, or is set from the type-138 event id. The confirm checks read it.
     */
    private var certificateType = 0   // 是否上传资质证书

    // 擅长行业
    private val industryIds = arrayListOf<Int>()

    // 资质证书
    private lateinit var certificateAdapter: ElectricianAdapter
    /**
     * Real certificates followed by the "添加" placeholder added in initDefaultView.
     */
    private val certificates= arrayListOf<AuthCertificateEngineerBean>()
    /**
     * Remembers which certificate is being edited, so the request-4 result can replace it. It is
     * null when adding a new one.
     */
    private var selectedCertificate: AuthCertificateEngineerBean? = null

    // 服务工程师
    private lateinit var engineerAdapter: MyEngineerAdapter
    /**
     * Existing engineers plus an empty trailing MyEngineerBean placeholder. This list is what
     * saveStationInfo and submitStationInfo receive.
     */
    private val engineers = arrayListOf<MyEngineerBean>()

    /**
     * Rebuilt from expectCityList at start-up and replaced by the type-80 event. Confirm refuses
     * to proceed while it is empty.
     */
    private val cities = arrayListOf<LabelAuthItemBean>()
    private lateinit var projectCaseAdapter: ProjectCaseAdapter

    /**
     * -1 until read from the intent. Any value of 0 or below closes the screen at once.
     */
    private var from = -1
    override fun initDefaultView() {
        initWhiteControlTitle("能力认证")
        from = intent.getIntExtra("from", -1)
        // A missing or invalid "from" extra closes the screen before any view is set up.
        if (from <= 0) {
            finish()
            return
        }

        // 新注册
        if (from == 1) {
            // For a new registration, every one of the five progress steps is shown as finished.
            idLabelAuthProgress.visibility = View.VISIBLE
            clServiceProtocol.visibility = View.VISIBLE
            tvServiceProtocol.setupServiceProtocol()
            (1..5).forEach {
                // The step views are found by name at run time, so the layout must contain
                // tvStep1..tvStep5 and ivStep1..ivStep5. A missing id would make find fail.
                val tvId = resources.getIdentifier("tvStep${it}", "id", packageName)
                val ivId = resources.getIdentifier("ivStep${it}", "id", packageName)
                find<ImageView>(ivId).imageResource = R.mipmap.icon_auth_progress_finish
                find<TextView>(tvId).setTextColor(ResourceUtils.getColor(R.color.color_f75959))
            }
            tempData = intent.getParcelableExtra("object")
        } else if (from == 2 || from == 3) {
            idLabelAuthProgress.visibility = View.GONE
            tempData = intent.getParcelableExtra("object")
            // For from 2 or 3 the old station data is required. The !! on the next line throws if
            // "OLD_OBJ" was not passed.
            serviceStationInfo = intent.getParcelableExtra("OLD_OBJ")
            // The protocol section and its checkbox appear only when the service-site contract is
            // not yet signed.
            if (serviceStationInfo!!.isIsSignServiceSiteContract) {
                clServiceProtocol.visibility = View.GONE
            } else {
                clServiceProtocol.visibility = View.VISIBLE
                tvServiceProtocol.setupServiceProtocol()
            }
        }
        serviceStationInfo?.let {
            // Industry ids and names are rebuilt together, so the id list matches the joined label
            // shown.
            industryIds.clear()
            if (!CollectionUtil.isCollectionEmpty(it.comIndustryList)) {
                val sbName = StringBuilder()
                it.comIndustryList.forEach { industry ->
                    industryIds.add(industry.industryId)
                    sbName.append(industry.industryName).append(",")
                }
                // Each name is followed by a comma, so the last character is dropped. For example,
                // "A," + "B," becomes "A,B". This runs only when the list is not empty, so there
                // is always a comma to delete.
                tvGoodIndustry.text = sbName.deleteCharAt(sbName.length - 1).toString()
            }

            // 服务城市
            if (!CollectionUtil.isCollectionEmpty(it.expectCityList)) {
                cities.clear()
                val sbCity = StringBuilder()
                it.expectCityList.forEach { city ->
                    cities.add(LabelAuthItemBean(city.provinceId,city.provinceName,city.cityId, city.cityName))
                    sbCity.append(city.cityName).append(",")
                }
                // Same trailing-comma trim as for industries, applied to the city names.
                tvServiceCity.text = sbCity.deleteCharAt(sbCity.length - 1).toString()
            }
        }

        // 资质证书
        RecyclerViewUtil.lazyInstance.setupVerticalLayout(rvAuthenticationCertificate)
        certificateAdapter = ElectricianAdapter(rvAuthenticationCertificate)
        rvAuthenticationCertificate.adapter = certificateAdapter
        serviceStationInfo?.let {
            if (!CollectionUtil.isCollectionEmpty(it.comAccountCertList)) {
                it.comAccountCertList.forEach { cert ->
                    val bean = AuthCertificateEngineerBean()
                    bean.certificateName = cert.name
                    bean.certificateId = cert.certificateType
                    bean.certificateNo = cert.certificateNo
                    bean.dateStr = cert.endTime
                    bean.frontUrl = cert.certificateURL
                    bean.backUrl = cert.certificateURL2
                    bean.endTime = cert.endTime
                    bean.certificateURL = cert.certificateURL
                    bean.certificateURL2 = cert.certificateURL2
                    bean.certificateType = cert.certificateType
                    // Any stored certificate with a non-zero type counts as an uploaded
                    // qualification, which satisfies the certificateType checks on confirm.
                    if (bean.certificateType != 0) {
                        certificateType = 2
                    }
                    certificates.add(bean)
                }
            }
        }
        // Placeholder row that stays last. The click listener sends its position to the add
        // screen, and the confirm check certificates.size == 1 means only this row remains.
        certificates.add(AuthCertificateEngineerBean("添加", 0, "添加"))
        certificateAdapter.setData(certificates)

        // 项目经历
        RecyclerViewUtil.lazyInstance.setupVerticalLayout(rvProjectCase)
        projectCaseAdapter = ProjectCaseAdapter(rvProjectCase)
        rvProjectCase.adapter = projectCaseAdapter
        val projectCaseList = arrayListOf<ProjectCaseBean>()
        serviceStationInfo?.let {
            if (!CollectionUtil.isCollectionEmpty(it.successfulCaseList)) {
                it.successfulCaseList.forEach { case ->
                    val bean = ProjectCaseBean()
                    bean.serviceDesc = case.serviceDesc
                    bean.serviceTypeName = case.serviceTypeName
                    bean.serviceTypeId = case.serviceTypeId
                    bean.projectName = case.projectName
                    bean.industryName = case.industryName
                    bean.industryId = case.industryId
                    bean.startTime = case.projectYear.toString()
                    bean.threeProductId = case.threeProductId
                    bean.threeProductName = case.threeProductName
                    bean.projectamount = case.projectAmount
                    bean.twoProductId = case.twoProductId
                    bean.twoProductName = case.twoProductName
                    projectCaseList.add(bean)
                }
            }
        }
        // Trailing add row for project cases. Its itemType of 2 is what the click listener tests
        // for.
        projectCaseList.add(ProjectCaseBean(2))
        projectCaseAdapter.setData(projectCaseList)

        // 服务工程师
        RecyclerViewUtil.lazyInstance.setupVerticalLayout(rvMyEngineer)
        engineerAdapter = MyEngineerAdapter(rvMyEngineer)
        // Add mode is switched on before data is set, so the trailing empty engineer is drawn as
        // the add entry.
        engineerAdapter.setAddMode(true)
        rvMyEngineer.adapter = engineerAdapter
        serviceStationInfo?.let {
            if (!CollectionUtil.isCollectionEmpty(it.comUserEngineerList)) {
                it.comUserEngineerList.forEach { ele ->
                    val bean = MyEngineerBean()
                    bean.cardId = ele.cardId
                    bean.trueName = ele.trueName
                    bean.handset = ele.handset
                    bean.userId = ele.userId
                    engineers.add(bean)
                }
            }
        }
        // Empty bean used as the last, add-engineer row. Long-press deletion skips it.
        engineers.add(MyEngineerBean())
        engineerAdapter.setData(engineers)
        // Throws if no tempData was passed, since companyId is taken with !!.
        presenter?.loadCompanyInfo(tempData?.companyId!!)
    }

    override fun initListener() {
        // 返回
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        // 擅长行业
        idLlGoodIndustry.clickWithTrigger {
            val bundle = Bundle().apply {
                // Passes the current selection so the picker can start from it. The result comes
                // back on request code 1.
                putIntegerArrayList("object", industryIds)
            }
            launchActivityForResult(ActCommonGoodIndustry::class.java, bundle, 1)
        }

        // 服务城市
        tvServiceCity.clickWithTrigger {
            // The chosen cities come back through the type-80 event handled in onEvent, not
            // through onActivityResult.
            startActivity<ActAuthScreen>("from" to 3)
        }

        // 项目经历
        projectCaseAdapter.setOnRVItemClickListener { _, _, pos ->
            if (!CollectionUtil.isCollectionEmpty(projectCaseAdapter.data)) {
                val bean = projectCaseAdapter.data[pos] as ProjectCaseBean
                // Only the add row (itemType 2) opens the editor. Tapping a real case does nothing
                // here.
                if (bean.itemType == 2) {
                    // The data includes the add row, so 6 items means 5 real cases, which is the
                    // limit. New cases return on request code 3.
                    if (projectCaseAdapter.data.size >= 6) {
                        ToastUtils2.showLong("项目经历至多添加5个")
                    } else {
                        val intent = Intent(this, ActOldAddProjectCase::class.java).apply {
                            putExtra("from", 1)
                        }
                        startActivityForResult(intent, 3)
                    }
                }
            }
        }
        // 项目经历删除
        projectCaseAdapter.setOnRVItemLongClickListener { _, _, pos ->
            if (pos != projectCaseAdapter.itemCount - 1) {
                CommonDialog.newInstance(ResourceUtils.getString2(R.string.text_warn_delete))
                        .setShowTitleWarn(false)
                        .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                        .addRightButton(ResourceUtils.getString2(R.string.text_confirm), ResourceUtils.getColor(R.color.tab_red)) {
                            projectCaseAdapter.removeItem(pos)
                        }
                        .show(supportFragmentManager)
            }
            // Returning true consumes the long press on every row, including the add row.
            true
        }

        //资质证书
        certificateAdapter.setOnItemChildClickListener { _, _, pos ->
            if (!CollectionUtil.isCollectionEmpty(certificateAdapter.data)) {
                // A child-view tap removes that certificate row from the adapter's data.
                certificateAdapter.removeItem(pos)
            }
        }

        certificateAdapter.setOnRVItemClickListener { _, _, position ->
            if (position == certificateAdapter.itemCount - 1) {
                // 添加
                selectedCertificate = null
                val intent = Intent(this, ActAddCertificateZj::class.java).apply {
                    putExtra("from", 4)
                }
                startActivityForResult(intent, 4)
            } else {
                // 编辑资质
                selectedCertificate = certificateAdapter.getItem(position) as AuthCertificateEngineerBean
                val intent = Intent(this, ActOldAddCertificate::class.java).apply {
                    putExtra("from", 4)
                    putExtra("OLD_OBJ", selectedCertificate)
                }
                startActivityForResult(intent, 4)
            }
        }

        // 服务工程师
        engineerAdapter.setOnRVItemLongClickListener { _, _, pos ->
            if (pos != engineerAdapter.itemCount - 1) {
                CommonDialog.newInstance(ResourceUtils.getString2(R.string.text_warn_delete))
                        .setShowTitleWarn(false)
                        .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                        .addRightButton(ResourceUtils.getString2(R.string.text_confirm), ResourceUtils.getColor(R.color.tab_red)) {
                            engineerAdapter.removeItem(pos)
                        }
                        .show(supportFragmentManager)
            }
            true
        }

        engineerAdapter.setOnRVItemClickListener { _, _, pos ->
            if (pos == engineerAdapter.itemCount - 1) {
                val bundle = Bundle().apply {
                    putParcelableArrayList("object", engineerAdapter.data as ArrayList<MyEngineerBean>)
                }
                launchActivityForResult(ActServiceStationAddEngineer::class.java, bundle, 2)
            }
        }

        // 确认信息
        tvConfirm.clickWithTrigger {
            // Checks run in order and only the first failing one shows a toast. Project cases need
            // more than the add row. A certificate type of 2 with only the add row in the
            // certificate list also fails.
            when {
                CollectionUtil.isCollectionEmpty(industryIds) -> ToastUtils2.showShort("请选择擅长行业")
                CollectionUtil.isCollectionEmpty(cities) -> ToastUtils2.showShort("请选择服务城市")
                // The adapter data always holds the add row, so a size of 1 or less means no real
                // case.
                CollectionUtil.isCollectionEmpty(projectCaseAdapter.data) || projectCaseAdapter.data.size <= 1 -> ToastUtils2.showLong("请添加项目案例")
                certificateType == 0 -> ToastUtils2.showLong("请添加资质证书")
                certificateType == 2 && certificates.size == 1 -> ToastUtils2.showLong("请添加资质证书")
                else -> {
                    AnalyticsUtils.reportEventWithParams(10081, AnalyticsUtils.getBaseParams())
                    // The action depends on "from" and on whether the contract is signed. If it is
                    // signed, the station data is sent at once. If not, the protocol box must be
                    // checked and the company phone verified first. The presenter's
                    // onRegisterComplete callback then sends the data.
                    tempData?.let {
                        when (from) {
                            // 新注册
                            1 -> {
                                // New registration: the station info is saved and not submitted.
                                if (it.isSignServiceSiteContract) {
                                    presenter?.saveStationInfo(it, industryIds, cities, certificates, projectCaseAdapter.data, engineers)
                                } else {
                                    if (!cbServiceProtocol.isChecked) {
                                        ToastUtils2.showLong("请阅读全部协议")
                                    } else {
                                        val phone = it.companyPhone
                                        // The dialog sends a code to the company phone, and the
                                        // confirmed code is passed to bindCompanyPhone. Hiding the
                                        // keyboard on dismiss keeps it from staying open over the
                                        // screen.
                                        ContractSendPhoneCodeDialog.newInstance(phone, 110, it.companyId, true)
                                                .setConfirmClickListener { code ->
                                                    presenter?.bindCompanyPhone(phone, it.companyId, code)
                                                }.setMyDismissListener {
                                                    KeyboardUtils.hideKeyboardFromActivity(this@ActRegisterServiceStationTwo)
                                                }
                                                .show(supportFragmentManager)
                                    }
                                }
                            }
                            // 保存
                            3 -> {
                                // Save mode follows the same contract and phone steps as a new
                                // registration.
                                if (it.isSignServiceSiteContract) {
                                    presenter?.saveStationInfo(it, industryIds, cities, certificates, projectCaseAdapter.data, engineers)
                                } else {
                                    if (!cbServiceProtocol.isChecked) {
                                        ToastUtils2.showLong("请阅读全部协议")
                                    } else {
                                        val phone = it.companyPhone
                                        ContractSendPhoneCodeDialog.newInstance(phone, 110, it.companyId, true)
                                                .setConfirmClickListener { code ->
                                                    presenter?.bindCompanyPhone(phone, it.companyId, code)
                                                }.setMyDismissListener {
                                                    KeyboardUtils.hideKeyboardFromActivity(this@ActRegisterServiceStationTwo)
                                                }
                                                .show(supportFragmentManager)
                                    }
                                }
                            }
                            // 提交
                            2 -> {
                                // Submit mode calls submitStationInfo instead of saveStationInfo.
                                if (it.isSignServiceSiteContract) {
                                    presenter?.submitStationInfo(it, industryIds, cities, certificates, projectCaseAdapter.data, engineers)
                                } else {
                                    if (!cbServiceProtocol.isChecked) {
                                        ToastUtils2.showLong("请阅读全部协议")
                                    } else {
                                        val phone = it.companyPhone
                                        // Unlike the other two modes, the dialog here is built
                                        // from the phone number and 110 only.
                                        ContractSendPhoneCodeDialog.newInstance(phone, 110)
                                                .setConfirmClickListener { code ->
                                                    presenter?.bindCompanyPhone(phone, it.companyId, code)
                                                }.setMyDismissListener {
                                                    KeyboardUtils.hideKeyboardFromActivity(this@ActRegisterServiceStationTwo)
                                                }
                                                .show(supportFragmentManager)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onCompanyCreated(id: Int) {
        // Opens the payment screen with the created id as pay_id and from set to 27, then closes
        // this step.
        val bundle = Bundle().apply {
            putInt("pay_id", id)
            putInt("from", 27)
        }

        launchActivity(ActCommonPay::class.java, bundle)
        finish()
    }

    /**
     * 签署完合同
     */
    override fun onRegisterComplete() {
        // 这个界面都设置为签署了合同
        tempData?.isSignServiceSiteContract = true
        clServiceProtocol.visibility = View.GONE
        // The same data is sent as in the signed path of the confirm button. Modes 1 and 3 save,
        // mode 2 submits. tempData!! throws if the screen started without it.
        when (from) {
            1, 3 -> {
                // 新注册 或 保存
                presenter?.saveStationInfo(tempData!!, industryIds, cities, certificates, projectCaseAdapter.data, engineers)
            }
            2 -> {
                // 直接提交
                presenter?.submitStationInfo(tempData!!, industryIds, cities, certificates, projectCaseAdapter.data, engineers)
            }
        }
    }

    /**
     * 记录是否已签署服务站合同
     */
    override fun onSaveResult(result: Boolean) {
        // Stores the presenter's result, which the confirm button reads to decide whether the
        // phone-verification step is needed.
        tempData?.isSignServiceSiteContract = result
    }

    override fun onPayInfoLoaded(amount: Int) {
        AnalyticsUtils.reportEventWithParams(20101, AnalyticsUtils.getBaseParamsCopy())
        // A positive amount first posts event 1008661 carrying the amount, then event 37. After
        // that, both branches behave the same as the zero case.
        if (amount > 0) {
            Log.e("tag", "onSubmitServiceStationAuthInfoSuccess: $amount")
            EventBus.getDefault().post(MyEvent(1008661, 0, amount))
            EventBus.getDefault().post(MyEvent(37))
            // Save mode shows the type-9 notice screen and posts event 37 again. The other modes
            // post event 68 with the account name and password, then close.
            if (3 == from) {
                launchActivity(ActCommonWarn::class.java, Bundle().apply {
                    putInt("type", 9) })
                    EventBus.getDefault().post(MyEvent(37))
                finish()
            } else {
                EventBus.getDefault().post(MyEvent(68).apply {
                    obj = RegisterInfoBean(
                        tempData!!.userName, tempData!!.userPwd
                    )
                })
                finish()
            }
        } else {
            if (3 == from) {
                launchActivity(ActCommonWarn::class.java, Bundle().apply {
                    putInt("type", 9) })
                    EventBus.getDefault().post(MyEvent(37))
                finish()
            } else {
                EventBus.getDefault().post(MyEvent(68).apply {
                    obj = RegisterInfoBean(
                        tempData!!.userName, tempData!!.userPwd
                    )
                })
                finish()
            }
        }
    }

    override fun onPayAmountConfirmed(id: Int) {
        AnalyticsUtils.reportEventWithParams(20101, AnalyticsUtils.getBaseParamsCopy())
        // A positive id is posted in event 1008661. Otherwise the type-9 notice screen opens. Both
        // paths then post event 37 and close.
        if (id > 0) {
            Log.e("TAG", "onSubmitServiceStationAuthInfoEditSuccess: $id")
            EventBus.getDefault().post(MyEvent(1008661, 0, id))
        } else {
            launchActivity(ActCommonWarn::class.java, Bundle().apply {
                putInt("type", 9) })
        }
        EventBus.getDefault().post(MyEvent(37))
        finish()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // The message and the throwable are handled separately, so either one may be null.
        msg?.let {
            MyToastUtils.toastLong(it)
        }

        throwable?.let {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that come back with an Intent are applied.
        if (data != null) {
            when (requestCode) {
                // 擅长行业
                1 -> {
                    // The whole industry selection is replaced. removeSuffix trims the trailing
                    // comma and also works on an empty result, which leaves the label blank.
                    industryIds.clear()
                    val industries = data.getParcelableArrayListExtra<DataListSelectBean>("object")
                    val sb = StringBuilder()
                    industries?.forEach {
                        industryIds.add(it.id)
                        sb.append(it.name).append(",")
                    }
                    tvGoodIndustry.text = sb.removeSuffix(",").toString()
                }
                // 添加工程师
                2 -> {
                    val engineer = data.getParcelableExtra<MyEngineerBean>("object")
                    // Inserts the new engineer just before the trailing add row.
                    engineerAdapter.addItem(engineerAdapter.itemCount - 1, engineer)
                }
                // 项目经历
                3 -> {
                    val projectCase = data.getParcelableExtra<ProjectCaseBean>("object")
                    // 添加
                    projectCaseAdapter.addFirstItem(projectCase)
                }
                // 证书
                4 -> {
                    val certificate = data.getParcelableExtra<AuthCertificateEngineerBean>("object")
                    // When editing, the old bean is removed first, so the returned certificate
                    // replaces it instead of duplicating it.
                    if (selectedCertificate != null) {
                        if (!CollectionUtil.isCollectionEmpty(certificateAdapter.data)) {
                            certificateAdapter.data.remove(selectedCertificate)
                        }
                    }
                    // Inserts before the placeholder: with [A, 添加], itemCount is 2, so the new
                    // certificate goes to index 1, which gives [A, new, 添加].
                    certificateAdapter.data.add(certificateAdapter.itemCount - 1, certificate)
                    certificateAdapter.notifyDataSetChangedWrapper()
                }
            }
        }
    }

    /**
     * Receives events only because useEventBus returns true.
     */
    override fun onEvent(event: MyEvent?) {
        event?.let {
            when (it.type) {
                80 -> {
                    if (it.obj is String) {
                        // Type 80 carries the chosen cities as a JSON list of LabelAuthItemBean.
                        // The city names are joined with commas, the trailing comma is trimmed,
                        // and the cities list is replaced.
                        val list: List<LabelAuthItemBean> = GsonUtils.fromJsonList(event.obj as String, object : TypeToken<List<LabelAuthItemBean>>() {})
                        val sb = StringBuilder()
                        list.forEach {
                            sb.append(it.childName).append(",")
                        }
                        cities.clear()
                        cities.addAll(list)
                        tvServiceCity.text = sb.deleteCharAt(sb.length - 1).toString()
                    }
                }
                138 -> {
                    // 选择的是资质证书
                    certificateType = it.id
                    if (certificateType == 2) {
                        val intent = Intent(this, ActAddCertificate::class.java).apply {
                            putExtra("from", 20)
                        }
                        startActivityForResult(intent, 20)
                    }
                }
                142 -> {
                    if (it.obj != null && it.obj is AbilityInfoBean) {
                        val bean = it.obj as AbilityInfoBean
                        // Type 142 maps an AbilityInfoBean into the certificate row format used by
                        // the adapter.
                        val certificate = AuthCertificateEngineerBean().apply {
                            certificateName = bean.certificateName
                            certificateType = bean.certificatetypeid
                            certificateNo = bean.certificateno
                            endTime = bean.endtime
                            certificateURL = bean.certificateurl
                            certificateURL2 = bean.certificateurl2
                        }
                        // Inserts before the trailing add row. With only the placeholder, index 0
                        // is that position. With [A, 添加], index 1 is used.
                        if (certificates.size == 1) {
                            // 只有 添加
                            certificates.add(0, certificate)
                        } else if (certificates.size > 1) {
                            // 有证书
                            certificates.add(certificates.size - 1, certificate)
                        }
                        certificateAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    // 处理 协议
    private fun TextView.setupServiceProtocol() {
        // The span offsets depend on the exact text length. The 10 characters before the first 《
        // start the first link, and each bracketed title is counted including both brackets.
        val word = "申请认证服务站即同意《蓝桥优服平台服务站加盟规则》"
        val spannableWord = SpannableStringBuilder(word)
        // The first link covers characters 10 to 25, which is the 15-character bracketed rules
        // title. It opens the rules document in ActFileDisplay.
        spannableWord.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val contractBean = SignContractListChildBean().apply {
                    contractName = "蓝桥优服平台服务站加盟规则"
                    contractFileUrl = "https://files.company.example/bpoContract/service_station_rules.pdf"
                }
                val bundle = Bundle().apply {
                    putString("url", contractBean.contractFileUrl)
                    putParcelable("object", contractBean)
                    putBoolean("FLAG", false)
                    putInt("from", 2)
                }
                launchActivity(ActFileDisplay::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Link text is drawn red and without underline instead of in the default link
                // style.
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        }, 10, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The appended 10-character title fills characters 25 to 35, which matches the next span.
        spannableWord.append("《星河云服使用协议》")
        spannableWord.setSpan(object : ClickableSpan() {
            override fun onClick(@NonNull widget: View) {
                startActivity<WebViewActivity>(
                    "jumpAddress" to "https://m.company.example/content_7.html",
                    "type" to 9,
                    "title" to "星河云服使用协议"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        }, 25, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The appended 11-character title fills characters 35 to 46, the end of the text.
        spannableWord.append("《星河云服隐私权条款》")
        spannableWord.setSpan(object : ClickableSpan() {
            override fun onClick(@NonNull widget: View) {
                startActivity<WebViewActivity>(
                    "jumpAddress" to "https://m.company.example/content_8.html",
                    "type" to 9,
                    "title" to "星河云服隐私权条款"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.tab_red)
            }
        }, 35, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        movementMethod = LinkMovementMethod.getInstance()
        setText(spannableWord)
    }

    override fun initPresenter(): RegisterServiceStationTwoPresenter? = RegisterServiceStationTwoPresenter()
    override fun getContentLayoutId(): Int = R.layout.act_register_service_station_two
    override fun getPageStatisticsName(): String? = "能力认证"
    override fun showLoading() = showWaitLoadingDialog()
    override fun hideLoading() = hintWaitLoadingDialog()
    /**
     * Needed for onEvent to receive the city, certificate-type and ability events.
     */
    override fun useEventBus(): Boolean = true
}
