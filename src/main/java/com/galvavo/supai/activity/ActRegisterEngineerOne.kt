/*
 * Gathers the first step of an engineer's registration or edit: highest education, school, the
 * year work started, home address and workplace address, all collected into one
 * EngineerRegisterTempData. The Bundle under "data" decides whether the page starts blank with a
 * step-progress bar or asks the presenter for existing engineer info, which onEngineerInfoLoaded
 * copies into both the views and tempData. Address picks go through a location-permission request
 * and ActAddressSelect, and the result comes back as a MyEvent; the isCompanyAddress flag, set
 * just before the picker opens, tells onEvent which address the result fills. The Next button
 * validates the input and then starts ActLabelAuth with a from code and the collected data.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.RegisterEngineerOneContract
import com.galvavo.supai.extend.onSingleClick
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.EngineerInfoBean
import com.galvavo.supai.model.EngineerRegisterTempData
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProvinceBean
import com.galvavo.supai.presenter.RegisterEngineerOnePresenter
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.galvavo.supai.view.dialog.DialogUtil
import kotlinx.android.synthetic.main.act_register_engineer_one.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity
import java.util.ArrayList
import java.util.Calendar

/**
 * **描述：**工程师注册第一步
 */
class ActRegisterEngineerOne : BaseKtActivity<RegisterEngineerOneContract.RegisterEngineerOneView, RegisterEngineerOnePresenter>()
        , RegisterEngineerOneContract.RegisterEngineerOneView {

    /**
     * Built on the first tap of the work-time field and reused after that, so later taps show the
     * same picker.
     */
    var timePickerView: TimePickerView? = null

    /**
     * Read from the "from" bundle entry; 5 selects the progress-bar path, and the Next button maps
     * it, together with engineerInfo, to the from code passed to ActLabelAuth.
     */
    private var fromType=0
    /**
     * Stays null until onEngineerInfoLoaded runs; while it is null, Next treats the flow as a new
     * registration and sends from 1.
     */
    private var engineerInfo:EngineerInfoBean?=null
    /**
     * Filled in initDefaultView by pairing Constants.EDUCATION_DATA with
     * Constants.EDUCATION_DATA_ID at the same index, so the ID array needs at least as many
     * entries as the name array or the lookup throws.
     */
    var educationList = ArrayList<DataListSelectBean>()
    /**
     * Sent whole to ActLabelAuth as "object"; its fields are written by the pickers, by onEvent
     * and by fillEngineerInfo.
     */
    var tempData=EngineerRegisterTempData()//工程师注册填写的信息

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_title_personal_authentication))
        // A missing bundle closes the page straight away, because every branch below reads values
        // from it.
        val bundle = intent.getBundleExtra("data")
        if (bundle == null) {
            finish()
            return
        }
        this.fromType = bundle.getInt("from")
        // From type 5 gets phone, password and user id from the bundle, shows the progress bar and
        // loads nothing. Every other type reads the stored phone and user id and loads the
        // engineer info.
        if (this.fromType == 5) {
            this.tempData.userPhone = bundle.getString("PHONE")
            this.tempData.userPwd = bundle.getString("user_pwd")
            // Defaults to 0 when the bundle has no "user_id" entry.
            this.tempData.userId = bundle.getInt("user_id", 0)
            //设置认证步骤
            idLabelAuthProgress.visibility = View.VISIBLE
            tvHeadWarn.visibility = View.GONE
            // Steps 1 to 3 are drawn as finished and steps 4 and 5 as unfinished; the views are
            // found by the names tvStep1 to tvStep5 and ivStep1 to ivStep5, so the layout has to
            // define all ten ids.
            for (i in 1..5) {
                val resTv = resources.getIdentifier("tvStep$i", "id", packageName)
                val resIv = resources.getIdentifier("ivStep$i", "id", packageName)
                if (i < 4) {
                    //显示完成
                    findViewById<ImageView>(resIv).imageResource = R.mipmap.icon_auth_progress_finish
                    findViewById<TextView>(resTv).setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                } else {
                    //显示未完成
                    findViewById<ImageView>(resIv).imageResource = R.mipmap.icon_auth_progress_unfinish
                    findViewById<TextView>(resTv).setTextColor(ResourceUtils.getColor(R.color.color_999999))
                }
            }
        } else if (this.fromType == 1) {
            this.tempData.userPhone = SpUtils.getString("user_current_phone")
            this.tempData.userId = UserInfoUtils.getUserId()
            presenter?.loadEngineerInfo()
        } else {
            this.tempData.userPhone = SpUtils.getString("user_current_phone")
            this.tempData.userId = UserInfoUtils.getUserId()
            presenter?.loadEngineerInfo()
        }
        // The ScrollView can take focus before its children, and every touch on it moves focus to
        // viewFocusSV, which takes focus off the edit texts; the listener returns false so
        // scrolling still works.
        scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        scrollView.isFocusable = true
        scrollView.isFocusableInTouchMode = true
        scrollView.setOnTouchListener { _, _ ->
            viewFocusSV.requestFocusFromTouch()
            false
        }

        Constants.EDUCATION_DATA.forEachIndexed { index, s ->
            val bean = DataListSelectBean()
            bean.name = s
            bean.id = Constants.EDUCATION_DATA_ID[index]
            educationList.add(bean)
        }
    }

    override fun getPageStatisticsName(): String? = ResourceUtils.getString2(R.string.text_title_personal_authentication)

    override fun getContentLayoutId(): Int = R.layout.act_register_engineer_one

    override fun useEventBus(): Boolean = true

    override fun initPresenter(): RegisterEngineerOnePresenter? = RegisterEngineerOnePresenter()

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initListener() {
        titlebar_left_btn.onSingleClick {
            finish()
        }
        tvEducation.onSingleClick {//选择学历
            // The chosen item's id is stored in tempData.educationId, and Next needs that value to
            // be above 0.
            DataListSelectDialog.newInstance(1, ResourceUtils.getString2(R.string.text_education), educationList)
                    .setParentClickListener {
                        tempData.educationId = it.id
                        tvEducation.text = it.name
                    }.show(supportFragmentManager)
        }
        tvWorkTime.onSingleClick {//开始工作时间
            if (timePickerView != null) {
                timePickerView?.show(this)
                return@onSingleClick
            }
            // Only the year column is enabled, so workTime holds whatever DateUtils2.formatDate
            // makes of the chosen date, while fillEngineerInfo writes a bare year such as "2015".
            timePickerView = TimePickerView.Builder(this) { date, _ ->
                tempData.workTime = DateUtils2.formatDate(date)
                tvWorkTime.text = DateUtils2.formatDate(date)
            }//年月日时分秒
                    .setDate(Calendar.getInstance())
                    .setType(booleanArrayOf(true, false, false, false, false, false))
                    .setTitleText("年份")
                    .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                    .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                    .setLabel("", "", "", "", "", "").build()
            timePickerView?.show(this)
        }
        idLlAddress.onSingleClick {//现居住地址
            // The picker only opens after ACCESS_FINE_LOCATION is granted; false means the home
            // address is being chosen.
            SystemPermissionUtil.requestPermission(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), ResourceUtils.getString2(R.string.text_location)
                    , { startAddressSelect(false) }, null)
        }
        idLlCompanyAddress.onSingleClick {//工作单位 详细地址
            SystemPermissionUtil.requestPermission(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), ResourceUtils.getString2(R.string.text_location)
                    , { startAddressSelect(true) }, null)
        }

        tvNext.onSingleClick {
            // Disposes whatever the presenter's getDisposable returns before any checks run.
            presenter?.getDisposable()?.dispose()
            // The checks run in this order and stop at the first failure with a toast; the
            // workplace address is not checked.
            if (this.tempData.educationId <= 0) {
                ToastUtils2.showShort("请选择最高学历")
                return@onSingleClick
            }
            if (StringUtils.isBlankOrNull(etSchool.text.toString())) {
                ToastUtils2.showShort("请输入学校")
                return@onSingleClick
            }
            if (StringUtils.isBlankOrNull(this.tempData.workTime)) {
                ToastUtils2.showShort("请选择参加工作时间")
                return@onSingleClick
            }
            if (StringUtils.isBlankOrNull(tvAddress.text.toString()) || StringUtils.isBlankOrNull(this.tempData.fullAddress)) {
                ToastUtils2.showShort("请选择居住地址")
                return@onSingleClick
            }
            // Coordinates that are blank or exactly "0" count as a failed location; the error log
            // gets them as "lat,lng", for example "0,0".
            if (StringUtils.isBlankOrNull(this.tempData.lat) || StringUtils.isBlankOrNull(this.tempData.lng) || "0" == this.tempData.lat || "0" == this.tempData.lng) {
                ToastUtils2.showShort("地址定位失败，请重新选择居住地址")
                RetrofitClient.getInstance().reportErrorLog("", "地址定位失败，请重新选择居住地址", ActRegisterEngineerOne::class.java.simpleName, this.tempData.lat + "," + this.tempData.lng)
                return@onSingleClick
            }
            // School and detail address are read from the edit texts only here, trimmed; the
            // school was checked for blank above.
            this.tempData.schoolName = etSchool.text.toString().trim()
            this.tempData.detailAddress = etDetailAddress.text.toString().trim()//详细地址

            // Existing info with fromType 1 sends from 5, other types send from 2, and no info
            // sends from 1; both edit codes also send the loaded bean as OLD_OBJ and are blocked
            // by a toast naming editLimitDayCount when isIsCanEdit is false.
            if (this.engineerInfo != null) {
                if (fromType == 1) {
                    if (engineerInfo!!.isIsCanEdit) {//允许更改
                        startActivity<ActLabelAuth>("from" to 5, "object" to this.tempData, "OLD_OBJ" to engineerInfo)
                    } else {
                        ToastUtils2.showLong("您的认证信息" + engineerInfo!!.editLimitDayCount + "天内只能更改一次")
                    }
                } else {
                    if (engineerInfo!!.isIsCanEdit) {//允许更改
                        startActivity<ActLabelAuth>("from" to 2, "object" to this.tempData, "OLD_OBJ" to engineerInfo)
                    } else {
                        ToastUtils2.showLong("您的认证信息" + engineerInfo!!.editLimitDayCount + "天内只能更改一次")
                    }
                }
            } else {
                startActivity<ActLabelAuth>("from" to 1, "object" to this.tempData)
            }
        }
    }

    /**
     * Mirrors each loaded field into both its view and tempData, so that Next's checks can pass
     * without the user entering the values again.
     */
    private fun fillEngineerInfo(engineerInfoDataBean: EngineerInfoBean,
                                 tempData: EngineerRegisterTempData) {

        // The warning shows only when editing is not allowed, for example "注：您的认证信息30天内只能更改一次"
        // when editLimitDayCount is 30.
        if (engineerInfoDataBean.isIsCanEdit) {
            tvHeadWarn.visibility = View.GONE
        } else {
            tvHeadWarn.visibility = View.VISIBLE
            tvHeadWarn.text = "注：您的认证信息" + engineerInfoDataBean.editLimitDayCount + "天内只能更改一次"
        }
        tvEducation.text = engineerInfoDataBean.educationStr
        tempData.educationId = engineerInfoDataBean.education
        etSchool.setText(engineerInfoDataBean.school)
        tempData.schoolName = engineerInfoDataBean.school
        // A joinWorkYear of 0 or less leaves the work time empty, so Next will ask for it.
        if (engineerInfoDataBean.joinWorkYear > 0) {
            tvWorkTime.text = engineerInfoDataBean.joinWorkYear.toString()
            tempData.workTime = engineerInfoDataBean.joinWorkYear.toString()
        }

        // The company fields are copied without any check, even when they are blank.
        tvCompanyAddress.text = engineerInfoDataBean.companyFullAddress
        tempData.companyLat = engineerInfoDataBean.companyLat
        tempData.companyLng = engineerInfoDataBean.companyLng
        tempData.companyCityName = engineerInfoDataBean.companyCityName
        tempData.companyFullAddress = engineerInfoDataBean.companyFullAddress

        // cityName changes only when the bean has an area.
        if (engineerInfoDataBean.area != null) {
            tempData.cityName = engineerInfoDataBean.area.cityStr
        }
        if (!StringUtils.isBlankOrNull(engineerInfoDataBean.fullAddress)) {
            tvAddress.text = engineerInfoDataBean.fullAddress
            tempData.fullAddress = engineerInfoDataBean.fullAddress
        }
        // Coordinates are copied even when fullAddress is blank; blank or "0" values make Next
        // show the location-failed toast.
        tempData.lat = engineerInfoDataBean.lat
        tempData.lng = engineerInfoDataBean.lng

        if (!StringUtils.isBlankOrNull(engineerInfoDataBean.address)) {
            tempData.detailAddress = engineerInfoDataBean.address
            etDetailAddress.setText(engineerInfoDataBean.address)
        }
    }

    /**
     * **描述：** 开始定位
     */
    private fun startAddressSelect(isCompanyAddress: Boolean) {
        // On Android 9 and above with location services off, a dialog is shown and the method
        // returns before isCompanyAddress changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && SystemPermissionUtil.isLocServiceEnable() == false) {
            //安卓 9 及以上位置服务关闭时，提示打开位置定位服务
            DialogUtil.showAndroidPieLocation(supportFragmentManager)
            return
        }
        //地址选择
        this.isCompanyAddress = isCompanyAddress
        if (!isCompanyAddress) {
            // When both coordinates are present they are passed to the picker as its starting
            // point; otherwise it opens with no argument.
            if (!StringUtils.isBlankOrNull(this.tempData.lat) && !StringUtils.isBlankOrNull(this.tempData.lng)) {
                startActivity<ActAddressSelect>("object" to AddressResultBean(this.tempData.lat, this.tempData.lng))
            } else {
                startActivity<ActAddressSelect>()
            }
        } else {
            if (!StringUtils.isBlankOrNull(this.tempData.companyLat) && !StringUtils.isBlankOrNull(this.tempData.companyLng)) {
                startActivity<ActAddressSelect>("object" to AddressResultBean(this.tempData.companyLat, this.tempData.companyLng))
            } else {
                startActivity<ActAddressSelect>()
            }
        }
    }


    /**
     * Keeps its last value after a result arrives, so any later address event fills whichever
     * address was picked last.
     */
    private var isCompanyAddress = false
    override fun onEvent(event: MyEvent?) {
        if (event == null) {
            return
        }
        when (event.type) {
            // These four event types close the page; 86 and 87 carry an address result.
            36, 44, 79, 81 -> {
                finish()
            }
            86, 87 -> {//返回地址选择
                // Events of type 86 or 87 whose obj is not an AddressResultBean are ignored.
                if (event.obj is AddressResultBean) {
                    val bean = event.obj as AddressResultBean
                    if (!isCompanyAddress) {
                        tempData.cityName = bean.city
                        tvAddress.text = bean.address
                        // fullAddress is read back from the TextView, so a null bean.address
                        // becomes "", which Next rejects as a missing address.
                        tempData.fullAddress = tvAddress.text.toString()
                        tempData.lat = bean.lat
                        tempData.lng = bean.lng
                    } else {
                        tvCompanyAddress.text = bean.address
                        tempData.companyCityName = bean.city
                        tempData.companyFullAddress = tvCompanyAddress.text.toString()
                        tempData.companyLat = bean.lat
                        tempData.companyLng = bean.lng
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * signEngineerContract is set only here, so it stays at its default on the progress-bar path,
     * where nothing is loaded.
     */
    override fun onEngineerInfoLoaded(result: EngineerInfoBean) {
        this.engineerInfo = result
        this.tempData.signEngineerContract = result.isIsSignEngineerContract
        fillEngineerInfo(result, tempData)
    }


    /**
     * Provinces are not used on this page.
     */
    override fun onProvinceListLoaded(result: List<ProvinceBean>) {
        // ignore
    }

    /**
     * The message and the throwable are handled separately; either one can be null and is then
     * skipped.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }

    }


    override fun uploadFileError(e: Throwable) {
        // Calls the RegisterEngineerOneView interface's implementation instead of the base
        // activity's.
        super<RegisterEngineerOneContract.RegisterEngineerOneView>.uploadFileError(e)
    }

    override fun onDestroy() {
        super.onDestroy()
        RetrofitClient.getInstance().cancelLog()
    }
}
