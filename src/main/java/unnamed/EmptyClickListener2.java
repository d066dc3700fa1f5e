/*
 * Click listener whose onClick does nothing, so taps on a view it is attached to trigger no
 * action.
 */
package unnamed;

import com.rennonix.ga.client.contact.MemberSearchActivity;

public class EmptyClickListener2 implements android.view.View.OnClickListener {
    final MemberSearchActivity activity;

    public EmptyClickListener2(MemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {

    }
}
