/*
 * Shows the refund screen. On creation it requests the user's collection accounts of show type 2
 * and displays the first one returned with its amount, and the user can swap that account through
 * ActMyBinding. Confirming checks that an account is set and that its amount is above zero, then
 * asks for a password and posts a withdrawWait request signed from a parameter map. Success opens
 * ActCommonWarn, posts MyEvent(24) and closes the screen. A MyEvent of type 47 clears the chosen
 * account.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AbtainBankInfoData
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.MyCompanyCardResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.PasswordInputDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_refund.*

/**
 * 退款（收款账号）
 */
class ActRefund : BaseActivity() {
    // Account the refund goes to. It is null until the account list or ActMyBinding supplies one,
    // and again after event 47 clears it; the confirm handler refuses to go on while it is null.
    private var abtainBankInfoData:AbtainBankInfoData?=null;

    /*** 传入的金额文本 */
    private var amountText: String? = null
    /*** 状态栏管理者 */
    private var statusBarHelper: StatusBarHelper? = null
    // Only a result of 1 is handled; any other result leaves the fields as the layout set them.
    private fun handleCompanyCards(myCompanyCardResBean: MyCompanyCardResBean){
        if(myCompanyCardResBean.result==1) {
            val data = myCompanyCardResBean.data
            // With at least one account, the first entry is used, and its own amount replaces the
            // passed-in text.
            if (!CollectionUtil.isCollectionEmpty(data)) {
                abtainBankInfoData = data[0]
                showBankInfo()
            } else {
                try {
                    // With no account, the passed-in amount text is shown minus its first
                    // character, so "x12.50" becomes "12.50". A null or empty text throws here and
                    // falls back to "0.00".
                    tv_amount.text = StringBuilder(amountText!!).deleteCharAt(0).toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    tv_amount.text = "0.00"
                }
            }
        }

    }

    // A failure while loading accounts is only reported and no message reaches the user, so the
    // amount and account fields stay unfilled.
    private fun handleCardsError(e: Throwable){
        AnalyticsUtils.reportException(this,e)
    }

    // Called only from the password dialog, after the confirm handler has checked that
    // abtainBankInfoData is non-null; the !! reads below rely on that check.
    private fun  submitRefund(password:String){
        val parmerMap = LinkedHashMap<String, Any>()
        parmerMap["accessToken"]=device_token
        parmerMap["applyAccountID"]=abtainBankInfoData!!.id
        parmerMap["applyMpValue"]=abtainBankInfoData!!.mpValue
        parmerMap["deviceToken"]=device_token
        parmerMap["password"]=password
        parmerMap["UserCode"]=UserRoles.getUserCode()
        // The signed map, not parmerMap itself, becomes the JSON body. LinkedHashMap keeps the
        // keys in insertion order when the map is handed over.
        val signMap = okUtills.getSignParamer(parmerMap)
        // The request is bound until DESTROY, so a result that arrives after the activity is
        // destroyed does not reach the handlers.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().withdrawWait(retrofitUtils.buildJsonBody(signMap)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe({
                    handleRefundResult(it)
                },{
                    handleRefundError(it)
                })
    }

    private fun handleRefundError(e: Throwable){
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
        AnalyticsUtils.reportException(this,e)
    }

    // Result 1 means success here. Any other result shows the server's message and leaves the
    // screen open, so the user can try again.
    private fun handleRefundResult(commonRespBean: CommonRespBean){
        if(commonRespBean.result==1){
            val bundle = Bundle()
            bundle.putInt("type", 2)
            launchActivity(ActCommonWarn::class.java, bundle)
            // Listeners on the default EventBus receive type 24 before this screen finishes.
            EventBus.getDefault().post(MyEvent(24))
            finish()
        }else{
            ToastUtils2.showShort(commonRespBean.message)
        }

    }

    // ShowTypes is sent as a list that holds only 2. The response goes to handleCompanyCards, or
    // to handleCardsError on failure.
    private fun loadCompanyCards(){
        val parmerMap = LinkedHashMap<String, Any>()
        parmerMap["accessToken"]=device_token
        parmerMap["deviceToken"]=device_token
        parmerMap["userCode"]=UserRoles.getUserCode()
        val showTypes = ArrayList<Int>()
        showTypes.add(2)
        parmerMap["ShowTypes"]=showTypes
        val signMap = okUtills.getSignParamer(parmerMap)
        RxSchedulers.applySchedulers(retrofitUtils.getApi().getMyCollectionAccount(retrofitUtils.buildJsonBody(signMap)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe({
                    handleCompanyCards(it)
                },{
                    handleCardsError(it)
                })
    }

    private fun showBankInfo(){
        // Requires abtainBankInfoData to be non-null. The amount is formatted to two decimal
        // places.
        tv_amount.text= MoneyFormat.formatTwoDecimals(abtainBankInfoData!!.MpValue)
        tv_receivables_bank.text= abtainBankInfoData!!.BankName
        tv_account.text= abtainBankInfoData!!.Account
        tv_company_name.text= abtainBankInfoData!!.CompanyName
    }

    fun initClickListeners(){
        //更改账号
        tv_change_account.clickWithTrigger(){
            val bundle = Bundle()
            bundle.putInt("type", 2)
            // Request code 2 must match the check in onActivityResult, which picks up the account
            // chosen on that screen.
            launchActivityForResult(ActMyBinding::class.java, bundle,2)
        }

        // Confirm stops with a toast when no account is set or when its amount is not above zero.
        // Otherwise the password entered in the dialog goes to submitRefund.
        tv_confirm.clickWithTrigger(){
            if(abtainBankInfoData==null){
                ToastUtils2.showShort("请添加收款账号")
                return@clickWithTrigger
            }
            if(MoneyFormat.isNotPositive(abtainBankInfoData!!.mpValue)){
                ToastUtils2.showShort("退款金额必须大于0")
                return@clickWithTrigger
            }
            //输入密码
            PasswordInputDialog.newInstance().setOnPayListener { pwd -> submitRefund(pwd) }.show(supportFragmentManager)

        }
        titlebar_left_btn.clickWithTrigger(){
            finish()
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked. Any returned Intent for request 2 replaces the account
        // with its "object" extra and redraws the fields.
        if(requestCode==2&& data != null){
            abtainBankInfoData= data.getParcelableExtra("object")
            showBankInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_refund)
        // Registered here and unregistered in onDestroy, so onEvent receives MyEvent posts only
        // while the activity exists.
        EventBus.getDefault().register(this)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_refund)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        // The amount text arrives in the "object" entry of the "data" bundle. It is read before
        // loadCompanyCards, whose empty-list branch displays it.
        val data=intent.getBundleExtra("data")
        if(data!=null){
            amountText= data.getString("object")
        }
        // Both calls use views inflated by setContentView above, so loading and listener setup
        // must come after it.
        loadCompanyCards()
        initClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (statusBarHelper != null) {
            statusBarHelper!!.destroy()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this,ResourceUtils.getString2(R.string.text_title_refund))
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this,ResourceUtils.getString2(R.string.text_title_refund))
    }

    // Type 47 drops the current account and blanks its bank, account and company fields, but
    // leaves the amount as it was. Other types and a null event are ignored.
    fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                47->{
                    abtainBankInfoData=null
                    tv_receivables_bank.text=""
                    tv_account.text=""
                    tv_company_name.text=""
                }
            }
        }
    }

}
