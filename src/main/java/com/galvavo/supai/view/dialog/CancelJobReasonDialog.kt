/*
 * Bottom-sheet dialog that lets the user pick one reason from a server-supplied list and then
 * either cancel or release a work order, depending on the type passed to newInstance.
 * dialogBusiness reads the arguments, starts loadReason, wires the adapter's single-select click
 * handling and the commit button, which calls cancelJobBySend or releaseJobByReceivingParty2.
 * Every request shares disposableNet, and the two submit calls also share loadingDialog. A submit
 * closes this dialog whether it succeeds or fails, and dismiss disposes the latest request.
 */
package com.galvavo.supai.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CancelReasonAdapter
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.OperationReasonRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.base.BaseBottomDialog

import com.ypy.eventbus.EventBus

import io.reactivex.disposables.Disposable

import org.jetbrains.anko.sdk27.coroutines.onClick

import java.util.LinkedHashMap

/**
 *
 * 取消或者释放工单的原因的对话框
 */
class CancelJobReasonDialog : BaseBottomDialog() {

    /**
     * 工单ID
     */
    private var jobId = ""

    /**
     * The only factory shown: the type and job id travel in the fragment arguments under the keys
     * "type" and "id", which dialogBusiness reads back.
     */
    companion object {
        fun newInstance(type: Int, jobId: String): CancelJobReasonDialog {
            val fragment = CancelJobReasonDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("id", jobId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 1为取消工单的原因 2 则为释放工单的原因
     */
    private var type: Int = -1

    /**
     * Holds the reason rows, whose isSelect field (0 or 1) carries the user's choice between the
     * click handler and the commit button.
     */
    private lateinit var adapter: CancelReasonAdapter


    /**
     * 网络请求管理
     */
    private var disposableNet: Disposable? = null

    /**
     * Runs with the inflated layout; a missing argument defaults type to -1 and jobId to an empty
     * string.
     */
    override fun dialogBusiness(view: View) {
        val tvCommit = view.findViewById<TextView>(R.id.tv_commit)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

        type = arguments?.getInt("type") ?: -1
        jobId = arguments?.getString("id") ?: ""
        // A type of 0 or below closes the dialog at once; a positive value other than 1 or 2 (say
        // 3) still opens, titled "未知", and its commit does nothing.
        if (type <= 0) {
            dismiss()
            return
        }

        when (type) {
            1 -> tvTitle.text = "取消工单原因"
            2 -> tvTitle.text = "释放工单原因"
            else -> tvTitle.text = "未知"
        }
        // The reason request goes out before the adapter below is created, so its result handler
        // relies on adapter being set by the time it runs.
        loadReason()

        adapter = CancelReasonAdapter(recyclerView)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter


        // Makes the list single-select: each click sets every row's isSelect to 0, then the
        // clicked row's to 1, and redraws the whole list.
        adapter.setOnRVItemClickListener { _, _, position ->
            if (CollectionUtil.isCollectionEmpty(adapter.getData())) return@setOnRVItemClickListener
            val selectBean: OperationReasonRespBean.DataBean = adapter.getData()[position]
            adapter.getData().map {
                val dataBean: OperationReasonRespBean.DataBean = it
                dataBean.isSelect = 0
            }
            selectBean.isSelect = 1
            adapter.notifyDataSetChangedWrapper()
        }

        /**
         * 点击确定
         */
        tvCommit.onClick {
            if (CollectionUtil.isCollectionEmpty(adapter.getData())) return@onClick
            // Thanks to the single-select handler at most one row matches, so selectList[0] below
            // is the chosen reason; with none selected, a toast asks for one using the current
            // title text.
            val selectList = adapter.getData().filter { it.isSelect == 1 }
            if (CollectionUtil.isCollectionEmpty(selectList)) {
                ToastUtils2.showLong("请选择${tvTitle.text}")
                return@onClick
            }
            when (type) {
                1 -> {
                    /**
                     * 取消工单上传
                     */
                    cancelJobBySend(id = selectList[0].id)
                }
                2 -> {
                    /**
                     * 释放工单上传
                     */
                    releaseJobByReceivingParty2(id = selectList[0].id)
                }
            }
        }
    }

    /**
     * 获取原因列表
     */
    private fun loadReason() {
        // The request sends only the dialog type, so the server returns the reasons for cancelling
        // (1) or releasing (2).
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["type"] = type
        val map = OkUtills.getOkUtills().getSignParamer(params)

        // A result of 1 with a non-empty list fills the adapter; any other response shows its
        // message; a network error shows a generic message and is reported.
        disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getOperationReason(
                RetrofitClient.getInstance().buildJsonBody(map)
            )
        )
            .subscribe({ r ->
                if (r.result == 1 && !CollectionUtil.isCollectionEmpty(r.data)) {
                    adapter.setData(r.data)
                } else {
                    ToastUtils2.showLong(r.message)
                }
            }, { e ->
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
                AnalyticsUtils.reportException(activity, e)

            })
    }

    /**
     * 乙方释放工单
     */
    private fun releaseJobByReceivingParty2(id: Int) {
        // Release uses lower-camel keys (jobId, userCode, releaseReasonId); the signed map is sent
        // as a JSON body.
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        params["userCode"] = UserRoles.getUserPrefix()
        params["releaseReasonId"] = id
        val map = OkUtills.getOkUtills().getSignParamer(params)

        // The stored disposable replaces the one from loadReason, so only this request is disposed
        // on dismiss.
        disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.releaseJob(
                RetrofitClient.getInstance().buildJsonBody(map)
            )
        )
            .doOnSubscribe {
                //请求前先取消掉正在进行的网络请求框
                if (loadingDialog != null) {
                    // Dismisses any loading dialog still open before building and showing a new
                    // one.
                    loadingDialog?.dismiss()
                }
                loadingDialog = LoadingDialogBuilder.create().buildDialog(activity)
                if (loadingDialog != null && loadingDialog?.isShowing() == false) {
                    loadingDialog?.show()
                }
            }
            .doFinally {
                // Runs after success, error or disposal, so the loading dialog cannot stay open.
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
            }
            .subscribe({ r ->
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
                ToastUtils2.showLong(r.message)
                // Only a result of 1 posts events 15 and 16 on the default bus; the server message
                // is shown and the dialog closes in either case.
                if (r.result == 1) {
                    //刷新列表
                    EventBus.getDefault().post(MyEvent(15))
                    EventBus.getDefault().post(MyEvent(16))
                }
                dismiss()

            }, { e ->
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
                AnalyticsUtils.reportException(activity, e)
                dismiss()
            })
    }

    /**
     * 甲方取消工单
     */
    private fun cancelJobBySend(id: Int) {
        // Cancel uses capitalised keys (JobNo, UserCode, CancelReasonId), unlike the release
        // request.
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["JobNo"] = jobId
        params["UserCode"] = UserRoles.getUserPrefix()
        params["CancelReasonId"] = id
        val map = OkUtills.getOkUtills().getSignParamer(params)

        disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.cancelJob(
                RetrofitClient.getInstance().buildJsonBody(map)
            )
        )
            .doOnSubscribe {
                //请求前先取消掉正在进行的网络请求框
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
                loadingDialog = LoadingDialogBuilder.create().buildDialog(activity)
                if (loadingDialog != null && loadingDialog?.isShowing() == false) {
                    loadingDialog?.show()
                }
            }
            .doFinally {
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
            }
            .subscribe({ r ->
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
                ToastUtils2.showLong(r.message)
                if (r.result == 1) {
                    //刷新列表
                    EventBus.getDefault().post(MyEvent(13))
                    EventBus.getDefault().post(MyEvent(14))
                }
                dismiss()

            }, { e ->
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
                AnalyticsUtils.reportException(activity, e)
                dismiss()
            })

    }


    /**
     * One third of the screen height, e.g. 1920 px tall gives 640 px.
     */
    override fun getHeight(): Int {
        return PboApplication.SCREEN_HEIGHT / 3
    }

    override fun getWidth(): Int {
        return PboApplication.SCREEN_WIDTH
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_cancel_job_reason
    }

    protected var loadingDialog: Dialog? = null
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Disposing after super.dismiss stops whichever request disposableNet last held, so its
     * callbacks no longer run.
     */
    override fun dismiss() {
        super.dismiss()
        disposableNet?.dispose()
    }

}
