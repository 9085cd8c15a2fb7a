/*
 * Lets the user view and edit a basic profile: avatar, nickname, real name and ID card, home and
 * company locations, education, school, first work year, current status, order-taking time and
 * region, and services they are good at. The form is then either saved or handed on to the next
 * authentication step. initDefaultView reads the "from" extra, builds the three fixed choice lists
 * from Constants and asks the presenter for products and the stored profile, which showProducts
 * and showBaseInfo then load into the form. Picker dialogs write straight into the private fields,
 * and results that arrive as EventBus events are handled in onEvent. The submit button validates
 * the form, then sends a parameter map to the presenter for sources 1 and 3, or for source 2
 * either requests identity verification or opens ActEngineerAuthSecond with a
 * PersonalBaseInfoBean.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.os.Build
import android.view.View
import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.UserBaseInfoContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.AuthScreenLeftBean
import com.galvavo.supai.model.AuthScreenRightBean
import com.galvavo.supai.model.CommonTypeBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.GoodAtServiceBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.LabelAuthItemBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.PersonalBaseInfoBean
import com.galvavo.supai.model.TwoProductBean
import com.galvavo.supai.presenter.UserBaseInfoPresenter
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.galvavo.supai.view.dialog.DialogUtil
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.google.gson.reflect.TypeToken
import com.lzy.imagepicker.bean.ImageItem
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_user_base_info.*
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.HashMap
import java.util.ArrayList

/**
 * 用户基本信息
 */
class ActUserBaseInfo : BaseKtActivity<UserBaseInfoContract.View2, UserBaseInfoPresenter>(), UserBaseInfoContract.View2 {

    override fun getContentLayoutId(): Int {
        return R.layout.act_user_base_info
    }

