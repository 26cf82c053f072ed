/*
 * Robolectric tests pick an insect from the menu and fill in its delay dialog. They check that the
 * chosen activity passes the delay on and returns to the home screen. They also check that the
 * InsectView service adds one overlay with the right picture once the delay has passed. answer
 * types into the dialog and presses OK. insectAfter runs the service and moves the main looper's
 * clock to one second before the delay, then to the delay itself. Drawing overlays is allowed
 * before each test.
 */
package quarefen;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowInsectTest {

    @Before
    public void allowOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    private main_ShowInsect menu;

    private ShowInsect_Dialog openDialog(int position) {
        menu = MenuCards.open("벌레 장난", main_ShowInsect.class);
        ListView list = menu.findViewById(R.id.machine_menu_listview);
        // Position 0 opens the spider dialog and position 1 the cockroach one; the menu is kept in
        // the field so the activity it starts can be read from it.
        list.performItemClick(list, position, position);
        return (ShowInsect_Dialog) ShadowDialog.getLatestDialog();
    }

    private static void answer(ShowInsect_Dialog dialog, String seconds) {
        ((EditText) dialog.findViewById(R.id.timebomber_dialog_edittext)).setText(seconds);
        dialog.findViewById(R.id.timebomber_dialog_okbutton).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static ImageView insectAfter(int seconds) {
        InsectView windows = MenuCards.runService(InsectView.class);
        // Virtual time only: for seconds = 3 the looper moves 2 s with no overlay, then 1 s more,
        // after which exactly one overlay must exist.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds - 1));
        assertTrue(MenuCards.overlays().isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, MenuCards.overlays().size());
        return ((ViewGroup) MenuCards.overlays().get(0)).findViewById(R.id.insect_image);
    }

    @Test
    public void spiderAppearsAfterTheDelayAndVibrates() {
        ShowInsect_Dialog dialog = openDialog(0);
        // Input with a unit suffix is refused as not a number, 10000 is refused as over 9999, and
        // 3 is accepted and closes the dialog.
        answer(dialog, "3초");
        assertEquals("숫자만 입력해주세요!", ShadowToast.getTextOfLatestToast());
        answer(dialog, "10000");
        assertEquals("9999초 이하로 입력해주세요!", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(R.id.insect_dialog_vibe)).setChecked(true);
        answer(dialog, "3");
        assertFalse(dialog.isShowing());

        Spider_Activity spider = MenuCards.next(menu, Spider_Activity.class);
        // The activity gets the delay as an int extra, finishes itself and starts the home screen.
        assertEquals(3, spider.getIntent().getIntExtra("delay", 0));
        assertTrue(spider.isFinishing());
        assertTrue(shadowOf(spider).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        ImageView insect = insectAfter(3);
        assertEquals(R.drawable.insect_spider, shadowOf(insect.getDrawable()).getCreatedFromResId());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // With the vibrate box checked, the insect's arrival vibrates for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void cockroachAppearsWithoutVibration() {
        ShowInsect_Dialog dialog = openDialog(1);
        answer(dialog, "2");
        Coco_Activity coco = MenuCards.next(menu, Coco_Activity.class);
        // The default of true makes this fail if the vibe extra were missing, so an explicit false
        // is required.
        assertFalse(coco.getIntent().getBooleanExtra("vibe", true));

        ImageView insect = insectAfter(2);
        assertEquals(R.drawable.insect_coco, shadowOf(insect.getDrawable()).getCreatedFromResId());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
