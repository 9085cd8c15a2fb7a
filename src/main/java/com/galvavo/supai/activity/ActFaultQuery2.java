/*
 * Shows the fault codes for one brand and product as an alphabetically indexed list. onCreate
 * reads brandName and products from the intent, sends a GET request tagged 10016, and sets up the
 * views. onResponseSucces parses the JSON array into results and errorCodes, turns the codes into
 * letter-tagged SortModel rows, sorts them with pinyinComparator and gives them to a new
 * SortAdapter. The side bar jumps to a letter's first row and the search box filters the rows.
 * Tapping a row looks up the matching id in results and opens ActFaultQuery3 with that id and the
 * code.
 */
package com.galvavo.supai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseActivity;
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper;
import com.galvavo.supai.model.FautQueryResults;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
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

/**
 * 故障码列表
 */
public class ActFaultQuery2 extends BaseActivity implements HttpRequest.OnResponseListener {

    private ListView listView;
    private TextView dialogView;
    private SideBar sideBar;
    private SortAdapter adapter;
    private EditText searchEditText;
    /**
     * Full, unfiltered row list built from the response; filterList reads it and never replaces
     * it, and a blank filter sorts and shows this same list.
     */
    private List<SortModel> sortList;
    private TextView deleteButton;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    /**
     * Both come from the launching intent and are used for the request query and the analytics
     * page names.
     */
    private String brandName, products;
    /**
     * Parallel to results: errorCodes[i] is the "errorcode" field of the object parsed into
     * results[i].
     */
    private String[] errorCodes;
    private FautQueryResults[] results;
    private StatusBarHelper statusBar;
    /**
     * Id of the last tapped row that matched an entry in results; it is passed to ActFaultQuery3.
     */
    private int id;

    // -----------------------private 函数-------------------------

    /**
     * 为ListView填充数据
     */
    private List<SortModel> buildSortModels(String[] list) {
        List<SortModel> mSortList = new ArrayList<>();
        mSortList.clear();
        if (list != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                SortModel sortModel = new SortModel();
                sortModel.setName(list[i]);
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(list[i]);
                // Rows whose converted text is empty are dropped, so the list can hold fewer rows
                // than the input array.
                if (pinyin.length() == 0 || "".equals(pinyin)) {
                    continue;
                }

                // Only the first character decides the section. If getSelling returns "e01", the
                // section is "E"; if it returns "301", the digit fails the [A-Z] test and the row
                // goes under "#".
                String sortString = pinyin.substring(0, 1)
                        .toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
        }

        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterList(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        // Null input or no list yet means nothing to filter, so the adapter is left as it is.
        if (filterStr == null || sortList == null) {
            return;
        }
        if (StringUtils.isBlankOrNull(filterStr)) {
            // A blank filter shows every row again by reusing sortList itself, so the sort below
            // reorders that shared list in place.
            filterDateList = sortList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortList) {
                String name = sortModel.getName();
                // A row matches if its raw name contains the filter anywhere or its converted text
                // starts with it. Both tests are case-sensitive, so "E0" matches "E01" but "e0"
                // matches only through the converted text.
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        if (pinyinComparator != null) {
            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
        }
        if (adapter != null) {
            adapter.updateListView(filterDateList);
        }
    }

    /**
     * 请求该品牌和产品下的故障码列表
     */
    private void requestFaultCodes(String products) {
        http.setOnResponseListener(this);
        String url = "";
        // When products equals brandName, pt is sent empty, so the request asks for the whole
        // brand rather than one product line.
        if(products.equals(brandName)){
            url = ReqUrl.newInstance().FAULT_CODE_QUERY_2+"?bn="+brandName+"&pt="+""+"&tp="+"err";
        }else {
            url = ReqUrl.newInstance().FAULT_CODE_QUERY_2+"?bn="+brandName+"&pt="+products+"&tp="+"err";
        }
        // The 10016 mark is how onResponseSucces tells this reply apart.
        http.get(this, url, 10016, true);

    }



    private void initViews() {
        // The search bar container is hidden on this screen, although its listeners are still set
        // up below.
        findViewById(R.id.ll_search).setVisibility(View.GONE);
//获得汉字转拼音的对象
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogView = (TextView) findViewById(R.id.dialog);
        listView = (ListView) findViewById(R.id.country_lvcountry);
        searchEditText = (EditText) findViewById(R.id.introduce);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);

        sideBar.setTextView(dialogView);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters with no rows make getPositionForSection return -1, and the list then
                // stays where it is.
                if (s == null || s.length() == 0 || adapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1 && listView != null) {
                    listView.setSelection(position);
                }

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String name = ((SortModel) adapter.getItem(position)).getName();

                // The tapped code is matched against each parsed entry by exact errorcode, and the
                // first match sets the id.
                for (int i = 0; i < results.length; i++) {
                    if(name.equals(results[i].getErrorcode())){
                        ActFaultQuery2.this.id = results[i].getId();
                        break;
                    }
                }
                Intent intent = new Intent(ActFaultQuery2.this, ActFaultQuery3.class);
                intent.putExtra("id",ActFaultQuery2.this.id);
                intent.putExtra("name" ,name);
                startActivity(intent);
            }
        });


        //根据输入框输入值的改变来过滤搜索
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    filterList(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only when the trimmed text is non-empty, so input of only
                // spaces hides it.
                if (!"".equals(searchEditText.getText().toString().trim())) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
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
        findViewById(R.id.ll_toolbar).setBackgroundColor(ResourceUtils.getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_delete){
            // Clearing the text fires onTextChanged with an empty string, which restores the full
            // list.
            searchEditText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fault_query);
        statusBar = StatusBarHelper.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white);
        statusBar.init();

        brandName = getIntent().getStringExtra("brandName");
        products = getIntent().getStringExtra("products");
        // The request is sent before initViews; the response handler uses listView and
        // pinyinComparator, which initViews assigns.
        requestFaultCodes(products);
        initTitleBar();
        initViews();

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
        MobclickAgent.onPageEnd("故障码查询3级:"+brandName+"-->"+products);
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

            // Each slot of results matches an array index; a slot stays null if its element fails
            // to parse.
            results = new FautQueryResults[array.length()];
            JSONObject object;
            String errorcode;
            if (array.length() != 0) {
                errorCodes = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    try {
                        object = (JSONObject) array.opt(i);
                        errorcode = object.getString("errorcode");
                        FautQueryResults fautQueryResults = gson.fromJson(object.toString(), FautQueryResults.class);

                        results[i] = fautQueryResults;
                        errorCodes[i] = errorcode;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // sortList is rebuilt only when codes arrived; the null check after it still gives
            // SortAdapter an empty list to show.
            if (errorCodes != null && errorCodes.length != 0) {
                sortList = buildSortModels(errorCodes);
            }
            if (sortList == null) {
                sortList = new ArrayList<>();
            }


            // 根据a-z进行排序源数据
            Collections.sort(sortList, pinyinComparator);
            adapter = new SortAdapter(this, sortList);

            listView.setAdapter(adapter);

        }
    }

    @Override
    public void onResponseFailed(int mark, String error) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("故障码查询3级:"+brandName+"-->"+products);
    }

}
