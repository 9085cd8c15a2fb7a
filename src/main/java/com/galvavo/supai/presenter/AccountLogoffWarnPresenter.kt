/*
 * Presenter for the logoff warning screen, with no behavior of its own.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.AccountLogoffWarnContract

class AccountLogoffWarnPresenter : AccountLogoffWarnContract.Presenter<AccountLogoffWarnContract.AccountLogoffWarnView>()
