/*
 * Backs the list of users who fetched a red gift package. setUsers replaces the held list from an
 * array, getView inflates or recycles item_fetched_user rows, and bindView fills each row with an
 * icon, a display name and a relative fetch time. The fragment supplies the activity used for
 * image loading and date formatting.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.ga.base.util.ArrayUtils;
import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFetchDetailFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.giftpkg.RedGiftPackageFetchedUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FetchedUserAdapter extends BaseAdapter {
    private Context context;
    private List<RedGiftPackageFetchedUserInfo> users;
    final RedGiftPackageFetchDetailFragment fragment;

    public FetchedUserAdapter(RedGiftPackageFetchDetailFragment fragment,Context context) {
        this.fragment=fragment;
        this.context = context;
        this.users = new ArrayList();
    }

    /**
     * An array that ArrayUtils.isEmpty rejects leaves the current rows untouched instead of
     * clearing them. setUsers does not notify the list, so callers must call notifyDataSetChanged
     * afterwards.
     */
    public void setUsers(RedGiftPackageFetchedUserInfo[] infos) {
        if (!ArrayUtils.isEmpty(infos)) {
            this.users.clear();
            this.users.addAll(Arrays.asList(infos));
        }
    }

    public int getCount() {
        return this.users.size();
    }

    public RedGiftPackageFetchedUserInfo getUser(int position) {
        return this.users.get(position);
    }

    public Object getItem(int position) {
        return getUser(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FetchedUserViewHolder holder;
        // Views are looked up once per inflated row and kept in its tag, so a recycled row reuses
        // its holder and skips findViewById.
        if (convertView == null) {
            holder = new FetchedUserViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_fetched_user, null);
            holder.icon = (RoundedImageView) convertView.findViewById(R.id.fetched_user_icon);
            holder.name = (TextView) convertView.findViewById(R.id.fetched_user_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (FetchedUserViewHolder) convertView.getTag();
        }
        bindView(holder, getUser(position));
        return convertView;
    }

    private void bindView(FetchedUserViewHolder holder, RedGiftPackageFetchedUserInfo fetchedUser) {
        // All three arguments are the same account, so the display name is resolved from the
        // account alone.
        String name = AccountUtils.getDisplayName(fetchedUser.account, fetchedUser.account, fetchedUser.account);
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.fragment.getActivity(), fetchedUser.account, holder.icon);
        holder.name.setText(name);
        // fetchTime is treated as seconds and widened to long before multiplying by 1000, so a
        // value such as 1,500,000,000 becomes 1,500,000,000,000 ms without int overflow.
        holder.time.setText(TimeUtils.formatRelativeDate(this.fragment.getActivity(), ((long) fetchedUser.fetchTime) * 1000, true));
    }
}
