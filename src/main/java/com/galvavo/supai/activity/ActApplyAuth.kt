/*
 * Shows a screen of five certification rows built from a server result and sends taps on each
 * row's action view to the matching flow. initDefaultView asks the presenter for the result, and
 * pull-to-refresh asks again. showApplyAuthList keeps the result in authListBean and rebuilds the
 * rows in a fixed order, so the click handler picks a flow by row position. showUsercheckGov
 * rewrites the status of the last row, which is the expert row, from a check state. showAuthResult
 * either loads a contract, which showContract then opens in a file display screen, or opens
 * ActRlwyActivity directly.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ApplyAuthAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ApplyAuthContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ApplyAuthBean
import com.galvavo.supai.model.ApplyAuthListBean
import com.galvavo.supai.model.GetContractBean
import com.galvavo.supai.model.UsercheckGovBean
import com.galvavo.supai.presenter.ApplyAuthPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.CommonDialog
import kotlinx.android.synthetic.main.act_apply_auth.*
import org.jetbrains.anko.internals.AnkoInternals

class ActApplyAuth : BaseKtActivity<ApplyAuthContract.View2, ApplyAuthPresenter>(), ApplyAuthContract.View2 {


    /**
     * Created in initDefaultView; initListener and every show callback read it, so touching it
     * before initDefaultView runs throws on the lateinit access.
     */
    private lateinit var adapter: ApplyAuthAdapter

    /**
     * Latest loaded result, or null before the first load, in which case tapping the expert row
     * does nothing.
     */
    private var authListBean: ApplyAuthListBean? = null

    override fun initPresenter() = ApplyAuthPresenter()

    override fun getContentLayoutId(): Int {
        return R.layout.act_apply_auth
    }

    override fun initDefaultView() {
        initWhiteControlTitle("申请认证")

        // The refresh lambda sends the same presenter request as the first load.
        refreshLayout.initRefreshLayout(true, false, {
            presenter?.loadApplyAuth()
        }, null)

        adapter = ApplyAuthAdapter(recyclerView)
        recyclerView.initVerticalRecyclerViewCommon()
        recyclerView.adapter = adapter
        // Runs after the adapter is attached, so showApplyAuthList always has a list to fill.
        presenter?.loadApplyAuth()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        // Positions follow the order in showApplyAuthList: 0 real-name, 1 engineer, 2 ability, 3
        // original-factory, 4 expert.
        adapter.setOnItemChildClickListener { _, view, position ->
            if(!CollectionUtil.isCollectionEmpty(adapter.data)){
                val item = adapter.data[position] as ApplyAuthBean
                if(view.id == R.id.tvStatusGo){
                    // Rows 0, 1 and 4 only navigate when their status is 4; rows 2 and 3 always
                    // navigate.
                    when (position) {
                        0 -> {
                            //跳转实名认证
                            if (item.isStatus()==4) {
                                AnkoInternals.internalStartActivity( this, ActRealNameAuth::class.java, arrayOf())
                            }
                        }
                        1 -> {
                            //跳转填写用户基本资料
                            if (item.isStatus()==4) {
                                AnkoInternals.internalStartActivity(this, ActUserBaseInfo::class.java, arrayOf("from" to 2))
                            }
                        }
                        2 -> {
                            AnkoInternals.internalStartActivity(this, ActExamAuth::class.java, arrayOf("from" to 3))
                        }
                        3 -> {
                            //跳转原厂认证
                            AnkoInternals.internalStartActivity(this, ActOriginalAuth::class.java, arrayOf())
                        }
                        4 -> {
                            // On the expert row, status 4 comes either from isIsexpert being false
                            // or from showUsercheckGov.
                            if (item.isStatus()==4) {
                                // Checks run in order, and the first failed check shows a toast
                                // and returns from the listener.
                                authListBean?.let {
                                    if(!it.isIsrealname){
                                        ToastUtils2.showLong("请先进行实名认证")
                                        return@setOnItemChildClickListener
                                    }
                                    if(!it.isIsengineer){
                                        ToastUtils2.showLong("请先进行工程师认证")
                                        return@setOnItemChildClickListener
                                    }
                                    // For example, powergreatnum 1 shows the toast, while 2 passes
                                    // and opens the web view.
                                    if(it.powergreatnum<2){
                                        ToastUtils2.showLong("能力认证必须获得2门优秀")
                                        return@setOnItemChildClickListener
                                    }
                                    // Opens the web view with the expert-certification page
                                    // constant, a title, type 13 and an icon address.
                                    AnkoInternals.internalStartActivity(this, ActJsBridgeWebView::class.java,arrayOf("url" to Constants.H5_DAKA_AUTH, "title" to "专家认证","type" to 13, "iconurl" to "https://cdn.example/UploadPic/company/2017041309531700001.png"))


                                }
                            }
                        }
                    }

                }

            }

        }
    }

    override fun getPageStatisticsName(): String {
        return "申请认证"
    }


    override fun hideLoading() {
        // Ends both loading styles, the refresh indicator and the waiting dialog.
        refreshLayout?.finishRefresh()
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showApplyAuthList(result: ApplyAuthListBean) {
        authListBean = result
        // Each true flag gives status 3 and each false flag gives 4, the value the click handler
        // accepts for rows 0, 1 and 4.
        val status1 = if(result.isIsrealname) 3 else 4
        val status2 = if(result.isIsengineer) 3 else 4
        val list = ArrayList<ApplyAuthBean>()
        list.add(ApplyAuthBean("实名认证","获取资金提现，付费资源发布",status1,""))
        list.add(ApplyAuthBean("工程师认证","认证后可获取接单权限",status2,""))
        // A count of 3 gives the tag "（已获得3门优秀）"; a count of zero or less gives an empty tag.
        if(result.powergreatnum>0){
            list.add(ApplyAuthBean("能力认证","展示擅长产品品牌标签，提高曝光度",4,"（已获得${result.powergreatnum}门优秀）"))
        }else{
            list.add(ApplyAuthBean("能力认证","展示擅长产品品牌标签，提高曝光度",4,""))
        }
        if(result.originaltagnum>0){
            list.add(ApplyAuthBean("原厂认证","国家品牌的原厂认证",4,"（已获得${result.originaltagnum}项标签）"))
        }else{
            list.add(ApplyAuthBean("原厂认证","国家品牌的原厂认证",4,""))
        }
        val status = if(result.isIsexpert) 3 else 4
        list.add(ApplyAuthBean("专家认证","荣誉大咖标识，可定义付费咨询",status,""))
        // Replaces every row, so statuses set by showUsercheckGov are lost on the next load.
        adapter.setData(list)
    }

    override fun showUsercheckGov(usercheckGov: UsercheckGovBean) {
        // With no rows loaded yet, the method returns before reading an item.
        if (adapter.data.size == 0)return
        val position = adapter.data.size -1
        val item = adapter.data[position] as ApplyAuthBean
        if (usercheckGov.isSuccess) {
            hintWaitLoadingDialog()
            val result: UsercheckGovBean.ResultDTO = usercheckGov.result
            when {
                // Listed states map to fixed status values; any other state leaves the status as
                // it was, but the row is still redrawn.
                result.state == "20" || result.state == "25" || result.state == "27" -> {
                    item.setStatus(2)
                }

                result.state == "-20" -> {
                    // The dialog keeps appearing until the user taps its left button, which stores
                    // false under this key.
                    if (SpUtils.getBoolean("isopenerror", true)) {
                        showCommonDialog(
                            " 您的个体工商户注册失败/已驳回，请重新提交认证", "暂不处理",
                            "重新注册", 0
                        )
                    }
                    item.setStatus(1)

                }
                result.state == "1" -> {
                    item.setStatus(5)
                    // The mismatch text is added only while "isopenerror1" is true, and it
                    // defaults to true.
                    if (SpUtils.getBoolean("isopenerror1", true)) {
                        item.setTagCountStr("(信息不匹配,请联系客服)")
                    }
                }
                result.state == "0" -> {
                    item.setStatus(4)
                }
                result.state == "30" -> {
                    item.setStatus(3)
                }
            }
            // Passing the item as payload redraws only the last row.
            adapter.notifyItemChanged(adapter.data.size - 1,item)

        } else {
            // The row is not notified here, so this status shows the next time the row is bound.
            item.setStatus(4)
            // For any error code other than -1000020, the stored token is cleared and a new one is
            // requested.
            if (usercheckGov.error.code != -1000020) {
                SpUtils.putString("rlwyToken", "")
                presenter?.requestRlwyToken()
            }
        }
    }

    /**
     * The left button dismisses the dialog and sets the "isopenerror" flag to false. The right
     * button opens ActRlwyActivity with the stored phone only when rightClick is 0, and in every
     * case it dismisses the dialog.
     */
    fun showCommonDialog(title: String, leftText: String, Righttext: String, rightClick: Int) {
        CommonDialog.newInstance(title).apply {
            addLeftButton(leftText) { dismiss()
                SpUtils.putBoolean("isopenerror", false)
            }
            addRightButton(Righttext) {
                if (rightClick == 0) {
                    AnkoInternals.internalStartActivity( this@ActApplyAuth, ActRlwyActivity::class.java, arrayOf("PHONE" to  SpUtils.getString("user_current_phone")))
                }
                dismiss()
            }
        }.show(supportFragmentManager)
    }

    /**
     * False leads to loadContract and then showContract; true opens ActRlwyActivity with the
     * stored phone.
     */
    override fun showAuthResult(result: Boolean) {
        //需要签合同
        if (!result) {
            presenter?.loadContract()
        } else {
            AnkoInternals.internalStartActivity( this, ActRlwyActivity::class.java, arrayOf("PHONE" to  SpUtils.getString("user_current_phone")))
        }
    }

    override fun showContract(getContractBean: GetContractBean) {
        // Passes the contract address and party details under the keys the file display screen
        // receives, with "from" set to 4 and "FLAG" set to false.
        val bundle = Bundle()
        bundle.putString("url", getContractBean.contractUrl)
        bundle.putString("title", "签署文件")
        bundle.putInt("from", 4)
        bundle.putBoolean("FLAG", false)
        bundle.putString("jobId", getContractBean.partyAIdCard)
        bundle.putString("user_name", getContractBean.partyAName)
        bundle.putString("PHONE", getContractBean.partyAPhone)
        launchActivity(ActFileDisplay::class.java, bundle)
    }

    override fun onPause() {
        super.onPause()
        // Hides the waiting dialog so it does not stay up while the screen is not in front.
        hintWaitLoadingDialog()
    }

    override fun onResume() {
        super.onResume()

    }
}
