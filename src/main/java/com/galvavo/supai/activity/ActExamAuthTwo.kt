/*
 * Shows the list of exams for a second-level certification and the actions at the bottom of the
 * screen. It loads exam data through the presenter by product id when the page opens, when it
 * resumes, on pull-to-refresh and on certain bus events. The rows come back through
 * `showAuthResult` or `showProductInfo`, which fill the adapter with header rows followed by exam
 * rows. Intent extras set `fromType` and `status`, and those two values decide which bottom
 * controls appear. Button taps then either ask the presenter for detail or product data, or open a
 * web page. `showPaymentCreated` hands a payment id to the payment screen.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ExamAuthAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ExamAuthContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ExamAuthBean
import com.galvavo.supai.model.ExamAuthRespBean
import com.galvavo.supai.model.ExamProductRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.RemainDayBean
import com.galvavo.supai.model.TwoProductBean
import com.galvavo.supai.presenter.ExamAuthPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.CommonDialog
import kotlinx.android.synthetic.main.act_exam_auth.*
import org.jetbrains.anko.startActivity

class ActExamAuthTwo : BaseKtActivity<ExamAuthContract.ExamAuthView, ExamAuthPresenter>(),
    ExamAuthContract.ExamAuthView {

    /**
     * Defaults to 3 when the "from" extra is missing. 3 clears the global clicked id and loads at
     * once, 4 hides the bottom bar, and 1 lets `status` pick the bottom bar. 1 and 2 choose which
     * apply action runs.
     */
    private var fromType = 3 // 进入此页面的来源
    private var examId = 0 // 认证ID
    /**
     * Starts from the intent and is overwritten by `authStatus` in `showAuthResult`. The value 20
     * is the only one that shows the apply button and routes the confirm tap to the apply actions.
     */
    private var status = -1 // 等级认证状态
    private var title = ""
    /**
     * Supplies prices, the discount deadline and day counts for the bottom bar. Every read uses
     * `?.`, so a missing extra passes null into the formatters and into the text.
     */
    private var remainDayBean: RemainDayBean? = null // 过期对象
    /**
     * Sent to `loadAuthProduct` when the user re-enrols from the bottom bar.
     */
    private var recordId = -1 // 二级认证开通记录id
    /**
     * Key for every `loadData` call; it is -1 when the extra is absent.
     */
    private var productTwoId = -1 // 二级产品ID
    private var isBoor = true

    private lateinit var adapter: ExamAuthAdapter
    private var items = arrayListOf<ExamAuthBean>()

    override fun getContentLayoutId(): Int = R.layout.act_exam_auth
    override fun useEventBus() = true
    override fun getPageStatisticsName(): String? = ResourceUtils.getString(R.string.text_umeng_exam_auth)
    override fun initPresenter(): ExamAuthPresenter? = ExamAuthPresenter()
    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    @SuppressLint("SetTextI18n")
    override fun initDefaultView() {
        fromType = intent.getIntExtra("from", 3)
        examId = intent.getIntExtra("id", 0)
        status = intent.getIntExtra("status", -1)
        recordId = intent.getIntExtra("record_id", -1)
        productTwoId = intent.getIntExtra("PRODUCT_TWO_ID", -1)
        title = intent.getStringExtra("title").orEmpty()

        // A blank or missing title falls back to the default exam certification title.
        if (!StringUtils.isBlankOrNull(title)) initWhiteControlTitle(title)
        else initWhiteControlTitle("考试认证")

        titlebar_right_btn.text = "完善认证信息"
        titlebar_right_btn.visibility = View.GONE
        idTvTopWarn.visibility = View.GONE

        remainDayBean = intent.getParcelableExtra("data")

        initRefreshLayout(refreshLayout, true, false, { loadData() }, null)

        adapter = ExamAuthAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter

        tvBottomApplyAuth.visibility = View.GONE

        // `PboApplication.clickExamAuthId` is a global shared with other screens. Source 3 resets
        // it to 0 and loads immediately, and every other source records `examId` instead.
        when (fromType) {
            3 -> {
                PboApplication.clickExamAuthId = 0
                loadData()
            }
            else -> PboApplication.clickExamAuthId = examId
        }

        // Only sources 1 and 4 change the bottom bar here. Under source 1, statuses 30 and 0 show
        // a discounted price with a struck-through original price and a countdown. Status 10 shows
        // only a top notice with the time limit and remaining days. Any other status keeps the bar
        // hidden.
        when (fromType) {
            4 -> idClBottomContent.visibility = View.GONE
            1 -> {
                if (status > -1) {
                    idClBottomContent.visibility = View.GONE
                    when (status) {
                        30 -> {
                            idClBottomContent.visibility = View.VISIBLE
                            tvBottomConfirm.text = "再考一次"
                            tvBottomPrice.text = MoneyFormat.formatMoneyPrefix(remainDayBean?.seconddiscountprice)
                            // Assigning `flags` replaces every existing paint flag with just
                            // strike-through plus anti-aliasing.
                            tvBottomOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                            tvBottomOriginalPrice.text = MoneyFormat.formatMoneyPrefix(remainDayBean?.authprice)
                            idTvTopWarn.text = "很抱歉，您的考试未通过，现在可花费一半时间重新认证"
                            idTvTopWarn.visibility = View.VISIBLE
                            // Countdown from now until the `discountovertime` string, parsed to
                            // milliseconds.
                            tvBottomTime.text = "优惠到期时间：${DateUtils2.formatTimeDifference(DateUtils2.parseDateTimeToMillis(remainDayBean?.discountovertime), System.currentTimeMillis())}"
                        }

                        0 -> {
                            idClBottomContent.visibility = View.VISIBLE
                            tvBottomConfirm.text = "重新报名"
                            tvBottomPrice.text = MoneyFormat.formatMoneyPrefix(remainDayBean?.seconddiscountprice)
                            tvBottomOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                            tvBottomOriginalPrice.text = MoneyFormat.formatMoneyPrefix(remainDayBean?.authprice)
                            idTvTopWarn.text = "很抱歉，您的考试已过期"
                            idTvTopWarn.visibility = View.VISIBLE
                            tvBottomTime.text = "优惠到期时间：${DateUtils2.formatTimeDifference(DateUtils2.parseDateTimeToMillis(remainDayBean?.discountovertime), System.currentTimeMillis())}"
                        }

                        10 -> {
                            idTvTopWarn.text = " 请在${remainDayBean?.timelimit}天内完成考试，所有考试及格后申请证书，剩余天数${remainDayBean?.residueday}天"
                            idTvTopWarn.visibility = View.VISIBLE
                        }
                    }
                } else {
                    idClBottomContent.visibility = View.GONE
                }
            }
        }

        // For status 20 the apply button replaces the bottom bar. Source 3 is skipped here because
        // `showAuthResult` makes the same switch once the loaded status arrives.
        if (fromType != 3 && status == 20) showApplyAuthButton()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        titlebar_right_btn.clickWithTrigger {
            val intent = Intent(this@ActExamAuthTwo, ActEngineerInfo::class.java)
            intent.putExtra("user_id", UserInfoUtils.getUserId())
            startActivity(intent)
        }
        // Only rows with `isTitle` 0 navigate. Item status 0 opens the exam description page, 1
        // opens the result screen and 2 opens the answer screen, each keyed by `spaperNo`. Any
        // other status does nothing.
        adapter.setOnRVItemClickListener { parent, view, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val bean = adapter.data[position]
                if (bean.isTitle == 0) {
                    when (bean.status) {
                        0 -> startActivity<ActJsBridgeWebView>(
                                "url" to "file:///android_asset/SpExamDesp.html",
                                "title" to "考试说明",
                                "type" to 9,
                                "id" to bean.spaperNo
                        )

                        1 -> startActivity<ActExamResult>(
                                "id" to bean.spaperNo,
                                "from" to 1
                        )

                        2 -> startActivity<ActExamAnswer>(
                                "id" to bean.spaperNo,
                                "title" to bean.title
                        )
                    }
                }
            }
        }

        tvBottomApplyAuth.clickWithTrigger {
            // Checked again at tap time because `showAuthResult` can change `status` after the
            // button was shown. Source 1 asks the presenter for certification detail, source 2
            // opens the web page with the exam id as a query parameter, and other sources do
            // nothing.
            if (tvBottomApplyAuth.visibility == View.VISIBLE && status == 20) {
                when (fromType) {
                    1 -> presenter?.loadAuthDetail(examId)
                    2 -> startActivity<ActJsBridgeWebView>(
                            "url" to Constants.H5_ORIGINAL_AUTH + "?id=${examId}",
                            "title" to title,
                            "type" to 13,
                            "FLAG" to (false)
                    )
                }
            }
        }
        // With status 20 this follows the same routing as the apply button. Otherwise a re-enrol
        // product request for `recordId` is sent only while the bottom bar is visible, which for
        // source 1 means status 30 or 0.
        tvBottomConfirm.clickWithTrigger {
            when (status) {
                20 -> when (fromType) {
                    1 -> presenter?.loadAuthDetail(examId)
                    2 -> startActivity<ActJsBridgeWebView>(
                            "url" to Constants.H5_ORIGINAL_AUTH + "?id=${examId}",
                            "title" to title,
                            "type" to 13,
                            "FLAG" to (false)
                    )
                }

                else -> {
                    if (idClBottomContent.visibility == View.VISIBLE) {
                        presenter?.loadAuthProduct(recordId)
                    }
                }
            }
        }
    }

    override fun showAuthStatus(boor: Boolean, securityResult: List<ExamAuthBean>?, serviceAbilityResult: List<ExamAuthBean>?) {
    }

    override fun showAuthResult(
            result: ExamAuthRespBean,
            securityResult: List<ExamAuthBean>?,
            serviceAbilityResult: List<ExamAuthBean>?
    ) {
        isBoor = !result.isBoor
        refreshLayout?.finishRefresh()

        // When both lists are empty, an error toast is shown and the method returns. The adapter
        // keeps its old rows and `status` is not updated.
        if (CollectionUtil.isCollectionEmpty(securityResult) && CollectionUtil.isCollectionEmpty(serviceAbilityResult)) {
            loadDataError(ResourceUtils.getString(R.string.text_no_data))
            return
        }

        status = result.authStatus
        when (status) {
            20 -> showApplyAuthButton()
        }

        // Each non-empty group gets a header row before it, with security first. For example, 2
        // security items and 0 ability items give 3 rows: one header followed by the 2 items.
        val list = arrayListOf<ExamAuthBean>()
        if (!CollectionUtil.isCollectionEmpty(securityResult)) {
            list.add(ExamAuthBean(1, "服务安全与规范测评"))
            list.addAll(securityResult!!)
        }

        if (!CollectionUtil.isCollectionEmpty(serviceAbilityResult)) {
            list.add(ExamAuthBean(1, "服务能力测评"))
            list.addAll(serviceAbilityResult!!)
        }

        adapter.setData(list)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    /**
     * Always stops the refresh spinner, then toasts the text if there is one and reports the
     * throwable if there is one.
     */
    override fun loadDataError(strText: String?, throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        if (strText != null) MyToastUtils.toastLong(strText)
        throwable?.apply { AnalyticsUtils.reportException(this@ActExamAuthTwo, this) }
    }

    // 接收EventBus消息
    override fun onEvent(myEvent: MyEvent?) {
        myEvent?.apply {
            when (type) {
                // Event 82 only reloads. Event 13 marks the user as re-enrolled, hides the bottom
                // bar and then reloads.
                82 -> loadData()
                13 -> {
                    idTvTopWarn.text = "已重新报名，请继续完成考试"
                    idTvTopWarn.visibility = View.VISIBLE
                    idClBottomContent.visibility = View.GONE

                    loadData()
                }
            }
        }
    }

    /**
     * Reloads every time the page returns to the foreground, so results from the exam screens show
     * up without a manual refresh.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun showTwoProduct(result: TwoProductBean) {
        TODO("Not yet implemented")
    }

    override fun showProductInfo(result: ExamProductRespBean) {
        val serviceAbilityList = result.serviceAbilityList
        // Stopping the refresh and updating the list both happen only for a non-empty list. In
        // that case the adapter is replaced with one "choose any one" header followed by the
        // ability items.
        if (!CollectionUtil.isCollectionEmpty(serviceAbilityList) && serviceAbilityList.size > 0) {

            isBoor = result.isBoor
            refreshLayout?.finishRefresh()

            val list = arrayListOf<ExamAuthBean>()
            list.add(ExamAuthBean(1, "服务能力测评(任选一门)"))
            list.addAll(serviceAbilityList!!)

            adapter.setData(list)


        }
    }

    /**
     * 显示预约成功提示
     */
    override fun showCheckingPayment() {
        // Confirmation dialog with a single OK button that has no click action.
        CommonDialog.newInstance("预约成功！\n请在近期留意手机电话")
            .setShowTitleWarn(false)
            .addLeftButton("确定", null)
            .show(supportFragmentManager)
    }


    /**
     * 展示支付
     */
    override fun showPaymentCreated(payId: Int) {
        //开始支付
        val intent = Intent(this@ActExamAuthTwo, ActCommonPay::class.java)
        // The pay id travels inside a Bundle stored under the "data" extra, together with source
        // code 24 for the payment screen.
        val bundle = Bundle()
        bundle.putInt("pay_id", payId)
        bundle.putInt("from", 24)
        intent.putExtra("data", bundle)
        startActivity(intent)
    }

    /**
     * 展示申请认证按钮，隐藏重新报名相关控件
     */
    private fun showApplyAuthButton() {
        // The apply button and the re-enrol bar are never shown together.
        idClBottomContent.visibility = View.GONE
        tvBottomApplyAuth.visibility = View.VISIBLE
    }

    /**
     * 加载二级认证的服务能力
     */
    private fun loadData() {
        // Sends `productTwoId` as it is, including -1 when the intent gave no product id.
        presenter?.loadServiceAbility(productTwoId)
    }


}
