/*
 * Fragment counterpart of the base activity. onCreate fetches the HTTP, encryption and request
 * helpers and a tip dialog, and gets a Retrofit client when ApiConfig.BASE_URL is non-blank. The
 * create, start, resume, pause, stop and destroy callbacks emit their event into lifeSubject for
 * bindUntilEvent. onCreateView wires title-bar and no-result views from whatever root the
 * superclass returns. Subclasses then call initEmptyLayout, initRecyclerView or initRefreshLayout
 * and use the show*, dialog and navigation helpers, which go through getActivity() and so must run
 * while the fragment is attached; unlike the activity, no connectivity receiver is registered.
 */
package com.galvavo.supai.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.galvavo.supai.db.DatabaseManager;
import com.galvavo.supai.model.ImageBrowseAttrBean;
import com.galvavo.supai.okhttp.HttpUtils;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.ApiConfig;
import com.galvavo.supai.retrofit.LifecycleEvent;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.utils.DeviceUtils;
import com.galvavo.supai.utils.KeyboardUtils;
import com.galvavo.supai.utils.LoadingDialogBuilder;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.TipDialog;
import com.galvavo.supai.utils.UserInfoUtils;
import com.galvavo.supai.utils.UserRoles;
import com.galvavo.supai.xhttp.Encrypt;
import com.galvavo.supai.xhttp.EncryptParam;
import com.galvavo.supai.xhttp.HttpRequest;
import com.galvavo.supai.xhttp.RequestParameters;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

public class BaseFragment extends Fragment implements  OnRefreshListener, OnLoadMoreListener
{

    /**
     * Same mapping as the activity: role level 1 or 2 is returned as is, any other level gives 0.
     */
    public static int userStatus() {
        if (UserRoles.getRoleLevel() == 1) {
            return 1;
        } else if (UserRoles.getRoleLevel() == 2) {
            return 2;
        }
        return 0;
    }

    protected ImageButton mLeftButton, mRightImageBtn;
    protected TextView mCenterTitle = null, mRightButton = null;
    protected RelativeLayout bar_ground;

    protected LinearLayout myNoResultSwitch;
    protected ImageView myNoResultImage;
    protected TextView myNoResultText;
    /**
     * Cast from requireActivity().getApplication() in onCreate, so the app's Application class
     * must be PboApplication.
     */
    protected PboApplication myApp;
    /**
     * Context from PboApplication.getContext(), not the host activity.
     */
    protected Context mContext;
    protected TipDialog sDialog;

    protected String device_token;

    protected HttpRequest http;
    protected Encrypt encryptInstance;
    protected EncryptParam encryptParam;
    protected RequestParameters requestParameters;
    protected HttpUtils httpUtils;
    protected OkUtills okUtills;

    protected Dialog loadingDialog;

    protected RetrofitClient retrofitUtils = null;
    protected final io.reactivex.subjects.BehaviorSubject<LifecycleEvent> lifeSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Ends the upstream at the first event equal to event; as lifeSubject replays its latest
     * value, binding to the event already emitted last ends it at once, while DESTROY ends streams
     * in onDestroy.
     */
    protected <T> ObservableTransformer<T, T> bindUntilEvent(final LifecycleEvent event) {
        // 直到生命周期到达指定事件时结束订阅
        return upstream -> upstream.takeUntil(lifeSubject.filter(lifecycleEvent -> lifecycleEvent.equals(event)));
    }


