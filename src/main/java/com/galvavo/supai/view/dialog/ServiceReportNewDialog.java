/*
 * Shows a bottom dialog listing FileListBean files in one horizontal row, and opens a tapped
 * file's URL in ActFileDisplay once storage permission is granted. The factory puts the list into
 * the arguments under "object", and dialogBusiness reads it back after the layout is bound.
 * initRecyclerView creates a ServiceReportFileAdapter2 by reflection. dialogBusiness then casts
 * that adapter, gives it the list and attaches the click handler.
 */
package com.galvavo.supai.view.dialog;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActFileDisplay;
import com.galvavo.supai.adapter.ServiceReportFileAdapter2;
import com.galvavo.supai.common.SystemPermissionUtil;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.view.dialog.base.BaseBottomDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ServiceReportNewDialog extends BaseBottomDialog {

    RecyclerView recyclerView;

    /**
     * The key "object" is shared with dialogBusiness, and the list is stored as parcelables so it
     * survives being recreated from the arguments.
     */
    public static ServiceReportNewDialog newInstance(ArrayList<FileListBean> object) {

        Bundle args = new Bundle();
        ServiceReportNewDialog fragment = new ServiceReportNewDialog();
        args.putParcelableArrayList("object", object);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void dialogBusiness(View view) {
        recyclerView = view.findViewById(R.id.recycler);

        Bundle args = getArguments();
        // Without arguments there is nothing to list, so the dialog closes before touching the
        // adapter.
        if (args == null) {
            dismiss();
            return;
        }
        ArrayList<FileListBean> o = args.getParcelableArrayList("object");

        // This call must come first, because the cast below relies on the adapter it installs.
        initRecyclerView(recyclerView, ServiceReportFileAdapter2.class);

        ServiceReportFileAdapter2 adapter = (ServiceReportFileAdapter2) recyclerView.getAdapter();
        adapter.setData(o);

        // The tapped position is looked up through getItem only inside the granted-permission
        // callback.
        adapter.setOnRVItemClickListener((parent, itemView, posItion) -> {
            // The fourth argument, the denial callback, is null, so a refused permission leaves
            // the dialog open.
            SystemPermissionUtil.INSTANCE.requestPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    ResourceUtils.getString2(R.string.text_storage), () -> {
                        Bundle bundle = new Bundle();
                        // The file URL is handed to ActFileDisplay under "url", and the dialog is
                        // then dismissed.
                        bundle.putString("url", adapter.getItem(posItion).getFileUrl());
                        launchActivity(ActFileDisplay.class, bundle);
                        dismiss();
                        return null;
                    }, null);
        });
    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_service_report;
    }

    @Override
    public int getWidth() {
        // The width is taken from PboApplication.SCREEN_WIDTH, so the sheet fills the screen
        // horizontally.
        return PboApplication.SCREEN_WIDTH;
    }

    // 通过 (RecyclerView) 构造方法反射创建适配器
    protected <T> void initRecyclerView(RecyclerView recyclerView, Class<T> clz) {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // The layout manager is horizontal, so files scroll left to right.
        llm.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Constructor<T> c = null;
        try {
            // Only a public constructor taking exactly one RecyclerView matches. On any exception
            // the stack trace is printed and no adapter is set.
            c = clz.getConstructor(new Class[] { RecyclerView.class });
            recyclerView.setAdapter((RecyclerView.Adapter)c.newInstance(recyclerView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
