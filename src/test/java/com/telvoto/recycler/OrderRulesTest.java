/*
 * Tests two order rules without going through the app's screens. formatCountdown turns seconds
 * into an "mm:ss" string. OrderChildAdpter's ticker, once started, counts down each order's
 * remaining time once per second on the main looper. An expired new order (status 5) is removed,
 * an expired unpaid order (status 6) becomes status 1000, and an order with no remaining time is
 * left unchanged.
 */
package com.telvoto.recycler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvoto.recycler.model.RecyclerOrderBean;
import com.telvoto.recycler.module.main.OrderChildAdpter;
import com.telvoto.recycler.module.order.OrderDetialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The rules under the order lists: the countdown's format and the list ticker's expiry. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Test
    public void countdownShowsMinutesAndSeconds() {
        assertEquals("00:00", OrderDetialActivity.formatCountdown(0));
        assertEquals("00:59", OrderDetialActivity.formatCountdown(59));
        // 125 s is 2 minutes and 5 seconds, which is shown as "02:05".
        assertEquals("02:05", OrderDetialActivity.formatCountdown(125));
        assertEquals("59:59", OrderDetialActivity.formatCountdown(3599));
    }

    @Test
    public void tickerDropsAnExpiredNewOrderAndTimesOutAnExpiredUnpaidOne() {
        OrderChildAdpter adapter = new OrderChildAdpter();
        adapter.addDatas(Arrays.asList(order("new", 5, 2), order("unpaid", 6, 2), order("later", 5, 100), order("paid", 8, 0)));
        // The adapter works here without a fragment, and the ticker is started with null.
        adapter.startRunTimeTicker(null);
        second();
        // After one tick the two orders with 2 s remaining have only 1 s left, so nothing has
        // changed yet.
        assertEquals(Arrays.asList("new:5", "unpaid:6", "later:5", "paid:8"), state(adapter));
        second();
        // After the second tick both reach zero: "new" is dropped and "unpaid" becomes 1000, while
        // "later" goes from 100 to 98 and stays at status 5.
        assertEquals(Arrays.asList("unpaid:1000", "later:5", "paid:8"), state(adapter));
        assertEquals(98, adapter.getListDatas().get(1).getRemainTime());
        second();
        assertEquals(97, adapter.getListDatas().get(1).getRemainTime());
    }

    private static RecyclerOrderBean order(String no, int status, long remain) {
        RecyclerOrderBean bean = new RecyclerOrderBean();
        bean.setOrderNo(no);
        bean.setRecycleStatus(status);
        bean.setRemainTime(remain);
        return bean;
    }

    private static List<String> state(OrderChildAdpter adapter) {
        return adapter.getListDatas().stream().map(b -> b.getOrderNo() + ":" + b.getRecycleStatus())
                .collect(Collectors.toList());
    }

    private static void second() {
        // Each call advances the main looper by one second, which is one ticker step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
