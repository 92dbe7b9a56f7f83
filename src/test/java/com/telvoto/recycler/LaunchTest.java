/*
 * A single Robolectric test: a fresh launch through AppDriver, with the app's singletons cleared
 * and no account stored, must go on to the login form. All four of the form's controls must be
 * visible, and its login button must take clicks.
 */
package com.telvoto.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telvoto.recycler.module.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWithNoStoredAccountReachesTheLoginForm() {
        AppDriver.launch();
        LoginActivity login = AppDriver.next(LoginActivity.class);
        for (int id : new int[]{R.id.phone, R.id.password, R.id.login, R.id.find_password}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
        assertTrue(login.findViewById(R.id.login).isClickable());
    }
}
