/*
 * Sends checked-state changes from the anonymous-fill check box to setInputShown: checking it
 * opens the emotion panel, and unchecking it brings back the keyboard. Other views are ignored.
 */
package unnamed;

import android.widget.CompoundButton;

class AnonymousCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final CircleCommentInput owner;

    AnonymousCheckListener(CircleCommentInput owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.circle_anonymous_fill_check :
                owner.setInputShown(isChecked);
                break;
            default :
                break;
        }
    }
}
