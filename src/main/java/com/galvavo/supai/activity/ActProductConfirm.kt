/*
 * Lets the user review and edit one service-report product entry (selected service, brand, series
 * and device count) and submit it through the presenter. initDefaultView loads the entry from the
 * intent extra "object" into productInfo, closing the screen if it is missing. The brand and
 * series pickers return through onActivityResult with request codes 2 and 3. A product selection
 * arrives as an EventBus event of type 128. Each of these updates both productInfo and the
 * matching labels. Save validates the entry, builds a parameter map for presenter.confirmProduct,
 * and onConfirmSuccess then posts event 49 and closes.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.ProductConfirmContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BrandSeriesBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReleaseWorkProductBean
import com.galvavo.supai.model.SubmitServiceReportProductInfoBean
import com.galvavo.supai.presenter.ProductConfirmPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_product_confirm.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 产品确认
 */
class ActProductConfirm : BaseKtActivity<ProductConfirmContract.View2, ProductConfirmPresenter>(),
    ProductConfirmContract.View2 {


    /**
     * Mutable entry shared by every handler below; the picker results, the event handler and Save
     * all read or write it, and several use !!, so it must be non-null once initDefaultView has
     * run.
     */
    var productInfo: SubmitServiceReportProductInfoBean? = null

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_product_confirm)
    }

    override fun initPresenter(): ProductConfirmPresenter? = ProductConfirmPresenter()

    override fun getContentLayoutId() = R.layout.act_product_confirm

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initDefaultView() {

        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_product_confirm))

        productInfo = intent.getParcelableExtra("object")
        // Without the entry the screen finishes and returns before any view is filled.
        if (productInfo == null) {
            finish()
            return
        }

        productInfo?.let {
            findViewById<TextView>(R.id.tvProductName).text = it.ServiceOfferName
            if (!StringUtils.isBlankOrNull(it.ProductCategoryName)) {
                findViewById<TextView>(R.id.tvTagOne).text = it.ProductCategoryName
            } else {
                findViewById<TextView>(R.id.tvTagOne).text = ""
            }

            // Only ServiceType 1 gets the orange standard-billing tag; any other value, including
            // 0, shows the red negotiated-price tag.
            if (it.ServiceType == 1) {
                findViewById<TextView>(R.id.tvTagTwo).setBackgroundResource(R.drawable.shape_round_rect_fill_fd8f28_2)
                findViewById<TextView>(R.id.tvTagTwo).text = "标准计费"
            } else {
                findViewById<TextView>(R.id.tvTagTwo).text = "项目议价"
                findViewById<TextView>(R.id.tvTagTwo).setBackgroundResource(R.drawable.shape_round_rect_fill_f75959)
            }

            findViewById<TextView>(R.id.tvProductBrand).text = it.BrandName
            findViewById<TextView>(R.id.tvProductSeries).text = it.SeriesName
            // A count of 3 shows as "3"; Save sends this field's text, not
            // productInfo.DeviceCount.
            findViewById<EditText>(R.id.etProductNumber).setText(it.DeviceCount.toString())

        }


    }

    override fun initListener() {

        findViewById<ImageButton>(R.id.titlebar_left_btn).onClick {
            finish()
        }


        // The result of this selection is handled in onEvent (type 128), not in onActivityResult.
        viewProductClick.clickWithTrigger { startActivity<ActServiceSelect>("from" to 1) }

        // Request code 2 is handled by the brand branch of onActivityResult.
        tvProductBrand.clickWithTrigger { startActivityForResult<ActBrandSeries>(2, "from" to 2) }

        tvProductSeries.clickWithTrigger {
            // The brand check reads the label text rather than productInfo.BrandName; both are set
            // together by the brand result.
            if (StringUtils.isBlankOrNull(tvProductBrand.text.toString())) {
                ToastUtils2.showLong("产品品牌不能为空")
                return@clickWithTrigger
            }
            // Request code 3 goes to the series branch; the current category and brand ids travel
            // with the request, which is where the !! rely on productInfo being set.
            startActivityForResult<ActBrandSeries>(
                3,
                "from" to 3,
                "PRODUCT_ID" to productInfo!!.ThreeProductCategoryId,
                "BRAND_ID" to productInfo!!.BrandId
            )
        }


        tvSave.clickWithTrigger {

            // Checks run in order brand, series, count; the first failure shows a toast and stops,
            // so nothing is sent.
            if (StringUtils.isBlankOrNull(productInfo?.BrandName)) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_equipment_brand_not_be_null))
                return@clickWithTrigger
            }

            if (StringUtils.isBlankOrNull(productInfo?.SeriesName)) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_equipment_series_not_be_null))
                return@clickWithTrigger
            }

            if (StringUtils.isBlankOrNull(etProductNumber.text.toString())) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_hint_input_equipment_number))
                return@clickWithTrigger
            }

            productInfo?.let {

                val tempMap = linkedMapOf<String, Any?>()
                // Role level 2 sends the user id under loginCompanyId and every other level sends
                // it under loginUserId; the value is the same.
                if (UserRoles.getRoleLevel() == 2) {
                    tempMap.put("loginCompanyId", UserInfoUtils.getUserId())
                } else {
                    tempMap.put("loginUserId", UserInfoUtils.getUserId())
                }
                tempMap["id"] = it.ID
                tempMap["serviceOfferId"] = it.ServiceOfferId
                tempMap["brandId"] = it.BrandId
                // Null names become "" while ids are passed unchanged.
                tempMap["brandName"] = it.BrandName ?: ""
                tempMap["seriesId"] = it.SeriesId
                tempMap["seriesName"] = it.SeriesName ?: ""
                // The count goes out as the raw field text, so "05" is sent as "05", not parsed to
                // a number.
                tempMap["deviceCount"] = etProductNumber.text.toString()

                presenter?.confirmProduct(tempMap)

            }
        }

    }

    /**
     * Posts event type 49 before closing so subscribers elsewhere can react to the confirmed
     * product.
     */
    override fun onConfirmSuccess() {
        EventBus.getDefault().post(MyEvent(49))
        finish()
    }


    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Either part may be null; a message is toasted and a throwable reported independently.
        msg?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or one with no data leaves the entry unchanged.
        if (null == data || resultCode != Activity.RESULT_OK) return

        when (requestCode) {

            2 -> {
                val bean: BrandSeriesBean? = data.getParcelableExtra<BrandSeriesBean>("object")
                bean?.let {
                    // Choosing a brand resets the series to id 0 and name "", so Save rejects the
                    // entry until a series for the new brand is picked.
                    productInfo!!.BrandName = it.getName()
                    productInfo!!.BrandId = it.getId()
                    productInfo!!.SeriesId = 0
                    productInfo!!.SeriesName = ""
                    findViewById<TextView>(R.id.tvProductBrand).text = it.getName()
                    findViewById<TextView>(R.id.tvProductSeries).text = ""
                }
            }

            3 -> {
                val bean: BrandSeriesBean? = data.getParcelableExtra<BrandSeriesBean>("object")
                bean?.let {
                    // A series result changes only the series; the brand stays as it was.
                    productInfo!!.SeriesId = it.getId()
                    productInfo!!.SeriesName = it.getName()
                    findViewById<TextView>(R.id.tvProductSeries).text = it.getName()
                }
            }

        }
    }


    /**
     * Only type 128 is handled; every other event type is ignored.
     */
    override fun onEvent(event: MyEvent?) {
        event?.let {
            when (it.type) {

                //产品选择结果
                128 -> {

                    val bean: ReleaseWorkProductBean? = event.obj as? ReleaseWorkProductBean
                    bean?.let {
                        productInfo?.ServiceType = it.serviceType
                        productInfo?.ServiceStageId = it.serviceId
                        // The same service id is written to both ServiceStageId and
                        // ServiceOfferId; Save sends only ServiceOfferId.
                        productInfo?.ServiceOfferId = it.serviceId
                        productInfo?.ServiceStageName = it.serviceName
                        productInfo?.ThreeProductCategoryId = it.productId
                        productInfo?.ThreeProductCategoryName = it.productName
                        productInfo?.DomainId = it.realmId
                        productInfo?.DomainName = it.realmName

                        // After a selection the name reads "product - service", for example "Pump
                        // - Repair", and tag one shows the realm name. This differs from the
                        // initial view, which shows ServiceOfferName and ProductCategoryName.
                        findViewById<TextView>(R.id.tvProductName).text = it.productName + " - " + it.serviceName
                        if (!StringUtils.isBlankOrNull(it.realmName)) {
                            findViewById<TextView>(R.id.tvTagOne).text = it.realmName
                        } else {
                            findViewById<TextView>(R.id.tvTagOne).text = ""
                        }
                        if (it.serviceType == 1) {
                            //标准计费
                            findViewById<TextView>(R.id.tvTagTwo).setBackgroundResource(R.drawable.shape_round_rect_fill_fd8f28_2)
                            findViewById<TextView>(R.id.tvTagTwo).text = "标准计费"
                        } else {
                            //项目议价
                            findViewById<TextView>(R.id.tvTagTwo).text = "项目议价"
                            findViewById<TextView>(R.id.tvTagTwo).setBackgroundResource(R.drawable.shape_round_rect_fill_f75959)
                        }
                    }
                }
                else -> {}
            }
        }
    }

}
