/*
 * Holds one guild game row's child views so the adapter looks each one up only when it inflates a
 * row. The holder is reused through the row's tag, and the download event listener reads
 * progressBar and progressText from it for live progress.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.client.guild.game.GuildGameListFragmentNew;

public class GuildGameItemViewHolder
{
  final GuildGameListFragmentNew fragment;
  public TextView titleView;
  public ImageView iconView;
  public View progressContainer;
  public ProgressBar progressBar;
  public TextView progressText;
  public TextView actionButton;
  public TextView sizeView;
  public TextView versionView;
  public TextView sourceView;
  public View descContainer;
  public TextView descView;
  public View dividerView;
  public ImageView flagView;

  GuildGameItemViewHolder( GuildGameListFragmentNew fragment )
  {
    this.fragment = fragment;
  }
}
