/*
 * Shows a B2B page whose two action buttons are set up from a "data" bundle holding a type and an
 * optional application record, then narrowed by a role permission check. onCreate registers with
 * EventBus, reads the bundle, binds the click handlers and applies the type-specific button
 * states. Scrolling away from the top hides the title bar. A click either starts the one-key login
 * check and closes the page, or opens the application page. An EventBus event of type 9 closes the
 * page, and onDestroy unregisters from EventBus.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.BigCustomerApplyRecordBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.ypy.eventbus.EventBus

/**
 * B2B专区
 */

class ActBigCustomerSpecialArea:BaseActivity() {
    /**
     * Mode read from the incoming bundle's "type" key. Types 2, 3 and 5 show the become button,
     * and type 5 also makes a click start the login check instead of opening the form. A missing
     * key gives 0, which falls to the fully disabled branch.
     */
    private var type = 0
    /**
     * Passed on unchanged as the "object" extra to the application page. It stays null when the
     * incoming bundle has none.
     */
    private var applyRecord:BigCustomerApplyRecordBean.DataBean? =null
    private var statusBarHelper: StatusBarHelper? = null

    /***
     * 动态控制标题显示
     */
    private fun updateTitleVisibility() {
        val scrollView = findViewById<ScrollView>(R.id.scroll_view)
        // Only an offset of exactly 0 counts as the top, so a one-pixel scroll already hides the
        // title. GONE also frees the title's layout space.
        if (scrollView.scrollY == 0) {
            // 当滚动位置在顶部时显示标题
            val titleView = findViewById<FrameLayout>(R.id.fl_title)
            titleView.visibility = View.VISIBLE
        }else{
            // 当滚动位置不在顶部时隐藏标题
            val titleView = findViewById<FrameLayout>(R.id.fl_title)
            titleView.visibility = View.GONE
        }
    }


    /*
     * 处理一键登录
     */
    fun disposeHelper() {
        // The helper is bound to this activity before the auth check starts. Both callers finish
        // this page right after calling this method.
        val helper = OneKeyLoginHelper.getInstance().setActivity(this)
        helper.startAuthCheck()
    }

