/*
 * Presenter bound to TrainEnrollExamContract that adds no members of its own.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.TrainEnrollExamContract

class TrainEnrollExamPresenter : TrainEnrollExamContract.Presenter<TrainEnrollExamContract.View2>() {
}
