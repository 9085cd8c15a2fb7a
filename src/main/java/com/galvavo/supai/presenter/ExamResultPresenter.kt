/*
 * Fetches the graded result of one exam paper for the current user and shows it. It picks between
 * two endpoints based on PboApplication.clickExamAuthId, then follows the same sign, send, loading
 * and error pattern as the other presenters.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.ExamResultContract
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.ExamResultBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class ExamResultPresenter : ExamResultContract.Presenter<ExamResultContract.ExamResultView>() {

    override fun loadExamResult(paperNo: String, type: Int) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["spaperNo"] = paperNo
        params["type"] = type
        params["nuserId"] = UserInfoUtils.getUserId()
        // Any level other than 2 is sent as user type 1.
        if (UserRoles.getRoleLevel() == 2) {
            params["nuserType"] = 2
        } else {
            params["nuserType"] = 1
        }
        var url = JavaApi.EXAM_AUTH_EXAM_RESULT1
        val clickExamAuthId = PboApplication.clickExamAuthId
        // A positive id adds authConfigId and switches to EXAM_AUTH_EXAM_RESULT. For example, 5
        // sends authConfigId=5 there, while 0 or a negative value sends no authConfigId and uses
        // EXAM_AUTH_EXAM_RESULT1. The id is read once per call, so a later change affects only the
        // next request.
        if (clickExamAuthId > 0) {
            params["authConfigId"] = clickExamAuthId
            url = JavaApi.EXAM_AUTH_EXAM_RESULT
        }

        val signPar = OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api
                .postExamResult(url, RetrofitClient.getInstance().buildJsonBody(signPar))
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe(
                { bean: BaseJavaBean<*> ->
                    mView?.hideLoading()
                    // Both the success flag and non-null data are needed before the cast to
                    // ExamResultBean. Anything else shows the server's message.
                    if (bean.isSuccess && bean.data!=null) {
                        mView?.showExamResult(bean.data as ExamResultBean)
                    } else {
                        mView?.showToast(bean.message)
                    }
                }
            ) { e: Throwable ->
                e.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            }
        addDisposable(disposableNet)
    }
}
