/*
 * Builds a square, screen-wide layout holding between one and five text regions, each over a
 * matching background drawable. The construction order is fixed: the constructor scales the
 * hard-coded rectangles, sizes the container and computes a font size, and only then can one of
 * the setBrainValues overloads run. Each overload picks the rectangle set for its number of text
 * views, sets the background, and adds each view at its scaled position. The rectangle arrays and
 * the container are state shared by the constructor and every overload.
 */
package tortenia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.R;
import com.lb.auto_fit_textview.AutoResizeTextView;

public class TorteniaView {

	
	/**
	 * Each brainN array holds N rectangles in a 600-unit reference square, one per text region.
	 * They are instance fields, so every new TorteniaView starts from the reference values and
	 * scales them to pixels exactly once.
	 */
	float[] brain1 = {130,26,560,320};
	float[][]brain2 = {{130,26,560,360},{134,378,350,470}};
	float[][]brain3 = {{115,62,418,245},{453,151,560,270},{346,279,548,347}};
	float[][]brain4 = {{284,70,480,263},{105,61,247,158},{107,200,244,238},{485,185,568,332}};
	float[][]brain5 = {{275,57,477,261},{113,59,239,163},{81,190,264,240},{503,149,570,253},{453,265,564,311}};
	
	/* x1 
	 * y1
	 * x2
	 * y2
	 */
	
	int Screen_Width = 0;
	/**
	 * Scratch value reused by every scaling loop in the constructor; after construction it only
	 * holds the last ratio computed.
	 */
	Float ratio=0.0f;
	
	Activity mActivity = null;
	RelativeLayout mBrainLayout = null;
	/**
	 * Stays at -1 until the constructor stores the pixel equivalent of 1000 dip, which the one- to
	 * four-region overloads pass to setTextSize.
	 */
	float fontSize = -1;
	
	
	
	public TorteniaView(Activity activity, RelativeLayout brain_Layout)
	{
				
		mActivity = activity;
		mBrainLayout = brain_Layout;
		
		// applyDimension multiplies by the display density, so on a density-2.0 screen this yields
		// 2000.
		fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1000, this.mActivity.getResources().getDisplayMetrics());
		
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
		// Width in pixels, used both as the scale factor for every rectangle and as the side of
		// the square container.
		Screen_Width = size.x;

		// Worked example at Screen_Width 1080: {130,26,560,320} becomes 130/600*1080=234, 46.8,
		// 1008 and 576. Y values are scaled by width as well, because the container is made square
		// below.
		for(int x=0; x<4; ++x)
		{
			ratio = brain1[x] / 600.0f;					
			brain1[x] = Screen_Width * ratio;
		}
		
		// Outer loop walks the four coordinates, inner loop walks the rectangles; the inner bound
		// must equal the array's row count, so adding a rectangle to any brainN array needs that
		// loop bound raised too.
		for(int x=0; x<4; ++x)
			for(int y=0; y<2; ++y)
			{
				ratio = brain2[y][x] / 600.0f;
				brain2[y][x] = Screen_Width*ratio;
			}
		
		for(int x=0; x<4; ++x)
			for(int y=0; y<3; ++y)
			{
				ratio = brain3[y][x] / 600.0f;
				brain3[y][x] = Screen_Width*ratio;
			}

		for(int x=0; x<4; ++x)
			for(int y=0; y<4; ++y)
			{
				ratio = brain4[y][x] / 600.0f;
				brain4[y][x] = Screen_Width*ratio;
			}
		
		for(int x=0; x<4; ++x)
			for(int y=0; y<5; ++y)
			{
				ratio = brain5[y][x] / 600.0f;
				brain5[y][x] = Screen_Width*ratio;
			}		
		
		// The height is forced equal to the width so that coordinates scaled by width alone keep
		// the 600x600 reference proportions over the background image.
		ViewGroup.LayoutParams paramBrain = mBrainLayout.getLayoutParams();
		paramBrain.height = Screen_Width;
		paramBrain.width = Screen_Width;
		mBrainLayout.setLayoutParams(paramBrain);
		
