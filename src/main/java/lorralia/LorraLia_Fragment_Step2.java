/*
 * Second step: lets the user pick one of five tiled background patterns, with a text viewer whose
 * content is set from outside through setText. Each selector frame is paired with a checker image.
 * Tapping a frame shows only its checker, records its number in SELECTED_PATTERN and calls
 * setBackgroundPattern. That method repaints the preview and passes the drawable id to the host
 * activity. Pattern 1 is applied once during view creation, so the activity holds a pattern id
 * even if the user never taps. The previous and next buttons hand navigation to the host, which
 * must be LorraLia_Main.
 */
package lorralia;

import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.velraria.kiddingapp3.R;
import com.velraria.kiddingapp3.StrokeTextView;

import info.hoang8f.widget.FButton;

public class LorraLia_Fragment_Step2 extends Fragment{

	LinearLayout mPatternBGLayout = null;
	FrameLayout mPatternSelectView_1 = null;
	FrameLayout mPatternSelectView_2= null;
	FrameLayout mPatternSelectView_3= null;
	FrameLayout mPatternSelectView_4= null;
	FrameLayout mPatternSelectView_5= null;
	ImageView mPatternChecker_1 = null;
	ImageView mPatternChecker_2 = null;
	ImageView mPatternChecker_3 = null;
	ImageView mPatternChecker_4 = null;
	ImageView mPatternChecker_5 = null;
	FButton mPrevButton = null;
	FButton mNextButton = null;

	BitmapDrawable patternBGDrawable = null;

