/*
 * Collects the first step of service-station registration (team size, tax attributes, contacts,
 * turnover, address and parent company) into a RegisterServiceStationTempData and passes it to
 * ActLabelAuth. The "from" intent extra picks the mode: 2 takes identity from the intent and shows
 * a step progress bar, while any other positive value uses the logged-in user and asks the
 * presenter for existing station info, which fills the form through onServiceStationInfoLoaded.
 * The checkbox listeners keep taxAttributes in step with the boxes. The address comes back through
 * event-bus events 86/87 and the parent company through request code 5 in onActivityResult. The
 * Next button validates the form in a fixed order, then picks the next screen's "from" code.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.RegisterServiceStationOneContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProvinceBean
import com.galvavo.supai.model.RegisterServiceStationTempData
import com.galvavo.supai.model.ServiceStationBean
import com.galvavo.supai.model.TaxAttributesBean
import com.galvavo.supai.presenter.RegisterServiceStationOnePresenter
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.galvavo.supai.view.dialog.DialogUtil
import kotlinx.android.synthetic.main.act_register_service_station_one.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity

/**
 * 服务站认证第一步：填写公司信息
 */
class ActRegisterServiceStationOne :
    BaseKtActivity<RegisterServiceStationOneContract.RegisterServiceStationOneView, RegisterServiceStationOnePresenter>(),
    RegisterServiceStationOneContract.RegisterServiceStationOneView {
    /**
     * Team size choices built in initDefaultView from the two parallel constant arrays and handed
     * to the selection dialog.
     */
    var teamSizeList: ArrayList<DataListSelectBean> = ArrayList()
    /**
     * Stays -1 until read from the intent; a value of 0 or less closes the screen, 2 switches to
     * the progress-bar flow and 3 changes the code sent to ActLabelAuth.
     */
    private var fromType = -1
    /**
     * Accumulates everything entered on this screen; it is sent to ActLabelAuth as the "object"
     * extra.
     */
    var tempData: RegisterServiceStationTempData = RegisterServiceStationTempData()
    /**
     * Set only once the presenter has delivered existing station info; non-null means Next routes
     * to the edit flow and also passes it as "OLD_OBJ".
     */
    private var serviceStation: ServiceStationBean? = null
    /**
     * The tax attributes currently checked, one bean per checked id, kept up to date by the
     * checkbox listeners and seeded by fillStepOneData.
     */
    private val taxAttributes = ArrayList<TaxAttributesBean>()

    override fun initPresenter(): RegisterServiceStationOnePresenter? {
        return RegisterServiceStationOnePresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("服务站认证")
        fromType = intent.getIntExtra("from", -1)
        // Without a valid "from" extra the screen closes immediately and registers no listeners.
        if (fromType <= 0) {
            finish()
            return
        }
        if (fromType == 2) {
            idLabelAuthProgress.visibility = View.VISIBLE
            tempData.companyPhone = intent.getStringExtra("PHONE")
            tempData.companyId = intent.getIntExtra("user_id", 0)
            tempData.userName = intent.getStringExtra("user_name")
            tempData.userPwd = intent.getStringExtra("user_pwd")
            (1..5).forEach {
                val textId =
                    resources.getIdentifier("tvStep$it", "id", packageName)
                val iconId =
                    resources.getIdentifier("ivStep$it", "id", packageName)
                if (it < 4) {
                    findViewById<ImageView>(iconId).imageResource =
                        R.mipmap.icon_auth_progress_finish
                    findViewById<TextView>(textId).setTextColor(
                        ResourceUtils.getColor(R.color.color_f75959)
                    )
                } else {
                    findViewById<ImageView>(iconId).imageResource =
                        R.mipmap.icon_auth_progress_unfinish
                    findViewById<TextView>(textId).setTextColor(
                        ResourceUtils.getColor(R.color.color_999999)
                    )
                }
            }
        } else {
            // Outside mode 2 the identity comes from the stored login, and the async info load
            // fills the form when it returns.
            tempData.companyId = UserInfoUtils.getUserId()
            tempData.companyPhone = SpUtils.getString("user_current_phone")
            idLabelAuthProgress.visibility = View.GONE
            presenter?.loadServiceStationInfo()
        }
        // Each listener ignores its callback arguments and rereads isChecked, so one toggle adds
        // or removes exactly one entry for that percentage.
        rbTaxationAttr1.setOnCheckedChangeListener { _, _ ->
            updateTaxAttribute(rbTaxationAttr1.isChecked, 1)
        }
        rbTaxationAttr3.setOnCheckedChangeListener { _, _ ->
            updateTaxAttribute(rbTaxationAttr3.isChecked, 3)
        }
        rbTaxationAttr6.setOnCheckedChangeListener { _, _ ->
            updateTaxAttribute(rbTaxationAttr6.isChecked, 6)
        }
        rbTaxationAttr9.setOnCheckedChangeListener { _, _ ->
            updateTaxAttribute(rbTaxationAttr9.isChecked, 9)
        }
        rbTaxationAttr13.setOnCheckedChangeListener { _, _ ->
            updateTaxAttribute(rbTaxationAttr13.isChecked, 13)
        }

        // Names and ids are paired by index, so TEAM_SIZE_DATA_ID must be at least as long as
        // TEAM_SIZE_DATA.
        for (i in Constants.TEAM_SIZE_DATA.indices) {
            val dataBean = DataListSelectBean()
            dataBean.name = Constants.TEAM_SIZE_DATA[i]
            dataBean.id = Constants.TEAM_SIZE_DATA_ID[i]
            teamSizeList.add(dataBean)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Message and throwable are handled independently: a message is toasted and a throwable is
     * reported, so either may be null.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    /**
     * A checked box appends a bean whose id equals the percentage, with a label such as "6%" for
     * 6; ids other than 1, 3, 6, 9 and 13 add nothing. An unchecked box removes the bean by id.
     */
    private fun updateTaxAttribute(isCheck: Boolean, index: Int) {
        if (isCheck) {
            when (index) {
                1 -> {
                    taxAttributes.add(TaxAttributesBean(1, "1%"))
                }
                3 -> {
                    taxAttributes.add(TaxAttributesBean(3, "3%"))
                }
                6 -> {
                    taxAttributes.add(TaxAttributesBean(6, "6%"))
                }
                9 -> {
                    taxAttributes.add(TaxAttributesBean(9, "9%"))
                }
                13 -> {
                    taxAttributes.add(TaxAttributesBean(13, "13%"))
                }
            }
        } else {
            removeTaxAttribute(index)
        }
    }

    /**
     * Only the first bean with a matching id is removed, and the method returns at once, so the
     * index shift from removeAt never affects the loop.
     */
    private fun removeTaxAttribute(index: Int) {
        if (taxAttributes.size > 0) {
            for (i in 0 until taxAttributes.size) {
                if (index == taxAttributes[i].enterPrisePropertyId) {
                    taxAttributes.removeAt(i)
                    return
                }
            }
        }
    }

    override fun onProvinceListLoaded(province: List<ProvinceBean>) {
    }

    /**
     * Storing the result switches Next to the edit flow; the contract-signed flag is copied before
     * the form is filled.
     */
    override fun onServiceStationInfoLoaded(result: ServiceStationBean) {
        serviceStation = result
        tempData.isSignServiceSiteContract = result.isIsSignServiceSiteContract
        fillStepOneData(result, tempData)
    }

    private fun fillStepOneData(
        result: ServiceStationBean,
        stepOneTempData: RegisterServiceStationTempData
    ) {
        // Team size is shown by name but stored by count, which Next requires to be positive.
        tvTeamSize.text = result.teamPeopleName
        stepOneTempData.teamSize = result.teamPeopleCount
        etCompanyIntroduction.setText(result.companySummary)
        // A null or empty list skips restoring tax attributes entirely.
        val enterPriseProperty = result.enterPrisePropertyList
        if (!CollectionUtil.isCollectionEmpty(enterPriseProperty)
            && enterPriseProperty.size > 0
        ) {
            // Setting isChecked to true fires the listener, which already adds a bean when the box
            // changes state; the none check below then stops a second entry for the same id.
            for (taxAttributesBean in enterPriseProperty) {
                when (taxAttributesBean.enterPrisePropertyId) {
                    1 -> {
                        rbTaxationAttr1.isChecked = true
                    }
                    3 -> {
                        rbTaxationAttr3.isChecked = true
                    }
                    6 -> {
                        rbTaxationAttr6.isChecked = true
                    }
                    9 -> {
                        rbTaxationAttr9.isChecked = true
                    }
                    13 -> {
                        rbTaxationAttr13.isChecked = true
                    }
                }
                if (taxAttributes.none { it.enterPrisePropertyId == taxAttributesBean.enterPrisePropertyId }) {
                    taxAttributes.add(taxAttributesBean)
                }
            }
        }
        etDailyContacts.setText(result.linkMan)
        etDailyContactsPhone.setText(result.handSet)
        etChargeContacts.setText(result.technologyLinkMan)
        etChargeContactsPhone.setText(result.technologyHandset)
        etLead.setText(result.dutyLinkMan)
        etLeadPhone.setText(result.dutyHandSet)
        tvParentCompany.text = result.parentCompanyName
        stepOneTempData.parentCompanyId = result.parentCompanyId
        // Turnover is shown only when positive: for example "0" leaves the field empty, and Next
        // then stores "0" again because the field is blank.
        if (!MoneyFormat.isNotPositive(result.yearlyTurnover)) {
            etTurnover.setText(result.yearlyTurnover)
        } else {
            etTurnover.setText("")
        }
        // Coordinates and address are copied so the address picker can reopen at the saved point
        // and Next's location check passes without picking again.
        stepOneTempData.cityName = result.cityName
        stepOneTempData.lng = result.lng
        stepOneTempData.lat = result.lat
        stepOneTempData.fullAddress = result.fullAddress
        stepOneTempData.address = result.address
        tvAddress.text = result.fullAddress
        etDetailAddress.setText(result.address)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        // Asks for fine location first; once it is granted, Android P and later also need the
        // location service on, otherwise a dialog is shown instead of the picker.
        idLlAddress.clickWithTrigger {
            SystemPermissionUtil.requestPermission(
                this@ActRegisterServiceStationOne,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString2(R.string.text_location),
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (SystemPermissionUtil.isLocServiceEnable()) {
                            // The picker receives the previous coordinates only when both lat and
                            // lng are non-blank; otherwise it opens without an extra.
                            if (StringUtils.isBlankOrNull(tempData.lat) || StringUtils.isBlankOrNull(
                                    tempData.lng
                                )
                            ) {
                                startActivity<ActAddressSelect>()
                            } else {
                                val addressResultBean =
                                    AddressResultBean(tempData.lat, tempData.lng)
                                startActivity<ActAddressSelect>("object" to addressResultBean)
                            }
                        } else {
                            DialogUtil.showAndroidPieLocation(supportFragmentManager)
                        }
                    } else {
                        if (StringUtils.isBlankOrNull(tempData.lat) || StringUtils.isBlankOrNull(
                                tempData.lng
                            )
                        ) {
                            startActivity<ActAddressSelect>()
                        } else {
                            val addressResultBean =
                                AddressResultBean(tempData.lat, tempData.lng)
                            startActivity<ActAddressSelect>("object" to addressResultBean)
                        }
                    }
                },
                null
            )
        }
        // Request code 5 is the one handled in onActivityResult; "type" 5 is passed to the common
        // search screen.
        idLlParentCompany.clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("type", 5)
            launchActivityForResult(ActCommonSearch::class.java, bundle, 5)
        }
        idLlTeamSize.clickWithTrigger {
            val dlg =
                DataListSelectDialog.newInstance(1, ResourceUtils.getString2(R.string.text_team_size), teamSizeList)
            // The chosen item's id becomes the team size and its name is shown.
            dlg.setParentClickListener {
                tempData.teamSize = it.id
                tvTeamSize.text = it.name
            }.show(supportFragmentManager)
        }
        tvNext.clickWithTrigger {
            // Disposes the presenter's current disposable before validating.
            presenter?.getDisposable()?.dispose()
            // Checks run in this order and the first failure shows its toast and stops; only team
            // size, tax attributes, business contact and phone, and address are mandatory.
            if (tempData.teamSize <= 0) {
                ToastUtils2.showShort("请选择团队规模")
                return@clickWithTrigger
            }
            if (taxAttributes.size <= 0) {
                ToastUtils2.showShort("请选择纳税属性")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etDailyContacts.text.toString())) {
                ToastUtils2.showShort("请填写业务联系人")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etDailyContactsPhone.text.toString())) {
                ToastUtils2.showShort("请填写业务联系方式")
                return@clickWithTrigger
            }
            // The technical contact phone is optional and its format is checked only when
            // something was entered.
            if (!StringUtils.isBlankOrNull(etChargeContactsPhone.text.toString())) {
                if (!StringUtils.isValidTrimmed(etChargeContactsPhone.text.toString())) {
                    ToastUtils2.showLong("技术联系电话格式不正确")
                    return@clickWithTrigger
                }
            }
            // The address needs both the visible text and the stored full address, which are set
            // together by fillStepOneData or the address event.
            if (StringUtils.isBlankOrNull(tvAddress.text.toString()) || StringUtils.isBlankOrNull(
                    tempData.fullAddress
                )
            ) {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_hint_select_address))
                return@clickWithTrigger
            }
            // A coordinate of "0" counts as a failed location like a blank one; the pair is sent
            // to the error log as "lat,lng" before returning.
            if (StringUtils.isBlankOrNull(tempData.lat) || StringUtils.isBlankOrNull(
                    tempData.lng
                ) || "0" == tempData.lat || "0" == tempData.lng
            ) {
                ToastUtils2.showShort("地址定位失败，请重新选择办公地址")
                RetrofitClient.getInstance().reportErrorLog(
                    "",
                    "地址定位失败，请重新选择办公地址",
                    ActRegisterServiceStationOne::class.java.simpleName,
                    tempData.lat + "," + tempData.lng
                )
                return@clickWithTrigger
            }
            // All text fields are copied trimmed; only fields that passed the checks above are
            // guaranteed non-blank.
            tempData.companyIntroduce = etCompanyIntroduction.text.toString().trim()
            tempData.dailyContacts = etDailyContacts.text.toString().trim()
            tempData.dailyContactsPhone = etDailyContactsPhone.text.toString().trim()
            tempData.chargeContacts = etChargeContacts.text.toString().trim()
            tempData.chargeContactsPhone = etChargeContactsPhone.text.toString().trim()
            tempData.leadName = etLead.text.toString().trim()
            tempData.leadPhone = etLeadPhone.text.toString().trim()
            tempData.address = etDetailAddress.text.toString().trim()
            // A blank turnover is stored as "0" rather than an empty string.
            if (!StringUtils.isBlankOrNull(etTurnover.text.toString().trim())) {
                tempData.turnover =
                    etTurnover.text.toString().trim()
            } else {
                tempData.turnover = "0"
            }
            /**
             * 纳税属性数据
             */
            tempData.companyNature = taxAttributes
            // Routing: existing info with from 3 sends code 6, existing info otherwise sends 4,
            // and no existing info sends 3 without "OLD_OBJ".
            if (serviceStation != null) {
                if (fromType == 3) {
                    startActivity<ActLabelAuth>(
                        "from" to 6,
                        "object" to tempData,
                        "OLD_OBJ" to serviceStation!!
                    )
                } else {
                    startActivity<ActLabelAuth>(
                        "from" to 4,
                        "object" to tempData,
                        "OLD_OBJ" to serviceStation!!
                    )
                }
            } else {
                startActivity<ActLabelAuth>("from" to 3, "object" to tempData)
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent is ignored, so cancelling the search leaves the parent company unchanged.
        if (data != null) {
            when (requestCode) {
                5 -> {
                    val commonSearchBean = data.getParcelableExtra<CommonSearchBean>("object")
                    commonSearchBean?.let {
                        // An id of 0 or less clears the parent company on screen and in tempData.
                        if (it.id <= 0) {
                            tvParentCompany.text = ""
                            tempData.parentCompanyId = 0
                        } else {
                            tvParentCompany.text = it.name
                            tempData.parentCompanyId = it.id
                        }
                    }
                }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_register_service_station_one
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the log request on RetrofitClient when the screen is destroyed.
        RetrofitClient.getInstance().cancelLog()
    }

    /**
     * Received because useEventBus returns true; events 37 and 68 close the screen, and events 86
     * and 87 carry the picked address.
     */
    override fun onEvent(msg: MyEvent?) {
        msg?.run {
            when (type) {
                37, 68 -> {
                    finish()
                }
                86, 87 -> {
                    // The full address is read back from the text view just set, so it always
                    // matches what is displayed; other payload types are ignored.
                    if (obj is AddressResultBean) {
                        val addressResultBean = obj as AddressResultBean
                        tempData.cityName = addressResultBean.city
                        tvAddress.text = addressResultBean.address
                        tempData.fullAddress = tvAddress.text.toString()
                        tempData.lng = addressResultBean.lng
                        tempData.lat = addressResultBean.lat
                    }
                }
            }
        }
    }

    override fun getPageStatisticsName(): String {
        // Name this page is reported under for statistics.
        return "服务站认证"
    }
}
