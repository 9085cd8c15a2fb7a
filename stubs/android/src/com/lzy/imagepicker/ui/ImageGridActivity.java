// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity (com.lzy.widget:imagepicker, not served by
// Maven Central). A small picker: it lists the device's images from MediaStore in a grid, lets the
// user tick up to ImagePicker's select limit, and on "完成" returns them with
// ImagePicker.RESULT_CODE_ITEMS and an ArrayList<ImageItem> under ImagePicker.EXTRA_RESULT_ITEMS.
// Back leaves without a result (RESULT_CANCELED). Views are built in code; there are no resources.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a three-column grid whose cells are sized from the screen width, fills it once from
 * MediaStore image paths, and keeps the ticked images in selected in tap order. Each cell's
 * checkbox is redrawn from selected, and the done button stays disabled while nothing is ticked.
 * Unlike the library's grid, there is no camera cell, no folder switching and no preview or crop
 * step, so a tap only ticks or unticks an image. Thumbnails come only from the loader set on
 * ImagePicker; without one, cells stay grey.
 */
public class ImageGridActivity extends Activity {

    private static final int COLUMNS = 3;

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private Button doneButton;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> finishWithSelection());
        bar.addView(doneButton);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new GridAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(position, (BaseAdapter) parent.getAdapter()));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        loadImages();
        updateDoneButton();
    }

    /** Newest first, as the gallery shows them. */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
    }

    private int indexOfSelected(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void toggle(int position, BaseAdapter adapter) {
        String path = paths.get(position);
        int index = indexOfSelected(path);
        if (index >= 0) {
            selected.remove(index);
        } else {
            int limit = ImagePicker.getInstance().getSelectLimit();
            if (selected.size() >= limit) {
                Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            ImageItem item = new ImageItem();
            item.setPath(path);
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.LTGRAY);
                cell.addView(image, new FrameLayout.LayoutParams(cellSize, cellSize));
                CheckBox check = new CheckBox(ImageGridActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            String path = paths.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null) {
                loader.displayImage(ImageGridActivity.this, path, image, cellSize, cellSize);
            }
            ((CheckBox) cell.getChildAt(1)).setChecked(indexOfSelected(path) >= 0);
            return cell;
        }
    }
}
