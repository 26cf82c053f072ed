/*
 * Robolectric tests cover the search keyword menu and its three imitation search pages. Each page
 * shows ten keywords, rank numbers and a time stamp, and any of these can be edited by tapping it.
 * openPage opens the menu and clicks a row to reach a page. edit taps a field, checks that
 * KeywordEditDialog opens filled with that field's text, and confirms a new value. checkPage runs
 * the same checks on every page, and only the date pattern differs between pages. Other tests
 * cover the menu's fallback keyword list, cancelling an edit and the capture mode that shares a
 * screenshot.
 */
package search_keyword;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchKeywordTest {

    private KeywordEditDialog.main openMenu() {
        return MenuCards.open("인기검색어 조작", KeywordEditDialog.main.class);
    }

    private <T extends Activity> T openPage(int position, Class<T> page) {
        KeywordEditDialog.main menu = openMenu();
        ListView list = menu.findViewById(R.id.machine_menu_listview);
        // The row view built by the adapter is passed as the clicked view, so the click carries a
        // real row instead of the list itself.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return MenuCards.next(menu, page);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void edit(Activity page, int id, String value) {
        page.findViewById(id).performClick();
        KeywordEditDialog dialog = (KeywordEditDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must open with the field's current text; after OK and an idle, the field must
        // show the new value.
        assertEquals(text(page, id), dialog.getText());
        dialog.setText(value);
        dialog.findViewById(R.id.search_keyword_edit_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(value, text(page, id));
    }

    private static void checkPage(Activity page, String datePattern) {
        assertEquals(page.getString(R.string.search_keyword_trend_1), text(page, R.id.naver_keyword_1));
        assertEquals(page.getString(R.string.search_keyword_trend_10), text(page, R.id.naver_keyword_10));
        int rank = Integer.parseInt(text(page, R.id.naver_keyword_rank_1));
        // Ranks are only checked to lie in the range 1 to 900.
        assertTrue(rank >= 1 && rank <= 900);
        // The time stamp must equal the current time formatted in the Korean locale with the
        // page's pattern.
        assertEquals(new SimpleDateFormat(datePattern, Locale.KOREA).format(new Date()), text(page, R.id.naver_keyword_time));

        edit(page, R.id.naver_keyword_3, "김철수 결혼");
        edit(page, R.id.naver_keyword_rank_3, "1");
    }

    @Test
    public void trendMenuFallsBackToTenKeywordsAndRanks() {
        KeywordEditDialog.main menu = openMenu();
        assertEquals("인기 검색어 조작", text(menu, R.id.mw_menu_textview));
        ListView list = menu.findViewById(R.id.machine_menu_listview);
        // The menu lists three pages, and the row at position 1 carries the
        // search_keyword_title_naver string.
        assertEquals(3, list.getAdapter().getCount());
        TextView naver = list.getAdapter().getView(1, null, list).findViewById(R.id.machinemenu_name);
        assertEquals(menu.getString(R.string.search_keyword_title_naver), naver.getText().toString());

        // The ten keywords must equal the string resources search_keyword_trend_1 to
        // search_keyword_trend_10 in order, found by name with getIdentifier; e.g. i = 0 checks
        // search_keyword_trend_1.
        ArrayList<String> keywords = menu.getData();
        assertEquals(10, keywords.size());
        for (int i = 0; i < 10; i++) {
            int id = menu.getResources().getIdentifier("search_keyword_trend_" + (i + 1), "string", menu.getPackageName());
            assertEquals(menu.getString(id), keywords.get(i));
        }
        list.performItemClick(list, 0, 0);
        Intent google = shadowOf(menu).getNextStartedActivity();
        // Position 0 starts its page with ten ranks in the RANKS extra.
        assertEquals(10, google.getIntegerArrayListExtra("RANKS").size());
    }

    @Test
    public void googlePageEditsKeywordsAndRanks() {
        checkPage(openPage(0, GoogleActivity.class), "MM/dd(E) HH:mm");
    }

    @Test
    public void naverPageEditsKeywordsAndRanks() {
        // This page uses a 12-hour clock with the year and an am/pm marker; the other two share a
        // 24-hour month/day pattern.
        checkPage(openPage(1, NaverActivity.class), "yyyy.MM.dd. (E) hh:mm a");
    }

    @Test
    public void daumPageEditsKeywordsAndRanks() {
        checkPage(openPage(2, DaumActivity.class), "MM/dd(E) HH:mm");
    }

    @Test
    public void cancelKeepsTheKeyword() {
        GoogleActivity page = openPage(0, GoogleActivity.class);
        String before = text(page, R.id.naver_keyword_2);
        page.findViewById(R.id.naver_keyword_2).performClick();
        KeywordEditDialog dialog = (KeywordEditDialog) ShadowDialog.getLatestDialog();
        dialog.setText("바뀌면 안 됨");
        // Cancel must leave the field unchanged even though the dialog's text was changed.
        dialog.findViewById(R.id.search_keyword_edit_cancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(before, text(page, R.id.naver_keyword_2));
    }

    @Test
    public void captureModeSharesTheScreen() {
        GoogleActivity page = openPage(0, GoogleActivity.class);
        // The capture button switches to capture mode: a toast, the capture button and ad layout
        // gone, the capture layout shown.
        page.findViewById(R.id.naver_keyword_capture_btn).performClick();
        assertEquals(page.getString(R.string.search_keyword_mode_is_changed_to_capture_mode), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.naver_keyword_capture_btn).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.naver_keyword_ad_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.google_keyword_capture_layout).getVisibility());

        // Sharing starts a chooser that wraps an ACTION_SEND intent with a subject and an image
        // stream URI, after which the capture button is visible again.
        page.findViewById(R.id.naver_keyword_capture).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("인기검색어 조작 공유하기", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("인기검색어 조작", share.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(image);
        assertEquals(View.VISIBLE, page.findViewById(R.id.naver_keyword_capture_btn).getVisibility());
    }
}
