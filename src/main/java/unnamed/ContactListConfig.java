/*
 * Settings a contact list screen reads: checkability, item click handler, clear button hiding,
 * adapter type, side bar visibility.
 */
package unnamed;

import android.widget.AdapterView;

/**
 * 联系人界面的一些配置
 */
public interface ContactListConfig {
    boolean isCheckable();
    AdapterView.OnItemClickListener getItemClickListener();
    boolean shouldHideClearButton();
    int getAdapterType();
    boolean isSideBarVisible();
}
