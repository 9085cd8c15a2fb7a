/*
 * Drives on-site confirmation of a job: it loads the job's product lines through the confirmation
 * info request and submits the confirmation with photos. Submission puts all selfie and scene
 * photos, selfies first, into one list for uploadFile. On success the returned URL list is split
 * back into engineer images and scene images. These are posted to confirmJobTask with the job id
 * and coordinates.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ConfirmLiveSituationContract
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class ConfirmLiveSituationPresenter : ConfirmLiveSituationContract.Presenter<ConfirmLiveSituationContract.ConfirmLiveSituationView>() {
    override fun loadLiveSituation(jobId: Int, progressId: Int) {
        val param = LinkedHashMap<String, Any>()
        param["jobId"] = jobId
        param["loginUserId"] = UserInfoUtils.getUserId()
        param["progressId"] = progressId
        val jsrParam = OkUtills.getOkUtills().getSignParamer(param)

        val disposableNet = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api
                .getConfirmJobTaskInfo(RetrofitClient.getInstance().buildJsonBody(jsrParam)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    mView?.hideLoading()
                    // A success without data, or with a null or empty jobProductLineList, is
                    // treated like a failure and sent to showEmptyView.
                    if (it.result == 1 && it.data != null && !CollectionUtil.isCollectionEmpty(it.data.jobProductLineList)) {
                        mView?.showProductInfo(it.data.jobProductLineList)
                    } else {
                        mView?.showEmptyView(it.message)
                    }
                }, {
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                })
        addDisposable(disposableNet)
    }

    private fun uploadSceneImages(fileUrl: List<String>, liveSelfiePhotoData: ArrayList<CommonFileSelectBean>, jobId: Int, longitude: String, latitude: String) {
        // uploaded urls start with the selfie photos of type 2 or 3, followed by the scene photos
        val selfiePhotoList = ArrayList<CommonFileSelectBean>()
        liveSelfiePhotoData.forEach {
            if (it.type == 2 || it.type == 3) {
                selfiePhotoList.add(it)
            }
        }

        // Only type 2 or 3 entries are counted. With 2 such selfies and 3 scene photos, the five
        // URLs split as indices 0–1 for sceneEngineerImgArray and 2–4 for sceneImgArray. A fileUrl
        // shorter than this count throws IndexOutOfBoundsException in the first loop.
        val selfiePhotoSize = selfiePhotoList.size

        val param = LinkedHashMap<String, Any>()
        param["jobId"] = jobId
        // The method receives longitude before latitude, but the map stores lat first; both stay
        // strings exactly as passed in.
        param["lat"] = latitude
        param["lng"] = longitude
        // Role level 2 sends the user id under loginCompanyId, and any other level sends it under
        // loginUserId, so only one of the two keys is present.
        if (UserRoles.getRoleLevel() == 2) {
            param["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            param["loginUserId"] = UserInfoUtils.getUserId()
        }
        val sceneEngineerImgArray = mutableListOf<String>()
        for (i in 0 until selfiePhotoSize) {
            sceneEngineerImgArray.add(fileUrl[i])
        }
        param["sceneEngineerImgArray"] = sceneEngineerImgArray
        val sceneImgArray = mutableListOf<String>()
        for (i in selfiePhotoSize until fileUrl.size) {
            sceneImgArray.add(fileUrl[i])
        }
        param["sceneImgArray"] = sceneImgArray
        val jsrParam = OkUtills.getOkUtills().getSignParamer(param)

        val disposableNet = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api
                .confirmJobTask(RetrofitClient.getInstance().buildJsonBody(jsrParam)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({
                    if (it.result == 1) {
                        mView?.onSubmitSuccess()
                    }
                    // showEmptyView receives the server message on both outcomes, after
                    // onSubmitSuccess when result is 1.
                    mView?.showEmptyView(it.message)
                }, {
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                    mView?.hideLoading()
                })
        addDisposable(disposableNet)
    }

    override fun submitLiveSituation(liveSelfiePhotoData: ArrayList<CommonFileSelectBean>, livePhotoData: ArrayList<CommonFileSelectBean>, jobId: Int, longitude: String, latitude: String) {
        val selectedPhotos = ArrayList<CommonFileSelectBean>()
        // Selfies are added before scene photos, the order uploadSceneImages relies on when
        // slicing the URL list by the selfie count.
        selectedPhotos.addAll(liveSelfiePhotoData)
        selectedPhotos.addAll(livePhotoData)

        // The first two lambdas show and hide loading, and the third passes the returned URL list
        // to uploadSceneImages. The fourth reports the error with the upload failure text, so the
        // confirm request starts only from the third.
        uploadFile(selectedPhotos, {
            mView?.showLoading()
        }, {
            mView?.hideLoading()
        }, {
            uploadSceneImages(it, liveSelfiePhotoData, jobId, longitude, latitude)
        }, {
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_upload_error), it)
        })
    }


}
