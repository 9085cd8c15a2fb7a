/*
 * Declares personal registration: presenter requests to send a verify code, check it and register,
 * with one view callback per request plus showRegisterError, which gets a status code and a
 * nullable message.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.PersonalRegisterBean

/**
 * 个人注册
 */
interface NewPersonalRegisterContract {

    interface View2 : BaseView {
        fun onCodeSent()
        fun onCodeChecked()
        fun onRegisterSuccess(result: PersonalRegisterBean)
        fun showRegisterError(statusCode: Int, msg: String?)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun sendVerifyCode(phoneStr: String)
        abstract fun checkVerifyCode(phoneStr: String, token: String)
        abstract fun register(phoneStr: String, pwd: String, verifyCode: String, inviteCode: String, registerMode: Int, wxId: String, qqId: String)
    }

}
