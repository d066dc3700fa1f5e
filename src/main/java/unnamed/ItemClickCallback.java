package unnamed;

import android.view.View;

/**
 * item点击事件回调
 */
public interface ItemClickCallback {
    /**
     * 被点击事件
     * @param view
     * @param layoutPosition
     */
    void onItemClick(View view, int layoutPosition);

}
