package community.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 목록에 알린 변경과 실제 항목 수가 어긋나도 (더 불러오기 중 notifyItemInserted) 멈추지 않는 LinearLayoutManager
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Util.log("Inconsistency detected in RecyclerView : " + e.getMessage());
        }
    }
}
