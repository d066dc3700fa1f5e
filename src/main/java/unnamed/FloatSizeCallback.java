/*
 * Resizes the panel container when the SizeCallback reports show or hide. onShow caps the panel
 * height at the root layout's height, and onHide restores the full panelWidth and panelHeight.
 * Both write panelParams but push them to the root layout only while the container is attached.
 */
package unnamed;

import android.content.res.Configuration;
import android.widget.FrameLayout;

final class FloatSizeCallback implements SizeCallback {

    final FloatWindowManager2 fi;

    FloatSizeCallback(FloatWindowManager2 fi) {
        this.fi = fi;
    }

    @Override
    public final void onShow() {

        // Nothing happens in state 1, or before the layouts and params exist.
        if (fi.state != 1 && null != fi.rootLayout && null != fi.panelContainer
                && null != fi.panelParams) {

            // Example: a panel of 800 under a root of 600 shrinks to 600; if the root is taller,
            // the height stays and nothing is updated.
            int newHei = Math.min(fi.panelParams.height, fi.rootLayout.getLayoutParams().height);
            if (fi.panelParams.height != newHei) {
                fi.panelParams.height = newHei;

                // 需要扩大宽度的话，不留白
                if (fi.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape the shrunken panel spans the full width.
                    fi.panelParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                }

                fi.panelParams.rightMargin = fi.rightMargin;
                if (null != fi.panelContainer.getParent()) {
                    // 更新界面
                    fi.rootLayout.updateViewLayout(fi.panelContainer, fi.panelParams);
                }
            }
        }
    }

    @Override
    public final void onHide() {
        // 尺寸还没有改变，不进行resize
        if (null == fi.rootLayout || null == fi.panelContainer || null == fi.panelParams
                || fi.panelParams.height == fi.panelHeight) {
            return;
        }

        // 扩大大小, 直接更新为panelWidth/panelHeight
        fi.panelParams.height = fi.panelHeight;
        fi.panelParams.width = fi.panelWidth;
        fi.panelParams.rightMargin = 0;
        if (null != fi.panelContainer.getParent()) {
            // 更新界面
            fi.rootLayout.updateViewLayout(fi.panelContainer, fi.panelParams);
        }
    }
}
