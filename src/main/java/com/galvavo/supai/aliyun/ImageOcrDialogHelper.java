/*
 * Shows a prompt dialog whose confirm button opens a single-image picker with a 750 by 750 crop.
 * It then uploads the chosen file to the JavaApi.ImgOcrContent endpoint and passes the Content
 * field of the response's Data object to the caller's listener. Only the currently shown
 * AlertDialog is kept as state, so showDialog must run before any handler. The close, dismiss and
 * confirm handlers all act on that field, and dismissDialog sets it to null once the dialog has
 * been dismissed.
 */
package com.galvavo.supai.aliyun;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.galvavo.supai.R;
import com.galvavo.supai.common.JavaApi;
import com.galvavo.supai.model.ImageChooseBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.view.dialog.ImageTackDialog;
import com.galvavo.supai.xhttp.HttpRequest;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用图片识别弹窗封装
 * <p>
 * 使用：new ImageOcrDialogHelper().showDialog(this, result -> { ... });
 *
 */
public class ImageOcrDialogHelper {

    /** 识别结果回调 */
    public interface ImageOcrListener {
        /**
         * @param content 识别出的图片文字内容
         */
        void onResult(String content);
    }

    /**
     * Holds the dialog built by the latest showDialog call; dismissDialog sets it to null after
     * dismissing it.
     */
    private AlertDialog dialog;

    /**
     * 显示图片识别弹窗（自动裁剪 1:1）
     *
     * @param activity 页面 Activity
     * @param listener 识别结果回调
     */
    public void showDialog(FragmentActivity activity, ImageOcrListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pic, null);

        dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        // The transparent window background lets the inflated layout draw its own shape instead of
        // the default dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();

        // The width is set after show(); for a 1080 px wide screen, (int) (1080 * 0.8) gives 864
        // px, while the height follows the content.
        if (dialog.getWindow() != null) {
            android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            lp.width = (int) (screenWidth * 0.8); // 窗口宽度占屏幕80%
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }

        Button finish = view.findViewById(R.id.finishBtn);
        ImageView close = view.findViewById(R.id.closeBtn);

        // Close only dismisses; cleanup goes through the dismiss listener registered next, so
        // back-press or outside-touch dismissals take the same path.
        close.setOnClickListener(this::onCloseClick);
        dialog.setOnDismissListener(this::onDialogDismiss);
        finish.setOnClickListener(v -> chooseAndRecognize(listener, activity, v));
    }

    // ==================== 点击事件 ====================

    /** 关闭弹窗 */
    private void onCloseClick(View v) {
        dialog.dismiss();
    }

    /** 弹窗消失 */
    private void onDialogDismiss(DialogInterface d) {
        dismissDialog();
    }

    /**
     * 打开图片选择器，裁剪为 1:1，上传识别
     */
    private void chooseAndRecognize(ImageOcrListener listener, FragmentActivity activity, View v) {
        // The picker replaces this prompt, so the prompt is dismissed before the picker is shown.
        dismissDialog();

        // Requests exactly one image, cropped to 750 by 750, which gives the 1:1 ratio the
        // showDialog doc mentions.
        ImageChooseBean bean = new ImageChooseBean();
        bean.setImageCount(1);
        bean.setNotTackFile(false);
        ImageChooseBean.CutoutBean cutout = new ImageChooseBean.CutoutBean();
        cutout.setWidth(750);
        cutout.setHeight(750);
        bean.setCutoutBean(cutout);
        ImageTackDialog tackDialog = ImageTackDialog.newInstance(bean);
        tackDialog.setOnPhotoChooseListener(new ImageTackDialog.OnPhotoChooseListener() {
            @Override
            public void onCancel() { tackDialog.dismiss(); }

            @Override
            public void onChoose(ArrayList<com.lzy.imagepicker.bean.ImageItem> images) {
                // A null or empty selection does nothing and leaves the picker open; otherwise
                // only the first item's path is uploaded.
                if (!CollectionUtil.isCollectionEmpty(images)) {
                    com.lzy.imagepicker.bean.ImageItem image = images.get(0);
                    ArrayList<File> files = new ArrayList<>();
                    files.add(new File(image.path));

                    // The response listener is set on the returned instance before upLoadImage, so
                    // the upload's response reaches this callback.
                    HttpRequest httpRequest = HttpRequest.getHttpRequestInstance();
                    httpRequest.setOnResponseListener(new HttpRequest.OnResponseListener() {

                        @Override
                        public void onResponseSucces(int requestCode, String json) {
                            try {
                                // A missing or non-object Data field returns without calling the
                                // listener; a missing Content gives an empty string from
                                // optString, which is still delivered.
                                JSONObject data = new JSONObject(json).optJSONObject("Data");
                                if (data == null) {
                                    return;
                                }
                                String content = data.optString("Content");
                                listener.onResult(content); // 回调识别结果
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponseFailed(int requestCode, String json) {
                        }
                    });
                    // 调用图片文字识别接口
                    httpRequest.upLoadImage(activity, JavaApi.ImgOcrContent, files, 0, true);
                    // The picker is dismissed as soon as the upload is started, without waiting
                    // for the response.
                    tackDialog.dismiss();
                }
            }

            @Override
            public void onError() { tackDialog.dismiss(); }
        });
        tackDialog.show(activity.getSupportFragmentManager());
    }

    /** 关闭弹窗 */
    private void dismissDialog() {
        // Both checks make repeated calls a no-op, which matters because this runs from the
        // confirm click and again from the dismiss listener.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
