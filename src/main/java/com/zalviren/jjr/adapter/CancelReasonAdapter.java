/*
 * Single-choice list of reason strings: convert paints the checked or unchecked icon by comparing
 * each row's position with choosePosition.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;

import com.zalviren.jjr.R;
import com.zalviren.jjr.utils.CommonAdapter;
import com.zalviren.jjr.utils.ViewHolder;

import java.util.List;

/**
 * Cancel reasons, one row each; the chosen row shows a checked mark. Nothing is chosen at first.
 */
public class CancelReasonAdapter extends CommonAdapter<String> {
    /**
     * -1 matches no row, so every icon starts unchecked, and passing -1 to setChoosePosition
     * clears the choice again.
     */
    private int choosePosition = -1;

    public CancelReasonAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        holder.setText(R.id.tv_reason, mData.get(position))
                .setImageResource(R.id.iv_choose,
                        position == choosePosition ? R.mipmap.ic_checked_s : R.mipmap.ic_checked_n);
    }

    /** Marks the row at position as chosen (and unmarks the previous one). */
    public void setChoosePosition(int position) {
        choosePosition = position;
        // A full refresh repaints both the old and the new row; only the position is stored, not
        // the row itself.
        notifyDataSetChanged();
    }
}
