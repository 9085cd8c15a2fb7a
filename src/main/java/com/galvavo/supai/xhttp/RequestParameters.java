/*
 * Builds ordered request maps for the job-list call. huoList fills a LinkedHashMap with eleven
 * values in a fixed key order, and rpHuoList takes that map and appends the sign after them.
 * getRequestParameters hands out one lazily made instance.
 */
package com.galvavo.supai.xhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request maps for screens that sign their own parameters (see EncryptParam).
 */
public class RequestParameters {

    private static RequestParameters instance;

    /**
     * The method is synchronized, so two first calls cannot each make an instance; every later
     * call returns the same object.
     */
    public static synchronized RequestParameters getRequestParameters() {
        if (instance == null) {
            instance = new RequestParameters();
        }
        return instance;
    }

    /** The job-list test request: the EncryptParam.epHuoList values plus their sign. */
    public Map<String, Object> rpHuoList(Object userId, Object ep, String sign, Object p1, Object p2, Object p3,
                                         Object pageTag, Object pageNum, Object pageSize, Object p4, Object p5,
                                         Object p6) {
        Map<String, Object> map = huoList(userId, ep, p1, p2, p3, pageTag, pageNum, pageSize, p4, p5, p6);
        map.put("sign", sign);
        return map;
    }

    static Map<String, Object> huoList(Object userId, Object ep, Object p1, Object p2, Object p3, Object pageTag,
                                       Object pageNum, Object pageSize, Object p4, Object p5, Object p6) {
        // LinkedHashMap keeps insertion order, so the keys come out as they are put here, userId
        // first and p6 last, with sign after them in rpHuoList. A null value is kept as an entry.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", userId);
        map.put("ep", ep);
        map.put("p1", p1);
        map.put("p2", p2);
        map.put("p3", p3);
        map.put("pageTag", pageTag);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("p4", p4);
        map.put("p5", p5);
        map.put("p6", p6);
        return map;
    }
}
