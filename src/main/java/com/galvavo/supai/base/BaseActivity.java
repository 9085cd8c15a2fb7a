/*
 * Base activity that screens extend for shared setup and helpers. onCreate registers the activity
 * with PboApplication and fetches the HTTP, encryption and request helpers through their static
 * getters. It also starts connectivity monitoring and, when ApiConfig.BASE_URL is non-blank, gets
 * a Retrofit client. The create, start, resume, pause, stop and destroy callbacks each push their
 * event into lifeSubject, which bindUntilEvent uses to end Rx streams. After setting their layout,
 * subclasses call initTitleBar, initEmptyLayout, initRecyclerView or initRefreshLayout, then use
 * the show*, dialog and navigation helpers; onDestroy undoes the registrations.
 */
package com.galvavo.supai.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.EmptyLayout;
import com.galvavo.supai.db.DatabaseManager;
import com.galvavo.supai.model.ImageBrowseAttrBean;
import com.galvavo.supai.okhttp.HttpUtils;
import com.galvavo.supai.okhttp.NetState;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.ApiConfig;
import com.galvavo.supai.retrofit.LifecycleEvent;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.utils.DeviceUtils;
import com.galvavo.supai.utils.KeyboardUtils;
import com.galvavo.supai.utils.LoadingDialogBuilder;
import com.galvavo.supai.utils.SpUtils;
import com.galvavo.supai.utils.StatusBarUtils;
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
import com.umeng.message.PushAgent;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

