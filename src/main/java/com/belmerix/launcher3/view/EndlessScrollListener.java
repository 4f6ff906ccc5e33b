package com.belmerix.launcher3.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled near its end. While a page loads no further one
 * is asked for: the callback returns true when it started a load, and onLoadComplete ends it.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 5;

    public interface LoadMoreListener {
        boolean onLoadMore();
    }

    private final LoadMoreListener listener;
    private boolean loading;

    public EndlessScrollListener(RecyclerView recyclerView, LoadMoreListener listener) {
        this.listener = listener;
    }

    public void onLoadComplete() {
        loading = false;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (loading || dy <= 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int total = layoutManager.getItemCount();
        if (layoutManager.findLastVisibleItemPosition() + THRESHOLD >= total) {
            loading = listener.onLoadMore();
        }
    }
}
