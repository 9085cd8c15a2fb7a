/*
 * Collects an avatar, a nickname and a real name for the signed-in user and submits them through
 * the presenter. Picking an image in the single-image dialog starts an upload, and the presenter's
 * showUploadResult stores the returned URL in faceUrl, which both submit paths read. Confirm
 * demands all three values and trims the text, while the skip button closes at once when nothing
 * is filled in and otherwise submits whatever is present. A successful submit finishes the
 * activity.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PersonalSplashPerfectInfoContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.presenter.PersonalSplashPerfectInfoPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.act_personal_splash_perfect_info.*
import java.util.ArrayList
import java.util.LinkedHashMap

class ActPersonalSplashPerfectInfo : BaseKtActivity<PersonalSplashPerfectInfoContract.View2, PersonalSplashPerfectInfoPresenter>(), PersonalSplashPerfectInfoContract.View2 {

    private var photoDialog: ImageTackDialog? = null
    /**
     * Stays empty until an upload succeeds, and an empty value is what makes confirm refuse to
     * submit.
     */
    private var faceUrl: String = ""

    override fun getContentLayoutId()=R.layout.act_personal_splash_perfect_info

    override fun initPresenter()=PersonalSplashPerfectInfoPresenter()

    override fun getPageStatisticsName(): String? = ""

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun showSubmitSuccess() {
        finish()
    }

    /**
     * Runs after an upload succeeds: keeps the URL to send as "face" and shows it in the header,
     * falling back to the placeholder icon.
     */
    override fun showUploadResult(url: String) {
        this.faceUrl = url
        ImageLoader2.loadImage(this, url, ivHeader, R.mipmap.icon_mine_header)
    }

    /**
     * Both arguments may be null and are handled independently: a message is toasted, and a
     * throwable is reported.
     */
    override fun loadDataError(error: String?, throwable: Throwable?) {
        if (error != null) {
            MyToastUtils.toastLong(error)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun initDefaultView() {
        // The dialog is created only here, so if initListener ran first the safe call would skip
        // attaching the listener.
        photoDialog = ImageTackDialog.newInstance(ImageChooseBean().apply {
            imageCount = 1
            setNotTackFile(false)
        })

    }

    override fun initListener() {
        photoDialog?.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
            override fun onCancel() {
                photoDialog?.dismiss()
            }

            override fun onChoose(selectedPaths: ArrayList<ImageItem>?) {
                // Only the first picked image is uploaded; the dialog is dismissed whether or not
                // anything was chosen.
                if (!CollectionUtil.isCollectionEmpty(selectedPaths)) {
                    val bean = selectedPaths!![0]
                    presenter?.uploadLocalImage(bean.path)
                }
                photoDialog?.dismiss()
            }

            override fun onError() {
                photoDialog?.dismiss()
            }

        })

        // 未填写任何信息时直接关闭，否则提交已填写的内容
        tvJump.clickWithTrigger {
            if(StringUtils.isBlankOrNull(etNickName.text.toString())
                    && StringUtils.isBlankOrNull(etRealName.text.toString())
                    && StringUtils.isBlankOrNull(faceUrl)){
                finish()
            }else{
                // Unlike confirm, the text is not trimmed and empty fields are still sent; for
                // example, only a nickname filled in sends face "" and truename "".
                val params = LinkedHashMap<String, Any?>()
                params["face"] = faceUrl
                params["id"] = UserInfoUtils.getUserId()
                params["nickname"] = etNickName.text.toString()
                params["truename"] =etRealName.text.toString()
                presenter?.submitPerfectInfo(params)
            }
        }

        ivHeader.clickWithTrigger {
            photoDialog?.show(supportFragmentManager)
        }

        tvConfirm.clickWithTrigger {
            // The checks run in order (avatar, then nickname, then real name), so only the first
            // missing value is reported.
            if(StringUtils.isBlankOrNull(faceUrl)){
                ToastUtils2.showLong("请上传头像")
                return@clickWithTrigger
            }

            if(StringUtils.isBlankOrNull(etNickName.text.toString())){
                ToastUtils2.showLong("请填写您的昵称")
                return@clickWithTrigger
            }

            if(StringUtils.isBlankOrNull(etRealName.text.toString())){
                ToastUtils2.showLong("请填写您的真实姓名")
                return@clickWithTrigger
            }

            // Uses the same keys as the skip path, so the presenter receives one shape of map from
            // both buttons.
            val map = LinkedHashMap<String, Any?>()
            map.put("face",faceUrl)
            map.put("id",UserInfoUtils.getUserId())
            map.put("nickname",etNickName.text.toString().trim())
            map.put("truename",etRealName.text.toString().trim())
            presenter?.submitPerfectInfo(map)
        }
    }

}
