/*
 * Couples a view reporting save progress, products, base info and an avatar URL with a presenter
 * that uploads an avatar, loads data, verifies identity and submits base info.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.PersonalBaseInfoBean
import com.galvavo.supai.model.TwoProductBean

interface UserBaseInfoContract {

	interface View2 : BaseView {
		fun showSaveDone()
		fun showSaving()
		fun showProducts(result: TwoProductBean)
		fun showBaseInfo(result: PersonalBaseInfoBean)
		fun showAvatarUrl(result: String)
	}

	abstract class Presenter<V> : BasePresenter<V>() {
		abstract fun uploadAvatar(localFilePath: String)
		abstract fun loadProducts()
		abstract fun loadBaseInfo()
		abstract fun verifyIdentity(name: String, idCard: String)
		/**
		 * LinkedHashMap keeps the submitted fields in insertion order.
		 */
		abstract fun submitBaseInfo(params: LinkedHashMap<String, Any>)
	}
}
