/*
 * Shows a bottom dialog with a horizontal list of service report files and opens the tapped file
 * in ActFileDisplay. newInstance stores the file list in the arguments under "object", and
 * dialogBusiness reads it back when the layout is bound. initRecyclerView builds the adapter by
 * reflection before dialogBusiness casts it and fills it. A tap first asks for storage permission,
 * and only after it is granted does it pass the file URL on and close the dialog.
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
import com.galvavo.supai.adapter.ServiceReportFileAdapter;
import com.galvavo.supai.common.SystemPermissionUtil;
import com.galvavo.supai.model.WorkDetailReceivingPartyResBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.view.dialog.base.BaseBottomDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ServiceReportDialog extends BaseBottomDialog {

    RecyclerView recyclerView;

    /**
     * The list travels as a parcelable list under the key "object", which is the same key
     * dialogBusiness reads, so both places must change together.
     */
    public static ServiceReportDialog newInstance(ArrayList<WorkDetailReceivingPartyResBean.DataBean.JobServiceReportFile> object) {

        Bundle args = new Bundle();
        ServiceReportDialog fragment = new ServiceReportDialog();
        args.putParcelableArrayList("object", object);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void dialogBusiness(View view) {
        recyclerView = view.findViewById(R.id.recycler);

        Bundle args = getArguments();
        // With no arguments there is no list to show, so the dialog closes before any adapter is
        // created.
        if (args == null) {
            dismiss();
            return;
        }
        ArrayList<WorkDetailReceivingPartyResBean.DataBean.JobServiceReportFile> o = args.getParcelableArrayList("object");

        // The adapter must exist before the cast on the next line, because getAdapter returns
        // whatever initRecyclerView installed.
        initRecyclerView(recyclerView, ServiceReportFileAdapter.class);

        ServiceReportFileAdapter adapter = (ServiceReportFileAdapter) recyclerView.getAdapter();
        adapter.setData(o);

        // The position is resolved through adapter.getItem only once permission is granted, so it
        // reads the adapter's data at that moment.
        adapter.setOnRVItemClickListener((parent, itemView, posItion) -> {
            // No callback is passed for a denied permission, so the dialog stays open in that
            // case.
            SystemPermissionUtil.INSTANCE.requestPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    ResourceUtils.getString2(R.string.text_storage), () -> {
                        Bundle bundle = new Bundle();
                        // ActFileDisplay receives the file URL under the key "url".
                        bundle.putString("url", adapter.getItem(posItion).getFileUrl());
                        launchActivity(ActFileDisplay.class, bundle);
                        dismiss();
                        return null;
                    },null);
        });
    }

    @Override
    protected int bindLayout() {
        return R.layout.dialog_service_report;
    }

    @Override
    public int getWidth() {
        // The dialog spans the full screen width that PboApplication records.
        return PboApplication.SCREEN_WIDTH;
    }

    // 通过 (RecyclerView) 构造方法反射创建适配器
    protected <T> void initRecyclerView(RecyclerView recyclerView, Class<T> clz) {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the report files scroll sideways in one row.
        llm.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Constructor<T> c = null;
        try {
            // getConstructor finds only a public constructor whose single parameter is exactly
            // RecyclerView. Any exception, such as a missing constructor or a failure inside it,
            // is printed, and the RecyclerView then keeps no adapter.
            c = clz.getConstructor(new Class[] { RecyclerView.class });
            recyclerView.setAdapter((RecyclerView.Adapter)c.newInstance(recyclerView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
