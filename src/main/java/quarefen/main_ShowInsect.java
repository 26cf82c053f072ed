/*
 * Shows a two-entry menu; tapping an entry asks for a delay with a ShowInsect_Dialog and then
 * starts the matching activity. Each tap first checks the overlay permission through
 * FloatingPermissionRequest. If the permission is needed but missing, the user is sent to grant it
 * instead of seeing the dialog. The dialog in use is kept in mDialog, and its dismiss listener
 * passes the delay and the vibration choice to the started activity as the extras "delay" and
 * "vibe".
 */
package quarefen;

import android.app.Activity;
import android.content.DialogInterface;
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

public class main_ShowInsect extends Activity {

	/**
	 * Replaced on each tap. The dismiss listeners read this field rather than a local copy, so
	 * they see whichever dialog was created last.
	 */
	private ShowInsect_Dialog mDialog = null;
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

		mTitleText.setText(R.string.quarefen_title);

		mMenuItems = new ArrayList<Menu_Items>();

		// Order matters here: the click handler maps position 0 to the spider dialog and position
		// 1 to coco, so inserting an item shifts that mapping.
		mMenuItems.add(new Menu_Items(getString(R.string.quarefen_menu_spider), getString(R.string.quarefen_menu_spider_desc), R.drawable.m_insect_menu_1, R.drawable.m_insect_menu_1_back));
		mMenuItems.add(new Menu_Items(getString(R.string.quarefen_menu_coco), getString(R.string.quarefen_menu_coco_desc), R.drawable.m_insect_menu_2, R.drawable.m_insect_menu_2_back));

		mMenuAdapter = new main_menu_adapter(this, mMenuItems);
		mMenuList.setAdapter(mMenuAdapter);
		mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap is blocked only when both parts hold. requiresPermission decides whether
				// this device needs the overlay grant at all, and only then is the permission
				// state checked.
				if (FloatingPermissionRequest.requiresPermission(main_ShowInsect.this) && ContextCompat.checkSelfPermission(main_ShowInsect.this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(main_ShowInsect.this, "권한을 설정하지 않으셨어요. 다른 앱 위에 표시에 체크해주세요!", Toast.LENGTH_SHORT).show();
					FloatingPermissionRequest.startPermissionRequest(main_ShowInsect.this);
				} else {

				Log.i("SEOK", "item Licked! " + position);
				switch (position) {
				case 0: // SPIDER
					// The type code selects the dialog's description text and makes its vibration
					// checkbox visible.
					mDialog = new ShowInsect_Dialog(main_ShowInsect.this,ShowInsect_Dialog.SPIDER_ID);
					mDialog.setTitle(R.string.quarefen_spider_set_time);
					mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							// Nothing starts when the dialog was cancelled or closed without a
							// valid OK. Otherwise the delay in seconds, 0 to 9999, and the
							// checkbox state go to the new activity.
							if (mDialog.isOK()) {
								Intent intent = new Intent(main_ShowInsect.this, Spider_Activity.class);
								intent.putExtra("delay", mDialog.getTime());// 발사 딜레이
								intent.putExtra("vibe", mDialog.isVibe());// 진동 설정
								startActivity(intent);
							}
						}
					});
					mDialog.show();
					break;

				case 1: // 코코
						mDialog = new ShowInsect_Dialog(main_ShowInsect.this,ShowInsect_Dialog.COCO_ID);
					mDialog.setTitle(R.string.quarefen_coco_set_time);
					mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface arg0) {
							if (mDialog.isOK()) {
								Intent intent = new Intent(main_ShowInsect.this, Coco_Activity.class);
								intent.putExtra("delay", mDialog.getTime());// 발사 딜레이
								intent.putExtra("vibe", mDialog.isVibe());// 진동 설정

								startActivity(intent);
							}
						}
					});
					mDialog.show();
					break;
				}
				}
			}
		});

		// All items were added before setAdapter, so the list already holds them when this refresh
		// runs.
		mMenuAdapter.notifyDataSetChanged();
	}

	/**
	 * Closes this activity directly.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the root view's reference to its background drawable, then asks the runtime for a
		// garbage collection, which is only a hint.
		View view = findViewById(R.id.rootview);
		view.setBackground(null);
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
