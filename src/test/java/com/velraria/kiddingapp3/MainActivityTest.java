/*
 * Robolectric tests for the main menu screen: a card's text and click, the like counter kept in a
 * Firestore document, the share, privacy, promotion and back dialogs, the permission flow at
 * launch, and one banner ad view that moves between screens. Most tests open the menu through
 * start, which calls MenuCards.startMenu, while the permission tests grant permissions first and
 * use launch to build MainActivity directly. Started intents are read one at a time from the
 * shadow activity.
 */
package com.velraria.kiddingapp3;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import community.activities.WebViewActivity;
import makesound.main_MakeSound;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both the promotion dialog's positive button and the close dialog's game choice must open
     * this store page.
     */
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.example.gunfightgo";

    /**
     * setup runs create, start and resume; idling the main looper then runs work posted during
     * startup before any assert.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private MainActivity start() {
        return MenuCards.startMenu();
    }

    private View makesoundCard(MainActivity activity) {
        return MenuCards.card(activity, "방귀 소리");
    }

    /**
     * Each call removes one recorded start, so a call with nothing left returns null.
     */
    private Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuShowsCardAndOpensSoundboard() {
        MainActivity activity = start();
        View card = makesoundCard(activity);
        assertEquals("여러 가지 방귀 소리로 친구를 웃겨보세요!",
                ((TextView) card.findViewById(R.id.menuDescText)).getText().toString());
        // The description view must be selected, the state a TextView needs for its marquee to
        // scroll.
        assertTrue(card.findViewById(R.id.menuDescText).isSelected());

        card.performClick();
        assertEquals(main_MakeSound.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void likeIsCountedOnceAndWrittenBack() {
        // Seeds the shared document before the menu starts, so the card must show the stored count
        // of 3.
        DocumentReference likesDoc = FirebaseFirestore.getInstance().collection("kiddingapp_community").document("menu_likes");
        MainMenu_Likes likes = new MainMenu_Likes();
        likes.setMenu_makesound(3);
        likesDoc.set(likes);

        MainActivity activity = start();
        TextView rating = makesoundCard(activity).findViewById(R.id.menuRating);
        assertEquals(View.VISIBLE, rating.getVisibility());
        assertEquals("3 ♥", rating.getText().toString());

        // The first tap raises both the label and the stored field to 4 and thanks the user with
        // the new total.
        rating.performClick();
        assertEquals("4 ♥", rating.getText().toString());
        assertEquals("좋아해 주셔서 감사합니다! 지금까지 4명이 좋아해 주셨습니다!", ShadowToast.getTextOfLatestToast());
        assertEquals(4L, ((Number) likesDoc.get().getResult().getData().get("menu_makesound")).longValue());

        // A second tap is refused with a toast, and the stored count stays at 4.
        rating.performClick();
        assertEquals("이미 좋아해 주셨어요. 감사드려요 :)", ShadowToast.getTextOfLatestToast());
        assertEquals(4L, ((Number) likesDoc.get().getResult().getData().get("menu_makesound")).longValue());
    }

    @Test
    public void cardWithoutLikesTakesTheFirstLike() {
        DocumentReference likesDoc = FirebaseFirestore.getInstance().collection("kiddingapp_community").document("menu_likes");
        // A document with no count set shows just the heart, and the first tap writes 1.
        likesDoc.set(new MainMenu_Likes());
        MainActivity activity = start();
        TextView rating = makesoundCard(activity).findViewById(R.id.menuRating);
        assertEquals(View.VISIBLE, rating.getVisibility());
        assertEquals("♥", rating.getText().toString());

        rating.performClick();
        assertEquals("1 ♥", rating.getText().toString());
        assertEquals(1L, ((Number) likesDoc.get().getResult().getData().get("menu_makesound")).longValue());
    }

    @Test
    public void shareButtonOpensChooserWithAppText() {
        MainActivity activity = start();
        activity.findViewById(R.id.app_share_button).performClick();

        Intent chooser = nextStarted(activity);
        // The share is wrapped in a chooser: the title sits on the chooser, the app text on the
        // inner intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("친구야! 함께 장난치자!", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("안드로이드 마켓에서 장난앱을 받아주세요! http://play.google.com/store/apps/details?id=com.velraria.kiddingapp3",
                share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void privacyButtonOpensWebView() {
        MainActivity activity = start();
        activity.findViewById(R.id.app_privacy_button).performClick();

        Intent intent = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://kiddingapp.example/kiddingapp_privacy.html", intent.getStringExtra("url"));
        assertEquals("개인정보 처리방침", intent.getStringExtra("title"));

        // Feeds the same intent to WebViewActivity to check that it takes its title from the title
        // extra.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("개인정보 처리방침", web.getTitle().toString());
    }

    @Test
    public void promoDialogYesOpensStoreAndNoCloses() {
        MainActivity activity = start();
        activity.findViewById(R.id.app_ad_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Negative must close the dialog without starting anything; the looper is idled first so
        // posted click work has run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(activity));

        activity.findViewById(R.id.app_ad_button).performClick();
        // A second dialog is opened for the positive case, which must start a view intent for
        // STORE_PAGE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void backShowsCloseDialogAndGameChoiceOpensStore() {
        MainActivity activity = start();
        activity.onBackPressed();
        CloseAd_Dialog dialog = (CloseAd_Dialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.closead_game).performClick();
        shadowOf(getMainLooper()).idle();
        // Choosing the game leaves the dialog's exit flag false and the menu running while the
        // store page opens.
        assertFalse(dialog.isExit());
        assertEquals(STORE_PAGE, nextStarted(activity).getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsToastAndAskForOverlay() {
        // All four permissions are granted, so launch must toast the granted message and then ask
        // for the overlay permission with this app's package as data.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity activity = launch();
        assertEquals("권한을 설정 해주셨습니다! 장난앱을 즐겨보세요!", ShadowToast.getTextOfLatestToast());
        Intent overlay = nextStarted(activity);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.velraria.kiddingapp3", overlay.getDataString());
    }

    @Test
    public void deniedPermissionToastsTheList() {
        // RECORD_AUDIO is left out, so launch must start the permission library's activity from
        // the application context, asking for that one permission alone.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity activity = launch();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), ask.getComponent().getClassName());

        TedPermissionActivity asking = Robolectric.buildActivity(TedPermissionActivity.class, ask).setup().get();
        String[] requested = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        assertEquals(1, requested.length);
        // -1 is PackageManager.PERMISSION_DENIED; denying must toast the denied list, finish the
        // asking activity and leave MainActivity with exactly one more start, a permission
        // request.
        asking.onRequestPermissionsResult(10, requested, new int[]{-1});

        assertEquals("권한을 설정하지 않으셨어요.ㅠ\n[android.permission.RECORD_AUDIO]", ShadowToast.getTextOfLatestToast());
        assertTrue(asking.isFinishing());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(activity).getAction());
        assertNull(nextStarted(activity));
    }

    @Test
    public void oneBannerMovesToEachScreen() {
        MainActivity activity = start();
        FrameLayout mainBanner = activity.findViewById(R.id.banners_layout);
        // The main layout holds a single AdView; after the sound screen is set up, that same
        // instance sits in its banner layout and the main one is empty, so the view is moved
        // rather than copied.
        assertEquals(1, mainBanner.getChildCount());
        View banner = mainBanner.getChildAt(0);
        assertTrue(banner instanceof AdView);

        main_MakeSound sound = Robolectric.buildActivity(main_MakeSound.class).setup().get();
        FrameLayout soundBanner = sound.findViewById(R.id.banners_layout);
        assertSame(banner, soundBanner.getChildAt(0));
        assertEquals(0, mainBanner.getChildCount());
    }
}
