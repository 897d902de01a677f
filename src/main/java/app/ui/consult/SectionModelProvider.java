package app.ui.consult;

import com.pelnerel.garvavo.widget.Section;

import app.ui.binding.SectionBinding;

import u.s.b.a;
import u.s.c.j;

/**
 * Lazily binds the section's views when invoked.
 */
public final class SectionModelProvider extends j implements a<SectionBinding> {
    public final Section section;

    public SectionModelProvider(Section section) {
        super(0);
        this.section = section;
    }

    @Override
    public SectionBinding invoke() {
        return SectionBinding.bind(this.section);
    }
}
