/*
 * Tests the customer tab of MainActivity: listing after login, adding with a masked phone,
 * rejecting invalid input, editing through the detail screen, searching and deleting. openTab sets
 * the main and tab fields, which every helper and test reads afterwards, so it (or openCustomers)
 * must run first. Results are checked in three places: the list rows, the local GreenDAO store
 * read by stored(), and the backend record read by server().
 */
package com.zalviren.jjr.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.activity.AddCustomerActivity;
import com.zalviren.jjr.activity.CustomerDetailActivity;
import com.zalviren.jjr.activity.CustomerSearchActivity;
import com.zalviren.jjr.activity.LoginActivity;
import com.zalviren.jjr.activity.MainActivity;
import com.zalviren.jjr.activity.ModifyBaseInfoActivity;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.entity.CustomerBeanDao;
import com.zalviren.jjr.entity.GroupBeanDao;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.widget.SearchView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerFragmentTest extends AppTest {
    private MainActivity main;
    /**
     * Root view of the CustomerFragment found by openTab. It stays null if no such fragment is
     * attached.
     */
    private View tab;

    /** Logs in, opens the customer tab and waits until the broker's customers are listed. */
    private void openCustomers() throws Exception {
        logIn();
        openTab();
        // The seeded customer 李建国 appearing shows that the list has loaded from the backend.
        waitFor(() -> row(tab.findViewById(R.id.rv), "李建国") != null);
    }

    /** Starts MainActivity on the customer tab. */
    private void openTab() {
        main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(2);
        // The fragment is found by type among the attached fragments rather than by pager
        // position.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerFragment) {
                tab = f.getView();
            }
        }
    }

    /**
     * Matches rows on the customer-name view.
     */
    static View row(ViewGroup list, String name) {
        return row(list, R.id.tv_name, name);
    }

    /** The shown row whose view textId reads text, or null; lays the list out first. */
    public static View row(ViewGroup list, int textId, String text) {
        // Only children that are laid out can be searched. Laying out a 1080 by 4000 px list makes
        // every row fitting in that height a child; a row below 4000 px returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without the text view, such as headers, give null and are skipped.
            TextView tv = list.getChildAt(i).findViewById(textId);
            if (tv != null && text.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static CustomerBeanDao dao() {
        return GreenDaoHelper.getDaoSession().getCustomerBeanDao();
    }

    private static CustomerBean stored(String name) {
        // greenDAO's unique() gives null when no customer has the name, which the tests use to
        // check that nothing was saved.
        return dao().queryBuilder().where(CustomerBeanDao.Properties.Name.eq(name)).unique();
    }

    private AddCustomerActivity openAdd() throws Exception {
        tab.findViewById(R.id.iv_right).performClick();
        final AddCustomerActivity add = (AddCustomerActivity) next(main);
        // Tags cannot be tapped until the intent options have loaded from the backend.
        waitFor(() -> ((ListView) add.findViewById(R.id.lv_customer_intent)).getCount() > 0);
        return add;
    }

    @Test
    public void addedCustomerIsListedWithHiddenPhone() throws Exception {
        openCustomers();
        final AddCustomerActivity add = openAdd();
        type(add, R.id.ed_customer_name, "孙立");
        type(add, R.id.ed_customer_phone, "13812345678");
        View slide = add.findViewById(R.id.slide);
        // The slide toggles masking of the phone. The first tap turns 13812345678 into
        // 138****5678, keeping the first 3 and last 4 digits. The second tap shows the full number
        // again, and the third masks it once more, so the masked form is what gets saved.
        slide.performClick();
        assertEquals("138****5678", text(add, R.id.ed_customer_phone));
        slide.performClick();
        assertEquals("13812345678", text(add, R.id.ed_customer_phone));
        slide.performClick();
        // the first intent row's first tag: 住宅 (id 11)
        ListView intents = add.findViewById(R.id.lv_customer_intent);
        // The adapter builds row 0's view directly, so the tag can be tapped without laying the
        // list out.
        ViewGroup tags = intents.getAdapter().getView(0, null, intents).findViewById(R.id.tag_item_intent);
        tags.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_right).getVisibility());
        add.findViewById(R.id.tv_right).performClick();
        waitFor(add::isFinishing);
        waitFor(() -> row(tab.findViewById(R.id.rv), "孙立") != null);
        // The backend record is found through the id the local store assigned to the new customer.
        JSONObject saved = server(stored("孙立").getId());
        assertEquals("138****5678", saved.getString("mobile"));
        // Chosen intents are sent as a JSON array of tag ids.
        assertEquals("[\"11\"]", saved.getString("_intent"));
        // opened and left again: the row saved here has no star level until the detail sets one
        row(tab.findViewById(R.id.rv), "孙立").findViewById(R.id.content).performClick();
        CustomerDetailActivity detail = (CustomerDetailActivity) next(main);
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Closing the detail writes star level 2 into the local store.
        assertEquals("2", stored("孙立").getStarlevel());
    }

    @Test
    public void loggingInFromTheTabListsTheCustomers() throws Exception {
        openTab();
        // Without a login, the tab starts the login screen after a short delay; 300 ms of looper
        // time lets that happen before next(main) reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        logIn((LoginActivity) next(main));
        waitFor(() -> row(tab.findViewById(R.id.rv), "李建国") != null);
    }

    @Test
    public void starredCustomersLeadThenAllByLetter() throws Exception {
        openCustomers();
        ViewGroup list = tab.findViewById(R.id.rv);
        // The call is made only to lay the list out; its result is unused.
        row(list, "分组");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // 李建国 and 赵敏 appear twice: once in the leading part and again in the full list, which runs
        // by initial letter 陈, 李, 赵, 周.
        assertEquals(Arrays.asList("分组", "赵敏", "李建国", "陈晓燕", "李建国", "赵敏", "周海"), names);
    }

    @Test
    public void customerWithoutNameOrValidPhoneIsNotSaved() throws Exception {
        openCustomers();
        AddCustomerActivity add = openAdd();
        View save = add.findViewById(R.id.tv_right);
        type(add, R.id.ed_customer_phone, "13812345678");
        // Save appears only once there is a non-blank name and an 11-digit phone. Here the phone
        // is valid but the name is missing.
        assertEquals(View.GONE, save.getVisibility());
        type(add, R.id.ed_customer_name, "孙立");
        assertEquals(View.VISIBLE, save.getVisibility());
        // Ten digits are one short, so save is hidden again.
        type(add, R.id.ed_customer_phone, "1381234567");
        assertEquals(View.GONE, save.getVisibility());
        // performClick runs the listener even on a gone view, so the screen itself must refuse to
        // save the invalid input.
        save.performClick();
        type(add, R.id.ed_customer_phone, "13812345678");
        // A name of only a space counts as empty.
        type(add, R.id.ed_customer_name, " ");
        assertEquals(View.GONE, save.getVisibility());
        save.performClick();
        // Any save would complete asynchronously, so the test gives it real time and idles the
        // looper before asserting that nothing was stored or closed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isFinishing());
        assertNull(stored("孙立"));
    }

    @Test
    public void openedCustomerIsChanged() throws Exception {
        openCustomers();
        row(tab.findViewById(R.id.rv), "陈晓燕").findViewById(R.id.content).performClick();
        final CustomerDetailActivity detail = (CustomerDetailActivity) next(main);
        // The detail has loaded once the stored intent shows as a single tag.
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.tag_customer_intent)).getChildCount() == 1);
        // star the customer; it stays starred through the detail fetched again after the edit below
        detail.findViewById(R.id.slide).performClick();
        // name, phone and intents
        detail.findViewById(R.id.ll_intent).performClick();
        // Robolectric does not run activities started for a result. The edit screen is started
        // here with the recorded intent, and its result is handed back with receiveResult.
        Intent editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        final AddCustomerActivity edit = start(AddCustomerActivity.class, editIntent);
        waitFor(() -> ((ListView) edit.findViewById(R.id.lv_customer_intent)).getCount() > 0);
        assertEquals("13922223333", text(edit, R.id.ed_customer_phone));
        type(edit, R.id.ed_customer_name, "陈燕");
        type(edit, R.id.ed_customer_phone, "13922224444");
        ListView intents = edit.findViewById(R.id.lv_customer_intent);
        ViewGroup tags = intents.getAdapter().getView(2, null, intents).findViewById(R.id.tag_item_intent);
        tags.getChildAt(1).performClick(); // 精装 (id 32), next to the stored 公寓 (12)
        edit.findViewById(R.id.tv_right).performClick();
        waitFor(edit::isFinishing);
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The reloaded detail shows two intent tags: the stored 12 and the added 32.
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.tag_customer_intent)).getChildCount() == 2);
        assertEquals("陈燕", text(detail, R.id.tv_customer_name));
        // write a memo
        detail.findViewById(R.id.ll_memo).performClick();
        Intent memoIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity memo = start(ModifyBaseInfoActivity.class, memoIntent);
        type(memo, R.id.ed_modify, "周末看房");
        memo.findViewById(R.id.btn_save).performClick();
        // The result code is given as RESULT_OK directly, and the memo screen's result intent is
        // used as its data.
        shadowOf(detail).receiveResult(memoIntent, Activity.RESULT_OK, shadowOf(memo).getResultIntent());
        assertEquals("周末看房", text(detail, R.id.tv_customer_memo));
        detail.onBackPressed();
        waitFor(() -> row(tab.findViewById(R.id.rv), "陈燕") != null);
        // The star level reaches the backend separately from the edit, so the test polls until the
        // record shows it.
        waitFor(() -> "1".equals(server("102").getString("starlevel")));
        JSONObject c = server("102");
        assertEquals("陈燕", c.getString("name"));
        assertEquals("13922224444", c.getString("mobile"));
        assertEquals("周末看房", c.getString("comments"));
        // Intent ids keep their order, the already stored tag first and then the added one.
        assertEquals("[\"12\",\"32\"]", c.getString("_intent"));
    }

    @Test
    public void customerIsFoundByName() throws Exception {
        openCustomers();
        tab.findViewById(R.id.re_customer_search).performClick();
        CustomerSearchActivity search = (CustomerSearchActivity) next(main);
        SearchView sv = search.findViewById(R.id.sv_customer);
        // The SearchView's text field is the second child of its first child, so this depends on
        // the widget's layout.
        EditText input = (EditText) ((ViewGroup) sv.getChildAt(0)).getChildAt(1);
        input.setText("晓");
        // Sending the search editor action runs the search as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.lv_search);
        // Of the customers, only 陈晓燕 contains 晓, so the result is a single row.
        assertEquals(1, results.getAdapter().getCount());
        View hit = row(results, "陈晓燕");
        assertNotNull(hit);
        results.performItemClick(hit, 0, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail is opened with the backend id of 陈晓燕.
        assertEquals("102", open.getStringExtra("customerId"));
    }

    @Test
    public void swipedCustomerIsDeleted() throws Exception {
        openCustomers();
        // The delete button is normally revealed by swiping the row; clicking it directly runs the
        // same delete.
        row(tab.findViewById(R.id.rv), "周海").findViewById(R.id.btnDel).performClick();
        waitFor(() -> row(tab.findViewById(R.id.rv), "周海") == null);
        assertNull(stored("周海"));
        // Deleting also removes the customer from group 202's stored member list, which becomes an
        // empty JSON array.
        assertEquals("[]", GreenDaoHelper.getDaoSession().getGroupBeanDao().queryBuilder()
                .where(GroupBeanDao.Properties.Id.eq("202")).unique().getCustomerlist());
        // The backend record is flagged with _deleted rather than removed, so it can still be read
        // here.
        assertTrue(server("103").getBooleanValue("_deleted"));
    }
}
