package unnamed;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.group.interest.HotGameInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * List adapter for selectable hot games: setGames copies a HotGameInfo list and refreshes, and
 * getView binds each row's name, icon and select button. When a keyword is set, names are
 * highlighted by a literal replace with the search_keyword_highlight string. A row's select button
 * hands the game back to the host activity through HotGameSelectListener.
 */
public class HotGameAdapter extends BaseAdapter
{
    Activity activity;
    /**
     * Replaced by a fresh copy in setGames, so the list is never the caller's object.
     */
    List<HotGameInfo> games = new ArrayList<>();
    String keyword;

    public HotGameAdapter(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return games.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getGame(position);
    }

    public HotGameInfo getGame(int position)
    {
        return games.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    private void highlightText(TextView textView, String content)
    {
        if (StringUtils.isBlank(keyword))
        {
            textView.setText(content);
        }
        else
        {
            String highlightStr = activity.getString(R.string.search_keyword_highlight, keyword);
            // the keyword is matched literally, not as a regular expression
            textView.setText(Html.fromHtml(content.replaceAll(Pattern.quote(keyword), Matcher.quoteReplacement(highlightStr))));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // A recycled row is used as it is. With no holder kept, the three child views are
            // looked up again on every bind.
            convertView = View.inflate(activity, R.layout.item_hot_game, null);
        }

        HotGameInfo game = getGame(position);
        TextView titleText = (TextView) convertView.findViewById(R.id.title);
        highlightText(titleText, game.getGameName());

        ImageView icon = (ImageView) convertView.findViewById(R.id.image_view_game_icon);

        // A null or empty portrait URL shows the bundled default_game_icon1 drawable instead of
        // loading an image.
        if (!TextUtils.isEmpty(game.getPortraitUrl()))
        {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(activity, game.getPortraitUrl(), icon);
        }
        else
        {
            icon.setImageResource(R.drawable.default_game_icon1);
        }

        Button button = (Button) convertView.findViewById(R.id.select);
        // The button carries its row position in its tag so the listener can fetch the matching
        // game. The tag is rewritten on every bind, so a recycled button points at its current
        // row.
        button.setTag(position);
        button.setOnClickListener(new HotGameSelectListener(this));

        return convertView;
    }

    public void setGames(List<HotGameInfo> games)
    {
        // The argument must be non-null. Because it is copied, later changes to the caller's list
        // do not reach the adapter.
        this.games = new ArrayList<>(games);
        notifyDataSetChanged();
    }
}
