/*
 * Lists the change records of a work order. ChangeRecordStatus.getChangeType maps each record to a
 * type from 1 to 6, and the type decides which of the topic, time, worker and engineer sections
 * are shown and what they contain. mode and role are read while binding and decide which amounts
 * appear; their setters do not refresh rows. Types 3 to 5 build a nested three-column ImageAdapter
 * grid from imgList. Tapping an image there opens ActImageBrowse over every image in that grid,
 * and tapping a document asks for storage permission and then opens ActFileDisplay.
 */
package com.galvavo.supai.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.activity.ActFileDisplay;
import com.galvavo.supai.activity.ActImageBrowse;
import com.galvavo.supai.activity.ActWorkDetailChangeRecord;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration;
import com.galvavo.supai.common.SystemPermissionUtil;
import com.galvavo.supai.model.FileListBean;
import com.galvavo.supai.model.ImageBrowseAttrBean;
import com.galvavo.supai.model.WorkDetailChangeRecordBean;
import com.galvavo.supai.utils.ChangeRecordStatus;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class WorkDetailChangeRecordAdapter extends BaseRecyclerAdapter<WorkDetailChangeRecordBean.DataBean> {

    /**
     * With 0, task-change rows show their amount views; any other value hides them.
     */
    private int mode;
    /**
     * With 1, the addAmount/totalAmount fields are used and time changes show their added amount.
     * Any other value uses the *Receiver fields for task changes and hides the time-change amount.
     */
    private int role;

    public WorkDetailChangeRecordAdapter(RecyclerView parentRV) {
        super(parentRV, R.layout.item_work_detail_change_record);
    }

    @Override
    protected void fillData(BaseViewHolder helper, int position, WorkDetailChangeRecordBean.DataBean item) {
        if (item == null) return;
        int type = ChangeRecordStatus.getChangeType(item);
        ConstraintLayout clTopic = helper.getView(R.id.clTopic);
        ConstraintLayout clTime = helper.getView(R.id.clTime);
        ConstraintLayout clWorker = helper.getView(R.id.clWorker);
        ConstraintLayout clEngineer = helper.getView(R.id.clEngineer);
        //发单方,接单方
        switch (item.getStarter()) {
            case 1:
                helper.setText(R.id.tvApplicant, String.format(ResourceUtils.getString(R.string.format_applicant), "发单方"));
                break;
            case 2:
                helper.setText(R.id.tvApplicant, String.format(ResourceUtils.getString(R.string.format_applicant), "接单方"));
                break;
            default:
                break;
        }
        String date = item.getCreateTime();
        // Empty values are written as "" so reused holders drop the previous record's text.
        if (!TextUtils.isEmpty(date)) {
            helper.setText(R.id.tvDate, date);
        } else {
            helper.setText(R.id.tvDate, "");
        }
        String description = item.getExceptionDescription();
        if (!TextUtils.isEmpty(description)) {
            helper.setText(R.id.tvContent, description);
        } else {
            helper.setText(R.id.tvContent, "");
        }
        //默认显示分隔线和内容
        View tvLineVisible = helper.getTextView(R.id.vLineVisible);
        View tvContent = helper.getTextView(R.id.tvContent);
        // Both views are reset to VISIBLE on every bind because type 6 makes them INVISIBLE and
        // holders are reused.
        tvLineVisible.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        // Type values outside 1 to 6 match no case, so the section visibilities stay as the layout
        // or the previous bind left them.
        switch (type) {
            case 1: //时间变更
            {
                clTopic.setVisibility(View.GONE);
                clTime.setVisibility(View.GONE);
                clWorker.setVisibility(View.VISIBLE);
                clEngineer.setVisibility(View.GONE);
                helper.setText(R.id.tvChangeType, "时间变更");
                helper.setText(R.id.tvTime, String.format(ResourceUtils.getString(R.string.format_day_and_day),
                        item.getStartServiceTime(), item.getEndServiceTime()));
                //是否展示增加金额
                View tvTotalAmountTitle = helper.getTextView(R.id.tvTotalAmountTitle);
                TextView tvTotalAmount = helper.getTextView(R.id.tvTotalAmount);
                String addAmount = item.getAddAmount();
                // A missing or zero addAmount hides both amount views. Otherwise they appear only
                // for role 1, with the value passed through parseAmount and then formatAmount.
                if (MoneyFormat.isEmptyOrZero(addAmount)) {
                    tvTotalAmountTitle.setVisibility(View.GONE);
                    tvTotalAmount.setVisibility(View.GONE);
                } else {
                    if (role == 1) {
                        tvTotalAmountTitle.setVisibility(View.VISIBLE);
                        tvTotalAmount.setVisibility(View.VISIBLE);
                        tvTotalAmount.setText(MoneyFormat.formatAmount(MoneyFormat.parseAmount(addAmount)));
                    } else {
                        tvTotalAmountTitle.setVisibility(View.GONE);
                        tvTotalAmount.setVisibility(View.GONE);

                    }
                }
            }
            break;
            case 2: //工程师变更
                clTopic.setVisibility(View.GONE);
                clTime.setVisibility(View.GONE);
                clWorker.setVisibility(View.GONE);
                clEngineer.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvChangeType, "工程师变更");
                helper.setText(R.id.tvEngineerName, item.getAssignUserName());
                break;
            case 3: //任务变更
                clTopic.setVisibility(View.VISIBLE);
                clTime.setVisibility(View.VISIBLE);
                clWorker.setVisibility(View.GONE);
                clEngineer.setVisibility(View.GONE);
                helper.setText(R.id.tvChangeType, "任务变更");
                String addWorkingHours = item.getAddWorkingHours();
                // Empty or zero hours are shown as "0" inside format_work_time.
                if (MoneyFormat.isEmptyOrZero(addWorkingHours)) {
                    helper.setText(R.id.tvTaskDetails, String.format(ResourceUtils.getString(R.string.format_work_time), "0"));
                } else {
                    helper.setText(R.id.tvTaskDetails, String.format(ResourceUtils.getString(R.string.format_work_time), addWorkingHours));
                }
                // mode 0 shows the three amount pairs. Otherwise tvTotalAmountTitleSetting becomes
                // INVISIBLE, which keeps its space, and the rest become GONE.
                if (mode == 0) {
                    helper.getView(R.id.tvTotalAmountTitleSetting).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvTotalAmountSetting).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvRewardAmount).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvRewardAmountTitle).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvWorkerPay).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvWorkerPayTitle).setVisibility(View.VISIBLE);
                    if (role == 1) {
                        helper.setText(R.id.tvTotalAmountTitleSetting, MoneyFormat.formatAmount(item.getAddAmount()));
                        helper.setText(R.id.tvWorkerPay, MoneyFormat.formatAmount(item.getTotalAmount()));
                    } else {
                        helper.setText(R.id.tvTotalAmountTitleSetting, MoneyFormat.formatAmount(item.getAddAmountReceiver()));
                        helper.setText(R.id.tvWorkerPay, MoneyFormat.formatAmount(item.getTotalAmountReceiver()));
                    }
                    // otherAmount is shown whatever the role.
                    helper.setText(R.id.tvRewardAmount, MoneyFormat.formatAmount(item.getOtherAmount()));
                } else {
                    helper.getView(R.id.tvTotalAmountTitleSetting).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tvTotalAmountSetting).setVisibility(View.GONE);
                    helper.getView(R.id.tvRewardAmount).setVisibility(View.GONE);
                    helper.getView(R.id.tvRewardAmountTitle).setVisibility(View.GONE);
                    helper.getView(R.id.tvWorkerPay).setVisibility(View.GONE);
                    helper.getView(R.id.tvWorkerPayTitle).setVisibility(View.GONE);
                }

                // A new ImageAdapter is created on every bind of types 3 to 5. It replaces
                // whatever adapter the reused nested list had, so images from the previous record
                // never linger.
                RecyclerView rvImage = helper.getView(R.id.rvImage);
                setupNestedRecyclerView(rvImage);
                ImageAdapter taskAdapter = new ImageAdapter(rvImage);
                rvImage.setAdapter(taskAdapter);
                taskAdapter.setData(item.getImgList());
                bindNestedAdapter(rvImage, taskAdapter);
                break;
            case 4: //暂停服务
            {
                clTopic.setVisibility(View.VISIBLE);
                clTime.setVisibility(View.GONE);
                clWorker.setVisibility(View.GONE);
                clEngineer.setVisibility(View.GONE);
                helper.setText(R.id.tvChangeType, "暂停服务");
                // This reuses the rvImage local declared under case 3, because all cases of a Java
                // switch share one scope.
                rvImage = helper.getView(R.id.rvImage);
                setupNestedRecyclerView(rvImage);
                ImageAdapter imageAdapter = new ImageAdapter(rvImage);
                rvImage.setAdapter(imageAdapter);
                imageAdapter.setData(item.getImgList());
                bindNestedAdapter(rvImage, imageAdapter);
            }
            break;
            case 5: //终止服务
            {
                clTopic.setVisibility(View.VISIBLE);
                clTime.setVisibility(View.GONE);
                clWorker.setVisibility(View.GONE);
                clEngineer.setVisibility(View.GONE);
                helper.setText(R.id.tvChangeType, "终止服务");
                // 展示图片
                rvImage = helper.getView(R.id.rvImage);
                setupNestedRecyclerView(rvImage);
                ImageAdapter imageAdapter = new ImageAdapter(rvImage);
                rvImage.setAdapter(imageAdapter);
                imageAdapter.setData(item.getImgList());
                bindNestedAdapter(rvImage, imageAdapter);
            }
            break;
            case 6: //重启服务
            {
                clTopic.setVisibility(View.GONE);
                clTime.setVisibility(View.GONE);
                clWorker.setVisibility(View.GONE);
                clEngineer.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the space of the line and content, so restarted
                // records keep the same row height.
                tvLineVisible.setVisibility(View.INVISIBLE);
                tvContent.setVisibility(View.INVISIBLE);
                helper.setText(R.id.tvChangeType, "重启服务");

            }
            break;
        }
    }


    /**
     * Builds a three-column grid with vertical scrolling turned off, so the nested grid never
     * scrolls by itself and scrolling stays with the outer list.
     */
    private void setupNestedRecyclerView(RecyclerView rvImage) {
        GridLayoutManager imageLayoutManager = new GridLayoutManager(mContext,
                3) {
            @Override
            public boolean canScrollVertically() {
                return false;

            }
        };
        imageLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 复用的列表只添加一次间距，避免间距叠加
        if (rvImage.getItemDecorationCount() == 0) {
            rvImage.addItemDecoration(new GridSpacingItemDecoration(3, ResourceUtils.dp2px(10.0F),
                    false));
        }
        // The layout manager and animator are replaced on each bind, while the decoration is added
        // only once.
        rvImage.setLayoutManager(imageLayoutManager);
        rvImage.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Click positions come from the nested adapter and are resolved against that adapter's current
     * data in onNestedItemClick.
     */
    private void bindNestedAdapter(RecyclerView rvImage, ImageAdapter taskAdapter) {
        taskAdapter.setOnRVItemClickListener((adapter, view, position) ->
                onNestedItemClick(taskAdapter,
                        rvImage, adapter, view, position));
    }

    /**
     * fileType 2 is treated as an image and 1 as a document. Any other type does nothing.
     */
    private void onNestedItemClick(ImageAdapter taskAdapter, RecyclerView rvImage,
                                   ViewGroup adapter, View view, int position) {
        List<FileListBean> dataList = taskAdapter.getData();
        if (CollectionUtil.isCollectionEmpty(dataList)) {
            return;
        }
        FileListBean fileListBean = dataList.get(position);
        if (fileListBean.getFileType() == 2) {
            ArrayList<String> list = new ArrayList<>();
            ArrayList<ImageBrowseAttrBean> attrList = new ArrayList<>();
            // list and attrList are filled in step with each other, with one URL and one set of
            // on-screen cell bounds for each image, skipping documents.
            for (int i = 0; i < dataList.size(); i++) {
                FileListBean fileListBean1 = dataList.get(i);
                if (fileListBean1.getFileType() == 2) {
                    list.add(fileListBean1.getFileUrl());
                    attrList.add(buildImageBrowseAttr(rvImage.findViewHolderForAdapterPosition(i).itemView));
                }
            }
            // Positions are remapped because documents are skipped. For example, with [image A,
            // document D, image B], tapping B at position 2 gives list [A, B] and currentIndex 1.
            // indexOf returns the first match, so a duplicated URL opens at its first copy.
            int currentIndex = list.indexOf(fileListBean.getFileUrl());
            // The host context is cast to Activity here, and the document branch casts it further
            // to ActWorkDetailChangeRecord.
            ActImageBrowse.start((Activity) mContext, list, currentIndex, attrList,
                    true);
        } else if (fileListBean.getFileType() == 1) {
            // openFile is reached only through the callback passed to requestPermission.
            SystemPermissionUtil.INSTANCE.requestPermission(
                    (ActWorkDetailChangeRecord) mContext,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    },
                    ResourceUtils.getString(R.string.text_storage),
                    () -> openFile(fileListBean), null);
        }
    }

    /**
     * getLocationOnScreen fills [x, y], and these are stored as left and top next to the view's
     * measured width and height.
     */
    private ImageBrowseAttrBean buildImageBrowseAttr(View rootView) {
        ImageBrowseAttrBean imageBrowseAttrBean = new ImageBrowseAttrBean();
        int[] position = new int[2];
        rootView.getLocationOnScreen(position);
        imageBrowseAttrBean.setTop(position[1]);
        imageBrowseAttrBean.setLeft(position[0]);
        imageBrowseAttrBean.setWidth(rootView.getWidth());
        imageBrowseAttrBean.setHeight(rootView.getHeight());
        return imageBrowseAttrBean;
    }


    /**
     * Returns the Kotlin Unit type so it can serve as the permission helper's callback. The URL is
     * stored in the Bundle under "url".
     */
    private Unit openFile(FileListBean mItem) {
        Bundle bundle = new Bundle();
        bundle.putString("url", mItem.getFileUrl());
        startActivityWithBundle(ActFileDisplay.class, bundle);
        return null;
    }

    /**
     * The bundle is nested under the "data" extra, so a receiving activity has to unwrap "data"
     * before it can read "url".
     */
    protected void startActivityWithBundle(Class<? extends Activity> actCls, Bundle bundle) {
        Intent intent = new Intent(mContext, actCls);
        intent.putExtra("data", bundle);
        mContext.startActivity(intent);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRole(int role) {
        this.role = role;
    }


}
