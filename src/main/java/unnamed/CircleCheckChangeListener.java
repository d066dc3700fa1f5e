/*
 * Keeps a SelectableCircleAdapter's per-circle checked state in step with one row's checkbox, then
 * refreshes the shared confirm button, whose label shows how many circles are checked and which is
 * enabled only while that number is above zero.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;

class CircleCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SelectableCircleAdapter adapter;
    final CircleDynamicDataInfo circle;

    CircleCheckChangeListener(SelectableCircleAdapter adapter, CircleDynamicDataInfo circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keyed by circleId rather than position, so the choice survives the row view being
        // recycled for another circle.
        adapter.checkedStates.put(circle.circleId, isChecked);
        adapter.confirmButton.setText(adapter.activity.getString(R.string.circle_confirm_create_game,
                adapter.getCheckedCount()));
        if (adapter.getCheckedCount() == 0) {
            adapter.confirmButton.setEnabled(false);
        } else {
            adapter.confirmButton.setEnabled(true);
        }
    }
}
