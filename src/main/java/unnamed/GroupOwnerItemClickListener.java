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
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
      // Only rows with an owner open the menu, anchored on the row's more button so its group tag
      // is used.
      if (this.adapter.getGroupInfo(paramInt).keeperUid != 0L) {
        this.adapter.showOwnerMenu(((GroupOwnerViewHolder)paramView.getTag()).moreButton);
      }
    }
}
