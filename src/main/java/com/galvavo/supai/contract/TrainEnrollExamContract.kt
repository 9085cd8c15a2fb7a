/*
 * Declares a view and presenter pair with no contract methods.
 */
package com.galvavo.supai.contract

interface TrainEnrollExamContract {

	interface View2 : BaseView {
	}

	abstract class Presenter<V> : BasePresenter<V>() {

	}
}
