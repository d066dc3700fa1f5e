/*
 * Lets a tap on a selectable-circle row flip that row's checkbox, which in turn fires the
 * checkbox's change listener to record the new state.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

class CircleRowClickListener implements View.OnClickListener {

    final SelectableCircleAdapter adapter;

    CircleRowClickListener(SelectableCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        View target = v.findViewById(R.id.checkbox);
        // A clicked view with no checkbox inside it is ignored.
        if (null != target) {
            ((CheckBox) target).toggle();
        }
    }
}
