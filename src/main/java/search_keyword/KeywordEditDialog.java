/*
 * A dialog for editing one text or numeric value, and an activity nested inside it that lists
 * three search-ranking screens. The dialog is filled and shown through setTextAndResourceAndShow;
 * the caller then reads the typed text and whether Cancel was pressed. The activity builds ten
 * random ranks and ten default keywords from string resources. It starts a background download of
 * keywords that can later replace those defaults. On a row tap it passes both lists to the
 * activity for that row.
 */
package search_keyword;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.Menu_Items;
import com.velraria.kiddingapp3.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The caller must call setTextAndResourceAndShow before the first show, because onCreate reads the
 * text and mode stored there.
 */
public class KeywordEditDialog extends Dialog {
	
	private Context mContext;
	private EditText mText;
	private Button mOKButton;
	private Button mCancelButton;
	private int resource_id;
	private String text;
	/**
	 * Set only by the two buttons; closing the dialog any other way leaves the previous value,
	 * initially false.
	 */
	private Boolean isCanceled = false;
	/**
	 * Stays null until setTextAndResourceAndShow runs; onCreate unboxes it, so showing the dialog
	 * before that call would throw.
	 */
	private Boolean isKeyword = null;
	
	public KeywordEditDialog(Context context) {
		super(context);
		mContext = context;
	}
	
