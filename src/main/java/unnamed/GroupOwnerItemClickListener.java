/*
 * Makes a tap on a whole group row act like a tap on its more button, but only for groups that
 * have an owner.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class GroupOwnerItemClickListener implements AdapterView.OnItemClickListener
{
    final GroupOwnerSettingAdapter adapter;

    GroupOwnerItemClickListener(GroupOwnerSettingAdapter adapter)
    {
      this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      // A keeperUid of 0 marks a group without an owner, which gets no menu.
      if (this.adapter.getGroupInfo(position).keeperUid != 0L) {
        this.adapter.showOwnerMenu(((GroupOwnerViewHolder)view.getTag()).moreButton);
      }
    }
}
