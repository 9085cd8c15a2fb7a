/*
 * Couples a view showing exam scenes or a nullable error with a presenter that loads scenes and
 * papers by integer ids.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.TrainExamSceneBean

interface TrainExamSceneContract {

	interface View2 : BaseView{
		fun showExamScenes(respData : List<TrainExamSceneBean>)
		fun showError(msg : String?)
	}

	abstract class Presenter<V> : BasePresenter<V>() {
		abstract fun loadExamScenes(id : Int, markId : Int, paperId : Int)
		abstract fun loadExamPaper(markId : Int, paperId : Int)
	}
}
