/*
 * An activity that shows live score updates for one cricket match alongside a Firebase-backed chat
 * room for that match, with banner and interstitial ads. On creation it wires the views and makes
 * one immediate score request, then a Handler re-runs new_score_board every five seconds. Each run
 * downloads the match JSON with Volley, updates the score, batter, bowler and run-rate views, and
 * rebuilds the ball list of the latest over. When that list's size changes, it shows and speaks
 * the latest ball. The chat listener is attached in onResume and removed in onPause, and messages
 * are pushed under the same IPL/<matchId> node it reads. Sign-up and login dialogs use
 * FirebaseAuth and store the user's email and name in two preference stores that the send button
 * and the logout icon read.
 */
package com.bravalia.live.match;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.bravalia.live.match.AdsClasses.AdManager_fb;
import com.bravalia.live.match.AdsClasses.BannerAd_fb;
import com.bravalia.live.match.user_Chatting.app_Preference;
import com.bravalia.live.match.user_Chatting.cric_scoreadapter;
import com.bravalia.live.match.user_Chatting.cric_scoremodel;
import com.bravalia.live.match.user_Chatting.user_message_Adapter;
import com.bravalia.live.match.user_Chatting.user_message_Model;
import com.mapzen.speakerbox.Speakerbox;
import com.ypyproductions.utils.ApplicationUtils;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Must be started with an Intent whose extras hold "matchID" and "seriesID". Both are read
 * unconditionally in onCreate and feed the score request and the chat database path, so a missing
 * extras bundle fails at startup.
 */
public class cric_super_fast_Line extends AppCompatActivity {

