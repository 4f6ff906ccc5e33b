// Stand-in for MoPub's ad-placing RecyclerView adapter (no registry serves MoPub; ads are not rebuilt).
// No native ad fills, so it shows the wrapped adapter's rows unchanged.
package com.mopub.nativeads;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> original;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(start, count);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            notifyItemRangeRemoved(start, count);
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            notifyDataSetChanged();
        }
    };

    @SuppressWarnings("unchecked")
    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter<?> originalAdapter,
            MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        this.original = (RecyclerView.Adapter<RecyclerView.ViewHolder>) originalAdapter;
        original.registerAdapterDataObserver(observer);
    }

    public void setAdLoadedListener(MoPubNativeAdLoadedListener listener) {}

    public void registerAdRenderer(MoPubAdRenderer renderer) {}

    /** Asks for ads for the unit; none fills. */
    public void loadAds(String adUnitId) {}

    public boolean isAd(int position) {
        return false;
    }

    public void destroy() {
        original.unregisterAdapterDataObserver(observer);
    }

    @Override
    public int getItemCount() {
        return original.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return original.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return original.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        original.onBindViewHolder(holder, position);
    }
}
