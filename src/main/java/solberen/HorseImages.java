/*
 * Holds every horse bitmap the race uses: eleven running frames, a background, ten rank badges and
 * the ready and regame banners. It extends View so its field initializers and constructor can
 * decode resources through getResources. The frame bitmaps are picked by animation index and the
 * badges by rank; HR_SurfaceView scales copies of them every frame. recycleAll frees them all, so
 * it must run only once nothing will draw from this object again.
 */
package solberen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.velraria.kiddingapp3.R;

public class HorseImages  extends View{
	
	
	//horse animation frames
	
	public Bitmap horseImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse001);	public Bitmap horseImage2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse002);	public Bitmap horseImage3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse003);	public Bitmap horseImage4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse004);	public Bitmap horseImage5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse005);	public Bitmap horseImage6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse006);	public Bitmap horseImage7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse007);	public Bitmap horseImage8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse008);	public Bitmap horseImage9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse009);	public Bitmap horseImage10 = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse010);	public Bitmap horseImage11 = BitmapFactory.decodeResource(this.getResources(), R.drawable.horse011);

	/**
	 * Like the frame fields above, decoded by a field initializer, which runs after the View
	 * superclass constructor and before the constructor body.
	 */
	public Bitmap horseBG = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_bg);
	
	//horse ranking image initiate
	public Bitmap horserank1;
	/**
	 * The badges are decoded in the constructor body rather than in field initializers; each is
	 * returned for its matching rank.
	 */
	public Bitmap horserank2;
	public Bitmap horserank3;
	public Bitmap horserank4;
	public Bitmap horserank5;
	public Bitmap horserank6;
	public Bitmap horserank7;
	public Bitmap horserank8;
	public Bitmap horserank9;
	public Bitmap horserank10;
	
	/**
	 * Decoded here as well as in HR_SurfaceView, which draws its own copy; this one is only
	 * returned by the accessor and recycled.
	 */
	public Bitmap horseReGame = BitmapFactory.decodeResource(this.getResources(),
			R.drawable.horse_rank_regame);
	
	public Bitmap horseReady = BitmapFactory.decodeResource(this.getResources(),
			R.drawable.horse_rank_ready);
	
	public Bitmap horseReGame() {
		return horseReGame;
	}
	
	public Bitmap horseReady() {
		return horseReady;
	} 

	
	/**
	 * Needs a Context for the View superclass so getResources works in the initializers and below.
	 */
	public HorseImages(Context context)
	{
		super(context);
		
		this.horserank1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_ranking_1);
		this.horserank2 = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_ranking_2);
		this.horserank3 = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_ranking_3);
		this.horserank4 = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_ranking_4);
		this.horserank5 = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_ranking_5);			
		this.horserank6 = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_ranking_6);
		this.horserank7 = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_ranking_7);
		this.horserank8 = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_ranking_8);	
		this.horserank9 = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_ranking_9);
		this.horserank10 = BitmapFactory.decodeResource(this.getResources(),R.drawable.horse_ranking_10);
	}
	
	//get BG
	public Bitmap getHorseBG()
	{
		return this.horseBG;
	}
	
	//get Horse Image
	public Bitmap getBitmap(int num_img){
		Bitmap Horse = null;
		
		// Maps animation index 0 to 11 to a running frame; any index without a case, including
		// negative ones, gives the first frame.
		switch(num_img){
		case 0:
			Horse = this.horseImage;
			break;
			
		case 1:
			Horse = this.horseImage2;
			break;
			
		case 2:
			Horse = this.horseImage3;
			break;
			
		case 3:
			Horse = this.horseImage4;
			break;
			
		case 4:
			Horse = this.horseImage5;
			break;
			
		case 5:
			Horse = this.horseImage6;
			break;
			
		case 6:
			Horse = this.horseImage7;
			break;
			
		case 7:
			Horse = this.horseImage8;
			break;
			
		case 9: // frame 8 falls through to the default image
			Horse = this.horseImage9;
			break;
				
		case 10:
			Horse = this.horseImage10;
			break;
			
		case 11:
			Horse = this.horseImage11;
			break;
			
		default:
			Horse = this.horseImage;
			break;
				
		}
		return Horse;
	}
	
	//get ranking image
	
	public Bitmap getHorseRankBitmap(int rank){
		Bitmap Ranking = null;
		// Ranks 1 to 10 pick their badge; any other rank, such as 0 or 11, shows the rank 1 badge.
		switch (rank) {
		case 1:
			Ranking = this.horserank1;
			break;
			
		case 2:
			Ranking = this.horserank2;
			break;
			
		case 3:
			Ranking = this.horserank3;
			break;
			
		case 4:
			Ranking = this.horserank4;
			break;
			
		case 5:
			Ranking = this.horserank5;
			break;
			
		case 6:
			Ranking = this.horserank6;
			break;
			
		case 7:
			Ranking = this.horserank7;
			break;
			
		case 8:
			Ranking = this.horserank8;
			break;
			
		case 9:
			Ranking = this.horserank9;
			break;
			
		case 10:
			Ranking = this.horserank10;
			break;
		
		default :
			Ranking = this.horserank1;
			break;
		}
		return Ranking;
	}
	//All recycle
	
	public void recycleAll(){
		// Recycles all 24 bitmaps decoded above; drawing any of them afterwards throws, so the
		// caller must first stop every drawer, as HR_SurfaceView.recycleAll does.
		this.horseImage.recycle();
		this.horseImage2.recycle();
		this.horseImage3.recycle();
		this.horseImage4.recycle();
		this.horseImage5.recycle();
		this.horseImage6.recycle();
		this.horseImage7.recycle();
		this.horseImage8.recycle();
		this.horseImage9.recycle();
		this.horseImage10.recycle();
		this.horseImage11.recycle();
		
		this.horseBG.recycle();
		
		this.horserank1.recycle();
		this.horserank2.recycle();
		this.horserank3.recycle();
		this.horserank4.recycle();
		this.horserank5.recycle();
		this.horserank6.recycle();
		this.horserank7.recycle();
		this.horserank8.recycle();
		this.horserank9.recycle();
		this.horserank10.recycle();
	    
		this.horseReGame.recycle();
		this.horseReady.recycle();
	}
	
	
}
