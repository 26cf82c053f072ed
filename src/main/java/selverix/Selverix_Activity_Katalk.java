/*
 * Lets the user build a fake gift notice and send it through the share chooser, by one of three
 * paths: a preset from the table, a new custom gift that is saved to the database first, or a
 * custom gift picked from those already saved. Each path ends in sharePresetGift or
 * shareCustomGift, which also fill the on-screen preview. A custom gift's picture comes back from
 * the crop screen through onActivityResult, which needs the custom dialog to exist already and
 * records the copied file in mCropImagePath for the dialog's dismiss handler to store.
 */
package selverix;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;

import com.theartofdev.edmodo.cropper.CropImage;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import java.io.File;
import java.util.ArrayList;

public class Selverix_Activity_Katalk extends Activity implements View.OnClickListener {

	/* ------------------------------
	 * Preset Gifts (button id, picture, name)
	 ------------------------------ */

	static final int[][] PRESET_GIFTS = {
			{R.id.selverix_btnChiken, R.drawable.selverix_chicken}, {R.id.selverix_btnCoffee, R.drawable.selverix_coffee},
			{R.id.selverix_btnlolRP, R.drawable.selverix_lolrp}, {R.id.selverix_btnMoonsang, R.drawable.selverix_moonsang},
			{R.id.selverix_btnMovie, R.drawable.selverix_movie}, {R.id.selverix_btnNoteBook, R.drawable.selverix_notebook},
			{R.id.selverix_btnOverwatch, R.drawable.selverix_overwatch}, {R.id.selverix_btnPhone, R.drawable.selverix_phone},
			{R.id.selverix_btnPizza, R.drawable.selverix_pizza}, {R.id.selverix_btnAirTicket, R.drawable.selverix_airticket},
			{R.id.selverix_btnBTS, R.drawable.selverix_bts}, {R.id.selverix_btnEXO, R.drawable.selverix_exo},
			{R.id.selverix_btnGrocery, R.drawable.selverix_grocery}, {R.id.selverix_btnIOI, R.drawable.selverix_ioi},
			{R.id.selverix_btnIPHONE, R.drawable.selverix_iphone}, {R.id.selverix_btnMinecraft, R.drawable.selverix_minecraft},
			{R.id.selverix_btnPS4VR, R.drawable.selverix_ps4vr}, {R.id.selverix_btnTWICE, R.drawable.selverix_twice},
			{R.id.selverix_btnWannaone, R.drawable.selverix_wannaone}, {R.id.selverix_btnBitcoin, R.drawable.selverix_bitcoin},
			{R.id.selverix_btnRok, R.drawable.selverix_rokruby}, {R.id.selverix_btnRokHeadPart, R.drawable.selverix_rokheadpart},
			{R.id.selverix_btnGooglePlay100000, R.drawable.selverix_googleplay100000}, {R.id.selverix_btnNewYear, R.drawable.selverix_newyear},
			{R.id.selverix_btnROKHead, R.drawable.selverix_rokhead}, {R.id.selverix_btnAPt, R.drawable.selverix_apt},
			{R.id.selverix_btnBananaMilk, R.drawable.selverix_bananamilk}, {R.id.selverix_btnSquidGame, R.drawable.selverix_squidgame},
			{R.id.selverix_btnBirdayCake, R.drawable.selverix_birthdaycake}, {R.id.selverix_btnChristmas, R.drawable.selverix_christmas}};

	/**
	 * Row i here names row i of PRESET_GIFTS, so both arrays must keep the same order and length
	 * (30 each); for the coffee button, sharePresetGift finds row 1 and uses 커피 with its picture.
	 */
	static final String[] PRESET_NAMES = {"치킨", "커피", "롤 RP", "문화상품권", "영화 예매권", "노트북", "오버워치", "휴대폰",
			"피자", "항공권", "BTS 콘서트 티켓", "EXO 콘서트 티켓", "장보기 상품권", "아이오아이 팬미팅 티켓", "아이폰",
			"마인크래프트", "PS4 VR", "트와이스 콘서트 티켓", "워너원 콘서트 티켓", "비트코인", "ROK 루비", "ROK 머리 장식",
			"구글플레이 기프트카드 10만원", "새해 복 선물", "ROK 헤드", "아파트", "바나나 우유", "오징어 게임 상금", "생일 케이크",
			"크리스마스 선물"};

	/**
	 * Follows the name in every preset message and is stored as the second text line of every new
	 * custom gift.
	 */
	static final String GIFT_TEXT_LAST = "선물이 도착했어요! 지금 확인해 보세요.";

	/* ------------------------------
	 * UI Thread Variables
	 ------------------------------ */

	ImageView mGiftImage; // Gift Preview
	TextView mGiftText; // Gift Message
	FrameLayout mBannerLayout; // Banner Layout

	/**
	 * Kept in a field, not a local, so onActivityResult can hand the cropped picture to the open
	 * custom dialog and the dismiss handler can read the dialog back.
	 */
	Selverix_Custom_Dialog mCustomDialog;
	String mCropImagePath; // local copy of the cropped gift picture

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((KiddingApp) getApplication()).loadfullAd(this, true);

		setContentView(R.layout.selverix_katalk);
		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		((KiddingApp) getApplication()).loadAd(mBannerLayout);

