/*
 * A search screen that takes an order number, keeps it free of spaces while it is typed, and sends
 * it to SiemensSearchPresenter.searchHmi when the throttled search button is tapped. Results come
 * back through the SiemensSearchView callbacks. showLoading and hideLoading toggle a wait dialog.
 * showSearchData turns the response into labelled text rows and opens ActSiemensSearchResult with
 * them. showSearchError shows a message dialog, and loadDataError shows a toast and reports the
 * exception.
 */
package com.galvavo.supai.activity

import android.widget.Toast
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.contract.SiemensSearchContract.SiemensSearchView
import com.galvavo.supai.extend.onThrottleClick
import com.galvavo.supai.model.SiemensHmiSearchRespBean
import com.galvavo.supai.model.SiemensSearchItemBean
import com.galvavo.supai.presenter.SiemensSearchPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import kotlinx.android.synthetic.main.act_siemens_search.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 西门子触摸屏查询页
 */

class ActSiemensSearch : BaseKtActivity<SiemensSearchView, SiemensSearchPresenter>(), SiemensSearchView {

    /**
     * Builds ten rows in a fixed order, which is the order the result page shows them. Opening
     * sizes are formatted as length*width through formatInteger, and the price through
     * formatMoneyPrefix. The list is passed under the key "data", which ActSiemensSearchResult
     * reads back as a Parcelable array list.
     */
    override fun showSearchData(respData: SiemensHmiSearchRespBean.DataBean) {
        val list = ArrayList<SiemensSearchItemBean>()
        list.add(SiemensSearchItemBean("老屏订货号：${respData.oldOrderNo}"))
        list.add(SiemensSearchItemBean("老屏型号：${respData.oldModelNo}"))
        list.add(SiemensSearchItemBean("老屏开孔尺寸：${MoneyFormat.formatInteger(respData.oldTrepanningLength)}*${MoneyFormat.formatInteger(respData.oldTrepanningWidth)}"))
        list.add(SiemensSearchItemBean("新屏订货号：${respData.newOrderNo}"))
        list.add(SiemensSearchItemBean("新屏型号：${respData.newModelNo}"))
        list.add(SiemensSearchItemBean("新屏开孔尺寸：${MoneyFormat.formatInteger(respData.newTrepanningLength)}*${MoneyFormat.formatInteger(respData.newTrepanningWidth)}"))
        list.add(SiemensSearchItemBean("是否需要边框：${respData.isNeedBorder}"))
        list.add(SiemensSearchItemBean("是否扩孔：${respData.isNeedTrepanning}"))
        list.add(SiemensSearchItemBean("预计交货日期：${respData.etismateDeliveryTimeStr}"))
        list.add(SiemensSearchItemBean("移植报价：${MoneyFormat.formatMoneyPrefix(respData.transplantPrice)}"))
        AnkoInternals.internalStartActivity(this@ActSiemensSearch, ActSiemensSearchResult::class.java, arrayOf("data" to list))

    }

    override fun showSearchError(msg: String) {
        // A blank or null message is dropped, so no dialog appears at all.
        if (StringUtils.isBlankOrNull(msg)) {
            return
        }
        // Both buttons are hidden, so the dialog shows only the message text.
        MineAddressManageDialog.newInstance().setCancelVisible(false).setConfirmVisible(false).setMessage(msg).show(supportFragmentManager)

    }

    override fun initPresenter(): SiemensSearchPresenter? = SiemensSearchPresenter()

    override fun getPageStatisticsName(): String? = ResourceUtils.getString(R.string.text_title_siemens)

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun initDefaultView() {
        val title = ResourceUtils.getString(R.string.text_title_siemens)
        initWhiteControlTitle(title)

        // Strip spaces from the entered order number
        etSearchNumber.addTextChangedListener(object : CommonEditChangeListener() {
            // Splitting on " " and joining the pieces removes every space at once. Calling setText
            // fires this listener again, but the new text has no spaces, so the loop stops there.
            // For example, typing a space after "ABC" gives "ABC " with start 3; the text becomes
            // "ABC" and the cursor goes back to position 3.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.run {
                    if (contains(" ")) {
                        var searchStr = ""
                        toString().split(" ").forEach {
                            searchStr += it
                        }
                        etSearchNumber.setText(searchStr)
                        etSearchNumber.setSelection(start)
                    }
                }
            }
        })
    }

    override fun initListener() {

        titlebar_left_btn.onClick {
            finish()
        }
        // Blank input only shows a prompt toast. Otherwise the space-free text goes to searchHmi,
        // and nothing happens if presenter is null.
        tvSearch.onThrottleClick {
            if (StringUtils.isBlankOrNull(etSearchNumber.text.toString())) {
                Toast.makeText(this@ActSiemensSearch, "请输入需要查询的老触摸屏订货号", Toast.LENGTH_SHORT).show()
                return@onThrottleClick
            }
            presenter?.searchHmi(etSearchNumber.text.toString())
        }

    }

    /**
     * msg and throwable are handled separately, so either, both or neither may act.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            Toast.makeText(this@ActSiemensSearch, msg, Toast.LENGTH_SHORT).show()
        }
        throwable?.let {
            AnalyticsUtils.reportException(this@ActSiemensSearch, throwable)
        }

    }

    /**
     * The layout supplies etSearchNumber, tvSearch and titlebar_left_btn used above.
     */
    override fun getContentLayoutId()= R.layout.act_siemens_search

}
