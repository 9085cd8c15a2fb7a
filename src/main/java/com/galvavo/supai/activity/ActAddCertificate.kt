/*
 * Screen for entering or editing one certificate: its type, number, expiry date and a required
 * front and optional back image. initDefaultView reads the "from" extra and, unless it is 1,
 * pre-fills the form from an AbilityInfoBean passed as "OLD_OBJ". Certificate type choices arrive
 * as a MyEvent of type 111, and image paths come from ImageTackDialog. The confirm button checks
 * the fields and then calls the presenter in one of two ways. For "from" 1 or 20 it only uploads
 * the images and returns the result as a MyEvent through showUploadedUrls. Otherwise it saves or
 * updates the record on the server and, on success, posts MyEvent(93) and closes.
 */
package com.galvavo.supai.activity

import android.view.View
import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.AddCertificateContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AbilityInfoBean
import com.galvavo.supai.model.AuthCertificateEngineerBean
import com.galvavo.supai.model.CertificateSelectBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.AddCertificatePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.lzy.imagepicker.bean.ImageItem
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_add_certificate.*
import org.jetbrains.anko.startActivity
import java.util.ArrayList
import java.util.Calendar

/**
 * 添加证书
 */
class ActAddCertificate : BaseKtActivity<AddCertificateContract.AddCertificateView, AddCertificatePresenter>(), AddCertificateContract.AddCertificateView {
    /**
     * Shared by both image dialogs; initDefaultView sets imageCount to 1, so each pick yields at
     * most one image.
     */
    private var imageChooseBean: ImageChooseBean? = null
    private var timePicker: TimePickerView? = null
    private var abilityInfo: AbilityInfoBean? = null
    /**
     * Caller mode read from the intent: 1 starts an empty form, 1 and 20 return uploaded data by
     * event instead of saving, and any other value edits or creates on the server.
     */
    private var from: Int = 0
    private var eventType = 0

    /**
     * Holds either the remote URL taken from OLD_OBJ or a local path from the picker; an empty
     * string means no image, and only the front is required by confirm.
     */
    private var frontUrl: String = ""
    private var backUrl: String = ""

    /**
     * Filled by showCertificateTypes through addAll, so each call appends and repeated results
     * would add duplicates.
     */
    var dataList: ArrayList<DataListSelectBean> = ArrayList()
    /**
     * Working copy of the form; its certificateId stays 0 until a type is loaded or chosen, and
     * confirm rejects an id of 0 or below.
     */
    private var certificateData: AuthCertificateEngineerBean = AuthCertificateEngineerBean()
    /*
    * 初始化时间选择器
    * */
    private fun initTimePicker() {
        // With only the first three of the six type flags set, the picker shows year, month and
        // day and hides the hour, minute and second columns.
        val timeOff = BooleanArray(6)
        timeOff[0] = true
        timeOff[1] = true
        timeOff[2] = true
        // The callback writes the same formatted date to the label and to certificateData.dateStr,
        // which confirm later checks and sends.
        timePicker = TimePickerView.Builder(this) { date, _ ->
            tvCertificateTime.text = DateUtils2.formatDate(date)
            certificateData.dateStr = DateUtils2.formatDate(date)
        }.setDate(Calendar.getInstance())
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitText("确定")
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setType(timeOff)
                .build()

    }


