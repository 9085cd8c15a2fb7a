package com.galvavo.supai.xhttp;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.utils.GsonUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the string that Encrypt.getEncryptResult signs for a request: the request's parameters
 * as sorted-key JSON, as OkUtills signs its bodies.
 */
public class EncryptParam {

    private static EncryptParam instance;

    public static synchronized EncryptParam getEncryptParam() {
        if (instance == null) {
            instance = new EncryptParam();
        }
        return instance;
    }

    /** Parameters of GET /api/BpoJob/GetIndustry: parentID and appkey. */
    public String epDevice(String parentId) {
        Map<String, Object> map = new TreeMap<>();
        map.put("parentID", parentId);
        map.put("appkey", PboApplication.appkey);
        return GsonUtils.toJson2(map);
    }

    /** Parameters of the job-list test request (RequestParameters.rpHuoList without the sign). */
    public String epHuoList(Object userId, Object ep, Object p1, Object p2, Object p3, Object pageTag,
                            Object pageNum, Object pageSize, Object p4, Object p5, Object p6) {
        return GsonUtils.toJson2(new TreeMap<>(RequestParameters.huoList(userId, ep, p1, p2, p3, pageTag,
                pageNum, pageSize, p4, p5, p6)));
    }
}
