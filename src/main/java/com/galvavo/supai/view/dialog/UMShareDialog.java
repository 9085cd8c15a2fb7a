/*
 * Offers share targets in a bottom dialog that callers configure through chained setters before
 * showing it. In normal mode, each of the WEIXIN, WEIXIN_CIRCLE, QQ and QZONE buttons sends a web
 * link through ShareAction after checking that the client is installed. In mini-program mode, the
 * QQ buttons do nothing, the friend button sends a mini-program card, and the moments and save
 * buttons POST the same signed request to download a server-rendered image. The image is then
 * shared as a picture or saved to DCIM. Both download paths share loadingDialog and
 * disposableSaveImage. MyUMShareListener closes the dialog whichever way the share ends.
 */
package com.galvavo.supai.view.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.common.JavaApi;
import com.galvavo.supai.common.SystemPermissionUtil;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.ApiErrorHandler;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.utils.FileUtils;
import com.galvavo.supai.utils.LoadingDialogBuilder;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.view.dialog.base.BaseBottomDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.util.AbstractMap;
import java.util.LinkedHashMap;

public class UMShareDialog extends BaseBottomDialog {
    /**
     * The folder is computed once per instance from the external storage root, and saveImage
     * writes its files here.
     */
    public final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/DCIM/";
    private String shareImageUrl = null;


    private String shareTitle = null;

    private String shareUrl = null;


    private String shareDesp = null;


    ShareListener shareListener = null;


    ClickWxPersonalListener clickWxPersonalListener = null;


    /**
     * This flag is read both when the buttons are laid out and on every click, so it must be set
     * before the dialog is shown.
     */
    private boolean isShareWxSmallProgram = false;

    private String wxSmallProgramUrl = null;

    /**
     * It becomes true once a share action is about to start, and onStart reads it to keep the
     * dialog hidden.
     */
    private boolean isShowed = false;
    /**
     * The empty default counts as blank, so both saveImage and umengShareImagePyq refuse to send a
     * request until setPyqOrSaveImageUrl is called.
     */
    private String pyqOrSaveImageUrl = "";
    /**
     * Height and width default to 0 and are sent unchanged in the image request if the setter is
     * never called.
     */
    private int imageHeight = 0;
    private int imageWidth = 0;
    /**
     * It holds the latest download subscription from either saveImage or umengShareImagePyq. A new
     * download overwrites it, so only the most recent one is disposed in onDestroyView.
     */
    private Disposable disposableSaveImage;
    private Dialog loadingDialog;

    public static UMShareDialog newInstance() {
        return new UMShareDialog();
    }

    @Override
    protected int bindLayout() {
        return R.layout.share_popwindow;
    }

    @Override
    protected void dialogBusiness(View view) {
        wxMoments = view.findViewById(R.id.wx_pyq);
        qqShare = view.findViewById(R.id.q_q);
        qqzone = view.findViewById(R.id.qqzone);
        imageSave = view.findViewById(R.id.imageSave);
        // The four fields must be assigned first, because onViewClick dereferences imageSave
        // directly.
        this.onViewClick(view);

        wxMoments.setVisibility(View.VISIBLE);
        // For example, in mini-program mode QZONE stays INVISIBLE and keeps its space, QQ is GONE,
        // and save is shown. In normal mode the save button is GONE instead.
        if (isShareWxSmallProgram) {
            qqzone.setVisibility(View.INVISIBLE);
            qqShare.setVisibility(View.GONE);
            imageSave.setVisibility(View.VISIBLE);
        } else {
            qqzone.setVisibility(View.VISIBLE);
            qqShare.setVisibility(View.VISIBLE);
            imageSave.setVisibility(View.GONE);
        }
    }

    @Override
    public int getWidth() {
        return PboApplication.SCREEN_WIDTH;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposableSaveImage != null) {
            disposableSaveImage.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a share starts, another app takes the foreground. When this fragment starts again,
        // the dialog is hidden instead of reappearing, and MyUMShareListener later dismisses it.
        if (getDialog() != null && isShowed) {
            getDialog().hide();
        }
    }

    LinearLayout wxMoments;
    LinearLayout qqShare;
    LinearLayout qqzone;
    LinearLayout imageSave;


