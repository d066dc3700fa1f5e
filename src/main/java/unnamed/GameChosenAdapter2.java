/*
 * List adapter that shows up to three selected games as removable rows, followed by an add row
 * while fewer than three are selected. A click on the add row asks for the soft input to be hidden
 * and, after a short delay, opens a chooser dialog with the selected and candidate lists. The
 * dialog's callback merges the picked games into the selection and redraws. A remove button
 * deletes its row by position and redraws the same way. The selection list is the shared state:
 * every row method reads it, and getSelectedItems returns it live.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.goddess.dialog.GameChosenDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class GameChosenAdapter2 extends BaseAdapter {

    /**
     * Text of the add row, read from resources once in the constructor.
     */
    private final String addLabel;
    /**
     * Package-visible so the click listeners can reach the activity for the keyboard and the
     * dialog's fragment manager.
     */
    FragmentActivity activity;

    /**
     * Chosen games in order; addSelectedItems keeps them free of duplicates.
     */
    private ArrayList<String> selectedItems;
    /**
     * Games offered by the chooser dialog; setCandidates replaces the whole list.
     */
    private ArrayList<String> candidateItems;

    /**
     * Drops the selected game at a row position and ignores indexes outside 0..getCount()-1. The
     * caller redraws afterwards.
     */
    void removeItem(int index) {
        if (index >= 0 && index <= getCount() - 1) {
            selectedItems.remove(index);
        }
    }

    @Override
    public int getCount() {
        // Adds one row for the add entry until three games are selected. With 2 selected there are
        // 3 rows and the last is the add row. With 3 or more selected there are 3 game rows and no
        // add row.
        int size = selectedItems.size();
        return size < 3 ? size + 1 : 3;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Below three selected games the last row is the add label; otherwise every row is a selected
     * game. With [A, B], position 2 gives the label.
     */
    public String getItemAt(int position)
    {
        if (selectedItems.size() < 3) {
            return position == (getCount() - 1) ? addLabel : selectedItems.get(position);
        } else {
            return selectedItems.get(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from list membership: 0 for a selected game and 1 for the add row, as
        // long as no selected game has the same text as the label.
        String text = getItemAt(position);
        return selectedItems.contains(text) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int getLayoutForType(int viewType) {
        return viewType == 0 ? R.layout.layout_interest_group_name : R.layout.item_interest_group_creation_add;
    }

    /**
     * Listeners are set again on every bind because a recycled view can move to another position;
     * the remove listener captures the current position.
     */
    private void bindView(int viewType, int position, GameChosenHolder holder, String modal)
    {
        if (viewType == 0) {
            holder.title.setText(modal);
            holder.icon.setOnClickListener(new RemoveItemClickListener(this, position));
        } else {
            holder.itemView.setOnClickListener(new AddItemClickListener(this));
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);
        GameChosenHolder holder;

        // A new row is inflated when there is nothing to recycle or the view has no holder. The
        // list only hands back views of the same type, because getViewTypeCount reports both
        // types.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutForType(viewType), null);
            holder = new GameChosenHolder(this);
            // Both lookups run for either layout. An id missing from a layout leaves that holder
            // field null, and bindView uses only the fields its type needs.
            holder.title = (TextView) convertView.findViewById(R.id.game_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.game_image);
            holder.itemView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (GameChosenHolder) convertView.getTag();
        }

        String s = getItemAt(position);
        bindView(viewType, position, holder, s);

        return convertView;
    }

    /**
     * Needs a non-null activity, since it reads the add label from resources right away.
     */
    public GameChosenAdapter2(FragmentActivity activity)
    {
        this.activity = activity;
        selectedItems = new ArrayList<String>();
        candidateItems = new ArrayList<String>();
        addLabel = this.activity.getString(R.string.interest_group_game_add);
    }

    /**
     * Replaces the candidates with the given items, and null leaves the list empty. It does not
     * redraw.
     */
    public void setCandidates(List<String> items)
    {
        candidateItems.clear();
        if (items != null) {
            candidateItems.addAll(items);
        }
    }

    /**
     * Appends each game not already selected, in order, and ignores null. No limit applies here,
     * so more than three can be stored while only three rows show.
     */
    public void addSelectedItems(List<String> items)
    {
        if (items != null) {
            for (String item : items) {
                if (!selectedItems.contains(item)) {
                    selectedItems.add(item);
                }
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it change the rows.
     */
    public List<String> getSelectedItems()
    {
        return selectedItems;
    }

    /**
     * Opens the chooser with the current lists. Picks come back through GameChosenCallback.
     */
    final void showChooser() {
        GameChosenDialogFragment dialogFragment = GameChosenDialogFragment.newInstance(selectedItems, candidateItems);
        dialogFragment.setCallback(new GameChosenCallback(this));
        dialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
