/*
 * Screen for confirming on-site conditions of a report: it lists the report's product info and
 * collects a selfie photo list and a live photo list before submitting. The report id comes from
 * the launching intent, and the presenter loads product info, which comes back through
 * showProductInfo. On submit, both photo lists are checked, GPS coordinates are read from the
 * first selfie's EXIF data, and everything is passed to the presenter. A successful submit posts
 * event 16 and closes the screen, while an incoming event of type 49 reloads the product info.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.ProductInfoAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.ConfirmLiveSituationContract.ConfirmLiveSituationView
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SubmitServiceReportProductInfoBean
import com.galvavo.supai.presenter.ConfirmLiveSituationPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageUtils
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.extend.clickWithTrigger

import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.act_confirm_live_situation.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * Desc : 确认现场情况
 */
class ActConfirmLiveSituation : BaseKtActivity<ConfirmLiveSituationView, ConfirmLiveSituationPresenter>(), ConfirmLiveSituationView {

    private var productInfoAdapter: ProductInfoAdapter? = null
    /**
     * Both lists are filled in place by the choose adapters bound in initDefaultView and are read
     * directly at submit time.
     */
    private val livePhotos = ArrayList<CommonFileSelectBean>()
    private val selfiePhotos = ArrayList<CommonFileSelectBean>()
    var chooseBean: ImageChooseBean? = null
    /**
     * Coordinates are kept as strings and stay "0" unless a usable EXIF location is found.
     */
    private var latitude = "0";
    private var longitude = "0";

    var reportId = -1

    override fun onSubmitSuccess() {
        EventBus.getDefault().post(MyEvent(16))
        finish()
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString(R.string.text_work_detail_confirm_live_situation);
    }
    override fun getContentLayoutId(): Int = R.layout.act_confirm_live_situation

    override fun useEventBus(): Boolean = true

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initPresenter(): ConfirmLiveSituationPresenter =
            ConfirmLiveSituationPresenter()

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString(R.string.text_work_detail_confirm_live_situation))

        // Falls back to -1 when the intent has no "id" extra.
        reportId = intent.getIntExtra("id", -1)

        productInfoAdapter = ProductInfoAdapter()
        RecyclerViewUtil.getLazyInstance().setupVerticalLayout(productInfoRecyclerView)
        productInfoRecyclerView.adapter = productInfoAdapter

        // The report id is passed with a second argument of 0.
        presenter?.loadLiveSituation(reportId, 0)
        // chooseBean must be set before the two init calls below because both dereference it with
        // !!, and both lists share this one instance.
        chooseBean = ImageChooseBean()
        chooseBean?.imageCount = 1
        chooseBean?.isNotTackFile = false
        initSelfiePhotoList()
        initLivePhotoList()
    }

    private fun initLivePhotoList() {
        ImageFileListOperationUtil.getInstance().bindChooseAdapter(livePhotoRecyclerView, this, livePhotos, chooseBean!!, 3)
    }

    private fun initSelfiePhotoList() {
        ImageFileListOperationUtil.getInstance().bindChooseAdapter(liveSelfiePhotoRecyclerView, this, selfiePhotos, chooseBean!!, 3)
    }

    override fun initListener() {
        titlebar_left_btn.onClick { finish() }

        // The bean is force-unwrapped, and items whose ProductCateAreaId equals Int.MAX_VALUE do
        // not open the product screen.
        productInfoAdapter?.setItemClickListener { bean, position, view ->
            if (java.lang.Integer.MAX_VALUE != bean!!.ProductCateAreaId) {
                startActivity<ActProductConfirm>("object" to bean)
            }
        }

        tvSubmit.clickWithTrigger {
            // Each list needs at least two entries to pass, so a list of size 1 is rejected like
            // an empty one.
            if (selfiePhotos.size <= 1) {
                toast("\u8bf7\u4e0a\u4f20\u73b0\u573a\u81ea\u62cd\u7167\u7247")
                return@clickWithTrigger
            }

            if (livePhotos.size <= 1) {
                toast("\u8bf7\u4e0a\u4f20\u73b0\u573a\u7167\u7247")
                return@clickWithTrigger
            }
            try {
                val photoLocation = ImageUtils.getExifGpsLocation(selfiePhotos[0]
                        .realPath)
                //返回值为纬度-经度
                val latitudeValue = photoLocation.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toDouble()
                val longitudeValue = photoLocation.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toDouble()
                // If either value is 0.0, the fields are not overwritten, so they keep whatever an
                // earlier submit stored.
                if (latitudeValue != 0.0 && longitudeValue != 0.0) {
                    latitude = "" + latitudeValue;
                    longitude = "" + longitudeValue;
                }
            }catch (e:Exception){
                // Any parse or lookup failure, such as a missing second part, resets both
                // coordinates to "0" so the submit still goes ahead.
                latitude = "0";
                longitude = "0";
            }

            // Longitude is passed before latitude.
            presenter?.submitLiveSituation(selfiePhotos, livePhotos, reportId,longitude, latitude)
        }
    }

    /**
     * The message is shown to the user, and the throwable is sent to analytics; either one may be
     * null.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.let {
            toast(it)
        }
        e?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                // Only type 49 is handled; any other event is ignored.
                49 -> {
                    presenter?.loadLiveSituation(reportId, 0)
                }
            }
        }
    }

    override fun showContentView() {
        // These overrides call the view interface's default implementations, not the base
        // activity's.
        super<ConfirmLiveSituationView>.showContentView()
    }

    override fun showEmptyView() {
        super<ConfirmLiveSituationView>.showEmptyView()
    }

    override fun showEmptyView(message: String) {
        super<ConfirmLiveSituationView>.showEmptyView(message)
    }

    override fun showFailedView(message: String) {
        super<ConfirmLiveSituationView>.showFailedView(message)
    }

    /**
     * The loading callbacks show and hide the wait dialog rather than switching views.
     */
    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun showLoadingView() {
        super<ConfirmLiveSituationView>.showLoadingView()
    }

    override fun uploadFileError(throwable: Throwable) {
        super<ConfirmLiveSituationView>.uploadFileError(throwable)
    }

    override fun showProductInfo(result: MutableList<SubmitServiceReportProductInfoBean>) {
        // The adapter's items are replaced with the loaded list.
        productInfoAdapter?.replaceItems(result)

    }
}
