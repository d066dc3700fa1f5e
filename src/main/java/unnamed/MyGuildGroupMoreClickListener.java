/*
 * Header click handler, set when there are more than five groups, that opens the full
 * my-guild-group screen from the clicked view's context.
 */
package unnamed;

import android.view.View;

class MyGuildGroupMoreClickListener implements View.OnClickListener {
    final MyGuildGroupListCallback callback;

    MyGuildGroupMoreClickListener(MyGuildGroupListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startMyGuildGroupActivity(v.getContext());
    }
}
