/*
 * Downloads one file by URL into a local folder and previews it as a vertical list of bitmaps.
 * onCreate reads the Bundle and binds the views. loadFile runs the download, tied to the
 * activity's destroy event, and showFile turns the saved file into pages: one bitmap per PDF page,
 * or one decoded image for any other file. PageAdapter reads the same pages list, so each change
 * to it is followed by a notify. The share icon passes the title and the unencoded URL to the
 * share dialog.
 */
package com.galvavo.supai.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.base.BaseActivity;
import com.galvavo.supai.broadcast.Constants;
import com.galvavo.supai.retrofit.LifecycleEvent;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.ToastUtils2;
import com.galvavo.supai.view.dialog.UMShareDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.Unbinder;

/**
 * 文件展示
 *
 * Extras in the Bundle under "data": "url" the file, "title" the title bar text (the file name
 * when absent), "from" the opening screen, "FLAG" whether the sign button shows. The file is
 * fetched into getDownloadDir(); images and PDF pages are shown in the list.
 */
public class ActFileDisplay extends BaseActivity {

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.rl_tbsView)
    RelativeLayout rlTbsView;
    @BindView(R.id.title_bar_ground)
    RelativeLayout titleBarGround;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvRegisterSign)
    TextView tvRegisterSign;

    private Unbinder unbinder;
    private String fileUrl;
    private String title;
    private final List<Bitmap> pages = new ArrayList<>();

    /** Where viewed and downloaded files are kept. */
    public static String getDownloadDir() {
        return Constants.FILE_PATH;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_file_display);
        // Binds the @BindView fields for this layout; onDestroy unbinds them.
        unbinder = new ActFileDisplay_ViewBinding(this);
        Bundle args = getIntent().getBundleExtra("data");
        // A missing Bundle is treated as empty. Every extra then falls back to its default, and
        // the empty-URL toast ends onCreate.
        if (args == null) {
            args = new Bundle();
        }
        fileUrl = args.getString("url");
        title = args.getString("title");
        // With no title given, the title becomes whatever StringUtils.getFileName takes from the
        // URL, the same name the downloaded file is saved under.
        if (StringUtils.isEmpty(title) && !StringUtils.isEmpty(fileUrl)) {
            title = StringUtils.getFileName(fileUrl);
        }
        tvTitle.setText(title == null ? "" : title);
        tvRight.setVisibility(View.GONE);
        tvRegisterSign.setVisibility(args.getBoolean("FLAG", false) ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before any download, so an empty list shows until showFile fills
        // pages.
        recyclerView.setAdapter(new PageAdapter());
        if (StringUtils.isEmpty(fileUrl)) {
            ToastUtils2.showShort("文件地址为空");
            return;
        }
        loadFile();
    }

    private void loadFile() {
        tvDownload.setText(ResourceUtils.getString2(R.string.text_downloading));
        // The saved name comes from the URL as given; only the request address is passed through
        // utf8PercentEncode.
        String path = new File(getDownloadDir(), StringUtils.getFileName(fileUrl)).getAbsolutePath();
        RetrofitClient.getInstance()
                .downloadFile(StringUtils.utf8PercentEncode(fileUrl), path)
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(this::showFile, throwable -> {
                    tvDownload.setText(ResourceUtils.getString2(R.string.text_download_fail));
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error));
                });
    }

    private void showFile(File file) {
        tvDownload.setText(ResourceUtils.getString2(R.string.text_download_file_dir));
        pages.clear();
        // The file type is chosen from the lower-cased file name, so report.PDF counts as a PDF.
        // Any other ending goes to BitmapFactory.
        String name = file.getName().toLowerCase();
        try {
            if (name.endsWith(".pdf")) {
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer renderer = new PdfRenderer(fd);
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    // Each page renders at twice its point size. For example, a 595 by 842 page
                    // gives a 1190 by 1684 ARGB_8888 bitmap of about 8 MB, so memory grows with
                    // the page count.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    // The page is drawn onto white because a PDF page can leave its background
                    // transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();
                    pages.add(bitmap);
                }
                renderer.close();
                fd.close();
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // decodeFile returns null for a file it cannot decode, such as a document, which
                // leaves pages empty.
                if (bitmap != null) {
                    pages.add(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        // An empty result, from an unknown type or a failure on the first page, ends with a notice
        // that the file was saved.
        if (pages.isEmpty()) {
            ToastUtils2.showLong("该文件无法预览，已保存到手机存储的Download目录");
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                UMShareDialog.newInstance()
                        .setShareTitle(title)
                        .setShareDesp(title)
                        .setShareUrl(fileUrl)
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Each row is a full-width ImageView whose height follows the bitmap through adjustViewBounds,
     * so pages keep their proportions.
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(pages.get(position));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
