// Stand-in for the StandOut floating-window library: the frame a floating window's view is attached to.
package standout_library;

import android.content.Context;
import android.widget.FrameLayout;

public class Window extends FrameLayout {

    public final int id;

    public Window(Context context, int id) {
        super(context);
        this.id = id;
    }
}
