/*
 * Shows a membership center: it loads member info through the presenter, fills a horizontal price
 * list and a four-column privilege grid, and lets the user pick one price and pay. getVipInfo
 * leads to showVipInfo, which preselects the first price. Tapping renew needs the agreement toggle
 * on and a selected price; createOrder then leads to onCreateOrderSuccess, which either asks the
 * presenter for an Alipay payment (ending in startAlipayPay) or opens the common pay screen. The
 * title bar fades from transparent to white while scrolling. An event of type 14 or a successful
 * Alipay payment reloads the data and posts an event of type 122.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.VipCenterAdapter
import com.galvavo.supai.adapter.PrivilegeAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.SpVipCenterContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CallAlipaySyncPortBean
import com.galvavo.supai.model.CreateMemberApplyOrderBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SpVipCenterBean
import com.galvavo.supai.model.SpVipCenterInfoBean
import com.galvavo.supai.presenter.SpVipCenterPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.alipay.AlipayHelper
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_sp_vip_center.*
import kotlin.math.min

class ActSpVipCenter : BaseKtActivity<SpVipCenterContract.VipCenterView, SpVipCenterPresenter>(), SpVipCenterContract.VipCenterView {

    /**
     * Both adapters are created in the setup methods called from initDefaultView; initListener
     * reads adapter, so it relies on setupVipPriceList having run first.
     */
    private lateinit var adapterPrivilege: PrivilegeAdapter
    private lateinit var adapter: VipCenterAdapter

    /**
     * Starts false, and onProtocolCheckClick flips it; while false the renew button only shows a
     * toast.
     */
    private var agreeProtocol = false
    /**
     * Multiplication comes before the integer division, so a 1080 px wide screen gives 1080 * 300
     * / 750 = 432 px.
     */
    private val scrollThreshold = PboApplication.SCREEN_WIDTH * 300 / 750 //超过此距离标题颜色透明度为1

    override fun initPresenter(): SpVipCenterPresenter? = SpVipCenterPresenter()

    override fun getContentLayoutId(): Int = R.layout.act_sp_vip_center

    override fun getPageStatisticsName(): String = "速派会员中心"

    override fun useEventBus(): Boolean = true

    /**
     * The lists are set up before loadData, because showVipInfo writes into both adapters.
     */
    override fun initDefaultView() {
        setupTitleScroll()
        setupRefreshLayout()
        setupVipPriceList()
        setupPrivilegeList()
        loadData()
        setupAgreementText()
        m_personal_login_protocol_check.setOnClickListener { onProtocolCheckClick(it) }
    }

    override fun initListener() {
        ibBack.clickWithTrigger { finish() }
        tvRenew.clickWithTrigger {
            if (!agreeProtocol) {
                ToastUtils2.showLong("阅读并勾选以下协议")
            } else {
                // Only the first item with isSelect == 1 is used; showVipInfo marks the first
                // price, so this is null only when no price list has arrived.
                val selectBean = adapter.data.firstOrNull { (it as SpVipCenterBean).isSelect == 1 } as SpVipCenterBean?
                if (selectBean == null) {
                    ToastUtils2.showLong("请选择会员开通续费方式")
                } else {
                    // The bean is passed along so onCreateOrderSuccess can check isContinuousPay
                    // on the same item.
                    presenter?.createOrder(selectBean.id,selectBean)
                }
            }
        }
        // Keeps exactly one price selected by moving the flag from the old item to the tapped one
        // and refreshing only those two rows.
        adapter.setOnRVItemClickListener { parent, view, position ->
            if (CollectionUtil.isCollectionEmpty(adapter.data)) {
                return@setOnRVItemClickListener
            }
            val selectBean = adapter.data.firstOrNull { (it as SpVipCenterBean).isSelect == 1 } as SpVipCenterBean?
            if (selectBean != null) {
                val index = adapter.data.indexOf(selectBean)
                // Tapping the already selected item changes nothing, so the selection can never be
                // cleared.
                if (index != position) {
                    selectBean.isSelect = 0
                    (adapter.data[position] as SpVipCenterBean).isSelect = 1
                    adapter.notifyItemChangedWrapper(index)
                    adapter.notifyItemChangedWrapper(position)
                }
            }
        }
    }

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
    }

    private fun setupTitleScroll() {
       flTitle.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        scrollView.setOnScrollChangeListener { v, _, scrollY, _, _ ->
            onTitleScrollChanged(v as NestedScrollView, scrollY)
        }
    }
    /**
     * 滚动标题栏
     */
    private fun onTitleScrollChanged(v: NestedScrollView, scrollY: Int) {
        // The synthetic view reference may be null, for example once the layout is gone, so the
        // scroll callback checks it first.
        if (flTitle != null) {
            //设置顶部标题栏透明度
            val temp = 1f * scrollY / scrollThreshold
            // With a threshold of 432, scrollY 216 gives temp 0.5 and alpha 127, a half-opaque
            // white; below 2 px the bar is fully transparent.
            if (scrollY < 2) {
                flTitle.setBackgroundColor(Color.TRANSPARENT)
            } else if (scrollY < scrollThreshold) {
                val alpha = (255 * temp).toInt()
                flTitle.setBackgroundColor(Color.argb(min(alpha, 255), 255, 255, 255))
            } else {
                // At or past the threshold the bar uses the solid color resource instead of a
                // computed alpha.
                flTitle.setBackgroundResource(R.color.color_ffffff)
            }
        }
    }

    /**
     * 点击同意协议
     */
    private fun onProtocolCheckClick(view: View) {
        agreeProtocol = !agreeProtocol
        m_personal_login_protocol_check.setImageResource(if (agreeProtocol) R.drawable.m_home_login_protocol_checked else R.drawable.m_home_login_protocol_unchecked)
    }

    private fun setupAgreementText() {
        // Characters 6 to 14 and 15 to the end become two separate links; setSpan throws if the
        // text is shorter than 14 characters. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        val spannableString = SpannableString(tvAgreement.text.toString())
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The links lose their underline and use the grey color instead of the default
                // link style.
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.color_999999)
            }

            override fun onClick(widget: View) {
                val intent = Intent(this@ActSpVipCenter, Actprotocol::class.java)
                // The values 13 and 14 are what tell the two links to Actprotocol apart.
                intent.putExtra("whereFrom", 13)
                startActivity(intent)
            }
        }, 6, 14, 33)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ResourceUtils.getColor(R.color.color_999999)
            }

            override fun onClick(widget: View) {
                val intent = Intent(this@ActSpVipCenter, Actprotocol::class.java)
                intent.putExtra("whereFrom", 14)
                startActivity(intent)
            }
        }, 15, tvAgreement.text.toString().length, 33)
        // Without LinkMovementMethod the ClickableSpan objects would not receive taps.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.setText(spannableString)
    }

    private fun setupRefreshLayout() {
        // A pull to refresh repeats the same getVipInfo request as the initial load.
        initRefreshLayout(refreshLayout, true, false, { loadData() }, null)
    }

    private fun setupVipPriceList() {
        adapter = VipCenterAdapter(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
    }

    private fun setupPrivilegeList() {
        //权益
        adapterPrivilege = PrivilegeAdapter(rvPrivilege)
        // Spacing of 10 dp between the four columns.
        rvPrivilege.addItemDecoration(
                GridSpacingItemDecoration(
                        4,
                        ResourceUtils.dpToPx(10f),
                        false
                )
        )
        // Vertical scrolling is turned off so the grid lays out fully inside the NestedScrollView
        // and moves with the page.
        rvPrivilege.layoutManager = object : GridLayoutManager(this, 4) {
            override fun canScrollVertically(): Boolean = false
        }.also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        rvPrivilege.itemAnimator = DefaultItemAnimator()

        rvPrivilege.adapter = adapterPrivilege
    }

    private fun loadData() {
        presenter?.getVipInfo()
    }

    override fun onEvent(event: MyEvent?) {
        // Any other event type is ignored; type 14 reloads and passes on type 122 to other
        // listeners.
        if (event?.type == 14) {
            loadData()
            EventBus.getDefault().post(MyEvent(122))
        }
    }

    override fun onCreateOrderSuccess(result: CreateMemberApplyOrderBean,selectBean: SpVipCenterBean) {
       // Continuous payment goes through the presenter to Alipay; otherwise the pay id is handed
       // to ActCommonPay with from set to 27.
       if(selectBean.isContinuousPay){
           presenter?.aliPay(result.payId)
       }else{
           val bundle = Bundle()
           bundle.putInt("pay_id", result.payId)
           bundle.putInt("from", 27)
           launchActivity(ActCommonPay::class.java,bundle)
       }
    }

    /**
     * Called back by the presenter with the order string. Success reloads the member info and
     * posts type 122; failure only shows a toast.
     */
    override fun startAlipayPay(signStr: String) {
        val alipayHelper = AlipayHelper()
        alipayHelper.setActivity(this).setPayCallback(object : AlipayHelper.AlipayCallback {
            override fun onSuccess(resultStatus: String?, bean: CallAlipaySyncPortBean?) {
                ToastUtils2.showLong("支付成功")
                loadData()
                EventBus.getDefault().post(MyEvent(122))
            }
            override fun onFailure(resultStatus: String?) {
                ToastUtils2.showLong("支付失败")

            }
        })
        alipayHelper.pay(signStr)
    }

    override fun showVipInfo(result: SpVipCenterInfoBean) {
        // Blank fields are set to an empty string so a reload does not leave stale text from
        // earlier data.
        if(!StringUtils.isBlankOrNull(result.equityDesc)){
            idTvPrivilegeDespContent.text=result.equityDesc
        }else{
            idTvPrivilegeDespContent.text=""
        }
        // An empty privilege list leaves the previous grid contents in place.
        if(!CollectionUtil.isCollectionEmpty(result.vipEquityList)){
            adapterPrivilege.setData(result.vipEquityList)
        }
        result.openMemberBtnTxt.also { tvRenew.text = it }
        // Falls back to the default avatar resource.
        ImageLoader2.loadImage(this, result.faceImgUrl, ivHeader, R.mipmap.icon_mine_header)
        if(!StringUtils.isBlankOrNull(result.accountName)){
            tvName.text=result.accountName
        }else{
            tvName.text=""
        }
        if(result.isMember){
            ivSpVipLogo.visibility=View.VISIBLE
        }else{
            ivSpVipLogo.visibility=View.GONE
        }
        if(!StringUtils.isBlankOrNull(result.memberDesc)){
            tvVipWarn.text=result.memberDesc
        }else{
            tvVipWarn.text=""
        }
        // The first price is marked selected before setData, giving the renew button a default
        // choice; an empty list keeps the old prices.
        if(!CollectionUtil.isCollectionEmpty(result.priceList)){
            (result.priceList[0] as SpVipCenterBean).isSelect=1
            adapter.setData(result.priceList)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        // Also ends the pull-to-refresh spinner, safe-called because refreshLayout may be null.
        refreshLayout?.finishRefresh()
        hintWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, e: Throwable?) {
        // The message and the exception are handled independently; either may be null.
        if (msg != null) MyToastUtils.toastLong(msg)
        if (e != null) AnalyticsUtils.reportException(this,e)
    }
}
