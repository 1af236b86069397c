/*
 * Shows poster thumbnails in a RecyclerView and highlights one selected item. The selected index
 * is held in layoutPosition and set either by setLayoutPosition or by a tap. Each bind compares
 * its own position with it to choose the selected or normal background. A tap reaches the
 * registered listener only if that listener was set before the row was bound. Each tap then
 * rebinds all rows so that the highlight moves.
 */
package com.zalviren.jjr.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.PosterInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PosterInfo> mDatas;
    private OnItemClickListener mOnItemClickListener;
    private Object tag = new Object();
    /**
     * Starts at 0, so the first poster is highlighted until another position is set.
     */
    private int layoutPosition;

    public GalleryAdapter(Context context, List<PosterInfo> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Thumbnails are decoded as RGB_565 and cropped to 90×90.
        Picasso.with(mContext).load(mDatas.get(position).getUrl()).config(Bitmap.Config.RGB_565).resize(90, 90)
                .centerCrop()
                .placeholder(R.mipmap.ic_image_zhanwei)
                .error(R.mipmap.ic_image_zhanwei)
                .into(holder.mImg);

        // The click listener is attached only during binding, so a listener set later takes effect
        // only after rows are rebound.
        if (mOnItemClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the position captured at bind time, while the
                    // highlight uses the holder's current layout position.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                    layoutPosition = holder.getLayoutPosition();
                    // A full refresh is needed because both the old and the new selected rows must
                    // change background.
                    notifyDataSetChanged();
                }
            });

        }
        if (position == layoutPosition) {
            holder.mImg.setBackgroundResource(R.drawable.shape_slide_imageview);
        } else {
            holder.mImg.setBackgroundResource(R.drawable.shape_slide_imageview_n);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setLayoutPosition(int layoutPosition) {
        this.layoutPosition = layoutPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_poster, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mImg = view.findViewById(R.id.iv_poster);

        return viewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void remove(int position) {
        // A null list and out-of-range positions, negative ones included, are ignored.
        if (mDatas != null && mDatas.size() > position && position > -1) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * An existing list is refilled in place through a temporary copy. Passing the current list
     * object itself therefore survives the clear instead of emptying it. With no list yet, the
     * given list is adopted as is, even when it is null.
     */
    public void setDatas(List<PosterInfo> posterInfos) {
        if (mDatas != null) {
            if (posterInfos != null) {
                List<PosterInfo> temp = new ArrayList<>();
                temp.addAll(posterInfos);
                mDatas.clear();
                mDatas.addAll(temp);
            } else mDatas.clear();

        } else {
            mDatas = posterInfos;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}
