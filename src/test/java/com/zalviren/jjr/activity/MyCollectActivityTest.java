/*
 * Tests the list of collected houses reached from Mine's grid: the server's two collected houses
 * are listed, a row's delete button cancels one, and opening the list again fetches the shorter
 * list from the server. rows() and row() read the list's adapter directly, not its laid-out
 * children, so any position can be inspected without layout.
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;

import org.junit.Test;

import java.util.concurrent.Callable;

public class MyCollectActivityTest extends AppTest {

    @Test
    public void listsTheCollectedHousesAndCancelsOne() throws Exception {
        logIn();
        MainActivity main = MyInfomationActivityTest.mine().get();
        ((GridView) main.findViewById(R.id.gv_mine)).performItemClick(null, 4, 4); // 收藏
        final RecyclerView list = (RecyclerView) next(main).findViewById(R.id.rv_all);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == 2;
            }
        });
        View first = row(list, 0);
        assertEquals("平湖·万科城", ((TextView) first.findViewById(R.id.tv_houseName)).getText().toString());
        // 西溪云庐 has no labels: a row reused for it shows none
        assertEquals("", ((TextView) HousesTest.rebind(list, "平湖·万科城", "西溪云庐").findViewById(R.id.tv_list_labels)).getText().toString());

        // Deletes the first house (平湖·万科城) through its own row's button.
        first.findViewById(R.id.btnDel).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == 1;
            }
        });

        // The server no longer lists it.
        ((GridView) main.findViewById(R.id.gv_mine)).performItemClick(null, 4, 4);
        final RecyclerView again = (RecyclerView) next(main).findViewById(R.id.rv_all);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(again) == 1;
            }
        });
        // The house left in the first list must be the same one the new list shows.
        assertEquals(((TextView) row(list, 0).findViewById(R.id.tv_houseName)).getText(),
                ((TextView) row(again, 0).findViewById(R.id.tv_houseName)).getText());
    }

    /** Rows of an XRecyclerView (its adapter adds a load-more footer). */
    static int rows(RecyclerView list) {
        // The footer is always counted by the adapter, so an empty list gives 0.
        return list.getAdapter().getItemCount() - 1;
    }

    /** The row at this position, created and bound. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created for the view type at this position and bound without being
        // attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
