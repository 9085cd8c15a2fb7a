/*
 * Screen that collects a payee account number and bank, checks the input, and submits it to one of
 * two endpoints chosen by the integer "from" in the "data" bundle. onCreate reads that bundle,
 * prefills the holder name and the account type label, and attaches the click handlers. The bank
 * comes back from ActCommonSearch through onActivityResult into selectedBank. When the server
 * answers result 0 with data, showResultDialog lets the user confirm or adjust, and
 * saveBankAccount sends the final request. Every success posts MyEvent codes over EventBus and
 * closes the screen.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddAcceptAccountCommonResBean
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.withErrorHandling
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog

import com.ypy.eventbus.EventBus

import kotlinx.android.synthetic.main.activity_company_bank_account_add.*

/**
 * 以机构身份或个人身份新增账号
 */
class ActCompanyBankAccountAdd : BaseActivity() {
    // Set only in onActivityResult; when accountType is 1 the save click stops while it is null,
    // which the later selectedBank!! reads in the request and dialog methods depend on.
    private var selectedBank: CommonSearchBean? = null
    //默认状态栏帮助类
    private var statusBarHelper: StatusBarHelper? = null
    //来源页面，取值 1、2、5
    private var fromType: Int = 0
    // Filled in onCreate from Constants.ACCOUNT_TYPE_ID and ACCOUNT_TYPE_NAME according to
    // fromType; onCreate shows the name of its last element in tv_account_type.
    var accountTypes = ArrayList<DataListSelectBean>()
    /***账户类型*/
    private var accountType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_bank_account_add)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text = ResourceUtils.getString(R.string.text_add_account_number)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_close_black)
        // The caller must pass a Bundle under "data", otherwise the screen closes at once. The
        // return is needed because finish() does not stop onCreate, so the setup below would still
        // run.
        val param = intent.getBundleExtra("data")
        if (param == null) {
            finish()
            return
        }

        // The bank and account groups start visible, while the manual bank-name group stays hidden
        // until onActivityResult receives a bank with id 9999.
        gp_bank_visibility.visibility = View.VISIBLE
        gp_account_visibility.visibility = View.VISIBLE
        gp_other_bank_visibility.visibility = View.GONE

        // Bundle.getInt gives 0 for a missing key, so an absent "from" is rejected by the <= 0
        // check along with negative values.
        fromType = param.getInt("from")
        if(fromType <= 0){
            finish()
            return
        }
        // The listeners read fromType and the views only when clicked, so attaching them before
        // the type-specific setup does not change what they see.
        initClickListeners()

        when(fromType){
            1 -> {
                gpSetDefault.visibility = View.VISIBLE
                // The holder name is prefilled from the parcel under "object" when present;
                // otherwise the field keeps its layout text.
                val homeMineInfo: HomeMineInfoResBean.DataBean? = param.getParcelable("object")
                if (homeMineInfo != null) {
                    et_account_name.text = homeMineInfo.trueName
                }

                // Each name is paired with the ID at the same index, so ACCOUNT_TYPE_ID needs at
                // least as many entries as ACCOUNT_TYPE_NAME; for fromType 1 the list holds every
                // type.
                for (i in Constants.ACCOUNT_TYPE_NAME.indices){
                    val dataListSelectBean = DataListSelectBean()
                    dataListSelectBean.id = Constants.ACCOUNT_TYPE_ID[i].toInt()
                    dataListSelectBean.name = Constants.ACCOUNT_TYPE_NAME[i]
                    accountTypes.add(dataListSelectBean)
                }
            }
            2 -> {
                gpSetDefault.visibility = View.VISIBLE
                // For fromType 2 the holder name comes from the stored "MINE_COMPANY_NAME"
                // preference, and only the type at index 1 is offered.
                et_account_name.text = SpUtils.getString("MINE_COMPANY_NAME")
                val dataListSelectBean = DataListSelectBean()
                dataListSelectBean.id = Constants.ACCOUNT_TYPE_ID[1].toInt()
                dataListSelectBean.name = Constants.ACCOUNT_TYPE_NAME[1]
                accountTypes.add(dataListSelectBean)
            }
            5 -> {
                gpSetDefault.visibility = View.GONE
                // For fromType 5, role level 1 uses the parcel's trueName and any other level uses
                // the stored company name; only the type at index 0 is offered.
                if(UserRoles.getRoleLevel() == 1){
                    val homeMineInfo: HomeMineInfoResBean.DataBean? = param.getParcelable("object")
                    if (homeMineInfo != null) {
                        et_account_name.text = homeMineInfo.trueName
                    }
                }else{
                    et_account_name.text = SpUtils.getString("MINE_COMPANY_NAME")
                }
                val dataListSelectBean = DataListSelectBean()
                dataListSelectBean.id = Constants.ACCOUNT_TYPE_ID[0].toInt()
                dataListSelectBean.name = Constants.ACCOUNT_TYPE_NAME[0]
                accountTypes.add(dataListSelectBean)
            }
        }
        // Shows the last added type. For fromType 1 that is the final name in the constants;
        // fromType 2 and 5 have one entry each, at index 1 and index 0.
        tv_account_type.text = accountTypes[accountTypes.size - 1].name

    }

    private fun initClickListeners(){
        //选择开户银行
        id_iv_bank_name.clickWithTrigger {
            // The icon and the bank-name field both open ActCommonSearch with type 6 and request
            // code 6, and onActivityResult matches that code to read the chosen bank.
            val bundle = Bundle()
            bundle.putInt("type", 6)
            launchActivityForResult(ActCommonSearch::class.java, bundle, 6)
        }

        et_bank_name.clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("type", 6)
            launchActivityForResult(ActCommonSearch::class.java, bundle, 6)
        }

        //立即添加
        tv_save.clickWithTrigger {
            if (accountType == 0) {
                ToastUtils2.showShort("请选择帐号类型")
                return@clickWithTrigger
            }
            // The checks run in order: account type, then a non-blank account number, then for
            // type 1 a chosen bank and, when its id is 9999, a non-blank manual name. The first
            // failure shows a toast and stops the click.
            if (StringUtils.isBlankOrNull(et_account.text.toString())) {
                ToastUtils2.showShort("帐号不能为空")
                return@clickWithTrigger
            }
            if (accountType == 1) {
                if (selectedBank == null) {
                    ToastUtils2.showShort("请选择开户银行")
                    return@clickWithTrigger
                } else {
                    if (selectedBank!!.id == 9999) {
                        //如果未找到开户银行，此时需要手输开户银行名称
                        if (StringUtils.isBlankOrNull(et_other_bank_name.text.toString())) {
                            ToastUtils2.showShort("银行名称不能为空")
                            return@clickWithTrigger
                        }
                    }
                }
            }

            // 2 goes to postBankInfo, and 1 or 5 goes to postAddAccount; any other value sends
            // nothing.
            if (fromType == 2) {
                postBankInfo()
            } else if (fromType == 1 || fromType == 5) {
                postAddAccount()
            }

        }

        //返回
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

    }

    companion object {
          const val MODE_NONE = 0
          const val MODE_FIRST = 1
          const val MODE_SECOND = 2
          const val MODE_THIRD = 3
    }


    // resultCode is not checked, so any Intent returned for request 6 is read.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == 6) {

                // getParcelableExtra gives null when "object" is absent; that clears an earlier
                // selection and leaves the bank text and the manual-name group unchanged.
                selectedBank = data.getParcelableExtra("object")
                if(selectedBank != null){
                    // Id 9999 reveals the manual bank-name input and any other id hides it again,
                    // so picking a different bank resets the group.
                    if (selectedBank!!.id == 9999) {
                        //非已有银行列表，此时需要用户手输
                        gp_other_bank_visibility.visibility = View.VISIBLE
                    } else {
                        gp_other_bank_visibility.visibility = View.GONE
                    }
                    et_bank_name.text = selectedBank!!.name
                }

            }
        }
    }


    /**
     * 添加收款账号
     */
    private fun postAddAccount() {
        // LinkedHashMap keeps insertion order, and the entries reach okUtills.getSignParamer in
        // that order.
        val map = linkedMapOf<String, Any>()
        map["UserCode"] = UserRoles.getUserCode()
        //账号
        map["CollectionAccount"] = et_account.text.toString()
        //账号类型
        map["CollectionAccountType"] = accountType
        // CollectionAccountName is sent only for type 1. It is taken from the manual field for id
        // 9999 and from the selected bank name otherwise.
        if(accountType == 1){
            //如果未找到开户银行，此时需要手输开户银行名称 id = 9999
            if (selectedBank!!.id == 9999) {
                map["CollectionAccountName"] = et_other_bank_name.text.toString()
            } else {
                map["CollectionAccountName"] = et_bank_name.text.toString()
            }
        }

        map["IsDefault"] = cb_set_default.isChecked
        val sign = okUtills.getSignParamer(map)
        // The request is bound to the DESTROY lifecycle event. doOnSubscribe shows the loading
        // dialog, and RxJava's doFinally hides it after success, error or disposal.
        retrofitUtils.getApi()
            .addCollectionAccount(retrofitUtils.buildJsonBody(sign))
            .withErrorHandling()
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe({
                // Result 1 posts MyEvent(25) and closes. Result 0 with data passes the details to
                // showResultDialog with roleType 1. Result 0 without data, and any other result,
                // show the server message.
                if (it.result == 1) {
                    EventBus.getDefault().post(MyEvent(25))
                    finish()
                } else if(it.result == 0){
                    val data = it.data
                    if(data != null){
                        showResultDialog(1, data)
                    }else{
                        ToastUtils2.showShort(it.message)
                    }
                } else {
                    ToastUtils2.showShort(it.message)
                }
            }, {
                // A failed request shows the generic network error and reports the throwable.
                ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
                AnalyticsUtils.reportException(this,it)

            })
    }

    /**
     * 添加银行账户
     */
    private fun postBankInfo() {
        // CompanyID and the card number identify the account. BankName is always read from
        // selectedBank, so this path depends on the save checks having required a bank.
        val map = linkedMapOf<String, Any>()
        map["CompanyID"] = UserInfoUtils.getUserId()
        //银行卡号
        map["BankCardNo"] = et_account.text.toString()
        //如果未找到开户银行，此时需要手输开户银行名称 id = 9999
        if (selectedBank!!.id == 9999) {
            map["BankName"] = et_other_bank_name.text.toString()
        } else {
            map["BankName"] = et_bank_name.text.toString()
        }

        val sign = okUtills.getSignParamer(map)
        retrofitUtils.getApi()
            .addCompanyBankCardInfo(retrofitUtils.buildJsonBody(sign))
            .withErrorHandling()
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe({
                // Success posts MyEvent(30) and then MyEvent(25) before closing. Result 0 with
                // data opens showResultDialog with roleType 2, which saveBankAccount later uses to
                // pick the event.
                if (it.result == 1) {
                    EventBus.getDefault().post(MyEvent(30))
                    EventBus.getDefault().post(MyEvent(25))
                    finish()
                } else if(it.result == 0){
                    val data = it.data
                    if(data != null){
                        showResultDialog(2, data)
                    }else{
                        ToastUtils2.showShort(it.message)
                    }
                } else {
                    ToastUtils2.showShort(it.message)
                }
            }, {
                ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
                AnalyticsUtils.reportException(this,it)
            })
    }


    /**
     * resultCode  1暂不支持该银行账号录入，2不支持信用卡录入，3银行名称和账号不匹配是否更新
     */
    private fun showResultDialog(roleType: Int, dataBean: AddAcceptAccountCommonResBean.DataBean){
        // Each dialog quotes the bank name (the manual text for id 9999, otherwise the selected
        // name) and the account number. Dialogs appear only when accountType is 1, touching
        // outside does not cancel them, and codes other than 1 to 3 toast errorMsg.
        when(dataBean.resultCode){
            1 ->{
                if(accountType == 1){//暂不支持银行账号录入
                    CommonDialog.newInstance(
                        if(selectedBank!!.id == 9999) String.format(getString(R.string.text_add_bank_not_exist),et_other_bank_name.text.toString(),et_account.text.toString())
                        else String.format(getString(R.string.text_add_bank_not_exist),et_bank_name.text.toString(),et_account.text.toString())
                    ).setShowTitleWarn(false)
                        .addLeftButton(getString(R.string.text_back_modify),null)
                        .addRightButton(getString(R.string.text_confirm_no_error)){
                            // Confirming keeps the user's bank. An empty resultBankName with
                            // isBankNotMatch false makes saveBankAccount send the selected or
                            // manual name together with the server's bankImageUrl.
                            saveBankAccount(roleType, "", false, dataBean.bankImageUrl)
                        }
                        .setCanTouchOutsizeCancle(false)
                        .show(supportFragmentManager)
                }
            }
            2 -> {//不支持信用卡
                if(accountType == 1) {
                    CommonDialog.newInstance(
                        if (selectedBank!!.id == 9999) String.format(getString(R.string.text_add_bank_is_credit_card),
                            et_other_bank_name.text.toString(),
                            et_account.text.toString())
                        else String.format(getString(R.string.text_add_bank_is_credit_card),
                            et_bank_name.text.toString(),
                            et_account.text.toString())
                    ).setShowTitleWarn(false)
                        .addLeftButton(getString(R.string.text_back_modify), null)
                        .addRightButton(getString(R.string.text_confirm_no_error)) {
                            saveBankAccount(roleType, "", false, dataBean.bankImageUrl)
                        }
                        .setCanTouchOutsizeCancle(false)
                        .show(supportFragmentManager)
                }
            }
            3 -> {//名称和账号不匹配，需更新
                if(accountType == 1) {
                    // The mismatch text receives the user's bank name, the account number and then
                    // the server bankName twice.
                    CommonDialog.newInstance(
                        if (selectedBank!!.id == 9999) String.format(getString(R.string.text_add_bank_not_match),
                            et_other_bank_name.text.toString(),
                            et_account.text.toString(),
                            dataBean.bankName,
                            dataBean.bankName
                        ) else String.format(getString(R.string.text_add_bank_not_match),
                            et_bank_name.text.toString(),
                            et_account.text.toString(),
                            dataBean.bankName,
                            dataBean.bankName
                        )
                    ).setShowTitleWarn(false)
                        .addLeftButton(getString(R.string.text_confirm_update)) {
                            // Update sends the server bankName and image URL. If that name is
                            // blank, saveBankAccount falls back to the user's name with an empty
                            // image URL, just as with the not-update button.
                            saveBankAccount(roleType, dataBean.bankName, true, dataBean.bankImageUrl)
                        }
                        .addRightButton(getString(R.string.text_not_update)) {
                            saveBankAccount(roleType, "",true, dataBean.bankImageUrl)
                        }
                        .setCanTouchOutsizeCancle(false)
                        .show(supportFragmentManager)
                }
            }
            else -> {
                ToastUtils2.showShort(dataBean.errorMsg)
            }
        }
    }

    /**保存银行账户***/
    private fun saveBankAccount(roleType: Int, resultBankName: String,isBankNotMatch: Boolean,bankImageUrl: String) {
        val map = linkedMapOf<String, Any>()
        // UserCode gets a role prefix. For user id 42, role level 1 sends "p42" and level 2 sends
        // "e42"; any other level sends no UserCode.
        when(UserRoles.getRoleLevel()){
            1 -> map["UserCode"] = "p${UserInfoUtils.getUserId()}"
            2 -> map["UserCode"] = "e${UserInfoUtils.getUserId()}"
        }
        //银行卡号
        map["BankAccount"] = et_account.text.toString()
        //isBankNotMatch 且返回的银行名称不为空时使用返回的银行名称，否则使用用户选择或手输的银行名称
        if(isBankNotMatch){
            // Example: a mismatch with server name "X" sends BankName "X" and the server image. A
            // blank server name sends the user's own bank name with BankImageUrl set to an empty
            // string.
            if(!StringUtils.isBlankOrNull(resultBankName)){
                map["BankName"] = resultBankName
                map["BankImageUrl"] = bankImageUrl
            }else{
                map["BankImageUrl"] = ""
                //如果未找到开户银行，此时需要手输开户银行名称 id = 9999
                if (selectedBank!!.id == 9999) {
                    map["BankName"] = et_other_bank_name.text.toString()
                } else {
                    map["BankName"] = et_bank_name.text.toString()
                }
            }
        }else{
            // Without a mismatch, the server image URL is sent alongside the user's bank name.
            map["BankImageUrl"] = bankImageUrl
            //否则使用用户选择的银行名称
            //如果未找到开户银行，此时需要手输开户银行名称 id = 9999
            if (selectedBank!!.id == 9999) {
                map["BankName"] = et_other_bank_name.text.toString()
            } else {
                map["BankName"] = et_bank_name.text.toString()
            }
        }
        val sign = okUtills.getSignParamer(map)
        retrofitUtils.getApi()
            .sureAddBankAccount(retrofitUtils.buildJsonBody(sign))
            .withErrorHandling()
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe({
                // roleType 1 (from postAddAccount) posts MyEvent(25), and any other value, which
                // is 2 from postBankInfo, posts MyEvent(30). Both close the screen, while a non-1
                // result only shows a toast and leaves it open.
                if (it.result == 1) {
                    if(roleType == 1){
                        EventBus.getDefault().post(MyEvent(25))
                        finish()
                    } else {
                        EventBus.getDefault().post(MyEvent(30))
                        finish()
                    }
                } else {
                    ToastUtils2.showShort(it.message)
                }
            }, {
                AnalyticsUtils.reportException(this,it)
                ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. call skips the release when no helper was set.
        statusBarHelper?.release()
    }

    override fun onResume() {
        super.onResume()
        // Role level 2 records the company page name and any other level records the personal one.
        // onPause tests the same condition, so each page started here is ended under the same
        // name.
        if(UserRoles.getRoleLevel() == 2) {
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_add_account_company))
        }else{
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_add_account_personal))
        }
    }

    override fun onPause() {
        super.onPause()
        if(UserRoles.getRoleLevel() == 2) {
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_add_account_company))
        }else{
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_add_account_personal))
        }
    }
}
