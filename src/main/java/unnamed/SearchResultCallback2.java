package unnamed;

import com.rennonix.ga.client.group.interest.InterestGroupSearchActivity;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.game.SimpleGame;

import java.util.List;

/**
 * Handles a group search result by the type the service returns: it may show matching games, open
 * a game's group list or open a single group's info page. A failed request shows an error toast
 * and wires the empty view's reload click to ReloadSearchListener, which restarts the location
 * lookup.
 */
public class SearchResultCallback2 extends ResultCallback
{
    final InterestGroupSearchActivity activity;

    public SearchResultCallback2(InterestGroupSearchActivity activity, Object token)
    {
        super(token);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String errorMsg, Object... objects)
    {
        if (code == 0)
        {
            // objects[0] is the result type, objects[1] a single group contact, objects[2] a list
            // of games, and objects[4] a game name.
            int type = (int) objects[0];
            // All four casts run before the switch, so the array needs at least five entries
            // whatever the type.
            InterestGroupContact groupContact = (InterestGroupContact) objects[1];
            List<SimpleGame> jumpedPageResults = (List<SimpleGame>) objects[2];
            String gameName = (String) objects[4];

            switch (type)
            {
                // Type 0 clears the list by passing null and shows the no_content tip.
                case 0:
                    activity.adapter.setGames(null);
                    activity.emptyView.setEmptyTips(activity.getString(R.string.no_content), EmotionType.SAD.getValue());
                    break;
                case 1:
                    // Type 1 shows the returned games and also sets the no_content tip.
                    activity.adapter.setGames(jumpedPageResults);
                    activity.emptyView.setEmptyTips(activity.getString(R.string.no_content), EmotionType.SAD.getValue());
                    break;
                case 2:
                    activity.emptyView.hideContent();
                    // Type 2 opens the default group list titled with social_game_topic formatted
                    // with gameName. Type 3 opens the group info for groupContact, and any other
                    // type changes nothing.
                    NavigationUtil.startInterestGroupListDefault(activity, activity.getString(R.string.social_game_topic, gameName));
                    break;
                case 3:
                    activity.emptyView.hideContent();
                    activity.startInterestGroupInfo(groupContact);
                    break;
                default:
                    break;
            }
        }
        else
        {
            UiHelper.showErrorToastWithCode(activity, code, errorMsg);
            activity.emptyView.setReloadClickListener(new ReloadSearchListener(this));
        }
    }
}
