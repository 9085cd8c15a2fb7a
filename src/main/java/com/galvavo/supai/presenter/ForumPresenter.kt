/*
 * Declares a forum presenter that adds nothing to its contract base.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.ForumContract

class ForumPresenter : ForumContract.Presenter<ForumContract.ForumView>()
