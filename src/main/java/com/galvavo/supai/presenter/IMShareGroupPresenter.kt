/*
 * Declares a presenter for the share-group view with an empty body.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.IMShareGroupContract

class IMShareGroupPresenter : IMShareGroupContract.Presenter<IMShareGroupContract.IMShareGroupView>() {

}
