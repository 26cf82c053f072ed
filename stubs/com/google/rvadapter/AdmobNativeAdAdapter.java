// Stand-in for the AdmobNativeAdAdapter library (native ads between list rows). No ad service here,
// so it adds no ad rows: it passes every call through to the wrapped adapter and follows its notify calls.
package com.google.rvadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class AdmobNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter adapter;

    private AdmobNativeAdAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Counts only the wrapped adapter's rows; the library also counts the ad rows it inserts.
        return adapter.getItemCount();
    }

    public static class Builder {

        private final RecyclerView.Adapter adapter;

        private Builder(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * The ad unit id and layout are ignored because no native ad is ever loaded.
         */
        public static Builder with(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            return new Builder(adapter);
        }

        /**
         * The interval is ignored: the library puts an ad row between items at this interval, and
         * this stub adds none.
         */
        public Builder adItemIterval(int interval) {
            return this;
        }

        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(adapter);
        }
    }
}
