/*
 * Shows a ten-row table of keywords and numeric ranks that the launching intent supplies. Tapping
 * any cell opens one shared edit dialog, and the edited text is written back into that cell. A
 * capture button switches the screen into a capture mode that hides the button and the ad area.
 * While in capture mode, tapping the capture layout grabs the whole window as a bitmap and hands
 * it to a share intent. The isCaptureMode flag links the two click paths, and dismissing the
 * dialog always clears it.
 */
package search_keyword;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the click listener for every editable cell, the date text, the capture button and the
 * capture layout, and dispatches on the view id.
 */
public class DaumActivity extends Activity implements View.OnClickListener {
	
	 /**
	  * Banner container that the application object fills with an ad in onCreate.
	  */
	 FrameLayout mBannerLayout;
	/**
	 * True only between a capture-button tap and the next dialog dismissal; the capture-layout
	 * click does nothing unless this is set.
	 */
	private boolean isCaptureMode = false;
	
	/**
	 * Keyword cells for rows 1 to 10, filled from mKeywordArray by index (row n shows element
	 * n-1).
	 */
	private TextView mText_Keyword1 = null;
	private TextView mText_Keyword2 = null;
	private TextView mText_Keyword3 = null;
	private TextView mText_Keyword4 = null;
	private TextView mText_Keyword5 = null;
	private TextView mText_Keyword6 = null;
	private TextView mText_Keyword7 = null;
	private TextView mText_Keyword8 = null;
	private TextView mText_Keyword9 = null;
	private TextView mText_Keyword10 = null;
	
	/**
	 * Rank cells for rows 1 to 10, filled from mRankIntArray the same way and shown as decimal
	 * text.
	 */
	private TextView mText_Rank1 = null;
	private TextView mText_Rank2 = null;
	private TextView mText_Rank3 = null;
	private TextView mText_Rank4 = null;
	private TextView mText_Rank5 = null;
	private TextView mText_Rank6 = null;
	private TextView mText_Rank7 = null;
	private TextView mText_Rank8 = null;
	private TextView mText_Rank9 = null;
	private TextView mText_Rank10 = null;
	
	private TextView mText_Date = null;
	private ImageButton mCaputreButton = null;
	private RelativeLayout mAdLayout = null;
	private LinearLayout mCaptureLayout = null;
	private LinearLayout mRootLayout = null;
	
	/**
	 * Both lists come straight from the intent extras and are read only once, in
	 * initializeWidgets; later edits change the TextViews, not these lists.
	 */
	private ArrayList<String> mKeywordArray;
	private ArrayList<Integer> mRankIntArray;
	
	/**
	 * A single dialog instance is reused for all twenty cells; the resource id it is shown with
	 * tells onDismiss which cell to update.
	 */
	private KeywordEditDialog mEditDialog = null;
	
