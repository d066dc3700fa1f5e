/*
 * Lists a permission fragment's permission descriptions as checkbox rows and handles taps on them.
 * Each row wraps a PermissionItemView that binds its description against the fragment's permission
 * builder, and hints come from the fragment's descriptionsByIndex lookup. A tap toggles the row's
 * checkbox and, when a listener is attached, reports whether the current permission differs from
 * the built one.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.rennonix.ga.client.guild.member.BasePermissionFragment;

public class PermissionListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final BasePermissionFragment fragment;

    public PermissionListAdapter(BasePermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return BasePermissionFragment.permissionDescsOf(fragment).size();
    }

    @Override
    public Object getItem(int position) {
        return BasePermissionFragment.permissionDescsOf(fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows without a minor description use type 0 and rows with one use type 1. This matches
        // the count of 2, so recycled views are only reused between rows of the same type.
        return TextUtils.isEmpty(BasePermissionFragment.permissionDescsOf(fragment).get(position).minorDesc) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new item wrapper is built on each call; it receives convertView and returns the view
        // to show.
        PermissionItemView view = new PermissionItemView(fragment.getActivity(), this, convertView, BasePermissionFragment.permissionDescsOf(fragment).get(position), BasePermissionFragment.permissionBuilderOf(fragment));
        bindItemState(position, view);
        return view.getView();
    }

    private void bindItemState(int position, PermissionItemView view) {
        // A hint shows on a row only when descriptionsByIndex has an entry at its position, and
        // the divider is hidden when the next position has one. With an entry at 3, row 2 loses
        // its divider and row 3 shows the hint.
        if (fragment.descriptionsByIndex.get(position) == null) {
            view.hideHint();
        } else {
            view.showHint(fragment.descriptionsByIndex.get(position));
        }
        if (fragment.descriptionsByIndex.get(position + 1) != null) {
            view.setDividerVisible(false);
        } else {
            view.setDividerVisible(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is shifted by one before indexing the descriptions, and entries at
        // level 0 cannot be toggled.
        if (BasePermissionFragment.permissionDescsOf(fragment).get(position - 1).level == 0) {
            return;
        }
        CheckBox cb = (CheckBox) view.findViewById(R.id.checkbox);
        cb.toggle();
        if (fragment.titledActivity != null && fragment.listener != null) {
            // Compares after the toggle, so the listener learns whether edits now differ. The
            // callback is skipped when there is no titled activity or no listener.
            fragment.listener.onChanged(BasePermissionFragment.currentPermissionOf(fragment) != BasePermissionFragment.permissionBuilderOf(fragment).build());
        }
    }
}
