/*
 * Shows one full-screen image chosen by the launching intent, with the banner area hidden. On each
 * resume it hides the navigation and status bars, and back must be pressed ten times before the
 * activity closes.
 */
package landania;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velraria.kiddingapp3.R;

public class LandaNiaActivity extends Activity {

    FrameLayout mBannerLayout;
    ImageView ghost_image;
    int ERROR_SCREEN=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_ghost_ghost);
        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
        mBannerLayout.setVisibility(View.GONE);
        ghost_image = (ImageView) findViewById(R.id.ghost_image);
        // Falls back to the matrix-error drawable when the intent carries no "error_screen" extra.
        ERROR_SCREEN = getIntent().getIntExtra("error_screen", R.drawable.landania_matrixerror);
        ghost_image.setImageResource(ERROR_SCREEN);

    }

    @Override
    protected void onResume() {
        super.onResume();
        int currentapiVersion = Build.VERSION.SDK_INT;

        // IMMERSIVE_STICKY exists only from API 19 (KitKat); below that, just the hide flags are
        // set, and the system clears them when the user touches the screen.
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT){

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else{
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        findViewById(R.id.rootview).setBackground(null);
        System.gc();
    }

    @Override
    public void onBackPressed(){
        // CNT starts at 10 and drops by one per press down to 1; the tenth press finishes the
        // activity.
        if(CNT!=1)
            CNT--;
        else
            finish();
    }
    int CNT=10;
}
