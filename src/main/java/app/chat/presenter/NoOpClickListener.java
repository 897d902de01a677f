/*
 * A shared click listener that does nothing; showMessageSource gives it to the video button when
 * there is no audio.
 */
package app.chat.presenter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View it) {
    }

    public NoOpClickListener() {
    }
}