	/**
	 * setContentView must run before any findViewById call, and the intent lists must be read
	 * before initializeWidgets, which indexes into them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_keyword_daum);
		
		//배너 붙이기
		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		// The application object is cast to KiddingApp, so this activity depends on that class
		// being the declared application.
		KiddingApp kiddingApp = (KiddingApp) getApplication();
        kiddingApp.loadAd(mBannerLayout);
		
		Intent intent = getIntent();
		
		// The dialog is built here but its dismiss listener is attached only after the widgets
		// exist, because the listener writes into the cell fields.
		this.mEditDialog = new KeywordEditDialog(this);
		this.mEditDialog.setTitle(R.string.search_keyword_modify_keyword);
		
		// Precondition: the intent must carry both "VALUES" and "RANKS" lists, since their sizes
		// are read without a null check.
		mKeywordArray = intent.getStringArrayListExtra("VALUES");
		mRankIntArray = intent.getIntegerArrayListExtra("RANKS");
		
		Log.i("NAVER","get values size : "+ mKeywordArray.size());
		
		// GET THE WIDGETS
		initializeWidgets();

		// Any view in the window would do here; screenshot climbs from this layout to the root
		// view before capturing.
		mRootLayout = (LinearLayout)findViewById(R.id.search_keyword_naver_rootlayout);
		
		//눌러서 수정하는 로직 
		this.mEditDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			// Runs on every dismissal, whether saved or cancelled, so capture mode is always
			// cleared once the dialog closes.
			@Override
			public void onDismiss(DialogInterface dialog) {
				
				//Capture Mode 해제.
				setCaputreMode(false);
				
				Log.i("NAVER",""+mEditDialog.isCanceled()+"/"+mEditDialog.getResourceID()+"/"+mEditDialog.getText());
				
				// A cancelled dialog leaves the cell text as it was; only a confirmed edit reaches
				// the switch.
				if(mEditDialog.isCanceled()) {
					return;
				}else {
					
					//수정로직
					switch (mEditDialog.getResourceID()) {
						// Maps the id the dialog was opened with back to its keyword cell; an id
						// with no case is silently ignored.
						case R.id.naver_keyword_1: mText_Keyword1.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_2: mText_Keyword2.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_3: mText_Keyword3.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_4: mText_Keyword4.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_5: mText_Keyword5.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_6: mText_Keyword6.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_7: mText_Keyword7.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_8: mText_Keyword8.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_9: mText_Keyword9.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_10: mText_Keyword10.setText(mEditDialog.getText()); break;
					
						//랭크 로직
						case R.id.naver_keyword_rank_1: mText_Rank1.setText(mEditDialog.getText()); break;
						// Rank cells take the dialog text as-is, so a rank may end up showing any
						// string, not only a number.
						case R.id.naver_keyword_rank_2: mText_Rank2.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_rank_3: mText_Rank3.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_rank_4: mText_Rank4.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_rank_5: mText_Rank5.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_rank_6: mText_Rank6.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_rank_7: mText_Rank7.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_rank_8: mText_Rank8.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_rank_9: mText_Rank9.setText(mEditDialog.getText()); break;
						case R.id.naver_keyword_rank_10: mText_Rank10.setText(mEditDialog.getText()); break;
						
					}//switch end
				}
			}//OnDimiss Listener end
		});
	}
	

	/**
	 * onStop, onResume and onPause only call through to the superclass.
	 */
	@Override
	public void onStop() {
	    super.onStop();
	  }
	 
