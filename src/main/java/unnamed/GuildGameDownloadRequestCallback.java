/*
 * Result handler for a guild game download request that shows the generic server-request error
 * toast whenever onResultCode runs, without checking the code.
 */
package unnamed;

import android.support.v4.app.Fragment;

class GuildGameDownloadRequestCallback extends BaseResultHandler
{
  final GuildGameDownloadConfirmClickListener parent;

  GuildGameDownloadRequestCallback( GuildGameDownloadConfirmClickListener parent, Fragment fragment )
  {
    super( fragment );
    this.parent = parent;
  }

  @Override
  public void onResultCode( int code, String msg, Object... results )
  {
    UiHelper.showToastResString( parent.fragment.getActivity(), R.string.server_request_error );
  }
}
