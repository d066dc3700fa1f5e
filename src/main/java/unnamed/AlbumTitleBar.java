/*
 * Builds the album picker title bar from its layout and looks up the back and menu buttons, the
 * subtitle, and the container's logo and text. It wires both buttons to listeners that defer to
 * the owning activity, and static getters expose the looked-up views. Every lookup goes through
 * getContentView, so initLayout must run after the superclass constructor has received the layout.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.album.DoubleStateTitleBarActivity;

public class AlbumTitleBar extends TitleBar
{
    /**
     * The back and menu listeners read this activity for its custom handlers and their fallbacks.
     */
    final DoubleStateTitleBarActivity activity4;
    private ImageButton backButton;
    private ImageButton menuButton;
    private TextView subtitleText;
    private View contentView3;
    private ImageView logoView;
    private TextView titleText;
    
    public static ImageView getLogoView(AlbumTitleBar value)
    {
        return value.logoView;
    }
    
    public static View getContainerView(AlbumTitleBar value)
    {
        return value.contentView3;
    }
    
    public static TextView getSubtitleText(AlbumTitleBar value)
    {
        return value.subtitleText;
    }
    
    public static ImageButton getMenuButton(AlbumTitleBar value)
    {
        return value.menuButton;
    }
    
    public static ImageButton getBackButton(AlbumTitleBar value)
    {
        return value.backButton;
    }
    
    public static TextView getTitleText(AlbumTitleBar value)
    {
        return value.titleText;
    }
    
    public AlbumTitleBar(DoubleStateTitleBarActivity activity, FragmentActivity arg)
    {
        super(arg, R.layout.gip_albumpickertitle_bar);
        activity4 = activity;
        // Runs after super(...) has been given the layout id, so the lookups search that layout.
        initLayout();
    }

    private void initLayout()
    {
        this.backButton = (ImageButton)this.getContentView().findViewById(R.id.ab_backBtn);
        this.menuButton = (ImageButton)this.getContentView().findViewById(R.id.ab_MenuButton);
        this.subtitleText = (TextView)this.getContentView().findViewById(R.id.ab_text);
        this.contentView3 = this.getContentView().findViewById(R.id.IntegralContainer);
        this.logoView = (ImageView)this.getContentView().findViewById(R.id.IntegralLogo);
        this.titleText = (TextView)this.getContentView().findViewById(R.id.IntegraltText);
        // The listeners hold this bar and reach the activity through activity4 at click time, so a
        // handler set on the activity later still takes effect.
        this.backButton.setOnClickListener(new AlbumTitleBarBackListener(this));
        this.menuButton.setOnClickListener(new AlbumTitleBarMenuListener(this));
    }
}
