/*
 * Builds a dialog whose content is a full-size frame holding a vertical white panel of text
 * entries, one for each id added with addItem. Callers set the items, the value and the listener
 * before the view is created, because onCreateView reads them only once. Each entry carries its
 * menu id as a tag and gets a click listener that holds this fragment and the item value. The
 * static helpers give such outside listeners access to the private dismiss flag and the listener.
 */
package com.rennonix.ga.client.widget.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.MenuItemClickListener2;
import unnamed.MenuOutsideTouchListener;
import unnamed.UiHelper;

/**
 * Menu of text entries shown in a dialog over the screen. Tapping an entry reports its id together
 * with the value the menu was opened for, then closes the menu; a press outside the menu panel
 * closes it while dismissOnTouchOutside is set.
 */
public class MenuDialogFragment extends BaseDialogFgm {
    private static final String TAG = MenuDialogFragment.class.getSimpleName();

    /**
     * Receives the tapped entry's id and the value the menu was opened for, which is null when
     * setItemValue was never called.
     */
    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(int id, String itemValue);
    }

    /**
     * Adding an id a second time replaces its label rather than adding a second entry.
     */
    private SparseArray<String> items = new SparseArray<String>();
    private String itemValue;
    private boolean dismissOnTouchOutside = true;
    private OnMenuItemSelectedListener listener;

    public static String getLogTag() {
        return TAG;
    }

    public static boolean isDismissOnTouchOutside(MenuDialogFragment fragment) {
        return fragment.dismissOnTouchOutside;
    }

    /**
     * If no listener is set, the selection is dropped without error.
     */
    public static void onMenuItemSelected(MenuDialogFragment fragment, int id, String itemValue) {
        if (fragment.listener != null) {
            fragment.listener.onMenuItemSelected(id, itemValue);
        }
    }

    /**
     * Entries are shown in ascending id order.
     */
    public void addItem(int id, String label) {
        items.put(id, label);
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        int padding = UiHelper.dipToPxInt(getActivity(), 12);
        // keyAt and valueAt walk the SparseArray by index, which follows ascending id order; with
        // no items the panel stays empty.
        for (int i = 0; i < items.size(); i++) {
            TextView entry = new TextView(getActivity());
            entry.setText(items.valueAt(i));
            entry.setPadding(padding, padding, padding, padding);
            // The click listener reads the menu id back from the tag.
            entry.setTag(items.keyAt(i));
            // itemValue is read here, so calling setItemValue after the view exists does not
            // change what these entries report.
            entry.setOnClickListener(new MenuItemClickListener2(this, itemValue));
            panel.addView(entry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The panel is centred vertically in the full-size root, which leaves the root's area
        // above and below it open to touches.
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Entries have click listeners, so they take their own taps; only touches the entries do
        // not consume reach this listener on the root, which is also given the panel.
        root.setOnTouchListener(new MenuOutsideTouchListener(this, panel));
        return root;
    }
}
