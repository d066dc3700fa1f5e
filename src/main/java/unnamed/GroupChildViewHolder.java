/*
 * Holds the views of one group row in the game group list so a recycled row skips the view
 * lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class GroupChildViewHolder {
    RoundedImageView icon;
    TextView name;
    TextView memberCount;
    TextView adminInfo;
    View divider;

    GroupChildViewHolder() {
    }
}
