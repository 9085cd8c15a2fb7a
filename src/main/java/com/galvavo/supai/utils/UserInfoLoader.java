/*
 * Process-wide singleton that runs two signed account requests, one for the user's role
 * permissions and one for account data, and reports progress through optional listeners. Both
 * requests share the start, complete, error and data listeners. Each new request disposes the
 * previous one of its kind, so only the latest of each is in flight. A role result is also saved
 * as JSON in preferences and in a static field on PboApplication. getInstance clears the start and
 * complete listeners on every call, so set them after obtaining the instance.
 */
package com.galvavo.supai.utils;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.model.HomeMineInfoResBean;
import com.galvavo.supai.model.UserTypeResults;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserInfoLoader {

    private Disposable loginDisposable, permissionDisposable;
    private ErrorCallback errorListener;
    private OnCompleteListener completeListener;
    private OnStartListener startListener;
    private OnUserInfoListener userInfoListener;

    private static UserInfoLoader instance;

    private UserInfoLoader() {
    }

    /**
     * Cancels both requests and drops every listener; the singleton itself is kept.
     */
    public void reset() {
        if (loginDisposable != null) loginDisposable.dispose();
        if (permissionDisposable != null) permissionDisposable.dispose();
        completeListener = null;
        startListener = null;
        errorListener = null;
        userInfoListener = null;
    }

    public void refreshUserType() {
        // Uses the account ID, company ID and user key held by UserInfoUtils.
        this.requestUserType(UserInfoUtils.getAccountId(), UserInfoUtils.getCompanyId(), UserInfoUtils.getUserKey());
    }

    public void requestUserType(int AccountId, int Cid, String UserKey) {
        if (this.permissionDisposable != null) {
            this.permissionDisposable.dispose();
        }

        String loginToken = UserInfoUtils.urlDecode(UserInfoUtils.getAccessToken());
        // The LinkedHashMap keeps the keys in the insertion order below when the map is signed.
        HashMap<String, Object> map = new LinkedHashMap<>();
        map.put("accessToken", DeviceUtils.getDeviceToken(PboApplication.context));
        map.put("companyId", Cid);
        map.put("userID", AccountId);
        map.put("deviceToken", DeviceUtils.getDeviceToken(PboApplication.context));
        map.put("gkAppLoginToken", loginToken);
        map.put("userId", AccountId);
        map.put("userInfo", UserKey);
        String json = OkUtills.getOkUtills().getSignParamer(map);

        // doOnSubscribe fires the start listener when the request begins. doFinally fires the
        // complete listener after success, error or disposal.
        permissionDisposable = RxSchedulers.<UserTypeResults>withErrorHandling(RetrofitClient.getInstance().getApi().getAccountType(RetrofitClient.getInstance().buildJsonBody(json)))
                .doOnSubscribe(this::notifyPermissionStart)
                .doFinally(this::notifyPermissionFinish)
                .subscribe(this::onRoleLoaded, this::onRoleError);
    }

    private void notifyPermissionStart(Disposable dis) throws Exception {
        if (startListener != null) startListener.onStart();
    }

    private void notifyPermissionFinish() throws Exception {
        if (completeListener != null) completeListener.onComplete();
    }

    private void onRoleLoaded(UserTypeResults userTypeResults) throws Exception {
        // Role data is stored only for a non-null result, but the data listener is called even
        // when the result is null.
        if (userTypeResults != null) {

            SpUtils.putString("user_role_permission_list", GsonUtils.toJson2(userTypeResults.getData().getRoleData()));
            PboApplication.ROLE_PERMISSION_LIST = userTypeResults.getData().getRoleData();
        }

        if (userInfoListener != null) userInfoListener.onUserInfo(userTypeResults);
    }

    private void onRoleError(Throwable error) throws Exception {
        // The error listener runs, then the complete listener. doFinally then calls the complete
        // listener again, so it fires twice for a failed role request.
        if (errorListener != null) errorListener.onError();
        if (completeListener != null) completeListener.onComplete();
        AnalyticsUtils.reportException(PboApplication.getContext(), error);
    }

    public void requestUserInfo(Map<String, Object> map) {
        if (this.loginDisposable != null) {
            this.loginDisposable.dispose();
        }
        // The caller supplies the full parameter map, which is signed as given.
        String json = OkUtills.getOkUtills().getSignParamer(map);
        loginDisposable = RxSchedulers.<HomeMineInfoResBean>withErrorHandling(RetrofitClient.getInstance().getApi().getAccountData(RetrofitClient.getInstance().buildJsonBody(json)))
                .doOnSubscribe(this::notifyLoginStart)
                .doFinally(this::notifyLoginFinish)
                .subscribe(this::onLoginSuccess, this::onLoginError);
    }

    private void notifyLoginStart(Disposable dis) throws Exception {
        if (startListener != null) startListener.onStart();
    }

    private void notifyLoginFinish() throws Exception {
        if (completeListener != null) completeListener.onComplete();
    }

    private void onLoginSuccess(HomeMineInfoResBean homeMineInfoResBean) throws Exception {
        if (userInfoListener != null) userInfoListener.onUserInfo(homeMineInfoResBean);
    }

    private void onLoginError(Throwable error) throws Exception {
        // Unlike onRoleError, the complete listener runs before the error listener, and doFinally
        // calls it again afterwards.
        if (completeListener != null) completeListener.onComplete();
        if (errorListener != null) errorListener.onError();
        AnalyticsUtils.reportException(PboApplication.getContext(), error);
    }

    public static UserInfoLoader getInstance() {
        // Clearing the start and complete listeners here keeps a previous caller's callbacks from
        // firing for the next request. The error and data listeners carry over until they are
        // replaced or reset.
        if (instance == null) {
            synchronized (UserInfoLoader.class) {
                if (instance == null) instance = new UserInfoLoader();
            }
        }
        instance.setStartListener(null);
        instance.setCompleteListener(null);
        return instance;
    }

    public UserInfoLoader setCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
        return this;
    }

    public UserInfoLoader setErrorListener(ErrorCallback errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public UserInfoLoader setStartListener(OnStartListener startListener) {
        this.startListener = startListener;
        return this;
    }

    public UserInfoLoader setUserInfoListener(OnUserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
        return this;
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * Receives the loaded UserTypeResults or HomeMineInfoResBean, or null.
     */
    public interface OnUserInfoListener {
        void onUserInfo(Object data);
    }

    public interface OnStartListener {
        void onStart();
    }
}
