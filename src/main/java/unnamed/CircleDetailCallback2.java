/*
 * Result handler for the circle detail request that bindCircleName sends when the circle is not
 * cached. On code 0 it reads the circle back through the holder and shows its name in the manage
 * tag.
 */
package unnamed;

import android.view.View;
import com.rennonix.ga.model.gamecircle.CircleInfo;

class CircleDetailCallback2 extends ResultCallback {
    final CircleTopicHolder holder;

    CircleDetailCallback2(CircleTopicHolder holder, Object target) {
        super(target);
        this.holder = holder;
    }

    @Override
    public void onResult(int code, String desc, Object... extras) {
        if (code == 0) {
            CircleInfo circleInfo = this.holder.getCircleInfo();
            // If the circle is still unknown, nothing changes and the label keeps its previous
            // visibility.
            if (circleInfo != null) {
                this.holder.gameCircleName.setText(this.holder.context.getString(R.string.msg_gamecircle_manage_tag, new Object[]{circleInfo.name}));
                this.holder.gameCircleName.setVisibility(View.VISIBLE);
            }
        }
    }
}
