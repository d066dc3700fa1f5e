/*
 * Dialog that lists icon items in a ListView. create wraps the items in an IconListAdapter and
 * stores the click listener. onCreateView gives the list an IconListItemClickListener built on
 * this fragment. The static getItemClickListener exposes the stored listener to code that holds
 * the fragment.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennonix.ga.R;

import java.util.List;

import unnamed.IconItem;
import unnamed.IconListAdapter;
import unnamed.IconListItemClickListener;

public class IconListDialogFragment extends BaseDialogFgm {
    IconListAdapter adapter;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;

    public static AdapterView.OnItemClickListener getItemClickListener(IconListDialogFragment icon) {
        return icon.itemClickListener;
    }


    public static IconListDialogFragment create(List<IconItem> items, AdapterView.OnItemClickListener itemClickListener) {
        IconListDialogFragment result = new IconListDialogFragment();
        result.setItemClickListener(itemClickListener);

        IconListAdapter adapter = new IconListAdapter(items);
        result.setAdapter(adapter);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View result = inflater.inflate(R.layout.fragment_icon_list, null);
        this.listView = ((ListView) result.findViewById(R.id.list_view));
        this.listView.setOnItemClickListener(new IconListItemClickListener(this));
        if (this.adapter != null) {
            this.listView.setAdapter(this.adapter);
        }
        return result;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Before onCreateView the adapter is only stored and applied there; afterwards it is set on
     * the list immediately.
     */
    public void setAdapter(IconListAdapter adapter) {
        this.adapter = adapter;
        if (this.listView != null) {
            this.listView.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
        }
    }
}
