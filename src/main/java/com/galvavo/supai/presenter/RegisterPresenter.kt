/*
 * Registration presenter with no members beyond its contract base class.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.RegisterContract

class RegisterPresenter : RegisterContract.Presenter<RegisterContract.RegisterView>() {

}
