/*
 * The presenter adds a member by role code, name and phone number; on success the view gets a
 * message that may be null.
 */
package com.galvavo.supai.contract

class CompanyAddMemberContract {
    abstract class Presenter<T> : BasePresenter<T>(){
        abstract fun addMember(roleCode:Int,name:String,phoneNumber:String)
    }

    interface CompanyAddMemberView : LoadableView{
        fun onSubmitSuccess(msg: String?)
    }
}
