/*
 * Runnable that calls alertPrompt on the publish activity when run, so the prompt can be posted
 * for later.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class AlertPromptRunnable implements Runnable {

    final GameCirclesMessagePublishActivity activity;

    public AlertPromptRunnable(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.alertPrompt();
    }
}
