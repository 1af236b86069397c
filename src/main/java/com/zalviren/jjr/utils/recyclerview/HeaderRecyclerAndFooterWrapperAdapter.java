/*
 * Presents header rows followed by an inner adapter's rows as one adapter: positions below the
 * header count map to headers, and the rest are shifted down by that count and handed to the inner
 * adapter. Header rows get view types offset by HEADER_TYPE_BASE, so onCreateViewHolder can tell
 * them from inner types and find which header to inflate. An observer registered on the inner
 * adapter turns every change it reports into a full notifyDataSetChanged of this wrapper rather
 * than forwarding ranges.
 */
package com.zalviren.jjr.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Wraps another RecyclerView adapter and puts header rows above its rows. Each header has its
 * own layout and data object; subclasses fill a header in onBindHeaderHolder. Changes the inner
 * adapter reports are passed on, and notifyDataSetChanged() rebinds the headers too.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types at or above this are headers: HEADER_TYPE_BASE + header position. */
    private static final int HEADER_TYPE_BASE = 1000000;

    /**
     * Raw type, so any adapter can be wrapped; its holders pass through this wrapper unchanged.
     */
    private final RecyclerView.Adapter mInnerAdapter;
    /** Headers by position (0, 1, ...). */
    private final SparseArray<Header> mHeaders = new SparseArray<>();

    private static class Header {
        final int layoutId;
        final Object data;

        Header(int layoutId, Object data) {
            this.layoutId = layoutId;
            this.data = data;
        }
    }

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Registered once in the constructor and never unregistered, so the wrapper keeps
        // listening for as long as the inner adapter lives.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Range events are not shifted by the header count here; each one becomes a full
                // rebind instead.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** Fills header row headerPos, made from layoutId, with its data object o. */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    /** Sets (or replaces) the header at position pos. */
    public void setHeaderView(int pos, int layoutId, Object data) {
        // put on an existing pos replaces that header and leaves the count unchanged.
        mHeaders.put(pos, new Header(layoutId, data));
        notifyDataSetChanged();
    }

    /** Adds a header below the existing ones. */
    public void setHeaderView(int layoutId, Object data) {
        // With two headers at positions 0 and 1 this adds one at position 2.
        setHeaderView(getHeaderViewCount(), layoutId, data);
    }

    public int getHeaderViewCount() {
        return mHeaders.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Header 0 gets type 1000000 and header 1 gets 1000001; inner view types must stay
            // below the base or they would be taken for headers.
            return HEADER_TYPE_BASE + position;
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE) {
            // Subtracting the base gives the header's index in mHeaders.
            Header header = mHeaders.valueAt(viewType - HEADER_TYPE_BASE);
            return ViewHolder.get(parent.getContext(), parent, header.layoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            Header header = mHeaders.valueAt(position);
            // Header holders are made by ViewHolder.get in onCreateViewHolder, so the cast holds
            // for header rows.
            onBindHeaderHolder((ViewHolder) holder, position, header.layoutId, header.data);
            return;
        }
        // With 2 headers, wrapper position 5 binds inner position 3.
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