	  @Override
	  public void onDestroy() {
	    super.onDestroy();
	    // Clears the root layout's background after super.onDestroy so the activity no longer
	    // holds the drawable, then requests a garbage collection.
	    View root = findViewById(R.id.search_keyword_naver_rootlayout);
	    root.setBackground(null);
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
	
	/**
	 * Each case returns right after acting, so no two actions ever run for one click.
	 */
	@Override
	public void onClick(View v) {
		
		Log.i("NAVER","onCLick Listener : "+v.getId());
		
		 switch (v.getId()) {
		
		 //EDIT 로직 
		 case R.id.naver_keyword_1 :{
			 // The first argument is true for keyword cells and false for rank cells; the dialog
			 // receives the cell id and its current text, so editing starts from what is shown.
			 this.mEditDialog.setTextAndResourceAndShow(true,R.id.naver_keyword_1, mText_Keyword1.getText().toString());
			 return;
          }
		 
          case R.id.naver_keyword_2 :{
        	  this.mEditDialog.setTextAndResourceAndShow(true,R.id.naver_keyword_2, mText_Keyword2.getText().toString());
              return;
          }
          case R.id.naver_keyword_3 :{
        	  this.mEditDialog.setTextAndResourceAndShow(true,R.id.naver_keyword_3, mText_Keyword3.getText().toString());
              return;
          }
          case R.id.naver_keyword_4 :{
        	  this.mEditDialog.setTextAndResourceAndShow(true,R.id.naver_keyword_4,  mText_Keyword4.getText().toString());
              return;
          }
          case R.id.naver_keyword_5 :{
        	  this.mEditDialog.setTextAndResourceAndShow(true,R.id.naver_keyword_5, mText_Keyword5.getText().toString());
              return;
          }
          case R.id.naver_keyword_6 :{
        	  this.mEditDialog.setTextAndResourceAndShow(true,R.id.naver_keyword_6, mText_Keyword6.getText().toString());
              return;
          }
          case R.id.naver_keyword_7 :{
        	  this.mEditDialog.setTextAndResourceAndShow(true,R.id.naver_keyword_7, mText_Keyword7.getText().toString());
              return;
          }
          case R.id.naver_keyword_8 :{ 
        	  this.mEditDialog.setTextAndResourceAndShow(true,R.id.naver_keyword_8, mText_Keyword8.getText().toString());
              return;
          }
          case R.id.naver_keyword_9 :{
        	  this.mEditDialog.setTextAndResourceAndShow(true,R.id.naver_keyword_9, mText_Keyword9.getText().toString());
              return;
          }
          case R.id.naver_keyword_10 :{
        	  this.mEditDialog.setTextAndResourceAndShow(true,R.id.naver_keyword_10, mText_Keyword10.getText().toString());
              return;
          }
          //RANK 수정 로직
          case R.id.naver_keyword_rank_1 :{
        	  // Rank cells pass false as the first argument, which keeps them apart from keyword
        	  // cells inside the dialog.
        	  this.mEditDialog.setTextAndResourceAndShow(false,R.id.naver_keyword_rank_1, mText_Rank1.getText().toString());
              return;
          } 
          case R.id.naver_keyword_rank_2 :{
        	  this.mEditDialog.setTextAndResourceAndShow(false,R.id.naver_keyword_rank_2, mText_Rank2.getText().toString());
              return;
          } 
          case R.id.naver_keyword_rank_3 :{
        	  this.mEditDialog.setTextAndResourceAndShow(false,R.id.naver_keyword_rank_3, mText_Rank3.getText().toString());
              return;
          }
          case R.id.naver_keyword_rank_4 :{
        	  this.mEditDialog.setTextAndResourceAndShow(false,R.id.naver_keyword_rank_4, mText_Rank4.getText().toString());
              return;
          }
          case R.id.naver_keyword_rank_5 :{
        	  this.mEditDialog.setTextAndResourceAndShow(false,R.id.naver_keyword_rank_5, mText_Rank5.getText().toString());
              return;
          }
          case R.id.naver_keyword_rank_6 :{
        	  this.mEditDialog.setTextAndResourceAndShow(false,R.id.naver_keyword_rank_6, mText_Rank6.getText().toString());
              return;
          }
          case R.id.naver_keyword_rank_7 :{
        	  this.mEditDialog.setTextAndResourceAndShow(false,R.id.naver_keyword_rank_7, mText_Rank7.getText().toString());
              return;
          }
          case R.id.naver_keyword_rank_8 :{
        	  this.mEditDialog.setTextAndResourceAndShow(false,R.id.naver_keyword_rank_8, mText_Rank8.getText().toString());
              return;
          }
          case R.id.naver_keyword_rank_9 :{
        	  this.mEditDialog.setTextAndResourceAndShow(false,R.id.naver_keyword_rank_9, mText_Rank9.getText().toString());
              return;
          }
          case R.id.naver_keyword_rank_10 :{
        	  this.mEditDialog.setTextAndResourceAndShow(false,R.id.naver_keyword_rank_10, mText_Rank10.getText().toString());
              return;
          }
          
          
          //CAPUTRE BUTTON 
          case R.id.naver_keyword_capture_btn :{
        	  // Only enters capture mode; the actual capture waits for a tap on the capture
        	  // layout.
        	  Toast.makeText(this, R.string.search_keyword_mode_is_changed_to_capture_mode, Toast.LENGTH_SHORT).show();
        	  setCaputreMode(true);
              return;
          }
          //CAPTURE 전용 로직 => 공유하기를 실행한다.
          case R.id.naver_keyword_capture :{
        	  // Outside capture mode a tap on the capture layout is ignored, so the share cannot
        	  // run while the button and ad are still visible.
        	  if (!isCaptureMode) return;
        	  //공유하기 실행
    		  Date curDate = new Date();
    		  // The pattern yields an eight-digit day, an underscore and a six-digit time, for
    		  // example fifteen characters in total.
    		  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.KOREA);
    		  String date = dateFormat.format(curDate);
    		  String fileName = date;
    		  screenshot(this.mRootLayout, fileName);
              return;
          }
        
         
          
          // The date text has this listener too but has no case, so its clicks end up here and do
          // nothing.
          default: 
              return;
		 }
	}// CLICKLISTENER
	
	
	//위젯 관리 메서드
	private void initializeWidgets() {
		
		// Each cell must be looked up before its text is set or a listener is attached, or the
		// later calls would hit null fields.
		mText_Keyword1 = (TextView)findViewById(R.id.naver_keyword_1);
		mText_Keyword2 = (TextView)findViewById(R.id.naver_keyword_2);
		mText_Keyword3 = (TextView)findViewById(R.id.naver_keyword_3);
		mText_Keyword4 = (TextView)findViewById(R.id.naver_keyword_4);
		mText_Keyword5 = (TextView)findViewById(R.id.naver_keyword_5);
		mText_Keyword6 = (TextView)findViewById(R.id.naver_keyword_6);
		mText_Keyword7 = (TextView)findViewById(R.id.naver_keyword_7);
		mText_Keyword8 = (TextView)findViewById(R.id.naver_keyword_8);
		mText_Keyword9 = (TextView)findViewById(R.id.naver_keyword_9);
		mText_Keyword10 = (TextView)findViewById(R.id.naver_keyword_10);
		
		// Texts are copied only when exactly ten keywords arrive; with nine or eleven, every
		// keyword cell keeps its layout text.
		if(mKeywordArray.size() == 10)
		{
			mText_Keyword1.setText(mKeywordArray.get(0));
			mText_Keyword2.setText(mKeywordArray.get(1));
			mText_Keyword3.setText(mKeywordArray.get(2));
			mText_Keyword4.setText(mKeywordArray.get(3));
			mText_Keyword5.setText(mKeywordArray.get(4));
			mText_Keyword6.setText(mKeywordArray.get(5));
			mText_Keyword7.setText(mKeywordArray.get(6));
			mText_Keyword8.setText(mKeywordArray.get(7));
			mText_Keyword9.setText(mKeywordArray.get(8));
			mText_Keyword10.setText(mKeywordArray.get(9));
		}
		
		mText_Rank1 = (TextView)findViewById(R.id.naver_keyword_rank_1);
		mText_Rank2 = (TextView)findViewById(R.id.naver_keyword_rank_2);
		mText_Rank3 = (TextView)findViewById(R.id.naver_keyword_rank_3);
		mText_Rank4 = (TextView)findViewById(R.id.naver_keyword_rank_4);
		mText_Rank5 = (TextView)findViewById(R.id.naver_keyword_rank_5);
		mText_Rank6 = (TextView)findViewById(R.id.naver_keyword_rank_6);
		mText_Rank7 = (TextView)findViewById(R.id.naver_keyword_rank_7);
		mText_Rank8 = (TextView)findViewById(R.id.naver_keyword_rank_8);
		mText_Rank9 = (TextView)findViewById(R.id.naver_keyword_rank_9);
		mText_Rank10 = (TextView)findViewById(R.id.naver_keyword_rank_10);
				
		if(mRankIntArray.size() == 10)
		{
			// Each Integer is turned into decimal text; a list that is not exactly ten long leaves
			// all rank cells unchanged, as with keywords.
			mText_Rank1.setText(String.valueOf(mRankIntArray.get(0)));
			mText_Rank2.setText(String.valueOf(mRankIntArray.get(1)));
			mText_Rank3.setText(String.valueOf(mRankIntArray.get(2)));
			mText_Rank4.setText(String.valueOf(mRankIntArray.get(3)));
			mText_Rank5.setText(String.valueOf(mRankIntArray.get(4)));
			mText_Rank6.setText(String.valueOf(mRankIntArray.get(5)));
			mText_Rank7.setText(String.valueOf(mRankIntArray.get(6)));
			mText_Rank8.setText(String.valueOf(mRankIntArray.get(7)));
			mText_Rank9.setText(String.valueOf(mRankIntArray.get(8)));;
			mText_Rank10.setText(String.valueOf(mRankIntArray.get(9)));;
		}
		
		
		
		
		// These four views are needed by setCaputreMode and onClick, so they must be found here
		// before any click can arrive.
		mText_Date = (TextView)findViewById(R.id.naver_keyword_time);
		mCaputreButton = (ImageButton)findViewById(R.id.naver_keyword_capture_btn);
		mCaptureLayout = (LinearLayout) findViewById(R.id.naver_keyword_capture);
		mAdLayout = (RelativeLayout)findViewById(R.id.naver_keyword_ad_layout);
		
		// The capture layout's listener is registered in the middle of the keyword cells; the
		// order of registration does not matter.
		mText_Date.setOnClickListener(this);
		mCaputreButton.setOnClickListener(this);
		mText_Keyword1.setOnClickListener(this);
		mText_Keyword2.setOnClickListener(this);
		mText_Keyword3.setOnClickListener(this);
		mText_Keyword4.setOnClickListener(this);
		mText_Keyword5.setOnClickListener(this);
		mCaptureLayout.setOnClickListener(this);
		mText_Keyword6.setOnClickListener(this);
		mText_Keyword7.setOnClickListener(this);
		mText_Keyword8.setOnClickListener(this);
		mText_Keyword9.setOnClickListener(this);
		mText_Keyword10.setOnClickListener(this);
		mText_Rank1.setOnClickListener(this);
		mText_Rank2.setOnClickListener(this);
		mText_Rank3.setOnClickListener(this);
		mText_Rank4.setOnClickListener(this);
		mText_Rank5.setOnClickListener(this);
		mText_Rank6.setOnClickListener(this);
		mText_Rank7.setOnClickListener(this);
		mText_Rank8.setOnClickListener(this);
		mText_Rank9.setOnClickListener(this);
		mText_Rank10.setOnClickListener(this);
		
	
		// Stamps the screen with the time it was built, formatted as month/day, the weekday name
		// in parentheses, then hours:minutes in the Korean locale; it is not refreshed after this.
		Date curDate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd(E) HH:mm", Locale.KOREA);
		String date = dateFormat.format(curDate);
		mText_Date.setText(date);
	}//위젯관리  END

