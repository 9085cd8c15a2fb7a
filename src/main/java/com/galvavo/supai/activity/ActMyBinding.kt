/*
 * Shows the user's payout accounts in a swipeable list and lets the user delete an account, set a
 * default account, or, depending on how the screen was opened, hand an account back to the caller.
 * Each server call starts with okUtills.rquestTimeStap(code), which calls back onTimeStap with the
 * same code. That method builds and signs the parameters and posts them through httpUtils, and the
 * answer arrives in onSusscess under that code: 19 loads the list, 20 deletes and 21 sets the
 * default. Both mutations reload the list when they succeed, and so do EventBus event 30 and any
 * activity result.
 */
package com.galvavo.supai.activity

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.galvavo.supai.R
import com.galvavo.supai.adapter.BankAccountAdapter2
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.model.AbtainBankInfoData
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.IsDeflateBean
import com.galvavo.supai.model.MyCompanyCardResBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.okhttp.HttpUtils
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.GsonProvider
import com.galvavo.supai.utils.LoadingDialogBuilder
import com.galvavo.supai.utils.LogUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoLoader
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.swipeListView.SwipeMenuItem
import com.galvavo.supai.view.swipeListView.SwipeMenuListView
import com.galvavo.supai.xhttp.ReqUrl
import com.ypy.eventbus.EventBus
import java.util.LinkedHashMap

/**
 * 收款账号列表
 */
class ActMyBinding : BaseActivity(), AdapterView.OnItemClickListener,OkUtills.TimeStapListener,HttpUtils.HttpCallBack {


    /**
     * Header row added above the bank rows, so list positions run one ahead of bankList indexes.
     */
    private var headView: View? = null

    private var alipayLayout: RelativeLayout? = null
    private var weixinLayout: RelativeLayout? = null
    private var bankAdapter: BankAccountAdapter2? = null
    private var listView: SwipeMenuListView? = null
    /**
     * Stays null until the first non-empty response to request 19, and is replaced by each later
     * non-empty load.
     */
    private var bankList: List<AbtainBankInfoData?>? = null
    /**
     * Stored with the header offset, so position 1 is bankList[0].
     */
    private var selectedPosition: Int = 0
    private var emptyStub: ViewStub? = null
    /**
     * The request methods build this dialog only while the field is null, and both response
     * callbacks dismiss it.
     */
    private var loadingDialog: Dialog? = null

    // 请求删除的时候
    private var deleteId = 0
     // 设置默认银行卡时请求的 id
    private var defaultId = 0
     // 是从哪里启动的标识
    private var launchType: Int = 0
    private var statusBarHelper: StatusBarHelper? = null
    private var mineData: HomeMineInfoResBean.DataBean? = null
    private var addBankPopup: PopupWindow? = null

