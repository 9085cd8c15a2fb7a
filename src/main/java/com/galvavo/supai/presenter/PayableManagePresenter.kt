package com.galvavo.supai.presenter

import com.galvavo.supai.contract.PayableManageContract

/**
 * 应付账款管理 Presenter
 */
class PayableManagePresenter : PayableManageContract.Presenter<PayableManageContract.View>() {
}
