/*
 * Edits a company's base info. onCreate reads the loaded bean from the intent, fills the views and
 * prepares a one-image logo picker. Each click opens an address, industry, date or scale picker.
 * Each result is kept in its own field and shown at once. The logo is uploaded as soon as it is
 * picked, and only the returned URL is kept. saveCompanyInfo merges these picks with the loaded
 * bean: a pick overrides the loaded value only when it was made. It then sends the map to
 * editCompanyInfo.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bigkoo.pickerview.TimePickerView

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.widget.roundImage.RoundedImageView
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.CompanyBaseInfoResBean
import com.galvavo.supai.model.CompanyBaseInfoSaveResBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.ApiErrorHandler.ApiException
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.lzy.imagepicker.bean.ImageItem
import com.ypy.eventbus.EventBus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Company base info edit, the company counterpart of ActMinePersonalBaseInfoEdit. ActMineBaseInfo
 * passes the loaded CompanyBaseInfoResBean.DataBean as "object" in the "data" bundle. The views are
 * bound by ActMineCompanyBaseInfoEdit_ViewBinding, whose clicks all reach onViewClick. Saving
 * sends the edited fields to editCompanyInfo and posts event 22, which makes ActMineBaseInfo
 * reload.
 */
class ActMineCompanyBaseInfoEdit : BaseActivity() {
    /**
     * Filled by the generated binding in onCreate and always read with ?. here.
     */
    @JvmField var ivCompanyHeader: RoundedImageView? = null
    @JvmField var tvCompanyName: TextView? = null
    @JvmField var tvCompanyType: TextView? = null
    @JvmField var tvCompanyAccount: TextView? = null
    @JvmField var tvCompanyContacts: TextView? = null
    @JvmField var tvCompanyContactsWay: TextView? = null
    @JvmField var tvCompanyLocation: TextView? = null
    @JvmField var tvCompanyIndustry: TextView? = null
    @JvmField var tvCompanyBuildTime: TextView? = null
    @JvmField var etCompanyFixedPhone: EditText? = null
    @JvmField var tvCompanyScale: TextView? = null
    @JvmField var tvCompanyRegisterCapital: TextView? = null
    @JvmField var tvCompanyRegisterAddress: TextView? = null
    @JvmField var ivBack: ImageButton? = null
    @JvmField var tvTitle: TextView? = null
    @JvmField var tvRight: TextView? = null
    @JvmField var tvAddressArea: TextView? = null
    @JvmField var clCompanyRegisterAddress: ConstraintLayout? = null
    @JvmField var titleBarGround: RelativeLayout? = null
    @JvmField var tvCompanyContactsPosition: TextView? = null

