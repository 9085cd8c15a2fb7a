/*
 * Presenter for quote-invitation rows, drawn with SpChatJobRowText. A tap on a text message tagged
 * with chat_sp_type 10001 parses its JSON into SpChatJobRowBean. It then asks the server, through
 * isCanClick, whether redirection is allowed. Only when the asynchronous reply permits it does the
 * presenter open a screen, chosen by message direction.
 */
package com.galvavo.supai.view.easeui.widget.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActNewSubmitBid;
import com.galvavo.supai.activity.ActQuotedPrice;
import com.galvavo.supai.model.BaseBean;
import com.galvavo.supai.model.SpChatJobRowBean;
import com.galvavo.supai.model.SpChatRowCanClickBean;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.utils.GsonUtils;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.utils.UserRoles;
import com.galvavo.supai.view.easeui.widget.chatrow.EaseChatRow;
import com.galvavo.supai.view.easeui.widget.chatrow.SpChatJobRowText;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 邀请报价
 */
public class SpChatJobTextPresenter extends EaseChatRowPresenter {
	/**
	 * Sends a signed request with the job apply order id and the current user prefix. It then acts
	 * on the reply: it navigates, shows the server message, or shows a network error toast.
	 */
	private void isCanClick(final EMMessage message, final SpChatJobRowBean spChatJobRowBean){
		// LinkedHashMap keeps JobId ahead of UserCode in the order handed to the signer.
		HashMap<String, Object> paramMap = new LinkedHashMap<>();
		paramMap.put("JobId", spChatJobRowBean.getJobApplyOrderId());
		paramMap.put("UserCode", UserRoles.getUserPrefix());
		String paramJson = OkUtills.getOkUtills().getSignParamer(paramMap);
		RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().isRedirectBpoApplyOrder(RetrofitClient.getInstance().buildJsonBody(paramJson)))
				.subscribe((BaseBean spChatRowCanClickBeanBaseBean) -> {
					// The reply arrives later, so the context is checked again before any UI work.
					if (this.getContext() == null){
						return;
					}
					if (getContext() instanceof Activity) {
						Activity activity = (Activity) getContext();
						if (activity.isFinishing()){
							return;
						}
					}
					// Navigation needs success, non-null data and isRedirect true. Any other reply
					// shows the server's message. A permitted redirect whose bean has isItemClick
					// false does nothing.
					if (spChatRowCanClickBeanBaseBean.isSuccess() && spChatRowCanClickBeanBaseBean.getData() != null
							&& ((SpChatRowCanClickBean) spChatRowCanClickBeanBaseBean.getData()).isRedirect()){
						//true 可以跳转
						if (spChatJobRowBean.isItemClick()){
							// On a received invitation the quote screen opens with both ids. On a
							// sent one the bid screen opens with the apply order id as "jobId" and
							// from set to 2.
							if(message.direct() == EMMessage.Direct.RECEIVE){
								Intent intent = new Intent(getContext(), ActQuotedPrice.class);
								intent.putExtra("jobApplyOrderId", spChatJobRowBean.getJobApplyOrderId());
								intent.putExtra("job_id", spChatJobRowBean.getJobId());
								getContext().startActivity(intent);
							}else{
								Intent intent = new Intent(getContext(), ActNewSubmitBid.class);
								intent.putExtra("jobId", spChatJobRowBean.getJobApplyOrderId());
								intent.putExtra("from",2);
								getContext().startActivity(intent);
							}
						}
					}else{
						ToastUtils2.showLong(spChatRowCanClickBeanBaseBean.getMessage());
					}
				},error->{
					error.printStackTrace();
					ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error));
				});
	}

	@Override
	public void onBubbleClick(EMMessage message) {
		super.onBubbleClick(message);
		EMMessageBody emMessageBody = message.getBody();
		if (emMessageBody instanceof EMTextMessageBody){
			// Only text messages tagged 10001 go to the server check; all other messages only get
			// the superclass click handling.
			if(message.getIntAttribute("chat_sp_type",-1) == 10001){
				String msg = ((EMTextMessageBody) emMessageBody).getMessage();
				SpChatJobRowBean spChatJobRowBean = GsonUtils.fromJson2(msg,SpChatJobRowBean.class);
				if (spChatJobRowBean != null) {
					isCanClick(message,spChatJobRowBean);
				}
			}
		}
	}

	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new SpChatJobRowText(cxt, message, position, adapter);
	}
}
