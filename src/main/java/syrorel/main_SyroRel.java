/*
 * Shows a two-row menu built from string and drawable resources and opens the screen for the
 * tapped row: the first row starts Horror2, the second Findpicstagehorror. It uses the
 * same-package main_menu_adapter and the shared menu layout, and starts a full-screen ad and the
 * banner when created.
 */
package syrorel;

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

public class main_SyroRel extends Activity {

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
		mTitleText.setText(R.string.syrorel_title);

		mMenuItems = new ArrayList<Menu_Items>();
		// Row order matters: the click handler goes by position, not by content.
		mMenuItems.add(new Menu_Items(getString(R.string.syrorel_menu_horror_quiz), getString(R.string.syrorel_menu_horror_quiz_desc), R.drawable.m_horror_menu_1, R.drawable.m_horror_menu_1_back));
		mMenuItems.add(new Menu_Items(getString(R.string.syrorel_menu_find_pic), getString(R.string.syrorel_menu_find_pic_desc), R.drawable.m_horror_menu_2, R.drawable.m_horror_menu_2_back));

		mMenuAdapter = new main_menu_adapter(this, mMenuItems);
		mMenuList.setAdapter(mMenuAdapter);
		mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any position other than 0 opens the picture game, so a third row added above
				// would open it too.
				if (position == 0) {
					startActivity(new Intent(main_SyroRel.this, Horror2.class));
				} else {
					startActivity(new Intent(main_SyroRel.this, Findpicstagehorror.class));
				}
			}
		});

		mMenuAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the root background and asks for garbage collection so the destroyed screen stops
		// holding its drawable.
		findViewById(R.id.rootview).setBackground(null);
		System.gc();
	}
}
