/*
 * Adapts a list of MedalInfo to grid cells that show an icon, a title, the content and a worn
 * mark. The public constructor resolves each medal id of a GrowInfo through GrowInfoService.
 * getView then fills either a recycled cell or a newly inflated one for each position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a user's medals: icon, title and content of each; medals the config does not know
 * are left out.
 */
public class UserMedalAdapter extends BaseAdapter {
    protected final Context context;
    protected List<MedalInfo> medals = new ArrayList<MedalInfo>();

    public UserMedalAdapter(Context context, GrowInfo info) {
        this(context);
        GrowInfoService service = ManagerProxy.getManager(GrowInfoService.class);
        for (Integer medalId : info.getMedalList()) {
            MedalInfo medal = service.getMedalInfo(medalId);
            // Ids for which the service returns null are dropped, so getCount counts only resolved
            // medals; for example, three ids with one unknown give two cells.
            if (medal != null) {
                medals.add(medal);
            }
        }
    }

    /**
     * Leaves medals empty, for code in this package that fills the list itself.
     */
    UserMedalAdapter(Context context) {
        this.context = context;
    }

    /**
     * Whether the medal shows the "worn" mark; only my own medals can be worn.
     */
    protected boolean isWorn(MedalInfo medal) {
        return false;
    }

    @Override
    public int getCount() {
        return medals.size();
    }

    @Override
    public MedalInfo getItem(int position) {
        return medals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_medal, parent, false);
        }
        MedalInfo medal = getItem(position);
        ManagerProxy.getManager(ImageLoader2.class).loadImage(context, medal.icon, (ImageView) convertView.findViewById(R.id.iv_user_medal), R.drawable.default_icon);
        ((TextView) convertView.findViewById(R.id.tv_medal_title)).setText(medal.title);
        ((TextView) convertView.findViewById(R.id.tv_medal_content)).setText(medal.content);
        // The mark is set on every call, because a recycled view may still show it from an earlier
        // medal.
        convertView.findViewById(R.id.tv_user_medal_tips).setVisibility(isWorn(medal) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
