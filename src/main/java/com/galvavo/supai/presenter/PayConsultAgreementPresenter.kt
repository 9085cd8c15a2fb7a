/*
 * Binds the agreement view to the contract's base presenter and adds no members of its own.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.PayConsultAgreementContract

class PayConsultAgreementPresenter : PayConsultAgreementContract.Presenter<PayConsultAgreementContract.PayConsultAgreementView>() {

}
