package com.galvavo.supai.retrofit;

/**
 * Data of /api/AppIndex/GetPropConfig (the prop configuration of a job), kept on
 * WorkDetailSendRespBean.DataBean.PropConfigBean. No caller reads a field of it.
 */
public class PropsConfigResponse {
}
