/*
 * Tests the magic-eye card, a three-page pager. Page 0 takes text, page 1 a pattern, and page 2
 * shows the picture with save, share and start-over buttons. The field main holds the open
 * activity, and page reaches a page's view through the adapter's fragment. make fills page 0 and
 * picks a pattern, then waits for the pager to reach page 2. It reads the 950 by 600 bitmap from
 * the result fragment's mBackground field. Tests cover the text-length rule and starting over,
 * writing a JPEG and reacting when the album cannot be written, and a share chooser carrying the
 * picture.
 */
package lorralia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicEyeTest {

    /**
     * Each test must set this first, because click, page and make all read views from it.
     */
    private LorraLia_Main main;

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private View page(int index) {
        LorraLia_ViewPager pager = main.findViewById(R.id.viewPager);
        LorraLiaPageAdapter adapter = (LorraLiaPageAdapter) pager.getAdapter();
        // getItem returns the fragment at that page index, and the test works on that fragment's
        // view.
        return ((androidx.fragment.app.Fragment) adapter.getItem(index)).getView();
    }

    // types the text on step 1 and makes the picture with the pattern (0: the one already chosen)
    private Bitmap make(String text, int patternSelector) {
        ((EditText) page(0).findViewById(R.id.lorralia_main_step1_edittext)).setText(text);
        page(0).findViewById(R.id.lorralia_next_button).performClick();
        LorraLia_ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // A selector of 0 keeps whatever pattern page 1 already has selected.
        if (patternSelector != 0) {
            page(1).findViewById(patternSelector).performClick();
        }
        page(1).findViewById(R.id.lorralia_next_button).performClick();
        // Building the picture can be slow, so the pager gets up to 60 s to reach page 2.
        MenuCards.waitFor(() -> pager.getCurrentItem() == 2, 60000);
        assertTrue(((LinearLayout) page(2).findViewById(R.id.lorralia_result_layout)).getChildCount() > 0);
        // The picture is read by reflection from the page 2 fragment's mBackground field.
        Bitmap picture = ReflectionHelpers.getField(((LorraLiaPageAdapter) pager.getAdapter()).getItem(2), "mBackground");
        assertEquals(950, picture.getWidth());
        assertEquals(600, picture.getHeight());
        return picture;
    }

    private void openAndMake() {
        main = MenuCards.open("매직아이", LorraLia_Main.class);
        make("장난", R.id.lorralia_pattern_selector_2);
    }

    @Test
    public void textRuleThenStereogramThenStartOver() {
        main = MenuCards.open("매직아이", LorraLia_Main.class);
        EditText text = page(0).findViewById(R.id.lorralia_main_step1_edittext);
        View warning = page(0).findViewById(R.id.lorralia_step1_warningText);
        // With the box empty, next keeps the warning shown.
        page(0).findViewById(R.id.lorralia_next_button).performClick();
        assertEquals(View.VISIBLE, warning.getVisibility());
        // A seven-character text is refused as well, while the texts given to make have one to
        // three characters and pass.
        text.setText("일곱글자입니다");
        page(0).findViewById(R.id.lorralia_next_button).performClick();
        assertEquals(View.VISIBLE, warning.getVisibility());

        make("장난앱", R.id.lorralia_pattern_selector_3);

        // Start over returns to page 0 with an empty text box, and a one-character text with the
        // pattern already selected builds again.
        page(2).findViewById(R.id.lorralia_goto_main_button).performClick();
        assertEquals(0, ((LorraLia_ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("", ((EditText) page(0).findViewById(R.id.lorralia_main_step1_edittext)).getText().toString());
        make("또", 0);
    }

    @Test
    public void saveWritesTheJpeg() throws IOException {
        openAndMake();
        page(2).findViewById(R.id.lorralia_save_button).performClick();
        assertEquals(main.getString(R.string.kiddingapp_screenshot_stored), ShadowToast.getTextOfLatestToast());
        // The save is looked up in the album folder under external storage by its pic prefix and
        // .jpg suffix; there must be exactly one such file and it must not be empty.
        File[] saved = new File(Environment.getExternalStorageDirectory(), GlobalUtil.ALBUM_NAME)
                .listFiles((dir, name) -> name.startsWith("pic") && name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // storage that takes no picture (a file stands where the album goes): told so, and nothing to scan
        File album = saved[0].getParentFile();
        // A plain file with the album's name, put where the folder was, leaves nowhere to write
        // the picture.
        assertTrue(saved[0].delete() && album.delete() && album.createNewFile());
        // Broadcasts are counted before the failed save, and the count must not grow, so no media
        // scan is sent.
        int scans = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        page(2).findViewById(R.id.lorralia_save_button).performClick();
        assertEquals("사진을 저장하지 못했습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(scans, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void shareSendsThePicture() {
        openAndMake();
        page(2).findViewById(R.id.lorralia_katalk_share_button).performClick();
        // Sharing starts a chooser whose title is in EXTRA_TITLE and whose inner send intent is in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("매직아이 공유하기", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("매직아이", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The picture goes as a stream extra on the send intent.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
