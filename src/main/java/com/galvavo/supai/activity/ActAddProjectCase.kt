/*
 * Hosts a form for adding or editing one project case and sends the result back in one of three
 * ways. The `from` extra and an optional `OLD_OBJ` parcel choose the mode. With `from == 1` the
 * entered data goes back only as an EventBus event. With an old object the presenter updates or
 * deletes it. Otherwise the presenter saves a new case. Reference lists for the pickers are loaded
 * through the presenter at start and filled in via the view callbacks. The final service-type
 * choice arrives later as a type-141 event from `ActServiceProductSelect`.
 */
package com.galvavo.supai.activity

import android.view.View
import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.AddProjectCaseContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonTypeBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProductAndServiceCommonBean
import com.galvavo.supai.model.TwoProductBean
import com.galvavo.supai.model.WorkProjectExperienceBean
import com.galvavo.supai.presenter.AddProjectCasePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.DataListSelectDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_add_project_case.*
import org.jetbrains.anko.startActivity
import java.util.Calendar

/**
 * The presenter reports results through the `AddProjectCaseView` callbacks below, which fill the
 * picker lists or close the screen after a save, update or delete.
 */
class ActAddProjectCase : BaseKtActivity<AddProjectCaseContract.AddProjectCaseView, AddProjectCasePresenter>(), AddProjectCaseContract.AddProjectCaseView {

    /**
     * Created on the first date tap and reused afterwards, so the picker keeps its last state.
     */
    var timePicker: TimePickerView? = null    //时间
    /**
     * 1 means local mode, where nothing is sent to the server; any other value allows the edit or
     * create paths.
     */
    private var from: Int = 0
    /**
     * Non-null only in edit mode; its `id` is what update and delete send.
     */
    private var projectBean: WorkProjectExperienceBean? = null

    private var industryList = ArrayList<DataListSelectBean>()
    /**
     * -1 until a choice is made or an existing case is loaded; submit checks the label text, not
     * this id.
     */
    private var industryId: Int = -1
    private var serviceTypeList: ArrayList<DataListSelectBean> = ArrayList()
    private var serviceTypeId: Int = -1

    private var productList: ArrayList<DataListSelectBean> = ArrayList()
    /**
     * Set when a second-level product is picked in the service-type dialog, before the third-level
     * choice comes back by event.
     */
    private var twoProductId: Int = -1//二级产品的ID
    private var twoProductName: String = ""
    private var threeProductId: Int = -1  //三级产品的ID
    private var threeProductName: String = ""
    /**
     * Holds the service stage name from event 141; in local mode it overwrites the label text in
     * `servicetypename`.
     */
    private var serviceTypeName: String = ""

    /**
     * Success callbacks all post type 95 so the listening screen can refresh, then close this one.
     */
    override fun showProjectSaved() {
        ToastUtils2.showLong("添加成功")
        EventBus.getDefault().post(MyEvent(95))
        finish()
    }

    /**
     * Appends without clearing, so the list only holds one load's data because loading happens
     * once per `initDefaultView`.
     */
    override fun showServiceTypes(result: List<DataListSelectBean>) {
        serviceTypeList.addAll(result)
    }

