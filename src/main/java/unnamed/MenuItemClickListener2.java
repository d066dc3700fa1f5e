package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.base.MenuDialogFragment;

public class MenuItemClickListener2 implements View.OnClickListener {
    final MenuDialogFragment fragment;
    final String itemValue;

    public MenuItemClickListener2(MenuDialogFragment fragment, String itemValue) {
        this.fragment = fragment;
        this.itemValue = itemValue;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer menu id. Without a tag the click is only logged and the menu
        // stays open.
        if (view.getTag() == null) {
            Log.e(MenuDialogFragment.getLogTag(), "wtf! menu item no tag. i can't believe.");
        } else {
            int id = (Integer) view.getTag();
            MenuDialogFragment.onMenuItemSelected(fragment, id, itemValue);
            fragment.dismiss();
        }
    }

}