    /**
     * initView must run before any request so that listView, emptyStub and bankAdapter exist when
     * responses arrive; the launch type is read from the "data" bundle and stays 0 when the bundle
     * is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_mybinding)
        // Paired with the unregister in onDestroy; onEvent receives the MyEvent posts while this
        // activity is registered.
        EventBus.getDefault().register(this)
        initTitleBar()
        initView()
        val bundle = intent.getBundleExtra("data")
        if (null != bundle) {
            launchType = bundle.getInt("type")
        }
        requestMineInfo()
        requestBankList()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Loads the account list as request code 19; the response is handled in the 19 branch of
     * onSusscess.
     */
    private fun requestBankList() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogBuilder.create().buildDialog(this)
                    ?.also {
                        it.show()
                    }
        }
        okUtills.setOnTimeStapListener(this)
        okUtills.rquestTimeStap(19)
    }

    /**
     * Deletes the account in deleteId as request code 20, so the caller must set deleteId first
     * because onTimeStap reads it later.
     */
    private fun requestDeleteBank() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogBuilder.create().buildDialog(this)
                    .also {
                        it.show()
                    }
        }
        okUtills.setOnTimeStapListener(this)
        okUtills.rquestTimeStap(20)
    }

    /**
     * Converts density-independent pixels to whole pixels; for example, 60dp at density 2.0 gives
     * 120px, and any fraction is truncated.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * Loads the profile that the add button forwards to the add-account screen; mineData stays
     * null until a reply with result 1 arrives.
     */
    private fun requestMineInfo() {
        val param = LinkedHashMap<String, Any>()
        // Role level 1 sends the user id as userId, and every other level sends the same id as
        // companyId.
        if (UserRoles.getRoleLevel() == 1) {
            param["userId"] = UserInfoUtils.getUserId()
        } else {
            param["companyId"] = UserInfoUtils.getUserId()
        }
        UserInfoLoader.getInstance().setUserInfoListener { result ->
            if (result is HomeMineInfoResBean) {
                if (result.result == 1) {
                    mineData = result.data
                }
            }
        }.requestUserInfo(param)
    }

    /**
     * 设置滑动侧滑菜单
     */
    private fun setupSwipeMenu() {
        // Each row gets one red delete item 60dp wide, so the click handler only acts on menu
        // index 0.
        listView!!.setMenuCreator { menu ->
            val item = SwipeMenuItem(applicationContext)
            item.setIcon(R.drawable.btn_delete)
            item.setBackground(R.color.tab_red)
            item.width = dpToPx(60)
            menu.addMenuItem(item)
        }
        listView!!.setOnMenuItemClickListener { position, menu, index ->
            when (index) {
                0 -> {
                    // Takes the account at the given position in bankList and stores its ID before
                    // the delete request reads it.
                    val bean = bankList!![position]!!
                    deleteId = bean.ID
                    requestDeleteBank()
                }
            }
        }
        listView!!.setOnSwipeListener(NoOpSwipeListener())
    }

    /**
     * Swipe start and end need no handling here, so both callbacks are left empty.
     */
    private class NoOpSwipeListener : SwipeMenuListView.OnSwipeListener {
        override fun onSwipeStart(position: Int) {
        }

        override fun onSwipeEnd(position: Int) {
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // The header must be added before the adapter is set and before setupSwipeMenu, which
        // dereferences listView.
        listView = findViewById<View>(R.id.xlist_view_binding) as SwipeMenuListView
        emptyStub = findViewById<View>(R.id.vs_allorder) as ViewStub
        listView!!.setOnItemClickListener(this)
        headView = View.inflate(this, R.layout.head_biding_view, null)
        alipayLayout = headView!!.findViewById<View>(R.id.rl_alipay) as RelativeLayout
        weixinLayout = headView!!.findViewById<View>(R.id.rl_weixin) as RelativeLayout
        listView!!.addHeaderView(headView)

        bankAdapter = BankAccountAdapter2(this)
        listView!!.adapter = bankAdapter

        setupSwipeMenu()

    }

    /**
     * 请求设置默认的银行卡
     */
    private fun requestSetDefaultBank() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogBuilder.create().buildDialog(this)
                    .also {
                        it.show()
                    }
        }
        okUtills.setOnTimeStapListener(this)
        okUtills.rquestTimeStap(21)
    }

    /**
     * 显示添加银行卡的PopupWindow
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun showAddBankPopup() {
        // The activity handles the clicks on all three option rows through onClick.
        val popView = View.inflate(this, R.layout.item_add_bank, null)
        popView.findViewById<View>(R.id.rl_alipay).setOnClickListener(this)
        popView.findViewById<View>(R.id.rl_weixin).setOnClickListener(this)
        popView.findViewById<View>(R.id.rl_bank).setOnClickListener(this)
        addBankPopup = PopupWindow(popView, SpUtils.dp2px(this, 150f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置PopupWindow的背景
        addBankPopup!!.setBackgroundDrawable(BitmapDrawable())
        // 设置PopupWindow是否能响应外部点击事件
        addBankPopup!!.isOutsideTouchable = true
        // 设置PopupWindow是否能响应点击事件
        addBankPopup!!.isTouchable = true
        // 设置PopupWindow是否能获取焦点
        addBankPopup!!.isFocusable = true

        popView.isFocusable = true
        popView.isFocusableInTouchMode = true
        //选择要显示的位置区域
        if (addBankPopup!!.isShowing) {
            addBankPopup!!.dismiss()
        } else {
            addBankPopup!!.showAsDropDown(mRightButton, mRightButton.width, 0, 0)
        }
    }

    override fun initTitleBar() {
        super.initTitleBar()
        findViewById<View>(R.id.title_layout).setBackgroundColor(ResourceUtils.getColor(R.color.white))

        mCenterTitle.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        mLeftButton.setImageResource(R.mipmap.icon_back_black)

        mRightButton.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        mCenterTitle.text = "收款账号"
        mLeftButton.visibility = View.VISIBLE
        mRightButton.visibility = View.VISIBLE
        mRightButton.text = "添加"
        // Opens the add-account screen with from = 2 and the loaded profile, which is null if
        // requestMineInfo has not answered yet.
        mRightButton.setOnClickListener {
            val extras = Bundle()
            extras.putInt("from", 2)
            extras.putParcelable("object", mineData)
            launchActivity(ActAcceptBankAccountAdd::class.java, extras)
        }

    }


    /**
     * Reloads the list after any returning activity, whatever the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        requestBankList()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
        }
    }

    /**
     * Position 0 is the header and is ignored; for example, position 3 maps to bankList[2].
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (position < 1) return
        // Launch types 2 and 3 return the tapped account to the caller as "object" with RESULT_OK
        // and close the screen; any other type makes the tapped account the default.
        when (launchType) {
            2 -> {
                val bean = bankList!![position - 1]
                val intent = Intent()
                intent.putExtra("object", bean)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            3 -> {
                val bean = bankList!![position - 1]
                val intent = Intent()
                intent.putExtra("object", bean)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else -> {
                selectedPosition = position
                val bean = bankList!![position - 1]!!
                defaultId = bean.ID
                requestSetDefaultBank()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_accept_account_company))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_accept_account_company))
    }

    /**
     * Event type 30 triggers a reload; any other type or a null event is ignored.
     */
    fun onEvent(event: MyEvent?) {
        event?.let {
            if (it.type == 30) {
                requestBankList()
            }
        }
    }

    /**
     * Parses the response according to the code it was sent with; if the JSON parses to null,
     * nothing on screen changes.
     */
    override fun onSusscess(result: String, requestCode: Int, fromWhere: Int) {
        loadingDialog?.dismiss()
        when (requestCode) {
            19 -> {
                LogUtils.error("获取银行卡的信息 result $result")
                val bean = GsonProvider.getGson().fromJson(result, MyCompanyCardResBean::class.java)
                bean?.apply {
                    // A non-empty list shows the rows and hides the empty stub; an empty or
                    // missing list shows the stub and posts event 47.
                    if (!CollectionUtil.isCollectionEmpty(data)) {
                        bankList = data
                        listView!!.visibility = View.VISIBLE
                        emptyStub!!.visibility = View.GONE
                        bankAdapter?.apply {
                            setAccounts(bankList)
                            notifyDataSetChanged()
                        }
                    } else {
                        EventBus.getDefault().post(MyEvent(47))
                        emptyStub!!.visibility = View.VISIBLE
                        listView!!.visibility = View.GONE
                    }
                }
            }
            20 -> {
                LogUtils.error("删除的信息 result $result")
                val isDeflateBean = GsonProvider.getGson().fromJson(result, IsDeflateBean::class.java)
                isDeflateBean?.let {
                    // Only Result 1 gives a toast and a reload; any other value leaves the list
                    // unchanged without a message.
                    if (it.Result == 1) {
                        ToastUtils2.showShort("删除成功")
                        requestBankList()
                    }
                }
            }
            21 -> {
                LogUtils.error("得到默认的 json $result")
                val isDeflateBean = GsonProvider.getGson().fromJson(result, IsDeflateBean::class.java)
                isDeflateBean?.let {
                    // Reloads on success so the adapter shows the new default account from the
                    // server's data.
                    if (it.Result == 1) {
                        ToastUtils2.showShort("设置默认成功")
                        requestBankList()
                    }
                }

            }
        }

    }

    /**
     * On failure only the dialog is dismissed, so the list keeps its previous contents and the
     * user gets no message.
     */
    override fun onError(failuremsg: String, requestCode: Int) {
        loadingDialog?.dismiss()
    }

    /**
     * Called back with the code given to rquestTimeStap; every branch sends device_token as both
     * accessToken and deviceToken along with userCode, and signs the map before posting it with
     * the same code.
     */
    override fun onTimeStap(fromWhere: Int) {
        UserInfoUtils.getUserKey()
        when (fromWhere) {
            19 -> {
                val params = LinkedHashMap<String, Any>()
                params["accessToken"] = device_token
                params["deviceToken"] = device_token
                val prefix = UserRoles.getUserCode()
                params["userCode"] = prefix
                // ShowTypes is sent as a JSON list holding only the value 2.
                val showTypes = ArrayList<Int>()
                showTypes.add(2)
                params["ShowTypes"] = showTypes
                val mInputParams = okUtills.getSignParamer(params)
                httpUtils.postJson(ReqUrl.newInstance().GETBANKINFO, mInputParams, fromWhere, this, 0)
            }
            20 -> {
                val params = LinkedHashMap<String, Any>()
                params["accessToken"] = device_token
                params["deviceToken"] = device_token
                // Uses the deleteId set from the swipe menu just before requestDeleteBank.
                params["id"] = deleteId
                val prefix = UserRoles.getUserCode()
                params["userCode"] = prefix
                val mInputParams = okUtills.getSignParamer(params)
                httpUtils.postJson(ReqUrl.newInstance().GETDELETEINFO, mInputParams, fromWhere, this, 0)
            }
            21 -> {
                val params = LinkedHashMap<String, Any>()
                params["accessToken"] = device_token
                params["deviceToken"] = device_token
                // Uses the defaultId set in onItemClick just before requestSetDefaultBank.
                params["id"] = defaultId
                val prefix = UserRoles.getUserCode()
                params["userCode"] = prefix
                val mInputParams = okUtills.getSignParamer(params)
                httpUtils.postJson(ReqUrl.newInstance().SETDEFLATE, mInputParams, fromWhere, this, 0)
            }
        }
    }
}
