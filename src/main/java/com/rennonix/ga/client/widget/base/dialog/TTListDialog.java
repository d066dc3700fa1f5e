/*
 * Builds a list dialog fragment around either a string adapter or an item-state adapter, sized to
 * its row count. Static factories create the adapter, fill it with data and hand it to a new
 * instance. Callers then adjust the public showButtonBar and showDivider flags and the listeners,
 * which must all be set before the view is built because onCreateView reads them once. The
 * ListView is inflated in onCreateView but only receives its adapter in onActivityCreated, which
 * runs afterwards.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.OnItemClickListener;
import unnamed.DismissClickListener6;
import unnamed.ItemListAdapter;
import unnamed.ItemState;
import unnamed.StringListAdapter;
import unnamed.UiHelper;

public class TTListDialog extends BaseDialogFgm {

    /**
     * Returns the dialog without showing it, so the caller still has to show it. Only the divider
     * is hidden here, so the title and button bar stay.
     */
    public static TTListDialog showStringList(FragmentActivity activity, String title, List<String> dataList) {
        TTListDialog dialog = createStringList(activity, title, activity.getSupportFragmentManager(), dataList);
        dialog.showDivider = false;
        return dialog;
    }

    /**
     * Passes an empty title, so onCreateView leaves the title view with its layout text, and hides
     * both the button bar and the divider.
     */
    public static TTListDialog showStringListNoTitle(Activity activity, FragmentManager fgmManager, List<String> dataList) {
        TTListDialog dialog = createStringList(activity, "", fgmManager, dataList);
        dialog.showButtonBar = false;
        dialog.showDivider = false;
        return dialog;
    }

    public static TTListDialog createStringList(Activity activity, String title, FragmentManager fgmManager, List<String> dataList) {
        StringListAdapter adapter = new StringListAdapter(activity);
        adapter.setData(dataList);
        return newInstance(fgmManager, title, adapter);
    }

    public static TTListDialog showItems(Activity activity, String title, FragmentManager fgmManager, List<ItemState> dataList) {
        TTListDialog dialog = createItems(activity, title, fgmManager, dataList);
        dialog.showDivider = false;
        return dialog;
    }

    public static TTListDialog createItems(Activity activity, String title, FragmentManager fgmManager, List<ItemState> dataList) {
        ItemListAdapter adapter = new ItemListAdapter(activity);
        adapter.setData(dataList);
        return newInstance(fgmManager, title, adapter);
    }

    /**
     * Title and adapter go into plain fields rather than the argument bundle, and onCreateView and
     * onActivityCreated read them later.
     */
    private static TTListDialog newInstance(FragmentManager fgmManager, String title, BaseAdapter adapter) {
        TTListDialog dialog = new TTListDialog();
        dialog.title = title;
        dialog.setAdapter(adapter);
        return dialog;
    }
    
    public String getTitle() {
		return title;
	}
	
	ListView listView;
	BaseAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	TextView titleView;
	View confirmView;
	String title; 
	OnItemClickListener selectListener;
	public boolean showButtonBar = true;
	public boolean showDivider = true;
	View buttonBar;
	
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
	
	public BaseAdapter getAdapter() {
		return adapter;
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * Default confirm-button listener, built around this dialog; setOnClickListener replaces it,
	 * and onCreateView only attaches it when it is non-null.
	 */
	View.OnClickListener clickListener = new DismissClickListener6(this);
	public void setOnClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	/**
	 * Must be called before onCreateView, which hands this listener to an ItemListAdapter; a later
	 * call is not passed on to the adapter.
	 */
	public void setSelectListener(OnItemClickListener selectListener) {
		this.selectListener = selectListener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ttdialog_list, null);
		listView = (ListView) v.findViewById(R.id.ttdialog_list);
		ViewGroup.LayoutParams listViewParams = listView.getLayoutParams();
		if (adapter != null) {
			// Fixes the list height at 60 dp per row, so a five-row adapter gets 300 dp converted
			// to pixels for this activity's density. With no adapter, the layout's own height is
			// kept.
			listViewParams.height = UiHelper.dipToPxInt(getActivity(), adapter.getCount() * 60);
			if (adapter instanceof ItemListAdapter) {
				// Item adapters get a row click listener here, but an explicit itemClickListener
				// set further down replaces it, since a ListView holds only one item click
				// listener.
				listView.setOnItemClickListener(new AdapterItemClickListener(this));
				((ItemListAdapter) adapter).setSelectListener(selectListener);
			}
		}
		listView.setLayoutParams(listViewParams);
		buttonBar = v.findViewById(R.id.ttdialog_buttonbar);
		titleView = (TextView) v.findViewById(R.id.ttdialog_title);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		if (itemClickListener != null) {
			listView.setOnItemClickListener(itemClickListener);
		}
		confirmView = v.findViewById(R.id.ttdialog_confirm);
		if (clickListener != null) {
			confirmView.setOnClickListener(clickListener);
		}
		
		if (!showButtonBar) {
			buttonBar.setVisibility(View.GONE);
		}
		
		if (!showDivider) {
			v.findViewById(R.id.ttdialog_divider).setVisibility(View.GONE);
		}
		
	    return v;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The adapter is attached here, after onCreateView has assigned listView; without an
        // adapter the list stays empty.
        super.onActivityCreated(savedInstanceState);
        if (adapter != null) {
	        listView.setAdapter(adapter);
        }
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
}
