/*
 * Shows the magic menu: a list of three entries, for a coin trick, a card-select trick and a
 * card-removal trick, with ads loaded through the application object. A tap on row 1 or 2 opens
 * the matching activity. Row 0 needs the overlay permission, then shows a floating window and
 * leaves for the home screen.
 */
package magic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velraria.kiddingapp3.FloatingPermissionRequest;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.Menu_Items;
import com.velraria.kiddingapp3.R;

import java.util.ArrayList;

import quarefen.InsectView;
import quarefen.ShowInsect_Dialog;

import standout_library.StandOutWindow;

public class main_CardMagic extends Activity {
	private ArrayList<Menu_Items> mMenuItems;
	private main_menu_adapter mMenuAdapter;
	private ListView mMenuList;
	private TextView mTitleText;
	FrameLayout mBannerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((KiddingApp) getApplication()).loadfullAd(this, true);
		setContentView(R.layout.machinemenu);

		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		((KiddingApp) getApplication()).loadAd(mBannerLayout);
		mTitleText = (TextView) findViewById(R.id.mw_menu_textview);
		mMenuList = (ListView) findViewById(R.id.machine_menu_listview);

		mTitleText.setText(R.string.magic_title);

		// Row positions in the click handler follow the order in which items are added here.
		mMenuItems = new ArrayList<Menu_Items>();
		mMenuItems.add(new Menu_Items(getString(R.string.magic_menu_coin),
				getString(R.string.magic_menu_coin_desc), R.drawable.mmagic_3_icon,
				R.drawable.mmagic_3_back));
		mMenuItems.add(new Menu_Items(getString(R.string.magic_menu_card_select),
				getString(R.string.magic_menu_card_select_desc), R.drawable.mmagic_2_icon,
				R.drawable.mmagic_1_back));
		mMenuItems.add(new Menu_Items(getString(R.string.magic_menu_card_hidden),
				getString(R.string.magic_menu_card_hidden_desc), R.drawable.mmagic_1_icon,
				R.drawable.mmagic_2_back));

		mMenuAdapter = new main_menu_adapter(this, mMenuItems);
		mMenuList.setAdapter(mMenuAdapter);

		mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("SEOK", "item Licked! " + position);
				switch (position) {
				case 0:
					// When a permission is required and the check fails, it only shows a short
					// toast asking the user to allow display over other apps and starts the
					// permission request; nothing else runs on that tap.
					if (FloatingPermissionRequest.requiresPermission(main_CardMagic.this) && ContextCompat.checkSelfPermission(main_CardMagic.this,
							Settings.ACTION_MANAGE_OVERLAY_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
						Toast.makeText(main_CardMagic.this, "권한을 설정하지 않으셨어요. 다른 앱 위에 표시에 체크해주세요!",
								Toast.LENGTH_SHORT).show();
						FloatingPermissionRequest.startPermissionRequest(main_CardMagic.this);
	                }
					else {
						// Closing any open InsectView windows first leaves just the new one, shown
						// with the coin magic id.
						StandOutWindow.closeAll(main_CardMagic.this, InsectView.class);
						StandOutWindow.show(main_CardMagic.this, InsectView.class, ShowInsect_Dialog.COINMAGIC_ID, 0, true, 0);
					// Launching the home screen as a new task and then finishing leaves the
					// floating window over the launcher.
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				}
					break;
				case 1: {
					Intent intent = new Intent(main_CardMagic.this, CardSelectMagic_Activity.class);
					startActivity(intent);
					break;
				}
				case 2: {
					Intent intent = new Intent(main_CardMagic.this, CardRemoveMagic_Activity.class);
					startActivity(intent);
					break;
				}
				}
			}
		});

		mMenuAdapter.notifyDataSetChanged();
	}



    @Override
	public void onBackPressed() {
    	finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the root background after the activity is destroyed, then asks for garbage
		// collection.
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
