/*
 * DismissListener whose onDismiss does nothing, so the dismissal triggers no reaction in the
 * activity.
 */
package unnamed;

import com.rennonix.ga.client.contact.MemberSearchActivity;

public class EmptyCallback implements DismissListener {
    final MemberSearchActivity activity;

    public EmptyCallback(MemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }
}
