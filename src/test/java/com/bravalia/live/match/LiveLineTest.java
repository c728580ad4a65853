/*
 * Drives the live-line screen the way a user reaches it, by tapping the first row of the main
 * list, over the stub feed that Host serves before each test. Tests that need another score
 * rewrite the match detail JSON with detailWithBalls and ball, serve it with serve(dataWith(...)),
 * then move the main looper's clock five seconds ahead and wait in real time until the screen
 * shows the new ball. Spoken calls are read from the last TextToSpeech instance, and chat and
 * accounts go through FirebaseDatabase and FirebaseAuth and the dialogs the screen opens.
 */
package com.bravalia.live.match;

import static com.bravalia.live.match.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveLineTest extends Host {

    /**
     * Relative to stubs/feed/data, where sample and dataWith resolve it; the match id 51001 in it
     * is also the chat key used below.
     */
    private static final String DETAIL = "origin-apinew.cricket.com.au/matches/2401/51001/detail/index.json";

    /** Opens the live line the way a user does: the live match's row on the main screen. */
    private cric_super_fast_Line openLiveLine() {
        return openLiveLineController().get();
    }

    /**
     * Row 0 of the main list must be the live match; openedController fails unless the started
     * activity is cric_super_fast_Line, then builds it with that Intent and runs setup through
     * resume.
     */
    private ActivityController<cric_super_fast_Line> openLiveLineController() {
        ((RecyclerView) launchMain().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        return openedController(cric_super_fast_Line.class);
    }

    private static String text(cric_super_fast_Line line, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) line.findViewById(id)).getText().toString();
    }

    private static List<String> spoken() {
        // Reads the most recently created TextToSpeech, so it relies on the live line having made
        // one.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** The sample detail feed with the current over's balls, newest first, replaced. */
    private static String detailWithBalls(JSONObject... balls) throws Exception {
        JSONObject detail = new JSONObject(sample(DETAIL));
        // Innings 0, over 0 is the current over; only its balls are touched, so the scores
        // elsewhere in the sample stay as they are.
        JSONObject over = detail.getJSONObject("commentary").getJSONArray("innings").getJSONObject(0)
                .getJSONArray("overs").getJSONObject(0);
        // A fresh array drops the sample's balls; the given ones are appended in argument order,
        // so detailWithBalls(ball(2, ...), ball(1, ...)) gives balls [2, 1].
        over.put("balls", new JSONArray());
        for (JSONObject ball : balls) {
            over.getJSONArray("balls").put(ball);
        }
        return detail.toString();
    }

    private static JSONObject ball(int number, String result, boolean wicket, String type) throws Exception {
        // Each ball carries one comment, whose isFallOfWicket and ballType decide the call; result
        // is the text shown in the strip.
        JSONObject comment = new JSONObject().put("isFallOfWicket", wicket).put("ballType", type);
        return new JSONObject().put("ballNumber", number).put("result", result).put("comments", new JSONArray().put(comment));
    }

    @Test
    public void showsTheScoreAndCallsTheLatestBall() {
        cric_super_fast_Line line = openLiveLine();
        waitFor(() -> text(line, R.id.team_fast_1).length() > 0);
        RecyclerView strip = line.findViewById(R.id.recycler_score);
        // The sample's current over has four balls, one view each.
        waitFor(() -> strip.getChildCount() == 4);

        assertEquals("IND: ", text(line, R.id.team_name));
        assertEquals("145/3 (13.4)", text(line, R.id.team_fast_1));
        assertEquals("AUS: ", text(line, R.id.team2_name));
        assertEquals("186/5", text(line, R.id.team_fast_2));
        assertEquals("10.61", text(line, R.id.crr));
        assertEquals("6.63", text(line, R.id.rrr));
        assertEquals("Kiran Das * 30 (18)", text(line, R.id.striker));
        assertEquals("Vikram Rao 12 (9)", text(line, R.id.nonstriker));
        assertEquals("Sam Carter", text(line, R.id.bowler));
        assertEquals("28 (2.4)", text(line, R.id.overs_runs));
        assertEquals("1 (W)", text(line, R.id.wickets));
        assertEquals("Over:- 14", text(line, R.id.over));
        // The strip lists the over oldest first, so its last entry is the ball that tv_runs_score
        // shows and the speech calls.
        assertEquals("[0, W, 1, 4]", texts(strip).toString());
        assertEquals("4 runs", text(line, R.id.tv_runs_score));
        assertEquals("[its four]", spoken().toString());
    }

    @Test
    public void theSpeakerButtonMutesTheCallOfNewBalls() throws Exception {
        cric_super_fast_Line line = openLiveLine();
        waitFor(() -> text(line, R.id.tv_runs_score).equals("4 runs"));
        ImageView speaker = line.findViewById(R.id.speaker);

        // One click switches to the mute icon; getCreatedFromResId tells which drawable resource
        // the view was given.
        speaker.performClick();
        assertEquals(R.drawable.ic_mute, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        // Same over plus a newest ball 5 scoring six.
        serve(dataWith(DETAIL, detailWithBalls(ball(5, "6", false, "Normal"), ball(4, "4", false, "Normal"),
                ball(3, "1", false, "Normal"), ball(2, "W", true, "Normal"), ball(1, "0", false, "Normal"))));
        // Advancing the clock fires the next scheduled refresh; waitFor then gives the network
        // answer real time to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> text(line, R.id.tv_runs_score).equals("6 runs"));
        // The six is shown but not spoken, so the list still holds only the first call.
        assertEquals("[its four]", spoken().toString());

        speaker.performClick();
        assertEquals(R.drawable.ic_speakers, shadowOf(speaker.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aWicketIsCalledBeforeAWideAndAWideBeforeTheRuns() throws Exception {
        // Ball 2 is both a wicket and a wide; the screen shows Out in red, so the wicket wins.
        serve(dataWith(DETAIL, detailWithBalls(ball(2, "1", true, "Wide"), ball(1, "2", false, "Normal"))));
        cric_super_fast_Line line = openLiveLine();
        waitFor(() -> text(line, R.id.tv_runs_score).length() > 0);
        assertEquals("Out", text(line, R.id.tv_runs_score));
        assertEquals(line.getResources().getColor(R.color.red), ((TextView) line.findViewById(R.id.tv_runs_score)).getCurrentTextColor());

        // Newest ball 3 is a plain wide; the spoken list must then be Out followed by Wide, each
        // called once.
        serve(dataWith(DETAIL, detailWithBalls(ball(3, "1", false, "Wide"), ball(2, "1", true, "Normal"), ball(1, "2", false, "Normal"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> text(line, R.id.tv_runs_score).equals("Wide"));
        assertEquals("[Out, Wide]", spoken().toString());
    }

    @Test
    public void theScoreIsNotPolledWhileTheScreenIsAwayAndIsAgainOnItsReturn() throws Exception {
        ActivityController<cric_super_fast_Line> controller = openLiveLineController();
        cric_super_fast_Line line = controller.get();
        waitFor(() -> text(line, R.id.tv_runs_score).equals("4 runs"));
        serve(dataWith(DETAIL, detailWithBalls(ball(5, "6", false, "Normal"), ball(4, "4", false, "Normal"),
                ball(3, "1", false, "Normal"), ball(2, "W", true, "Normal"), ball(1, "0", false, "Normal"))));

        // While stopped, the five seconds would fire any refresh still scheduled, and one real
        // second lets an answer already in flight land; the text must stay at the old ball.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        keepIdling(1000);
        assertEquals("4 runs", text(line, R.id.tv_runs_score));

        // The order a device uses to bring a stopped activity back; the six showing afterwards
        // proves polling started again.
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> text(line, R.id.tv_runs_score).equals("6 runs"));
    }

    @Test
    public void aScreenPausedAndResumedShowsEachNewMessageOnce() {
        ActivityController<cric_super_fast_Line> controller = openLiveLineController();
        // Three pause and resume cycles before the message; the count of 1 below means the one
        // write reaches the chat adapter as one change, not one per cycle.
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A one-slot array lets the anonymous observer count, as a captured local must stay
        // effectively final.
        int[] updates = {0};
        RecyclerView chat = controller.get().findViewById(R.id.rv_chat);
        chat.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updates[0]++;
            }
        });

        // Another reader of the match writes to its chat.
        Map<String, String> message = new HashMap<>();
        message.put("sender", "@Ravi");
        message.put("message", "Great over");
        message.put("time", "10:00 AM");
        message.put("date", "Dec 17, 2026");
        // push() adds a new child under IPL/51001, the match of DETAIL, as another reader would.
        FirebaseDatabase.getInstance().getReference().child("IPL").child("51001").push().setValue(message);
        // Delivers the database callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates[0]);
    }

    @Test
    public void aFeedWithoutCommentaryShowsTheScoresButCallsNothing() throws Exception {
        JSONObject detail = new JSONObject(sample(DETAIL));
        // Without commentary there is no ball to call: scores and batters still show, but run rate
        // and the call stay empty.
        detail.remove("commentary");
        detail.getJSONObject("meta").put("hasCommentary", "false");
        serve(dataWith(DETAIL, detail.toString()));
        cric_super_fast_Line line = openLiveLine();
        waitFor(() -> text(line, R.id.team_fast_2).length() > 0);

        assertEquals("186/5", text(line, R.id.team_fast_2));
        assertEquals("Kiran Das * 30 (18)", text(line, R.id.striker));
        assertEquals("", text(line, R.id.crr));
        assertEquals("", text(line, R.id.tv_runs_score));
        assertTrue(spoken().isEmpty());
    }

    private static Dialog latestDialogWith(int id) {
        // The previous dialog can still be the latest while the next is opening, so this waits for
        // one holding the wanted view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void fill(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Fills in and sends the sign-up form as a user does, and returns the form. */
    private static Dialog signUp(cric_super_fast_Line line, String name, String email, String password) {
        // Returns the form so a caller can cancel it after a failed attempt.
        line.findViewById(R.id.btn_sign_up).performClick();
        Dialog register = latestDialogWith(R.id.btn_register);
        fill(register, R.id.edt_name, name);
        fill(register, R.id.edt_email, email);
        fill(register, R.id.edt_password, password);
        register.findViewById(R.id.btn_register).performClick();
        return register;
    }

    @Test
    public void signUpSignInChatAndLogOut() {
        cric_super_fast_Line line = openLiveLine();
        // nanoTime keeps the address new on each run, since signing up with a taken email fails.
        String email = "asha" + System.nanoTime() + "@example.com";
        signUp(line, "Asha", email, "secret1");

        // A successful sign-up leads to the login dialog.
        Dialog login = latestDialogWith(R.id.btn_login);
        fill(login, R.id.edt_email, email);
        fill(login, R.id.edt_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        View chatCard = line.findViewById(R.id.cv_chat_layout);
        waitFor(() -> chatCard.getVisibility() == View.VISIBLE);
        // The sign-up card turns INVISIBLE here, while logout below makes the chat card GONE.
        assertEquals(View.INVISIBLE, line.findViewById(R.id.cv_sign_up).getVisibility());
        // The stored name is the sign-up name with an @ in front.
        waitFor(() -> "@Asha".equals(line.getSharedPreferences("USER_NAME", 0).getString("name", null)));

        ((EditText) line.findViewById(R.id.et_message)).setText("What a catch!");
        line.findViewById(R.id.iv_send_message).performClick();
        RecyclerView chat = line.findViewById(R.id.rv_chat);
        // Waits on the last laid-out row, where the newest message appears.
        waitFor(() -> chat.getChildCount() > 0
                && texts(chat.getChildAt(chat.getChildCount() - 1)).contains("What a catch!"));
        List<String> row = texts(chat.getChildAt(chat.getChildCount() - 1));
        assertEquals("@Asha", row.get(0));
        // Row order is sender, date, time; the date uses the default locale and today, so the
        // check holds at any date.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(new Date()), row.get(1));
        assertTrue(row.get(2), row.get(2).matches("\\d\\d:\\d\\d [AP]M"));
        // Sending clears the input.
        assertEquals("", text(line, R.id.et_message));

        line.findViewById(R.id.iv_logout).performClick();
        assertEquals(View.VISIBLE, line.findViewById(R.id.cv_sign_up).getVisibility());
        assertEquals(View.GONE, chatCard.getVisibility());
        // Logout swaps the cards back and shows a toast.
        assertEquals("Logout", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRegisterFormRefusesEmptyFieldsAndAShortPassword() {
        cric_super_fast_Line line = openLiveLine();
        line.findViewById(R.id.btn_sign_up).performClick();
        Dialog register = latestDialogWith(R.id.btn_register);
        // All three fields empty: name and email get required, while an empty password already
        // counts as short.
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("required", ((EditText) register.findViewById(R.id.edt_name)).getError().toString());
        assertEquals("required", ((EditText) register.findViewById(R.id.edt_email)).getError().toString());
        assertEquals("Short", ((EditText) register.findViewById(R.id.edt_password)).getError().toString());

        fill(register, R.id.edt_name, "Ravi");
        fill(register, R.id.edt_email, "ravi@example.com");
        fill(register, R.id.edt_password, "12345");
        ((EditText) register.findViewById(R.id.edt_password)).setError(null);
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("Short", ((EditText) register.findViewById(R.id.edt_password)).getError().toString());
        // The form is still the latest dialog, so no progress dialog opened and nothing was sent.
        assertSame("no progress dialog: nothing was sent", register, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTakenEmailFailsToSignUpAndAWrongPasswordToSignIn() {
        String email = "meera" + System.nanoTime() + "@example.com";
        // Makes the email taken beforehand; the call is not awaited.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "right-password");
        cric_super_fast_Line line = openLiveLine();
        Dialog register = signUp(line, "Meera", email, "another-password");
        waitFor(() -> "Register user failed".equals(ShadowToast.getTextOfLatestToast()));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog opened for the attempt is the latest dialog and is dismissed after
        // the failure.
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        // Cancels the form left open by the failed sign-up before signing in.
        register.cancel();

        line.findViewById(R.id.btn_sign_in).performClick();
        Dialog login = latestDialogWith(R.id.btn_login);
        fill(login, R.id.edt_email, email);
        fill(login, R.id.edt_password, "wrong-password");
        login.findViewById(R.id.btn_login).performClick();

        waitFor(() -> "User Login failed".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the chat hidden and the sign-up card shown.
        assertEquals(View.GONE, line.findViewById(R.id.cv_chat_layout).getVisibility());
        assertEquals(View.VISIBLE, line.findViewById(R.id.cv_sign_up).getVisibility());
    }
}
