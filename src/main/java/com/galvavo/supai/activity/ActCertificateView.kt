/*
 * Shows one certificate read-only, from a Parcelable stored in the launching Intent under
 * "object". The Intent's "from" extra picks which of two bean types is read. initDefaultView reads
 * the extras and stores the bean and the from value in fields. It closes the screen when the bean
 * is missing, and otherwise copies the bean's text and two image URLs into the layout. The click
 * handlers in initListener read the same fields, so tapping an image opens the URL that was loaded
 * into it.
 */
package com.galvavo.supai.activity

import android.view.View

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.CertificateViewContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.EngineerInfoBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.ServiceStationBean
import com.galvavo.supai.presenter.CertificateViewPresenter
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils

import kotlinx.android.synthetic.main.act_certificate_view.*

class ActCertificateView : BaseKtActivity<CertificateViewContract.CertificateView, CertificateViewPresenter>(), CertificateViewContract.CertificateView {
    // Filled only when from is not 1; it stays null on the service-station path, so its let blocks
    // in the click handlers are skipped.
    private var electricCertificate: EngineerInfoBean.ElectricCertificateBean? = null
    // Filled only when from is 1; null on the other path.
    private var comAccountCert: ServiceStationBean.ComAccountCertListBean? = null
    // Keeps the value read in initDefaultView so the click handlers branch the same way the views
    // were filled.
    private var from = -1

    override fun initPresenter(): CertificateViewPresenter? {
        return CertificateViewPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_certificate_view
    }

    override fun getPageStatisticsName(): String? {
        // Same text as the title bar set in initDefaultView.
        return "查看证书"
    }

