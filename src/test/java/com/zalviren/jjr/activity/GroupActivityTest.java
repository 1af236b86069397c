/*
 * Tests customer groups: making a group with chosen members, adding a customer to a group from the
 * customer's detail screen, renaming, deleting and re-choosing members. Each test logs in and
 * opens the main screen's customer tab, then waits until its list shows a known customer. From
 * there it walks screens through next and hands back result intents as the finished screens would.
 * Outcomes are checked on screen, in the local GreenDao group table through stored and on the
 * server through server. From these tests, 李建国 is customer 101, 陈晓燕 102 and 周海 103.
 */
package com.zalviren.jjr.activity;

import static com.zalviren.jjr.fragment.CustomerFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.entity.GroupBean;
import com.zalviren.jjr.entity.GroupBeanDao;
import com.zalviren.jjr.fragment.CustomerFragment;
import com.zalviren.jjr.utils.GreenDaoHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GroupActivityTest extends AppTest {
    /**
     * Set by openCustomers; the screens opened from the customer tab are taken from its started
     * activities.
     */
    private MainActivity main;
    /**
     * The customer tab's list, found in the CustomerFragment's view; stays null if no such
     * fragment is attached, and the wait in openCustomers then fails.
     */
    private RecyclerView customers;

    /** Logs in and waits until the customer tab lists the broker's customers (and stored the groups). */
    private void openCustomers() throws Exception {
        logIn();
        main = start(MainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerFragment) {
                customers = f.getView().findViewById(R.id.rv);
            }
        }
        // A known customer showing means the customer list has loaded before any row is tapped.
        waitFor(() -> row(customers, R.id.tv_name, "李建国") != null);
    }

    /** The groups screen, opened from the customer tab's 分组 row. */
    private GroupActivity openGroups() throws Exception {
        openCustomers();
        // The click goes to the row's content view, which carries the listener.
        row(customers, R.id.tv_name, "分组").findViewById(R.id.content).performClick();
        return (GroupActivity) next(main);
    }

    private static View groupRow(GroupActivity groups, String text) {
        return row((ListView) groups.findViewById(R.id.lv_group), R.id.tv_item_group, text);
    }

    /** Names the group on AddGroupActivity through ModifyBaseInfoActivity; returns the name shown there first. */
    private static String name(AddGroupActivity add, String name) {
        add.findViewById(R.id.ll_group).performClick();
        // The name editor is started by hand from the intent the tap queued, since Robolectric
        // does not start it.
        Intent intent = shadowOf(add).getNextStartedActivity();
        Activity modify = start(ModifyBaseInfoActivity.class, intent);
        EditText input = modify.findViewById(R.id.ed_modify);
        String shown = input.getText().toString();
        input.setText(name);
        modify.findViewById(R.id.btn_save).performClick();
        // The editor's result is handed back to add as the reply to that same intent, as if the
        // editor had finished.
        shadowOf(add).receiveResult(intent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes the next click only after a frame
        return shown;
    }

    private static View member(ChooseCustomerActivity choose, String name) {
        return row((RecyclerView) choose.findViewById(R.id.rv_choose), R.id.tv_name, name);
    }

    private static GroupBean stored(String id) {
        // unique() gives null when no group has this id, which the delete tests rely on.
        return GreenDaoHelper.getDaoSession().getGroupBeanDao().queryBuilder()
                .where(GroupBeanDao.Properties.Id.eq(id)).unique();
    }

    @Test
    public void groupWithTwoMembersIsMade() throws Exception {
        final GroupActivity groups = openGroups();
        groups.findViewById(R.id.tv_right).performClick();
        final AddGroupActivity add = (AddGroupActivity) next(groups);
        name(add, "新楼盘");
        add.findViewById(R.id.tv_group_member).performClick();
        ChooseCustomerActivity choose = (ChooseCustomerActivity) next(add);
        member(choose, "周海").findViewById(R.id.content).performClick();
        member(choose, "李建国").findViewById(R.id.content).performClick();
        choose.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView members = add.findViewById(R.id.rv_member);
        assertEquals(2, members.getAdapter().getItemCount());
        row(members, R.id.tv_name, "");
        // The members are sorted by letter: Li (李建国) comes before Zhou (周海).
        assertEquals("李建国", ((TextView) members.getChildAt(0).findViewById(R.id.tv_name)).getText()); // sorted by letter
        add.findViewById(R.id.tv_right).performClick();
        waitFor(add::isFinishing);
        // A group row shows its name with the member count in brackets.
        waitFor(() -> groupRow(groups, "新楼盘(2)") != null);
        GroupBean made = GreenDaoHelper.getDaoSession().getGroupBeanDao().queryBuilder()
                .where(GroupBeanDao.Properties.Categoryname.eq("新楼盘")).unique();
        // The server keeps members as a JSON array of customer ids: 101 and 103 for the two
        // chosen.
        assertEquals("[\"101\",\"103\"]", server(made.getId()).getString("_members"));
    }

    @Test
    public void customerIsAddedToGroup() throws Exception {
        openCustomers();
        row(customers, R.id.tv_name, "陈晓燕").findViewById(R.id.content).performClick();
        CustomerDetailActivity detail = (CustomerDetailActivity) next(main);
        detail.findViewById(R.id.ll_group).performClick();
        final ChooseGroupActivity choose = (ChooseGroupActivity) next(detail);
        row((RecyclerView) choose.findViewById(R.id.rv_choose_group), R.id.tv_name, "投资客")
                .findViewById(R.id.content).performClick();
        choose.findViewById(R.id.tv_right).performClick();
        waitFor(choose::isFinishing);
        // 102 is appended after the group's existing 103, alike locally and on the server; group
        // 201 keeps 101 and 104.
        assertEquals("[\"103\",\"102\"]", stored("202").getCustomerlist());
        assertEquals("[\"103\",\"102\"]", server("202").getString("_members"));
        assertEquals("[\"101\",\"104\"]", server("201").getString("_members"));
    }

    @Test
    public void groupIsRenamed() throws Exception {
        GroupActivity groups = openGroups();
        // Tapping a group's name opens it for editing in AddGroupActivity.
        groupRow(groups, "重点客户(2)").findViewById(R.id.tv_item_group).performClick();
        final AddGroupActivity edit = (AddGroupActivity) next(groups);
        // name returns the text the editor opened with, which must be the group's current name.
        assertEquals("重点客户", name(edit, "VIP客户"));
        edit.findViewById(R.id.tv_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals("VIP客户(2)", ((TextView) groupRow(groups, "VIP客户(2)").findViewById(R.id.tv_item_group)).getText());
        assertEquals("VIP客户", stored("201").getCategoryname());
        assertEquals("VIP客户", server("201").getString("categoryname"));
        // Renaming leaves the group's members untouched.
        assertEquals("[\"101\",\"104\"]", server("201").getString("_members"));
    }

    @Test
    public void groupIsDeleted() throws Exception {
        final GroupActivity groups = openGroups();
        ListView list = groups.findViewById(R.id.lv_group);
        // Group 201, 重点客户, is the first child.
        assertEquals(groupRow(groups, "重点客户(2)"), list.getChildAt(0));
        // the second row's delete comes before the first one's reply is taken
        list.getChildAt(0).findViewById(R.id.btnDel).performClick();
        // Waits up to 500 × 20 ms = 10 s for the server to drop 201 without idling the main
        // looper, so the reply is still queued.
        for (int i = 0; i < 500 && server("201") != null; i++) {
            Thread.sleep(20);
        }
        // The first row has not been removed yet, so child 1 is still group 202.
        list.getChildAt(1).findViewById(R.id.btnDel).performClick();
        // The list empties only if each reply removes its own group.
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertNull(stored("201"));
        assertNull(server("201"));
        assertNull(stored("202"));
        assertNull(server("202"));
    }

    @Test
    public void chosenMembersReplaceTheGroupsAndUnnamedGroupIsSentOnceNamed() throws Exception {
        GroupActivity groups = openGroups();
        groupRow(groups, "重点客户(2)").findViewById(R.id.tv_item_group).performClick();
        AddGroupActivity edit = (AddGroupActivity) next(groups);
        RecyclerView editMembers = edit.findViewById(R.id.rv_member);
        row(editMembers, R.id.tv_name, "");
        // Members shown on the edit screen carry no choose mark.
        assertEquals(View.GONE, editMembers.getChildAt(0).findViewById(R.id.iv_choose).getVisibility());
        edit.findViewById(R.id.tv_group_member).performClick();
        ChooseCustomerActivity choose = (ChooseCustomerActivity) next(edit);
        // ic_checked_s marks a current member, ic_checked_n a customer who is not one.
        assertEquals(R.mipmap.ic_checked_s, checkId(member(choose, "李建国")));
        assertEquals(R.mipmap.ic_checked_n, checkId(member(choose, "陈晓燕")));
        member(choose, "陈晓燕").findViewById(R.id.content).performClick();
        choose.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The group's two members plus 陈晓燕 make three.
        assertEquals(3, editMembers.getAdapter().getItemCount());
        // chosen again: a tap on a chosen member unchooses it rather than adding it twice
        edit.findViewById(R.id.tv_group_member).performClick();
        choose = (ChooseCustomerActivity) next(edit);
        member(choose, "李建国").findViewById(R.id.content).performClick();
        assertEquals(R.mipmap.ic_checked_n, checkId(member(choose, "李建国")));
        choose.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unchoosing 李建国 leaves two.
        assertEquals(2, editMembers.getAdapter().getItemCount());
        // the name editor left without a name: the member change is still to be saved
        edit.findViewById(R.id.ll_group).performClick();
        // A cancelled result with no data stands for leaving the editor without a name.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_right).performClick();
        waitFor(edit::isFinishing);
        // 李建国's id 101 is gone from group 201 on the server.
        assertFalse(server("201").getJSONArray("_members").contains("101"));

        // a new group with members but no name is refused before any request, then sent once named
        groups.findViewById(R.id.tv_right).performClick();
        final AddGroupActivity add = (AddGroupActivity) next(groups);
        add.findViewById(R.id.tv_group_member).performClick();
        choose = (ChooseCustomerActivity) next(add);
        member(choose, "陈晓燕").findViewById(R.id.content).performClick();
        choose.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_right).performClick();
        assertEquals("您还没有输入分组名称", ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling lets any request the tap might have started reply; the count of
        // two groups then shows nothing was stored.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isFinishing());
        assertEquals(2, GreenDaoHelper.getDaoSession().getGroupBeanDao().count());
        name(add, "学区房");
        add.findViewById(R.id.tv_right).performClick();
        waitFor(add::isFinishing);
        GroupBean made = GreenDaoHelper.getDaoSession().getGroupBeanDao().queryBuilder()
                .where(GroupBeanDao.Properties.Categoryname.eq("学区房")).unique();
        // The new group holds only 陈晓燕's id.
        assertEquals("[\"102\"]", made.getCustomerlist());
    }

    private static int checkId(View row) {
        // Reads the resource id the check image was loaded from, through the drawable's shadow, to
        // tell checked from unchecked.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_choose)).getDrawable()).getCreatedFromResId();
    }
}
