/*
 * Full-screen dialog that runs a countdown before showing the removal trick's result. The
 * constructor starts MagicThread, which posts a message to MagicHandler each second. The handler
 * cycles the "disappearing" texts on ticks 1 to 7. After the last tick, message 100 starts
 * CardRemoveMagic_Second with the card set number and dismisses the dialog. onStop ends the
 * thread, so leaving early shows no result.
 */
package magic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.velraria.kiddingapp3.R;

public class CardRemove_Dialog extends Dialog{
	
	private Context mContext;
	public byte card_type;
	public TextView 		mText;
	public MagicThread mThread 	= null;
	public MagicHandler mHandler = null;
	/**
	 * Number of one-second ticks before the result: ticks 1 to 10 arrive, then 100, about ten
	 * seconds after construction. Ticks 8 to 10 match no branch, so the text from tick 7 stays on
	 * screen.
	 */
	private int time = 10;
	
	public CardRemove_Dialog(Context ctx, byte card_type) {
		super(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		               
		mContext = ctx;
		this.card_type = card_type;
		
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.magic_card_remove_dialog);
		mText = (TextView) findViewById(R.id.magic_card_removie_dialog_text);
		mThread = new MagicThread();
		// The handler must exist before start() because run() uses mHandler at once. It is bound
		// to the looper of the thread that builds the dialog, so text updates happen there.
		mHandler = new MagicHandler();
		mThread.start();
		
	}

	// closed before the countdown ends (back): no result screen
	@Override
	protected void onStop() {
		super.onStop();
		// The loop sees the flag only at its next check, so a tick already in progress is still
		// delivered.
		mThread.stopForever();
	}

    public class MagicHandler extends Handler
	{


		
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			Log.d("SGGHOST", "Service Handler Message : " + msg.what);
	        	if (msg.what == 0) {
	        		mText.setText(R.string.magic_card_remove_card_is_disappeareing_1);
	        	}
	        	if (msg.what == 1) {
	        		mText.setText(R.string.magic_card_remove_card_is_disappeareing_2);
	        	}
	        	if (msg.what == 2) {
	        		mText.setText(R.string.magic_card_remove_card_is_disappeareing_3);
	        	}
	        	if (msg.what == 3) {
	        		mText.setText(R.string.magic_card_remove_card_is_disappeareing_2);
	        	}
	        	if (msg.what == 4) {
	        		mText.setText(R.string.magic_card_remove_card_is_disappeareing_1);
	        	}
	        	if (msg.what == 5) {
	        		mText.setText(R.string.magic_card_remove_card_is_disappeareing_2);
	        	}
	        	if (msg.what == 6) {
	        		mText.setText(R.string.magic_card_remove_card_is_disappeareing_3);
	        	}
	        	if (msg.what == 7) {
	        		mText.setText(R.string.magic_card_remove_card_is_disappeareing_2);
	        	}
	        	// Passes card_type as a byte "type" extra so the result screen loads the matching
	        	// set. dismiss() then fires the owner's dismiss listener.
	        	if (msg.what == 100)	{
	        		Intent	intent = 	new Intent(mContext, CardRemoveMagic_Second.class);
	        		intent.putExtra("type", card_type);
	        		mContext.startActivity(intent);
	        		dismiss();
	        	}
        }  
	}
    
    
    
    public class MagicThread extends Thread	{
    	
    	/**
    	 * volatile, so a stopForever() call from the UI thread is seen by the worker loop.
    	 */
    	volatile boolean TIME_TO_SHOW_RESULT = false;
    	// Sends a tick every second; after `time` ticks sends 100 to show the result
    	@Override
    	public void run() {
    		int i = 0;
    		while(!TIME_TO_SHOW_RESULT)	{
    			try {
    				Thread.sleep(1000);
    				Message msg = mHandler.obtainMessage();
    				i++;
    				msg.what = i;
    				mHandler.sendMessage(msg);
    				
    				// With time 10, the tenth iteration sends tick 10 and then 100, and the flag
    				// ends the loop.
    				if (i == time)	{
        				msg = mHandler.obtainMessage();
        				TIME_TO_SHOW_RESULT = true;
        				msg.what = 100;
        				mHandler.sendMessage(msg);
        			}
    				
    				
    			} catch (InterruptedException e) {
    				// An interrupted sleep is only logged, and the loop keeps running until the
    				// flag is set.
    				Log.d("SGGHOST", e.toString());
    			}
    		}
    	}
    	
    	public void stopForever()	{
    		synchronized (this) {
    			TIME_TO_SHOW_RESULT = true;
    			notify();
    		}
    	}
    }

}
