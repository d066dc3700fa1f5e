/*
 * Backs the download list. It keeps game download records, a map from game id to row position, and
 * a map from position to section title. getView binds a recycled CircleItemHolder from a record.
 * Later status changes arrive by game id from the download events and patch only the row that is
 * on screen, through findViewHolder, without rebinding the list. Row buttons create listener
 * objects that call back into showDeleteDialog, handleDownloadRequest, setStatus and
 * startDownload. Data must be replaced through updateData so that the id map stays in step with
 * the list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.user.download.DownloadFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.game.GameDownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadListAdapter extends BaseAdapter {
    /**
     * Package-visible because the listeners and callbacks reach through it for the activity,
     * strings, the fragment manager and list reloads.
     */
    final DownloadFragment fragment;
    private List<GameDownloadInfo> downloads = new ArrayList<>();
    /**
     * Maps game id to index in downloads and is rebuilt by updateData. If two records share a game
     * id, put overwrites and the later index wins.
     */
    private Map<Integer, Integer> positions = new HashMap<>();
    /**
     * Maps row position to the section title shown above that row.
     */
    private Map<Integer, String> names = new HashMap<>();

    public DownloadListAdapter(DownloadFragment downloadFragment) {
        fragment = downloadFragment;
    }

    /**
     * Replaces the records in place and rebuilds the id map from scratch, so ids from the previous
     * data no longer resolve to a row.
     */
    public void updateData(List<GameDownloadInfo> downloads, Map<Integer, String> games) {
        this.downloads.clear();
        positions.clear();
        // A null map keeps the previous titles rather than clearing them.
        if (games != null) this.names = games;

        if (downloads != null) {
            this.downloads.addAll(downloads);

            // For example, records with ids 7 then 12 give positions {7→0, 12→1}.
            for (int i = 0; i < this.downloads.size(); ++i) {
                positions.put(this.downloads.get(i).gameId, i);
            }
        }

        notifyDataSetChanged();
    }

    @Override public int getCount() {
        return this.downloads.size();
    }

    @Override public Object getItem(int position) {
        return getDownloadInfo(position);
    }

    public GameDownloadInfo getDownloadInfo(int position) {
        return this.downloads.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        CircleItemHolder holder;

        // Each new row view gets a holder stored as its tag; findViewHolder reads that same tag
        // back to reach a live row by game id.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_download, null);
            holder = new CircleItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CircleItemHolder) convertView.getTag();
        }

        // Every field is reset from the record, since a recycled view still shows the previous
        // game's state.
        GameDownloadInfo downloadInfo = getDownloadInfo(position);
        bindNoticeView(holder, position);
        bindButtons(holder, downloadInfo, position);
        bindGameIcon(holder, downloadInfo);
        // Runs before the status text and progress are set, so the record's values are what the
        // row ends up showing.
        updateStateViews(holder, downloadInfo.state);
        holder.statusText.setText(downloadInfo.downloadedPercentTotalSize);
        holder.progressBar.setProgressRation(downloadInfo.progress);

        return convertView;
    }

    /**
     * Case 0 is the layout that onDownloadProgress forces, with a "0KB/s" placeholder speed; case
     * 2 shows the paused text. Values other than 0 to 3 change nothing and leave whatever the
     * recycled view last showed.
     */
    private void updateStateViews(CircleItemHolder holder, int status) {
        switch (status) {
            case 0:
                holder.actionView.setVisibility(View.VISIBLE);
                holder.descText.setVisibility(View.GONE);
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.timeText.setTextColor(fragment.getResources().getColor(R.color.color_btn_region_list));
                holder.timeText.setText("0KB/s");
                break;
            case 1:
                holder.actionView.setVisibility(View.GONE);
                holder.descText.setVisibility(View.VISIBLE);
                holder.badgeImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.actionView.setVisibility(View.VISIBLE);
                holder.descText.setVisibility(View.GONE);
                holder.timeText.setText(fragment.getString(R.string.text_pause));
                holder.timeText.setTextColor(fragment.getResources().getColor(R.color.color_text_level3));
                holder.badgeImage.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.actionView.setVisibility(View.GONE);
                holder.descText.setVisibility(View.GONE);
                holder.badgeImage.setVisibility(View.GONE);
                break;
        }

    }

    private void bindGameIcon(CircleItemHolder holder, GameDownloadInfo downloadInfo) {

        // When the record has no icon URL, the manager's URL is stored on the record, so later
        // binds skip the lookup.
        if (TextUtils.isEmpty(downloadInfo.gameIcon)) {
            downloadInfo.gameIcon = ManagerProxy.getManager(GameDownloadManager3.class).
                getGameIconUrl(downloadInfo.gameId);
        }

        ManagerProxy.getManager(ImageLoader2.class).
            loadGameIcon(fragment.getActivity(), downloadInfo.gameIcon, holder.iconImage);

        holder.followersText.setText(downloadInfo.gameName);
    }

    /**
     * For example, with titles at positions 0 and 3, rows 0 and 3 show a title, row 2 hides its
     * footer because the next row starts a section, and all other rows keep their footer.
     */
    private void bindNoticeView(CircleItemHolder holder, int position) {
        if (names.containsKey(position)) {
            holder.containerView.setVisibility(View.VISIBLE);
            holder.titleText.setText(names.get(position));
        } else {
            holder.containerView.setVisibility(View.GONE);
        }
        
        if (names.containsKey(position + 1)) {
            holder.footerView.setVisibility(View.GONE);
        } else {
            holder.footerView.setVisibility(View.VISIBLE);
        }
    }

    private void bindButtons(CircleItemHolder holder, GameDownloadInfo info, int position) {

        final int gameId = info.gameId;
        final int gameType = info.gameType;

        // Fresh listeners are built on every bind, so a recycled holder never acts on the previous
        // game's id.
        holder.downloadButton.setStatus(info.state);
        holder.downloadButton.setOnDownLoadClickListener(new DownloadButtonListener(this, gameId,
                gameType));
        holder.badgeImage.setOnClickListener(new ShowDeleteDialogListener(this, gameId,
                gameType));
    }

    AlertDialogFragment deleteDialog;
    /**
     * Any earlier dialog is dismissed first, so deleteDialog holds the only open one;
     * ConfirmDeleteListener dismisses it through this field.
     */
    void showDeleteDialog(final int gameId, final int gameType) {
        if (deleteDialog != null) deleteDialog.dismiss();
        deleteDialog = AlertDialogFragment.createWithTitle(fragment.getString(R.string.text_delete_game));
        deleteDialog.setPositiveOverride(fragment.getString(R.string.text_delete));
        deleteDialog.setPositiveClickListener(new ConfirmDeleteListener(this, gameId, gameType));
        deleteDialog.show(fragment.getFragmentManager(), "");
    }

    AlertDialogFragment networkDialog;
    /**
     * No network shows a toast only. WIFI starts at once. Any other type raises a warning, and its
     * continue button calls startDownload with the same three arguments.
     */
    void handleDownloadRequest(int gameId, int gameType, boolean installAfterReady) {
        NetworkType type = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        if (type == NetworkType.UNAVAILABLE) {
            UiHelper.showToastMessage(fragment.getActivity(), fragment.getString(R.string.text_network_not_available));
        } else if (type == NetworkType.WIFI) {
            startDownload(gameId, gameType, installAfterReady);
        } else {
            showCellularWarning(gameId, gameType, installAfterReady);
        }
    }

    private void showCellularWarning(final int gameId, final int gameType, final boolean installAfterReady) {
        // Same single-dialog rule as the delete dialog; CellularConfirmListener and
        // DismissDialogListener2 both dismiss through networkDialog.
        if (networkDialog != null) networkDialog.dismiss();
        networkDialog = AlertDialogFragment.createWithTitle(
            fragment.getActivity().getString(R.string.text_cellular_warning));
        networkDialog.setNegativeOverride(fragment.getString(R.string.text_cancel));
        networkDialog.setPositiveOverride(fragment.getString(R.string.text_continue));
        networkDialog.setPositiveClickListener(new CellularConfirmListener(this, gameId, gameType, installAfterReady));
        networkDialog.setNegativeClickListener(new DismissDialogListener2(this));
        networkDialog.show(fragment.getActivity().getSupportFragmentManager(), "");
    }

    /**
     * The visible row is marked downloading before the manager call, then a "game_list_download"
     * event is reported with the id as a string.
     */
    final void startDownload(int gameId, int gameType, boolean installAfterReady) {

        Log.i(DownloadFragment.getSubtitle(fragment), "downLoadGame %d", gameId);
        setStatus(gameId, DownloadStatus.DOWNLOADING);

        ManagerProxy.getManager(GameDownloadManager3.class).
            downloadGame(gameId, gameType, new DownloadResultCallback3(this, fragment, installAfterReady));

        StatisticReporter.reportEvent(fragment.getActivity(), "game_list_download",
            String.valueOf(gameId));
    }


    public void onDownloadFailure(int gameId, int downStatus, int errCode, String errMsg) {
        UiHelper.showErrorToastWithCode(fragment.getActivity(), errCode, errMsg);
        // Applies the raw state code from the event to the visible row, then asks the fragment to
        // reload its list.
        setStatusCode(gameId, downStatus);
        DownloadFragment.reloadList(fragment);
    }

    public void onDownloadSuccess(int gameId) {
        setStatus(gameId, DownloadStatus.DOWNLOADED);
    }

    /**
     * Does nothing when the row is off screen; that row takes its state from its record at the
     * next getView.
     */
    void setStatus(int gameId, DownloadStatus status) {
        CircleItemHolder holder = findViewHolder(gameId);

        if (holder != null) {
            holder.downloadButton.setStatus(status);
            updateStateViews(holder, status.value);
        }
    }

    private void setStatusCode(int gameId, int downStatus) {
        CircleItemHolder holder = findViewHolder(gameId);

        if (holder != null) {
            holder.downloadButton.setStatus(downStatus);
            updateStateViews(holder, downStatus);
        }
    }

    /**
     * Calling updateStateViews(holder, 0) first puts up the "0KB/s" placeholder, and the setText
     * on downSpeed after it overwrites that text, so this order matters.
     */
    public void onDownloadProgress(int gameId, float progress, String downSpeed, String totalSize) {
        CircleItemHolder holder = findViewHolder(gameId);

        if (holder != null) {
            updateStateViews(holder, 0);
            holder.downloadButton.setStatus(DownloadStatus.DOWNLOADING);
            holder.progressBar.setProgressRation(progress);
            holder.timeText.setText(downSpeed);
            holder.statusText.setText(totalSize);
        }
    }

    // Returns the holder of the game's row only while that row is on screen
    private CircleItemHolder findViewHolder(int gameId) {

        if (positions.containsKey(gameId)) {
            int position = positions.get(gameId);

            // Checks the stored index against the current record count before reading the list
            // view.
            if (position < getCount()) {
                int firstPos = DownloadFragment.getListView(fragment).getRefreshableView().getFirstVisiblePosition();
                int lastPos = DownloadFragment.getListView(fragment).getRefreshableView().getLastVisiblePosition();
                // Header views come before adapter rows in the list, so the adapter position is
                // shifted by the header count.
                int offset = DownloadFragment.getListView(fragment).getRefreshableView().getHeaderViewsCount();

                if (position + offset >= firstPos && position + offset <= lastPos) {
                    // Children are indexed from the first visible row. For example, position 4
                    // with one header and rows 2 to 7 visible gives list position 5 and child
                    // index 5 − 2 = 3.
                    View view = DownloadFragment.getListView(fragment).getRefreshableView().getChildAt(position + offset - firstPos);
                    if (view != null) {
                        return (CircleItemHolder) view.getTag();
                    }
                }
            }
        }

        return null;
    }
}
