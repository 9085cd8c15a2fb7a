/*
 * An Android screen that shows, adds or edits one shipping address for the current user. onCreate
 * reads an id from the "data" extra. A positive id opens a read-only view that fetches the user's
 * shipping address and fills the form. Otherwise the form is editable and the save button shows.
 * The region picker and the loaded address both write the shared province, city and county ids.
 * The save handler checks these ids with the typed text and sends them in an add or update
 * request. Each request shows a loading dialog and is bound to the activity's destroy event;
 * success posts event 29 and closes the screen.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ShakyReceiveAddressInfoResBean
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AddressPickerHelper
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_shaky_receive_address.*
import java.util.LinkedHashMap

class ActShakyReceiveAddress : BaseActivity() {

    /**
     * Region ids start at zero, meaning no region chosen; save rejects a provinceId of zero or
     * less. The picker listener or a loaded address sets them.
     */
    private var provinceId: Int = 0
    private var cityId: Int = 0
    private var countyId: Int = 0
    private var regionPicker: AddressPickerHelper? = null
    private var statusBar: StatusBarHelper? = null
    /**
     * Zero, which is also what getInt returns when "id" is absent, selects add mode. A positive
     * value selects view and update mode and is sent as "ID" on update.
     */
    private var addressId: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_shaky_receive_address)

        // Kept in a field so onDestroy can release it.
        statusBar = StatusBarHelper.with(this).statusBarDarkFont(false).fitsSystemWindows(true).apply { init() }
        val fl_title = findViewById<FrameLayout>(R.id.fl_title)
        // Pads the title bar's top by the stored status bar height so the title sits below the
        // status bar.
        fl_title.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)

        titlebar_title.text = ResourceUtils.getString(R.string.text_receive_address)
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString(R.string.text_edit)
        val intent = intent
        val bundle = intent.getBundleExtra("data")
        // Without the bundle no mode can be chosen, so the screen closes before listeners or the
        // picker are set up.
        if (bundle == null) {
            finish()
            return
        }

        setupListeners()

        addressId = bundle.getInt("id")
        // Each disableEditText call also locks the region row and hides save. View mode therefore
        // ends with only the edit button active.
        if (addressId > 0) {
            disableEditText(et_detail_address)
            disableEditText(et_receive_name)
            disableEditText(et_way_phone)
            titlebar_right_btn.visibility = View.VISIBLE
            tv_save.visibility = View.GONE
            loadAddress()
        } else {
            enableEditText(et_detail_address)
            enableEditText(et_receive_name)
            enableEditText(et_way_phone)
            titlebar_right_btn.visibility = View.GONE
            tv_save.visibility = View.VISIBLE
        }


        // Picking a region overwrites all three ids and the region text. For example, names "A",
        // "B" and "C" give the text "ABC", with no separator.
        regionPicker = AddressPickerHelper(this)
            .load()
            .setListener { province, city, area ->
                provinceId = province.iD
                cityId = city.iD
                countyId = area.iD
                tv_region.text = "${province.name}${city.name}${area.name}"

            }

    }

    /**
     * The request carries only UserID and UserType, not addressId. UserType is 1 when the role
     * level is 1 and 2 for any other level. The LinkedHashMap keeps keys in insertion order before
     * the map goes through okUtills.getSignParamer and is sent as a JSON body.
     */
    private fun loadAddress() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["UserID"] = UserInfoUtils.getUserId()
        if (UserRoles.getRoleLevel() == 1) {
            params["UserType"] = 1
        } else {
            params["UserType"] = 2
        }
        val finalMap = okUtills.getSignParamer(params)
        // bindUntilEvent ends the subscription when the activity is destroyed. doFinally hides the
        // dialog after success, error or disposal.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getShippingAddress(retrofitUtils.buildJsonBody(finalMap)))
                .compose(bindUntilEvent(com.galvavo.supai.retrofit.LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({
                    handleAddressInfo(it)
                }, {
                    onAddressInfoError(it)
                })
    }

    /**
     * The form is filled only when result is 1 and both data and shippingAddress are non-null;
     * every other case shows the server message. The ids are copied so that saving without picking
     * a region again resends the loaded region.
     */
    private fun handleAddressInfo(responseBean: ShakyReceiveAddressInfoResBean) {
        if (responseBean.result == 1) {
            if (responseBean.data != null) {
                responseBean.data?.shippingAddress?.apply {

                    this@ActShakyReceiveAddress.provinceId = this.provincesID
                    this@ActShakyReceiveAddress.cityId = this.cityID
                    this@ActShakyReceiveAddress.countyId = this.countyID
                    this.recipientUser.apply {
                        // A blank or null value clears the field rather than leaving earlier text.
                        if (!StringUtils.isBlankOrNull(this)) {
                            et_receive_name.setText(this)
                        } else {
                            et_receive_name.setText("")
                        }
                    }

                    this.contact.apply {
                        if (!StringUtils.isBlankOrNull(this)) {
                            et_way_phone.setText(this)
                        } else {
                            et_way_phone.setText("")
                        }
                    }

                    this.detailedAddress.apply {
                        if (!StringUtils.isBlankOrNull(this)) {
                            et_detail_address.setText(this)
                        } else {
                            et_detail_address.setText("")
                        }
                    }

                    // The region names are joined without separators, the same way the picker
                    // listener joins them.
                    tv_region.text = "${this.provinces}${this.city}${this.county}"

                } ?: ToastUtils2.show(responseBean.message)
            }else{
                ToastUtils2.show(responseBean.message)
            }
        }else{
            ToastUtils2.show(responseBean.message)
        }
    }

    /**
     * Transport or parsing failures are reported to analytics, and the user sees a generic network
     * error instead of a server message.
     */
    private fun onAddressInfoError(it: Throwable?) {
        AnalyticsUtils.reportError(this, it)
        ToastUtils2.show(ResourceUtils.getString(R.string.text_net_error))
    }

    /**
     * The picker is disposed and its reference dropped, so the null-safe call in the region click
     * listener does nothing after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        statusBar?.destroy()
        regionPicker?.apply {
            dispose()
        }
        regionPicker = null
    }

    fun setupListeners() {
        id_cl_region.clickWithTrigger {
            regionPicker?.show()
        }
        // Checks run in a fixed order: receiver name, phone present, phone passes isValidTrimmed,
        // region chosen, then detail address. The first failure shows a toast and stops the save.
        // addressId then chooses update or add.
        tv_save.clickWithTrigger() {
            if (StringUtils.isBlankOrNull(et_receive_name.text.toString())) {
                ToastUtils2.show("请填写收货人")
                return@clickWithTrigger
            }
            val phone = et_way_phone.text.toString()
            if (StringUtils.isBlankOrNull(phone)) {
                ToastUtils2.show("请填写联系方式")
                return@clickWithTrigger
            }

            if (!StringUtils.isValidTrimmed(phone)) {
                ToastUtils2.show(ResourceUtils.getString(R.string.text_hint_register_phone))
                return@clickWithTrigger
            }

            if (provinceId <= 0) {
                ToastUtils2.show("请选择所在地区")
                return@clickWithTrigger
            }
            if (StringUtils.isBlankOrNull(et_detail_address.text.toString())) {
                ToastUtils2.show("请填写详细地址")

                return@clickWithTrigger
            }

            if (addressId > 0) {
                updateAddress()
            } else {
                addAddress()
            }
        }
        // Unlocks the three text fields. Through enableEditText it also re-enables the region row
        // and shows save, which switches view mode into edit mode.
        titlebar_right_btn.clickWithTrigger {
            enableEditText(et_detail_address)
            enableEditText(et_receive_name)
            enableEditText(et_way_phone)

        }
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    /**
     * Sends the same body as addAddress, plus "ID" set to the address being edited.
     */
    private fun updateAddress() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["ActivityUser"] = 0
        params["RecipientUser"] = et_receive_name.text.toString()
        params["Contact"] = et_way_phone.text.toString()
        params["DetailedAddress"] = et_detail_address.text.toString()
        params["UserID"] = UserInfoUtils.getUserId()
        params["ProvincesID"] = provinceId
        params["CityID"] = cityId
        params["CountyID"] = countyId
        params["ID"] = addressId
        if (UserRoles.getRoleLevel() == 1) {
            params["UserType"] = 1
        } else {
            params["UserType"] = 2
        }
        val finalMap = okUtills.getSignParamer(params)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().updateShippingAddress(retrofitUtils.buildJsonBody(finalMap)))
                .compose(bindUntilEvent(com.galvavo.supai.retrofit.LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({
                    handleUpdateResult(it)
                }, {
                    onUpdateError(it)
                })
    }

    /**
     * Omits "ID"; otherwise the body matches updateAddress. The result goes to the same handlers.
     */
    private fun addAddress() {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["ActivityUser"] = 0
        params["RecipientUser"] = et_receive_name.text.toString()
        params["Contact"] = et_way_phone.text.toString()
        params["DetailedAddress"] = et_detail_address.text.toString()
        params["UserID"] = UserInfoUtils.getUserId()
        params["ProvincesID"] = provinceId
        params["CityID"] = cityId
        params["CountyID"] = countyId
        if (UserRoles.getRoleLevel() == 1) {
            params["UserType"] = 1
        } else {
            params["UserType"] = 2
        }
        val finalMap = okUtills.getSignParamer(params)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().addActivityAddress(retrofitUtils.buildJsonBody(finalMap)))
                .compose(bindUntilEvent(com.galvavo.supai.retrofit.LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitLoadingDialog() }
                .doFinally { hintWaitLoadingDialog() }
                .subscribe({
                    handleUpdateResult(it)
                }, {
                    onUpdateError(it)
                })
    }

    /**
     * Add and update both use this handler. On result 1 it shows the message, posts MyEvent(29)
     * and closes the screen. Any other result shows the message and keeps the form open for
     * correction.
     */
    private fun handleUpdateResult(responseBean: CommonRespBean?) {
        if (responseBean!!.result == 1) {
            ToastUtils2.show(responseBean.message)
            EventBus.getDefault().post(MyEvent(29))
            finish()
        } else {
            ToastUtils2.show(responseBean.message)
        }
    }

    /**
     * Reports the failure and shows a generic submit error, leaving the form as entered.
     */
    private fun onUpdateError(it: Throwable?) {
        AnalyticsUtils.reportError(this, it)
        ToastUtils2.show(ResourceUtils.getString(R.string.text_submit_error))
    }


    /**
     * Besides locking the given field, every call also disables the region row and hides save.
     */
    private fun disableEditText(editText: EditText) {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        id_cl_region.isEnabled = false
        id_cl_region.isClickable = false
        tv_save.visibility = View.GONE
    }

    /**
     * Besides unlocking the given field, every call also enables the region row and shows save, so
     * any single call exposes the save path.
     */
    private fun enableEditText(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        id_cl_region.isEnabled = true
        id_cl_region.isClickable = true
        tv_save.visibility = View.VISIBLE
    }
}
