/*
 * Collects a name and opens TorteniaResult with a type and up to five values for it. When the
 * result button is tapped, a non-empty name is looked up in the TorteniaDB table. A stored row
 * supplies the values, and CheckType derives the type from which of values 2 to 5 are non-empty.
 * If no row matches, a random type is drawn and TorteniaUtils.getRandum supplies the values. Every
 * value and the type travel as string extras, which TorteniaResult parses back.
 */
package tortenia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import info.hoang8f.widget.FButton;

import java.util.Random;

public class TorteniaTest extends Activity{
	EditText name_edit;
	FButton btn_goResult;
	ConstraintLayout Layout_BG;
	InputMethodManager imm;
	Cursor cursor;
	EditText birth;
	FrameLayout mBannerLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tortenia_test);
		mBannerLayout = findViewById(R.id.banners_layout);
		((KiddingApp)getApplication()).loadAd(mBannerLayout);
		// Keeps the keyboard hidden when the screen opens, and tapping the background hides it
		// again after editing.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Layout_BG = (ConstraintLayout) findViewById(R.id.tortenia_testmain);
		name_edit = (EditText) findViewById(R.id.tortenia_name);
		btn_goResult = (FButton) findViewById(R.id.tortenia_result_btn);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		Layout_BG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(name_edit.getWindowToken(), 0);
			}
		});

		btn_goResult.setButtonColor(Color.parseColor("#00092b"));
		btn_goResult.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String Name = null;
				String Value1 = null;
				String Value2 = null;
				String Value3 = null;
				String Value4 = null;
				String Value5 = null;
				String Type = null;
				String[] strValues = { null, null, null, null, null };
				// An empty name only shows a toast; no lookup or navigation happens.
				if (name_edit.getText().length() == 0) {
					Toast.makeText(TorteniaTest.this,
							getString(R.string.tortenia_putthename),
							Toast.LENGTH_SHORT).show();
				} else {
					
						Name = name_edit.getText().toString();
						TorteniaDB mDbhelper = new TorteniaDB(TorteniaTest.this);
						mDbhelper.open();

						// The name is bound as a query parameter rather than joined into the SQL
						// text. If several rows match, each pass overwrites the values, so the
						// last row wins.
						Cursor cursor = mDbhelper.mDB.rawQuery(
								"SELECT * FROM TorteniaDB  WHERE name=?", new String[] { Name });
						while (cursor.moveToNext()) {

							// Columns are read by position: 1 is the name, and 2 to 6 are value1
							// to value5. CheckType calls length on values 2 to 5, so a stored row
							// must hold empty strings, not nulls, in its unused slots.
							Name = cursor.getString(1);
							Value1 = cursor.getString(2);
							Value2 = cursor.getString(3);
							Value3 = cursor.getString(4);
							Value4 = cursor.getString(5);
							Value5 = cursor.getString(6);
							int Type_int = TorteniaUtils.CheckType(Value2, Value3, Value4,Value5);
							Type = String.valueOf(Type_int);

						}
						cursor.close();

						mDbhelper.close();
						// no stored entry: make up random values
						if (Value1 == null) {
							Name = name_edit.getText().toString();
							Random random = new Random();
							// value is 1 to 5 and doubles as the type, so getRandum fills exactly
							// that many leading entries. For example, 2 fills value1 and value2
							// and leaves value3 to value5 null.
							int value = random.nextInt(5)+1;
							strValues = TorteniaUtils.getRandum(value);
							Type = Integer.toString(value);
							Value1 = strValues[0];
							Value2 = strValues[1];
							Value3 = strValues[2];
							Value4 = strValues[3];
							Value5 = strValues[4];
						}
						Intent intent = new Intent(TorteniaTest.this,
								TorteniaResult.class);
						intent.putExtra("name", Name);
						intent.putExtra("value1", Value1);
						intent.putExtra("value2", Value2);
						intent.putExtra("value3", Value3);
						intent.putExtra("value4", Value4);
						intent.putExtra("value5", Value5);
						// The type is sent as a string because TorteniaResult reads it with
						// getStringExtra and then Integer.parseInt.
						intent.putExtra("type", Type);
						startActivity(intent);
					
				}

			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		findViewById(R.id.tortenia_testmain).setBackground(null);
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
