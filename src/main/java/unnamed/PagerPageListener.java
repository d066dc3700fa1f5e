/*
 * Adds nothing to ViewPager.OnPageChangeListener; implementers supply its three page callbacks.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface PagerPageListener extends ViewPager.OnPageChangeListener {
}
