package com.galvavo.supai.presenter

import android.util.Log

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.NewMainContract
import com.galvavo.supai.model.BaiDuEntity
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.ContractProtocolInfoBean
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.ExistJobInfoBean
import com.galvavo.supai.model.HomeTabBean
import com.galvavo.supai.model.ImMsgListRespBean
import com.galvavo.supai.model.MessageChildBean
import com.galvavo.supai.model.PersonalBaseInfoBean
import com.galvavo.supai.model.TabMsgCountBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.model.VersionUpGrade
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.DeviceUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.LinkedHashMap

class NewMainPresenter : NewMainContract.Presenter<NewMainContract.View2>() {

    //查询草稿工单
    override fun loadJobs(jobType: Int) {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        val signa = OkUtills.getOkUtills().getSignParamer(paramsMap)
        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.instance.api
                    .getUserSendJobInfo(RetrofitClient.instance.buildJsonBody(signa))
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { onDraftJobResult(jobType, it) },
                    { onDraftJobError(it) }
                )
        )
    }

    // 获取用户状态 模式-------- and 获取用户权限 Start-----------
    //切换登录身份
    override fun loadUserType(currentType: Int) {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        paramsMap["AccLoginIdentity"] = if (currentType == 20) {
            10
        } else 20

        val signa = OkUtills.getOkUtills().getSignParamer(paramsMap)
        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.instance.api
                    .addSwitchIdentityLog(RetrofitClient.instance.buildJsonBody(signa))
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { onSwitchResult(it) },
                    { onSwitchError(it) }
                )
        )
    }

    //获取版本信息
    override fun loadVersion() {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["type"] = 1
        paramsMap["version"] = "2026073001"
        val signa = OkUtills.getOkUtills().getSignStr(paramsMap)

        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.instance.api
                    .checkVersion(
                        PboApplication.appkey,
                        signa,
                        "1",
                        PboApplication.platform,
                        SpUtils.getString(""),
                        "2026073001",
                        "6.6.0"
                    )
            )
                .subscribe(
                    { onVersionResult(it) },
                    { onVersionError(it) }
                )
        )
    }

    //获取用户权限
    override fun loadHomeData(isFrom: Int) {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["accessToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        paramsMap["companyId"] = UserInfoUtils.getCid()
        paramsMap["userID"] = UserInfoUtils.getAccountId()
        paramsMap["deviceToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        paramsMap["gkAppLoginToken"] = UserInfoUtils.transcoding(UserInfoUtils.getAccessToken())
        paramsMap["userId"] = UserInfoUtils.getAccountId()
        paramsMap["userInfo"] = UserInfoUtils.getUserInfo()

        val signa = OkUtills.getOkUtills().getSignParamer(paramsMap)
        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.instance.api
                    .getAccountType(RetrofitClient.instance.buildJsonBody(signa))
            )
                .subscribe(
                    { onRolePermissionResult(isFrom, it) },
                    { onRolePermissionError(it) }
                )
        )
    }
    // 获取用户状态 模式-------- and 获取用户权限 End-----------

    //获取用户协议地址
    override fun loadUnread() {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["ProtocolType"] = 1
        val signa = OkUtills.getOkUtills().getSignParamer(paramsMap)

        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.instance.api
                    .getContractInfo(RetrofitClient.instance.buildJsonBody(signa))
            )
                .subscribe(
                    { onAgreementResult(it) },
                    { onAgreementError(it) }
                )
        )
    }

    //获取待确认工单数量
    override fun loadStatistics() {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        val signa = OkUtills.getOkUtills().getSignParamer(paramsMap)
        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.instance.api
                    .getAppIndexPara(RetrofitClient.instance.buildJsonBody(signa))
            )
                .subscribe(
                    { onWaitConfirmResult(it) },
                    { onWaitConfirmError(it) }
                )
        )
    }

    //获取高德地图key
    override fun loadDialogConfig() {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        val signa = OkUtills.getOkUtills().getSignForMap(paramsMap)

        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.instance.api
                    .postBaiDuEntity(RetrofitClient.instance.buildJsonBody(signa), JavaApi.GetGaodeMapKey)
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { }
                .subscribe(
                    { onMapKeyResult(it) },
                    { onMapKeyError(it) }
                )
        )
    }

    //更新地址
    override fun updateLocation(longitude: String, latitude: String) {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        if (UserRoles.getRoleLevel() == 1) {
            paramsMap["UserID"] = UserInfoUtils.getUserId()
        } else {
            paramsMap["CompanyID"] = UserInfoUtils.getUserId()
        }

        paramsMap["AppCode"] = DeviceUtils.getDeviceId(PboApplication.getContext())
        paramsMap["AppId"] = 100401
        paramsMap["Lng"] = longitude
        paramsMap["Lat"] = latitude

        val signa = OkUtills.getOkUtills().getSignParamer(paramsMap)
        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.instance.api
                    .postLocation(RetrofitClient.instance.buildJsonBody(signa))
            )
                .subscribe(
                    { onLocationResult(it) },
                    { onLocationError(it) }
                )
        )
    }

    //获取用户信息
    override fun loadPersonalBaseInfo() {
        Log.e("TAG", "loadPersonalBaseInfo: ")
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["nuserId"] = UserInfoUtils.getUserId()
        paramsMap["nuserType"] = UserRoles.getRoleLevel()
        val signa = OkUtills.getOkUtills().getSignForJavaApi(paramsMap)
        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.instance.api
                    .postPersonalBaseInfo(JavaApi.PERSONAL_USER_BASE_INFO, RetrofitClient.instance.buildJsonBody(signa))
            )
                .doOnSubscribe { }
                .doFinally { }
                .subscribe(
                    { onPersonalInfoResult(it) },
                    { onPersonalInfoError(it) }
                )
        )
    }

    //获取未读消息
    override fun loadMessages() {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        val signa = OkUtills.getOkUtills().getSignParamer(paramsMap)
        addDisposable(
            Observable.zip(
                RetrofitClient.instance.api.getMsgSummarizing(RetrofitClient.instance.buildJsonBody(signa)).subscribeOn(Schedulers.io()),
                RetrofitClient.instance.api.getImMsgList(RetrofitClient.instance.buildJsonBody(signa)).subscribeOn(Schedulers.io()),
                { countRespBean: BaseBean<TabMsgCountBean?>, imListRespBean: BaseBean<ImMsgListRespBean?> -> combineUnreadCount(countRespBean, imListRespBean) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onUnreadCountResult(it) },
                    { onUnreadCountError(it) }
                )
        )
    }

    //获取banner弹窗
    override fun loadBanners() {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        paramsMap["DialogsPage"] = 2
        val signa = OkUtills.getOkUtills().getSignParamer(paramsMap)

        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.instance.api
                    .getDialogConfig(RetrofitClient.instance.buildJsonBody(signa))
            )
                .subscribe(
                    { onDialogConfigResult(it) },
                    { onDialogConfigError(it) }
                )
        )
    }

    private fun onDraftJobResult(jobType: Int, bean: BaseBean<ExistJobInfoBean?>) {
        mView?.hideLoading()
        val data = bean.data
        if (bean.isSuccess && data != null) {
            mView?.onDraftJobLoaded(data.draftJobId, jobType)
        } else {
            mView?.loadDataError(bean.message)
        }
    }

    private fun onDraftJobError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
    }

    private fun onSwitchResult(bean: CommonRespBean) {
        mView?.hideLoading()
        if (bean.result == 1) {
            mView?.onSwitchIdentitySuccess()
        } else {
            mView?.loadDataError(bean.message)
        }
    }

    private fun onSwitchError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
    }

    private fun onVersionResult(grade: VersionUpGrade) {
        val data = grade.data
        if (grade.result == 1 && data != null) {
            mView?.showVersionUpgrade(data)
        }
    }

    private fun onVersionError(e: Throwable) {
        mView?.loadDataError(null, e)
    }

    private fun onRolePermissionResult(isFrom: Int, results: UserTypeResults) {
        val data = results.data
        if (results.result == 1 && data != null) {
            SpUtils.putString("user_role_permission_list", GsonUtils.toJson(data.roleData))
            SpUtils.putString("user_role_permission_list", GsonUtils.toJson(data.roleData))
            PboApplication.ROLE_PERMISSION_LIST = data.roleData
            mView?.onUserTypeLoaded(isFrom, results)
        }
    }

    private fun onRolePermissionError(e: Throwable) {
        mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
    }

    private fun onAgreementResult(bean: BaseBean<ContractProtocolInfoBean?>) {
        val data = bean.data
        if (bean.isSuccess && data != null) {
            SpUtils.putString("use_agreement_url", data.protocolLinkUrl)
        }
    }

    private fun onAgreementError(e: Throwable) {
        e.printStackTrace()
    }

    private fun onWaitConfirmResult(bean: BaseBean<HomeTabBean?>) {
        val data = bean.data
        if (bean.isSuccess && data != null && data.waitConfirmJobCount > 0) {
            mView?.selectAcceptWorkTab()
            SpUtils.putBoolean("is_set_select_work_tab_accept", true)
        } else {
            SpUtils.putBoolean("is_set_select_work_tab_accept", false)
        }
    }

    private fun onWaitConfirmError(e: Throwable) {
        SpUtils.putBoolean("is_set_select_work_tab_accept", false)
        e.printStackTrace()
        mView?.loadDataError(null, e)
    }

    private fun onMapKeyResult(entity: BaiDuEntity) {
        mView?.hideLoading()
        mView?.onMapKeyLoaded(entity.data?.key ?: "")
    }

    private fun onMapKeyError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(e.message, e)
    }

    private fun onLocationResult(bean: CommonRespBean) {
    }

    private fun onLocationError(e: Throwable) {
        mView?.loadDataError(null, e)
    }

    private fun onPersonalInfoResult(bean: BaseJavaBean<PersonalBaseInfoBean?>) {
        val data = bean.data
        if (bean.isSuccess && data != null) {
            SpUtils.putString("user_current_cardid", data.cardid)
        } else {
            mView?.loadDataError(bean.message)
        }
    }

    private fun onPersonalInfoError(e: Throwable) {
        e.printStackTrace()
        mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
    }

    // 消息总数 + 咨询总数 + 环信会话未读数
    private fun combineUnreadCount(
        countRespBean: BaseBean<TabMsgCountBean?>,
        imListRespBean: BaseBean<ImMsgListRespBean?>
    ): Int {
        var count: Int
        val countData = countRespBean.data
        count = if (countRespBean.isSuccess && countData != null) {
            countData.msgTotalCount + 0 + countData.consultTotalCount
        } else {
            0
        }
        val imData = imListRespBean.data
        if (imListRespBean.isSuccess && imData != null && !CollectionUtil.isCollectionEmpty(imData.list)) {
            for (child: MessageChildBean in imData.list) {
                val conversation: EMConversation? = if (child.chatType == 1) {
                    EMClient.getInstance().chatManager()
                        .getConversation(child.friendImAccountId, EMConversation.EMConversationType.Chat, false)
                } else {
                    EMClient.getInstance().chatManager()
                        .getConversation(child.groupId, EMConversation.EMConversationType.GroupChat, false)
                }
                if (conversation != null) {
                    count += conversation.unreadMsgCount
                }
            }
        }
        return count
    }

    private fun onUnreadCountResult(count: Int) {
        mView?.showUnreadCount(count)
    }

    private fun onUnreadCountError(e: Throwable) {
        mView?.onUnreadCountFailed()
        mView?.loadDataError(null, e)
    }

    private fun onDialogConfigResult(bean: BaseBean<DialogConfigBean?>) {
        val data = bean.data
        if (bean.isSuccess && data != null) {
            mView?.showDialogConfig(data)
        }
    }

    private fun onDialogConfigError(e: Throwable) {
        e.printStackTrace()
        mView?.loadDataError(null, e)
    }
}
