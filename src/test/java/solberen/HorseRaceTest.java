/*
 * Drives the horse race from its count screen through a rigged three-horse race to the end of the
 * game, under Robolectric with native graphics so canvases really draw. The count screen must
 * refuse counts outside two to nine before it starts the race with the chosen count as an intent
 * extra. The race's surface view is then given a RecordingHolder in place of its own holder, so
 * the texts its drawing thread draws can be read back. A finished race can then be tapped away.
 */
package solberen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HorseRaceTest {

    // a surface for the race's drawing thread that keeps the texts drawn on it
    private static class RecordingHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * The drawing thread appends while the test thread reads, so the list must tolerate access
         * from both threads at once.
         */
        final List<String> texts = new CopyOnWriteArrayList<>();
        /**
         * A real 800x800 backing bitmap, so every draw call other than drawText still lands on
         * pixels.
         */
        final Bitmap surface = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // Each lock gets a new Canvas, but all of them draw onto the same bitmap.
            return new Canvas(surface) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    // The text is only recorded and never drawn, because super is not called.
                    texts.add(text);
                }
            };
        }
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN at (5, 5) is sent, with no ACTION_UP, so the view must react to the
        // down event alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    @Test
    public void riggedRaceFromCountScreenToRegame() {
        main_HorseGame count = MenuCards.open("복불복 경마", main_HorseGame.class);
        // The start button stays hidden until the rank layout is clicked.
        assertEquals(View.INVISIBLE, count.findViewById(R.id.start_btn).getVisibility());
        count.findViewById(R.id.horse_rank_layout).performClick();
        assertEquals(View.VISIBLE, count.findViewById(R.id.start_btn).getVisibility());

        count.findViewById(R.id.start_btn).performClick();
        // The count starts at one, below the minimum, so start shows a toast and launches nothing.
        assertEquals("말은 2마리부터 9마리까지 고를 수 있어요!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(count).getNextStartedActivity());
        // Nine presses take the starting count of one to ten, one past the limit of nine.
        for (int i = 0; i < 9; i++) {
            count.findViewById(R.id.plus_horse_btn).performClick();
        }
        assertEquals("10", ((TextView) count.findViewById(R.id.count_text)).getText().toString());
        count.findViewById(R.id.start_btn).performClick();
        assertNull(shadowOf(count).getNextStartedActivity());
        // Seven presses take ten down to three, inside the allowed range.
        for (int i = 0; i < 7; i++) {
            count.findViewById(R.id.minus_horse_btn).performClick();
        }
        count.findViewById(R.id.start_btn).performClick();
        Intent raceIntent = shadowOf(count).getNextStartedActivity();
        assertEquals(3, raceIntent.getIntExtra("count", 0));

        HorseGameActivity race = Robolectric.buildActivity(HorseGameActivity.class, raceIntent).setup().get();
        HR_SurfaceView track = (HR_SurfaceView) ((android.view.ViewGroup) race.findViewById(android.R.id.content)).getChildAt(0);
        RecordingHolder holder = new RecordingHolder();
        // Replaces the view's own holder by reflection, so its drawing thread locks the recording
        // canvas.
        ReflectionHelpers.setField(track, "surfaceholder", holder);
        // Calls the surface callback directly so that drawing starts on the replaced holder.
        track.surfaceCreated(holder);

        MenuCards.waitFor(() -> !holder.texts.isEmpty(), 3000);
        String small = holder.texts.get(0);
        // The first text drawn must hold exactly three digits, each from 1 to 3, which fits a
        // count of three.
        assertTrue(small, small.matches("Horse Ranking Game [1-3]{3} Copyright © All Rights Reserved\\."));
        assertTrue(small, small.contains("1"));

        tap(track);
        // Waits until the private ReGame flag is set after the first tap.
        MenuCards.waitFor(() -> (boolean) ReflectionHelpers.getField(track, "ReGame"), 10000);
        // A second tap, once ReGame is set, hides the track and finishes the activity.
        tap(track);
        assertEquals(View.GONE, track.getVisibility());
        // the platform destroys the hidden surface
        track.surfaceDestroyed(holder);
        assertTrue(race.isFinishing());
    }
}
