/*
 * Runs an action-based face liveness check on the front camera through TWInteractiveLivenessApi
 * and returns a result directory to the caller. onCreate clears old results and exits early on
 * missing permission, failed authorization or no network. It then builds the step list from intent
 * extras, initializes the SDK with mLivenessListener and starts it without a motion sequence. From
 * there the listener drives the flow: alignment starts the real sequence, motion switches update
 * steps, tips and voice, and the final result is saved and returned. Errors go to the inherited
 * onFailDetect, and rebegin resets everything for another try.
 */
package com.galvavo.supai.utils.tianwei.liveness.motion;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.galvavo.supai.R;
import com.galvavo.supai.utils.tianwei.liveness.motion.fragment.MotionStepControlFragment;
import com.galvavo.supai.utils.tianwei.liveness.motion.type.StepBean;
import com.galvavo.supai.utils.tianwei.liveness.motion.ui.camera.SenseCamera;
import com.galvavo.supai.utils.tianwei.liveness.motion.ui.camera.SenseCameraPreview;
import com.galvavo.supai.utils.tianwei.liveness.motion.util.MediaController;
import com.galvavo.supai.utils.tianwei.liveness.motion.util.NetworkUtil;
import com.galvavo.supai.utils.tianwei.liveness.motion.view.AbstractOverlayView;
import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.almevel.common.liveness.TWInteractiveLivenessApi;
import com.almevel.common.liveness.TWOnLivenessListener;
import com.util.AuthService;

import java.io.File;
import java.util.List;

/**
 * 动作活体检测界面
 * <p>
 * 活体检测监听器回调：
 * ----->1.twOnError:检测出错
 * ----->2.twOnDetectOver:检测的最终结果返回，保存结果文件和图片
 * ----->3.twOnInitialized:活体检测SDK初始化完成
 * ----->4.twOnMotionSet：动作切换回调接口
 * ----->5.twOnOnlineCheckBegin:所有动作检测完成，开始联网检测回调接口
 * ----->6.twOnStatusUpdate:提示状态语回调接口（遮挡、光线、距离）
 * ----->7.twOnAligned:人脸对齐成功回调接口
 */

public class MotionLivenessActivity extends AbstractCommonMotionLivingActivity {

