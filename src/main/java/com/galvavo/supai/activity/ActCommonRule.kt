/*
 * Shows a fixed rule explanation whose fee line embeds an amount passed in the "object" extra,
 * formatted by MoneyFormat.formatMoneyPrefix.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.CommonRuleContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.presenter.CommonRulePresenter
import com.galvavo.supai.utils.MoneyFormat
import kotlinx.android.synthetic.main.act_common_rule.*

class ActCommonRule : BaseKtActivity<CommonRuleContract.CommonRuleView, CommonRulePresenter>(), CommonRuleContract.CommonRuleView {
    override fun initPresenter(): CommonRulePresenter? {
        return CommonRulePresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("规则说明")
        // The fee string from the launching intent is inserted into item 3 of the text template.
        val money = intent.getStringExtra("object")
        tvContent.text = """急单模式
1. 服务介绍：适用于众包平台发单需求，开启该模式后即可享受工单加急服务；
2. 加急服务内容：
① 发单后2小时内为您匹配工程师;
②若对接不成功，示例平台承诺全额退回急单费用；
3. 服务费用：${MoneyFormat.formatMoneyPrefix(money)}元；
4. 生效时间：购买后即生效，仅用于本单使用；每天早8点整至晚8点整（包含周末，但不包含法定节假日）;
5. 最终解释权归示例平台所有;"""
    }

    override fun initListener() {
        // The back button only closes the page.
        titlebar_left_btn.clickWithTrigger{finish()}
    }

    override fun getContentLayoutId() = R.layout.act_common_rule
    override fun getPageStatisticsName() = "规则说明"
}
