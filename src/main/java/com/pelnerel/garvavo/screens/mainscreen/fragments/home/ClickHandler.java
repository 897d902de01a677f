/*
 * Forwards a click to HomeFragment's presenter, chosen by key: 0 calls updateBookButton, 1 calls
 * onTimeSlotSelected(753), and any other value throws.
 */
package com.pelnerel.garvavo.screens.mainscreen.fragments.home;

import android.view.View;

public final class ClickHandler
        implements View.OnClickListener
{
    /**
     * HomeFragment passes 0 for the title text and 1 for the action button.
     */
    public final int key;
    public final Object fragment;

    public ClickHandler(int key, Object fragment)
    {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        int action = key;

        if (action != 0) 
        {
            if (action != 1)
                throw null;
            
            HomeFragment.presenterOf((HomeFragment)fragment).onTimeSlotSelected(753);
        } 
        else
            HomeFragment.presenterOf((HomeFragment)fragment).updateBookButton();
    }
}
