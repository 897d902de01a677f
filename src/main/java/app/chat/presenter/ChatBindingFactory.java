/*
 * Wraps FragmentChatBinding.bind as a one-argument Kotlin function reference;
 * ChatFragment.getBindingInflater hands out the shared INSTANCE to turn a root View into a
 * binding.
 */
package app.chat.presenter;

import android.view.View;

import app.ui.binding.FragmentChatBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ChatBindingFactory
extends FunctionReferenceImpl
implements Function1 {
    public static final ChatBindingFactory INSTANCE = new ChatBindingFactory();

    @Override
    public final Object invoke(Object p1) {
        // A null view fails here, reported under the name p1, before bind is called.
        Intrinsics.checkNotNullParameter(p1, "p1");
        return FragmentChatBinding.bind((View) p1);
    }

    public ChatBindingFactory() {
        // Arity 1 and the owner, name and signature describe the referenced method; invoke calls
        // bind directly and does not use them.
        super(1, FragmentChatBinding.class, "bind", "bind(Landroid/view/View;)Lcom/pelnerel/garvavo/databinding/FragmentChatBinding;", 0);
    }
}
