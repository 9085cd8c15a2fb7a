/*
 * Lists the contract files attached to one job and opens the one the user taps. The job id comes
 * from the launching intent, and the screen closes at once if it is missing or not positive. The
 * pull-to-refresh callback asks the presenter to load the list, and the first load starts
 * automatically. The presenter answers through showContractList or loadDataError, and both stop
 * the refresh spinner. A tapped row opens an image browser when fileType is 2. When fileType is 1
 * it first asks for storage permission and then opens a file viewer.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ContractListAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.contract.ContractListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ContractListBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.presenter.ContractListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_contract_list.*

class ActContractList : BaseKtActivity<ContractListContract.ContractListView, ContractListPresenter>(),
    ContractListContract.ContractListView {

    private lateinit var adapter: ContractListAdapter
    // Stays -1 when the intent has no "jobId"; any value of 0 or below is treated as missing.
    private var jobId: Int = -1

    override fun initPresenter(): ContractListPresenter? = ContractListPresenter()

    override fun getContentLayoutId(): Int = R.layout.act_contract_list

    override fun getPageStatisticsName(): String? = "查看合同"

    override fun initDefaultView() {
        initWhiteControlTitle("查看合同")
        jobId = intent.getIntExtra("jobId", -1)
        if (jobId <= 0) {
            finish()
            return
        }

        // The refresh callback reads this.jobId each time, so every pull reloads the same job.
        initRefreshLayout(refreshLayout, true, false, { presenter?.loadContractList(this.jobId) }, null)
        adapter = ContractListAdapter(recyclerView)
        recyclerView.initVerticalRecyclerView()
        recyclerView.adapter = adapter
        // Starting a refresh runs the callback above, which performs the first load.
        refreshLayout.autoRefresh()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        // The adapter is not created when initDefaultView finished early for a bad jobId, so there
        // is nothing to attach a click listener to.
        if (!::adapter.isInitialized) return
        adapter.setOnRVItemClickListener { parent, itemView, position ->
            onItemClick(parent, itemView, position)
        }
    }

    override fun showContractList(result: List<ContractListBean>) {
        refreshLayout?.finishRefresh()
        // The list is cleared first so each load replaces the previous rows.
        adapter.clear()
        adapter.setData(result)
    }

    override fun loadDataError(msg: String?, error: Throwable?) {
        refreshLayout?.finishRefresh()
        if(msg != null){
            MyToastUtils.toastLong(msg)
        }
        error?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    private fun onItemClick(parent: ViewGroup, itemView: View, position: Int) {
        if (CollectionUtil.isCollectionEmpty(adapter.data)) {
            return
        }

        // The position comes from the adapter's click, so it indexes the same data list that was
        // just checked for emptiness.
        val contract = adapter.data[position] as ContractListBean
        if (contract.fileType == 2) {
            val imgs = arrayListOf<String>()
            val rectList = arrayListOf<ImageBrowseAttrBean>()
            imgs.add(contract.fileUrl)
            // The holder is null when the row is not laid out, and then rectList stays empty.
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            holder?.let {
                rectList.add(getImageAttrLocation(it.itemView))
            }
            // There is only one URL in imgs, so this is always 0.
            val curIndex = imgs.indexOf(contract.fileUrl)
            ActImageBrowse.start(this, imgs, curIndex, rectList, true)
        } else if (contract.fileType == 1) {
            // Only the lambda opens ActFileDisplay, with the URL wrapped in a Bundle under "data".
            // Other fileType values do nothing on tap.
            SystemPermissionUtil.requestPermission(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), ResourceUtils.getString2(R.string.text_storage), {
                var bundle = Bundle()
                bundle.putString("url", contract.fileUrl)
                var intent = Intent(this, ActFileDisplay::class.java)
                intent.putExtra("data", bundle)
                startActivity(intent)
            })
        }
    }
}
