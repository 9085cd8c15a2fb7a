/*
 * Shows an exam-certification screen whose list and bottom bar depend on the "from" and "status"
 * intent extras. When from is 3 it asks the presenter for a product list; otherwise it asks
 * payAuth for examId. The presenter answers through the ExamAuthView callbacks, which either fill
 * the shared items list or build a new list, and hand it to ExamAuthAdapter. The same reload runs
 * from the refresh callback, from onResume and from event-bus events 82 and 13. adapter is
 * lateinit and is assigned only in initDefaultView, so initListener must not run before it.
 */
package com.galvavo.supai.activity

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
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.CommonDialog

import kotlinx.android.synthetic.main.act_exam_auth.*

import org.jetbrains.anko.startActivity

class ActExamAuth : BaseKtActivity<ExamAuthContract.ExamAuthView, ExamAuthPresenter>(), ExamAuthContract.ExamAuthView {

    /**
     * Mode read from the "from" extra. The default of 3 selects the product-list path everywhere
     * below; any other value selects the payAuth(examId) path.
     */
    private var from = 3
    private var examId = 0
    /**
     * Starts as the "status" extra, and showAuthResult overwrites it with authStatus. -1 means no
     * status, which keeps the bottom bar hidden when from is 1.
     */
    private var status = -1
    private var title = ""
    /**
     * Passed unchanged to loadAuthProduct by the confirm button, so a missing extra sends -1.
     */
    private var recordId = -1
    private var remainDay: RemainDayBean? = null

    override fun getContentLayoutId(): Int {
        return R.layout.act_exam_auth
    }

    private lateinit var adapter: ExamAuthAdapter
    /**
     * Shared by showAuthStatus and showTwoProduct: the first clears it and adds the security
     * section, and the second trims and appends the product section. showAuthResult does not touch
     * it and gives the adapter a separate list.
     */
    private val items = ArrayList<ExamAuthBean>()
    private var hasMore = true

    override fun initPresenter(): ExamAuthPresenter? {
        return ExamAuthPresenter()
    }

