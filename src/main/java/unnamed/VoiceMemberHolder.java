/*
 * Row views and the bound item for one VoiceMemberAdapter row, kept in that row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class VoiceMemberHolder {
    MenuItem5 item;
    ImageView icon;
    TextView title;

}
