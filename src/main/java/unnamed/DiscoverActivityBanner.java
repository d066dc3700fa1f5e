/*
 * Shows or hides the discover-page activity banner according to what the activity service
 * currently reports. refresh fetches the activity and hides the whole container when it has no
 * URL. Otherwise it fills the icon, title, subtitle and label, hiding each text view whose value
 * is empty, then makes the container open the activity page on tap. The fetched activity is kept
 * in a field that the click listener reads later.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DiscoverActivityBanner {
    /**
     * The latest activity fetched by hasActivity; DiscoverBannerClick reads its url and title at
     * tap time, so it always reflects the most recent refresh.
     */
    DiscoverActivity activityInfo;
    ImageView iconView;
    TextView tagView;
    FragmentActivity activity;
    TextView titleView;
    TextView subtitleView;
    View container;

    public DiscoverActivityBanner(FragmentActivity activity, View root) {
        this.container = root.findViewById(R.id.discover_activity_banner_container);
        this.iconView = (ImageView) root.findViewById(R.id.discover_banner_icon);
        this.titleView = (TextView) root.findViewById(R.id.discover_banner_title_text);
        this.subtitleView = (TextView) root.findViewById(R.id.discover_banner_subtitle_text);
        this.tagView = (TextView) root.findViewById(R.id.discover_banner_label);
        this.activity = activity;
    }

    public void refresh() {
        if (hasActivity()) {
            container.setVisibility(View.VISIBLE);
            bindViews();
        } else {
            container.setVisibility(View.GONE);
        }
    }

    private boolean hasActivity() {
        // Assigns the field as a side effect, and bindViews relies on this, so this method must
        // run before bindViews.
        activityInfo = ManagerProxy.getManager(ActivityService.class).getDiscoverActivity();
        // An empty or null url counts as no activity, whatever the other fields hold.
        return !TextUtils.isEmpty(activityInfo.url);
    }

    private void bindViews() {
        // With no icon URL, nothing is loaded, and the icon view keeps whatever image it already
        // had.
        if (!TextUtils.isEmpty(activityInfo.iconUrl)) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.activity, activityInfo.iconUrl, this.iconView);
        }
        if (!TextUtils.isEmpty(activityInfo.title)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(activityInfo.title);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(activityInfo.subTitle)) {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setText(activityInfo.subTitle);
        } else {
            this.subtitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(activityInfo.description)) {
            this.tagView.setVisibility(View.VISIBLE);
            this.tagView.setText(activityInfo.description);
        } else {
            this.tagView.setVisibility(View.GONE);
        }
        // A new listener is set on each refresh; it holds this banner rather than the activity, so
        // it reads activityInfo at the moment of the tap.
        this.container.setOnClickListener(new DiscoverBannerClick(this));
    }
}