	/**
	 * Switches the chrome between normal and capture looks and keeps isCaptureMode in step with
	 * it.
	 */
	private void setCaputreMode(Boolean isModify) {
		
		Log.i("NAVER","SET CAPTURE MODE : "+isModify);
		
		if(isModify){
			// Capture look: the capture layout gets its capture-mode background, and both the
			// capture button and the ad area are removed from layout.
			mCaptureLayout.setBackgroundResource(R.drawable.search_keyword_naver_bottom_capturemode);
			mCaputreButton.setVisibility(View.GONE);
			mAdLayout.setVisibility(View.GONE);
			this.isCaptureMode = true;
			
			// Hides the text cursor in all twenty cells so that none appears in the captured
			// image.
			mText_Keyword1.setCursorVisible(false);
			mText_Keyword2.setCursorVisible(false);
			mText_Keyword3.setCursorVisible(false);
			mText_Keyword4.setCursorVisible(false);
			mText_Keyword5.setCursorVisible(false);
			mText_Keyword6.setCursorVisible(false);
			mText_Keyword7.setCursorVisible(false);
			mText_Keyword8.setCursorVisible(false);
			mText_Keyword9.setCursorVisible(false);
			mText_Keyword10.setCursorVisible(false);
			mText_Rank1.setCursorVisible(false);
			mText_Rank2.setCursorVisible(false);
			mText_Rank3.setCursorVisible(false);
			mText_Rank4.setCursorVisible(false);
			mText_Rank5.setCursorVisible(false);
			mText_Rank6.setCursorVisible(false);
			mText_Rank7.setCursorVisible(false);
			mText_Rank8.setCursorVisible(false);
			mText_Rank9.setCursorVisible(false);
			mText_Rank10.setCursorVisible(false);
		}//IF END
		else
		{
			// Normal look: restores the plain background, the capture button and the ad area. The
			// cursor settings from capture mode are left as they were.
			mCaptureLayout.setBackgroundResource(R.drawable.emptybtn);
			mCaputreButton.setVisibility(View.VISIBLE);
			mAdLayout.setVisibility(View.VISIBLE);
			this.isCaptureMode = false;
		}
	}
	
	/**
	 * Captures the whole window, because it uses the root view and not just _layout. The drawing
	 * cache is enabled only around the getDrawingCache call, so the bitmap is taken from the
	 * current frame. The bitmap and two fixed Korean strings are handed to
	 * GlobalUtil.shareBitmapImageIntent, and filename1 is not passed on.
	 */
	public void screenshot(LinearLayout _layout, String filename1) {
		View rootview = _layout.getRootView();
		rootview.setDrawingCacheEnabled(true);
		 //인텐트를 통해서 공유하기로 화면 이미지 보내기
		 GlobalUtil.shareBitmapImageIntent(this,rootview.getDrawingCache(),"인기검색어 조작","인기검색어 조작 공유하기");
		// Turning the cache off again right after sharing keeps later frames from building a cache
		// that nothing reads.
		rootview.setDrawingCacheEnabled(false);
	}
	
}
