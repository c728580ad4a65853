/*
 * Holds one match as eighteen final strings, set once by the constructor and only read back
 * through getters. MainActivity builds one for each entry of the feed's matches array, filters its
 * live list on getStatus, and opens the scorecard with getMatchid.
 */
package com.bravalia.live.match.DataModels;

/**
 * One match of the main screen's lists. getId() is the series id and getMatchid() the match id,
 * as the adapters pass them on.
 */
public class LiveModel {
    /**
     * Match-level values: id takes the series id and matchid the match's own id, in the order
     * MainActivity passes them; status is what the live filter compares against LIVE and
     * INPROGRESS.
     */
    private final String id, matchid, seriesname, name, status, matchSummaryText;
    /**
     * Home side's id, names, logo address, score and overs, copied from the feed's homeTeam and
     * scores objects.
     */
    private final String homeTeamId, homeTeamName, shortNameHome, homeTeamLogo, homeScore, homeOver;
    /**
     * Away side's fields, mirroring the home group; note the lower-case awayscore, which its
     * getter keeps as getAwayscore.
     */
    private final String awayTeamId, awayTeamName, shortNameAway, awayTeamLogo, awayscore, awayOver;

    /**
     * All eighteen parameters are Strings taken by position, so swapping two arguments still
     * compiles and silently misfiles both values; MainActivity's call must keep this exact order.
     */
    public LiveModel(String id, String matchid, String seriesname, String name, String status, String matchSummaryText,
                     String homeTeamId, String homeTeamName, String shortNameHome, String homeTeamLogo, String homeScore, String homeOver,
                     String awayTeamId, String awayTeamName, String shortNameAway, String awayTeamLogo, String awayscore, String awayOver) {
        this.id = id;
        this.matchid = matchid;
        this.seriesname = seriesname;
        this.name = name;
        this.status = status;
        this.matchSummaryText = matchSummaryText;
        this.homeTeamId = homeTeamId;
        this.homeTeamName = homeTeamName;
        this.shortNameHome = shortNameHome;
        this.homeTeamLogo = homeTeamLogo;
        this.homeScore = homeScore;
        this.homeOver = homeOver;
        this.awayTeamId = awayTeamId;
        this.awayTeamName = awayTeamName;
        this.shortNameAway = shortNameAway;
        this.awayTeamLogo = awayTeamLogo;
        this.awayscore = awayscore;
        this.awayOver = awayOver;
    }

    public String getId() {
        return id;
    }

    public String getMatchid() {
        return matchid;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public String getName() {
        return name;
    }

    /**
     * MainActivity calls equals on this value, so it must not be null when the live filter runs.
     */
    public String getStatus() {
        return status;
    }

    public String getMatchSummaryText() {
        return matchSummaryText;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getShortNameHome() {
        return shortNameHome;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getHomeOver() {
        return homeOver;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getShortNameAway() {
        return shortNameAway;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getAwayscore() {
        return awayscore;
    }

    public String getAwayOver() {
        return awayOver;
    }
}
