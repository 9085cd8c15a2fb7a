/*
 * Handles WeChat callbacks through the Umeng base activity. For a successful subscribe-message
 * response, it also posts the user's openId, scene and template ID to the default EventBus in a
 * MyEvent with code 1.
 */
package com.galvavo.supai.wxapi;

import com.galvavo.supai.model.MyEvent;
import com.galvavo.supai.model.WxMessageInfoBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.ypy.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        // Runs first, so the base class handles every response whatever happens below.
        super.onResp(baseResp);

        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp instanceof SubscribeMessage.Resp) {
                SubscribeMessage.Resp resp = (SubscribeMessage.Resp) baseResp;

                WxMessageInfoBean bean = new WxMessageInfoBean();
                bean.setOpenId(resp.openId);
                // scene is numeric and is stored as its decimal string.
                bean.setScene(resp.scene + "");
                bean.setTemplateId(resp.templateID);

                MyEvent myEvent = new MyEvent(1);
                myEvent.setObj(bean);
                EventBus.getDefault().post(myEvent);
            }
        }
    }
}
