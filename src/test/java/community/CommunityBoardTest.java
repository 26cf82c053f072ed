/*
 * Drives the community board through its screens against the Firestore and Storage instances that
 * getInstance returns. Each test seeds writers and articles, opens the board from the main menu
 * card, then taps rows, dialogs and popups, and checks both what the list shows and what was
 * written back. Reads call get().getResult() and writes are not awaited, so the tests depend on
 * every task being complete as soon as it is returned. The shared field opened links openArticle
 * to closeArticle, so each article must be opened before it is closed.
 */
package community;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import community.activities.CommunityMainActivity;
import community.activities.ContentViewActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityBoardTest {

    private static final String ME = "me12345678";
    private static final String CHULSU = "chulsu9876";
    private static final String BOSS = "manager0001";

    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    private CollectionReference board() {
        // The board lives at kiddingapp_community/data/freeboard, and user documents at
        // kiddingapp_community/users/users/{uid}.
        return db.collection("kiddingapp_community").document("data").collection("freeboard");
    }

    private DocumentReference user(String uid) {
        return db.collection("kiddingapp_community").document("users").collection("users").document(uid);
    }

    // the server's board: writers and articles, one minute apart, the highest number newest
    @Before
    public void emptyBoard() {
        // Every article left by an earlier test is deleted, so each test's counts come only from
        // what it seeds.
        for (DocumentSnapshot article : board().get().getResult()) {
            article.getReference().delete();
        }
        for (String uid : new String[]{ME, CHULSU, BOSS}) {
            user(uid).delete();
            // The like record a1 is removed because the like test writes one under ME.
            user(uid).collection("likes").document("a1").delete();
        }
        writer(CHULSU, "철수", 0);
        writer(BOSS, "운영자", 1);
        // community_uid makes ME the local user, and community_rule set to true keeps the rules
        // dialog from opening; commit writes the preferences synchronously before the board
        // starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("community_uid", ME).putBoolean("community_rule", true).commit();
    }

    private void writer(String uid, String nick, int manager) {
        Map<String, Object> data = new HashMap<>();
        data.put("userNick", nick);
        data.put("isManager", manager);
        data.put("imageModified", 0);
        data.put("userImage", "");
        data.put("blockedUsers", new ArrayList<String>());
        user(uid).set(data);
    }

    private void article(int number, String writerUid, String reportedBy) {
        Map<String, Object> data = new HashMap<>();
        // Article n is dated (100 - n) minutes ago, so a25 is 75 minutes old and a24 is 76, and a
        // higher number always sorts newer while n stays under 100.
        data.put("timestamp", new Date(System.currentTimeMillis() - (100 - number) * 60000L));
        data.put("comment", "글 " + number);
        data.put("userUid", writerUid);
        data.put("userNick", writerUid.equals(CHULSU) ? "철수" : "운영자");
        data.put("see", 0);
        data.put("like", 0);
        data.put("hate", 0);
        data.put("reply_counts", 2);
        data.put("likeUsers", new ArrayList<String>());
        // A null reporter gives an empty list; the immutable List.of is copied into an ArrayList.
        data.put("reportedUsers", new ArrayList<>(reportedBy == null ? List.of() : List.of(reportedBy)));
        // Document ids are "a" plus the number, which is how the tests later address single
        // articles such as a1 or a25.
        board().document("a" + number).set(data);
    }

    private CommunityMainActivity openBoard() {
        // The board is reached by tapping its menu card, as a user would.
        CommunityMainActivity board = MenuCards.open("장난앱 커뮤니티", CommunityMainActivity.class);
        shadowOf(getMainLooper()).idle();
        return board;
    }

    private static RecyclerView list(Activity board) {
        return board.findViewById(R.id.recyclerview);
    }

    // the row at this place, scrolled into view
    private static View row(Activity board, int position) {
        RecyclerView list = list(board);
        // A holder exists only for laid-out rows, so the row is scrolled to and the looper idled
        // before findViewHolderForAdapterPosition is called; otherwise it returns null.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Intent opened;

    private ContentViewActivity openArticle(Activity board, int position) {
        row(board, position).findViewById(R.id.cardview).performClick();
        // peek leaves the intent queued, so MenuCards.next can still take it; the copy kept here
        // is what closeArticle hands back.
        opened = shadowOf(board).peekNextStartedActivityForResult().intent;
        return MenuCards.next(board, ContentViewActivity.class);
    }

    // the article screen's result, handed back to the board as the platform does
    private void closeArticle(Activity board, ContentViewActivity content) {
        content.finish();
        // The original intent goes with the result so the board can match it to its request, the
        // way the platform returns an activity result.
        shadowOf(board).receiveResult(opened, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    private Map<String, Object> stored(DocumentReference document) {
        // getData gives null for a document that does not exist, which is how the tests check
        // deletions.
        return document.get().getResult().getData();
    }

    @Test
    public void rulesAreAgreedOnceAndShownOnDemand() {
        // Clearing the preferences removes both the agreed-rules flag and the local uid, so this
        // opening shows the rules dialog.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        openBoard();
        AlertDialog rules = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("장난앱 커뮤니티 이용규칙", shadowOf(rules).getTitle().toString());
        confirm();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("community_rule", false));

        // After the reset, getLatestDialog stays null unless a new dialog is shown, which proves
        // the second opening shows none.
        ShadowDialog.reset();
        CommunityMainActivity again = openBoard();
        assertNull(ShadowDialog.getLatestDialog());
        again.findViewById(R.id.warningText).performClick();
        AlertDialog onDemand = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("장난앱 커뮤니티 이용규칙", shadowOf(onDemand).getTitle().toString());
        assertFalse(shadowOf(onDemand).isCancelable());
    }

    @Test
    public void boardListsNewestFirstTenAtATimeAndReloads() throws Exception {
        // Articles 1 to 25 are by CHULSU, and only article 24 is reported by ME.
        for (int i = 1; i <= 25; i++) {
            article(i, CHULSU, i == 24 ? ME : null);
        }
        // set replaces ME's user document, so BOSS is now on ME's block list.
        user(ME).set(Map.of("userNick", "나", "blockedUsers", List.of(BOSS)));
        article(30, BOSS, null);
        // update adds an image path only to a25, leaving every other article without a thumbnail.
        board().document("a25").update(Map.of("images", List.of("freeboard/a25.png")));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 40x30 PNG is uploaded at the path named in a25's images, so its thumbnail has
        // something to load.
        FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com").getReference().child("freeboard/a25.png")
                .putStream(new ByteArrayInputStream(png.toByteArray()));
        CommunityMainActivity board = openBoard();
        RecyclerView list = list(board);
        // a page is the newest 10; the blocked writer's and my reported one are left out of it
        assertEquals(8, list.getAdapter().getItemCount());
        View first = row(board, 0);
        assertEquals("글 25", text(first, R.id.comment));
        assertEquals("글 23", text(row(board, 1), R.id.comment));
        assertTrue(text(first, R.id.date).endsWith("전"));
        // reply_counts is 2 for every seeded article; see starts at 0.
        assertEquals("2", text(first, R.id.replyNumText));
        assertEquals("0", text(first, R.id.seeNumText));
        ImageView thumbnail = first.findViewById(R.id.article_image_thumbnail);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        // The thumbnail loads in the background, so the looper is pumped until a drawable arrives,
        // failing after 5 seconds.
        MenuCards.waitFor(() -> thumbnail.getDrawable() != null, 5000);
        // Rows without images use INVISIBLE, not GONE, for the thumbnail.
        assertEquals(View.INVISIBLE, row(board, 1).findViewById(R.id.article_image_thumbnail).getVisibility());

        list.scrollBy(0, 100000);
        shadowOf(getMainLooper()).idle();
        // Scrolling to the end loads the next 10, a16 to a7, none of them filtered out: 8 + 10 =
        // 18. Row 10 is the third of them, a14.
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals("글 14", text(row(board, 10), R.id.comment));

        article(40, CHULSU, null);
        // The refresh listener is read from the SwipeRefreshLayout's private field and called
        // directly, in place of a pull gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(board.findViewById(R.id.swipe_container), "mListener");
        pull.onRefresh();
        shadowOf(getMainLooper()).idle();
        // Refresh rebuilds the list from a new first page: a40, a30, a25, a24, a23 to a18, less
        // a30 and a24, gives 8 again rather than adding to 18.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("글 40", text(row(board, 0), R.id.comment));
    }

    @Test
    public void writerLineShowsManagerOrNickWithUidAndReportLink() {
        article(1, CHULSU, null);
        article(2, BOSS, null);
        // ME's user document is recreated as a plain user, replacing the one deleted in setup.
        writer(ME, "나", 0);
        board().document("a3").set(Map.of("timestamp", new Date(), "comment", "내 글", "userUid", ME, "userNick", "나"));
        // a writer whose user document is gone reads as a plain user
        board().document("a0").set(Map.of("timestamp", new Date(0), "comment", "옛 글", "userUid", "gone12345", "userNick", "영희"));
        CommunityMainActivity board = openBoard();
        assertEquals("영희", text(row(board, 3), R.id.wrtier_name));
        // The tag is "· " plus the first 7 characters of the uid: gone12345 becomes "· gone123",
        // chulsu9876 becomes "· chulsu9".
        assertEquals("· gone123", text(row(board, 3), R.id.wrtier_name_hash));

        assertEquals("나", text(row(board, 0), R.id.wrtier_name));
        // The report button is hidden, not removed, on the local user's own article.
        assertEquals(View.INVISIBLE, row(board, 0).findViewById(R.id.report_article_button).getVisibility());
        // BOSS has isManager 1, so the manager label replaces the nickname on that row.
        assertEquals("   관 리 자   ", text(row(board, 1), R.id.wrtier_name));
        View chulsu = row(board, 2);
        assertEquals("철수", text(chulsu, R.id.wrtier_name));
        assertEquals("· chulsu9", text(chulsu, R.id.wrtier_name_hash));
        assertEquals("게시물 신고", text(chulsu, R.id.report_article_button));
        assertEquals(View.VISIBLE, chulsu.findViewById(R.id.report_article_button).getVisibility());
    }

    @Test
    public void progressItemShowsASpinner() {
        article(1, CHULSU, null);
        // An entry with contentType 3 and the newest timestamp takes row 0 as a spinner, ahead of
        // article 1.
        board().document("a2").set(Map.of("timestamp", new Date(), "contentType", 3));
        CommunityMainActivity board = openBoard();
        assertTrue(row(board, 0) instanceof ProgressBar);
        assertEquals("글 1", text(row(board, 1), R.id.comment));
    }

    @Test
    public void openedArticleCountsItsViewAndTheRowFollows() {
        article(1, CHULSU, null);
        CommunityMainActivity board = openBoard();
        ContentViewActivity content = openArticle(board, 0);
        assertEquals("철수", ((TextView) content.findViewById(R.id.content_writer)).getText().toString());
        assertEquals("글 1", ((TextView) content.findViewById(R.id.content_comment)).getText().toString());
        // Opening the article counts one view, which shows on screen and is stored in see.
        assertTrue(((TextView) content.findViewById(R.id.content_counts)).getText().toString().startsWith("조회 1"));
        assertEquals(1, stored(board().document("a1")).get("see"));

        closeArticle(board, content);
        // The count reaches the board row only through the returned result.
        assertEquals("1", text(row(board, 0), R.id.seeNumText));
    }

    @Test
    public void likeAndUnlikeAreStored() {
        article(1, CHULSU, null);
        CommunityMainActivity board = openBoard();
        ImageView heart = row(board, 0).findViewById(R.id.like_button);
        heart.performClick();
        assertEquals("1", text(row(board, 0), R.id.likeNumText));
        // The heart is switched to the platform's big star-on drawable when liked.
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(List.of(ME), stored(board().document("a1")).get("likeUsers"));
        // Liking also writes a record under ME's likes, tagged with the board's collection name.
        assertEquals("freeboard", stored(user(ME).collection("likes").document("a1")).get("collectionName"));

        heart.performClick();
        assertEquals("0", text(row(board, 0), R.id.likeNumText));
        assertEquals(0, stored(board().document("a1")).get("like"));
        assertEquals(List.of(), stored(board().document("a1")).get("likeUsers"));
        // Unliking deletes that like record entirely, so its data reads as null.
        assertNull(stored(user(ME).collection("likes").document("a1")));
    }

    @Test
    public void reportedArticleLeavesMyListAndIsReportedOnce() {
        article(1, CHULSU, null);
        article(2, CHULSU, null);
        CommunityMainActivity board = openBoard();
        // Row 0 is a2, the newer article.
        row(board, 0).findViewById(R.id.report_article_button).performClick();
        confirm();
        assertEquals("신고 되었습니다.", ShadowToast.getTextOfLatestToast());
        // hate counts reports and reportedUsers records who reported.
        assertEquals(1, stored(board().document("a2")).get("hate"));
        assertEquals(List.of(ME), stored(board().document("a2")).get("reportedUsers"));
        // The reported row is dropped from the list at once, with no reload.
        assertEquals(1, list(board).getAdapter().getItemCount());
        assertEquals("글 1", text(row(board, 0), R.id.comment));

        // from the article's own screen: the menu reports it and the row goes, a second time only tells me
        ContentViewActivity content = openArticle(board, 0);
        // The test calls the options handler directly with menu item id 1.
        content.onOptionsItemSelected(new RoboMenuItem(1));
        confirm();
        // Reporting from the article screen finishes it, and closeArticle passes the result back
        // so the board drops the row.
        assertTrue(content.isFinishing());
        closeArticle(board, content);
        assertEquals(0, list(board).getAdapter().getItemCount());
        // ME is now in reportedUsers, so a second report only shows a toast.
        content.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals("이미 신고 하셨습니다.", ShadowToast.getTextOfLatestToast());
    }

    // the popup list under the writer's name
    private static ListView writerMenu(View row) {
        // The name tap opens a popup as a new window, and idling lets it attach.
        row.findViewById(R.id.wrtier_name).performClick();
        shadowOf(getMainLooper()).idle();
        List<View> windows = MenuCards.windows();
        // Windows are listed newest last; the loop then goes down the first child until it reaches
        // the ListView, and would throw if it hit a non-group view first.
        View popup = windows.get(windows.size() - 1);
        while (!(popup instanceof ListView)) {
            popup = ((ViewGroup) popup).getChildAt(0);
        }
        return (ListView) popup;
    }

    @Test
    public void writerCanBeReported() {
        article(1, CHULSU, null);
        CommunityMainActivity board = openBoard();
        ListView menu = writerMenu(row(board, 0));
        assertEquals(Arrays.asList("유저 신고", "유저 차단"), Arrays.asList(menu.getAdapter().getItem(0).toString(), menu.getAdapter().getItem(1).toString()));
        // The item click passes position 0 with no view; the first entry starts the user report.
        menu.performItemClick(null, 0, 0);
        assertEquals("유저 신고", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        confirm();
        assertEquals("신고 되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockedWriterLeavesMyList() {
        article(1, CHULSU, null);
        article(2, BOSS, null);
        article(3, CHULSU, null);
        // BOSS is recreated with isManager 0 before the board opens.
        writer(BOSS, "운영자", 0);
        CommunityMainActivity board = openBoard();
        // Row 1 is a2 by BOSS, and position 1 of the writer menu is the block entry.
        writerMenu(row(board, 1)).performItemClick(null, 1, 1);
        confirm();
        assertEquals("차단 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(BOSS), stored(user(ME)).get("blockedUsers"));
        // Both of BOSS's rows leave the list at once, leaving a3 then a1.
        assertEquals(2, list(board).getAdapter().getItemCount());
        assertEquals("글 3", text(row(board, 0), R.id.comment));
        assertEquals("글 1", text(row(board, 1), R.id.comment));

        // from the article's own screen: the blocked writer's article goes when it closes
        ContentViewActivity content = openArticle(board, 1);
        content.onOptionsItemSelected(new RoboMenuItem(2));
        confirm();
        closeArticle(board, content);
        // The new block is added after BOSS, so the list holds both writers in that order.
        assertEquals(List.of(BOSS, CHULSU), stored(user(ME)).get("blockedUsers"));
        assertEquals(1, list(board).getAdapter().getItemCount());
        assertEquals("글 3", text(row(board, 0), R.id.comment));
    }
}
