/*
 * Requests Android runtime permissions and checks whether GPS location is switched on. Both
 * requestPermission overloads first check whether every permission is already granted. If any is
 * missing, they show a top-aligned explanation dialog chosen by keywords in msg, then ask the
 * system through RxPermissions. The single combined result then runs successListener, or shows a
 * toast and runs failedListener. The explanation dialog can't be cancelled by the user, so only
 * the result subscriber closes it.
 */
package com.galvavo.supai.common

import android.app.AlertDialog
import android.content.Context
import android.location.LocationManager
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galvavo.supai.PboApplication
import com.galvavo.supai.PermissionChecker
import com.galvavo.supai.R
import com.galvavo.supai.utils.ResourceUtils
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 系统权限工具
 */
object SystemPermissionUtil {
    /**
     * 判断手机定位功能是否开启
     */
    fun isLocServiceEnable(): Boolean {
        // Uses the application context, so no Activity is needed. Only the GPS provider is
        // checked; network-based location is ignored.
        val locationManager = PboApplication.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //判断GPS定位是否开启
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 请求系统权限
     * @param activity 上下文
     * @param permissions 请求的权限
     * @param msg 提示信息
     * @param successListener 权限请求成功的回调
     * @param failedListener 权限请求失败的回调
     */
    fun requestPermission(activity: FragmentActivity,
                          permissions: Array<String>,
                          msg: String,
                          successListener: () -> Unit,
                          failedListener: (() -> Unit)? = null) {
        // msg is copied into a var so the voice and image branches can swap in a permission name,
        // which the later denial toast then shows.
        var msg = msg
        // The dialog only appears when at least one permission is missing. It is shown right
        // before the system request, so both are on screen together.
        if (!PermissionChecker.from(activity).hasAll(permissions)) {
            // 权限未全部授予时，先显示权限说明对话框
            var text = "用于上传信息，更换头像，上传服务报告等场景"
            // Branches are tested top-down and the first match wins. For example, msg "相机和录音"
            // matches the second branch, not the camera branch below it, because that branch is
            // reached first.
            when {
                msg.contains("位置") -> {
                    text = "申请位置权限.用户推送附近的工单"
                }
                msg.contains("相机和录音") -> {
                    text = "用于聊天沟通功能等场景"
                }
                msg.contains("相机和相册") || msg.contains("相册") ||
                        msg.contains("存储") || msg.contains("相机") -> {
                    text = "用于上传信息，更换头像，上传服务报告等场景"
                }
                msg.contains("录音") -> {
                    text = "用于聊天沟通等场景"
                }
                msg.contains("语音识别") -> {
                    // A voice-recognition request is reported as a recording permission if it is
                    // denied.
                    msg = "录音"
                    text = "用于语音识别等场景"
                }
                msg.contains("图片识别") -> {
                    // An image-recognition request is reported as camera-and-album if it is
                    // denied.
                    msg = "相机和相册"
                    text = "用于图片识别等场景"
                }
                else -> {
                    // Any unmatched msg still shows the dialog with its title but an empty
                    // message.
                    text = ""
                }
            }
            val builder = AlertDialog.Builder(activity)
                .setTitle("权限说明")
                .setMessage(text)
                .setCancelable(false)
            val dialog = builder.create()
            dialog.show()
            val window = dialog.window
            val lp = window?.attributes
            // Gravity TOP makes y an offset of 100 pixels from the top edge. The attributes must
            // be assigned back to the window to take effect.
            lp?.gravity = Gravity.TOP
            lp?.y = 100
            window?.attributes = lp
            // requestEachCombined emits one Permission for the whole array. granted is true only
            // if every permission was granted.
            RxPermissions(activity)
                .requestEachCombined(*permissions)
                .subscribe { permission ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if (permission.granted) {
                        successListener()
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        val formatText = String
                            .format(
                                ResourceUtils.getString(R.string.text_warn_open_permission),
                                msg
                            )
                        MyToastUtils.toastLong(formatText)
                        failedListener?.invoke()
                    } else {
                        // This covers permanent denial ("don't ask again"): no toast is shown,
                        // only failedListener runs.
                        failedListener?.invoke()
                    }
                }
        } else {
            // All permissions are already held, so the combined result arrives as granted without
            // a prompt, and successListener runs through the same subscriber.
            RxPermissions(activity)
                .requestEachCombined(*permissions)
                .subscribe { permission ->
                    if (permission.granted) {
                        successListener()
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        val formatText = String
                            .format(
                                ResourceUtils.getString(R.string.text_warn_open_permission),
                                msg
                            )
                        MyToastUtils.toastLong(formatText)
                        failedListener?.invoke()
                    } else {
                        failedListener?.invoke()
                    }
                }
        }
    }

    /**
     * 请求系统权限
     * @param fragment Fragment
     * @param permissions 请求的权限
     * @param msg 提示信息
     * @param successListener 权限请求成功的回调
     * @param failedListener 权限请求失败的回调
     */
    fun requestPermission(fragment: Fragment,
                          permissions: Array<String>,
                          msg: String,
                          successListener: () -> Unit,
                          failedListener: (() -> Unit)? = null) {
        // The permission check and the dialog use the fragment's host activity, while
        // RxPermissions is bound to the fragment itself. This overload has no voice or image
        // recognition branches, so such a msg falls through to the empty message.
        if (!PermissionChecker.from(fragment.activity).hasAll(permissions)) {
            // 权限未全部授予时，先显示权限说明对话框
            var text = "用于上传信息，更换头像，上传服务报告等场景"
            when {
                msg.contains("位置") -> {
                    text = "申请位置权限.用户推送附近的工单"
                }
                msg.contains("相机和录音") -> {
                    text = "用于聊天沟通功能等场景"
                }
                msg.contains("相机和相册") || msg.contains("相册") ||
                        msg.contains("存储") || msg.contains("相机") -> {
                    text = "用于上传信息，更换头像，上传服务报告等场景"
                }
                msg.contains("录音") -> {
                    text = "用于聊天沟通等场景"
                }
                else -> {
                    text = ""
                }
            }
            val builder = AlertDialog.Builder(fragment.activity)
                .setTitle("权限说明")
                .setMessage(text)
                .setCancelable(false)
            val dialog = builder.create()
            dialog.show()
            val window = dialog.window
            val lp = window?.attributes
            lp?.gravity = Gravity.TOP
            lp?.y = 100
            window?.attributes = lp
            // The request goes through the fragment, so its result is tied to the fragment rather
            // than to the activity.
            RxPermissions(fragment)
                .requestEachCombined(*permissions)
                .subscribe { permission ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    if (permission.granted) {
                        successListener()
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        val formatText = String
                            .format(
                                ResourceUtils.getString(R.string.text_warn_open_permission),
                                msg
                            )
                        MyToastUtils.toastLong(formatText)
                        failedListener?.invoke()
                    } else {
                        failedListener?.invoke()
                    }
                }
        } else {
            // This matches the activity branch: no dialog is shown, and the same three outcomes
            // follow.
            RxPermissions(fragment)
                .requestEachCombined(*permissions)
                .subscribe { permission ->
                    if (permission.granted) {
                        successListener()
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        val formatText = String
                            .format(
                                ResourceUtils.getString(R.string.text_warn_open_permission),
                                msg
                            )
                        MyToastUtils.toastLong(formatText)
                        failedListener?.invoke()
                    } else {
                        failedListener?.invoke()
                    }
                }
        }
    }
}
