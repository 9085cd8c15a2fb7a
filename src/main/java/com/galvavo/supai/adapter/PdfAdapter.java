/*
 * Each row holds a WebView that loads a page bundled in the app's assets. The row's string is
 * appended to the URL as the pdfpath query parameter. The WebView settings are applied again on
 * every bind, before the page is loaded.
 */
package com.galvavo.supai.adapter;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;

public class PdfAdapter extends BaseRecyclerAdapter<String> {

    public PdfAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_pdf);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, String bean) {
        if (bean != null) {
            WebView webView = (WebView) holder.getView(R.id.imageView);
            WebSettings settings = webView.getSettings();
            //支持js请求
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
            Log.e("TAG", "fillData: "+bean );
            // The item string is concatenated as-is, without URL encoding. Whatever characters it
            // contains therefore become part of the query string of the asset URL.
            webView.loadUrl("file:///android_asset/mypdf.html?pdfpath="+bean );
        }
    }

}
