package com.galvavo.supai.activity

import android.content.Intent
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.contract.ReleaseFreeSuccessContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.WxMessageInfoBean
import com.galvavo.supai.presenter.ReleaseFreeSuccessPresenter
import kotlinx.android.synthetic.main.activity_act_send_free_work_success.*

/**
 * 发布成功 (免费工单 / 投标 / 绑定微信公众号)
 * "id": the job (or bid) id, "from": 0 release, Constants.Launch_ActReleaseFreeSuccess_from_bid,
 * Constants.Launch_ActReleaseFreeSuccess_from_UserSet. A WeChat subscribe answer (MyEvent 1 from
 * WXEntryActivity) is sent on as the account's notice subscription.
 */
class ActReleaseFreeSuccess : BaseKtActivity<ReleaseFreeSuccessContract.ReleaseFreeSuccessView, ReleaseFreeSuccessPresenter>(),
    ReleaseFreeSuccessContract.ReleaseFreeSuccessView {

    private var id = 0
    private var from = 0

    override fun getContentLayoutId(): Int = R.layout.activity_act_send_free_work_success

    override fun initPresenter(): ReleaseFreeSuccessPresenter? = ReleaseFreeSuccessPresenter()

    override fun useEventBus(): Boolean = true

    override fun initDefaultView() {
        id = intent.getIntExtra("id", 0)
        from = intent.getIntExtra("from", 0)
        // The layout's title bar has no right button, so it is set up here rather than by initWhiteControlTitle.
        titlebar_title.text = getString(R.string.text_title_send_free_work)
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        // Only a released order has a detail to look at.
        tv_look_work.visibility = if (from == 0 && id > 0) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        tv_look_work.clickWithTrigger {
            val intent = Intent(this, ActSendJobDetail::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("id", id)
            startActivity(intent)
            finish()
        }
    }

    override fun onEvent(pMyEvent: MyEvent?) {
        if (pMyEvent?.type == 1 && pMyEvent.obj is WxMessageInfoBean) {
            presenter?.sendWxNotice(pMyEvent.obj as WxMessageInfoBean)
        }
    }

    override fun getPageStatisticsName(): String? = if (from == Constants.Launch_ActReleaseFreeSuccess_from_UserSet) "绑定微信公众号" else "发布成功"
}