    protected void hintWaitLoadingDialog() {
        if (loadingDialog != null) {
            // The reference is cleared only when the dialog was showing.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    public boolean isLogin() {
        return UserInfoUtils.isLogin();
    }

    protected void launchActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHttp();
        // requireActivity throws IllegalStateException if the fragment has no host activity.
        myApp = (PboApplication) requireActivity().getApplication();
        mContext = PboApplication.getContext();
        // Unlike the activity, no listener is attached to this tip dialog here.
        sDialog = new TipDialog();

        device_token = DeviceUtils.getDeviceToken(mContext);
        encryptInstance = Encrypt.getEncryptInstance();
        encryptParam = EncryptParam.getEncryptParam();
        requestParameters = RequestParameters.getRequestParameters();

        httpUtils = HttpUtils.getHttpUtils();//RXjava
        okUtills = OkUtills.getOkUtills();//okhttp

        // Retrofit client is fetched only once a base URL is configured; otherwise retrofitUtils
        // stays null.
        if (!StringUtils.isBlankOrNull(ApiConfig.BASE_URL)) {
            if (retrofitUtils == null) {
                retrofitUtils = RetrofitClient.getInstance();
            }
        }
        // Emitted after all helpers are set, so bound streams start once setup is done.
        lifeSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fragment's default onCreateView returns a view only when a layout id was given to its
        // constructor; subclasses that inflate and return their own view without super skip
        // initTitleBar and must call it themselves.
        View mRoot = super.onCreateView(inflater, container, savedInstanceState);
        if (mRoot != null) {
            initTitleBar(mRoot);
        }
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls close on DatabaseManager.getInstance() whenever the fragment is destroyed, before
        // DESTROY ends bound streams.
        DatabaseManager.getInstance().close();
        lifeSubject.onNext(LifecycleEvent.DESTROY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifeSubject.onNext(LifecycleEvent.PAUSE);
        // Hides the host activity's soft keyboard as the fragment pauses.
        KeyboardUtils.hideKeyboardFromActivity(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        lifeSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifeSubject.onNext(LifecycleEvent.START);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeSubject.onNext(LifecycleEvent.STOP);
    }

    /**
     * Every lookup stays null when the root lacks that id; no listener is set here, so the left
     * button does nothing until a subclass wires it.
     */
    protected void initTitleBar(View convertView) {
        bar_ground = (RelativeLayout) convertView.findViewById(R.id.bar_ground);
        mLeftButton = (ImageButton) convertView.findViewById(R.id.titlebar_left_btn);
        mRightButton = (TextView) convertView.findViewById(R.id.titlebar_right_btn);
        mCenterTitle = (TextView) convertView.findViewById(R.id.titlebar_title);
        mRightImageBtn = (ImageButton) convertView.findViewById(R.id.titlebar_right_btn2);
        myNoResultSwitch = (LinearLayout) convertView.findViewById(R.id.no_result_switch);
        myNoResultImage = (ImageView) convertView.findViewById(R.id.no_result_image);
        myNoResultText = (TextView) convertView.findViewById(R.id.no_result_tip);
    }

    public void initHttp() {
        http = HttpRequest.getHttpRequestInstance();
    }

    protected void toActivity(Class<?> tClass, boolean isFinish) {
        Intent tIntent = new Intent();
        tIntent.setClass(getActivity(), tClass);
        startActivity(tIntent);
        if (isFinish) {
            // Finishes the host activity, not just this fragment, after the target has started.
            getActivity().finish();
        }

    }

    protected void toActivity(Class<?> tClass) {
        toActivity(tClass, false);
    }


    /**
     * Stays null until initEmptyLayout, so until then every show* method is a no-op.
     */
    private EmptyLayout parentEmptyLayout;

    protected ImageBrowseAttrBean getImageAttrLocation(View view) {
        ImageBrowseAttrBean ibab = new ImageBrowseAttrBean();

        int[] location = new int[2];
        // location[0] is x and location[1] is y on screen, e.g. a 120x90 view at (16, 400) gives
        // left 16, top 400, width 120, height 90.
        view.getLocationOnScreen(location);

        ibab.setTop(location[1]);
        ibab.setLeft(location[0]);
        ibab.setWidth(view.getWidth());
        ibab.setHeight(view.getHeight());

        return ibab;
    }

    protected void initEmptyLayout(EmptyLayout emptyLayout) {
        parentEmptyLayout = emptyLayout;
    }

    protected void launchActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        // The bundle is nested under "data", unlike toActivity, which copies its entries straight
        // into the intent.
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    protected void showWaitLoadingDialog() {
        // 关闭显示的dialog
        if (loadingDialog != null) {
            // An earlier dialog is dismissed before a new one is built, so two loading dialogs are
            // not left open together.
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialogBuilder.create().buildDialog(
                getActivity());
        // A null result from the builder shows nothing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 显示内容布局
     */
    protected void showContent() {
        if (parentEmptyLayout != null) {
            // Codes follow the method docs: 0 content, 1 empty, 2 error, 3 no network, 4 loading.
            parentEmptyLayout.setStatus(0);
        }
    }

    /**
     * 显示错误页面
     */
    protected void showError() {
        if (parentEmptyLayout != null) {
            parentEmptyLayout.setStatus(2);
        }
    }

    /**
     * 显示无网络页面
     */
    protected void showNoNetWork() {
        if (parentEmptyLayout != null) {
            parentEmptyLayout.setStatus(3);
        }
    }

    /**
     * 显示空布局
     */
    protected void showEmpty() {
        if (parentEmptyLayout != null) {
            parentEmptyLayout.setStatus(1);
        }
    }

    /**
     * 显示加载布局
     */
    protected void showLoading() {
        if (parentEmptyLayout != null) {
            parentEmptyLayout.setStatus(4);
        }
    }

    protected void toActivity(Class<?> tClass, Bundle bl, boolean isFinish) {
        Intent tIntent = new Intent();
        tIntent.setClass(getActivity(), tClass);
        // Extras are merged straight into the intent, read by their own keys.
        if (bl != null) {
            tIntent.putExtras(bl);
        }
        startActivity(tIntent);
        if (isFinish) {
            getActivity().finish();
        }
    }

    /**
     * 需要在使用之前，调用该方法，来设置布局管理器
     *
     * @param rv
     */
    protected <T> void initRecyclerView(RecyclerView rv, Class<T> myClass) {
        // Always builds a fresh vertical LinearLayoutManager; there is no overload taking a
        // caller's manager, unlike the activity.
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        rv.setItemAnimator(new DefaultItemAnimator());
        try {
            // The adapter class needs a public constructor taking the RecyclerView; any failure
            // prints a stack trace and leaves no adapter set.
            rv.setAdapter((RecyclerView.Adapter) myClass.getConstructor(RecyclerView.class).newInstance(rv));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This fragment, which implements OnRefreshListener and OnLoadMoreListener, is handed to the layout; subclasses override
     * onRefresh and onLoadMore.
     */
    protected void initRefreshLayout(SmartRefreshLayout layout, boolean isEnableRefresh, boolean isEnableLoadMore) {
        // Load-more fires only when the user pulls up, never automatically at the list end.
        layout.setEnableAutoLoadMore(false);
        //刷新
        layout.setEnableRefresh(isEnableRefresh);
        //加载更多
        layout.setEnableLoadMore(isEnableLoadMore);

        // Header and footer are built from getActivity(), so call this while attached.
        layout.setRefreshHeader(new ClassicsHeader(getActivity()));
        layout.setRefreshFooter(new ClassicsFooter(getActivity()));
        layout.setOnRefreshListener(this);
        layout.setOnLoadMoreListener(this);
    }

    /**
     * Empty hooks the layout passed to initRefreshLayout calls; subclasses override them to load
     * data.
     */
    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

    }

}