    override fun getPageStatisticsName(): String {
        return "基本信息"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initPresenter(): UserBaseInfoPresenter? {
        return UserBaseInfoPresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("基本信息")
        // The "from" extra selects the mode: 1 and 3 save in place, and 2 continues to the next
        // step. A missing or non-positive value closes the screen, and the return stops the rest
        // of setup from running on a finishing activity.
        fromSource = intent.getIntExtra("from", -1)
        if (fromSource <= 0) {
            finish()
            return
        }
        // Stamped once when the screen opens. It travels only inside the PersonalBaseInfoBean
        // built for source 2 and in showSaveDone.
        signCreateTime = DateUtils2.formatDateTime(Date())
        // Sources 1 and 3 label the button as save, and source 2 labels it as next. Any other
        // positive value leaves it blank, and such a value also matches no branch of the submit
        // handler's final when.
        tvNext.text = when (fromSource) {
            1 -> {
                "保存"
            }
            2 -> {
                "下一步"
            }
            3 -> {
                "保存"
            }
            else -> {
                ""
            }
        }

        // The avatar picker is set up for one image. onChoose in initListener uploads only the
        // first path it receives.
        val editFileDialog = ImageChooseBean()
        editFileDialog.imageCount = 1
        editFileDialog.setNotTackFile(false)
        photoDialog = ImageTackDialog.newInstance(editFileDialog)

        // Each name is paired with the id at the same index in the matching _ID array, so each
        // name array and its id array must be the same length, or the loop throws
        // IndexOutOfBoundsException. For example, EDUCATION_DATA[0] gets EDUCATION_DATA_ID[0]. The
        // same pairing holds for the two loops below.
        for ((index, item) in Constants.EDUCATION_DATA.withIndex()) {
            val dataListSelectBean = DataListSelectBean()
            dataListSelectBean.name = item
            dataListSelectBean.id = Constants.EDUCATION_DATA_ID[index]
            educationList.add(dataListSelectBean)
        }
        for ((index, item) in Constants.CURRENT_STATUS_DATA.withIndex()) {
            val dataListSelectBean = DataListSelectBean()
            dataListSelectBean.name = item
            dataListSelectBean.id = Constants.CURRENT_STATUS_DATA_ID[index]
            currentStatusList.add(dataListSelectBean)
        }
        for ((index, item) in Constants.ACCEPT_ORDER_DATA.withIndex()) {
            val dataListSelectBean = DataListSelectBean()
            dataListSelectBean.name = item
            dataListSelectBean.id = Constants.ACCEPT_ORDER_DATA_ID[index]
            acceptOrderList.add(dataListSelectBean)
        }
        // The two requests are independent. The services picker refuses to open until showProducts
        // has put at least one entry into productList.
        presenter?.loadProducts()
        presenter?.loadBaseInfo()
        // Must run after fromSource is read above, because the required-field marks depend on it.
        updateRequiredMarks()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        photoDialog?.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
            override fun onCancel() {
                photoDialog?.dismiss()
            }

            // An empty or null selection uploads nothing, and the dialog is dismissed in every
            // case. avatarUrl is not set here; showAvatarUrl sets it from the upload result.
            override fun onChoose(imagePaths: ArrayList<ImageItem>?) {
                if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                    val imageItem = imagePaths!![0]
                    presenter?.uploadAvatar(imageItem.path)
                }
                photoDialog?.dismiss()
            }

            override fun onError() {
                photoDialog?.dismiss()
            }

        })
        //上传头像
        ivPersonalHeader.clickWithTrigger {
            photoDialog?.show(supportFragmentManager)
        }
        //个人定位地址
        tvPersonalLocation.clickWithTrigger {
            // Location permission is requested first. The address picker opens only through the
            // granted callback, which marks this as a home-address pick.
            SystemPermissionUtil.requestPermission(this@ActUserBaseInfo,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString2(R.string.text_location),
                { launchAddressSelect(false) },
                null
            )
        }
        //公司定位地址
        tvCompanyLocation.clickWithTrigger {
            // Same flow as the home location, but launchAddressSelect(true) routes the returned
            // address into the company fields.
            SystemPermissionUtil.requestPermission(this@ActUserBaseInfo,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString2(R.string.text_location),
                { launchAddressSelect(true) },
                null
            )
        }
        //学历
        tvEducation.clickWithTrigger {
            // The chosen id goes into education and its name into the label. The submit check
            // needs both a positive id and a non-blank label.
            DataListSelectDialog.newInstance(
                1,
                ResourceUtils.getString2(R.string.text_education),
                educationList
            )
                .setParentClickListener { parentBean ->
                    education = parentBean.id
                    tvEducation.text = parentBean.name
                }.show(supportFragmentManager)
        }
        //选择当前状态
        tvCurState.clickWithTrigger {
            // Stores the chosen status id in workStatus, which starts at 1, and shows its name.
            // Submit checks only the label text.
            DataListSelectDialog.newInstance(
                1,
                ResourceUtils.getString2(R.string.text_current_status),
                currentStatusList
            )
                .setParentClickListener { parentBean ->
                    workStatus = parentBean.id
                    tvCurState.text = parentBean.name
                }.show(supportFragmentManager)
        }
        //接单时间
        tvAcceptOrder.clickWithTrigger {
            // Stores the chosen order-time id in serviceTime, which starts at 1. That value goes
            // into both the save map and the bean passed on.
            DataListSelectDialog.newInstance(
                1,
                ResourceUtils.getString2(R.string.text_accept_order),
                acceptOrderList
            )
                .setParentClickListener { parentBean ->
                    serviceTime = parentBean.id
                    tvAcceptOrder.text = parentBean.name
                }.show(supportFragmentManager)
        }
        //接单区域
        tvAcceptRegion.clickWithTrigger {
            // Region selection happens in ActAuthScreen. Its result is handled as event 137 in
            // onEvent, which rebuilds cityMap and the region label.
            AnkoInternals.internalStartActivity(
                this@ActUserBaseInfo,
                ActAuthScreen::class.java,
                arrayOf("from" to 3, "isAddFive" to true)
            )
        }
        //擅长服务
        tvProficientService.clickWithTrigger {
            // Stops the dialog from opening while products are not loaded yet or loaded empty, and
            // tells the user to wait for initial data.
            if (CollectionUtil.isCollectionEmpty(productList) || productList.size <= 0) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_init_data_warn))
                return@clickWithTrigger
            }
            DataListSelectDialog.newInstance(
                1,
                resources.getString(R.string.text_proficient_service),
                productList
            )
                .setParentClickListener { parentBean ->
                    ProductTwoId = parentBean.id
                    productTwoName = parentBean.name
                    // The picked second-level product's id and name are kept so that event 139 can
                    // copy them into every GoodAtServiceBean. ActServiceProductSelect receives the
                    // id and levelType to offer the service stages.
                    AnkoInternals.internalStartActivity(
                        this@ActUserBaseInfo,
                        ActServiceProductSelect::class.java,
                        arrayOf("from" to 1, "PRODUCT_TWO_ID" to parentBean.id, "LEVEL_TYPE" to parentBean.levelType)
                    )
                }.show(supportFragmentManager)
        }
        //参加工作年份
        tvJoinWorkTime.clickWithTrigger {
            // Built lazily on the first tap and reused afterwards. Only the year column is
            // enabled, and the callback writes the same formatted year into workDate and the
            // label. Source 2 later parses that label with toInt.
            if (timePicker != null) {
                timePicker?.show(this)
            } else {
                timePicker = TimePickerView.Builder(this@ActUserBaseInfo) { date, _ ->
                    workDate = DateUtils2.formatYear(date)
                    tvJoinWorkTime.text = DateUtils2.formatYear(date)
                }
                    .setDate(Calendar.getInstance())
                    .setType(booleanArrayOf(true, false, false, false, false, false))
                    .setTitleText("年份")
                    .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                    .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                    .setLabel("", "", "", "", "", "").build()
                timePicker?.show(this)
            }
        }
        //下一步
        tvNext.clickWithTrigger {
            // Checks run in screen order and stop at the first failure with a toast. Avatar and
            // nickname are required for every user and source.
            if (StringUtils.isBlankOrNull(avatarUrl)) {
                ToastUtils2.showLong("请上传头像")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etNickName.text.toString())) {
                ToastUtils2.showLong("请输入您的昵称")
                return@clickWithTrigger
            }
            // The stricter set of checks applies to role type two or three users and to source 2,
            // the same condition updateRequiredMarks uses to show required marks.
            if (UserRoles.isTypeTwoOrThree() || fromSource == 2) {
                // Name and ID are checked only when neither real-name flag is true. If
                // personalInfo is still null, both comparisons with true fail, so the checks run.
                // Role two or three users need only a real name, and everyone else also needs an
                // ID card number that passes isValidIdCard.
                if (personalInfo?.isRealnamestatus != true && personalInfo?.isIsidcardrealname != true) {
                    if (StringUtils.isBlankOrNull(etPersonalRealName.text.toString())) {
                        ToastUtils2.showLong("请填写您的真实姓名")
                        return@clickWithTrigger
                    }
                    if (!UserRoles.isTypeTwoOrThree()) {
                        if (StringUtils.isBlankOrNull(etPersonalIDCard.text.toString())) {
                            ToastUtils2.showLong("请填写您的身份证号")
                            return@clickWithTrigger
                        }
                        if (!StringUtils.isValidIdCard(etPersonalIDCard.text.toString())) {
                            ToastUtils2.showLong("身份证号输入有误")
                            return@clickWithTrigger
                        }
                    }
                }
                // A home location counts as missing when lat or lng is blank or exactly "0", or
                // when the label is blank. The failure is also reported through reportErrorLog
                // with the coordinates as "lat,lng".
                if (StringUtils.isBlankOrNull(lat) || StringUtils.isBlankOrNull(lng) || "0" == lat || "0" == lng || StringUtils.isBlankOrNull(tvPersonalLocation.text.toString())) {
                    ToastUtils2.showShort("地址定位失败，请重新选择居住地址")
                    RetrofitClient.getInstance().reportErrorLog("", "地址定位失败，请重新选择居住地址", ActRegisterEngineerOne::class.java.simpleName, "$lat,$lng")
                    return@clickWithTrigger
                }
                // education stays 0 until a choice is made or showBaseInfo loads a value, so 0
                // means not chosen.
                if (education <= 0 || StringUtils.isBlankOrNull(tvEducation.text.toString())) {
                    ToastUtils2.showLong("请选择您的学历")
                    return@clickWithTrigger
                }
                if (StringUtils.isBlankOrNull(etSchool.text.toString())) {
                    ToastUtils2.showLong("请输入您的学校")
                    return@clickWithTrigger
                }
                if (StringUtils.isBlankOrNull(workDate)) {
                    ToastUtils2.showLong("请选择年份")
                    return@clickWithTrigger
                }
            }
            // These four checks apply to every user. They test label text only, so labels
            // prefilled by showBaseInfo pass without the user touching the pickers.
            if (StringUtils.isBlankOrNull(tvCurState.text.toString())) {
                ToastUtils2.showLong("请选择当前状态")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(tvAcceptOrder.text.toString())) {
                ToastUtils2.showLong("请选择接单时间")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(tvAcceptRegion.text.toString())) {
                ToastUtils2.showLong("请选择接单区域")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(tvProficientService.text.toString())) {
                ToastUtils2.showLong("请选择擅长服务类型")
                return@clickWithTrigger
            }
            when (fromSource) {
                1, 3 -> {
                    // LinkedHashMap keeps keys in insertion order. For role two or three users,
                    // cardid and truename come from personalInfo (empty when it is null) rather
                    // than from the edit texts; other users send the typed values.
                    val params: LinkedHashMap<String, Any> = LinkedHashMap()
                    params["cityName"] = cityName
                    params["fulladdress"] = fullAddress
                    params["lat"] = lat
                    params["lng"] = lng
                    params["companyCityName"] = companyCityName
                    params["companyfulladdress"] = companyFullAddress
                    params["companylat"] = companyLat
                    params["companylng"] = companyLng
                    params["education"] = education
                    params["face"] = avatarUrl
                    params["handset"] = handset
                    params["id"] = UserInfoUtils.getUserId()
                    if (UserRoles.isTypeTwoOrThree()) {
                        params["cardid"] = personalInfo?.cardid ?: ""
                    } else {
                        params["cardid"] = etPersonalIDCard.text.toString().trim()
                    }
                    params["nickname"] = etNickName.text.toString().trim()
                    params["school"] = etSchool.text.toString().trim()
                    if (UserRoles.isTypeTwoOrThree()) {
                        params["truename"] = personalInfo?.truename ?: ""
                    } else {
                        params["truename"] = etPersonalRealName.text.toString().trim()
                    }
                    // workdate is sent as the label text, so it is an empty string when no year
                    // was picked. education, workstatus and servicetime are sent as ints.
                    params["workdate"] = tvJoinWorkTime.text.toString().trim()
                    params["major"] = etSpeciality.text.toString().toString()
                    params["workstatus"] = workStatus
                    params["servicetime"] = serviceTime
                    // cityMap maps a region id to the ids of its chosen child areas, for example
                    // "12" to ["1201", "1202"], and is sent as is.
                    params["ueserZoneMap"] = cityMap
                    params["accSerStageList"] = accSerStageList
                    presenter?.submitBaseInfo(params)
                }
                2 -> {
                    // Source 2 needs the loaded profile. Until showBaseInfo has run, the tap does
                    // nothing after passing validation.
                    if (personalInfo == null) return@clickWithTrigger
                    // An unverified user is sent to identity verification with the typed name and
                    // ID, and the tap ends there. showSaveDone builds the same bean from the edit
                    // texts and opens the next screen.
                    if (!personalInfo!!.isRealnamestatus && !personalInfo!!.isIsidcardrealname) {
                        //进行实名认证
                        presenter?.verifyIdentity(etPersonalRealName.text.toString().trim(), etPersonalIDCard.text.toString().trim())
                        return@clickWithTrigger
                    }
                    // Already verified: the bean takes cardid and truename from personalInfo, so
                    // masked text shown in the fields is not carried forward.
                    val personalBaseInfoBean = PersonalBaseInfoBean()
                    personalBaseInfoBean.signCreateTime = signCreateTime
                    personalBaseInfoBean.cityName = cityName
                    personalBaseInfoBean.companyCityName = companyCityName
                    personalBaseInfoBean.companyfulladdress = companyFullAddress
                    personalBaseInfoBean.companylat = companyLat
                    personalBaseInfoBean.companylng = companyLng
                    personalBaseInfoBean.education = education
                    personalBaseInfoBean.face = avatarUrl
                    personalBaseInfoBean.fulladdress = fullAddress
                    personalBaseInfoBean.handset = handset
                    personalBaseInfoBean.lat = lat
                    personalBaseInfoBean.lng = lng
                    personalBaseInfoBean.cardid = personalInfo!!.cardid
                    personalBaseInfoBean.nickname = etNickName.text.toString().trim()
                    personalBaseInfoBean.school = etSchool.text.toString().trim()
                    personalBaseInfoBean.truename = personalInfo!!.truename
                    // A blank year becomes 0, and otherwise the label is parsed, so "2015" becomes
                    // 2015.
                    if (!StringUtils.isBlankOrNull(tvJoinWorkTime.text.toString())) {
                        personalBaseInfoBean.workdate = tvJoinWorkTime.text.toString().toInt()
                    } else {
                        personalBaseInfoBean.workdate = 0
                    }
                    personalBaseInfoBean.major = etSpeciality.text.toString().toString()
                    personalBaseInfoBean.workstatus = workStatus
                    personalBaseInfoBean.servicetime = serviceTime
                    personalBaseInfoBean.cityMap = cityMap
                    personalBaseInfoBean.accSerStageList = accSerStageList
                    AnkoInternals.internalStartActivity(this@ActUserBaseInfo, ActEngineerAuthSecond::class.java, arrayOf("data" to personalBaseInfoBean))
                }
            }
        }
    }

    /**
     * Records which location the open picker is for, so that events 86 and 87 update either the
     * home fields or the company fields. It is set just before the picker opens, so only the most
     * recent pick counts.
     */
    private var companyAddressPicking = false

    /**
     * Android 9及以上先判断是否开启定位服务
     * 开启则打开地址选择
     * 否则弹出开启定位提示
     */
    private fun launchAddressSelect(isCompanyAddress: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (SystemPermissionUtil.isLocServiceEnable()) { //已开启定位服务则打开地址选择
                companyAddressPicking = isCompanyAddress
                if (!isCompanyAddress) {
                    if (!StringUtils.isBlankOrNull(lat) && !StringUtils.isBlankOrNull(lng)) {
                        AnkoInternals.internalStartActivity(this, ActAddressSelect::class.java, arrayOf("object" to AddressResultBean(lat, lng)))
                    } else {
                        AnkoInternals.internalStartActivity(this, ActAddressSelect::class.java, arrayOf())
                    }
                } else {
                    if (!StringUtils.isBlankOrNull(companyLat) && !StringUtils.isBlankOrNull(companyLng)) {
                        AnkoInternals.internalStartActivity(this, ActAddressSelect::class.java, arrayOf("object" to AddressResultBean(companyLat, companyLng)))
                    } else {
                        AnkoInternals.internalStartActivity(this, ActAddressSelect::class.java, arrayOf())
                    }
                }
            } else {
                DialogUtil.showAndroidPieLocation(supportFragmentManager)
            }
        } else {
            companyAddressPicking = isCompanyAddress
            if (!isCompanyAddress) {
                if (!StringUtils.isBlankOrNull(lat) && !StringUtils.isBlankOrNull(lng)) {
                    AnkoInternals.internalStartActivity(this, ActAddressSelect::class.java, arrayOf("object" to AddressResultBean(lat, lng)))
                } else {
                    AnkoInternals.internalStartActivity(this, ActAddressSelect::class.java, arrayOf())
                }
            } else {
                if (!StringUtils.isBlankOrNull(companyLat) && !StringUtils.isBlankOrNull(companyLng)) {
                    AnkoInternals.internalStartActivity(this, ActAddressSelect::class.java, arrayOf("object" to AddressResultBean(companyLat, companyLng)))
                } else {
                    AnkoInternals.internalStartActivity(this, ActAddressSelect::class.java, arrayOf())
                }
            }
        }
    }

    override fun initStatusBar() {
        StatusBarUtils.applyStatusBar(this)
    }

    /**
     * Shows the message if there is one and reports the throwable to analytics if there is one.
     * Either may be null independently.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.apply { AnalyticsUtils.reportException(this@ActUserBaseInfo, throwable) }
    }

    /**
     * The last loaded profile. The submit handler reads its real-name flags and its stored cardid
     * and truename.
     */
    private var personalInfo: PersonalBaseInfoBean? = null
    /**
     * Each string is copied into its field only when non-blank (lat and lng only when non-empty),
     * so missing server values leave the empty defaults in place instead of overwriting them.
     */
    override fun showBaseInfo(result: PersonalBaseInfoBean) {
        personalInfo = result
        if (!StringUtils.isBlankOrNull(result.cityName)) {
            cityName = result.cityName
        }
        if (!StringUtils.isBlankOrNull(result.fulladdress)) {
            fullAddress = result.fulladdress
        }
        if (!StringUtils.isEmptyOrNullString(result.lat)) {
            lat = result.lat
        }
        if (!StringUtils.isEmptyOrNullString(result.lng)) {
            lng = result.lng
        }
        if (!StringUtils.isBlankOrNull(result.companyCityName)) {
            companyCityName = result.companyCityName
        }
        if (!StringUtils.isBlankOrNull(result.companyfulladdress)) {
            companyFullAddress = result.companyfulladdress
        }
        if (!StringUtils.isEmptyOrNullString(result.companylat)) {
            companyLat = result.companylat
        }
        if (!StringUtils.isEmptyOrNullString(result.companylng)) {
            companyLng = result.companylng
        }
        if (!StringUtils.isBlankOrNull(result.face)) {
            avatarUrl = result.face
        }
        if (!StringUtils.isBlankOrNull(result.handset)) {
            handset = result.handset
        }
        // Copied without a check, so a stored 0 keeps education marked as not chosen.
        education = result.education
        ImageLoader2.load(PboApplication.context, result.face, ivPersonalHeader, R.mipmap.icon_mine_header)
        if (!StringUtils.isBlankOrNull(result.nickname)) {
            etNickName.setText(result.nickname)
        }

        // When not verified, ID and name stay editable and the raw ID is shown. When either flag
        // is true, the real-name badge shows, the ID is displayed through maskMiddle with 4 and 4,
        // the name through maskText, and both fields lose focusability.
        if (!result.isRealnamestatus && !result.isIsidcardrealname) {//未实名认证，可填写
            idClPersonalIDCard.visibility = View.VISIBLE
            tvRealNameFlag.visibility = View.GONE
            if (!StringUtils.isBlankOrNull(result.cardid)) {
                etPersonalIDCard.setText(result.cardid)
            }
            ResourceUtils.enableFocus(etPersonalIDCard)
            ResourceUtils.enableFocus(etPersonalRealName)
        } else { //已经实名认证，显示脱敏数据
            tvRealNameFlag.visibility = View.VISIBLE
            idClPersonalIDCard.visibility = View.VISIBLE
            if (!StringUtils.isBlankOrNull(result.cardid)) {
                etPersonalIDCard.setText(StringUtils.maskMiddle(result.cardid, 4, 4))
            }
            ResourceUtils.disableFocus(etPersonalIDCard)
            ResourceUtils.disableFocus(etPersonalRealName)
        }
        if (!StringUtils.isBlankOrNull(result.truename)) {
            if (!result.isRealnamestatus&&!result.isIsidcardrealname) {
                etPersonalRealName.setText(result.truename)
            } else {
                etPersonalRealName.setText(StringUtils.maskText(result.truename))
            }
        }
        if (!StringUtils.isBlankOrNull(result.fulladdress)) {
            tvPersonalLocation.text = result.fulladdress
        }
        if (!StringUtils.isBlankOrNull(result.companyfulladdress)) {
            tvCompanyLocation.text = result.companyfulladdress
        }
        if (!StringUtils.isBlankOrNull(result.educationName)) {
            tvEducation.text = result.educationName
        }
        if (!StringUtils.isBlankOrNull(result.school)) {
            etSchool.setText(result.school)
        }
        // Only a positive year is shown and copied into workDate. A 0 leaves both empty, so the
        // year check fails until the user picks one.
        if (result.workdate > 0) {
            tvJoinWorkTime.text = result.workdate.toString()
            workDate = result.workdate.toString()
        }
        if (!StringUtils.isBlankOrNull(result.major)) {
            etSpeciality.setText(result.major)
        }
        // A workstatus of 2 shows the second status label, and any other value shows the first.
        if (result.workstatus == 2) {
            tvCurState.text = Constants.CURRENT_STATUS_DATA[1]
        } else {
            tvCurState.text = Constants.CURRENT_STATUS_DATA[0]
        }
        // servicetime 1, 2 and 3 map to label indexes 0, 1 and 2. Any other value falls back to
        // the first label.
        when (result.servicetime) {
            1 -> {
                tvAcceptOrder.text = Constants.ACCEPT_ORDER_DATA[0]
            }
            2 -> {
                tvAcceptOrder.text = Constants.ACCEPT_ORDER_DATA[1]
            }
            3 -> {
                tvAcceptOrder.text = Constants.ACCEPT_ORDER_DATA[2]
            }
            else -> {
                tvAcceptOrder.text = Constants.ACCEPT_ORDER_DATA[0]
            }
        }
        // Each outer key is parsed for its region id: for "{12=X}", splitting on "=" gives "{12",
        // and dropping the first character gives "12". A key lacking "=", or lacking "{" before
        // it, maps to "". Every inner map key joins that region's idList and every value joins the
        // label. For example, [{"1201":"A"},{"1202":"B"}] yields ["1201","1202"] and "A,B".
        if (result.getuESerZoneMap() != null) {
            val mapList = result.getuESerZoneMap()
            cityMap.clear()
            val cityNameStringBuffer = StringBuilder()
            for ((key, value) in mapList) {
                var key1 = key
                val list = value
                val idList: MutableList<String> = ArrayList()
                for (map in list) {
                    for ((key11, value1) in map) {
                        key1 = key11
                        cityNameStringBuffer.append(value1).append(",")
                        idList.add(key1)
                    }
                }
                var key2 = ""
                if (key.isNotEmpty() && key.contains("=")) {
                    val strings = key.split("=")
                    key2 = if (strings[0].isNotEmpty() && strings[0].contains("{")) {
                        strings[0].substring(1, strings[0].length)
                    } else {
                        ""
                    }
                }
                cityMap[key2] = idList
            }
            tvAcceptRegion.text = cityNameStringBuffer.removeSuffix(",").toString()
        }
        // The label is the first item's threeproductname, a dash, then all stage names joined by
        // commas; deleteCharAt drops the trailing comma. Product X with stages A and B shows
        // "X-A,B". The items are appended to accSerStageList without clearing it first.
        if (!CollectionUtil.isCollectionEmpty(result.accSerStageList) && result.accSerStageList.size > 0) {
            val goodAtServiceBuffer = StringBuilder()
            for (item in result.accSerStageList) {
                goodAtServiceBuffer.append(item.servicestagename).append(",")
            }
            tvProficientService.text = result.accSerStageList[0].threeproductname + "-" + goodAtServiceBuffer.deleteCharAt(goodAtServiceBuffer.length - 1)
            accSerStageList.addAll(result.accSerStageList)
        }
    }

    /**
     * map is used only for its side effect. Each product becomes a DataListSelectBean with id,
     * name and levelType, and levelType is later passed to ActServiceProductSelect. Entries are
     * appended to productList.
     */
    override fun showProducts(result: TwoProductBean) {
        if (result.getProductList() != null && result.getProductList().size > 0) {
            result.getProductList().map {
                val dataListSelectBean = DataListSelectBean()
                dataListSelectBean.id = it.productId
                dataListSelectBean.name = it.productName
                dataListSelectBean.levelType = it.levelType
                productList.add(dataListSelectBean)
            }
        }
    }

    /**
     * Every source gets the success toast. Only source 1 posts event 96 and closes the screen, so
     * source 3 stays open after saving.
     */
    override fun showSaving() {
        ToastUtils2.showLong("保存成功")
        if (1 == fromSource) {
            EventBus.getDefault().post(MyEvent(96))
            finish()
        }
    }

    /**
     * Builds the same bean as the source 2 branch of the submit handler, except that cardid
     * (untrimmed) and truename come from the edit texts rather than from personalInfo. It then
     * opens ActEngineerAuthSecond with the bean under "data".
     */
    override fun showSaveDone() {
        val personalBaseInfoBean = PersonalBaseInfoBean()
        personalBaseInfoBean.signCreateTime = signCreateTime
        personalBaseInfoBean.cityName = cityName
        personalBaseInfoBean.companyCityName = companyCityName
        personalBaseInfoBean.companyfulladdress = companyFullAddress
        personalBaseInfoBean.companylat = companyLat
        personalBaseInfoBean.companylng = companyLng
        personalBaseInfoBean.education = education
        personalBaseInfoBean.face = avatarUrl
        personalBaseInfoBean.fulladdress = fullAddress
        personalBaseInfoBean.handset = handset
        personalBaseInfoBean.lat = lat
        personalBaseInfoBean.lng = lng
        personalBaseInfoBean.cardid = etPersonalIDCard.text.toString()
        personalBaseInfoBean.nickname = etNickName.text.toString().trim()
        personalBaseInfoBean.school = etSchool.text.toString().trim()
        personalBaseInfoBean.truename = etPersonalRealName.text.toString().trim()
        if (!StringUtils.isBlankOrNull(tvJoinWorkTime.text.toString())) {
            personalBaseInfoBean.workdate = tvJoinWorkTime.text.toString().toInt()
        } else {
            personalBaseInfoBean.workdate = 0
        }
        personalBaseInfoBean.major = etSpeciality.text.toString().toString()
        personalBaseInfoBean.workstatus = workStatus
        personalBaseInfoBean.servicetime = serviceTime
        personalBaseInfoBean.cityMap = cityMap
        personalBaseInfoBean.accSerStageList = accSerStageList
        AnkoInternals.internalStartActivity(this, ActEngineerAuthSecond::class.java, arrayOf<Pair<String, PersonalBaseInfoBean>>("data" to personalBaseInfoBean))
    }

    override fun onEvent(event: MyEvent?) {
        event?.apply {
            when(type){
                //地址选择结果
                86, 87 -> {
                    // Both event types carry an AddressResultBean. companyAddressPicking, set in
                    // launchAddressSelect, decides whether the label, city, full address and
                    // coordinates go to the home fields or the company fields.
                    if (obj != null && obj is AddressResultBean) {
                        if (!companyAddressPicking) {
                            tvPersonalLocation.text = (obj as AddressResultBean).address
                            cityName = (obj as AddressResultBean).city
                            fullAddress = (obj as AddressResultBean).address
                            lat = (obj as AddressResultBean).lat
                            lng = (obj as AddressResultBean).lng
                        } else {
                            tvCompanyLocation.text = (obj as AddressResultBean).address
                            companyCityName = (obj as AddressResultBean).city
                            companyFullAddress = (obj as AddressResultBean).address
                            companyLat = (obj as AddressResultBean).lat
                            companyLng = (obj as AddressResultBean).lng
                        }
                    }
                }
                // The payload is a JSON list of AuthScreenLeftBean. cityMap is rebuilt from
                // scratch with only the regions where isSelect == 1, each mapped to the ids of its
                // own selected children; a selected region with no selected children gets an empty
                // list.
                137 -> { //接单区域选择
                    if (obj !is String) {
                        return@apply
                    }
                    regionSelected = false
                    val childJson = obj as String
                    val areaBeans = GsonUtils.fromJsonList(childJson, object : TypeToken<List<AuthScreenLeftBean>>() {})
                    cityMap.clear()
                    val newAreaBean: MutableList<AuthScreenLeftBean> = ArrayList()
                    for (areaBean in areaBeans) {
                        if (areaBean.isSelect == 1) {
                            newAreaBean.add(areaBean)
                        }
                    }
                    // For example, if region 12 is selected and only child 1201 under it is
                    // selected, cityMap becomes "12" to ["1201"].
                    for (areaBean in newAreaBean) {
                        val idList: MutableList<String> = ArrayList()
                        val chListA: List<AuthScreenRightBean> = areaBean.childData
                        val newAreaChildABean: MutableList<AuthScreenRightBean> = ArrayList()
                        for (areaChildBeanA in chListA) {
                            if (areaChildBeanA.isSelect == 1) {
                                newAreaChildABean.add(areaChildBeanA)
                            }
                        }
                        for (childBean2 in newAreaChildABean) {
                            idList.add(childBean2.id.toString())
                        }
                        cityMap[areaBean.id.toString()] = idList
                    }
                    // The label is built from selected children across every region in the list,
                    // whether or not the region itself is selected, joined by commas with the
                    // trailing comma removed.
                    val cityNameStringBuffer = StringBuilder()
                    val newLabelAuthBeans: MutableList<LabelAuthItemBean> = ArrayList()
                    for (areaBean in areaBeans) {
                        val chListB: List<AuthScreenRightBean> = areaBean.childData
                        val newAreaChildBBean: MutableList<AuthScreenRightBean> = ArrayList()
                        for (areaChildBeanA in chListB) {
                            if (areaChildBeanA.isSelect == 1) {
                                newAreaChildBBean.add(areaChildBeanA)
                            }
                        }
                        for (childBean2 in newAreaChildBBean) {
                            newLabelAuthBeans.add(LabelAuthItemBean(areaBean.id, areaBean.showName, childBean2.id, childBean2.showName))
                        }
                    }
                    for (labelAuthItemBean in newLabelAuthBeans) {
                        cityNameStringBuffer.append(labelAuthItemBean.childName).append(",")
                    }
                    tvAcceptRegion.text = cityNameStringBuffer.removeSuffix(",").toString()
                    regionSelected = true
                }
                // Event 100 closes this screen.
                100 -> {
                    finish()
                }
                // The payload is a JSON list of CommonTypeBean stages. accSerStageList is
                // replaced: each stage becomes a GoodAtServiceBean with its own id and name, the
                // first entry's product id and name, and the ProductTwoId and productTwoName saved
                // from the product dialog.
                139 -> {//擅长服务
                    if (obj !is String) {
                        return@apply
                    }
                    val serviceJson = obj as String
                    val commonBeans = GsonUtils.fromJsonList(serviceJson, object : TypeToken<List<CommonTypeBean>>() {})
                    val serviceStagesBuffer = StringBuilder()
                    accSerStageList.clear()
                    for (i in commonBeans.indices) {
                        serviceStagesBuffer.append(commonBeans[i].serviceStageName).append("/")
                        accSerStageList.add(GoodAtServiceBean(0, UserInfoUtils.getAccountId(), 0, 0, commonBeans[i].serviceStageId, commonBeans[i].serviceStageName, "", "", commonBeans[0].productId, commonBeans[0].productName, ProductTwoId, productTwoName))
                    }
                    // With stages A and B of product P, the label becomes "P-A/B". An empty list
                    // clears both the label and accSerStageList.
                    tvProficientService.text = if (commonBeans.isEmpty()) "" else commonBeans[0].productName + "-" + serviceStagesBuffer.deleteCharAt(serviceStagesBuffer.length - 1)
                }
                else -> {}
            }

        }
    }

    /**
     * The only place an uploaded avatar's URL reaches avatarUrl, which the submit handler requires
     * to be non-blank.
     */
    override fun showAvatarUrl(result: String) {
        avatarUrl = result
        ImageLoader2.load(PboApplication.context, result, ivPersonalHeader, R.mipmap.icon_mine_header)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * 头像拍照选择
     */
    private var photoDialog: ImageTackDialog? = null

    /**
     * Built on the first tap of the year field and reused, so the picker keeps its last state.
     */
    var timePicker: TimePickerView? = null
    private var regionSelected = false
    private var education: Int = 0//学历
    private var ProductTwoId = 0

    private var educationList: ArrayList<DataListSelectBean> = ArrayList()
    private var currentStatusList: ArrayList<DataListSelectBean> = ArrayList()
    private var acceptOrderList: ArrayList<DataListSelectBean> = ArrayList()
    private var productList: ArrayList<DataListSelectBean> = ArrayList()
    /**
     * -1 until initDefaultView reads the "from" extra, which then decides the button label,
     * required marks, validation and submit path.
     */
    private var fromSource = -1
    private var avatarUrl = ""
    private var cityName = ""
    /**
     * Coordinates are kept as strings. Blank or "0" counts as no location in the submit check, and
     * launchAddressSelect passes them to the picker only when both are non-blank.
     */
    private var lat = ""
    private var lng = ""
    private var fullAddress = ""
    private var companyCityName = ""
    private var companyLat = ""
    private var companyLng = ""
    private var companyFullAddress = ""
    /**
     * Both defaults equal 1 and are changed only by the selection dialogs.
     */
    private var workStatus = 1     //工作状态
    private var serviceTime = 1    //接单时间
    private var productTwoName: String = ""
    private var workDate: String = ""
    private var handset: String = ""
    private var signCreateTime: String = ""
    /**
     * Maps a region id to its chosen child-area ids. It is filled by showBaseInfo or event 137 and
     * sent with the form.
     */
    private var cityMap: HashMap<String, List<String>> = HashMap()
    /**
     * Filled by showBaseInfo (appended) or event 139 (replaced), and sent with the form.
     */
    private var accSerStageList: ArrayList<GoodAtServiceBean> = ArrayList()

    /**
     * Puts the ic_must_fill drawable at the right end of each label for required fields. Under the
     * same condition the submit handler uses for its stricter checks, every field except company
     * location is marked. Otherwise only nickname is marked and the personal and education labels
     * are cleared, while the status, order time, region and service labels are left as the layout
     * defines them.
     */
    private fun updateRequiredMarks() {
        if (UserRoles.isTypeTwoOrThree() || fromSource == 2) {
            idTvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            idTvPersonalRealName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            idTvPersonalIDCard.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            idTvPersonalLocation.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            //选填不标红
            idTvCompanyLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            idTvEducation.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            idTvSchool.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            idTvJoinWorkTime.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            idTvCurState.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            idTvAcceptOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            idTvAcceptRegion.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
            idTvProficientService.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
        } else {
            //选填不标红
            idTvNickName.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null
            )
            idTvPersonalLocation.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            idTvPersonalIDCard.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            idTvPersonalRealName.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            idTvCompanyLocation.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            idTvEducation.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            idTvSchool.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            idTvJoinWorkTime.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        }
    }

    fun parseJsonToMap(jsonString: String?) {
        try {
            val jsonObject = JSONObject(jsonString)
            val keysItr = jsonObject.keys()
            val map: MutableMap<String, Any> = HashMap()
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                val value = jsonObject[key]
                map[key] = value
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
