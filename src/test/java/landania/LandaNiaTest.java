/*
 * Exercises the three list items of the broken-phone prank card. openItem clicks a list position
 * and answerSeconds fills in the delay dialog. breakPhone picks the red error screen on item 0,
 * checks that the menu goes home and starts the service. Tests check that the error activity
 * launches after the delay and only once when the prank is set twice, and that it closes on the
 * tenth back press. Item 1 must ask for overlay permission before it draws a crack overlay, and
 * item 2 runs a find-the-differences game until its timer ends.
 */
package landania;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import quarefen.InsectView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandaNiaTest {

    private static main_LandaNia openItem(int position) {
        main_LandaNia menu = MenuCards.open("휴대폰 고장 장난", main_LandaNia.class);
        ListView list = menu.findViewById(R.id.machine_menu_listview);
        // performItemClick gets the list itself as the clicked view and the position as the row
        // id.
        list.performItemClick(list, position, position);
        return menu;
    }

    private static void answerSeconds(String seconds) {
        // The delay dialog is taken as the newest dialog, so this must run right after whatever
        // opened it.
        Dialog time = ShadowDialog.getLatestDialog();
        ((EditText) time.findViewById(R.id.timebomber_dialog_edittext)).setText(seconds);
        time.findViewById(R.id.timebomber_dialog_okbutton).performClick();
        // Idling lets the work posted by the OK click finish before the caller checks anything.
        shadowOf(getMainLooper()).idle();
    }

    // the broken phone with the red error screen after these seconds: the menu goes home and the service runs
    private static LandaNia_Service breakPhone(String seconds) {
        main_LandaNia menu = openItem(0);
        // Item 0 first shows a screen-choice dialog; checking the red error radio button and
        // confirming leads on to the delay dialog.
        Dialog screens = ShadowDialog.getLatestDialog();
        ((RadioButton) screens.findViewById(R.id.radio_landania_rederror)).setChecked(true);
        screens.findViewById(R.id.timebomber_dialog_okbutton).performClick();
        shadowOf(getMainLooper()).idle();
        answerSeconds(seconds);
        // Confirming the delay sends the user to the home screen.
        assertTrue(shadowOf(menu).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        return MenuCards.runService(LandaNia_Service.class);
    }

    @Test
    public void setAgainTheErrorScreenComesOnce() throws InterruptedException {
        LandaNia_Service first = breakPhone("4");
        // the menu stops the running service before it starts it again
        breakPhone("2");
        // Destroying the first instance must drop its pending 4 s launch, so that only the second
        // instance's 2 s launch arrives.
        first.onDestroy();
        MenuCards.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 4000);
        // Takes the one expected error launch off the queue.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Another 3.5 s of real time covers what is left of the first 4 s delay, so a second
        // launch would be seen here.
        Thread.sleep(3500);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void brokenPhoneShowsTheErrorScreenAfterTheDelay() {
        breakPhone("2");
        shadowOf(getMainLooper()).idle();
        // Nothing is launched at once; the error screen waits for the delay.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        MenuCards.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 4000);
        Intent error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LandaNiaActivity.class.getName(), error.getComponent().getClassName());
        // The drawable id of the chosen screen travels in the "error_screen" extra, with 0 as the
        // default when it is absent.
        assertEquals(R.drawable.landania_rederror, error.getIntExtra("error_screen", 0));

        LandaNiaActivity broken = Robolectric.buildActivity(LandaNiaActivity.class, error).setup().get();
        assertNotNull(((ImageView) broken.findViewById(R.id.ghost_image)).getDrawable());
        // Nine back presses leave the error screen open, and the tenth finishes it.
        for (int i = 0; i < 9; i++) {
            broken.onBackPressed();
        }
        assertFalse(broken.isFinishing());
        broken.onBackPressed();
        assertTrue(broken.isFinishing());
    }

    @Test
    public void crackedDisplayNeedsOverlayAndShowsTheCrack() {
        ShadowSettings.setCanDrawOverlays(false);
        // Without overlay permission, item 1 opens the overlay settings screen instead of asking
        // for seconds.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(openItem(1)).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        main_LandaNia menu = openItem(1);
        answerSeconds("1");
        // With permission, item 1 asks for seconds and then finishes the menu.
        assertTrue(menu.isFinishing());
        MenuCards.runService(InsectView.class);
        // Right after the service starts there is no overlay; the crack shows only after the 1 s
        // delay passes on the looper clock.
        assertTrue(MenuCards.overlays().isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView crack = ((ViewGroup) MenuCards.overlays().get(0)).findViewById(R.id.insect_image);
        assertNotNull(crack.getDrawable());
    }

    @Test
    public void findTheDifferencesEndsInTheBlueScreen() {
        main_LandaNia menu = openItem(2);
        Findpicstart start = MenuCards.next(menu, Findpicstart.class);
        start.findViewById(R.id.findpic_start).performClick();
        assertTrue(start.isFinishing());
        Findpicstage game = MenuCards.next(start, Findpicstage.class);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        // After 2.1 s of looper time the flipper must be hidden, and the answer image then gets
        // its drawable.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.flipper).getVisibility());
        ImageView map = game.findViewById(R.id.findpic_image_answer_point);
        MenuCards.waitFor(() -> map.getDrawable() != null, 5000);

        long now = SystemClock.uptimeMillis();
        // Touch points are fractions of the answer image: for a 600 by 400 image, the first touch
        // is at (100, 100) and the second at (500, 300).
        float x = map.getWidth() / 6f;
        float y = map.getHeight() / 4f;
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A touch one sixth across and one quarter down reveals the first difference.
        assertEquals(View.VISIBLE, game.findViewById(R.id.findpic_image_answer1).getVisibility());
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5 * x, 3 * y, 0));
        for (int id : new int[]{R.id.findpic_image_answer2, R.id.findpic_image_answer3, R.id.findpic_image_answer4, R.id.findpic_image_answer5}) {
            // The touch five sixths across and three quarters down reveals none of the other four.
            assertEquals(View.INVISIBLE, game.findViewById(id).getVisibility());
        }

        // The timer view leaves the layout when time runs out, within 22 s.
        MenuCards.waitFor(() -> game.findViewById(R.id.findpic_timer_string) == null, 22000);
        // Once the game has ended, ten back presses finish the stage screen.
        for (int i = 0; i < 10; i++) {
            game.onBackPressed();
        }
        assertTrue(game.isFinishing());
    }
}
