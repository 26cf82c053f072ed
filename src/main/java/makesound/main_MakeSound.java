/*
 * A screen where the user ticks any of nineteen sound checkboxes, picks a start wait of 0, 3, 5, 7
 * or 10 seconds, and can turn on looping and spacing before pressing Start. Click listeners copy
 * each control's state into byte fields. Start first checks that no worker is alive and that every
 * player slot is null. It then starts a worker thread that sleeps for the wait and calls
 * playSounds, which creates and starts one MediaPlayer per ticked box in a fixed order. Each
 * player's completion listener calls sndstop to release and null its own slot, while stopallsounds
 * interrupts the worker and releases every slot through a Handler post. Stop, back, pause and
 * destroy all end in stopallsounds, and the emptied slots are what let Start run again.
 */
package makesound;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import java.util.Random;

public class main_MakeSound extends Activity {
	/**
	 * Radio buttons. The two type buttons set the spacing flag delay, and the five delay buttons
	 * set farting_delay, which counts seconds.
	 */
	RadioButton chk_delay0, chk_delay1, rdo_delay0, rdo_delay3, rdo_delay5, rdo_delay7,
	rdo_delay10;
	/**
	 * Nineteen sound checkboxes, each mirrored into value1 to value19 by its own click listener.
	 * type3 is mirrored into play_type, which switches looping on.
	 */
	CheckBox rdo_farting1, rdo_farting2, rdo_farting3, rdo_farting4, 
	rdo_farting5, rdo_farting6, rdo_farting7, rdo_farting8, rdo_farting9, rdo_farting10, 
	rdo_farting11, rdo_farting12, rdo_farting13, rdo_farting14, rdo_farting15, rdo_farting16, 
	rdo_farting17, rdo_farting18, rdo_farting19, type3;
	FrameLayout mBannerLayout;
	Button start_btn, stop_btn;
    private Handler mHandler;
	/**
	 * Duration of the toast shown when Start is pressed while a run is still active.
	 */
	private int LENGTH_TO_SHOW= Toast.LENGTH_LONG;
    private Runnable postedRunnable;
    private Toast mToast;
    Random oRandom = new Random();
    Vibrator mVib ;
    byte m_num;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run before anything else touches the activity.
		super.onCreate(savedInstanceState);
		((KiddingApp) getApplication()).loadfullAd(main_MakeSound.this, true);
		// While this screen is in front, the hardware volume keys change the music stream.
		// MediaPlayer instances play on that stream by default.
		setVolumeControlStream( AudioManager.STREAM_MUSIC );
		// Must come before the findViewById calls below, which find nothing until this layout is
		// inflated.
		setContentView(R.layout.makesound);

		
		// The banner container is taken from the layout and passed to the application object's
		// loadAd.
		mBannerLayout = (FrameLayout) this.findViewById(R.id.banners_layout);
		KiddingApp mMyApplication = (KiddingApp) this.getApplication();
		mMyApplication.loadAd(mBannerLayout);  
	 
