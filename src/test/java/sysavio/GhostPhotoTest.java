/*
 * Checks the ghost-photo editor: choosing a background picture, dragging, scaling and turning the
 * ghost sticker by touch, fading it with the slider, adding a second sticker from the picker, and
 * saving the composite for sharing. Each test must call openWithPicture first. It answers the
 * gallery request with a black 300x400 PNG written to the cache and waits for the background to
 * load, which leaves photo and motion set and a sticker selected. Native graphics mode makes draw
 * and compress produce real pixels, which ghostPixelAtCentre and the save test read back.
 */
package sysavio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.handorid.photosticker.viewmodel.Layer;
import com.handorid.photosticker.widget.MotionView;
import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GhostPhotoTest {

    /**
     * Set by openWithPicture and null until then, like motion below.
     */
    private SysaVioActivity photo;
    private MotionView motion;

    private void openWithPicture() throws Exception {
        photo = MenuCards.open("심령사진", SysaVioActivity.class);
        Intent gallery = shadowOf(photo).getNextStartedActivity();
        // Opening the screen starts a gallery request straight away.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // A plain black picture gives a known colour wherever the ghost does not cover it.
        picture.eraseColor(Color.BLACK);
        File file = new File(photo.getCacheDir(), "room.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the gallery request with a file URI for the picture just written, as a gallery
        // app would.
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ImageView back = photo.findViewById(R.id.comebineghost_backimage);
        MenuCards.waitFor(() -> back.getDrawable() != null, 5000);
        motion = photo.findViewById(R.id.main_motion_view);
        assertNotNull(motion.getSelectedEntity());
    }

    /**
     * Builds one pointer per row of points, with pointer ids 0, 1 and so on in index order.
     */
    private static MotionEvent touch(int action, float[][] points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device id
        // 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private int ghostPixelAtCentre() {
        Layer layer = motion.getSelectedEntity().getLayer();
        Bitmap screen = Bitmap.createBitmap(motion.getWidth(), motion.getHeight(), Bitmap.Config.ARGB_8888);
        motion.draw(new Canvas(screen));
        // Samples the point 20 and 30 sticker units from the layer origin, scaled; with scale 2
        // and origin (100, 50) that is pixel (140, 110).
        return screen.getPixel((int) (layer.x + 20 * layer.scale), (int) (layer.y + 30 * layer.scale));
    }

    @Test
    public void ghostCanBeDraggedScaledAndTurned() throws Exception {
        openWithPicture();
        Layer layer = motion.getSelectedEntity().getLayer();
        float x = layer.x;
        float cx = layer.x + 20 * layer.scale;
        float cy = layer.y + 30 * layer.scale;
        // Touches down at that same point inside the ghost, so the move that follows drags it.
        motion.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new float[][]{{cx, cy}}));
        motion.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new float[][]{{cx + 50, cy + 30}}));
        // A move of 50 in x must shift the layer by 50, within half a pixel.
        assertEquals(x + 50, layer.x, 0.5f);

        float scale = layer.scale;
        // A second pointer goes down at index 1, which is shifted into the action's high bits; the
        // pointers are at (100, 100) and (200, 100), 100 apart along x.
        motion.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][]{{100, 100}, {200, 100}}));
        // The second pointer moves to (100, 300), so the gap grows from 100 to 200, twice as long,
        // and the line between the pointers turns from along x to along y, 90 degrees.
        motion.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new float[][]{{100, 100}, {100, 300}}));
        assertEquals(scale * 2, layer.scale, 0.01f);
        assertEquals(90f, layer.rotationInDegrees, 0.5f);
    }

    @Test
    public void sliderSetsTheGhostTransparency() throws Exception {
        openWithPicture();
        // The ghost is fully opaque at the start.
        assertEquals(255, Color.alpha(ghostPixelAtCentre()));
        ((SeekBar) photo.findViewById(R.id.ghost_opacity)).setProgress(100);
        // Progress 100 must show up as an alpha of about 100, within 2.
        assertEquals(100, Color.alpha(ghostPixelAtCentre()), 2);
    }

    @Test
    public void addItemAddsTheChosenGhost() throws Exception {
        openWithPicture();
        shadowOf(photo).clickMenuItem(R.id.main_add_sticker);
        Intent pick = shadowOf(photo).getNextStartedActivity();
        GhostStickerSelectActivity picker = Robolectric.buildActivity(GhostStickerSelectActivity.class, pick).setup().get();
        android.view.ViewGroup grid = (android.view.ViewGroup) picker.findViewById(android.R.id.content);
        ((android.view.ViewGroup) grid.getChildAt(0)).getChildAt(3).performClick();
        assertTrue(picker.isFinishing());
        // The picker returns the chosen drawable id under extra_sticker_id, and the fourth entry
        // is ghost_part_04.
        assertEquals(R.drawable.ghost_part_04, shadowOf(picker).getResultIntent().getIntExtra("extra_sticker_id", 0));

        // Passes the picker's result intent back to the editor as its activity result.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(getMainLooper()).idle();
        List<?> entities = ReflectionHelpers.getField(motion, "entities");
        // The private entities list must hold the first ghost plus the added one.
        assertEquals(2, entities.size());
    }

    @Test
    public void saveSharesTheComposite() throws Exception {
        openWithPicture();
        photo.findViewById(R.id.SysaVioInflaterSavetBtn).performClick();
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals("심령사진 공유하기", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap result;
        // The save writes the composite to this file in the cache, which is decoded here.
        try (java.io.FileInputStream in = new java.io.FileInputStream(new File(photo.getCacheDir(), "귀신 합성.jpg"))) {
            result = BitmapFactory.decodeStream(in);
        }
        // the ghost stays where it was placed on the picture
        Layer layer = motion.getSelectedEntity().getLayer();
        // The saved image is as wide as the motion view, so view coordinates can be used on it
        // directly.
        assertEquals(motion.getWidth(), result.getWidth());
        // OR-ing in full alpha leaves only the colour bits to compare; the tolerance of 0x101010
        // applies to the packed value, because JPEG is lossy.
        assertEquals(Color.WHITE, result.getPixel((int) (layer.x + 20 * layer.scale), (int) (layer.y + 30 * layer.scale)) | 0xFF000000, 0x101010);
        // A second point, 45 and 65 scaled units from the layer origin, must come out black.
        assertEquals(Color.BLACK, result.getPixel((int) (layer.x + 45 * layer.scale), (int) (layer.y + 65 * layer.scale)) | 0xFF000000, 0x101010);
    }
}
