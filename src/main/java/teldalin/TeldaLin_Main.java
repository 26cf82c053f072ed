/*
 * Builds the menu rows and the player's audio list from one table in the same order, so row i and
 * audio i are the same sound and a tapped position can index the audio list directly. The player's
 * time callback turns playback into a fraction that the adapter shows for that audio on the UI
 * thread. The playlist is loaded in onResume and the player is killed in onPause.
 */
package teldalin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerView;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.Menu_Items;
import com.velraria.kiddingapp3.R;

import java.util.ArrayList;

// the list of the app's prank sounds; a tapped row plays and fills its progress bar
public class TeldaLin_Main extends Activity {

    /**
     * Each row holds a title string, a description string and a raw sound, in that order; the
     * title string also names the JcAudio.
     */
    private static final int[][] SOUNDS = {
            {R.string.teldalin_farting, R.string.teldalin_farting_desc, R.raw.farting1},
            {R.string.teldalin_farting_long, R.string.teldalin_farting_long_desc, R.raw.farting2},
            {R.string.teldalin_knock, R.string.teldalin_knock_desc, R.raw.knock},
            {R.string.teldalin_chainsaw, R.string.teldalin_chainsaw_desc, R.raw.chainsaw2},
            {R.string.teldalin_drill, R.string.teldalin_drill_desc, R.raw.drill},
            {R.string.teldalin_clipper, R.string.teldalin_clipper_desc, R.raw.clipper_bg},
            {R.string.teldalin_bazooka, R.string.teldalin_bazooka_desc, R.raw.bazooka},
            {R.string.teldalin_slap, R.string.teldalin_slap_desc, R.raw.slap},
            {R.string.teldalin_fist, R.string.teldalin_fist_desc, R.raw.fist}};

    private JcPlayerView mPlayer;
    private ArrayList<JcAudio> mAudios;
    private TeldaLin_Menu_Adapter mAdapter;
    FrameLayout mBannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((KiddingApp) getApplication()).loadfullAd(this, true);
        setContentView(R.layout.teldalin_main);

        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
        ((KiddingApp) getApplication()).loadAd(mBannerLayout);

        ArrayList<Menu_Items> menuItems = new ArrayList<Menu_Items>();
        final ArrayList<JcAudio> audios = new ArrayList<JcAudio>();
        for (int[] sound : SOUNDS) {
            menuItems.add(new Menu_Items(getString(sound[0]), getString(sound[1]), R.drawable.teldalin_sound));
            audios.add(JcAudio.createFromRaw(getString(sound[0]), sound[2]));
        }

        mPlayer = (JcPlayerView) findViewById(R.id.teldalin_player);
        mAudios = audios;
        // The adapter gets the same audio list and player, so it works on the same JcAudio objects
        // that the time callback reports.
        mAdapter = new TeldaLin_Menu_Adapter(this, menuItems, audios, mPlayer);

        mPlayer.registerStatusListener(new JcPlayerView.JcPlayerViewStatusListener() {
            @Override
            public void onTimeChangedStatus(final JcAudio audio, final long currentPosition, final long duration) {
                // The update is handed to the UI thread because the adapter changes views on
                // screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The long position is cast to float before dividing, so 1500 of 3000
                        // gives 0.5 rather than integer 0; a zero duration gives NaN or infinity.
                        mAdapter.updateProgress(audio, (float) currentPosition / duration);
                    }
                });
            }
        });

        ListView list = (ListView) findViewById(R.id.teldalin_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works only because audios follows the same table order as the rows.
                mPlayer.playAudio(audios.get(position));
            }
        });
    }

    // the player is set up on every return: onPause shuts it down
    @Override
    protected void onResume() {
        super.onResume();
        mPlayer.initPlaylist(mAudios);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.kill();
    }
}
