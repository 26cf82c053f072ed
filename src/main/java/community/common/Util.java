/*
 * Static helpers shared by the community screens: Korean date and day-name formatting, small
 * device actions (keyboard, vibration, clipboard, browser), preference flags, and comment
 * notifications whose writer picture Glide fills in after posting. A sharded Firestore counter is
 * split across three methods: createCounter writes the parent document and shards 0..numShards-1,
 * incrementCounter bumps one random shard in a transaction, and getCount sums every shard. That
 * order matters because incrementing reads a shard that must already exist. The report and block
 * flows show a confirmation dialog, write the change to Firestore without waiting, then hide the
 * content through the adapter or close the current Activity.
 */
package community.common;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Transaction;
import com.velraria.kiddingapp3.R;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import community.activities.CommunityMainActivity;
import community.adapters.FreePageRecylcerAdapter;
import community.models.ArticleItem;
import community.models.SeeCounter;
import community.models.Shard;
import community.models.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.ocpsoft.prettytime.PrettyTime;

/**
 *
 * 각종 유틸
 *
 */

public class Util {

    /**
     * Tag under which log() writes every message at info level.
     */
    public static final String LOG_TAG = "KiddingApp";

    /**
     * Process-wide sign-in flag, false until setIS_USER_SIGNED_IN changes it; it is held only in
     * memory, so a new process starts at false again.
     */
    private static boolean IS_USER_SIGNED_IN = false;

    public static void log(String msg) {
        Log.i(LOG_TAG,msg);
    }

    public static int quizImageID = 0;

    /**
     *                          Utility Function..
     * //////////////////////////////////////////////////////////////////////
     * */


    public static String getDateDay(Date date)throws Exception {

        // Stays empty if DAY_OF_WEEK ever falls outside 1..7, so the result is then just the
        // suffix.
        String day = "";


        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers the week from 1 for Sunday to 7 for Saturday, and the switch maps each
        // of these to the matching Korean day character.
        int dayNum = cal.get(Calendar.DAY_OF_WEEK);

        switch (dayNum) {
            case 1:
                day = "일";
                break;
            case 2:
                day = "월";
                break;
            case 3:
                day = "화";
                break;
            case 4:
                day = "수";
                break;
            case 5:
                day = "목";
                break;
            case 6:
                day = "금";
                break;
            case 7:
                day = "토";
                break;

        }

        // The suffix makes the full day name, e.g. DAY_OF_WEEK 2 gives "월" plus "요일".
        return day + "요일";
    }

    /**
     * Turns a six-digit yyMMdd integer into a long Korean date followed by the weekday name from
     * getDateDay.
     */
    public static String getDateStringFromInt(int date) {
        String result = "";
        try {
            // The int is parsed as text, so a value whose year starts with 0 loses that leading
            // digit before parsing.
            Date dateD = new SimpleDateFormat("yyMMdd").parse(String.valueOf(date));
            result = new SimpleDateFormat("yyyy년 M월 d일").format(dateD) + " " + getDateDay(dateD);
        } catch (Exception e) {
            e.printStackTrace();
            // On any parse or format failure the caller still gets something to show: the raw
            // number as text.
            result = String.valueOf(date);
        }

        return result;

    }



    public static boolean isUserSignedIn() {
        return IS_USER_SIGNED_IN;
    }

    public static void setIS_USER_SIGNED_IN(boolean IS_USER_SIGNED_IN) {
        Util.IS_USER_SIGNED_IN = IS_USER_SIGNED_IN;
    }

