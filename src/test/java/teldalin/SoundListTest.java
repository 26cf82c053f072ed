/*
 * Plays rows of the prank sound list through the JcPlayerView and checks each row's progress bar,
 * where the layout weight of a view stands for the fraction played. Every track reports 2000 ms,
 * so one second of looper time should fill half a bar.
 */
package teldalin;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.jean.jcplayer.JcPlayerView;
import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundListTest {

    private static float progressOf(ListView list, int row) {
        // Builds a new row view from the adapter, so the weight reflects the adapter's current
        // state rather than what is on screen.
        View item = list.getAdapter().getView(row, null, list);
        return ((LinearLayout.LayoutParams) item.findViewById(R.id.song_progress_view).getLayoutParams()).weight;
    }

    @Test
    public void tappedRowPlaysAndFillsItsBar() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        TeldaLin_Main sounds = MenuCards.open("장난 소리 모음", TeldaLin_Main.class);
        ListView list = sounds.findViewById(R.id.teldalin_list);
        assertEquals(9, list.getAdapter().getCount());
        JcPlayerView player = sounds.findViewById(R.id.teldalin_player);

        list.performItemClick(list, 2, 2);
        MediaPlayer knock = ReflectionHelpers.getField(player, "player");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(knock).getState());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // 1000 of 2000 ms gives 0.5, give or take 0.06.
        assertEquals(0.5f, progressOf(list, 2), 0.06f);

        list.performItemClick(list, 4, 4);
        // Tapping another row ends the first player rather than reusing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(knock).getState());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(progressOf(list, 4) > 0f);
        // The old row's bar goes back to exactly zero.
        assertEquals(0f, progressOf(list, 2), 0f);
    }
}
