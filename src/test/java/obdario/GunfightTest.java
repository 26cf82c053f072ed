/*
 * Robolectric tests walk from the weapons menu through IntroduceGunfight into the camera game
 * main_ObdaRio. They check the permission request, the store and game buttons, weapon sounds and
 * flashes, held machine-gun fire and saving a snapshot. setUp gives every media source a 5000 ms
 * duration and reports a camera feature. openGunfight then grants the camera permission, passes
 * the intro and fires the preview surface callbacks by hand, so the game screen is ready to use.
 * Weapons are changed through the preset dialog, and results are read from the activity's private
 * sound, weapon and camera fields.
 */
package obdario;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.MenuCards;
import com.velraria.kiddingapp3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import zaldetra.main_Machine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GunfightTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Set before any activity is built, so every test runs on a device that reports a camera.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    private IntroduceGunfight openIntro() {
        main_Machine machine = MenuCards.open("장난 무기", main_Machine.class);
        ListView list = machine.findViewById(R.id.machine_menu_listview);
        // The eighth entry, position 7, leads to the intro screen.
        list.performItemClick(list, 7, 7);
        return MenuCards.next(machine, IntroduceGunfight.class);
    }

    private main_ObdaRio openGunfight() {
        // Granted up front, unlike in introAsksForCameraAndOffersStoreOrGame, where opening the
        // intro starts the permission request screen instead.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IntroduceGunfight intro = openIntro();
        intro.findViewById(R.id.gunfight_no).performClick();
        main_ObdaRio gunfight = MenuCards.next(intro, main_ObdaRio.class);
        // the platform creates the preview surface
        SurfaceHolder holder = ((android.view.SurfaceView) ((FrameLayout) gunfight.findViewById(R.id.camera_preview)).getChildAt(0)).getHolder();
        ShadowSurfaceView.FakeSurfaceHolder fake = (ShadowSurfaceView.FakeSurfaceHolder) holder;
        // Each callback the activity registered on the holder gets surfaceCreated with that same
        // holder; the fake holder only records callbacks and does not call them.
        for (SurfaceHolder.Callback callback : fake.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return gunfight;
    }

    private static void chooseWeapon(main_ObdaRio gunfight, int weaponId) {
        gunfight.findViewById(R.id.camera_machine_change).performClick();
        // The weapon picker is the latest dialog shown; idling after the weapon click lets the
        // choice reach WEAPON_ID before the next shot.
        ObdaRio_Preset_Dialog dialog = (ObdaRio_Preset_Dialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(weaponId).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void introAsksForCameraAndOffersStoreOrGame() {
        IntroduceGunfight intro = openIntro();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no permission granted, opening the intro first starts the permission screen, with
        // CAMERA as the first listed permission.
        assertEquals(TedPermissionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(Manifest.permission.CAMERA, ask.getStringArrayListExtra("permissions").get(0));

        intro.findViewById(R.id.gunfight_yes).performClick();
        // Yes opens a market details link, while no opens the game and finishes the intro.
        assertEquals("market://details?id=com.velraria.cameragunfight", shadowOf(intro).getNextStartedActivity().getDataString());

        intro.findViewById(R.id.gunfight_no).performClick();
        assertEquals(main_ObdaRio.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void weaponsFireWithSoundAndFlash() {
        main_ObdaRio gunfight = openGunfight();
        View flash = gunfight.findViewById(R.id.fps_shot_fire);
        assertEquals(View.INVISIBLE, flash.getVisibility());

        gunfight.findViewById(R.id.fps_shot_button).performClick();
        SoundPool pool = ReflectionHelpers.getField(gunfight, "mSoundPool");
        // The starting weapon plays the handgun sound through the SoundPool, and the flash view
        // must turn visible within 2000 ms.
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.handgun));
        MenuCards.waitFor(() -> flash.getVisibility() == View.VISIBLE, 2000);

        // These five weapons play through a MediaPlayer: sprintfield and sniperscope through
        // mMediaPlayerSniper1, the other three through mMediaPlayer.
        int[] mediaWeapons = {R.id.fps_menu_bullpup, R.id.fps_menu_sprintfield, R.id.fps_menu_sniperscope,
                R.id.fps_menu_knife, R.id.fps_menu_laser};
        for (int weapon : mediaWeapons) {
            chooseWeapon(gunfight, weapon);
            assertEquals(weapon, (int) ReflectionHelpers.getField(gunfight, "WEAPON_ID"));
            gunfight.findViewById(R.id.fps_shot_button).performClick();
            String player = weapon == R.id.fps_menu_sprintfield || weapon == R.id.fps_menu_sniperscope ? "mMediaPlayerSniper1" : "mMediaPlayer";
            MediaPlayer sound = ReflectionHelpers.getField(gunfight, player);
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        }
        // Each pair is a weapon button and the raw sound it must play through the SoundPool, e.g.
        // the assault rifle with garand_rifle.
        int[][] poolWeapons = {{R.id.fps_menu_blackops, R.raw.handgun}, {R.id.fps_menu_assaultrifle, R.raw.garand_rifle},
                {R.id.fps_menu_machinegun, R.raw.machinegun_single}};
        for (int[] weapon : poolWeapons) {
            chooseWeapon(gunfight, weapon[0]);
            gunfight.findViewById(R.id.fps_shot_button).performClick();
            assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(gunfight, "mSoundPool")).wasResourcePlayed(weapon[1]));
        }
        // The aiming point shows for guns and hides once the knife is chosen.
        assertEquals(View.VISIBLE, gunfight.findViewById(R.id.fps_shot_point).getVisibility());
        chooseWeapon(gunfight, R.id.fps_menu_knife);
        assertEquals(View.INVISIBLE, gunfight.findViewById(R.id.fps_shot_point).getVisibility());

        // each knife swing's sound replaces the last one's
        gunfight.findViewById(R.id.fps_shot_button).performClick();
        MediaPlayer swing = ReflectionHelpers.getField(gunfight, "mMediaPlayer");
        gunfight.findViewById(R.id.fps_shot_button).performClick();
        // State END means the first swing's player was released when the second swing made a new
        // one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(swing).getState());
    }

    @Test
    public void machineGunFiresWhileHeld() throws InterruptedException {
        main_ObdaRio gunfight = openGunfight();
        chooseWeapon(gunfight, R.id.fps_menu_machinegun);
        View trigger = gunfight.findViewById(R.id.fps_shot_button);
        // All three events share one down time; the move comes after 300 ms of real sleep, so the
        // hold has lasted that long when the burst player is checked.
        long now = SystemClock.uptimeMillis();
        trigger.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(300);
        trigger.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_MOVE, 12, 10, 0));
        MediaPlayer burst = ReflectionHelpers.getField(gunfight, "mMediaPlayer");
        assertTrue(burst.isPlaying());
        trigger.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 12, 10, 0));
        // Lifting the finger must stop the burst sound and hide the flash at once.
        assertFalse(burst.isPlaying());
        assertEquals(View.INVISIBLE, gunfight.findViewById(R.id.fps_shot_fire).getVisibility());
        // the burst's release fires no single shot after it
        shadowOf(getMainLooper()).idle();
        assertFalse(shadowOf((SoundPool) ReflectionHelpers.getField(gunfight, "mSoundPool")).wasResourcePlayed(R.raw.machinegun_single));
    }

    // Robolectric's native graphics cannot turn a YUV preview frame into JPEG, so this runs on its legacy graphics
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void snapshotSavesPreviewWithOverlay() {
        main_ObdaRio gunfight = openGunfight();
        Camera camera = ReflectionHelpers.getField(gunfight, "mCamera");
        gunfight.findViewById(R.id.button_capture).performClick();
        // Autofocus is reported as succeeded before a preview frame is handed in, matching the
        // order the capture button sets off.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);

        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0 frame of the preview size holds width * height * 3 / 2 bytes, e.g. 640 x 480
        // gives 460800.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);

        File album = new File(Environment.getExternalStorageDirectory(), GlobalUtil.ALBUM_NAME);
        // Exactly one non-empty CAMERAWEAPON*.jpg must appear in the album folder, followed by the
        // stored toast.
        File[] saved = album.listFiles((dir, name) -> name.startsWith("CAMERAWEAPON") && name.endsWith(".jpg"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals(gunfight.getString(R.string.kiddingapp_screenshot_stored), ShadowToast.getTextOfLatestToast());
    }
}