		// Each lookup is cast to the widget type the listeners need. The id must name a view of
		// that type in the makesound layout, or the cast throws ClassCastException.
		rdo_farting1 = (CheckBox)findViewById(R.id.farting1);
		rdo_farting2 = (CheckBox)findViewById(R.id.farting2);
		rdo_farting3 = (CheckBox)findViewById(R.id.farting3);
		rdo_farting4 = (CheckBox)findViewById(R.id.farting4);
		rdo_farting5 = (CheckBox)findViewById(R.id.farting5);
		rdo_farting6 = (CheckBox)findViewById(R.id.farting6);
		rdo_farting7 = (CheckBox)findViewById(R.id.farting7);
		rdo_farting8 = (CheckBox)findViewById(R.id.farting8);
		rdo_farting9 = (CheckBox)findViewById(R.id.farting9);
		rdo_farting10 = (CheckBox)findViewById(R.id.farting10);
		rdo_farting11 = (CheckBox)findViewById(R.id.farting11);
		rdo_farting12 = (CheckBox)findViewById(R.id.farting12);
		rdo_farting13 = (CheckBox)findViewById(R.id.farting13);
		rdo_farting14 = (CheckBox)findViewById(R.id.farting14);
		rdo_farting15 = (CheckBox)findViewById(R.id.farting15);
		rdo_farting16 = (CheckBox)findViewById(R.id.farting16);
		rdo_farting17 = (CheckBox)findViewById(R.id.farting17);
		rdo_farting18 = (CheckBox)findViewById(R.id.farting18);
		rdo_farting19 = (CheckBox)findViewById(R.id.farting19);
		type3 = (CheckBox)findViewById(R.id.type3);
		chk_delay0 = (RadioButton)findViewById(R.id.type1);
		chk_delay1 = (RadioButton)findViewById(R.id.type2);
		rdo_delay0 = (RadioButton)findViewById(R.id.delay0);
		rdo_delay3 = (RadioButton)findViewById(R.id.delay3);
		rdo_delay5 = (RadioButton)findViewById(R.id.delay5);
		rdo_delay7 = (RadioButton)findViewById(R.id.delay7);
		rdo_delay10 = (RadioButton)findViewById(R.id.delay10);
		start_btn = (Button)findViewById(R.id.start);
		stop_btn = (Button)findViewById(R.id.snd_stop);
	

		
	    // Each listener copies its checkbox into the matching byte, and playSounds treats only the
	    // value 1 as "play". The worker reads these fields after the start wait, so ticking or
	    // unticking a box during the wait still changes what plays.
	    rdo_farting1.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting1.isChecked()==true)
				   value1 = 1;
				else
				   value1 = 0;
				}
		});
	    
	    rdo_farting2.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting2.isChecked()==true)
				   value2 = 1;
				else
				   value2 = 0;
				
				}
		});
	    rdo_farting3.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting3.isChecked()==true)
				   value3 = 1;
				else
				   value3 = 0;
				
				}
		});
	    rdo_farting4.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
			    
				if(rdo_farting4.isChecked()==true)
				   value4 = 1;
				else
				   value4 = 0;
				}
		});
	    rdo_farting5.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
			       
				if(rdo_farting5.isChecked()==true)
				   value5 = 1;
				else
				   value5 = 0;
				}
		});
	    rdo_farting6.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting6.isChecked()==true)
				   value6 = 1;
				else
				   value6 = 0;
				}
		});
	    rdo_farting7.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting7.isChecked()==true)
				   value7 = 1;
				else
				   value7 = 0;
				}
		});
	    rdo_farting8.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting8.isChecked()==true)
				   value8 = 1;
				else
				   value8 = 0;
				}
		});
	    rdo_farting9.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting9.isChecked()==true)
				   value9 = 1;
				else
				   value9 = 0;
				}
		});
	    rdo_farting10.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting10.isChecked()==true)
				   value10 = 1;
				else
				   value10 = 0;
				}
		});
	    rdo_farting11.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting11.isChecked()==true)
				   value11 = 1;
				else
				   value11 = 0;
				}
		});
	    rdo_farting12.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting12.isChecked()==true)
				   value12 = 1;
				else
				   value12 = 0;
				}
		});
	    rdo_farting13.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting13.isChecked()==true)
				   value13 = 1;
				else
				   value13 = 0;
				}
		});
	    rdo_farting14.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting14.isChecked()==true)
				   value14 = 1;
				else
				   value14 = 0;
				}
		});
	    rdo_farting15.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting15.isChecked()==true)
				   value15 = 1;
				else
				   value15 = 0;
				}
		});
	    rdo_farting16.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting16.isChecked()==true)
				   value16 = 1;
				else
				   value16 = 0;
				}
		});
	    rdo_farting17.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting17.isChecked()==true)
				   value17 = 1;
				else
				   value17 = 0;
				}
		});
	    rdo_farting18.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_farting18.isChecked()==true)
				   value18 = 1;
				else
				   value18 = 0;
				}
				});
	    // The last sound checkbox feeds value19, which playSounds handles last in its fixed order.
	    rdo_farting19.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
			 			   
				if(rdo_farting19.isChecked()==true)
				   value19 = 1;
				else
				   value19 = 0;
				}
		});
	    
	    // play_type becomes 1 while type3 is ticked. playSounds then sets every player it creates
	    // to loop.
	    type3.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(type3.isChecked()==true)
				   play_type = 1;
				else
				   play_type = 0;
				   
				}
		});

	    // Only a click that leaves the button checked assigns a value. The number is in seconds,
	    // and the worker multiplies it by 1000, so 0 means playing starts at once.
	    rdo_delay0.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_delay0.isChecked()==true)
				   farting_delay = 0;
				
				}
		});
	    // A 3 here gives the worker a 3000 ms wait before the first sound.
	    rdo_delay3.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_delay3.isChecked()==true)
				   farting_delay = 3;
				
				}
		});
	    
	    
	    rdo_delay5.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_delay5.isChecked()==true)
				   farting_delay = 5;
				
				}
		});
	    rdo_delay7.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_delay7.isChecked()==true)
				   farting_delay = 7;
				
				}
		});
	    
	    // A 10 is the longest wait: 10 * 1000 = 10000 ms.
	    rdo_delay10.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(rdo_delay10.isChecked()==true)
				   farting_delay = 10;
				
				}
		});
	    
	    // chk_delay0 turns spacing on by setting delay to 1. playSounds pauses after each started
	    // sound only when delay is non-zero.
	    chk_delay0.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(chk_delay0.isChecked()==true)
				   delay = 1;
				else
				   delay = 0;
				}
		});
	    
	    // Any click on chk_delay1 leaves delay at 0, which turns the pauses between sounds off.
	    chk_delay1.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {	
				if(chk_delay1.isChecked()==true)
				   delay = 0;
				else
				   delay = 0;
				}
		});
 
	    // The Handler is created on the main thread, because onCreate runs there, so its posts run
	    // on the main looper.
	    mHandler = new Handler();
	    // The Stop listener is attached inside a zero-delay post. It is therefore bound by a later
	    // main-thread message, after onCreate has returned, not during it.
	    postedRunnable = new Runnable() {
	    	public void run() {
	    		
	    		
	    	stop_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
		    		// Because the listener is only set on stop_btn, this id check always matches
		    		// that button.
		    		if(v.getId()==R.id.snd_stop) 						                	                	
		    		{
		    			stopallsounds();
		    		}
				}
				});
	    	
	    	}};
	    	// Zero delay still queues the runnable, so it runs after the current message ends.
	    	mHandler.postDelayed(postedRunnable, 0);
	    	
	    	// Start is the only place a worker thread is created. Its gate also keeps the nineteen
	    	// slots from being overwritten while their players are still held.
	    	start_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
		    		// The id check ties the action to the start button only.
		    		if(v.getId()==R.id.start) 						                	                	
		    		{
		    			// the chosen wait and the sounds one after another run off the screen's thread
		    			if((fartingThread==null || !fartingThread.isAlive()) && fartingsnd1==null && fartingsnd2==null && fartingsnd3==null && fartingsnd4==null && fartingsnd5==null && fartingsnd6==null && fartingsnd7==null && fartingsnd8==null && fartingsnd9==null && fartingsnd10==null && fartingsnd11==null && fartingsnd12==null && fartingsnd13==null && fartingsnd14==null && fartingsnd15==null && fartingsnd16==null && fartingsnd17==null && fartingsnd18==null && fartingsnd19==null)
		    			{
		    				// Example: with farting_delay 7 the worker sleeps 7000 ms and then
		    				// plays. An interrupt from stopallsounds during that wait ends the
		    				// thread before any player is created.
		    				fartingThread = new Thread(new Runnable() {
		    					public void run() {
		    						try {
		    							// farting_delay is a byte, but the product is computed as
		    							// an int, so 10 * 1000 stays well within range.
		    							Thread.sleep(farting_delay*1000);
		    						} catch (InterruptedException e) {
		    							return;
		    						}
		    						// The fields are read at this point, after the wait, and
		    						// passed by value. Later clicks do not change a sequence
		    						// already in progress.
		    						playSounds(value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19, delay,  play_type);
		    					}});
		    				// The worker is stored in fartingThread so that both the Start gate
		    				// and stopallsounds can reach it.
		    				fartingThread.start();
		    									}
		    			else
		    			{		    				
		    				// When Start is refused, every slot is logged, so the log shows which
		    				// players are still held and are blocking the gate.
		    				Log.i("1", "farting1=====!"+String.valueOf(fartingsnd1));
			    			Log.i("1", "farting2=====!"+String.valueOf(fartingsnd2));
			    			Log.i("1", "farting3=====!"+String.valueOf(fartingsnd3));
			    			Log.i("1", "farting4=====!"+String.valueOf(fartingsnd4));
			    			Log.i("1", "farting5=====!"+String.valueOf(fartingsnd5));
			    			Log.i("1", "farting6=====!"+String.valueOf(fartingsnd6));
			    			Log.i("1", "farting7=====!"+String.valueOf(fartingsnd7));
			    			Log.i("1", "farting8=====!"+String.valueOf(fartingsnd8));
			    			Log.i("1", "farting9=====!"+String.valueOf(fartingsnd9));
			    			Log.i("1", "farting10=====!"+String.valueOf(fartingsnd10));
			    			Log.i("1", "farting11=====!"+String.valueOf(fartingsnd11));
			    			Log.i("1", "farting12=====!"+String.valueOf(fartingsnd12));
			    			Log.i("1", "farting13=====!"+String.valueOf(fartingsnd13));
			    			Log.i("1", "farting14=====!"+String.valueOf(fartingsnd14));
			    			Log.i("1", "farting15=====!"+String.valueOf(fartingsnd15));
			    			Log.i("1", "farting16=====!"+String.valueOf(fartingsnd16));
			    			Log.i("1", "farting17=====!"+String.valueOf(fartingsnd17));
			    			Log.i("1", "farting18=====!"+String.valueOf(fartingsnd18));
			    			Log.i("1", "farting19=====!"+String.valueOf(fartingsnd19));
		    				
				    		// The toast is kept in mToast, and LENGTH_TO_SHOW sets how long it
				    		// stays up.
				    		mToast = Toast.makeText(main_MakeSound.this, R.string.makesound_please_try_again_after_finished, LENGTH_TO_SHOW);
							mToast.show();
		    			}
		    		}
				}
				});
	 }
	/**
	 * Interrupting first makes the worker return at its next sleep, so no later sounds in the
	 * sequence start. Releasing then happens on the main thread through a new Handler, which also
	 * replaces mHandler and postedRunnable. Each slot is checked for null, so repeated calls, such
	 * as onPause followed by onDestroy, release nothing twice.
	 */
	private void stopallsounds()
    {
    	// If the worker has already ended, the interrupt has no effect. A null check covers the
    	// case where Start was never pressed.
    	if(fartingThread != null) fartingThread.interrupt();
    	mHandler = new Handler();
		postedRunnable = new Runnable() {
	    	public void run() {
		    	
	    	// release frees the player's resources. Setting the slot to null is what the Start
	    	// gate and later calls test.
	    	if(fartingsnd1 !=null)
			{
				fartingsnd1.release();
				fartingsnd1 = null;
			}
			if(fartingsnd2 !=null)
			{
				fartingsnd2.release();
				fartingsnd2 = null;
			}
			if(fartingsnd3 !=null)
			{
				fartingsnd3.release();
				fartingsnd3 = null;
			}
			if(fartingsnd4 !=null)
			{
				fartingsnd4.release();
				fartingsnd4 = null;
			}
			if(fartingsnd5 !=null)
			{
				fartingsnd5.release();
				fartingsnd5 = null;
			}
			if(fartingsnd6 !=null)
			{
				fartingsnd6.release();
				fartingsnd6 = null;
			}
			if(fartingsnd7 !=null)
			{
				fartingsnd7.release();
				fartingsnd7 = null;
			}
			if(fartingsnd8 !=null)
			{
				fartingsnd8.release();
				fartingsnd8 = null;
			}
			if(fartingsnd9 !=null)
			{
				fartingsnd9.release();
				fartingsnd9 = null;
			}
			if(fartingsnd10 !=null)
			{
				fartingsnd10.release();
				fartingsnd10 = null;
			}
			if(fartingsnd11 !=null)
			{
				fartingsnd11.release();
				fartingsnd11 = null;
			}
			if(fartingsnd12 !=null)
			{
				fartingsnd12.release();
				fartingsnd12 = null;
			}
			if(fartingsnd13 !=null)
			{
				fartingsnd13.release();
				fartingsnd13 = null;
			}if(fartingsnd14 !=null)
			{
				fartingsnd14.release();
				fartingsnd14 = null;
			}
			if(fartingsnd15 !=null)
			{
				fartingsnd15.release();
				fartingsnd15 = null;
			}
			if(fartingsnd16 !=null)
			{
				fartingsnd16.release();
				fartingsnd16 = null;
			}
			if(fartingsnd17 !=null)
			{
				fartingsnd17.release();
				fartingsnd17 = null;
			}
			if(fartingsnd18 !=null)
			{
				fartingsnd18.release();
				fartingsnd18 = null;
			}
			if(fartingsnd19 !=null)
			{
				fartingsnd19.release();
				fartingsnd19 = null;
			}
			
			
	    	}};
    // The zero-delay post means the releases run after the caller returns. For example, they run
    // after finish() in onBackPressed.
    mHandler.postDelayed(postedRunnable, 0);
    }
	
	/**
	 * Flags written by the checkbox listeners, each 0 or 1. With every flag at 0, Start still runs
	 * a worker, which waits, plays nothing and ends.
	 */
	private byte value1 = 0;
	private byte value2 = 0;
	private byte value3 = 0;
	private byte value4 = 0;
	private byte value5 = 0;
	private byte value6 = 0;
	private byte value7 = 0;
	private byte value8 = 0;
	private byte value9 = 0;
	private byte value10 = 0;
	private byte value11 = 0;
	private byte value12 = 0;
	private byte value13 = 0;
	private byte value14 = 0;
	private byte value15 = 0;
	private byte value16 = 0;
	private byte value17 = 0;
	private byte value18 = 0;
	private byte value19 = 0;
	/**
	 * 1 makes every created player loop. 0 lets each player end on its own and free its slot
	 * through sndstop.
	 */
	private byte play_type = 0;
	/**
	 * Start wait in seconds, set by the delay radio buttons: 0, 3, 5, 7 or 10.
	 */
	private byte farting_delay = 0;
	/**
	 * Non-zero turns on the pauses after each started sound in playSounds.
	 */
	private byte delay = 0;
	
	/**
	 * One player slot per sound. A non-null slot means that sound is playing or still held, and
	 * Start refuses to run while any slot is set.
	 */
	private MediaPlayer fartingsnd1=null;
	private MediaPlayer fartingsnd2=null;
	private MediaPlayer fartingsnd3=null;
	private MediaPlayer fartingsnd4=null;
	private MediaPlayer fartingsnd5=null;
	private MediaPlayer fartingsnd6=null;
	private MediaPlayer fartingsnd7=null;
	private MediaPlayer fartingsnd8=null;
	private MediaPlayer fartingsnd9=null;
	private MediaPlayer fartingsnd10=null;
	private MediaPlayer fartingsnd11=null;
	private MediaPlayer fartingsnd12=null;
	private MediaPlayer fartingsnd13=null;
	private MediaPlayer fartingsnd14=null;
	private MediaPlayer fartingsnd15=null;
	private MediaPlayer fartingsnd16=null;
	private MediaPlayer fartingsnd17=null;
	private MediaPlayer fartingsnd18=null;
	private MediaPlayer fartingsnd19=null;
	/**
	 * Alive during the start wait and through any spaced pauses. The Start gate tests isAlive, so
	 * a finished thread does not block a new run.
	 */
	private Thread fartingThread=null;
	
	  /**
	   * Releases the player in the slot named by num_mp and sets that slot to null. Values 1 to 19
	   * match a case, and any other number matches none and does nothing. Each player's completion
	   * listener calls this with its own slot number.
	   */
	  public void sndstop(int num_mp)
	    {
		  switch(num_mp)
			{
			  case(1):
				  fartingsnd1.release();
				  fartingsnd1 = null;
			  break;
			   
			  case(2):
				  fartingsnd2.release();
				  fartingsnd2 = null;
			  break;    
			  
			  case(3):  
				  fartingsnd3.release();
				  fartingsnd3 = null;
			  break;
			  
			  case(4):
				  fartingsnd4.release();
				  fartingsnd4 = null;
			  break;
			 
			  case(5):  
				  fartingsnd5.release();
				  fartingsnd5 = null;
			  break;
			  
			  case(6):  
				  fartingsnd6.release(); 
				  fartingsnd6 = null;
			  break;
			  
			  case(7):  
				  fartingsnd7.release();
				  fartingsnd7 = null;
			  break;
			  
			  case(8):  
				  fartingsnd8.release();
				  fartingsnd8 = null;
			  break;
			  
			  case(9):  
				  fartingsnd9.release();
				  fartingsnd9 = null;
			  break;
			  
			  case(10):  
				  fartingsnd10.release();
				  fartingsnd10 = null;
			  break;
			  
			  case(11):  
				  fartingsnd11.release();
				  fartingsnd11 = null;
			  break;
			  
			  case(12):  
				  fartingsnd12.release();
				  fartingsnd12 = null;
			  break;
			  
			  case(13):  
				  fartingsnd13.release();
				  fartingsnd13 = null;
			  break;
			  
			  case(14):  
				  fartingsnd14.release();
				  fartingsnd14 = null;
			  break;
			  
			  case(15):  
				  fartingsnd15.release();
				  fartingsnd15 = null;
			  break;
			  
			  case(16): 
				  fartingsnd16.release();
				  fartingsnd16 = null;
			  break;
			  
			  case(17): 
				  fartingsnd17.release();
				  fartingsnd17 = null;
			  break;
			  
			  case(18): 
				  fartingsnd18.release();
				  fartingsnd18 = null;
			  break;
			  
			  case(19): 
				  fartingsnd19.release();
				  fartingsnd19 = null;
			  break;
			  
			}
		}
	  /**
	   * Runs on the worker thread and walks slots 1 to 19 in order. The parameters shadow the
	   * fields of the same names, so these are the values copied when the worker called in. Each
	   * flag equal to 1 creates a player from a raw resource, loops it if play_type is 1, starts
	   * it and registers a completion listener. When delay is non-zero, the worker then sleeps
	   * before moving on: 500 ms after most slots, 7500 ms after slots 4 and 12, and 2000 ms after
	   * slots 5 and 13.
	   */
	  private void playSounds(int play1,int play2,int play3,int play4, int play5,int play6,int play7,int play8, int play9,int play10,int play11,int play12, int play13,int play14,int play15,int play16, int play17,int play18,int play19,int delay, int play_type)
	  {	    
				// Example: slots 1, 4 and 6 ticked with spacing on. Slot 1 starts, 0.5 s pass,
				// slot 4 starts, 7.5 s pass, slot 6 starts, 0.5 s pass, and the thread ends.
				if(play1 == 1)				
				{
					fartingsnd1 = MediaPlayer.create(this, R.raw.farting1);
			    	// A looping player never reports completion. Its slot stays filled until
			    	// stopallsounds, so Start stays blocked while any loop runs.
			    	if(play_type == 1) fartingsnd1.setLooping(true);
			    	
                    fartingsnd1.start();
                    // On completion, the player is released and slot 1 is freed, so the gate can
                    // pass once the other slots are empty too.
                    fartingsnd1.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(1);
						}});
                    // With spacing off, every ticked sound starts back to back and the sounds
                    // overlap.
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							// An interrupt here means stopallsounds ran. Returning skips every
							// later slot in the sequence.
							return;
						}
                    }
				}			
				if(play2 == 1)				
				{
					fartingsnd2 = MediaPlayer.create(this, R.raw.farting2);
			    	if(play_type == 1) fartingsnd2.setLooping(true);
			    	 
                    fartingsnd2.start();
                    fartingsnd2.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(2);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				if(play3 == 1)				
				{
					fartingsnd3 = MediaPlayer.create(this, R.raw.farting3);
			    	if(play_type == 1) fartingsnd3.setLooping(true); 
			    	 
                    fartingsnd3.start();
                    fartingsnd3.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(3);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}			
				if(play4 == 1)				
				{
					fartingsnd4 = MediaPlayer.create(this, R.raw.farting4);
			    	if(play_type == 1) fartingsnd4.setLooping(true);
			    	 
                    fartingsnd4.start();
                    fartingsnd4.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(4);
						}});
                    if(delay !=0)           
                    {
                    	try {
							// Slot 4 holds the worker for 7500 ms before slot 5 is considered.
							Thread.sleep(7500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}				
				
				if(play5 == 1)				
				{
					// The checkbox number picks the slot, not the resource. Slot 5 plays the
					// resource named farting7, and slot 7 plays farting5.
					fartingsnd5 = MediaPlayer.create(this, R.raw.farting7);
			    	if(play_type == 1) fartingsnd5.setLooping(true);
			    	 
                    fartingsnd5.start();
                    fartingsnd5.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(5);
						}});
                    if(delay !=0)           
                    {
                    	try {
							// Slot 5 waits 2000 ms before the next slot.
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				
				if(play6 == 1)				
				{
					fartingsnd6 = MediaPlayer.create(this, R.raw.farting6);
			    	if(play_type == 1) fartingsnd6.setLooping(true);
			    	 
                    fartingsnd6.start();
                    fartingsnd6.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(6);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				
				if(play7 == 1)				
				{
					fartingsnd7 = MediaPlayer.create(this, R.raw.farting5);
			    	if(play_type == 1) fartingsnd7.setLooping(true);
			    	 
                    fartingsnd7.start();
                    fartingsnd7.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(7);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				
				if(play8 == 1)				
				{
					fartingsnd8 = MediaPlayer.create(this, R.raw.farting8);
			    	if(play_type == 1) fartingsnd8.setLooping(true);
			    	 
                    fartingsnd8.start();
                    fartingsnd8.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(8);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				
				if(play9 == 1)				
				{
					fartingsnd9 = MediaPlayer.create(this, R.raw.farting9);
			    	if(play_type == 1) fartingsnd9.setLooping(true);
			    	 
                    fartingsnd9.start();
                    fartingsnd9.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(9);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				
				if(play10 == 1)				
				{
					fartingsnd10 = MediaPlayer.create(this, R.raw.farting10);
			    	if(play_type == 1) fartingsnd10.setLooping(true);
			    	 
                    fartingsnd10.start();
                    fartingsnd10.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(10);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				
				if(play11 == 1)				
				{
					fartingsnd11 = MediaPlayer.create(this, R.raw.farting11);
			    	if(play_type == 1) fartingsnd11.setLooping(true);
			    	 
                    fartingsnd11.start();
                    fartingsnd11.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(11);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				
				if(play12 == 1)				
				{
					fartingsnd12 = MediaPlayer.create(this, R.raw.farting12);
			    	if(play_type == 1) fartingsnd12.setLooping(true);
			    	 
                    fartingsnd12.start();
                    fartingsnd12.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(12);
						}});
                    if(delay !=0)           
                    {
                    	try {
							// Slot 12 shares slot 4's 7500 ms pause.
							Thread.sleep(7500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				
				if(play13 == 1)				
				{
					fartingsnd13 = MediaPlayer.create(this, R.raw.farting13);
			    	if(play_type == 1) fartingsnd13.setLooping(true);
			    	 
                    fartingsnd13.start();
                    fartingsnd13.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(13);
						}});
                    if(delay !=0)           
                    {
                    	try {
							// Slot 13 shares slot 5's 2000 ms pause.
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				if(play14 == 1)				
				{
					fartingsnd14 = MediaPlayer.create(this, R.raw.farting14);
			    	if(play_type == 1) fartingsnd14.setLooping(true);
			    	 
                    fartingsnd14.start();
                    fartingsnd14.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(14);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				if(play15 == 1)				
				{
					fartingsnd15 = MediaPlayer.create(this, R.raw.farting15);
			    	if(play_type == 1) fartingsnd15.setLooping(true);
			    	 
                    fartingsnd15.start();
                    fartingsnd15.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(15);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				if(play16 == 1)				
				{
					fartingsnd16 = MediaPlayer.create(this, R.raw.farting16);
			    	if(play_type == 1) fartingsnd16.setLooping(true);
			    	 
                    fartingsnd16.start();
                    fartingsnd16.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(16);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				if(play17 == 1)				
				{
					fartingsnd17 = MediaPlayer.create(this, R.raw.farting17);
			    	if(play_type == 1) fartingsnd17.setLooping(true);
			    	 
                    fartingsnd17.start();
                    fartingsnd17.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(17);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				if(play18 == 1)				
				{
					// Slot 18 plays the knock resource.
					fartingsnd18 = MediaPlayer.create(this, R.raw.knock);
			    	if(play_type == 1) fartingsnd18.setLooping(true);
			    	 
                    fartingsnd18.start();
                    fartingsnd18.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(18);
						}});
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				if(play19 == 1)				
				{
					// Slot 19 plays the resource named farting18.
					fartingsnd19 = MediaPlayer.create(this, R.raw.farting18);
			    	if(play_type == 1) fartingsnd19.setLooping(true);
			    	 
                    fartingsnd19.start();
                    fartingsnd19.setOnCompletionListener(new OnCompletionListener() {
						public void onCompletion(MediaPlayer arg0) {
							sndstop(19);
						}});
                    // Pausing after the last slot only keeps the worker alive for 500 ms longer,
                    // which delays when Start can pass its isAlive check.
                    if(delay !=0)           
                    {
                    	try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						}
                    }
				}
				
	  }
 
	  @Override
	  public void onBackPressed() {  
		  // Sounds are stopped and the worker is interrupted before the activity finishes, so
		  // nothing keeps playing behind the previous screen.
		  stopallsounds();
		  finish();
		  return;
		 } 
	  @Override
	  public void onDestroy() {
		    // stopallsounds posts its releases to the main looper, so they run after onDestroy
		    // returns.
		    super.onDestroy();
		    stopallsounds(); 
			// Clears the root view's background so the view stops referencing its drawable.
			// System.gc only requests a collection.
			findViewById(R.id.rootview).setBackground(null);
			System.gc();

		  }
	  @Override
	  public void onPause()
	  {
		  // Leaving the screen stops the worker and frees every player. Coming back therefore
		  // needs another press of Start.
		  super.onPause();
		  stopallsounds();
	  }
	  @Override
	   protected void onResume() {
		  // Nothing is restored here. The flag fields keep their values while this activity
		  // instance lives, so the next Start uses the previous choices.
		  super.onResume();
	   }
}
