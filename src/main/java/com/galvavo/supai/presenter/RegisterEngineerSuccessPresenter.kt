/*
 * Presenter for the engineer-registration success screen. It adds nothing to its contract base
 * class.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.RegisterEngineerSuccessContract

class RegisterEngineerSuccessPresenter : RegisterEngineerSuccessContract.Presenter<RegisterEngineerSuccessContract.RegisterEngineerSuccessView>() {

}
