package com.telvoto.recycler.ui.customview;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Set on each compound button of a NestRadioGroup: a button checked by the user unchecks the one
 * checked before and becomes the group's checked id.
 */
class RadioCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final NestRadioGroup group;

    RadioCheckedChangeListener(NestRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // changes made by the group itself are not user choices
        if (group.ignoreCheckEvents) {
            return;
        }
        group.ignoreCheckEvents = true;
        if (group.checkedId != View.NO_ID) {
            group.setChildChecked(group.checkedId, false);
        }
        group.ignoreCheckEvents = false;
        group.setCheckedId(buttonView.getId());
    }
}
