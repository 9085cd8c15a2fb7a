/*
 * Exposes native actions to the JavaScript page loaded in a DWebView: the page calls the
 * @JavascriptInterface methods by name and passes a single argument, usually a JSON string, that
 * each method checks and parses itself. Most methods only open another activity, post an EventBus
 * event or show a dialog, while a few call the backend through Retrofit and RxJava and then either
 * answer the page through a CompletionHandler or move to a new screen. State is shared across
 * calls: the host activity and web view, the exam paper number and title that connect
 * setExamPaperNo, initExamInfo and startExam, two loading dialogs, and Disposable fields that
 * clearNetRequest disposes. Publishing a job runs through one chain, from createOrder or
 * createForum to sendJob, then launchReleaseWork, then sendPreJob, with the role list cached in
 * PboApplication after the first fetch.
 */
package com.galvavo.supai.common;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActCommonPay;
import com.galvavo.supai.activity.ActExamAnswer;
import com.galvavo.supai.activity.ActExamAuth;
import com.galvavo.supai.activity.ActJsBridgeWebView;
import com.galvavo.supai.activity.ActKtTrain;
import com.galvavo.supai.activity.ActRealNameAuth;
import com.galvavo.supai.activity.ActReleaseWorkOneV2;
import com.galvavo.supai.activity.ActServiceSelect;
import com.galvavo.supai.activity.ActSignUpCountryAuth;
import com.galvavo.supai.activity.ActUserBaseInfo;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.model.ExamAuthExplainBean;
import com.galvavo.supai.model.ExamDespInfoBean;
import com.galvavo.supai.model.GoToExamBean;
import com.galvavo.supai.model.ImageChooseBean;
import com.galvavo.supai.model.JobServiceSendBean;
import com.galvavo.supai.model.JsCallPhone;
import com.galvavo.supai.model.JsCopyBean;
import com.galvavo.supai.model.JsPayInfoBean;
import com.galvavo.supai.model.JsTackImage;
import com.galvavo.supai.model.JsUserInfo;
import com.galvavo.supai.model.JsUserShare;
import com.galvavo.supai.model.MyEvent;
import com.galvavo.supai.model.UserTypeResults;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.ApiErrorHandler;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.utils.AnalyticsUtils;
import com.galvavo.supai.utils.ClipboardUtils;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.DateUtils2;
import com.galvavo.supai.utils.DeviceUtils;
import com.galvavo.supai.utils.FileUtils;
import com.galvavo.supai.utils.GsonUtils;
import com.galvavo.supai.utils.KeyboardUtils;
import com.galvavo.supai.utils.LoadingDialogBuilder;
import com.galvavo.supai.utils.OneKeyLoginHelper;
import com.galvavo.supai.utils.OssUploader;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.utils.UserInfoUtils;
import com.galvavo.supai.utils.UserRoles;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.view.dialog.CommonDialog;
import com.galvavo.supai.view.dialog.DialogUtil;
import com.galvavo.supai.view.dialog.ImageTackDialog;
import com.galvavo.supai.view.dialog.MineAddressManageDialog;
import com.galvavo.supai.view.dialog.PublishPostDialog;
import com.galvavo.supai.view.dialog.ReleaseWorkDialog;
import com.galvavo.supai.view.dialog.UMShareDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.ypy.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class JsApi {
    /**
     * Name of the handler the page may register; userShare calls it, with no arguments, after a
     * normal share completes, and only if the page reports that the handler exists.
     */
    public static final String H5_FORM_NATIVE_METHOD_UMSHARE_SUCCESS="shareSuccessBack";
    private ActJsBridgeWebView activity;
    private DWebView webView;
    /**
     * initExamInfo, sendPreJob, takeImage, sendJob and jumpApplyEngineer all store their
     * subscription here, each overwriting the last, so clearNetRequest disposes only the most
     * recent of them.
     */
    private Disposable disposable;
    private Disposable disposableAddLuckDraw;
    /**
     * The outer download pipeline and the inner Retrofit download started inside it are tracked
     * separately so that both can be disposed.
     */
    private Disposable disposableDownloadFile,disposableDownloadFile2;
    private Dialog loadingDialog,downLoadDialog;
    /**
     * Starts empty and is set only through setExamPaperNo; initExamInfo sends it as spaperNo and
     * startExam passes it to the answer screen as "id".
     */
    private String examPaperNo = "";
    /**
     * Filled only when initExamInfo succeeds, so startExam sends an empty title if the page starts
     * the exam before that request returns.
     */
    private String examPaperTitle = "";

    /**
     * Both dialogs are built here, up front, so that later callbacks only have to show and dismiss
     * them; the download dialog differs only in its message text.
     */
    public JsApi(ActJsBridgeWebView activity,DWebView webView) {
        this.activity = activity;
        this.webView = webView;
        loadingDialog = LoadingDialogBuilder.create().buildDialog(activity);
        downLoadDialog = LoadingDialogBuilder.create().setMessage(ResourceUtils.getString2(R.string.text_download)).buildDialog(activity);
    }

    /**
     * Disposes every tracked subscription so their callbacks stop touching the page, the dialogs
     * or the activity, and releases the loading dialog reference; any method that uses
     * loadingDialog needs it to be non-null when it runs.
     */
    public void clearNetRequest() {
        if(null != disposable) disposable.dispose();
        loadingDialog = null;
        if (null != disposableAddLuckDraw) disposableAddLuckDraw.dispose();
        if (null != disposableDownloadFile) disposableDownloadFile.dispose();
        if (null != disposableDownloadFile2) disposableDownloadFile2.dispose();
    }

    /**
     * The argument is ignored; the bridge passes one value to every exposed method, whether or not
     * the method uses it.
     */
    @JavascriptInterface
    public void hideSoftKeyBord(Object msg){
        KeyboardUtils.hideKeyboardFromActivity(activity);
    }

    @JavascriptInterface
    public void finishWebView(Object msg){
        activity.finish();
    }

    @JavascriptInterface
    public void copyData(Object msg){
        // Only a String argument is handled; anything else is ignored without a message, and a
        // string that is not a JSON container gets a warning toast before any parsing.
        if(null != msg && msg instanceof String){
            String msgStr = (String)msg;
            if(!StringUtils.isJsonContainer(msgStr)){
                ToastUtils2.showWarning("参数不合法");
                return;
            }
            JsCopyBean jsCopyBean = GsonUtils.fromJson2(msgStr,JsCopyBean.class);
            // Copies the copyContent field of the parsed bean; the confirmation toast that follows
            // uses fixed text whatever was copied.
            ClipboardUtils.copy(activity, jsCopyBean.getCopyContent());
            ToastUtils2.show("已经成功复制邀请码");
        }
    }

    /**
     * Answers synchronously: the returned JSON string becomes the value of the page's call, built
     * from locally stored login and role data, with no network request.
     */
    @JavascriptInterface
    public String getUserInfo(Object msg){
        JsUserInfo jsUserInfo = new JsUserInfo();
        jsUserInfo.setLogin(UserInfoUtils.isLogin());
        jsUserInfo.setNickName(UserInfoUtils.getNickName());
        jsUserInfo.setIsengineer(SpUtils.getBoolean("user_is_engineer"));
        jsUserInfo.setIsrealname(SpUtils.getBoolean("user_is_realname"));
        // Role level 2 prefixes the user id with "e" and sets user type 2, and every other level
        // uses "p" and type 1; for example, user id 42 at level 2 is sent as "e42".
        if(UserRoles.getRoleLevel()==2){
            jsUserInfo.setUserId("e"+ UserInfoUtils.getUserId());
            jsUserInfo.setUserType(2);
        }else {
            jsUserInfo.setUserId("p"+ UserInfoUtils.getUserId());
            jsUserInfo.setUserType(1);
        }
        jsUserInfo.setUserRoleType(UserInfoUtils.getUserRoleType());
        return GsonUtils.toJson2(jsUserInfo);
    }

    @JavascriptInterface
    public void jumpAuthList(Object msg){
        // Accepts the auth type either as a numeric string, which Integer.parseInt converts and
        // which throws on non-digits, or as an Integer; null and every other type do nothing.
        if(null != msg && msg instanceof String){
            String id = (String)msg;
            int typeId = Integer.parseInt(id);
            Intent intent = new Intent(activity, ActSignUpCountryAuth.class);
            intent.putExtra("type",typeId);
            activity.startActivity(intent);
        }else if(null != msg && msg instanceof Integer){
            int typeId = (Integer) msg;
            Intent intent = new Intent(activity, ActSignUpCountryAuth.class);
            intent.putExtra("type",typeId);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void jumpRealName(Object msg){
        Intent intent = new Intent(activity, ActRealNameAuth.class);
        activity.startActivity(intent);
    }

    /**
     * Answers asynchronously: the handler completes only when the request succeeds and returns
     * data, so on a server failure or a network error the page gets only a toast and never
     * receives a result.
     */
    @JavascriptInterface
    public void initExamInfo(Object msg, CompletionHandler<String> handler){
        ExamDespInfoBean bean = new ExamDespInfoBean();
        Map<String,Object> params = new LinkedHashMap<>();
        String apiUrl = JavaApi.EXAM_AUTH_EXPLAIN;
        // A positive clickExamAuthId switches to the second explain endpoint and adds
        // authConfigId; the map is a LinkedHashMap so the parameters keep this insertion order
        // when they are signed.
        if(PboApplication.clickExamAuthId>0){
            apiUrl = JavaApi.EXAM_AUTH_EXPLAIN2;
            params.put("authConfigId",PboApplication.clickExamAuthId);
        }
        params.put("spaperNo",examPaperNo);
        params.put("nuserId", UserInfoUtils.getUserId());
        // nuserType follows the same rule as getUserInfo: 2 for role level 2, and 1 for any other
        // level.
        if(UserRoles.getRoleLevel()==2){
            params.put("nuserType",2);
        }else {
            params.put("nuserType",1);
        }
        String strParams = OkUtills.getOkUtills().getSignForJavaApi(params);

        disposable = RxSchedulers.applySchedulers(
                RetrofitClient.getInstance().getApi().postExamExplain(apiUrl,RetrofitClient.getInstance().buildJsonBody(strParams)))
                .subscribe( baseJavaBean -> {
                    ExamAuthExplainBean explainBean = baseJavaBean.getData();
                    if(baseJavaBean.isSuccess() && null != explainBean){
                        // Keeps the paper name so that a later startExam call can pass it as the
                        // exam title.
                        this.examPaperTitle = explainBean.getSpaperName();
                        bean.setExamName(explainBean.getSpaperName());
                        bean.setExamPassScore(explainBean.getNpassScore());
                        bean.setExamExcellentScore(explainBean.getNexcellentScore());
                        // "-1" is the server's value for no time limit; any other value is shown
                        // in minutes, so "90" becomes the minutes text with 90 in it.
                        if("-1".equals(explainBean.getSanswerDuration())){
                            bean.setExamTime("考试时间：不限时长");
                        }else{
                            bean.setExamTime("考试时间："+explainBean.getSanswerDuration()+"分钟");
                        }
                        bean.setExamTotalScore("总分："+explainBean.getNtotalScore()+"分");
                        // An empty explanation still yields the label with nothing after it, so
                        // the page always receives the field.
                        if(!StringUtils.isEmpty(explainBean.getSpaperExplain())){
                            bean.setExamSubjectType("考试说明："+explainBean.getSpaperExplain());
                        }else {
                            bean.setExamSubjectType("考试说明："+"");
                        }
                        // The attempt count uses the same "-1" rule as the duration: "-1" means
                        // unlimited, and any other value is shown as given.
                        if("-1".equals(explainBean.getSanswerSecond())){
                            bean.setExamNumber("考试次数：不限次数");
                        }else {
                            bean.setExamNumber("考试次数："+explainBean.getSanswerSecond());
                        }
                        handler.complete(GsonUtils.toJson2(bean));
                    }else {
                        ToastUtils2.show(baseJavaBean.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(ResourceUtils.getString2(R.string.text_net_error));
                });
    }

    /**
     * Depends on setExamPaperNo and on a successful initExamInfo having run before it; it finishes
     * this page so that the answer screen replaces it.
     */
    @JavascriptInterface
    public void startExam(Object msg){
        Intent intent = new Intent(activity, ActExamAnswer.class);
        intent.putExtra("id",examPaperNo);
        intent.putExtra("title",examPaperTitle);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Not exposed to JavaScript; native code has to call it before the page asks for the exam
     * info, or the request sends an empty paper number.
     */
    public void setExamPaperNo(String examPaperNo){
        this.examPaperNo = examPaperNo;
    }

    @JavascriptInterface
    public void goToExam(Object msg){
        // msg must be non-null, because toString is called on it directly; an empty string opens
        // the auth screen with from 3 and no id.
        String msgStr = msg.toString();
        if(StringUtils.isEmpty(msgStr)){
            Intent intent = new Intent(activity, ActExamAuth.class);
            intent.putExtra("from",3);
            activity.startActivity(intent);
        }else {
            if(!StringUtils.isJsonContainer(msgStr)){
                ToastUtils2.showWarning("参数不合法");
                return;
            }
            // A JSON argument opens the same screen with from 4; authConfigId is converted with
            // Integer.parseInt, so a non-numeric value throws, and residueDay is passed on as a
            // string.
            GoToExamBean bean = GsonUtils.fromJson2(msgStr,GoToExamBean.class);
            Intent intent = new Intent(activity, ActExamAuth.class);
            intent.putExtra("from",4);
            intent.putExtra("id",Integer.parseInt(bean.getAuthConfigId())); // 认证ID
            intent.putExtra("time",bean.getResidueDay()+"");  // 考试剩余时间
            activity.startActivity(intent);
        }
    }

    /**
     * Collects the open roles whose code is 1001, 1003 or 1005; hasSendJobPermission is true
     * exactly when that list is non-empty, which makes the get(0) below reachable only with at
     * least one element.
     */
    private void launchReleaseWork(List<UserTypeResults.DataBean.RoleDataBean> roleData) {
        List<Integer> canSendJobs = new ArrayList<>();
        boolean hasSendJobPermission = false;
        for (UserTypeResults.DataBean.RoleDataBean role : roleData) {
            if(role.isOpen() && (role.getJurisdictionsCode() == 1003 || role.getJurisdictionsCode() == 1001 || role.getJurisdictionsCode() == 1005)){
                // 是否有发工单权限
                hasSendJobPermission = true;
                canSendJobs.add(role.getJurisdictionsCode());
            }
        }
        if(hasSendJobPermission){
            // With two or more permitted codes the user picks one in ReleaseWorkDialog, and both
            // buttons pass the chosen code through the same mapping; for example, open roles 1001
            // and 1005 produce the dialog, while 1001 alone goes straight to sendPreJob(1).
            if(canSendJobs.size() > 1){
                ReleaseWorkDialog.newInstance()
                        .setData(canSendJobs)
                        .setLeftClickListener((index) -> {
                            sendPreJob(toJobTypeByP(index));
                        })
                        .setRightClickListener((index) -> {
                            sendPreJob(toJobTypeByP(index));
                        })
                        .show(activity.getSupportFragmentManager());
            }else {
                sendPreJob(toJobTypeByP(canSendJobs.get(0)));
            }
        }else {
            // No open publishing role shows a message-only dialog with both of its buttons hidden.
            MineAddressManageDialog.newInstance().setCancelVisible(false)
                    .setConfirmVisible(false)
                    .setMessage("您没有发单权限").show(activity.getSupportFragmentManager());
        }
    }

    /**
     * Maps a permission code to the job type the publishing screens take: 1001 to 1, 1003 to 6 and
     * 1005 to 8, and any other code to 0.
     */
    private int toJobTypeByP(int index){
        int jobType;
        switch (index){
            case 1001:
                jobType = 1;
                break;
            case 1003:
                jobType = 6;
                break;
            case 1005:
                jobType = 8;
                break;
            default:
                jobType = 0;
                break;
        }
        return jobType;
    }

    /**
     * Asks the server whether the user has an unfinished draft before opening the publishing flow,
     * and carries the chosen job type into whichever screen opens next.
     */
    private void sendPreJob(int type) {
        Map<String,Object> params = new LinkedHashMap<>();
        params.put("UserId",UserInfoUtils.getUserId());
        String paramers = OkUtills.getOkUtills().getSignParamer(params);
        // The loading dialog is shown on subscribe and dismissed in doFinally as well as in both
        // callbacks; dismissing a Dialog that is no longer showing has no effect.
        disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi().getUserSendJobInfo(RetrofitClient.getInstance().buildJsonBody(paramers)))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doFinally(() -> loadingDialog.dismiss())
                .subscribe( baseBean -> {
                    loadingDialog.dismiss();
                    if(baseBean.isSuccess() && null != baseBean.getData()){
                        // A non-zero draft id means a draft exists: "re-select" starts a new job
                        // at the service selection screen, while "continue" opens the publishing
                        // screen with from 3, the draft id and the type.
                        if(baseBean.getData().getDraftJobId() != 0){//草稿id不为0时有草稿需要继续编辑
                            CommonDialog.newInstance("您上次填写的工单尚未发布，是否继续编辑").setShowTitleWarn(false)
                                    .addLeftButton("重新选择", view -> {
                                        Intent intent = new Intent(activity, ActServiceSelect.class);
                                        JobServiceSendBean serviceSendBean = new JobServiceSendBean();
                                        serviceSendBean.setJobType(type);
                                        intent.putExtra("object",serviceSendBean);
                                        activity.startActivity(intent);
                                    }).addRightButton("继续编辑", view -> {
                                        Intent intent = new Intent(activity, ActReleaseWorkOneV2.class);
                                        intent.putExtra("from",3);
                                        intent.putExtra("job_id",baseBean.getData().getDraftJobId());
                                        intent.putExtra("type",type);
                                        activity.startActivity(intent);
                                    })
                                    .show(activity.getSupportFragmentManager());
                        }else {
                            // No draft, so the flow goes straight to service selection, with the
                            // job type wrapped in a JobServiceSendBean.
                            Intent intent = new Intent(activity, ActServiceSelect.class);
                            JobServiceSendBean serviceSendBean = new JobServiceSendBean();
                            serviceSendBean.setJobType(type);
                            intent.putExtra("object",serviceSendBean);
                            activity.startActivity(intent);
                        }
                    }else {
                        ToastUtils2.show(baseBean.getMessage());
                    }
                }, throwable -> {
                    loadingDialog.dismiss();
                    ToastUtils2.show(ResourceUtils.getString2(R.string.text_net_error));
                });
    }

    @JavascriptInterface
    public void downloadFile(Object msg){
        // Only a String URL is handled; the work moves to the UI thread because bridge calls do
        // not arrive on the main thread, and the permission request and dialogs need it.
        if(null != msg && msg instanceof String) {
            String url = (String) msg;
            activity.runOnUiThread(()->{
                // Asks for storage read and write permission, and the download starts only from
                // the granted callback.
                SystemPermissionUtil.INSTANCE.requestPermission(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        "存储", () -> {
                            disposableDownloadFile = Observable.just(url)
                                    .subscribeOn(Schedulers.io())
                                    .flatMap(s -> {
                                        // The saved file name is a fixed prefix plus the file name
                                        // taken from the URL, and the URL is percent-encoded
                                        // before it is requested.
                                        String picName = "示例-" + StringUtils.getFileName(s);
                                        final File[] re = {null};
                                        // The inner subscription saves the response body under
                                        // Constants.FILE_PATH and sends any download error to
                                        // analytics; the outer chain emits whatever re[0] holds
                                        // when the flatMap returns.
                                        disposableDownloadFile2 = RetrofitClient.getInstance().getApi().downloadFile(StringUtils.utf8PercentEncode(s))
                                                .subscribe(responseBody -> {
                                                    re[0]= FileUtils.saveToFile(responseBody.byteStream(), new File(Constants.FILE_PATH,picName).getAbsolutePath());
                                                }, throwable -> {
                                                    AnalyticsUtils.reportError(PboApplication.getContext(), throwable);
                                                });
                                        return Observable.just(re[0]);
                                    }).observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(disposable -> downLoadDialog.show())
                                    .subscribe(fileF -> {
                                        downLoadDialog.dismiss();
                                        // A non-null file shows the saved-to-directory toast, and
                                        // null shows the download-failure toast.
                                        if(fileF != null) {
                                            ToastUtils2.show(ResourceUtils.getString2(R.string.text_download_file_dir));
                                        }else {
                                            ToastUtils2.show(ResourceUtils.getString2(R.string.text_download_fail));
                                        }
                                    }, throwable -> {
                                        ToastUtils2.show(ResourceUtils.getString2(R.string.text_net_error));
                                        downLoadDialog.dismiss();
                                    });
                            // The granted callback is a Kotlin function type, so the Java lambda
                            // has to return null in place of Unit.
                            return null;
                        }, null);
            });
        }
    }

    @JavascriptInterface
    public void takeImage(Object msg, CompletionHandler<String> handler){
        // The JSON argument is parsed into an ImageChooseBean that configures the picker dialog;
        // the handler receives a result only after the user chooses at least one image, and never
        // on cancel, error or an empty choice.
        if(null != msg && msg instanceof String){
            String nums = (String) msg;
            if(!StringUtils.isJsonContainer(nums)){
                ToastUtils2.showWarning("参数不合法");
                return;
            }
            ImageChooseBean imageChooseBean = GsonUtils.fromJson2(nums,ImageChooseBean.class);
            ImageTackDialog imageTackDialog = ImageTackDialog.newInstance(imageChooseBean);
            imageTackDialog.setOnPhotoChooseListener(new ImageTackDialog.OnPhotoChooseListener() {
                @Override
                public void onCancel() {
                    imageTackDialog.dismiss();
                }

                @Override
                public void onChoose(ArrayList<ImageItem> data) {
                    if(!CollectionUtil.isCollectionEmpty(data)){
                        List<String> imagess = new ArrayList<>();
                        for(int i = 0; i < data.size(); i++){
                            imagess.add(data.get(i).getPath());
                        }
                        // Uploads run one after another on the io thread; if any upload returns an
                        // empty string the counts differ and the whole batch fails. For example, 3
                        // chosen and 2 uploaded gives 2 != 3, so the page gets code 0.
                        disposable = Observable.just(imagess)
                                .flatMap(imgs -> {
                                    List<String> imgRe = new ArrayList<>();
                                    for(String uS : imgs){
                                        String upFilestr = OssUploader.getInstance().uploadImage(uS);
                                        if(!StringUtils.isEmpty(upFilestr))
                                            imgRe.add(upFilestr);
                                    }
                                    if(imgRe.size()==imgs.size()){
                                        return Observable.just(imgRe);
                                    }else {
                                        return Observable.error(new ApiErrorHandler.ApiException(ResourceUtils.getString2(R.string.text_net_upload_error), 0));
                                    }
                                })
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> loadingDialog.show())
                                .doFinally(() -> loadingDialog.dismiss())
                                .subscribe( images -> {
                                    // Success returns code 1 with the uploaded URLs in the order
                                    // they were chosen; an empty list falls back to code 0.
                                    JsTackImage jsTackImage = new JsTackImage();
                                    if(!CollectionUtil.isCollectionEmpty(images)){
                                        jsTackImage.setCode(1);
                                        jsTackImage.setMsg("成功");
                                        jsTackImage.setImageResults(images);
                                    }else {
                                        jsTackImage.setCode(0);
                                        jsTackImage.setMsg("上传失败");
                                    }
                                    handler.complete(GsonUtils.toJson2(jsTackImage));
                                }, throwable -> {
                                    JsTackImage jsTackImage = new JsTackImage();
                                    jsTackImage.setCode(0);
                                    jsTackImage.setMsg("上传失败");
                                    handler.complete(GsonUtils.toJson2(jsTackImage));
                                });
                    }
                    // The dialog is dismissed right after the upload starts, and the upload
                    // carries on without it.
                    imageTackDialog.dismiss();
                }

                @Override
                public void onError() {
                    imageTackDialog.dismiss();
                }
            });
            imageTackDialog.show(activity.getSupportFragmentManager());
        }
    }

    @JavascriptInterface
    public void callPhone(Object msg){
        // The argument must be a JSON string containing the number; the call goes through a
        // confirmation dialog rather than dialing at once.
        if(null != msg && msg instanceof String){
            String msgStr = (String)msg;
            if(!StringUtils.isJsonContainer(msgStr)){
                ToastUtils2.showWarning("参数不合法");
                return;
            }
            JsCallPhone jsUserInfo = GsonUtils.fromJson2(msgStr,JsCallPhone.class);
            DialogUtil.callPhoneDialog2(activity.getSupportFragmentManager(),jsUserInfo.getPhoneNumber());
        }
    }

    @JavascriptInterface
    public void notifyTrainActivitySignUpSuccess(Object msg){
        // Posts event 61 for other screens to react to, then closes this page.
        EventBus.getDefault().post(new MyEvent(61));
        activity.finish();
    }

    @JavascriptInterface
    public void notifyTrainQuestionnaireSuccess(Object msg){
        // Records today's formatted date under CLOSE_QUESTIONNAIRE_PAGE before replacing this page
        // with the training screen.
        SpUtils.putString("CLOSE_QUESTIONNAIRE_PAGE", DateUtils2.formatDate(new Date()));
        Intent intent=new Intent(activity, ActKtTrain.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @JavascriptInterface
    public void openEveryDayExam(Object msg){
        // Opens another instance of this web activity on a bundled asset page with type 9, and the
        // argument's string form becomes its id.
        if(msg == null){
            ToastUtils2.show("参数错误");
            return;
        }
        String msgStr = msg.toString();
        Intent intent = new Intent(activity, ActJsBridgeWebView.class);
        intent.putExtra("url","file:///android_asset/SpExamDesp.html");
        intent.putExtra("title","考试说明");
        intent.putExtra("type", 9);
        intent.putExtra("id",msgStr);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void openWebView(Object msg){
        // msg must be non-null; its string form is loaded as the URL with type 15 and FLAG set to
        // false.
        String url = msg.toString();
        Intent intent = new Intent(activity, ActJsBridgeWebView.class);
        intent.putExtra("url",url);
        intent.putExtra("title","邀请好友认证");
        intent.putExtra("type", 15);
        intent.putExtra("FLAG",false);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void userShare(Object msg){
        if(null != msg && msg instanceof String){
            String nums = (String) msg;
            if(!StringUtils.isJsonContainer(nums)){
                ToastUtils2.showWarning("参数不合法");
                return;
            }
            JsUserShare shareBean = GsonUtils.fromJson2(nums,JsUserShare.class);
            // The mini-program share ignores the page's title and URLs and builds them from
            // constants, with userId and userType fixed at -1 and the code taken from the
            // activity's object extra; the 930 and 620 passed with the image URL are its size.
            if(shareBean.isShareWxSmallProgram()) {
                UMShareDialog.newInstance()
                        .setShareWxSmallProgram(true)
                        .setPyqOrSaveImageUrl((Constants.TRAIN_COURSE_SHARE_IMAGE_ACTIVITY+
                                "userId="+-1+"&userType="+-1+"&code="+activity.getObjectExtra()), 930, 620)
                        .setShareImageUrl("https://www.app-demo.example/UploadPic/company/2017041309531700001.png")
                        .setShareTitle("培训活动抽奖")
                        .setShareUrl((Constants.TRAIN_COURSE_ACTIVITY_LUCK_DRAW_URL +"userId="+-1+
                                "&userType="+-1+"&code="+activity.getObjectExtra()))
                        .setWxSmallProgramUrl("pages/home/activities-draw/index?userId="
                                +-1+"&userType="+-1+"&code="+activity.getObjectExtra())
                        .setClickWxPersonalListener(()->{
                            // Sharing to a personal WeChat chat posts the add-draw request with
                            // period 1 and type 4, and a result of 1 reloads the page to show the
                            // new state; errors are dropped without a message.
                            Map<String, Object> params = new LinkedHashMap<>();
                            params.put("nperiodsId",1);
                            params.put("nuserId",UserInfoUtils.getUserId());
                            params.put("nuserType", UserRoles.getRoleLevel());
                            params.put("type",4);
                            String strParams = OkUtills.getOkUtills().getSignForJavaApi(params);
                            disposableAddLuckDraw = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi().postJavaRequest(
                                    JavaApi.TRAIN_ACTIVITY_ADD_LUCK_DRAW,RetrofitClient.getInstance()
                                            .buildJsonBody(strParams)))
                                    .subscribe( baseBean -> {
                                        if(baseBean.getResult() == 1) {
                                            if(activity.getWebView()!=null){
                                                activity.getWebView().reload();
                                            }
                                        }
                                    }, throwable -> {
                                    });
                        })
                        .show(activity.getSupportFragmentManager());
            }else {
                // An ordinary share uses the title, icon, URL and description the page sent, and
                // after sharing it checks that shareSuccessBack exists before calling it, so pages
                // that do not define it are not called.
                UMShareDialog.newInstance().setShareTitle(shareBean.getShareTitle())
                        .setShareImageUrl(shareBean.getShareIcon())
                        .setShareUrl(shareBean.getShareUrl())
                        .setShareDesp(shareBean.getShareDesc())
                        .setShareListener(()->{
                            if(webView != null){
                                webView.hasJavascriptMethod(H5_FORM_NATIVE_METHOD_UMSHARE_SUCCESS, hasMethod -> {
                                    if(hasMethod){
                                        webView.callHandler(H5_FORM_NATIVE_METHOD_UMSHARE_SUCCESS, null, value -> {

                                        });
                                    }
                                });
                            }
                        })
                        .show(activity.getSupportFragmentManager());
            }
        }
    }

    @JavascriptInterface
    public void jumpJobPool(Object msg){
        // Posts event 107 and closes this page; gotoOrderList does exactly the same.
        EventBus.getDefault().post(new MyEvent(107));
        activity.finish();
    }

    @JavascriptInterface
    public void jumpPay(Object msg){
        // msg must be non-null; the pay id goes inside a Bundle under "data" with from 23, rather
        // than as a direct extra.
        String msgStr = msg.toString();
        if(!StringUtils.isJsonContainer(msgStr)){
            ToastUtils2.showWarning("参数不合法");
            return;
        }
        JsPayInfoBean payInfoBean = GsonUtils.fromJson2(msgStr,JsPayInfoBean.class);
        Intent intent = new Intent(activity, ActCommonPay.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pay_id",payInfoBean.getPayId());
        bundle.putInt("from",23);
        intent.putExtra("data",bundle);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void launchLogin(Object msg){
        // Starts the one-key login check on this activity; the argument is not used.
        OneKeyLoginHelper.Companion.getInstance().setActivity(activity).startAuthCheck();
    }

    @JavascriptInterface
    public void jumpForumList(Object msg){
        // Posts event 120, then closes this page.
        EventBus.getDefault().post(new MyEvent(120));
        activity.finish();
    }

    @JavascriptInterface
    public void jumpUpdateUserInfo(Object msg){
        // Opens the base info screen with from 3, while jumpApplyEngineer opens the same screen
        // with from 2.
        Intent intent = new Intent(activity, ActUserBaseInfo.class);
        intent.putExtra("from", 3);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoOrderList(Object msg){
        EventBus.getDefault().post(new MyEvent(107));
        activity.finish();
    }

    @JavascriptInterface
    public void buyVipMember(Object msg){
        // Only logs the argument; no purchase flow starts here.
        Log.e("TAG", "buyVipMember: "+msg);
    }

    @JavascriptInterface
    public void createOrder(Object msg){
        // Enters the same job-publishing path that createForum offers from its dialog.
        sendJob();
    }

    @JavascriptInterface
    public void createForum(Object msg){
        PublishPostDialog.Companion.newInstance()
                .setSendJobClickListener(()->{
                    sendJob();
                    // The listener is a Kotlin function type, so the Java lambda returns null in
                    // place of Unit.
                    return null;
                }).show(activity.getSupportFragmentManager());
    }

    private void sendJob() {
        // The role list cached in PboApplication is used when present; otherwise it is fetched,
        // stored both in SpUtils and in the static field, and then used, so later calls skip the
        // request.
        List<UserTypeResults.DataBean.RoleDataBean> roleList = PboApplication.ROLE_PERMISSION_LIST;
        if(roleList != null){
            launchReleaseWork(roleList);
        }else {
            Map<String, Object> params = new LinkedHashMap<>();
            // The device token is sent under both accessToken and deviceToken, and the user id
            // text under both userID and userId.
            params.put("accessToken",DeviceUtils.getDeviceToken(PboApplication.context));
            params.put("companyId", UserInfoUtils.getCompanyId());
            params.put("userID", UserInfoUtils.getUserIdText());
            params.put("deviceToken",DeviceUtils.getDeviceToken(PboApplication.context));
            params.put("gkAppLoginToken", UserInfoUtils.urlDecode(UserInfoUtils.getLoginToken()));
            params.put("userId", UserInfoUtils.getUserIdText());
            params.put("userInfo",UserInfoUtils.getUserInfo());

            String paramers = OkUtills.getOkUtills().getSignParamer(params);
            disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi().getAccountType(
                    RetrofitClient.getInstance().buildJsonBody(paramers)))
                    .subscribe( result -> {
                        // Any result other than 1, or missing data, ends silently without a toast,
                        // and only network errors produce a message.
                        if(result.getResult()==1 && null != result.getData()){
                            SpUtils.putString("user_role_permission_list",GsonUtils.toJson2(result.getData().getRoleData()));
                            PboApplication.ROLE_PERMISSION_LIST = result.getData().getRoleData();
                            // A stored current role of 20 is switched to 10 after the publish flow
                            // starts, and event 76 is posted; with any other role the flow starts
                            // alone.
                            if(SpUtils.getInt("user_current_role")==20){
                                launchReleaseWork(result.getData().getRoleData());
                                SpUtils.putInt("user_current_role",10);
                                EventBus.getDefault().post(new MyEvent(76));
                            }else {
                                launchReleaseWork(result.getData().getRoleData());
                            }
                        }
                    }, throwable -> {
                        ToastUtils2.show(ResourceUtils.getString2(R.string.text_net_error));
                    });
        }
    }

    /**
     * Role level 2 sends the id as CompanyId, and every other level sends it as UserId; the
     * application screen opens only when the account data has a head object, and otherwise the
     * server message is shown.
     */
    @JavascriptInterface
    public void jumpApplyEngineer(Object msg){
        Map<String, Object> params = new LinkedHashMap<>();
        if(UserRoles.getRoleLevel()==2){
            params.put("CompanyId", UserInfoUtils.getUserId());
        }else {
            params.put("UserId", UserInfoUtils.getUserId());
        }
        String strParams = OkUtills.getOkUtills().getSignForJavaApi(params);
        disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi().getAppMyAccountVO(RetrofitClient.getInstance().buildJsonBody(strParams)))
                .subscribe( baseBean -> {
                    if(baseBean.isSuccess() && null != baseBean.getData() && null != baseBean.getData().getHead()){
                        Intent intent = new Intent(activity, ActUserBaseInfo.class);
                        intent.putExtra("from",2);
                        activity.startActivity(intent);
                    }else {
                        ToastUtils2.show(baseBean.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils2.show(ResourceUtils.getString2(R.string.text_net_error));
                });
    }
}
