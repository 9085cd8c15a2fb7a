/*
 * A presenter for address selection that adds nothing to its contract base class.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.AddressSelectContract

class AddressSelectPresenter : AddressSelectContract.Presenter<AddressSelectContract.AddressSelectView>() {

}
