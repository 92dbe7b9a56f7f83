/*
 * A two-button confirm dialog built on BaseButtonDialog that shows a text message above the
 * inherited OK and Cancel buttons. The constructor widens the window, pads its sides, adds the
 * message view and wires both buttons. Each button first calls its registered listener, if one is
 * set, and then dismisses the dialog. Setters return the dialog so calls can be chained.
 */
package com.telvoto.recycler.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.util.Util;

/**
 * 带对勾叉的 Dialog
 * 即 OK  Cancel版
 */
public class PromptDialog extends BaseButtonDialog {
    /**
     * 内容文本
     */
    public TextView txtContent;

    public PromptDialog(@NonNull Context context) {
        super(context);

        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // MATCH_PARENT makes the window span the full width; the padding below then leaves the
        // side margins.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(windowParams);

        // The horizontal margin is one-ninth of the first value from getSCREEN on each side; for
        // example, 1080 gives 120 px left and right.
        int marg = (Util.UIUtil.getSCREEN(context)[0]) / 9;
        getWindow().getDecorView().setPadding(marg, 0, marg, 0);

        init();
    }

    /**
     * Uses the inherited btnOK and btnCancel, so it runs only after super(context).
     */
    private void init() {
        this.txtContent = new TextView(getContext());
        this.txtContent.setTextColor(ContextCompat.getColor(getContext(), R.color.black_light));
        this.txtContent.setTextSize(15);

        addContentView(txtContent);

        btnOK.setOnClickListener(v -> onOkClicked(v));
        btnCancel.setOnClickListener(v -> onCancelClicked(v));
    }

    /**
     * The listener runs before dismiss, so it still sees the dialog open; with no listener the
     * click only closes it.
     */
    void onOkClicked(View v) {
        if (completeListener != null) {
            completeListener.onComplete(this);
        }
        dismiss();
    }

    void onCancelClicked(View v) {
        if (cancelListener != null) {
            cancelListener.oncancel(this);
        }
        dismiss();
    }


    public PromptDialog setContentTxt(String content) {
        this.txtContent.setText(content);
        return this;
    }

    public PromptDialog setContentTxt(@StringRes int contentRes) {
        this.txtContent.setText(contentRes);
        return this;
    }


    public onCancelListener cancelListener;

    /**
     * Also replaces the cancel button's label; a null listener leaves the button just dismissing.
     */
    public PromptDialog setonCancelListener(onCancelListener cancelListener, String txtCnacel) {
        this.cancelListener = cancelListener;
        btnCancel.setText(txtCnacel);
        return this;
    }

    public interface onCancelListener {
        /**
         * 回调：按钮点击
         */
        void oncancel(Dialog dlg);
    }


    public onCompleteListener completeListener;

    /**
     * Also replaces the OK button's label with txtOk.
     */
    public PromptDialog setonCompleteListener(onCompleteListener completeListener, String txtOk) {
        this.completeListener = completeListener;
        btnOK.setText(txtOk);
        return this;
    }

    public interface onCompleteListener {
        void onComplete(Dialog dlg);
    }

}