    override fun initDefaultView() {
        initWhiteControlTitle("查看证书")
        // Example: from = 1 reads a ServiceStationBean.ComAccountCertListBean; from = 0, or no
        // extra at all (default -1), reads an EngineerInfoBean.ElectricCertificateBean.
        from = intent.getIntExtra("from", -1)
        if (from == 1) {
            //服务站进来的
            comAccountCert = intent.getParcelableExtra("object")
            // getParcelableExtra gives null when the extra is absent; the screen closes and
            // returns before any view is filled.
            if (comAccountCert == null) {
                finish()
                return
            }
            // The product name and brand rows are hidden entirely when empty, while name, number
            // and end time keep their rows and show blank text.
            if (!StringUtils.isEmptyOrNullString(comAccountCert?.productName)) {
                clProductName.visibility = View.VISIBLE
                tvProductName.text = comAccountCert?.productName
            } else {
                clProductName.visibility = View.GONE
            }
            if (!StringUtils.isEmptyOrNullString(comAccountCert?.brandName)) {
                clProductBrand.visibility = View.VISIBLE
                tvProductBrand.text = comAccountCert?.brandName
            } else {
                clProductBrand.visibility = View.GONE
            }
            if (!StringUtils.isEmptyOrNullString(comAccountCert?.name)) {
                tvCertificateName.text = comAccountCert?.name
            } else {
                tvCertificateName.text = ""
            }
            if (!StringUtils.isEmptyOrNullString(comAccountCert?.certificateNo)) {
                tvCertificateNo.text = comAccountCert?.certificateNo
            } else {
                tvCertificateNo.text = ""
            }
            if (!StringUtils.isEmptyOrNullString(comAccountCert?.endTime)) {
                tvCertificateTime.text = comAccountCert?.endTime
            } else {
                tvCertificateTime.text = ""
            }
            // Images load only when a URL is present; an empty URL leaves the ImageView as the
            // layout defines it.
            if (!StringUtils.isEmptyOrNullString(comAccountCert?.certificateURL)) {
                ImageLoader2.loadImage(this, comAccountCert?.certificateURL, ivFront)
            }
            if (!StringUtils.isEmptyOrNullString(comAccountCert?.certificateURL2)) {
                ImageLoader2.loadImage(this, comAccountCert?.certificateURL2, ivBack)
            }
        } else {
            // Fills the same views as the branch above, but from differently named fields:
            // certificateName instead of name, and img/img2 instead of
            // certificateURL/certificateURL2.
            electricCertificate = intent.getParcelableExtra("object")
            if (electricCertificate == null) {
                finish()
                return
            }
            if (!StringUtils.isEmptyOrNullString(electricCertificate?.productName)) {
                clProductName.visibility = View.VISIBLE
                tvProductName.text = electricCertificate?.productName
            } else {
                clProductName.visibility = View.GONE
            }
            if (!StringUtils.isEmptyOrNullString(electricCertificate?.brandName)) {
                clProductBrand.visibility = View.VISIBLE
                tvProductBrand.text = electricCertificate?.brandName
            } else {
                clProductBrand.visibility = View.GONE
            }
            if (!StringUtils.isEmptyOrNullString(electricCertificate?.certificateName)) {
                tvCertificateName.text = electricCertificate?.certificateName
            } else {
                tvCertificateName.text = ""
            }
            if (!StringUtils.isEmptyOrNullString(electricCertificate?.certificateNo)) {
                tvCertificateNo.text = electricCertificate?.certificateNo
            } else {
                tvCertificateNo.text = ""
            }
            if (!StringUtils.isEmptyOrNullString(electricCertificate?.endTime)) {
                tvCertificateTime.text = electricCertificate?.endTime
            } else {
                tvCertificateTime.text = ""
            }
            if (!StringUtils.isEmptyOrNullString(electricCertificate?.img)) {
                ImageLoader2.loadImage(this, electricCertificate?.img, ivFront)
            }
            if (!StringUtils.isEmptyOrNullString(electricCertificate?.img2)) {
                ImageLoader2.loadImage(this, electricCertificate?.img2, ivBack)
            }
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger(){
            finish()
        }
        // Tapping the front image opens ActImageBrowse with a one-element URL list, start index 0,
        // and one location entry for ivFront from getImageAttrLocation, so both lists have index 0
        // for the same image.
        ivFront.clickWithTrigger{
            // Uses the same from test as initDefaultView, so the URL opened is the one that was
            // loaded into ivFront.
            if (from == 1) {
                comAccountCert?.let { bean ->
                    if (!StringUtils.isEmptyOrNullString(bean.certificateURL)) {
                        // Reached only for a non-empty URL; an empty one loaded no image, so the
                        // tap does nothing.
                        var listSingleImg = ArrayList<String>()
                        var listLoc = ArrayList<ImageBrowseAttrBean>()
                        listSingleImg.add(bean.certificateURL)
                        listLoc.add(getImageAttrLocation(ivFront))
                        ActImageBrowse.start(this, listSingleImg, 0, listLoc, true)
                    }
                }
            } else {
                // On this path comAccountCert is null, so only electricCertificate can supply the
                // image.
                electricCertificate?.let { bean ->
                    if (!StringUtils.isEmptyOrNullString(bean.img)) {
                        var listSingleImg = ArrayList<String>()
                        var listLoc = ArrayList<ImageBrowseAttrBean>()
                        listSingleImg.add(bean.img)
                        listLoc.add(getImageAttrLocation(ivFront))
                        ActImageBrowse.start(this, listSingleImg, 0, listLoc, true)
                    }
                }
            }
        }
        // Same flow for the back image, using the second URL of whichever bean was loaded
        // (certificateURL2 or img2) and the location of ivBack.
        ivBack.clickWithTrigger{
            if (from == 1) {
                comAccountCert?.let { bean ->
                    if (!StringUtils.isEmptyOrNullString(bean.certificateURL2)) {
                        var listSingleImg = ArrayList<String>()
                        var listLoc = ArrayList<ImageBrowseAttrBean>()
                        listSingleImg.add(bean.certificateURL2)
                        listLoc.add(getImageAttrLocation(ivBack))
                        ActImageBrowse.start(this, listSingleImg, 0, listLoc, true)
                    }
                }
            } else {
                // Like the front handler, a missing bean or an empty img2 makes the tap do
                // nothing.
                electricCertificate?.let { bean ->
                    if (!StringUtils.isEmptyOrNullString(bean.img2)) {
                        var listSingleImg = ArrayList<String>()
                        var listLoc = ArrayList<ImageBrowseAttrBean>()
                        listSingleImg.add(bean.img2)
                        listLoc.add(getImageAttrLocation(ivBack))
                        ActImageBrowse.start(this, listSingleImg, 0, listLoc, true)
                    }
                }
            }
        }
    }

}
