/*
 * Filters the member download list by name, searching the activity's full member list and handing
 * matches back to the adapter, which replaces its shown members and notifies.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Filter;

import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.List;

class GuildMemberFilter extends Filter {
    final GuildMemberDownloadAdapter adapter;

    GuildMemberFilter(GuildMemberDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<GuildMemberInfo> results = new ArrayList();
        // An empty or null query returns the full list itself, not a copy; the adapter then copies
        // it into its own list.
        if (TextUtils.isEmpty(constraint)) {
            results = this.adapter.activity.downloadGuildMembers;
        } else {
            // Matches are taken from the activity's full member list.
            for (GuildMemberInfo temp : this.adapter.activity.downloadGuildMembers) {
                // Matching is a case-sensitive substring search on the name; a null name throws
                // here.
                if (temp.name.contains(constraint)) {
                    results.add(temp);
                }
            }
        }
        FilterResults cResults = new FilterResults();
        cResults.count = results.size();
        cResults.values = results;
        return cResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.refreshMembers((List) results.values);
    }
}
