package com.galvavo.supai.presenter

import com.galvavo.supai.contract.PersonalSplashAuthContract

/**
 * 启动页授权权限
 */
class PersonalSplashAuthPresenter : PersonalSplashAuthContract.Presenter<PersonalSplashAuthContract.View2>() {

}
