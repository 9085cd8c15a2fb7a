/*
 * Binds one exam registration entry. It shows the paper name, the status text, a status tag image,
 * the exam image, and up to six optional texts: accept person, contract, account, password,
 * session time and address. Each optional text is shown only when it is non-blank and set to GONE
 * otherwise, so a row that was bound earlier never shows a stale value there. The session button's
 * visibility follows a flag on the bean. Images load through ImageLoader2 with the adapter's
 * context.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.EnrollExamChildBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class EnrollExamChildAdapter extends BaseRecyclerAdapter<EnrollExamChildBean> {

    public EnrollExamChildAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_enroll_exam_child);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, EnrollExamChildBean item) {
        if (item == null) {
            return;
        }

        // The session button is fetched through getTextView but held as a plain View, because only
        // its visibility changes.
        View viewChangCiButton = holder.getTextView(R.id.tvExamScene);
        TextView tvAcceptPerson = holder.getTextView(R.id.tvExamAcceptPerson);
        TextView tvExamContract = holder.getTextView(R.id.tvExamContract);
        TextView tvExamAccount = holder.getTextView(R.id.tvExamAccount);
        TextView tvExamPassword = holder.getTextView(R.id.tvExamPassword);
        TextView tvExamTime = holder.getTextView(R.id.tvExamTime);
        TextView tvExamAddress = holder.getTextView(R.id.tvExamAddress);
        TextView tvExamStatus = holder.getTextView(R.id.tvExamStatus);

        holder.setText(R.id.tvTitle, item.getPaperName());
        tvExamStatus.setText(item.getExamStatusStr());

        // Only isShowChangCiButton decides this visibility. The other fields of the item do not
        // affect it.
        if (item.isShowChangCiButton()) {
            viewChangCiButton.setVisibility(View.VISIBLE);
        } else {
            viewChangCiButton.setVisibility(View.GONE);
        }

        ImageView imageViewTag = holder.getImageView(R.id.ivTag);
        // The status tag is hidden when there is no image url. Otherwise it is made visible and
        // loaded.
        if (!StringUtils.isBlankOrNull(item.getExamStatusImage())) {
            imageViewTag.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(mContext, item.getExamStatusImage(), imageViewTag);
        } else {
            imageViewTag.setVisibility(View.GONE);
        }


        // The exam image is loaded with whatever getImageField returns, without the blank check
        // used for the tag.
        ImageLoader2.loadImage(mContext, item.getImageField(), holder.getImageView(R.id.ivExam));

        // From here each optional text follows one rule. A non-blank value is shown, and a blank
        // or null value hides the view with GONE, so it takes no space.
        if (!StringUtils.isBlankOrNull(item.getBMBeiYong1())) {
            tvAcceptPerson.setVisibility(View.VISIBLE);
            tvAcceptPerson.setText(item.getBMBeiYong1());
        } else {
            tvAcceptPerson.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlankOrNull(item.getBMBeiYong2())) {
            tvExamContract.setVisibility(View.VISIBLE);
            tvExamContract.setText(item.getBMBeiYong2());
        } else {
            tvExamContract.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlankOrNull(item.getSendAccName())) {
            tvExamAccount.setVisibility(View.VISIBLE);
            tvExamAccount.setText(item.getSendAccName());
        } else {
            tvExamAccount.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlankOrNull(item.getSendPassWord())) {
            tvExamPassword.setVisibility(View.VISIBLE);
            tvExamPassword.setText(item.getSendPassWord());
        } else {
            tvExamPassword.setVisibility(View.GONE);
        }

        // The session time is shown as the bean has already formatted it. No date parsing happens
        // here.
        if (!StringUtils.isBlankOrNull(item.getChangCiDateStr())) {
            tvExamTime.setVisibility(View.VISIBLE);
            tvExamTime.setText(item.getChangCiDateStr());
        } else {
            tvExamTime.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlankOrNull(item.getExamAddress())) {
            tvExamAddress.setVisibility(View.VISIBLE);
            tvExamAddress.setText(item.getExamAddress());
        } else {
            tvExamAddress.setVisibility(View.GONE);
        }
    }


}
