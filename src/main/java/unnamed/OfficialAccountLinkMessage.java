/*
 * Renders a single-link official-account message as a card with title, description, relative time
 * and an optional image. The constructor looks up the account for groupId and builds a
 * ControlBlockHandler from it, which LinkClickListener uses to run the link's blob. Each refresh
 * re-reads the MissionDetail extra. When the extra is present, fillContent fills the
 * LinkViewHolder and the container gets its click and long-press listeners.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class OfficialAccountLinkMessage extends BaseMessageItem {

    private static final String TAG = OfficialAccountLinkMessage.class.getSimpleName();
    /**
     * Replaced on every refreshView, and null when the message has no MissionDetail extra.
     */
    MissionDetail linkBody;
    ControlBlockHandler actionHelper;
    private OfficialAccount accountInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item_officialaccount_link;
    }

    @Override
    protected LinkViewHolder createViewHolder() {
        return new LinkViewHolder(this);
    }

    protected LinkViewHolder getHolder() {
        return (LinkViewHolder) viewHolder;
    }

    public OfficialAccountLinkMessage(Context context, ChatMessage message, View convertView, String groupId, ChatSession itemCallback) {
        super(context, message, convertView, groupId, itemCallback);
        // The service can return null here, as the click listener's own check allows, and the
        // value goes to the handler unchanged. The context must be a FragmentActivity for the
        // cast.
        accountInfo = ManagerProxy.getManager(OfficialAccountService.class).getOfficialAccountInfo(groupId);
        actionHelper = new ControlBlockHandler(context, ((FragmentActivity) context).getSupportFragmentManager(), accountInfo);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        LinkViewHolder holder = getHolder();
        holder.title = (TextView) rootView.findViewById(R.id.chat_item_officialaccount_title);
        holder.desc = (TextView) rootView.findViewById(R.id.chat_item_officialaccount_desc);
        holder.image = (ImageView) rootView.findViewById(R.id.chat_item_officialaccount_image);
        holder.time = (TextView) rootView.findViewById(R.id.chat_item_officialaccount_nickname);
        holder.container = rootView.findViewById(R.id.item_container);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // A message without the extra leaves the views and listeners exactly as they were before.
        linkBody = message.getExtra(MissionDetail.class);
        if (linkBody != null) {
            fillContent();
            bindClickListeners();
        }
    }

    protected void bindClickListeners() {
        LinkViewHolder holder = getHolder();
        holder.container.setOnLongClickListener(getLongClickListener());
        holder.container.setOnClickListener(getClickListener());
    }

    protected View.OnClickListener getClickListener() {
        return new LinkClickListener(this);
    }

    /**
     * The default long-press listener only consumes the event.
     */
    protected View.OnLongClickListener getLongClickListener() {
        return new LinkLongClickListener(this);
    }

    private void fillContent() {
        LinkViewHolder holder = getHolder();
        if (linkBody != null && linkBody.detail != null) {
            holder.title.setText(linkBody.detail.name);
            holder.desc.setText(linkBody.detail.dataA);
            // count is taken as seconds; for example, 1700 becomes 1700000 ms before it is
            // formatted as a relative date.
            long time_stamp = Long.valueOf(linkBody.detail.count) * 1000;
            holder.time.setText(TimeUtils.formatRelativeDate(context, time_stamp, true));
            // Only type 2 details load dataC, using the background placeholder. For other types
            // the image view is left untouched.
            if (linkBody.detail.type == 2) {
                ManagerProxy.getManager(ImageLoader2.class)
                        .
                                loadImage(context, linkBody.detail.dataC, holder.image, R.drawable.default_officialaccount_bkimg, null, true);
            }
        }

    }
}
