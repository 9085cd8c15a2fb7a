/*
 * Lets the user browse fault-code data from a brand list and search it by keyword. onCreate
 * requests the brands with code 10015; onResponseSucces turns the JSON into display names,
 * converts them into pinyin-sorted SortModel rows and installs a new SortAdapter. A keyword search
 * with code 10017 replaces the rows with brand/product/error-code strings and sets showingBrands
 * to false, which changes what a tap does: a brand row opens ActFaultQuery1, a result row is
 * mapped back to its SourceRes id and opens ActFaultQuery3.
 */
package com.galvavo.supai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseActivity;
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper;
import com.galvavo.supai.model.SourceRes;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.TipDialog;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.view.sortListView.CharacterParser;
import com.galvavo.supai.view.sortListView.PinyinComparator;
import com.galvavo.supai.view.sortListView.SideBar;
import com.galvavo.supai.view.sortListView.SortAdapter;
import com.galvavo.supai.view.sortListView.SortModel;
import com.galvavo.supai.xhttp.HttpRequest;
import com.galvavo.supai.xhttp.ReqUrl;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 故障码查询
 *
 *  @ClassName ActFaultQuery
 */
public class ActFaultQuery extends BaseActivity implements HttpRequest.OnResponseListener{

    private ListView listView;
    private SideBar sideBar;
    private EditText searchEditText;
    private TextView dialogView,searchButton,deleteButton;

    /**
     * Names in the current list; each response overwrites it, and in search mode entry i belongs
     * to sourceResults[i], so a tapped name can be mapped back to its record.
     */
    private String[] displayNames;
    /**
     * Copy of the brand names from the 10015 reply; search results overwrite displayNames, so
     * showList uses this array to bring the brand list back without a new request.
     */
    private String[] brandNames;
    /**
     * Id of the last matched search result, sent to ActFaultQuery3; it is not reset between taps.
     */
    private int id;

    private CharacterParser characterParser;
    private List<SortModel> sortList;
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    private boolean showingBrands = true;  // 当前显示品牌列表 or 故障码列表 true：品牌列表，false：故障码列表
    private Dialog dialog;
    private JSONArray jsonArray;
    private SourceRes[] sourceResults;
    private StatusBarHelper statusBarHelper;
    private TipDialog.TipDialogListener tipDialogListener = new TipDialog.TipDialogListener() {
        @Override
        public void isCancelDialog(int dialogType) {
            // Only dialog type 0 is handled; other types leave sDialog open.
            if(dialogType == 0)
            sDialog.dialog.dismiss();
        }
    };

    /**
     * 初始化视图数据
     */
    private void initViews(){
        // 实例化汉字转拼音工具来排序
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogView = (TextView) findViewById(R.id.dialog);
        listView = (ListView) findViewById(R.id.country_lvcountry);

        searchEditText = (EditText) findViewById(R.id.et_search);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        searchButton = (TextView) findViewById(R.id.search);
        deleteButton.setOnClickListener(this);
        sideBar.setTextView(dialogView);
        searchButton.setOnClickListener(this);
        sDialog.setListener(tipDialogListener);
        setListeners();
    }

