package com.galvavo.supai.presenter

import com.galvavo.supai.contract.TestSoftKeybordContract

class TestSoftKeybordPresenter : TestSoftKeybordContract.Presenter<TestSoftKeybordContract.TestSoftKeybordView>()
