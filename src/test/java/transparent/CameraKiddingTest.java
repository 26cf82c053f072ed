/*
 * Checks the see-through phone screen, which shows the camera preview in a frame layout. With the
 * camera permission granted, the screen adds an ObdaRioSurfaceView and opens a camera held in
 * mCamera, and pausing releases that camera and empties the frame. Without the permission it shows
 * a toast and finishes.
 */
package transparent;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.widget.FrameLayout;

import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import obdario.ObdaRioSurfaceView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraKiddingTest {

    @Test
    public void previewFillsTheScreen() {
        // The permission is granted before launch so that the check made on start passes.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main_Transparent screen = MenuCards.open("투명 휴대폰", main_Transparent.class);
        FrameLayout preview = screen.findViewById(R.id.transparent_preview);
        assertTrue(preview.getChildAt(0) instanceof ObdaRioSurfaceView);
        assertTrue(ReflectionHelpers.getField(screen, "mCamera") != null);
    }

    @Test
    public void leavingReleasesTheCamera() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<main_Transparent> controller = Robolectric.buildActivity(main_Transparent.class).setup();
        Camera camera = ReflectionHelpers.getField(controller.get(), "mCamera");
        // Pausing alone, without stop or destroy, must release the camera and remove the preview
        // view.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(0, ((FrameLayout) controller.get().findViewById(R.id.transparent_preview)).getChildCount());
    }

    @Test
    public void withoutPermissionToastsAndLeaves() {
        main_Transparent screen = MenuCards.open("투명 휴대폰", main_Transparent.class);
        assertEquals("카메라 권한이 있어야 사용할 수 있어요!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
