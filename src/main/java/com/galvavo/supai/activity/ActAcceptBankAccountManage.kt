/*
 * Shows the user's collection accounts in a swipeable list and lets them add one, delete one or
 * make one the default. onCreate needs a "data" bundle holding the user's info parcelable, then
 * builds the title bar, empty layout, adapter and swipe menu and starts the first load. loadData
 * fetches the list into bankList and the adapter, and swipe positions index into bankList, so the
 * two must stay in step. Delete and set-default post a signed request and reload the list when the
 * result is 1. EventBus events of type 25 or 69 and pull-to-refresh also reload it.
 */
package com.galvavo.supai.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.adapter.BankAccountAdapter
import com.galvavo.supai.model.AbtainBankInfoData
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.view.dialog.AcceptAccountDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.swipeListView.SwipeMenu
import com.galvavo.supai.view.swipeListView.SwipeMenuItem
import com.galvavo.supai.view.swipeListView.SwipeMenuListView
import com.ypy.eventbus.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.galvavo.supai.extend.clickWithTrigger
import io.reactivex.android.schedulers.AndroidSchedulers

class ActAcceptBankAccountManage : BaseActivity() {
    private var statusBar: StatusBarHelper? = null

    var adapter: BankAccountAdapter? = null
    /**
     * User info read from the intent bundle under "object"; while it is null the add button does
     * nothing, and its trueName and cardID decide whether adding is allowed.
     */
    private var mineInfo: HomeMineInfoResBean.DataBean? = null
    var accountDialog: AcceptAccountDialog?=null
    private var waitDialog: Dialog? = null

