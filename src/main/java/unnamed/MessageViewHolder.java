/*
 * Holds view references for a BaseMessageItem row, such as the progress, status, avatar and
 * content views, and keeps the item it was built for as owner. No view field is filled here, so
 * each starts null until assigned elsewhere.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.LevelView;

public class MessageViewHolder {
    final BaseMessageItem owner;
	public ProgressBar progress;
	public TextView statusText;
    public TextView timeText;
    public RoundedImageView avatar;
	public TextView nickname;
	public ImageView badge;
	public LevelView levelView;
	public LinearLayout leftLayout, rightLayout;

    public View contentView;

    public MessageViewHolder(final BaseMessageItem item) {
        owner = item;
    }
}
