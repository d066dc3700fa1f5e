/*
 * Shows share platforms in a four-column grid that acts as its own data source and click listener.
 * setFlatForm copies the given list into platforms and refreshes the adapter. A tap hands the
 * platform at that position to the PlatformSelectListener, if one is set. Each cell is a centered
 * TextView labelled through getStringRes.
 */
package com.rennonix.ga.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.mob.tools.utils.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlatformSelectListener;

/**
 * Grid of the share platforms, four to a row. Each one shows the app's string named after the
 * platform (for example "wechat"), or the platform name when there is none.
 */
public class PlatFormGridView extends GridView implements AdapterView.OnItemClickListener {

    /**
     * Changed only in setFlatForm, which notifies the adapter right after so the grid doesn't read
     * a stale count.
     */
    private final List<Platform> platforms = new ArrayList<Platform>();
    private final PlatformAdapter adapter = new PlatformAdapter();
    private PlatformSelectListener platformClickListener;

    public PlatFormGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    /**
     * Copies the entries, so later changes to platformList don't reach the grid; a null list
     * throws.
     */
    public void setFlatForm(List<Platform> platformList) {
        platforms.clear();
        platforms.addAll(platformList);
        adapter.notifyDataSetChanged();
    }

    public void setPlatformClickListener(PlatformSelectListener listener) {
        this.platformClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (platformClickListener != null) {
            platformClickListener.onPlatformSelected(platforms.get(position));
        }
    }

    private class PlatformAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return platforms.size();
        }

        @Override
        public Object getItem(int position) {
            return platforms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when given; only new ones get gravity and padding set.
            TextView label = (TextView) convertView;
            if (label == null) {
                label = new TextView(getContext());
                label.setGravity(Gravity.CENTER);
                // 12dp top and bottom, so at density 2.0 this is 24 pixels.
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                label.setPadding(0, padding, 0, padding);
            }
            String name = platforms.get(position).getName();
            // Looks up a string by the lower-cased platform name, for example "Wechat" becomes
            // "wechat"; a result of 0 or less falls back to the raw name.
            int labelRes = R.getStringRes(getContext(), name.toLowerCase());
            label.setText(labelRes > 0 ? getContext().getString(labelRes) : name);
            return label;
        }
    }
}
