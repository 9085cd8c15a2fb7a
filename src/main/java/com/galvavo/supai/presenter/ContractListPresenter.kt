/*
 * Loads the contract list for one job and hands the result to the attached view. loadContractList
 * signs a map holding the job id and the current user code and posts it as a JSON body to the
 * contract list endpoint. The subscription is registered through addDisposable. Results go to
 * onListLoaded and thrown errors to onListError.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ContractListContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.ContractListBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles

class ContractListPresenter : ContractListContract.Presenter<ContractListContract.ContractListView>() {

    override fun loadContractList(jobId: Int) {
        addDisposable(
            OkUtills.getOkUtills().getSignParamer(
                mapOf<String, Any>(
                    "JobId" to jobId,
                    "UserCode" to UserRoles.getUserCode()
                )
            ).let { params ->
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getContractList(
                RetrofitClient.getInstance().buildJsonBody(params)
            ))
                .subscribe(
                    { onListLoaded(this, it) },
                    { onListError(this, it) }
                )
        })
    }

    private fun onListLoaded(presenter: ContractListPresenter, bean: BaseBean<MutableList<ContractListBean>>) {
        // Only a successful response with a non-empty list reaches showContractList, so the view
        // never gets an empty list. A success flag with no rows falls through to showMessage, the
        // same as a server-side failure.
        if (bean.isSuccess && !CollectionUtil.isCollectionEmpty(bean.data)) {
            presenter.mView?.showContractList(bean.data)
        } else {
            presenter.mView?.showMessage(bean.message)
        }
    }

    private fun onListError(presenter: ContractListPresenter, e: Throwable) {
        e.printStackTrace()
        // Transport or parsing errors always report the generic network-error string, together
        // with the throwable.
        presenter.mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
    }
}