	StrokeTextView mPatternTexView;
	ProgressBar mProgressBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.lorralia_step2, container, false);

		mPatternSelectView_1 =(FrameLayout)rootView.findViewById(R.id.lorralia_pattern_selector_1);
		mPatternSelectView_2 = (FrameLayout)rootView.findViewById(R.id.lorralia_pattern_selector_2);
		mPatternSelectView_3 = (FrameLayout)rootView.findViewById(R.id.lorralia_pattern_selector_3);
		mPatternSelectView_4 = (FrameLayout)rootView.findViewById(R.id.lorralia_pattern_selector_4);
		mPatternSelectView_5 = (FrameLayout)rootView.findViewById(R.id.lorralia_pattern_selector_5);

		mPatternChecker_1 = (ImageView)rootView.findViewById(R.id.lorralia_pattern_checker_1);
		mPatternChecker_2 = (ImageView)rootView.findViewById(R.id.lorralia_pattern_checker_2);
		mPatternChecker_3 = (ImageView)rootView.findViewById(R.id.lorralia_pattern_checker_3);
		mPatternChecker_4 = (ImageView)rootView.findViewById(R.id.lorralia_pattern_checker_4);
		mPatternChecker_5 = (ImageView)rootView.findViewById(R.id.lorralia_pattern_checker_5);
		mPatternTexView = (StrokeTextView)rootView.findViewById(R.id.lorralia_step2_textViewer);
		mProgressBar = (ProgressBar)rootView.findViewById(R.id.lorralia_progress_circle);

		mPrevButton = (FButton) rootView.findViewById(R.id.lorralia_prev_button);
		mNextButton = (FButton)rootView.findViewById(R.id.lorralia_next_button);
		mPrevButton.setButtonColor(Color.parseColor("#B58200"));
		mNextButton.setButtonColor(Color.parseColor("#ffb700"));

		// Checker 1 keeps its layout visibility while 2 to 5 start hidden, matching the default
		// SELECTED_PATTERN of 1.
		mPatternChecker_2.setVisibility(View.INVISIBLE);
		mPatternChecker_3.setVisibility(View.INVISIBLE);
		mPatternChecker_4.setVisibility(View.INVISIBLE);
		mPatternChecker_5.setVisibility(View.INVISIBLE);

		mPatternBGLayout = (LinearLayout)rootView.findViewById(R.id.pattern_bg_layout);
		// Applied here so the preview and the activity's pattern id agree with the default
		// selection before any tap.
		setBackgroundPattern(R.drawable.lorralia_pattern_1);


		// All five selector listeners share one shape: show their own checker, hide the other
		// four, set SELECTED_PATTERN to their number and apply the drawable with that same number.
		// A new selector has to keep all three in step.
		mPatternSelectView_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPatternChecker_1.setVisibility(View.VISIBLE);
				mPatternChecker_2.setVisibility(View.INVISIBLE);
				mPatternChecker_3.setVisibility(View.INVISIBLE);
				mPatternChecker_4.setVisibility(View.INVISIBLE);
				mPatternChecker_5.setVisibility(View.INVISIBLE);

				SELECTED_PATTERN = 1;
				setBackgroundPattern(R.drawable.lorralia_pattern_1);
			}
		});

		mPatternSelectView_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPatternChecker_1.setVisibility(View.INVISIBLE);
				mPatternChecker_2.setVisibility(View.VISIBLE);
				mPatternChecker_3.setVisibility(View.INVISIBLE);
				mPatternChecker_4.setVisibility(View.INVISIBLE);
				mPatternChecker_5.setVisibility(View.INVISIBLE);

				SELECTED_PATTERN = 2;
				setBackgroundPattern(R.drawable.lorralia_pattern_2);
			}
		});

		mPatternSelectView_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPatternChecker_1.setVisibility(View.INVISIBLE);
				mPatternChecker_2.setVisibility(View.INVISIBLE);
				mPatternChecker_3.setVisibility(View.VISIBLE);
				mPatternChecker_4.setVisibility(View.INVISIBLE);
				mPatternChecker_5.setVisibility(View.INVISIBLE);

				SELECTED_PATTERN = 3;
				setBackgroundPattern(R.drawable.lorralia_pattern_3);
			}
		});

		mPatternSelectView_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPatternChecker_1.setVisibility(View.INVISIBLE);
				mPatternChecker_2.setVisibility(View.INVISIBLE);
				mPatternChecker_3.setVisibility(View.INVISIBLE);
				mPatternChecker_4.setVisibility(View.VISIBLE);
				mPatternChecker_5.setVisibility(View.INVISIBLE);

				SELECTED_PATTERN = 4;
				setBackgroundPattern(R.drawable.lorralia_pattern_4);

			}
		});

		mPatternSelectView_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPatternChecker_1.setVisibility(View.INVISIBLE);
				mPatternChecker_2.setVisibility(View.INVISIBLE);
				mPatternChecker_3.setVisibility(View.INVISIBLE);
				mPatternChecker_4.setVisibility(View.INVISIBLE);
				mPatternChecker_5.setVisibility(View.VISIBLE);

				SELECTED_PATTERN = 5;
				setBackgroundPattern(R.drawable.lorralia_pattern_5);
			}
		});

		mPrevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((LorraLia_Main)getActivity()).moveToStep1();
			}
		});

		mNextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((LorraLia_Main)getActivity()).moveToStep3();

				// The spinner is shown after asking for step 3. Nothing in this fragment hides it
				// again except a call to progressBarVisible(false).
				progressBarVisible(true);
			}
		});

		return rootView;
	}

	/**
	 * Number of the chosen selector, 1 to 5. It starts at 1 to match the pattern applied in
	 * onCreateView.
	 */
	int SELECTED_PATTERN = 1;

	/**
	 * Loads the drawable and sets it to repeat on both axes, so a small pattern fills the layout
	 * as tiles instead of being stretched. It then reports the id to the activity. It needs
	 * onCreateView to have run, since mPatternBGLayout is assigned there, and the resource must be
	 * a bitmap for the cast to succeed.
	 */
	public void setBackgroundPattern(int patternID){
		patternBGDrawable = (BitmapDrawable)getResources().getDrawable(patternID);
		patternBGDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		mPatternBGLayout.setBackground(patternBGDrawable);
		((LorraLia_Main)getActivity()).setmPatternID(patternID);
	}

	/**
	 * The null check lets text arrive before the view exists. In that case the text is dropped,
	 * not stored for later.
	 */
	public void setText(String text){
		if(mPatternTexView != null) {
			mPatternTexView.setText(text);
		}
	}

	/**
	 * Like setText, this does nothing until onCreateView has found the progress bar.
	 */
	public void progressBarVisible(boolean visible){
		if(mProgressBar != null){
			if(visible == true)
				mProgressBar.setVisibility(View.VISIBLE);
			else
				mProgressBar.setVisibility(View.INVISIBLE);
		}
	}
}
