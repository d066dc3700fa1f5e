/*
 * Drop-down menu built on a PopupWindow: a ListView backed by a MenuAdapter shows the items, and
 * taps go through ItemClickListener3 to the caller's listener before the window closes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class PopupMenu {
	private PopupWindow popupWindow;
	private View contentView;
	private ListView listView;
	/**
	 * Read by ItemClickListener3 to map a tapped position to an item id.
	 */
	MenuAdapter adapter;

	public PopupMenu(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.popup_menu_layout, null);

		listView = (ListView) contentView.findViewById(R.id.popup_menu_list);
		adapter = new MenuAdapter(this);
		listView.setAdapter(adapter);

		popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Focusable, outside-touchable and given a background drawable, so a tap outside the
		// window or the back key dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void setItems(List<MenuItem3> items) {
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Each call replaces the list's previous click listener.
	 */
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		listView.setOnItemClickListener(new ItemClickListener3(this, listener));
	}

	public void show(View view, int xOffset, int yOffset) {
		popupWindow.showAsDropDown(view, xOffset, yOffset);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

}