    public static void showNeedtoLoginToast(final Context context) {
        Toast.makeText(context, "로그인이 필요한 서비스 입니다.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Gives a relative phrase ("... ago") in Korean for the given moment, measured against the
     * current time.
     */
    public static String getPrettyTime(Date date) {
        return new PrettyTime(new Locale("KO")).format(date);
    }

    public static int convertDpToPx(int dp, Context context) {
        // Scales dp by the screen's horizontal dpi over the 160 dpi baseline, e.g. 10 dp at 320
        // xdpi gives 20.0, rounded to 20 px.
        float px = dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    public static void hideKeyboard(Activity ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

        //check if no view has focus:
        View v = ctx.getCurrentFocus();
        // With nothing focused, a fresh View stands in so that getWindowToken can still be called
        // on a non-null object.
        if (v == null)
            v = new View(ctx);

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void makeVibration(Context context) {
        Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        // A fixed 70 ms pulse, used as tactile confirmation after a copy.
        v.vibrate(70);
    }

    public static void copyToClipBoard(Context context, String str) {
        log("manufactgure : "+Build.MANUFACTURER);
        // API 11 and later use the ClipData clipboard, labelled with the package name; older
        // releases fall back to the text-only clipboard.
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clipData = android.content.ClipData.newPlainText(context.getPackageName(), str);
            cm.setPrimaryClip(clipData);
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(str);
        }

        // Devices whose manufacturer string contains "LG" get no toast, but the vibration below
        // still runs on every device.
        if (!Build.MANUFACTURER.contains("LG"))
            Toast.makeText(context, "복사 되었습니다.", Toast.LENGTH_SHORT).show();

        Util.makeVibration(context);
    }

    /**
     * Opens the text as a URI in whatever app handles ACTION_VIEW.
     */
    public static void openWebPage(Context context, String str) {
        try {
            str = str.replace("\n", "");
            str = str.replace("\r", "");
            str = str.replace(" ", "");
            str = str.trim();

            Util.log("Trying to open..<<<" + str + ">>>");

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            context.startActivity(i);

        } catch (ActivityNotFoundException e) {
            // Only a missing handler app is caught here; the user is told no browser is installed.
            Toast.makeText(context, "인터넷 브라우저가 없어서 링크를 열 수 없습니다.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            Util.log(e.getMessage());
        }
    }

    /**
     * Stores one notify flag per tab under the key "notify_tab_" plus the page number, e.g. page 2
     * uses "notify_tab_2".
     */
    public static void setNotifyThisMenu(Context mContext, int pageNum, Boolean bool) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("notify_tab_" + pageNum, bool);
        // commit writes synchronously, so the flag is on disk before this method returns.
        editor.commit();
    }

    public static Boolean isRuleAgreed(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads false until setRuleAgreed has run once on this install.
        return sharedPreferences.getBoolean("community_rule", false);
    }

    /**
     * Records agreement permanently; nothing here ever sets the flag back to false.
     */
    public static void setRuleAgreed(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("community_rule", true);
        editor.commit();
    }


    /**
     * Picks an index into an array of arrSize by taking the remainder, e.g. pushdate 1234567 with
     * arrSize 5 gives 2; a negative pushdate gives a negative result.
     */
    public static int getNumberFromRandomInt(long pushdate, int arrSize) {
        int result = (int) (pushdate % arrSize);
        log("pushdate : " + pushdate + " arr size : " + arrSize + " -->>> "+ result);
        return result;
    }


    /**
     * Builds and posts a comment notification whose expanded view carries the writer, comment text
     * and current time, and whose tap opens CommunityMainActivity on the article.
     */
    public static void notifyCommentItem(final Context ctx, ArticleItem articleItem, String comment, final String writerName, final String profile, String dbName) {
        Calendar cal = Calendar.getInstance();
        // The "a h:mm" pattern gives the AM/PM marker followed by the hour and minutes.
        SimpleDateFormat format = new SimpleDateFormat("a h:mm");
        String time = format.format(cal.getTime());


        final NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        final RemoteViews rv = new RemoteViews(ctx.getPackageName(), R.layout.community_notification_push_layout);
        rv.setTextViewText(R.id.noti_push_writer, writerName + " 님의 댓글");
        rv.setTextViewText(R.id.noti_push_contents, comment);
        rv.setTextViewText(R.id.noti_push_time, time);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);

        Intent intent = new Intent(ctx, CommunityMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("item", articleItem);
        intent.putExtra("type", "comment");
        intent.putExtra("position", -1);
        intent.putExtra("db_collection", dbName);

        // The request code comes from the article ID, so later notifications for the same article
        // reuse and overwrite this PendingIntent's extras through FLAG_UPDATE_CURRENT.
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, articleItem.getID().hashCode(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder;
        // From Android O a notification channel ID is required by the builder; older releases use
        // the channel-less builder plus LED lights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "KiddingApp";
            builder = new NotificationCompat.Builder(ctx, NOTIFICATION_CHANNEL_ID);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);

        } else {
            builder = new NotificationCompat.Builder(ctx);
            builder.setAutoCancel(true)
                    .setLights(Color.BLUE, 500, 500)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
        }
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(writerName + "님의 댓글");
        final Notification notification = builder.build();
        // The id comes from the clock so each new notification gets its own slot rather than
        // replacing an earlier one; the remainder keeps it a non-negative int.
        final int notification_id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        // Setting the flag after build makes auto-cancel apply on both branches, not only the
        // pre-O one that called setAutoCancel.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.bigContentView = rv;

        // The target re-posts the notification under the same id once the picture is loaded into
        // the noti_push_writer_pic view.
        final NotificationTarget target = new NotificationTarget(
                ctx,
                R.id.noti_push_writer_pic,
                rv,
                notification,
                notification_id);
        Handler handler = new Handler(Looper.getMainLooper());
        // Glide runs on the main looper, so the image arrives after the notify call below; the
        // notification first appears without the picture and is then updated in place.
        handler.post(new Runnable() {
            @Override
            public void run() {
                GlideApp.get(ctx).clearMemory();
                GlideApp.with(ctx)
                        .asBitmap()
                        .load(profile)
                        .apply(RequestOptions.circleCropTransform())
                        .into(target);
            }
        });


        Util.log("Notify !!!!");

        manager.notify(notification_id, notification);
    }

    /**
     * Must run before incrementCounter or getCount, since they expect shard documents "0" through
     * numShards-1 under the "shards" subcollection.
     */
    public static Task<Void> createCounter(final DocumentReference ref, final int numShards) {
        // Initialize the counter document, then initialize each shard.
        return ref.set(new SeeCounter(numShards))
                .continueWithTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(@NonNull Task<Void> task) throws Exception {
                        if (!task.isSuccessful()) {
                            // A failed parent write is rethrown so the returned task fails and no
                            // shards are created.
                            throw task.getException();
                        }

                        List<Task<Void>> tasks = new ArrayList<>();

                        // Initialize each shard with count=0
                        for (int i = 0; i < numShards; i++) {
                            Task<Void> makeShard = ref.collection("shards")
                                    .document(String.valueOf(i))
                                    .set(new Shard(0));
                            log("increas count!!~~~~");

                            tasks.add(makeShard);
                        }

                        // The returned task completes once every shard write is done; with
                        // numShards 0 the list is empty and it completes at once.
                        return Tasks.whenAll(tasks);
                    }
                });
    }

