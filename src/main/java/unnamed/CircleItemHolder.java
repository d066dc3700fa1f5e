/*
 * Caches the child views of one download-list row. Each is looked up once by id from the inflated
 * row, so later binds can reuse them without searching the view tree again. Each lookup is cast to
 * the widget type the layout is expected to hold, so an id that maps to another widget type fails
 * here with a ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.DownloadButton;
import com.rennonix.ga.client.widget.summer.HorizontalProgressBar;

class CircleItemHolder {

    final DownloadListAdapter owner;

    View containerView;
    TextView titleText;
    RoundedImageView iconImage;
    TextView followersText;
    TextView descText;
    TextView timeText;
    TextView statusText;
    ImageView badgeImage;
    DownloadButton downloadButton;
    View actionView;
    HorizontalProgressBar progressBar;
    View footerView;

    /**
     * Any id absent from the row layout leaves its field null rather than failing.
     */
    public CircleItemHolder(DownloadListAdapter owner, View convertView) {
        this.owner = owner;
        containerView = convertView.findViewById(R.id.container);
        titleText = (TextView) convertView.findViewById(R.id.item_title);
        iconImage = (RoundedImageView) convertView.findViewById(R.id.item_icon);
        followersText = (TextView) convertView.findViewById(R.id.count);
        descText = (TextView) convertView.findViewById(R.id.description);
        timeText = (TextView) convertView.findViewById(R.id.time);
        statusText = (TextView) convertView.findViewById(R.id.status);
        badgeImage = (ImageView) convertView.findViewById(R.id.badge_update);
        downloadButton = (DownloadButton) convertView.findViewById(R.id.download_button);
        actionView = convertView.findViewById(R.id.action_container);
        progressBar = (HorizontalProgressBar) convertView.findViewById(R.id.progress);
        footerView = convertView.findViewById(R.id.footer);
    }
}
