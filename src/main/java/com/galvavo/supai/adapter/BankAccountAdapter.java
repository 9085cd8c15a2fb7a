/*
 * Binds a list of bank account records to rows of a list view, with one inflated row per account.
 * The caller passes the context at construction and the list through setAccounts. getCount treats
 * a missing list as empty. getView reuses row views by keeping their child views in a holder
 * stored as the view's tag. Each row shows a default marker, the bank image and a masked account
 * number.
 */
package com.galvavo.supai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.model.AbtainBankInfoData;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

import java.util.List;

public class BankAccountAdapter extends BaseAdapter {

    private final Context context;
    private List<AbtainBankInfoData> accounts;

    public BankAccountAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the first four and last four characters and writes one star for each character between
     * them. Null values and values shorter than eight characters come back unchanged. Example:
     * 123456789012 (12 characters) gives 1234****9012, and an 8-character number comes back with
     * no stars.
     */
    public String maskAccount(String accountNo) {
        if (accountNo == null || accountNo.length() < 8) return accountNo;
        StringBuilder sb = new StringBuilder();
        sb.append(accountNo, 0, 4);
        for (int i = 0; i < accountNo.length() - 8; i++) {
            sb.append('*');
        }
        sb.append(accountNo, accountNo.length() - 4, accountNo.length());
        return sb.toString();
    }

    /**
     * Only replaces the reference, so the list is not copied. Rows change only once the adapter is
     * asked to refresh.
     */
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
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        BankAccountViewHolder holder = null;
        // A row is inflated only when there is no view to recycle. The holder filled here is found
        // again through the view's tag on later calls.
        if (convertView == null) {
            holder = new BankAccountViewHolder();
            convertView = View.inflate(context, R.layout.item_accept_bank_account_manage, null);
            holder.defaultIcon = convertView.findViewById(R.id.iv_default);
            holder.bankIcon = convertView.findViewById(R.id.iv_bank_icon);
            holder.bankNameText = convertView.findViewById(R.id.tv_title);
            holder.accountText = convertView.findViewById(R.id.tv_bank_branch);

            convertView.setTag(holder);
        } else {
            holder = (BankAccountViewHolder) convertView.getTag();
        }
        AbtainBankInfoData data = accounts.get(pos);
        if (data != null) {
            if (data.isDefault()) {
                holder.defaultIcon.setVisibility(View.VISIBLE);
            } else {
                holder.defaultIcon.setVisibility(View.GONE);
            }
            ImageLoader2.load(context, data.getBankImage(), holder.bankIcon);
            // The bank name view is hidden on every row, so only the icon and the number identify
            // the bank.
            holder.bankNameText.setVisibility(View.GONE);
            String account = data.getAccount();
            // A blank number clears the text, so a recycled row never shows the previous account.
            if (!StringUtils.isBlankOrNull(account)) {
                holder.accountText.setText("帐号:" + maskAccount(account));
            } else {
                holder.accountText.setText("");
            }
        }
        return convertView;
    }


    public class BankAccountViewHolder {
        public ImageView defaultIcon;
        public ImageView bankIcon;
        public TextView bankNameText;
        public TextView accountText;
    }
}
