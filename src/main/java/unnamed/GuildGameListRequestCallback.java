/*
 * Result handler for the guild game list request that, whenever onResultCode runs, shows the
 * server-request error toast and refreshes the fragment's footer.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.guild.game.GuildGameListFragmentNew;

public class GuildGameListRequestCallback extends BaseResultHandler
{
  final GuildGameListFragmentNew fragment;

  public GuildGameListRequestCallback( GuildGameListFragmentNew fragment, Fragment f )
  {
    super( f );
    // The base handler gets the plain Fragment, while the toast and refresh use this typed one.
    this.fragment = fragment;
  }

  @Override
  public void onResultCode( int code, String msg, Object... results )
  {
    UiHelper.showToastResString( fragment.getActivity(), R.string.server_request_error );
    GuildGameListFragmentNew.refreshFooter( fragment );
  }
}
