/*
 * Shows a three-entry menu and starts one prank for each entry. Entry 0 chains two dialogs: the
 * first picks an error-screen value and the second picks a time. Only when both report OK does it
 * restart LandaNia_Service with the two values as extras and then send the user to the home
 * screen. Entry 1 checks the overlay permission, asks for a time, then closes any open InsectView
 * windows and shows a new one with that time. Entry 2 opens Findpicstart. Each result is read
 * inside a dismiss listener, so nothing starts until the user closes the dialog.
 */
package landania;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import syrorel.main_menu_adapter;

import com.velraria.kiddingapp3.FloatingPermissionRequest;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.Menu_Items;
import com.velraria.kiddingapp3.R;

import java.util.ArrayList;

import quarefen.InsectView;
import quarefen.ShowInsect_Dialog;

import standout_library.StandOutWindow;

public class main_LandaNia extends Activity {

    ////////////////////////////////////////////////////////////////////////////////
    //////  GUI
    private ListView mMenuList;
    private main_menu_adapter mMenuAdapter;
    private ArrayList<Menu_Items> mMenuItems;
    private TextView mTitleText;
    //결과 화면 다이얼로그
    private LandaNia_Dialog mBreakDialog = null;
    /**
     * Dialogs are kept in fields so that each dismiss listener can read isOK and getTime from the
     * same instance it was attached to.
     */
    private ShowInsect_Dialog mDialog = null;
    private ShowInsect_Dialog   mTimeDialog = null;

    /**
     * Both values are overwritten inside the dialog chain before they reach the service, because
     * startService runs only after both dialogs return OK.
     */
    int ERROR_SCREEN = 3;
    int ERROR_TIMER = 5;

    FrameLayout mBannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((KiddingApp)getApplication()).loadfullAd(this, true);

        setContentView(R.layout.machinemenu);

        // Banner layout
        mBannerLayout = (FrameLayout)findViewById(R.id.banners_layout);
        ((KiddingApp)getApplication()).loadAd(mBannerLayout);


        mTitleText = (TextView)findViewById(R.id.mw_menu_textview);
        // GUI
        mMenuList = (ListView)findViewById(R.id.machine_menu_listview);

        mTitleText.setText(R.string.landania_phone_break_title);

        mMenuItems = new ArrayList<Menu_Items>();

        // The order of these adds fixes the positions that onItemClick switches on: 0 breaks the
        // phone, 1 breaks the display and 2 shows the blue screen. Reordering the items means
        // reordering the cases too.
        mMenuItems.add(new Menu_Items(getString(R.string.landania_menu_break_phone), getString(R.string.landania_menu_break_phone_desc), R.drawable.m_break_phone_0, R.drawable.m_break_phone_2_back));
        mMenuItems.add(new Menu_Items(getString(R.string.landania_menu_break_display), getString(R.string.landania_menu_break_display_desc), R.drawable.m_break_phone_1, R.drawable.m_break_phone_1_back));
        mMenuItems.add(new Menu_Items(getString(R.string.landania_menu_show_bluescreen), getString(R.string.landania_menu_show_bluescreen_desc), R.drawable.m_break_phone_2, R.drawable.m_break_phone_2_back));


        mMenuAdapter = new main_menu_adapter(this, mMenuItems);
        mMenuList.setAdapter(mMenuAdapter);

        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position)
                {
                    case 0:
                        mBreakDialog = new LandaNia_Dialog(main_LandaNia.this);
                        mBreakDialog.setTitle(R.string.landania_menu_break_phone);
                        mBreakDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                // When the first dialog is cancelled, the chain stops here and no
                                // timer dialog is shown.
                                if (mBreakDialog.isOK()) {

                                    ERROR_SCREEN = mBreakDialog.getErrorScreen();


                                    // The timer dialog is created only inside the first dialog's
                                    // dismiss callback, so the two dialogs never show at the same
                                    // time.
                                    mTimeDialog = new ShowInsect_Dialog(main_LandaNia.this, 0);
                                    mTimeDialog.setTitle(R.string.landania_timer_break_phone_desc);
                                    mTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface arg0) {
                                            if (mTimeDialog.isOK()) {

                                                ERROR_TIMER = mTimeDialog.getTime();

                                                Intent mPassingWin = new Intent(main_LandaNia.this, LandaNia_Service.class);

                                                // Stopping first ends any instance left from an
                                                // earlier run, so the service starts fresh with
                                                // these extras. Otherwise a running instance would
                                                // just receive them as another start command.
                                                stopService(mPassingWin);

                                                mPassingWin.putExtra("error_screen", ERROR_SCREEN);
                                                mPassingWin.putExtra("error_timer", ERROR_TIMER);
                                                startService(mPassingWin);

                                                // The home intent with NEW_TASK puts the launcher in
                                                // front. Unlike entry 1, this path does not call
                                                // finish, so the menu stays in the back stack.
                                                Intent mHome = new Intent(Intent.ACTION_MAIN);
                                                mHome.addCategory(Intent.CATEGORY_HOME);
                                                mHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                KiddingApp.setNowShowingOpeningAd();
                                                startActivity(mHome);


                                            }
                                        }
                                    });
                                    mTimeDialog.show();

                                }
                            }
                        });

                        mBreakDialog.show();
                        break;
                    case 1:
                        //Show Insect
                        if (FloatingPermissionRequest.requiresPermission(main_LandaNia.this) && ContextCompat.checkSelfPermission(main_LandaNia.this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(main_LandaNia.this, "\uad8c\ud55c\uc744 \uc124\uc815\ud558\uc9c0 \uc54a\uc73c\uc168\uc5b4\uc694. \ub2e4\ub978 \uc571 \uc704\uc5d0 \ud45c\uc2dc\uc5d0 \uccb4\ud06c\ud574\uc8fc\uc138\uc694!", Toast.LENGTH_SHORT).show();
                            FloatingPermissionRequest.startPermissionRequest(main_LandaNia.this);
                        } else {
                            // Show Insect
                            mDialog = new ShowInsect_Dialog(main_LandaNia.this, ShowInsect_Dialog.CRACKDISPLAY_ID);
                            mDialog.setTitle(R.string.landania_timer_break_display_desc);
                            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface arg0) {
                                    if (mDialog.isOK()) {

                                        Intent mHome = new Intent(Intent.ACTION_MAIN);
                                        mHome.addCategory(Intent.CATEGORY_HOME);
                                        mHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(mHome);
                                        // finish only schedules destruction, so main_LandaNia.this
                                        // can still be passed as the context for the two window
                                        // calls that follow.
                                        finish();
                                        // Closing all InsectView windows first leaves only the new
                                        // window, which takes the time chosen in the dialog.
                                        StandOutWindow.closeAll(main_LandaNia.this, InsectView.class);

                                        StandOutWindow.show(main_LandaNia.this, InsectView.class, ShowInsect_Dialog.CRACKDISPLAY_ID, mDialog.getTime(), true, 0);
                                    }
                                }
                            });
                            mDialog.show();
                        }
                        break;
                    case 2:

                        Intent intent = new Intent(main_LandaNia.this, Findpicstart.class);
                        startActivity(intent);

                        break;

                }
            }


        });
        mMenuAdapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        // Back closes this menu directly.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the root background releases its drawable on destroy; System.gc is only a
        // request to the runtime.
        findViewById(R.id.rootview).setBackground(null);
        System.gc();
    }






    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {


        super.onPause();

    }


}
