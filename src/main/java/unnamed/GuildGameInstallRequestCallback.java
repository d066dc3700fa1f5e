/*
 * Result handler for the install request whose onResultCode does nothing, so install results
 * produce no toast or refresh.
 */
package unnamed;

import android.support.v4.app.Fragment;

class GuildGameInstallRequestCallback extends BaseResultHandler
{
  final GuildGameInstallConfirmClickListener parent;

  GuildGameInstallRequestCallback( GuildGameInstallConfirmClickListener parent, Fragment fragment )
  {
    super( fragment );
    this.parent = parent;
  }

  @Override
  public void onResultCode( int code, String msg, Object... results )
  {
  }
}
