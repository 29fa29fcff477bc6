/*
 * Drives paging for a RecyclerView laid out by a LinearLayoutManager. On each scroll callback it
 * checks whether the visible window has reached the last adapter item. Unless the subclass reports
 * that it is loading or on the last page, it then calls the subclass's onLoadMore.
 */
package pl.weldevo.muso.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    protected abstract void onLoadMore();
    public abstract boolean isLastPage();
    public abstract boolean isLoading();

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        int visibleChildCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Request the next page once the end of the list comes into view
        if (!isLoading() && !isLastPage() && (visibleChildCount + firstVisibleItemPosition >= totalItemCount) && firstVisibleItemPosition >= 0) {
            // This fires again on every further scroll while the condition holds, so isLoading
            // must turn true once a load starts.
            onLoadMore();
        }
    }
}
