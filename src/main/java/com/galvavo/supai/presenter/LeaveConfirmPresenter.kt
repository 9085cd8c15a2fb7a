/*
 * Loads and submits a leave-confirmation record for a job through a view notified via mView.
 * submitLeaveConfirm tags the params with the GPS position of the first live photo and the login
 * user. It then uploads live and sign photos in one batch and fills the two URL arrays from the
 * result. Next it resolves three single images (series, model, serial number) in parallel and
 * posts the signed params through sendLeaveConfirm only after all three finish. loadLeaveConfirm
 * fetches the stored record for a jobId, and each network subscription it or sendLeaveConfirm
 * makes is registered with addDisposable.
 */
package com.galvavo.supai.presenter

import android.text.TextUtils
import com.galvavo.supai.R
import com.galvavo.supai.contract.LeaveConfirmContract
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ImageUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class LeaveConfirmPresenter : LeaveConfirmContract.Presenter<LeaveConfirmContract.LeaveConfirmView>() {

    private fun sendLeaveConfirm(params: LinkedHashMap<String, Any>, isComplete: Int) {
        val paramsMap = OkUtills.getOkUtills().getSignParamer(params)
        val d = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.addLeaveConfirmInfo(RetrofitClient.getInstance().buildJsonBody(paramsMap))
        ).doFinally {
            // hideLoading runs in both callbacks and again here, so the view sees it more than
            // once per request.
            this.mView?.hideLoading()
        }.subscribe({ data ->
            this.mView?.hideLoading()
            if (data.isSuccess) {
                this.mView?.onSubmitResult(data.result, data.data, isComplete)
            } else {
                this.mView?.loadDataError(data.message + "@" + data.result)
            }
        }, { e ->
            this.mView?.hideLoading()
            this.mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error) + "@110", e)
        })
        addDisposable(d)
    }

    /**
     * Mutates the caller's params map in place, adding coordinates, user id and image URLs before
     * submission.
     */
    override fun submitLeaveConfirm(cpxlData: CommonFileSelectBean, sbxhData: CommonFileSelectBean, sbxlhData: CommonFileSelectBean, liveFiles: List<CommonFileSelectBean>, signImages: List<CommonFileSelectBean>, params: LinkedHashMap<String, Any>, isComplete: Int) {
        try {
            //如果有线上上传的图片，那么获取第一张的经纬度
            val gpsInfo = ImageUtils.getExifGpsLocation(liveFiles[0].realPath).split("-")
            val lat = gpsInfo[0].toDouble()
            val lng = gpsInfo[1].toDouble()
            // If either coordinate parses as zero, no lat/lng keys are written at all.
            if (lat != 0.0 && lng != 0.0) {
                params["lat"] = lat.toString()
                params["lng"] = lng.toString()
            }
        } catch (e: Exception) {
            params["lat"] = "0"
            params["lng"] = "0"
        }
        //登录人
        params["loginUserId"] = UserInfoUtils.getUserId()

        //开始上传照片
        val photos = mutableListOf<CommonFileSelectBean>()
        // Live files go first and sign images second, so upload results can be split by position
        // below.
        photos.addAll(liveFiles)
        photos.addAll(signImages)

        val livePhotoStart: Int = 0
        // Counts only new local live photos of type 2 or 3; e.g. live = [local type 2, http URL,
        // local type 3] gives 2, so result[0] and result[1] are read as live URLs and result[2]
        // onward as sign URLs.
        val livePhotoEnd: Int = liveFiles.filter {
            (it.type == 2 || it.type == 3) && !StringUtils.isHttpUrl(it.realPath)
        }.size//线上照片结束位置，线签照片结束的开始位置

        // The last lambda handles upload failure by hiding loading and reporting the upload error.
        uploadFile(photos, {
            mView?.showLoading()
        }, {
        }, { result ->
            if (result.isNotEmpty()) {
                //传了过来的是HttpUrl，那就直接用这个Url
                var photoUrls = mutableListOf<String>()
                // Already-hosted URLs are kept as-is and placed ahead of the newly uploaded ones
                // in each array.
                photoUrls.addAll(liveFiles.filter { StringUtils.isHttpUrl(it.realPath) }.map { it.realPath })
                //新上传的图片URL
                val liveUrls = (livePhotoStart until livePhotoEnd).map { result[it] }
                photoUrls.addAll(liveUrls)
                params["sceneImgArray"] = photoUrls

                photoUrls = mutableListOf()
                photoUrls.addAll(signImages.filter { StringUtils.isHttpUrl(it.realPath) }.map { it.realPath })
                //新上传的图片URL
                val signUrls = (livePhotoEnd until result.size).map { result[it] }
                photoUrls.addAll(signUrls)
                params["imgArray"] = photoUrls
            } else {
                // With an empty upload result, the type 2 and 3 paths are sent directly as the
                // arrays.
                params["sceneImgArray"] = liveFiles.filter { it.type == 2 || it.type == 3 }.map { it.realPath }
                params["imgArray"] = signImages.filter { it.type == 2 || it.type == 3 }.map { it.realPath }
            }

            // Each single image follows one rule: an empty path adds nothing, an http URL is
            // written at once, and otherwise the file is uploaded and its first returned URL is
            // written before ignoreElements turns the stream into a Completable.
            val cpxlUpload = if (!TextUtils.isEmpty(cpxlData.realPath)) {
                if (StringUtils.isHttpUrl(cpxlData.realPath)) {
                    //传了过来的是HttpUrl，那就直接用这个Url
                    params["SeriesImgUrl"] = cpxlData.realPath
                    Completable.complete()
                } else {
                    val singleUpload = listOf(cpxlData)
                    uploadFileAsCompletable(singleUpload, {
                        mView?.showLoading()
                    }, {
                        mView?.hideLoading()
                    }).doOnNext {
                        if (it.isNotEmpty()) {
                            params["SeriesImgUrl"] = it[0]
                        }
                    }.ignoreElements()
                }
            } else Completable.complete()

            val sbxhUpload = if (!TextUtils.isEmpty(sbxhData.realPath)) {
                if (StringUtils.isHttpUrl(sbxhData.realPath)) {
                    //传了过来的是HttpUrl，那就直接用这个Url
                    params["ModelImgUrl"] = sbxhData.realPath
                    Completable.complete()
                } else {
                    val singleUpload = listOf(sbxhData)
                    uploadFileAsCompletable(singleUpload, {
                        mView?.showLoading()
                    }, {
                        mView?.hideLoading()
                    }).doOnNext {
                        if (it.isNotEmpty()) {
                            params["ModelImgUrl"] = it[0]
                        }
                    }.ignoreElements()
                }
            } else Completable.complete()

            val sbxlhUpload = if (!TextUtils.isEmpty(sbxlhData.realPath)) {
                if (StringUtils.isHttpUrl(sbxlhData.realPath)) {
                    //传了过来的是HttpUrl，那就直接用这个Url
                    params["DeviceSerialNumberImgUrl"] = sbxlhData.realPath
                    Completable.complete()
                } else {
                    val singleUpload = listOf(sbxlhData)
                    uploadFileAsCompletable(singleUpload, {
                        mView?.showLoading()
                    }, {
                        mView?.hideLoading()
                    }).doOnNext {
                        if (it.isNotEmpty()) {
                            params["DeviceSerialNumberImgUrl"] = it[0]
                        }
                    }.ignoreElements()
                }
            } else Completable.complete()

            // doOnComplete fires only after all three Completables finish, so every image key is
            // in params before submission; any failure skips sendLeaveConfirm and reports the
            // upload error.
            Completable.merge(
                listOf(
                    cpxlUpload, sbxhUpload, sbxlhUpload
                )
            ).doOnComplete {
                sendLeaveConfirm(params, isComplete)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            }, { e ->
                this.mView?.hideLoading()
                this.mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_upload_error), e)
            })
        }, {
            this.mView?.hideLoading()
            this.mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_upload_error), it)
        })
    }

    /**
     * Requests the record for jobId as the current user, showing loading on subscribe.
     */
    override fun loadLeaveConfirm(jobId: Int) {
        val params = LinkedHashMap<String, Any>()
        params["jobId"] = jobId
        params["loginUserId"] = UserInfoUtils.getUserId()
        // progressId is always sent as 0.
        params["progressId"] = 0
        val paramsMap = OkUtills.getOkUtills().getSignParamer(params)
        val d = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getLeaveConfirmInfo(RetrofitClient.getInstance().buildJsonBody(paramsMap))
        ).doOnSubscribe {
            this.mView?.showLoading()
        }.doFinally {
            this.mView?.hideLoading()
        }.subscribe({ data ->
            this.mView?.hideLoading()
            // Only result 1 with non-null data reaches showLeaveInfo; result 1 without data and
            // any other result both show the server message.
            if (data.result == 1) {
                if (data.data != null) {
                    this.mView?.showLeaveInfo(data.data)
                } else {
                    this.mView?.loadDataError(data.message)
                }
            } else {
                this.mView?.loadDataError(data.message)
            }
        }, { e ->
            this.mView?.hideLoading()
            this.mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
        })
        addDisposable(d)
    }
}
