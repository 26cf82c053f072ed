/*
 * Supplies race geometry and random step sizes. The instance methods read the default display size
 * through the window service and split its height into horse lanes for the given horse count. The
 * static methods pick a move kind and return a random step scaled by 0.009.
 */
package solberen;

import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HorseGameUtilz {
	
	Context mContext;
	
	int mCount;
	
	
	public HorseGameUtilz(Context context,int count)
	{
		mContext = context;
		mCount = count;
	}
	
	
	public int getHeight()
	{
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		return height;
		
	}
	
	public int getWidth()
	{
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		return width;
	}

	/**
	 * Horse size is the height less a twelfth, split by the count, or by 3 for one or two horses;
	 * height 1200 and 5 horses give 1100 / 5 = 220.
	 */
	public int getFixedHorseSize()
	{
		int FixedHorseSize;
		
		int Height = getHeight();
		int FinalHeight = Height - Height/12;
		
		if(mCount==1||mCount==2)
		{
			FixedHorseSize = FinalHeight/3;
			
		} else
		{
			FixedHorseSize = FinalHeight/mCount;
		}
		
		return FixedHorseSize;
	}
	
	/**
	 * Lanes start a twelfth down (two twelfths for two horses) and are spaced evenly over the
	 * height less two twelfths; height 1200 and 4 horses give y = 100, 350, 600, 850.
	 */
	public List<Integer> getPos_Y()
	{
		int Height = getHeight();
		
		int FinalHeight = Height - (Height/12)*2;
		
		int Y_Distance;
		
		List<Integer> pos_Y = new ArrayList<Integer>();
		
		int StartPoint = getHeight()/12;
		
		if(mCount == 2)
		{
			StartPoint = getHeight()/12*2;
			Y_Distance = FinalHeight/mCount;
		}else
		{
			Y_Distance =  FinalHeight/mCount;
		}
		
		pos_Y.add(StartPoint);
		for(int i =1; i < mCount;i++)
		{
			pos_Y.add(pos_Y.get(i-1)+Y_Distance);
		}
		
		
		Log.i("HR","Final Height ="+FinalHeight);
		
		return pos_Y;
	}
	
	public static int RandomMoveSelect()
	{
		Random random = new Random();
		// Returns 1, 2 or 3, mapped by HorseGameActivity to slow, normal and fast.
		int RandomResult = random.nextInt(3)+1;
		return RandomResult;
	}
	
	public static float RandomMoveSlow(int count)
	{
		Random random = new Random();
		
		// Slow steps range 0.009 to 0.9, normal 0.009 to 2.7, fast 0.009 to 4.5.
		int RandomResult = random.nextInt(100)+1;
		
		return (float)(RandomResult * 0.009);
	}
	
	public static float RandomMoveNormal(int count)
	{
		Random random = new Random();
		
		int RandomResult = random.nextInt(300)+1;
		
		return (float)(RandomResult * 0.009);
	}
	
	public static float RandomMoveFast(int count)
	{
		Random random = new Random();
		
		int RandomResult = random.nextInt(500)+1;
		
		return (float)(RandomResult * 0.009);
	}
	
}
