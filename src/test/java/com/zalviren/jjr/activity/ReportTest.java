/*
 * Walks the report and viewing flows against the backend. It covers reporting a customer for a
 * house, fast reporting with the phone hidden, the checks that block a fast report, applying for a
 * viewing, cancelling, opening a record, opening the chat, and which actions each report card
 * offers for its status. Screens are started directly or reached with next(), and dialogs are
 * driven through their views. Wherever a list or request finishes later, the main looper is idled
 * or polled with waitFor. card finds a report card by tab, house and customer after forcing its
 * list to lay out every row, and text turns a missing card into "".
 */
package com.zalviren.jjr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.StubChatActivity;
import com.zalviren.jjr.AppTest;
import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.ReportSatusAdapter;
import com.zalviren.jjr.entity.CustomerBean;
import com.zalviren.jjr.entity.CustomerBeanDao;
import com.zalviren.jjr.entity.ReprotBean;
import com.zalviren.jjr.fragment.ReportStatusFragment;
import com.zalviren.jjr.utils.GreenDaoHelper;
import com.zalviren.jjr.utils.recyclerview.ViewHolder;
import com.zalviren.jjr.widget.dialog.HouseDialog;
import com.zalviren.jjr.widget.dialog.MyClientsDiaglog;
import com.zalviren.jjr.widget.wheel.views.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** Reports and viewings: report, fast report, apply for a viewing, cancel, the record, the chat. */
public class ReportTest extends AppTest {

    @Test
    public void reportACustomerForAHouseAndSeeItUnderItsTab() throws Exception {
        logIn();
        start(MainActivity.class); // its customer tab stores the broker's customers locally
        // The client dialog reads the customers that MainActivity's customer tab stores locally,
        // so the test waits until all four are stored.
        waitFor(() -> GreenDaoHelper.getDaoSession().getCustomerBeanDao().count() == 4);
        final HousingInfoActivity house = start(HousingInfoActivity.class, intent(HousingInfoActivity.class).putExtra("newhouseid", "2"));
        waitFor(() -> "东湖壹号".equals(text(house, R.id.tv_info_name)));
        click(house, R.id.tv_report);
        ReportActivity report = (ReportActivity) next(house);
        click(report, R.id.ll_client);
        // Confirming the client dialog without turning its wheel picks the first customer, 李建国.
        dialog(MyClientsDiaglog.class).findViewById(R.id.dialog_ok).performClick();
        assertEquals("李建国", text(report, R.id.tv_client));
        click(report, R.id.ll_time);
        pickDate(report);
        click(report, R.id.btn_sure);
        waitFor(report::isFinishing);
        assertEquals("报备成功,已经提交后台审核，请耐心等待!", ShadowToast.getTextOfLatestToast());

        ReportStatusActivity status = start(ReportStatusActivity.class);
        // The status list loads after the screen starts, so the card is polled for before its
        // status is read.
        waitFor(() -> card(status, "报备", "东湖壹号", "李建国") != null);
        assertEquals("报备通过", text(card(status, "报备", "东湖壹号", "李建国"), R.id.tv_status));
    }

    @Test
    public void fastReportANewCustomerWithThePhoneHidden() throws Exception {
        logIn();
        FastReportActivity fast = start(FastReportActivity.class);
        ((EditText) fast.findViewById(R.id.ed_customer_name)).setText("钱多多");
        // Turning the hide switch on and off while the phone field is empty must leave the number
        // typed next unmasked.
        click(fast, R.id.slide); // on and off again before a number is typed: it stays plain
        click(fast, R.id.slide);
        ((EditText) fast.findViewById(R.id.ed_customer_phone)).setText("13712345678");
        assertEquals("13712345678", text(fast, R.id.ed_customer_phone));
        click(fast, R.id.slide);
        // With the switch on, the middle four digits are hidden: 13712345678 becomes 137****5678.
        assertEquals("137****5678", text(fast, R.id.ed_customer_phone));
        pickHouse(fast, R.id.ll_house, 0);
        assertEquals("平湖·万科城", text(fast, R.id.tv_house));
        click(fast, R.id.ll_time);
        pickDate(fast);
        click(fast, R.id.btn_complete);
        waitFor(fast::isFinishing);
        CustomerBean saved = GreenDaoHelper.getDaoSession().getCustomerBeanDao().queryBuilder()
                .where(CustomerBeanDao.Properties.Name.eq("钱多多")).unique();
        // The customer is stored locally with the masked number, not the typed one.
        assertEquals("137****5678", saved.getMobile());
        assertFalse(saved.getId().isEmpty()); // the id the backend gave the new customer
    }

