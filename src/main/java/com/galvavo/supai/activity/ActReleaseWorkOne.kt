/*
 * First step of a two-step form: the screen collects product rows (domain, equipment, brand,
 * series, service stage, device count), fault text, needs text, industry, live-data files and
 * engineer count, then submits them through ReleaseWorkOnePresenter and opens ActReleaseWorkTwo on
 * success. Startup reads intent extras and asks the presenter for the release config. The config's
 * flags decide which sections show, and its callback then loads either replace-send job info (from
 * == 1) or the industry list. Each presenter callback that rebuilds the product list in
 * ReleaseWorkProductAdapter2 ends it with an add row (viewType 1). Row taps open either pickers,
 * whose results return through onActivityResult keyed by request code and clickedPosition, or
 * InputDialog and ServiceTypeListDialog, whose small listener classes edit the tapped
 * ProductInfoBean directly. releaseConfig must be set before any row is built or submitted.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ReleaseWorkProductAdapter2
import com.galvavo.supai.adapter.ServiceNeedTagAdapter
import com.galvavo.supai.adapter.SpecialNeedsAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.BaseKtDialog
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.contract.ReleaseWorkOneContract
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.model.CreateReplaceSendJobQrCodeRepBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProductInfoBean
import com.galvavo.supai.model.ReleaseWorkConfigRespBean
import com.galvavo.supai.model.ReleaseWorkOneData
import com.galvavo.supai.model.ReplaceSendJobInfoRespBean
import com.galvavo.supai.model.SendJobClassifyRightBean
import com.galvavo.supai.model.SendJobConfigBean
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean
import com.galvavo.supai.model.ServiceTypeTagRespBean
import com.galvavo.supai.presenter.ReleaseWorkOnePresenter
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.TrainListUtil
import com.galvavo.supai.utils.TextViewValidator
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.view.dialog.InputDialog
import com.galvavo.supai.view.dialog.ReplaceReleaseGuideDialog
import com.galvavo.supai.view.dialog.ReplaceReleaseWorkDialog
import com.galvavo.supai.view.dialog.ServiceTypeListDialog

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.act_release_work_one.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

import touch.ConsumeTouchListener
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.galvavo.supai.model.ServiceTypeRespBean
import com.galvavo.supai.view.dialog.ImportAgainGuideDialog
import kotlinx.coroutines.CoroutineScope

class ActReleaseWorkOne : BaseKtActivity<ReleaseWorkOneContract.ReleaseWorkOneView, ReleaseWorkOnePresenter>(), ReleaseWorkOneContract.ReleaseWorkOneView {
    /**
     * Shows ReplaceReleaseWorkDialog with the QR image URL and link URL returned by the presenter.
     */
    override fun onQrCodeLoaded(result: CreateReplaceSendJobQrCodeRepBean.DataBean) {
        val qrImgUrl = result.qrImgUrl
        val linkUrl = result.linkUrl
        ReplaceReleaseWorkDialog.newInstance(qrImgUrl,linkUrl).show(supportFragmentManager)
    }

    /**
     * Holds the product rows; every full rebuild in this class passes a list whose last entry is
     * the add row built with viewType = 1.
     */
    internal lateinit var adapterProductInfo: ReleaseWorkProductAdapter2
    private var spareAdapter: SpecialNeedsAdapter? = null
    /**
     * Tag chips for the needs section; onServiceTypeLinesLoaded clears and refills them, and
     * tapping a chip appends its text to etNeeds.
     */
    private lateinit var adapterServiceTag: ServiceNeedTagAdapter
    /**
     * Set true only in onReleaseConfigLoaded and back to false on config failure; tvNext refuses
     * to submit while it is false.
     */
    internal var configLoaded = false
    /**
     * Assigned only in onReleaseConfigLoaded; default rows, added rows, product picks and
     * submission all read it, and reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var releaseConfig: ReleaseWorkConfigRespBean.DataBean
    /**
     * Intent "type" extra, default 0; outside from == 1 it is the config request key, the realmId
     * on submit and the input to RolePermissionUtil for the row view mode and the service type
     * dialog.
     */
    internal var type: Int = 0
    /**
     * Taken from the replace-send job info and passed to changeReleaseWorkOne; stays 0 when no
     * such info has loaded.
     */
    internal var replaceSendJobId: Int = 0
    /**
     * Both steps come from onReplaceJobInfoLoaded; firstStep fills this screen, and both are
     * forwarded to ActReleaseWorkTwo when secondStep is present.
     */
    private var secondStep: ReplaceSendJobInfoRespBean.DataBean.SecondStepBean? = null
    private var firstStep: ReplaceSendJobInfoRespBean.DataBean.FirstStepBean? = null
    /**
     * Built lazily by showMorePopup and reused on later taps.
     */
    internal var popupWindow: PopupWindow? = null
    /**
     * Snapshot of the presenter's releaseWorkOneData taken in onReleaseSuccess and sent on as
     * "OLD_OBJ".
     */
    internal var oldObject: ReleaseWorkOneData? = null
    /**
     * Intent "object" defaults that applyCommonServiceParams copies into new rows; cleared once
     * replace-send job info arrives, so rows added after that get no intent defaults.
     */
    private var commonServiceParams: SendJobConfigBean.CommonServiceBean? = null

    /**
     * Sends ProductId and BrandId to presenter.saveProductInfo together with the row, so the
     * presenter's callback can update that same bean.
     */
    private fun requestBrandByProduct(equipmentId: Int, defaultBrandID: Int, productInfoBean: ProductInfoBean) {
        val map = mutableMapOf<String, Int>()
        map["ProductId"] = equipmentId
        map["BrandId"] = defaultBrandID
        presenter?.saveProductInfo(map, productInfoBean)
    }

    private fun requestBrandByCategory(realmId: Int, defaultBrandID: Int, clickItemBean: ProductInfoBean) {
        val map = mutableMapOf<String, Int>()
        map["ProductCategoryLv1"] = realmId
        map["BrandId"] = defaultBrandID
        presenter?.editProductInfo(map, clickItemBean)
    }

    /**
     * Marks the edited row as no longer on its first realm and redraws the whole list.
     */
    override fun onProductItemEdited(clickItemBean: ProductInfoBean) {
        clickItemBean.isFirstRealm = false
        adapterProductInfo.notifyDataSetChanged()
    }

    /**
     * Same as onProductItemEdited, but also clears the brand id and name, so a brand has to be
     * chosen again.
     */
    override fun onProductItemClicked(clickItemBean: ProductInfoBean) {
        clickItemBean.isFirstRealm = false
        clickItemBean.brandId = 0
        clickItemBean.brandName = ""
        adapterProductInfo.notifyDataSetChanged()
    }

    /**
     * Clearing isFirst stops onActivityResult (request 100) from requesting the default brand
     * again for this row.
     */
    override fun onProductInfoLoaded(productInfoBean: ProductInfoBean) {
        productInfoBean.isFirst = false
        adapterProductInfo.notifyDataSetChanged()
    }

    /**
     * Like onProductInfoLoaded, but also empties the brand, leaving brandId 0 and brandName "".
     */
    override fun onProductInfoSaved(productInfoBean: ProductInfoBean) {
        productInfoBean.isFirst = false
        productInfoBean.brandId = 0
        productInfoBean.brandName = ""
        adapterProductInfo.notifyDataSetChanged()
    }

    /**
     * Shows the message if there is one, then resets the product list to one default row plus the
     * add row; releaseConfig must already be set.
     */
    override fun onMessageShown(msg: String?) {
        msg?.let { ToastUtils2.showLong(msg) }
        val list = mutableListOf<ProductInfoBean>()
        val bean = ProductInfoBean()
        bean.isSeries = releaseConfig.isSeries
        bean.isDeviceCount = releaseConfig.isDeviceCount
        // The default brand applies only when positive; for example defaultBrandID 0 or -3 gives
        // brandId 0 and an empty name.
        bean.brandId = if (releaseConfig.defaultBrandID > 0) releaseConfig.defaultBrandID else 0
        bean.brandName = if (releaseConfig.defaultBrandID > 0) releaseConfig.defaultBrandName else ""
        // The count starts at 1 only when TextViewValidator reports the device count as visible
        // for this config value; otherwise equipmentNumber keeps the bean's default.
        if (TextViewValidator.getLazyInstance().visibleIfType1Or2(releaseConfig.isDeviceCount) == View.VISIBLE) {
            bean.equipmentNumber = 1
        }
        // Intent defaults are applied after the configured default brand, so a positive brandId
        // from the intent replaces it.
        applyCommonServiceParams(bean)
        list.add(bean)
        // A prefilled service stage loads its tag lines at once, but only while the needs section
        // is shown.
        if (bean.serviceTypeId > 0 && gpNeeds.visibility == View.VISIBLE) {
            adapterServiceTag.clear()
            presenter?.loadServiceTypeLines(bean.serviceTypeId)
        }
        // The add row must stay last, because the row click handler inserts new rows at its
        // position.
        list.add(ProductInfoBean(viewType = 1))
        recyclerViewProductInfo.adapter = adapterProductInfo
        adapterProductInfo.setData(list)
    }

    /**
     * Copies only groups whose id is positive: domain, service stage with isProject, product, and
     * brand. For example domainId 3 with brandId 0 sets the realm but keeps the row's brand.
     * Nothing changes when commonServiceParams is null.
     */
    private fun applyCommonServiceParams(p: ProductInfoBean) {
        commonServiceParams?.run {
            if (domainId > 0) {
                p.realmId = domainId
                p.realmName = domainName
            }
            if (serviceStageId > 0) {
                p.serviceTypeId = serviceStageId
                p.serviceTypeName = serviceStageName
                p.isProject = isProject
            }
            if (productID > 0) {
                p.equipmentId = productID
                p.equipmentName = productName
            }
            if (brandId > 0) {
                p.brandId = brandId
                p.brandName = brandName
            }
        }
    }

    /**
     * Domain list taken from onServiceTypesLoaded or built from the job info's
     * domainServiceStageList.
     */
    private var serviceTypeList: List<ServiceTypeFlexAdapterBean>? = null

    /**
     * Shows the next button, stores the config and toggles each optional section: a group shows
     * when visibleIfType1Or2 returns VISIBLE for its flag, and the matching idIv view shows only
     * for visibleIfType1.
     */
    override fun onReleaseConfigLoaded(releaseConfig: ReleaseWorkConfigRespBean.DataBean, isAgainImport: Boolean) {
        tvNext.visibility = View.VISIBLE
        configLoaded = true
        this.releaseConfig = releaseConfig
        gpIndustry.visibility = TextViewValidator.getLazyInstance().visibleIfType1Or2(releaseConfig.isIndustry)
        idIvIndustry.visibility = TextViewValidator.getLazyInstance().visibleIfType1(releaseConfig.isIndustry)
        gpFault.visibility = TextViewValidator.getLazyInstance().visibleIfType1Or2(releaseConfig.isFaults)
        idIvFault.visibility = TextViewValidator.getLazyInstance().visibleIfType1(releaseConfig.isFaults)
        gpNeeds.visibility = TextViewValidator.getLazyInstance().visibleIfType1Or2(releaseConfig.isJobDescribe)
        idIvNeeds.visibility = TextViewValidator.getLazyInstance().visibleIfType1(releaseConfig.isJobDescribe)
        gpLiveData.visibility = TextViewValidator.getLazyInstance().visibleIfType1Or2(releaseConfig.isDataUpload)
        idIvLiveData.visibility = TextViewValidator.getLazyInstance().visibleIfType1(releaseConfig.isDataUpload)
        gpEngineerNumber.visibility = TextViewValidator.getLazyInstance().visibleIfType1Or2(releaseConfig.isEngineersCount)
        idIvEngineerView.visibility = TextViewValidator.getLazyInstance().visibleIfType1(releaseConfig.isEngineersCount)
        // Engineer count starts at "1" whenever its section shows; replace job info may overwrite
        // it later.
        if (gpEngineerNumber.visibility == View.VISIBLE) {
            etEngineerNumber.setText("1")
        }
        // With from == 1 the next load is the replace-send job info, by jobStatus for a re-import
        // and otherwise by the intent "id" (sourceId). Other modes load the industry list whatever
        // isAgainImport is.
        if (from == 1) {
            if (isAgainImport) {
                presenter?.loadReplaceSendJobInfo(jobStatus, 0)
            } else {
                presenter?.loadReplaceSendJobInfo(0, sourceId)
            }
        } else {
            presenter?.loadIndustryList()
        }
    }

    /**
     * Builds the same default row as onMessageShown, but seeds its realm from the first entry, so
     * datas must not be empty; intent defaults applied afterwards may still replace that realm.
     */
    override fun onServiceTypesLoaded(datas: List<ServiceTypeFlexAdapterBean>) {
        serviceTypeList = datas
        val list = mutableListOf<ProductInfoBean>()
        val bean = ProductInfoBean()
        bean.isSeries = releaseConfig.isSeries
        bean.isDeviceCount = releaseConfig.isDeviceCount
        bean.brandId = if (releaseConfig.defaultBrandID > 0) releaseConfig.defaultBrandID else 0
        bean.brandName = if (releaseConfig.defaultBrandID > 0) releaseConfig.defaultBrandName else ""
        if (TextViewValidator.getLazyInstance().visibleIfType1Or2(releaseConfig.isDeviceCount) == View.VISIBLE) {
            bean.equipmentNumber = 1
        }
        bean.realmName = datas[0].domainName
        bean.realmId = datas[0].domainId
        applyCommonServiceParams(bean)
        list.add(bean)
        if (bean.serviceTypeId > 0 && gpNeeds.visibility == View.VISIBLE) {
            adapterServiceTag.clear()
            presenter?.loadServiceTypeLines(bean.serviceTypeId)
        }
        list.add(ProductInfoBean(viewType = 1))
        recyclerViewProductInfo.adapter = adapterProductInfo
        adapterProductInfo.setData(list)
    }

    override fun onServiceTypeItemsLoaded(datas: List<ServiceTypeFlexAdapterBean>, clickPosition: Int) {
    }

    /**
     * Turns each line into a chip bean, reusing domainId and domainName for the tag id and text,
     * and replaces all chips.
     */
    override fun onServiceTypeLinesLoaded(datas: List<ServiceTypeTagRespBean.DataBean.LinesBean>) {
        adapterServiceTag.clear()
        val list = mutableListOf<ServiceTypeFlexAdapterBean>()
        for (line in datas) {
            val bean = ServiceTypeFlexAdapterBean()
            bean.domainId = line.tagId
            bean.domainName = line.tagName
            list.add(bean)
        }
        adapterServiceTag.setData(list)
    }

    override fun onJobCreated(jobId: Int) {

    }

    /**
     * Appends to industryList, so each load adds its entries to those already there.
     */
    override fun onIndustryListLoaded(industryData: List<DataListSelectBean>) {
        industryList.addAll(industryData)
    }

    /**
     * Replaces screen state with a saved replace-send job. It drops the intent defaults, stores
     * the ids and both steps, rebuilds the domain list, then fills each visible section from
     * firstStep. If firstStep is null, nothing on screen changes.
     */
    override fun onReplaceJobInfoLoaded(result: ReplaceSendJobInfoRespBean.DataBean) {
        commonServiceParams = null
        this.replaceSendJobId = result.replaceSendJobId
        this.secondStep = result.secondStep
        this.firstStep = result.firstStep
        val types = mutableListOf<ServiceTypeFlexAdapterBean>()
        for (bean in result.domainServiceStageList) {
            val b = ServiceTypeFlexAdapterBean()
            b.domainName = bean.domainName
            b.domainId = bean.domainId
            types.add(b)
        }
        this.serviceTypeList = types

        result.firstStep?.run {
            // Rows are rebuilt only when productLineList has entries; an empty list leaves the
            // current rows in place.
            if (CollectionUtil.isCollectionEmpty(productLineList).not()) {
                val data = mutableListOf<ProductInfoBean>()
                for (b in productLineList) {
                    val bean = ProductInfoBean()
                    bean.isSeries = releaseConfig.isSeries
                    bean.isDeviceCount = releaseConfig.isDeviceCount
                    bean.equipmentId = b.productCategoryID
                    bean.equipmentName = b.productCategoryName
                    bean.brandId = b.brandId
                    bean.brandName = b.brandName
                    bean.seriesId = b.seriesId
                    bean.seriesName = b.seriesName
                    // The saved device count is copied only when the count is visible; otherwise
                    // the row keeps the bean's default.
                    if (TextViewValidator.getLazyInstance().visibleIfType1Or2(releaseConfig.isDeviceCount) == View.VISIBLE) {
                        bean.equipmentNumber = b.deviceCount
                    }
                    bean.realmId = b.domainId
                    bean.realmName = b.domainName
                    bean.isProject = b.isProject
                    bean.serviceTypeId = b.serviceStageId
                    bean.serviceTypeName = b.serviceStageName
                    data.add(bean)
                }
                // The tag chips follow the first row's service stage; a stage id of 0 or less
                // leaves the chips cleared.
                if (CollectionUtil.isCollectionEmpty(data).not() && gpNeeds.visibility == View.VISIBLE) {
                    adapterServiceTag.clear()
                    if (data[0].serviceTypeId > 0) {
                        presenter?.loadServiceTypeLines(data[0].serviceTypeId)
                    }
                }
                data.add(ProductInfoBean(viewType = 1))
                recyclerViewProductInfo.adapter = adapterProductInfo
                adapterProductInfo.setData(data)
            }
            if(gpIndustry.visibility == View.VISIBLE){
                tvIndustry.text = industryName
                // Inside run, this is firstStep, so its industryId is copied into the activity
                // field used on submit.
                this@ActReleaseWorkOne.industryId = this.industryId
            }

            if (gpFault.visibility == View.VISIBLE) {
                etFault.setText(symptom)
            }
            if (gpNeeds.visibility == View.VISIBLE) {
                etNeeds.setText(content)
            }
            if (gpLiveData.visibility == View.VISIBLE) {
                // A file with fileType 1 becomes select type 2 and any other becomes 3. An add
                // tile is appended while there are fewer than six files: four files give five
                // tiles, and six files give six tiles with no add tile.
                if (CollectionUtil.isCollectionEmpty(jobFileList).not()) {
                    fileList.clear()
                    for (f in this.jobFileList) {
                        val bean = CommonFileSelectBean()
                        if (f.fileType == 1) {
                            bean.type = 2
                        } else {
                            bean.type = 3
                        }
                        bean.showToViewPath = f.iconUrl
                        bean.realPath = f.fileUrl
                        fileList.add(bean)
                    }
                    if (fileList.size < 6) {
                        fileList.add(CommonFileSelectBean(R.mipmap.icon_add_file, 1))
                    }
                    recyclerViewLiveData.adapter?.notifyDataSetChanged()
                } else {
                    fileList.clear()
                    fileList.add(CommonFileSelectBean(R.mipmap.icon_add_file, 1))
                    recyclerViewLiveData.adapter?.notifyDataSetChanged()
                }
            }
            if (gpEngineerNumber.visibility == View.VISIBLE) {
                etEngineerNumber.setText(engineerCount)
            }
        }
    }

    /**
     * Page name for statistics, read from a string resource.
     */
    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_umeng_release_work_one)
    }

    /**
     * Clears configLoaded so next stays blocked, shows msg, and reports the throwable when there
     * is one.
     */
    override fun onGetReleaseWorkConfigFailed(msg: String, throwable: Throwable?) {
        configLoaded = false
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    /**
     * Saves the presenter's data and opens ActReleaseWorkTwo. The title is
     * "equipmentName-serviceTypeName" from the first row with viewType 2 (for example
     * "Pump-Repair"), so at least one such row must exist. The four branches differ only in their
     * extras.
     */
    override fun onReleaseSuccess() {
        oldObject = presenter?.releaseWorkOneData
        val infoData = adapterProductInfo.data.filter {
            it.viewType == 2
        }
        val title = infoData[0].equipmentName + "-" + infoData[0].serviceTypeName
        // With secondStep, the saved firstStep goes as "desp" and secondStep as "object". from ==
        // 1 sends jobStatus as "type" plus "from" = 1; other modes send type.
        if (secondStep != null) {
            if (from == 1) {
                startActivity<ActReleaseWorkTwo>("title" to title,
                        "OLD_OBJ" to oldObject,
                        "desp" to firstStep,
                        "data" to releaseConfig,
                        "object" to secondStep,
                        "type" to jobStatus,
                        "from" to 1
                )
            } else {
                startActivity<ActReleaseWorkTwo>("title" to title, "OLD_OBJ" to oldObject, "data" to releaseConfig, "desp" to firstStep, "object" to secondStep, "type" to type)
            }
        } else {
            if (from == 1) {
                startActivity<ActReleaseWorkTwo>("title" to title,
                        "OLD_OBJ" to oldObject,
                        "data" to releaseConfig,
                        "type" to jobStatus,
                        "from" to 1)
            } else {
                startActivity<ActReleaseWorkTwo>("title" to title, "OLD_OBJ" to oldObject, "data" to releaseConfig, "type" to type)
            }
        }
    }

    /**
     * Intent "from", -1 when absent; the value 1 selects the replace-send path in every branch of
     * this class.
     */
    internal var from = -1
    /**
     * Intent "id"; used only to load replace-send job info when not re-importing.
     */
    private var sourceId = -1
    /**
     * Intent "job_status"; in from == 1 mode it replaces type for the config request, row view
     * mode, service type dialog and submit.
     */
    internal var jobStatus = -1
    /**
     * Reads the intent, creates the adapters and lists, then requests the config and service type
     * tags. The next button stays hidden until onReleaseConfigLoaded shows it.
     */
    override fun initDefaultView() {
        val title = ResourceUtils.getString2(R.string.text_release_work_order)
        initWhiteControlTitle(title)
        tvNext.visibility = View.GONE
        title_bar_right_image.visibility = View.VISIBLE
        title_bar_right_image.imageResource = R.mipmap.icon_release_more
        // The release time is fixed when the screen opens and is sent unchanged with
        // changeReleaseWorkOne.
        releaseTime = DateUtils2.formatDateTime(Date())
        from = intent.getIntExtra("from", -1)
        sourceId = intent.getIntExtra("id", -1)
        jobStatus = intent.getIntExtra("job_status", -1)

        type = intent.getIntExtra("type", 0)
        commonServiceParams = intent.getParcelableExtra("object")
        // adapterServiceTag and adapterProductInfo are lateinit and created here; initListener
        // registers handlers on them, so it has to run after this method.
        adapterServiceTag = ServiceNeedTagAdapter(recyclerViewServiceTag)
        initFlexBoxRecyclerView(recyclerViewServiceTag)
        recyclerViewServiceTag.adapter = adapterServiceTag
        adapterProductInfo = ReleaseWorkProductAdapter2(recyclerViewProductInfo)
        // Row view mode is jobStatus in from == 1 mode, otherwise the permission type derived from
        // type.
        val domainType = if (from == 1) {
            jobStatus
        } else RolePermissionUtil.getRoleSendPermissionType(type)
        adapterProductInfo.setViewMode(domainType)
        // the product list sits inside the NestedScrollView, so it does not scroll on its own
        initVerticalRecyclerView(recyclerViewProductInfo, object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        })
        etFault.setOnTouchListener(ConsumeTouchListener())
        etNeeds.setOnTouchListener(ConsumeTouchListener())

        // The live-data grid is bound to fileList with a limit of six, one image per pick.
        ImageFileListOperationUtil.getInstance().bindChooseAdapter(
                recyclerViewLiveData, this@ActReleaseWorkOne, fileList, ImageChooseBean().apply { imageCount = 1 }, 6)

        viewFocus.isFocusable = true
        // Touching the scroll area moves focus to the viewFocus view and off the edit texts;
        // returning false lets the scroll view still handle the touch.
        nestedScrollView.setOnTouchListener { _, _ ->
            viewFocus.requestFocusFromTouch()
            false
        }

        // The guide keeps showing until the "is_first_launch_replace_work" flag is true;
        // MarkFirstLaunch is what sets it.
        if (!SpUtils.getBoolean("is_first_launch_replace_work")) {
            ReplaceReleaseGuideDialog().setMyDismissListener(object : BaseKtDialog.DialogDismissListener {
                override fun onDialogDismiss(dialog: BaseKtDialog?) {
                }

            }).show(supportFragmentManager)
        }

        // from == 1 asks for the config by jobStatus; other modes ask by type.
        if (from == 1){
            presenter?.getReleaseWorkConfig(0, from, jobStatus)
        }else{
            presenter?.getReleaseWorkConfig(type)
        }
        presenter?.loadServiceTypeTags()
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        title_bar_right_image.clickWithTrigger {
            showMorePopup()
        }
        // Request code 5 picks an industry; its result sets industryId and tvIndustry.
        tvIndustry.clickWithTrigger {
            startActivityForResult<ActNewProductBrandSelect>(5)
        }
        // Appends the chip's text to the needs text with no separator, so "Leak" followed by
        // "Noise" gives "LeakNoise", and moves the cursor to the end.
        adapterServiceTag.setOnRVItemClickListener { _, _, position ->
            if (CollectionUtil.isCollectionEmpty(adapterServiceTag.data).not() && gpNeeds.visibility == View.VISIBLE) {
                val sb = StringBuilder()
                val old = etNeeds.text.toString()
                sb.append(old)
                sb.append((adapterServiceTag.data[position] as ServiceTypeFlexAdapterBean).domainName)
                etNeeds.setText(sb.toString())
                etNeeds.setSelection(sb.toString().length)
            }
        }
        // clickedPosition is saved before any picker opens so onActivityResult can find the row.
        // Free-text rows (realmId Int.MAX_VALUE) use InputDialog listeners that hold the row
        // itself.
        adapterProductInfo.setOnItemChildClickListener { _, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapterProductInfo.data)) {
                clickedPosition = position
                val item = adapterProductInfo.data[position]
                when (view.id) {
                    //删除
                    R.id.ivProductDelete -> {
                        // The size includes the add row, so deletion needs at least two product
                        // rows; one product row plus the add row (size 2) gets a toast instead.
                        if (adapterProductInfo.data.size > 2) {
                            adapterProductInfo.removeItem(position)
                            adapterProductInfo.notifyDataSetChangedWrapper()
                            // Removing the first row moves another into position 0, so the tag
                            // chips reload for that row's service stage.
                            if (position == 0 && gpNeeds.visibility == View.VISIBLE) {
                                adapterServiceTag.clear()
                                adapterProductInfo.data.run {
                                    if (this[0] != null) {
                                        if (this[0].serviceTypeId > 0) {
                                            presenter?.loadServiceTypeLines(this[0].serviceTypeId)
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtils2.showShort("产品信息至少保留一个")
                        }
                    }

                    // Equipment can be typed only on free-text rows; other rows use
                    // tvProductEquipment.
                    R.id.tvOtherInputProduct -> {
                        if (item.realmId == Int.MAX_VALUE) {
                            InputDialog.newInstance(2, position).setConfirmListener(EquipmentChange(position, this, item))
                            .show(supportFragmentManager)
                        }
                    }
                    //品牌
                    R.id.tvProductBrand -> {
                        // A picked brand needs an equipment first; the picker gets realmId as
                        // "type", "from" 2 and the equipment id, and returns on code 2.
                        if (item.realmId == Int.MAX_VALUE) {
                            InputDialog.newInstance(3, position).setConfirmListener(BrandChange(position, this, item))
                            .show(supportFragmentManager)
                        } else {
                            if (StringUtils.isBlankOrNull(item.equipmentName)) {
                                Toast.makeText(this, "产品设备不能为空", Toast.LENGTH_SHORT).show()
                            } else {
                                val intent = Intent(this, ActNewProductBrandSelect::class.java)
                                intent.putExtra("type", item.realmId)
                                intent.putExtra("from", 2)
                                intent.putExtra("EQUIPMENT_ID", item.equipmentId)
                                startActivityForResult(intent, 2)
                            }
                        }
                    }
                    // The equipment picker opens for any row; its result on code 100 may reset the
                    // row's other fields.
                    R.id.tvProductEquipment -> {
                        val intent = Intent(this, ActSendJobClassify::class.java)
                        intent.putExtra("from", 100)
                        intent.putExtra("realm_id", item.realmId)
                        intent.putExtra("EQUIPMENT_ID", item.equipmentId)
                        startActivityForResult(intent, 100)
                    }
                    //系列
                    R.id.tvProductSeries -> {
                        // A picked series needs both equipment and brand; the picker also gets the
                        // brand id and returns on code 3.
                        if (item.realmId == Int.MAX_VALUE) {
                            InputDialog.newInstance(4, position).setConfirmListener(SeriesChange(position, this, item))
                            .show(supportFragmentManager)
                        } else {
                            if (StringUtils.isBlankOrNull(item.equipmentName)) {
                                Toast.makeText(this, "产品设备不能为空", Toast.LENGTH_SHORT).show()
                            } else {
                                if (StringUtils.isBlankOrNull(item.brandName)) {
                                    Toast.makeText(this, "产品品牌不能为空", Toast.LENGTH_SHORT).show()
                                } else {
                                    val intent = Intent(this, ActNewProductBrandSelect::class.java)
                                    intent.putExtra("type", item.realmId)
                                    intent.putExtra("from", 3)
                                    intent.putExtra("EQUIPMENT_ID", item.equipmentId)
                                    intent.putExtra("BRAND_ID", item.brandId)
                                    startActivityForResult(intent, 3)
                                }
                            }
                        }
                    }

                    //服务阶段/服务类型
                    R.id.tvServiceTypeTwo, R.id.tvServiceTypeTwoIcon -> {
                        // Free-text rows type a service stage once an equipment is named. Other
                        // rows pick from ServiceTypeListDialog for the row's realm and the same
                        // mode id used for the row view mode.
                        when {
                            item.realmId == Int.MAX_VALUE -> {
                                if (StringUtils.isBlankOrNull(item.equipmentName)) {
                                    ToastUtils2.showLong("输入具体的产品名称")
                                } else {
                                    InputDialog.newInstance(1, position).setConfirmListener(ServiceTypeChange(position, this, item))
                                    .show(supportFragmentManager)
                                }
                            }
                            else -> {
                                val commonTypeId = if (from == 1) jobStatus else RolePermissionUtil.getRoleSendPermissionType(type)
                                ServiceTypeListDialog.newInstance(item.realmId, commonTypeId)
                                        .setOnServiceTypeClickListener(ServiceStageSelect(position, this, item))
                                        .show(supportFragmentManager)
                            }
                        }
                    }
                }
            }
        }
        // Tapping the add row inserts a fresh default row at its position, which moves the add row
        // down one place so it stays last: rows [A, add] tapped at position 1 become [A, new,
        // add].
        adapterProductInfo.setOnRVItemClickListener { _, _, position ->
            if (adapterProductInfo.data[position].viewType == 1) {
                val bean = ProductInfoBean()
                bean.isSeries = releaseConfig.isSeries
                bean.isDeviceCount = releaseConfig.isDeviceCount
                bean.brandId = if (releaseConfig.defaultBrandID > 0) releaseConfig.defaultBrandID else 0
                bean.brandName = if (releaseConfig.defaultBrandID > 0) releaseConfig.defaultBrandName else ""
                if (TextViewValidator.getLazyInstance().visibleIfType1Or2(releaseConfig.isDeviceCount) == View.VISIBLE) {
                    bean.equipmentNumber = 1
                }
                applyCommonServiceParams(bean)
                adapterProductInfo.addItem(position,bean)
                adapterProductInfo.notifyDataSetChangedWrapper()
            }
        }
        // Submission needs the config. from == 1 sends an edit with jobStatus; other modes send a
        // new release with type, the role's service type, releaseTime and replaceSendJobId.
        // Success arrives in onReleaseSuccess.
        tvNext.clickWithTrigger {
            if (!configLoaded) {
                ToastUtils2.showShort("正在加载配置信息")
                return@clickWithTrigger
            }
            if (from == 1) {
                presenter?.changeEditReplaceWorkOne(
                        memo = etFault.text.trim().toString(),
                        content = etNeeds.text.trim().toString(),
                        jobFileList = fileList,
                        data = adapterProductInfo.data,
                        isNeedFault = releaseConfig.isFaults,
                        isNeedsProduce = releaseConfig.isJobDescribe,
                        isNeedData = releaseConfig.isDataUpload,
                        engineerCount = etEngineerNumber.text.trim().toString(),
                        isNeedEngineerNumber = releaseConfig.isEngineersCount,
                        jobStatus = jobStatus,
                        isEdit = true,
                        from = from,
                        industryId = industryId
                )
            } else {
                presenter?.changeReleaseWorkOne(realmId = type,
                        memo = etFault.text.trim().toString(),
                        content = etNeeds.text.trim().toString(),
                        serviceType = RolePermissionUtil.getRoleSendPermissionType(type),
                        jobFileList = fileList,
                        data = adapterProductInfo.data,
                        releaseTime = releaseTime,
                        isNeedFault = releaseConfig.isFaults,
                        isNeedsProduce = releaseConfig.isJobDescribe,
                        isNeedData = releaseConfig.isDataUpload,
                        isNeedEngineerNumber = releaseConfig.isEngineersCount,
                        engineerCount = etEngineerNumber.text.trim().toString(),
                        isEdit = false,
                        replaceSendJobId = replaceSendJobId,
                        isFromEdit = false,
                        industryId = industryId
                )
            }
        }
    }

    override fun initPresenter(): ReleaseWorkOnePresenter? {
        return ReleaseWorkOnePresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_release_work_one
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Shows msg as a long toast when present and reports the throwable when present.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.run {
            ToastUtils2.showLong(msg)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    /**
     * Files shown in the live-data grid, including the add tile.
     */
    internal var fileList = ArrayList<CommonFileSelectBean>()
    /**
     * Row tapped before a picker opened, or -1 when none; reset after every result.
     */
    private var clickedPosition = -1
    /**
     * Only RESULT_OK results with data are applied, and clickedPosition is reset either way. Codes
     * 100, 2 and 3 index the row at clickedPosition, so each must follow a row tap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    val item = adapterProductInfo.data[clickedPosition]
                    val bean: SendJobClassifyRightBean? = data.getParcelableExtra<SendJobClassifyRightBean>("object")
                    if (bean != null) {
                        // A new domain resets the whole row: the product comes from the result,
                        // and service stage, brand and series (series id -1) are cleared.
                        if (item.realmId != bean.domainId) {
                            item.realmId = bean.domainId
                            item.realmName = bean.domainName
                            item.equipmentId = bean.productId
                            item.equipmentName = bean.productName
                            item.serviceTypeId = 0
                            item.serviceTypeName = ""
                            item.brandId = 0
                            item.brandName = ""
                            item.seriesId = -1
                            item.seriesName = ""
                        } else {
                            item.equipmentId = bean.productId
                            item.equipmentName = bean.productName
                            item.serviceTypeId = 0
                            item.serviceTypeName = ""
                            item.seriesId = -1
                            item.seriesName = ""
                            if (!CollectionUtil.isCollectionEmpty(releaseConfig.productIdList)) {
                                // Products listed in releaseConfig.productIdList get a fixed label
                                // for both brand and series, with ids -1.
                                if (TrainListUtil.instance.containsProductId(releaseConfig.productIdList, bean.productId)) {
                                    item.seriesId = -1
                                    item.seriesName = "其它"
                                    item.brandId = -1
                                    item.brandName = "其它"
                                } else {
                                    // The default brand is requested at most once per row, while
                                    // isFirst is true; later picks just clear the brand.
                                    if (releaseConfig.defaultBrandID > 0 && item.isFirst) {
                                        requestBrandByProduct(bean.productId, releaseConfig.defaultBrandID, item)
                                        item.isFirst = false
                                    } else {
                                        item.brandId = 0
                                        item.brandName = ""
                                    }
                                }
                            } else {
                                if (releaseConfig.defaultBrandID > 0 && item.isFirst) {
                                    requestBrandByProduct(bean.productId, releaseConfig.defaultBrandID, item)
                                    item.isFirst = false
                                } else {
                                    item.brandId = 0
                                    item.brandName = ""
                                }
                            }
                        }
                    }
                    adapterProductInfo.notifyDataSetChanged()
                }
                //处理品牌
                2 -> {
                    // A brand result replaces only the brand id and name; equipment and series
                    // stay.
                    val item = adapterProductInfo.data[clickedPosition]
                    val bean: CommonSearchBean? = data.getParcelableExtra<CommonSearchBean>("object")
                    if (bean != null) {
                        item.brandId = bean.id
                        item.brandName = bean.name
                    }
                    adapterProductInfo.notifyDataSetChanged()
                }
                //处理系列
                3 -> {
                    // A series result replaces only the series id and name.
                    val item = adapterProductInfo.data[clickedPosition]
                    val bean: CommonSearchBean? = data.getParcelableExtra<CommonSearchBean>("object")
                    if (bean != null) {
                        item.seriesId = bean.id
                        item.seriesName = bean.name
                    }
                    adapterProductInfo.notifyDataSetChanged()
                }
                // The industry result does not use clickedPosition.
                5 -> {
                    val bean: CommonSearchBean? = data.getParcelableExtra<CommonSearchBean>("object")
                    if (bean != null) {
                        industryId = bean.id
                        tvIndustry.text = bean.name
                    }
                }
            }
        }
        // Runs on every result, including cancelled ones, so a stale row is never reused.
        clickedPosition = -1
    }

    //更多
    private fun showMorePopup() {
        // Built once: 40% of the screen width, content height, focusable and outside-touchable,
        // with a transparent background so a tap outside closes it. A 1080 px wide screen gives
        // 432 px.
        if (popupWindow == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.pop_release_work_one, null)
            popupWindow = PopupWindow(view)
            popupWindow!!.width = (PboApplication.SCREEN_WIDTH * 0.4).toInt()
            popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow?.isFocusable = true
            popupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
            popupWindow?.isOutsideTouchable = true
            popupWindow?.isFocusable = true
            val tvImportAgain = view.findViewById<TextView>(R.id.tvImportAgain)
            val tvReplaceSend = view.findViewById<TextView>(R.id.tvReplaceSend)
            // Re-import closes the popup and requests the config again with a final true argument;
            // from == 1 uses jobStatus, other modes use type with zero middle arguments.
            tvImportAgain.clickWithTrigger {
                popupWindow?.dismiss()
                if (from == 1) {
                    presenter?.getReleaseWorkConfig(0, from, jobStatus, true)
                } else {
                    presenter?.getReleaseWorkConfig(type, 0, 0, true)
                }
            }
            tvReplaceSend.clickWithTrigger {
                SendRoleSelect(this).invoke(it)
            }
        }
        // Drops below the more icon, shifted left by half the icon's width and then right by 4 dp.
        popupWindow?.showAsDropDown(title_bar_right_image, (-title_bar_right_image.width / 2) + ResourceUtils.dpToPx(4f), 0)
    }


    override fun showLoadingView() {
        super<ReleaseWorkOneContract.ReleaseWorkOneView>.showLoadingView()
    }

    override fun showEmptyView() {
        super<ReleaseWorkOneContract.ReleaseWorkOneView>.showEmptyView()
    }

    override fun showEmptyView(msg: String) {
        super<ReleaseWorkOneContract.ReleaseWorkOneView>.showEmptyView(msg)
    }

    override fun showFailedView(msg: String) {
        super<ReleaseWorkOneContract.ReleaseWorkOneView>.showFailedView(msg)
    }

    override fun showContentView() {
        super<ReleaseWorkOneContract.ReleaseWorkOneView>.showContentView()
    }

    /**
     * Registers this screen for events, which arrive in onEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * After the base teardown, cancels pending requests through RetrofitClient.
     */
    override fun onDestroy() {
        super.onDestroy()
        RetrofitClient.getInstance().cancelLoad()
    }

    /**
     * Event types 51 and 84 close the screen; all other types are ignored.
     */
    override fun onEvent(event: MyEvent?) {
        event?.run {
            when (type) {
                51, 84 -> {
                    finish()
                }
            }
        }
    }

    /**
     * Filled by onIndustryListLoaded.
     */
    private var industryList = mutableListOf<DataListSelectBean>()

    /**
     * -1 until an industry is picked or loaded from job info; sent as industryId with both submit
     * calls.
     */
    internal var industryId: Int = -1
    internal var releaseTime: String = ""

    override fun uploadFileError(e: Throwable) {
        super<ReleaseWorkOneContract.ReleaseWorkOneView>.uploadFileError(e)
    }

    // Layout manager whose list never scrolls on its own
    private class NoScrollLayoutManager(activity: ActReleaseWorkOne) : LinearLayoutManager(activity) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }


    /**
     * Click handler that opens the more popup for the held activity.
     */
    private class OnImageClick : (ImageView) -> Unit {
        private val activity: ActReleaseWorkOne

        constructor(activity: ActReleaseWorkOne) {
            this.activity = activity
        }

        override fun invoke(it: ImageView) {
            activity.showMorePopup()
        }
    }

    /**
     * Handler in the shape of Anko's coroutine onClick that closes the held activity.
     */
    private class initListenter : suspend CoroutineScope.(View?) -> Unit {
        private val activity: ActReleaseWorkOne

        constructor(activity: ActReleaseWorkOne) {
            this.activity = activity
        }

        override suspend fun invoke(scope: CoroutineScope, view: View?) {
            activity.finish()
        }
    }

    /**
     * Shows ImportAgainGuideDialog; when it is dismissed, MarkFirstLaunch sets the first-launch
     * flag.
     */
    private class ShowImportGuide : () -> Unit {
        private val activity: ActReleaseWorkOne

        constructor(activity: ActReleaseWorkOne) {
            this.activity = activity
        }

        override fun invoke() {
            // 显示重新导入的引导框
            ImportAgainGuideDialog()
                .setMyDismissListener(MarkFirstLaunch)
                .show(activity.supportFragmentManager)
        }
    }

    /**
     * Sets the flag that initDefaultView checks, so ReplaceReleaseGuideDialog no longer shows.
     */
    private object MarkFirstLaunch : () -> Unit {
        override fun invoke() {
            SpUtils.putBoolean("is_first_launch_replace_work", true)
        }
    }

    /**
     * InputDialog confirm listener: stores the typed text as the equipment name with id 0 in the
     * captured row and redraws only the captured position. The dialog's other two arguments are
     * passed along but not used.
     */
    private class EquipmentChange : (Int, Int, String) -> Unit {
        private val tempItem: ProductInfoBean
        private val position: Int
        private val activity: ActReleaseWorkOne

        constructor(position: Int, activity: ActReleaseWorkOne, tempItem: ProductInfoBean) {
            this.position = position
            this.activity = activity
            this.tempItem = tempItem
        }

        private fun updateEquipment(
            position: Int,
            index: Int,
            content: String
        ) {
            tempItem.equipmentId = 0
            tempItem.equipmentName = content
            activity.adapterProductInfo.notifyItemChangedWrapper(this.position)
        }

        override fun invoke(
            p1: Int,
            p2: Int,
            p3: String
        ) {
            updateEquipment(p1, p2, p3)
        }

    }

    /**
     * Same pattern for a typed service stage: name from the text, id 0, only the captured row
     * redrawn.
     */
    private class ServiceTypeChange : (Int, Int, String) -> Unit {
        private val tempItem: ProductInfoBean
        private val activity: ActReleaseWorkOne
        private val position: Int

        constructor(position: Int, activity: ActReleaseWorkOne, tempItem: ProductInfoBean) {
            this.position = position
            this.activity = activity
            this.tempItem = tempItem
        }

        private fun updateServiceType(
            position: Int,
            index: Int,
            content: String
        ) {
            tempItem.serviceTypeId = 0
            tempItem.serviceTypeName = content
            activity.adapterProductInfo.notifyItemChangedWrapper(this.position)
        }


        override fun invoke(p1: Int, p2: Int, p3: String) {
            updateServiceType(p1, p2, p3)
        }

    }

    /**
     * Same pattern for a typed brand, stored with brandId 0.
     */
    private class BrandChange : (Int, Int, String) -> Unit {
        private val tempItem: ProductInfoBean
        private val activity: ActReleaseWorkOne
        private val position: Int

        constructor(position: Int, activity: ActReleaseWorkOne, tempItem: ProductInfoBean) {
            this.position = position
            this.activity = activity
            this.tempItem = tempItem
        }

        private fun updateBrand(
            position: Int,
            index: Int,
            content: String
        ) {
            tempItem.brandId = 0
            tempItem.brandName = content
            activity.adapterProductInfo.notifyItemChangedWrapper(this.position)
        }


        override fun invoke(p1: Int, p2: Int, p3: String) {
            updateBrand(p1, p2, p3)
        }
    }

    /**
     * Same pattern for a typed series, stored with seriesId 0, while picker-driven resets
     * elsewhere in this class use -1.
     */
    private class SeriesChange : (Int, Int, String) -> Unit {
        private val tempItem: ProductInfoBean
        private val activity: ActReleaseWorkOne
        private val position: Int

        constructor(position: Int, activity: ActReleaseWorkOne, tempItem: ProductInfoBean) {
            this.position = position
            this.activity = activity
            this.tempItem = tempItem
        }

        private fun updateSeries(
            position: Int,
            index: Int,
            content: String
        ) {
            tempItem.seriesId = 0
            tempItem.seriesName = content
            activity.adapterProductInfo.notifyItemChangedWrapper(this.position)
        }


        override fun invoke(p1: Int, p2: Int, p3: String) {
            updateSeries(p1, p2, p3)
        }
    }

    /**
     * Opens the brand picker with "from" 5 on request code 5, the branch that sets industryId and
     * tvIndustry.
     */
    private class OpenBrandSelect : (TextView) -> Unit {
        private val activity: ActReleaseWorkOne

        constructor(activity: ActReleaseWorkOne) {
            this.activity = activity
        }

        override fun invoke(it: TextView) {
            val intent = Intent(activity, ActNewProductBrandSelect::class.java)
            intent.putExtra("from", 5)
            activity.startActivityForResult(intent, 5)
        }
    }

    /**
     * Listener for ServiceTypeListDialog that applies the picked stage to the captured row.
     */
    private class ServiceStageSelect : (ServiceTypeRespBean.DataBean.LinesBean) -> Unit {
        private val activity: ActReleaseWorkOne
        private val position: Int
        private val tempItem: ProductInfoBean

        constructor(
            position: Int,
            activity: ActReleaseWorkOne,
            tempItem: ProductInfoBean
        ) {
            this.position = position
            this.activity = activity
            this.tempItem = tempItem
        }

        /**
         * Stores the stage and its isProject flag, clears series (-1) and brand (0), then redraws
         * all rows. When the row is the first one and the needs group is visible, the chips reload
         * for the new stage.
         */
        private fun onServiceStageSelected(it: ServiceTypeRespBean.DataBean.LinesBean) {
            tempItem.serviceTypeId = it.serviceStageId
            tempItem.serviceTypeName = it.serviceStageName
            tempItem.isProject = it.isProject
            tempItem.seriesId = -1
            tempItem.seriesName = ""
            tempItem.brandId = 0
            tempItem.brandName = ""
            activity.adapterProductInfo.notifyDataSetChangedWrapper()

            if (position == 0 && activity.findViewById<Group>(R.id.gpNeeds).visibility == View.VISIBLE) {
                activity.adapterServiceTag.clear()
                activity.presenter?.loadServiceTypeLines(it.serviceStageId)
            }
        }

        override fun invoke(p1: ServiceTypeRespBean.DataBean.LinesBean) {
            onServiceStageSelected(p1)
        }
    }
}
