/*
 * Lets the user withdraw red-packet money, or balance or commission, to a chosen collection
 * account. onCreate reads the caller's bundle to set fromType, mineInfo and the amount limits,
 * sets up the channel radio buttons, and loads the account list into the adapter. submitWithdraw
 * checks the typed amount against the matching limit, then opens a password dialog that calls
 * either the red-packet or the balance/commission submit method. A second chain of calls checks
 * whether a contract is signed, keeps a cached rlwy token with its save time in SpUtils, and sends
 * the result of the user check to handleUsercheckResult. EventBus is registered in onCreate and
 * unregistered in onDestroy, and onEvent reloads accounts or contract status.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.adapter.BankCardAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AbtainBankInfoData
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.UsercheckGovBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiConfig
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils3
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.PasswordInputDialog
import com.galvavo.supai.view.dialog.TipsConfigDialog

import com.ypy.eventbus.EventBus

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_act_cash_withdrawal.*

import org.jetbrains.anko.startActivity

/**
 * 账户提现页面（余额/佣金/红包）。
 */
class ActCashWithdrawal : BaseActivity() {

    /**
     * Set only by requestRlwyContractSign, where null response data counts as false. If true, the
     * token and user-check path is taken; if false, the password dialog opens directly.
     */
    var rlwyAuthorized = false  // 是否已签署瑞联微易合同
    /**
     * Written only when checkContractSign gets result 1, so a failed query keeps the previous
     * value.
     */
    var contractSigned = false  // 签约状态
    /**
     * Starts at 1, is set to 3 for red-packet mode in onCreate, and the radio group listener
     * switches it between 1 and 2. Both submit methods send it as WithDrawChannel, and
     * submitWithdraw runs the commission limit check only when it is 2.
     */
    private var channelType = 1  // 渠道类型（1=余额, 2=佣金, 3=红包）
    /**
     * The value 5 chooses red-packet mode everywhere: the account query filter, the "from" passed
     * to the add-account screen, the limit check and the submit endpoint.
     */
    private var fromType = 0    // 调用页传来的来源类型
    /**
     * Upper limit for a red-packet withdrawal, read from the bundle key "money".
     */
    private var redPacketAmount: String? = null  // 红包可提现金额
    /**
     * Set from et_amount by submitWithdraw. The submit methods read it later from the password
     * callback, so they must run after submitWithdraw has filled it.
     */
    private var amountStr: String? = null
    /**
     * True only between a successful token fetch and the next handleUsercheckResult, which reads
     * and clears it. This stops an error reply from fetching a new token over and over.
     */
    private var rlwyTokenFresh = false

    /**
     * Read from bundle key "object". The activity finishes when it is missing, and the later !!
     * uses depend on that early exit.
     */
    private var mineInfo: HomeMineInfoResBean.DataBean? = null
    private val bankList: ArrayList<AbtainBankInfoData> = ArrayList()
    /**
     * Null until an account is loaded or tapped. submitWithdraw refuses to continue while it is
     * null.
     */
    private var selectedBankAccount: AbtainBankInfoData? = null
    var adapter: BankCardAdapter? = null
    private var loader: StatusBarHelper? = null
    var pageIndex: Int = 1

