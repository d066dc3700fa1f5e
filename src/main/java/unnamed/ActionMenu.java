package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down menu: an arrow at its right end over the list of its adapter's items.
 */
public class ActionMenu extends PopupWindow {
    private final ImageView arrowView;
    private final ListView listView;

    public ActionMenu(Context context, int width, int height) {
        super(width, height);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popup_menu_layout, null);
        listView = (ListView) contentView.findViewById(R.id.popup_menu_list);
        arrowView = new ImageView(context);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParams.gravity = Gravity.RIGHT;
        contentView.addView(arrowView, 0, arrowParams);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    /**
     * The window needs a background for outside touches and the back key to close it.
     */
    public void setBackground(Drawable background) {
        setBackgroundDrawable(background);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnMenuItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnMenuDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    /**
     * Shows the menu below the anchor, shifted by x and y pixels.
     */
    public void showBelow(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
    }
}
