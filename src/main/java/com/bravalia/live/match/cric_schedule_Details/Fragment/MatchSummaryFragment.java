/*
 * Shows a cricket match summary screen and keeps it refreshed while its view exists. onCreateView
 * binds every view, opens a progress dialog, fires the first fetch and starts a handler loop that
 * repeats every 7 seconds. JsonFetchData requests the match detail JSON for the ids held in the
 * shared common class, parses it into this fragment's fields and writes them to the views,
 * switching panels by match status. setData copies per-player figures already held in common into
 * the batting, partnership and bowling panels. onDestroyView stops the loop, the queue and the
 * dialog, so the fetch and loop must only run between onCreateView and onDestroyView.
 */
package com.bravalia.live.match.cric_schedule_Details.Fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bravalia.live.match.R;
import com.bravalia.live.match.common;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * A Fragment whose fields outlive single polls: parsed values stay in fields, so a key missing
 * from a later response leaves the earlier value on screen.
 */
public class MatchSummaryFragment extends Fragment {


    private TextView tvhomeOver, tvhomescore, tvhomeTeamName, tvawayOver, tvawayScore, tvawayTeamName, tvSeriesTitle;
    private TextView tvmatchsummaryText, tvseriesName, reportTitle, tvRunrate, seriesTitle, reportDate, tvDate, tvVenue, tvToss, tvUmpire, tvTVUmpire, tvReferee, tvSummary;
    TextView tvBowlerName, tvEcon, tvOvers, tvWicketRuns, tvName, tvNextPlayer, tvTeam, tvPartner1, tvPartner1overs, tvPartner1runs, tvPartner1SR, tvPartner2, tvPartners2Overs, tvPartner2runs, tvPartner2SR;
    TextView tvruns, tvwicket, tvrunsdismis, tvballs, tvsixes, tvstrikeRate, tvfours, tvHowOut, tvplayerName;
    ImageView countryLogo, playerImage, imageBowler, nextPlayerLogo, partner1Logo, partner2Logo, imageDismis;
    ImageView tvhomeTeamLogo, tvawayLogo, tvShieldLogo;
    LinearLayout linearManMatch, linearLastDismis, linearNext, linearPartner, linearBowler, linearDismis;
    private ImageView reportImage;
    private Handler handler;
    /**
     * Filled from the optional meta keys; each keeps its previous poll's value when its key is
     * absent, and stays null until first seen.
     */
    private String venueName, currentRunRate, matchName;
    private JSONObject meta;
    /**
     * reportUrlString is parsed but no view on this screen reads it.
     */
    private String currentDay = "", reportUrlString, reportTilteString;
    private String toss;
    String matchSummaryText, homeScore, homeOver, awayScore, awayOVer;
    private String date;
    String name;
    String sheildImage;
    String hometeamName;
    /**
     * awayteamLogo starts empty, while hometeamLogo and sheildImage start null; TextUtils.isEmpty
     * treats both alike, so no load is tried before a URL arrives.
     */
    String awayteamName, awayteamLogo = "";
    String hometeamLogo;
    RequestQueue requestQueue;
    /**
     * Starts empty, so the report image check after parsing uses the fallback drawable until an
     * image URL is parsed.
     */
    private String reportImageString = "";
    private String seriesDateString = "";
    private AlertDialog dialog;
    /**
     * Empty defaults keep the umpire line readable before any umpires arrive: the first and second
     * umpire are joined with " , ", so two empty names show just " , ".
     */
    private String stumpire = "", stSecondUmpire = "", stTvUpmire = "", streferee = "";
    private String stbroad1, stbroad2;


    /**
     * The bundle is attached empty; the match is chosen by common.Sid and common.Mid, read afresh
     * at each fetch.
     */
    public static MatchSummaryFragment newInstance(String param1, String param2) {
        MatchSummaryFragment fragment = new MatchSummaryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_summary, container, false);
        // Each created view gets its own request queue, stopped with the view. Responses are
        // delivered on the main thread, so the listener can touch views directly.
        requestQueue = Volley.newRequestQueue(v.getContext());
        // The dialog is shown only here, once per created view; later polls run without it, and
        // the first response that reaches a dismiss call closes it.
        dialog = new SpotsDialog.Builder().setContext(v.getContext()).setTheme(R.style.Custom).build();
        dialog.show();

