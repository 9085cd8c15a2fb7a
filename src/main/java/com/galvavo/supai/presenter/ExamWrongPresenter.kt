/*
 * Fetches the wrong-answer list for one exam paper and hands the mistakes and the paper's name to
 * the view. The request carries the user id, a user type of 2 or 1 derived from the role level,
 * the paper number and a type value. PboApplication.clickExamAuthId selects which of two endpoints
 * is called. The same loading, success, message and error flow as the other presenters drives the
 * view.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.ExamWrongContract
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.ExamAuthResultBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import java.util.LinkedHashMap

class ExamWrongPresenter : ExamWrongContract.Presenter<ExamWrongContract.ExamWrongView>() {


    override fun loadWrongQuestions(paperNo: String, type: Int) {
        val paramsMap: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>()
        paramsMap.put("nuserId",UserInfoUtils.getUserId())
        // Only role level 2 maps to nuserType 2; every other level, such as 1 or 3, is sent as 1.
        if(UserRoles.getRoleLevel()== 2){
            paramsMap.put("nuserType",2)
        }else{
            paramsMap.put("nuserType",1)
        }
        paramsMap.put("spaperNo",paperNo)
        paramsMap.put("type",type)
        // Use the auth list endpoint when an exam auth id is set
        var mistakesListUrl = JavaApi.EXAM_AUTH_WRONG_TOPIC_LIST1
        val examAuthId = PboApplication.clickExamAuthId
        // A zero or negative id keeps the LIST1 endpoint. For example, 0 posts to
        // EXAM_AUTH_WRONG_TOPIC_LIST1, while 7 posts to EXAM_AUTH_WRONG_TOPIC_LIST.
        if (examAuthId> 0) {
            mistakesListUrl = JavaApi.EXAM_AUTH_WRONG_TOPIC_LIST
        }

        val json: String = OkUtills.getOkUtills().getSignForJavaApi(paramsMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postExamAuthResult(mistakesListUrl, RetrofitClient.getInstance().buildJsonBody(json)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean: BaseJavaBean<*> ->
                mView?.hideLoading()
                // The list is shown only when all three checks pass. A successful reply with null
                // data or an empty examMistakesVOList falls to the else branch, which shows
                // bean.message. The data is cast to ExamAuthResultBean on each access.
                if (bean.isSuccess && bean.data != null && !CollectionUtil.isCollectionEmpty((bean.data as ExamAuthResultBean).examMistakesVOList)) {
                    mView?.showWrongQuestions((bean.data as ExamAuthResultBean).examMistakesVOList,(bean.data as ExamAuthResultBean).spaperName)
                } else {
                    mView?.showMessage(bean.message)
                }
            }, { e: Throwable ->
                e.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            })
        addDisposable(disposable)
    }

}