		mGiftImage = (ImageView) findViewById(R.id.selverix_katalk_gift_image);
		mGiftText = (TextView) findViewById(R.id.selverix_katalk_gift_text);
		findViewById(R.id.selverix_katalk_preset_button).setOnClickListener(this);
		findViewById(R.id.selverix_katalk_custom_button).setOnClickListener(this);
		findViewById(R.id.selverix_katalk_list_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selverix_katalk_preset_button:
			// Sharing waits until the dialog closes; if the reported id matches no row of
			// PRESET_GIFTS, nothing is shared.
			final Selverix_Preset_Dialog presetDialog = new Selverix_Preset_Dialog(this);
			presetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					sharePresetGift(presetDialog.getSelectedMenuID());
				}
			});
			presetDialog.show();
			break;

		case R.id.selverix_katalk_custom_button:
			mCustomDialog = new Selverix_Custom_Dialog(this);
			mCustomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Closing the dialog without a finished gift saves and shares nothing;
					// otherwise the row is written before sharing, so it appears in the saved
					// list.
					if (mCustomDialog.isCustomGiftSet()) {
						Selverix_DB db = new Selverix_DB(Selverix_Activity_Katalk.this).open();
						db.insertSelveRix(mCustomDialog.getText(), GIFT_TEXT_LAST, mCustomDialog.getmUploadedPath(), mCropImagePath);
						db.close();
						shareCustomGift(mCustomDialog.getText(), GIFT_TEXT_LAST, mCustomDialog.getmUploadedPath(), mCropImagePath);
					}
				}
			});
			mCustomDialog.show();
			break;

		case R.id.selverix_katalk_list_button:
			showCustomList();
			break;
		}
	}

	// the crop screen's picture goes to the custom gift dialog
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores cancelled crops, other request codes and crops that arrive before any custom
		// dialog was made, since the picture would have nowhere to go.
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && mCustomDialog != null) {
			File cropped = new File(CropImage.getActivityResult(data).getUri().getPath());
			// The crop is copied into a file of its own, named by the current time in
			// milliseconds, so crops made in different milliseconds don't overwrite one another.
			File saved = new File(Selverix_Constants.createSaveCropFile(this, "selverix_" + System.currentTimeMillis() + ".jpg").getPath());
			Selverix_Constants.copyFile(cropped, saved);
			mCropImagePath = saved.getAbsolutePath();
			mCustomDialog.setCustomGiftImage(saved);
			mCustomDialog.setGiftImageSet(true);
		}
	}

	/**
	 * Reads every saved custom gift into memory and closes the cursor and the database before any
	 * dialog opens, so the dialog works only from the copied items.
	 */
	void showCustomList() {
		ArrayList<Selverix_Custom_Item> items = new ArrayList<>();
		Selverix_DB db = new Selverix_DB(this).open();
		Cursor c = db.getSelveRixDB();
		// A new cursor sits before the first row, so moveToNext visits each row once and the loop
		// ends at once on an empty table.
		while (c.moveToNext()) {
			items.add(new Selverix_Custom_Item(c.getInt(c.getColumnIndex(Selverix_DB.Selverix.selverixDB._ID)),
					c.getString(c.getColumnIndex(Selverix_DB.Selverix.selverixDB.TEXT)),
					c.getString(c.getColumnIndex(Selverix_DB.Selverix.selverixDB.TEXTLAST)),
					c.getString(c.getColumnIndex(Selverix_DB.Selverix.selverixDB.IMGURL)),
					c.getString(c.getColumnIndex(Selverix_DB.Selverix.selverixDB.IMGINTERNALPATH))));
		}
		c.close();
		db.close();

		if (items.isEmpty()) {
			Toast.makeText(this, "낚시 목록이 비었습니다!", Toast.LENGTH_SHORT).show();
			return;
		}
		final Selverix_Custom_List_Dialog listDialog = new Selverix_Custom_List_Dialog(this, items);
		listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Null when the list closed without a choice; then nothing is shared.
				Selverix_Custom_Item item = listDialog.GetItemSelection();
				if (item != null) {
					shareCustomGift(item.getText(), item.getTextLast(), item.getImgURL(), item.getImgInternalPath());
				}
			}
		});
		listDialog.show();
	}

	/**
	 * Scans the table for the row whose button id equals selectedID; a match sets the preview and
	 * shares that picture, reached through resourceToUri, with the name plus GIFT_TEXT_LAST, such
	 * as 치킨, a space, then that line.
	 */
	void sharePresetGift(int selectedID) {
		for (int i = 0; i < PRESET_GIFTS.length; i++) {
			if (PRESET_GIFTS[i][0] == selectedID) {
				String message = PRESET_NAMES[i] + " " + GIFT_TEXT_LAST;
				mGiftImage.setImageResource(PRESET_GIFTS[i][1]);
				mGiftText.setText(message);
				ShareCompat.IntentBuilder.from(this).setSubject("낚시 쿠폰 보내기").setText(message)
						.setStream(resourceToUri(PRESET_GIFTS[i][1])).setType("image/jpeg").startChooser();
			}
		}
	}

	/**
	 * Shares text only, as three lines: text, textLast and url; the picture at imagePath goes only
	 * to the preview, and if that file can't be decoded, decodeFile returns null and the preview
	 * is left empty.
	 */
	void shareCustomGift(String text, String textLast, String url, String imagePath) {
		mGiftImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		mGiftText.setText(text);
		ShareCompat.IntentBuilder.from(this).setSubject("낚시 쿠폰 보내기").setText(text + "\n" + textLast + "\n" + url)
				.setType("text/plain").startChooser();
	}

	public Uri resourceToUri(int resID) {
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
				+ getResources().getResourcePackageName(resID) + '/'
				+ getResources().getResourceTypeName(resID) + '/'
				+ getResources().getResourceEntryName(resID));
	}
}
