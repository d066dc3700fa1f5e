/*
 * Concrete TitleBar that uses the base constructor's default tool bar layout.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class DefaultTitleBar extends TitleBar {
    public DefaultTitleBar(FragmentActivity activity) {
        super(activity);
    }
}
