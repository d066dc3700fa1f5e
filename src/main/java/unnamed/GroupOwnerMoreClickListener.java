/*
 * Opens the owner menu anchored at the tapped more button, which getView tags with that row's
 * group.
 */
package unnamed;

import android.view.View;

class GroupOwnerMoreClickListener implements View.OnClickListener
{
    final GroupOwnerSettingAdapter adapter;

    GroupOwnerMoreClickListener(GroupOwnerSettingAdapter adapter)
    {
      this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
      this.adapter.showOwnerMenu(v);
    }
}