    /**
     * Spreads writes over shards so no single document takes every increment.
     */
    public static Task<Void> incrementCounter(FirebaseFirestore db, DocumentReference ref, int numShards) {
        // Pick a random shard and increment its count in a transaction
        int shardId = (int) Math.floor(Math.random() * numShards);
        // The random index lies in 0..numShards-1, e.g. numShards 10 and random 0.37 give
        // floor(3.7) = 3, so shard "3" is updated.
        final DocumentReference shardRef = ref.collection("shards").document(String.valueOf(shardId));

        // Update count
        return db.runTransaction(new Transaction.Function<Void>() {
            @Override
            public Void apply(Transaction transction) throws FirebaseFirestoreException {
                // Reading inside the transaction lets Firestore retry the whole function if
                // another client changes this shard before the write commits.
                DocumentSnapshot shardDoc = transction.get(shardRef);
                Shard shard = shardDoc.toObject(Shard.class);
                shard.setCount(shard.getCount() + 1);
                transction.set(shardRef, shard);
                return null;

            }
        });
    }

    /**
     * Builds, without showing, a popup with two items, report user then block user; clicks go to
     * the caller's listener and the menu closes itself after a selection.
     */
    public static PowerMenu getUserProfileClickMenu(Context context, OnMenuItemClickListener<PowerMenuItem> menuItemOnMenuItemClickListener) {
        return new PowerMenu.Builder(context)
                .addItem(new PowerMenuItem("유저 신고", false)) // add an item.
                .addItem(new PowerMenuItem("유저 차단", false)) // add an item.
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setAutoDismiss(true)
                .setTextGravity(Gravity.CENTER)
                .setMenuColor(Color.DKGRAY)
                .setTextColor(Color.WHITE)
                .setSelectedMenuColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setOnMenuItemClickListener(menuItemOnMenuItemClickListener)
                .build();
    }

