/*
 * Keeps the RecyclerView it serves, so subclasses can reach a Context for inflating views and
 * reading resources without being passed one; rows are ClickableViewHolders.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Base RecyclerView adapter bound to its RecyclerView, whose context it hands to subclasses.
 * Subclasses create and fill the rows; onBindViewHolder here adds nothing to a row.
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<ClickableViewHolder> {
    private final RecyclerView mRecyclerView;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public Context getContext() {
        return mRecyclerView.getContext();
    }

    /**
     * Subclasses that override this need not call super, because this version does nothing.
     */
    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
    }
}
