/*
 * Checks the lover-finder card in one pass. An empty name is refused with a toast and leaves the
 * result empty. A typed name shows two progress texts on a timer, then a sentence naming one entry
 * of the lovers string array. The main looper's clock is moved by hand, so each delay is reached
 * in order.
 */
package findlover;

import android.widget.EditText;
import android.widget.TextView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindLoverTest {

    @Test
    public void typedNameGetsALoverAfterTheFindingTexts() {
        main_FindLover finder = MenuCards.open("애인 찾기", main_FindLover.class);
        TextView result = finder.findViewById(R.id.findlover_result);

        finder.findViewById(R.id.findlover_button).performClick();
        // With no name typed, the click only shows the toast, and the result text stays empty.
        assertEquals("이름을 입력해주세요!", ShadowToast.getTextOfLatestToast());
        assertEquals("", result.getText().toString());

        ((EditText) finder.findViewById(R.id.findlover_name)).setText("철수");
        finder.findViewById(R.id.findlover_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("운명의 상대를 찾고 있습니다...", result.getText().toString());
        // Two seconds of looper time bring the second text, and one more brings the answer, 3 s
        // after the click.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("거의 다 찾았습니다...", result.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        String answer = result.getText().toString();
        assertTrue(answer, answer.startsWith("철수님의 미래의 애인은 ") && answer.endsWith("입니다!"));
        // Cutting the fixed lead-in and ending off the answer leaves only the lover's name, which
        // must be one entry of the array.
        String lover = answer.substring("철수님의 미래의 애인은 ".length(), answer.length() - "입니다!".length());
        assertTrue(lover, Arrays.asList(finder.getResources().getStringArray(R.array.findlover_lovers)).contains(lover));
    }
}
