/*
 * Tests the fake-call card from setup to the call screen. setUpCall fills in the name, the number,
 * a delay of 1 and a preset. ring starts the call and expects the home screen. It runs the calling
 * service, waits for it to start Calling, and builds that activity under a paused choreographer.
 * It keeps the controller in callScreen so the @After method can take the screen down, and drag
 * pulls an icon onto the drop zone. Tests cover a preset picture with vibration and ringtone, an
 * album picture, rejecting, and answering with a recorded voice, the speaker and hang-up, after
 * which a new call's timer starts again at 00:00.
 */
package makecall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import quavolin.QuavoLinUtilz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FakeCallTest {

    /**
     * The system vibrator, whose shadow gives the pattern and whether it was cancelled.
     */
    private Vibrator vibrator;
    /**
     * Controller of the current call screen; it stays null until ring runs, and a test may replace
     * it with a new screen.
     */
    private ActivityController<Calling> callScreen;

    @Before
    public void setUp() {
        // Every media source reports a length of 60000 ms and no preparation delay, so players can
        // prepare and play without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private main_MakeCall setUpCall(String card, int preset) {
        main_MakeCall setup = MenuCards.open(card, main_MakeCall.class);
        ((EditText) setup.findViewById(R.id.makecall_name)).setText("엄마");
        ((EditText) setup.findViewById(R.id.makecall_number)).setText("010-1234-5678");
        ((EditText) setup.findViewById(R.id.makecall_time)).setText("1");
        ((Spinner) setup.findViewById(R.id.makecall_preset)).setSelection(preset);
        // Idling lets the selection take effect; in the album test, preset 1 opens the album
        // picker at this point.
        shadowOf(getMainLooper()).idle();
        return setup;
    }

    // starts the call, lets the service count down and opens the call screen it starts
    private Calling ring(main_MakeCall setup) {
        setup.findViewById(R.id.makecall_start).performClick();
        assertTrue(shadowOf(setup).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        MenuCards.runService(CallingService.class);
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] call = new Intent[1];
        MenuCards.waitFor(() -> {
            // Each wait step takes the next started intent off the queue and keeps it only if it
            // targets Calling.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(Calling.class.getName())) {
                call[0] = started;
            }
            return call[0] != null;
        }, 4000);
        // the call screen's icons pulse in animations that start each other for ever: frames only as the clock moves
        ShadowChoreographer.setPaused(true);
        // setup takes the screen through create, start, resume and its first layout; 20 ms of
        // looper time then runs the work posted right after.
        callScreen = Robolectric.buildActivity(Calling.class, call[0]).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        return callScreen.get();
    }

    // take the call screen down, as the system does with a closed screen
    @After
    public void closeCallScreen() {
        if (callScreen != null) {
            // Runs the screen's own teardown after each test that built one.
            callScreen.pause().stop().destroy();
        }
    }

    // drags an icon of the call screen onto the drop zone
    private static void drag(Calling calling, int icon) {
        View main = calling.findViewById(R.id.calling_main);
        View from = calling.findViewById(icon);
        View drop = calling.findViewById(R.id.ImgDrop);
        long now = SystemClock.uptimeMillis();
        // DOWN lands 5 px inside the icon's top-left corner, and MOVE goes 50 ms later to the drop
        // zone's horizontal centre at the same height, both in the main layout's coordinates.
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from.getLeft() + 5, from.getTop() + 5, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE,
                (drop.getLeft() + drop.getRight()) / 2f, from.getTop() + 5, 0));
    }

    @Test
    public void presetCallRingsWithNameNumberAndPicture() {
        main_MakeCall setup = setUpCall("가짜 전화 걸기", 2);
        Calling calling = ring(setup);
        Intent service = calling.getIntent();
        // Preset 2 leaves preset_3.png in the image folder and passes its file name; with nothing
        // recorded, the record extra is absent.
        assertEquals("preset_3.png", service.getStringExtra("imagePath"));
        assertNull(service.getStringExtra("record"));
        assertTrue(new File(QuavoLinUtilz.getImagePath(calling), "preset_3.png").exists());

        assertEquals("엄마", ((TextView) calling.findViewById(R.id.callingname)).getText().toString());
        assertEquals("010-1234-5678", ((TextView) calling.findViewById(R.id.callingnumber)).getText().toString());
        assertNotNull(calling.findViewById(R.id.calling_frame_layout).getBackground());
        // The vibration pattern waits 0 ms, then vibrates 3000 ms and pauses 1500 ms, twice.
        assertArrayEquals(new long[]{0, 3000, 1500, 3000, 1500}, shadowOf(vibrator).getPattern());
        assertNotNull(ReflectionHelpers.getField(calling, "ringtone"));
    }

    @Test
    public void callerPictureFromTheAlbum() throws Exception {
        // Preset 1 opens the album picker instead of using a built-in picture.
        main_MakeCall setup = setUpCall("가짜 전화", 1);
        Intent album = shadowOf(setup).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = new File(setup.getCacheDir(), "friend.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file comes back as a file URI, and its copy as album_picture.jpg must have
        // the same length.
        shadowOf(setup).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File copy = new File(QuavoLinUtilz.getImagePath(setup), "album_picture.jpg");
        assertEquals(picked.length(), copy.length());

        Calling calling = ring(setup);
        assertEquals("album_picture.jpg", calling.getIntent().getStringExtra("imagePath"));
        assertNotNull(calling.findViewById(R.id.calling_frame_layout).getBackground());
    }

    @Test
    public void rejectEndsTheCall() {
        Calling calling = ring(setUpCall("가짜 전화 걸기", 0));
        // Dragging reject onto the drop zone finishes the call screen and cancels the vibration.
        drag(calling, R.id.phonecall_reject);
        assertTrue(calling.isFinishing());
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void answerTalksWithTheRecordedVoiceAndHangsUp() throws InterruptedException {
        main_MakeCall setup = setUpCall("가짜 전화 걸기", 0);
        setup.findViewById(R.id.makecall_record).performClick();
        // Two record clicks, one after the other, leave a recording whose path ends in
        // makecall_record.3gp and is passed in the record extra.
        setup.findViewById(R.id.makecall_record).performClick();
        Calling calling = ring(setup);
        assertTrue(calling.getIntent().getStringExtra("record").endsWith("makecall_record.3gp"));

        // Answering shows the time view, cancels the vibration and plays the recording through the
        // player in mRecordMP.
        drag(calling, R.id.phonecall_answer);
        TextView time = calling.findViewById(R.id.callingtime);
        assertNotNull(time);
        assertTrue(shadowOf(vibrator).isCancelled());
        MediaPlayer voice = ReflectionHelpers.getField(calling, "mRecordMP");
        assertTrue(voice.isPlaying());
        // the timer's messages wait behind the paused frames' sync barriers: the clock moves as real time passes
        MenuCards.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return time.getText().toString().startsWith("00:01");
        }, 10000);

        // Icon 4 replaces mRecordMP with a different player that is also playing.
        calling.findViewById(R.id.call_answer_icon4).performClick();
        MediaPlayer speaker = ReflectionHelpers.getField(calling, "mRecordMP");
        assertTrue(speaker != voice && speaker.isPlaying());

        calling.findViewById(R.id.call_answer_icon3).performClick();
        // Icon 3 hangs up and finishes the screen.
        assertTrue(calling.isFinishing());
        callScreen.pause().stop().destroy();
        // After teardown the timer thread in the thread field must end within 1 s.
        Thread timer = ReflectionHelpers.getField(calling, "thread");
        timer.join(1000);
        assertFalse(timer.isAlive());

        // the next call, answered, counts from 00:00 again
        callScreen = Robolectric.buildActivity(Calling.class, calling.getIntent()).setup();
        // The second screen is built from the same intent while the choreographer is still paused.
        Calling next = callScreen.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        drag(next, R.id.phonecall_answer);
        TextView nextTime = next.findViewById(R.id.callingtime);
        MenuCards.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return nextTime.length() > 0;
        }, 10000);
        // The new timer's first text is 00:00 followed by two spaces, so nothing carries over from
        // the first call.
        assertEquals("00:00  ", nextTime.getText().toString());
    }
}