    public void onViewClick(View view) {
        imageSave.setOnClickListener(v -> {
            // Only write permission is requested here. Granting it starts the download, and
            // refusing it closes the dialog.
            SystemPermissionUtil.INSTANCE.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    ResourceUtils.getString2(R.string.text_storage), () -> {
                        saveImage();
                        return null;
                    },
                    () -> {
                        dismiss();
                        return null;
                    });

        });
        view.findViewById(R.id.wx_hy).setOnClickListener(v -> {
            // In mini-program mode, clickWxPersonalListener fires right after the share is
            // started, before its result is known.
            if (isShareWxSmallProgram) {
                umengShareWxSmallProgram();
                if (clickWxPersonalListener != null) {
                    clickWxPersonalListener.onClickWxPersonal();
                }
            } else {
                umengShare(SHARE_MEDIA.WEIXIN);
            }
        });
        view.findViewById(R.id.wx_pyq).setOnClickListener(v -> {
            if (isShareWxSmallProgram) {
                umengShareImagePyq(SHARE_MEDIA.WEIXIN_CIRCLE);
                if (clickWxPersonalListener != null) {
                    clickWxPersonalListener.onClickWxPersonal();
                }
            } else {
                umengShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        view.findViewById(R.id.q_q).setOnClickListener(v -> {
            // The QQ handlers return early in mini-program mode, matching the hidden QQ button and
            // the invisible QZONE button.
            if (isShareWxSmallProgram) {
                return;
            }
            umengShare(SHARE_MEDIA.QQ);
        });
        view.findViewById(R.id.qqzone).setOnClickListener(v -> {
            if (isShareWxSmallProgram) {
                return;
            }
            umengShare(SHARE_MEDIA.QZONE);
        });
        view.findViewById(R.id.cancel_share).setOnClickListener(v -> {
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_share_cancel));
            dismiss();
        });
    }


