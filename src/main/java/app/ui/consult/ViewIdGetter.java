/*
 * Shared one-argument function that maps a view to its id, boxed as Integer, for code that takes
 * Kotlin function types.
 */
package app.ui.consult;

import android.view.View;

import kotlin.jvm.functions.Function1;
import u.s.c.i;
import kotlin.jvm.internal.Lambda;

public final class ViewIdGetter extends Lambda<Integer> implements Function1<View, Integer> {
    public static final ViewIdGetter instance = new ViewIdGetter();

    public ViewIdGetter() {
        super(1);
    }

    @Override
    public Integer invoke(View view) {
        i.e(view, "it");
        return view.getId();
    }
}
