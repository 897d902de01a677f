/*
 * Zero-argument Kotlin function that creates a new PublishSubject of string maps on every call;
 * the controller's lazy delegate invokes it once, so each controller keeps one subject for
 * incoming data messages.
 */
package d.a.a.t.messaging;

import java.util.Map;

import kotlin.jvm.internal.Lambda;

public final class DataSubjectFactory extends Lambda<io.reactivex.rxjava3.subjects.PublishSubject<Map<String, ? extends String>>> implements kotlin.jvm.functions.Function0<io.reactivex.rxjava3.subjects.PublishSubject<Map<String, ? extends String>>> {
    public static final DataSubjectFactory INSTANCE = new DataSubjectFactory();

    public DataSubjectFactory() {
        super(0);
    }

    @Override
    public io.reactivex.rxjava3.subjects.PublishSubject<Map<String, ? extends String>> invoke() {
        return io.reactivex.rxjava3.subjects.PublishSubject.create();
    }
}
