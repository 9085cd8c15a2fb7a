/*
 * Drives an exam session: it loads a paper's questions, submits answers in batches, and finishes
 * the exam. Every request builds an ordered map with the paper number, the user id and a user
 * type, which is 2 for role level 2 and 1 otherwise. When PboApplication.clickExamAuthId is
 * positive, the map also carries authConfigId and the request goes to the non-"1" endpoint. That
 * global is read again on each call, so it must be set before the session starts and stay the same
 * through it. The map is signed, posted as JSON, and the response is passed to view callbacks.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.ExamAnswerContract
import com.galvavo.supai.model.ExamAnswerBean
import com.galvavo.supai.model.ExamAuthQuestionReqBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class ExamAnswerPresenter : ExamAnswerContract.Presenter<ExamAnswerContract.ExamAnswerView>() {


    override fun finishExam(paperNo: String) {

        val hashMap: LinkedHashMap<String, Any?> = LinkedHashMap()

        // For example, with clickExamAuthId 0 the request stays on EXAM_AUTH_FINISH_EXAM1 and has
        // no authConfigId.
        var api = JavaApi.EXAM_AUTH_FINISH_EXAM1
        if (PboApplication.clickExamAuthId > 0) {
            hashMap["authConfigId"] = PboApplication.clickExamAuthId
            api = JavaApi.EXAM_AUTH_FINISH_EXAM
        }

        hashMap["spaperNo"] = paperNo//试卷编号
        hashMap["nuserId"] = UserInfoUtils.getUserId() //考生id

        // Only role level 2 maps to user type 2; every other level, including unknown ones, sends
        // 1.
        if (UserRoles.getRoleLevel() == 2) {
            hashMap["nuserType"] = 2 //用户类型
        } else {
            hashMap["nuserType"] = 1 //用户类型
        }

        val json = OkUtills.getOkUtills().getSignForJavaApi(hashMap)
        val d = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.postJavaRequest(
                        api,
                        RetrofitClient.getInstance().buildJsonBody(json)
                )).doOnSubscribe {
            mView?.showLoading()
        }.doFinally {
            mView?.hideLoading()
        }.subscribe({
            mView?.hideLoading()
            // On failure, only the server message is shown and the view stays on the current step.
            if (it.isSuccess) {
                //成功进入下一环节
                mView?.showExamFinished()
            } else {
                mView?.loadDataError(it.message)
            }
        }, {
            it.printStackTrace()
            mView?.hideLoading()
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
        })
        addDisposable(d)
    }

    override fun loadExamQuestions(paperNo: String) {
        val hashMap: LinkedHashMap<String, Any?> = LinkedHashMap()
        hashMap["spaperNo"] = paperNo//试卷编号
        hashMap["nuserId"] = UserInfoUtils.getUserId() //考生id

        if (UserRoles.getRoleLevel() == 2) {
            hashMap["nuserType"] = 2 //用户类型
        } else {
            hashMap["nuserType"] = 1 //用户类型
        }
        var api = JavaApi.EXAM_AUTH_QUESTION1

        if (PboApplication.clickExamAuthId > 0) {
            hashMap["authConfigId"] = PboApplication.clickExamAuthId
            api = JavaApi.EXAM_AUTH_QUESTION
        }
        val json = OkUtills.getOkUtills().getSignForJavaApi(hashMap)
        val d = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.postExamQuestion(
                        api,
                        RetrofitClient.getInstance().buildJsonBody(json)
                )).doOnSubscribe {
            mView?.showLoading()
        }.doFinally {
            mView?.hideLoading()
        }.subscribe({
            mView?.hideLoading()
            // A success with a null data payload is reported as an error, not as an empty paper.
            if (it.isSuccess && it.data != null) {
                mView?.showExamQuestion(it.data!!)
            } else {
                mView?.loadDataError(it.message)
            }
        }, {
            it.printStackTrace()
            mView?.hideLoading()
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
        })
        addDisposable(d)
    }

    /**
     * Turns each question's option list into one answer row and posts the whole batch; isLast is
     * passed back so the view can tell the final batch apart.
     */
    override fun submitAnswers(paperNo: String, answerBean: ArrayList<MutableList<ExamAnswerBean>>, isLast: Boolean) {
        val hashMap: LinkedHashMap<String, Any?> = LinkedHashMap()
        var api = JavaApi.EXAM_AUTH_SUBMIT_QUESTION1
        if (PboApplication.clickExamAuthId > 0) {
            hashMap["authConfigId"] = PboApplication.clickExamAuthId
            api = JavaApi.EXAM_AUTH_SUBMIT_QUESTION
        }
        hashMap["spaperNo"] = paperNo//试卷编号
        hashMap["nuserId"] = UserInfoUtils.getUserId() //考生id

        if (UserRoles.getRoleLevel() == 2) {
            hashMap["nuserType"] = 2 //用户类型
        } else {
            hashMap["nuserType"] = 1 //用户类型
        }
        // An empty answerBean still posts an empty examQuestionsVOList.
        val resList = arrayListOf<ExamAuthQuestionReqBean>()
        for (answer in answerBean) {
            val answerReq = ExamAuthQuestionReqBean()
            // The chosen option labels are joined in list order, so options A, B, C with A and C
            // selected give "AC", and no selection gives "".
            val sb = StringBuilder()
            for (bean in answer) {
                if (bean.isSelect == 1) {
                    sb.append(bean.questionOption)
                }
            }
            answerReq.sexamineeAnswer = sb.toString()
            // A question with fewer than two option entries is sent with no nquestionNo.
            if (answer.size > 1) {
                //题号取自第二个选项
                answerReq.nquestionNo = answer[1].questionNo
            }
            resList.add(answerReq)
        }

        hashMap["examQuestionsVOList"] = resList
        val json = OkUtills.getOkUtills().getSignForJavaApi(hashMap)
        val d = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api.postJavaRequest(
                        api,
                        RetrofitClient.getInstance().buildJsonBody(json)
                )).doOnSubscribe {
            mView?.showLoading()
        }.doFinally {
            mView?.hideLoading()
        }.subscribe({
            mView?.hideLoading()
            // A success just echoes isLast, and the view decides whether to finish the exam next.
            if (it.isSuccess) {
                //成功进入下一环节
                mView?.showLastQuestionState(isLast)
            } else if (it.result == -1) {
                mView?.showTimeUp()
            } else {
                mView?.loadDataError(it.message)
            }
        }, {
            it.printStackTrace()
            mView?.hideLoading()
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
        })
        addDisposable(d)
    }

}
