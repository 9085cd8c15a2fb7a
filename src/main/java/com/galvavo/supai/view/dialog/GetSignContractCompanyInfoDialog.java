/*
 * Shows a dialog that loads the web page whose address is passed under the "object" argument key,
 * and runs a ten-second countdown in a text view alongside it. When the countdown finishes, the
 * optional BindPhoneSuccessListener is notified and the dialog dismisses itself, so the user
 * cannot close it early by touching outside. Callers build it with newInstance and can chain
 * setSuccessListener before showing it. The listener is read only when the timer fires, so it only
 * has to be set before then. onDestroy cancels the timer so it cannot fire after the dialog is
 * gone.
 */
package com.galvavo.supai.view.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.view.dialog.base.BaseCenterDialog;

import io.reactivex.disposables.Disposable;

public class GetSignContractCompanyInfoDialog extends BaseCenterDialog {


    /**
     * Created and started in dialogBusiness; cancelled and cleared in onDestroy.
     */
    private CountDownTimer timer;
    private BindPhoneSuccessListener successListener;
    private Disposable disposable;
    private String url;

    public static GetSignContractCompanyInfoDialog newInstance(String url) {
        GetSignContractCompanyInfoDialog instance = new GetSignContractCompanyInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("object", url);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_auto_sin_layout;
    }


    @Override
    protected void dialogBusiness(View view) {

        Bundle arguments = getArguments();

        // With no arguments there is no URL to load, so the dialog closes at once, before any view
        // or timer is set up.
        if (arguments == null) {
            dismiss();
            return;
        }
        TextView etPhone = view.findViewById(R.id.where_sign);
        WebView wv = (WebView) view.findViewById(R.id.wv);
        wv.setDrawingCacheEnabled(true);
        wv.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = wv.getSettings();
        webSettings.setSaveFormData(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);//启动js脚本
        webSettings.setAllowFileAccess(false); // 不允许访问文件数据
        webSettings.setSupportMultipleWindows(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        // The address is read from the same "object" key that newInstance writes.
        wv.loadUrl(arguments.getString("object"));
        // Runs for 10 000 ms, ticking every 1 000 ms; integer division shows whole seconds left,
        // e.g. 7 400 ms remaining displays as 7.
        timer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                etPhone.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                // The listener is optional, so finishing without one just dismisses.
                if (successListener != null) {
                    successListener.onBindPhoneSuccess();
                }
                dismiss();
            }
        }.start();

    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }


    @Override
    public void onDestroy() {
        // Cancelling here stops a pending onFinish from calling the listener and dismiss after the
        // fragment is destroyed.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * Returns this so it can be chained straight after newInstance.
     */
    public GetSignContractCompanyInfoDialog setSuccessListener(BindPhoneSuccessListener successListener) {
        this.successListener = successListener;
        return this;
    }

    public interface BindPhoneSuccessListener {
        void onBindPhoneSuccess();
    }
}