    /**
     * EventBus registration happens before the early finish() returns, so the unregister in
     * onDestroy still matches it on those paths.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_cash_withdrawal)
        EventBus.getDefault().register(this)// 订阅事件总线（onEvent 接收刷新消息）
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text = ResourceUtils.getString2(R.string.text_cash_withdrawal)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)

        // 接收调用页传入的来源类型和 Bundle 参数
        val bundle = intent.getBundleExtra("data") ?: run { finish(); return; }
        // Bundle.getInt returns 0 when the key is absent, so a missing "from" is treated as
        // balance/commission mode.
        fromType = bundle.getInt("from")  // 标记是余额、红包还是佣金提现
        mineInfo = bundle.getParcelable("object")
        if (mineInfo == null) {
            finish()
            return
        }
        // Red-packet mode hides the commission button with INVISIBLE, so it keeps its space in the
        // layout. The amount field is not prefilled here, unlike the other branch.
        if (fromType == 5) { // 红包提现
            channelType = 3
            redPacketAmount = bundle.getString("money")
            rb_balance.visibility = View.VISIBLE
            rb_commission.visibility = View.INVISIBLE
            // setupRecyclerView attaches the radio group listener later, so these isChecked calls
            // do not fire it and channelType keeps the value set above.
            rb_balance.isChecked = true
            rb_balance.text = "红包：${MoneyFormat.formatMoneyPrefix(redPacketAmount)}"
        } else {
            // 余额/佣金提现逻辑
            rb_balance.text = "余额：${MoneyFormat.formatMoneyPrefix(mineInfo!!.getMpValue())}"
            // The balance string is parsed as a Double and cut to an Int, so "123.45" prefills
            // "123". A non-numeric balance would throw NumberFormatException here.
            et_amount.setText(mineInfo!!.getMpValue().toDouble().toInt().toString())
            // Only role level 1 gets the commission choice. Other roles can withdraw from balance
            // only.
            if (UserRoles.getRoleLevel() == 1 ) {
                rb_commission.visibility = View.VISIBLE
                rb_balance.visibility = View.VISIBLE
                rb_commission.text = "佣金：${MoneyFormat.formatMoneyPrefix(mineInfo!!.getCommission())}"
                rb_balance.isChecked = true
            } else {
                rb_balance.visibility = View.VISIBLE
                rb_commission.visibility = View.INVISIBLE
                rb_balance.isChecked = true
            }
        }
        // loadPaymentChannels uses adapter!! only inside its response callback, so it depends on
        // setupRecyclerView (next line) having created the adapter before the response arrives.
        loadPaymentChannels()
        setupRecyclerView()
        initClickListeners()
        checkContractSign()
        Log.e("TAG", "onCreate: "+mineInfo!!.isMember()+":"+mineInfo!!.getTrueName())
        // The membership prompt appears whenever the stored flag "user_is_sp_vip" is false,
        // including on every later visit until that flag changes.
        if (!SpUtils.getBoolean("user_is_sp_vip")){
            TipsConfigDialog
                .newInstance(1)
                .setTitleTxt("会员特权")
                .setContentTxt("成为会员可享受速派回款保障")
                .setLeftTxt("再等等")
                .setRightTxt("去购买")
                .setBgUrl("1")
                .setOnRightClickListener {
                    // Role 1 appends "userId=", role 2 appends "companyId=". Any other role leaves
                    // the prefix empty, so only the raw user id is added to the URL.
                    var userId=""
                    if (UserRoles.getRoleLevel() == 1) {
                        userId = "userId="
                    } else   if (UserRoles.getRoleLevel() == 2) {
                        userId = "companyId="
                    }
                    val intent = Intent(this@ActCashWithdrawal, ActJsBridgeWebView::class.java)
                    intent.putExtra("url", ApiConfig.BUY_VIP_URL + userId + UserInfoUtils.getUserId())
                    intent.putExtra("FLAG", false)
                    intent.putExtra("title", "速派会员中心")
                    // The analytics event is reported before the web page starts, so it is sent on
                    // each tap of the right button.
                    AnalyticsUtils.reportEventWithParams(
                        20106,
                        AnalyticsUtils.getBaseParamsCopy()
                    )
                    startActivity(intent)
                }
                .show(supportFragmentManager)
        }
    }

    /**
     * 初始化点击事件（提交按钮 + 返回键）。
     */
    fun initClickListeners() {
        // Submit goes straight to validation and the password dialog. It does not pass through the
        // contract or user-check chain.
        tv_next.clickWithTrigger { submitWithdraw() }
        titlebar_left_btn.clickWithTrigger { finish() }
    }