    override fun initDefaultView() {
        idTvTopWarn.visibility = View.GONE
        from = intent.getIntExtra("from", 3)
        examId = intent.getIntExtra("id", 0)
        status = intent.getIntExtra("status", -1)
        recordId = intent.getIntExtra("record_id", -1)
        // getStringExtra can return null, so the fallback keeps title non-null for the header and
        // for the web-view extras built in initListener.
        title = intent.getStringExtra("title") ?: ""
        if (!StringUtils.isEmpty(title)) {
            initWhiteControlTitle(title)
        } else {
            initWhiteControlTitle("考试认证")
        }
        titlebar_right_btn.text = "完善认证信息"
        titlebar_right_btn.visibility = View.GONE
        remainDay = intent.getParcelableExtra("data")
        // The refresh callback repeats the reload done in onResume and onEvent, choosing the
        // branch by from.
        initRefreshLayout(refreshLayout, true, false, {
            if (from != 3) {
                presenter?.payAuth(examId)
            } else {
                presenter?.loadProductList()
                reloadData()
            }
        }, null)
        adapter = ExamAuthAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        tvBottomApplyAuth.visibility = View.GONE
        // Only the from values 4 and 1 change the bottom bar here; for other values its visibility
        // is left as the layout sets it.
        if (from != 3) {
            PboApplication.clickExamAuthId = examId
            when (from) {
                4 -> {
                    idClBottomContent.visibility = View.GONE
                }
                1 -> {
                    // Every status above -1 hides the bottom bar first. Only 0 and 30 show it
                    // again, so for status 10 the bar stays hidden and only the top warning
                    // appears.
                    if (status > -1) {
                        idClBottomContent.visibility = View.GONE
                        when (status) {
                            0 -> {
                                idClBottomContent.visibility = View.VISIBLE
                                tvBottomConfirm.text = "重新报名"
                                tvBottomPrice.text = MoneyFormat.formatMoneyPrefix(remainDay?.seconddiscountprice)
                                // Assigning flags replaces all existing paint flags with just
                                // strike-through and anti-alias, so the original price is drawn
                                // crossed out.
                                tvBottomOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                                tvBottomOriginalPrice.text = MoneyFormat.formatMoneyPrefix(remainDay?.authprice)
                                idTvTopWarn.text = "很抱歉，您的考试已过期"
                                idTvTopWarn.visibility = View.VISIBLE
                                // The text is computed once, from discountovertime parsed to
                                // millis and the current time. It is not updated while the screen
                                // stays open.
                                tvBottomTime.text = "优惠到期时间：${
                                DateUtils2.formatTimeDifference(
                                    DateUtils2.parseDateTimeToMillis(
                                        remainDay?.discountovertime
                                    ), System.currentTimeMillis()
                                )
                                }"
                            }
                            10 -> {
                                idTvTopWarn.text = " 请在${remainDay?.timelimit}天内完成考试，所有考试及格后申请证书，剩余天数${remainDay?.residueday}天"
                                idTvTopWarn.visibility = View.VISIBLE
                            }
                            30 -> {
                                idClBottomContent.visibility = View.VISIBLE
                                tvBottomConfirm.text = "再考一次"
                                tvBottomPrice.text = MoneyFormat.formatMoneyPrefix(remainDay?.seconddiscountprice)
                                tvBottomOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                                tvBottomOriginalPrice.text = MoneyFormat.formatMoneyPrefix(remainDay?.authprice)
                                idTvTopWarn.text = "很抱歉，您的考试未通过，现在可花费一半时间重新认证"
                                idTvTopWarn.visibility = View.VISIBLE
                                tvBottomTime.text = "优惠到期时间：${
                                DateUtils2.formatTimeDifference(
                                    DateUtils2.parseDateTimeToMillis(
                                        remainDay?.discountovertime
                                    ), System.currentTimeMillis()
                                )
                                }"
                            }
                        }
                    } else {
                        idClBottomContent.visibility = View.GONE
                    }
                }
            }
            // Runs after the when block for any from other than 3, so status 20 replaces the
            // bottom bar with the apply button, including when from is 2.
            if (status == 20) {
                showApplyAuthView()
            }
        } else {
            PboApplication.clickExamAuthId = 0
            // On first display this request and the one from onResume can both be in flight, so
            // showTwoProduct may run twice; the trim at its start handles that.
            presenter?.loadProductList()
            reloadData()
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        titlebar_right_btn.clickWithTrigger {
            val intent = Intent(this, ActEngineerInfo::class.java)
            intent.putExtra("user_id", UserInfoUtils.getUserId())
            startActivity(intent)
        }
        tvBottomApplyAuth.clickWithTrigger {
            // The visibility check blocks clicks while the button is hidden. Only from 1 and from
            // 2 act; from 1 asks the presenter for detail, and from 2 opens the web page with
            // examId in the query.
            if (tvBottomApplyAuth.visibility == View.VISIBLE && status == 20) {
                when (from) {
                    1 -> {
                        presenter?.loadAuthDetail(examId)
                    }
                    2 -> {
                        startActivity<ActJsBridgeWebView>(
                            "url" to "${Constants.H5_ORIGINAL_AUTH}?id=$examId",
                            "title" to title,
                            "type" to 13,
                            "FLAG" to false
                        )
                    }
                }
            }
        }
        tvBottomConfirm.clickWithTrigger {
            // With status 20 this button does the same as the apply button. Otherwise it asks for
            // a product only while the bottom bar is visible, because the bar is hidden for the
            // statuses that offer no purchase.
            if (status == 20) {
                when (from) {
                    1 -> {
                        presenter?.loadAuthDetail(examId)
                    }
                    2 -> {
                        startActivity<ActJsBridgeWebView>(
                            "url" to "${Constants.H5_ORIGINAL_AUTH}?id=$examId",
                            "title" to title,
                            "type" to 13,
                            "FLAG" to false
                        )
                    }
                }
            } else {
                if (idClBottomContent.visibility == View.VISIBLE) {
                    presenter?.loadAuthProduct(recordId)
                }
            }
        }

        // Header rows (isTitle 1) are ignored. ksType 1 rows open one of three screens by their
        // status, and any other ksType, such as the product rows tagged 2, opens ActExamAuthTwo
        // with productId.
        adapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val bean = adapter.data[position]
                if (bean.isTitle == 0) {
                    if (bean.ksType == 1) {
                        when (bean.status) {
                            0 -> {
                                startActivity<ActJsBridgeWebView>(
                                    "url" to "file:///android_asset/SpExamDesp.html",
                                    "title" to "考试说明",
                                    "type" to 9,
                                    "id" to bean.spaperNo
                                )
                            }
                            1 -> {
                                startActivity<ActExamResult>(
                                    "id" to bean.spaperNo,
                                    "from" to 1
                                )
                            }
                            2 -> {
                                startActivity<ActExamAnswer>(
                                    "id" to bean.spaperNo,
                                    "title" to bean.title
                                )
                            }
                        }
                    } else {
                        startActivity<ActExamAuthTwo>(
                            "PRODUCT_TWO_ID" to bean.productId,
                            "from" to 1
                        )
                    }
                }
            }
        }
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_umeng_exam_auth)
    }

    override fun showTwoProduct(result: TwoProductBean) {
        // The product section is always last. One left by an overlapping reload (e.g. event 82 and
        // onResume, both answered before either product list) is dropped before it is added again.
        val header = "服务能力测评(任选一门)"
        // Example: items holds [security header, s1, s2, product header, p1] and three products
        // arrive. The header is found at 3, subList(3, 5) is cleared, and header plus three
        // products are appended, giving 7 rows.
        val earlier = items.indexOfFirst { it.isTitle == 1 && it.title == header }
        if (earlier >= 0) items.subList(earlier, items.size).clear()
        // If the list is null or empty, the old section is still removed and nothing is added, so
        // the product section disappears.
        if (result.productList != null && result.productList.size > 0) {
            items.add(ExamAuthBean(1, header))
            result.productList.forEach {
                items.add(ExamAuthBean().apply {
                    productId = it.productId
                    brandId = it.productId
                    title = it.productName
                    ksType = 2
                })
            }
        }
        // The adapter receives the same list object that later callbacks change in place.
        adapter.data = items
    }

    override fun showAuthStatus(
        boor: Boolean,
        securityResult: List<ExamAuthBean>?,
        serviceAbilityResult: List<ExamAuthBean>?
    ) {
        // Security rows are tagged ksType 1 so the item click handler sends them to the exam
        // screens. serviceAbilityResult is not read here.
        hasMore = !boor
        refreshLayout?.finishRefresh()
        items.clear()
        if (!CollectionUtil.isCollectionEmpty(securityResult)) {
            items.add(ExamAuthBean(1, "服务安全与规范测评(必考）"))
            securityResult!!.forEach {
                it.ksType = 1
            }
            items.addAll(securityResult)
        }
        // The rebuilt list is not given to the adapter here; the security section only becomes
        // visible when showTwoProduct later sets adapter.data.
        presenter?.loadAuthList()
    }

    override fun showAuthResult(
        result: ExamAuthRespBean,
        securityResult: List<ExamAuthBean>?,
        serviceAbilityResult: List<ExamAuthBean>?
    ) {
        hasMore = !result.isBoor
        refreshLayout?.finishRefresh()
        val isEmptySecurity = CollectionUtil.isCollectionEmpty(securityResult)
        // When both sections are empty, the no-data message is shown and the method returns before
        // status or the list changes, so the previous rows stay.
        if (isEmptySecurity && CollectionUtil.isCollectionEmpty(serviceAbilityResult)) {
            loadDataError(ResourceUtils.getString2(R.string.text_no_data))
            return
        }
        status = result.authStatus
        if (status == 20) {
            showApplyAuthView()
        }
        // Rows here keep the ksType they arrived with, because, unlike showAuthStatus, this method
        // does not tag them.
        val list = ArrayList<ExamAuthBean>()
        if (!CollectionUtil.isCollectionEmpty(securityResult)) {
            list.add(ExamAuthBean(1, "服务安全与规范测评"))
            list.addAll(securityResult!!)
        }
        if (!CollectionUtil.isCollectionEmpty(serviceAbilityResult)) {
            list.add(ExamAuthBean(1, "服务能力测评"))
            list.addAll(serviceAbilityResult!!)
        }
        adapter.data = list
    }

    /**
     * Each part is optional: a null msg skips the toast and a null throwable skips the report, but
     * the refresh indicator is always stopped.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun showCheckingPayment() {
        CommonDialog.newInstance(
            "预约成功！\n请在近期留意手机电话"
        ).setShowTitleWarn(false).addLeftButton("确定", null).show(supportFragmentManager)
    }

    /**
     * Both event types repeat the mode-based reload. Event 13 first shows the new warning and
     * hides the bottom bar, so the repurchase button is gone until initDefaultView runs again.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            if (event.type == 82) {
                if (from != 3) {
                    presenter?.payAuth(examId)
                } else {
                    presenter?.loadProductList()
                    reloadData()
                }
            } else if (event.type == 13) {
                idTvTopWarn.text = "已重新报名，请继续完成考试"
                idTvTopWarn.visibility = View.VISIBLE
                idClBottomContent.visibility = View.GONE
                if (from != 3) {
                    presenter?.payAuth(examId)
                } else {
                    presenter?.loadProductList()
                    reloadData()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including just after first creation, so the list is
        // reloaded after returning from any screen opened here.
        if (from != 3) {
            presenter?.payAuth(examId)
        } else {
            presenter?.loadProductList()
            reloadData()
        }
    }

    override fun showPaymentCreated(payId: Int) {
        // payId and from are wrapped in a Bundle under the "data" extra, not put directly on the
        // intent, so ActCommonPay must read them from that bundle.
        Intent(this, ActCommonPay::class.java).apply {
            val bundle = Bundle()
            bundle.putInt("pay_id", payId)
            bundle.putInt("from", 24)
            putExtra("data", bundle)
            startActivity(this)
        }
    }

    override fun showProductInfo(result: ExamProductRespBean) {
    }

    private fun reloadData() {

    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    /**
     * Returning true lets onEvent receive events 82 and 13.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    private fun showApplyAuthView() {
        // The apply button takes the bar's place; the listeners check both its visibility and
        // status 20 before acting.
        idClBottomContent.visibility = View.GONE
        tvBottomApplyAuth.visibility = View.VISIBLE
    }
}
