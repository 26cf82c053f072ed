/*
 * Checks the prank-weapon screens opened from an eight-item menu. setUp gives every MediaPlayer a
 * 2000 ms length and registers an accelerometer, so swing-driven weapons receive sensor events,
 * which shake then sends. List positions 0 to 2 open the same fist screen, told apart by its type
 * extra, and it plays a sound and vibrates on each swing. The chainsaw, drill and clipper play and
 * vibrate while switched on, and the bazooka fires on a swing. Sound players are read from private
 * fields, and the shared ShadowVibrator records the latest vibration.
 */
package zaldetra;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.ListView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeaponsTest {

    private Sensor accelerometer;
    private ShadowVibrator vibrator;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Registered so that a listener can attach to an accelerometer at all.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    }

    private <T extends Activity> T openWeapon(int position, Class<T> weapon) {
        main_Machine machine = MenuCards.open("장난 무기", main_Machine.class);
        ListView list = machine.findViewById(R.id.machine_menu_listview);
        assertEquals(8, list.getAdapter().getCount());
        list.performItemClick(list, position, position);
        return MenuCards.next(machine, weapon);
    }

    // two readings far enough apart in time and value to count as a swing
    private void shake() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Sleeps 150 ms before each reading, so the two readings from 0 to 30 on x arrive 150 ms
        // apart in real time.
        for (float value : new float[]{0f, 30f}) {
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure instead of ignoring it.
                throw new AssertionError(e);
            }
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{value, 0f, 0f}).build());
        }
    }

    @Test
    public void fistPlaysOncePerSwingAndVibratesUnlessTurnedOff() {
        FistAndMogichaeAndLoveStick fist = openWeapon(0, FistAndMogichaeAndLoveStick.class);
        shake();
        MediaPlayer first = ReflectionHelpers.getField(fist, "fistsnd");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        // One swing vibrates for 500 ms.
        assertEquals(500, vibrator.getMilliseconds());

        shake();
        // A second swing while the first sound still plays keeps the same player, so no second
        // sound starts.
        assertTrue(first == ReflectionHelpers.getField(fist, "fistsnd"));

        // After the sound completes and vibration is turned off, the next swing must create a new
        // player and must not vibrate.
        shadowOf(first).invokeCompletionListener();
        fist.findViewById(R.id.vibe_fist).performClick();
        vibrator.reset();
        shake();
        assertNotNull(ReflectionHelpers.getField(fist, "fistsnd"));
        assertTrue(first != ReflectionHelpers.getField(fist, "fistsnd"));
        assertFalse(vibrator.isVibrating());
        // Clicking again toggles vibration back.
        fist.findViewById(R.id.vibe_fist).performClick();

        // home while it still sounds, then back: the next swing sounds again
        fist.onPause();
        fist.onResume();
        shake();
        // A swing after the resume starts a player again.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) ReflectionHelpers.getField(fist, "fistsnd")).getState());
    }

    @Test
    public void flySwatterAndLoveStickSlap() {
        FistAndMogichaeAndLoveStick swatter = openWeapon(1, FistAndMogichaeAndLoveStick.class);
        // Position 1 opens the screen with type 2, and position 2 with type 3.
        assertEquals(2, swatter.getIntent().getIntExtra("type", 0));
        shake();
        assertNotNull(ReflectionHelpers.getField(swatter, "fistsnd"));
        FistAndMogichaeAndLoveStick stick = openWeapon(2, FistAndMogichaeAndLoveStick.class);
        assertEquals(3, stick.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void chainsawLoopsAndVibratesUntilTurnedOff() {
        Chainsaw saw = openWeapon(3, Chainsaw.class);
        saw.findViewById(R.id.chainsaw_on).performClick();
        MediaPlayer start = ReflectionHelpers.getField(saw, "chainsound_first");
        // Completing the start sound hands over to the second player, which loops.
        shadowOf(start).invokeCompletionListener();
        MediaPlayer loop = ReflectionHelpers.getField(saw, "chainsound_second");
        assertTrue(loop.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(loop).getState());
        assertTrue(vibrator.isVibrating());

        saw.findViewById(R.id.vibe_chainsaw).performClick();
        shadowOf(getMainLooper()).idle();
        // Turning vibration off cancels the running vibration.
        assertTrue(vibrator.isCancelled());

        saw.findViewById(R.id.chainsaw_on).performClick();
        // Switching off clears the looping player.
        assertNull(ReflectionHelpers.getField(saw, "chainsound_second"));
    }

    @Test
    public void drillAndClipperLoopWhileOn() {
        Drill drill = openWeapon(4, Drill.class);
        drill.findViewById(R.id.drill_on).performClick();
        assertTrue(vibrator.isVibrating());
        drill.findViewById(R.id.drill_on).performClick();
        // The same button switches the drill off and stops the vibration.
        assertFalse(vibrator.isVibrating());

        Clipper clipper = openWeapon(5, Clipper.class);
        clipper.findViewById(R.id.clipper_on).performClick();
        assertTrue(vibrator.isVibrating());
        clipper.findViewById(R.id.vibe_clipper).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void bazookaFiresOnSwing() {
        Bazooka bazooka = openWeapon(6, Bazooka.class);
        shake();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) ReflectionHelpers.getField(bazooka, "bazookasnd")).getState());
        assertEquals(500, vibrator.getMilliseconds());

        // home while it still sounds, then back: the next swing fires again
        bazooka.onPause();
        bazooka.onResume();
        // Cleared so that the 500 ms below can only come from the new swing.
        vibrator.reset();
        shake();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) ReflectionHelpers.getField(bazooka, "bazookasnd")).getState());
        assertEquals(500, vibrator.getMilliseconds());
    }
}
