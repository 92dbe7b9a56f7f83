/*
 * A dialog built from a fixed layout with OK and Cancel buttons below a content frame. The buttons
 * are public fields, so callers set their text and listeners, and views placed in the frame appear
 * above them.
 */
package com.telvoto.recycler.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.telvoto.recycler.R;

/**
 * 带确定、取消两个按钮的 Dialog，内容由子类通过 addContentView 放在按钮上方
 */
public class BaseButtonDialog extends Dialog {

    public Button btnOK;

    public Button btnCancel;

    private FrameLayout contentFrame;

    public BaseButtonDialog(@NonNull Context context) {
        super(context);
        // This has to come before setContentView, because the window rejects feature requests once
        // it has content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base_button);
        // the layout draws its own rounded white background
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // These lookups only find views after setContentView has inflated the layout.
        contentFrame = (FrameLayout) findViewById(R.id.dialog_content);
        btnOK = (Button) findViewById(R.id.btn_ok);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
    }

    /**
     * 放入按钮上方的内容区
     */
    public void addContentView(View view) {
        // Views stack in the FrameLayout in the order they are added, so each later view is drawn
        // over the earlier ones.
        contentFrame.addView(view);
    }
}
