// Stand-in for the JcPlayer audio-player library (not served by any registry): a sound of the app's raw resources.
package com.example.jean.jcplayer;

public class JcAudio {

    private final String title;
    final int rawId;

    private JcAudio(String title, int rawId) {
        this.title = title;
        this.rawId = rawId;
    }

    public static JcAudio createFromRaw(String title, int rawId) {
        return new JcAudio(title, rawId);
    }

    public String getTitle() {
        return title;
    }
}
