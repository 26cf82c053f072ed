/*
 * Walks the lie-detector card from its start screen through recording to the result screen. detect
 * taps either the left or the right button first. It checks that the button text now reads as the
 * stop-recording string and that the progress layout is visible. It then always taps the left
 * button to move on and waits for the result views. The first tap decides the verdict: left shows
 * only the truth view, right shows only the lie view.
 */
package evsania;

import android.view.View;
import android.widget.TextView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EvsaNiaTest {

    private EvsaNiaResult detect(int firstTap) {
        main_EvsaNia start = MenuCards.open("거짓말 탐지기", main_EvsaNia.class);
        start.findViewById(R.id.EvsaNia_Main_Layout).performClick();
        EvsaNia detector = MenuCards.next(start, EvsaNia.class);

        detector.findViewById(firstTap).performClick();
        // Either button's first tap starts recording, which switches the label to the stop text.
        assertEquals(detector.getString(R.string.evsania_stop_recording),
                ((TextView) detector.findViewById(R.id.evsania_button_view)).getText().toString());
        assertEquals(View.VISIBLE, detector.findViewById(R.id.ProgressLayout).getVisibility());
        // The second tap is always the left button, so the two tests differ only in the first tap.
        detector.findViewById(R.id.evsania_leftbtn).performClick();

        EvsaNiaResult result = MenuCards.next(detector, EvsaNiaResult.class);
        TextView loading = result.findViewById(R.id.evsania_loading);
        MenuCards.waitFor(() -> loading.getText().length() > 0, 3000);
        // Before the verdict appears, the loading view must show the first description string.
        assertEquals(result.getString(R.string.evsania_result_desc_1), loading.getText().toString());
        // The true and false text views exist only once loading is over, which may take up to 10
        // s.
        MenuCards.waitFor(() -> result.findViewById(R.id.evsania_resultTextView_true) != null, 10000);
        return result;
    }

    @Test
    public void leftFirstIsTruth() {
        EvsaNiaResult result = detect(R.id.evsania_leftbtn);
        assertEquals(View.VISIBLE, result.findViewById(R.id.evsania_resultTextView_true).getVisibility());
        assertEquals(View.INVISIBLE, result.findViewById(R.id.evsania_resultTextView_false).getVisibility());
    }

    @Test
    public void rightFirstIsLie() {
        EvsaNiaResult result = detect(R.id.evsania_rightbtn);
        assertEquals(View.INVISIBLE, result.findViewById(R.id.evsania_resultTextView_true).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.evsania_resultTextView_false).getVisibility());
    }
}
