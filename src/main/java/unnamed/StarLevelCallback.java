/*
 * Handles a star-level request reply. It always dismisses the loading indicator first. A non-zero
 * code shows an error toast; on success it refreshes the star level only if the fragment is not
 * paused.
 */
package unnamed;

import com.rennonix.ga.client.guild.GuildStarLevelFragment;

public class StarLevelCallback extends ResultCallback
{
    final GuildStarLevelFragment fragment;

    public StarLevelCallback(GuildStarLevelFragment fragment, Object arg)
    {
        super(arg);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args)
    {
        UiHelper.dismissLoading();
        if (code != 0)
        {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
            return;
        }
        if (!GuildStarLevelFragment.checkPaused(this.fragment))
        {
            this.fragment.refreshStarLevel();
        }
    }
}