	/**
	 * Runs once, inside the first show() call, so it copies in the text and input type that
	 * setTextAndResourceAndShow stored just before.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("NAVER" , "DIalog onCreate()");
		
		setContentView(R.layout.search_keyword_edit);
		
		mText = (EditText)findViewById(R.id.search_keyword_edit_text);
		mOKButton = (Button)findViewById(R.id.search_keyword_edit_ok);
		mCancelButton = (Button)findViewById(R.id.search_keyword_edit_cancel);
		
		mText.setText(text);
		// TYPE_CLASS_TEXT opens a text keyboard; TYPE_CLASS_NUMBER limits entry to digits.
		if(isKeyword){
			mText.setInputType(InputType.TYPE_CLASS_TEXT);
		}else{
			mText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		
		((InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mText, 0);
		
		
		// Both buttons only record a flag and dismiss; the caller reads the result afterwards
		// through isCanceled and getText.
		mOKButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCanceled = false;
				dismiss();
			}
		});


		mCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCanceled = true;
				dismiss();
			}
		});
	}
	
	/**
	 * Stores the values first so that onCreate can read them, then shows the dialog.
	 */
	public void setTextAndResourceAndShow(Boolean isKeyword, int resource_id , String text){
		Log.i("NAVER" , "text : "+ text);
		this.text = text;
		this.resource_id = resource_id;
		this.isKeyword=isKeyword;
		
		// The view exists only after an earlier show, and onCreate does not run again, so a
		// reopened dialog must be updated here directly.
		if(mText!=null){
			if(isKeyword){
				mText.setInputType(InputType.TYPE_CLASS_TEXT);
			}else{
				mText.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			mText.setText(text);
		}
		
		// On the first call this runs onCreate, which sets mText before the keyboard request below
		// uses it.
		show();
		
		((InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mText, 0);
	}
	
	/**
	 * The dialog itself never reads this value; it returns the number it was given unchanged.
	 */
	public int getResourceID(){
		return resource_id;
	}
	
	/**
	 * Reads the live field contents, so any edit the user made is included; it needs onCreate to
	 * have run first.
	 */
	public String getText(){
		return mText.getText().toString();
	}
	
	public EditText getEditText(){
		return mText;
	}
	
	public void setText(String value){
		mText.setText(value);
	}
	
	public Boolean isCanceled(){
		return isCanceled;
	}
	
	
	/////////////////////////////////////////////////////////////////////
	
    public static class main extends Activity{
    	private ListView mMenuList;
    	private ArrayList<Menu_Items> mMenuItems;
    	private main_menu_adapter mMenuAdapter;
    	private TextView mTitleText;
    	FrameLayout mBannerLayout;
    	
    	private ArrayList<String> mKeywordArray;
    	private ArrayList<Integer> mRankIntArray;
    	
        /**
         * The click handler captures mKeywordArray and mRankIntArray, so both are filled here
         * before any row can be tapped.
         */
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            
            ((KiddingApp)getApplication()).loadfullAd(this, true);
            
    		setContentView(R.layout.machinemenu);
    		
    		Random random = new Random();
    		int ranking;
			mRankIntArray=new ArrayList<Integer>();
    		// Ten ranks, each from 1 to 900: nextInt(900) returns 0 to 899, and the +1 shifts that
    		// range, so 0 becomes 1 and 899 becomes 900.
    		for(int i=0; i<10; i++){
    			ranking = random.nextInt(900)+1;
    			if(ranking<0) {
    				ranking = -ranking;
    			}
    			mRankIntArray.add(ranking);
    		}
    		
			mKeywordArray=new ArrayList<String>();

			mBannerLayout = (FrameLayout)findViewById(R.id.banners_layout);
			((KiddingApp) getApplication()).loadAd(mBannerLayout);
    		
    		mTitleText = (TextView)findViewById(R.id.mw_menu_textview);
    		mMenuList = (ListView)findViewById(R.id.machine_menu_listview);
    		mTitleText.setText("인기 검색어 조작");
    		
      		// sendRequest 를 네트워크를 통해 접속하기때문에 Async 로 실행한다.
      		sendAsyncTaskforAddKeywords request = new sendAsyncTaskforAddKeywords();
      		// 화면을 멈추지 않도록 기다리지 않는다: 받아오면 onPostExecute 에서 기본 검색어를 바꾼다
      		request.execute();
      		
      		// onPostExecute runs on the UI thread only after this method returns, so this check
      		// always finds the list empty and loads the ten defaults. A non-empty download
      		// replaces them later.
      		if (mKeywordArray.size() == 0) {
      			mKeywordArray.add(getString(R.string.search_keyword_trend_1));
      			mKeywordArray.add(getString(R.string.search_keyword_trend_2));
      			mKeywordArray.add(getString(R.string.search_keyword_trend_3));
      			mKeywordArray.add(getString(R.string.search_keyword_trend_4));
      			mKeywordArray.add(getString(R.string.search_keyword_trend_5));
      			mKeywordArray.add(getString(R.string.search_keyword_trend_6));
      			mKeywordArray.add(getString(R.string.search_keyword_trend_7));
      			mKeywordArray.add(getString(R.string.search_keyword_trend_8));
      			mKeywordArray.add(getString(R.string.search_keyword_trend_9));
      			mKeywordArray.add(getString(R.string.search_keyword_trend_10));
      		}
    		
    		mMenuItems = new ArrayList<Menu_Items>();
    		mMenuItems.add(new Menu_Items(getString(R.string.search_keyword_title_google), getString(R.string.search_keyword_title_google_desc), R.drawable.m_sk_menu_1, R.drawable.m_sk_menu_1_back));
    		mMenuItems.add(new Menu_Items(getString(R.string.search_keyword_title_naver), getString(R.string.search_keyword_title_naver_desc), R.drawable.m_sk_menu_2, R.drawable.m_sk_menu_2_back));
    		mMenuItems.add(new Menu_Items(getString(R.string.search_keyword_title_daum), getString(R.string.search_keyword_title_daum_desc), R.drawable.m_sk_menu_3, R.drawable.m_sk_menu_3_back));
    		mMenuAdapter = new main_menu_adapter(this, mMenuItems);
    	    
    	    mMenuList.setAdapter(mMenuAdapter);
    	    // Row 0, 1 and 2 each open their own activity. The lists are read at tap time, so any
    	    // downloaded keywords that have arrived by then are the ones passed on.
    	    mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    	    	 
    			@Override
    			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    				
    				Log.i("SEOK" ,"item Licked! "+ position);
    				Intent intent=null;
    				switch (position) {
					case 0:
						intent = new Intent(main.this, GoogleActivity.class);
						intent.putStringArrayListExtra("VALUES", mKeywordArray);
						intent.putIntegerArrayListExtra("RANKS", mRankIntArray);
						break;
					case 1:
						intent = new Intent(main.this, NaverActivity.class);
						intent.putStringArrayListExtra("VALUES", mKeywordArray);
						intent.putIntegerArrayListExtra("RANKS", mRankIntArray);
						break;
					case 2:
						intent = new Intent(main.this, DaumActivity.class);
						intent.putStringArrayListExtra("VALUES", mKeywordArray);
						intent.putIntegerArrayListExtra("RANKS", mRankIntArray);
						break;
					default:
						break;
					}
    				startActivity(intent);
    			}
    	    		
    	    });

