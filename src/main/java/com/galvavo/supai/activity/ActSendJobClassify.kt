/*
 * Two-pane picker: a left list of service domains and a right three-column grid of products
 * belonging to the selected domain. Control flows initDefaultView → presenter.loadServiceTypes →
 * showServiceTypes, which marks a domain and calls loadJobClassify → showClassifyList, which
 * filters the products by selectedLeftDomainId. That field is the state shared across these steps
 * and the left-click handler. Choosing a grid item, or a search result from
 * ActNewProductBrandSelect, returns a SendJobClassifyRightBean under "object" with RESULT_OK.
 */
package com.galvavo.supai.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.SendJobClassifyLeftAdapter
import com.galvavo.supai.adapter.SendJobClassifyRightAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.SendJobClassifyContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.model.ReleaseProductRespBean
import com.galvavo.supai.model.SendJobClassifyRightBean
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean
import com.galvavo.supai.presenter.SendJobClassifyPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_send_job_classify.*

class ActSendJobClassify : BaseKtActivity<SendJobClassifyContract.SendJobClassifyView, SendJobClassifyPresenter>(),
    SendJobClassifyContract.SendJobClassifyView {

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    private lateinit var leftAdapter: SendJobClassifyLeftAdapter
    private lateinit var rightAdapter: SendJobClassifyRightAdapter

    // Domain whose products the right grid shows; stays -1 until showServiceTypes sets it, and
    // left clicks change it.
    private var selectedLeftDomainId = -1
    private var from = -1
    // Domain to preselect; -1 or Integer.MAX_VALUE means none, and the first domain is used
    // instead.
    private var realmId = -1

    // Product to mark as selected in the grid; values of 0 or below mark nothing.
    private var equipmentId = -1

    override fun getContentLayoutId(): Int {
        return R.layout.act_send_job_classify
    }

    override fun getPageStatisticsName(): String? {
        return ""
    }

    override fun initDefaultView() {
        from = intent.getIntExtra("from", -1)
        // A missing or non-positive "from" closes the screen before the adapters are assigned,
        // which is why initListener checks isInitialized.
        if (from <= 0) {
            finish()
            return
        }
        realmId = intent.getIntExtra("realm_id", -1)
        equipmentId = intent.getIntExtra("EQUIPMENT_ID", -1)
        leftAdapter = SendJobClassifyLeftAdapter(rvLeft)
        initVerticalRecyclerViewCommon(rvLeft)
        rvLeft.adapter = leftAdapter
        rightAdapter = SendJobClassifyRightAdapter(rvRight)
        val manager = GridLayoutManager(this, 3).apply {
            orientation = RecyclerView.VERTICAL
        }
        rvRight.apply {
            addItemDecoration(GridSpacingItemDecoration(3, ResourceUtils.dpToPx(10f), false))
            layoutManager = manager
            itemAnimator = DefaultItemAnimator()
            isNestedScrollingEnabled = false
            adapter = rightAdapter
        }
        // Starts the load chain; the product list is requested only after the domains arrive.
        presenter?.loadServiceTypes()
    }

    override fun initListener() {
        if (!::leftAdapter.isInitialized) return

        viewSearchBg.clickWithTrigger {
            val intent = Intent(this, ActNewProductBrandSelect::class.java)
            intent.putExtra("from", 1)
            // Request code 1 is the only code onActivityResult handles.
            startActivityForResult(intent, 1)
        }

        ivBack.clickWithTrigger {
            finish()
        }

        leftAdapter.setOnRVItemClickListener { group, view, position ->
            onLeftItemClick(
                group, view, position
            )
        }
        rightAdapter.setOnRVItemClickListener { group, view, position ->
            onRightItemClick(
                group, view, position
            )
        }

    }

    override fun initPresenter(): SendJobClassifyPresenter? {
        return SendJobClassifyPresenter()
    }

    private fun onLeftItemClick(group: ViewGroup, view: View, i: Int) {
        if (CollectionUtil.isCollectionEmpty(leftAdapter.data)) return
        // Switching happens only when some item is currently marked selected; otherwise the click
        // changes nothing.
        val oldData = leftAdapter.data.find {
            it.isSelect == 1
        }
        oldData?.let {
            val oldIndex = leftAdapter.data.indexOf(it)
            // Tapping the already selected domain returns without reloading.
            if (oldIndex == i) return
            it.isSelect = 0
            (leftAdapter.getItem(i)).isSelect = 1
            selectedLeftDomainId = leftAdapter.getItem(i).domainId
            leftAdapter.notifyItemChangedWrapper(oldIndex)
            leftAdapter.notifyItemChangedWrapper(i)
            // Reloads the full product list; showClassifyList then keeps only the items of the new
            // domain.
            presenter?.loadJobClassify()
        }
    }

    private fun onRightItemClick(
        group: ViewGroup,
        view: View,
        i: Int
    ) {
        if (CollectionUtil.isCollectionEmpty(rightAdapter.data)) return
        // Hands the tapped product back to the caller and closes.
        val bean = rightAdapter.data[i]
        val intent = Intent()
        intent.putExtra("object", bean)
        setResult(Activity.RESULT_OK, intent)
        finish()

    }

    override fun showServiceTypes(datas: List<ServiceTypeFlexAdapterBean>) {
        // For example, realmId 5 sets the filter to 5 and marks domain 5; if no domain has id 5,
        // nothing is marked but the filter still uses 5.
        if (realmId != Integer.MAX_VALUE && realmId > 0) {
            selectedLeftDomainId = realmId
            datas.find {
                it.domainId == realmId
            }?.let {
                it.isSelect = 1
            }
        } else {
            selectedLeftDomainId = datas[0].domainId
            datas[0].isSelect = 1
        }
        leftAdapter.setData(datas)
        presenter?.loadJobClassify()
    }

    override fun showClassifyList(result: List<ReleaseProductRespBean.ListBean>) {
        // Only products whose domainId equals the current domain are kept; for example, with
        // domain 5 selected, a product of domain 7 is dropped.
        val rightData = result.filter {
            it.domainId == selectedLeftDomainId
        }.map {
            SendJobClassifyRightBean(
                it.productId,
                it.productName,
                it.domainId,
                it.domainName,
                it.productImgUrl
            )
        }

        // Marks the product given by EQUIPMENT_ID, if it belongs to the shown domain.
        if (equipmentId > 0) {
            rightData.find {
                it.productId == equipmentId
            }?.let {
                it.isSelect = 1
            }
        }

        rightAdapter.setData(rightData)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    // Shows the message and reports the exception independently; either one may be absent.
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        e?.let { AnalyticsUtils.reportException(this, e) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data, such as a cancel, is ignored.
        if (null == data) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1 -> {
                        // Converts the search result into the same bean type and "object" key used
                        // by grid clicks, so the caller handles both paths alike; realmId and
                        // realmName become domainId and domainName.
                        val selectBean: CommonSearchBean? =
                            data.getParcelableExtra("object")
                        if (selectBean != null) {
                            val intent = Intent()
                            val bean = SendJobClassifyRightBean()
                            bean.productName = selectBean.productName
                            bean.productId = selectBean.productId
                            bean.domainId = selectBean.realmId
                            bean.domainName = selectBean.realmName
                            intent.putExtra("object", bean)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        }
    }
}