    /**
     * Each row gets two swipe buttons, delete then set default, both 60dp wide. Their order in
     * addMenuItem fixes the indexes 0 and 1 that the click listener below switches on.
     */
    private fun setupSwipeMenu() {
        val listView:SwipeMenuListView  = findViewById(R.id.recyclerView)
        listView.setMenuCreator{ menu: SwipeMenu ->
            val deleteItem = SwipeMenuItem(applicationContext)
            deleteItem.setIcon(R.drawable.btn_delete)
            deleteItem.setBackground(R.color.tab_red) // 设置删除按钮背景颜色
            deleteItem.setWidth(dpToPx(60)) // 设置删除按钮宽度
            menu.addMenuItem(deleteItem)
            val setDefaultItem = SwipeMenuItem(applicationContext)
            setDefaultItem.setTitle("设置默认")
            setDefaultItem.setTitleColor(Color.WHITE)
            setDefaultItem.setTitleSize(15)
            setDefaultItem.setBackground(R.color.tab_red) // 设置默认按钮背景颜色
            setDefaultItem.setWidth(dpToPx(60)) // 设置默认按钮宽度
            menu.addMenuItem(setDefaultItem)
        }
        // position is the row index and is looked up in bankList, the list from the last
        // successful load. Indexes other than 0 and 1 do nothing.
        listView.setOnMenuItemClickListener{ position, menu, index ->
            val bank = bankList!![position]
            val id = bank.ID
            bankId=id
            when (index) {
                0 -> // 删除操作
                    deleteBank(id)
                1 -> // 设置默认
                    setDefaultBank(id)
            }
        }

// 设置 Swipe 监听
        listView.setOnSwipeListener(object : SwipeMenuListView.OnSwipeListener {
            override fun onSwipeStart(position: Int) {
                // Swipe 开始
            }

            override fun onSwipeEnd(position: Int) {
                // Swipe 结束
            }
        })
    }
    /**
     * Converts using the screen density and truncates toward zero, e.g. 60dp at density 2.0 gives
     * 120px, and at 1.5 gives 90px.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }
    /**
     * The add button first checks that real-name data is present. If trueName or cardID is blank,
     * it shows a dialog whose confirm button opens real-name authentication and stops there.
     * Otherwise it opens the add screen.
     */
    private fun initListeners() {
        val tvAddBank=findViewById<TextView>(R.id.titlebar_right_btn)
        tvAddBank.clickWithTrigger {
            if (mineInfo == null) {
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(mineInfo!!.trueName) || StringUtils
                    .isBlankOrNull(mineInfo!!.cardID)
            ) {
                MineAddressManageDialog.newInstance()
                    .setCancelVisible(false)
                    .setConfirmVisible(true)
                    .setConfirmText(getString(R.string.text_perfect_information))
                    .setConfirmClickListener {
                        launchActivity(
                            ActRealNameAuth::class.java
                        )
                    }
                    .setMessage(ResourceUtils.getString2(R.string.text_message_personal_cash))
                    .show(supportFragmentManager)
                return@clickWithTrigger
            }
            // Passes the same user info on, with "from" set to 1, to the add screen.
            val bundle = Bundle()
            bundle.putParcelable("object", mineInfo)
            bundle.putInt("from", 1)
            launchActivity(ActAcceptBankAccountAdd::class.java, bundle)

        }
        val imgback=findViewById<ImageButton>(R.id.titlebar_left_btn)
        imgback.clickWithTrigger {
            finish()
        }
    }
    private fun showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = LoadingDialogBuilder.create().buildDialog(this)
            waitDialog?.show()
        }
    }

    private var bankList:List<AbtainBankInfoData>? =null
    private var bankId:Int = 0
    /**
     * Params go into a LinkedHashMap so insertion order is kept before okUtills signs them. The
     * call is bound to the DESTROY lifecycle event. The loading dialog opens on subscribe and
     * doFinally closes it after either success or error. Result 1 reloads with isPullRefresh true,
     * so the empty state is not shown first. Any other result shows the raw result code as a
     * toast.
     */
    private fun setDefaultBank(id:Int) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["accessToken"] = device_token
        map["deviceToken"] = device_token
        map["id"] = id
        map["userCode"]= UserRoles.getUserCode()
        val sortedParamer: String = okUtills.getSignParamer(map)
        RxSchedulers.applySchedulers(
            retrofitUtils.getApi().setDefaultCollectionAccount(
                retrofitUtils.buildJsonBody(
                    sortedParamer
                )
            )
        )
            .compose( bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe{ showWaitLoadingDialog() }
            .observeOn(AndroidSchedulers.mainThread() )
            .doFinally{
                hintWaitLoadingDialog()
            }
            .subscribe({ data ->
                // 请求成功
                if (data.result==1) {
                    loadData(true)
                } else {
                    ToastUtils2.showShort("" +data.result)
                }
            }, { throwable ->
                // 请求失败
                AnalyticsUtils.reportException(this,throwable)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            })

    }
    /**
     * Same signed request and dialog handling as setDefaultBank, sent to the delete endpoint; a
     * successful delete reloads the list quietly.
     */
    private fun deleteBank(id:Int) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["accessToken"] = device_token
        map["deviceToken"] = device_token
        map["id"] = id
        map["userCode"]= UserRoles.getUserCode()
        val sortedParamer: String = okUtills.getSignParamer(map)
        RxSchedulers.applySchedulers(
            retrofitUtils.getApi().deleteCollectionAccount(
                retrofitUtils.buildJsonBody(
                    sortedParamer
                )
            )
        )
            .compose( bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe{ showWaitLoadingDialog() }
            .observeOn(AndroidSchedulers.mainThread() )
            .doFinally{
                hintWaitLoadingDialog()
            }
            .subscribe({ data ->
                // 请求成功
                if (data.result==1) {
                    loadData(true)
                } else {
                    ToastUtils2.showShort("" +data.result)
                }
            }, { throwable ->
                // 请求失败
                AnalyticsUtils.reportException(this,throwable)
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
            })

    }
    /**
     * Fetches the account list with no loading dialog. A first load or a reload from the empty
     * layout (isPullRefresh false) calls showEmpty before the request, and pull-to-refresh or
     * post-action reloads skip that.
     */
    private fun loadData(isPullRefresh:Boolean) {
        if (!isPullRefresh) {
            super.showEmpty()
        }

        val maps: MutableMap<String, Any> = java.util.LinkedHashMap()
        maps["accessToken"] = device_token
        maps["deviceToken"] = device_token
        maps["userCode"]= UserRoles.getUserCode()
        // ShowTypes always contains 2 and adds 1 only for role level 1, e.g. level 1 sends [2, 1]
        // and any other level sends [2].
        val list= ArrayList<Int>()
        list.add(2)
        if (UserRoles.getRoleLevel() == 1) {
            list.add(1)
        }
        maps["ShowTypes"] = list
        val sortedParamer2: String = okUtills.getSignParamer(maps)
        RxSchedulers.applySchedulers(
            retrofitUtils.getApi().getMyCollectionAccount(
                retrofitUtils.buildJsonBody(
                    sortedParamer2
                )
            )
        )
            .compose( bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe({ data ->
                // 请求成功
                if (data.result==1) {
                    // bankList is replaced before the empty check, so after an empty response no
                    // row positions refer to old data.
                    bankList=data.data
                    if (data.data == null || CollectionUtil.isCollectionEmpty(data.data)) {
                        super.showEmpty()
                        return@subscribe
                    }
                    showContent()
                    // adapter is set in onCreate before the first loadData call, which this line
                    // relies on.
                    adapter!!.setAccounts(data.data)
                    adapter!!.notifyDataSetChanged()

                } else {
                    // A result other than 1 shows the empty state rather than an error, and the
                    // adapter keeps its previous rows.
                    super.showEmpty()
                }
            }, { throwable ->
                // 请求失败

                super.showError()
                AnalyticsUtils.reportException(this,throwable)
            })

    }

    /**
     * Setup order matters here. The intent bundle is checked before listeners, adapter or data
     * loading are set up, and the adapter exists before loadData runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_accept_bank_account_manage)
        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))

        // Registered here and unregistered in onDestroy, which runs even when the missing bundle
        // below ends the activity early.
        EventBus.getDefault().register(this)
        val title=  findViewById<TextView>(R.id.titlebar_title)
        title.text=ResourceUtils.getString2(R.string.text_accept_account_number)
        title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        val imgback=findViewById<ImageButton>(R.id.titlebar_left_btn)
        imgback.setVisibility(View.VISIBLE)
        imgback.setImageResource(R.mipmap.icon_back_black)
        val tvSet=findViewById<TextView>(R.id.titlebar_right_btn)
        tvSet.setVisibility(View.VISIBLE)
        tvSet.text=ResourceUtils.getString2(R.string.text_add)
        tvSet.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        // Without a "data" bundle the activity finishes and returns before any list setup.
        val bundles=intent.getBundleExtra("data") ?: run {
            finish()
            return
        }
        initListeners()
        mineInfo=bundles.getParcelable("object")
        super.initEmptyLayout(findViewById(R.id.emptyLayout))
        // Reloading from the empty or error view passes false, so the empty state is shown while
        // the request runs.
        findViewById<EmptyLayout>(R.id.emptyLayout).setReloadListener { loadData(false) }


        adapter = BankAccountAdapter(this)
        var recyclerView = findViewById<SwipeMenuListView>(R.id.recyclerView)
        recyclerView.setAdapter(adapter)
        loadData(false)
        setupSwipeMenu()
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        statusBar?.destroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives events posted on the default EventBus. A null event is ignored, types 25 and 69
     * reload the list without showing the empty state first, and every other type is ignored.
     */
    fun onEvent(event: MyEvent?) {
        if (null == event) {
            return
        }
        when (event.type) {
            25,
            69
                ->loadData(true)
        }
    }
    /**
     * Ends the analytics page timing that onResume starts, using the same page-name string.
     */
    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(
            this,
            getString(R.string.text_umeng_accept_account_personal)
        )
    }

    /**
     * Pull-to-refresh reloads while keeping the current content visible.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    /**
     * Starts analytics page timing for this screen; it is paired with the end call in onPause.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(
            this,
            getString(R.string.text_umeng_accept_account_personal)
        )
    }
}
