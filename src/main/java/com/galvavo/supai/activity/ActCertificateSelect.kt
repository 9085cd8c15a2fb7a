/*
 * Shows a searchable list of certificates and hands the chosen one back over EventBus. On setup
 * the presenter loads certificates, which arrive through showCertificates; they are kept in
 * certificateList as the unfiltered copy and also shown in the adapter. Each change of the search
 * text clears the adapter and refills it from that copy, either whole or filtered by a
 * case-insensitive match on the second-level name. Tapping a row posts a MyEvent with code 111
 * carrying the item, then closes the screen.
 */
package com.galvavo.supai.activity

import android.text.Editable

import com.galvavo.supai.R
import com.galvavo.supai.adapter.CertificateSelectAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CertificateSelectContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CertificateSelectBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.CertificateSelectPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_certificate_select.*

class ActCertificateSelect : BaseKtActivity<CertificateSelectContract.CertificateSelectView, CertificateSelectPresenter>(), CertificateSelectContract.CertificateSelectView {
    
    // Lateinit, so it must be set in initDefaultView before initListener or showCertificates touch
    // it, or access throws.
    private lateinit var adapter: CertificateSelectAdapter
    // Filtering always reads from this list, never from the adapter, so clearing the adapter on
    // each keystroke loses nothing.
    private val certificateList = ArrayList<CertificateSelectBean>()

    override fun getContentLayoutId(): Int {
        return R.layout.act_certificate_select
    }

    override fun initPresenter(): CertificateSelectPresenter? {
        return CertificateSelectPresenter()
    }

    override fun getPageStatisticsName(): String? {
        return "工程师证书搜索"
    }

    override fun initDefaultView() {
        adapter = CertificateSelectAdapter(recyclerView)
        initVerticalRecyclerViewCommon(recyclerView)
        recyclerView.adapter = adapter
        presenter?.loadCertificates()
    }

    override fun initListener() {
        tvCancel.clickWithTrigger {
            finish()
        }

        adapter.setOnRVItemClickListener { _, _, position ->
            if(!CollectionUtil.isCollectionEmpty(adapter.data)){
                // position indexes adapter.data, which holds the filtered rows, so the item
                // matches the row that was tapped.
                val item = adapter.data[position] as CertificateSelectBean
                val event = MyEvent(111)
                event.obj = item
                EventBus.getDefault().post(event)
                finish()
            }
        }

        etSearchContent.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                adapter.clear()
                // Null or blank text restores the full list and clears the keyword passed to the
                // adapter.
                if (s == null || StringUtils.isBlankOrNull(s.toString())) {
                    adapter.setKeyword("")
                    adapter.addMoreData(certificateList)
                } else {
                    adapter.setKeyword(s.toString().trim())
                    val list = ArrayList<CertificateSelectBean>()
                    certificateList.forEach {
                        // The text is trimmed and matched ignoring case, so typing " net " keeps
                        // an item whose second-level name contains "NET".
                        if (it.getSecondLevelName().contains(s.toString().trim(), true)) {
                            list.add(it)
                        }
                    }
                    adapter.addMoreData(list)
                }
            }
        })
    }

    override fun showCertificates(list: List<CertificateSelectBean>) {
        certificateList.clear()
        certificateList.addAll(list)
        adapter.addMoreData(list)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    // The message and the throwable are handled separately; either may be null, and each is used
    // only when present.
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        e?.let {
            AnalyticsUtils.reportException(this, e);
        }
    }
}
