/*
 * Stand-in for the XRecyclerView library (com.jcodecraeer:xrecyclerview, not served by any
 * registry), written from the app's calls: a RecyclerView with header views, pull-down refresh and
 * load-more at the end of the list.
 * - addHeaderView(View): headers sit above the app's rows, full width, in the order added. The
 *   adapter given to setAdapter is wrapped; the app's adapter keeps its own positions and its
 *   notify* calls are forwarded with the header offset. getAdapter() returns the wrapper.
 * - Load-more: when the user scrolls so that the last row is visible, loading-more is enabled, no
 *   "no more" is set and nothing is loading, LoadingListener.onLoadMore() is called once, and a
 *   footer row shows "正在加载..." until loadMoreComplete(). setNoMore(true) shows "没有更多了" and
 *   stops load-more until the next refreshComplete().
 * - Pull-to-refresh: dragging down while the list is at its top (and refresh enabled) moves the list
 *   down; releasing past the threshold calls LoadingListener.onRefresh() until refreshComplete().
 * The progress-style setters only choose an animation in the real library; they are accepted and ignored.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** View type of header i is TYPE_HEADER_BASE - i. */
    private static final int TYPE_HEADER_BASE = -10000;
    private static final int TYPE_FOOTER = -20000;

    private final List<View> headerViews = new ArrayList<>();
    private TextView footerView;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;

    private float pullStartY = -1;
    private float pullTrigger;
    private float pullMax;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        pullTrigger = 40 * density;
        pullMax = 80 * density;
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerView.setTextColor(Color.GRAY);
        footerView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.release();
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
        updateFooter();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Chooses the refresh animation in the real library; ignored here. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Chooses the load-more animation in the real library; ignored here. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refreshComplete() {
        refreshing = false;
        // A refresh starts the paging over, so "no more" no longer holds.
        noMore = false;
        updateFooter();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    private void updateFooter() {
        if (loadingMore) {
            footerView.setText("正在加载...");
            footerView.setVisibility(VISIBLE);
        } else if (noMore) {
            footerView.setText("没有更多了");
            footerView.setVisibility(VISIBLE);
        } else {
            footerView.setVisibility(GONE);
        }
    }

    // ---- load more ----

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only real downward scrolls; layout passes report (0, 0).
        if (dy > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (loadingListener == null || wrapAdapter == null || !loadingMoreEnabled || noMore
                || loadingMore || refreshing) {
            return;
        }
        int dataCount = wrapAdapter.inner.getItemCount();
        if (dataCount == 0) {
            return;
        }
        // Here a list short enough to fit on one screen still triggers load-more once idle. The
        // real library also requires more items than laid-out children, so it does not trigger for
        // such a list.
        if (lastVisiblePosition() >= headerViews.size() + dataCount - 1) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildLayoutPosition(getChildAt(i)));
        }
        return last;
    }

    // ---- pull to refresh ----

    private boolean canPullRefresh() {
        return pullRefreshEnabled && loadingListener != null && !refreshing && !loadingMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPullRefresh()) {
                    if (pullStartY < 0) {
                        pullStartY = ev.getRawY();
                    }
                    float pulled = ev.getRawY() - pullStartY;
                    if (pulled > 0 && !canScrollVertically(-1)) {
                        // The whole list moves down by half the drag, up to pullMax, and snaps
                        // back on release even while refreshing. The real library grows an arrow
                        // and progress header at the top instead, and keeps it shown until
                        // refreshComplete.
                        setTranslationY(Math.min(pulled / 2, pullMax));
                    } else {
                        setTranslationY(0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (canPullRefresh() && getTranslationY() >= pullTrigger) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                setTranslationY(0);
                pullStartY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                setTranslationY(0);
                pullStartY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---- adapter with headers and footer ----

    /** Holds a header or the footer; the view is moved into the holder's frame when bound. */
    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(FrameLayout frame) {
            super(frame);
        }

        void show(View view) {
            FrameLayout frame = (FrameLayout) itemView;
            if (view.getParent() == frame) {
                return;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.removeAllViews();
            frame.addView(view);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            if (inner.hasStableIds()) {
                setHasStableIds(true);
            }
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        private boolean hasFooter() {
            return loadingMoreEnabled;
        }

        private boolean isFixedType(int viewType) {
            return viewType == TYPE_FOOTER
                    || (viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - headerViews.size());
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                return TYPE_HEADER_BASE - position;
            }
            int innerPosition = position - headerViews.size();
            if (innerPosition < inner.getItemCount()) {
                return inner.getItemViewType(innerPosition);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int innerPosition = position - headerViews.size();
            if (innerPosition >= 0 && innerPosition < inner.getItemCount()) {
                return inner.getItemId(innerPosition);
            }
            return getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (isFixedType(viewType)) {
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FixedViewHolder(frame);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof FixedViewHolder) {
                int viewType = getItemViewType(position);
                View view = viewType == TYPE_FOOTER ? footerView : headerViews.get(TYPE_HEADER_BASE - viewType);
                ((FixedViewHolder) holder).show(view);
                return;
            }
            inner.onBindViewHolder(holder, position - headerViews.size(), payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            return !(holder instanceof FixedViewHolder) && inner.onFailedToRecycleView(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
