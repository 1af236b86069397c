/*
 * Binds a list of items to RecyclerView rows inflated from a single layout, leaving the filling of
 * each row to convert. Row holders come from the package's ViewHolder.get. The list is held by
 * reference and changed in place by addDatas and remove, and each of these redraws every row with
 * notifyDataSetChanged. Click listeners are attached during binding, so a listener set later takes
 * effect only after a rebind, which setOnItemClickListener requests.
 */
package com.zalviren.jjr.utils.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows all come from one layout. Subclasses fill a row in convert().
 * An OnItemClickListener, when set, gets clicks and long clicks on the row view.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list becomes an empty ArrayList, so getItemCount and addDatas never see null.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mLayoutId);
    }

    /**
     * Binds the row and, when a listener is set, dispatches the row's clicks to it with the row's
     * data position (also right when the adapter is wrapped with header rows).
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time; the size check stops a click from
                    // reading past the end if rows were removed before the next rebind.
                    if (mOnItemClickListener != null && position < mDatas.size()) {
                        mOnItemClickListener.onItemClick(parentOf(v), v, mDatas.get(position), position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null && position < mDatas.size()) {
                        return mOnItemClickListener.onItemLongClick(parentOf(v), v, mDatas.get(position), position);
                    }
                    return false;
                }
            });
        }
        // convert runs after the row listeners are set, so a subclass that sets its own listener
        // on the row view replaces them.
        convert(holder, mDatas.get(position));
    }

    private static ViewGroup parentOf(View v) {
        // Null when the row view has no ViewGroup parent, for example after it is detached.
        return v.getParent() instanceof ViewGroup ? (ViewGroup) v.getParent() : null;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** Replaces the list (the given instance is kept) and redraws. */
    public void setDatas(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Appends to the current list and redraws. */
    public void addDatas(List<T> datas) {
        if (datas != null && !datas.isEmpty()) {
            // Appends into the held list itself, which may be the caller's own instance.
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /** Removes the row at position; a position out of range (e.g. -1) is ignored. */
    public void remove(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /** Sets the row click listener; rows already shown are rebound so they dispatch to it. */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        // With no rows nothing is bound yet, so no redraw is needed.
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }
}
