package com.rennonix.ga.model.guild;

/**
 * One guild star-level score (popularity or activity): its name, yesterday's and today's score,
 * the total and the limit for today.
 */
public class GuildScore {
    public String scoreName = "";
    public int yesterdayScore;
    public int todayScore;
    public int totalScore;
    public int todayLimit;
}
