/*
 * Declares a presenter that adds no behaviour to its contract's base presenter.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.SiemensSearchResultContract

class SiemensSearchResultPresenter : SiemensSearchResultContract.Presenter<SiemensSearchResultContract.SiemensSearchResultView>()
