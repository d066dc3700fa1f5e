/*
 * List adapter for game search results: setGames replaces the shown SimpleGame list and refreshes,
 * setKeyword sets the term to highlight, and getView binds each row's icon and name. Rows reuse
 * inflated views through a GameViewHolder kept in the view's tag. When a keyword is set, each
 * occurrence of it in a name is swapped for the formatted social_search_result_highlight string
 * and the result is rendered as HTML.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.game.SimpleGame;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameSearchAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Owned copy of the results. setGames copies into it rather than keeping the caller's list.
     */
    private List<SimpleGame> games = new ArrayList<>();
    private LayoutInflater inflater;
    private String keyword;
    /**
     * Holds whichever row holder getView last bound. It is reassigned on every call, not once per
     * row.
     */
    private GameViewHolder holder;

    public GameSearchAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    public void setGames(List<SimpleGame> games)
    {
        // Clearing first means a null argument leaves an empty list rather than keeping the old
        // results.
        this.games.clear();

        if (games != null)
        {
            this.games.addAll(games);
        }

        notifyDataSetChanged();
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

    public SimpleGame getGame(int position)
    {
        return games.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_interest_search_games, parent, false);
            // A new row gets its holder stored as the tag, and a recycled row reads it back, so
            // findViewById runs once per inflated row.
            holder = new GameViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GameViewHolder) convertView.getTag();
        }

        SimpleGame game = getGame(position);
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(context, game.gameIconUrl, holder.icon);

        highlightText(holder.nameView, game.gameName);

        return convertView;
    }

    private void highlightText(TextView textView, String content)
    {
        // A keyword that StringUtils.isBlank rejects shows the name unchanged, with no HTML
        // parsing.
        if (StringUtils.isBlank(keyword))
        {
            textView.setText(content);
        }
        else
        {
            // Matching is case-sensitive. For keyword "Dota" and name "Dota 2", the single "Dota"
            // is replaced by this formatted string, whose $ and \ characters stay literal through
            // Matcher.quoteReplacement.
            String highlightStr = context.getString(R.string.social_search_result_highlight, keyword);
            // the keyword is matched literally, not as a regular expression
            textView.setText(Html.fromHtml(content.replaceAll(Pattern.quote(keyword), Matcher.quoteReplacement(highlightStr))));
        }
    }
}
