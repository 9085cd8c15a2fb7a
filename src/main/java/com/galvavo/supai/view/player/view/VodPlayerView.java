/*
 * A RelativeLayout that wraps a doikki VideoView, driven by a StandardVideoController, and stacks
 * three cover layers above it: a full-size image, a button image and an inflated buy panel.
 * Construction builds the player first and the covers second, so the covers draw over the video.
 * Callers load a URL through setLocalSource, which starts playback and hides every cover, then
 * show or hide covers through the setCover and setBuyCover methods. The playback position reaches
 * one CurrentPositionListener by two routes: the custom control bar and the progress manager's
 * save hook. Activity lifecycle events are forwarded through onStop, onResume and onDestroy.
 */
package com.galvavo.supai.view.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.galvavo.supai.R;
import com.galvavo.supai.actFragment.StanVodControlView;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.view.player.interfaces.LockPortraitListener;
import com.galvavo.supai.view.player.interfaces.OnStoppedListener;
import com.galvavo.supai.view.player.utils.NetWatchdog;
import com.galvavo.supai.view.player.utils.OrientationWatchDog;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.ProgressManager;
import xyz.doikki.videoplayer.player.VideoView;

public class VodPlayerView extends RelativeLayout {

    private static final int ACCURATE = 300000 ;
    private static final String TAG = VodPlayerView.class.getSimpleName();
    private LockPortraitListener mLockPortraitListener = null;

    /**
     * Read by onKeyDown: while true, every key except Home is reported as consumed.
     */
    private boolean mIsFullScreenLocked = false;
    /**
     * Set by onStop and cleared by onResume; it decides whether onResume calls start or resume.
     */
    private boolean playingWhenStopped = false;

    private View mBuyCoverView;
    private ImageView mCoverView;
    private ImageView mCoverViewBtn;
    private boolean inSeek = false;

    private boolean isCompleted = false;


    private TextView tvTopBuy;
    private TextView tvBuyDesp;

    private NetWatchdog mNetWatchdog;
    private OrientationWatchDog mOrientationWatchDog;

    private VideoView mVideoView;
    private long mVideoBufferedPosition = 0;
    private long mCurrentPosition = 0;
    private int mScreenBrightness;





    private boolean isCanUseGestureView=true;

    /**
     * Either cover listener may be null; each click handler checks before calling it.
     */
    private CoverViewBuyClickListener buyClickListener;
    private CoverViewClickListener coverViewClickListener;

    public void setBuyClickListener(CoverViewBuyClickListener buyClickListener) {
        this.buyClickListener = buyClickListener;
    }

    public void setCoverViewClickListener(CoverViewClickListener coverViewClickListener) {
        this.coverViewClickListener = coverViewClickListener;
    }

    private OnOrientationChangeListener orientationChangeListener;
    private OnStoppedListener mOnStoppedListener;

    private long mSourceDuration;
    private ThumbnailView mThumbnailView;
    private float currentSpeed;
    private int currentScreenBrigtness;
    /**
     * Fed by both the control bar and the progress manager; while null, positions from both
     * sources are dropped.
     */
    private CurrentPositionListener currentPositionListener;
    private MyTitleView titleView;

    public void setCurrentPositionListener(CurrentPositionListener currentPositionListener) {
        this.currentPositionListener = currentPositionListener;
    }