    private RecyclerView rvMessage;
    private user_message_Adapter messageAdapter;
    LinearLayoutManager linearLayoutManager;
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mDatabaseReference;
    private Handler handler;
    private Runnable poll;
    private final List<user_message_Model> messagesList = new ArrayList<>();
    ImageView iv_send_message, iv_log_out, speakerImage;
    Button btnSignIn, btnSignUp;
    EditText et_message;
    Speakerbox speakerbox;
    LinearLayout main_layout, chat_lay;
    private ProgressDialog mProgressDialog;
    private FirebaseAuth mFirebaseAuth;
    CardView card_chat_layout, cv_sign_up, cv_pin_score;
    private String saveCurrentTime, saveCurrentDate;
    /**
     * Voice switch holding either "Speaker" or "Mute". It starts at "Speaker", so spoken
     * announcements are on until the speaker icon is tapped, and every speakerbox.play call checks
     * that it still equals "Speaker".
     */
    String datapath, isMute = "Speaker";
    LinearLayout prograss;
    private DatabaseReference firebaseDB;
    private ValueEventListener chatListener;
    /**
     * Zero-based count of completed overs, derived from the over "number" in the response minus
     * one. For example, number "15" becomes 14, so a later ballNumber of 3 shows as "(14.3)".
     */
    int over;
    String matchId, SeriesId;
    /**
     * Batting team's raw score string from matchDetail.teamBatting. It is kept in a field because
     * the ball loop later in the same response formats it together with over and ballNumber.
     */
    String battingTeamScore;
    RecyclerView rec_score;
    private static final int SYSTEM_ALERT_WINDOW_PERMISSION = 2084;
    TextView kt, match_status, crr, rrr, stricker, nonstricker, bowler_, bow_ovruns, wickets, sname, scnd_sname, score_team1, score_team2, tvrunsscore, tvovers, tv_over_summary, patnership;
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    cric_scoreadapter adapter;
    String name, email, password, senderEmail, senderName, matchDesc, cur_status, mid;
    /**
     * Results of the balls in the latest over of the latest response, one entry per ball. Balls
     * are added in reverse array order, so the last element comes from balls[0]. The poll runnable
     * clears it before each refetch, which keeps its size equal to the ball count of one response.
     */
    List<cric_scoremodel> list = new ArrayList<>();
    String currentrr, requiredrr;
    /**
     * Size of the list when the last announcement was made. A response whose list size differs
     * triggers a new announcement. A response with the same size, even with different balls, stays
     * silent.
     */
    int ballcount = 0;
    int comment = 0;
    AnimationSet animation;
    Constants constants;
    int wide = 0, ballNumber;
    /**
     * ballType and isFAllofWicket are overwritten for every comment of every ball in the loop.
     * After parsing, they hold the values from the last comment of the last ball processed
     * (balls[0]), and that ball is the one announced.
     */
    String six, flag_one, flag_two, ballType = "";
    Boolean isFAllofWicket = false;
    private AlertDialog dialog;
    private FrameLayout adContainerView;
    AdView adView;
    BannerAd_fb bannerAd_fb;
    AdManager_fb adManager_fb;
    com.facebook.ads.InterstitialAd mInterstitialAd_fb;
    InterstitialAd mInterstitial;
    app_Preference mAppPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.ac_fastline);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mAppPreference = new app_Preference(getApplicationContext());

        // The "USER_NAME" store is shared state. Login writes "User_id", "email" and "name" to it,
        // and the send button reads "email" and "name" from it to decide whether the user may
        // post.
        sharedPref = getSharedPreferences("USER_NAME", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        dialog = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();

        // Must run after setContentView because it looks up the ad container view and adds the
        // banner to it.
        InitializeAds(this);
        speakerbox = new Speakerbox(this.getApplication());
        tvrunsscore = findViewById(R.id.tv_runs_score);
        // The zoom animation is started once here on the runs text. Later text changes in the
        // score handler reuse the same view without restarting it.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom);
        tvrunsscore.startAnimation(animation);

        adManager_fb = new AdManager_fb(getApplicationContext());
        adManager_fb.createAd();

        rvMessage = findViewById(R.id.rv_chat);
        prograss = findViewById(R.id.progress_circular);
        chat_lay = findViewById(R.id.chat_lay);

        rvMessage.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        // The chat adapter begins with an empty list. The first real contents arrive through
        // updateList when the listener attached in onResume delivers its first snapshot.
        messageAdapter = new user_message_Adapter(Collections.<user_message_Model>emptyList(), this);
        linearLayoutManager = new LinearLayoutManager(this);
        rvMessage.setLayoutManager(linearLayoutManager);

        rvMessage.setAdapter(messageAdapter);
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mDatabaseReference = mFirebaseDatabase.getReference();

        Toolbar toolbar = findViewById(R.id.toolbar);
        iv_log_out = toolbar.findViewById(R.id.iv_logout);
        main_layout = findViewById(R.id.main_layout);
        card_chat_layout = findViewById(R.id.cv_chat_layout);
        cv_sign_up = findViewById(R.id.cv_sign_up);
        et_message = findViewById(R.id.et_message);
        iv_send_message = findViewById(R.id.iv_send_message);
        btnSignIn = findViewById(R.id.btn_sign_in);
        btnSignUp = findViewById(R.id.btn_sign_up);

        tvovers = findViewById(R.id.over);


        // getExtras() is dereferenced directly, so an Intent without extras throws here. A bundle
        // missing either key yields null, which then appears in the request URL and the database
        // path.
        matchId = getIntent().getExtras().getString("matchID");
        SeriesId = getIntent().getExtras().getString("seriesID");

        rec_score = findViewById(R.id.recycler_score);
        rec_score.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        speakerImage = findViewById(R.id.speaker);

        // Each tap flips isMute between "Speaker" and "Mute" and swaps the icon to match. Any
        // other value would leave both unchanged, but only these two values are ever assigned.
        speakerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMute.equals("Mute")) {
                    speakerImage.setImageResource(R.drawable.ic_speakers);
                    isMute = "Speaker";
                } else if (isMute.equals("Speaker")) {
                    speakerImage.setImageResource(R.drawable.ic_mute);
                    isMute = "Mute";
                }
            }
        });


        score_team1 = findViewById(R.id.team_fast_1);
        sname = findViewById(R.id.team_name);
        scnd_sname = findViewById(R.id.team2_name);
        score_team2 = findViewById(R.id.team_fast_2);
        match_status = findViewById(R.id.match_status);
        crr = findViewById(R.id.crr);
        rrr = findViewById(R.id.rrr);
        stricker = findViewById(R.id.striker);
        nonstricker = findViewById(R.id.nonstriker);
        bowler_ = findViewById(R.id.bowler);
        bow_ovruns = findViewById(R.id.overs_runs);
        wickets = findViewById(R.id.wickets);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SetupInterstitialAd();

        // First score fetch, made immediately with an empty list. Later fetches come from the poll
        // runnable below, which clears the list first.
        new_score_board(SeriesId, matchId);

        // Chooses which card is visible from the stored email. A non-empty email shows the chat
        // input and hides sign-up, and a NullPointerException shows sign-up instead. An empty
        // email with no exception changes neither, leaving the layout's initial visibility.
        try {
            if (!TextUtils.isEmpty(mAppPreference.getEmail())) {
                card_chat_layout.setVisibility(View.VISIBLE);
                cv_sign_up.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            cv_sign_up.setVisibility(View.VISIBLE);
            card_chat_layout.setVisibility(View.GONE);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        handler = new Handler();
        // The runnable re-posts itself every 5000 ms, so polling continues until onStop or
        // onBackPressed removes it, and onRestart posts it again. The first fetch happens
        // immediately at the call above; this loop starts 5 s later.
        poll = new Runnable() {
            public void run() {
                list.clear();
                new_score_board(SeriesId, matchId);
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(poll, 5000);

        // The date and time are formatted at tap time with the device's default locale, for
        // example an abbreviated month, day and year, and a 12-hour time such as "07:45 PM". These
        // strings are stored with the message as they are.
        iv_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calForDate = Calendar.getInstance();
                SimpleDateFormat currentDate = new SimpleDateFormat("MMM dd, yyyy");
                saveCurrentDate = currentDate.format(calForDate.getTime());

                SimpleDateFormat currentTime = new SimpleDateFormat("hh:mm a");
                saveCurrentTime = currentTime.format(calForDate.getTime());

                senderEmail = sharedPref.getString("email", null);
                senderName = sharedPref.getString("name", null);

                // An empty or absent stored email means the user has not logged in through the
                // dialog, so the registration dialog is shown instead of sending. Blank messages
                // after trimming are dropped silently.
                if (TextUtils.isEmpty(senderEmail)) {
                    showdialog_reg();
                } else {
                    String message = et_message.getText().toString().trim();
                    if (!TextUtils.isEmpty(message)) {
                        et_message.setText("");
                        // The four keys written here are the ones onResume's listener reads back.
                        // "message", "time" and "date" are read without an existence check, so
                        // every message must carry them.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("sender", senderName);
                        map.put("message", message);
                        map.put("time", saveCurrentTime);
                        map.put("date", saveCurrentDate);
                        // push() creates a unique, time-ordered child key, so messages are stored
                        // as separate children of IPL/<matchId>. That is the node the chat
                        // listener iterates. The result is only logged, and on failure the typed
                        // text, already cleared, is not restored.
                        mDatabaseReference.child("IPL").child(matchId).push().setValue(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Log.d("SendMessage", "Ss");
                                } else {
                                    Log.d("SendMessage", "failed ");
                                }
                            }
                        });
                    }
                }

            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog_login();
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog_reg();
            }
        });

        // Logout clears only the app_Preference store and swaps the cards back to sign-up. The
        // toast tells the user whether they had an email stored.
        iv_log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mAppPreference.getEmail())) {
                    mAppPreference.clear();
                    cv_sign_up.setVisibility(View.VISIBLE);
                    card_chat_layout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Logout", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "You are not signed in", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Opens the system screen where the user grants this package permission to draw over other
     * apps. The result comes back to onActivityResult with request code 2084.
     */
    private void askPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
    }

    // Listens for chat messages of the current match
    @Override
    protected void onResume() {
        super.onResume();
        // addValueEventListener delivers the whole match node on every change, so the message list
        // is rebuilt from scratch each time rather than appended to. onPause removes the listener.
        chatListener = mDatabaseReference.child("IPL").child(matchId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<user_message_Model> user_message_models = new ArrayList<>();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    user_message_Model messageModel = new user_message_Model();
                    // Children without a "sender" are shown with the name "Root". Message, time
                    // and date are always read.
                    if (dataSnapshot.child("sender").exists()) {
                        messageModel.setSender(dataSnapshot.child("sender").getValue().toString());
                    } else {
                        messageModel.setSender("Root");
                    }
                    messageModel.setMessage(dataSnapshot.child("message").getValue().toString());
                    messageModel.setTime(dataSnapshot.child("time").getValue().toString());
                    messageModel.setDate(dataSnapshot.child("date").getValue().toString());
                    user_message_models.add(messageModel);
                }
                messageAdapter.updateList(user_message_models);
                // Scrolls to a position equal to the item count, one past the last index. The list
                // therefore ends at its newest message after each rebuild.
                rvMessage.smoothScrollToPosition(rvMessage.getAdapter().getItemCount());
                chat_lay.setVisibility(View.VISIBLE);
                prograss.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener here pairs with adding it in onResume, so at most one chat
        // listener is active and none runs while the activity is paused.
        mDatabaseReference.child("IPL").child(matchId).removeEventListener(chatListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the five-second polling while the activity is not visible. An in-flight Volley
        // request may still complete and update the views.
        handler.removeCallbacks(poll);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts polling after returning from the stopped state. The first refresh comes five
        // seconds later, because the runnable is posted with a delay rather than run directly.
        handler.postDelayed(poll, 5000);
    }

    //code to dialog box for user register------------------------------------------------------
    void showdialog_reg() {
        // Builds the registration dialog from dialog_reg. Each tap of the register button creates
        // its own ProgressDialog and re-reads the three fields before validating.
        AlertDialog.Builder builder = new AlertDialog.Builder(cric_super_fast_Line.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_reg, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();


        final EditText editname = view.findViewById(R.id.edt_name);
        final EditText editemail = view.findViewById(R.id.edt_email);
        final EditText editpass = view.findViewById(R.id.edt_password);
        final Button button = view.findViewById(R.id.btn_register);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAuth = FirebaseAuth.getInstance();
                firebaseDB = FirebaseDatabase.getInstance().getReference();
                mProgressDialog = new ProgressDialog(cric_super_fast_Line.this);
                mProgressDialog.setTitle("Register");
                mProgressDialog.setMessage("Please wait....");

                name = editname.getText().toString().trim();
                String email = editemail.getText().toString().trim();
                String pass = editpass.getText().toString().trim();


                // All checks run before any early exit, so every invalid field shows its own error
                // at once. An empty password gets "required" and then "Short", because length 0 is
                // also below 6.
                boolean error = false;
                if (TextUtils.isEmpty(name)) {
                    editname.setError("required");
                    error = true;
                }
                if (TextUtils.isEmpty(email)) {
                    editemail.setError("required");
                    error = true;
                }
                if (TextUtils.isEmpty(pass)) {
                    editpass.setError("required");
                    error = true;
                }
                // Six characters is also the minimum FirebaseAuth accepts for email/password
                // accounts, so shorter passwords are rejected locally before any network call.
                if (pass.length() < 6) {
                    editpass.setError("Short");
                    error = true;
                }
                if (!error) {
                    mProgressDialog.show();
                    mFirebaseAuth.createUserWithEmailAndPassword(email, pass)
                            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    if (task.isSuccessful()) {
                                        String user_id = mFirebaseAuth.getCurrentUser().getUid();
                                        // The display name is stored at the database root under
                                        // the new user's uid, with an "@" prefix. For example,
                                        // "sam" is saved as "@sam". Login later reads this same
                                        // path, so chat messages show the prefixed name.
                                        firebaseDB.child(user_id).child("name").setValue("@" + name);
                                        mProgressDialog.dismiss();
                                        Toast.makeText(cric_super_fast_Line.this, "Registered", Toast.LENGTH_SHORT).show();
                                        // On success, registration hands over to the login dialog.
                                        // It does not sign the user into the chat itself, so the
                                        // preferences the send button reads are filled only after
                                        // the user logs in.
                                        showdialog_login();
                                        alertDialog.cancel();
                                    } else {
                                        Toast.makeText(cric_super_fast_Line.this, "Register user failed", Toast.LENGTH_SHORT).show();
                                        mProgressDialog.dismiss();
                                    }
                                }
                            });
                }
            }

        });


        // The "login" link swaps this dialog for the login dialog without registering.
        final TextView textView = view.findViewById(R.id.tv_login);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog_login();
                alertDialog.cancel();

            }
        });

        alertDialog.show();
    }

    //code to show dialog box when user login---------------------------------------------------------------------
    void showdialog_login() {

        // Builds the login dialog from ac_login. A successful sign-in switches the cards to the
        // chat input and fills both preference stores, which the send and logout handlers depend
        // on.
        AlertDialog.Builder builder = new AlertDialog.Builder(cric_super_fast_Line.this);
        View view = getLayoutInflater().inflate(R.layout.ac_login, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        final EditText editemail = view.findViewById(R.id.edt_email);
        final EditText editpass = view.findViewById(R.id.edt_password);
        final Button button = view.findViewById(R.id.btn_login);


        button.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          mFirebaseAuth = FirebaseAuth.getInstance();

                                          mProgressDialog = new ProgressDialog(cric_super_fast_Line.this);
                                          mProgressDialog.setTitle("Login");
                                          mProgressDialog.setMessage("Please wait..");

                                          // Email and password go into activity fields, not
                                          // locals, because the completion callback below reads
                                          // email when it saves it to preferences.
                                          email = editemail.getText().toString().trim();
                                          password = editpass.getText().toString().trim();

                                          boolean error = false;
                                          if (TextUtils.isEmpty(email)) {
                                              editemail.setError("required");
                                              error = true;
                                          }
                                          if (TextUtils.isEmpty(password)) {
                                              editpass.setError("required");
                                              error = true;
                                          }
                                          if (!error) {
                                              mProgressDialog.show();
                                              mFirebaseAuth.signInWithEmailAndPassword(email, password)
                                                      .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                                          @Override
                                                          public void onComplete(@NonNull Task<AuthResult> task) {
                                                              if (task.isSuccessful()) {
                                                                  mProgressDialog.dismiss();
                                                                  // INVISIBLE keeps the sign-up card's layout space,
                                                                  // whereas the other visibility switches use GONE.
                                                                  cv_sign_up.setVisibility(View.INVISIBLE);
                                                                  card_chat_layout.setVisibility(View.VISIBLE);

                                                                  String userId = mFirebaseAuth.getCurrentUser().getUid();
                                                                  // The email is written to both stores. The
                                                                  // "USER_NAME" copy gates message sending, and the
                                                                  // app_Preference copy decides the card shown on the
                                                                  // next onCreate and on logout.
                                                                  editor.putString("User_id", userId);
                                                                  editor.putString("email", email);
                                                                  editor.apply();
                                                                  mAppPreference.setEmail(email);
                                                                  // The name lookup finishes after this callback
                                                                  // returns. Until it does, the "name" preference
                                                                  // keeps its old value, or null on a first login.
                                                                  DatabaseReference getName = FirebaseDatabase.getInstance().getReference();
                                                                  getName.child(userId);

                                                                  ValueEventListener postListener = new ValueEventListener() {
                                                                      @Override
                                                                      public void onDataChange(DataSnapshot dataSnapshot) {
                                                                          name = dataSnapshot.child("name").getValue(String.class);
                                                                          editor.putString("name", name);
                                                                          editor.apply();
                                                                          mAppPreference.setName(name);

                                                                      }

                                                                      @Override
                                                                      public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                          Log.w("This  is testing", "onCancelled", databaseError.toException());
                                                                      }
                                                                  };
                                                                  // Read once, so a login adds no listener that stays.
                                                                  getName.child(userId).addListenerForSingleValueEvent(postListener);
                                                                  Toast.makeText(cric_super_fast_Line.this, "Successfully Login", Toast.LENGTH_SHORT).show();
                                                                  alertDialog.cancel();
                                                              } else {
                                                                  Toast.makeText(cric_super_fast_Line.this, "User Login failed", Toast.LENGTH_SHORT).show();
                                                                  mProgressDialog.dismiss();
                                                              }
                                                          }
                                                      });
                                          }
                                      }
                                  }

        );


        alertDialog.show();
    }

    private void SetupInterstitialAd() {
        // The interstitial is created and loaded only when ApplicationUtils reports a connection.
        // Otherwise mInterstitial stays null, and onBackPressed falls back to the other ad
        // manager.
        if (ApplicationUtils.isOnline(this)) {
            mInterstitial = new InterstitialAd(cric_super_fast_Line.this);
            mInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_ad_id));
            mInterstitial.loadAd(new AdRequest.Builder().build());
            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
    }

    public void new_score_board(String series_id, String matchId) {
        // Builds the detail endpoint from the series and match ids. The response is a JSON object
        // with "meta", and optionally "matchDetail" and "commentary", and every view update below
        // is taken from it.
        String url = "http://origin-apinew.cricket.com.au/matches/"+series_id+"/"+matchId+"/detail";

        // Request a string response from the provided URL.
        StringRequest stringReq = new StringRequest(Request.Method.GET, url,
                response -> {
                    // Volley delivers this callback on the main thread, so views are updated
                    // directly. Any missing required key or bad number throws into the catch at
                    // the end, which shows the exception message as a toast and skips the
                    // remaining updates for that response.
                    try {

                        JSONObject jObject = new JSONObject(response);
                        JSONObject meta = jObject.getJSONObject("meta");
                        String hasCommentry = meta.getString("hasCommentary");

                        // org.json's getString turns a boolean true into "true", so this works
                        // whether the flag is sent as a boolean or a string. Run rates that are
                        // absent default to "0.0".
                        if (hasCommentry.equals("true")) {
                            if (meta.has("currentRunRate")) {
                                currentrr = meta.getString("currentRunRate");
                            } else {
                                currentrr = "0.0";
                            }
                            if (meta.has("requiredRunRate")) {
                                requiredrr = meta.getString("requiredRunRate");
                            } else {
                                requiredrr = "0.0";
                            }
                            crr.setText(currentrr);
                            rrr.setText(requiredrr);

                        }

                        // Without matchDetail, the team, batter and bowler views keep their
                        // previous text. battingTeamScore also keeps its previous value, which the
                        // ball loop then reuses.
                        if (jObject.has("matchDetail")) {
                            JSONObject matchDetail = jObject.getJSONObject("matchDetail");
                            if (matchDetail.has("teamBatting")) {
                                JSONObject teambatting = matchDetail.getJSONObject("teamBatting");
                                battingTeamScore = teambatting.getString("score");

                                if (teambatting.has("shortName")) {
                                    String shortName = teambatting.getString("shortName");
                                    sname.setText(shortName + ": ");
                                }

                            }
                            if (matchDetail.has("teamBowling")) {
                                JSONObject teamBowling = matchDetail.getJSONObject("teamBowling");
                                String score = teamBowling.getString("score");
                                if (teamBowling.has("shortName")) {
                                    String shortName = teamBowling.getString("shortName");
                                    scnd_sname.setText(shortName + ": ");
                                }
                                // A score of the form "a-b" is shown as "b/a". For example,
                                // "3-120" becomes "120/3". A score without a dash is shown as it
                                // is.
                                if (score.contains("-") && score.length() > 1) {
                                    String[] scoreSplit = score.split("-");
                                    score_team2.setText(scoreSplit[1] + "/" + scoreSplit[0]);
                                } else {
                                    score_team2.setText(score);
                                }

                            }

                            // The batter with isFacing "true" goes to the striker line with " * ".
                            // Any other batter goes to the non-striker line, so with several
                            // non-facing entries the last one wins.
                            if (matchDetail.has("currentBatters")) {
                                JSONArray currentBatters = matchDetail.getJSONArray("currentBatters");
                                for (int k = 0; k < currentBatters.length(); k++) {
                                    JSONObject currentBatter = currentBatters.getJSONObject(k);
                                    String isFacing = currentBatter.getString("isFacing");
                                    String strikeRate = currentBatter.getString("strikeRate");
                                    if (isFacing.equals("true")) {
                                        String name = currentBatter.getString("name");
                                        String runs = currentBatter.getString("runs");
                                        String ballsFaced = currentBatter.getString("ballsFaced");
                                        stricker.setText(name + " * " + runs + " (" + ballsFaced + ")");
                                    } else {
                                        String name = currentBatter.getString("name");
                                        String runs = currentBatter.getString("runs");
                                        String ballsFaced = currentBatter.getString("ballsFaced");
                                        nonstricker.setText(name + " " + runs + " (" + ballsFaced + ")");
                                    }
                                }
                            }
                            if (matchDetail.has("bowler")) {
                                JSONObject boweler = matchDetail.getJSONObject("bowler");
                                String name = boweler.getString("name");
                                String wickets = boweler.getString("wickets");
                                String runsAgainst = boweler.getString("runsAgainst");
                                String bowlerOver = boweler.getString("bowlerOver");
                                bowler_.setText(name);
                                bow_ovruns.setText(runsAgainst + " (" + bowlerOver + ")");
                                // Inside the lambda, "this" is the activity, so this.wickets
                                // reaches the TextView field rather than the local String wickets
                                // declared above.
                                this.wickets.setText(wickets + " (W)");

                            }

                            if (matchDetail.has("matchSummary")) {
                                JSONObject matchSummary = matchDetail.getJSONObject("matchSummary");

                                if (matchSummary.has("homeTeam")) {
                                    JSONObject homeTeam = matchSummary.getJSONObject("homeTeam");
                                }
                                if (matchSummary.has("awayTeam")) {
                                    JSONObject awayTeam = matchSummary.getJSONObject("awayTeam");
                                }


                            }
                        }
                        // Only innings[0] and its overs[0] are read. The fixed loop bounds of 1
                        // make both loops run exactly once, so an empty innings or overs array
                        // throws into the catch.
                        if (jObject.has("commentary")) {
                            JSONObject commentry = jObject.getJSONObject("commentary");
                            JSONArray innings = commentry.getJSONArray("innings");
                            for (int k = 0; k < 1; k++) {
                                JSONObject innings1 = innings.getJSONObject(k);
                                six = "true";
                                if (innings1.has("overs")) {
                                    JSONArray overs = innings1.getJSONArray("overs");
                                    for (int i = 0; i < 1; i++) {
                                        JSONObject overs_ = overs.getJSONObject(i);

                                        if (overs_.has("number")) {
                                            String number = overs_.getString("number");
                                            tvovers.setText("Over:- " + number);
                                            // parseInt throws on a non-numeric over number, ending
                                            // this response in the catch before any balls are
                                            // listed.
                                            over = Integer.parseInt(number);
                                            over = over - 1;
                                        }
                                        if (overs_.has("balls")) {
                                            JSONArray balls = overs_.getJSONArray("balls");
                                            // Iterating from the end makes balls[0] the last one
                                            // processed. Its ballNumber ends up in the score line,
                                            // its result is the list's last element, and its
                                            // comments set the wicket and wide flags.
                                            for (int j = balls.length() - 1; j >= 0; j--) {
                                                JSONObject ball = balls.getJSONObject(j);
                                                if (ball.has("ballNumber")) {
                                                    ballNumber = ball.getInt("ballNumber");
                                                    // If no earlier matchDetail set battingTeamScore, it
                                                    // is null here and the resulting exception is
                                                    // reported by the catch. The score is shown as in
                                                    // the bowling branch, with "(over.ball)" appended,
                                                    // such as "120/3 (14.3)".
                                                    if (battingTeamScore.contains("-")) {
                                                        String[] scores = battingTeamScore.split("-");
                                                        score_team1.setText(scores[1]+"/"+scores[0] + " (" + over + "." + ballNumber+")");
                                                    } else {
                                                        score_team1.setText(battingTeamScore + " (" + over + "." + ballNumber+")");
                                                    }
                                                    String batting = ball.getString("result");
                                                    // A new adapter is built and set for every ball, so
                                                    // the horizontal strip always shows the list as of
                                                    // the most recently added result.
                                                    list.add(new cric_scoremodel(batting));
                                                    adapter = new cric_scoreadapter(list);
                                                    adapter.notifyDataSetChanged();
                                                    rec_score.setAdapter(adapter);

                                                    // Every ball must carry a "comments" array. Each
                                                    // comment overwrites both flags, so only the final
                                                    // comment of a ball affects what is announced.
                                                    JSONArray comments = ball.getJSONArray("comments");
                                                    for (int cmt = 0; cmt < comments.length(); cmt++) {
                                                        JSONObject comment = comments.getJSONObject(cmt);
                                                        if (comment.has("isFallOfWicket")) {
                                                            isFAllofWicket = comment.getBoolean("isFallOfWicket");
                                                        } else {
                                                            isFAllofWicket = false;
                                                        }

                                                        if (comment.has("ballType")) {
                                                            ballType = comment.getString("ballType");
                                                        } else {
                                                            ballType = "";
                                                        }
                                                    }
                                                }
                                            }


                                        }
                                    }
                                }
                            }
                            // Announce the latest ball only when new balls have arrived
                            if (ballcount != list.size()) {
                                // A wicket takes priority over a wide, and both take priority over
                                // the run count. In every branch the label is updated even when
                                // muted, and ballcount is synced so the same list size is not
                                // announced again.
                                if (isFAllofWicket) {
                                    if (isMute.equals("Speaker")) {
                                        speakerbox.play("Out");
                                    }
                                    tvrunsscore.setText("Out");
                                    tvrunsscore.setTextColor(getResources().getColor(R.color.red));
                                    ballcount = list.size();
                                } else if (ballType.equals("Wide")) {
                                    if (isMute.equals("Speaker")) {
                                        speakerbox.play("Wide");
                                    }
                                    tvrunsscore.setText("Wide");
                                    tvrunsscore.setTextColor(getResources().getColor(R.color.dark_blue));
                                    ballcount = list.size();
                                } else {
                                    tvrunsscore.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                    // Results "0" to "7" each get a spoken phrase and an "N runs"
                                    // label. Any other result string keeps the previous label text
                                    // but still turns it green and updates ballcount.
                                    if (list.get(list.size() - 1).getBatting().equals("0")) {
                                        tvrunsscore.setText("0 runs");
                                        if (isMute.equals("Speaker")) {
                                            speakerbox.play("dot ball zero run");
                                        }

                                    } else if (list.get(list.size() - 1).getBatting().equals("1")) {
                                        if (isMute.equals("Speaker")) {
                                            speakerbox.play("Single single one run");
                                        }
                                        tvrunsscore.setText("1 runs");
                                    } else if (list.get(list.size() - 1).getBatting().equals("2")) {
                                        if (isMute.equals("Speaker")) {
                                            speakerbox.play("Double double two runs");
                                        }
                                        tvrunsscore.setText("2 runs");
                                    } else if (list.get(list.size() - 1).getBatting().equals("3")) {
                                        if (isMute.equals("Speaker")) {
                                            speakerbox.play("Three runs");
                                        }
                                        tvrunsscore.setText("3 runs");
                                    } else if (list.get(list.size() - 1).getBatting().equals("4")) {
                                        if (isMute.equals("Speaker")) {
                                            speakerbox.play("its four");
                                        }
                                        tvrunsscore.setText("4 runs");
                                    } else if (list.get(list.size() - 1).getBatting().equals("5")) {
                                        if (isMute.equals("Speaker")) {
                                            speakerbox.play("Five runs");
                                        }
                                        tvrunsscore.setText("5 runs");
                                    } else if (list.get(list.size() - 1).getBatting().equals("6")) {
                                        if (isMute.equals("Speaker")) {
                                            speakerbox.play("its Six");
                                        }
                                        tvrunsscore.setText("6 runs");
                                    } else if (list.get(list.size() - 1).getBatting().equals("7")) {
                                        if (isMute.equals("Speaker")) {
                                            speakerbox.play("seven runs");
                                        }
                                        tvrunsscore.setText("7 runs");

                                    }
                                    // Recording the size after announcing makes the next poll stay
                                    // silent unless the latest over's ball count changes, such as
                                    // going from 3 to 4 balls, or back to 1 when a new over
                                    // begins.
                                    ballcount = list.size();
                                }
                            }

                        }



                    } catch (Exception e) {
                        // Parsing errors are reported to the user as a toast. Network errors go to
                        // the empty error listener below and leave every view unchanged.
                        e.printStackTrace();
                        Toast.makeText(cric_super_fast_Line.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {

        });
        // Queued through the app-wide ApplicationController request queue with the tag
        // "string_req".
        ApplicationController.getInstance().addToRequestQueue(stringReq,
                "string_req");
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial from SetupInterstitialAd is preferred when it exists and has loaded.
        // Otherwise the ad held by adManager_fb is shown only if it reports itself loaded.
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            mInterstitial.show();
        } else {
            mInterstitialAd_fb = adManager_fb.getAd();
            if (mInterstitialAd_fb.isAdLoaded()) {
                mInterstitialAd_fb.show();
            }
        }
        // Passing null removes every callback and message on this handler, including the poll
        // runnable, so no further score requests are scheduled after leaving.
        handler.removeCallbacksAndMessages(null);
    }

    private void InitializeAds(Context context) {
        // The initialization callback is empty. Ads are requested right away in loadBanner without
        // waiting for it to complete.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.adView_container);

        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        // The banner view is added to the container before its size is set and its ad is loaded.
        // The same container is later passed to bannerAd_fb when the banner fails.
        adContainerView.addView(adView);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_id));
        loadBanner();

        // A second banner object is created up front but loads only from onAdFailedToLoad, acting
        // as the fallback for the same container.
        bannerAd_fb = new BannerAd_fb(this);
        bannerAd_fb.createAd();
    }

    private AdSize getAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels. For example, 1080 px at density 3.0 gives
        // an ad width of 360 dp, which the adaptive anchored size then scales for the current
        // orientation.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * The ad unit id must already be set on adView, as InitializeAds does, before loadAd is called
     * here.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 2 - Determine the screen width to use the ad width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4 - Start loading the ad in the background.
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // When the banner fails to load, bannerAd_fb loads its ad into the same container,
                // so only one fallback attempt happens per failure.
                bannerAd_fb.loadAd(adContainerView);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

}
