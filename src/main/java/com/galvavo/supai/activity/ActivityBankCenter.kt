package com.galvavo.supai.activity

import com.galvavo.supai.base.BaseActivity

/**
 * 银行账户中心
 */
class ActivityBankCenter : BaseActivity() {
}
