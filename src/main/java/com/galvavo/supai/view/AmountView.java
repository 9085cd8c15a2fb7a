/*
 * Quantity picker made of decrease and increase icons around an editable number. The text field
 * holds the state: clicks and setAmount write text, and afterTextChanged parses it back into
 * amount. That watcher also toggles the decrease button and caps the value at goods_storage.
 * Listeners are told of every accepted value, while a value above the cap is first rewritten to
 * the cap.
 */
package com.galvavo.supai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvavo.supai.R;

public class AmountView extends LinearLayout implements View.OnClickListener,
        TextWatcher {

    private static final String TAG = "AmountView";
    /**
     * Sentinel for "no custom icon supplied" in the XML attributes.
     */
    final static int RES_NONE = -1;

    private EditText etAmount;
    private ImageView btnDecrease;
    private ImageView btnIncrease;

    private OnAmountChangeListener mListener;
    private int amount = 0;
    /**
     * Upper bound for both the + button and typed input, 999 unless setGoods_storage changes it.
     */
    private int goods_storage = 999; //商品库存

    int decreaseSrc = RES_NONE;
    int increaseSrc = RES_NONE;

    public AmountView(Context context) {
        this(context, null);
    }

    /**
     * setText runs the watcher once here, but mListener is still null, so no change event is sent
     * during construction.
     */
    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.et_amount);
        btnDecrease = (ImageView) findViewById(R.id.btn_decrease);
        btnIncrease = (ImageView) findViewById(R.id.btn_increase);

        btnDecrease.setOnClickListener(this);
        // amount is always 0 at this point, so the decrease button always starts disabled.
        if (amount == 0){
            btnDecrease.setEnabled(false);
        }

        btnIncrease.setOnClickListener(this);

        etAmount.addTextChangedListener(this);

        etAmount.setText(amount + "");

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Reads the styleable entries at indexes 0 and 2. An attribute left unset keeps the
        // layout's default icon.
        decreaseSrc = typedArray.getResourceId(0, RES_NONE);
        increaseSrc = typedArray.getResourceId(2, RES_NONE);
        typedArray.recycle();

        if (decreaseSrc != RES_NONE) {
            btnDecrease.setImageResource(decreaseSrc);
        }

        if (increaseSrc != RES_NONE) {
            btnIncrease.setImageResource(increaseSrc);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // From 1 this goes to 0 and greys the button. Above 1 it just decrements, e.g. 5 becomes 4
        // and the button stays enabled.
        if (i == R.id.btn_decrease) {
            if (amount > 1) {
                --amount;
                etAmount.setText(amount + "");
                
            }else {
                --amount;
                etAmount.setText(amount + "");
                btnDecrease.setEnabled(false);
                btnDecrease.setImageResource(R.mipmap.ic_btn_decrease_gray);
            }

        } else if (i == R.id.btn_increase) {
                // Increase re-enables decrease before the bound check, so it is enabled even when
                // amount is already at goods_storage.
                btnDecrease.setEnabled(true);
                btnDecrease.setImageResource(R.mipmap.ic_btn_decrease_black);
                if (amount < goods_storage) {
                    ++amount;
                    etAmount.setText(amount + "");
                }

        }

        // Dropping focus ends any typing in the field after a button press.
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * setText inside this method calls the watcher again. Empty text becomes "0", which re-enters
     * with "0". For example, with a cap of 999, typing 1200 is rewritten to "999"; the nested call
     * then stores 999 and notifies.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().isEmpty()) {
            amount = 0;
            etAmount.setText("0");
            btnDecrease.setEnabled(false);
            btnDecrease.setImageResource(R.mipmap.ic_btn_decrease_gray);
            etAmount.setSelection(etAmount.getText().length());
        } else {
            // Parsed as a decimal int, so leading zeros such as "007" give 7.
            amount = Integer.valueOf(s.toString());
            if (amount > 0) {
                btnDecrease.setEnabled(true);
                btnDecrease.setImageResource(R.mipmap.ic_btn_decrease_black);
            }else {
                btnDecrease.setEnabled(false);
                btnDecrease.setImageResource(R.mipmap.ic_btn_decrease_gray);
            }
            etAmount.setSelection(etAmount.getText().length());
        }
        // An over-cap value is not reported here; only the nested call for the capped text
        // notifies.
        if (amount>goods_storage) {
            etAmount.setText(goods_storage+"");
            etAmount.setSelection(etAmount.getText().length());

        } else if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    /**
     * The decrease icon is not changed here directly. The setText below runs afterTextChanged,
     * which updates it and notifies the listener.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        if (amount > 0) {
            btnDecrease.setEnabled(true);
        }else {
            btnDecrease.setEnabled(false);
        }
        if (etAmount != null) {
            etAmount.setText(amount + "");
        }

    }

    /**
     * Only later checks use the new cap; the current amount is not clamped.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }



}
