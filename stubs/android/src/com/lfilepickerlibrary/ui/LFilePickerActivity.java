// Stand-in for com.lfilepickerlibrary.ui.LFilePickerActivity (com.leon:lfilepickerlibrary, not served
// by Maven Central). A small file browser starting at the external storage root: tapping a folder
// opens it, ".." goes up, tapping a file chooses it (several with the multi mode, up to the max
// number, then "确定"). In folder mode "确定" chooses the folder being shown. Files outside the size
// limit are not listed. The paths are returned as RESULT_OK with Constant.RESULT_INFO.
package com.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds its screen in code as a path bar, a ListView of names and a "确定" button, unlike the
 * library, which lays out its picker from its own resources. Each option arrives as a separate
 * Intent extra, with defaults matching LFilePicker's. The entries list is kept in step with the
 * adapter rows, so a tapped position finds its File; on the ".." row that File is the parent, or
 * null when there is none, and null taps are ignored. Files are listed only in file mode, so
 * folder mode shows folders alone.
 */
public class LFilePickerActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FILE_SIZE = "fileSize";
    public static final String EXTRA_MUTILY_MODE = "mutilyMode";
    public static final String EXTRA_IS_GREATER = "isGreater";
    public static final String EXTRA_MAX_NUM = "maxNum";
    public static final String EXTRA_CHOOSE_MODE = "chooseMode";

    private static final String UP = "..";

    private long fileSize;
    private boolean mutilyMode;
    private boolean isGreater;
    private int maxNum;
    private boolean chooseMode;

    private File root;
    private File current;
    private final List<File> entries = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fileSize = intent.getLongExtra(EXTRA_FILE_SIZE, 0);
        mutilyMode = intent.getBooleanExtra(EXTRA_MUTILY_MODE, true);
        isGreater = intent.getBooleanExtra(EXTRA_IS_GREATER, true);
        maxNum = intent.getIntExtra(EXTRA_MAX_NUM, Integer.MAX_VALUE);
        chooseMode = intent.getBooleanExtra(EXTRA_CHOOSE_MODE, true);
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        pathView = new TextView(this);
        pathView.setPadding(24, 24, 24, 24);
        bar.addView(pathView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(v -> {
            if (!chooseMode) {
                chosen.clear();
                chosen.add(current.getAbsolutePath());
            }
            finishWithChosen();
        });
        bar.addView(okButton);
        layout.addView(bar);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onEntryClick(position));
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);

        root = Environment.getExternalStorageDirectory();
        open(root);
    }

    private void open(File dir) {
        current = dir;
        entries.clear();
        adapter.clear();
        if (!dir.equals(root)) {
            entries.add(dir.getParentFile());
            adapter.add(UP);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File f : files) {
                if (f.isDirectory() || (chooseMode && sizeAllowed(f))) {
                    entries.add(f);
                    adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
                }
            }
        }
        pathView.setText(dir.getAbsolutePath());
        updateOkButton();
    }

    private boolean sizeAllowed(File f) {
        if (fileSize <= 0) {
            return true;
        }
        return isGreater ? f.length() > fileSize : f.length() <= fileSize;
    }

    private void onEntryClick(int position) {
        File f = entries.get(position);
        if (f == null) {
            return;
        }
        if (f.isDirectory()) {
            open(f);
            return;
        }
        String path = f.getAbsolutePath();
        if (!mutilyMode) {
            chosen.clear();
            chosen.add(path);
            finishWithChosen();
            return;
        }
        if (chosen.contains(path)) {
            chosen.remove(path);
        } else if (chosen.size() >= maxNum) {
            Toast.makeText(this, "最多可选择" + maxNum + "个文件", Toast.LENGTH_SHORT).show();
        } else {
            chosen.add(path);
        }
        updateOkButton();
    }

    private void updateOkButton() {
        okButton.setVisibility(chooseMode && !mutilyMode ? android.view.View.GONE : android.view.View.VISIBLE);
        okButton.setText(chooseMode ? "确定(" + chosen.size() + ")" : "确定");
        okButton.setEnabled(!chooseMode || !chosen.isEmpty());
    }

    private void finishWithChosen() {
        Intent data = new Intent();
        data.putStringArrayListExtra(Constant.RESULT_INFO, chosen);
        setResult(RESULT_OK, data);
        finish();
    }
}
