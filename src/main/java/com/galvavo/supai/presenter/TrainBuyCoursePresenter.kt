package com.galvavo.supai.presenter

import com.galvavo.supai.contract.TrainBuyCourseContract

class TrainBuyCoursePresenter : TrainBuyCourseContract.Presenter<TrainBuyCourseContract.TrainBuyCourseView>() {


}