        // All lookups must finish before JsonFetchData and the refresh loop run, since both write
        // straight into these fields; a missing id in the layout gives null and a crash on first
        // use.
        tvmatchsummaryText = v.findViewById(R.id.tvCurrentMacthState);
        tvhomeOver = v.findViewById(R.id.homeOvers);
        tvhomescore = v.findViewById(R.id.homeScore);
        tvhomeTeamLogo = v.findViewById(R.id.homeTeamLogo);
        tvhomeTeamName = v.findViewById(R.id.homeTeamName);

        tvawayOver = v.findViewById(R.id.awayOvers);
        tvawayScore = v.findViewById(R.id.awayScore);
        tvawayLogo = v.findViewById(R.id.awayTeamLogo);
        tvawayTeamName = v.findViewById(R.id.awayTeamName);
        tvShieldLogo = v.findViewById(R.id.shieldImage);
        tvSeriesTitle = v.findViewById(R.id.seriesTitle);
        tvseriesName = v.findViewById(R.id.seriesName);
        reportImage = v.findViewById(R.id.match_report_image);
        reportTitle = v.findViewById(R.id.report_title);
        seriesTitle = v.findViewById(R.id.series_title);
        reportDate = v.findViewById(R.id.series_date);
        tvDate = v.findViewById(R.id.date);
        tvVenue = v.findViewById(R.id.venue);
        tvToss = v.findViewById(R.id.toss);
        tvRunrate = v.findViewById(R.id.ranRate);
        tvSummary = v.findViewById(R.id.summary);
        tvUmpire = v.findViewById(R.id.umpires);
        tvTVUmpire = v.findViewById(R.id.tv_umpires);
        tvReferee = v.findViewById(R.id.matchReferee);

        tvplayerName = v.findViewById(R.id.playerName);
        tvruns = v.findViewById(R.id.runs);
        tvwicket = v.findViewById(R.id.wicket);
        countryLogo = v.findViewById(R.id.imageViewCountry);
        playerImage = v.findViewById(R.id.circularImageView);

        tvrunsdismis = v.findViewById(R.id.tvRuns);
        tvballs = v.findViewById(R.id.tvBalls);
        tvsixes = v.findViewById(R.id.tvSixes);
        tvstrikeRate = v.findViewById(R.id.tvStrikeRate);
        imageDismis = v.findViewById(R.id.playerImageLast);
        tvfours = v.findViewById(R.id.tvFours);
        tvHowOut = v.findViewById(R.id.tvHowOut);
        tvName = v.findViewById(R.id.tvPlayerName);
        tvNextPlayer = v.findViewById(R.id.tvPlayerNameNext);
        tvTeam = v.findViewById(R.id.tvPlayerTeam);
        nextPlayerLogo = v.findViewById(R.id.tvPlayerImageNext);

        tvPartner1 = v.findViewById(R.id.textView9);
        tvPartner1overs = v.findViewById(R.id.textView3);
        tvPartner1runs = v.findViewById(R.id.textView18);
        tvPartner1SR = v.findViewById(R.id.textView15);
        partner1Logo = v.findViewById(R.id.player_one);

        tvPartner2 = v.findViewById(R.id.textView10);
        tvPartners2Overs = v.findViewById(R.id.textView5);
        tvPartner2runs = v.findViewById(R.id.textView20);
        tvPartner2SR = v.findViewById(R.id.textView16);
        partner2Logo = v.findViewById(R.id.player_two);

        tvBowlerName = v.findViewById(R.id.tvBowlerName);
        tvEcon = v.findViewById(R.id.tvEcon);
        tvOvers = v.findViewById(R.id.tvOvers);
        tvWicketRuns = v.findViewById(R.id.tvWicketRuns);
        imageBowler = v.findViewById(R.id.tvBowlerImage);


