/*
 * Holds the child views of one item_guild_group_manage_delete row, looked up once when the row is
 * inflated. This lets GameGroupAdapter rebind a recycled row without repeated findViewById calls.
 * The casts require those layout ids to refer to the matching widget types.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class GroupViewHolder2 {
    final GameGroupAdapter adapter;
    View headerLayout;
    TextView categoryText;
    View divider;
    RoundedImageView icon;
    TextView nameText;
    Button deleteButton;

    public GroupViewHolder2(GameGroupAdapter adapter, View view) {
        this.adapter = adapter;
        headerLayout = view.findViewById(R.id.section_container);
        categoryText = (TextView) view.findViewById(R.id.section_tv);
        divider = view.findViewById(R.id.divider_view);
        icon = (RoundedImageView) view.findViewById(R.id.guild_group_image);
        nameText = (TextView) view.findViewById(R.id.guild_group_name_tv);
        deleteButton = (Button) view.findViewById(R.id.guild_group_delete_btn);
    }
}
