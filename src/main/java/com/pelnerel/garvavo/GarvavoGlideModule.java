/*
 * Glide app module that sets a default transition for Drawable loads, so loaded images fade in
 * unless a request sets its own transition.
 */
package com.pelnerel.garvavo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;

import u.s.c.i;

/**
 * Включаем анимацию загрузки изображений
 */
public final class GarvavoGlideModule extends AppGlideModule {
    @Override // d.c.a.p.a
    public void applyOptions(Context context, GlideBuilder builder) {
        i.e(context, "context");
        i.e(builder, "builder");
        TransitionOptions transition = new DrawableTransitionOptions();
        Class<Drawable> cls = Drawable.class;
        // A cross-fade of 300 milliseconds, set on the options object registered below as the
        // Drawable default.
        transition.transition(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).build());
        builder.setDefaultTransitionOptions(cls, transition);
    }
}
