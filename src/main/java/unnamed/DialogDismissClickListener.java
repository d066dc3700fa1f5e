/*
 * Click handler that only dismisses the fragment's follow dialog; followDialog must be non-null
 * when the click fires.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class DialogDismissClickListener implements View.OnClickListener {

    final GameCircleDetailFragment fragment;

    public DialogDismissClickListener(GameCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.followDialog.dismiss();
    }
}
