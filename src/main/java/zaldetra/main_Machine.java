/*
 * Shows an eight-row weapon menu and starts the screen for the tapped row; the first three rows
 * share one screen and are told apart by an int extra. Back closes the menu, and on destroy the
 * root background is dropped before a garbage collection is requested. The adapter is the
 * main_menu_adapter imported from the search_keyword package.
 */
package zaldetra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.Menu_Items;
import com.velraria.kiddingapp3.R;

import java.util.ArrayList;

import obdario.IntroduceGunfight;
import search_keyword.main_menu_adapter;

public class main_Machine extends Activity {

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
		mTitleText.setText(R.string.zaldetra_title);

		// Rows must stay in this order: the click handler maps positions 0 to 7 onto screens by
		// number.
		mMenuItems = new ArrayList<Menu_Items>();
		mMenuItems.add(new Menu_Items(getString(R.string.zaldetra_menu_fist), getString(R.string.zaldetra_menu_fist_desc), R.drawable.m_weapon_menu_1, R.drawable.m_weapon_menu_back));
		mMenuItems.add(new Menu_Items(getString(R.string.zaldetra_menu_mogichae), getString(R.string.zaldetra_menu_mogichae_desc), R.drawable.m_weapon_menu_2, R.drawable.m_weapon_menu_back));
		mMenuItems.add(new Menu_Items(getString(R.string.zaldetra_menu_love_stick), getString(R.string.zaldetra_menu_love_stick_desc), R.drawable.m_weapon_menu_3, R.drawable.m_weapon_menu_back));
		mMenuItems.add(new Menu_Items(getString(R.string.zaldetra_menu_chainsaw), getString(R.string.zaldetra_menu_chainsaw_desc), R.drawable.m_weapon_menu_4, R.drawable.m_weapon_menu_back));
		mMenuItems.add(new Menu_Items(getString(R.string.zaldetra_menu_drill), getString(R.string.zaldetra_menu_drill_desc), R.drawable.m_weapon_menu_5, R.drawable.m_weapon_menu_back));
		mMenuItems.add(new Menu_Items(getString(R.string.zaldetra_menu_clipper), getString(R.string.zaldetra_menu_clipper_desc), R.drawable.m_weapon_menu_6, R.drawable.m_weapon_menu_back));
		mMenuItems.add(new Menu_Items(getString(R.string.zaldetra_menu_bazooka), getString(R.string.zaldetra_menu_bazooka_desc), R.drawable.m_weapon_menu_7, R.drawable.m_weapon_menu_back));
		mMenuItems.add(new Menu_Items(getString(R.string.zaldetra_menu_gunfight), getString(R.string.zaldetra_menu_gunfight_desc), R.drawable.m_weapon_menu_8, R.drawable.m_weapon_menu_back));

		mMenuAdapter = new main_menu_adapter(this, mMenuItems);
		mMenuList.setAdapter(mMenuAdapter);
		mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every position from 0 to 7 assigns an intent, and the list has exactly these
				// eight rows, so startActivity always receives one.
				Intent intent = null;
				switch (position) {
				case 0: // 주먹
				case 1: // 파리채
				case 2: // 사랑의 매
					intent = new Intent(main_Machine.this, FistAndMogichaeAndLoveStick.class);
					// The extra is position plus one, so the three rows send 1, 2 and 3; position
					// 2, for example, sends type 3.
					intent.putExtra("type", position + 1);
					break;
				case 3:
					intent = new Intent(main_Machine.this, Chainsaw.class);
					break;
				case 4:
					intent = new Intent(main_Machine.this, Drill.class);
					break;
				case 5:
					intent = new Intent(main_Machine.this, Clipper.class);
					break;
				case 6:
					intent = new Intent(main_Machine.this, Bazooka.class);
					break;
				case 7: // 카메라 총싸움
					intent = new Intent(main_Machine.this, IntroduceGunfight.class);
					break;
				}
				// Each tap starts a new screen over this menu, which is not finished and stays on
				// the back stack.
				startActivity(intent);
			}
		});

		mMenuAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// Back only finishes this screen, with no dialog or other step.
		this.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping the root background after destroy lets its drawable be collected; System.gc
		// only requests a collection.
		findViewById(R.id.rootview).setBackground(null);
		System.gc();
	}
}