    	    mMenuAdapter.notifyDataSetChanged();
    	}
    	
    	public ArrayList<String> getData(){
    		return mKeywordArray;
    	}
    	private static final String get_keyword_url = "http://apis.daum.net/socialpick/search";
    	
    	
    	// 인기 검색어 xml 데이터를 가져오는 메소드 (인자와 상관없이 get_keyword_url 에 접속)
    	public ArrayList<String> sendRequest(String destURL){
    		// This local list hides the field, so the method returns a new list and never changes
    		// the activity's list while running in the background.
    		ArrayList<String> mKeywordArray = new ArrayList<String>();
    		try{
    			// URL 설정하고 접속하기
    			URL url = new URL(get_keyword_url);
    			try (InputStream is = url.openStream()) { //url위치로 입력스트림 연결

    			// xml 파싱하기 위한 준비입니다. Factory 생성해서..parser객체를 얻어옵니다.
    			XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
    			parserCreator.setNamespaceAware(true);
    			XmlPullParser parser = parserCreator.newPullParser();
    			parser.setInput(is, "UTF-8");
    			// parsing!!
    			String tag = "";
    			// tag holds the name of the most recent start or end tag. isItemTag turns true at
    			// the first item tag and is never reset afterwards.
    			int parserEvent = parser.getEventType(); //parser가 이미 시작되었을 수 있기때문에..
    			boolean isItemTag = false;
    			while(parserEvent != XmlPullParser.END_DOCUMENT){ //파싱을 이어감
    				switch(parserEvent){
    				case XmlPullParser.START_TAG:
    					tag = parser.getName();
    					//item 태그 안쪽인지 구분하기 위해 두었습니다.
    					if(tag.equals("item")) isItemTag = true;

    					break;
    				// Text counts only after an item tag has been seen and while the last tag was
    				// keyword.
    				case XmlPullParser.TEXT:
    					//item 태그 안의 keyword 텍스트만 배열에 넣습니다.
    					if(isItemTag && tag.equals("keyword")){
    						String keyword = parser.getText();
    						// After a closing keyword tag, tag still reads keyword, so the
    						// indentation between elements would match too. For example, "  \n  "
    						// becomes "" and is skipped.
    						String checkWhiteSpace = keyword.replace(" ","").trim();
    						if(!checkWhiteSpace.equals("")){
    							Log.i("NewsApp", keyword);
									mKeywordArray.add(keyword);
    	    				}
    					}
    					break;
    				case XmlPullParser.END_TAG:
    					tag = parser.getName();
    					break;
    				}
    				parserEvent = parser.next(); //파싱 해야할 정보가 남아있는 다음 element를 찾음
    			}
    			}

    		}catch(Exception e){
    		}
    		// Any exception ends parsing, and the keywords collected up to that point are
    		// returned, possibly none.
    		return mKeywordArray;
    	}

    	
    	
		/**
		 * The download runs off the UI thread; the result is applied on the UI thread in
		 * onPostExecute.
		 */
		public class sendAsyncTaskforAddKeywords extends AsyncTask<String, Void, ArrayList<String>> {
			// 데이터를 받음
			protected ArrayList<String> doInBackground(String... keywords){
				return sendRequest(get_keyword_url);
			}
			// 종료 후 실행
			protected void onPostExecute(ArrayList<String> keywords){
				super.onPostExecute(keywords);
				// An empty result, such as a failed download, keeps the default keywords.
				if (keywords.size() > 0) {
					mKeywordArray = keywords;
					Log.i("NewsApp" , keywords.get(0));
				}
		
			}
		}
		
		
		/**
		 * Closes only this activity, returning to the one below it.
		 */
		public void onBackPressed() {
			finish();
		}
		
		public void onDestroy() {
			super.onDestroy();
			
		}
    }
}
