/*
 * Builds the home screen as a vertical list of menu entries, each with a string id, a localized
 * title and description, an icon and a target class. The list is shown through a menu adapter
 * wrapped in a native-ad adapter. onCreate also subscribes to a messaging topic and starts a
 * one-time Firestore read. That read copies a like count onto each entry whose id matches, then
 * tells the adapter to redraw. It also requests storage, camera and audio permissions. The banner
 * ad is reloaded on every resume, the back key goes through a close dialog, and three header
 * buttons share one click handler.
 */
package com.velraria.kiddingapp3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elsario.ElsaRio_Main;

import teldalin.TeldaLin_Main;

import tortenia.main_Tortenia;

import landania.main_LandaNia;

import syrorel.main_SyroRel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.rvadapter.AdmobNativeAdAdapter;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import sysavio.SysaVioActivity;

import community.activities.CommunityMainActivity;
import community.activities.WebViewActivity;
import community.common.Util;

import makecall.main_MakeCall;

import findlover.main_FindLover;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import selverix.Selverix_Activity_Katalk;

import evsania.main_EvsaNia;

import zaldetra.main_Machine;

import magic.main_CardMagic;

import lorralia.LorraLia_Main;

import makesound.main_MakeSound;

import search_keyword.KeywordEditDialog;

import solberen.main_HorseGame;

import quarefen.main_ShowInsect;

import transparent.main_Transparent;

