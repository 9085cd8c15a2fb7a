/*
 * Drives a company verification screen. The user picks a business license photo, which is
 * compressed and handed to the presenter for recognition. The presenter calls back with parsed
 * fields and an uploaded image address, and these prefill editable inputs. A type chooser maps
 * three list positions to code strings and decides which recognized number fills the license
 * field. On submit, nine inputs are checked in order and packed into a parameter map for the
 * presenter; on reported success the screen stores a local flag, broadcasts an event and closes.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.EnterpriseRealNameAuthContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.AliOcrCompanyLicenseRespBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.EnterpriseRealNameAuthPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.lzy.imagepicker.bean.ImageItem
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_enterprise_real_name_auth.*
import java.io.File
import java.util.ArrayList

class ActEnterpriseRealNameAuth: BaseKtActivity<EnterpriseRealNameAuthContract.EnterpriseRealNameAuthView, EnterpriseRealNameAuthPresenter>(),EnterpriseRealNameAuthContract.EnterpriseRealNameAuthView {
    override fun initPresenter(): EnterpriseRealNameAuthPresenter? = EnterpriseRealNameAuthPresenter()

    override fun getContentLayoutId(): Int = R.layout.act_enterprise_real_name_auth
    override fun getPageStatisticsName(): String? = ResourceUtils.getString2(R.string.text_company_auth)
    /**
     * Registering for events is what lets onEvent below receive the type 70 broadcast, including
     * the one this screen posts itself.
     */
    override fun useEventBus() = true
    private val pageMode = 1
    /**
     * Positions in this list are matched by id in the type chooser in initListener, so ids and the
     * when branches there must stay in step.
     */
    private var companyTypeList = ArrayList<DataListSelectBean>()
    //拍照/选择照片Dialog
    private lateinit var imageTackDialog: ImageTackDialog
    //营业执照OCR识别结果
    private var companyLicenseResult: AliOcrCompanyLicenseRespBean? = null

    private var addressResult: AddressResultBean? = null
    /**
     * Sent as TianWeiYunCompanyType; an empty value means no type is chosen and blocks submission.
     */
    private var companyTypeCode = ""
    //营业执照图片网络地址
    private var licenseImageUrl = ""
    override fun initDefaultView() {
        val title = ResourceUtils.getString2(R.string.text_company_auth)
        initWhiteControlTitle(title)
        // The ids given here (0, 1, 2) are the keys the chooser's when block switches on.
        companyTypeList.add(DataListSelectBean(0, "企业(ET_PE)"))
        companyTypeList.add(DataListSelectBean(1, "个体工商户(ET_SE)"))
        companyTypeList.add(DataListSelectBean(2, "政府机构/事业单位(ET_OU)"))

        //初始化信息
        tvCompanySpType.text = "企业(ET_PE)"
        // The default matches the label set above, so a user who never opens the chooser still
        // passes the type check.
        companyTypeCode = "ET_PE"
        //初始化证件照拍照/选择Dialog
        imageTackDialog = ImageTackDialog.newInstance(ImageChooseBean().apply {
            imageCount = 1
            isNotTackFile = false
        })
        imageTackDialog.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener{

            override fun onChoose(imagePaths: ArrayList<ImageItem>?) {
                // Only the first picked item is used; a null or empty result skips straight to
                // dismissing.
                if (!CollectionUtil.isCollectionEmpty(imagePaths)){
                    val imageItem = imagePaths!![0]
                    ivCompanyLicensePhoto.setImageURI(Uri.parse(imageItem.path))
                    ivCompanyLicensePhotoDelete.visibility = View.VISIBLE
                    //进行图片压缩
                    val compressImageFile = ImageUtils.compressImageToFile(imageItem.path)
                    if (compressImageFile != null){
                        presenter?.recognizeLicense(compressImageFile.absolutePath)
                    }else{
                        presenter?.recognizeLicense(imageItem.path)
                    }
                }
                // Every callback dismisses the dialog, so it closes whether a photo was picked,
                // the pick was cancelled or it failed.
                imageTackDialog.dismiss()
            }

            override fun onCancel() {
                imageTackDialog.dismiss()
            }

            override fun onError() {
                imageTackDialog.dismiss()
            }
        })

    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Either part may be null: a message alone only shows a toast, and a throwable alone is only
     * reported.
     */
    override fun loadDataError(errorMsg: String?, throwable: Throwable?) {
        errorMsg?.let {
            ToastUtils2.showLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this,it)
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        ivCompanyLicensePhoto.clickWithTrigger {
            imageTackDialog.show(supportFragmentManager)
        }
        //删除营业执照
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
            companyLicenseResult = null
            tvCompanySpType.text = ""
        }

        tvCompanySpType.clickWithTrigger {
            val companyTypeSelectDialog = DataListSelectDialog.newInstance(1, "类型选择", companyTypeList)
            companyTypeSelectDialog.setParentClickListener {
                // Example: picking the third item (id 2) sets "ET_OU", and any id outside 0–2
                // leaves the code empty.
                when(it.id){
                    0->{
                        companyTypeCode = "ET_PE"
                    }
                    1->{
                        companyTypeCode = "ET_SE"
                    }
                    2->{
                        companyTypeCode = "ET_OU"
                    }
                    else->{
                        companyTypeCode = ""
                    }
                }
                tvCompanySpType.text = it.name
                // For id 2 the license number is replaced by the credit/agency code from the last
                // recognition, otherwise by the enterprise id. Before any recognition the
                // null-aware call passes null, which the text field shows as empty.
                if (it.id == 2){
                    etBusinessLicenseNumber.setText(companyLicenseResult?.getENTERPRISE_UNIVERSAL_CREDIT_ID_AGENCY_CODE())
                }else{
                    etBusinessLicenseNumber.setText(companyLicenseResult?.getENTERPRISE_ID())
                }
            }.show(supportFragmentManager)
        }

        // Checks run in the order shown, and the first blank field shows its toast and stops, so
        // only one message appears per tap. The blank test uses the raw text, while the values
        // sent are trimmed.
        tvNext.clickWithTrigger {
            if (StringUtils.isBlankOrNull(etCompanyName.text.toString())){
                ToastUtils2.showLong("请输入企业名称")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etCompanyType.text.toString())){
                ToastUtils2.showLong("请输入企业类型")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(companyTypeCode)){
                ToastUtils2.showLong("请选择类型")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etLegalPerson.text.toString())){
                ToastUtils2.showLong("请输入法人代表")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etRegisterCapital.text.toString())){
                ToastUtils2.showLong("请输入注册资本")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etEstablishDate.text.toString())){
                ToastUtils2.showLong("请输入成立日期")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etBusinessTerm.text.toString())){
                ToastUtils2.showLong("请输入营业期限")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etAddress.text.toString())){
                ToastUtils2.showLong("请输入地址")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etBusinessLicenseNumber.text.toString())){
                ToastUtils2.showLong("请输入营业执照编号")
                return@clickWithTrigger
            }
            // linkedMapOf keeps insertion order, so keys reach the presenter in the order written
            // here.
            val params = linkedMapOf<String,Any>()
            // This is a fixed true and is not taken from any input.
            params["IsValidPerson"] = true
            params["BusinessLicenseImgPath"] = licenseImageUrl
            params["CompanyName"] = etCompanyName.text.toString().trim()
            params["BusinessLicense"] = etBusinessLicenseNumber.text.toString().trim()
            params["BusLicenseCompanyType"] = etCompanyType.text.toString().trim()
            params["TianWeiYunCompanyType"] = companyTypeCode
            params["EstablishmentDate"] = etEstablishDate.text.toString().trim()
            params["BusinessTerm"] = etBusinessTerm.text.toString().trim()
            params["LegalPerson"] = etLegalPerson.text.toString().trim()
            params["RegisteredCapital"] =etRegisterCapital.text.toString().trim()
            params["RegisterAddress"] = etAddress.text.toString().trim()
            params["UserCode"] = UserRoles.getUserCode()
            presenter?.submitRealNameAuth(params)
        }
    }


    /**
     * The field group is shown even when ocrResult is null, and in that case no field, result or
     * image address is touched. When the result is present every field is overwritten, with blank
     * values becoming empty text, but companyTypeCode and its label are left as they were.
     */
    override fun showLicenseOcrResult(ocrResult: AliOcrCompanyLicenseRespBean?, imageNetUrl: String) {
        gpAllInfo.visibility = View.VISIBLE
        ocrResult?.let {
            companyLicenseResult = ocrResult
            licenseImageUrl = imageNetUrl
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_NAME_CH())){
                etCompanyName.setText(it.getENTERPRISE_NAME_CH())
            }else{
                etCompanyName.setText("")
            }
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_TYPE())){
                etCompanyType.setText(it.getENTERPRISE_TYPE())
            }else{
                etCompanyType.setText("")
            }
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_OWNER())){
                etLegalPerson.setText(it.getENTERPRISE_OWNER())
            }else{
                etLegalPerson.setText("")
            }
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_CAPITAL())){
                etRegisterCapital.setText(it.getENTERPRISE_CAPITAL())
            }else{
                etRegisterCapital.setText("")
            }
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_TIME())){
                etEstablishDate.setText(it.getENTERPRISE_TIME())
            }else{
                etEstablishDate.setText("")
            }

            // Example: start "20150101" and end "长期" give "20150101至长期". An end alone gives "至"
            // plus the end, and neither gives empty text, which the submit check then rejects.
            val businessTimeBuilder = StringBuilder()
            if(!StringUtils.isBlankOrNull(it.getENTERPRISE_VALID_DATE_START())){
                businessTimeBuilder.append(it.getENTERPRISE_VALID_DATE_START())
            }
            if(!StringUtils.isBlankOrNull(it.getENTERPRISE_VALID_DATE_END())){
                businessTimeBuilder.append("至").append(it.getENTERPRISE_VALID_DATE_END())
            }
            etBusinessTerm.setText(businessTimeBuilder.toString())
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_REGISTER_ADDRESS())){
                etAddress.setText(it.getENTERPRISE_REGISTER_ADDRESS())
            }else{
                etAddress.setText("")
            }
            // This always uses the enterprise id, even if the chooser was earlier set to id 2.
            if (!StringUtils.isBlankOrNull(it.getENTERPRISE_ID())){
                etBusinessLicenseNumber.setText(it.getENTERPRISE_ID())
            }else{
                etBusinessLicenseNumber.setText("")
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Type 70 is the event showAuthSubmitted posts, so any open instance of this screen closes on
     * a successful submission.
     */
    override fun onEvent(myEvent: MyEvent?) {
        myEvent?.run {
            if (70 == this.type){
                finish()
            }
        }
    }
    /**
     * The order is broadcast, then store true under "user_is_realname", then close. Because this
     * instance is registered too, onEvent can call finish for it as well.
     */
    override fun showAuthSubmitted() {
        EventBus.getDefault().post(MyEvent(70))
        SpUtils.put("user_is_realname",true)
        finish()
    }

}
