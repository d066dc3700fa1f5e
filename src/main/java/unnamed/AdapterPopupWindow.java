/*
 * Builds a dropdown popup whose rows come from a ListAdapter. Every adapter view is inflated once,
 * at construction, and the views are stacked in the layout's container with thin dividers between
 * them. Row clicks go through ItemClickListener6, which reads the listener field when the click
 * happens, so setItemClickListener works whether it is called before or after construction. show
 * places the window below the anchor view, pulled up by 12dp.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public class AdapterPopupWindow
{
    private Activity activity;
    private View anchorView;
    private ListAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Package-private so ItemClickListener6 can read it on each click. While it is null, row
     * clicks are ignored.
     */
    OnItemClickListener2 itemClickListener;
    private ViewGroup contentView;
    
    public void setItemClickListener(OnItemClickListener2 listener)
    {
        itemClickListener = listener;
    }
    
    public AdapterPopupWindow(Activity contextActivity, ListAdapter listAdapter, View view)
    {
        activity = contextActivity;
        adapter = listAdapter;
        anchorView = view;
        initPopup();
    }
    
    private void initPopup()
    {
        contentView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.popup_menu_simple, null);
        ViewGroup container = (ViewGroup) contentView.findViewById(R.id.popupmenu_container);
        // Rows are built once, here. Later changes to the adapter do not reach an already built
        // popup.
        for (int i = 0; i < adapter.getCount(); i++)
        {
            View view = adapter.getView(i, null, container);
            view.setOnClickListener(new ItemClickListener6(this, i));
            // Row 0 gets no divider, and each later row is preceded by a 1dp divider. For example,
            // three rows give row, divider, row, divider, row.
            if (i == 0 || i == adapter.getCount())
            {
                container.addView(view);
            } else
            {
                View divider = new View(activity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dipToPxInt(activity, 1));
                divider.setLayoutParams(layoutParams);
                divider.setBackgroundResource(R.color.divider_shadow);
                container.addView(divider);
                container.addView(view);
            }
        }

        int i = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Wrap-content in both directions, so the window takes the size of its stacked rows.
        popupWindow = new PopupWindow(contentView, i, i);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Works together with setOutsideTouchable. On older Android versions, a PopupWindow
        // without a background does not react to outside touches or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
    
    public void show()
    {
        // The negative y offset lifts the popup 12dp, so it overlaps the anchor's lower edge.
        popupWindow.showAsDropDown(anchorView, 0, -UiHelper.dipToPxInt(activity, 12));
    }
    public void dismiss(){
      popupWindow.dismiss();
    }
}
