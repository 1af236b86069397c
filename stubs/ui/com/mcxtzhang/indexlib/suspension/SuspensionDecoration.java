/*
 * Stand-in for the IndexBar library's SuspensionDecoration (com.mcxtzhang.indexlib, not served by
 * any registry), written from the app's calls: new SuspensionDecoration(context, rows) with the
 * chained setters setmTitleHeight, setColorTitleBg, setTitleFontSize, setColorTitleFont,
 * setHeaderViewCount (ChooseCityActivity, CustomerFragment) and setmDatas (ChooseCustomerActivity,
 * CustomerFragment). A title bar with getSuspensionTag() is drawn above the first row of each group
 * of rows sharing that tag, and the current group's title stays pinned at the top of the list,
 * pushed up by the next group's title. The adapter position of row i is i + headerViewCount.
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTitleHeight;
    private int colorTitleBg = 0xFFEFEFEF;
    private int colorTitleFont = 0xFF666666;
    private int headerViewCount;
    private final int titlePadding;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        titlePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        colorTitleBg = color;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int size) {
        paint.setTextSize(size);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        colorTitleFont = color;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    /** Tag of row i, or null when i is not a row or the row shows no title. */
    private String tagAt(int i) {
        if (mDatas == null || i < 0 || i >= mDatas.size()) {
            return null;
        }
        BaseIndexPinyinBean bean = mDatas.get(i);
        return bean.isShowSuspension() ? bean.getSuspensionTag() : null;
    }

    private boolean startsGroup(int i) {
        String tag = tagAt(i);
        return tag != null && (i == 0 || !tag.equals(tagAt(i - 1)));
    }

    private int rowOf(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition() - headerViewCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(rowOf(view))) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int row = rowOf(child);
            if (startsGroup(row)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, tagAt(row));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int row = first - headerViewCount;
        String tag = tagAt(row);
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (tag == null || holder == null) {
            return;
        }
        View child = holder.itemView;
        int top = parent.getPaddingTop();
        boolean pushed = false;
        String next = tagAt(row + 1);
        if (next != null && !next.equals(tag) && child.getBottom() - top < mTitleHeight) {
            // The next group's title pushes this one up.
            c.save();
            c.translate(0, child.getBottom() - top - mTitleHeight);
            pushed = true;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
        if (pushed) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        paint.setColor(colorTitleBg);
        c.drawRect(left, top, right, top + mTitleHeight, paint);
        paint.setColor(colorTitleFont);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = top + mTitleHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        c.drawText(tag, left + titlePadding, baseline, paint);
    }
}
