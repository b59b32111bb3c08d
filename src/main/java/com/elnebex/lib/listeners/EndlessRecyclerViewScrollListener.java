/*
 * Scroll listener that requests the next page when the last item of a list laid out by a
 * LinearLayoutManager comes into view. It then blocks further requests until the item count grows
 * past the count it last saw.
 */
package com.elnebex.lib.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page (2, 3, ...) each time the list is scrolled to its last item;
 * callers load page 1 themselves.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so nothing is requested until the first page's items raise the count above
     * zero.
     */
    private boolean loading = true;
    private LinearLayoutManager layoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // A page is done loading once the list has grown.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example: 20 items are loaded and the last visible position is 19, which meets 20 - 1.
        // Page 2 is requested, and requests stop until the count exceeds 20.
        if (!loading && lastVisibleItemPosition >= totalItemCount - 1) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
