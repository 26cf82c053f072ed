/*
 * Robolectric tests drive main_MakeSound through its own buttons. They read its private player
 * fields and its playback thread to check which sounds are started, looped, delayed or released.
 * Each test gets a fresh activity from setUp, picks sounds and options by clicking check boxes,
 * taps start and waits for the background thread before asserting. Clicks and joins are followed
 * by idling the main looper, so that work posted back to it has run before any check.
 */
package makesound;

import android.media.MediaPlayer;
import android.widget.CheckBox;

import com.velraria.kiddingapp3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MakeSoundTest {

    private ActivityController<main_MakeSound> controller;
    private main_MakeSound activity;

    @Before
    public void setUp() {
        // Every media source reports a 60000 ms duration and no preparation delay, so the shadow
        // players can be prepared and started without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        controller = Robolectric.buildActivity(main_MakeSound.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    private MediaPlayer player(int n) {
        // Reads the private field named fartingsnd plus the number, so player(18) reads
        // fartingsnd18; null means that sound was never created or has been released.
        return ReflectionHelpers.getField(activity, "fartingsnd" + n);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    // taps start and waits for the thread that plays the sounds
    private void start() throws InterruptedException {
        click(R.id.start);
        Thread playing = ReflectionHelpers.getField(activity, "fartingThread");
        // The start click must already have set this field. join blocks until that thread ends, so
        // the checks see every player it set up.
        playing.join();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void checkedSoundsPlayTogetherAndStopReleasesThem() throws InterruptedException {
        click(R.id.farting1);
        click(R.id.farting18);
        start();

        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(1)).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(18)).getState());
        assertNull(player(2));
        assertFalse(player(1).isLooping());

        // A second start while sounds 1 and 18 still play only shows a toast asking to try again
        // once the sounds have ended.
        start();
        assertEquals("소리가 끝난 뒤에 다시 시도해주세요!", ShadowToast.getTextOfLatestToast());

        // Stop releases both players and clears their fields.
        click(R.id.snd_stop);
        assertNull(player(1));
        assertNull(player(18));
    }

    @Test
    public void loopCanBeTurnedOnAndOff() throws InterruptedException {
        click(R.id.farting3);
        click(R.id.type3);
        start();
        assertTrue(player(3).isLooping());
        click(R.id.snd_stop);

        click(R.id.type3);
        assertFalse(((CheckBox) activity.findViewById(R.id.type3)).isChecked());
        start();
        assertFalse(player(3).isLooping());
    }

    @Test
    public void oneAfterAnotherAndChosenDelayWaitBeforePlaying() throws InterruptedException {
        click(R.id.farting1);
        click(R.id.farting2);
        click(R.id.type1);
        click(R.id.delay3);
        long before = System.currentTimeMillis();
        click(R.id.start);
        // the screen is free while the sounds wait
        assertTrue(System.currentTimeMillis() - before < 1000);
        assertNull(player(1));
        Thread playing = ReflectionHelpers.getField(activity, "fartingThread");
        playing.join();
        // The thread must take at least 3000 + 2 * 500 = 4000 ms from the click, for the delay3
        // choice with sounds 1 and 2 played one after another.
        assertTrue(System.currentTimeMillis() - before >= 3000 + 2 * 500);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(2)).getState());
        click(R.id.snd_stop);

        // stop during the wait: nothing plays
        click(R.id.start);
        click(R.id.snd_stop);
        // Joining after stop ensures the cancelled thread has ended, so the null check is not
        // racing it.
        ReflectionHelpers.<Thread>getField(activity, "fartingThread").join();
        assertNull(player(1));
    }

    @Test
    public void finishedSoundIsReleased() throws InterruptedException {
        click(R.id.farting5);
        start();
        // Simulates the end of playback; the idle lets the activity's completion handling run and
        // clear fartingsnd5.
        shadowOf(player(5)).invokeCompletionListener();
        shadowOf(getMainLooper()).idle();
        assertNull(player(5));
    }

    @Test
    public void leavingReleasesTheSounds() throws InterruptedException {
        click(R.id.farting1);
        start();
        // pause drives the activity through onPause, which must leave the playing sound released.
        controller.pause();
        shadowOf(getMainLooper()).idle();
        assertNull(player(1));
    }
}
