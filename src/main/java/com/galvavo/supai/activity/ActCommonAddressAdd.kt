/*
 * Lets the user pick a location and type a house number, then either saves it to the server as a
 * new or edited account address or hands it back to the calling screen. onCreate reads the "data"
 * bundle for the mode ("from"), an optional address "id" and a title. Tapping the region row opens
 * ActAddressSelect after the location permission is granted, and the chosen address comes back as
 * a MyEvent of type 86 or 87 that onEvent stores and shows. The save button then chooses
 * addAddress, editAddress or returning a result, based on fromType. Registration with EventBus in
 * onCreate is paired with unregistering in onDestroy.
 */
package com.galvavo.supai.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddressResultBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.DialogUtil
import com.ypy.eventbus.EventBus

class ActCommonAddressAdd : BaseActivity() {

    /**
     * Stays null until onEvent receives an address; the save handler refuses to continue while it
     * is null or its address is blank, which is what the `!!` uses in addAddress and editAddress
     * rely on.
     */
    private var selectedAddress: AddressResultBean? = null

    /**
     * 1 means create on the server, 2 means update on the server, and any other value (0 when
     * "from" is absent) means return the address to the caller.
     */
    private var fromType: Int = 0
    /**
     * Read from the bundle only in modes 1 and 2, and sent as "Id" only by editAddress.
     */
    private var addressId = -1

    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_common_address_add)
        EventBus.getDefault().register(this)
        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))
        findViewById<TextView>(R.id.titlebar_title).setTextColor(ResourceUtils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.titlebar_right_btn).setTextColor(ResourceUtils.getColor(R.color.color_333333))
        findViewById<ImageButton>(R.id.titlebar_left_btn).setImageResource(R.mipmap.icon_back_black)

        // Without the "data" bundle the screen closes at once; EventBus is already registered by
        // then and is unregistered in onDestroy.
        val args = intent.getBundleExtra("data")
        if (args == null) {
            finish()
            return
        }

        val type = args.getInt("from")
        fromType = type
        if (fromType == 1 || fromType == 2) {
            addressId = args.getInt("id", -1)
        }
        val title = args.getString("title")
        // A null or blank title falls back to the default title string.
        if (!StringUtils.isBlankOrNull(title)) {
            findViewById<TextView>(R.id.titlebar_title).text = title
        } else {
            findViewById<TextView>(R.id.titlebar_title).text =
                ResourceUtils.getString(R.string.text_title_default)
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titlebar_right_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.titlebar_right_btn).text = ResourceUtils.getString(R.string.save)

        initClickListeners()
    }

    /**
     * Builds the request fields, passes them through okUtills.getSignParamer and sends them as a
     * JSON body to the add endpoint. The request is bound to DESTROY so its callbacks stop once
     * the activity is destroyed. The loading dialog is shown on subscribe and hidden on every exit
     * path. The server message is always toasted, but only result 1 posts MyEvent(75) and closes
     * the screen; any other result leaves the form open so the user can retry.
     */
    private fun addAddress() {
        val param = LinkedHashMap<String, Any>()
        param["UserCode"] = UserRoles.getUserCode()
        param["Lat"] = selectedAddress!!.lat
        param["Lng"] = selectedAddress!!.lng
        param["CityName"] = selectedAddress!!.city
        param["FullAddress"] = selectedAddress!!.address
        param["HouseNumber"] = findViewById<EditText>(R.id.et_address_detail).text.toString()
        // HouseNumber is read from the text box at the moment of saving, so it can be empty.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().addAccountAddress(retrofitUtils.buildJsonBody(okUtills.getSignParamer(param))))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe({
                hintWaitLoadingDialog()
                ToastUtils2.showShort(it.message)
                if (it.result == 1) {
                    EventBus.getDefault().post(MyEvent(75))
                    finish()
                }
            }, {
                hintWaitLoadingDialog()
                AnalyticsUtils.reportException(this, it)
                ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
            })
    }

    /**
     * Same flow as addAddress, but it adds the "Id" of the address being edited and calls the
     * update endpoint instead.
     */
    private fun editAddress() {
        val param = LinkedHashMap<String, Any>()
        param["Id"] = addressId
        param["UserCode"] = UserRoles.getUserCode()
        param["Lat"] = selectedAddress!!.lat
        param["Lng"] = selectedAddress!!.lng
        param["CityName"] = selectedAddress!!.city
        param["FullAddress"] = selectedAddress!!.address
        param["HouseNumber"] = findViewById<EditText>(R.id.et_address_detail).text.toString()
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().updateAccountAddress(retrofitUtils.buildJsonBody(okUtills.getSignParamer(param))))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally {
                hintWaitLoadingDialog()
            }
            .subscribe({
                hintWaitLoadingDialog()
                ToastUtils2.showShort(it.message)
                if (it.result == 1) {
                    EventBus.getDefault().post(MyEvent(75))
                    finish()
                }
            }, {
                hintWaitLoadingDialog()
                AnalyticsUtils.reportException(this, it)
                ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
            })
    }

    fun initClickListeners() {
        findViewById<TextView>(R.id.titlebar_right_btn).clickWithTrigger {
            // Guards every save mode, so all three branches below can assume selectedAddress is
            // non-null.
            if (selectedAddress == null || StringUtils.isBlankOrNull(selectedAddress!!.address)) {
                ToastUtils2.showShort("所在地不能为空")
            } else {
                if (fromType == 1) {
                    //添加地址
                    addAddress()
                } else if (fromType == 2) {
                    //编辑地址
                    editAddress()
                } else {
                    // In return mode nothing is sent to the server: the typed house number is
                    // copied into the bean, which is returned as "object" with RESULT_OK, and the
                    // keyboard is hidden before closing.
                    selectedAddress!!.houseNumber = findViewById<EditText>(R.id.et_address_detail).text.toString()
                    val intent = Intent()
                    intent.putExtra("object", selectedAddress)
                    setResult(Activity.RESULT_OK, intent)
                    KeyboardUtils.hideKeyboardFromView(findViewById<ImageButton>(R.id.titlebar_left_btn))
                    finish()
                }
            }
        }
        findViewById<ConstraintLayout>(R.id.cl_region).clickWithTrigger {
            // On grant, devices on Android 9 (P) or later must also have location services
            // switched on, otherwise a dialog is shown instead of the picker; older devices go
            // straight to the picker. The current selection is passed as "object". No callback is
            // given for denial.
            SystemPermissionUtil.requestPermission(
                this@ActCommonAddressAdd,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                ResourceUtils.getString(R.string.text_location),
                {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (SystemPermissionUtil.isLocServiceEnable()) {
                            val intent = Intent(this@ActCommonAddressAdd, ActAddressSelect::class.java)
                            intent.putExtra("object", selectedAddress)
                            startActivity(intent)
                        } else {
                            DialogUtil.showAndroidPieLocation(supportFragmentManager)
                        }
                    } else {
                        val intent = Intent(this@ActCommonAddressAdd, ActAddressSelect::class.java)
                        intent.putExtra("object", selectedAddress)
                        startActivity(intent)
                    }
                },
                null)
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both 86 and 87 are handled the same way: an AddressResultBean payload replaces the selection
     * and its address is shown in the region row. Payloads of any other type, and any other event
     * types, are ignored.
     */
    fun onEvent(event: MyEvent?) {
        if (event == null) {
            return
        }
        when (event.type) {
            86 -> {
                if (event.obj != null && event.obj is AddressResultBean) {
                    selectedAddress = event.obj as AddressResultBean
                    findViewById<TextView>(R.id.tv_region).text = selectedAddress!!.address
                }
            }
            87 -> {
                if (event.obj != null && event.obj is AddressResultBean) {
                    selectedAddress = event.obj as AddressResultBean
                    findViewById<TextView>(R.id.tv_region).text = selectedAddress!!.address
                }
            }
        }
    }
}
