/*
 * Submits the second step of a job posting, putting file URLs into the request parameters,
 * uploading local files first when needed, then sending the signed parameters to addJobTwo and
 * reporting the result to the attached view. submitJobTwo picks one of three paths, and each path
 * that submits goes through submitRequest, the only place the request is made. The params map
 * passed in is changed in place when FileUrlList is added, before it is submitted.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ReleaseWorkTwoContract
import com.galvavo.supai.model.AddJobOneBean
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

class ReleaseWorkTwoPresenter : ReleaseWorkTwoContract.Presenter<ReleaseWorkTwoContract.View2>() {
    override fun submitJobTwo(
        params: LinkedHashMap<String, Any?>,
        haveFile: Boolean,
        fileData: ArrayList<CommonFileSelectBean>,
    ) {
        // When haveFile is false, fileData is never read and params are submitted exactly as
        // given, with no FileUrlList key.
        if (haveFile) {
            // Files are only uploaded when at least one of them is not yet a remote path
            if (fileData.all { StringUtils.isHttpUrl(it.realPath) }) {
                // Every file is already remote, so nothing is uploaded and the paths of the
                // selected beans are sent as FileUrlList.
                params.put("FileUrlList", fileData.map { it.realPath })
                // An empty fileData also lands here, because all() is true for an empty list, so
                // FileUrlList is sent as an empty list.
                submitRequest(params)
            } else {
                // The view gets loading callbacks while the upload runs. If the upload fails, the
                // view gets uploadFileError and no request is submitted.
                uploadFile(
                    fileData,
                    showLoading = {
                        mView?.showLoading()
                    },
                    hideLoading = {
                        mView?.hideLoading()
                    },
                    uploadSuccessListener = {
                        mView?.hideLoading()
                        val imgs = arrayListOf<String>()
                        imgs.addAll(it)
                        val remainImgs = fileData.filter {
                            // Paths that were already remote are appended after the listener's
                            // paths. For example, with one remote file and two local ones, the
                            // list is the listener's entries followed by that one remote URL.
                            StringUtils.isHttpUrl(it.realPath)
                        }
                        if (!CollectionUtil.isCollectionEmpty(remainImgs)) {
                            imgs.addAll(remainImgs.map { it.realPath })
                        }
                        params.put("FileUrlList", imgs)
                        submitRequest(params)

                    },
                    uploadFailedListener = {
                        mView?.hideLoading()
                        mView?.uploadFileError(it)
                    }
                )
            }
        } else {
            submitRequest(params)
        }
    }

    private fun submitRequest(params: LinkedHashMap<String, Any?>) {
        val call = RetrofitClient.instance.getApi().addJobTwo(
            RetrofitClient.instance.buildJsonBody(
                OkUtills.getOkUtills().getSignParamer(params)
            )
        )
        // Loading is shown on subscribe and hidden again in doFinally, whether the call succeeds
        // or fails. addDisposable ties the subscription to the presenter's disposable tracking.
        addDisposable(
            RxSchedulers.withErrorHandling(call)
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    mView?.hideLoading()
                    if (it.isSuccess) {
                        // A successful response with null data does not call onJobAdded; the view
                        // only gets the response message.
                        if (it.data != null) {
                            mView?.onJobAdded(it.data as AddJobOneBean)
                        } else {
                            mView?.showMessage(it.message)
                        }
                    } else {
                        mView?.showMessage(it.message)
                    }
                }, {
                    // Stream errors are reported with the generic submit-error string together
                    // with the throwable.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_submit_error), it)
                    mView?.hideLoading()
                })
        )
    }
}
