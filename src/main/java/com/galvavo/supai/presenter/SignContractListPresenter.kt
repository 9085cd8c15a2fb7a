/*
 * Declares a presenter that adds nothing to its contract's base presenter.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.SignContractListContract

class SignContractListPresenter : SignContractListContract.Presenter<SignContractListContract.SignContractListView>()
