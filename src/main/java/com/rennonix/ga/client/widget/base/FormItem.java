/*
 * Form row that inflates form_item into a vertical LinearLayout: a title, a CleanableEditText and
 * a counter showing current length over maxLength. The three-argument constructor reads the
 * FormItem styleable attributes and then builds the view, and the two-argument one delegates to
 * it; the one-argument constructor builds nothing, so editText and counterText stay null there.
 * Focus, IME and editor-action setters pass through to the inner edit text. Listener objects are
 * constructed with this item, and static accessors expose its edit text, limit, listeners and
 * counter refresh.
 */
package com.rennonix.ga.client.widget.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.Log;

import unnamed.FormItemChangeListener;
import unnamed.FormItemClearListener;
import unnamed.FormItemFocusClickListener;
import unnamed.FormItemSelectListener;
import unnamed.TextWatcherAdapter;

public class FormItem extends LinearLayout {

    private static final String TAG = FormItem.class.getSimpleName();

    private CleanableEditText editText;
    private TextView titleText;
    private TextView counterText;
    @SuppressWarnings("unused")
	private View contentView;

    private boolean clearable = true;
    private boolean showCounter = true; //是否显示输入限制
    private boolean multiLine = false;

    /**
     * Default of 12, matching the attribute default; within this class it drives only the counter
     * text and is exposed through getMaxLength.
     */
    private int maxLength = 12;
    /**
     * 0 keeps the layout's text size; only positive values are applied, and the same holds for
     * inputTextSize.
     */
    private float titleSize = 0;
    private float inputTextSize = 0;

    private String hint = "";
    private String title = null;
    private String digits = null;
    private String privateImeOptions = null;

    /**
     * Attached to the edit text in initView.
     */
    private View.OnClickListener itemClickListener = new FormItemFocusClickListener(this);

    private FormItemChangeListener formItemClickListener = null;
    private FormItemSelectListener clearButtonListener = null;

    public static FormItemSelectListener getClearButtonListener(FormItem formItem) {
        return formItem.clearButtonListener;
    }

    public static int getMaxLength(FormItem formItem) {
        return formItem.maxLength;
    }

    public static CleanableEditText getEditText(FormItem formItem) {
        return formItem.editText;
    }

    /**
     * Static access to the private updateCounter for code outside the class.
     */
    public static void refreshCounter(FormItem formItem) {
        formItem.updateCounter();
    }

    public static FormItemChangeListener getFormItemClickListener(FormItem formItem) {
        return formItem.formItemClickListener;
    }

    public FormItem(Context ctx) {
        super(ctx);
    }

    public FormItem(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        // Index to field: 0 clearable, 1 showCounter, 2 hint, 3 maxLength, 4 title, 5 digits, 6
        // multiLine, 7 titleSize, 8 inputTextSize, 9 privateImeOptions.
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.FormItem, defStyle, 0);
        clearable = typedArray.getBoolean(0, true);
        showCounter = typedArray.getBoolean(1, true);
        multiLine = typedArray.getBoolean(6, false);
        maxLength = typedArray.getInt(3, 12);
        // getString returns null for an absent attribute, replacing the "" default; initView
        // checks for that before setting the hint.
        hint = typedArray.getString(2);
        title = typedArray.getString(4);
        digits = typedArray.getString(5);
        titleSize = typedArray.getDimension(7, 0);
        inputTextSize = typedArray.getDimension(8, 0);
        privateImeOptions = typedArray.getString(9);
        typedArray.recycle();
        // Must follow the attribute reads, since initView branches on them.
        initView(ctx);
    }

    public void setInputCharLimit(int limit) {
        // Only the counter display changes; existing text longer than the new limit is left as it
        // is.
        maxLength = limit;
        updateCounter();
    }

    public FormItem(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Failures while clearing focus during detach are logged as warnings instead of
        // propagating.
        try {
            clearFocus();
            if (editText != null) {
                editText.clearFocus();
            }
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
    }

    @SuppressLint("WrongViewCast")
	private void initView(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this item, so form_item's views become its children and the lookups below
        // search within it.
        View view = inflater.inflate(R.layout.form_item, this, true);
        contentView = view.findViewById(R.id.form_item_root);
        editText = (CleanableEditText) view.findViewById(R.id.form_item_edittext);

        titleText = (TextView) view.findViewById(R.id.form_item_text);
        counterText = (TextView) view.findViewById(R.id.counter_text);
        editText.setOnClickListener(itemClickListener);

        if (!clearable) {
            // With the right drawable gone, CleanableEditText's touch check finds no icon and
            // never clears, and no clear listener is registered.
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            editText.setOnClearButtonClickListener(new FormItemClearListener(this));
        }

        // The counter is hidden only when showCounter is false and maxLength is positive;
        // otherwise its text is filled in, e.g. "0/12" for an empty field.
        if (!showCounter && maxLength > 0) {
            counterText.setVisibility(GONE);
        } else {
            updateCounter();
        }

        // A missing title hides the title view, and titleSize is applied only when a title exists.
        if (title == null) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setText(title);
            if (titleSize > 0) {
                titleText.setTextSize(titleSize);
            }
        }

        if (digits != null) {
            // Restricts accepted characters to those listed, e.g. "0123456789" allows digits only.
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }

        if (hint != null) {
            editText.setHint(hint);
        }

        if (inputTextSize > 0) {
            editText.setTextSize(inputTextSize);
        }

        if (privateImeOptions != null) {
            editText.setPrivateImeOptions(privateImeOptions);
        }

        // Single-line unless the multi-line attribute was set.
        editText.setSingleLine(!multiLine);
        // Text changes go to a TextWatcherAdapter built with this item.
        editText.addTextChangedListener(new TextWatcherAdapter(this));
    }

    private void updateCounter() {
        // Example: 5 characters with maxLength 12 shows "5/12".
        int currentLength = editText.getText().length();
        counterText.setText(String.format("%d/%d", currentLength, maxLength));
    }

    public void setOnEditorActionListener(final TextView.OnEditorActionListener l) {
        editText.setOnEditorActionListener(l);
    }

    public void setIMEOptions(int options) {
        editText.setImeOptions(options);
    }

    public void setPrivateIMEOptions(String options) {
        editText.setPrivateImeOptions(options);
    }

    public void setImeActionLabel(CharSequence options, int id) {
        editText.setImeActionLabel(options, id);
    }

    @Override
    public boolean isFocused() {
        return editText.isFocused();
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }

    public void setOnFormItemClickListener(FormItemChangeListener listener) {
        // Only stored here; it is read through the static getFormItemClickListener.
        this.formItemClickListener = listener;
    }

    public void setOnClearButtonClickListener(FormItemSelectListener listener) {
        // Only stored here; it is read through the static getClearButtonListener.
        this.clearButtonListener = listener;
    }
}
