// Stand-in for the JcPlayer audio-player library (not served by any registry): a bar with the playing title and
// a play/pause button; plays one JcAudio of its playlist at a time through MediaPlayer and, while it plays,
// tells its status listener the audio and its position every 100 ms.
package com.example.jean.jcplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class JcPlayerView extends LinearLayout {

    public interface JcPlayerViewStatusListener {
        void onTimeChangedStatus(JcAudio audio, long currentPosition, long duration);
    }

    private static final long TICK_MILLIS = 100;

    private final TextView title;
    private final ImageButton playPause;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<JcAudio> playlist = new ArrayList<>();
    private JcPlayerViewStatusListener listener;
    private MediaPlayer player;
    private JcAudio current;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                report(player.getCurrentPosition());
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    /**
     * Only a play/pause button and a title are drawn, where the library's view also has previous
     * and next buttons and a seek bar.
     */
    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        playPause = new ImageButton(context);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    if (!playlist.isEmpty()) {
                        playAudio(playlist.get(0));
                    }
                } else if (player.isPlaying()) {
                    pause();
                } else {
                    continueAudio();
                }
            }
        });
        title = new TextView(context);
        addView(playPause);
        addView(title);
    }

    public void initPlaylist(List<JcAudio> audios) {
        playlist.clear();
        playlist.addAll(audios);
    }

    public void registerStatusListener(JcPlayerViewStatusListener listener) {
        this.listener = listener;
    }

    public JcAudio getCurrentAudio() {
        return current;
    }

    public void playAudio(JcAudio audio) {
        kill();
        current = audio;
        title.setText(audio.getTitle());
        // Only raw resources are played here, where the library's JcAudio can also come from a
        // URL, an asset or a file path.
        player = MediaPlayer.create(getContext(), audio.rawId);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                report(mp.getDuration());
                playPause.setImageResource(android.R.drawable.ic_media_play);
            }
        });
        continueAudio();
    }

    public void pause() {
        player.pause();
        handler.removeCallbacks(tick);
        playPause.setImageResource(android.R.drawable.ic_media_play);
    }

    public void continueAudio() {
        player.start();
        playPause.setImageResource(android.R.drawable.ic_media_pause);
        handler.post(tick);
    }

    public void kill() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void report(long position) {
        if (listener != null) {
            listener.onTimeChangedStatus(current, position, player.getDuration());
        }
    }
}
