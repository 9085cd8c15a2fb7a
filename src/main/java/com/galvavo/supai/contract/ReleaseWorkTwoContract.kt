/*
 * Declares a single view callback for an added job and an abstract presenter with one submit
 * operation taking parameters, a file flag and file data.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AddJobOneBean
import com.galvavo.supai.model.CommonFileSelectBean

interface ReleaseWorkTwoContract {
    interface View2 : LoadableView {
        fun onJobAdded(result: AddJobOneBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun submitJobTwo(
            params: LinkedHashMap<String, Any?>,
            haveFile: Boolean,
            fileData: ArrayList<CommonFileSelectBean>,
        )
    }
}
