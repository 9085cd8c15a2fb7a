/*
 * A form for changing one fee of a job. The job id, user id and fee type come from the intent, and
 * the type (1–5) picks the title. On submit the amount must be non-blank and match amountPattern,
 * and the remark must be non-blank. Only then does the presenter get the trimmed values and the
 * selected attachments. On success the screen posts an EventBus event and closes. The presenter
 * shows and hides the waiting dialog through showLoading and hideLoading.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CostModifyContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.CostModifyPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.filter.DecimalDigitsInputFilter
import com.ypy.eventbus.EventBus
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.act_cost_modify.*

/**
 * 费用修改
 */
class ActCostModify : BaseKtActivity<CostModifyContract.CostModifyView, CostModifyPresenter>(),
    CostModifyContract.CostModifyView {

    private var disposable: Disposable? = null
    private var jobId = -1 // 工单ID
    private var userId = -1 // 用户ID
    private var type = -1 // 费用类型
    private var data: String? = ""

    // 金额格式：可带负号，整数部分无前导零，小数部分不以0结尾
    private val amountPattern = "^-?(?:0|[1-9]\\d*)(?:\\.\\d*[1-9])?$"

    // The same list instance is given to the chooser binding and later to submitCostModify, so the
    // submit sends whatever the chooser holds.
    private var selectedFiles: ArrayList<CommonFileSelectBean> = ArrayList()

    override fun initPresenter(): CostModifyPresenter? = CostModifyPresenter()

    override fun getContentLayoutId(): Int = R.layout.act_cost_modify

    override fun getPageStatisticsName(): String? = "上传服务报告费用修改"

    override fun initDefaultView() {
        jobId = intent.getIntExtra("jobId", -1)
        userId = intent.getIntExtra("user_id", -1)
        type = intent.getIntExtra("type", -1)
        data = intent.getStringExtra("data")
        // A type outside 1–5, including the -1 default, gets the generic title.
        initWhiteControlTitle(
            when (type) {
                1 -> "服务费用修改"
                2 -> "加班费用修改"
                3 -> "交通费用修改"
                4 -> "住宿费用修改"
                5 -> "其他费用修改"
                else -> "费用修改"
            }
        )
        etCostModify.filters = arrayOf(DecimalDigitsInputFilter())
        // init chooser
        val bean = ImageChooseBean()
        bean.imageCount = 1
        bean.isNotTackFile = false
        ImageFileListOperationUtil.getInstance().bindChooseAdapter(recyclerView, this, selectedFiles, bean, 3)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        tvSubmit.clickWithTrigger {
            // The blank check comes first so an empty field gets its own message instead of the
            // format error.
            if (StringUtils.isBlankOrNull(etCostModify.text.toString())) {
                ToastUtils2.showLong("请填写费用")
                return@clickWithTrigger
            }
            // The pattern is tested on the untrimmed text. "-12.5" and "0" pass, but "012",
            // "1.50", "1." and " 12" all fail.
            if (!etCostModify.text.toString().matches(amountPattern.toRegex())) {
                ToastUtils2.showLong("金额格式不正确")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(etCostRemark.text.toString())) {
                ToastUtils2.showLong("请填写备注")
                return@clickWithTrigger
            }
            // Both values are trimmed here, but trimming cannot change the amount, because it
            // already matched a pattern that allows no spaces.
            presenter?.submitCostModify(
                jobId,
                userId,
                type,
                etCostModify.text.toString().trim(),
                etCostRemark.text.toString().trim(),
                selectedFiles
            )
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, error: Throwable?) {
        if(msg != null){
            MyToastUtils.toastLong(msg)
        }
        error?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    override fun onModifySuccess() {
        // Posts MyEvent with code 110 on the default bus before finishing, so subscribers
        // elsewhere can react to the change.
        EventBus.getDefault().post(MyEvent(110))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

}
