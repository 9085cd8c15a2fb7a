/*
 * A bottom picker that shows a list of DataListSelectBean either as one flat list (DATA_TYPE_ONE)
 * or as a parent list beside a child list (DATA_TYPE_TWO). newInstance stores the type, title and
 * list in the arguments, and dialogBusiness reads them, clears the selection flags and installs
 * the click handlers. In the flat mode a parent click reports the item through
 * OnDataParentClickListener and closes the dialog. In the two-level mode a parent click swaps in
 * that parent's children, and a child click reports the parent and the child through
 * OnDataChildClickListener and then closes. Listeners are attached through the chaining setters.
 */
package com.galvavo.supai.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.adapter.DataListSelectChildAdapter;
import com.galvavo.supai.adapter.DataListSelectAdapter;
import com.galvavo.supai.model.DataListSelectBean;
import com.galvavo.supai.view.dialog.base.BaseBottomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DataListSelectDialog extends BaseBottomDialog {

    TextView tvTitle;
    RecyclerView rvParent;
    RecyclerView rvChild;
    private DataListSelectAdapter parentAdapter;
    private DataListSelectChildAdapter childAdapter;
    private int type;
    private String title;
    private ArrayList<DataListSelectBean> dataListSelectBeans;
    /**
     * Index of the row marked last time, so that the next click can clear its flag.
     */
    private int preParentClickPosition = 0;
    private int preChildClickPosition = 0;
    /**
     * The parent whose children are on show; it is passed with the child to the child listener. In
     * two-level mode it starts as the first parent.
     */
    private DataListSelectBean selectParentData = null;

    public static final int DATA_TYPE_ONE = 1;
    public static final int DATA_TYPE_TWO = 2;
    public static final String DATA_TYPE = "DATA_TYPE";
    public static final String DATA_TITLE = "DATA_TITLE";
    public static final String DATA = "DATA";

    /**
     * Both subscriptions are disposed in onDestroyView.
     */
    private Disposable disposableParent;

    private Disposable disposableChild;

    @Override
    protected int bindLayout() {
        return R.layout.dialog_data_list_select;
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static DataListSelectDialog newInstance(int type, String title, ArrayList<DataListSelectBean> mDataListSelectBeans) {
        DataListSelectDialog selectDialog = new DataListSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(DATA_TYPE, type);
        bundle.putString(DATA_TITLE, title);
        bundle.putParcelableArrayList(DATA, mDataListSelectBeans);
        selectDialog.setArguments(bundle);
        return selectDialog;
    }

    @Override
    protected void dialogBusiness(View view) {
        Bundle extra = getArguments();
        // Without arguments there is no list to show, so the dialog closes at once.
        if (extra == null) {
            dismiss();
            return;
        }
        tvTitle = view.findViewById(R.id.tv_title);
        rvParent = view.findViewById(R.id.rv_parent);
        rvChild = view.findViewById(R.id.rv_child);
        type = extra.getInt(DATA_TYPE);
        title = extra.getString(DATA_TITLE);
        dataListSelectBeans = extra.getParcelableArrayList(DATA);
        tvTitle.setText(title);
        switch (type) {
            case DATA_TYPE_ONE:
                rvChild.setVisibility(View.GONE);
                break;
            case DATA_TYPE_TWO:
                rvChild.setVisibility(View.VISIBLE);
                initRecyclerView(rvChild);
                childAdapter = new DataListSelectChildAdapter(rvChild);
                rvChild.setAdapter(childAdapter);
                // The child list starts with the first parent's children, so two-level mode needs
                // a list with at least one parent.
                childAdapter.setData(dataListSelectBeans.get(0).getChildDataListSelectList());
                childAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
                    // Clears the flag at the recorded child index, records the clicked index,
                    // reports the current parent and the clicked child, then closes.
                    childAdapter.getData().get(preChildClickPosition).setIsSelected(0);
                    childAdapter.notifyDataSetChanged();
                    preChildClickPosition = position;
                    if (childClickListener != null) {
                        //点击子类选中返回父类和子类
                        childClickListener.onDataChildClick(selectParentData, childAdapter.getData().get(position));
                    }
                    dismiss();
                });
                break;
            default:
                break;
        }
        initRecyclerView(rvParent);
        parentAdapter = new DataListSelectAdapter(rvParent, type);
        rvParent.setAdapter(parentAdapter);
        //将父类赋值给adapter，设置类型
        switch (type) {
            case DATA_TYPE_ONE:
                // Flat mode starts with no row marked.
                for (DataListSelectBean bean : dataListSelectBeans) {
                    bean.setSelected(0);
                }
                preParentClickPosition = 0;
                parentAdapter.setData(dataListSelectBeans);
                break;
            case DATA_TYPE_TWO:
                // For each parent, flatMap clears its flag and emits its child list, on an io
                // thread. The subscriber runs on the main thread once for each parent, clears that
                // child list's flags, then marks the first parent and resets the adapter. With
                // three parents it runs three times, and afterwards only index 0 is marked.
                disposableParent = Observable.fromIterable(dataListSelectBeans).flatMap(dataListSelectBean -> {
                            dataListSelectBean.setSelected(0);
                            return Observable.just(dataListSelectBean.getChildDataListSelectList());
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataListSelectBeans1 -> {
                            // Each run replaces disposableChild, so only the last child
                            // subscription is held.
                            disposableChild = Observable.fromIterable(dataListSelectBeans1)
                                    .subscribe(childDataListSelectBean -> childDataListSelectBean.setIsSelected(0));
                            dataListSelectBeans.get(0).setSelected(1);
                            selectParentData = dataListSelectBeans.get(0);
                            preParentClickPosition = 0;
                            parentAdapter.setData(dataListSelectBeans);
                        });
                break;
            default:
                break;
        }
        parentAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            // Flat mode: moves the mark from the previous row to the clicked one, reports it and
            // closes.
            if (type == DATA_TYPE_ONE) {
                dataListSelectBeans.get(preParentClickPosition).setSelected(0);
                dataListSelectBeans.get(position).setSelected(1);
                parentAdapter.notifyDataSetChanged();
                if (parentClickListener != null) {
                    parentClickListener.onDataParentClick(dataListSelectBeans.get(position));
                }
                preParentClickPosition = position;
                dismiss();
            } else {
                dataListSelectBeans.get(preParentClickPosition).setSelected(0);
                dataListSelectBeans.get(position).setSelected(1);
                selectParentData = dataListSelectBeans.get(position);
                parentAdapter.notifyDataSetChanged();
                List<DataListSelectBean.ChildDataListSelectBean> childDataList = dataListSelectBeans.get(position).getChildDataListSelectList();
                childAdapter.setData(childDataList);
                preParentClickPosition = position;
            }

        });
    }

    @Override
    public int getHeight() {
        // 0.375 of the screen height, truncated by the cast; for example 1920 gives 720.
        return (int) (PboApplication.SCREEN_HEIGHT * 0.375);
    }

    @Override
    public int getWidth() {
        return PboApplication.SCREEN_WIDTH;
    }

    @Override
    public void onDestroyView() {
        // The subscriptions are disposed before the view goes, so their handlers do not touch the
        // destroyed lists.
        if (disposableParent != null) {
            disposableParent.dispose();
        }
        if (disposableChild != null) {
            disposableChild.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Returns this so that it can be chained after newInstance.
     */
    public DataListSelectDialog setChildClickListener(OnDataChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
        return this;
    }

    public DataListSelectDialog setParentClickListener(OnDataParentClickListener parentClickListener) {
        this.parentClickListener = parentClickListener;
        return this;
    }

    /**
     * When no listener is set, a child click only closes the dialog.
     */
    OnDataChildClickListener childClickListener;


    public interface OnDataChildClickListener {
        void onDataChildClick(DataListSelectBean bean, DataListSelectBean.ChildDataListSelectBean childBean);
    }

    OnDataParentClickListener parentClickListener;

//    1、弹出框选中子类、父类关闭，确定不需确定按钮

    public interface OnDataParentClickListener {
        void onDataParentClick(DataListSelectBean childBean);
    }
}