    /**
     * 下载分享图片保存到相册目录，并通知媒体库扫描
     */
    private void saveImage() {
        // A blank URL fails at once with a toast and sends no request.
        if (StringUtils.isBlankOrNull(pyqOrSaveImageUrl)) {
            ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_save_fail));
            return;
        }
        // Any previous loading dialog is dismissed before a new one is built, so two never stack.
        // This step is skipped when the fragment is detached.
        if (getActivity() != null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = LoadingDialogBuilder.create()
                    .buildDialog(getActivity());
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
        // LinkedHashMap keeps insertion order, so the signed JSON sees url, height, width and
        // quality (70) in that order.
        AbstractMap<String, Object> params = new LinkedHashMap<>();
        params.put("url", pyqOrSaveImageUrl);
        params.put("height", imageHeight);
        params.put("width", imageWidth);
        params.put("quality", 70);
        String signForJavaApi = OkUtills.getOkUtills().getSignForJavaApi(params);
        // The response is moved to the io scheduler so the file write in flatMap runs off the main
        // thread. The result comes back to the main thread for the UI work.
        disposableSaveImage = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().downloadFileByPost(JavaApi.TRAIN_COURSE_SHARE_IMAGE, RetrofitClient.
                getInstance().buildJsonBody(signForJavaApi)))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((responseBody) -> {
                    if (responseBody != null) {
                        // Each save gets a new name of the form sp_<current millis>.jpg. A null
                        // result from writeStreamToFile, or a null body, goes down the error path.
                        final File file = FileUtils.writeStreamToFile(responseBody.byteStream(), new File(DOWNLOAD_DIR, "sp_" + System.currentTimeMillis() + ".jpg").getAbsolutePath());
                        if (file != null) {
                            return Observable.just(file);
                        }
                        return Observable.error(new ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_save_fail), 0));
                    }
                    return Observable.error(new ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_save_fail), 0));
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    dismiss();
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                    ToastUtils2.showShort("保存成功，请在相册查看");
                }, (e) -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    dismiss();
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_save_fail));
                });
    }

    /**
     * 友盟分享
     */
    private void umengShare(SHARE_MEDIA plate) {
        UMImage thumb = new UMImage(getContext(), shareImageUrl);
        // WEIXIN_CIRCLE is checked against the WEIXIN client, and QZONE against the QQ client. Any
        // other platform skips the install check.
        if (plate == SHARE_MEDIA.WEIXIN || plate == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!PboApplication.umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                ToastUtils2.showLong("请先下载安装微信客户端");
                dismiss();
                return;
            }
        } else if (plate == SHARE_MEDIA.QQ || plate == SHARE_MEDIA.QZONE) {
            if (!PboApplication.umShareAPI.isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                ToastUtils2.showLong("请先下载安装QQ客户端");
                dismiss();
                return;
            }
        }
        // This is set only after the install check passes, so a missing client never leaves the
        // dialog hidden on restart.
        isShowed = true;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setDescription(shareDesp);//描述
        web.setThumb(thumb);  //缩略图
        ShareAction shareAction = new ShareAction(getActivity());
        shareAction.setPlatform(plate);
        shareAction.withText(shareTitle);
        shareAction.withMedia(web);
        shareAction.setCallback(new MyUMShareListener(shareListener, getContext()));
        shareAction.share();
    }

    /**
     * Sends the same signed request as saveImage, but keeps the image in memory and shares it as a
     * plain picture with no link or text.
     */
    private void umengShareImagePyq(SHARE_MEDIA plate) {
        if (StringUtils.isBlankOrNull(pyqOrSaveImageUrl)) {
            ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_share_fail));
            return;
        }
        if (!PboApplication.umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            ToastUtils2.showLong("请先下载安装微信客户端");
            dismiss();
            return;
        }

        isShowed = true;
        AbstractMap<String, Object> params = new LinkedHashMap<>();
        params.put("url", pyqOrSaveImageUrl);
        params.put("height", imageHeight);
        params.put("width", imageWidth);
        params.put("quality", 70);
        String signForJavaApi = OkUtills.getOkUtills().getSignForJavaApi(params);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialogBuilder.create()
                .buildDialog(getActivity());
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Unlike saveImage, this path does not dismiss the dialog on success. MyUMShareListener
        // does that once the share ends.
        disposableSaveImage = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().downloadFileByPost(JavaApi.TRAIN_COURSE_SHARE_IMAGE, RetrofitClient.
                getInstance().buildJsonBody(signForJavaApi)))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((responseBody) -> Observable.just(responseBody.bytes())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bs -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    UMImage thumb = new UMImage(getContext(), bs);
                    ShareAction shareAction = new ShareAction(getActivity());
                    shareAction.setPlatform(plate);
                    shareAction.setCallback(new MyUMShareListener(shareListener, getContext()));
                    shareAction.withMedia(thumb).share();
                }, (e) -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_share_fail));
                    dismiss();
                });
    }


    /**
     * 友盟分享
     */
    private void umengShareWxSmallProgram() {
        // The card takes shareUrl as its constructor argument and wxSmallProgramUrl as its page
        // path. The platform is always WEIXIN, and no install check is made here.
        UMMin umMin = new UMMin(shareUrl);
        UMImage thumb = new UMImage(getContext(), shareImageUrl);
        umMin.setThumb(thumb);  //小程序封面图
        umMin.setTitle(shareTitle);   //小程序标题
        umMin.setDescription(shareDesp);//小程序描述

        umMin.setPath(wxSmallProgramUrl); //小程序页面路径
        umMin.setUserName("MINI_PROGRAM_ORIGINAL_ID"); //小程序原始ID
        new ShareAction(getActivity())
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new MyUMShareListener(shareListener, getContext()))
                .share();
    }

    /**
     * Every outcome except onStart dismisses the dialog. Only onResult notifies ShareListener and
     * shows the success toast.
     */
    private class MyUMShareListener implements UMShareListener {
        ShareListener shareListener;
        Context context;

        public MyUMShareListener(ShareListener shareListener, Context context) {
            this.shareListener = shareListener;
            this.context = context;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (shareListener != null) {
                shareListener.onShareSuccess();
            }
            ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_share_success));
            dismiss();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismiss();
        }
    }


    public UMShareDialog setClickWxPersonalListener(ClickWxPersonalListener clickWxPersonalListener) {
        this.clickWxPersonalListener = clickWxPersonalListener;
        return this;
    }

    /**
     * Height and width are passed unchanged into the height and width fields of the download
     * request.
     */
    public UMShareDialog setPyqOrSaveImageUrl(String pyqOrSaveImageUrl, int height, int width) {
        this.pyqOrSaveImageUrl = pyqOrSaveImageUrl;
        this.imageHeight = height;
        this.imageWidth = width;
        return this;
    }

    public UMShareDialog setShareDesp(String shareDesp) {
        this.shareDesp = shareDesp;
        return this;
    }

    public UMShareDialog setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
        return this;
    }


    public UMShareDialog setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public UMShareDialog setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public UMShareDialog setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public UMShareDialog setShareWxSmallProgram(boolean shareWxSmallProgram) {
        isShareWxSmallProgram = shareWxSmallProgram;
        return this;
    }

    public UMShareDialog setWxSmallProgramUrl(String wxSmallProgramUrl) {
        this.wxSmallProgramUrl = wxSmallProgramUrl;
        return this;
    }

    /**
     * It is invoked only from onResult, so errors and cancels never reach it.
     */
    public interface ShareListener {
        public void onShareSuccess();
    }


    /**
     * It is fired only in mini-program mode, from the WEIXIN friend and WEIXIN_CIRCLE buttons,
     * after their share has been started.
     */
    public interface ClickWxPersonalListener {
        public void onClickWxPersonal();
    }
}
