/*
 * Backs the top-games list of TopGameFragment. Each row shows a rank, a colored player count, an
 * icon, a name and a description, plus either a download progress button or a join-circle button.
 * setGames replaces the data and rebuilds a map from game id to position, which lets download
 * events keyed by game id find the visible row's ViewHolder4 and change its button without a full
 * rebind. Download requests check the network type first and ask for confirmation off Wi-Fi
 * through one reusable dialog. Join requests are tracked by position in joiningPositions, so
 * rebinding keeps the pending state.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.TopGameFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.game.TopGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TopGameAdapter extends BaseAdapter {

    final TopGameFragment fragment;
    /**
     * Holds the confirmation dialog last created by showDownloadConfirm; DownloadConfirmListener
     * dismisses it before downloading.
     */
    AlertDialogFragment dialog;

    List<TopGame> games = new ArrayList<TopGame>();
    /**
     * Row positions whose join request is still pending. They show the doing status until
     * JoinCircleCallback removes them, the game is bound as followed, or setGames replaces the list.
     */
    Set<Integer> joiningPositions = new HashSet<Integer>();

    /**
     * Maps each game id to its row index in games; when an id repeats, the later index wins. Only
     * setGames rebuilds it.
     */
    private Map<Integer, Integer> positionByGameId = new HashMap<Integer, Integer>();

    public TopGameAdapter(TopGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    /**
     * Copies the entries into its own list, and null simply empties the adapter. joiningPositions
     * is cleared because old positions may now hold different games.
     */
    public void setGames(List<TopGame> games) {
        this.games.clear();
        this.positionByGameId.clear();
        this.joiningPositions.clear();
        if (games != null) {
            this.games.addAll(games);
            for (int i = 0; i < this.games.size(); i++) {
                positionByGameId.put(this.games.get(i).gameId, i);
            }
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    public TopGame getGame(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they do not follow a game across setGames.
        return position;
    }

    /**
     * Marks the row FAIL, which does nothing when the row is off screen, and still shows the error
     * toast.
     */
    public void onDownloadError(int gameId, int errorCode, final String message) {
        setButtonStatus(gameId, ActionState.FAIL);
        UiHelper.showErrorToastWithCode(fragment.getActivity(), errorCode, message);
    }

    public void resetStatus(int gameId) {
        setButtonStatus(gameId, ActionState.NORMAL);
    }

    /**
     * Touches only a visible row; an off-screen row gets its progress from the download manager
     * when getView binds it later.
     */
    public void updateProgress(int gameId, float ratio) {
        ViewHolder4 viewHolder = getHolder(gameId);
        if (viewHolder != null) {
            viewHolder.downloadButton.setProgressRation(ratio);
            viewHolder.downloadButton.setStatus(ActionState.LOADING.value);
        }
    }

    // returns the holder of the game's row while it is visible, else null
    private ViewHolder4 getHolder(int gameId) {
        if (positionByGameId.containsKey(gameId)) {
            int position = positionByGameId.get(gameId);
            if (position < getCount()) {
                int firstVisiblePosition = TopGameFragment.getListView(fragment).getRefreshableView().getFirstVisiblePosition();
                int lastVisiblePosition = TopGameFragment.getListView(fragment).getRefreshableView().getLastVisiblePosition();
                int headerVisibleCount = TopGameFragment.getListView(fragment).getRefreshableView().getHeaderViewsCount();

                // List positions count header views first, and getChildAt indexes only the
                // attached children. Example: with 1 header, first visible position 3 and the game
                // at index 4, the list position is 5 and the child index is 2.
                if (position + headerVisibleCount >= firstVisiblePosition && position + headerVisibleCount <= lastVisiblePosition) {
                    View convertView = TopGameFragment.getListView(fragment).getRefreshableView().getChildAt(position + headerVisibleCount - firstVisiblePosition);
                    return convertView != null ? (ViewHolder4)convertView.getTag() : null;
                }
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TopGameFragment.getPageKey(fragment), "pos " + position);

        ViewHolder4 holder = null;
        // Rows are recycled: a new view stores its ViewHolder4 in the tag, and getHolder later
        // reads that same tag to update a row in place.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_hot_game, null);
            holder = new ViewHolder4(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder4) convertView.getTag();
        }

        TopGame game = getGame(position);

        bindRank(holder, position);
        bindPlayerCount(holder, game, position);
        updateButtons(holder, game, position);
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(parent.getContext(), game.getGameIconUrl(), holder.icon);
        holder.nameText.setText(game.gameName);
        holder.descText.setText(game.gameDesc);

        return convertView;
    }

    /**
     * Package-ready games show the download button, other games show the follow button. Download
     * state goes by precedence: installed gives LOADED, else downloading gives LOADING with
     * progress, else interrupted gives FAIL with progress, else NORMAL.
     */
    private void updateButtons(ViewHolder4 holder, TopGame game, int position) {
        if (game.isPackageReady) {
            // can download
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.followButton.setVisibility(View.GONE);

            // game is installed
            int gameId = game.gameId;
            boolean installed = ManagerProxy.getManager(GameDownloadManager3.class).isGameInstalled(gameId, TopGameFragment.getPage(fragment));

            boolean isDownloading = ManagerProxy.getManager(GameDownloadManager3.class).isGameDownloading(gameId, TopGameFragment.getPage(fragment));
            boolean isDownloadInterrupt = ManagerProxy.getManager(GameDownloadManager3.class)
                    .isGameDownloadInterrupt(gameId, TopGameFragment.getPage(fragment));
            float progress = ManagerProxy.getManager(GameDownloadManager3.class).getGameDownloadProgress(gameId, TopGameFragment.getPage(fragment));

            if (installed) {
                holder.downloadButton.setStatus(ActionState.LOADED.value);
            } else {
                if (isDownloading) {
                    holder.downloadButton.setProgressRation(progress);
                    holder.downloadButton.setStatus(ActionState.LOADING.value);
                } else if (isDownloadInterrupt) {
                    holder.downloadButton.setProgressRation(progress);
                    holder.downloadButton.setStatus(ActionState.FAIL.value);
                } else {
                    holder.downloadButton.setStatus(ActionState.NORMAL.value);
                }
            }

            // A new listener is set on each bind so that a recycled view acts on this row's game
            // id, not the previous one.
            holder.downloadButton.setOnProgressButtonClickListener(new GameButtonListener(this, gameId));

        } else {
            // can join circle
            holder.downloadButton.setVisibility(View.GONE);
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setTag(game);

            // Starts non-clickable; setOnClickListener in the begin branch makes the button
            // clickable again, so only rows that can still join respond to taps.
            holder.followButton.setClickable(false);
            if (game.isFollowed) {
                holder.followButton.setEndStatus();
                // A followed game drops its pending mark so that the position is not left in the
                // doing state for later binds.
                if (joiningPositions.contains(position)) {
                    joiningPositions.remove(position);
                }
            } else {
                if (joiningPositions.contains(position)) {
                    holder.followButton.setDoingStatus();
                } else {
                    if (!game.isFollowed) {
                        holder.followButton.setBeginStatus();
                        holder.followButton.setOnClickListener(new JoinCircleClickListener(this, position, game));
                    }
                }
            }
        }
    }

    /**
     * An unavailable network only shows a toast, Wi-Fi downloads at once, and any other type asks
     * first, passing gameId and doNow on to the dialog's listener.
     */
    void handleDownloadRequest(final int gameId, final boolean doNow) {
        final INetworkManager netManager = ManagerProxy.getManager(INetworkManager.class);
        final NetworkType networkType = netManager.getNetworkState();
        if (networkType == NetworkType.UNAVAILABLE) {
            UiHelper.showToastMessage(fragment.getActivity(), fragment.getString(R.string.toast_network_unavailable));

        } else if (networkType == NetworkType.WIFI) {
            downloadGame(gameId, doNow);

        } else {
            showDownloadConfirm(gameId, doNow);
        }
    }

    private void showDownloadConfirm(final int gameId, final boolean doNow) {
        // The earlier dialog is dismissed so that only one confirmation is on screen and dialog
        // always refers to it.
        if (dialog != null) dialog.dismiss();
        dialog = AlertDialogFragment.createWithTitle(fragment.getActivity().getString(R.string.title_continue_download));
        dialog.setNegativeOverride(fragment.getString(R.string.cancel));
        dialog.setPositiveOverride(fragment.getString(R.string.continue_text));
        dialog.setPositiveClickListener(new DownloadConfirmListener(this, gameId, doNow));
        dialog.setNegativeClickListener(new DialogDismissListener4(this));
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Sets LOADING on the visible row before the request so the button reacts at once. doNow
     * reaches DownloadCallback as isPlayed and decides whether the start toast appears. A
     * game_list_download event with the id is reported as well.
     */
    final void downloadGame(final int gameId, final boolean doNow) {
        Log.i(TopGameFragment.getPageTag(fragment), "downLoadGame %d", gameId);
        setButtonStatus(gameId, ActionState.LOADING);
        ManagerProxy.getManager(GameDownloadManager3.class).downloadGame(gameId, TopGameFragment
                .getPage(fragment), new DownloadCallback(this, fragment, doNow));
        StatisticReporter.reportEvent(fragment.getActivity(), "game_list_download", String.valueOf(gameId));
    }

    void setButtonStatus(int gameId, ActionState state) {
        ViewHolder4 viewHolder = getHolder(gameId);
        if (viewHolder != null) viewHolder.downloadButton.setStatus(state.value);
    }

    private void bindRank(ViewHolder4 holder, int rank) {
        // Positions are zero-based, so position 0 shows rank 1.
        holder.rankText.setText(String.valueOf(rank + 1));
        holder.rankText.setTextColor(getRankColor(rank));
    }

    /**
     * Each of the first three positions gets its own color resource, and every later position
     * shares color_B2B2B2.
     */
    private int getRankColor(int rank) {
        switch (rank) {
            case 0: return fragment.getResources().getColor(R.color.color_26d6c9);
            case 1: return fragment.getResources().getColor(R.color.color_63d28a);
            case 2: return fragment.getResources().getColor(R.color.color_4c98f5);
            default: return fragment.getResources().getColor(R.color.color_B2B2B2);
        }
    }

    private void bindPlayerCount(ViewHolder4 holder, TopGame game, int position) {
        holder.playerCountText.setText(buildPlayerCountText(game));
    }

    /**
     * Ready packages show downloadedNum with the download text, and other games show followedNum
     * with the play text; only the number is colored. Example: followedNum 120 gives "120"
     * followed by the text, with the span covering characters 0 to 3.
     */
    private SpannableString buildPlayerCountText(TopGame game) {
        String number;
        String text;

        if (game.isPackageReady) {
            number = String.valueOf(game.downloadedNum);
            text = fragment.getString(R.string.download_this_moment);
        }
        else {
            number = String.valueOf(game.followedNum);
            text = fragment.getString(R.string.play_this_moment);
        }

        int color = fragment.getResources().getColor(R.color.color_888888);

        SpannableString spannableString = new SpannableString(number + text);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

}
