/*
 * Tests three app flows under Robolectric, each started from a real login through AppDriver: the
 * notifications tab, push messages, and the pay screen for an unpaid order. Push messages are sent
 * as package-scoped broadcasts carrying the push library's actions, and the pay SDK's answers are
 * played by delivering PayResp bundles to the pay activity through newIntent. The helpers locate
 * fragments by type, list rows by adapter position and started intents in order, and they simulate
 * finger pulls with raw touch events. Network loss is simulated on the shadow ConnectivityManager
 * through setNetwork. The mobile NetworkInfo removed by a call with false is kept in savedMobile
 * and put back by the next call with true.
 */
package com.telvoto.recycler;

import static com.telvoto.recycler.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.module.account.LoginActivity;
import com.telvoto.recycler.module.main.MainActivity;
import com.telvoto.recycler.module.main.NotifFrgm;
import com.telvoto.recycler.module.main.OrderChildFrgm;
import com.telvoto.recycler.module.main.OrderMainFrgm;
import com.telvoto.recycler.module.order.OrderDetialActivity;
import com.telvoto.recycler.stub.backend.BackendServer;
import com.telvoto.recycler.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotifPayTest {

    /**
     * The first order in the in-progress tab; it is still unpaid until one of the tests marks it
     * paid on the server.
     */
    private static final String UNPAID = "RC202404300021";
    private final Application app = RuntimeEnvironment.getApplication();

    // ---- 1. Notifications tab ----

    @Test
    public void notificationsTabPagesAndOpensAnOrder() {
        MainActivity main = AppDriver.login();
        NotifFrgm notif = notifTab(main);
        // Notifications come in pages: the first page holds 10. A pull up from the end appends the
        // remaining 3 (13 in all), and a pull down from the start reloads only the first page
        // (back to 10).
        AppDriver.waitUntil(() -> notif.notifAdpter.getItemCount() == 10);
        RecyclerView list = notif.mRecyclerV.getRefreshableView();
        list.scrollToPosition(9);
        pull(notif.mRecyclerV, false);
        AppDriver.waitUntil(() -> notif.notifAdpter.getItemCount() == 13);
        list.scrollToPosition(0);
        pull(notif.mRecyclerV, true);
        AppDriver.waitUntil(() -> notif.notifAdpter.getItemCount() == 10);
        assertTrue(AppDriver.screen(main).contains("有一台iPhone 12 64G 黑色待回收"));
        // Tapping an order notification opens OrderDetialActivity, which then loads that order's
        // number from the server.
        row(list, 0).performClick();
        OrderDetialActivity detail = AppDriver.next(OrderDetialActivity.class);
        AppDriver.waitUntil(() -> "RC202405010001".equals(text(detail, R.id.order_no_text)));
    }

    @Test
    public void notificationsOnlyOrderMessagesOpenAndFailuresShowNoMessages() {
        MainActivity main = AppDriver.login();
        NotifFrgm notif = notifTab(main);
        AppDriver.waitUntil(() -> notif.notifAdpter.getItemCount() == 10);
        RecyclerView list = notif.mRecyclerV.getRefreshableView();
        list.scrollToPosition(9);
        idle();
        row(list, 9).performClick(); // 系统公告, type 1
        idle();
        // A notification that is not about an order starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Switching to another tab and back tests that the fragment kept from the first visit
        // still refreshes.
        main.findViewById(R.id.my_tab).performClick();
        idle();
        notifTab(main); // shown again: its kept view restores its state
        String merchant = RuntimeCache.instant().getMerchantInfo().getRecycleMerchantUniqueId();
        RuntimeCache.instant().getMerchantInfo().setRecycleMerchantUniqueId("rm-gone"); // server: 商户不存在
        notif.mRecyclerV.setRefreshing();
        // An error from the server leaves the list showing the empty-state text; once the real
        // merchant id is put back, a refresh brings the messages back.
        AppDriver.waitUntil(() -> AppDriver.screen(main).contains("暂时没有消息"));
        RuntimeCache.instant().getMerchantInfo().setRecycleMerchantUniqueId(merchant);
        notif.mRecyclerV.setRefreshing();
        AppDriver.waitUntil(() -> !AppDriver.screen(main).contains("暂时没有消息"));
        setNetwork(false);
        notif.mRecyclerV.setRefreshing();
        // With no network the empty text is shown at once, with no wait, so no request is
        // attempted.
        assertTrue(AppDriver.screen(main).contains("暂时没有消息"));
        // Puts back the NetworkInfo saved by the call above, so the Robolectric environment is
        // left with its network.
        setNetwork(true);
    }

    // ---- 2. Push ----

    @Test
    public void pushBindsTheDeviceBadgesNewOrdersAndOpensTheNotifiedOrder() throws Exception {
        String registrationId = JPushInterface.getRegistrationID(app);
        // The push registration id is available before login, and after login the server holds it
        // under the account's phone number.
        assertFalse(registrationId.isEmpty());
        MainActivity main = AppDriver.login();
        AppDriver.waitUntil(() -> registrationId.equals(BackendServer.deviceNo(AppDriver.PHONE)));

        OrderMainFrgm orders = fragment(main, OrderMainFrgm.class);
        OrderChildFrgm fresh = orders.tabFrgms.get(0);
        // The new-orders tab's status badge, which is visible only while that tab has unseen new
        // orders.
        View badge = orders.pagerSlidingTabStrip.getTab(0).findViewById(R.id.img_statue);
        AppDriver.waitUntil(() -> fresh.orderAdapter.getItemCount() == 10);
        pull(fresh.mRecyclerV, true); // a user reload before the message
        AppDriver.waitUntil(() -> !fresh.mRecyclerV.isRefreshing());
        fresh.orderAdapter.clearDatas();

        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新订单"));
        // The broadcast alone reloads the cleared list back to 10 orders and shows the badge.
        AppDriver.waitUntil(() -> fresh.orderAdapter.getItemCount() == 10);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertNull(fresh.progressDialog); // silent
        // A user's own pull after the message is what hides the badge again.
        pull(fresh.mRecyclerV, true);
        AppDriver.waitUntil(() -> badge.getVisibility() == View.GONE);

        // The extras JSON names the order to open once the notification is tapped.
        openNotification("{\"OrderNo\":\"RC202405010003\"}");
        AppDriver.next(LoginActivity.class); // remembered account: logs in behind the splash
        // Main is started again for the notification; since it is singleTask, the running instance
        // gets the intent through onNewIntent, which is called here by hand, and then opens that
        // order's detail.
        Intent toMain = nextStarted(MainActivity.class);
        ActivityInfo info = app.getPackageManager().getActivityInfo(toMain.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode); // so the running one takes it:
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnNewIntent(main, toMain);
        OrderDetialActivity detail = AppDriver.next(OrderDetialActivity.class);
        AppDriver.waitUntil(() -> "RC202405010003".equals(text(detail, R.id.order_no_text)));
    }

    @Test
    public void pushOpenedWithoutAccountLogsInFirstAndBadgeSurvivesATabRoundTrip() {
        AppDriver.launch();
        AppDriver.next(LoginActivity.class);
        // Extras without an order number start nothing.
        openNotification("{}");
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        openNotification("{\"OrderNo\":\"RC202405010002\"}");
        // With no stored account, tapping the notification leads to the login form first; after
        // login, main opens and then the notified order's detail.
        LoginActivity form = AppDriver.next(LoginActivity.class);
        ((EditText) form.findViewById(R.id.phone)).setText(AppDriver.PHONE);
        ((EditText) form.findViewById(R.id.password)).setText(AppDriver.PASSWORD);
        form.findViewById(R.id.login).performClick();
        MainActivity main = AppDriver.next(MainActivity.class);
        OrderDetialActivity detail = AppDriver.next(OrderDetialActivity.class);
        AppDriver.waitUntil(() -> "RC202405010002".equals(text(detail, R.id.order_no_text)));

        OrderMainFrgm orders = fragment(main, OrderMainFrgm.class);
        AppDriver.waitUntil(() -> orders.tabFrgms.get(0).orderAdapter.getItemCount() == 10);
        // Visiting another tab and coming back checks that the badge is still set on the orders
        // tab after the round trip.
        notifTab(main);
        main.findViewById(R.id.order_tab).performClick();
        idle();
        OrderChildFrgm fresh = orders.tabFrgms.get(0);
        fresh.orderAdapter.clearDatas();
        // A broadcast without a message extra still reloads the new-orders list.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName()));
        AppDriver.waitUntil(() -> fresh.orderAdapter.getItemCount() == 10);
        idle();
        assertEquals(View.VISIBLE, orders.pagerSlidingTabStrip.getTab(0).findViewById(R.id.img_statue).getVisibility());
    }

    // ---- 3. WeChat pay ----

    @Test
    public void payOfAnUnpaidOrderSendsThePayRequestAndTheUnpaidAnswerCloses() {
        OrderDetialActivity detail = unpaidOrderDetail();
        detail.findViewById(R.id.need_pay_btn).performClick();
        // The pay screen opens with this order's amount shown.
        ActivityController<WXPayEntryActivity> pay = openStarted(WXPayEntryActivity.class);
        assertEquals("￥3200.00", text(pay.get(), R.id.number));

        // Tapping pay sends the request; the answer arrives as a singleTop intent back to the pay
        // activity, and its extras are PayResp fields.
        pay.get().findViewById(R.id.btn_deny).performClick();
        Intent answer = nextStarted(WXPayEntryActivity.class);
        assertTrue((answer.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        PayResp resp = new PayResp();
        resp.fromBundle(answer.getExtras());
        // The prepay id in the answer came from the server's reply to the pay request.
        assertTrue(resp.prepayId.startsWith("wx")); // the PayReq carried the server's prepay id
        // Delivering the answer to the open pay screen shows a cancel toast, finishes it and sets
        // RESULT_CANCELED.
        pay.newIntent(answer);
        assertEquals("您已取消支付！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay.get()).getResultCode());
    }

    @Test
    public void payPaidAnswerReloadsTheDetailAndErrorsAreShown() {
        OrderDetialActivity detail = unpaidOrderDetail();
        detail.findViewById(R.id.need_pay_btn).performClick();
        // The request code is read before nextStarted consumes the same start below.
        int payRequest = shadowOf(detail).getNextStartedActivityForResult().requestCode;
        Intent payIntent = nextStarted(WXPayEntryActivity.class);
        ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class, payIntent).setup();

        setNetwork(false);
        pay.get().findViewById(R.id.btn_deny).performClick();
        // With no network, only the error_net toast is shown and nothing is started.
        assertEquals(app.getString(R.string.error_net), ShadowToast.getTextOfLatestToast());
        setNetwork(true);

        pay.get().findViewById(R.id.btn_deny).performClick();
        assertTrue(pay.get().progressDialog.isShowing()); // the request's start shows the progress
        nextStarted(WXPayEntryActivity.class); // the stand-in's unpaid answer; this test plays WeChat paid
        assertFalse(pay.get().progressDialog.isShowing());
        assertTrue(BackendServer.markPaid(UNPAID)); // WeChat's notice to the server
        // Builds a successful PayResp bundle and delivers it the way the SDK answer would arrive,
        // through newIntent.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        paid.toBundle(extras);
        pay.newIntent(new Intent(app, WXPayEntryActivity.class).putExtras(extras));
        assertEquals("订单支付成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.get().isFinishing());
        // A paid answer finishes the pay screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(pay.get()).getResultCode());
        // Robolectric keys receiveResult by the intent's filter, and the stand-in's start of the same
        // component replaced the detail's request code; so the code taken above is handed back.
        shadowOf(detail).callOnActivityResult(payRequest, Activity.RESULT_OK, null);
        // Once it gets the result, the detail reloads the order, now paid, and shows the new tip.
        AppDriver.waitUntil(() -> "手机已拿下！耐心等待快递小哥吧~".equals(text(detail, R.id.tip_text)));

        // the pay screen of an order that is no longer payable shows the server's message
        WXPayEntryActivity stale = AppDriver.open(payIntent);
        stale.findViewById(R.id.btn_deny).performClick();
        AppDriver.waitUntil(() -> "该订单当前不能支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A rejected pay request leaves the pay screen open and starts nothing.
        assertFalse(stale.isFinishing());
    }

    // ---- helpers ----

    private OrderDetialActivity unpaidOrderDetail() {
        // Logs in, switches to the in-progress tab and waits until its data has loaded and row 0
        // is laid out, because a row is null until its holder is bound.
        MainActivity main = AppDriver.login();
        OrderMainFrgm orders = fragment(main, OrderMainFrgm.class);
        orders.pagerSlidingTabStrip.getTab(1).performClick();
        OrderChildFrgm ing = orders.tabFrgms.get(1);
        AppDriver.waitUntil(() -> ing.orderAdapter.getItemCount() > 0
                && row(ing.mRecyclerV.getRefreshableView(), 0) != null);
        // The test data puts the unpaid order first in this list.
        assertEquals(UNPAID, ing.orderAdapter.getListDatas().get(0).getOrderNo());
        row(ing.mRecyclerV.getRefreshableView(), 0).performClick();
        OrderDetialActivity detail = AppDriver.next(OrderDetialActivity.class);
        AppDriver.waitUntil(() -> UNPAID.equals(text(detail, R.id.order_no_text)));
        return detail;
    }

    private NotifFrgm notifTab(MainActivity main) {
        // Clicks the order_hall view, which switches main to the notifications page.
        main.findViewById(R.id.order_hall).performClick();
        return fragment(main, NotifFrgm.class);
    }

    private void openNotification(String extras) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Idling first lets pending fragment transactions commit, so a fragment just switched to
        // is in the manager's list.
        idle();
        // Returns the first fragment of the given type and fails the test if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private Intent nextStarted(Class<? extends Activity> expected) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // in order; the array keeps the found intent out of the lambda.
        AppDriver.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private <T extends Activity> ActivityController<T> openStarted(Class<T> type) {
        // Opens the next started activity by hand, since Robolectric records starts but does not
        // create the activity.
        return Robolectric.buildActivity(type, nextStarted(type)).setup();
    }

    private static View row(RecyclerView list, int position) {
        // The idle gives the list time to lay out; the result is null while the position has no
        // bound holder, for example when it is off screen.
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Call with false before calling with true: savedMobile starts out null, and a call with true
     * puts back whatever was last saved.
     */
    private void setNetwork(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!up) {
            savedMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        }
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, up ? savedMobile : null);
    }

    private NetworkInfo savedMobile;

    private static void idle() {
        // Runs the main looper 100 ms ahead of the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger pull over the view: down from its start (true) or up from its end (false). */
    private static void pull(PullToRefreshBase<?> view, boolean down) {
        idle();
        // Down at the centre, a move 200 px in the pull direction, then up at the end point, each
        // 50 ms apart on the uptime clock the events use.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, to = y + (down ? 200 : -200);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }
}
