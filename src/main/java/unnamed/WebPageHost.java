/*
 * Title area a web page drives: title, subtitle, menu, right text or button, progress and
 * callbacks. BaseWebPage sets progress, the right button, the title and the confirm callback, and
 * RechargeWebPage checks getTitleView.
 */
package unnamed;

import android.view.View;

import java.util.List;

public interface WebPageHost {

    void showImage(int imageId, int imageResId);

    void setTextRes(int textId, int stringId);

    void setTabBackgroundColor(int viewId, int color);

    void setSubtitle(String subtitle);

    void setMenuItems(List<Integer> items);

    void setMenuVisible(boolean menuVisible);

    void setRightText(String title, View.OnClickListener listener);

    void setMenuIcon(int res);

    void setTitle(String title);

    void setPageCallback(ConfirmCallback callback);

    void setRightButtonVisible(boolean visible);

    void setJsHandler(OnItemSelectedListener handler);

    void setVisible(boolean visible);

    String getTitleText();

    void setProgressEnabled(boolean enabled);

    View getTitleView();
}
