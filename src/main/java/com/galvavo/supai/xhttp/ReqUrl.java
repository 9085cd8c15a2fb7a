package com.galvavo.supai.xhttp;

import com.galvavo.supai.retrofit.ApiConfig;

/**
 * Full addresses for the requests made outside Retrofit (HttpUtils, HttpRequest) and the
 * interface names that error reports carry. All hang off ApiConfig.BASE_URL.
 */
public class ReqUrl {

    /** Server time used in request signing. */
    public final String TIMESTAP = ApiConfig.BASE_URL + "/api/home/GetTimeStamp";
    /** Bank cards of the user (answered as MyCompanyCardResBean). */
    public final String GETBANKINFO = ApiConfig.BASE_URL + "/Api/Finance/GetMyCollectionAccount";
    /** Deletes the bank card "id". */
    public final String GETDELETEINFO = ApiConfig.BASE_URL + "/Api/Finance/DeleteCollectionAccount";
    /** Makes the bank card "id" the default one. */
    public final String SETDEFLATE = ApiConfig.BASE_URL + "/Api/Finance/SetDefaultCollectionAccount";
    /** Fault-code lookup, GET: the brands (a bare JSON array). */
    public final String FAULT_CODE_QUERY = ApiConfig.BASE_URL + "/fault/brands";
    /** Fault-code lookup, GET ?bn=brand&tp=...: the products or types of a brand. */
    public final String FAULT_CODE_QUERY_2 = ApiConfig.BASE_URL + "/fault/products";
    /** Fault-code lookup, GET ?kw=&pageNum=&pageSize=: fault search. */
    public final String FAULT_CODE_QUERY_3 = ApiConfig.BASE_URL + "/fault/search";
    public final String FAST_LOGIN = ApiConfig.BASE_URL + "/api/Account/AccountAuth/UserMobileLogin";
    public final String REGISTERED = ApiConfig.BASE_URL + "/api/Account/AccountAuth/UserRegister";
    public final String COMPANY_REGISTER = ApiConfig.BASE_URL + "/api/AppCompany/CompanyRegister";
    public final String API_ACCOUNT_ACCOUNTAUTH_COMPANYMOBILELOGIN = ApiConfig.BASE_URL + "/api/Account/AccountAuth/CompanyMobileLogin";
    public final String CHUJU_HYCOMMON_SENDMOBILECODE = ApiConfig.BASE_URL + "/ChuJu/HYCommon/SendMobileCode";
    public final String CHUJU_HYCOMMON_SENDVALIDCODE = ApiConfig.BASE_URL + "/ChuJu/HYCommon/SendValidCode";
    public final String API_USERCENTER_UPDATEUSERINFO = ApiConfig.BASE_URL + "/Api/UserCenter/UpdateUserInfo";
    public final String API_JOBWORKFLOW_ADDJOB_ADDJOBBASE = ApiConfig.BASE_URL + "/api/JobWorkflow/AddJob/AddJobBase";
    public final String API_JOBWORKFLOW_ADDJOB_ADDJOBBASEV2 = ApiConfig.BASE_URL + "/api/JobWorkflow/AddJob/AddJobBaseV2";

    public static ReqUrl newInstance() {
        return new ReqUrl();
    }
}