    /**
     * The total is the sum of every document in the "shards" subcollection, delivered through the
     * returned task.
     */
    public static Task<Integer> getCount(DocumentReference ref) {
        return ref.collection("shards")
                .get().continueWith(new Continuation<QuerySnapshot, Integer>() {
                    @Override
                    public Integer then(@NonNull Task<QuerySnapshot> task) {
                        Util.log("get Count........");
                        int count = 0;

                        for (DocumentSnapshot snap : task.getResult()) {
                            try {
                                Util.log("get count !!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                Shard shard = snap.toObject(Shard.class);
                                count += shard.getCount();
                            } catch (Exception e) {
                                log("Exception !! :" + e.getMessage());
                            }
                        }
                        Util.log("Coutnn Return :"+count);
                        return count;
                    }
                });

    }


    /**
     * Reports an article once per user: after confirmation it raises the hate count, records the
     * current user among the reporters, and hides the article.
     */
    public static void clickReportArticleButton(final FreePageRecylcerAdapter articleAdapter, final Context context, final ArticleItem articleItem, final Object object, final CollectionReference reference, final FirebaseFirestore db, final int position) {

        // A user already listed as a reporter gets a notice and no dialog, so one user cannot
        // raise the count twice.
        if(articleItem.getReportedUsers().contains(Constants.userUid)) {
            Toast.makeText(context, "이미 신고 하셨습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        MaterialDialog.Builder materialDialogBuilder = new MaterialDialog.Builder(context)
                .title("게시물 신고")
                .content("신고하면 글을 더 이상 볼 수 없고\n신고를 많이 받으면 글이 삭제 됩니다.\n신고 하시겠습니까?")
                .positiveText("신고하기")
                .negativeText("취소")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        articleItem.setHate(articleItem.getHate()+1);

                        // The trigger may be a menu item or a text view; each is relabelled, and
                        // any other type is left alone.
                        if(object instanceof MenuItem) {
                            MenuItem item =(MenuItem) object;
                            item.setTitle("게시물 신고");
                        } else if(object instanceof TextView) {
                            TextView tv = (TextView)object;
                            tv.setText("게시물 신고");
                        }

                        articleItem.getReportedUsers().add(Constants.userUid);
                        Map<String, Object> map = new HashMap<>();
                        map.put("hate", articleItem.getHate());
                        map.put("reportedUsers", articleItem.getReportedUsers());
                        // Only the two changed fields are sent; the update is not awaited, so the
                        // success toast shows even if the write later fails.
                        reference.document(articleItem.getID()).update(map);
                        Toast.makeText(context, "신고 되었습니다.", Toast.LENGTH_SHORT).show();
                        // With no adapter the context must be an Activity, because it is cast and
                        // finished to leave the reported article.
                        if(articleAdapter!=null)
                           articleAdapter.ignoreArticle();
                        else
                            ((Activity) context).finish();

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                });

        MaterialDialog materialDialog = materialDialogBuilder.build();
        materialDialog.show();
    }

    /**
     * Shows a report dialog whose confirm button only displays a confirmation toast.
     */
    public static void clickReportUserButton(FreePageRecylcerAdapter articleAdapter, final Context context, final ArticleItem articleItem, Object object, CollectionReference reference,  FirebaseFirestore db, int position) {

        MaterialDialog.Builder materialDialogBuilder = new MaterialDialog.Builder(context)
                .title("유저 신고")
                .content("유저를 신고하면 관리자의 검토 이후 제재가 이루어 집니다.\n신고하시겠습니까?")
                .positiveText("신고하기")
                .negativeText("취소")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Toast.makeText(context, "신고 되었습니다.", Toast.LENGTH_SHORT).show();

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                });

        MaterialDialog materialDialog = materialDialogBuilder.build();
        materialDialog.show();
    }


    /**
     * Compares calendar days in the default time zone by formatting both dates as yyyyMMdd, so any
     * two times on the same local day count as equal.
     */
    public static boolean isSameDay(Date date0, Date date1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        log("date 1 : " + sdf.format(date0));
        log("date 2 : " + sdf.format(date1));

        return sdf.format(date0).equals(sdf.format(date1));
    }


    /**
     * Blocks the article's author for the current user after confirmation, both in Firestore and
     * in the in-memory list that Constants keeps.
     */
    public static void clickBlockButton(final FreePageRecylcerAdapter adapter, final Context context, final ArticleItem item, final FirebaseFirestore db) {
        MaterialDialog.Builder materialDialogBuilder = new MaterialDialog.Builder(context)
                .title("유저 차단하기")
                .content("해당 유저의 글을 앞으로 볼 수 없습니다.\n차단 하시겠습니까?")
                .positiveText("차단하기")
                .negativeText("취소")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        db.collection("kiddingapp_community")
                                .document("users")
                                .collection("users")
                                .document(Constants.userUid)
                                .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                // A failed read or a missing user document yields null, and then
                                // nothing is changed beyond the retry message.
                                User user = task.isSuccessful() ? task.getResult().toObject(User.class) : null;
                                if (user == null) {
                                    Toast.makeText(context, "차단하지 못했습니다. 잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The whole updated list is written back, so the stored field
                                // becomes exactly the list read here plus the new author.
                                user.getBlockedUsers().add(item.getUserUid());

                                Map<String, Object> map = new HashMap<>();
                                map.put("blockedUsers", user.getBlockedUsers());
                                // Updating the shared in-memory list right away lets other screens
                                // filter this author without reloading the user document.
                                Constants.blockedUsers = user.getBlockedUsers();

                                db.collection("kiddingapp_community")
                                        .document("users")
                                        .collection("users")
                                        .document(Constants.userUid)
                                        .update(map);

                                Toast.makeText(context, "차단 되었습니다.", Toast.LENGTH_SHORT).show();
                                // As with article reports, a null adapter means the context must
                                // be an Activity, which is closed instead.
                                if(adapter!=null)
                                    adapter.ignoreUser();
                                else
                                    ((Activity)context).finish();
                            }
                        });

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                });

        MaterialDialog materialDialog = materialDialogBuilder.build();
        materialDialog.show();
    }



}
