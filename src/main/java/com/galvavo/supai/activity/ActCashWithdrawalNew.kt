/*
 * Runs a withdrawal screen for either a balance or a commission amount passed in the launching
 * Intent's "data" bundle, lists the user's collection accounts and sends a password-confirmed
 * withdrawal request. onCreate copies the bundle into from, mineInfo, cashWay and, in the non-1
 * mode, selectMoney and jobIds. onResume and some EventBus events reload the accounts, which
 * selects the first one into selectedBank and fills the single bankCardAdapter shared by the
 * inline list and the bottom sheet. startWithdraw checks the input and opens the password dialog,
 * whose callback calls submitWithdraw, which picks the endpoint by cashWay. A second chain
 * (checkRlwyContractSigned, fetchRlwyToken, verifyRealName, handleUsercheckResult) checks contract
 * signing and a registration state using a token cached in SpUtils with its fetch time, and ends
 * in a dialog or the same password prompt.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.BankCardAdapter2
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AbtainBankInfoData
import com.galvavo.supai.model.GetContractBean
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.UsercheckGovBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils3
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.PasswordInputDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ypy.eventbus.EventBus
import org.jetbrains.anko.startActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ActCashWithdrawalNew: BaseActivity() {
    var page = 1
    /**
     * Created once in initRecyclerView3 and attached both to the inline list and to every bottom
     * sheet, so a selection made in either place changes the same data list.
     */
    var bankCardAdapter: BankCardAdapter2? = null
    /**
     * Null until loadCompanyCards gets a non-empty list or the user taps a card. While it is null,
     * startWithdraw stops with a toast and tapping tv_bankName opens the add-account screen
     * instead of the sheet.
     */
    private var selectedBank: AbtainBankInfoData? = null
    /**
     * Taken from the bundle. A value of 5 sends an empty ShowTypes filter in loadCompanyCards and
     * makes the sheet's add-card button pass from 5 instead of 1.
     */
    private var from = 0
    private var mineInfo: HomeMineInfoResBean.DataBean? = null
    /**
     * Set from mineInfo.mpValue in startWithdraw only when cashWay is not 2, and read with !! in
     * the non-2 branch of submitWithdraw, so that branch relies on startWithdraw having run first.
     */
    private var withdrawAmount: String? = null
    /**
     * Filled from the checkRlwyContractSigned response; a null data field counts as false.
     */
    var rlwySigned = false
    /**
     * onCreate treats 1 as the balance case, while startWithdraw and submitWithdraw treat 2 as the
     * commission case and any other value as balance.
     */
    private var cashWay = 1 // 1为余额提现，其他为佣金提现
    private var pendingText: String? = null
    private var statusBarHelper: StatusBarHelper? = null
    private val bankList = ArrayList<AbtainBankInfoData>()
    /**
     * Filled only when cashWay is not 1, and sent as TotalAmount exactly as received, as a string.
     */
    private var selectMoney = ""
    /**
     * Assigned only in the non-1 branch of onCreate. The cashWay 2 submit path reads it, so it
     * depends on that branch having run.
     */
    private lateinit var jobIds : ArrayList<Int>
    /**
     * Assigned only in showBankSheet. The card click handler dismisses it only once it has been
     * assigned.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Lets one failed registration check trigger at most one token refresh in a row.
     * handleUsercheckResult reads it and clears it on entry.
     */
    private var rlwyTokenRefetched = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_cash_withdrawal_new)
        // Registered before the bundle check, so the early finish below still reaches onDestroy,
        // which unregisters.
        EventBus.getDefault().register(this)
        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(
            ResourceUtils.getColor(R.color.white)
        )
        findViewById<TextView>(R.id.titlebar_title).text = ResourceUtils.getString2(R.string.text_cash_withdrawal)
        findViewById<TextView>(R.id.titlebar_title).setTextColor(ResourceUtils.getColor(R.color.color_333333))


        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.titlebar_left_btn).setImageResource(R.mipmap.icon_back_black)

        // Without the "data" bundle the screen closes before any view setup, adapter creation or
        // click wiring happens.
        var bundle = intent.getBundleExtra("data")
        if (bundle == null) {
            finish()
            return
        }
        from = bundle.getInt("from")
        // Balance mode dereferences this with !! right below, so that mode needs the "object"
        // extra to be present.
        mineInfo = bundle.getParcelable("object")
        cashWay = bundle.getInt("cashWay")
        if (cashWay == 1){
            findViewById<TextView>(R.id.titlebar_title).text = "余额提现"
            findViewById<TextView>(R.id.tv_money).text = MoneyFormat.formatMoneyPrefix(mineInfo!!.mpValue)
            findViewById<TextView>(R.id.titlebar_right_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.titlebar_right_btn).setTextColor(ResourceUtils.getColor(R.color.color_333333))
            findViewById<TextView>(R.id.titlebar_right_btn).text = "余额明细"
            findViewById<TextView>(R.id.titlebar_right_btn).setOnClickListener {
                // This local bundle shadows the outer one and only carries type 1 to the balance
                // detail screen.
                val bundle = Bundle()
                bundle.putInt("type",1)
                launchActivity(ActMineBalanceDetail::class.java, bundle)
            }
        }else{
            // A missing "selectMoney" key gives "", which is still passed to MoneyFormat for
            // display.
            selectMoney = bundle.getString("selectMoney", "")
            // The !! throws if the commission caller did not supply "jobIds".
            jobIds = bundle.getIntegerArrayList("jobIds")!!
            findViewById<TextView>(R.id.titlebar_title).text = "佣金提现"
            findViewById<TextView>(R.id.tv_money).text = MoneyFormat.formatMoneyPrefix(selectMoney)
        }



        // The adapter must exist before onResume, because loadCompanyCards and the click handlers
        // dereference bankCardAdapter with !!.
        initRecyclerView3()
        initClickListeners()

    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != statusBarHelper) {
            statusBarHelper!!.destroy()
        }
        // Unregisters so that events posted after destruction no longer reach onEvent.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only types 25 and 69 reload the account list; every other type, and a null event, is
     * ignored.
     */
    fun onEvent(event: MyEvent?) {
        if (event != null) {
            when (event.type) {
                25,69-> loadCompanyCards()
            }
        }
    }







    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString2(R.string.text_cash_withdrawal))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so a card added in ActAcceptBankAccountAdd shows up
        // at once, and the first card is reselected.
        loadCompanyCards()
        AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString2(R.string.text_cash_withdrawal))
    }




    fun initClickListeners() {
        findViewById<TextView>(R.id.tv_next).clickWithTrigger {
            startWithdraw()
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
        // With no account selected yet, the label acts as an add-account link with from 1.
        // Otherwise it opens the selection sheet.
        findViewById<TextView>(R.id.tv_bankName).clickWithTrigger {
            if (selectedBank == null){
                val bundle = Bundle()
                bundle.putParcelable("object", mineInfo)
                bundle.putInt("from",1)
                launchActivity(ActAcceptBankAccountAdd::class.java, bundle)
            }else{
                showBankSheet()
            }
        }


    }



    /**
     * Sets up the inline account list. Its layout manager refuses vertical scrolling and nested
     * scrolling is off, so the list does not scroll by itself.
     */
    private fun initRecyclerView3() {
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false // 禁止滚动
            }
        }
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator =
            DefaultItemAnimator()
        //设置adapter
        bankCardAdapter = BankCardAdapter2(findViewById(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = bankCardAdapter
        // The adapter starts from bankList; loadCompanyCards later clears it and adds the server
        // results.
        bankCardAdapter!!.setData(bankList)
        // Shared by the inline list and the sheet. It clears isSelect on every item, marks the
        // tapped one, shows its last four digits and refreshes the list. For example, Account
        // "6222000012345678" has length 16, substring(12) gives "5678", and the label becomes
        // "(5678)". Account must have at least four characters.
        bankCardAdapter!!.setOnRVItemClickListener { parent, itemView, position ->
            val dataList: MutableList<AbtainBankInfoData>? = bankCardAdapter!!.data
            if (!CollectionUtil.isCollectionEmpty(dataList)) {
                val iterator = dataList!!.iterator()
                while (iterator.hasNext()) {
                    val bankCard = iterator.next()
                    bankCard.isSelect = 0
                }
                selectedBank = dataList!![position]
                val bankCardNum = selectedBank?.Account!!
                ImageLoader2.display(mContext,selectedBank?.bankImage,findViewById<ImageView>(R.id.iv_bankName))
                findViewById<TextView>(R.id.tv_bankName).text = "(${bankCardNum.substring(bankCardNum.length - 4)})"
                selectedBank!!.isSelect = 1
                bankCardAdapter!!.notifyDataSetChangedWrapper()
                // A tap in the inline list before the sheet has ever been shown must not touch the
                // uninitialized lateinit, which would throw.
                if (::bottomSheetDialog.isInitialized) {
                    bottomSheetDialog.dismiss()
                }
            }
        }

    }


    /**
     * Only starts the password prompt; nothing is sent to the server until the password callback
     * fires.
     */
    fun startWithdraw() {
        if (selectedBank == null) {
            ToastUtils2.showShort("请选择提现的银行卡")
            return
        }
        // Commission mode skips the amount check, because its amount comes fixed from selectMoney.
        if (cashWay != 2) {
            withdrawAmount = mineInfo!!.mpValue
            // The comparison is on exact strings, so only "0.00" and "0" are rejected here.
            if (withdrawAmount == "0.00" || withdrawAmount == "0") {
                ToastUtils2.showLong("提现金额不能为零")
                return
            }
        }
        PasswordInputDialog.newInstance().setOnPayListener {
            submitWithdraw(it)
        }.show(this.supportFragmentManager)
    }



    /**
     * Shows the loading dialog first, and every outcome below hides it again. The parameters are
     * signed with getSignParamer, wrapped as a JSON body, and bound to DESTROY so that a result
     * arriving after destruction is dropped.
     */
    private fun submitWithdraw(password: String) {
        showWaitLoadingDialog()
        if (cashWay == 2) {
            try {
                val params = mutableMapOf<String, Any>()
                params["CollectionAccountId"] = selectedBank!!.ID
                params["UserId"] = UserInfoUtils.getUserId()
                params["TotalAmount"] = selectMoney
                params["PayPassword"] = password
                // Sends the job ids received from the caller along with the total, so the server
                // can match the amount to those jobs.
                params["GkIdArray"] = jobIds
                val signParamer = okUtills.getSignParamer(params)
                RxSchedulers.withErrorHandling(retrofitUtils.getApi().submitJobWithdraw(retrofitUtils.buildJsonBody(signParamer)))
                    .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                    .subscribe({ it ->
                        if (it.result == 1) {
                            // Posts types 224 and 225 before closing; the onEvent in this class
                            // does not react to either.
                            EventBus.getDefault().post(MyEvent(224))
                            EventBus.getDefault().post(MyEvent(225))
                            finish()
                        } else {
                            // When result is not 1, the server message is shown and the screen
                            // stays open, so the user can try again.
                            ToastUtils2.showShort(it.message)
                        }
                        hintWaitLoadingDialog()
                    }, {
                        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                        AnalyticsUtils.reportException(this, it)
                        hintWaitLoadingDialog()
                    })
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                AnalyticsUtils.reportException(this, e)
                hintWaitLoadingDialog()
            }
        } else {
            try {
                val params = mutableMapOf<String, Any>()
                // The channel sent is cashWay itself, for example 1 in balance mode. The keys are
                // sent exactly as written.
                params["WithDrawChannel"] = cashWay
                params["WidthDrawAmount"] = withdrawAmount!!
                params["CollectionAccountId"] = selectedBank!!.ID
                params["PayPassword"] = password
                params["UserId"] = UserInfoUtils.getUserId()
                val signParamer = okUtills.getSignParamer(params)
                RxSchedulers.withErrorHandling(retrofitUtils.getApi().withdrawApply(retrofitUtils.buildJsonBody(signParamer)))
                    .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                    .subscribe({ it ->
                        if (it.result == 1) {
                            // A successful balance withdrawal posts type 24 and closes the screen.
                            EventBus.getDefault().post(MyEvent(24))
                            finish()
                        } else {
                            ToastUtils2.showShort(it.message)
                        }
                        hintWaitLoadingDialog()
                    }, {
                        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                        AnalyticsUtils.reportException(this, it)
                        hintWaitLoadingDialog()
                    })
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                AnalyticsUtils.reportException(this, e)
                hintWaitLoadingDialog()
            }
        }
    }

    /**
     * Fetches the user's collection accounts. The same device_token fills both accessToken and
     * deviceToken.
     */
    private fun loadCompanyCards() {
        val params = mutableMapOf<String, Any>()
        params["accessToken"] = device_token
        params["deviceToken"] = device_token
        params["userCode"] = UserRoles.getUserCode()
        val showTypes = ArrayList<Int>()
        // from 5 sends an empty ShowTypes list; any other value sends [2].
        if (from!=5){
            showTypes.add(2)
        }
        params["ShowTypes"] = showTypes
        val signParamer = okUtills.getSignParamer(params)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getMyCollectionAccount(retrofitUtils.buildJsonBody(signParamer)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({
                // A result other than 1 or an empty list leaves the adapter and the current
                // selection unchanged. Request errors are only reported, with no toast.
                if (it.result == 1) {
                    val dataList: MutableList<AbtainBankInfoData>? = it.data
                    if (!CollectionUtil.isCollectionEmpty(dataList)) {
                        // Replaces the adapter's contents and always makes the first account the
                        // selection, which discards any earlier tap. Its label uses the same
                        // last-four-digits rule as the click handler.
                        bankCardAdapter!!.clear()
                        selectedBank = dataList?.get(0)
                        dataList?.get(0)!!.isSelect = 1
                        val bankCardNum = selectedBank!!.Account!!
                        ImageLoader2.display(mContext,selectedBank!!.bankImage,findViewById<ImageView>(R.id.iv_bankName))
                        findViewById<TextView>(R.id.tv_bankName).text = "(${bankCardNum.substring(bankCardNum.length - 4)})"
                        bankCardAdapter!!.addMoreData(dataList)
                    }
                }
            }, {
                AnalyticsUtils.reportException(this, it)
            })

    }


    /**
     * Builds a new BottomSheetDialog on every call and reassigns the lateinit, but reuses the
     * shared adapter, so the sheet shows the same items and selection as the inline list.
     */
    fun showBankSheet(){
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_bank_center, null)
        val layoutManager = LinearLayoutManager(this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = bankCardAdapter
        // Passes from 5 on only when this screen was opened with from 5, and from 1 otherwise;
        // both branches pass mineInfo.
        view.findViewById<View>(R.id.tv_add_bankCard).clickWithTrigger{
            if (from == 5){
                val bundle = Bundle()
                bundle.putParcelable("object", mineInfo)
                bundle.putInt("from",5)
                launchActivity(ActAcceptBankAccountAdd::class.java, bundle)
            }else{
                val bundle = Bundle()
                bundle.putParcelable("object", mineInfo)
                bundle.putInt("from",1)
                launchActivity(ActAcceptBankAccountAdd::class.java, bundle)
            }

        }
        // Opens fully expanded and cannot be dragged. It closes through iv_close, a card tap, or
        // cancelling, since setCancelable is true.
        val behavior = bottomSheetDialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.show()

    }




    /**
     * 获取合同信息并打开签署文件页面
     */
    fun fetchContract() {
        // Signs with getSignForJavaApi instead of getSignParamer, and shows or hides the loading
        // dialog around the subscription through doOnSubscribe and doFinally.
        val params = mutableMapOf<String, Any>()
        params["nuserId"] = UserInfoUtils.getAccountId()
        params["nuserType"] = UserInfoUtils.getUserType()
        val signParamerJava = OkUtills.getOkUtills().getSignForJavaApi(params)
        RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postContractDetail(
                JavaApi.GETCONTRACT,
                RetrofitClient.getInstance().buildJsonBody(signParamerJava)
            )
        ).doOnSubscribe {
            showWaitLoadingDialog()
        }
            .doFinally {
                hintWaitLoadingDialog()
            }.subscribe({
                // The contract URL and the party A id card, name and phone go to ActFileDisplay
                // with from 4 and FLAG false. The id card is stored under the key "jobId".
                if (it.result == 1) {
                    val bundle = Bundle()
                    bundle.putString("url", (it.data as GetContractBean).contractUrl)
                    bundle.putString("title", "签署文件")
                    bundle.putInt("from", 4)
                    bundle.putBoolean("FLAG", false)
                    bundle.putString("jobId", (it.data as GetContractBean).partyAIdCard)
                    bundle.putString("user_name", (it.data as GetContractBean).partyAName)
                    bundle.putString("PHONE", (it.data as GetContractBean).partyAPhone)
                    launchActivity(ActFileDisplay::class.java, bundle)
                } else {
                    ToastUtils2.showShort(it.message)
                }
            }, {
                hintWaitLoadingDialog()
                AnalyticsUtils.reportException(this, it)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            })
    }

    // 获取 rlwyToken
    fun fetchRlwyToken() {
        // Loading is shown before the request and hidden at the start of each callback, because
        // the doFinally block is empty.
        RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getRlwyToken(JavaApi.getRlwyToken))
            .doOnSubscribe {
                showLoading() // 在请求开始之前显示对话框
            }.doFinally {
            }
            .subscribe({
                hintWaitLoadingDialog()
                if (it.isSuccess) {
                    // Stores the token together with the current time, formatted in the same
                    // "yyyy-MM-dd HH:mm:ss" pattern that checkRlwyContractSigned parses, then runs
                    // the check with the new token.
                    SpUtils.putString("rlwyToken", it.result.accessToken)
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val currentDate = Date()
                    val formattedDate = dateFormat.format(currentDate)
                    SpUtils.putString("rlwyTokenTime", formattedDate)
                    verifyRealName(it.result.accessToken)
                } else {
                    // On failure the error is shown and nothing is cached.
                    ToastUtils2.showShort(it.error.toString())
                }

            }, {
                hintWaitLoadingDialog()
                it.printStackTrace()
            })

    }


    // 验证工商数据
    fun verifyRealName(accessToken: String) {
        // The phone and id number come from SpUtils. The token is sent as " Bearer " plus the
        // token in the third argument of postUsercheckGov.
        val params = mutableMapOf<String, Any>()
        params["phoneNumber"] = SpUtils.getString("user_current_phone")
        params["idNumber"] = SpUtils.getString("user_current_cardid")
        val signParamerJava = okUtills.getSignForJavaApi(params)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().postUsercheckGov(JavaApi.usercheckGov,
            RetrofitClient.getInstance().buildJsonBody(signParamerJava), " Bearer " + accessToken))
            .doOnSubscribe {
                showWaitLoadingDialog()
            }.doFinally {

            }
            .subscribe({ it1: UsercheckGovBean ->
                hintWaitLoadingDialog()
                // Loading is hidden first, because handleUsercheckResult may open another dialog
                // or start another request.
                handleUsercheckResult(it1)
            }, {
                hintWaitLoadingDialog()
                AnalyticsUtils.reportException(this, it)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            })

    }

    fun handleUsercheckResult(it1: UsercheckGovBean) {
        // The flag is copied and cleared before branching, so only a failure that comes right
        // after a refresh sees true, and any success resets it.
        val refetched = rlwyTokenRefetched
        rlwyTokenRefetched = false
        if (it1.isSuccess) {
            // States 20, 25, 27 and 1 show an information dialog whose right button only
            // dismisses. State 0 offers a choice between withdrawing anyway and registering.
            // States 30 and -20 go straight to the password prompt. Any other state does nothing
            // further.
            when (it1.result.state) {
                "20", "25", "27" -> {
                    showConfirmDialog(
                        "您的个体工商户注册待审核中/待复核中，请稍后查询认证。", "", "我知道了", 1
                    )
                }

                "0" -> {
                    showConfirmDialog(
                        " 您的个体工商户未注册/未提交,请继续注册",
                        "仍要提现",
                        "继续注册",
                        0
                    )
                }

                "1" -> {
                    showConfirmDialog(
                        "您账号绑定的手机号或者身份证号码与工商认证的信息不匹配", "", "知道了", 1
                    )
                }

                "30", "-20" -> {
                    PasswordInputDialog.newInstance().setOnPayListener {
                        submitWithdraw(it)
                    }.show(this.supportFragmentManager)
                }
            }


        } else {
            // Code -1000020 falls back to the plain withdrawal flow. Any other failure clears the
            // cached token and requests a new one, which runs this check again. If the check
            // fails again right after that, the error is shown instead of requesting again.
            if (it1.error.code == -1000020) {
                startWithdraw()
            } else if (!refetched) {
                rlwyTokenRefetched = true
                SpUtils.putString("rlwyToken", "")
                fetchRlwyToken()
            } else {
                ToastUtils2.showShort(it1.error.toString())
            }
        }
    }


    /**
     * 判断用户是否已签署合同
     */
    fun checkRlwyContractSigned() {
        // Decides how a withdrawal proceeds from the contract-signed flag. An unsigned user goes
        // straight to the password prompt; a signed user goes through the registration check
        // first.
        val params = mutableMapOf<String, Any>()
        params["nuserId"] = UserInfoUtils.getAccountId()
        params["nuserType"] = UserInfoUtils.getUserType()
        val signParamerJava = OkUtills.getOkUtills().getSignForJavaApi(params)
        RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postBooleanResult(
                JavaApi.ISSIGNRLWYCONTRACT,
                RetrofitClient.getInstance().buildJsonBody(signParamerJava)
            )
        ).doOnSubscribe {
            showWaitLoadingDialog()
        }.doFinally {

        }.subscribe({
            hintWaitLoadingDialog()
            //true: 已签署  false:未签署

            if (it.data == null) {
                rlwySigned = false
            } else {
                rlwySigned = (it.data as Boolean)
            }
            val javaTokenString = SpUtils.getString("rlwyToken")
            if (rlwySigned) {
                // With no cached token a new one is fetched. Otherwise the stored time decides:
                // when isIntervalOverTwoHours reports true for now against it, a new token is
                // fetched, and if not, the cached token is used.
                if (StringUtils.isNullOrEmpty(javaTokenString)) {
                    fetchRlwyToken();
                } else {
                    val tokenTimeString = SpUtils.getString("rlwyTokenTime")
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    try {
                        val date2 = dateFormat.parse(tokenTimeString)
                        val result = DateUtils3.isIntervalOverTwoHours(Date(), date2)
                        if (result) {
                            fetchRlwyToken()
                        } else {
                            verifyRealName(javaTokenString!!)
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            } else {
                PasswordInputDialog.newInstance().setOnPayListener {
                    submitWithdraw(it)
                }.show(this.supportFragmentManager)
            }


        }, {
            hintWaitLoadingDialog()
            AnalyticsUtils.reportException(this, it)
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
        })
    }


    /**
     * Shows the shared confirmation dialog. The left button always runs startWithdraw, so choosing
     * it goes back through amount validation and the password prompt.
     */
    fun showConfirmDialog(
        title: String, leftText: String, rightText: String, rightClick: Int
    ) {
        val dialog = CommonDialog.newInstance(title)
        dialog.addLeftButton(leftText) {
            startWithdraw()
            dialog.dismiss()
        }
        dialog.addRightButton(rightText) {
            // rightClick 0 opens ActRlwyActivity with the stored phone as "PHONE"; any other value
            // only closes the dialog.
            if (rightClick == 0) {
                startActivity<ActRlwyActivity>("PHONE" to SpUtils.getString("user_current_phone"))
            }
            dialog.dismiss()
        }
        dialog.show(this@ActCashWithdrawalNew.supportFragmentManager)
    }



}
