/*
 * Shows the products of the brand passed in the brandName extra as a pinyin-sorted list with a
 * letter side bar, and opens ActFaultQuery2 for the tapped product. onCreate reads the extra and
 * sends request 10016; onResponseSucces collects each entry's products field into productNames,
 * buildSortModels turns them into SortModel rows, and a new SortAdapter replaces the list. The
 * search row of the shared layout is hidden, though the text watcher and filterList stay attached
 * to it.
 */
package com.galvavo.supai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseActivity;
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.view.sortListView.CharacterParser;
import com.galvavo.supai.view.sortListView.PinyinComparator;
import com.galvavo.supai.view.sortListView.SideBar;
import com.galvavo.supai.view.sortListView.SortAdapter;
import com.galvavo.supai.view.sortListView.SortModel;
import com.galvavo.supai.xhttp.HttpRequest;
import com.galvavo.supai.xhttp.ReqUrl;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 故障码查询：产品
 *
 *  @ClassName ActFaultQuery1
 */
public class ActFaultQuery1 extends BaseActivity implements HttpRequest.OnResponseListener{

    private ListView listView;
    private SideBar sideBar;
    private EditText searchEditText;
    private TextView dialogView,deleteButton;

    /**
     * Filled from the 10016 reply; buildSortModels writes into this array, replacing empty names
     * with brandName.
     */
    private String[] productNames;
    
    private CharacterParser characterParser;
    private List<SortModel> sortList;
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Taken from the launching intent and reused for the request, for empty product names, for the
     * next screen and in the analytics page names.
     */
    private String brandName;
    private StatusBarHelper statusBarHelper;

    /**
     * 将数据封装成需要的格式
     * @param items
     * @return
     */
    private List<SortModel> buildSortModels(String[] items){
        List<SortModel> sortModels = new ArrayList<>();
        if(items != null && items.length != 0){
            for(int i=0;i<items.length;i++){
                SortModel sortModel = new SortModel();
                // An empty product name is replaced by the brand name in the caller's array too:
                // with brand B, the input "", X yields rows B and X, and productNames afterwards
                // holds B and X.
                if("".equals(items[i])){
                    items[i] = brandName;
                    sortModel.setName(items[i]);
                }else{
                    sortModel.setName(items[i]);
                }
                String str = items[i];
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(str);
                // The first pinyin letter, upper-cased, becomes the section letter; anything
                // outside A to Z is grouped under #.
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    sortModel.setSortLetters(sortString.toUpperCase());
                }else{
                    sortModel.setSortLetters("#");
                }
                sortModels.add(sortModel);
            }
        }
        return sortModels;
    }    

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     * @param filterStr : 过滤的字符串
     */
    private void filterList(String filterStr){
        // A null filter or a list not yet loaded does nothing; a blank filter sorts and shows the
        // whole list, which reorders sortList itself because no copy is made.
        if(filterStr != null && sortList != null){
        List<SortModel> filterDataList = new ArrayList<>();
        if(StringUtils.isBlankOrNull(filterStr)){
            filterDataList = sortList;
        }else{
            filterDataList.clear();
            for(SortModel sortModel : sortList){
                String name = sortModel.getName();
                // A row matches when its name contains the filter or its pinyin starts with it, so
                // typing the start of the pinyin finds Chinese names.
                if(name.indexOf(filterStr) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr)){
                    filterDataList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDataList, pinyinComparator);
        adapter.updateListView(filterDataList);
        }
    }

    /**
     * 加载品牌下的产品列表
     * @param brand :品牌名
     */
    private void loadProducts(String brand){
        http.setOnResponseListener(this);
        // The brand is sent as bn together with tp=pro; 10016 is the code onResponseSucces checks
        // for.
        String postUrl = ReqUrl.newInstance().FAULT_CODE_QUERY_2 + "?bn="+brand+"&tp=pro";
        http.get(this, postUrl, 10016,true);
    }

    private void initViews(){

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_search);
        // The search row of the shared act_fault_query layout is hidden here; the listeners set up
        // below are still attached to its views.
        linearLayout.setVisibility(View.GONE);
        // 实例化汉字转拼音工具来排序
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogView = (TextView) findViewById(R.id.dialog);
        listView = (ListView) findViewById(R.id.country_lvcountry);

        searchEditText = (EditText) findViewById(R.id.et_search);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);
        sideBar.setTextView(dialogView);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (s != null && adapter != null) {
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent , View arg1 , int position , long id) {
                // The product comes from the tapped row and the brand from this screen's extra;
                // both are passed on to ActFaultQuery2.
                String name = ((SortModel)adapter.getItem(position)).getName();
                Intent intent = new Intent(ActFaultQuery1.this, ActFaultQuery2.class);
                intent.putExtra("brandName", brandName);
                intent.putExtra("products", name);
                startActivity(intent);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s , int start , int before , int count) {
                if (s != null) {
                    filterList(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s , int start , int count ,
                    int after) {
                // 这个空着就好
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(searchEditText.getText().toString().trim())){
                    deleteButton.setVisibility(View.VISIBLE);
                }else {
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mCenterTitle.setText(R.string.fault);
        mLeftButton.setVisibility(View.VISIBLE);
        mCenterTitle.setTextColor(ResourceUtils.getColor(R.color.color_333333));
        mLeftButton.setImageResource(R.mipmap.icon_back_black);
        findViewById(R.id.layout_public_title).setBackgroundColor(ResourceUtils.getColor(R.color.white));
    }
    
    @Override
    public void onClick(View v) {
        // Clearing the text fires the watcher, whose filterList call with an empty string shows
        // the full list again.
        if(v.getId()==R.id.tv_delete){
            searchEditText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fault_query);
        statusBarHelper = StatusBarHelper.with(this)
                .setDarkFont(true)
                .setFitsSystemWindows(true)
                .setStatusBarColor(R.color.white);
        statusBarHelper.apply();
        // Read before loadProducts and before onPause or onResume use it in the page names.
        brandName = getIntent().getStringExtra("brandName");
        loadProducts(brandName);
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusBarHelper != null) {
            statusBarHelper.release();
        }
    }

    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
        // The page name includes the brand, so each brand is tracked as its own page; onResume
        // builds the same string.
        MobclickAgent.onPageEnd("故障码查询2级："+brandName);
    }

    @Override
    public void onResponseSucces(int tabID, String result) {
        if(tabID == 10016){
            JSONArray jsonArray = null;
            // If the reply is not a JSON array, jsonArray stays null, productNames keeps its
            // earlier value (null on the first load) and the list is rebuilt from that, ending up
            // empty when it is null.
            try {
                jsonArray = new JSONArray(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(jsonArray != null && jsonArray.length() != 0){
            productNames = new String[jsonArray.length()];
            for(int i=0;i<jsonArray.length();i++){
                try {
                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                    String products = jsonObject.getString("products");
                    // An entry without a products field leaves its slot null.
                    productNames[i]=products;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
            sortList = buildSortModels(productNames);
            // 根据a-z进行排序源数据
            Collections.sort(sortList, pinyinComparator);
            adapter = new SortAdapter(this, sortList);
            listView.setAdapter(adapter);
      }
    }

    @Override
    public void onResponseFailed(int tabID, String result) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("故障码查询2级："+brandName);
    }

}
