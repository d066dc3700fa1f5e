package unnamed;

import android.view.View;

/**
 * One row of a permission list, as PermissionListAdapter binds it: its view, hint and divider.
 */
public interface PermissionRow {
    View getView();

    void showHint(String hintStr);

    void hideHint();

    void setDividerVisible(boolean visible);
}
