/*
 * Drives a title bar built from the titlebar_center_title layout through the WebPageHost calls: a
 * back control, a centred title, a right-hand slot, and an edit mode that swaps these. Each
 * setRightText or setMenuItems call empties the right_button container and puts one view in it.
 * That view is either a TextView, for a text action or a single share item, or a menu ImageView
 * whose click opens a PopupMenu through PopupClickListener. Selected ids go to the listener kept
 * by setJsHandler. ItemClickListener4 reads that listener at click time, and the popup receives it
 * when it is created.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.ScreenUtils;

import java.util.List;

/**
 * Title bar dialog. The right side of the bar shows either a text action or a menu icon.
 * rightTextView serves both as that text action and as the subtitle target.
 */
public class ActionDialog extends ConfirmDialog implements WebPageHost {
    private static final String TAG = ActionDialog.class.getSimpleName();
    /**
     * Stays null until the first click on the menu icon; PopupClickListener then creates it, and
     * refills it on later clicks.
     */
    PopupMenu listPopup;

    public ActionDialog(FragmentActivity activity) {
        super(activity, R.layout.titlebar_center_title, true);
    }

    @Override
    public View getTitleView() {
        return getContentView();
    }

    @Override
    public void setButtonClickListener(View.OnClickListener clickListener) {
        showImage(R.id.title_button_left, R.drawable.ic_title_back);
        // The listener goes on the bar_back_container area, not on the icon. A null listener falls
        // back to BackClickListener2, which hides the keyboard and calls onBackPressed.
        setItemClickListener(R.id.bar_back_container, clickListener == null ? new BackClickListener2(this) : clickListener);
    }

    private TextView rightTextView;

    @Override
    public void setSubtitle(String value) {
        // The subtitle only shows once setRightText or a single-item setMenuItems has created
        // rightTextView. Before that the call is dropped.
        if (rightTextView == null)
            return;
        rightTextView.setText(value);
    }

