/*
 * Per-row view cache for TeamMemberAdapter, stored as the row view's tag so getView can reuse the
 * icon, label and countdown without new lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder3 {
    ImageView iconView;
    TextView labelView;
    CountdownTimer countdownView;
    final TeamMemberAdapter adapter;

    ViewHolder3(TeamMemberAdapter adapter) {
        this.adapter = adapter;
    }

}
