/*
 * Drives the look-alike card from its main screen through the photo screen to the result screen.
 * takePicture clicks a button on the main screen and checks the mode it passes on. It then answers
 * the camera request with a 120 by 160 bitmap of one solid colour and returns the result activity.
 * lookAlike waits in turn for the loading text, the name view, the face image and a background.
 * Each button is paired with a mode, and the shown name must come from that mode's numbered string
 * set. One test finishes the result screen early and expects no result.
 */
package elsario;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElsaRioTest {

    // the picture taken and handed to the result screen, which starts loading
    private ElsaRio_Result takePicture(int button, int mode) {
        ElsaRio_Main main = MenuCards.open("닮은꼴 찾기", ElsaRio_Main.class);
        main.findViewById(button).performClick();
        // The click must also finish the main screen, not just open the next one.
        assertTrue(main.isFinishing());
        ElsaRio_Test photo = MenuCards.next(main, ElsaRio_Test.class);
        // -1 is only the default for a missing extra, so this also fails when no mode is sent.
        assertEquals(mode, photo.getIntent().getIntExtra("mode", -1));

        photo.findViewById(R.id.elsario_take_picture).performClick();
        Intent camera = shadowOf(photo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap face = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFFFFCC99);
        // The reply carries the bitmap under "data", the key where an ACTION_IMAGE_CAPTURE result
        // without an output URI puts its thumbnail.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", face));
        assertTrue(photo.isFinishing());

        return MenuCards.next(photo, ElsaRio_Result.class);
    }

    private ElsaRio_Result lookAlike(int button, int mode) {
        ElsaRio_Result result = takePicture(button, mode);
        TextView loading = result.findViewById(R.id.elsario_loading_text);
        // The waits run one after another: the name view does not exist until the result layout
        // appears, and only then are the face image and its background checked.
        MenuCards.waitFor(() -> loading.getText().length() > 0, 3000);
        MenuCards.waitFor(() -> result.findViewById(R.id.cameraresultname) != null, 13000);
        ImageView faceView = result.findViewById(R.id.faceImageView);
        MenuCards.waitFor(() -> faceView.getDrawable() != null, 5000);
        assertNotNull(result.findViewById(R.id.crayfaceresult1).getBackground());
        return result;
    }

    private static List<String> names(Activity activity, String prefix, int count) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Names are found by resource name, so prefix "c" with count 40 reads c1 up to c40; a
            // name that does not exist gives id 0 and getString throws.
            names.add(activity.getString(activity.getResources().getIdentifier(prefix + i, "string", activity.getPackageName())));
        }
        return names;
    }

    @Test
    public void crazyLookAlikeFromTheVisibleButton() {
        // The visible button sends mode 2, whose names are the forty c strings.
        ElsaRio_Result result = lookAlike(R.id.elsario_button, 2);
        String name = ((TextView) result.findViewById(R.id.cameraresultname)).getText().toString();
        assertTrue(name, names(result, "c", 40).contains(name));
    }

    @Test
    public void leftWhileLoadingBuildsNoResult() throws InterruptedException {
        ElsaRio_Result result = takePicture(R.id.elsario_button, 2);
        result.finish();
        // Real time passes so that any work the result screen scheduled has had its chance to run,
        // and idling the main looper then delivers what it posted.
        Thread.sleep(11000);
        shadowOf(getMainLooper()).idle();
        // A null name view means the finished screen built no result.
        assertNull(result.findViewById(R.id.cameraresultname));
    }

    @Test
    public void flatteringLookAlikeFromTheHiddenButton() {
        // The hidden button sends mode 1, whose names are the nine g strings.
        ElsaRio_Result result = lookAlike(R.id.elsario_hiddenbutton, 1);
        String name = ((TextView) result.findViewById(R.id.cameraresultname)).getText().toString();
        assertTrue(name, names(result, "g", 9).contains(name));
    }
}