    @Override
    public void setRightText(String value, View.OnClickListener onClickListener) {
        // A fresh TextView is built on every call and replaces any earlier one, whereas
        // setMenuItems reuses an existing one.
        rightTextView = new TextView(activity);
        rightTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setTextColor(getColor(R.drawable.dialog_menu_text_color));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.list_text_size_medium));
        int padding = (int) ScreenUtils.dpToPx(activity, 12);
        rightTextView.setPadding(padding, 0, padding, 0);

        rightTextView.setText(value);
        rightTextView.setOnClickListener(onClickListener);
        // Emptying the container first leaves this view as its only child.
        clearContainer(R.id.right_button);
        addChildView(R.id.right_button, rightTextView);
    }


    @Override
    public void setRightButtonVisible(boolean visible) {
        if (visible) {
            getContentView().findViewById(R.id.right_button).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the slot's space, so the rest of the bar does not shift.
            getContentView().findViewById(R.id.right_button).setVisibility(View.INVISIBLE);
        }
    }

    public void setBackVisible(boolean visible) {
        View back = getContentView().findViewById(R.id.back_btn);
        if (back == null)
            return;
        if (visible)
            back.setVisibility(View.VISIBLE);
        else
            back.setVisibility(View.GONE);
    }

    public void setTitleColor(int titleId) {
        // The argument is a colour resource id; it is resolved to a colour value and passed to
        // setTabBackgroundColor for bar_container.
        setTabBackgroundColor(R.id.bar_container, activity.getResources().getColor(titleId));
    }

    public void applyEditMode(boolean visible) {
        // Entering edit mode sets the bar to viewer_black, hides the right slot and the title
        // (keeping their space) and the back button (removing its space), and shows the
        // cancel-edit icon. Leaving edit mode restores each of these.
        if (visible) {
            setTitleColor(R.color.viewer_black);
            setRightButtonVisible(false);
            setProgressEnabled(false);
            setTextVisible(false);
            showImage(R.id.title_button_left, R.drawable.ic_title_cancel_edit);

        } else {
            setTitleColor(R.color.action_dialog_title_text);
            setRightButtonVisible(true);
            setTextVisible(true);
            showImage(R.id.title_button_left, R.drawable.ic_title_back);
            setProgressEnabled(true);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Here visible true enters edit mode and false leaves it.
        applyEditMode(visible);
    }

    @Override
    public void setMenuVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    /**
     * The centred title of this bar is the one getTitleText reads.
     */
    @Override
    public void setTitle(String title) {
        setText(R.id.bar_title, title);
    }

    @Override
    public String getTitleText() {
        return findTextView(R.id.bar_title).getText().toString();
    }

    public void setTextVisible(boolean visible) {
        if (visible) {
            findTextView(R.id.bar_title).setVisibility(View.VISIBLE);
        } else {
            findTextView(R.id.bar_title).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setProgressEnabled(boolean enabled) {
        // Only the back button's visibility follows this flag.
        setBackVisible(enabled);
    }

    private View.OnClickListener createItemClickListener(List<Integer> resIds) {
        return new PopupClickListener(this, resIds);
    }

    @Override
    public void setMenuItems(List<Integer> resIds) {
        // With no ids, the slot is left as it was and is not forced visible.
        if (ListUtils.isEmpty(resIds)) {
            Log.w(TAG, "return for ids empty");
            return;
        }
        // A single id becomes a text action when ShareMenuHelper maps it to an item. If it maps to
        // null, the slot keeps its old content but is still made visible below.
        if (resIds.size() == 1) {
            MenuItem3 menuItem4 = ShareMenuHelper.toShareItem(resIds.get(0));
            if (menuItem4 != null) {
                // An existing rightTextView, for example from setRightText, is reused, so only its
                // text and listener change.
                if (rightTextView == null) {
                    rightTextView = new TextView(activity);
                    rightTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    rightTextView.setGravity(Gravity.CENTER);
                    rightTextView.setTextColor(getColor(R.drawable.dialog_menu_text_color));
                    rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.list_text_size_medium));
                    int padding = (int) ScreenUtils.dpToPx(activity, 12);
                    rightTextView.setPadding(padding, 0, padding, 0);
                }
                // The listener and text are replaced each time, so a reused view reports the
                // latest item's id.
                rightTextView.setOnClickListener(new ItemClickListener4(this, menuItem4));
                rightTextView.setText(menuItem4.title);
                clearContainer(R.id.right_button);
                addChildView(R.id.right_button, rightTextView);
            }
        } else {
            // The icon image is set only when the view is created, so an icon chosen later by
            // setMenuIcon survives further calls.
            if (imageView == null) {
                imageView = new ImageView(activity);
                imageView.setPadding(0, 0, UiHelper.dipToPx(activity, 12), 0);
                imageView.setImageResource(R.drawable.ic_title_menu_more);
            }
            // Each call installs a new listener that holds this id list; an existing popup is
            // refilled from it on the next click.
            imageView.setOnClickListener(createItemClickListener(resIds));
            clearContainer(R.id.right_button);
            addChildView(R.id.right_button, imageView);
        }
        // Runs after both branches, so the slot shows again even if edit mode had hidden it.
        setRightButtonVisible(true);
    }

    private ImageView imageView;

    @Override
    public void setMenuIcon(int res) {
        // Before the first multi-item setMenuItems there is no icon view, and the call is ignored.
        if (imageView != null)
            imageView.setImageResource(res);
    }


    /**
     * Read at click time by ItemClickListener4, and handed to the popup when PopupClickListener
     * creates it.
     */
    OnItemSelectedListener selectListener;

    @Override
    public void setJsHandler(OnItemSelectedListener onItemSelectedListener) {
        this.selectListener = onItemSelectedListener;
        // A popup not yet created picks this listener up when it is built; one that already exists
        // has to be given it here.
        if (listPopup != null) {
            listPopup.setOnItemSelectedListener(selectListener);
        }
    }
}
