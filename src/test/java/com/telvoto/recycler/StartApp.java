package com.telvoto.recycler;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app from the launcher intent under Robolectric, follows
 * it to the screen it settles on, and prints what that screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity reached = AppDriver.settle(AppDriver.launch());
        System.out.println(AppDriver.screen(reached));
    }
}
