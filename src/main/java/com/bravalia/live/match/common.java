/*
 * Keeps process-wide shared state in public static fields, along with a fixed table of logo image
 * addresses and two date reformatters. Every field is static and mutable, so any part of the app
 * can write a value, such as the current match, team or player, and another part can read it
 * later. Values persist until they are overwritten. They start as empty strings or zero, not null.
 * Each formatter builds new SimpleDateFormat objects on every call, so calls share no formatter
 * state.
 */
package com.bravalia.live.match;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class common {
    /**
     * The empty-string defaults mean readers see "" rather than null until a value is assigned.
     */
    public static String seriesName = "";
    public static String strikeRate = "";
    public static String type = "";
    public static String runs = "";
    public static String balls = "";
    public static String fours = "";
    public static String sixes = "";
    public static String howOut = "";
    public static String namePlayer = "";
    public static String partnerfirst = "";
    public static String linearPartnership = "";
    public static String partnerfirstruns = "";
    public static String partnerfirstSR = "";
    public static String partnerfirstOver = "";
    public static String partnerfirstlogo = "";
    public static String partnersecond = "";
    public static String partnersecondruns = "";
    public static String partnersecondSR = "";
    public static String partnersecondOvers = "";
    public static String partnersecondlogo = "";
    public static String fowOfOrderNext = "";
    public static String linearNextPlayer = "";
    public static String nextPlayerName = "";
    public static String nextPlayerLogo = "";
    public static String nextPlayerTeam = "";
    public static String nextPlayerImage = "";
    public static String fowOfOrderDismiss = "";
    public static String fowOfOrderPartnerShip = "";
    public static String playerType = "";
    public static String bowlername = "";
    public static String bowlerovers = "";
    public static String bowlerruns = "";
    public static String bowlerwicket = "";
    public static String bowlerecon = "";
    public static String PlayerBio = "";
    public static String PlayerLogo = "";
    public static String PlayerImage = "";
    public static String PlayerName = "";
    public static String PlayerHeight = "";
    public static String PlayerType = "";
    public static String PlayerBat = "";
    public static String PlayerBowl = "";
    public static String Homeid = "";
    public static String Awayid = "";
    public static String HomeTeam = "";
    public static String AwayTeam = "";
    public static String Mid = "";
    public static String Sid = "";
    public static String imageUrl = "";
    public static String PlayerId = "";
    public static String manOfTheMatchId = "";
    public static String teamId = "";
    public static String teamName = "";
    /**
     * Both start at 0 and are plain ints, so they stay at their last value until code resets them.
     */
    public static int totalWicket = 0, totalRuns = 0;
    public static String gender="";
    public static String Playername="";
    public static String countryLogo="";
    public static String bowlerPic="";
    /**
     * Index 0 holds an empty string, so the addresses are at positions 1 to 15 of this 16-entry
     * array. A lookup by a number from 1 gives an address, 0 gives "", and any index above 15 or
     * below 0 throws ArrayIndexOutOfBoundsException.
     */
    public  static String[] ImageUrl={
            "",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/Australia.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/England.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/India.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/New%20Zealand.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/Pakistan.ashx",
            "https://upload.wikimedia.org/wikipedia/commons/thumb/a/af/Flag_of_South_Africa.svg/125px-Flag_of_South_Africa.svg.png",
                    "https://www.cricket.com.au/-/media/Logos/Teams/International/Sri%20Lanka.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/West%20Indies.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/Zimbabwe.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/Bangladesh.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/Canada.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/Kenya.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/ScotLand.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/United%20Arab%20Emirates.ashx",
            "https://www.cricket.com.au/-/media/Logos/Teams/International/Afghanistan.ashx"};


    /**
     * The conversion of GlobalConstants.FormatDate, with the time read as UTC, as its Z says, and
     * the date given in the default zone. For example "2019-06-05T14:30:00Z" becomes "05 Jun 2019".
     */
    public static String formatdate(String inputText) {
        DateFormat originalFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Because the input is read as UTC and output in the default zone, the day can change. For
        // example, "2019-06-05T23:30:00Z" becomes "06 Jun 2019" in a zone five and a half hours
        // ahead of UTC.
        originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // No zone is set here, so the date is given in the default zone and the month name in the
        // default locale.
        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        try {
            date = originalFormat.parse(inputText);
            String formattedDate = targetFormat.format(date);
            return formattedDate;
        } catch (ParseException e) {
            // Unparseable input gives null rather than an exception, and callers must handle that.
            return null;
        }
    }

    /**
     * Reads a month-first date, so "06/05/2019" becomes "05 Jun 2019". SimpleDateFormat is lenient
     * by default, so an out-of-range field rolls over instead of failing; for example,
     * "13/01/2019" becomes "01 Jan 2020".
     */
    public static String formatdate2(String inputText) {
        DateFormat originalFormat = new SimpleDateFormat(
                "MM/dd/yyyy");
        DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        try {
            // Parsing happens in the default zone, the same zone used for formatting, so the day
            // is never shifted.
            date = originalFormat.parse(inputText);
            String formattedDate = targetFormat.format(date);
            return formattedDate;
        } catch (ParseException e) {
            // Only text that cannot be parsed at all reaches this branch, because overflowing
            // values roll over rather than failing.
            return null;
        }
    }

}
