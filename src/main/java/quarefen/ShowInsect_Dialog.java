/*
 * Collects a delay in seconds in a dialog whose wording depends on the type code passed to the
 * constructor, and hands the result back to the caller. The caller builds the dialog with a type,
 * shows it, and on dismissal reads isOK, getTime and isVibe. The OK listener checks the typed text
 * and sets time and isOK, while Cancel clears isOK. Views are only looked up in onCreate, so the
 * methods that touch views need the dialog to have been shown first.
 */
package quarefen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velraria.kiddingapp3.R;

import java.util.regex.Pattern;

public class ShowInsect_Dialog extends Dialog {

	/**
	 * Type codes chosen by the caller. onCreate has cases only for SPIDER_ID, COCO_ID and
	 * CRACKDISPLAY_ID, so COINMAGIC_ID and any other value keep the layout's own text.
	 */
	public static final int SPIDER_ID = 1;
	public static final int COCO_ID = 2;
	public static final int COINMAGIC_ID = 3;
	public static final int CRACKDISPLAY_ID = 4;

	private CheckBox mVibeCheckbox;
	/**
	 * Set true only by a valid OK press and false by Cancel. It stays false if the dialog is
	 * closed any other way, such as by the back key.
	 */
	private Boolean isOK = false;
	private Button mOKButton;
	private Context mContext;
	private Button mCancelButton;
	private EditText mText;
	private String text;
	/**
	 * Seconds accepted from the text box, from 0 to 9999. It stays 0 until a valid OK press.
	 */
	private int time = 0;
	private TextView mDescriptionText;
	private TextView mSubDescrptionText;

	private int type;

	public ShowInsect_Dialog(Context context,int _type) {
		super(context);
		mContext = context;
		type = _type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("SEOK","DIalog onCreate()");
		setContentView(R.layout.showinsect_dialog);

		// Dark tint with alpha 210 of 255, so the window background is mostly opaque.
		ColorDrawable alphaColor = new ColorDrawable(Color.parseColor("#0c1114"));
		alphaColor.setAlpha(210);
		getWindow().setBackgroundDrawable(alphaColor);

		mText = (EditText) findViewById(R.id.timebomber_dialog_edittext);
		mOKButton = (Button) findViewById(R.id.timebomber_dialog_okbutton);
		mCancelButton = (Button) findViewById(R.id.timebomber_dialog_cancelbutton);
		mVibeCheckbox = (CheckBox) findViewById(R.id.insect_dialog_vibe);
		// Hidden by default. Only the spider and coco cases below make the vibration option
		// visible.
		mVibeCheckbox.setVisibility(View.GONE);

		mDescriptionText = (TextView) findViewById(R.id.insect_dialog_text);
		mSubDescrptionText = (TextView) findViewById(R.id.insect_dialog_desc);

		switch (type){
			case SPIDER_ID :
				mDescriptionText.setText(R.string.quarefen_spider_will_show_after_secs);
				mVibeCheckbox.setVisibility(View.VISIBLE);
				break;
			case COCO_ID :
				mDescriptionText.setText(R.string.quarefen_coco_will_show_after_secs);
				mVibeCheckbox.setVisibility(View.VISIBLE);
				break;
			case CRACKDISPLAY_ID :
				mDescriptionText.setText(R.string.quarefen_display_will_be_crakced_after_secs);
				mSubDescrptionText.setText("종료방법 : 상단 알림을 터치패 주세요.");
				break;
		}

		// Starts with a default delay of five seconds, a numeric keyboard, and a request to show
		// that keyboard right away.
		mText.setText("5");
		mText.setInputType(InputType.TYPE_CLASS_NUMBER);

		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mText, 0);

		mOKButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String regex = "^[0-9]+$";

					// The pattern needs at least one digit and nothing else. An empty box, "-3" or
					// "1.5" gets the digits-only toast, and the dialog stays open.
					if (!Pattern.matches(regex, mText.getText().toString())) {
						Toast.makeText(mContext, R.string.quarefen_please_input_number_only, Toast.LENGTH_SHORT).show();
						return;
					}
					// Digits can still overflow int: "99999999999" makes valueOf throw
					// NumberFormatException. That lands in the same catch as "12345", which parses
					// but fails the under-10000 check. "0" and "9999" both pass.
					time = Integer.valueOf(mText.getText().toString());
					if (time < 0 || time >= 10000)
						throw new NumberFormatException();
					dismiss();
					isOK = true;
				} catch (NumberFormatException e) {
					Toast.makeText(mContext, R.string.quarefen_please_put_time_smaller_than_9999, Toast.LENGTH_LONG).show();
				}
			}
		});

		// Cancel clears any earlier result before closing, so the dismiss listener sees isOK
		// false.
		mCancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isOK = false;
				dismiss();
			}
		});

	}

	/**
	 * mText is null until onCreate runs on the first show. Before that, only the text field is
	 * stored; on later calls the box is refilled as well.
	 */
	public void setTextAndResourceAndShow(Boolean isMagic, int source, String _text) {
		text = _text;
		Log.i("NAVER", "text : "+text);
		if (mText != null) {
			mText.setInputType(InputType.TYPE_CLASS_NUMBER);
			mText.setText(text);
		}

		show();
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mText, 0);
	}

	/**
	 * Returns the last accepted value, or 0 if OK was never accepted.
	 */
	public int getTime() {
		try {
			return time;
		} catch (Exception e) {
			return 5;
		}
	}

	public Boolean isOK() {
		return isOK;
	}

	public EditText getEditText() {
		return mText;
	}

	public void setText(String input) {
		mText.setText(input);
	}

	/**
	 * Reads the checkbox directly, so onCreate must already have run. The activity calls it from
	 * the dismiss listener, after the dialog has been shown.
	 */
	public Boolean isVibe() {
		return mVibeCheckbox.isChecked();
	}
}
