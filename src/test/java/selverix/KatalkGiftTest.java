/*
 * Robolectric tests cover Selverix_Activity_Katalk: sharing a preset gift, building an own gift
 * from a cropped picture, refusing incomplete input, and sharing again or removing saved gifts.
 * Buttons are pressed through tap, which returns the dialog that opened. Each share is read back
 * through shared, which unwraps the chooser into its ACTION_SEND intent. Saved gifts live in
 * Selverix_DB; rows counts them, and the list test fills the table directly. picture writes a
 * blank PNG of a given size into the app's files folder, to be chosen as a photo.
 */
package selverix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KatalkGiftTest {

    private static Selverix_Activity_Katalk open() {
        return MenuCards.open("카톡 낚시 선물", Selverix_Activity_Katalk.class);
    }

    private static Dialog tap(Activity katalk, int button) {
        katalk.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        // If the click opened no dialog, this returns whichever dialog was shown last.
        return ShadowDialog.getLatestDialog();
    }

    // the message the chooser offers to send
    private static Intent shared(Activity katalk) {
        // Idling first lets a share posted to the main looper start before the chooser is read.
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(katalk).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static File picture(Activity activity, String name, int width, int height) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB_8888 bitmap compressed as PNG at quality 100; only its width and height
            // matter to the crop check.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int rows(Activity activity) {
        // Opens its own connection, counts the rows of the gift table, and closes both the cursor
        // and the database before returning.
        Selverix_DB db = new Selverix_DB(activity).open();
        Cursor c = db.getSelveRixDB();
        int count = c.getCount();
        c.close();
        db.close();
        return count;
    }

    @Test
    public void presetGiftIsSharedWithItsPicture() {
        Selverix_Activity_Katalk katalk = open();
        Dialog presets = tap(katalk, R.id.selverix_katalk_preset_button);
        presets.findViewById(R.id.selverix_btnPizza).performClick();
        Intent send = shared(katalk);
        assertEquals("image/jpeg", send.getType());
        // A preset share sends the pizza drawable as a JPEG stream URI together with its fixed
        // message text.
        assertEquals("android.resource://com.velraria.kiddingapp3/drawable/selverix_pizza",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals("피자 선물이 도착했어요! 지금 확인해 보세요.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ownGiftIsCroppedUploadedSavedAndShared() throws Exception {
        Selverix_Activity_Katalk katalk = open();
        Dialog custom = tap(katalk, R.id.selverix_katalk_custom_button);
        ((EditText) custom.findViewById(R.id.selverix_custom_preview_text)).setText("생일 축하해!");
        custom.findViewById(R.id.selverix_custom_preview_image).performClick();

        // the crop screen: the picked 400x200 picture is cut to 3:4
        ShadowActivity.IntentForResult crop = shadowOf(katalk).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivity();
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(katalk, "friend.png", 400, 200))));
        Intent cropped = shadowOf(cropper).getResultIntent();
        Bitmap result = BitmapFactory.decodeFile(CropImage.getActivityResult(cropped).getUri().getPath());
        // Cutting 400x200 to 3:4 at full height gives 200 * 3 / 4 = 150 wide and 200 high.
        assertEquals(150, result.getWidth());
        assertEquals(200, result.getHeight());
        // The crop result is delivered back to the gift screen as if the cropper had returned it.
        shadowOf(katalk).receiveResult(crop.intent, Activity.RESULT_OK, cropped);

        custom.findViewById(R.id.selverix_custom_submit_button).performClick();
        // Submit completes later; this waits up to 5000 ms for the dialog to close before the
        // share is read.
        MenuCards.waitFor(() -> !custom.isShowing(), 5000);
        Intent send = shared(katalk);
        // The shared text is message, second line and URL, so index 2 after splitting on newlines
        // is the URL.
        String url = send.getStringExtra(Intent.EXTRA_TEXT).split("\n")[2];
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("생일 축하해!\n"));
        // The URL must point into kiddingapp_selverix with a name of ten digits, an underscore and
        // 36 hex digits and dashes, and the file must exist, with exactly one saved row.
        assertTrue(url, url.matches("file:.*/kiddingapp_selverix/\\d{10}_[-0-9a-f]{36}\\.jpg"));
        assertTrue(new File(Uri.parse(url).getPath()).isFile());
        assertEquals(1, rows(katalk));
    }

    @Test
    public void ownGiftNeedsMessageAndPicture() {
        Selverix_Activity_Katalk katalk = open();
        Dialog custom = tap(katalk, R.id.selverix_katalk_custom_button);
        custom.findViewById(R.id.selverix_custom_submit_button).performClick();
        // Submit checks the message before the picture; cancel then leaves nothing shared and
        // nothing saved.
        assertEquals("낚시 메시지들을 입력해 주세요!", ShadowToast.getTextOfLatestToast());
        ((EditText) custom.findViewById(R.id.selverix_custom_preview_text)).setText("선물이야");
        custom.findViewById(R.id.selverix_custom_submit_button).performClick();
        assertEquals("낚시할 사진을 넣어 주세요!", ShadowToast.getTextOfLatestToast());
        custom.findViewById(R.id.selverix_custom_cancel_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(katalk).getNextStartedActivity());
        assertEquals(0, rows(katalk));
    }

    @Test
    public void myListSharesAgainAndRemovesRows() throws Exception {
        Selverix_Activity_Katalk katalk = open();
        tap(katalk, R.id.selverix_katalk_list_button);
        // With an empty table, the list button only shows the empty-list toast.
        assertEquals("낚시 목록이 비었습니다!", ShadowToast.getTextOfLatestToast());

        Selverix_DB db = new Selverix_DB(katalk).open();
        // Each row is inserted as message, second line, URL and a local picture path.
        db.insertSelveRix("치킨 쏜다", "선물 확인", "file:///gift/1.jpg", picture(katalk, "1.png", 30, 40).getPath());
        db.insertSelveRix("커피 한잔", "선물 확인", "file:///gift/2.jpg", picture(katalk, "2.png", 30, 40).getPath());
        db.close();

        Dialog list = tap(katalk, R.id.selverix_katalk_list_button);
        ListView rows = list.findViewById(R.id.selverix_custom_list_listview);
        // Rows keep insertion order, so child 1 is the second insert; its picture loads into a
        // bitmap, and selecting it shares its three text fields joined by newlines.
        View second = rows.getChildAt(1);
        assertEquals("커피 한잔", ((TextView) second.findViewById(R.id.selverix_custom_list_item_text)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) second.findViewById(R.id.selverix_custom_list_item_image)).getDrawable()).getBitmap());
        second.findViewById(R.id.selverix_custom_list_item_select).performClick();
        assertEquals("커피 한잔\n선물 확인\nfile:///gift/2.jpg", shared(katalk).getStringExtra(Intent.EXTRA_TEXT));

        list = tap(katalk, R.id.selverix_katalk_list_button);
        rows = list.findViewById(R.id.selverix_custom_list_listview);
        // After each remove the looper is idled so the list refreshes; child 0 is then the
        // remaining row, and removing it closes the dialog with the empty-list toast.
        rows.getChildAt(0).findViewById(R.id.selverix_custom_list_item_remove).performClick();
        assertEquals(1, rows(katalk));
        shadowOf(getMainLooper()).idle();
        rows.getChildAt(0).findViewById(R.id.selverix_custom_list_item_remove).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("낚시 목록이 비었습니다!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(katalk));
        assertTrue(!list.isShowing());
    }
}
