/*
 * Collects one project case from a form and returns it to the calling screen as a ProjectCaseBean
 * result. The presenter fills the industry and product lists through the show callbacks below. The
 * user picks an industry, then picks a product, which opens ActServiceProductSelect; the final
 * product and service stage come back in an event of type 141. A year-only picker fills the date.
 * On submit each field is checked in order, and a valid form is put under the "object" extra with
 * RESULT_OK before the page finishes.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bigkoo.pickerview.TimePickerView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.OldAddProjectCaseContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonTypeBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.GoodAtServiceBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ProjectCaseBean
import com.galvavo.supai.model.TwoProductBean
import com.galvavo.supai.presenter.OldAddProjectCasePresenter
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.DataListSelectDialog
import java.util.Calendar
import kotlinx.android.synthetic.main.act_old_add_project_case.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * Implements the view side of OldAddProjectCaseContract, so the presenter made in initPresenter
 * reports its data through the show methods and loadDataError.
 */
class ActOldAddProjectCase : BaseKtActivity<OldAddProjectCaseContract.OldAddProjectCaseView, OldAddProjectCasePresenter>(),
    OldAddProjectCaseContract.OldAddProjectCaseView {

    /**
     * Read from the "from" extra. A value of 1 hides the company group and skips the company check
     * on submit; any other value, including the default -1, keeps both.
     */
    private var fromType: Int = -1

    var timePicker: TimePickerView? = null

    /**
     * Set when a product is chosen in the service type dialog, and stays -1 if none is picked.
     */
    private var twoProductId = -1

    /**
     * Filled by showIndustries. While it is empty, tapping tvIndustry only shows a warning toast.
     */
    private val industryList = ArrayList<DataListSelectBean>()

    private var industryId = -1

    /**
     * Filled by showProductTypes and used only as the emptiness check before the service type
     * dialog opens; the dialog itself lists productList.
     */
    private val serviceTypeList = ArrayList<DataListSelectBean>()

    /**
     * Set together with serviceTypeName in onEvent from the event of type 141.
     */
    private var serviceTypeId = -1
    private var serviceTypeName = ""

    override fun getContentLayoutId() = R.layout.act_old_add_project_case

    override fun getPageStatisticsName(): String? = ResourceUtils.getString2(R.string.text_title_project_case)

    override fun useEventBus(): Boolean = true

    override fun initDefaultView() {
        val titleName = ResourceUtils.getString2(R.string.text_title_project_case)
        initWhiteControlTitle(titleName)

        fromType = intent.getIntExtra("from", -1)
        if (fromType == 1) {
            gpCompanyName.visibility = View.GONE
        } else {
            gpCompanyName.visibility = View.VISIBLE
        }

        // Results arrive through the show callbacks below, which only append to the lists.
        presenter?.loadProjectData()
        presenter?.loadIndustries()
        presenter?.loadProducts()
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }

        tvIndustry.clickWithTrigger {
            if (CollectionUtil.isCollectionEmpty(industryList)) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_init_data_warn))
                return@clickWithTrigger
            }
            val firstChooseDialog = DataListSelectDialog.newInstance(1, "行业", industryList)
            // The choice keeps both the id, which is sent on submit, and the name in tvIndustry,
            // which the submit check reads.
            firstChooseDialog.setParentClickListener {
                industryId = it.id
                tvIndustry.text = it.name
            }.show(supportFragmentManager)
        }

        tvServiceType.clickWithTrigger {
            if (CollectionUtil.isCollectionEmpty(serviceTypeList)) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_init_data_warn))
                return@clickWithTrigger
            }
            val twoChooseDialog = DataListSelectDialog.newInstance(1, "服务类型", productList)
            twoChooseDialog.setParentClickListener {
                twoProductId = it.id
                twoProductName = it.name

                // Opens the selection screen with from = 3 and the chosen product id.
                // tvServiceType and the third-level product fields are set only later, in onEvent.
                startActivity<ActServiceProductSelect>("from" to 3, "PRODUCT_TWO_ID" to it.id)
            }.show(supportFragmentManager)
        }

        tvProjectDate.clickWithTrigger {
            val pickerView = timePicker
            if (pickerView != null) {
                pickerView.show(this)
            } else {
                // The picker is built on the first tap and reused after that. Only the year column
                // is enabled, so tvProjectDate holds just the year.
                timePicker = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, _ ->
                    tvProjectDate.text = DateUtils2.formatYear(date)
                }).setDate(Calendar.getInstance())
                        .setType(booleanArrayOf(true, false, false, false, false, false))
                        .setTitleText("年份")
                        .setCancelColor(ResourceUtils.getColor(R.color.color_333333))
                        .setSubmitColor(ResourceUtils.getColor(R.color.color_333333))
                        .setLabel("", "", "", "", "", "")
                        .build()
                timePicker?.show(this)
            }
        }

        // The checks run top to bottom and stop at the first failure, so each tap shows at most
        // one toast.
        tvSubmit.clickWithTrigger() {
            if (fromType != 1 && StringUtils.isBlankOrNull(etCompanyName.text.toString())) {
                ToastUtils2.showLong("请输入项目公司")
                return@clickWithTrigger
            }

            if (StringUtils.isBlankOrNull(etProjectName.text.toString())) {
                ToastUtils2.showLong("请输入项目名称")
                return@clickWithTrigger
            }

            // This check reads the displayed text, not industryId.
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

            // Text that does not parse, such as "12a", gets the same toast as an empty field.
            val amount = try {
                etProjectAmountMoney.text.toString().toFloat()
            } catch (e: NumberFormatException) {
                ToastUtils2.showLong("请输入项目金额")
                return@clickWithTrigger
            }
            // The limit includes 999999 itself: "999999" passes and "999999.5" is rejected.
            if (amount > 999999f) {
                ToastUtils2.showLong("项目金额不能大于 999999")
                return@clickWithTrigger
            }

            // The company name is copied even when its group is hidden for fromType 1.
            val outBean = ProjectCaseBean(1)
            outBean.projectName = etProjectName.text.toString().trim()
            outBean.projectCompany = etCompanyName.text.toString().trim()
            outBean.industryId = industryId
            outBean.industryName = tvIndustry.text.toString().trim()
            outBean.twoProductId = twoProductId
            outBean.twoProductName = twoProductName

            outBean.threeProductId = threeProductId
            outBean.threeProductName = threeProductName

            outBean.serviceTypeId = serviceTypeId
            outBean.serviceTypeName = serviceTypeName

            // The raw text is stored rather than the parsed float, so "12.50" stays "12.50".
            outBean.projectamount = etProjectAmountMoney.text.toString()

            outBean.startTime = tvProjectDate.text.toString()

            outBean.serviceDesc = etProjectDesp.text.toString().trim()

            val outIntent = Intent()
            outIntent.putExtra("object", outBean)
            setResult(Activity.RESULT_OK, outIntent)
            finish()
        }
    }


    override fun initPresenter(): OldAddProjectCasePresenter? {
        return OldAddProjectCasePresenter()
    }

    /**
     * Clears both selection lists and calls cancelLoad on the shared RetrofitClient instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        industryList.clear()
        serviceTypeList.clear()
        RetrofitClient.getInstance().cancelLoad()
    }


    /**
     * Appends without clearing, so a repeated load adds duplicate entries.
     */
    override fun showIndustries(industryData: List<DataListSelectBean>) {
        industryList.addAll(industryData)
    }

    /**
     * Appends without clearing, in the same way as showIndustries.
     */
    override fun showProductTypes(result: List<DataListSelectBean>) {
        serviceTypeList.addAll(result)
    }

    override fun onEvent(event: MyEvent?) {
        if (event == null) {
            return
        }

        // Only events of type 141 whose obj is a String are handled. That String is parsed as JSON
        // into a CommonTypeBean.
        if (event.type == 141) {
            if (event.obj is String) {
                val bean = GsonUtils.fromJson2(event.obj.toString(), CommonTypeBean::class.java)
                // Shows the product and stage as "product-stage", which also makes tvServiceType
                // non-blank for the submit check.
                tvServiceType.text = "${bean.productName}-${bean.serviceStageName}"
                threeProductId = bean.productId
                threeProductName = bean.productName

                serviceTypeId = bean.serviceStageId
                serviceTypeName = bean.serviceStageName
            }
        }
    }

    /**
     * Either argument may be null. The message is shown in a toast and the throwable is reported,
     * each only when it is present.
     */
    override fun loadDataError(msg: String?, t: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (t != null) {
            AnalyticsUtils.reportException(this@ActOldAddProjectCase, t)
        }
    }

    /**
     * Turns each item of the result's productList into a DataListSelectBean for the service type
     * dialog. A null or empty list adds nothing.
     */
    override fun showProductDetail(result: TwoProductBean) {
        if (result.productList != null) {
            if (result.productList.size > 0) {
                for (item in result.productList) {
                    val outBean = DataListSelectBean()
                    outBean.id = item.productId
                    outBean.name = item.productName
                    outBean.levelType = item.levelType
                    productList.add(outBean)
                }
            }
        }
    }

    /**
     * Name of the product picked in the service type dialog, sent on submit.
     */
    private var twoProductName = ""

    /**
     * The third-level product taken from the event of type 141; it stays -1 if no event arrives.
     */
    private var threeProductId = -1
    private var threeProductName = ""

    /**
     * Entries shown in the service type dialog, filled only by showProductDetail.
     */
    private val productList = ArrayList<DataListSelectBean>()
    private val goodAtServiceList = ArrayList<GoodAtServiceBean>()
}
