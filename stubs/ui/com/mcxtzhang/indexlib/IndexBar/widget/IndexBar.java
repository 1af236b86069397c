/*
 * Stand-in for the IndexBar library's side bar (com.mcxtzhang.indexlib, not served by any
 * registry), written from the app's calls (ChooseCityActivity, ChooseCustomerActivity,
 * CustomerFragment, AddGroupActivity): getDataHelper(), setmPressedShowTextView, setNeedRealIndex,
 * setmLayoutManager, setmSourceDatas, then invalidate().
 * A vertical strip of index letters: A-Z and "#", or, with needRealIndex, the index tags present in
 * the source rows in their list order (so also the app's own tags such as "定" and "⭐"). While a
 * finger is on it, the letter under the finger is shown in the hint TextView and the layout manager
 * scrolls so that the first row with that tag is at the top; on release the hint is hidden.
 * The rows are not reordered here: the app sorts them with getDataHelper() before passing them in.
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class IndexBar extends View {

    private static final List<String> DEFAULT_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z", "#");

    private final IndexBarDataHelper dataHelper = new IndexBarDataHelper();
    private final List<String> indexDatas = new ArrayList<>(DEFAULT_INDEX);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxCellHeight;

    private boolean needRealIndex;
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private boolean pressed;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text is always 12sp grey: attrs goes only to View, so the real library's XML
        // attributes for index text size and pressed background are not read here.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        maxCellHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
    }

    public IndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.pressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        buildIndex();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        buildIndex();
        return this;
    }

    private void buildIndex() {
        indexDatas.clear();
        if (!needRealIndex) {
            indexDatas.addAll(DEFAULT_INDEX);
        } else if (sourceDatas != null) {
            Set<String> tags = new LinkedHashSet<>();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (bean.getBaseIndexTag() != null) {
                    tags.add(bean.getBaseIndexTag());
                }
            }
            indexDatas.addAll(tags);
        }
    }

    private float cellHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return indexDatas.isEmpty() ? 0 : Math.min(available / (float) indexDatas.size(), maxCellHeight);
    }

    /** Top of the first cell; the letters are centred vertically in the bar. */
    private float firstCellTop() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (available - cellHeight() * indexDatas.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressed) {
            canvas.drawColor(0x22000000);
        }
        float cell = cellHeight();
        if (cell <= 0) {
            return;
        }
        float top = firstCellTop();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            float baseline = top + cell * i + cell / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(indexDatas.get(i), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                pressed = true;
                float cell = cellHeight();
                if (cell > 0) {
                    int index = (int) ((event.getY() - firstCellTop()) / cell);
                    index = Math.max(0, Math.min(indexDatas.size() - 1, index));
                    showIndex(indexDatas.get(index));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void showIndex(String tag) {
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(VISIBLE);
            pressedShowTextView.setText(tag);
        }
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
