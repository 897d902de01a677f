package com.pelnerel.garvavo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import d.c.a.d_2;
import d.c.a.k;
import d.c.a.n.w.e.c;
import d.c.a.p.a;

import u.s.c.i;

/**
 * Включаем анимацию загрузки изображений
 */
public final class GarvavoGlideModule extends a {
    @Override // d.c.a.p.a
    public void a(Context context, d_2 builder) {
        i.e(context, "context");
        i.e(builder, "builder");
        // This transition becomes the default for every Drawable request. It is stored in the
        // builder's map keyed by Drawable.class.
        k transition = new c();
        Class<Drawable> cls = Drawable.class;
        transition.e = new d.c.a.r.k.a(300, false);
        builder.a.put(cls, transition);
    }
}