    /**
     * 加载提现账户列表。
     */
    private fun loadPaymentChannels() {
        // device_token is sent as both accessToken and deviceToken, and the map is signed by
        // getSignParamer before it becomes the JSON body.
        val map2 = LinkedHashMap<String, Any>()
        map2["accessToken"] = device_token
        map2["deviceToken"] = device_token
        map2["userCode"] = UserRoles.getUserPrefix()
        // 非红包提现时只查询类型 2 的账户
        val showTypes = ArrayList<Int>()
        // In red-packet mode no filter value is added, so ShowTypes is sent as an empty list.
        if (fromType != 5) {
            showTypes.add(2)
        }
        map2["ShowTypes"] = showTypes
        val contentMap2 = retrofitUtils.buildJsonBody(okUtills.getSignParamer(map2))
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getMyCollectionAccount(contentMap2))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({ myCompanyCardResBean ->
                if (myCompanyCardResBean.getResult() == 1) {
                    val data = myCompanyCardResBean.getData()
                    // 默认选中第一个账户
                    if (!CollectionUtil.isCollectionEmpty(data)) {
                        // Each successful load rebuilds the list and selects the first account
                        // again. For example, a reload after event 25 drops whatever account the
                        // user had tapped before.
                        adapter!!.clear()
                        data[0].setIsSelect(1)
                        selectedBankAccount = data[0]
                        if (!CollectionUtil.isCollectionEmpty(adapter!!.getData())) {
                            adapter!!.removeItem(0)
                        }
                        // 添加新增账户按钮
                        val item = AbtainBankInfoData()
                        item.setLocalResId(R.mipmap.icon_add)
                        item.setBankName(ResourceUtils.getString2(R.string.text_add_account))
                        // The add entry is appended last because the item click handler treats the
                        // last position as "add account".
                        data.add(item)
                        adapter!!.addMoreData(data)
                    }
                }
            }) { err -> AnalyticsUtils.reportException(this, err) }
    }

    /**
     * 初始化提现账户 RecyclerView 和提现渠道切换。
     */
    private fun setupRecyclerView() {
        // LayoutManager: 禁止内部滚动
        val layoutManager = object : LinearLayoutManager(this) {
            // Returning false, together with nested scrolling off, means the list never scrolls on
            // its own.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        adapter = BankCardAdapter(recyclerView)
        recyclerView.adapter = adapter
        // 添加「新增账户」占位项
        val addItem = AbtainBankInfoData()
        addItem.setLocalResId(R.mipmap.icon_add)
        addItem.setBankName(ResourceUtils.getString2(R.string.text_add_account))
        bankList.add(addItem)
        adapter!!.setData(bankList)

        // 点击逻辑：
        // - 最后一项 → 跳转「新增收款账户」页面（区分红包 from=5 / 余额 from=1）
        // - 其他项 → 单选逻辑（重置所有 isSelect=0 → 选中当前项 isSelect=1）
        adapter!!.setOnRVItemClickListener { _, _, position ->
            if (position == adapter!!.getData().size - 1) {
                if (fromType == 5) {
                    val bundle = Bundle()
                    bundle.putParcelable("object", mineInfo)
                    bundle.putInt("from", 5)
                    launchActivity(ActAcceptBankAccountAdd::class.java, bundle)
                } else {
                    val bundle = Bundle()
                    bundle.putParcelable("object", mineInfo)
                    bundle.putInt("from", 1)
                    launchActivity(ActAcceptBankAccountAdd::class.java, bundle)
                }
            } else {
                val data = adapter!!.getData()
                if (!CollectionUtil.isCollectionEmpty(data)) {
                    // Single choice: every item is cleared and then the tapped one is marked. In
                    // [A(selected), B, Add], tapping position 1 leaves A=0 and B=1.
                    for (item in data) item.setIsSelect(0)
                    selectedBankAccount = data[position]
                    selectedBankAccount!!.setIsSelect(1)
                    adapter!!.notifyDataSetChangedWrapper()
                }
            }
        }
        // 切换提现渠道：余额=1，佣金=2
        rg_withdrawal_channel.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_balance -> {
                    channelType = 1  // 余额 = 通道 1
                    et_amount.setText(mineInfo!!.getMpValue().toDouble().toInt().toString())
                    et_amount.isEnabled = true
                }
                R.id.rb_commission -> {
                    channelType = 2  // 佣金 = 通道 2
                    et_amount.setText(mineInfo!!.getCommission().toDouble().toInt().toString())
                    et_amount.isEnabled = true
                }
            }
        }
    }

    /**
     * 余额/佣金提现提交。
     */
    private fun submitBalanceWithdrawal(payPassword: String) {
        // Only NumberFormatException is caught, so an amount that fails toInt shows the
        // invalid-amount toast and sends no request.
        try {
            val map = LinkedHashMap<String, Any>()
            map["WithDrawChannel"] = channelType
            // The amount is sent as an integer. Input such as "12.5" throws here and ends up in
            // the catch below.
            map["WidthDrawAmount"] = amountStr!!.toInt()
            map["CollectionAccountId"] = selectedBankAccount!!.getID()
            map["PayPassword"] = payPassword
            map["UserId"] = UserInfoUtils.getUserId()

            RxSchedulers.withErrorHandling(retrofitUtils.getApi().withdrawApply(retrofitUtils.buildJsonBody(okUtills.getSignParamer(map))))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe({ jsonBean ->
                    if (jsonBean.getResult() == 1) {
                        val b = Bundle()
                        b.putInt("type", 6)
                        b.putBoolean("fromYJ", true)
                        launchActivity(ActCommonWarn::class.java, b)
                        EventBus.getDefault().post(MyEvent(624))
                        EventBus.getDefault().post(MyEvent(24))
                        finish()
                    } else {
                        ToastUtils2.showShort(jsonBean.getMessage())
                    }
                }) { err ->
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                    AnalyticsUtils.reportException(this, err)
                }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            AnalyticsUtils.reportException(this, e)
            ToastUtils2.showShort("请输入有效金额")
        }
    }

    /**
     * 提交提现申请（含输入校验：空值 / 金额超限 / 未选账户）。
     */
    fun submitWithdraw() {
        // Stored in the field because the submit methods read it later from the password callback.
        amountStr = et_amount.text.toString()
        //提现金额，包含佣金
        if (StringUtils.isBlankOrNull(amountStr)) {
            ToastUtils2.showShort("请输入有效金额")
            return
        }
        if (fromType == 5) {
            // 提现金额不能大于红包金额
            if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(redPacketAmount, amountStr))) {
                ToastUtils2.showShort("提现金额需小于等于红包金额")
                return
            }
        } else {
            // The commission branch checks both the limit and the account. The balance branch
            // checks only the limit and depends on the shared account check below.
            if (channelType == 2) {//佣金提现
                //提现金额不能大于佣金总额
                if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(mineInfo!!.getCommission(), amountStr))) {
                    ToastUtils2.showShort("提现金额需小于等于账户佣金")
                    return
                }
                if (selectedBankAccount == null) {//没有选中任何的银行卡,请先到添加
                    ToastUtils2.showShort("请选择或者添加提现方式")
                    return
                }
                UserRoles.getRoleLevel()
            } else {
                // 提现金额不能大于余额
                if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(mineInfo!!.getMpValue(), amountStr))) {
                    ToastUtils2.showShort("提现金额需小于等于账户余额")
                    return
                }
            }
        }
        // Every mode needs a selected account before the password is asked for.
        if (selectedBankAccount == null) {//没有选中任何的银行卡,请先到添加
            ToastUtils2.showShort("请选择或者添加提现方式")
            return
        }
        // The password is never kept. It goes straight from the dialog callback into the submit
        // request.
        PasswordInputDialog
            .newInstance()
            .setOnPayListener { payPassword ->
                // 输入密码后的分发逻辑：
                // - fromType == 5（红包）→ 走红包提交接口
                // - fromType != 5（余额/佣金）→ 走佣金/余额提交接口
                if (fromType == 5) {
                    submitRedPacketWithdrawal(payPassword)
                } else {
                    submitBalanceWithdrawal(payPassword)
                }
            }
            .show(supportFragmentManager)
    }

    /**
     * 红包提现提交。
     */
    private fun submitRedPacketWithdrawal(payPassword: String) {
        // Any exception raised while building the parameters, such as a failed toInt, is caught
        // and shown as the invalid-amount toast.
        try {
            val paramsRP = LinkedHashMap<String, Any>()
            paramsRP["UserCode"] = UserRoles.getUserPrefix()
            paramsRP["ApplyAccountId"] = selectedBankAccount!!.getID()
            paramsRP["WithdrawMoney"] = amountStr!!.toInt()
            paramsRP["WithDrawChannel"] = channelType
            paramsRP["PayPassword"] = payPassword

            RxSchedulers.withErrorHandling(
                retrofitUtils.getApi().submitPersonWithdrawApply(retrofitUtils.buildJsonBody(okUtills.getSignParamer(paramsRP)))
            )
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe({ jsonBean ->
                    if (jsonBean.getResult() == 1) {
                        val bundle = Bundle()
                        bundle.putInt("type", 6)
                        launchActivity(ActCommonWarn::class.java, bundle)
                        EventBus.getDefault().post(MyEvent(60))
                        finish()
                    } else {
                        ToastUtils2.showShort(jsonBean.getMessage())
                    }
                }, { error ->
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                    AnalyticsUtils.reportException(this, error)
                })
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsUtils.reportException(this, e)
            ToastUtils2.showShort("请输入有效金额")
        }
    }

    /**
     * 余额（MP 值）提现提交。
     */
    private fun submitMpWithdrawal(payPassword: String) {

        // This request sends amountStr unparsed as applyMpValue and has no try/catch, so it needs
        // a non-null selectedBankAccount.
        val params2 = LinkedHashMap<String, Any?>()
        params2["accessToken"] = device_token
        params2["applyAccountID"] = selectedBankAccount!!.getID()
        params2["applyMpValue"] = amountStr
        params2["deviceToken"] = device_token
        params2["password"] = payPassword
        params2["UserCode"] = UserRoles.getUserPrefix()
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().withdrawWait(retrofitUtils.buildJsonBody(okUtills.getSignParamer(params2))))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({ bossMpTaskBean ->
                if (bossMpTaskBean.getResult() == 1) {
                    val b2 = Bundle()
                    b2.putInt("type", 6)
                    launchActivity(ActCommonWarn::class.java, b2)
                    // Success posts only event 24, a different set of events from the
                    // balance/commission path.
                    EventBus.getDefault().post(MyEvent(24))
                    finish()
                } else {
                    ToastUtils2.showShort(bossMpTaskBean.getMessage())
                }
            }) { err ->
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                AnalyticsUtils.reportException(this, err)
            }
    }

    /**
     * 获取工程师合同，授予存储权限后打开签署文件页。
     */
    private fun requestContractFile() {
        // The user id is read from SpUtils under ACCOUNT_ID, not from UserInfoUtils as the other
        // requests do.
        val map = LinkedHashMap<String, Any>()
        map["UserId"] = SpUtils.getInt("ACCOUNT_ID")
        val contentMap = retrofitUtils.buildJsonBody(okUtills.getSignParamer(map))
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getEngineerB2cContract(contentMap))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({ data ->
                if (data.getResult() == 1) {
                    // ActFileDisplay opens only from the callback of the storage-permission
                    // request. It receives the contract URL, both ids as strings, and from=5.
                    SystemPermissionUtil.requestPermission(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), ResourceUtils.getString2(R.string.text_storage), {
                        val bundle = Bundle()
                        bundle.putString("url", data.getData().getContractUrl())
                        bundle.putString("title", "签署文件")
                        bundle.putString("ContractId", data.getData().getContractId().toString())
                        bundle.putString("contractTemplateId", data.getData().getContractTemplateId().toString())
                        bundle.putInt("from", 5)
                        launchActivity(ActFileDisplay::class.java, bundle)
                    }, null)
                } else {
                    ToastUtils2.showShort(data.getMessage())
                }
            }) { err ->
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                AnalyticsUtils.reportException(this, err)
            }
    }

    /**
     * 查询个人用户是否已签署合同（仅角色为 1 时查询）。
     */
    private fun checkContractSign() {
        // Only role level 1 is queried. UserCode is "p" followed by the user id, and SceneCode is
        // "3".
        val z = LinkedHashMap<String, Any>()
        Log.e("TAG", "getHomeMinInfo: "+ UserRoles.getRoleLevel())
        if (UserRoles.getRoleLevel() == 1) {
            z["UserCode"] = "p" + UserInfoUtils.getUserId()
            z["SceneCode"] = "3"
            RxSchedulers.withErrorHandling(retrofitUtils.getApi().isSignContract(retrofitUtils.buildJsonBody(okUtills.getSignParamer(z))))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe({ bean ->
                    if (bean.getResult() == 1) {
                        contractSigned = bean.getData()
                    }
                }) { err ->
                    AnalyticsUtils.reportException(this, err)
                }
        }
    }

    /**
     * 接收 EventBus 事件。
     * - 25：重新加载提现账户列表
     * - 135：重新查询合同签约状态
     */
    fun onEvent(myEvent: MyEvent?) {
        // Null events are ignored. Event 25 reloads the accounts and resets the selection to the
        // first one. Event 135 queries the contract status again.
        myEvent ?: return
        when (myEvent.getType()) {
            25 -> {
                loadPaymentChannels()
            }
            135 -> {
                checkContractSign()    // 合同签署事件，重新查询签约状态
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The page start here and the page end in onPause use the same title, so each resume is
        // paired with one pause.
        AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString2(R.string.text_cash_withdrawal))
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString2(R.string.text_cash_withdrawal))
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        loader?.destroy()
        // Matches the register in onCreate, so this activity stops receiving onEvent after
        // destruction.
        EventBus.getDefault().unregister(this)  // 取消 EventBus 订阅
    }

    /*
     * 瑞联微易工商户认证：查询签约状态 → 获取 Token → 校验用户信息。
     */

    /**
     * 处理用户校验结果。
     * 根据认证状态分发：可提现 → 弹密码输入 → 提交提现；其他 → 弹提示框引导。
     */
    fun handleUsercheckResult(it1: UsercheckGovBean) {
        // The flag is read and cleared first, so it is false again on every path. Only the error
        // branch below uses the value that was read.
        val tokenFresh = rlwyTokenFresh
        rlwyTokenFresh = false
        if (it1.isSuccess()) {
            val data = it1.getResult()
            // States "30" and "-20" go on to the password dialog. States not listed do nothing.
            when (data.getState()) {
                "20","25","27"-> {// 待审核/待复核
                    // rightClick 1 makes the right button only dismiss. The left button of
                    // showAlertDialog restarts submitWithdraw in every case.
                    showAlertDialog("您的个体工商户注册待审核中/待复核中，请稍后查询认证。", "", "我知道了", 1)
                }
                "0"-> {// 未注册/未提交
                    // In state "0", "仍要提现" restarts submitWithdraw and "继续注册" opens
                    // ActRlwyActivity.
                    showAlertDialog(" 您的个体工商户未注册/未提交,请继续注册", "仍要提现", "继续注册", 0)
                }
                "1" -> {// 手机号或身份证号与工商认证信息不匹配
                    showAlertDialog("您账号绑定的手机号或者身份证号码与工商认证的信息不匹配", "", "知道了", 1)
                }
                "30","-20"-> {

                    PasswordInputDialog.newInstance().setOnPayListener { payPassword ->
                        if (fromType == 5) {
                            submitRedPacketWithdrawal(payPassword)
                        } else {
                            submitBalanceWithdrawal(payPassword)
                        }
                    }.show(supportFragmentManager)
                }
                else -> {}
            }
        } else {
            // On -1000020 the whole submit flow restarts. Any other error clears the stored token
            // before fetching a new one, and the new token leads back here through
            // requestUsercheckGov; if that new token also gets an error, the error is shown.
            if (it1.getError().getCode() == -1000020){
                submitWithdraw()
            }else if (tokenFresh){
                ToastUtils2.showShort(it1.getError().toString())
            }else{
                // Clearing the stored token means a later requestRlwyContractSign finds it empty
                // and fetches a new one, even if this fetch fails.
                SpUtils.putString("rlwyToken", "")
                requestRlwyToken()
            }
        }
    }

    /**
     * 通用提示弹窗：左键继续提现；rightClick 为 0 时右键跳转 ActRlwyActivity。
     */
    fun showAlertDialog(title: String, leftText: String, Righttext: String, rightClick: Int) {
        // The left button always calls submitWithdraw and closes the dialog. The right button
        // closes it and, only when rightClick is 0, also opens ActRlwyActivity with the stored
        // phone under "PHONE".
        val dialog = CommonDialog.newInstance(title)
        dialog.addLeftButton(leftText) {
            submitWithdraw()
            dialog.dismiss()
        }
        dialog.addRightButton(Righttext) {
            if (rightClick == 0) {
                startActivity<ActRlwyActivity>("PHONE" to SpUtils.getString("user_current_phone"))
            }
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * 获取瑞联微易 Token，保存到本地（rlwyToken/rlwyTokenTime）后校验用户信息。
     */
    fun requestRlwyToken() {
        RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getRlwyToken(JavaApi.getRlwyToken))
            .doOnSubscribe { showLoading() }
            .doFinally { }
            .subscribe({ it ->
                hintWaitLoadingDialog()
                if (it.isSuccess()) {
                    val data = it.result
                    SpUtils.putString("rlwyToken", data.getAccessToken())
                    // The save time uses the same pattern that requestRlwyContractSign parses, so
                    // the two format strings must stay the same.
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val strTime = format.format(Date())
                    SpUtils.putString("rlwyTokenTime", strTime)
                    // Set before the check request so that handleUsercheckResult can tell this
                    // token is new.
                    rlwyTokenFresh = true
                    requestUsercheckGov(data.getAccessToken())
                } else {
                   // A failed token reply only shows the error. No retry is made and no password
                   // dialog appears.
                   ToastUtils2.showShort(it.error.toString())
                }
            }) { err ->
                hintWaitLoadingDialog()
                err.printStackTrace()
            }
    }

    /**
     * 用手机号和身份证号校验工商户认证状态，结果交给 handleUsercheckResult 处理。
     */
    fun requestUsercheckGov(token: String) {
        // Phone and id number come from SpUtils. The map is signed with getSignForJavaApi, not
        // getSignParamer, and the token goes in the header argument.
        val parms2 = LinkedHashMap<String, Any>()
        parms2["phoneNumber"] = SpUtils.getString("user_current_phone")
        parms2["idNumber"] = SpUtils.getString("user_current_cardid")
        RxSchedulers.withErrorHandling(
            retrofitUtils.getApi().postUsercheckGov(JavaApi.usercheckGov, RetrofitClient.getInstance().buildJsonBody(okUtills.getSignForJavaApi(parms2)), " Bearer $token")
        )
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { }
            .subscribe({
                hintWaitLoadingDialog()
                // Every decoded reply, including error codes, goes to handleUsercheckResult.
                // Transport failures only toast here.
                handleUsercheckResult(it)
            }) { err ->
               hintWaitLoadingDialog()
                AnalyticsUtils.reportException(this, err)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            }
    }

    /**
     * 查询是否已签署瑞联微易合同：
     * 已签署 → 检查本地 Token（为空或过期则重新获取）后校验用户信息；
     * 未签署 → 直接输入密码提现。
     */
    fun requestRlwyContractSign() {
        val lastParams = LinkedHashMap<String, Any>()
        lastParams["nuserId"] = UserInfoUtils.getAccountId()
        lastParams["nuserType"] = UserInfoUtils.getUserType()

        RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().postBooleanResult(JavaApi.ISSIGNRLWYCONTRACT, RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignForJavaApi(lastParams)))
        )
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { }
            .subscribe({
                hintWaitLoadingDialog()
                // A null data field counts as not authorized, so this path falls through to the
                // password dialog.
                rlwyAuthorized = if (it.getData() == null) false else it.getData()
                val rlwyTokenStr = SpUtils.getString("rlwyToken")
                if (rlwyAuthorized) {
                    // An empty cached token always leads to a fetch. Otherwise its save time is
                    // parsed, and isIntervalOverTwoHours decides between fetching a new token and
                    // reusing the cached one.
                    if (StringUtils.isNullOrEmpty(rlwyTokenStr)) {
                        requestRlwyToken()
                    } else {
                        val rlwyTokenTime = SpUtils.getString("rlwyTokenTime")
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        try {
                            val date = format.parse(rlwyTokenTime)
                            val b = DateUtils3.isIntervalOverTwoHours(Date(), date)
                            if (b) {
                                requestRlwyToken()
                            } else {
                                requestUsercheckGov(rlwyTokenStr!!)
                            }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // When not authorized, the password dialog is used with the same red-packet or
                    // balance dispatch as in submitWithdraw.
                    PasswordInputDialog.newInstance().setOnPayListener { payPassword ->
                        if (fromType == 5) {
                            submitRedPacketWithdrawal(payPassword)
                        } else {
                            submitBalanceWithdrawal(payPassword)
                        }
                    }.show(supportFragmentManager)
                }
            }) { err ->
                hintWaitLoadingDialog()
                AnalyticsUtils.reportException(this, err)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            }
    }

    /**
     * 获取合同信息，成功后打开签署文件页。
     */
    fun requestContract() {
        // Uses the same nuserId and nuserType as requestRlwyContractSign, but fetches the contract
        // details instead of a signed flag.
        val map = LinkedHashMap<String, Any>()
        map["nuserId"] = UserInfoUtils.getAccountId()
        map["nuserType"] = UserInfoUtils.getUserType()

        RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().postContractDetail(JavaApi.GETCONTRACT, RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignForJavaApi(map)))
        )
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ bean ->
                if (bean.getResult() == 1) {
                    val bundle = Bundle()
                    bundle.putString("url", bean.getData().getContractUrl())
                    bundle.putString("title", "签署文件")
                    // from=4 and FLAG=false, plus party A's id card, name and phone, are passed to
                    // ActFileDisplay. Unlike requestContractFile, no permission request comes
                    // first.
                    bundle.putInt("from", 4)
                    bundle.putBoolean("FLAG", false)
                    bundle.putString("jobId", bean.getData().getPartyAIdCard())
                    bundle.putString("user_name", bean.getData().getPartyAName())
                    bundle.putString("PHONE", bean.getData().getPartyAPhone())
                    launchActivity(ActFileDisplay::class.java, bundle)
                } else ToastUtils2.showShort(bean.getMessage())
            }) { err ->
                hintWaitLoadingDialog()
                AnalyticsUtils.reportException(this, err)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            }
    }

}
