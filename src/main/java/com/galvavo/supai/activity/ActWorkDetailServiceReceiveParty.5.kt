package com.galvavo.supai.activity

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.contract.WorkDetailServiceReceivePartyContract
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.presenter.WorkDetailServiceReceivePartyPresenter
import com.galvavo.supai.utils.StringUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.act_work_detail_service_receive_party.*
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ActWorkDetailServiceReceiveParty :
    BaseKtActivity<WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView, WorkDetailServiceReceivePartyPresenter>(),
    WorkDetailServiceReceivePartyContract.WorkDetailServiceReceivePartyView,
    OnRefreshListener {

    private var fileList: ArrayList<FileListBean>? = null

    override fun showEmptyView(msg: String) {
        refreshLayout.finishRefresh()
        // A null or blank msg keeps whatever text the empty layout already has; only a non-blank
        // message replaces it.
        if (!StringUtils.isBlankOrNull(msg)) {
            emptyLayout.setEmptyText(msg)
        }
        // The empty state is shown on every call, even when msg is blank and the text is
        // unchanged.
        showEmptyLayoutEmpty()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_work_detail_service_receive_party
    }

    override fun setProgressVisible(isShow: Boolean) {
        // Intentionally empty.
    }

    /**
     * Always true for this screen.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
