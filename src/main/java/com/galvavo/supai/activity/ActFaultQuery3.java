/*
 * Shows the details of one fault code. onCreate reads the id and name from the intent and sends a
 * GET request with tp=info. When the reply comes, onResponseSucces parses the JSON array with Gson
 * into result. initViews then copies brand, product, code, type and solution into five text views,
 * and it runs only once a result exists.
 */
package com.galvavo.supai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseActivity;
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper;
import com.galvavo.supai.model.FautQueryResults;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.xhttp.HttpRequest;
import com.galvavo.supai.xhttp.ReqUrl;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 故障码查询详情页
 */
public class ActFaultQuery3 extends BaseActivity implements HttpRequest.OnResponseListener {

    /**
     * Filled only by onResponseSucces; initViews reads it and needs it non-null.
     */
    private FautQueryResults result;
    /**
     * Code name from the intent, used only in the analytics page names.
     */
    private String faultName = "";
    private StatusBarHelper statusBar;

    private void requestInfo(int id) {
        http.setOnResponseListener(this);
        String url = "";
            // Same endpoint as the list screen, but it selects one entry by id and asks for the
            // info type.
            url = ReqUrl.newInstance().FAULT_CODE_QUERY_2+"?id="+id+"&tp="+"info";
        // Uses the same 10016 mark as the list screen; each activity sets itself as the listener
        // before the request.
        http.get(this, url, 10016, true);

    }

    private void initViews() {
        TextView brand = (TextView) findViewById(R.id.brand);
        TextView series = (TextView) findViewById(R.id.series);
        TextView faultCode = (TextView) findViewById(R.id.fault_code);
        TextView phenomeno = (TextView) findViewById(R.id.phenomenon);
        TextView reason_solve = (TextView) findViewById(R.id.reason_solve);
        brand.setText(result.getBrandName());
        series.setText(result.getProducts());
        faultCode.setText(result.getErrorcode());
        phenomeno.setText(result.getErrortype());
        reason_solve.setText(result.getSolution());


    }
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mCenterTitle.setText(R.string.fault);
        mLeftButton.setVisibility(View.VISIBLE);
        mCenterTitle.setTextColor(ResourceUtils.getColor(R.color.color_333333));
        mLeftButton.setImageResource(R.mipmap.icon_back_black);
        findViewById(R.id.ll_toolbar).setBackgroundColor(ResourceUtils.getColor(R.color.white));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fault_query3);
        statusBar = StatusBarHelper.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white);
        statusBar.init();
        // If the intent has no id extra, id 1 is requested.
        int id = getIntent().getIntExtra("id",1);
        faultName = getIntent().getStringExtra("name");
        requestInfo(id);
        initTitleBar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusBar != null) {
            statusBar.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("故障码查询详情"+faultName);
    }


    @Override
    public void onResponseSucces(int mark, String result) {
        if (mark == 10016) {
            JSONArray array = null;
            try {
                array = new JSONArray(result);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (array == null) {
                return;
            }
            Gson gson = new Gson();

            // Every element is parsed in turn, so with several elements the last one that parses
            // wins. An element that fails is printed and skipped, and any earlier value is kept.
            if (array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = (JSONObject) array.opt(i);
                        this.result = gson.fromJson(object.toString(), FautQueryResults.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The views are filled only when something parsed; an empty or unreadable reply leaves
            // the screen blank.
            if(this.result!=null){
                initViews();
            }

        }
    }

    @Override
    public void onResponseFailed(int mark, String error) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("故障码查询详情:"+faultName);
    }
}
