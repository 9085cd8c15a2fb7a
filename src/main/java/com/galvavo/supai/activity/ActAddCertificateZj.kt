/*
 * A screen where the user picks one of two certificate options, "no certificate" or "has
 * certificate", and the pick is held in certificateType. Confirm posts a MyEvent with code 138
 * carrying that pick over EventBus. It then sends message 100 to the handler, which finishes the
 * activity, and onDestroy removes any message 100 still queued.
 */
package com.galvavo.supai.activity

import android.os.Handler
import android.os.Message
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.AddCertificateContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.AddCertificatePresenter
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_add_certificate2.*

/**
 * 证书界面
 */
class ActAddCertificateZj : BaseKtActivity<AddCertificateContract.AddCertificateView, AddCertificatePresenter>(), AddCertificateContract.AddCertificateView {
    // 0 means nothing is chosen yet, 1 is the no-certificate option and 2 is the has-certificate
    // option; confirm refuses 0.
    private var certificateType = 0

    override fun initPresenter(): AddCertificatePresenter? {
        return AddCertificatePresenter()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initListener() {
        initWhiteControlTitle("证书详情")
        titlebar_left_btn.clickWithTrigger{
            finish()
        }

        // The two options behave as a radio pair: each click selects its own view, deselects the
        // other and swaps the highlight colour between them.
        tvNoCertificate.clickWithTrigger{
            certificateType = 1
            tvNoCertificate.isSelected = true
            tvHaveCertificate.isSelected = false
            tvNoCertificate.setTextColor(resources.getColor(R.color.color_f75959))
            tvHaveCertificate.setTextColor(resources.getColor(R.color.black))
        }

        tvHaveCertificate.clickWithTrigger{
            certificateType = 2
            tvNoCertificate.isSelected = false
            tvHaveCertificate.isSelected = true
            tvHaveCertificate.setTextColor(resources.getColor(R.color.color_f75959))
            tvNoCertificate.setTextColor(resources.getColor(R.color.black))
        }

        tvConfirm.clickWithTrigger{
            // Shows a toast and keeps the screen open until one option is picked.
            if(certificateType == 0){
                ToastUtils2.showLong("请选择证书")
                return@clickWithTrigger
            }
            // Subscribers to code 138 get the pick, e.g. 2 after tapping the has-certificate
            // option, as both ID and object.
            val event = MyEvent(138)
            event.setID(certificateType)
            event.setObj(certificateType)
            EventBus.getDefault().post(event)
            // The activity closes only when the handler processes this message 100.
            val message = Message()
            message.what = 100
            handler.sendMessageAtTime(message, 100)

        }

    }
    override fun getContentLayoutId(): Int {
        return R.layout.act_add_certificate2
    }


    override fun getPageStatisticsName(): String {
        return "证书详情"
    }

    override fun showUploadedUrls(urls: List<String>) {
        TODO("Not yet implemented")
    }

    override fun showUpdateSuccess() {
        TODO("Not yet implemented")
    }

    override fun showCertificateTypes(result: ArrayList<DataListSelectBean>) {
        TODO("Not yet implemented")
    }

    override fun showAddSuccess() {
        TODO("Not yet implemented")
    }

    override fun showDeleteSuccess() {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a still-queued message 100, so the handler does not call finish after the activity
        // is destroyed.
        handler.removeMessages(100)
    }

    // Acts only on what == 100. Returning false passes the message on to Handler's default
    // handleMessage.
    val handler = Handler {
        if (it.what == 100) {
            finish()
            println("=====选择界面关闭========")
        }
        return@Handler false
    }

}
