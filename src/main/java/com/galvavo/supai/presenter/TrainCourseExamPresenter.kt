package com.galvavo.supai.presenter

import com.galvavo.supai.contract.TrainCourseExamContract

class TrainCourseExamPresenter : TrainCourseExamContract.Presenter<TrainCourseExamContract.TrainCourseExamView>() {


}
