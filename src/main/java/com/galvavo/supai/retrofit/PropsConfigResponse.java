package com.galvavo.supai.retrofit;

import com.galvavo.supai.model.SendJobConfigV2Bean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data of /api/AppIndex/GetPropConfig (the prop configuration of a job), kept on
 * WorkDetailSendRespBean.DataBean.PropConfigBean. JobDetailAdapter reads its prop list.
 */
public class PropsConfigResponse {
    @SerializedName("PropsConfigList")
    private List<SendJobConfigV2Bean.PropListDTO> propsConfigList;

    public List<SendJobConfigV2Bean.PropListDTO> getPropsConfigList() {
        return propsConfigList;
    }

    public void setPropsConfigList(List<SendJobConfigV2Bean.PropListDTO> propsConfigList) {
        this.propsConfigList = propsConfigList;
    }
}
