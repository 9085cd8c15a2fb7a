/*
 * Bottom-sheet dialog that lets the user take a photo, pick one or several album images, or pick a
 * file, then reports each outcome to an OnPhotoChooseListener as onChoose, onCancel or onError.
 * Its settings arrive as an ImageChooseBean in the arguments. The image count chooses between a
 * multi-select grid and the system single-image picker. A cutout bean, when present, sends single
 * album and camera results through a UCrop step whose result returns to onActivityResult a second
 * time. Each source opens only from the success callback of a SystemPermissionUtil request, and
 * every result comes back keyed by its request code.
 */
package com.galvavo.supai.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.base.MediaStoreCompat;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.common.SystemPermissionUtil;
import com.galvavo.supai.model.CommonFileSelectBean;
import com.galvavo.supai.model.ImageChooseBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.utils.UriPathUtils;
import com.galvavo.supai.view.dialog.base.BaseBottomDialog;
import com.galvavo.supai.wxapi.GlideImageLoader;
import com.lfilepickerlibrary.LFilePicker;
import com.lfilepickerlibrary.utils.Constant;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageTackDialog extends BaseBottomDialog {


    /**
     * The request codes are distinct so onActivityResult can tell the sources apart;
     * UCrop.REQUEST_CROP is handled there as well.
     */
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;
    public static final int REQUEST_MULTIPLE_ALBUM = 1003;

    public static final int REQUEST_FILE = 1004;
    public static final String IMAGE_CHOOSE_INFO = "image_choose_info";
    /**
     * Fallback square size used by doCrop when the cutout has no positive width and height.
     */
    public static final int AVATAR_SIZE = 750;

    /**
     * JPEG quality used for cropped output.
     */
    public static final int GLOBAL_IMAGE_QUALITY = 75;
    /**
     * Null means results are delivered without cropping; set from the arguments in dialogBusiness.
     */
    private ImageChooseBean.CutoutBean cutout;
    private OnPhotoChooseListener listener;
    /**
     * Preset for one image with a 750×750 cutout, so doCrop crops at a 1:1 ratio and caps the
     * output at 750×750.
     */
    public static ImageChooseBean avatarBean() {
        ImageChooseBean imageChooseBean = new ImageChooseBean();
        imageChooseBean.setImageCount(1);
        ImageChooseBean.CutoutBean mCutoutBean = new ImageChooseBean.CutoutBean();
        mCutoutBean.setWidth(750);
        mCutoutBean.setHeight(750);
        imageChooseBean.setCutoutBean(mCutoutBean);
        return imageChooseBean;
    }
    /**
     * Preset for one image with a 675×405 cutout, which doCrop turns into a 675:405 (5:3) ratio
     * and a 675×405 output cap.
     */
    public static ImageChooseBean identityBean() {
        ImageChooseBean imageChooseBean = new ImageChooseBean();
        imageChooseBean.setImageCount(1);
        ImageChooseBean.CutoutBean mCutoutBean = new ImageChooseBean.CutoutBean();
        mCutoutBean.setWidth(675);
        mCutoutBean.setHeight(405);
        imageChooseBean.setCutoutBean(mCutoutBean);
        return imageChooseBean;
    }
    /**
     * The bean is stored as a parcelable under IMAGE_CHOOSE_INFO and read back in dialogBusiness.
     */
    public static ImageTackDialog newInstance(ImageChooseBean imageTackBean) {
        ImageTackDialog instance = new ImageTackDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(IMAGE_CHOOSE_INFO, imageTackBean);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Built in dialogBusiness. The camera result case reads its current photo path, so the same
     * instance must both dispatch the capture and resolve the result.
     */
    private MediaStoreCompat mediaStoreCompat;
    /**
     * Assigned inside the validity check in dialogBusiness and later used as the multi-select
     * limit.
     */
    private int imageCount;

    @Override
    protected int bindLayout() {
        return R.layout.dialog_image_tack;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void dialogBusiness(View view) {
        Bundle argument = getArguments();
        // Without arguments, the method returns before any button gets a click handler.
        if (argument == null) return;
        mediaStoreCompat = new MediaStoreCompat(getActivity(), this);
        //配置项
        ImageChooseBean imageChooseBean = argument.getParcelable(IMAGE_CHOOSE_INFO);
        // Assignment and check happen together: a missing bean or a count below 1 throws, so
        // callers must request at least one image.
        if (imageChooseBean == null || (imageCount = imageChooseBean.getImageCount()) < 1) {
            throw new IllegalArgumentException("图片信息配置参数不对嗷~~~");
        }
        // The camera row is shown only when isNoTackPic is true, and the file row only when
        // isNotTackFile is true.
        if (imageChooseBean.isNoTackPic()) {
            view.findViewById(R.id.tv_camera).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_camera).setVisibility(View.GONE);
        }
        if (imageChooseBean.isNotTackFile()) {
            view.findViewById(R.id.tv_file).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_file).setVisibility(View.GONE);
        }

        cutout = imageChooseBean.getCutoutBean();



        // ImagePicker is a shared singleton, so its loader, and the select limit set below, must
        // be set before the grid activity opens.
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());

        view.findViewById(R.id.tv_album).setOnClickListener(v -> {
            // A count above 1 opens ImageGridActivity with that limit; a count of 1 uses the
            // system ACTION_PICK image picker instead.
            if (imageCount > 1) {
                SystemPermissionUtil.INSTANCE.requestPermission(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        ResourceUtils.getString2(R.string.text_storage),
                        () -> {
                            // Limits the grid selection to the configured count, e.g. 9 allows up
                            // to 9 images.
                            ImagePicker.getInstance().setSelectLimit(imageCount);
                            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_MULTIPLE_ALBUM);
                            return null;
                        }, null);
            } else {
                SystemPermissionUtil.INSTANCE.requestPermission(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        ResourceUtils.getString2(R.string.text_storage),
                        () -> {
                            Intent albumIntent = new Intent(Intent.ACTION_PICK);
                            albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // The read and write URI grant flags are added only above API 23.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                albumIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            albumIntent.resolveActivity(view.getContext().getPackageManager());
                            startActivityForResult(albumIntent, REQUEST_ALBUM);
                            return null;
                        }, null);
            }
        });

        // Without a camera feature the user sees a toast and the listener gets onError, with no
        // permission request.
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            if (MediaStoreCompat.hasCameraFeature()) {
                SystemPermissionUtil.INSTANCE.requestPermission(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        ResourceUtils.getString2(R.string.text_storage),
                        () -> {
                            mediaStoreCompat.dispatchCaptureIntent(getActivity(), REQUEST_CAMERA);
                            return null;
                        }, null);
            } else {
                ToastUtils2.showShort("相机不可用");
                callbackError();
            }
        });
        //文件选择
        view.findViewById(R.id.tv_file).setOnClickListener(v -> {
            SystemPermissionUtil.INSTANCE.requestPermission(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    ResourceUtils.getString2(R.string.text_storage),
                    () -> {
                        // Starts a single-file picker from this fragment, so its result returns
                        // here under REQUEST_FILE; the size limit is 60·1024·1024 = 62 914 560
                        // bytes.
                        new LFilePicker()
                                .withSupportFragment(this)
                                .withRequestCode(REQUEST_FILE)
                                .withTitle("文件选择")
                                .withFileSize(60 * 1024 * 1024)//文件上传大小
                                .withMutilyMode(false)//多选模式
                                .withIsGreater(false)//过滤文件大小 小于指定大小的文件
                                .withMaxNum(1)//最大选择数量
                                .withChooseMode(true)
                                .start();
                        return null;
                    }, null);
        });

        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());

    }


    /**
     * Each branch follows the same pattern: a non-success result code gives onCancel, missing data
     * or a missing path gives onError, and otherwise onChoose receives a list of ImageItem paths.
     * The multi-select grid signals success with ImagePicker.RESULT_CODE_ITEMS rather than
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri photoUri = null;
        switch (requestCode) {
            case REQUEST_FILE:
                if (resultCode != Activity.RESULT_OK) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return;
                }
                if (data == null) {
                    callbackError();
                    return;
                }
                // The picker is limited to one file, so only the first returned path is used.
                List<String> paths = data.getStringArrayListExtra(Constant.RESULT_INFO);
                if (CollectionUtil.isCollectionEmpty(paths)) {
                    callbackError();
                    return;
                }
                // The file path is wrapped in an ImageItem so the listener receives the same type
                // for every source.
                ArrayList<ImageItem> fileResult = new ArrayList<>();
                ImageItem commonFile = new ImageItem();
                commonFile.setPath(paths.get(0));
                fileResult.add(commonFile);
                if (listener != null) {
                    listener.onChoose(fileResult);
                }
                break;
            case REQUEST_MULTIPLE_ALBUM:
                if (resultCode != ImagePicker.RESULT_CODE_ITEMS) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return;
                }
                if (data == null) {
                    callbackError();
                    return;
                }
                // The grid's selected items are passed to the listener unchanged.
                ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (listener != null) {
                    listener.onChoose(result);
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode != Activity.RESULT_OK) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return;
                }
                // The camera branch ignores the returned intent and builds the URI from the path
                // that mediaStoreCompat reports.
                photoUri = Uri.fromFile(new File(mediaStoreCompat.getCurrentPhotoPath()));
                if (photoUri == null) {
                    callbackError();
                    return;
                }
                // With no cutout the photo is delivered at once; otherwise doCrop starts UCrop,
                // and the final answer arrives later in the UCrop.REQUEST_CROP branch.
                if (cutout == null) {
                    if (listener != null) {
                        ArrayList<ImageItem> temp = new ArrayList<>();
                        ImageItem item = new ImageItem();
                        item.setPath(photoUri.getPath());
                        temp.add(item);
                        listener.onChoose(temp);
                    }
                } else {
                    doCrop(photoUri);
                }
                break;
            case REQUEST_ALBUM:
                if (resultCode != Activity.RESULT_OK) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return;
                }
                if (data == null) {
                    callbackError();
                    return;
                }
                photoUri = data.getData();
                if (photoUri == null) {
                    callbackError();
                    return;
                }
                if (cutout == null) {
                    // Uncropped album picks need a file path, so the content URI is resolved
                    // first; if it cannot be resolved, the listener gets onError.
                    String albumPath = UriPathUtils.getPathFromUri(photoUri);
                    if (albumPath == null) {
                        callbackError();
                        return;
                    }
                    if (listener != null) {
                        ArrayList<ImageItem> temp = new ArrayList<>();
                        ImageItem item = new ImageItem();
                        item.setPath(albumPath);
                        temp.add(item);
                        listener.onChoose(temp);
                    }
                } else {
                    // The crop step works on the content URI directly, so no path lookup is needed
                    // here.
                    doCrop(photoUri);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode != Activity.RESULT_OK) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return;
                }
                if (data == null) {
                    callbackError();
                    return;
                }
                // The output URI points to the cache file that doCrop named, and its path is what
                // the listener receives.
                photoUri = UCrop.getOutput(data);
                if (photoUri == null) {
                    callbackError();
                    return;
                }
                ArrayList<ImageItem> temp = new ArrayList<>();
                ImageItem item = new ImageItem();
                item.setPath(photoUri.getPath());
                temp.add(item);
                if (listener != null) {
                    listener.onChoose(temp);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports a failure only when a listener is registered.
     */
    private void callbackError() {
        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * 裁剪
     */
    private void doCrop(Uri sourceUri) {
        // Output goes to the app cache directory under a name built from "crop" and the current
        // millisecond time, so each crop gets a new file.
        UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(new File(PboApplication.getContext().getCacheDir(), "crop" + System.currentTimeMillis() + ".jpg")));
        UCrop.Options options = new UCrop.Options();
        // Positive cutout dimensions set both the aspect ratio and the maximum output size.
        // Otherwise the crop falls back to 1:1 at AVATAR_SIZE; for example, a width of 0 gives a
        // 750×750 square.
        if (cutout.getWidth() > 0 && cutout.getHeight() > 0) {
            uCrop.withAspectRatio(cutout.getWidth(), cutout.getHeight());
            options.withMaxResultSize(cutout.getWidth(), cutout.getHeight());
        } else {
            uCrop.withAspectRatio(1, 1);
            options.withMaxResultSize(AVATAR_SIZE, AVATAR_SIZE);
        }
        // Free-style cropping is off so the user cannot change the fixed aspect ratio.
        options.setFreeStyleCropEnabled(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(GLOBAL_IMAGE_QUALITY);
        options.setStatusBarColor(ResourceUtils.getColor(R.color.tab_red));
        options.setActiveWidgetColor(ResourceUtils.getColor(R.color.tab_red));
        options.setToolbarColor(ResourceUtils.getColor(R.color.tab_red));
        uCrop.withOptions(options);
        options.setHideBottomControls(false);
        // Starting UCrop with this fragment routes its result back to this dialog's
        // onActivityResult.
        uCrop.start(getContext(), this);
    }

    /**
     * The listener is optional, and every callback site checks it for null.
     */
    public void setOnPhotoChooseListener(OnPhotoChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Each handled result calls exactly one of these three methods.
     */
    public interface OnPhotoChooseListener {

        void onCancel();

        void onError();

        void onChoose(ArrayList<ImageItem> images);

    }

    /**
     * Checks the type name against the image, doc, excel, pdf, zip and rar arrays in that order,
     * and the first match wins. Images add the path as both values with type 3. The other types
     * add their matching *_TYPE_URL constant and the path with type 2. An unmatched name adds
     * nothing.
     */
    public void addFileModelToList(List<CommonFileSelectBean> mResultList, String fileTypeName, String imgPath) {
        if (hasFormatType(Constants.IMAGE_TYPE, fileTypeName)) {
            mResultList.add(new CommonFileSelectBean(imgPath, imgPath, 3));
        } else if (hasFormatType(Constants.DOC_TYPE, fileTypeName)) {
            mResultList.add(new CommonFileSelectBean(Constants.DOC_TYPE_URL, imgPath, 2));
        } else if (hasFormatType(Constants.EXCEL_TYPE, fileTypeName)) {
            mResultList.add(new CommonFileSelectBean(Constants.EXCEL_TYPE_URL, imgPath, 2));
        } else if (hasFormatType(Constants.PDF_TYPE, fileTypeName)) {
            mResultList.add(new CommonFileSelectBean(Constants.PDF_TYPE_URL, imgPath, 2));
        } else if (hasFormatType(Constants.ZIP_TYPE, fileTypeName)) {
            mResultList.add(new CommonFileSelectBean(Constants.ZIP_TYPE_URL, imgPath, 2));
        } else if (hasFormatType(Constants.RAR_TYPE, fileTypeName)) {
            mResultList.add(new CommonFileSelectBean(Constants.RAR_TYPE_URL, imgPath, 2));
        }
    }

    /**
     * Uses exact, case-sensitive equality, so fileTypeName must be non-null whenever the array has
     * entries.
     */
    private boolean hasFormatType(String[] typeArray, String fileTypeName) {
        for (int i = 0; i < typeArray.length; i++) {
            if (fileTypeName.equals(typeArray[i])) {
                return true;
            }
        }
        return false;
    }
}
