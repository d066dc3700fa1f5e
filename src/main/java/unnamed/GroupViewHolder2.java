package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Looks up the row's child views once per inflated row. It is kept in the row's tag so reused rows
 * skip findViewById.
 */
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
        headerLayout = view.findViewById(2131625944);
        categoryText = (TextView) view.findViewById(2131625945);
        divider = view.findViewById(2131626276);
        icon = (RoundedImageView) view.findViewById(2131626273);
        nameText = (TextView) view.findViewById(2131626274);
        deleteButton = (Button) view.findViewById(2131626275);
    }
}
