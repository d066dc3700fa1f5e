/*
 * Builds the operation game list inside a root view from ActivityService's current list. Each
 * refreshGames call clears the container and inflates one row per game, filling the name, an
 * optional description, a new tag, the icon, a click handler and a divider or bottom spacer. When
 * there are no games, the content area is hidden and the empty view is shown instead.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.model.game.OperationGame;

import java.util.List;

/**
 * 运营游戏模块
 */
public class OperationGameModule {
    private View rootView;
    private ViewGroup listContainer;
    /**
     * Package-visible so OperationGameClickListener can open pages from this activity.
     */
    FragmentActivity activity;
    public OperationGameModule(FragmentActivity activity, View rootView) {
        this.rootView = rootView;
        // The container is looked up once here; refreshGames only clears it and adds rows to it.
        this.listContainer = (ViewGroup) rootView.findViewById(R.id.operation_game_list_container);
        this.activity = activity;
    }

    public void refreshGames() {
        List<OperationGame> operationGames = ManagerProxy.getManager(ActivityService.class).getOperationGameList();
        // Clearing first lets refreshGames run repeatedly without stacking duplicate rows.
        listContainer.removeAllViews();
        View contentView = rootView.findViewById(R.id.operation_game_content);
        View emptyView = rootView.findViewById(R.id.op_game_list_empty);

        if (ListUtils.isEmpty(operationGames)) {
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            for (int i = 0; i < operationGames.size(); i++) {
                OperationGame game = operationGames.get(i);

                // Inflated with no parent; the row joins the container only through addView at the
                // end of the loop.
                View view = activity.getLayoutInflater().inflate(R.layout.item_operation_game_list, null);
                TextView titleTV = (TextView) view.findViewById(R.id.game_name);
                titleTV.setText(game.game_name);

                TextView descTV = (TextView) view.findViewById(R.id.game_description);
                // An empty or null description hides the view, so the row has no blank line.
                if (!TextUtils.isEmpty(game.game_desc)) {
                    descTV.setVisibility(View.VISIBLE);
                    descTV.setText(game.game_desc);
                } else {
                    descTV.setVisibility(View.GONE);
                }

                ImageView new_tag = (ImageView) view.findViewById(R.id.game_new_tag);
                TextView new_tag_text = (TextView) view.findViewById(R.id.game_new_tag_text);
                // Only games DiscoveryService reports as new show a tag. First-published ones get
                // the text tag and the others the image tag, never both.
                if (ManagerProxy.getManager(DiscoveryService.class).isNewRecommandGame(game.game_id)) {
                    if (game.isFirstPub) {
                        new_tag.setVisibility(View.GONE);
                        new_tag_text.setVisibility(View.VISIBLE);
                    } else {
                        new_tag.setVisibility(View.VISIBLE);
                        new_tag_text.setVisibility(View.GONE);
                    }
                } else {
                    new_tag_text.setVisibility(View.GONE);
                    new_tag.setVisibility(View.GONE);
                }

                ImageView imageView = (ImageView) view.findViewById(R.id.hot_operation_game_icon);
                ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(activity, game.game_icon_url, imageView);
                // Each row gets its own listener bound to its game.
                view.setOnClickListener(new OperationGameClickListener(this, game));

                View dividerLine = view.findViewById(R.id.hot_operation_game_item_divider_line);
                View playBottom = view.findViewById(R.id.hot_operation_game_item_bottom_view);
                // Example with three games: rows 0 and 1 show the divider, while row 2 hides it
                // and shows the bottom view.
                if (i != operationGames.size() - 1) {
                    dividerLine.setVisibility(View.VISIBLE);
                    playBottom.setVisibility(View.GONE);
                } else {
                    dividerLine.setVisibility(View.GONE);
                    playBottom.setVisibility(View.VISIBLE);
                }
                listContainer.addView(view);
            }
        }
    }
}
