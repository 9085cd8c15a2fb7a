/*
 * Declares a view that receives images twice, once grouped in a string-keyed map of lists and once
 * as a flat list, along with a presenter that loads them.
 */
package com.galvavo.supai.contract

import android.content.ContentResolver
import com.galvavo.supai.model.SystemImageBean

interface SystemImageContract {
    interface SystemImageView : LoadableView {
        fun showImages(imagesMap: HashMap<String, ArrayList<SystemImageBean>>, allImages: ArrayList<SystemImageBean>)
        fun getContentResolver2(): ContentResolver
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadImages()
    }
}
