/*
 * Covers the brain-structure prank, where a name gets either a random brain or, when a brain is
 * stored under that name, its stored words. takeTest opens the main screen, enters a name and
 * returns the intent for the result screen. That intent carries name, type and value1 up to
 * valueN, where type is the number of words. store writes rows straight through TorteniaDB, while
 * the list screen adds, edits and deletes rows through its dialogs; later takeTest calls read
 * those changes back. typeInto fills in the text dialog that a clicked view opens.
 */
package tortenia;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrainStructureTest {

    /**
     * The words a random brain may use; every value in a random result must be one of these.
     */
    private static final List<String> WORDS = Arrays.asList("인간관계", "여자사람", "남자사람", "도망치기", "취업하기",
            "공부하기", "멍때리기", "몰래자기", "뽀뽀하기", "돈벌생각", "일상탈출", "로또당첨", "시험백점", "사랑", "슬픔", "짜증",
            "졸림", "금전", "여자", "남자", "공부", "낮잠", "고민", "행복", "희망", "방구", "퇴근", "탈출", "잠자기", "똥싸기",
            "자는척", "돈생각", "피곤함", "거짓말", "귀찮음", "놀궁리", "그여자", "그남자", "밥생각", "대머리", "두려움", "무서움",
            "배고픔", "심심함", "속상한", "불행한", "음침한", "불안함");

    private main_Tortenia openMain() {
        return MenuCards.open("뇌구조 테스트", main_Tortenia.class);
    }

    /**
     * Returns null when the result button starts nothing, as happens with an empty name.
     */
    private Intent takeTest(String name) {
        main_Tortenia main = openMain();
        main.findViewById(R.id.goresult).performClick();
        TorteniaTest test = MenuCards.next(main, TorteniaTest.class);
        ((EditText) test.findViewById(R.id.tortenia_name)).setText(name);
        test.findViewById(R.id.tortenia_result_btn).performClick();
        return shadowOf(test).getNextStartedActivity();
    }

    private TorteniaList openList() {
        main_Tortenia main = openMain();
        main.findViewById(R.id.addBrain).performClick();
        return MenuCards.next(main, TorteniaList.class);
    }

    private static void store(String name, String... values) {
        TorteniaDB db = new TorteniaDB(org.robolectric.RuntimeEnvironment.getApplication());
        db.open();
        // Pads the values to five with empty strings, because insertTortenia takes exactly five;
        // one word given becomes that word followed by four empty strings.
        String[] v = Arrays.copyOf(values, 5);
        for (int i = 0; i < 5; i++) {
            if (v[i] == null) v[i] = "";
        }
        db.insertTortenia(name, v[0], v[1], v[2], v[3], v[4]);
        db.close();
    }

    private static void typeInto(View view, String text) {
        // The click must open an AlertDialog whose view is an EditText.
        view.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(alert).getView()).setText(text);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the positive button before the next check.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void unknownNameGetsRandomBrainAndEmptyNameToasts() {
        assertNull(takeTest(""));
        assertEquals("이름을 입력해주세요!", ShadowToast.getTextOfLatestToast());

        Intent result = takeTest("처음보는이름");
        assertEquals("처음보는이름", result.getStringExtra("name"));
        // type is a string extra that holds the word count, from 1 to 5.
        int type = Integer.parseInt(result.getStringExtra("type"));
        assertTrue(type >= 1 && type <= 5);
        for (int i = 1; i <= 5; i++) {
            String value = result.getStringExtra("value" + i);
            // Values exist only up to type; with type 2, value1 and value2 are words, and value3
            // to value5 are absent.
            if (i <= type) {
                assertTrue(value, WORDS.contains(value));
            } else {
                assertNull(value);
            }
        }
    }

    @Test
    public void riggedBrainShowsStoredWordsAndShares() {
        // Three words are stored, so type must be 3; the two padded empty strings do not count.
        store("김철수", "치킨", "게임", "영희");
        Intent intent = takeTest("김철수");
        assertEquals("3", intent.getStringExtra("type"));
        assertEquals("치킨", intent.getStringExtra("value1"));
        assertEquals("영희", intent.getStringExtra("value3"));

        TorteniaResult result = org.robolectric.Robolectric.buildActivity(TorteniaResult.class, intent).setup().get();
        // Waits for the share button to exist before the screen is used.
        MenuCards.waitFor(() -> result.findViewById(R.id.tortenia_screenshoptbtn) != null, 10000);
        assertEquals("김철수", ((TextView) result.findViewById(R.id.tortenia_name)).getText().toString());
        RelativeLayout brain = result.findViewById(R.id.brain_result_layout);
        // There is one bubble view per stored word, in order, so child 1 holds the second word.
        assertEquals(3, brain.getChildCount());
        assertEquals("게임", ((TextView) brain.getChildAt(1)).getText().toString());

        result.findViewById(R.id.tortenia_screenshoptbtn).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals("뇌구조 조작 공유하기", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("뇌구조 조작", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void listAddsBrainThroughTheDialogs() {
        store("영희", "떡볶이");
        TorteniaList list = openList();
        ListView rows = list.getListView();
        // Only the row written by store is listed.
        assertEquals(1, rows.getAdapter().getCount());

        list.findViewById(R.id.tortenia_input_dialog).performClick();
        TorteniaSelectTypeDialog types = (TorteniaSelectTypeDialog) ShadowDialog.getLatestDialog();
        // Choosing type 2 opens the add dialog, which has two bubbles.
        types.findViewById(R.id.tortenia_type_dialog_type2).performClick();
        shadowOf(getMainLooper()).idle();
        TorteniaAddDialog add = (TorteniaAddDialog) ShadowDialog.getLatestDialog();
        assertTrue(add.isShowing());

        add.findViewById(R.id.tortenia_savebtn).performClick();
        // Saving with no name is refused before anything else is checked.
        assertEquals("이름을 먼저 입력해주세요!", ShadowToast.getTextOfLatestToast());

        typeInto(add.findViewById(R.id.tortenia_name), "영희");
        RelativeLayout bubbles = add.findViewById(R.id.brain_result_layout);
        assertEquals(2, bubbles.getChildCount());
        typeInto(bubbles.getChildAt(0), "숙제");
        add.findViewById(R.id.tortenia_savebtn).performClick();
        // With a name entered but only one of two bubbles filled, the empty bubble blocks saving.
        assertEquals("비어 있는 칸이 있어요!", ShadowToast.getTextOfLatestToast());

        typeInto(bubbles.getChildAt(1), "철수");
        add.findViewById(R.id.tortenia_savebtn).performClick();
        // The typed name matches the row written by store, so saving is refused as a duplicate.
        assertEquals("이미 존재하는 이름입니다. 다른 이름을 넣거나, 삭제 후 다시 입력해 주세요.", ShadowToast.getTextOfLatestToast());

        typeInto(add.findViewById(R.id.tortenia_name), "민수");
        // A new name saves, and the list grows to two rows.
        add.findViewById(R.id.tortenia_savebtn).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("저장되었습니다!", ShadowToast.getTextOfLatestToast());
        rows = list.getListView();
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("민수", takeTest("민수").getStringExtra("name"));
        // value2 is the text of the second bubble.
        assertEquals("철수", takeTest("민수").getStringExtra("value2"));
    }

    /**
     * Builds a menu item whose context info points at the given list position, as a long press
     * would supply, so onContextItemSelected can be called directly.
     */
    private static RoboMenuItem contextItem(ListView rows, int itemId, int position) {
        final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position,
                rows.getAdapter().getItemId(position));
        return new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
    }

    @Test
    public void longPressEditsAndDeletes() {
        store("영희", "떡볶이", "잠");
        store("철수", "축구");
        TorteniaList list = openList();
        ListView rows = list.getListView();

        // Item id 1 at position 0 opens the edit dialog for the first row, filled in with its two
        // words.
        list.onContextItemSelected(contextItem(rows, 1, 0));
        TorteniaAddDialog edit = (TorteniaAddDialog) ShadowDialog.getLatestDialog();
        RelativeLayout bubbles = edit.findViewById(R.id.brain_result_layout);
        assertEquals(2, bubbles.getChildCount());
        assertEquals("잠", ((TextView) bubbles.getChildAt(1)).getText().toString());
        typeInto(bubbles.getChildAt(1), "라면");
        edit.findViewById(R.id.tortenia_savebtn).performClick();
        assertEquals("수정되었습니다!", ShadowToast.getTextOfLatestToast());
        assertEquals("라면", takeTest("영희").getStringExtra("value2"));

        // Item id 2 at position 1 deletes the second row, which leaves one; the edited row still
        // has type 2.
        list.onContextItemSelected(contextItem(rows, 2, 1));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("2", takeTest("영희").getStringExtra("type"));
    }
}
