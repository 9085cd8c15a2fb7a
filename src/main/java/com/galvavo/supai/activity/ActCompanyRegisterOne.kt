/*
 * Runs the first step of company registration. The user photographs a business license; the image
 * is compressed and sent to the presenter for recognition, and the recognized fields fill editable
 * inputs through showOcrResult. The user also picks one of three enterprise categories and,
 * optionally, a current address from another screen. On "next", every field is checked, a request
 * map goes to the presenter's register, and the navigateToRegisterTwo view callback packs the
 * field values into a bean for the second step. The fields ocrResult, uploadImageUrl,
 * companyTypeCode and addressResult are set by these callbacks and read on submit and navigation.
 * The launch intent must carry a positive "from" value, or the screen closes at once.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.CompanyRegisterOneContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.AliOcrCompanyLicenseRespBean
import com.galvavo.supai.model.CompanyRegisterOneDateBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.CompanyRegisterOnePresenter
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ImageUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.act_company_register_one.*
import org.jetbrains.anko.startActivity
import java.util.Date

/**
 * Implements the contract view so the presenter can report recognition results, errors, loading
 * state and navigation back to this screen.
 */
class ActCompanyRegisterOne: BaseKtActivity<CompanyRegisterOneContract.CompanyRegisterOneView, CompanyRegisterOnePresenter>(),
    CompanyRegisterOneContract.CompanyRegisterOneView {

    /**
     * The last recognition response, kept so applyCompanyType can refill the license number from a
     * different field when the category changes; the delete button sets it back to null.
     */
    private var ocrResult: AliOcrCompanyLicenseRespBean? = null
    private var addressResult: AddressResultBean? = null
    /**
     * Matched in onActivityResult to pick out the address screen's result.
     */
    private val addressRequestCode = 1
    private val companyTypeList: ArrayList<DataListSelectBean> = arrayListOf()
    /**
     * Sent as TianWeiYunCompanyType and as companySpType. It starts as ET_PE and is emptied by the
     * delete button, which then blocks submit until a category is chosen again.
     */
    private var companyTypeCode: String = ""
    /**
     * Set only by showOcrResult, so it stays empty until a license has been recognized; it is sent
     * as is.
     */
    private var uploadImageUrl: String = ""
    /**
     * -1 means no "from" extra; initDefaultView finishes the screen for any value of 0 or less.
     */
    private var fromType: Int = -1
    private var pageTitle: String = ""
    /**
     * Captured once at setup and handed to the next step as createStartTime.
     */
    private var createTime: String = ""
    /**
     * Built in initDefaultView, so that method must run before the license photo can be tapped.
     */
    private lateinit var imageTackDialog: ImageTackDialog
    /**
     * Returns the title read from the intent, which is empty until initDefaultView has run.
     */
    override fun getPageStatisticsName(): String {
        return pageTitle
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initPresenter(): CompanyRegisterOnePresenter? {
        return CompanyRegisterOnePresenter()
    }

    override fun initDefaultView() {
        pageTitle = intent.getStringExtra("title") ?: ""
        initWhiteControlTitle(pageTitle)
        fromType = intent.getIntExtra("from", -1)
        if (fromType <= 0) {
            finish()
            return
        }
        createTime = DateUtils2.formatDateTime(Date())
        // 1 and 4 hide the progress bar, 2 shows it, and any other positive value leaves its
        // visibility as the layout sets it.
        when (fromType) {
            1 -> {
                idLabelAuthProgress.visibility = View.GONE
            }
            2 -> {
                idLabelAuthProgress.visibility = View.VISIBLE
                // first step is done, the rest are still pending
                for (i in 1..5) {
                    // Views are looked up by name, so the layout must define tvStep1 to tvStep5
                    // and ivStep1 to ivStep5.
                    val id_tv = resources.getIdentifier("tvStep$i", "id", packageName)
                    val id_iv = resources.getIdentifier("ivStep$i", "id", packageName)
                    // Only step 1 passes this test: i=1 gets the finished icon and the red text,
                    // while i=2 to 5 get the unfinished icon and the gray text.
                    if (i < 2) {
                        findViewById<ImageView>(id_iv)
                            .setImageResource(R.mipmap.icon_auth_progress_finish)
                        findViewById<TextView>(id_tv)
                            .setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                    } else {
                        findViewById<ImageView>(id_iv)
                            .setImageResource(R.mipmap.icon_auth_progress_unfinish)
                        findViewById<TextView>(id_tv)
                            .setTextColor(ResourceUtils.getColor(R.color.color_999999))
                    }
                }
            }
            4 -> {
                idLabelAuthProgress.visibility = View.GONE
            }
        }
        // The ids 0 to 2 are the values applyCompanyType maps to codes; the default text and code
        // below match id 0.
        companyTypeList.add(DataListSelectBean(0, "企业(ET_PE)"))
        companyTypeList.add(DataListSelectBean(1, "个体工商户(ET_SE)"))
        companyTypeList.add(DataListSelectBean(2, "政府机构/事业单位(ET_OU)"))
        tvCompanySpType.text = "企业(ET_PE)"
        companyTypeCode = "ET_PE"

        val imageChooseBean = ImageChooseBean()
        imageChooseBean.imageCount = 1
        // The dialog is set up for a single image, so only the first path is ever used.
        imageChooseBean.setNotTackFile(false)
        imageTackDialog = ImageTackDialog.newInstance(imageChooseBean)
        imageTackDialog.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
            override fun onChoose(imagePaths: java.util.ArrayList<ImageItem>?) {
                // With a null or empty result, recognition is skipped, but the dialog is still
                // dismissed below.
                if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                    val image = imagePaths!![0]
                    ivCompanyLicensePhoto.setImageURI(Uri.parse(image.path))
                    ivCompanyLicensePhotoDelete.visibility = View.VISIBLE
                    // Recognition uses the compressed copy, and falls back to the original path
                    // when compression returns null.
                    val tackFile = ImageUtils.compressImageToFile(image.path)
                    if (tackFile != null) {
                        presenter?.recognizeBusinessLicense(tackFile.absolutePath)
                    } else {
                        presenter?.recognizeBusinessLicense(image.path)
                    }
                }
                imageTackDialog.dismiss()
            }

            override fun onCancel() {
                imageTackDialog.dismiss()
            }

            override fun onError() {
                imageTackDialog.dismiss()
            }

        })
        // For these two sources the address row gets a required-field icon, matching the extra
        // check in the "next" handler.
        if (fromType == 4 || fromType == 1) {
            idTvCompanyAddress.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourceUtils.getDrawable(R.mipmap.ic_must_fill), null)
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        ivCompanyLicensePhoto.clickWithTrigger {
            imageTackDialog.show(supportFragmentManager)
        }
        // Resets the screen to its state before a photo was taken, including the category code, so
        // a new photo and a new category are needed before submitting.
        ivCompanyLicensePhotoDelete.clickWithTrigger {
            gpAllInfo.visibility = View.GONE
            ivCompanyLicensePhotoDelete.visibility = View.GONE
            ivCompanyLicensePhoto.setImageResource(R.mipmap.icon_register_license_photo)
            etCompanyName.setText("")
            etCompanyType.setText("")
            etLegalPerson.setText("")
            etRegisterCapital.setText("")
            etEstablishDate.setText("")
            etBusinessTerm.setText("")
            etAddress.setText("")
            etBusinessLicenseNumber.setText("")
            companyTypeCode = ""
            ocrResult = null
            tvCompanySpType.setText("")
        }
        tvCompanySpType.clickWithTrigger {
            DataListSelectDialog.newInstance(1,
                "类型选择",
                companyTypeList).setParentClickListener { dataListSelectBean ->
                applyCompanyType(dataListSelectBean)
            }.show(supportFragmentManager)
        }
        // The picked address comes back through onActivityResult under addressRequestCode.
        tvCompanyAddress.clickWithTrigger {
            val bundle = Bundle()
            bundle.putString("title", "企业所在地")
            launchActivityForResult(ActCommonAddressAdd::class.java, bundle, addressRequestCode)
        }
        // The checks run in order, and the first failure shows a toast and stops. For example, an
        // empty company name stops before the category is checked.
        tvNext.clickWithTrigger {
            if (StringUtils.isBlankOrNull(etCompanyName.text.toString())) {
                ToastUtils2.showLong("请输入企业名称")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etCompanyType.text.toString())) {
                ToastUtils2.showLong("请输入企业类型")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(companyTypeCode)) {
                ToastUtils2.showLong("请选择类型")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etLegalPerson.text.toString())) {
                ToastUtils2.showLong("请输入法人代表")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etRegisterCapital.text.toString())) {
                ToastUtils2.showLong("请输入注册资本")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etEstablishDate.text.toString())) {
                ToastUtils2.showLong("请输入成立日期")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etBusinessTerm.text.toString())) {
                ToastUtils2.showLong("请输入营业期限")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etAddress.text.toString())) {
                ToastUtils2.showLong("请输入地址")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etBusinessLicenseNumber.text.toString())) {
                ToastUtils2.showLong("请输入营业执照编号")
                return@clickWithTrigger
            }
            // The current address is required only when the screen was opened from source 1 or 4.
            if (fromType == 4 || fromType == 1) {
                if (StringUtils.isBlankOrNull(tvCompanyAddress.text.toString())) {
                    ToastUtils2.showLong("请输入公司地址")
                    return@clickWithTrigger
                }
            }
            // LinkedHashMap keeps the keys in insertion order in the request.
            val hashMap = LinkedHashMap<String, Any>()
            hashMap["IsValidPerson"] = false
            hashMap["BusinessLicenseImgPath"] = uploadImageUrl
            hashMap["CompanyName"] = etCompanyName.text.toString().trim()
            hashMap["BusinessLicense"] = etBusinessLicenseNumber.text.toString().trim()
            hashMap["BusLicenseCompanyType"] = etCompanyType.text.toString().trim()
            hashMap["TianWeiYunCompanyType"] = companyTypeCode
            hashMap["EstablishmentDate"] = etEstablishDate.text.toString().trim()
            hashMap["BusinessTerm"] = etBusinessTerm.text.toString().trim()
            hashMap["LegalPerson"] = etLegalPerson.text.toString().trim()
            hashMap["RegisteredCapital"] = etRegisterCapital.text.toString().trim()
            hashMap["RegisterAddress"] = etAddress.text.toString().trim()
            // The user code comes from UserRoles at submit time, not from the intent.
            val roles: String = UserRoles.getUserCode()
            hashMap["UserCode"] = roles
            // This handler does not navigate; moving to step two happens only in the
            // navigateToRegisterTwo callback.
            presenter?.register(hashMap)
        }
    }

    /**
     * Maps a dialog id to its code; an unknown id gives an empty code, which fails the submit
     * check. Id 2 fills the license number from the credit/agency-code field and the other ids use
     * ENTERPRISE_ID. This overwrites any number typed by hand, and before any recognition
     * ocrResult is null, so the field is cleared.
     */
    private fun applyCompanyType(dataListSelectBean: DataListSelectBean) {
        companyTypeCode = when (dataListSelectBean.id) {
            0 -> "ET_PE"
            1 -> "ET_SE"
            2 -> "ET_OU"
            else -> ""
        }
        tvCompanySpType.text = dataListSelectBean.name
        if (dataListSelectBean.id == 2) {
            etBusinessLicenseNumber.setText(ocrResult?.getENTERPRISE_UNIVERSAL_CREDIT_ID_AGENCY_CODE())
        } else {
            etBusinessLicenseNumber.setText(ocrResult?.getENTERPRISE_ID())
        }
    }

    /**
     * Shows the message when one is given and reports the throwable when present; either may be
     * absent.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            ToastUtils2.showLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    /**
     * Only the address request with a non-null intent is handled. The displayed text joins address
     * and houseNumber with no separator.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == addressRequestCode && data != null) {
            addressResult = data.getParcelableExtra("object")
            addressResult?.let {
                tvCompanyAddress.text = it.address + it.houseNumber
            }
        }
    }

    /**
     * Event types 68 and 71 close this screen; all other events are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        if (event == null) {
            return
        }
        if (event.type == 68 || event.type == 71) {
            finish()
            return
        }
    }


    /**
     * Shows the info group and stores the image URL and the raw response. Each field is either
     * filled or cleared, so no value from an earlier photo is left behind. With a null response
     * the group is still shown, but the fields keep their current text.
     */
    override fun showOcrResult(ocrRespBean: AliOcrCompanyLicenseRespBean?, imageNetUrl: String) {
        gpAllInfo.visibility = View.VISIBLE
        uploadImageUrl = imageNetUrl
        ocrResult = ocrRespBean
        ocrRespBean?.let {
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_NAME_CH())) {
                etCompanyName.setText(it.getENTERPRISE_NAME_CH())
            } else {
                etCompanyName.setText("")
            }
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_TYPE())) {
                etCompanyType.setText(it.getENTERPRISE_TYPE())
            } else {
                etCompanyType.setText("")
            }
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_OWNER())) {
                etLegalPerson.setText(it.getENTERPRISE_OWNER())
            } else {
                etLegalPerson.setText("")
            }
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_CAPITAL())) {
                etRegisterCapital.setText(it.getENTERPRISE_CAPITAL())
            } else {
                etRegisterCapital.setText("")
            }
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_TIME())) {
                etEstablishDate.setText(it.getENTERPRISE_TIME())
            } else {
                etEstablishDate.setText("")
            }
            // The business term is built from both dates. For example, start "A" and end "B" give
            // "A至B", only an end gives "至B", and neither gives an empty term, which fails the
            // submit check.
            val sbTerm = StringBuilder()
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_VALID_DATE_START())) {
                sbTerm.append(it.getENTERPRISE_VALID_DATE_START())
            }
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_VALID_DATE_END())) {
                sbTerm.append("至").append(it.getENTERPRISE_VALID_DATE_END())
            }
            etBusinessTerm.setText(sbTerm.toString())
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_REGISTER_ADDRESS())) {
                etAddress.setText(it.getENTERPRISE_REGISTER_ADDRESS())
            } else {
                etAddress.setText("")
            }
            // This always uses ENTERPRISE_ID whatever category is selected; applyCompanyType swaps
            // the number only when the category is changed afterwards.
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_ID())) {
                etBusinessLicenseNumber.setText(it.getENTERPRISE_ID())
            } else {
                etBusinessLicenseNumber.setText("")
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_company_register_one
    }

    /**
     * Turning on the event bus is what lets onEvent receive the close events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Reads the fields again and trims them, instead of reusing the submitted map. If no address
     * was picked, latitude and longitude default to "0" and the city to an empty string. The
     * current address text is passed without trimming.
     */
    override fun navigateToRegisterTwo() {
        val companyRegisterOneDateBean = CompanyRegisterOneDateBean()
        companyRegisterOneDateBean.createStartTime = createTime
        companyRegisterOneDateBean.companyName = etCompanyName.text.toString().trim()
        companyRegisterOneDateBean.companyType = etCompanyType.text.toString().trim()
        companyRegisterOneDateBean.legalPerson = etLegalPerson.text.toString().trim()
        companyRegisterOneDateBean.registerCapital = etRegisterCapital.text.toString().trim()
        companyRegisterOneDateBean.establishDate = etEstablishDate.text.toString().trim()
        companyRegisterOneDateBean.businessTerm = etBusinessTerm.text.toString().trim()
        companyRegisterOneDateBean.address = etAddress.text.toString().trim()
        companyRegisterOneDateBean.businessLicenseNumber = etBusinessLicenseNumber.text.toString().trim()
        companyRegisterOneDateBean.companySpType = companyTypeCode
        companyRegisterOneDateBean.uploadImgUrl = uploadImageUrl
        companyRegisterOneDateBean.companyCurrentAddress = tvCompanyAddress.text.toString()
        companyRegisterOneDateBean.companyCurrentLat = addressResult?.lat ?: "0"
        companyRegisterOneDateBean.companyCurrentLng = addressResult?.lng ?: "0"
        companyRegisterOneDateBean.companyCurrentCity = addressResult?.city ?: ""
        // The next step receives the bean along with the same "from" and "title" values this
        // screen was opened with.
        startActivity<ActCompanyRegisterTwo>("object" to companyRegisterOneDateBean,
            "from" to fromType, "title" to pageTitle)
    }
}
