/*
 * Submits a cost change for a job, uploading attached files first when there is more than one.
 * submitCostModify builds an ordered parameter map. It then either calls submitRequest directly or
 * calls uploadFile, which calls submitRequest from its success callback. submitRequest signs the
 * map, posts it to the amount-update endpoint and registers the subscription through
 * addDisposable. Loading is shown on subscribe and hidden in doFinally, and onSubmitSuccess and
 * onSubmitError also hide it, so hideLoading can run twice for one request.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CostModifyContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import io.reactivex.disposables.Disposable

class CostModifyPresenter : CostModifyContract.Presenter<CostModifyContract.CostModifyView>() {

    private fun showLoadingView(disposable: Disposable) {
        mView?.showLoading()
    }

    private fun hideLoadingView() {
        mView?.hideLoading()
    }

    override fun submitCostModify(jobId: Int, userId: Int, costType: Int, amount: String, remark: String, files: ArrayList<CommonFileSelectBean>) {
        // LinkedHashMap keeps the keys in insertion order when the map is handed to
        // getSignParamer.
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["JobId"] = jobId
        params["UserId"] = userId
        params["AmountType"] = costType
        params["Amount"] = amount
        params["AmountRemark"] = remark
        // With zero or one file the request goes out without any AmountFileArray key.
        if (files.size > 1) {
            val tempUrl = ArrayList<String>()
            // Entries whose realPath passes isHttpUrl are copied into tempUrl before the upload.
            // uploadFile still receives the full files list, and its returned list is appended
            // after those entries.
            val needUploadFile = files.filter { StringUtils.isHttpUrl(it.realPath) }.toCollection(ArrayList())
            tempUrl.addAll(needUploadFile.map { it.realPath })
            uploadFile(files, showLoading = {
                mView?.showLoading()
            }, hideLoading = {
                mView?.hideLoading()
            }, uploadSuccessListener = {
                tempUrl.addAll(it)
                params["AmountFileArray"] = tempUrl
                submitRequest(params)
            }, uploadFailedListener = {
                mView?.loadDataError(ResourceUtils.getString(R.string.text_submit_error), it)
            })
        } else {
            submitRequest(params)
        }
    }

    private fun submitRequest(params: LinkedHashMap<String, Any>) {
        addDisposable(OkUtills.getOkUtills().getSignParamer(params).let {
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.updateAmountInfo(RetrofitClient.getInstance().buildJsonBody(it)))
                    .doOnSubscribe { showLoadingView(it) }
                    .doFinally { hideLoadingView() }
                    .subscribe({
                        onSubmitSuccess(this, it)
                    }, {
                        onSubmitError(this, it)
                    })
        })
    }


    /**
     * A response with isSuccess false is not treated as an error; only its message is shown.
     */
    private fun onSubmitSuccess(presenter: CostModifyPresenter, bean: BaseBean<Any>) {
        presenter.mView?.hideLoading()
        if (bean.isSuccess) {
            presenter.mView?.onModifySuccess()
        } else {
            presenter.mView?.showMessage(bean.message)
        }
    }

    private fun onSubmitError(presenter: CostModifyPresenter, e: Throwable) {
        e.printStackTrace()
        presenter.mView?.hideLoading()
        presenter.mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
    }
}
