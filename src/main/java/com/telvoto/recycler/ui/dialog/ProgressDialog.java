/*
 * A modal wait dialog with a spinner and a message. build creates it, and show(message) sets the
 * text and starts the spinner before showing the dialog. The dismiss override stops the spinner
 * again before the window closes.
 */
package com.telvoto.recycler.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.victor.loading.rotate.RotateLoading;

/**
 * 转圈加提示文字的等待框
 */
public class ProgressDialog extends Dialog {

    private TextView txtMessage;

    private RotateLoading progressBar;

    private ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_progress);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the dialog do not close it. The back key can still cancel it, and cancel
        // goes through dismiss, so the spinner is stopped on that path too.
        setCanceledOnTouchOutside(false);

        txtMessage = (TextView) findViewById(R.id.loading);
        progressBar = (RotateLoading) findViewById(R.id.progress_bar);
    }

    public static ProgressDialog build(Context context) {
        return new ProgressDialog(context);
    }

    public void show(String message) {
        txtMessage.setText(message);
        progressBar.start();
        show();
    }

    @Override
    public void dismiss() {
        // The spinner is stopped first so its animation does not go on running behind a closed
        // dialog.
        progressBar.stop();
        super.dismiss();
    }
}
