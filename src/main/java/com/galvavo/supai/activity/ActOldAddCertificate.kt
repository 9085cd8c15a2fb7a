/*
 * Shows a form for adding a certificate or entering one again, prefilled from an optional
 * "OLD_OBJ" certificate, with a layout chosen by the integer "from" extra. Values from the intent,
 * the pickers, the date dialog and the image dialogs collect in certificateBean, while the chosen
 * images live apart in frontUrl and backUrl. The confirm button validates the form and gives only
 * the image paths to the presenter. The presenter answers through showSelectData, which fills the
 * certificate type list, and through showCertificateNames, which copies the returned URLs into the
 * bean, returns it as the RESULT_OK "object" extra and closes the screen.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.OldAddCertificateContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AuthCertificateEngineerBean
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.presenter.OldAddCertificatePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.lzy.imagepicker.bean.ImageItem

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.act_old_add_certificate.*
import org.jetbrains.anko.startActivityForResult

class ActOldAddCertificate : BaseKtActivity<OldAddCertificateContract.OldAddCertificateView, OldAddCertificatePresenter>(),
        OldAddCertificateContract.OldAddCertificateView {

    /**
     * Mode read from the "from" extra: 1 keeps a fixed name, 2 is product-based with a typed name,
     * 3 and 4 pick a type from a list, and anything at or below zero closes the screen.
     */
    private var fromType = -1
    /**
     * Collects every form value and is the object handed back in the result intent.
     */
    private var certificateBean = AuthCertificateEngineerBean()
    /**
     * Holds either the old certificate's URL or a locally picked path, and an empty string means
     * no image; the bean's URL fields change only when upload results arrive.
     */
    private var frontUrl = ""
    private var backUrl = ""
    private var imageChooseBean: ImageChooseBean? = null
    private var timePickerView: TimePickerView? = null
    /**
     * Empty until showSelectData runs, so the type dialog opened before then has no entries.
     */
    var certificateTypes = java.util.ArrayList<DataListSelectBean>()
    override fun initDefaultView() {
        initWhiteControlTitle("添加证书")
        // A missing extra yields -1, so the screen finishes and the return skips all view setup.
        fromType = intent.getIntExtra("from", -1)
        if (fromType <= 0) {
            finish()
            return
        }
        // These rows start hidden so that only mode 2 shows them again.
        clProductBrand.visibility = View.GONE
        clProductName.visibility = View.GONE
        clOriginalCertificateName.visibility = View.GONE
        // May be null, and each field then falls back to 0 or "". For example, a new certificate
        // starts with id 0, which confirm rejects until a type is picked in modes 3 and 4. In mode
        // 1 it is always rejected, because the name row is disabled there.
        val oldCertificate = intent.getParcelableExtra<AuthCertificateEngineerBean?>("OLD_OBJ")
        certificateBean.certificateId = oldCertificate?.certificateId ?: 0
        certificateBean.certificateName = oldCertificate?.certificateName ?: ""
        frontUrl = oldCertificate?.frontUrl ?: ""
        certificateBean.frontUrl = frontUrl
        backUrl = oldCertificate?.backUrl ?: ""
        certificateBean.backUrl = backUrl
        certificateBean.dateStr = oldCertificate?.dateStr ?: ""
        certificateBean.certificateNo = oldCertificate?.certificateNo ?: ""
        // Only non-blank old values are copied into the views, so empty fields keep their layout
        // defaults.
        if (!StringUtils.isBlankOrNull(certificateBean.certificateNo)) {
            etCertificateNo.setText(certificateBean.certificateNo)
        }
        if (!StringUtils.isBlankOrNull(certificateBean.dateStr)) {
            tvCertificateTime.text = certificateBean.dateStr
        }
        // The delete icon appears only when an image exists, which matches the delete handlers
        // that hide it again.
        if (!StringUtils.isBlankOrNull(certificateBean.frontUrl)) {
            ivFrontDelete.visibility = View.VISIBLE
            ImageLoader2.load(this, frontUrl, ivFront, R.mipmap.icon_add_file)
        }
        if (!StringUtils.isBlankOrNull(certificateBean.backUrl)) {
            ivBackDelete.visibility = View.VISIBLE
            ImageLoader2.load(this, backUrl, ivBack, R.mipmap.icon_add_file)
        }
        when (fromType) {
            // Disabling both the row and its text keeps the type dialog from ever opening, so the
            // old name and id are kept as they are.
            1 -> {
                tvCertificateName.text = certificateBean.certificateName
                tvCertificateName.isClickable = false
                clCertificateName.isClickable = false
                tvCertificateName.isEnabled = false
                clCertificateName.isEnabled = false
            }
            2 -> {
                // Mode 2 forces id 6 whatever the old id was. Its name comes from the free text
                // field, not from the type list.
                certificateBean.certificateId = 6
                certificateBean.equipmentId = oldCertificate?.equipmentId ?: 0
                certificateBean.equipmentName = oldCertificate?.equipmentName ?: ""
                certificateBean.brandId = oldCertificate?.brandId ?: 0
                certificateBean.brandName = oldCertificate?.brandName ?: ""
                etOriginalCertificateName.setText(certificateBean.certificateName)
                tvProductBrand.text = certificateBean.brandName
                tvProductName.text = certificateBean.equipmentName
                clProductBrand.visibility = View.VISIBLE
                clProductName.visibility = View.VISIBLE
                clCertificateName.visibility = View.GONE
                clOriginalCertificateName.visibility = View.VISIBLE
            }
            3, 4 -> {
                clCertificateName.visibility = View.VISIBLE
                // id 105 is the "other" type, whose name is typed in by hand
                if (certificateBean.certificateId == 105) {
                    etOtherCertificateName.visibility = View.VISIBLE
                    viewLineOther.visibility = View.VISIBLE
                    tvCertificateName.text = "其它"
                    etOtherCertificateName.setText(certificateBean.certificateName)
                } else {
                    tvCertificateName.text = certificateBean.certificateName
                }
                // The type list is requested only in modes 3 and 4, the only modes whose name row
                // opens the dialog.
                presenter?.loadCertificateTypes("其它证书")
            }
        }
        // Each pick from the image dialog is limited to one image, matching the single front and
        // back slots.
        imageChooseBean = ImageChooseBean()
        imageChooseBean!!.setImageCount(1)
        imageChooseBean?.setNotTackFile(false)
        initTimePicker()
    }

    private fun initTimePicker() {
        // The callback runs when the picker is confirmed. setType shows year, month and day only.
        // The picker always opens on today, not on the stored dateStr.
        timePickerView = TimePickerView.Builder(this) { date: Date, _ -> updateCertificateTime(date) }
                .setDate(Calendar.getInstance())
                .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                .setSubmitText("确定")
                .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
    }

    private fun updateCertificateTime(date: Date) {
        // The same formatted string is shown and stored, and confirm checks the bean's dateStr
        // rather than the text view.
        tvCertificateTime.text = DateUtils2.formatDate(date)
        certificateBean.dateStr = DateUtils2.formatDate(date)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        clProductName.clickWithTrigger {
            // Request code 1 here and 2 for the brand select which branch of onActivityResult
            // stores the returned item.
            startActivityForResult<ActNewProductBrandSelect>(1, "from" to 1, "type" to 0)
        }
        clProductBrand.clickWithTrigger {
            // The brand list is opened with the equipment id, so a product must be chosen before a
            // brand.
            if (certificateBean.equipmentId <= 0) {
                ToastUtils2.showLong("产品设备不能为空")
                return@clickWithTrigger
            }
            startActivityForResult<ActNewProductBrandSelect>(2, "from" to 2, "EQUIPMENT_ID" to certificateBean.equipmentId, "type" to 0)
        }
        clCertificateName.clickWithTrigger {
            val dialog = DataListSelectDialog.newInstance(1, ResourceUtils.getString(R.string.text_certificate_type), certificateTypes)
            // For 105 the name is not copied here because confirm reads it from
            // etOtherCertificateName. Any other type copies its name at once, and both paths store
            // the id.
            dialog.setParentClickListener { clickBean ->
                if (105 == clickBean.id) {
                    viewLineOther.visibility = View.VISIBLE
                    etOtherCertificateName.visibility = View.VISIBLE
                } else {
                    viewLineOther.visibility = View.GONE
                    etOtherCertificateName.visibility = View.GONE
                    certificateBean.certificateName = clickBean.name
                }
                tvCertificateName.text = clickBean.name
                certificateBean.certificateId = clickBean.id
            }.show(supportFragmentManager)
        }
        clCertificateTime.clickWithTrigger {
            timePickerView?.show(this)
        }
        ivFront.clickWithTrigger {
            // With an image set, a tap opens the full-screen browser; without one, it opens the
            // picker dialog.
            if (!StringUtils.isBlankOrNull(frontUrl)) {
                val imagePaths = java.util.ArrayList<String>()
                imagePaths.add(frontUrl!!)
                val imageAttrs = java.util.ArrayList<ImageBrowseAttrBean>()
                imageAttrs.add(getImageAttrLocation(ivFront))
                // Always 0, since the list holds only the one path.
                val currentImgIndex = imagePaths.indexOf(frontUrl)
                ActImageBrowse.start(this, imagePaths, currentImgIndex, imageAttrs, false)
            } else {
                val dialog = ImageTackDialog.newInstance(imageChooseBean)
                dialog.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
                    override fun onCancel() {
                        dialog.dismiss()
                    }

                    // Only the first picked item is used, an empty pick leaves the current image
                    // as it is, and the dialog is dismissed either way.
                    override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                        if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                            frontUrl = imagePaths[0].path
                            ivFrontDelete.visibility = View.VISIBLE
                            ImageLoader2.load(this@ActOldAddCertificate, frontUrl, ivFront, R.mipmap.icon_add_file)
                        }
                        dialog.dismiss()
                    }

                    override fun onError() {
                        dialog.dismiss()
                    }
                })
                dialog.show(supportFragmentManager)
            }
        }
        // Restores the placeholder and clears the path so the next tap opens the picker.
        // certificateBean.frontUrl is left as it is until upload results arrive.
        ivFrontDelete.clickWithTrigger {
            ivFront.setImageResource(R.mipmap.icon_photo_front_must_select)
            frontUrl = ""
            ivFrontDelete.visibility = View.GONE
        }
        // Same flow as the front image, writing backUrl and the back views.
        ivBack.clickWithTrigger {
            if (!StringUtils.isBlankOrNull(backUrl)) {
                val imagePaths = java.util.ArrayList<String>()
                imagePaths.add(backUrl!!)
                val imageAttrs = java.util.ArrayList<ImageBrowseAttrBean>()
                imageAttrs.add(getImageAttrLocation(ivBack))
                val currentImgIndex = imagePaths.indexOf(backUrl)
                ActImageBrowse.start(this, imagePaths, currentImgIndex, imageAttrs, false)
            } else {
                val dialog = ImageTackDialog.newInstance(imageChooseBean)
                dialog.setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener {
                    override fun onCancel() {
                        dialog.dismiss()
                    }

                    override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                        if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                            backUrl = imagePaths[0].path
                            ivBackDelete.visibility = View.VISIBLE
                            ImageLoader2.load(this@ActOldAddCertificate, backUrl, ivBack, R.mipmap.icon_add_file)
                        }
                        dialog.dismiss()
                    }

                    override fun onError() {
                        dialog.dismiss()
                    }
                })
                dialog.show(supportFragmentManager)
            }
        }
        ivBackDelete.clickWithTrigger {
            ivBack.setImageResource(R.mipmap.icon_photo_front_must_select)
            backUrl = ""
            ivBackDelete.visibility = View.GONE
        }
        // Checks run in order, and the first failure shows a toast and returns, so nothing is
        // submitted until every check passes.
        tvConfirm.clickWithTrigger {
            // Mode 2 needs a product, a brand and a typed name, and the name is stored trimmed.
            if (fromType == 2) {
                if (certificateBean.equipmentId <= 0) {
                    ToastUtils2.showLong("产品设备不能为空")
                    return@clickWithTrigger
                }
                if (certificateBean.brandId <= 0) {
                    ToastUtils2.showLong("产品品牌不能为空")
                    return@clickWithTrigger
                }
                if (StringUtils.isBlankOrNull(etOriginalCertificateName.text.toString())) {
                    ToastUtils2.showLong("证书名称不能为空")
                    return@clickWithTrigger
                }
                certificateBean.certificateName = etOriginalCertificateName.text.toString().trim()
            } else {
                // The other modes need a picked or prefilled type id above zero. In modes 3 and 4,
                // type 105 also needs the typed name, while every other type keeps the name
                // already in the bean.
                if (certificateBean.certificateId <= 0) {
                    ToastUtils2.showLong("证书名称不能为空")
                    return@clickWithTrigger
                }
                if (fromType == 3 || fromType == 4) {
                    if (105 == certificateBean.certificateId) {
                        if (StringUtils.isBlankOrNull(etOtherCertificateName.text.toString())) {
                            ToastUtils2.showLong("证书名称不能为空")
                            return@clickWithTrigger
                        }
                        certificateBean.certificateName = etOtherCertificateName.text.toString().trim()
                    }
                }
            }
            // The certificate number is required and is stored trimmed.
            if (StringUtils.isBlankOrNull(etCertificateNo.text.toString())) {
                ToastUtils2.showLong("证书编号不能为空")
                return@clickWithTrigger
            }
            certificateBean.certificateNo = etCertificateNo.text.toString().trim()
            if (StringUtils.isBlankOrNull(certificateBean.dateStr)) {
                ToastUtils2.showLong("有效期不能为空")
                return@clickWithTrigger
            }
            // The front image is required and the back is optional, so the list below always
            // starts with the front.
            if (StringUtils.isBlankOrNull(frontUrl)) {
                ToastUtils2.showLong("证书正面不能为空")
                return@clickWithTrigger
            }
            // The order is front then back. With both images there are two paths, so both bean
            // URLs are replaced. With the front only there is one path, and showCertificateNames
            // then clears the back URL.
            val imagesPathList = java.util.ArrayList<String>()
            if (!StringUtils.isBlankOrNull(frontUrl)) {
                imagesPathList.add(frontUrl!!)
            }
            if (!StringUtils.isBlankOrNull(backUrl)) {
                imagesPathList.add(backUrl!!)
            }
            // Only the paths go to the presenter, while the bean's other fields stay here until
            // the results come back.
            presenter?.submitCertificate(imagesPathList)
        }
    }

    override fun initPresenter(): OldAddCertificatePresenter? {
        return OldAddCertificatePresenter()
    }

    override fun loadDataError(errorMsg: String?, throwable: Throwable?) {
        // Either argument may be null: a message is shown as a toast and a throwable is reported,
        // each on its own.
        errorMsg?.let { MyToastUtils.toastLong(it) }
        if (throwable != null) {
            AnalyticsUtils.reportException(this@ActOldAddCertificate, throwable)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not checked, so any returned intent that carries an "object" extra
        // updates the form.
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        val searchBean = data.getParcelableExtra<CommonSearchBean?>("object")
        // Request 1 stores the equipment and request 2 stores the brand, each with both its id and
        // its name.
        when (requestCode) {
            1 -> if (searchBean != null) {
                tvProductName.text = searchBean.name
                certificateBean.equipmentId = searchBean.id
                certificateBean.equipmentName = searchBean.name
            }
            2 -> if (searchBean != null) {
                tvProductBrand.text = searchBean.name
                certificateBean.brandId = searchBean.id
                certificateBean.brandName = searchBean.name
            }
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    /**
     * The upload results come back in the order built in the confirm handler: front first, then
     * back if there was one. One result sets the front URL and clears the back URL; with any other
     * count than one or two, the URLs copied from the old certificate are kept.
     */
    override fun showCertificateNames(result: List<String>) {
        if (result.size == 1) {
            certificateBean.frontUrl = result[0]
            certificateBean.backUrl = ""
        } else if (result.size == 2) {
            certificateBean.frontUrl = result[0]
            certificateBean.backUrl = result[1]
        }
        val intent = Intent()
        intent.putExtra("object", certificateBean)
        this@ActOldAddCertificate.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showSelectData(result: ArrayList<DataListSelectBean>) {
        // The new entries are appended to the existing list. Each tap builds a new dialog from
        // this list, so the next open shows them.
        certificateTypes.addAll(result)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_old_add_certificate
    }

    override fun getPageStatisticsName(): String? {
        return "添加证书"
    }
}