    @Test
    public void fastReportClearsAPickedHiddenPhoneWhenTheSwitchTurnsOff() throws Exception {
        logIn();
        start(MainActivity.class); // its customer tab stores the broker's customers locally
        waitFor(() -> GreenDaoHelper.getDaoSession().getCustomerBeanDao().count() == 4);
        FastReportActivity fast = start(FastReportActivity.class);
        ((EditText) fast.findViewById(R.id.ed_customer_phone)).setText("13712345678");
        click(fast, R.id.slide);
        click(fast, R.id.iv_add_customer);
        Dialog clients = dialog(MyClientsDiaglog.class);
        ((WheelView) clients.findViewById(R.id.wv_purpose)).setCurrentItem(2, true); // 周海, 139****4444
        // Two seconds of idling let the wheel's animated scroll settle on the item before
        // confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(clients.getWindow().getDecorView(), R.id.dialog_ok);
        assertEquals("139****4444", text(fast, R.id.ed_customer_phone));
        // Turning the switch off cannot restore a number whose hidden digits are unknown. The
        // number typed earlier is not put back either, so the field ends up empty.
        click(fast, R.id.slide); // its hidden digits are unknown, so none of 137… are put in
        assertEquals("", text(fast, R.id.ed_customer_phone));
    }

    @Test
    public void fastReportRefusesWithoutAHouseOnSale() throws Exception {
        logIn();
        FastReportActivity fast = start(FastReportActivity.class);
        ((EditText) fast.findViewById(R.id.ed_customer_name)).setText("钱多多");
        ((EditText) fast.findViewById(R.id.ed_customer_phone)).setText("13712345678");
        click(fast, R.id.ll_time);
        assertEquals("未选择案场或者此案场不可带看", ShadowToast.getTextOfLatestToast());
        // No date picker fragment is added while no house is picked.
        assertNull(fast.getSupportFragmentManager().findFragmentByTag("year_month_day"));
        // an area without houses (新埭镇) after one with houses: confirming picks no house
        click(fast, R.id.ll_house);
        Dialog houses = dialog(HouseDialog.class);
        WheelView area = houses.findViewById(R.id.wv_area), house = houses.findViewById(R.id.wv_house);
        waitFor(() -> house.getViewAdapter() != null && house.getViewAdapter().getItemsCount() > 0);
        // Area index 3 has no houses, so the house wheel empties once the area change has taken
        // effect.
        area.setCurrentItem(3, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> house.getViewAdapter().getItemsCount() == 0);
        // Confirming with an empty house wheel leaves the house field blank instead of keeping a
        // house from the earlier area.
        click(houses.getWindow().getDecorView(), R.id.tv_poster_confirm);
        assertEquals("", text(fast, R.id.tv_house));
        pickHouse(fast, R.id.ll_house, 2); // 当湖国际公寓, 即将上线
        // A house that is not on sale is refused as soon as it is picked, and the hint asks for
        // another house. After that, picking a date and submitting both do nothing.
        assertEquals("该房源不在销售期，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("请重新选择楼盘", ((TextView) fast.findViewById(R.id.tv_house)).getHint().toString());
        click(fast, R.id.ll_time);
        assertNull(fast.getSupportFragmentManager().findFragmentByTag("year_month_day"));
        click(fast, R.id.btn_complete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second of idling gives any submit time to run; the screen staying open shows nothing
        // was sent.
        assertFalse(fast.isFinishing());
    }

    @Test
    public void applyForAViewing() throws Exception {
        logIn();
        ReportStatusActivity status = start(ReportStatusActivity.class);
        waitFor(() -> card(status, "报备", "平湖·万科城", "李建国") != null);
        // tv_reportBtn1 on a passed report card opens the viewing application.
        card(status, "报备", "平湖·万科城", "李建国").findViewById(R.id.tv_reportBtn1).performClick();
        ApplyKanFangActivity apply = (ApplyKanFangActivity) next(status);
        click(apply, R.id.ll_time);
        pickDate(apply);
        click(apply, R.id.btn_complete);
        waitFor(apply::isFinishing);
        // After the application, the same house and customer show up under the 带看 tab.
        waitFor(() -> card(status, "带看", "平湖·万科城", "李建国") != null);
        assertEquals("带看申请中", text(card(status, "带看", "平湖·万科城", "李建国"), R.id.tv_status));
    }

    @Test
    public void cancelAReportWithAListedReasonAndAViewingWithATypedOne() throws Exception {
        logIn();
        ReportStatusActivity status = start(ReportStatusActivity.class);
        waitFor(() -> card(status, "报备", "平湖·万科城", "李建国") != null);
        card(status, "报备", "平湖·万科城", "李建国").findViewById(R.id.tv_reportBtn2).performClick();
        CancelActivity cancel = (CancelActivity) next(status);
        // Reason 0 is a listed reason, so nothing needs typing.
        chooseReason(cancel, 0); // 客户信息填写有误
        click(cancel, R.id.btn_complete);
        waitFor(cancel::isFinishing);
        waitFor(() -> "报备失败".equals(text(card(status, "报备", "平湖·万科城", "李建国"), R.id.tv_status)));
        assertEquals("取消报备：客户信息填写有误", text(card(status, "报备", "平湖·万科城", "李建国"), R.id.tv_status_info));

        waitFor(() -> card(status, "带看", "东湖壹号", "陈晓燕") != null);
        card(status, "带看", "东湖壹号", "陈晓燕").findViewById(R.id.tv_reportBtn2).performClick();
        CancelActivity cancelDk = (CancelActivity) next(status);
        assertEquals("取消带看", text(cancelDk, R.id.tv_mid));
        chooseReason(cancelDk, 4); // 其他原因
        click(cancelDk, R.id.btn_complete);
        // Choosing 其他原因 needs a typed reason: with the field empty, the tap is refused with a
        // toast and the screen stays open.
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        assertFalse(cancelDk.isFinishing());
        ((EditText) cancelDk.findViewById(R.id.ed_reason)).setText(" 客户改期 ");
        click(cancelDk, R.id.btn_complete);
        waitFor(cancelDk::isFinishing);
        // both tabs reload on their own: the report moves back to 报备 and leaves 带看
        waitFor(() -> card(status, "报备", "东湖壹号", "陈晓燕") != null && card(status, "带看", "东湖壹号", "陈晓燕") == null);
        assertEquals("取消带看：客户改期", text(card(status, "报备", "东湖壹号", "陈晓燕"), R.id.tv_status_info));
    }

    @Test
    public void openAReportsRecord() throws Exception {
        logIn();
        ReportStatusActivity status = start(ReportStatusActivity.class, intent(ReportStatusActivity.class).putExtra("statusPosition", 1));
        // statusPosition 1 opens the screen on its second page.
        assertEquals(1, ((ViewPager) status.findViewById(R.id.report_vp)).getCurrentItem());
        waitFor(() -> card(status, "带看", "钟埭花园", "李建国") != null);
        card(status, "带看", "钟埭花园", "李建国").performClick();
        final KFRecordActivity record = (KFRecordActivity) next(status);
        final ListView logs = (ListView) record.findViewById(R.id.lv_record);
        waitFor(() -> logs.getAdapter() != null);
        assertEquals("钟埭花园", text(record, R.id.tv_houseName));
        // The record's list holds one log entry for each step of this report.
        assertEquals(3, logs.getAdapter().getCount()); // reported, applied, approved
    }

    @Test
    public void openTheChat() throws Exception {
        logIn();
        ReportStatusActivity status = start(ReportStatusActivity.class);
        click(status, R.id.iv_right);
        Activity chat = next(status);
        assertEquals(StubChatActivity.class, chat.getClass());
        assertEquals("示例客服", chat.getIntent().getStringExtra(StubChatActivity.EXTRA_SERVICE_NAME));
        // The chat is started with the service name and with the broker's phone as the user id.
        assertEquals(BROKER_PHONE, chat.getIntent().getStringExtra(StubChatActivity.EXTRA_USER_ID));
    }

    @Test
    public void cardActionsFollowTheStatus() throws Exception {
        logIn();
        ReportStatusActivity status = start(ReportStatusActivity.class);
        // Each tab's list loads on its own, so cards from two tabs are polled for together.
        waitFor(() -> card(status, "带看", "钟埭花园", "李建国") != null && card(status, "完成", "乍浦港城广场", "周海") != null);
        View approved = card(status, "带看", "钟埭花园", "李建国"); // status 6
        assertEquals("申请已通过", text(approved, R.id.tv_status));
        click(approved, R.id.tv_reportBtn1);
        Activity core = next(status);
        assertEquals(SeeHouseCoreActivity.class, core.getClass());
        assertEquals("楼盘：钟埭花园", text(core, R.id.tv_core_house));
        assertEquals("客户：李建国", text(core, R.id.tv_core_customer));
        click(approved, R.id.tv_reportBtn2);
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // start that follows it.
        assertEquals("daikan", shadowOf(status).getNextStartedActivity().getStringExtra("purpose"));

        View applied = card(status, "带看", "东湖壹号", "陈晓燕"); // status 4
        assertEquals(View.GONE, applied.findViewById(R.id.tv_reportBtn1).getVisibility());
        click(applied, R.id.iv_counselor_phone);
        // The adviser's phone and message icons start tel: and smsto: intents for the adviser's
        // number.
        assertEquals("tel:13700003333", shadowOf(status).getNextStartedActivity().getDataString());
        click(applied, R.id.iv_counselor_message);
        assertEquals("smsto:13700003333", shadowOf(status).getNextStartedActivity().getDataString());

        View done = card(status, "完成", "乍浦港城广场", "周海"); // status 8
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_reportBtn1).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.tv_reportBtn2).getVisibility());
        // the status 6 card's row, reused for the status 8 card, offers a viewing again
        RecyclerView doneList = (RecyclerView) done.getParent();
        // Binding the status 6 card's holder to the status 8 item checks that the adapter resets
        // what the earlier bind set, instead of keeping the status 6 buttons.
        doneList.getAdapter().bindViewHolder(((RecyclerView) approved.getParent()).getChildViewHolder(approved),
                doneList.getChildAdapterPosition(done));
        assertEquals("申请看房", text(approved, R.id.tv_reportBtn1));
        // and, bound to a report without its house, customer or registration, keeps nothing of the last
        new ReportSatusAdapter(status, R.layout.item_report_status, Collections.singletonList(new ReprotBean()), false)
                .bindViewHolder((ViewHolder) ((RecyclerView) approved.getParent()).getChildViewHolder(approved), 0);
        // A ReprotBean with no house, customer or registration binds to an empty house name and a
        // hidden first button, so nothing of the previous card is left.
        assertEquals("", text(approved, R.id.tv_house_name));
        assertEquals(View.GONE, approved.findViewById(R.id.tv_reportBtn1).getVisibility());

