/*
 * Routes clicks from the fragment's three buttons to its presenter with one listener class: index
 * picks the action, and fragment must be a MyDataMainStepFragment because each branch casts it.
 */
package com.pelnerel.garvavo.screens.mydata.fragments.mydatamain;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Object fragment;

    public ButtonClickListener(int index, Object fragment)
    {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int index = this.index;
        if (index == 0) {
            MyDataMainStepFragment.getPresenter(((MyDataMainStepFragment) fragment)).onItemLongClicked(363);
        } else if (index == 1) {
            MyDataMainStepFragment.getPresenter(((MyDataMainStepFragment) fragment)).onItemSelected(363);
        } else if (index == 2) {
            MyDataMainStepFragment.getPresenter(((MyDataMainStepFragment) fragment)).onBackClicked();
        } else {
            // The fragment creates only indices 0 to 2; any other index throws
            // NullPointerException through throw null.
            throw null;
        }
    }
}
