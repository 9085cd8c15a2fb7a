/*
 * Static helpers that build and show prompt dialogs: dial prompts, a location settings prompt, a
 * message with a copy button and a missing permission prompt. Most of them chain button settings
 * on CommonDialog or AcceptAccountDialog and show the result on the given FragmentManager. The
 * copy prompt uses the platform AlertDialog with a Context instead.
 */
package com.galvavo.supai.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.common.AppOperateUtil;
import com.galvavo.supai.utils.ClipboardUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.utils.ResourceUtils;

public class DialogUtil {


    /**
     * 拨打电话
     */
    public static void callPhoneDialog(FragmentManager fragmentManager, String phone) {
        // Uses the service phone warning string as the dialog text.
        callPhoneDialog(fragmentManager, phone, ResourceUtils.getString2(R.string.text_warn_service_phone));
    }

    /**
     * 拨打电话
     */
    public static void callPhoneDialog(FragmentManager fragmentManager, String phone, String content) {
        AcceptAccountDialog.newInstance(content)
                .setLeftText("立即联系")
                .setLeftTextColor(ResourceUtils.getColor(R.color.tab_red))
                .setRightText("暂不联系")
                .setRightTextColor(ResourceUtils.getColor(R.color.color_333333))
                .setDefaultClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number is appended to the tel: scheme exactly as given.
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    v.getContext().startActivity(intent);
                }).show(fragmentManager);
    }

    /**
     * 拨打电话2
     */
    public static void callPhoneDialog2(FragmentManager fragmentManager, String phone) {
        // The number itself is the dialog text; the cancel button has no action beyond what
        // CommonDialog does on a click.
        CommonDialog.newInstance(phone)
                .setTitle("拨打电话")
                .addLeftButton("取消", null)
                .addRightButton("呼叫", ResourceUtils.getColor(R.color.color_00a0e9), v -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    v.getContext().startActivity(intent);
                }).show(fragmentManager);
    }

    /**
     * 安卓Pie开启定位
     */
    public static void showAndroidPieLocation(FragmentManager fragmentManager) {
        CommonDialog.newInstance("请打开定位功能，否则无法正常使用。")
                .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                .addRightButton(ResourceUtils.getString2(R.string.text_go_open), ResourceUtils.getColor(R.color.tab_red),
                        view -> {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The activity is started from the application context rather than an
                            // activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PboApplication.getContext().startActivity(intent);
                        }).show(fragmentManager);
    }

    /**
     * 显示复制确认/取消按钮弹框
     */
    public static void showCopyMessageDialog(Context context, String msg) {
        // The positive button only closes; the negative one copies the message to the clipboard
        // and shows a toast.
        new AlertDialog.Builder(context).setTitle("").setMessage(msg)
                .setPositiveButton("关闭", null)
                .setNegativeButton("复制", (dialog, which) -> {
                    ClipboardUtils.copyText(context, msg);
                    ToastUtils2.showLong("复制成功");
                }).show();
    }

    public static void showPermissionDialog(FragmentManager fragmentManager, String permissionName) {
        // The permission name is filled into the resource string template with String.format.
        CommonDialog.newInstance(String.format(ResourceUtils.getString2(R.string.text_warn_no_permission), permissionName))
                .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                .addRightButton(ResourceUtils.getString2(R.string.text_go_open), ResourceUtils.getColor(R.color.tab_red), v -> {
                    // The open button calls goMiUIPermission on the AppOperateUtil instance.
                    AppOperateUtil.Companion.getInstance().goMiUIPermission();
                }).show(fragmentManager);
    }

}
