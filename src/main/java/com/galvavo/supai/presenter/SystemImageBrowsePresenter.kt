/*
 * Image-browse presenter that adds no members to its contract's presenter.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.SystemImageBrowseContract

class SystemImageBrowsePresenter : SystemImageBrowseContract.Presenter<SystemImageBrowseContract.SystemImageBrowseView>()
