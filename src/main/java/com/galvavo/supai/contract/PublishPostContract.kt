/*
 * Declares the publish-post contract for loading categories and tags, uploading an image or a
 * video by local path, parsing a site URL and publishing with an ordered parameter map. Video
 * upload has a start and end pair of callbacks rather than a result value, while image upload
 * returns a URL string.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ListItemBean
import com.galvavo.supai.model.SiteInfoBean
import com.galvavo.supai.model.VideoInfoBean

interface PublishPostContract {
    interface View2 : BaseView {
        fun showVideoInfo(result: VideoInfoBean)

        /**
         * Takes the same nullable inputTitle parameter that parseSiteUrl receives, alongside the
         * parsed SiteInfoBean.
         */
        fun showSiteInfo(result: SiteInfoBean, inputTitle: String?)

        /** 标签列表加载成功 */
        fun showTagList(result: List<ListItemBean>)

        /** 分类数据加载成功 */
        fun showCategoryList(result: ArrayList<ListItemBean>)

        /** 开始上传视频 */
        fun onVideoUploadStart()

        /** 上传图片成功，返回图片URL */
        fun onImageUploaded(result: String)

        /** 发布帖子成功 */
        fun onPublishSuccess()

        /** 视频上传结束 */
        fun onVideoUploadEnd()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /** 加载帖子分类 */
        abstract fun loadCategories()

        /** 加载标签列表 */
        abstract fun loadTags()

        /** 上传图片 */
        abstract fun uploadImage(path: String)

        /** 上传视频 */
        abstract fun uploadVideo(path: String)

        /** 发布帖子 */
        abstract fun publishPost(params: LinkedHashMap<String, Any?>)

        /**
         * Needs a URL, and the title may be null.
         */
        abstract fun parseSiteUrl(url: String, inputTitle: String?)
    }
}
