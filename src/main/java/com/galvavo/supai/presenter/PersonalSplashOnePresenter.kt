/*
 * Presenter for a splash screen; the class declares no members.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.PersonalSplashOneContract

class PersonalSplashOnePresenter : PersonalSplashOneContract.Presenter<PersonalSplashOneContract.View2>() {

}