    /*
     * 绑定点击监听
     */
    fun bindClickListeners() {
        // 尝试/我要申请大客户
        findViewById<TextView>(R.id.tv_try_big_customer).clickWithTrigger {
            // Both buttons run identical logic. Type 5 starts the login check and closes the page.
            // Any other type opens the application page with type 1 and the stored record. The
            // same analytics id is reported in either branch. The handlers read type when clicked,
            // so they see the value onCreate sets after binding them.
            if (type == 5){
                disposeHelper()
                finish()
            }else{
                val bundle = Bundle().apply {
                    putString("title", ResourceUtils.getString2(R.string.text_title_big_customer_apply))
                    putInt("type",1) // 大客户申请
                    putParcelable("object",applyRecord) // 带申请记录
                }
                launchActivity(ActBigCustomerApply::class.java,bundle)
            }
            AnalyticsUtils.reportEventId(this,10012)
        }
        // 成为大客户
        findViewById<TextView>(R.id.tv_become_big_customer).clickWithTrigger {
            if (type == 5){
                disposeHelper()
                finish()
            }else{
                val bundle = Bundle().apply {
                    putString("title", ResourceUtils.getString2(R.string.text_title_big_customer_apply))
                    putInt("type",1) // 大客户申请
                    putParcelable("object",applyRecord) // 带申请记录
                }
                launchActivity(ActBigCustomerApply::class.java,bundle)
            }
            AnalyticsUtils.reportEventId(this,10012)
        }
        // 标题栏返回
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {finish()}
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_big_customer_special_area)
        // 设置沉浸式的padding
        findViewById<FrameLayout>(R.id.fl_title).setPadding(0,PboApplication.STATUSBAR_HEIGHT,0,0)
        // 设置标题
        findViewById<TextView>(R.id.titlebar_title).text = "B2B专区"
        // 标题栏返回按钮显示
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        // 注册EventBus
        EventBus.getDefault().register(this)
        // 数据
        val bundle = intent.getBundleExtra("data")
        // EventBus is already registered at this point, so an early finish still depends on
        // onDestroy to unregister.
        if (bundle == null) {
            finish()
            return
        }
        // 处理点击事件
        bindClickListeners()
        // 获取类型
        type = bundle.getInt("type")
        // The nullable cast yields null when the key is absent.
        applyRecord = bundle.getParcelable("object") as BigCustomerApplyRecordBean.DataBean?
        // 允许动态显示title
        findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.addOnScrollChangedListener {
            updateTitleVisibility()
        }
        // Types 2, 3 and 5 produce the same enabled and visible state: the become button is shown
        // and the try button is gone. They differ only in the color set on the hidden try text and
        // hidden line: color_f75959 for 2 and 5, color_cdcdcd for 3.
        when(type){
            2->{
                findViewById<TextView>(R.id.tv_become_big_customer).isEnabled = true
                findViewById<TextView>(R.id.tv_become_big_customer).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_try_big_customer).isEnabled = false
                findViewById<TextView>(R.id.tv_try_big_customer).visibility = View.GONE
                findViewById<TextView>(R.id.tv_become_big_customer).setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
                findViewById<TextView>(R.id.tv_try_big_customer).setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                findViewById<View>(R.id.view_line).visibility = View.GONE
                findViewById<View>(R.id.view_line).setBackgroundColor(ResourceUtils.getColor(R.color.color_f75959))
            }
            3->{
                findViewById<TextView>(R.id.tv_become_big_customer).isEnabled = true
                findViewById<TextView>(R.id.tv_become_big_customer).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_try_big_customer).isEnabled = false
                findViewById<TextView>(R.id.tv_try_big_customer).visibility = View.GONE
                findViewById<TextView>(R.id.tv_become_big_customer).setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
                findViewById<TextView>(R.id.tv_try_big_customer).setTextColor(ResourceUtils.getColor(R.color.color_cdcdcd))
                findViewById<View>(R.id.view_line).visibility = View.GONE
                findViewById<View>(R.id.view_line).setBackgroundColor(ResourceUtils.getColor(R.color.color_cdcdcd))
            }
            5->{
                findViewById<TextView>(R.id.tv_become_big_customer).isEnabled = true
                findViewById<TextView>(R.id.tv_become_big_customer).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_try_big_customer).isEnabled = false
                findViewById<TextView>(R.id.tv_try_big_customer).visibility = View.GONE
                findViewById<TextView>(R.id.tv_become_big_customer).setBackgroundResource(R.drawable.shape_round_rect_ellipse_fill_ffffff)
                findViewById<TextView>(R.id.tv_try_big_customer).setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                findViewById<View>(R.id.view_line).visibility = View.GONE
                findViewById<View>(R.id.view_line).setBackgroundColor(ResourceUtils.getColor(R.color.color_f75959))
            }
            else->{
                // 其他，不可点击
                findViewById<TextView>(R.id.tv_try_big_customer).isEnabled = false
                findViewById<TextView>(R.id.tv_try_big_customer).visibility = View.GONE
                findViewById<TextView>(R.id.tv_become_big_customer).isEnabled = false
                // INVISIBLE, unlike GONE, keeps the button's space in the layout. Types such as 0,
                // 1 or 4 end up here with both buttons disabled.
                findViewById<TextView>(R.id.tv_become_big_customer).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_become_big_customer).setBackgroundColor(ResourceUtils.getColor(R.color.color_cdcdcd))
                findViewById<TextView>(R.id.tv_try_big_customer).setTextColor(ResourceUtils.getColor(R.color.color_cdcdcd))
                findViewById<View>(R.id.view_line).visibility = View.GONE
                findViewById<View>(R.id.view_line).setBackgroundColor(ResourceUtils.getColor(R.color.color_cdcdcd))
            }
        }
        // This check runs after the type switch, so it overrides it. With this role permission the
        // become button is disabled and invisible even for types 2, 3 and 5. The try button is
        // left as the switch set it.
        if (RolePermissionUtil.getRoleHaveB2BSendWork()){
            findViewById<TextView>(R.id.tv_become_big_customer).isEnabled = false
            findViewById<TextView>(R.id.tv_become_big_customer).visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != statusBarHelper){
            statusBarHelper?.destroy()
        }
        // Pairs with the register call in onCreate, including when onCreate finished early because
        // the bundle was missing.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives MyEvent posts while this activity is registered with EventBus. Only type 9 closes
     * the page; null and any other type are ignored.
     */
    fun onEvent(event: MyEvent?){
        if (event != null) {
            if(event.type == 9){
                finish()
            }
        }
    }
}
