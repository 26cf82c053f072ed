/*
 * Plays both entries of the ghost-call menu through to the final scare screen under Robolectric.
 * Before each test, every MediaPlayer is set to report a 3000 ms length, so players can be
 * prepared and started. The quiz path goes from the intro through one answered question to a
 * countdown screen, whose timer is driven by advancing the main looper. The picture path runs a
 * timer whose text must freeze while the activity is paused. Both paths end in checkScare, which
 * checks the image, the scream, a one-second vibration and that back closes the screen.
 */
package syrorel;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SyroRelTest {

    @Before
    public void setUp() {
        // ShadowMediaPlayer needs media info to prepare a source; this gives a 3000 ms duration
        // and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private main_SyroRel openItem(int position) {
        main_SyroRel menu = MenuCards.open("귀신 전화", main_SyroRel.class);
        ListView list = menu.findViewById(R.id.machine_menu_listview);
        // The menu must show exactly two items; the tests use position 0 for the quiz and position
        // 1 for the picture game.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list, position, position);
        return menu;
    }

    private static void checkScare(RealHorror scare) {
        assertNotNull(((ImageView) scare.findViewById(R.id.ghost_image)).getDrawable());
        // The scream player is read from the private field mScream.
        MediaPlayer scream = ReflectionHelpers.getField(scare, "mScream");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(scream).getState());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // getMilliseconds is the length of the latest vibration, so the scare must vibrate for
        // 1000 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        scare.onBackPressed();
        assertTrue(scare.isFinishing());
    }

    @Test
    public void horrorQuizEndsInTheScare() {
        main_SyroRel menu = openItem(0);
        Horror2 intro = MenuCards.next(menu, Horror2.class);
        intro.findViewById(R.id.horror_start).performClick();
        Question1 question = MenuCards.next(intro, Question1.class);
        question.findViewById(R.id.question1_answer2).performClick();
        assertTrue(question.isFinishing());
        Question5 countdown = MenuCards.next(question, Question5.class);

        // At 5000 ms nothing has started, and 10 ms later the jump has happened, so the countdown
        // ends after 5000 ms and no later than 5010 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(countdown).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(countdown.isFinishing());
        checkScare(MenuCards.next(countdown, RealHorror.class));
    }

    @Test
    public void findPictureHorrorEndsInTheScare() throws InterruptedException {
        main_SyroRel menu = openItem(1);
        // Runs pending main-looper tasks before the started intent is taken from the menu.
        shadowOf(getMainLooper()).idle();
        ActivityController<Findpicstagehorror> controller = Robolectric.buildActivity(Findpicstagehorror.class, shadowOf(menu).getNextStartedActivity()).setup();
        Findpicstagehorror game = controller.get();
        // After 2100 ms of looper time the game is still running.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(game.isFinishing());
        // the screen goes off while the countdown runs: it stops there, and starts again when the screen is back
        TextView timer = game.findViewById(R.id.findpic_timer_string);
        // Waits until the timer shows text, so that the pause hits a countdown that is already
        // running.
        MenuCards.waitFor(() -> timer.length() > 0, 3000);
        controller.pause();
        shadowOf(getMainLooper()).idle();
        String shown = timer.getText().toString();
        // Real time passes here as well as looper time, so a timer driven by either clock would
        // have changed the text if it were still running.
        Thread.sleep(2500);
        shadowOf(getMainLooper()).idle();
        assertEquals(shown, timer.getText().toString());
        controller.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Allows up to 22 s for the countdown to run out and the game to finish.
        MenuCards.waitFor(game::isFinishing, 22000);
        checkScare(MenuCards.next(game, RealHorror.class));
    }
}
