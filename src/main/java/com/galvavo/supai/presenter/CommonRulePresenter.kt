package com.galvavo.supai.presenter

import com.galvavo.supai.contract.CommonRuleContract

/**
 * 常用工具P
 */
class CommonRulePresenter : CommonRuleContract.Presenter<CommonRuleContract.CommonRuleView>(){

}
