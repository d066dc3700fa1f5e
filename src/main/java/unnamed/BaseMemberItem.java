/*
 * Base for list rows that show a contact's avatar and display name, building or reusing the row
 * view inside the constructor. The constructor runs setExtras, initView and refresh in that order,
 * so a subclass receives its extra arguments before its views are bound and filled. setExtras runs
 * inside the super constructor, so a subclass field assigned there must have no initializer; an
 * initializer would overwrite the value once the super constructor returns. Subclasses supply the
 * layout id and the holder, and getRootView returns the finished row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.LevelView;

public abstract class BaseMemberItem<T extends Contact, V extends GuildMemberViewHolder> implements ItemViewProvider {
    protected T info;
    protected View itemView;
    protected Context context;
    protected int viewType;
    protected V holder;

    public BaseMemberItem(Context ctx, T i, View convertView, int type, Object... exts) {
        context = ctx;
        info = i;
        viewType = type;
        setExtras(exts);
        initView(convertView);
        refresh();
    }

    protected void setExtras(Object... exts) {
    }

    /**
     * A recycled view is reused only when it carries the holder an earlier inflate set as its tag;
     * with no layout id a bare TextView is used and holder stays null.
     */
    private void initView(View convertView) {
        if (convertView != null && convertView.getTag() != null) {
            // The cast is unchecked, so the tag must be a holder of the type this subclass
            // creates.
            holder = (V) convertView.getTag();
            itemView = convertView;
        } else {
            if (getLayoutId() > 0) {
                LayoutInflater mInflater = LayoutInflater.from(context);
                holder = createHolder();
                // With a null parent the inflated view is not attached and its root layout
                // parameters are not applied here.
                itemView = mInflater.inflate(getLayoutId(), null);
                bindViews();
                itemView.setTag(holder);
            } else {
                itemView = new TextView(context);
            }
        }
    }

    /**
     * Fills the holder from the default member layout ids; findViewById returns null for any id
     * the layout lacks.
     */
    protected void bindViews() {
        holder.avatar = (RoundedImageView) itemView.findViewById(R.id.member_avatar);
        holder.nickView = (TextView) itemView.findViewById(R.id.member_nick);
        holder.uidView = (TextView) itemView.findViewById(R.id.member_uin);
        holder.roleBadge = (ImageView) itemView.findViewById(R.id.member_badge);
        holder.container = itemView.findViewById(R.id.panel_layout);
        holder.levelView = (LevelView) itemView.findViewById(R.id.member_level);
        holder.growIcon = (ImageView) itemView.findViewById(R.id.btn_grow);
        holder.rankLayout = itemView.findViewById(R.id.member_rank_layout);
        holder.rankView = (TextView) itemView.findViewById(R.id.member_rank);
    }

    protected abstract int getLayoutId();

    protected abstract V createHolder();

    protected void refresh() {
        // holder is null only on the bare TextView path, which has nothing to fill.
        if (holder == null) {
            return;
        }
        loadAvatar();
        bindName();
    }

    protected void loadAvatar() {
        ImageLoader2 manager = ManagerProxy.getManager(ImageLoader2.class);
        manager.loadSmallIcon(context, info.getAccount(), holder.avatar);
    }

    protected void bindName() {
        holder.nickView.setText(info.getDisplayName());
    }

    @Override
    public View getRootView() {
        return itemView;
    }
}
