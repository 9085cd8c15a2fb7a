/*
 * Builds signed request parameters and fetches the server timestamp some of those signatures use.
 * Each signing method copies the caller's map into a TreeMap, adds platform, appkey, app version
 * and a time field, serializes it with GsonUtils.toJson2 and signs that JSON with
 * getEncryptResult. Most methods then add the sign and serialize again, while getSignStr returns
 * the sign alone. OkUtills is also the HttpCallBack for its own timestamp request: rquestTimeStap
 * sends it, onSusscess stores the returned value in SpUtils and notifies the listener.
 * getSignParamer and getSignStr read that stored value and fall back to a fixed string until one
 * has been saved.
 */
package com.galvavo.supai.okhttp;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.model.TimeStapBean;
import com.galvavo.supai.model.TimeStapData;
import com.galvavo.supai.utils.DateUtils2;
import com.galvavo.supai.utils.GsonProvider;
import com.galvavo.supai.utils.GsonUtils;
import com.galvavo.supai.utils.Md5Util;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.xhttp.ReqUrl;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class OkUtills implements  HttpUtils.HttpCallBack {
    /**
     * Shared instance created lazily by getOkUtills.
     */
    private static OkUtills okUtills=null;
    public static OkUtills getOkUtills() {
        // Locks on HttpUtils.class, not OkUtills.class, so it shares its lock with
        // HttpUtils.getHttpUtils.
        synchronized (HttpUtils.class){
            if (okUtills==null){
                okUtills=new OkUtills();
            }
        }
        return okUtills;
    }
    /**
     * Wraps the JSON with the application salt on both sides, hashes it with Md5Util.md5 and
     * upper-cases the result. For input {"a":1} the hashed text is salt + {"a":1} + salt.
     */
    public String getEncryptResult(String jsonStr){
        String encryptResult = "";
        jsonStr = PboApplication.secretSalt + jsonStr + PboApplication.secretSalt;
        encryptResult = Md5Util.md5(jsonStr).toUpperCase();
        return encryptResult;
    }

    /**
     * Caller keys named platform, appkey, signDate or appVersion are overwritten, because those
     * are put after the copy. For input {"id":5} the TreeMap holds appVersion, appkey, id,
     * platform, signDate in that order ('V' sorts before 'k'). The sign is computed before the
     * "sign" key is added, so it covers every other field but not itself.
     */
    public String getSignForJavaApi(Map<String, Object> map) {
        Map<String, Object> treeMap = new TreeMap<String, Object>();//按key排序集合

        if (map != null && !map.isEmpty()) {//非空判断
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                treeMap.put(entry.getKey(), entry.getValue());//添加到key集合
            }
        }

        //添加手机类型平台
        treeMap.put("platform", PboApplication.platform);
        //添加appkey
        treeMap.put("appkey", PboApplication.appkey);
        // signDate is the current device time as formatted by DateUtils2, not the server
        // timestamp.
        treeMap.put("signDate",  DateUtils2.formatDate(new Date(System.currentTimeMillis())));
        treeMap.put("appVersion", "6.6.0");

        //加密算法
        System.out.println("===jsonStr=1111==" + GsonUtils.toJson2(treeMap));
        String sign = getEncryptResult(GsonUtils.toJson2(treeMap));
        //添加sign得到最终的mao对象
        System.out.println("===jsonStr=333==" + sign);
        treeMap.put("sign", sign);

        String signParamer = GsonUtils.toJson2(treeMap);
        return signParamer;
    }



    /**
     * Uses the device clock in milliseconds as bpoApiTimeStamp instead of the stored server value.
     * "KeyType" sorts first, because uppercase 'K' comes before every lowercase key.
     */
    public String getSignForMap(Map<String, Object> map) {
        Map<String, Object> treeMap = new TreeMap<String, Object>();//按key排序集合

        if (map != null && !map.isEmpty()) {//非空判断
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                treeMap.put(entry.getKey(), entry.getValue());//添加到key集合
            }
        }

        treeMap.put("KeyType", 3);
        treeMap.put("appVersion", "6.6.0");
        //添加appkey
        treeMap.put("appkey", PboApplication.appkey);
        treeMap.put("platform", PboApplication.platform);
        treeMap.put("bpoApiTimeStamp", "" + System.currentTimeMillis());

        //加密算法
        String sign = getEncryptResult(GsonUtils.toJson2(treeMap));
        //添加sign得到最终的mao对象
        treeMap.put("sign", sign);

        String signParamer = GsonUtils.toJson2(treeMap);
        return signParamer;
    }

    /**
     * Same steps as getSignForMap, but the time field is the server timestamp saved by onSusscess,
     * so rquestTimeStap should have finished first.
     */
    public String getSignParamer(Map<String, Object> map) {
        Map<String, Object> treeMap = new TreeMap<String, Object>();//按key排序集合

        if (map != null && !map.isEmpty()) {//非空判断
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                treeMap.put(entry.getKey(), entry.getValue());//添加到key集合
            }
        }
        //使用服务器返回的时间戳，是一个string字符串类型
        if (!(StringUtils.isEmpty(SpUtils.getString("")))) {
            treeMap.put("bpoApiTimeStamp", SpUtils.getString(""));
        } else {
            treeMap.put("bpoApiTimeStamp", "fsadgdsgd");
        }
        //添加手机类型平台
        treeMap.put("platform", PboApplication.platform);
        //添加appkey
        treeMap.put("appkey", PboApplication.appkey);
        treeMap.put("appVersion", "6.6.0");
        //加密算法
        String sign = getEncryptResult(GsonUtils.toJson2(treeMap));
        //添加sign得到最终的mao对象
        treeMap.put("sign", sign);

        String signParamer = GsonUtils.toJson2(treeMap);
        return signParamer;
    }



    /**
     * Signs exactly as getSignForMap does.
     */
    public String getSignRevertMap(Map<String, Object> map) {
        return getSignForMap(map);
    }

    /**
     * Builds the same map as getSignParamer but returns only the uppercase hash; the caller gets
     * no parameter JSON.
     */
    public String getSignStr(Map<String,Object> map){
        Map<String, Object> treeMap = new TreeMap<String, Object>();//按key排序集合

        if (map != null && !map.isEmpty()) {//非空判断
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                treeMap.put(entry.getKey(), entry.getValue());//添加到key集合
            }
        }
        //使用服务器返回的时间戳，是一个string字符串类型
        if (!(StringUtils.isEmpty(SpUtils.getString("")))) {
            treeMap.put("bpoApiTimeStamp", SpUtils.getString(""));
        } else {
            treeMap.put("bpoApiTimeStamp", "fsadgdsgd");
        }
        //添加手机类型平台
        treeMap.put("platform", PboApplication.platform);
        //添加appkey
        treeMap.put("appkey", PboApplication.appkey);
        treeMap.put("appVersion", "6.6.0");
        //加密算法
        String sign = getEncryptResult(GsonUtils.toJson2(treeMap));
        return sign;
    }

    @Override
    public void onSusscess(String data, int requestCode, int fromWhere) {
        switch (requestCode){
            case BaseCommand.REQUEST_TIMESTAP:
                TimeStapBean timeStapBean=GsonProvider.getGson().fromJson(data,TimeStapBean.class);
                if (timeStapBean!=null){
                    int result=timeStapBean.Result;
                    TimeStapData timeStapData=timeStapBean.Data;
                // The value is stored and the listener called only when Result is 1 and Data is
                // present; otherwise nothing happens and the listener is not notified.
                if (result == 1) {
                    if (timeStapData != null) {
                        // Stored before the listener runs, so a listener that signs right away
                        // already sees the new timestamp.
                        SpUtils.putString("",timeStapData.timeStap);
                        if (onTimeStapListener!=null){
                            onTimeStapListener.onTimeStap(fromWhere);
                        }
                    }
                }
                }

                break;
        }
    }

    @Override
    public void onError(String msg, int requestCode) {
        System.out.println(requestCode+"======onError========="+msg);
    }
    //请求时间戳
    public void rquestTimeStap(int fromWhere){
        // Passes this object as the callback, so the reply arrives in onSusscess on the main
        // thread, carrying fromWhere so the listener can tell which caller asked.
        HttpUtils.getHttpUtils().getJson(ReqUrl.newInstance().TIMESTAP,BaseCommand.REQUEST_TIMESTAP,this,fromWhere);
    }
    /**
     * Holds one listener; setting a new one replaces the old, and null disables notification.
     */
    private OkUtills.TimeStapListener onTimeStapListener;
    public interface  TimeStapListener{
        void onTimeStap(int fromWhere);
    }

    public void setOnTimeStapListener(OkUtills.TimeStapListener onTimeStapListener) {
        this.onTimeStapListener = onTimeStapListener;
    }
}
