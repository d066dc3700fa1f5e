package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * One row of a contact list, as ContactAdapter binds it: section header, subtitle, divider and
 * check box.
 */
public interface ListItemView {
    View getView();

    void setSection(String section);

    void clearSection();

    void setSubtitle(String text);

    void hideSubtitle();

    void showCheckBox();

    void setDividerVisible(boolean visible);

    void setChecked(boolean checked);

    void setCheckEnabled(boolean enabled);

    void setCheckListener(CompoundButton.OnCheckedChangeListener checkListener, Object tag);
}
