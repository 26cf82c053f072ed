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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        controller = Robolectric.buildActivity(main_MakeSound.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    private MediaPlayer player(int n) {
        return ReflectionHelpers.getField(activity, "fartingsnd" + n);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void checkedSoundsPlayTogetherAndStopReleasesThem() {
        click(R.id.farting1);
        click(R.id.farting18);
        click(R.id.start);

        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(1)).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(18)).getState());
        assertNull(player(2));
        assertFalse(player(1).isLooping());

        click(R.id.start);
        assertEquals("소리가 끝난 뒤에 다시 시도해주세요!", ShadowToast.getTextOfLatestToast());

        click(R.id.snd_stop);
        assertNull(player(1));
        assertNull(player(18));
    }

    @Test
    public void loopCanBeTurnedOnAndOff() {
        click(R.id.farting3);
        click(R.id.type3);
        click(R.id.start);
        assertTrue(player(3).isLooping());
        click(R.id.snd_stop);

        click(R.id.type3);
        assertFalse(((CheckBox) activity.findViewById(R.id.type3)).isChecked());
        click(R.id.start);
        assertFalse(player(3).isLooping());
    }

    @Test
    public void oneAfterAnotherAndChosenDelayWaitBeforePlaying() {
        click(R.id.farting1);
        click(R.id.farting2);
        click(R.id.type1);
        click(R.id.delay3);
        long before = System.currentTimeMillis();
        click(R.id.start);
        assertTrue(System.currentTimeMillis() - before >= 3000 + 2 * 500);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(2)).getState());
    }

    @Test
    public void finishedSoundIsReleased() {
        click(R.id.farting5);
        click(R.id.start);
        shadowOf(player(5)).invokeCompletionListener();
        shadowOf(getMainLooper()).idle();
        assertNull(player(5));
    }

    @Test
    public void leavingReleasesTheSounds() {
        click(R.id.farting1);
        click(R.id.start);
        controller.pause();
        shadowOf(getMainLooper()).idle();
        assertNull(player(1));
    }
}