    /**
     * 初始化监听器
     */
    private void setListeners(){
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets the default handling run.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        performSearch();
                        return true;
                }
                return false;
            }
        });

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (s == null || s.length() == 0 || adapter == null){
                    return;
                }
                // Gives the first row whose sort letter matches, or -1 when no row has that
                // letter, in which case the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent , View view ,
                    int position , long id) {
                    if (adapter == null){
                        return;
                    }
                if(!showingBrands){
                    // In search mode the row name is the full display string, such as
                    // brand/product/code, so it is matched against displayNames and not against a
                    // SourceRes field.
                    String name = ((SortModel)adapter.getItem(position)).getName();
                    for(int i=0;i<sourceResults.length;i++){
                        // The first entry whose full name matches wins. If none matches, id keeps
                        // its value from an earlier tap, or 0.
                        if(name.equals(displayNames[i])){
                            ActFaultQuery.this.id = sourceResults[i].getId();
                            break;
                        }
                    }
                    Intent intent = new Intent(ActFaultQuery.this, ActFaultQuery3.class);
                    intent.putExtra("id", ActFaultQuery.this.id);
                    intent.putExtra("name", name);
                    startActivity(intent);
                }else{
                    String name = ((SortModel)adapter.getItem(position)).getName();
                    Intent intent = new Intent(ActFaultQuery.this, ActFaultQuery1.class);
                    intent.putExtra("brandName", name);
                    startActivity(intent);
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s , int start , int before , int count) {
                // Emptying the field, by typing or through setText, swaps the search results back
                // to the brand list built from brandNames.
                if ("".equals(s.toString())){
                    showList(brandNames);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s , int start , int count ,
                    int after) {
                // 这个空着就好
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the trimmed text, so a field holding only spaces keeps the
                // delete button hidden.
                if (!"".equals(searchEditText.getText().toString().trim())){
                    deleteButton.setVisibility(View.VISIBLE);
                }else {
                    deleteButton.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     * @param filterStr : 过滤的字符串
     */
    private void filterSortList(String filterStr){

        List<SortModel> filterDataList = new ArrayList<>();

        if(StringUtils.isBlankOrNull(filterStr)){
            filterDataList = sortList;
        }else{
            filterDataList.clear();
            for(SortModel sortModel : sortList){
                String name = sortModel.getName();
                if(name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr)){
                    filterDataList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDataList, pinyinComparator);
        adapter.updateListView(filterDataList);
    }



    private void loadBrands(){
        http.setOnResponseListener(this);
        http.get(this, ReqUrl.newInstance().FAULT_CODE_QUERY, 10015,true);
    }

    private void searchFaults(String keyword,int page,int pageSize){
        http.setOnResponseListener(this);
        // The keyword is appended to the URL as typed, followed by the page number and page size
        // as query parameters.
        String postUrl = ReqUrl.newInstance().FAULT_CODE_QUERY_3 + "?kw="+keyword+"&pageNum="+page+"&pageSize="+pageSize;
        http.get(this, postUrl, 10017,true);
    }

    /**
     * 将数据封装成需要的格式
     * @param items
     * @return
     */
    private List<SortModel> buildSortModels(String[] items){
        List<SortModel> sortModels = new ArrayList<>();
        sortModels.clear();
        if(items != null && items.length > 0){
            for(int i=0;i<items.length;i++){
                SortModel sortModel = new SortModel();
                sortModel.setName(items[i]);
                String str = items[i];
                // A null entry ends the loop, so it and every later entry are left out; a search
                // entry whose JSON lacked one of the read fields leaves such a null in
                // displayNames.
                if(str == null){
                    break;
                }
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(str);
                //拼音为zuozuo时替换为hongquan
                if(pinyin.equals("zuozuo")){
                    // Only the sort letter changes: a name whose pinyin is exactly zuozuo is filed
                    // under H instead of Z, and its shown name stays the same.
                    pinyin = "hongquan";
                }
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
     * 显示品牌列表
     * @param items
     */
    private void showList(String[] items){
        // Both callers pass brandNames, so this returns the screen to brand mode and builds a
        // fresh adapter each time.
        showingBrands = true;
        sortList = buildSortModels(items);
        // 根据a-z进行排序源数据
        Collections.sort(sortList, pinyinComparator);
        adapter = new SortAdapter(this, sortList);
        listView.setAdapter(adapter);
    }

    /**
     * 执行搜索操作
     */
    private void performSearch(){
        // The emptiness check uses the trimmed text, but the untrimmed text is what gets sent as
        // the keyword.
        if(searchEditText.getText().toString().trim().length() > 0){
            //收起软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            // Asks for page 1 with a page size of 100000; no later page is requested here.
            searchFaults(searchEditText.getText().toString(),1, 100000);
        }else{
            ToastUtils2.showShort("搜索内容不能为空！");
        }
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
        if(v.getId()==R.id.tv_delete){
            searchEditText.setText("");
            showList(brandNames);
        }else if(v.getId()==R.id.search){
            performSearch();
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
        initTitleBar();
        loadBrands();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusBarHelper != null) {
            statusBarHelper.release();
        }
    }

    /**
     * The page name matches the one in onResume so the analytics session for this screen pairs up.
     */
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("故障码查询列表");
    }

    @Override
    public void onResponseSucces(int tabID, String result) {
        if(result == null){
            return;
        }
        JSONArray jsonArray = null;
        // These two codes are the ones passed to http.get by loadBrands and searchFaults; a reply
        // with any other code is ignored.
        if(tabID == 10015){  // 搜索品牌
        try {
            jsonArray = new JSONArray(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // 构造成排序需要的数据格式
        if(jsonArray.length() != 0){
            displayNames = new String[jsonArray.length()];
            brandNames = new String[jsonArray.length()];
            for(int i=0;i<jsonArray.length();i++){
                try {
                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                    String brandName = jsonObject.getString("brandName");
                    displayNames[i]=brandName;
                    brandNames[i]=brandName;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        sortList = buildSortModels(displayNames);
        // 根据a-z进行排序源数据
        Collections.sort(sortList, pinyinComparator);
        adapter = new SortAdapter(this, sortList);
        listView.setAdapter(adapter);
    }else if(tabID == 10017){  // 故障码搜索
        // A reply equal to this plain text counts as no results: only a toast is shown and the
        // current list and mode stay as they were.
        if(result != null && result.equals("没有结果！")){
            ToastUtils2.showLong("未查询到相关内容！");
            return;
        }
        try {
            jsonArray = new JSONArray(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Gson gson = new Gson();
        // Sized to the reply before the loop, so entry i here and displayNames[i] describe the
        // same record; an entry that fails to parse stays null in both.
        sourceResults = new SourceRes[jsonArray.length()];
        if(jsonArray.length() != 0){
            displayNames = new String[jsonArray.length()];
            for(int i=0;i<jsonArray.length();i++){
                try {
                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                    String brandName = jsonObject.getString("brandName");
                    String products = jsonObject.getString("products");
                    String errorCode = jsonObject.getString("errorCode");
                    SourceRes sourceRes = gson.fromJson(jsonObject.toString(),SourceRes.class);
                    sourceResults[i] = sourceRes;
                    // Example: brand A, product P and code E01 give the row text A/P/E01, which is
                    // the string onItemClick later compares.
                    displayNames[i]=brandName+"/"+products+"/"+errorCode;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        sortList = buildSortModels(displayNames);
        // 根据a-z进行排序源数据
        Collections.sort(sortList, pinyinComparator);
        adapter = new SortAdapter(this, sortList);
        listView.setAdapter(adapter);
        // Set only after the new adapter is in place; from now on taps are resolved through
        // sourceResults.
        showingBrands = false;
      }
    }

    @Override
    public void onResponseFailed(int tabID, String result) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("故障码查询列表");
    }
}
