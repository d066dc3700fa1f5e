/*
 * Caches the icon, name and time views of one fetched-user row; FetchedUserAdapter stores it as
 * the row's tag.
 */
package unnamed;

import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class FetchedUserViewHolder {
    RoundedImageView icon;
    TextView name;
    TextView time;
    final FetchedUserAdapter adapter;

    FetchedUserViewHolder(FetchedUserAdapter fetchedUserAdapter) {
        this.adapter=fetchedUserAdapter;
    }
}
