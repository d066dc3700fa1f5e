/*
 * A Runnable posted by ChairmanMessageListener that sets the fragment's list view transcript mode
 * to 1, which is ListView's TRANSCRIPT_MODE_NORMAL.
 */
package unnamed;

import com.rennonix.ga.client.commission.message.GuildChairmanServiceMessageFragment;

class EnableTranscriptModeTask implements Runnable {

    final ChairmanMessageListener listener;

    EnableTranscriptModeTask(ChairmanMessageListener theListener) {
        listener = theListener;
    }

    @Override
    public void run() {
        GuildChairmanServiceMessageFragment.getListView(listener.fragment).setTranscriptMode(1);
    }

}