/**
 * Registered as the click listener of the share, privacy and ad-wall buttons, so onClick has to
 * dispatch on the view id.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate so other code can reach a Context statically; each new
     * onCreate overwrites it and nothing here resets it.
     */
    public static Context mainContext;

    private static final int MY_PERMISSION_REQUEST = 99;

    private final static int FIND_SELVERIX_TYPE = 1;
    private final static int FIND_BANNER_TYPE = 2;


    /**
     * Container handed to the application's loadAd on every resume; it is assigned in onCreate,
     * which always runs before the first onResume.
     */
    FrameLayout mBannerLayout; //Banner AD

    private RecyclerView mRecyclerView;
    /**
     * Kept apart from the ad-wrapping adapter so the Firestore callback can call
     * notifyDataSetChanged on the inner menu adapter once like counts arrive.
     */
    private first_main_menu_adapter mMenuAdapter;
    /**
     * Passed to the menu adapter at construction; like counts are later written into these same
     * item objects rather than into new ones.
     */
    private ArrayList<MainMenu_Items> mMenuItems;
    ImageView btn_shareApp, btn_privacy, btn_appWall;

    private FirebaseFirestore db;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // The decision is deferred until the dialog is dismissed: isExit() true finishes the
        // activity and ends the process, any other outcome opens a store listing instead of
        // leaving.
        final CloseAd_Dialog close_dialog = new CloseAd_Dialog(this);
        close_dialog.show();
        // The listener is attached after show(); it still runs because dismissal only happens
        // later, on user action.
        close_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (close_dialog.isExit()) {
                    finish();
                    System.exit(0);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "http://play.google.com/store/apps/details?id=com.example.gunfightgo")));
                }
            }
        });
    }


    /**
     * Requests a banner load into mBannerLayout each time the activity returns to the foreground,
     * including the first resume right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((KiddingApp) this.getApplication()).loadAd(mBannerLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);
        // Assigned before any other setup so the static handle is ready even if a later step in
        // onCreate fails.
        mainContext = this;

        // The subscription runs asynchronously; its result is only logged, and a failure does not
        // change anything else in onCreate.
        FirebaseMessaging.getInstance().subscribeToTopic("kiddingapp_kor")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (!task.isSuccessful()) {
                            Util.log("Subscirbe failed");
                        } else {
                            Util.log("Subscirbe success");
                        }
                    }
                });

        // google ads banner iamges
        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);

        //recyclerview
        mRecyclerView = (RecyclerView) findViewById(R.id.menuRecyclerView);

        // App Share button
        btn_shareApp = (ImageView) findViewById(R.id.app_share_button);

        // Privacy button
        btn_privacy = (ImageView) findViewById(R.id.app_privacy_button);

        //App AdWall Button
        btn_appWall = (ImageView) findViewById(R.id.app_ad_button);

        // All three buttons route to this activity's onClick.
        btn_shareApp.setOnClickListener(this);
        btn_privacy.setOnClickListener(this);
        btn_appWall.setOnClickListener(this);

        // Insertion order is display order, so index 0 (community) sits at the top. Every entry
        // starts with 0 likes. Its id must equal a case in the Firestore switch below to get a
        // count, and each of the 20 ids here currently has one.
        mMenuItems = new ArrayList<MainMenu_Items>();
        mMenuItems.add(new MainMenu_Items("menu_community", getString(R.string.menu_community), getString(R.string.menu_community_desc), R.drawable.main_button_16, 0, CommunityMainActivity.class));
        mMenuItems.add(new MainMenu_Items("menu_selverix", getString(R.string.menu_selverix), getString(R.string.menu_selverix_desc), R.drawable.main_button_17, 0, Selverix_Activity_Katalk.class));
		mMenuItems.add(new MainMenu_Items("menu_zaldetra", getString(R.string.menu_zaldetra),
				getString(R.string.menu_zaldetra_desc), R.drawable.main_button_5, 0,
				main_Machine.class));
        mMenuItems.add(new MainMenu_Items("menu_landania", getString(R.string.menu_landania), getString(R.string.menu_landania_desc), R.drawable.main_button_8, 0, main_LandaNia.class));
        mMenuItems.add(new MainMenu_Items("menu_teldalin", getString(R.string.menu_teldalin), getString(R.string.menu_teldalin_desc), R.drawable.main_button_22, 0, TeldaLin_Main.class));
        mMenuItems.add(new MainMenu_Items("menu_call_ghost", getString(R.string.menu_call_ghost), getString(R.string.menu_call_ghost_desc), R.drawable.main_button_10, 0, main_SyroRel.class));
		mMenuItems.add(new MainMenu_Items("menu_quavolin", getString(R.string.menu_quavolin),
				getString(R.string.menu_quavolin_desc), R.drawable.main_button_1, 0,
				main_MakeCall.class));
        mMenuItems.add(new MainMenu_Items("menu_lorralia", getString(R.string.menu_lorralia), getString(R.string.menu_lorralia_desc), R.drawable.main_button_21, 0, LorraLia_Main.class));
        mMenuItems.add(new MainMenu_Items("menu_ghost_pic", getString(R.string.menu_ghost_pic), getString(R.string.menu_ghost_pic_desc), R.drawable.main_button_6, 0, SysaVioActivity.class));
        mMenuItems.add(new MainMenu_Items("menu_camerakidding", getString(R.string.menu_camerakidding), getString(R.string.menu_camerakidding_desc), R.drawable.main_button_18, 0, main_Transparent.class));
        mMenuItems.add(new MainMenu_Items("menu_search_keyword", getString(R.string.menu_search_keyword), getString(R.string.menu_search_keyword_desc), R.drawable.main_button_3, 0, KeywordEditDialog.main.class));
		mMenuItems.add(new MainMenu_Items("menu_show_insct", getString(R.string.menu_show_insct),
				getString(R.string.menu_show_insct_desc), R.drawable.main_button_2, 0,
				main_ShowInsect.class));
        mMenuItems.add(new MainMenu_Items("menu_elsario", getString(R.string.menu_elsario), getString(R.string.menu_elsario_desc), R.drawable.main_button_7, 0, ElsaRio_Main.class));
        mMenuItems.add(new MainMenu_Items("menu_magic", getString(R.string.menu_magic), getString(R.string.menu_magic_desc), R.drawable.main_button_4, 0, main_CardMagic.class));
        mMenuItems.add(new MainMenu_Items("menu_makecall", getString(R.string.menu_makecall), getString(R.string.menu_makecall_desc), R.drawable.main_button_9, 0, main_MakeCall.class));
		mMenuItems.add(new MainMenu_Items("menu_makesound", getString(R.string.menu_makesound),
				getString(R.string.menu_makesound_desc), R.drawable.main_button_15, 0,
				main_MakeSound.class));
        mMenuItems.add(new MainMenu_Items("menu_evsania", getString(R.string.menu_evsania), getString(R.string.menu_evsania_desc), R.drawable.main_button_11, 0, main_EvsaNia.class));
		mMenuItems.add(new MainMenu_Items("menu_tortenia", getString(R.string.menu_tortenia),
				getString(R.string.menu_tortenia_desc), R.drawable.main_button_12, 0,
				main_Tortenia.class));
        mMenuItems.add(new MainMenu_Items("menu_fakegame", getString(R.string.menu_fakegame), getString(R.string.menu_fakegame_desc), R.drawable.main_button_14, 0, main_HorseGame.class));
		mMenuItems.add(new MainMenu_Items("menu_findlover", getString(R.string.menu_findlover), getString(R.string.menu_findlover_desc), R.drawable.main_button_13, 0, main_FindLover.class));


        // Native ad placed after every 5 menu items
        AdmobNativeAdAdapter adapter = AdmobNativeAdAdapter.Builder.with("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        mMenuAdapter = new first_main_menu_adapter(this, mMenuItems), "small")
                .adItemIterval(5)
                .build();

        // The RecyclerView gets the ad wrapper, which was built with the inner menu adapter
        // created inline and stored in mMenuAdapter. With an interval of 5, ad rows are mixed in
        // among the 20 menu rows. setHasFixedSize tells RecyclerView that item changes do not
        // resize the view itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        // Vertical and not reversed, so rows run top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);

        db = FirebaseFirestore.getInstance();

        // A single get rather than a snapshot listener: counts are read once per onCreate and not
        // refreshed while the screen stays open. On failure, or when the document is missing,
        // nothing is updated and every entry keeps 0.
        db.collection("kiddingapp_community").document("menu_likes").get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {

                    // Maps the document's fields onto MainMenu_Likes by property name; its
                    // per-menu getters then supply each entry's count.
                    MainMenu_Likes mainMenu_likes = document.toObject(MainMenu_Likes.class);
                    GlobalUtil.Log("Menu likes : " + mainMenu_likes.toString());

                    // Linear pass over the items with one string switch each. For example, index
                    // 13 has id menu_magic and receives getMenu_magic().
                    for (int i = 0; i < mMenuItems.size(); i++) {
                        // An id with no matching case falls through untouched and keeps whatever
                        // count it already had.
                        switch (mMenuItems.get(i).getId()) {
                            case "menu_zaldetra":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_zaldetra());
                                break;

                            case "menu_makecall":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_makecall());
                                break;

                            case "menu_evsania":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_evsania());
                                break;

                            case "menu_call_ghost":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_call_ghost());
                                break;

                            case "menu_quavolin":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_quavolin());
                                break;

                            case "menu_show_insct":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_show_insct());
                                break;

                            case "menu_lorralia":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_lorralia());
                                break;
                            case "menu_selverix":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_selverix());
                                break;
                            case "menu_ghost_pic":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_ghost_pic());
                                break;
                            case "menu_elsario":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_elsario());
                                break;
                            case "menu_makesound":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_makesound());
                                break;
                            case "menu_magic":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_magic());
                                break;
                            case "menu_camerakidding":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_camerakidding());
                                break;
                            case "menu_findlover":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_findlover());
                                break;
                            case "menu_tortenia":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_tortenia());
                                break;
                            case "menu_landania":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_landania());
                                break;
                            case "menu_community":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_community());
                                break;
                            case "menu_teldalin":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_teldalin());
                                break;
                            case "menu_search_keyword":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_search_keyword());
                                break;
                            case "menu_fakegame":
                                mMenuItems.get(i).setLikes(mainMenu_likes.getMenu_fakegame());
                                break;
                        }
                    }

                    // Reported on the inner menu adapter rather than the wrapper attached to the
                    // RecyclerView. The callback runs on the main thread, which is the default for
                    // Task listeners without an executor, so touching the adapter here is allowed.
                    mMenuAdapter.notifyDataSetChanged();
                }
            }

        });


        // On grant, a fixed toast is shown and then FloatingPermissionRequest is started, so that
        // request only follows once all four runtime permissions are granted.
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Toast.makeText(MainActivity.this, "\uad8c\ud55c\uc744 \uc124\uc815 \ud574\uc8fc\uc168\uc2b5\ub2c8\ub2e4! \uc7a5\ub09c\uc571\uc744 \uc990\uaca8\ubcf4\uc138\uc694!", Toast.LENGTH_SHORT).show();

                FloatingPermissionRequest.startPermissionRequest(MainActivity.this);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(MainActivity.this, "\uad8c\ud55c\uc744 \uc124\uc815\ud558\uc9c0 \uc54a\uc73c\uc168\uc5b4\uc694.\u3160\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        // Runs at the end of every onCreate. The rationale title and message and the denied dialog
        // with its settings button come from string resources, except the denied title, which is a
        // literal.
        TedPermission.with(this).setPermissionListener(permissionlistener).setRationaleTitle(R.string.mainactivity_permissions_are_required_title)
                .setRationaleMessage(R.string.mainactivity_permissions_are_required).setDeniedTitle("Permission denied")
                .setDeniedMessage(R.string.mainactivity_permissions_are_required_denied).setGotoSettingButtonText(R.string.mainactivity_permissions_are_required_denied_settings)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .check();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Only the three header button ids are handled; a click from any other view falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.app_share_button:

                /****Ad Quality Testing********************************/

                if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    // Only reached in debuggable builds, where FLAG_DEBUGGABLE is set. The share
                    // chooser below still opens afterwards.
                    MediationTestSuite.launch(MainActivity.this);
                }

                /*****************************************************/
                ShareCompat.IntentBuilder.from(MainActivity.this)
                        .setText("\uc548\ub4dc\ub85c\uc774\ub4dc \ub9c8\ucf13\uc5d0\uc11c \uc7a5\ub09c\uc571\uc744 \ubc1b\uc544\uc8fc\uc138\uc694! " + "http://play.google.com/store/apps/details?id=" + this.getPackageName())
                        .setType("text/plain")
                        .setChooserTitle("\uce5c\uad6c\uc57c! \ud568\uaed8 \uc7a5\ub09c\uce58\uc790!")
                        .startChooser();
                // The shared text carries this app's own package name in its store link, so it
                // stays correct under any application id.
                break;

            // Asks for confirmation before leaving for a store listing; the negative callback is
            // empty, so choosing it only closes the dialog.
            case R.id.app_ad_button:

                new MaterialDialog.Builder(this)
                        .title("\uce74\uba54\ub77c \ucd1d\uc2f8\uc6c0 \ubc1b\uc544\ubcf4\uae30")
                        .content("\uad6c\uae00\ud50c\ub808\uc774\uc5d0\uc11c \uc7a5\ub09c\uc571:\uac74\ud30c\uc774\ud2b8GO\ub97c \ubc1b\uc544\ubcf4\uc2dc\uaca0\uc2b5\ub2c8\uae4c?")
                        .positiveText("\ub124!!")
                        .negativeText("\uc2eb\uc5b4\uc694~")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "http://play.google.com/store/apps/details?id=com.example.gunfightgo")));
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                            }
                        })
                        .show();

                break;

            // Opens the policy page inside WebViewActivity, passing "url" and "title" extras,
            // instead of handing it to an external browser.
            case R.id.app_privacy_button:

                String url = "https://kiddingapp.example/kiddingapp_privacy.html";
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "\uac1c\uc778\uc815\ubcf4 \ucc98\ub9ac\ubc29\uce68");
                startActivity(intent);

                break;
        }
    }

    /**
     * Logs the app's signing certificate fingerprints using the given digest algorithm.
     */
    void logKeyHash(Context context, String algorithm) {
        try {
            // GET_SIGNATURES yields the signing certificates; each one is hashed on its own, so
            // one line is logged per certificate.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                // A new digest per certificate avoids carrying state from one hash into the next;
                // an unknown algorithm name throws here before anything is logged.
                md = MessageDigest.getInstance(algorithm);
                md.update(signature.toByteArray());
                byte[] digest = md.digest();
                StringBuilder strb = new StringBuilder();
                // Builds colon-separated, two-digit lowercase hex. & 0xFF turns the signed byte
                // into 0–255, and a 0 is prepended below 16. For example, byte -1 gives 255 and
                // "ff", and byte 10 gives "a", padded to "0a".
                for (int i = 0; i < digest.length; i++) {
                    if (i != 0) strb.append(":");
                    String byt = Integer.toHexString(digest[i] & 0xFF);
                    if (byt.length() == 1) strb.append("0");
                    strb.append(byt);
                }

                // Logged at error level under the tag KEYHASH with the algorithm name in front,
                // e.g. "SHA-256 ab:0f:…".
                Log.e("KEYHASH", algorithm + " " + strb.toString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }
}
