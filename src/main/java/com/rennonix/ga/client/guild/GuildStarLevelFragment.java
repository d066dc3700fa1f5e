/*
 * Shows a guild's star level, icon and two score sets (index 0 and index 1 from GuildService) as
 * text and progress bars. onViewCreated reads the guild id; a 0 id only shows a toast. A non-zero
 * id calls refreshStarLevel, which draws from cached data or, when the level is -1, shows a
 * loading message and calls requestStarLevel. onResume also requests on every resume; it runs
 * after onViewCreated, so guildId is already set. checkPaused exposes isPaused to outside
 * callbacks.
 */
package com.rennonix.ga.client.guild;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildScore;

import unnamed.UiHelper;
import unnamed.StarLevelCloseListener;
import unnamed.StarLevelRulesClickListener;
import unnamed.StarLevelCallback;
import unnamed.ManagerProxy;
import unnamed.GuildService;
import unnamed.ImageLoader2;

public class GuildStarLevelFragment extends BaseFragment {
    ImageView guildIcon;
    TextView levelText;
    TextView yesterdayScoreText;
    TextView yesterdayScoreText1;
    TextView totalScoreText;
    TextView totalScoreText1;
    TextView todayScoreText;
    TextView todayScoreText1;
    ProgressBar progressBar;
    ProgressBar progressBar1;
    /**
     * 0 means no guild id was passed, and requestStarLevel does nothing in that case.
     */
    int guildId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.guild_star_level, container, false);
        guildIcon = (ImageView) root.findViewById(R.id.guild_icon);



        levelText = (TextView) root.findViewById(R.id.level_txt);
        yesterdayScoreText = (TextView) root.findViewById(R.id.yesterday_score_txt);
        yesterdayScoreText1 = (TextView) root.findViewById(R.id.yesterday_score_txt1);
        totalScoreText = (TextView) root.findViewById(R.id.total_score_txt);
        totalScoreText1 = (TextView) root.findViewById(R.id.total_score_txt1);
        todayScoreText = (TextView) root.findViewById(R.id.today_score_txt);
        todayScoreText1 = (TextView) root.findViewById(R.id.today_score_txt1);
        progressBar = (ProgressBar) root.findViewById(R.id.pb_star_level);
        progressBar1 = (ProgressBar) root.findViewById(R.id.pb_star_level1);

        root.findViewById(R.id.note_title_bar_back).setOnClickListener(new StarLevelCloseListener(this));
        root.findViewById(R.id.btn_guild_star_rule).setOnClickListener(new StarLevelRulesClickListener(this));

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guildId = getArguments().getInt("com.rennonix.ga.extra.guildID", 0);
        if (guildId == 0) {
            UiHelper.showToastMessage(getActivity(), "不存在公会id " + guildId);
        } else {
            refreshStarLevel();
        }

    }

    public void refreshStarLevel() {
        // -1 means no cached star data, so the else branch fetches it instead of drawing.
        int starLevel = ManagerProxy.getManager(GuildService.class).getGuildStarLevel(guildId);
        if (starLevel != -1) {
            String guildStarUrl = ManagerProxy.getManager(GuildService.class).getGuildStarUrl(guildId);
            GuildScore score0 = ManagerProxy.getManager(GuildService.class).getGuildStarScore(guildId, 0);
            GuildScore score1 = ManagerProxy.getManager(GuildService.class).getGuildStarScore(guildId, 1);

            ManagerProxy.getManager(ImageLoader2.class).loadImage(getActivity(), guildStarUrl,
                    guildIcon, R.drawable.guild_icon_default_round);
            levelText.setText(getResources().getString(R.string.guild_star_level, starLevel));

            levelText.setVisibility(View.VISIBLE);

            // Concatenating with "" turns the int score into text.
            todayScoreText.setText("" + score0.todayScore);
            todayScoreText.setVisibility(View.VISIBLE);

            yesterdayScoreText.setText(getString(R.string.guild_score_format, score0.yesterdayScore));
            yesterdayScoreText.setVisibility(View.VISIBLE);

            todayScoreText1.setText("" + score1.todayScore);
            todayScoreText1.setVisibility(View.VISIBLE);

            yesterdayScoreText1.setText(getString(R.string.guild_score_format, score1.yesterdayScore));
            yesterdayScoreText1.setVisibility(View.VISIBLE);

            // A total at or under the limit uses the plain format; above it, the _full format is
            // parsed as HTML. For example, 80 of 100 is plain, while 120 of 100 takes the HTML
            // path.
            if (score0.totalScore <= score0.todayLimit) {
                totalScoreText.setText(getResources().
                        getString(R.string.guild_score_total_format, score0.totalScore, score0.todayLimit));
            } else {
                totalScoreText.setText(Html.fromHtml(getResources().
                        getString(R.string.guild_score_total_format_full, score0.totalScore, score0.todayLimit)));
            }
            totalScoreText.setVisibility(View.VISIBLE);
            if (score1.totalScore <= score1.todayLimit) {
                totalScoreText1.setText(getResources().
                        getString(R.string.guild_week_score_total_format, score1.totalScore, score1.todayLimit));
            } else {
                totalScoreText1.setText(Html.fromHtml(getResources().
                        getString(R.string.guild_week_score_total_format_full, score1.totalScore, score1.todayLimit)));
            }

            totalScoreText1.setVisibility(View.VISIBLE);

            // The limit is the bar's maximum; ProgressBar clamps progress to its max, so a total
            // above the limit shows a full bar.
            progressBar.setMax(score0.todayLimit);
            progressBar.setProgress(score0.totalScore);

            progressBar1.setMax(score1.todayLimit);
            progressBar1.setProgress(score1.totalScore);


        } else {
            // The loading message covers the wait for the request sent next.
            UiHelper.showLoadingMessage(getActivity(), "获取公会星级信息中");
            requestStarLevel();
        }

    }

    private void requestStarLevel() {
        if (guildId == 0) {
            return;
        }
        ManagerProxy.getManager(GuildService.class).requestGuildStarLevel(guildId, new StarLevelCallback(this, this));
    }

    public static boolean checkPaused(GuildStarLevelFragment g) {
        return g.isPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests fresh data on each resume, even when cached values were already drawn.
        requestStarLevel();
    }
}
