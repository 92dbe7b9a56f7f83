package com.telvoto.recycler.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * RadioGroup that also finds compound buttons nested inside child layouts.
 */
public class NestRadioGroup extends LinearLayout {

    // holds the checked id; the selection is empty by default
    int checkedId = View.NO_ID;
    // tracks children radio buttons checked state
    CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // set while checked states are changed from code
    boolean ignoreCheckEvents = false;
    // notified when the checked id changes
    private OnTabCheckedListener listener;
    // wraps the hierarchy listener set from outside
    private HierarchyChangeForwarder hierarchyListener;

    /**
     * Shared by both constructors, so the forwarder exists before any outside call to
     * setOnHierarchyChangeListener.
     */
    private void init() {

        checkedId = View.NO_ID;
        setOrientation(HORIZONTAL);

        checkedChangeListener = new RadioCheckedChangeListener(this);
        hierarchyListener = new HierarchyChangeForwarder(this);
        // The super setter installs the forwarder once; the override below only swaps its
        // delegate, so outside code cannot detach it.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestRadioGroup(Context context) {
        super(context);
        init();
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyListener.delegate = listener;
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            // The flag is raised only around the programmatic setChecked; listeners hear the id
            // once, through setCheckedId.
            ignoreCheckEvents = true;
            setChildChecked(checkedId, true);
            ignoreCheckEvents = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        CompoundButton button = findFirstCompoundButton(child);
        if (button != null && button.isChecked()) {
            ignoreCheckEvents = true;
            if (checkedId != View.NO_ID) {
                setChildChecked(checkedId, false);
            }
            ignoreCheckEvents = false;
            setCheckedId(button.getId());
        }

        super.addView(child, index, params);
    }

    /**
     * Depth-first in child order; only the first compound button found in a subtree is considered.
     */
    static CompoundButton findFirstCompoundButton(View v) {
        if (v instanceof CompoundButton) {
            return (CompoundButton) v;
        } else if (v instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) v;
            for (int i = 0, count = vg.getChildCount(); i < count; i++) {
                final View child = vg.getChildAt(i);
                final CompoundButton result = findFirstCompoundButton(child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    final void setCheckedId(int id) {
        checkedId = id;
        if (listener != null) {
            listener.onTabChecked(this, checkedId);
        }
    }

    final void setChildChecked(int id, boolean isChecked) {
        // Searches the whole subtree, so nested buttons are found. Missing ids and other view
        // types are ignored.
        View v = findViewById(id);
        if (v != null && (v instanceof CompoundButton))
            ((CompoundButton) v).setChecked(isChecked);
    }

    public void setOnCheckedChangeListener(OnTabCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public RadioGroupLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioGroupLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioGroupLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new RadioGroupLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * <p>Returns the identifier of the child button checked in this group.</p>
     * @return the identifier for the currently checked button in this group or
     *         {@link View#NO_ID} if none is selected
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

}