        View failed = card(status, "报备", "平湖·万科城", "赵敏"); // status 3, on the tab without advisers
        assertEquals(View.GONE, failed.findViewById(R.id.tv_reportBtn1).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.tv_reportBtn2).getVisibility());
        // A failed report on the 报备 tab offers neither action and shows no adviser row.
        assertEquals(View.GONE, failed.findViewById(R.id.ll_counselor).getVisibility());
        View passed = card(status, "报备", "平湖·万科城", "李建国"); // status 7
        click(passed, R.id.tv_reportBtn2);
        assertEquals("report", shadowOf(status).getNextStartedActivity().getStringExtra("purpose"));

        // applying after the allowed days is refused before any time is picked
        click(passed, R.id.tv_reportBtn1);
        Intent applyIntent = shadowOf(status).getNextStartedActivity();
        ReprotBean bean = (ReprotBean) applyIntent.getSerializableExtra("ReprotBean");
        // A negative guidelimit makes the application already too late, so tapping the time field
        // is refused before any picker opens.
        bean.getNewHouse().setGuidelimit("-1");
        // The edited bean is put back into the intent so the started screen reads the changed
        // limit.
        ApplyKanFangActivity apply = start(ApplyKanFangActivity.class, applyIntent.putExtra("ReprotBean", bean));
        click(apply, R.id.ll_time);
        assertEquals("已超出规定的带看时间", ShadowToast.getTextOfLatestToast());
        assertNull(apply.getSupportFragmentManager().findFragmentByTag("year_month_day"));
    }

    private static Intent intent(Class<?> cls) {
        // An explicit intent for cls, built on the test application's context.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The text of a view in v ("" when v is null). */
    private static String text(View v, int id) {
        return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Confirms the TimePickerDialog the screen opened, at the day it shows (today). */
    private static void pickDate(FragmentActivity a) {
        // Idling lets the picker fragment be committed before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("year_month_day");
        // The confirm button is found by its text in the dialog's window.
        withText(picker.getDialog().getWindow().getDecorView(), "确定").performClick();
    }

    private static void chooseReason(CancelActivity cancel, int position) {
        ListView reasons = (ListView) cancel.findViewById(R.id.lv_cancel_reason);
        // The adapter's own view for that position is passed, so the click handler gets the row
        // view a real tap would give.
        reasons.performItemClick(reasons.getAdapter().getView(position, null, reasons), position, position);
    }

    /** The card of this house and customer in the status tab (its list laid out in full), or null. */
    private static View card(ReportStatusActivity a, String tab, String house, String customer) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only status fragments are searched, and only the one whose arguments hold this tab
            // name under ReportStatusFragment.STATUS.
            if (!(f instanceof ReportStatusFragment) || !tab.equals(f.getArguments().getString(ReportStatusFragment.STATUS))) {
                continue;
            }
            RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.rxv_status);
            // A RecyclerView only creates children for rows within its bounds. Measuring and
            // laying it out at 1080 by 20000 pixels makes it create a child for every row; a
            // shorter height could miss cards further down.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View c = list.getChildAt(i);
                // Children without tv_house_name are other kinds of row and are skipped.
                if (c.findViewById(R.id.tv_house_name) != null && house.equals(text(c, R.id.tv_house_name))
                        && customer.equals(text(c, R.id.tv_customer_name))) {
                    return c;
                }
            }
        }
        // null also covers a tab whose fragment is not added yet and a card that has not loaded,
        // which callers poll for with waitFor.
        return null;
    }
}
