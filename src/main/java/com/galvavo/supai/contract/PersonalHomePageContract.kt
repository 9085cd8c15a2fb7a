/*
 * Pairs a view with six result callbacks for a personal page with a presenter of six requests:
 * creating and looking up a consult order, forum info, posts, cover and avatar.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CreateConsultOrderBean
import com.galvavo.supai.model.ImByPayConsultOrderBean
import com.galvavo.supai.model.PersonalHomePageBean
import com.galvavo.supai.model.UserForumInfoBean

/**
 * Describe：个人主页 Contract
 */
interface PersonalHomePageContract {

    interface View2 : LoadableView {
        fun onHomePageLoaded(result : List<PersonalHomePageBean>)
        fun onConsultOrderCreated(result : CreateConsultOrderBean)
        fun onImOrderLoaded(result : ImByPayConsultOrderBean)
        /**
         * The upload outcome arrives as a plain String, not as a typed bean.
         */
        fun onUploadResult(result : String)
        fun onAvatarUrlLoaded(url : String)
        fun onForumInfoLoaded(result : UserForumInfoBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun createConsultOrder(otherUserCode: String)
        abstract fun loadPayConsultOrder(payId: Int)
        abstract fun loadForumInfo(userCode: String)

        abstract fun loadPersonalPosts(otherUserCode: String, pageIndex: Int)

        abstract fun updateCover(url: String)

        /**
         * Takes a local file path, whereas updateCover takes a URL.
         */
        abstract fun uploadAvatar(localFilePath: String)
    }
}
