/*
 * Lets the user pick a registration type. The "from" extra decides which option groups show.
 * Values 1 and 2 hide the company group and keep the passed "id", 3 hides the company group, 4
 * hides the personal group, and any other value shows the company group. Each company option opens
 * ActCompanyRegisterOne with its own "from" code and title. MyEvent types 44, 68 and 71 close this
 * screen.
 */
package com.galvavo.supai.activity

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.RegisterContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.RegisterPresenter
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_register.*
import org.jetbrains.anko.startActivity

/**
 *  注册
 */
class ActRegister : BaseKtActivity<RegisterContract.RegisterView, RegisterPresenter>(), RegisterContract.RegisterView {
    /**
     * Filled only when "from" is 1 or 2, from the "id" extra. It stays empty when that extra is
     * absent.
     */
    private var idFromOne: String = ""
    private var idFromTwo:String = ""


    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_umeng_select_register_type)
    }

    override fun initPresenter(): RegisterPresenter? {
        return RegisterPresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("选择注册类型")
        // -1 is the default when no "from" extra is passed, and it falls to the else branch.
        when (intent.getIntExtra("from", -1)) {
            1 -> {
                gpCompany.visibility = View.GONE
                idViewLine.visibility = View.GONE
                idFromOne = intent.getStringExtra("id") ?: ""
            }
            2 -> {
                gpCompany.visibility = View.GONE
                idViewLine.visibility = View.GONE
                idFromTwo = intent.getStringExtra("id") ?: ""
            }
            3 -> {
                gpCompany.visibility = View.GONE
                idViewLine.visibility = View.GONE
            }
            4->{
                gpPersonal.visibility=View.GONE
                idViewLine.visibility = View.GONE
            }
            else -> {
                // Only the company group is set visible here; the personal group and the divider
                // keep their layout visibility.
                gpCompany.visibility = View.VISIBLE

            }
        }
    }

    override fun getContentLayoutId():Int {
        return R.layout.act_register
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        //1、 B2B大客户注册
        idIvB2bCompanyBg.clickWithTrigger {
            // The "from" codes sent onward (4, 1 and 2) are separate from the values this screen
            // reads in initDefaultView.
            startActivity<ActCompanyRegisterOne>("from" to 4, "title" to "企业大客户注册")
        }
      //2、企业发单客户注册
        idIvCommonCompanyBg.clickWithTrigger {
            startActivity<ActCompanyRegisterOne>("from" to 1, "title" to "企业发单客户注册")
        }
        //3、接单服务商注册
        idIvReceiveCompanyBg.clickWithTrigger{
            startActivity<ActCompanyRegisterOne>("from" to 2, "title" to "接单服务商注册")
        }
    }

    /**
     * Types 44, 68 and 71 each close the screen. Any other type, or a null event, is ignored.
     */
    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            if (event.type == 44) {
                finish()
            }else if (event.type == 44) {
                finish()
            }else if (event.type == 68) {
                finish()
            }else if (event.type == 71) {
                finish()
            }
        }
    }

}
