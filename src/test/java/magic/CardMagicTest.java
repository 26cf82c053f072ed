/*
 * Tests the three list items of the card-magic menu. Item 0 shows a coin over other apps. Without
 * overlay permission it shows a toast and opens the overlay settings; with permission the menu
 * goes home and the overlay service draws the coin until its notification is tapped. Item 1 is a
 * pick-a-card trick: the picked card appears in a confirm dialog, its code ends the second
 * screen's text, and there only the picked card gets the success picture. Item 2 makes a card
 * vanish after a countdown, and leaving during the countdown starts no result screen.
 */
package magic;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quarefen.InsectView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardMagicTest {

    private main_CardMagic openMagic(int position) {
        main_CardMagic magic = MenuCards.open("카드 마술", main_CardMagic.class);
        ListView list = magic.findViewById(R.id.machine_menu_listview);
        // performItemClick gets the list itself as the clicked view and the position as the row
        // id.
        list.performItemClick(list, position, position);
        return magic;
    }

    private static int resourceOf(ImageView view) {
        // Compares pictures by the resource id each drawable was loaded from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void coinNeedsOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        main_CardMagic magic = openMagic(0);
        assertEquals("권한을 설정하지 않으셨어요. 다른 앱 위에 표시에 체크해주세요!", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(magic).getNextStartedActivity().getAction());
    }

    @Test
    public void coinShowsOverHomeUntilNotificationTap() {
        ShadowSettings.setCanDrawOverlays(true);
        main_CardMagic magic = openMagic(0);
        assertTrue(shadowOf(magic).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(magic.isFinishing());

        InsectView windows = MenuCards.runService(InsectView.class);
        // Idling lets the service add its overlay window before the overlays are counted.
        shadowOf(getMainLooper()).idle();
        List<android.view.View> shown = MenuCards.overlays();
        assertEquals(1, shown.size());
        ImageView coin = ((ViewGroup) shown.get(0)).findViewById(R.id.insect_image);
        assertEquals(R.drawable.insect_coin, resourceOf(coin));

        NotificationManager notifications = (NotificationManager) magic.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification ongoing = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("터치하시면 종료합니다.", shadowOf(ongoing).getContentText().toString());
        // Sends the notification's pending intent to the service by hand, as a tap would; the
        // overlay and the notification must then both be gone.
        windows.onStartCommand(shadowOf(ongoing.contentIntent).getSavedIntent(), 0, 9);
        assertTrue(MenuCards.overlays().isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void cardGuessRevealsThePickedCard() {
        main_CardMagic magic = openMagic(1);
        CardSelectMagic_Activity intro = MenuCards.next(magic, CardSelectMagic_Activity.class);
        intro.findViewById(R.id.card_select_first_main).performClick();
        // The intro view is tapped twice before the first screen is taken.
        intro.findViewById(R.id.card_select_first_main).performClick();
        CardSelectMagic_First first = MenuCards.next(intro, CardSelectMagic_First.class);

        ViewGroup cards = first.findViewById(R.id.magic_card_scrollview_inner);
        // All 52 cards are children of the scroll view's inner layout.
        assertEquals(52, cards.getChildCount());
        cards.getChildAt(7).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ArrayList<String> shuffled = ReflectionHelpers.getField(first, "mCardStingArray");
        // Each card view's id is its index into the shuffled name list, so the eighth child's id
        // yields the picked card's name.
        String picked = shuffled.get(cards.getChildAt(7).getId());
        // The confirm dialog must show the image resource for that name.
        assertEquals(CardSelectMagic_Utilz.getImagePath(picked), resourceOf(confirm.findViewById(R.id.card_select_dialog_imageview)));
        confirm.findViewById(R.id.card_select_dialog_yes).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming with yes finishes the first screen.
        assertTrue(first.isFinishing());

        CardSelectMagic_Second second = MenuCards.next(first, CardSelectMagic_Second.class);
        // Card names begin with "card_", and what follows is the code that the second screen's
        // text must end with.
        String code = picked.substring("card_".length());
        assertTrue(((TextView) second.findViewById(R.id.card_select_fake_text)).getText().toString().endsWith(code));

        // The second screen keeps its own shuffled list, again indexed by each card view's id.
        ArrayList<String> reshuffled = ReflectionHelpers.getField(second, "mCardStingArray");
        ViewGroup secondCards = second.findViewById(R.id.magic_card_scrollview_inner);
        for (int i = 0; i < secondCards.getChildCount(); i++) {
            String card = reshuffled.get(secondCards.getChildAt(i).getId());
            // Only two cards are clicked: the picked one, which must show success, and the first
            // shown card, which shows failure unless it is the picked one.
            if (card.equals(picked) || card.equals(reshuffled.get(secondCards.getChildAt(0).getId()))) {
                secondCards.getChildAt(i).performClick();
                ImageView verdict = ShadowDialog.getLatestDialog().findViewById(R.id.card_select_dialog_imageview_result);
                assertEquals(card.equals(picked) ? R.drawable.card_select_success : R.drawable.card_select_failed, resourceOf(verdict));
            }
        }
    }

    @Test
    public void vanishingCardIsGoneAfterTheCountdown() {
        main_CardMagic magic = openMagic(2);
        CardRemoveMagic_Activity intro = MenuCards.next(magic, CardRemoveMagic_Activity.class);
        intro.findViewById(R.id.card_select_first_main).performClick();
        CardRemoveMagic_First first = MenuCards.next(intro, CardRemoveMagic_First.class);
        ViewGroup shownCards = first.findViewById(R.id.magic_card_scrollview_inner);
        // The first screen lays out six cards.
        assertEquals(6, shownCards.getChildCount());

        first.findViewById(R.id.magic_card_button).performClick();
        TextView countdown = ShadowDialog.getLatestDialog().findViewById(R.id.magic_card_removie_dialog_text);
        assertEquals("카드가 사라지고 있습니다.", countdown.getText().toString());
        // The countdown dialog runs until the first screen finishes, within 13 s.
        MenuCards.waitFor(first::isFinishing, 13000);

        CardRemoveMagic_Second second = MenuCards.next(first, CardRemoveMagic_Second.class);
        // The set number arrives as a byte extra with 0 as its default, so the range check also
        // fails if it is missing.
        int set = second.getIntent().getByteExtra("type", (byte) 0);
        assertTrue(set >= 1 && set <= 4);
        ViewGroup rest = second.findViewById(R.id.magic_card_scrollview_inner);
        // Five cards remain of the six.
        assertEquals(5, rest.getChildCount());
        List<String> before = Arrays.asList(first.getResources().getStringArray(
                first.getResources().getIdentifier("magic_card_array_remove_" + set, "array", first.getPackageName())));
        List<String> after = Arrays.asList(first.getResources().getStringArray(
                first.getResources().getIdentifier("magic_card_array_remove_" + set + "_result", "array", first.getPackageName())));
        for (String card : after) {
            // No remaining card may appear among the ones shown first, so the result shares no
            // card with the first set.
            assertFalse(card, before.contains(card));
        }
    }

    @Test
    public void vanishingCardLeftWithBackShowsNoResult() throws InterruptedException {
        main_CardMagic magic = openMagic(2);
        CardRemoveMagic_Activity intro = MenuCards.next(magic, CardRemoveMagic_Activity.class);
        intro.findViewById(R.id.card_select_first_main).performClick();
        CardRemoveMagic_First first = MenuCards.next(intro, CardRemoveMagic_First.class);
        first.findViewById(R.id.magic_card_button).performClick();
        // Pressing back on the countdown dialog finishes the first screen.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(first.isFinishing());
        // Real time passes and the looper is idled again; no result screen may be started.
        Thread.sleep(11000);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