    private TWOnLivenessListener mLivenessListener = new TWOnLivenessListener() {
        // Time of the last shown tip, taken from SystemClock.elapsedRealtime; it starts at 0, so
        // the first update is never throttled.
        private long mLastStatusUpdateTime;

        @Override
        // 对齐之后开始检测
        public void twOnAligned() {
            mOverlayView.setMaskPathColor(mOverlayView.getResources().getColor(R.color.common_interaction_ginger_yellow));
            mTipsView.setText(null);
            // onCreate and rebegin start the SDK with null sequences; the configured mSequences
            // and difficulty are only passed here, once the face is aligned.
            TWInteractiveLivenessApi.twStart(mSequences, mDifficulty);
        }

        @Override
        public void twOnDetectOver(ResultCode resultCode, int score, String bestImgPath, byte[] result, List base64FrameImgPaths) {
            // Clears the inherited mStartInputData flag as soon as a result arrives; twOnError and
            // twOnOnlineCheckBegin clear it the same way.
            mStartInputData = false;
            String mInteractiveLivenessDir = getApplicationContext().getExternalFilesDir(null).getPath() + "/twst/interactive_liveness/";
            // The result bytes are written only when non-empty; the images are saved in either
            // case.
            if (result != null && result.length > 0) {
                FileUtil.saveDataToFile(result, mInteractiveLivenessDir
                        + "motionLivenessResult");
            }
            // 存储图片
            saveImages(base64FrameImgPaths, mInteractiveLivenessDir);

            // 检测成功，返回结果目录
            if (ResultCode.OK == resultCode) {
                // The caller receives the directory path, not a single file;
                // result_deal_error_inner is false here and true on the permission and network
                // exits in onCreate.
                Intent result1 = new Intent();
                result1.putExtra("extra_resultPath", mInteractiveLivenessDir);
                result1.putExtra("result_deal_error_inner", false);
                setResult(RESULT_OK, result1);
                MotionLivenessActivity.this.finish();
            }
            onFailDetect(resultCode, null);
        }

        @Override
        public void twOnError(ResultCode resultCode, String message) {
            mStartInputData = false;
            onFailDetect(resultCode, message);
        }

        @Override
        public void twOnInitialized() {
            mStartInputData = true;
        }

        @Override
        public void twOnMotionSet(int motionIndex, int totalCount) {
            // Marks the new motion as current and, past the first one, the previous one as
            // completed: motionIndex 2 sets step 2 current and step 1 completed.
            mCurrentMotionIndex = motionIndex;
            mMotionStepControlFragment.updateMotionStep(mCurrentMotionIndex, StepBean.StepState.STEP_CURRENT);
            if (mCurrentMotionIndex > 0) {
                mMotionStepControlFragment.updateMotionStep(mCurrentMotionIndex - 1, StepBean.StepState.STEP_COMPLETED);
            }
            // mSequences[motionIndex] picks the motion both for the tip text and, when voice is
            // on, for the spoken notice.
            mTipsView.setText(getMotionDescription(mSequences[mCurrentMotionIndex]));
            if (mIsVoiceOn) {
                MediaController.getInstance().playNotice(MotionLivenessActivity.this, mSequences[mCurrentMotionIndex]);
            }
        }

        @Override
        public void twOnOnlineCheckBegin() {
            // All motions are done: the preview and overlay are hidden, and the loading image
            // spins with a linear interpolator while the online check runs.
            mStartInputData = false;
            mCameraPreviewView.setVisibility(View.GONE);
            mOverlayView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            if (mIsVoiceOn) {
                MediaController.getInstance().release();
            }
            Animation animation = AnimationUtils.loadAnimation(MotionLivenessActivity.this, R.anim.anim_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            mLoadingView.startAnimation(animation);
        }

        @Override
        public void twOnStatusUpdate(int faceCount, FaceOcclusion occlusion, int distance, boolean brightDarkInvalid) {
            // Throttles tips to one per 300 ms while a face is seen: with a tip shown at 1000 ms,
            // an update at 1200 ms with one face is skipped, but one with no face is shown at
            // once.
            if (SystemClock.elapsedRealtime() - mLastStatusUpdateTime < 300 && faceCount != 0)
                return;
            // Checks run in a fixed order, so only the first match is shown: occlusion, bad
            // lighting, too close (distance -1), too far (distance 1), no face, and otherwise
            // tracking lost.
            if (occlusion != null && occlusion.isOcclusion()) {
                // Brow and eye text are appended without a separator. Nose and mouth get a "、"
                // only when an earlier part was added, so a covered eye and mouth read as eye
                // text, "、", mouth text.
                StringBuffer occlusionPart = new StringBuffer();
                boolean occlusionFace = Boolean.FALSE;
                // 状态值 2 表示该部位被遮挡
                if (occlusion.getBrowOcclusionStatus() == 2) {
                    occlusionPart.append(getString(R.string.common_covered_brow));
                    occlusionFace = Boolean.TRUE;
                }
                if (occlusion.getEyeOcclusionStatus() == 2) {
                    occlusionPart.append(getString(R.string.common_covered_eye));
                    occlusionFace = Boolean.TRUE;
                }
                if (occlusion.getNoseOcclusionStatus() == 2) {
                    occlusionPart.append(occlusionFace ? "、" : "");
                    occlusionPart.append(getString(R.string.common_covered_nose));
                    occlusionFace = Boolean.TRUE;
                }
                if (occlusion.getMouthOcclusionStatus() == 2) {
                    occlusionPart.append(occlusionFace ? "、" : "");
                    occlusionPart.append(getString(R.string.common_covered_mouth));
                }
                mTipsView.setText(getString(R.string.common_face_covered, occlusionPart.toString()));
            } else if (brightDarkInvalid) {
                mTipsView.setText(R.string.common_face_light_dark_align);
            } else if (distance == -1) {
                mTipsView.setText(R.string.common_face_too_close);
            } else if (distance == 1) {
                mTipsView.setText(R.string.common_face_too_far);
            } else if (faceCount == 0) {
                mTipsView.setText(R.string.common_detecting);
            } else {
                mTipsView.setText(R.string.common_tracking_missed);
            }
            // Only updates that were actually shown move the throttle window forward.
            mLastStatusUpdateTime = SystemClock.elapsedRealtime();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leftovers from an earlier run are deleted, so the directory twOnDetectOver returns holds
        // only this run's output.
        String mRunningDir = getApplicationContext().getExternalFilesDir(null).getPath() + "/twst/interactive_liveness/";
        File mFile = new File(mRunningDir);

        // 如果文件夹存在，则清空残留文件
        if (mFile.isDirectory() && mFile.isDirectory() && mFile.listFiles() != null) {
            FileUtil.deleteResultDir(mRunningDir);
        }

        // 1.权限检查，没有相机权限
        if (!checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // A permission failure returns code 2 with result_deal_error_inner true;
            // checkPermission and showError come from the base class.
            Intent data = new Intent();
            data.putExtra("result_deal_error_inner", true);
            showError(getString(R.string.common_error_no_camera_permission));
            setResult(ActivityUtils.RESULT_CODE_NO_PERMISSIONS, data);
            finish();
            return;
        }
        // 1.1、校验授权
        if (AuthService.isAvailable == 0){
            // This exit sets no result, so the caller gets Android's default RESULT_CANCELED;
            // duration 0 is Toast.LENGTH_SHORT.
            finish();
            Toast.makeText(this,"授权未通过",0).show();
            return;
        }

        // 2.网络检查，没有网络提示
        if (!NetworkUtil.isNetworkConnected(this)) {
            // No network returns code 22 with result_deal_error_inner true.
            Intent data = new Intent();
            data.putExtra("result_deal_error_inner", true);
            showError(getString(R.string.common_error_no_internet_permission));
            setResult(ActivityUtils.RESULT_CODE_NETWORK_UNAVAILABLE, data);
            finish();
            return;
        }

        // The layout is set only after every check has passed, so the early exits never inflate
        // views.
        setContentView(R.layout.common_activity_liveness_motion);

        // Voice defaults to on and difficulty to 2 when the extras are absent.
        mIsVoiceOn = getIntent().getBooleanExtra("extra_voice", true);
        mDifficulty = getIntent().getIntExtra("extra_difficulty", 2);
        int[] sequencesFromIntent = getIntent().getIntArrayExtra("extra_sequences");
        // Only a non-empty extra replaces mSequences; otherwise the inherited default sequence is
        // kept.
        if (sequencesFromIntent != null && sequencesFromIntent.length > 0) {
            mSequences = sequencesFromIntent;
        }
        // One step bean per motion, all starting as STEP_UNDO and indexed like mSequences, which
        // twOnMotionSet relies on.
        for (int sequence : mSequences) {
            mCurrentStepBeans.add(new StepBean(getMotionName(sequence), StepBean.StepState.STEP_UNDO));
        }

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        ((TextView) findViewById(R.id.txt_title)).setText(getString(R.string.common_interactive_liveness));
        mOverlayView = findViewById(R.id.overlay_interactive);
        mTipsView = findViewById(R.id.tips);
        mLoadingView = findViewById(R.id.img_loading);

        mCameraPreviewView = findViewById(R.id.camera_preview);

        mMotionStepControlFragment = MotionStepControlFragment.newInstance();
        mMotionStepControlFragment.addMotionStepBeans(mCurrentStepBeans);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_motion_steps, mMotionStepControlFragment,
                "MotionStep");
        transaction.setTransition(4097);
        transaction.commitNow();

        // The SDK's working directory is the parent of the result directory and is created if
        // missing.
        mRunningDir = getApplicationContext().getExternalFilesDir(null).getPath();
        mRunningDir += "/twst/";
        mFile = new File(mRunningDir);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }

        TWInteractiveLivenessApi.initialized(this, mRunningDir,
                mLivenessListener);
        TWInteractiveLivenessApi.twStart(null, mDifficulty);
        // 创建前置摄像头
        mSenseCamera = new SenseCamera.Builder(this)
                .setFacing(1)
                .setRequestedPreviewSize(640, 480).build();

        // Stays false until twOnInitialized sets it.
        mStartInputData = Boolean.FALSE;
    }

    @Override
    void rebegin(ResultCode resultCode) {
        String message = getString(R.string.common_interactive_detect_again, resultCode);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        TWInteractiveLivenessApi.twCancel();
        mCurrentMotionIndex = -1;
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
        mMotionStepControlFragment.resetMotionStep();
        mTipsView.setText(null);
        // Back to the light gray mask; twOnAligned switches it to yellow.
        mOverlayView.setMaskPathColor(mOverlayView.getResources().getColor(R.color.common_interaction_light_gray));
        MediaController.getInstance().release();
        mCameraPreviewView.setVisibility(View.VISIBLE);
        mOverlayView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        TWInteractiveLivenessApi.twStart(null, mDifficulty);
        // Set directly here, whereas on the first run twOnInitialized sets it.
        mStartInputData = Boolean.TRUE;
    }
}