    /**
     * The bean as loaded. saveCompanyInfo falls back to its values for every field that was not
     * picked.
     */
    var companyInfo: CompanyBaseInfoResBean.DataBean? = null
    private var imageTackDialog: ImageTackDialog? = null
    /**
     * Held so that onDestroy can dispose an upload that is still running.
     */
    private var uploadDisposable: Disposable? = null
    /**
     * URL returned by the upload. While it is null or blank, the save sends the loaded logo.
     */
    private var uploadedLogo: String? = null
    /**
     * Null until the location picker returns. While it is null, the save sends the five loaded
     * location fields.
     */
    private var selectedAddress: AddressResultBean? = null
    /**
     * Null until the register-address picker returns. While it is null, the save sends the loaded
     * register address.
     */
    private var selectedRegisterAddress: AddressResultBean? = null
    /**
     * Comma-separated ids from the industry picker. Null means the industry was not changed. These
     * ids also preselect the picker when it opens again.
     */
    private var industryIds: String? = null
    private var industryNames: String? = null
    /**
     * Date from the time picker, formatted by DateUtils2.formatDate. Null means the loaded
     * establishment time is sent.
     */
    private var buildTime: String? = null
    /**
     * Scale code, seeded from the bean and replaced by the scale list. It is always sent, even
     * when unchanged.
     */
    private var scale = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_mine_company_base_info_edit)
        // What ButterKnife.bind(this) does: the generated binding looks the views up in the window and
        // routes their clicks to onViewClick.
        ActMineCompanyBaseInfoEdit_ViewBinding(this)

        titleBarGround?.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        tvTitle?.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        tvTitle?.text = ResourceUtils.getString2(R.string.text_big_customer_base_info_edit)
        ivBack?.setImageResource(R.mipmap.icon_back_black)
        ivBack?.visibility = View.VISIBLE
        tvRight?.visibility = View.VISIBLE
        tvRight?.text = ResourceUtils.getString2(R.string.save)
        tvRight?.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        // As on the personal screen, a missing bundle or bean closes the page at once.
        val bundleIntent = intent.getBundleExtra("data")
        if (bundleIntent == null) {
            finish()
            return
        }
        companyInfo = bundleIntent.getParcelable("object")
        if (companyInfo == null) {
            finish()
            return
        }
        // The bean cannot be null here because of the check above.
        showCompanyInfo(companyInfo!!)

        // The picker is limited to one image.
        imageTackDialog = ImageTackDialog.newInstance(ImageChooseBean().also {
            it.setImageCount(1)
            it.setNotTackFile(false)
        })
        imageTackDialog?.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
            override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                // An empty pick leaves the dialog open. Otherwise only the first image is uploaded
                // and the dialog closes.
                if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                    uploadLogo(imagePaths[0].path)
                    imageTackDialog?.dismiss()
                }
            }

            override fun onError() {
                imageTackDialog?.dismiss()
            }

            override fun onCancel() {
                imageTackDialog?.dismiss()
            }
        })
    }

    private fun showCompanyInfo(info: CompanyBaseInfoResBean.DataBean) {
        ImageLoader2.loadImage(mContext, info.logo, ivCompanyHeader, R.mipmap.icon_mine_header)
        tvCompanyName?.text = info.companyName
        tvCompanyType?.text = info.companyType
        tvCompanyAccount?.text = info.loginName
        tvCompanyContacts?.text = info.linkMan
        tvCompanyContactsWay?.text = info.handSet
        tvCompanyContactsPosition?.text = info.linkManPostName
        // Same display as ActMineBaseInfo: full address followed by the detail, with no separator.
        tvCompanyLocation?.text = if (!StringUtils.isBlankOrNull(info.detailLocation)) info.fulladdress + info.detailLocation else info.fulladdress
        tvCompanyIndustry?.text = info.industryName
        tvCompanyBuildTime?.text = info.establishmentTime
        // A null phone becomes empty text, so an untouched null phone is saved as an empty string.
        etCompanyFixedPhone?.setText(info.tel ?: "")
        scale = info.scale
        // An unknown scale shows as empty text but is still sent unchanged on save.
        tvCompanyScale?.text = scaleName(scale)
        tvCompanyRegisterCapital?.text = info.busLicenseRegisteredCapital
        tvCompanyRegisterAddress?.text = info.registerAddress
        tvAddressArea?.text = info.areaCategoryName
    }

    /** Scale 1 to 3 as ActMineBaseInfo labels them; anything else shows empty. */
    private fun scaleName(scale: Int): String = when (scale) {
        1 -> "大型企业（3亿以上）"
        2 -> "中型企业（3000~30000万）"
        3 -> "小型企业（3000万以下）"
        else -> ""
    }

    fun onViewClick(v: View) {
        when (v.id) {
            R.id.titlebar_left_btn -> finish()
            R.id.titlebar_right_btn -> saveCompanyInfo()
            R.id.id_cl_company_header -> imageTackDialog?.show(supportFragmentManager)
            R.id.id_cl_company_location -> {
                val bundle = Bundle()
                bundle.putString("title", "企业所在地")
                launchActivityForResult(ActCommonAddressAdd::class.java, bundle, REQUEST_ADDRESS)
            }
            R.id.id_cl_company_register_address -> {
                val bundle = Bundle()
                bundle.putString("title", "注册地址")
                launchActivityForResult(ActCommonAddressAdd::class.java, bundle, REQUEST_REGISTER_ADDRESS)
            }
            R.id.id_cl_company_industry -> {
                // The current choice is parsed for preselection: a new pick if there is one, else
                // the loaded ids. For example, " 3, x,7" gives [3, 7], because parts that are not
                // integers after trimming are dropped.
                val ids = ArrayList<Int>()
                (industryIds ?: companyInfo?.industryID)?.split(",")?.forEach { id -> id.trim().toIntOrNull()?.let { ids.add(it) } }
                val bundle = Bundle()
                bundle.putIntegerArrayList("object", ids)
                launchActivityForResult(ActCommonGoodIndustry::class.java, bundle, REQUEST_INDUSTRY)
            }
            R.id.id_cl_company_build_time -> {
                // Only year, month and day are shown. The chosen date is stored formatted and
                // displayed at once.
                TimePickerView.Builder(this) { date, _ ->
                    buildTime = DateUtils2.formatDate(date)
                    tvCompanyBuildTime?.text = buildTime
                }.setType(booleanArrayOf(true, true, true, false, false, false)).build().show(this)
            }
            R.id.id_cl_company_scale -> {
                // The list uses the same three labels as scaleName, so the list and the shown text
                // agree. The chosen item's id becomes scale.
                val list = arrayListOf(DataListSelectBean(1, scaleName(1)), DataListSelectBean(2, scaleName(2)), DataListSelectBean(3, scaleName(3)))
                DataListSelectDialog.newInstance(1, "企业规模", list).setParentClickListener { itemBean ->
                    scale = itemBean.id
                    tvCompanyScale?.text = itemBean.name
                }.show(supportFragmentManager)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return with no data changes nothing. Address results are accepted whatever the result
        // code; only the industry result also needs RESULT_OK.
        if (data == null) return
        when (requestCode) {
            REQUEST_ADDRESS -> {
                selectedAddress = data.getParcelableExtra("object")
                // The address is shown as address plus house number with no separator. For
                // example, "A Road" and "5" show as "A Road5".
                selectedAddress?.let { tvCompanyLocation?.text = it.address + it.houseNumber }
            }
            REQUEST_REGISTER_ADDRESS -> {
                selectedRegisterAddress = data.getParcelableExtra("object")
                selectedRegisterAddress?.let { tvCompanyRegisterAddress?.text = it.address + it.houseNumber }
            }
            REQUEST_INDUSTRY -> {
                if (resultCode != Activity.RESULT_OK) return
                val beans: ArrayList<DataListSelectBean>? = data.getParcelableArrayListExtra("object")
                if (!CollectionUtil.isCollectionEmpty(beans)) {
                    // Ids and names are joined in the same order. For example, beans (2,"X") and
                    // (5,"Y") give "2,5" and "X,Y". An empty result keeps the earlier choice.
                    industryIds = beans!!.joinToString(",") { it.id.toString() }
                    industryNames = beans.joinToString(",") { it.name }
                    tvCompanyIndustry?.text = industryNames
                }
            }
        }
    }

    private fun uploadLogo(localFilePath: String) {
        // The upload runs on an io thread through subscribeOn, and the result is delivered on the
        // main thread. A blank URL becomes an ApiException carrying the upload-error text, so it
        // goes to the error branch.
        uploadDisposable = Observable.just(localFilePath)
            .flatMap { path ->
                val url = OssUploader.getInstance().uploadImage(path)
                if (!StringUtils.isBlankOrNull(url)) Observable.just(url)
                else Observable.error(ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ url ->
                uploadedLogo = url
                ImageLoader2.loadImage(this@ActMineCompanyBaseInfoEdit, url, ivCompanyHeader, R.mipmap.icon_mine_header)
            }) { throwable ->
                if (throwable is ApiException) {
                    ToastUtils2.showShort(throwable.msg)
                }
                AnalyticsUtils.reportException(this@ActMineCompanyBaseInfoEdit, throwable)
            }
    }

    private fun saveCompanyInfo() {
        val info = companyInfo ?: return
        val paramMap = LinkedHashMap<String, Any?>()
        // The user id is sent as the company id.
        paramMap["CompanyId"] = UserInfoUtils.getUserId()
        // Fields not edited here are sent as loaded, so the saved record keeps them.
        paramMap["Logo"] = if (!StringUtils.isBlankOrNull(uploadedLogo)) uploadedLogo else info.logo
        paramMap["IndustryID"] = industryIds ?: info.industryID
        paramMap["IndustryName"] = industryNames ?: info.industryName
        paramMap["EstablishmentTime"] = buildTime ?: info.establishmentTime
        // The fixed phone is taken from the edit field, trimmed, and always sent.
        paramMap["Tel"] = etCompanyFixedPhone?.text.toString().trim()
        paramMap["Scale"] = scale
        // A picked location replaces all five location fields together, so city, address and
        // coordinates all come from the same source.
        if (selectedAddress != null) {
            paramMap["CityName"] = selectedAddress!!.city
            paramMap["Fulladdress"] = selectedAddress!!.address
            paramMap["DetailLocation"] = selectedAddress!!.houseNumber
            paramMap["Lng"] = selectedAddress!!.lng
            paramMap["Lat"] = selectedAddress!!.lat
        } else {
            paramMap["CityName"] = info.cityName
            paramMap["Fulladdress"] = info.fulladdress
            paramMap["DetailLocation"] = info.detailLocation
            paramMap["Lng"] = info.lng
            paramMap["Lat"] = info.lat
        }
        // The register address is sent as shown, joined with no separator, or else the loaded
        // value.
        paramMap["RegisterAddress"] = selectedRegisterAddress?.let { it.address + it.houseNumber } ?: info.registerAddress
        // The request goes through applySchedulers and is tied to the DESTROY lifecycle event. The
        // loading dialog covers the whole request.
        retrofitUtils.getApi().editCompanyInfo(retrofitUtils.buildJsonBody(okUtills.getSignParamer(paramMap))).let { RxSchedulers.applySchedulers(it) }
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ result: CompanyBaseInfoSaveResBean ->
                ToastUtils2.showShort(result.message)
                // The server message is toasted for every result. Only result 1 posts event 22 and
                // closes the page; any other result leaves the edits in place.
                if (result.result == 1) {
                    EventBus.getDefault().post(MyEvent(22))
                    finish()
                }
            }) { throwable: Throwable ->
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                AnalyticsUtils.reportException(this@ActMineCompanyBaseInfoEdit, throwable)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a pending logo upload, which is not tied to the lifecycle the way the save call
        // is.
        uploadDisposable?.dispose()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this, "企业基本信息编辑")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, "企业基本信息编辑")
    }

    companion object {
        /**
         * Request codes that tell onActivityResult which picker has returned.
         */
        const val REQUEST_ADDRESS = 0x3
        const val REQUEST_REGISTER_ADDRESS = 0x4
        const val REQUEST_INDUSTRY = 0x5
    }
}
