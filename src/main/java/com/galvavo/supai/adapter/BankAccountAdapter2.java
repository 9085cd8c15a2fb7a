/*
 * Binds a list of AbtainBankInfoData records to list rows inflated from item_mybiding. The owner
 * hands over the list with setAccounts, and getCount treats a null list as empty. For each
 * position, getView reads the record's fields and picks the background, icon and status text from
 * AccountType. A ViewHolder stored as the row's tag caches the child views, so a recycled
 * convertView is refilled without looking them up again.
 */
package com.galvavo.supai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.model.AbtainBankInfoData;

import java.util.List;

public class BankAccountAdapter2 extends BaseAdapter {

    /**
     * The list is kept by reference and not copied. Nothing in this adapter calls
     * notifyDataSetChanged, so the caller must do that after setAccounts.
     */
    private List<AbtainBankInfoData> accounts;
    private final Context context;

    public BankAccountAdapter2(Context context) {
        this.context = context;
    }

    public void setAccounts(List<AbtainBankInfoData> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id follows the slot rather than the account
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row creates its view and holder here. A recycled convertView already carries its
        // holder in the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_mybiding, null);
            holder.brandIcon = view.findViewById(R.id.bank_brand);
            holder.accountNameText = view.findViewById(R.id.accountname);
            holder.propertyText = view.findViewById(R.id.account_Property);
            holder.accountNumText = view.findViewById(R.id.account_num);
            holder.defaultText = view.findViewById(R.id.account_isdefault);
            holder.background = view.findViewById(R.id.background);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        String accountname = accounts.get(position).BankName;
        String account = accounts.get(position).Account;
        int accountProperty = accounts.get(position).AccountProperty;
        int accountType = accounts.get(position).AccountType;
        // AccountType 1 shows the bank card drawables and a label taken from AccountProperty: 1
        // gives 借记卡 and 2 gives 信用卡. Types 2 and 3 show 已绑定 in R.color.banding, each with its own
        // icon. Any other type leaves the row's existing background, icon and label as they were.
        if (accountType == 1) {

            holder.background.setBackground(context.getResources().getDrawable(R.drawable.img_zhaoshang));
            holder.brandIcon.setImageResource(R.drawable.icon_yinhangka1);
            if (accountProperty == 1) {
                holder.propertyText.setText("借记卡");
            } else if (accountProperty == 2) {
                holder.propertyText.setText("信用卡");
            }
        } else if (accountType == 2) {
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.img_weixin));
            holder.brandIcon.setImageResource(R.drawable.icon_weixin);
            holder.propertyText.setText("已绑定");
            holder.propertyText.setTextColor(context.getResources().getColor(R.color.banding));
        } else if (accountType == 3) {
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.img_weixin));
            holder.brandIcon.setImageResource(R.drawable.icon_zhifubao);
            holder.propertyText.setText("已绑定");
            holder.propertyText.setTextColor(context.getResources().getColor(R.color.banding));
        }
        // IsDefault chooses between the two labels, so every row gets exactly one of 默认帐号 or 设为默认.
        boolean isDefault = accounts.get(position).IsDefault;
        if (isDefault) {
            holder.defaultText.setText("默认帐号");
        } else {
            holder.defaultText.setText("设为默认");
        }
        if (accountname != null) holder.accountNameText.setText(accountname);
        if (account != null) holder.accountNumText.setText(account);
        return view;
    }

    /**
     * Caches the six child views of one inflated row so getView can reuse them.
     */
    public class ViewHolder {
        public ImageView brandIcon;
        public TextView accountNameText;
        public TextView propertyText;
        public TextView accountNumText;
        public TextView defaultText;
        public RelativeLayout background;

    }
}
