/*
 * An empty activity that adds no behaviour of its own beyond Activity.
 */
package com.telvoto.recycler.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {

}
