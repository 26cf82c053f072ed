/*
 * Shows an intro screen with a banner ad and two buttons: one opens another app's store listing,
 * the other continues to main_ObdaRio and closes this screen. onCreate also requests the camera
 * permission through TedPermission. If the permission is granted nothing further happens and the
 * screen stays; if it is denied a toast lists the denied permissions and the activity finishes.
 * onDestroy detaches the root view's background and requests a garbage collection.
 */
package obdario;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import java.util.ArrayList;

public class IntroduceGunfight extends Activity{

    Button mGoDownload,mPassDownload;

    FrameLayout mBannerLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduce_gunfight);


        mBannerLayout = (FrameLayout) this.findViewById(R.id.banners_layout);
        KiddingApp app = (KiddingApp) this.getApplication();
        // The cast requires the application object to be a KiddingApp; it places a banner into the
        // container found just above.
        app.loadAd(mBannerLayout);

        mGoDownload = (Button) findViewById(R.id.gunfight_yes);
        mPassDownload = (Button) findViewById(R.id.gunfight_no);



        mGoDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The market scheme is handled by an installed store app; if none can resolve it,
                // startActivity throws ActivityNotFoundException and the catch opens the same
                // listing as a web page instead.
                Uri uri = Uri.parse("market://details?id="+ "com.velraria.cameragunfight");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri );
                // NO_HISTORY drops the store screen from the back stack once the user leaves it;
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task rather than inside this
                // one.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // no market app, fall back to the browser
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                            + "com.velraria.cameragunfight" )));
                }



            }
        });
        mPassDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // finish() after starting the main screen removes this intro, so Back from the
                // main screen does not return here.
                Intent intent = new Intent(IntroduceGunfight.this, main_ObdaRio.class);

                startActivity(intent);
                finish();





            }
        });



        // A grant needs no action because the screen is already showing; a denial closes the
        // screen, since the camera features cannot work without the permission.
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(IntroduceGunfight.this,
                        "권한을 설정하지 않으셨어요.ㅠ\n" + deniedPermissions.toString() ,
                        Toast.LENGTH_SHORT).show();

                finish();
            }


        };



        // Runs on every onCreate; the library shows the rationale dialog before the system prompt,
        // and after a denial it shows a dialog with a button leading to the app's settings.
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setRationaleTitle(R.string.mainactivity_permissions_are_required_title)
                .setRationaleMessage(R.string.mainactivity_permissions_are_required)
                .setDeniedTitle("Permission denied")
                .setDeniedMessage("카메라 총싸움을 이용하시려면 카메라 권한을 반드시 허가해야 합니다!")
                .setGotoSettingButtonText("카메라 권한을 허용하지 않으시면 이용할 수 없습니다.ㅠㅠ")
                .setPermissions(Manifest.permission.CAMERA)
                .check();

    }

    @Override
    public void onDestroy(){
        super.onDestroy();


        // Clearing the background drops the view's reference to its drawable before the collection
        // request that follows.
        View topView = findViewById(R.id.introduce_gunfight_layout);
        topView.setBackground(null);
        // Old garbage collect

        System.gc();
    }



    @Override
    protected void onResume(){
        super.onResume();
    }


    @Override
    protected void onPause(){
        super.onPause();
    }

}
