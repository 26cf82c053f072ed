// Stand-in for the StandOut floating-window library (not served by any registry): the window flags the app sets.
package standout_library;

public final class StandOutFlags {

    public static final int FLAG_BODY_MOVE_ENABLE = 1;
    public static final int FLAG_WINDOW_FOCUSABLE_DISABLE = 1 << 1;

    private StandOutFlags() {
    }
}
