/*
 * Feeds a list of name strings to a list view and shows each name as a member row with the avatar
 * hidden.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MemberNameAdapter extends BaseAdapter {
    private List<String> items = new ArrayList<>();
    private Activity activity;

    public MemberNameAdapter(Activity activity, List<String> items) {
        // The given list is stored as is and replaces the empty default, so a null list fails in
        // getCount.
        this.items = items;
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getName(position);
    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    public String getName(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = View.inflate(activity, R.layout.list_item_guild_group_member, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.avatar_imgv);
        iconView.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.name_txtv)).setText(getName(position));
        return view;
    }
}
