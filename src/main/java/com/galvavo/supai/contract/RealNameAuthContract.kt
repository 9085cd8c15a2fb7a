/*
 * Declares the real-name authentication contract for uploading an ID card image by path, OCR
 * recognition of a local image for a selected card type, and two submissions with ordered
 * parameter maps. OCR failures and auth failures have separate callbacks, and each takes a
 * nullable message.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AliOcrIdCardRespBean

interface RealNameAuthContract {
    interface View2 : BaseView {
        fun onUploadStarted()

        /** 阿里OCR识别成功，返回身份证识别信息 */
        fun showIdCardOcrResult(result: AliOcrIdCardRespBean?, selectIdCardType: Int, uploadNetUrl: String)

        /** 识别身份证成功 */
        fun onIdCardRecognized()

        /** 展示阿里OCR识别请求失败提示 */
        fun showOcrError(msg: String?)

        /** 展示提交个人信息请求失败提示 */
        fun showAuthError(msg: String?)

        /** 上传身份证成功，返回图片URL */
        fun onUploadUrlReceived(uploadUrl: String)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /** 上传身份证图片 */
        abstract fun uploadIdCardImage(path: String)

        /** OCR识别 */
        abstract fun recognizeIdCard(localImageUrl: String, selectIdCardType: Int)

        /** 提交个人信息*/
        abstract fun submitAuthInfo(params: LinkedHashMap<String, Any?>)

        /** 提交身份证信息*/
        abstract fun submitIdCardInfo(params: LinkedHashMap<String, Any?>)
    }
}
