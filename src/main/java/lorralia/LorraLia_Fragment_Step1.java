/*
 * First step of the flow: a text field whose content is mirrored into the host activity on every
 * change, and a next button that checks that stored text before moving to step 2. The host must be
 * LorraLia_Main, since the shared text and the step change are both reached by casting
 * getActivity() to it.
 */
package lorralia;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.R;

import info.hoang8f.widget.FButton;

public class LorraLia_Fragment_Step1 extends Fragment{
	Context mContext;

	EditText mLorraLiaText;
	TextView mWarningText;
	FButton mNextButton ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity().getApplicationContext();

		imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.lorralia_step1, container, false);
		mNextButton = (FButton)rootView.findViewById(R.id.lorralia_next_button);

		mLorraLiaText = (EditText)rootView.findViewById(R.id.lorralia_main_step1_edittext);
		mWarningText = (TextView)rootView.findViewById(R.id.lorralia_step1_warningText);


		mNextButton.setButtonColor(Color.parseColor("#ffb700"));

		mNextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The length is read from the activity's copy, which onTextChanged keeps current.
				// Only 1 to 6 characters pass: "ABC" (3) advances, while "" or "ABCDEFG" (7) just
				// shows the warning.
				if(getPatternText().length() > 6 || getPatternText().length() <=0){
					mWarningText.setVisibility(View.VISIBLE);
				}else {
					((LorraLia_Main)getActivity()).moveToStep2();
					imm.hideSoftInputFromWindow(mLorraLiaText.getWindowToken(), 0);
					mWarningText.setVisibility(View.INVISIBLE);
				}

			}
		});

		mLorraLiaText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				GlobalUtil.Log("Text onTextChanged : "+ s.toString() + "Start : "+ start + " Before : "+before+" Count : "+count);
				// Each change overwrites the activity's string with the whole field text, not just
				// the changed part.
				setPatternText(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}


		});
		return rootView;
	}

	InputMethodManager imm;

	public String getPatternText(){
		return ((LorraLia_Main)getActivity()).getmTextString();
	}

	public void setPatternText(String text){
		((LorraLia_Main)getActivity()).setmTextString(text);
	}

	/**
	 * Both checks guard a call made before onCreate or onCreateView has set these fields.
	 */
	public void hideSoftKeyboard(){
		if (imm != null && mLorraLiaText != null)
			imm.hideSoftInputFromWindow(mLorraLiaText.getWindowToken(), 0);
	}

	public void clearText(){
		// Setting the text fires the watcher above, so the activity's stored string is emptied as
		// well.
		mLorraLiaText.setText("");
	}
}