    override fun showIndustries(industryData: List<DataListSelectBean>) {
        industryList.addAll(industryData)
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString(R.string.text_title_project_case)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        val titleName = ResourceUtils.getString(R.string.text_title_project_case)
        initWhiteControlTitle(titleName)
        from = intent.getIntExtra("from", 0)
        // Local mode skips `OLD_OBJ` entirely, so it never prefills and never offers delete.
        if (from != 1) {
            projectBean = intent.getParcelableExtra("OLD_OBJ")
            if (projectBean == null) {
                titlebar_right_btn.visibility = View.GONE
            } else {
                titlebar_right_btn.text = "删除"
                titlebar_right_btn.visibility = View.VISIBLE
                projectBean?.let {
                    etProjectName.setText(it.projectname)
                    industryId = it.industryid
                    tvIndustry.text = it.industryname
                    serviceTypeId = it.servicetypeid
                    tvServiceType.text = it.servicetypename
                    // The year goes in as plain digits, matching the `toInt()` that submit applies
                    // to this label.
                    tvProjectDate.text = it.projectyear.toString()
                    etProjectDesp.setText(it.servicedesc)
                    etProjectAmountMoney.setText(it.projectamount.toString())
                    twoProductId = it.twoproductid.toInt()
                    twoProductName = it.twoproductname
                    threeProductId = it.threeproductid.toInt()
                    threeProductName = it.threeproductname
                    serviceTypeName = it.servicetypename
                }
            }
        }

        // The three loads start in this order, but the replies may land in any order; each picker
        // refuses to open while its list is still empty.
        presenter?.loadTwoProducts()
        presenter?.loadIndustries()
        presenter?.loadServiceTypes()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        titlebar_right_btn.clickWithTrigger {
            // Delete only works in edit mode; the presenter reports success through
            // `showProjectDeleted`.
            if (projectBean != null) {
                presenter?.deleteProjectCase(projectBean!!.id)
            }
        }
        tvIndustry.clickWithTrigger {
            if (CollectionUtil.isCollectionEmpty(industryList)) {
                ToastUtils2.showLong(ResourceUtils.getString(R.string.text_init_data_warn))
            } else {
                // The chosen item's id and name replace the current industry selection directly.
                DataListSelectDialog.newInstance(1, "行业", industryList).setParentClickListener {
                    industryId = it.id
                    tvIndustry.text = it.name
                }.show(supportFragmentManager)
            }
        }
        // Choosing a service type takes two steps: this dialog picks a second-level product, then
        // `ActServiceProductSelect` picks the rest and answers with event 141, handled in
        // `onEvent`.
        tvServiceType.clickWithTrigger {
            if (CollectionUtil.isCollectionEmpty(serviceTypeList)) {
                ToastUtils2.showLong(ResourceUtils.getString(R.string.text_init_data_warn))
            } else {
                DataListSelectDialog.newInstance(1, "服务类型", productList).setParentClickListener {
                    twoProductId = it.id
                    twoProductName = it.name
                    // `from` 3 tells the selector which caller it serves; the label is only
                    // updated when its event arrives.
                    startActivity<ActServiceProductSelect>("from" to 3, "PRODUCT_TWO_ID" to it.id)
                }.show(supportFragmentManager)
            }
        }
        tvProjectDate.clickWithTrigger {
            if (timePicker != null) {
                timePicker?.show(this@ActAddProjectCase)
            } else {
                // The boolean array turns on only the first (year) column, and empty labels hide
                // the unit text.
                timePicker = TimePickerView.Builder(this@ActAddProjectCase, TimePickerView.OnTimeSelectListener { date, v ->
                    tvProjectDate.text = DateUtils2.formatYear(date)
                })
                        .setDate(Calendar.getInstance())
                        .setType(booleanArrayOf(true, false, false, false, false, false))
                        .setTitleText("年份")
                        .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                        .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                        .setLabel("", "", "", "", "", "")
                        .build()
                timePicker?.show(this@ActAddProjectCase)
            }
        }
        // Checks run in the order of the form fields, and the first empty field stops the submit
        // with its own prompt.
        tvSubmit.clickWithTrigger {
            if (StringUtils.isBlankOrNull(etProjectName.text.toString())) {
                ToastUtils2.showLong("请输入项目名称")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(tvIndustry.text.toString())) {
                ToastUtils2.showLong("请选择行业")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(tvServiceType.text.toString())) {
                ToastUtils2.showLong("请选择服务类型")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(tvProjectDate.text.toString())) {
                ToastUtils2.showLong("请选择服务时间")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etProjectAmountMoney.text.toString())) {
                ToastUtils2.showLong("请输入项目金额")
                return@clickWithTrigger
            }

            // Parsed as a float, so "12.5" passes and "1000000" fails because 1000000.0 >
            // 999999.0.
            if (etProjectAmountMoney.text.toString().toFloat() > 999999.0f) {
                ToastUtils2.showLong("项目金额不能大于 999999")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etProjectDesp.text.toString())) {
                ToastUtils2.showLong("请输入项目描述")
                return@clickWithTrigger
            }
            // In local mode the case is built in memory and handed back as event 98 instead of
            // being saved.
            if (from == 1) {
                var bean = WorkProjectExperienceBean().apply {
                    projectname = etProjectName.text.toString().trim()
                    industryid = industryId
                    industryname = tvIndustry.text.toString()
                    servicetypeid = serviceTypeId
                    servicetypename = tvServiceType.text.toString()
                    projectyear = tvProjectDate.text.toString().toInt()
                    servicedesc = etProjectDesp.text.toString().trim()
                    twoproductid = twoProductId
                    twoproductname = twoProductName
                    threeproductid = threeProductId
                    threeproductname = threeProductName
                    // This second assignment wins over the label text above, so the stored name is
                    // the service stage name from event 141 or from the loaded case.
                    servicetypename = serviceTypeName
                    // The amount stays a string here, while the presenter paths also receive the
                    // raw text.
                    projectamount = etProjectAmountMoney.text.toString()
                }
                val event = MyEvent(98)
                event.obj = bean
                EventBus.getDefault().post(event)
                finish()
            } else if (projectBean != null) {
                presenter?.updateProjectCase(
                        etProjectName.text.toString().trim(),
                        industryId,
                        tvIndustry.text.toString(),
                        serviceTypeId,
                        tvServiceType.text.toString(),
                        tvProjectDate.text.toString(),
                        etProjectDesp.text.toString().trim(),
                        projectBean!!.id,
                        etProjectAmountMoney.text.toString(), twoProductId, twoProductName, threeProductId, threeProductName, serviceTypeName)
            } else {
                presenter?.saveProjectCase(
                        etProjectName.text.toString().trim(),
                        industryId,
                        tvIndustry.text.toString(),
                        serviceTypeId,
                        tvServiceType.text.toString(),
                        tvProjectDate.text.toString(),
                        etProjectDesp.text.toString().trim(),
                        etProjectAmountMoney.text.toString(), twoProductId, twoProductName, threeProductId, threeProductName, serviceTypeName)
            }
        }
    }

    /**
     * 展示二级产品
     */
    override fun showProductDetail(result: TwoProductBean) {
        // Turns each product into a picker row that keeps its id, name and `levelType`; a null or
        // empty list adds nothing.
        var beanList: List<ProductAndServiceCommonBean>? = result.productList
        if (beanList != null && beanList.isNotEmpty()) {
            beanList.forEach {
                var product = DataListSelectBean()
                product.id = it.productId
                product.name = it.productName
                product.levelType = it.levelType
                productList.add(product)
            }
        }
    }

    /**
     * Either part may be missing: the message is only shown when present, and the throwable is
     * only reported when present.
     */
    override fun loadDataError(msg: String?, requestThrowable: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        requestThrowable?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun initPresenter(): AddProjectCasePresenter? {
        return AddProjectCasePresenter()
    }

    override fun showProjectUpdated() {
        ToastUtils2.showLong("更新成功")
        EventBus.getDefault().post(MyEvent(95))
        finish()
    }

    override fun showProjectDeleted() {
        ToastUtils2.showLong("删除成功")
        EventBus.getDefault().post(MyEvent(95))
        finish()
    }

    /**
     * Drops the loaded reference data once the screen is gone; `productList` is not cleared here.
     */
    override fun onDestroy() {
        super.onDestroy()
        industryList?.clear()
        serviceTypeList?.clear()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_add_project_case
    }

    /**
     * Returning true is what registers this screen so that `onEvent` receives event 141.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onEvent(event: MyEvent?) {
        event?.run {
            // Only type 141 with a JSON string payload is handled; other payloads are ignored.
            if (type == 141) {
                if (this.obj is String) {
                    var bean = GsonUtils.fromJson2(this.obj.toString(), CommonTypeBean::class.java)
                    // For product "A" and stage "B" the label becomes "A-B", which is also what
                    // submit later sends as the service-type text.
                    tvServiceType.text = "${bean.productName}-${bean.serviceStageName}"
                    threeProductId = bean.productId
                    threeProductName = bean.productName
                    // The service stage id becomes `serviceTypeId`, replacing any value loaded
                    // from an existing case.
                    serviceTypeId = bean.serviceStageId
                    serviceTypeName = bean.serviceStageName
                    tvServiceType.text = "${bean.productName}-${bean.serviceStageName}"
                }
            }
        }
    }
}
