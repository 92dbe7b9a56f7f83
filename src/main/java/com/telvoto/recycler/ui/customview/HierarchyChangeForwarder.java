package com.telvoto.recycler.ui.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * NestRadioGroup's own hierarchy listener: hooks the compound button of each added child (nested
 * ones too) to the group, unhooks it on removal, then passes the event on to delegate, the
 * listener set from outside.
 */
class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {

    private final NestRadioGroup group;

    ViewGroup.OnHierarchyChangeListener delegate;

    HierarchyChangeForwarder(NestRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (parent == group) {
            CompoundButton button = NestRadioGroup.findFirstCompoundButton(child);
            if (button != null) {
                // the checked id needs an id on every button
                if (button.getId() == View.NO_ID) {
                    button.setId(View.generateViewId());
                }
                button.setOnCheckedChangeListener(group.checkedChangeListener);
            }
        }
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent == group) {
            CompoundButton button = NestRadioGroup.findFirstCompoundButton(child);
            if (button != null) {
                button.setOnCheckedChangeListener(null);
            }
        }
        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }
}