/**
 * Implements the click, refresh and load-more listeners with empty bodies so the activity can hand
 * itself to views and refresh layouts; subclasses override the ones they need.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

	public String appkey;

	protected String device_token;
	public PushAgent pushAgent;

	protected HttpRequest http;

	protected Dialog loadingDialog;

	protected AlertDialog dialog;

	/**
	 * Connectivity receiver created and registered in netWork() during onCreate, and unregistered
	 * in onDestroy; null before that.
	 */
	private NetState receiver;

	private Handler handler = new Handler(Looper.getMainLooper());

	protected Encrypt encryptInstance;
	protected EncryptParam encryptParam;
	protected RequestParameters requestParameters;

	protected HttpUtils httpUtils;
	protected OkUtills okUtills;
	public ImageButton mLeftButton;
	protected TextView mCenterTitle, mRightButton;
	public ImageView mRightImage;
	/**
	 * Set in onCreate from PboApplication.getContext(), so it is not this activity; pass this
	 * where an activity context is required, as for dialogs.
	 */
	public Context mContext;
	protected TipDialog sDialog;
	protected RetrofitClient retrofitUtils = null;
	public ImageView myNoResultImage;
	protected LinearLayout myNoResultSwitch;
	protected TextView myNoResultText;

	/**
	 * Replays the most recent lifecycle event to each new subscriber, then forwards every later
	 * one.
	 */
	protected final io.reactivex.subjects.BehaviorSubject<LifecycleEvent> lifeSubject = io
			.reactivex.subjects.BehaviorSubject
			.create();
	/**
	 * 空布局，公共的，统一高度，传递父布局进行切换
	 */
	private EmptyLayout parentEmptyLayout;

	/** 单一dialog的接口回调*/
	private TipDialog.TipDialogListener mySingleDialogClick = new TipDialog.TipDialogListener() {
         @Override
         public void isCancelDialog(int flag) {
             // Flag 0 dismisses the tip dialog; any other flag is ignored and leaves it open.
             switch (flag) {
                 case 0:
                     sDialog.dialog.dismiss();
                     break;
                 default:
                     break;
             }
         }
     };
     
	 /**
	  * Maps role level 1 to 1 and 2 to 2, and any other level to 0, e.g. level 3 gives 0;
	  * UserRoles.getRoleLevel() may be read twice.
	  */
	 public static int userStatus() {
	    	if (UserRoles.getRoleLevel() == 1) {
	            return 1;
	        } else if (UserRoles.getRoleLevel() == 2) {
	            return 2;
	        }
	        return 0;
	    }

	/**
	 * Completes the upstream at the first lifecycle event equal to event, e.g.
	 * compose(bindUntilEvent(LifecycleEvent.DESTROY)) ends in onDestroy. Because lifeSubject
	 * replays its latest value, binding to the event emitted last ends the stream at once, such as
	 * binding to PAUSE inside onPause after super.
	 */
	protected <T> ObservableTransformer<T, T> bindUntilEvent(final LifecycleEvent event) {
		// 直到生命周期到达指定事件时结束订阅
		return upstream -> upstream.takeUntil(lifeSubject.filter(lifecycleEvent -> lifecycleEvent.equals(event)));
	}

	private void initHttp() {
		http = HttpRequest.getHttpRequestInstance();		
	}

	private void netWork() {
		receiver = new NetState();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registers for CONNECTIVITY_ACTION, then calls onReceive by hand with a null intent so
		// NetState evaluates the current state before any broadcast arrives.
		this.registerReceiver(receiver, filter);

		// 防止第一次网络变化无法监听
		receiver.onReceive(BaseActivity.this, null);

	}


	/**
	 * Rxjava 创建retrofit
	 */
	protected void createRetrofit() {
		// Fetches the client unconditionally, unlike onCreate, which skips it while
		// ApiConfig.BASE_URL is blank.
		retrofitUtils = RetrofitClient.getInstance();
	}

	/**
	 * 获取imageView当前位置信息
	 * @param view
	 * @return
	 */
	protected ImageBrowseAttrBean getImageAttrLocation(View view){
		// Reads the view's absolute screen position and size, e.g. a 200x150 view drawn at x=40,
		// y=300 yields left 40, top 300, width 200, height 150; before layout, width and height
		// read 0.
		ImageBrowseAttrBean ibab = new ImageBrowseAttrBean();

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		ibab.setTop(location[1]);
		ibab.setLeft(location[0]);
		ibab.setWidth(view.getWidth());
		ibab.setHeight(view.getHeight());

		return ibab;
	}

	protected void hintWaitLoadingDialog() {
		if (loadingDialog != null) {
			// The reference is cleared only when the dialog was showing; a hidden one stays in the
			// field until showWaitLoadingDialog dismisses and replaces it.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	}
	
	/**
	 * 1、在父类或者使用该方法的类中 声明emptyLayout
	 * 2、在子类中，调用该方法后，使用 显示空、无网络、错误等方法
	 * @param emptyLayout
	 */
	protected void initEmptyLayout(EmptyLayout emptyLayout){
			parentEmptyLayout = emptyLayout;
	}
	
	/**
	 * 需要在使用之前，调用该方法，来设置布局管理器
	 * @param rv
	 */
	protected  <T>  void initRecyclerView(RecyclerView rv ,Class<T> myClass){
		// Passing null makes the three-argument overload build its own LinearLayoutManager.
		initRecyclerView(rv,myClass,null);
		
	}
	protected  <T>  void initRecyclerView(RecyclerView rv ,Class<T> myClass,LinearLayoutManager lm){
		if(lm == null){
			lm = new LinearLayoutManager(this);
		}
		// Vertical orientation is forced even on a manager the caller passed in.
		lm.setOrientation(LinearLayoutManager.VERTICAL);
		rv.setLayoutManager(lm);
		rv.setItemAnimator(new DefaultItemAnimator());
		try {
			// The adapter class needs a public constructor taking a RecyclerView, since
			// getConstructor finds only public ones; on any failure the stack trace is printed and
			// no adapter is set.
			rv.setAdapter((RecyclerView.Adapter) myClass.getConstructor(RecyclerView.class).newInstance(rv));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * This activity, which implements OnRefreshListener and OnLoadMoreListener, is handed to the layout; subclasses override
	 * onRefresh and onLoadMore to react.
	 */
	protected void initRefreshLayout(SmartRefreshLayout layout,boolean isEnableRefresh,boolean isEnableLoadMore) {
		// Load-more then fires only when the user pulls up, not automatically on reaching the list
		// end.
		layout.setEnableAutoLoadMore(false);
		//刷新
		layout.setEnableRefresh(isEnableRefresh);
		//加载更多
		layout.setEnableLoadMore(isEnableLoadMore);

		layout.setRefreshHeader(new ClassicsHeader(this));
		layout.setRefreshFooter(new ClassicsFooter(this));
		layout.setOnRefreshListener(this);
		layout.setOnLoadMoreListener(this);
	}
	
	protected void initTitleBar() {
		// The current layout must contain titlebar_left_btn, or setting its listener below throws
		// NullPointerException; the other views may be absent and stay null.
		mLeftButton = (ImageButton) findViewById(R.id.titlebar_left_btn);
		mRightButton = (TextView) findViewById(R.id.titlebar_right_btn);
		mCenterTitle = (TextView) findViewById(R.id.titlebar_title);
		mRightImage = (ImageView) findViewById(R.id.titlebar_right_image);
		
		// Routes the back arrow through onLeftBackPressed so subclasses can override what it does.
		mLeftButton.setOnClickListener(v -> onLeftBackPressed());
		myNoResultSwitch = (LinearLayout) findViewById(R.id.no_result_switch);
		myNoResultImage = (ImageView) findViewById(R.id.no_result_image);
		myNoResultText = (TextView) findViewById(R.id.no_result_tip);
	}
	
	public boolean isLogin(){
		return UserInfoUtils.isLogin();
	}
	/**
	 * 页面跳转
	 * @param cls
	 */
	protected void launchActivity(Class<? extends Activity> cls) {
		startActivity(new Intent(     this, cls));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added here and removed in onDestroy through PboApplication.deleteAct.
		PboApplication.addAct(this);
		initHttp();
		StatusBarUtils.applyStatusBar(this);
		
		appkey = PboApplication.appkey;
		mContext = PboApplication.getContext();
		device_token = DeviceUtils.getDeviceToken(mContext);
		// The listener set below makes this dialog close itself on a flag 0 callback.
		if (sDialog == null){
			sDialog = new TipDialog();
		}
		encryptInstance = Encrypt.getEncryptInstance();
		encryptParam = EncryptParam.getEncryptParam();
		requestParameters = RequestParameters.getRequestParameters();

		sDialog.setListener(mySingleDialogClick);
		PushAgent.getInstance(mContext).onAppStart();
		
		httpUtils = HttpUtils.getHttpUtils();//RXjava
		okUtills = OkUtills.getOkUtills();//okhttp
		
		netWork(); // 网络监听
		// Emitted after setup, so streams bound from here on already see CREATE as the latest
		// event.
		lifeSubject.onNext(LifecycleEvent.CREATE);
		// Retrofit is set up only when a base URL is configured; otherwise retrofitUtils stays
		// null until createRetrofit is called.
		if (!StringUtils.isBlankOrNull(ApiConfig.BASE_URL)){
			if (retrofitUtils == null) {
				retrofitUtils = RetrofitClient.getInstance();
			}
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls close on DatabaseManager.getInstance() whenever this activity is destroyed.
		DatabaseManager.getInstance().close();
		// Ends streams bound with bindUntilEvent(LifecycleEvent.DESTROY).
		lifeSubject.onNext(LifecycleEvent.DESTROY);
		PboApplication.deleteAct(this);
		// receiver is null only if onCreate never reached netWork().
		if (this.receiver != null) {
			this.unregisterReceiver(receiver);
		}
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key cancels pending work on both HTTP helpers, passing this activity to
		// httpUtils.cancelRequest, then the superclass result is returned so normal back handling
		// goes on.
		case KeyEvent.KEYCODE_BACK:
			if (http != null) {
				http.cancel();
			}
			if (httpUtils != null) {
				httpUtils.cancelRequest(this);
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Called by the title bar's left button; finishes the activity.
	 */
	protected void onLeftBackPressed(){
		System.gc();
		this.finish();
	}

	/**
	 * Receives clicks from the five share-panel buttons wired in showShareView; subclasses
	 * override it and tell them apart by view id.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

	}

	@Override
	public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		lifeSubject.onNext(LifecycleEvent.PAUSE);
		// Hides the soft keyboard each time the activity leaves the foreground.
		KeyboardUtils.hideKeyboardFromActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifeSubject.onNext(LifecycleEvent.RESUME);
	}

	@Override
	protected void onStart() {
		super.onStart();
		lifeSubject.onNext(LifecycleEvent.START);
	}

	@Override
	protected void onStop() {
		super.onStop();
		lifeSubject.onNext(LifecycleEvent.STOP);
	}

	/**
	 * 显示内容布局
	 */
	protected void showContent(){
		// Status codes per the method docs: 0 content, 1 empty, 2 error, 3 no network, 4 loading;
		// every show method does nothing before initEmptyLayout.
		if(parentEmptyLayout!=null){
			parentEmptyLayout.setStatus(0);
		}
	}
	/**
	 * 显示错误页面
	 */
	protected void showError(){
		if(parentEmptyLayout!=null){
			parentEmptyLayout.setStatus(2);
		}
	}
	/**
	 * 显示无网络页面
	 */
	protected void showNoNetWork(){
		if(parentEmptyLayout!=null){
			parentEmptyLayout.setStatus(3);
		}
	}

	/**
	 * 显示空布局
	 */
	protected void showEmpty(){
		if(parentEmptyLayout!=null){
			parentEmptyLayout.setStatus(1);
		}
	}

	/**
	 * 显示加载布局
	 */
	protected void showLoading(){
		if(parentEmptyLayout!=null){
			parentEmptyLayout.setStatus(4);
		}
	}

	/**
	 * 跳转方法
	 * @param tClass 跳转到的activity
	 * @param isFinish 是否finish掉 当前acitivity
	 */
	protected void toActivity(Class<?> tClass,boolean isFinish){
		// The current activity finishes only after the new one has been started.
		Intent tIntent = new Intent();
		tIntent.setClass(this, tClass);
		startActivity(tIntent);
		if (isFinish){
			this.finish();
		}
	}

	protected void toActivity(Class<?> tClass, Bundle bl,boolean isFinish){
		Intent tIntent = new Intent();
		tIntent.setClass(this, tClass);
		// The bundle's entries are copied straight into the intent, so the target reads them by
		// their own keys, unlike launchActivity, which nests the bundle under "data".
		if (bl!=null){
			tIntent.putExtras(bl);
		}
		startActivity(tIntent);
		if (isFinish){
			this.finish();
		}
	}
	protected void toActivity(Class<?> tClass) {
		toActivity(tClass, false);
	}

	protected void launchActivity(Class<? extends Activity> cls,Bundle bundle) {
		Intent intent = new Intent(this,cls);
		// The whole bundle sits under the key "data", so the target reads it with
		// getBundleExtra("data").
		intent.putExtra("data", bundle);
		startActivity(intent);
	}

	protected void toActivityForResult(Class<?> tClass, Bundle bl, int requestCode) {
		Intent tIntent = new Intent();
		tIntent.setClass(this, tClass);
		if (bl != null) {
			tIntent.putExtras(bl);
		}
		// The result comes back to this activity's onActivityResult with the same requestCode.
		startActivityForResult(tIntent, requestCode);

	}

	protected void launchActivityForResult(Class<? extends Activity> cls,
			Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("data", bundle);
		startActivityForResult(intent, requestCode);

	}
	protected void showWaitLoadingDialog() {
		// 关闭显示的dialog
		if (loadingDialog != null) {
			// Any earlier dialog is dismissed first, so repeated calls do not leave two loading
			// dialogs open; a null result from the builder shows nothing.
			loadingDialog.dismiss();
		}
		loadingDialog = LoadingDialogBuilder.create().buildDialog(
				this);
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	/**
	 * 弹出分享面板
	 */
	protected void showShareView(){
		dialog = new AlertDialog.Builder(this,R.style.dialog).create();
		Window w = dialog.getWindow();
		// Cancelability, size and content below are applied after show().
		dialog.show();
		dialog.setCancelable(true);
		WindowManager.LayoutParams params = w.getAttributes();
		params.width = SpUtils.getScreenWidth(this);
		// Full screen width and a quarter of the height by integer division, e.g. a height of 1920
		// gives 480.
		params.height = 1 * SpUtils.getScreenHeight(this)/4;
		w.setAttributes(params);
		w.setContentView(R.layout.share_popwindow);
		// All five share buttons report to this activity's onClick.
		w.findViewById(R.id.qqzone).setOnClickListener(this);
		w.findViewById(R.id.wx_pyq).setOnClickListener(this);
		w.findViewById(R.id.wx_hy).setOnClickListener(this);
		w.findViewById(R.id.q_q).setOnClickListener(this);
		w.findViewById(R.id.cancel_share).setOnClickListener(this);
		w.setWindowAnimations(R.style.AnimBottom);
		w.setGravity(Gravity.BOTTOM);
	}
	/**
	 * 分享成功
	 */
	public  void shareSuccess(){

	}

}
