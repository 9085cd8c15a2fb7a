/*
 * Declares the contract for uploading a local image and submitting personal info, with View2
 * receiving the uploaded image URL as a string and a no-argument submit success signal.
 */
package com.galvavo.supai.contract

interface PersonalSplashPerfectInfoContract {
    interface View2 : BaseView {
        /** 上传图片成功，返回图片URL */
        fun showUploadResult(result: String)
        /** 提交个人信息成功 */
        fun showSubmitSuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /** 上传本地图片到服务器 */
        abstract fun uploadLocalImage(localFilePath: String)

        /** 提交个人信息 */
        abstract fun submitPerfectInfo(params: LinkedHashMap<String, Any?>)
    }
}
