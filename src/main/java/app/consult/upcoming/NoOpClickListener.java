/*
 * Shared listener whose onClick does nothing; ConsultTabHolder sets it to disarm its button.
 */
package app.consult.upcoming;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener
{
    public static final NoOpClickListener NO_OP;

    @Override
    public final void onClick(final View view) {
    }

    static {
        NO_OP = new NoOpClickListener();
    }
}
