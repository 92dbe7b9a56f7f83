package com.telvoto.recycler.ui.customview;

/**
 * NestRadioGroup 选中项变化的回调
 */
public interface OnTabCheckedListener {

    /**
     * @param group     the group whose checked button changed
     * @param checkedId the id of the newly checked button
     */
    void onTabChecked(NestRadioGroup group, int checkedId);
}
