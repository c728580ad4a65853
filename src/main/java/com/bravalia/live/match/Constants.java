/*
 * Plain data holder: a class of public, mutable instance fields and no methods, so each instance
 * is a record that other code fills and reads directly. Nearly all fields are strings left null
 * until assigned, two hold JSON arrays from the org.json library, and one is an untyped object.
 */
package com.bravalia.live.match;

import org.json.JSONArray;

/**
 * No constructor is declared, so the default one creates an instance with every field except
 * ScoreCardURL set to null.
 */
public class Constants {
    /**
     * The query ends with an empty mid= parameter, so callers append a match identifier.
     * GlobalConstants.ScoreCardURL holds the same address, so the two must be changed together.
     */
    public String ScoreCardURL = "http://backend.example/pytest/scorecard?mid=";
    public String maiden, bow_ovruns;
    public String TW, balwteem_ovr, preovers;
    public String ximg, batsmanId_ing1, bowlerId, ximg_iht, iht, ximg_ipath, ipath, wktbat, wktbow, ximg_iwth, iwth, isE, run_ing1, four_ing1, six_ing1, sr_ing1, ball_ing1, outdescription_ing1;
    /**
     * Declared as Object, so whoever reads it must cast it to the type that was stored.
     */
    public Object main_categories;
    public String overSummary;
    public String base;
    public String id;
    public String gallery_dt;
    public String count;
    public String album_url;
    public String image_url;
    public String image_caption;
    public String url_img_gallery;
    public String img_gallery;
    public String name;
    public String status;
    public String crr, rrr, srs;
    public String T_img, T_name, T_matches, T_runs, T_avg, T_sr, T_innings;
    public String url_batingstats;
    public String type_battingstats, flag;
    public String stricker, str_score, str_ball, str_fullname, nonstricker, nonstr_score, nonstr_ball, nonstr_fullname;
    public String bowler, bowler_over, bowler_wicket, bowlr_fullname, bowlr_overs, bowlr_runs, bowlr_wicket, kt;
    public String event, location, hline, match_desc, match_status, end_date, header_batingstats, last_wicket, patnership, mnum, match, mnth_yr, series_name, img, intro;
    public String matchId, T_id;
    /**
     * Each stays null until assigned, so check it before iterating.
     */
    public JSONArray jsonArray1, jsonArray2;
    public String team1_fName, team1_id, team1_name_new, team1_sName, team2_fName, team2_id, team2_name_new, team2_sName, toss;
    public String shortName_team1, shortName_team2;
    public String runs, sr;
    public String score_team, score_team2;
    public String datapath, vcountry, vcity, noball, wideball, run, mchDesc, mchState;
    public String player_name, wickets, value_squad_team2;
    public String matches_id;
    public String team2_flag;
    public String start_date, start_time, stTme, mtch_detail_name, overs;
    public String type;
    public String url;
    public String author_name;
    public String news_id;
    public String news_date, news_datapath;
    public String player_fName, player_id;
    public String ballno;
    public String battingteamid;
    public String bowlteamid;
    public String relatedStoriesCount;
    public String commtxt;
    public String topic_name;
    public String src;
    /**
     * This is a separate field from overSummary because Java names are case sensitive, so setting
     * one leaves the other unchanged.
     */
    public String OverSummary;
    public String bowlteamscore;
    public String batteamscore;
    public String batteamid;

    public String video_id;
    public String video_img;
    public String video_title;

}
