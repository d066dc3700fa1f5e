/*
 * Shows an ItemInfo item's icon, name and intro in the body of a TTDialogFragment. setItem and
 * setIntroVisible store their value and update whichever views already exist, and
 * createContentView fills the views once they are inflated, so both setters work before or after
 * creation. The item is saved as a Parcelable and read back in createContentView when state is
 * restored.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

import unnamed.ItemInfo;

public class ItemInfoDialogFragment<T extends ItemInfo & Parcelable> extends TTDialogFragment {

    private static final String PARAM_ADAPTER = "com.rennonix.ga.extra.param.adapter";

    private RoundedImageView iconView;
    private TextView nameText;
    private TextView introText;
    private T item = null;
    /**
     * Kept apart from the view so the choice can be made before introText exists; newInstance sets
     * it to false.
     */
    private boolean introVisible = false;

    /**
     * Get instance of a new dialog.<br>
     * 获取新的对话框实例。
     *
     * @param item The item work with.<br>对话框处理的项目。
     * @return Instance of the dialog.<br>对话框实例。
     */
    public static <T extends ItemInfo & Parcelable> ItemInfoDialogFragment newInstance(T item) {
        ItemInfoDialogFragment<T> fgm = new ItemInfoDialogFragment<>();
        fgm.setItem(item);
        fgm.setIntroVisible(false);
        return fgm;
    }

    /**
     * Set the item of the dialog.<br>
     * 设置对话框的项目。
     *
     * @param item The item work with.<br>对话框处理的项目
     */
    public void setItem(T item) {
        this.item = item;
        updateViews();
    }

    /**
     * Set the visibility of the intro field.<br>
     * 设置简介域的可见性。
     *
     * @param visible visible / invisible
     */
    public void setIntroVisible(boolean visible) {
        this.introVisible = visible;
        if (introText != null) {
            introText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null item is written as a null Parcelable.
        outState.putParcelable(PARAM_ADAPTER, item);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_dialog_item_info, parent, false);
        iconView = (RoundedImageView) view.findViewById(R.id.icon);
        nameText = (TextView) view.findViewById(R.id.name);
        introText = (TextView) view.findViewById(R.id.intro);

        // A fresh view is filled from the current item; on restore, the saved item replaces the
        // field first.
        if (savedInstanceState == null) {
            updateViews();
        } else {
            // Unchecked cast: whatever Parcelable was saved under PARAM_ADAPTER is taken as T.
            item = (T) savedInstanceState.getParcelable(PARAM_ADAPTER);
            setItem(item);
        }

        return view;
    }

    private void updateViews() {
        if (item != null) {
            if (iconView != null) {
                // The item is given the icon view and fills it itself.
                item.getItemIcon(iconView);
            }

            if (nameText != null) {
                nameText.setText(item.getItemName());
            }

            if (introText != null) {
                introText.setText(item.getItemIntro());
            }
        }

        // Runs even when item is null, so once introText exists its visibility matches the flag.
        setIntroVisible(introVisible);
    }

}
