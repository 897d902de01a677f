/*
 * Supplies the media store from the app's service locator; ChatFragment's fileNameResolver lazy
 * calls it once and casts the result to UriHelper to read attachment file names.
 */
package app.chat.presenter;

import com.pelnerel.garvavo.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public  final class FileNameResolverProvider
extends Lambda
implements Function0 {
    public static final FileNameResolverProvider INSTANCE = new FileNameResolverProvider();

    @Override
    public final Object invoke() {
        return App.getDiContainer().getMediaStore();
    }

    public FileNameResolverProvider() {
        super(0);
    }
}