        // These panels are shown or hidden by the match status in each response and by setData's
        // checks on shared values.
        linearManMatch = v.findViewById(R.id.linearManMatch);
        linearLastDismis = v.findViewById(R.id.linearlastDismis);
        linearNext = v.findViewById(R.id.linearNext);
        linearPartner = v.findViewById(R.id.linearPartnerShip);
        linearDismis = v.findViewById(R.id.linearDismis);
        linearBowler = v.findViewById(R.id.linearBowling);

        // The first fetch goes out at once; the handler loop below adds the repeats.
        JsonFetchData();


        // Refresh the summary every 7 seconds
        handler = new Handler();
        // Polling loop: the runnable posts itself again after each run, so the summary refreshes
        // every 7000 ms until onDestroyView removes it. The first tick comes 7 s after the initial
        // fetch. setData runs before the fetch, so it shows the shared values as they stand at the
        // tick, and the response arrives later on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setData();
                JsonFetchData();
                handler.postDelayed(this, 7000);
            }
        }, 7000);
        return v;
    }

    /**
     * Copies the batting, partnership and bowling figures held in common into their views. It only
     * reads shared state and makes no request, so what it shows is whatever common holds when the
     * tick fires.
     */
    private void setData() {
        tvName.setText(common.Playername);
        tvballs.setText(common.balls);
        tvstrikeRate.setText(common.strikeRate);
        tvrunsdismis.setText(common.runs);
        tvfours.setText(common.fours);
        tvsixes.setText(common.sixes);
        tvHowOut.setText(common.howOut);
        tvNextPlayer.setText(common.nextPlayerName);
        tvTeam.setText(common.nextPlayerTeam);

        // equals("") is called on the shared string itself, so each of these image fields must be
        // non-null; an empty value means no image and leaves the view's current picture.
        if (!common.imageUrl.equals("")) {
            Picasso.get().load(common.imageUrl).into(imageDismis);
        }
        if (!common.partnerfirstlogo.equals("")) {
            Picasso.get().load(common.partnerfirstlogo).into(partner1Logo);
        }
        if (!common.partnersecondlogo.equals("")) {
            Picasso.get().load(common.partnersecondlogo).into(partner2Logo);
        }
        if (!common.nextPlayerImage.equals("")) {
            Picasso.get().load(common.nextPlayerImage).into(nextPlayerLogo);
        }

        // Compares exact strings: the next-batter panel hides only when the value is "9", and the
        // partnership panel below only when it is "10".
        if (common.fowOfOrderNext.equals("9")) {
            linearNext.setVisibility(View.GONE);
        }
        if (common.fowOfOrderPartnerShip.equals("10")) {
            linearPartner.setVisibility(View.GONE);
        }

        // An empty dismissed-player name hides that panel. setData only ever hides panels; a LIVE
        // or INPROGRESS response shows them again on the next parse.
        if (common.Playername.equals("")) {
            linearDismis.setVisibility(View.GONE);
        }

        tvPartner1.setText(common.partnerfirst);
        tvPartner1overs.setText(common.partnerfirstOver);
        tvPartner1runs.setText(common.partnerfirstruns);
        tvPartner1SR.setText(common.partnerfirstSR);

        tvPartner2.setText(common.partnersecond);
        tvPartners2Overs.setText(common.partnersecondOvers);
        tvPartner2runs.setText(common.partnersecondruns);
        tvPartner2SR.setText(common.partnersecondSR);


        tvBowlerName.setText(common.bowlername);
        tvOvers.setText(common.bowlerovers);
        // Wickets and runs are joined with a hyphen, so wickets "2" and runs "35" read "2-35".
        tvWicketRuns.setText(common.bowlerwicket + "-" + common.bowlerruns);
        // The economy value is shown after a fixed "ECON " label, for example "ECON 4.5".
        tvEcon.setText("ECON " + common.bowlerecon);

        if (!common.bowlerPic.equals("")) {
            Picasso.get().load(common.bowlerPic).into(imageBowler);
        }


    }


    /**
     * Builds one GET request and queues it. The response listener parses the JSON into fields,
     * sets panel visibility from the match status, then writes all header, score, report and
     * official views plus the man-of-the-match figures from common.
     */
    private void JsonFetchData() {

        // The ids are read at each call, so a change to common.Sid or common.Mid takes effect on
        // the next poll.
        String urlDynamic = "http://origin-apinew.cricket.com.au/matches/" + common.Sid + "/" + common.Mid + "/detail";
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, urlDynamic, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Logs the whole response at info level on every poll.
                        Log.i("abc", "" + response);


                        // Any required key that is absent makes the JSON getters throw, and the
                        // catch below prints it and closes the dialog. Everything after the failing
                        // read is skipped for that poll.
                        try {
                            // meta is required; without it nothing else in this response is read.
                            meta = response.getJSONObject("meta");

                            if (meta.has("currentRunRate")) {
                                currentRunRate = meta.getString("currentRunRate");
                            }
                            if (meta.has("matchName")) {
                                matchName = meta.getString("matchName");
                            }
                            if (meta.has("venueName")) {
                                venueName = meta.getString("venueName");
                            }
                            if (meta.has("currentDay")) {
                                currentDay = meta.getString("currentDay");
                            }

                            // When matchDetail is absent no view is written at all, and only the
                            // dismiss after this block runs.
                            if (response.has("matchDetail")) {

                                JSONObject matchDetail = response.getJSONObject("matchDetail");
                                // A missing toss message shows "-" instead of keeping an older
                                // value.
                                if (matchDetail.has("tossMessage")) {
                                    toss = matchDetail.getString("tossMessage");
                                } else {
                                    toss = "-";
                                }


                                // Once umpires is present, all four of firstUmpire, secondUmpire,
                                // thirdUmpire and referee must exist with a name each, or the
                                // parse stops here.
                                if (matchDetail.has("umpires")) {

                                    JSONObject umpires = matchDetail.getJSONObject("umpires");
                                    JSONObject firstUmpire = umpires.getJSONObject("firstUmpire");
                                    stumpire = firstUmpire.getString("name");
                                    JSONObject secondUmpire = umpires.getJSONObject("secondUmpire");
                                    stSecondUmpire = secondUmpire.getString("name");
                                    JSONObject thirdUmpire = umpires.getJSONObject("thirdUmpire");
                                    stTvUpmire = thirdUmpire.getString("name");
                                    JSONObject referee = umpires.getJSONObject("referee");
                                    streferee = referee.getString("name");
                                }


                                // Only LIVE, INPROGRESS, UPCOMING and COMPLETED change panel
                                // visibility; any other status keeps the panels as they were.
                                if (matchDetail.has("matchSummary")) {
                                    JSONObject matchSummary = matchDetail.getJSONObject("matchSummary");
                                    String status = matchSummary.getString("status");
                                    if (status.equals("LIVE") || status.equals("INPROGRESS")) {
                                        linearManMatch.setVisibility(View.GONE);
                                        linearLastDismis.setVisibility(View.VISIBLE);
                                        linearPartner.setVisibility(View.VISIBLE);
                                        linearBowler.setVisibility(View.VISIBLE);
                                        linearDismis.setVisibility(View.VISIBLE);
                                        linearNext.setVisibility(View.VISIBLE);

                                    }
                                    else if(status.equals("UPCOMING")){
                                        linearLastDismis.setVisibility(View.GONE);
                                        linearManMatch.setVisibility(View.GONE);
                                        linearBowler.setVisibility(View.GONE);
                                        linearPartner.setVisibility(View.GONE);
                                        linearNext.setVisibility(View.GONE);
                                        linearDismis.setVisibility(View.GONE);
                                    }
                                    else if (status.equals("COMPLETED")) {
                                        linearManMatch.setVisibility(View.VISIBLE);
                                        linearLastDismis.setVisibility(View.GONE);
                                        linearBowler.setVisibility(View.GONE);
                                        linearPartner.setVisibility(View.GONE);
                                        linearDismis.setVisibility(View.GONE);
                                        linearNext.setVisibility(View.GONE);


                                    }

                                    // Runs after the status branch, so an empty shared bowler name
                                    // hides the bowling panel even for a LIVE match.
                                    if (common.bowlername.equals("")) {
                                        linearBowler.setVisibility(View.GONE);
                                    }


                                    // Each missing article key resets its value to empty, so a
                                    // title or image from an earlier response is not carried over.
                                    if (matchSummary.has("matchWrapArticle")) {

                                        JSONObject matchWrapArticle = matchSummary.getJSONObject("matchWrapArticle");
                                        if (matchWrapArticle.has("title")) {
                                            reportTilteString = matchWrapArticle.getString("title");
                                        } else {
                                            reportTilteString = "";
                                        }
                                        if (matchWrapArticle.has("image")) {
                                            reportImageString = matchWrapArticle.getString("image");
                                        } else {
                                            reportImageString = "";
                                        }
                                        if (matchWrapArticle.has("url")) {
                                            reportUrlString = matchWrapArticle.getString("url");
                                        } else {
                                            reportUrlString = "";
                                        }
                                        // The date and seriesDateString set here are replaced a
                                        // few lines below by the start and end date values, so the
                                        // screen shows the match dates.
                                        if (matchWrapArticle.has("publishDate")) {
                                            seriesDateString = matchWrapArticle.getString("publishDate");
                                            date = formatDateWithDay(seriesDateString);
                                            seriesDateString = common.formatdate(seriesDateString);
                                        }

                                    }

                                    // Both times are required and must match formatDateWithDay's
                                    // input pattern; if either does not parse, the range text gets
                                    // "null" on that side.
                                    String startDateTime = matchSummary.getString("startDateTime");
                                    String endDateTime = matchSummary.getString("endDateTime");


                                    // The range joins the two formatted times with " - ", each
                                    // shown as weekday, day, short month and 12-hour time.
                                    String startDate = formatDateWithDay(startDateTime);
                                    String endDate = formatDateWithDay(endDateTime);
                                     date = startDate + " - " + endDate;
                                    seriesDateString = common.formatdate(startDateTime);

                                    // An empty summary text is replaced by "Match will be from X
                                    // to Y", with both dates formatted by common.formatdate; a
                                    // missing key keeps the old text.
                                    if (matchSummary.has("matchSummaryText")) {
                                        matchSummaryText = matchSummary.getString("matchSummaryText");
                                        if (matchSummaryText.equals("")) {
                                             startDate = common.formatdate(startDateTime);
                                             endDate = common.formatdate(endDateTime);

                                            matchSummaryText = "Match will be from " + startDate + " to " + endDate;
                                        }
                                    }
                                    // Without scores all four score fields are cleared, so an
                                    // upcoming match shows blank scores rather than stale ones.
                                    if (matchSummary.has("scores")) {
                                        JSONObject scores = matchSummary.getJSONObject("scores");
                                        homeOver = scores.getString("homeOvers");
                                        homeScore = scores.getString("homeScore");
                                        awayOVer = scores.getString("awayOvers");
                                        awayScore = scores.getString("awayScore");

                                    } else {
                                        homeScore = "";
                                        homeOver = "";
                                        awayScore = "";
                                        awayOVer = "";
                                    }
                                    // A missing series keeps the previous name and shield; a
                                    // missing shieldImageUrl alone clears the shield.
                                    if (matchSummary.has("series")) {
                                        JSONObject series = matchSummary.getJSONObject("series");
                                        name = series.getString("name");
                                        if (series.has("shieldImageUrl")) {
                                            sheildImage = series.getString("shieldImageUrl");
                                        } else {
                                            sheildImage = "";
                                        }
                                    }

                                    // The team name is required once the team object exists; only
                                    // the logo URL is optional.
                                    if (matchSummary.has("homeTeam")) {

                                        JSONObject homeTeam = matchSummary.getJSONObject("homeTeam");
                                        hometeamName = homeTeam.getString("name");
                                        if (homeTeam.has("logoUrl")) {
                                            hometeamLogo = homeTeam.getString("logoUrl");
                                        } else {
                                            hometeamLogo = "";
                                        }


                                    }

                                    if (matchSummary.has("awayTeam")) {
                                        JSONObject awayTeam = matchSummary.getJSONObject("awayTeam");
                                        awayteamName = awayTeam.getString("name");
                                        if (awayTeam.has("logoUrl")) {
                                            awayteamLogo = awayTeam.getString("logoUrl");
                                        } else {
                                            awayteamLogo = "";
                                        }

                                    }
                                }
                                // Picasso refuses an empty path, so a missing logo or shield
                                // leaves its image as it is.
                                if (!TextUtils.isEmpty(awayteamLogo))
                                    Picasso.get().load(awayteamLogo).into(tvawayLogo);
                                if (!TextUtils.isEmpty(hometeamLogo))
                                    Picasso.get().load(hometeamLogo).into(tvhomeTeamLogo);
                                if (!TextUtils.isEmpty(sheildImage))
                                    Picasso.get().load(sheildImage).into(tvShieldLogo);
                                // Every poll rewrites these views from the fields, including
                                // values kept from earlier polls.
                                tvawayOver.setText(awayOVer);
                                tvawayScore.setText(awayScore);
                                tvawayTeamName.setText(awayteamName);
                                tvhomeOver.setText(homeOver);
                                tvhomescore.setText(homeScore);
                                tvhomeTeamName.setText(hometeamName);
                                tvmatchsummaryText.setText(matchSummaryText);
                                tvSeriesTitle.setText(name);
                                // Joins match name and venue with a comma, so "Match 3" at "Oval"
                                // reads "Match 3, Oval".
                                tvseriesName.setText(matchName + ", " + venueName);
                                seriesTitle.setText(name);
                                reportTitle.setText(reportTilteString);
                                // An empty report image falls back to the bundled ground drawable,
                                // replacing any picture loaded earlier.
                                if (!reportImageString.equals(""))
                                    Picasso.get().load(reportImageString).into(reportImage);
                                else
                                    reportImage.setImageResource(R.drawable.ground);

                                reportDate.setText(seriesDateString);
                                tvRunrate.setText(currentRunRate);
                                tvVenue.setText(venueName);
                                tvDate.setText(date);
                                tvSummary.setText(matchSummaryText);
                                tvToss.setText(toss);
                                // The two on-field umpires share one view; the third umpire and
                                // referee get their own.
                                tvUmpire.setText(stumpire + " , " + stSecondUmpire);
                                tvTVUmpire.setText(stTvUpmire);
                                tvReferee.setText(streferee);
                                // Closes the dialog as soon as the main views are filled; the
                                // dismiss after this block covers responses without matchDetail.
                                dialog.dismiss();

                                // The man-of-the-match figures come from common, not from this
                                // response, and are written only when matchDetail is present.
                                tvplayerName.setText(common.namePlayer);
                                // String.valueOf gives setText text, so a numeric total shows as
                                // digits and is not taken as a resource id.
                                tvruns.setText(String.valueOf(common.totalRuns));
                                tvwicket.setText(String.valueOf(common.totalWicket));

                                if (!common.PlayerLogo.equals("")) {
                                    Picasso.get().load(common.PlayerLogo).into(playerImage);
                                }

                            }
                            // Reached after a full or partial parse; closing an already closed
                            // dialog again has no effect.
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }

        );


        // The request runs on the queue made in onCreateView; once that queue is stopped in
        // onDestroyView, further requests are not sent.
        requestQueue.add(objectRequest);

    }

    /**
     * Turns an ISO-8601 UTC string with a literal Z into a weekday, day, short month and 12-hour
     * time with AM/PM. Fractional seconds or a numeric offset do not match the pattern and give
     * null.
     */
    public String formatDateWithDay(String isoDate) {
        // Define input and output date formats
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The trailing Z marks UTC; the output is in the device's own time zone.
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // No time zone is set here, so the output uses the device default, and the weekday and
        // month names follow the default locale.
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE dd MMM hh:mm a");

        try {
            Date date = inputFormat.parse(isoDate);
            String formattedDate = outputFormat.format(date);
            return formattedDate;
        } catch (ParseException e) {
            // Null tells the caller the text did not parse; the callers here pass it straight into
            // string joins or fields.
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes every pending callback on this handler, which ends the self-reposting refresh
        // loop, and stops this view's queue and dialog. Without it the runnable keeps firing and
        // touching views after they are gone, beside the loop of the next view.
        handler.removeCallbacksAndMessages(null);
        requestQueue.stop();
        dialog.dismiss();
        super.onDestroyView();
    }

}
