/*
 * Center dialog that asks for the user's phone number and binds it to a job's contact number
 * through the axbBindPhone API, then hands the returned private number to a listener. newInstance
 * stores the contact number, job id and a long-term flag in the arguments. dialogBusiness fills in
 * the stored user_current_phone value and wires the submit button. Submit checks the input, builds
 * a signed JSON body, shows a loading dialog while the request runs, and closes this dialog on any
 * outcome.
 */
package com.galvavo.supai.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.galvavo.supai.R;
import com.galvavo.supai.model.AxbBindPhoneRespBean;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.utils.AnalyticsUtils;
import com.galvavo.supai.utils.LoadingDialogBuilder;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.view.dialog.base.BaseCenterDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CallPhoneDialog extends BaseCenterDialog {

    private BindPhoneSuccessListener successListener;
    /**
     * Holds the latest request subscription so onDestroyView can dispose it. A later submit
     * replaces the stored one.
     */
    private Disposable disposable;

    public static CallPhoneDialog newInstance(String bNumber,int jobId,boolean week){
        CallPhoneDialog dialog = new CallPhoneDialog();
        Bundle args = new Bundle();
        args.putString("object",bNumber);
        args.putInt("id",jobId);
        args.putBoolean("FLAG",week);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void dialogBusiness(View view) {
        Bundle bundle = getArguments();
        // With no arguments there is nothing to bind, so the dialog closes at once.
        if(bundle==null){
            dismiss();
            return;
        }
        String bNumber = bundle.getString("object");
        Log.e("TAG", "dialogBusiness: "+bNumber);
        int id = bundle.getInt("id");
        boolean week = bundle.getBoolean("FLAG");
        // 进度提示框
        Dialog loadingDialog = LoadingDialogBuilder.create().buildDialog(getActivity());

        EditText editText = (EditText) view.findViewById(R.id.editText);

        // Fills in the saved phone number and puts the cursor at its end.
        if(!StringUtils.isBlankOrNull(SpUtils.getString("user_current_phone"))){
            editText.setText(SpUtils.getString("user_current_phone"));
            editText.setSelection(SpUtils.getString("user_current_phone").length());
        }

        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String phoneNum = editText.getText().toString();
            // Invalid input only shows a toast; the dialog stays open so the user can correct it.
            if(!StringUtils.isValidTrimmed(phoneNum)){
                ToastUtils2.showShort("请输入正确的手机号");
                return;
            }
            AnalyticsUtils.reportEventId(getActivity(), 10021);
            // LinkedHashMap keeps insertion order, so getSignParamer receives isLongTime, jobId,
            // aNumber and bNumber in that fixed order.
            HashMap<String,Object> map = new LinkedHashMap<>();
            map.put("isLongTime",week);
            map.put("jobId",id);
            map.put("aNumber",phoneNum);
            map.put("bNumber",bNumber);
            String signData = OkUtills.getOkUtills().getSignParamer(map);

            // doOnSubscribe shows the loading dialog when the request starts. doFinally hides it
            // after success, error or disposal, so it never stays on screen.
            disposable = RxSchedulers.withErrorHandling(
                            RetrofitClient.getInstance().getApi().axbBindPhone(RetrofitClient.getInstance()
                                    .buildJsonBody(signData)))
                    .doOnSubscribe(d -> {
                        if(loadingDialog!=null&&!loadingDialog.isShowing()){
                            loadingDialog.show();
                        }
                    })
                    .doFinally(() -> {
                        if (loadingDialog!=null&&loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }).subscribe(data -> {
                        // Success means result 1 with non-null data. Any other response shows the
                        // server message instead. The dialog dismisses in both cases.
                        if(data.getResult()==1&&data.getData()!=null){
                            if (successListener != null) {
                                successListener.onBindPhoneSuccess(data.getData().getPrivateNumber());
                            }

                        }else{
                            ToastUtils2.showLong(data.getMessage());
                        }
                        dismiss();
            },throwable -> {
                AnalyticsUtils.reportException(getActivity(),throwable);
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error));
                dismiss();
            });



        });

    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_call_phone;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a request still in flight from calling back into a destroyed view.
        if(disposable!=null){
            disposable.dispose();
        }
    }

    public CallPhoneDialog setSuccessListener(BindPhoneSuccessListener successListener) {
        this.successListener = successListener;
        return this;
    }

    /**
     * 绑定成功接口
     */
    public interface BindPhoneSuccessListener {
        void onBindPhoneSuccess(String privateNum);
    }

}