    override fun uploadFileError(e: Throwable) {
        super.uploadFileError(e)

    }


    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }


    /**
     * Delivered through EventBus because useEventBus returns true.
     */
    public override fun onEvent(event: MyEvent?) {
        if (event != null) {
            if (event.type == 111) {
                // The type check keeps a different payload on an event of type 111 from being cast
                // and crashing.
                if (event.obj != null && event.obj is CertificateSelectBean) {
                    var certificateSelectBean = event.obj as CertificateSelectBean
                    certificateData.certificateName = certificateSelectBean.secondLevelName
                    // The label shows the first-level name while the stored name and id are the
                    // second-level ones, so what is saved differs from what is displayed.
                    tvCertificateName.text = certificateSelectBean.firstLevelName
                    certificateData.certificateId = certificateSelectBean.secondLevelId

                }
            } else if (event.type == 111) {
                eventType = event.type
            }
        }
    }


    override fun showCertificateTypes(result: ArrayList<DataListSelectBean>) {
        // Fed by the loadCertificateTypes("") call made at the end of initDefaultView.
        dataList.addAll(result)
    }

    override fun showContentView() {
        super.showContentView()
    }

    /**
     * Add, update and delete success all post the same MyEvent(93) before closing.
     */
    override fun showAddSuccess() {
        ToastUtils2.showLong("添加成功")
        EventBus.getDefault().post(MyEvent(93))
        finish()
    }


    override fun showUpdateSuccess() {
        ToastUtils2.showLong("更新成功")
        EventBus.getDefault().post(MyEvent(93))
        finish()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("证书详情")
        from = intent.getIntExtra("from", 0)
        // With "from" 1 the form starts blank; every other value, including 20, tries to pre-fill
        // from OLD_OBJ.
        if (from != 1) {
            abilityInfo = intent.getParcelableExtra<AbilityInfoBean>("OLD_OBJ")
            // Each field falls back to 0 or an empty string when no OLD_OBJ is present, which
            // leaves the form empty and keeps the delete button hidden.
            certificateData.certificateId = abilityInfo?.certificatetypeid ?: 0
            certificateData.certificateName = abilityInfo?.secondLevelName ?:""
            certificateData.frontUrl = abilityInfo?.certificateurl ?:""
            frontUrl = abilityInfo?.certificateurl ?:""
            certificateData.backUrl = abilityInfo?.certificateurl2 ?:""
            backUrl = abilityInfo?.certificateurl2 ?:""
            certificateData.dateStr = abilityInfo?.endtime ?:""
            certificateData.certificateNo = abilityInfo?.certificateno ?:""
            // The delete button is shown only for an existing record; with "from" 1 this block is
            // skipped and its visibility is left as the layout sets it.
            if (abilityInfo != null) {
                titlebar_right_btn.text = "删除"
                titlebar_right_btn.visibility = View.VISIBLE
            } else {
                titlebar_right_btn.visibility = View.GONE
            }
            if (!StringUtils.isBlankOrNull(certificateData.certificateName)) {
                tvCertificateName.text = certificateData.certificateName
            }
            if (!StringUtils.isBlankOrNull(certificateData.certificateNo)) {
                etCertificateNo.setText(certificateData.certificateNo)
            }

            if (!StringUtils.isBlankOrNull(certificateData.dateStr)) {
                tvCertificateTime.text = certificateData.dateStr
            }

            // Both URL copies were just set to the same value, so checking
            // certificateData.frontUrl and loading frontUrl refer to one image.
            if (!StringUtils.isBlankOrNull(certificateData.frontUrl)) {
                ivFrontDelete.visibility = View.VISIBLE
                ImageLoader2.loadImage(this, frontUrl, ivFront, R.mipmap.icon_add_file)
            }

            if (!StringUtils.isBlankOrNull(certificateData.backUrl)) {
                ivBackDelete.visibility = View.VISIBLE
                ImageLoader2.loadImage(this, backUrl, ivBack, R.mipmap.icon_add_file)
            }
        }

        imageChooseBean = ImageChooseBean()
        imageChooseBean!!.imageCount = 1
        imageChooseBean?.isNotTackFile = false

        initTimePicker()
        // An empty string is passed as the filter argument; results return through
        // showCertificateTypes.
        presenter?.loadCertificateTypes("")
    }

    override fun initPresenter(): AddCertificatePresenter? {
        return AddCertificatePresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_add_certificate
    }

    override fun getPageStatisticsName(): String? {
        return "证书详情"
    }

    /**
     * Either argument may be null: only a non-null message is shown and only a non-null throwable
     * is reported.
     */
    override fun loadDataError(msg: String?, t: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (t != null) {
            AnalyticsUtils.reportException(this, t)
        }

    }


    override fun showEmptyView(emptyTips: String) {
        super.showEmptyView(emptyTips)

    }

    override fun showFailedView(msg: String) {
        super.showFailedView(msg)

    }

    override fun showLoadingView() {
        super.showLoadingView()

    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        titlebar_right_btn.clickWithTrigger {
            // This guard repeats the visibility rule, so a tap without an existing record does
            // nothing.
            if (abilityInfo != null) {
                presenter?.deleteCertificate(abilityInfo!!.id)
            }
        }
        clCertificateName.clickWithTrigger {
            startActivity<ActCertificateSelect>()
        }

        //证书时间
        clCertificateTime.clickWithTrigger {
            timePicker?.show(this)
        }

        //正面
        ivFront.clickWithTrigger {
            // A filled slot opens the image viewer instead of the picker, so replacing an image
            // requires tapping the delete icon first.
            if (!StringUtils.isBlankOrNull(frontUrl)) {
                var urlList: ArrayList<String> = arrayListOf()
                urlList.add(frontUrl)
                var mImageArea: ArrayList<ImageBrowseAttrBean> = arrayListOf()
                mImageArea.add(getImageAttrLocation(ivFront))
                // The list holds a single entry, so the index is always 0.
                val index = urlList.indexOf(frontUrl)
                ActImageBrowse.start(this, urlList, index, mImageArea, false)
            } else {
                var mOptions = ImageTackDialog.newInstance(imageChooseBean)
                mOptions.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
                    override fun onCancel() {
                        mOptions.dismiss()
                    }

                    override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                        // An empty or cancelled pick leaves frontUrl and the preview unchanged,
                        // and the dialog is dismissed either way.
                        if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                            val url_current_img: String = imagePaths[0].path
                            frontUrl = url_current_img
                            ivFrontDelete.visibility = View.VISIBLE
                            ImageLoader2.loadImage(this@ActAddCertificate, frontUrl, ivFront, R.mipmap.icon_add_file)
                        }
                        mOptions.dismiss()
                    }

                    override fun onError() {
                        mOptions.dismiss()
                    }

                })
                mOptions.show(this.supportFragmentManager)
            }
        }

        ivFrontDelete.clickWithTrigger {
            // The reset icon differs from the back one, matching the rule that only the front
            // image is mandatory.
            ivFront.setImageResource(R.mipmap.icon_photo_front_must_select)
            frontUrl = ""
            ivFrontDelete.visibility = View.GONE
        }

        //反面
        ivBack.clickWithTrigger {
            if (!StringUtils.isBlankOrNull(backUrl)) {
                var urlList: ArrayList<String> = arrayListOf()
                urlList.add(backUrl)
                var mImageArea: ArrayList<ImageBrowseAttrBean> = arrayListOf()
                mImageArea.add(getImageAttrLocation(ivBack))
                val index = urlList.indexOf(backUrl)
                ActImageBrowse.start(this, urlList, index, mImageArea, false)
            } else {
                val mOptions = ImageTackDialog.newInstance(imageChooseBean)
                mOptions.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
                    override fun onCancel() {
                        mOptions.dismiss()
                    }

                    override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                        if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                            val url_current_img: String = imagePaths[0].path
                            backUrl = url_current_img
                            ivBackDelete.visibility = View.VISIBLE
                            ImageLoader2.loadImage(this@ActAddCertificate, backUrl, ivBack, R.mipmap.icon_add_file)
                        }
                        mOptions.dismiss()
                    }

                    override fun onError() {
                        mOptions.dismiss()
                    }

                })
                mOptions.show(this.supportFragmentManager)
            }
        }

        ivBackDelete.clickWithTrigger {
            // Clearing backUrl drops the back image from listUrl at confirm, since it is optional.
            ivBack.setImageResource(R.mipmap.icon_photo_back_not_must_select)
            backUrl = ""
            ivBackDelete.visibility = View.GONE
        }

        //确认
        tvConfirm.clickWithTrigger {
            // The checks run in form order, and the first failing one shows its toast and stops
            // the submit.
            if (certificateData!!.certificateId <= 0) {
                ToastUtils2.showLong("证书名称不能为空")
                return@clickWithTrigger
            }

            val certificateNo = etCertificateNo.text
            if (StringUtils.isBlankOrNull(certificateNo.toString())) {
                ToastUtils2.showLong("证书编号不能为空")
                return@clickWithTrigger
            } else {
                // The trimmed number is kept in certificateData, but the presenter calls below
                // pass certificateNo.toString() as typed.
                certificateData!!.certificateNo = certificateNo.toString().trim()
            }

            if (StringUtils.isBlankOrNull(certificateData!!.dateStr)) {
                ToastUtils2.showLong("有效期不能为空")
                return@clickWithTrigger
            }

            if (StringUtils.isBlankOrNull(frontUrl)) {
                ToastUtils2.showLong("证书正面不能为空")
                return@clickWithTrigger
            }

            // Front always goes first, then back if present, so the list has one or two entries;
            // showUploadedUrls relies on this order.
            val listUrl = ArrayList<String>()
            if (!StringUtils.isBlankOrNull(frontUrl)) {
                listUrl.add(frontUrl)
            }
            if (!StringUtils.isBlankOrNull(backUrl)) {
                listUrl.add(backUrl)
            }

            // For example, "from" 0 with an OLD_OBJ calls updateCertificate with its id, 0 without
            // one calls saveCertificate, and 1 or 20 only uploads.
            if (from != 1 && from != 20) {
                if (abilityInfo != null) {
                    presenter?.updateCertificate(abilityInfo!!.id,
                            listUrl, certificateData!!.dateStr,
                            certificateNo.toString(), certificateData!!.certificateId)
                } else {
                    presenter?.saveCertificate(listUrl, certificateData!!.dateStr,
                            certificateNo.toString(), certificateData!!.certificateId)
                }
            } else {
                // No record is saved here; the presenter answers through showUploadedUrls.
                presenter?.uploadCertificateImages(listUrl)
            }


        }
    }

    override fun showDeleteSuccess() {
        ToastUtils2.showLong("删除成功")
        EventBus.getDefault().post(MyEvent(93))
        finish()
    }

    override fun showEmptyView() {
        super.showEmptyView()
    }

    /**
     * Builds an AbilityInfoBean from the form plus the current user id and hands it to the caller
     * by event instead of saving it.
     */
    override fun showUploadedUrls(urls: List<String>) {
        var abilityInfoBean = AbilityInfoBean()
        abilityInfoBean.certificateno = etCertificateNo.text.toString()
        abilityInfoBean.certificatetypeid = certificateData.certificateId
        abilityInfoBean.endtime = certificateData.dateStr

        abilityInfoBean.secondLevelName = certificateData.certificateName

        abilityInfoBean.certificateName = certificateData.certificateName
        abilityInfoBean.userid = UserInfoUtils.getUserId()
        // With two uploads index 0 is the front and index 1 the back; any other count leaves both
        // URL fields unset.
        if (urls.size == 1) {
            abilityInfoBean.certificateurl = urls[0]
        } else if (urls.size == 2) {
            abilityInfoBean.certificateurl = urls[0]
            abilityInfoBean.certificateurl2 = urls[1]
        }
        var event: MyEvent? = null
        // "from" 1 posts MyEvent(99) and 20 posts MyEvent(142); these are the only modes that
        // reach the upload path from confirm.
        when (from) {
            1 -> {
                event = MyEvent(99)
            }
            20 -> {
                event = MyEvent(142)
            }
        }
        event!!.obj = abilityInfoBean
        EventBus.getDefault().post(event)
        finish()
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
