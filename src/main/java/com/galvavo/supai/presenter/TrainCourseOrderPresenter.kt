package com.galvavo.supai.presenter

import com.galvavo.supai.contract.TrainCourseOrderContract

/**
 * Binds this contract's presenter to its view type and adds no behaviour of its own.
 */
class TrainCourseOrderPresenter : TrainCourseOrderContract.Presenter<TrainCourseOrderContract.TrainCourseOrderView>()
