/*
 * Shows an iOS-style dialog that lists operation items in a ListView with a cancel footer. Items
 * can be supplied through setItems before or after the view is built, because ensureAdapter lazily
 * creates the single OperationItemAdapter that both setItems and setupListView use. Row taps go to
 * a DialogItemClickListener and the footer's cancel view goes to a DialogDismissClickListener2,
 * each given this fragment. The listener stored by setItemClickListener is exposed through the
 * static getItemClickListener.
 */
package com.rennonix.ga.client.gamecircles.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import java.util.List;

import unnamed.CircleOperationItem;
import unnamed.DialogDismissClickListener2;
import unnamed.DialogItemClickListener;
import unnamed.OperationItemAdapter;

public class CircleOperationDialogFragment extends TTiOSStyleDialogFragment {

    private AdapterView.OnItemClickListener itemClickListener;

    private ListView listView;
    private View footerView;
    private View footerCancelView;
    private OperationItemAdapter adapter;

    /**
     * Static accessor for the listener set by setItemClickListener; it returns null until one is
     * set.
     */
    public static AdapterView.OnItemClickListener getItemClickListener(CircleOperationDialogFragment fragment) {
        return fragment.itemClickListener;
    }

    public static CircleOperationDialogFragment newInstance() {
        return new CircleOperationDialogFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_list_view, container, false);

        listView = (ListView)contentView.findViewById(R.id.ios_dialog_listview);

        footerView = inflater.inflate(R.layout.view_circle_operate_listview_footer, null);
        footerCancelView = footerView.findViewById(R.id.view_circle_operate_listview_footer_cancel);

        setupListView();

        return contentView;
    }

    public void setItems(List<CircleOperationItem> items) {
        ensureAdapter();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    private void ensureAdapter() {
        if (null == adapter) {
            adapter = new OperationItemAdapter(this);
        }
    }

    private void setupListView() {
        // The footer is added before setAdapter and is passed isSelectable false, so it does not
        // act as a selectable list row.
        listView.addFooterView(footerView, null, false);

        ensureAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new DialogItemClickListener(this));
        footerCancelView.setOnClickListener(new DialogDismissClickListener2(this));
    }

    public void setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * Builds an item whose content text is resolved right away from the string resource contentId;
     * the id, text colour and background resource are copied as given.
     */
    public static CircleOperationItem createItem(int id, int textColor, int backgroundId, int contentId) {
        CircleOperationItem item = new CircleOperationItem();
        item.id = id;
        item.textColor = textColor;
        item.backgroundRes = backgroundId;
        item.content = ResourceHelper.getString(contentId);
        return item;
    }

}
