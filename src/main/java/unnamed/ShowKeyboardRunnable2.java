/*
 * Runnable that asks UiHelper to show the soft keyboard for the search fragment's edit text, using
 * the fragment's current activity.
 */
package unnamed;

import com.rennonix.ga.client.guild.search.GuildSearchFragment;

public class ShowKeyboardRunnable2 implements Runnable {
    final GuildSearchFragment fragment;

    public ShowKeyboardRunnable2(GuildSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.searchEditText);
    }
}
