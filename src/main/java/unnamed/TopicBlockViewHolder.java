package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Views of an OfficialAccountMessage row: the header entry and nine item entries, also kept in
 * slot order (header first) in the three lists.
 */
class TopicBlockViewHolder extends MessageViewHolder {
    ImageView headerIcon;
    TextView headerTitle;
    View headerContainer;
    TextView item1Title;
    ImageView item1Icon;
    View item1Container;
    TextView item2Title;
    ImageView item2Icon;
    View item2Container;
    TextView item3Title;
    ImageView item3Icon;
    View item3Container;
    TextView item4Title;
    ImageView item4Icon;
    View item4Container;
    TextView item5Title;
    ImageView item5Icon;
    View item5Container;
    TextView item6Title;
    ImageView item6Icon;
    View item6Container;
    TextView item7Title;
    ImageView item7Icon;
    View item7Container;
    TextView item8Title;
    ImageView item8Icon;
    View item8Container;
    TextView item9Title;
    ImageView item9Icon;
    View item9Container;
    List<View> containers;
    List<ImageView> icons;
    List<TextView> titles;

    TopicBlockViewHolder(BaseMessageItem item) {
        super(item);
    }
}
