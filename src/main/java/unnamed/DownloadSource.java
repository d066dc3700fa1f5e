package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.widget.summer.ProgressButton;

/**
 * Where a game download starts from (the gameType GameDownloadManager keys downloads by: 0 is
 * a guild game, 1 any other game), and helpers that update one row of a game area, found by
 * its position in the area's container.
 */
public class DownloadSource {

    public static final int DEFAULT = 1;
    public static final int GAME_LIST = 1;

    /**
     * Sets the state of the download button in the row at position and returns it, or null when
     * there is no such row or it has no download button.
     */
    public static ProgressButton updateButtonState(int position, ViewGroup container, ActionState state) {
        ProgressButton button = findProgressButton(container.getChildAt(position));
        if (button != null) {
            button.setStatus(state.value);
        }
        return button;
    }

    /**
     * Shows the new follower count in the row at position, when the row has a count text.
     */
    public static void updateButtonSize(int position, ViewGroup container, int state, int followedNum) {
        View row = container.getChildAt(position);
        if (row == null) {
            return;
        }
        TextView countText = (TextView) row.findViewById(R.id.text_player_count);
        if (countText != null) {
            countText.setText(followedNum + row.getContext().getString(R.string.play_this_moment));
        }
    }

    static ProgressButton findProgressButton(View view) {
        if (view instanceof ProgressButton) {
            return (ProgressButton) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressButton button = findProgressButton(group.getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
