/*
 * Couples a catalog-showing view with a presenter that loads a course catalog and pages through
 * course records.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CatalogBean
import com.galvavo.supai.model.CourseCatalogRespBean

interface TrainPlayerContract {

	interface View2 : BaseView {
		/**
		 * lastPage is nullable; datas is not.
		 */
		fun showCatalog(lastPage: CourseCatalogRespBean.LastTimCourseRecordVOBean?, datas: List<CatalogBean>)
	}

	abstract class Presenter<V> : BasePresenter<V>() {
		abstract fun loadCatalog(courseFileId: Int, courseId: Int)
		abstract fun loadCourseRecords(courseId: Int, pageNumber: Int, isLoadMore: Boolean)
	}
}
