package app.ui.consult;

import android.view.View;

import u.s.b.l;
import u.s.c.i;
import u.s.c.j;

/**
 * Function object mapping a view to its id, shared through the single instance.
 */
public final class ViewIdGetter extends j implements l<View, Integer> {
    public static final ViewIdGetter instance = new ViewIdGetter();

    public ViewIdGetter() {
        super(1);
    }

    @Override
    public Integer d(View view) {
        i.e(view, "it");
        return view.getId();
    }
}
