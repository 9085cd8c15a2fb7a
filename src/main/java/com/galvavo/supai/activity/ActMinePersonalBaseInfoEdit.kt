/*
 * Screen for editing a user's basic profile, seeded from a HomeMineInfoResBean.DataBean passed in
 * the launch Intent and sent back to the server on save. onCreate fills the views from that bean,
 * wires the click handlers and prepares a one-image picker dialog whose choice is uploaded to
 * become the new avatar URL. Choosing a location starts ActCommonAddressAdd, and its result is
 * kept in selectedAddress. On save, the nickname and the coordinates are checked. The update
 * request is then built from the uploaded avatar or the original one, and from the selected
 * address or the original address fields.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.baselib.widget.roundImage.RoundedImageView
import com.galvavo.supai.extend.onThrottledClick
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.ApiErrorHandler.ApiException
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.OssUploader
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.galvavo.supai.xhttp.ReqUrl
import com.lzy.imagepicker.bean.ImageItem

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import com.ypy.eventbus.EventBus

@Deprecated("")
class ActMinePersonalBaseInfoEdit : BaseActivity() {
    /**
     * Set only from the launch Intent; onCreate finishes before any listener is attached when it
     * is null, so the later non-null assertions depend on that early exit.
     */
    var personalInfo: HomeMineInfoResBean.DataBean? = null
    private var statusBarHelper: StatusBarHelper? = null
    private var imageTackDialog: ImageTackDialog? = null
    /**
     * Stays null until the address screen returns one; whether it is set decides which coordinates
     * are validated and which address fields are sent on save.
     */
    private var selectedAddress: AddressResultBean? = null
    private var uploadDisposable: Disposable? = null
    /**
     * Holds the remote URL of a newly uploaded avatar and is assigned only when the upload returns
     * a non-blank URL; until then saveUserInfo sends the original headImg.
     */
    private var uploadedHeadImg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_mine_personal_base_info_edit)

        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))
        findViewById<TextView>(R.id.titlebar_title).setTextColor(ResourceUtils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.titlebar_title).setText(ResourceUtils.getString2(R.string.text_big_customer_base_info_edit))
        findViewById<ImageButton>(R.id.titlebar_left_btn).setImageResource(R.mipmap.icon_back_black)
        findViewById<ImageButton>(R.id.titlebar_left_btn).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.titlebar_right_btn).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.titlebar_right_btn).setText(ResourceUtils.getString2(R.string.save))
        findViewById<TextView>(R.id.titlebar_right_btn).setTextColor(ResourceUtils.getColor(R.color.color_333333))

        // The caller must put a Bundle under "data" holding a parcelable under "object"; if either
        // is missing the screen closes before the views are filled.
        val bundleIntent = intent.getBundleExtra("data")
        if (bundleIntent == null) {
            finish()
            return
        }
        personalInfo = bundleIntent.getParcelable("object")
        if (personalInfo == null) {
            finish()
            return
        }
        showPersonalInfo(personalInfo!!)
        initClickListeners()

        // The picker is limited to one image, and only the first chosen path is uploaded.
        imageTackDialog = ImageTackDialog.newInstance(ImageChooseBean().also {
            it.setImageCount(1)
            it.setNotTackFile(false)
        })
        imageTackDialog?.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
            override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                    uploadHeadImage(imagePaths[0].path)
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

    private fun showPersonalInfo(personalBaseInfoBean: HomeMineInfoResBean.DataBean) {
        ImageLoader2.loadImage(mContext, personalBaseInfoBean.headImg, findViewById<RoundedImageView>(R.id.iv_personal_header), R.mipmap.icon_mine_header)
        findViewById<TextView>(R.id.tv_personal_name).text = personalBaseInfoBean.loginName
        // Moves the cursor to the end of the prefilled nickname; blank or null nicknames give an
        // empty field instead.
        if (!StringUtils.isBlankOrNull(personalBaseInfoBean.nickName)) {
            findViewById<EditText>(R.id.et_nick_name).setText(personalBaseInfoBean.nickName)
            findViewById<EditText>(R.id.et_nick_name).setSelection(personalBaseInfoBean.nickName.length)
        } else {
            findViewById<EditText>(R.id.et_nick_name).setText("")
        }
        findViewById<TextView>(R.id.tv_personal_type).text = personalBaseInfoBean.roleName
        findViewById<TextView>(R.id.tv_personal_contacts_way).text = personalBaseInfoBean.handset
        if (!StringUtils.isBlankOrNull(personalBaseInfoBean.companyName)) {
            findViewById<TextView>(R.id.tv_parent_company).text = personalBaseInfoBean.companyName
        } else {
            findViewById<TextView>(R.id.tv_parent_company).text = ""
        }
        if (!StringUtils.isBlankOrNull(personalBaseInfoBean.address)) {
            findViewById<TextView>(R.id.tv_personal_location).text = (personalBaseInfoBean.fullAddress + personalBaseInfoBean.address)
        } else {
            findViewById<TextView>(R.id.tv_personal_location).text = personalBaseInfoBean.fullAddress
        }
    }

    fun initClickListeners() {
        findViewById<TextView>(R.id.titlebar_right_btn).onThrottledClick {
            if (StringUtils.isBlankOrNull(findViewById<EditText>(R.id.et_nick_name).text.toString())) {
                ToastUtils2.showLong("昵称不能为空")
            } else {
                // A location counts as present if an address was picked here or the stored profile
                // already has a provinceName.
                if (selectedAddress == null && StringUtils.isBlankOrNull(personalInfo!!.provinceName)) {
                    ToastUtils2.showShort("个人所在地不能为空")
                } else {
                    // Coordinates are accepted only when both lat and lng are non-blank and
                    // neither equals the string "0". A picked address is checked on its own; the
                    // stored profile's coordinates are checked only when nothing was picked. For
                    // example, with no pick and stored lat "0", neither branch matches. The else
                    // branch then shows a toast and reports the failed pair as "lat,lng".
                    if (selectedAddress != null && !StringUtils.isBlankOrNull(selectedAddress!!.lat) && !StringUtils.isBlankOrNull(selectedAddress!!.lng) && "0" != selectedAddress!!.lat && "0" != selectedAddress!!.lng) {
                        saveUserInfo()
                    } else if (selectedAddress == null && !StringUtils.isBlankOrNull(personalInfo!!.lat) && !StringUtils.isBlankOrNull(personalInfo!!.lng) && "0" != personalInfo!!.lat && "0" != personalInfo!!.lng) {
                        saveUserInfo()
                    } else {
                        ToastUtils2.showShort("地址定位失败，请重新选择地址")
                        RetrofitClient.getInstance().reportErrorLog(ReqUrl.newInstance().API_USERCENTER_UPDATEUSERINFO, "地址定位失败，请重新选择地址", ActMinePersonalBaseInfoEdit::class.java.simpleName, (if (selectedAddress != null) selectedAddress!!.lat else personalInfo!!.lat) + "," + if (selectedAddress != null) selectedAddress!!.lng else personalInfo!!.lng)
                    }
                }
            }
        }
        findViewById<ConstraintLayout>(R.id.id_cl_personal_location).onThrottledClick {
            val bundle = Bundle()
            bundle.putString("title", "个人所在地")
            // The result comes back through onActivityResult under REQUEST_ADDRESS.
            launchActivityForResult(ActCommonAddressAdd::class.java, bundle, REQUEST_ADDRESS)
        }
        findViewById<ConstraintLayout>(R.id.id_cl_personal_header).onThrottledClick {
            imageTackDialog!!.show(supportFragmentManager)
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).onThrottledClick { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. Any returned Intent that carries a parcelable "object"
        // replaces the selection and the shown location text.
        if (requestCode == REQUEST_ADDRESS && data != null) {
            selectedAddress = data.getParcelableExtra("object")
            if (selectedAddress != null) {
                // Shows the address and the house number side by side; saveUserInfo sends these
                // two values under "FullAddress" and "address".
                findViewById<TextView>(R.id.tv_personal_location).text = selectedAddress!!.address + selectedAddress!!.houseNumber
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.release()
        // Disposing the upload stops its callbacks from touching the views or the loading dialog
        // after the activity is gone.
        uploadDisposable?.dispose()
        RetrofitClient.getInstance().release()
    }

    private fun uploadHeadImage(localFilePath: String) {
        // The upload runs on the io scheduler: subscribeOn covers the just/flatMap chain, so the
        // synchronous uploadImage call happens there. Results arrive on the main thread, and
        // doFinally hides the loading dialog on both success and error.
        uploadDisposable = Observable.just(localFilePath)
            .flatMap { path -> buildUploadObservable(path) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ url ->
                if (!StringUtils.isBlankOrNull(url)) {
                    uploadedHeadImg = url
                    ImageLoader2.loadImage(this@ActMinePersonalBaseInfoEdit, url, findViewById<RoundedImageView>(R.id.iv_personal_header), R.mipmap.icon_mine_header)
                }
            }) { throwable ->
                if (throwable is ApiException) {
                    // Only ApiException errors, such as the one built in buildUploadObservable,
                    // show their message. Every error is reported to analytics.
                    ToastUtils2.showShort(throwable.msg)
                }
                AnalyticsUtils.reportException(this@ActMinePersonalBaseInfoEdit, throwable)
            }
    }

    private fun buildUploadObservable(localFilePath: String): ObservableSource<String> {
        // uploadImage is called synchronously and returns the remote URL as a string. A blank or
        // null result becomes an ApiException with code 0, so the subscriber in uploadHeadImage
        // shows the upload-error text.
        val ossResult = OssUploader.getInstance().uploadImage(localFilePath)
        return if (!StringUtils.isBlankOrNull(ossResult)) {
            Observable.just(ossResult)
        } else Observable.error(ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0))
    }

    private fun saveUserInfo() {
        // A LinkedHashMap keeps the keys in insertion order when the map is passed to
        // getSignParamer.
        val paramMap = LinkedHashMap<String, Any?>()
        paramMap["userId"] = UserInfoUtils.getUserId()
        if (!StringUtils.isBlankOrNull(uploadedHeadImg)) {
            paramMap["headImg"] = uploadedHeadImg
        } else {
            paramMap["headImg"] = personalInfo!!.headImg
        }
        val inputNickName = findViewById<EditText>(R.id.et_nick_name).text.toString()
        // The trim lambda strips every character up to and including the space from both ends. For
        // example, " Tom\t" is sent as "Tom". The emptiness check in the save handler uses the
        // untrimmed text.
        paramMap["NickName"] = inputNickName.trim { it <= ' ' }
        // The address fields come as a group from one source, either all from the picked address
        // or all from the stored profile, and are never mixed.
        if (selectedAddress != null) {
            paramMap["CityName"] = selectedAddress!!.city
            paramMap["address"] = selectedAddress!!.houseNumber
            paramMap["FullAddress"] = selectedAddress!!.address
            paramMap["Lng"] = selectedAddress!!.lng
            paramMap["Lat"] = selectedAddress!!.lat
        } else {
            paramMap["CityName"] = personalInfo!!.cityName
            paramMap["address"] = personalInfo!!.address
            paramMap["FullAddress"] = personalInfo!!.fullAddress
            paramMap["Lng"] = personalInfo!!.lng
            paramMap["Lat"] = personalInfo!!.lat
        }
        // The update call goes through the RxSchedulers.applySchedulers and
        // bindUntilEvent(LifecycleEvent.DESTROY) transformers. The loading dialog is shown on
        // subscribe and hidden in doFinally.
        retrofitUtils.getApi().updateUserInfo(retrofitUtils.buildJsonBody(okUtills.getSignParamer(paramMap))).let { RxSchedulers.applySchedulers(it) }.compose(bindUntilEvent(LifecycleEvent.DESTROY)).doOnSubscribe { showWaitLoadingDialog() }.doFinally { hintWaitLoadingDialog() }.subscribe({ result: CommonRespBean ->
            if (result.result == 1) {
                EventBus.getDefault().post(MyEvent(22))
                ToastUtils2.showShort(result.message)
                finish()
            } else {
                ToastUtils2.showShort(result.message)
            }
        }) { throwable: Throwable ->
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            AnalyticsUtils.reportException(this@ActMinePersonalBaseInfoEdit, throwable)
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics page that onResume started, using the same page-name string.
        AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_edit_base_info_personal))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_edit_base_info_personal))
    }

    companion object {
        /**
         * Request code used when the address screen is launched and matched again in
         * onActivityResult.
         */
        const val REQUEST_ADDRESS = 0x3

    }
}
