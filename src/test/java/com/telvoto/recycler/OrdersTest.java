/*
 * Tests the orders tab and the order screens, each reached from a login through AppDriver and
 * checked against BackendServer's order data. openOrders must run first: it sets main and orders
 * and waits until all three tabs have loaded, and the tab, row, pull and orderNos helpers read
 * from those fields. BackendServer.later moves server time on so that orders expire, and
 * orderStatus reads the status the server now holds. Results returned to an activity are handed
 * over by hand with receiveResult. Recorder is a Canvas that records drawing calls, used to check
 * dividers and lines without comparing pixels.
 */
package com.telvoto.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PulltoRefreshRecyclerView;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.model.MerchantInfoBean;
import com.telvoto.recycler.model.RecyclerOrderBean;
import com.telvoto.recycler.module.main.MainActivity;
import com.telvoto.recycler.module.main.OrderChildFrgm;
import com.telvoto.recycler.module.main.OrderMainFrgm;
import com.telvoto.recycler.module.order.LogisticsInfoActivity;
import com.telvoto.recycler.module.order.OrderDetialActivity;
import com.telvoto.recycler.module.pub.PhotoViewerActivity;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.stub.backend.BackendServer;
import com.telvoto.recycler.ui.dialog.PromptDialog;
import com.telvoto.recycler.util.Util;
import com.telvoto.recycler.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The orders tab and the order screens, each reached from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Both fields are set by openOrders and are null until it runs.
     */
    private MainActivity main;
    private OrderMainFrgm orders;

    @Test
    public void ordersTabListsPagesCountsDownAndShowsEmpty() {
        openOrders();
        // Tab 0 is new orders, tab 1 orders in progress and tab 2 completed orders.
        assertEquals("新订单", title(0));
        assertEquals("已完成", title(2));
        assertEquals(10, orderNos(0).size());
        assertEquals(Arrays.asList("RC202404300021", "RC202404290031", "RC202404280032"), orderNos(1));
        assertEquals(Arrays.asList("RC202404260041", "RC202404250051"), orderNos(2));
        RecyclerView list = tab(0).mRecyclerV.getRefreshableView();
        View first = list.getChildAt(0);
        // Recorder draws the whole list once; its first drawRect is the 10 dp divider under row 0,
        // running across the list between its left and right padding.
        RectF stroke = new Recorder(list).rects.get(0); // the gap below the first row
        assertEquals(new RectF(list.getPaddingLeft(), first.getBottom(), list.getWidth() - list.getPaddingRight(),
                first.getBottom() + Util.UIUtil.dip2px(main, 10)), stroke);

        TextView countdown = row(0, "RC202405010001").findViewById(R.id.txt_countdown);
        int before = seconds(countdown.getText());
        // One second of looper time lowers the row's mm:ss countdown by exactly one second.
        idle(1000);
        assertEquals(before - 1, seconds(countdown.getText()));

        // In the helper, true means a pull up from the end, which loads the next page: 10 rows
        // grow to 12.
        pull(0, true);
        assertEquals(12, orderNos(0).size());
        // With no further page left, only pull-from-start stays enabled.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, tab(0).mRecyclerV.getMode());

        BackendServer.later(10); // RC202405010011 and -12 run out: ten are left
        // A pull down from the start reloads the first page from the server, which now holds 10
        // orders.
        pull(0, false);
        assertEquals(10, orderNos(0).size());
        pull(0, true);
        // A further load-more with nothing left shows the no-more-data toast.
        assertEquals("没有更多数据了！", ShadowToast.getTextOfLatestToast());

        BackendServer.later(60);
        pull(0, false);
        // After 60 more seconds no new orders are left, and the list's load layout shows its empty
        // text.
        assertEquals("暂时没有订单", ((TextView) tab(0).loadLayout.findViewById(R.id.loading)).getText().toString());
    }

    @Test
    public void grabFromListOrDetailAsksToPayAndARefusalDropsTheOrder() {
        openOrders();
        row(0, "RC202405010001").findViewById(R.id.btn_action).performClick();
        // Grabbing an order asks whether to pay now; the server has already moved the order to
        // status 6 and the lists move it from tab 0 to tab 1.
        PromptDialog payNow = prompt("去支付");
        assertEquals(6, BackendServer.orderStatus("RC202405010001"));
        AppDriver.waitUntil(() -> orderNos(1).contains("RC202405010001") && !orderNos(0).contains("RC202405010001"));
        payNow.btnOK.performClick();
        // Confirming opens the detail, with the grabbed order number as its extra.
        assertEquals("RC202405010001", orderNo(AppDriver.next(OrderDetialActivity.class)));

        OrderDetialActivity detail = openDetail(0, "RC202405010002");
        assertEquals("抢单", AppDriver.text(detail, R.id.proc_change_btn));
        detail.findViewById(R.id.proc_change_btn).performClick();
        prompt("去支付").btnOK.performClick();
        Intent pay = started();
        // Grabbing from the detail opens the pay screen directly, with the order number as its
        // extra.
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("RC202405010002", pay.getStringExtra("ACT_PARMS_KEY_ORDERID"));
        assertEquals(6, BackendServer.orderStatus("RC202405010002"));
        // Back from the detail sets RESULT_OK; main's reload on that result is triggered by
        // handing the result over by hand.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        AppDriver.waitUntil(() -> orderNos(1).contains("RC202405010002"));

        BackendServer.later(15); // RC202405010010 runs out on the server while the list still shows it
        row(0, "RC202405010010").findViewById(R.id.btn_action).performClick();
        AppDriver.waitUntil(() -> !orderNos(0).contains("RC202405010010"));
        // The row of an order that expired on the server is removed and a toast is shown.
        assertEquals("手慢了，该订单已被抢走或已失效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmReceiptAfterTheDialogCompletesTheOrder() {
        openOrders();
        assertEquals("确认收货", text(row(1, "RC202404290031"), R.id.btn_action));
        row(1, "RC202404290031").findViewById(R.id.btn_action).performClick();
        // Confirming receipt first asks in a dialog; the status stays 8 until the dialog is
        // confirmed.
        PromptDialog confirm = prompt("确定");
        assertEquals(8, BackendServer.orderStatus("RC202404290031"));
        confirm.btnOK.performClick();
        AppDriver.waitUntil(() -> orderNos(2).contains("RC202404290031") && !orderNos(1).contains("RC202404290031"));
        // After confirming, the server holds status 10 and the order moves to the completed tab.
        assertEquals(10, BackendServer.orderStatus("RC202404290031"));

        OrderDetialActivity detail = openDetail(1, "RC202404280032");
        detail.findViewById(R.id.proc_change_btn).performClick();
        prompt("确定").btnOK.performClick();
        // From the detail, the same confirmation updates the status text shown on the screen.
        AppDriver.waitUntil(() -> "已完成".equals(AppDriver.text(detail, R.id.order_status_text)));
        assertEquals(10, BackendServer.orderStatus("RC202404280032"));
    }

    @Test
    public void orderDetailShowsTheOrderAndCancelsAnUnpaidOne() {
        openOrders();
        OrderDetialActivity detail = openDetail(1, "RC202404280032");
        // The screen text contains id-prefixed lines for the named fields plus the plain texts of
        // the progress and logistics blocks.
        String screen = AppDriver.screen(detail);
        for (String line : new String[]{"order_status_text: 待收件", "device_name_text: iPhone 12 Pro 256G",
                "order_no_text: RC202404280032", "price_text: ￥3650.00", "device_imei_text: 353789012345632",
                "已抢单", "已支付", "【深圳市】快件已到达福田华强北网点，快递员正在派送"}) {
            assertTrue(line, screen.contains(line));
        }
        // Times are shown in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(AppDriver.text(detail, R.id.order_time_text).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(AppDriver.text(detail, R.id.last_logistics_date_text).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        GridView grid = detail.findViewById(R.id.imgs_grid);
        assertEquals(3, grid.getAdapter().getCount());
        // The image grid holds 3 images and is laid out at half its width in height.
        assertEquals(grid.getWidth() / 2, grid.getHeight());
        // The progress view's parent draws two lines.
        assertEquals(2, new Recorder((View) detail.findViewById(R.id.procedure_progress_view).getParent()).lines);
        assertEquals(3, ((ListView) detail.findViewById(R.id.log_list)).getAdapter().getCount());
        detail.findViewById(R.id.service_phone_layout).performClick();
        // The service phone block starts a tel: intent.
        assertEquals("tel:4000000000", started().getData().toString());
        TextView cancelled = openDetail(2, "RC202404250051").findViewById(R.id.time_remain_text);
        assertEquals("订单已取消", cancelled.getText().toString());
        // A cancelled order shows a left drawable with bounds set next to its text.
        assertTrue(!cancelled.getCompoundDrawables()[0].getBounds().isEmpty());

        Intent fromPush = new Intent(main, MainActivity.class).putExtra("ACT_PARMS_KEY_ORDERID", "RC202404300021");
        // Main started with an order number loads the in-progress tab and opens that order's
        // detail.
        MainActivity pushed = AppDriver.open(fromPush);
        OrderMainFrgm pushedOrders = (OrderMainFrgm) pushed.getSupportFragmentManager().findFragmentById(R.id.container);
        AppDriver.waitUntil(() -> pushedOrders.tabFrgms.get(1).orderAdapter.getItemCount() == 3);
        OrderDetialActivity unpaid = AppDriver.next(OrderDetialActivity.class);
        AppDriver.waitUntil(() -> "取消订单".equals(AppDriver.text(unpaid, R.id.proc_change_btn)));
        // The unpaid order's remaining time counts down once per second, and the cancel button
        // cancels the order.
        int left = seconds(AppDriver.text(unpaid, R.id.time_remain_text));
        idle(1000);
        assertEquals(left - 1, seconds(AppDriver.text(unpaid, R.id.time_remain_text)));
        unpaid.findViewById(R.id.proc_change_btn).performClick();
        AppDriver.waitUntil(unpaid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unpaid).getResultCode());
        // Cancelling sets server status 7 and finishes the detail with RESULT_OK.
        assertEquals(7, BackendServer.orderStatus("RC202404300021"));

        shadowOf(pushed).receiveResult(unpaid.getIntent(), Activity.RESULT_OK, null);
        // Handing that result to main reloads the in-progress list, which drops from 3 orders to
        // 2.
        AppDriver.waitUntil(() -> pushedOrders.tabFrgms.get(1).orderAdapter.getItemCount() == 2);
    }

    @Test
    public void expressBlockOpensLogisticsAndAnErrorCloses() throws Exception {
        openOrders();
        OrderDetialActivity detail = openDetail(1, "RC202404280032");
        detail.findViewById(R.id.express_layout).performClick();
        LogisticsInfoActivity info = AppDriver.next(LogisticsInfoActivity.class);
        AppDriver.waitUntil(() -> !AppDriver.text(info, R.id.logistics_corp_text).isEmpty());
        assertEquals("中通快递", AppDriver.text(info, R.id.logistics_corp_text));
        assertEquals("75312345678901", AppDriver.text(info, R.id.logistics_exp_no_text));
        assertEquals("待收件", AppDriver.text(info, R.id.logistics_status_text));
        // The service is a private field, read by reflection.
        BaseApi<?> logistics = ReflectionHelpers.getField(info, "logisticsService");
        // writeObject throws NotSerializableException if the logistics data or anything it holds
        // is not Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(logistics.getRespModel().getData());

        row(2, "RC202404250051").findViewById(R.id.btn_action).performClick(); // cancelled, never shipped
        LogisticsInfoActivity none = AppDriver.next(LogisticsInfoActivity.class);
        // Without logistics data, the logistics screen shows a toast and closes itself.
        AppDriver.waitUntil(none::isFinishing);
        assertEquals("该订单暂无物流信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAnImageOpensTheViewerThere() {
        openOrders();
        OrderDetialActivity detail = openDetail(1, "RC202404280032");
        GridView grid = detail.findViewById(R.id.imgs_grid);
        // Tapping the second image opens the viewer on page 1, and the one solid indicator dot
        // follows the page.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        PhotoViewerActivity viewer = AppDriver.next(PhotoViewerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, solidDot(viewer));
        pager.setCurrentItem(2);
        assertEquals(2, solidDot(viewer));
        viewer.findViewById(R.id.cancel).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void countdownStopsWhenTheDetailCloses() {
        openOrders();
        row(0, "RC202405010001").performClick();
        // The detail is built by hand with a controller so that it can be destroyed here.
        ActivityController<OrderDetialActivity> detail = Robolectric.buildActivity(OrderDetialActivity.class, started()).setup();
        TextView left = detail.get().findViewById(R.id.time_remain_text);
        AppDriver.waitUntil(() -> "RC202405010001".equals(AppDriver.text(detail.get(), R.id.order_no_text)));
        detail.pause().stop().destroy();
        String shown = left.getText().toString();
        // The text left after destroy must not change over three seconds, so the countdown must
        // have stopped.
        idle(3000);
        assertEquals(shown, left.getText().toString());
    }

    /** Recreated, as on a change of configuration, the main screen shows the tab it showed, once. */
    @Test
    public void recreatedMainShowsItsTabOnceAndOpensTheOrderOnce() {
        Intent fromPush = new Intent(AppDriver.login(), MainActivity.class).putExtra("ACT_PARMS_KEY_ORDERID", "RC202404300021");
        // A main opened with an order number starts that order's detail once; the assertion
        // consumes that start.
        ActivityController<MainActivity> pushed = Robolectric.buildActivity(MainActivity.class, fromPush).setup();
        assertEquals("RC202404300021", started().getStringExtra("ACT_PARMS_KEY_ORDERID"));
        MerchantInfoBean merchant = RuntimeCache.instant().getMerchantInfo();
        pushed.get().findViewById(R.id.my_tab).performClick();
        AppDriver.turn(100);
        // Recreated after switching to my_tab, main must not start the detail again and must hold
        // only one page in the container, the third entry of its fragments list.
        pushed.recreate();
        AppDriver.turn(500);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        List<Fragment> pages = pushed.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container).collect(Collectors.toList());
        assertEquals(Arrays.asList(((List<?>) ReflectionHelpers.getField(pushed.get(), "fragments")).get(2)), pages);
        // The merchant in RuntimeCache is kept across the recreation.
        assertEquals(merchant.getMerchantName(), RuntimeCache.instant().getMerchantInfo().getMerchantName());
    }

    /** The action button's word and what a tap does follow one status switch. */
    @Test
    public void actionButtonFollowsTheOrderStatus() {
        openOrders();
        RecyclerOrderBean order = tab(2).orderAdapter.getListDatas().get(0);
        // Each row: a status, the button text, and what a tap brings up: an activity, a prompt
        // dialog, or nothing (null).
        Object[][] cases = {{6, "去支付", WXPayEntryActivity.class}, {7, "查看物流", LogisticsInfoActivity.class},
                {10, "查看物流", LogisticsInfoActivity.class}, {20, "查看物流", LogisticsInfoActivity.class},
                {8, "确认收货", PromptDialog.class}, {9, "确认收货", PromptDialog.class}, {1000, "已超时", null}};
        for (Object[] c : cases) {
            order.setRecycleStatus((Integer) c[0]);
            tab(2).orderAdapter.notifyDataSetChanged();
            Button action = row(2, order.getOrderNo()).findViewById(R.id.btn_action);
            assertEquals(c[1], action.getText().toString());
            // Comparing with the previous latest dialog shows that the tap opened a new one.
            Dialog before = ShadowDialog.getLatestDialog();
            action.performClick();
            // The start is consumed here, so each case sees only its own.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (c[2] == PromptDialog.class) {
                assertTrue(dialog != before && dialog.isShowing() && started == null);
                // The prompt is dismissed so that the next case starts with no dialog open.
                dialog.dismiss();
            } else {
                assertEquals(c[2] == null ? null : ((Class<?>) c[2]).getName(), started == null ? null : started.getComponent().getClassName());
            }
        }
        order.setRecycleStatus(3);
        tab(2).orderAdapter.notifyDataSetChanged();
        // Status 3 hides the action button.
        assertEquals(View.GONE, row(2, order.getOrderNo()).findViewById(R.id.btn_action).getVisibility());
    }

    // ===========================================================

    /** Logs in from the launcher and waits until the three order lists have loaded. */
    private void openOrders() {
        main = AppDriver.login();
        orders = (OrderMainFrgm) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits for three tabs, each with a created adapter holding at least one order.
        AppDriver.waitUntil(() -> orders.tabFrgms.size() == 3
                && orders.tabFrgms.stream().allMatch(t -> t.orderAdapter != null && t.orderAdapter.getItemCount() > 0));
    }

    private OrderChildFrgm tab(int i) {
        return orders.tabFrgms.get(i);
    }

    private String title(int i) {
        return text(orders.pagerSlidingTabStrip.getTab(i), R.id.txt_tab_title);
    }

    private List<String> orderNos(int i) {
        return tab(i).orderAdapter.getListDatas().stream().map(RecyclerOrderBean::getOrderNo).collect(Collectors.toList());
    }

    /** Switches to the tab and scrolls the order's row into view. */
    private View row(int i, String orderNo) {
        orders.pagerSlidingTabStrip.getTab(i).performClick();
        RecyclerView list = tab(i).mRecyclerV.getRefreshableView();
        // indexOf gives -1 for an order not in the list; findViewByPosition then returns null.
        int position = orderNos(i).indexOf(orderNo);
        list.scrollToPosition(position);
        // Gives the list time to lay out the row after the tab switch and scroll.
        idle(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the order's row and waits for its detail. */
    private OrderDetialActivity openDetail(int i, String orderNo) {
        row(i, orderNo).performClick();
        OrderDetialActivity detail = AppDriver.next(OrderDetialActivity.class);
        AppDriver.waitUntil(() -> orderNo.equals(AppDriver.text(detail, R.id.order_no_text)));
        return detail;
    }

    /** A finger pull on the list from its end (up) or its start (down); waits for the answer. */
    private void pull(int i, boolean up) {
        PulltoRefreshRecyclerView view = tab(i).mRecyclerV;
        RecyclerView list = view.getRefreshableView();
        // Scrolls to the end or the start first, because the pull-to-refresh view only takes a
        // pull at the matching edge.
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        idle(100);
        // A 150 px drag made of two moves 20 ms apart, so the view follows the drag before the
        // finger lifts.
        float x = view.getWidth() / 2f, from = view.getHeight() / 2f, to = from + (up ? -150 : 150);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, to, 0));
        // Fails at once if the gesture did not start a refresh; otherwise waits until the server's
        // answer ends it.
        assertTrue("pull not taken", view.isRefreshing());
        AppDriver.waitUntil(() -> !view.isRefreshing());
    }

    /** Waits for the prompt dialog whose confirm button says this. */
    private PromptDialog prompt(String ok) {
        // The latest dialog must be a PromptDialog, showing, with the given confirm text; an older
        // dialog does not count.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ok.equals(((PromptDialog) ShadowDialog.getLatestDialog()).btnOK.getText().toString()));
        return (PromptDialog) ShadowDialog.getLatestDialog();
    }

    /** A canvas that keeps the rectangles and counts the lines a view draws on it. */
    private static class Recorder extends Canvas {
        final List<RectF> rects = new ArrayList<>();
        int lines;

        Recorder(View view) {
            // Draws the view at once; field initializers run after super returns, so rects exists
            // before draw. Only drawRect and drawLine are recorded.
            super(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            view.draw(this);
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects.add(new RectF(left, top, right, bottom));
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines++;
        }
    }

    /** Waits for the next activity the app starts, without opening it. */
    private Intent started() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes what it returns; the intent is not checked for its class
        // and is not opened.
        AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private int solidDot(PhotoViewerActivity viewer) {
        LinearLayout dots = viewer.findViewById(R.id.indicator_layout);
        // Fails if more than one dot uses the solid drawable; returns -1 when none does.
        int solid = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.xml_bootpage_dot_solid) {
                assertEquals(-1, solid);
                solid = i;
            }
        }
        return solid;
    }

    private static String orderNo(Activity detail) {
        // The order number the detail was started with, read from its intent extra.
        return detail.getIntent().getStringExtra("ACT_PARMS_KEY_ORDERID");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Seconds of an "mm:ss" countdown. */
    private static int seconds(CharSequence mmss) {
        String[] parts = mmss.toString().split(":");
        // "02:05" gives 2 * 60 + 5 = 125.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static void idle(long millis) {
        // Runs the main looper forward by the given time, with timers due in that span firing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
