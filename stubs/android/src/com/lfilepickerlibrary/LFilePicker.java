// Stand-in for com.lfilepickerlibrary.LFilePicker (com.leon:lfilepickerlibrary, not served by Maven
// Central): collects the picker options and starts ui.LFilePickerActivity for a result on the given
// Fragment. The chosen paths come back as RESULT_OK with Constant.RESULT_INFO.
package com.lfilepickerlibrary;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {

    private Fragment supportFragment;
    private int requestCode;
    private String title;
    private long fileSize;
    private boolean mutilyMode = true;
    private boolean isGreater = true;
    private int maxNum = Integer.MAX_VALUE;
    private boolean chooseMode = true;

    public LFilePicker withSupportFragment(Fragment fragment) {
        this.supportFragment = fragment;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    /** Size limit in bytes; 0 means no limit. */
    public LFilePicker withFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    /** true: several files may be chosen; false: the first tap returns. */
    public LFilePicker withMutilyMode(boolean mutilyMode) {
        this.mutilyMode = mutilyMode;
        return this;
    }

    /** true: show files larger than the size limit; false: files smaller than it. */
    public LFilePicker withIsGreater(boolean isGreater) {
        this.isGreater = isGreater;
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    /** true: files are chosen; false: a folder is chosen. */
    public LFilePicker withChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
        return this;
    }

    public void start() {
        if (supportFragment == null) {
            throw new IllegalStateException("withSupportFragment must be called before start");
        }
        Intent intent = new Intent(supportFragment.requireContext(), LFilePickerActivity.class);
        intent.putExtra(LFilePickerActivity.EXTRA_TITLE, title);
        intent.putExtra(LFilePickerActivity.EXTRA_FILE_SIZE, fileSize);
        intent.putExtra(LFilePickerActivity.EXTRA_MUTILY_MODE, mutilyMode);
        intent.putExtra(LFilePickerActivity.EXTRA_IS_GREATER, isGreater);
        intent.putExtra(LFilePickerActivity.EXTRA_MAX_NUM, maxNum);
        intent.putExtra(LFilePickerActivity.EXTRA_CHOOSE_MODE, chooseMode);
        supportFragment.startActivityForResult(intent, requestCode);
    }
}
