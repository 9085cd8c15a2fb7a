/*
 * Loads one page of job postings and passes the job list to the view. The current user's role
 * level decides which filter key carries the user id. The status, type and page size are fixed,
 * and only pageIndex comes from the caller.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.OneselfSendJobContract
import com.galvavo.supai.model.SendWorkListDataRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class OneselfSendJobPresenter : OneselfSendJobContract.Presenter<OneselfSendJobContract.OneselfSendJobView>() {

    override fun loadSendJobs(pageIndex: Int) {
        val mapData = mutableMapOf<String, Any>()
        // Role level 1 filters by UserId, and level 2 sends the same user id under CompanyId. Any
        // other level sends neither key, so the request has no owner filter.
        if (UserRoles.getRoleLevel() == 1) {
            mapData["UserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            mapData["CompanyId"] = UserInfoUtils.getUserId()
        }
        // JobStatusVO 20 and JobType 1 are constants in every request.
        mapData["JobStatusVO"] = 20
        mapData["JobType"] = 1
        mapData["PageIndex"] = pageIndex
        // Each page holds ten items, and pageIndex is passed through unchanged.
        mapData["PageSize"] = 10
        val requestParam = OkUtills.getOkUtills().getSignParamer(mapData)

        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.getInstance().api.listSendJob(
                    RetrofitClient.getInstance().buildJsonBody(requestParam)
                )
            )
                .subscribe(
                    {
                        handleJobListResult(it)
                    },
                    {
                        handleJobListError(it)
                    }
                )
        )
    }

    private fun handleJobListResult(result: SendWorkListDataRespBean) {
        if (result.result == 1 && result.data != null) {
            // An empty job list is still delivered to showSendJobs and is not treated as an error.
            mView?.showSendJobs(result.data.jobList)
        } else {
            mView?.loadDataError(result.message)
        }
    }

    private fun handleJobListError(th: Throwable) {
        th.printStackTrace()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), th)
    }
}
