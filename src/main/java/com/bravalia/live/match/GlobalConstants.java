/*
 * Provides two static helpers, a date reformatter and a network check, along with instance fields.
 * These fields are fixed endpoint address strings and null-initialised strings for match, team and
 * player values. The helpers need no object, but the address fields are not static, so callers
 * must create an instance to read them. Several addresses end in a query parameter such as year=,
 * mid= or teamurl=, and a value is appended to them.
 */
package com.bravalia.live.match;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GlobalConstants {

    /**
     * Parses and formats in the default zone, so the day in the output is always the day written
     * in the input. For example, "2019-06-05T23:30:00Z" gives "05 Jun 2019" in any zone, unlike
     * common.formatdate. The Z is matched only as a literal character.
     */
    public static  String FormatDate(String inputText) {
        DateFormat originalFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The month abbreviation follows the default locale, for example "Jun" in an English
        // locale.
        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        try {
            date = originalFormat.parse(inputText);
            String formattedDate = targetFormat.format(date);
            return formattedDate;
        } catch (ParseException e) {
            // Input that does not match the pattern gives null, so callers must check for it.
            return null;
        }
    }

    /**
     * Returns true only if the mobile or the wifi network reports CONNECTED. Other network types
     * are not queried, so they give false.
     */
    public static boolean IsInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either network type may be missing on the device
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Mobile is checked first and returns early, so wifi is queried only when mobile is absent
        // or not connected.
        if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only the CONNECTED state counts, so a network that is still connecting gives false.
        return wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * These are instance fields, so each object has its own copy and changing one does not affect
     * other instances.
     */
    public  String GetAllMatches = "http://mapps.cricbuzz.com/cbzios/match/livematches";
    public  String TeamPointsURL = "http://backend.example/cricketranking/points?year=";
    public  String GroundsURL = "http://backend.example/cricketranking/grounds";
    public  String TeamsURL = "http://backend.example/cricketranking/teams";
    public  String TeamPlayersURL = "http://backend.example/cricketranking/players?teamurl=";
    public  String AllPlayersURL = "http://backend.example/scheduler/getPlayers";
    public  String HallOfFameURL = "http://backend.example/cricketranking/halloffame?year=";
    /**
     * The address ends in a slash, so appending a file name gives a complete image address.
     */
    public  String PlayerImageURL = "http://iplstatic.s3.amazonaws.com/players/210/";
    public String ScoreCardURL="http://backend.example/pytest/scorecard?mid=";
    public String FixturesURL="http://backend.example/cricketranking/schedule";
    public String mchDesc,mchState;
    public String type;
    public String id;
    public String name;
    public String player_fName;
    public String player_name;
    public String status;
    public  String  team1_fName;
    public  String  team1_id;
    public  String team1_sName;
    public  String team2_fName;
    public  String  team2_id;
    public   String team2_sName;
    public   String toss;
    public   String  match;
    public   String matchId;
    public   String vcountry;
    public   String vcity;
    public   String batsmanId_ing1;
    public   String  bowlerId;
    public   String  ball_ing1;
    public   String overs;
    public   String maiden;
    public   String run;
    public   String wktbat;
    public   String wktbow;
    public   String bowler_over;
    public   String bowler_wicket;
    public   String player_id;
    public   String balwteem_ovr;
    public   String  noball;
    public   String  wideball;
    public   String  four_ing1;
    public   String  six_ing1;
    public   String  run_ing1;
    public   String datapath;
    public   String runs;
    public   String outdescription_ing1;
    public   String srs;
    public   String bowlteamid;
    public   String bowlteamscore;
    public   String StartTime;
    /**
     * Set to null explicitly, which is also the default for the other string fields.
     */
    public  String flag=null;
    public  String team2_flag=null;
    public String batteamid, batteamscore;
    public String value_squad_team2;
    }