    public VodPlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public VodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public VodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }
    /**
     * Children added later draw above earlier ones, which is how the covers end up over the video.
     */
    private void addSubView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addSubViewByCenter(View view) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, layoutParams);
    }

    /**
     * The layout is posted to the target view so it runs after the target has been measured;
     * before that the measured height would still be 0 and the view would overlap the target.
     */
    private void addSubViewBelow(final View view, final View belowTargetView) {
        belowTargetView.post(new Runnable() {
            @Override
            public void run() {
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = belowTargetView.getMeasuredHeight();
                addView(view, layoutParams);
            }
        });
    }


    /**
     * The LAYOUT_ flags lay content out as if the bars were already hidden, so hiding them does
     * not shift the content; IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and hide
     * again.
     */
    private void hideSystemUI() {
        setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Components are added to the controller in order: prepare view, complete view, title bar,
     * custom control bar, then gesture layer.
     */
    private void initPlayer(){
        mVideoView = new VideoView(getContext());
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.setEnableOrientation(true);
        PrepareView prepareView = new PrepareView(getContext()); // 准备效果
        prepareView.setClickStart();
        ImageView img = (ImageView) prepareView.findViewById(R.id.thumb); // 封面图
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(getContext())); // 自动完成播放界面
        titleView = new MyTitleView(getContext()); // 标题栏
        controller.addControlComponent(titleView);
        StanVodControlView vcontrollerView = new StanVodControlView(getContext()); // 自定义操作栏
        controller.addControlComponent(vcontrollerView);
        controller.addControlComponent(new GestureView(getContext())); // 手势控制操作
        controller.setCanChangePosition(true);
        // The listener field is read at each callback, so a listener set after construction is
        // still used.
        vcontrollerView.setCurrentPositionListener(new StanVodControlView.OnCurrentPositionListener() {
            @Override
            public void onCurrentPosition(int position) {
                if(currentPositionListener!=null)
                    currentPositionListener.onCurrentPosition(position);
            }
        });

        // Shown until setTitleStr supplies a non-blank title.
        titleView.setTitle("title");
        mVideoView.setVideoController(controller);
        // saveProgress passes the position it is given to the listener, narrowed from long to int.
        // getSavedProgress returns 0 for every key, so no saved position is restored.
        mVideoView.setProgressManager(new ProgressManager() {
            @Override
            public void saveProgress(String s, long l) {
                Log.e(TAG, "saveProgress: progress"+l );
                if(currentPositionListener!=null)
                    currentPositionListener.onCurrentPosition((int) l);
            }

            @Override
            public long getSavedProgress(String s) {
                return 0;
            }
        });
        // Added before the covers, so they render on top of it.
        addSubView(mVideoView);
    }

    private void initCoverView() {
        mCoverView = new ImageView(getContext());
        mCoverViewBtn = new ImageView(getContext());
        // Inflating with a null parent ignores the root's XML layout params; the params passed to
        // addView below are used instead.
        mBuyCoverView = LayoutInflater.from(getContext()).inflate(R.layout.ali_player_custom_cover_view,null);
        tvTopBuy = mBuyCoverView.findViewById(R.id.tvTopBuy);
        tvBuyDesp = mBuyCoverView.findViewById(R.id.tvBuyDesp);
        tvTopBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(buyClickListener!=null)
                    buyClickListener.onCoverViewBuyClick();
            }
        });
        mCoverViewBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(coverViewClickListener!=null)
                    coverViewClickListener.onCoverViewClick();
            }
        });

        // Fixed ids let other code look these views up.
        mCoverView.setId(R.id.custom_id_min);
        mCoverViewBtn.setId(R.id.custom_id_min_btn);
        mCoverViewBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The button stays hidden until setCoverBtnResource gives it an image.
        mCoverViewBtn.setVisibility(GONE);

        addSubView(mCoverView);
        addSubView(mCoverViewBtn);
        // Added last, so the buy panel sits above both images. It starts visible and stays so
        // until prepareLocalSource or setBuyCoverGone hides it.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mBuyCoverView, layoutParams);
    }

    /**
     * The player must be built before the covers, because addView order sets the drawing order.
     */
    private void initVideoView() {
        initPlayer();
        initCoverView();
    }

    /**
     * Starts playback and then hides all three covers, which also clears any buy prompt from an
     * earlier source. The views are not null-checked, so this must not run after onDestroy.
     */
    private void prepareLocalSource(String url) {
        mVideoView.setUrl(url);
        mVideoView.start();
        mCoverView.setVisibility(GONE);
        mCoverViewBtn.setVisibility(GONE);
        mBuyCoverView.setVisibility(GONE);
        Log.e(TAG, "prepareLocalSource: "+mCoverView.getVisibility() );
        Log.e(TAG, "prepareLocalSource1: "+mCoverViewBtn.getVisibility() );

    }

    /**
     * Returns the playback bookkeeping to its starting values.
     */
    private void reset() {
        isCompleted = false;
        inSeek = false;
        mCurrentPosition = 0;
        mVideoBufferedPosition = 0;
    }

    private boolean isLocalSource() {
        return true;
    }

    private boolean isUrlSource() {
        return true;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * Returns 0 once onDestroy has released the player and cleared the field.
     */
    public int getDuration(){
        if(mVideoView != null)
            return (int) mVideoView.getDuration();
        else return 0;
    }

    public int getScreenBrightness(){
        return mScreenBrightness;
    }

    public void setScreenBrightness(int brightness) {
        this.mScreenBrightness = brightness;
    }

    /**
     * The player is released and then nulled, so pause, start and getDuration become no-ops
     * afterwards. Clearing the cover views likewise turns the null-guarded cover methods into
     * no-ops.
     */
    public void onDestroy() {
        if(mVideoView != null){
            mVideoView.release();
            mVideoView = null;
        }
        mCoverView=null;
        mCoverViewBtn=null;
        mBuyCoverView=null;
        // Each watchdog is stopped only if it was created, then cleared.
        if (mNetWatchdog!=null){
            mNetWatchdog.stopWatch();
        }
        mNetWatchdog=null;
        if(mOrientationWatchDog != null){
            mOrientationWatchDog.destroy();
        }
        mOrientationWatchDog = null;


    }

    public void disableNativeLog() {
    }

    public void enableNativeLog() {
    }

    /**
     * Returning true marks the key as consumed, so when unlocked every key is consumed too; only
     * Home goes unconsumed while locked, and even then the method returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 全屏且锁屏状态下只处理Home键，其他按键拦截。
        return !mIsFullScreenLocked || keyCode == KeyEvent.KEYCODE_HOME;
    }

    /**
     * Starts again the video that onStop released while it was being watched (from the start, as
     * getSavedProgress returns 0); otherwise resumes a paused player as before.
     */
    public void onResume() {
        if (playingWhenStopped) {
            playingWhenStopped = false;
            mVideoView.start();
        } else {
            // Reached when onStop found the video paused or covered.
            mVideoView.resume();
        }
    }

    /**
     * Releases the player instead of pausing it, noting whether the video was being watched (playing
     * with no cover over it) so onResume can start it again. The VideoView instance itself is kept
     * until onDestroy.
     */
    public void onStop() {
        playingWhenStopped = mVideoView.isPlaying() && mCoverView.getVisibility() != VISIBLE;
        mVideoView.release();
    }

    /**
     * The isPlaying check avoids pausing a player that is already paused.
     */
    public void pause() {
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    public void start() {
        if (mVideoView == null) {
            return;
        }
        // The isPlaying check avoids restarting a video that is already playing.
        if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }




    public interface OnOrientationChangeListener {
    }

    public void setOrientationChangeListener(OnOrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    public interface OnFinishListener {
        void onFinishClick();
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }


    /**
     * 点击封面按钮回调
     */
    public interface CoverViewClickListener{
        void onCoverViewClick();
    }

    /**
     * 点击封面上购买按钮回调
     */
    public interface CoverViewBuyClickListener{
        void onCoverViewBuyClick();
    }
    public interface CurrentPositionListener {
        void onCurrentPosition(int position);
    }

    /**
     * Any string is passed straight to the player; nothing is validated here.
     */
    public void setLocalSource(String localSource) {
        Log.e(TAG, "setLocalSource: "+localSource );

        prepareLocalSource(localSource);
    }
    /**
     * 设置缓存配置（当前为空实现）
     *
     * @param enable       是否开启缓存
     * @param cacheFileDir 缓存位置(含文件名，例如：/storage/cache/video.cache)
     * @param maxDuration  缓存的最大时长
     * @param maxSizeMB    缓存目录的最大容量
     */
    public void setPlayingCache(boolean enable, String cacheFileDir, int maxDuration, long maxSizeMB) {
    }

    /**
     * 设置视频标题
     */
    public void setTitleStr(String title) {
        // A blank or null title leaves the current title unchanged, as does a title bar that has
        // not been built yet.
        if (!StringUtils.isBlankOrNull(title)) {
            if(titleView!=null)
                titleView.setTitle(title);
        }
    }

    /**
     * 隐藏封面按钮
     */
    public void setCoverBtnGone() {
        mCoverViewBtn.setVisibility(GONE);
    }
    /**
     * 隐藏购买封面
     */
    public void setBuyCoverGone() {
        if(mBuyCoverView!=null)
            mBuyCoverView.setVisibility(GONE);
    }


    /**
     * Setting the image also reveals the button. Of the shown methods, this is the only one that
     * makes the button visible.
     */
    public void setCoverBtnResource(@DrawableRes final int resId) {
        if(mCoverViewBtn!=null){
            mCoverViewBtn.setImageResource(resId);
            mCoverViewBtn.setVisibility(VISIBLE);
        }
    }
    /**
     * 显示封面
     */
    public void setCoverVisible() {
        mCoverView.setVisibility(VISIBLE);
    }
    /**
     * 设置封面背景色
     */
    public void setCoverViewBackgroundColor(@ColorRes final int colorRes) {
        // The colour is applied only while the cover is visible. If the cover is hidden the call
        // is ignored, so setCoverVisible must run first for the colour to take effect.
        if(mCoverView.getVisibility()== VISIBLE)
            mCoverView.setBackgroundColor(ResourceUtils.getColor(colorRes));
    }

    /**
     * 设置封面正常状态
     */
    public void setCoverNormal() {
        // Shows the cover only while nothing is playing: a paused player gives VISIBLE and a
        // playing one gives GONE.
        mCoverView.setVisibility(mVideoView.isPlaying()?GONE:VISIBLE);
    }

    /**
     * 设置封面购买提醒
     */
    public void setBuyCoverVisible(String topText, String despText) {
        // Besides showing the panel and its texts, this pauses playback so the prompt never sits
        // over a running video.
        if(mBuyCoverView!=null){
            mBuyCoverView.setVisibility(VISIBLE);
            tvBuyDesp.setText(despText);
            tvTopBuy.setText(topText);
            mVideoView.pause();
        }

    }



}
