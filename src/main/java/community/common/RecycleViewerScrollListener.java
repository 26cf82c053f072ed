/*
 * An empty abstract base for RecyclerView scroll listeners; subclasses supply every override.
 */
package community.common;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecycleViewerScrollListener extends RecyclerView.OnScrollListener {
}
