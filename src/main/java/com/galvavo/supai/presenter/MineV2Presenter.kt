/*
 * Fetches the same account summary as the Mine screen's request for the second version of the Mine
 * view. It uses CompanyId for role level 2 and UserId otherwise. Before a successful reply is
 * shown, three account flags from it are saved in SpUtils under fixed keys.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.MineV2Contract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.MineRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class MineV2Presenter : MineV2Contract.Presenter<MineV2Contract.MineV2View>() {

    override fun loadMine() {
        val paramsMap = mutableMapOf<String, Any?>()
        if (UserRoles.getRoleLevel()==2) {
            paramsMap["CompanyId"] = UserInfoUtils.getUserId()
        }else {
            paramsMap["UserId"] = UserInfoUtils.getUserId()
        }
        val paramMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getAppMyAccountVO(RetrofitClient.getInstance().buildJsonBody(paramMap)))
            .subscribe({
                onMineV2Result(it)
            }, {
                onMineV2Error(it)
            })
        addDisposable(disposableNet)
    }

    private fun onMineV2Result(it: BaseBean<MineRespBean>) {
        if (it.isSuccess && it.data != null) {
            // The flags are written before showMine, so anything the view reads from SpUtils
            // during that call already sees the new values. A failed reply leaves the stored flags
            // unchanged.
            SpUtils.putBoolean("user_is_engineer", (it.data as MineRespBean).isIsBpoEngineer)
            // A missing head is stored as not real-name authenticated.
            SpUtils.putBoolean("user_is_realname", (it.data as MineRespBean).head?.isIsRealNameAuth ?: false)
            SpUtils.putBoolean("user_is_sp_vip", (it.data as MineRespBean).isMember)
            mView?.showMine(it.data as MineRespBean)
        }else {
            mView?.loadDataError(it.message)
        }
    }

    private fun onMineV2Error(throwable: Throwable) {
        // Prints the trace, then shows the generic network-error text with the throwable.
        throwable.printStackTrace()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }
}