		GlobalUtil.Log("Text Size : " +fontSize +" Screen WIdth = " + Screen_Width + "//" + brain1[0] + " " + brain1[1] + " " + brain1[2] + " " + brain1[3]);
	}
	

	/**
	 * Single-region layout using brain1; the LayoutParams argument is not read, as every position
	 * comes from the scaled array.
	 */
	public void setBrainValues(AutoResizeTextView A, LayoutParams paramA_T)
	{

		mBrainLayout.setBackgroundResource(R.drawable.brain_type1);		

		A.setTextSize(fontSize);


		// Size is x2-x1 by y2-y1, truncated to int; with the 1080 example that is 774 by 529
		// pixels.
		LayoutParams param_A = new RelativeLayout.LayoutParams( (int)(brain1[2]-brain1[0]) , (int)(brain1[3]-brain1[1]));

		// With no alignment rules, RelativeLayout places the child at the top-left corner, so
		// these margins (234 and 46 in the example) set its absolute offset.
		param_A.setMargins((int)brain1[0], (int)brain1[1], 0, 0);
		
		A.setGravity(Gravity.CENTER);
		// addView throws if A already has a parent, so a given text view can be placed by only one
		// call, and calling twice on the same views fails.
		mBrainLayout.addView(A,param_A);
		A.setTextColor(Color.BLACK);		

		
		
	};

	/**
	 * Two-region variant over brain2 and brain_type2. Row 0 of the array places A and row 1 places
	 * B; the LayoutParams arguments are not read.
	 */
	public void setBrainValues(AutoResizeTextView A,AutoResizeTextView B, LayoutParams paramA_T, LayoutParams paramB_T )
	{

		mBrainLayout.setBackgroundResource(R.drawable.brain_type2);		

		A.setTextSize(fontSize);

		LayoutParams param_A = new RelativeLayout.LayoutParams( (int)(brain2[0][2]-brain2[0][0]) , (int)(brain2[0][3]-brain2[0][1]));
		param_A.leftMargin=(int)brain2[0][0];
		param_A.topMargin=(int)brain2[0][1];
		A.setGravity(Gravity.CENTER);
		A.setTextColor(Color.BLACK);
		// Children added later are drawn above earlier ones if their rectangles overlap.
		mBrainLayout.addView(A,param_A);
		
		B.setTextSize(fontSize);
		
		LayoutParams param_B = new RelativeLayout.LayoutParams((int)(brain2[1][2]-brain2[1][0]) , (int)(brain2[1][3]-brain2[1][1]));
		param_B.leftMargin=(int)brain2[1][0];
		param_B.topMargin=(int)brain2[1][1];
		B.setGravity(Gravity.CENTER);
		B.setTextColor(Color.BLACK);		
		mBrainLayout.addView(B,param_B);
		
		
		
	};
		
	/**
	 * Three-region variant: rows 0, 1 and 2 of brain3 place A, B and C over brain_type3.
	 */
	public void setBrainValues(AutoResizeTextView A,AutoResizeTextView B,AutoResizeTextView C, LayoutParams paramA_T, LayoutParams paramB_T, LayoutParams paramC_T )
	{

		mBrainLayout.setBackgroundResource(R.drawable.brain_type3);		

		A.setTextSize(fontSize);

		LayoutParams param_A = new RelativeLayout.LayoutParams( (int)(brain3[0][2]-brain3[0][0]) , (int)(brain3[0][3]-brain3[0][1]));
		param_A.leftMargin=(int)brain3[0][0];
		param_A.topMargin=(int)brain3[0][1];
		A.setGravity(Gravity.CENTER);
		A.setTextColor(Color.BLACK);
		mBrainLayout.addView(A,param_A);
		
		B.setTextSize(fontSize);
		B.setTextColor(Color.BLACK);

		LayoutParams param_B = new RelativeLayout.LayoutParams((int)(brain3[1][2]-brain3[1][0]) , (int)(brain3[1][3]-brain3[1][1]));
		param_B.leftMargin=(int)brain3[1][0];
		param_B.topMargin=(int)brain3[1][1];
		B.setGravity(Gravity.CENTER);
				
		mBrainLayout.addView(B,param_B);
		
		C.setTextSize(fontSize);
		C.setTextColor(Color.BLACK);

		LayoutParams param_C = new RelativeLayout.LayoutParams((int)(brain3[2][2]-brain3[2][0]) , (int)(brain3[2][3]-brain3[2][1]));
		param_C.leftMargin=(int)brain3[2][0];
		param_C.topMargin=(int)brain3[2][1];
		C.setGravity(Gravity.CENTER);
		mBrainLayout.addView(C,param_C);
		
		
		
	};
	
	
	/**
	 * Four-region variant over brain4 and brain_type4, with A to D taking rows 0 to 3 in order.
	 */
	public void setBrainValues(AutoResizeTextView A,AutoResizeTextView B,AutoResizeTextView C, AutoResizeTextView D,LayoutParams paramA_T, LayoutParams paramB_T, LayoutParams paramC_T , LayoutParams paramD_T)
	{

		mBrainLayout.setBackgroundResource(R.drawable.brain_type4);		

		A.setTextSize(fontSize);

		LayoutParams param_A = new RelativeLayout.LayoutParams( (int)(brain4[0][2]-brain4[0][0]) , (int)(brain4[0][3]-brain4[0][1]));
		param_A.leftMargin=(int)brain4[0][0];
		param_A.topMargin=(int)brain4[0][1];
		A.setGravity(Gravity.CENTER);
		A.setTextColor(Color.BLACK);
		mBrainLayout.addView(A,param_A);
		
		B.setTextSize(fontSize);

		LayoutParams param_B = new RelativeLayout.LayoutParams((int)(brain4[1][2]-brain4[1][0]) , (int)(brain4[1][3]-brain4[1][1]));
		param_B.leftMargin=(int)brain4[1][0];
		param_B.topMargin=(int)brain4[1][1];
		B.setGravity(Gravity.CENTER);
		mBrainLayout.addView(B,param_B);
		B.setTextColor(Color.BLACK);

		C.setTextSize(fontSize);

		LayoutParams param_C = new RelativeLayout.LayoutParams((int)(brain4[2][2]-brain4[2][0]) , (int)(brain4[2][3]-brain4[2][1]));
		param_C.leftMargin=(int)brain4[2][0];
		param_C.topMargin=(int)brain4[2][1];
		C.setGravity(Gravity.CENTER);
		mBrainLayout.addView(C,param_C);
		C.setTextColor(Color.BLACK);
		
		D.setTextSize(fontSize);

		LayoutParams param_D = new RelativeLayout.LayoutParams((int)(brain4[3][2]-brain4[3][0]) , (int)(brain4[3][3]-brain4[3][1]));
		param_D.leftMargin=(int)brain4[3][0];
		param_D.topMargin=(int)brain4[3][1];
		D.setGravity(Gravity.CENTER);
		D.setTextColor(Color.BLACK);
		mBrainLayout.addView(D,param_D);
		
		
		
		
	};
	
	
	
	/**
	 * Five-region variant over brain5 and brain_type5. Unlike the other overloads, it sets a fixed
	 * 40 sp text size instead of fontSize.
	 */
	public void setBrainValues(AutoResizeTextView A,AutoResizeTextView B,AutoResizeTextView C, AutoResizeTextView D,AutoResizeTextView E,LayoutParams paramA_T, LayoutParams paramB_T, LayoutParams paramC_T , LayoutParams paramD_T, LayoutParams paramE_T)
	{

		mBrainLayout.setBackgroundResource(R.drawable.brain_type5);
		


		// The explicit unit makes this 40 scaled pixels, independent of the fontSize computed in
		// the constructor.
		A.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

		LayoutParams param_A = new RelativeLayout.LayoutParams( (int)(brain5[0][2]-brain5[0][0]) , (int)(brain5[0][3]-brain5[0][1]));
		param_A.leftMargin=(int)brain5[0][0];
		param_A.topMargin=(int)brain5[0][1];
		A.setGravity(Gravity.CENTER);
		A.setTextColor(Color.BLACK);
		mBrainLayout.addView(A,param_A);
		
		
		B.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
		B.setTextColor(Color.BLACK);

		LayoutParams param_B = new RelativeLayout.LayoutParams((int)(brain5[1][2]-brain5[1][0]) , (int)(brain5[1][3]-brain5[1][1]));
		param_B.leftMargin=(int)brain5[1][0];
		param_B.topMargin=(int)brain5[1][1];
		B.setGravity(Gravity.CENTER);
		
		mBrainLayout.addView(B,param_B);
		
		

		C.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

		LayoutParams param_C = new RelativeLayout.LayoutParams((int)(brain5[2][2]-brain5[2][0]) , (int)(brain5[2][3]-brain5[2][1]));
		param_C.leftMargin=(int)brain5[2][0];
		param_C.topMargin=(int)brain5[2][1];
		C.setGravity(Gravity.CENTER);
		C.setTextColor(Color.BLACK);		
		mBrainLayout.addView(C,param_C);
		
		D.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

		LayoutParams param_D = new RelativeLayout.LayoutParams((int)(brain5[3][2]-brain5[3][0]) , (int)(brain5[3][3]-brain5[3][1]));
		param_D.leftMargin=(int)brain5[3][0];
		param_D.topMargin=(int)brain5[3][1];
		D.setGravity(Gravity.CENTER);
		D.setTextColor(Color.BLACK);		
		mBrainLayout.addView(D,param_D);
		

		E.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

		// Row 4 is the last of brain5's five rectangles, so this view completes the layout.
		LayoutParams param_E = new RelativeLayout.LayoutParams((int)(brain5[4][2]-brain5[4][0]) , (int)(brain5[4][3]-brain5[4][1]));
		param_E.leftMargin=(int)brain5[4][0];
		param_E.topMargin=(int)brain5[4][1];
		E.setGravity(Gravity.CENTER);
		E.setTextColor(Color.BLACK);		
		mBrainLayout.addView(E,param_E);
		

	};

	
	
	
	
}
