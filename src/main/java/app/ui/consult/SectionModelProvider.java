/*
 * Zero-argument function that binds the given Section view each time it is called, without keeping
 * the result.
 */
package app.ui.consult;

import com.pelnerel.garvavo.widget.Section;

import app.ui.binding.SectionBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SectionModelProvider extends Lambda<SectionBinding> implements Function0<SectionBinding> {
    public final Section section;

    public SectionModelProvider(Section section) {
        // Arity 0 matches Function0.
        super(0);
        this.section = section;
    }

    @Override
    public SectionBinding invoke() {
        return SectionBinding.bind(this.section);
    }
}
