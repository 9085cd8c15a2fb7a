/*
 * Holds an enterprise authorization response: a result code, a message, and an EnterpriseDetails
 * payload with an access token, a second token, a bound phone number, and the company id, name and
 * short name. Both classes extend BaseModel. The nested class is static, so its details can be
 * built alone and attached through setData.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

/**
 * 类描述：授权认证 实体类 企业身份
 */

public class EnterpriseResults extends BaseModel {

    /**
     * Nothing restricts Result to 1 or 0; any int passed to setResult is returned unchanged.
     */
    private int Result;                            //接口返回结果，1成功，0失败
    private String Message;                        //返回消息 ，当Result＝0时改变消息有值，Result＝1时消息为空
    private EnterpriseDetails Data;                //会员信息，当Result＝1时 有数据

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    /**
     * The accessors are named Msg while the field is Message, so property-based tools see a
     * property called msg, not message.
     */
    public String getMsg() {
        return Message;
    }

    public void setMsg(String msg) {
        this.Message = msg;
    }

    public EnterpriseDetails getData() {
        return Data;
    }

    /**
     * Stores the given reference as is, so a null argument leaves getData returning null.
     */
    public void setData(EnterpriseDetails accInfoMod) {
        this.Data = accInfoMod;
    }

    /**
     * 类描述：企业基本信息 数据模型
     */
    public static class EnterpriseDetails extends BaseModel {
        private String accessToken;         //登录令牌
        private String Token;               //论坛令牌，当IfLogin＝1时有效
        private String handSet;             //绑定的手机号码，IfLogin＝1 或者AuthState＝1时返回
        private int companyId;              //企业id
        private String companyName;         //企业名称
        private String companyShortName;    //企业简称

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String token) {
            this.Token = token;
        }

        public String getHandSet() {
            return handSet;
        }

        public void setHandSet(String handSet) {
            this.handSet = handSet;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyShortName() {
            return companyShortName;
        }

        public void setCompanyShortName(String companyShortName) {
            this.companyShortName = companyShortName;
        }
    }
}
