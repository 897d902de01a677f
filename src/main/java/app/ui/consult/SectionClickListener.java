/*
 * Click listener tied to one file entry. Each click passes that entry's name to the stored
 * one-argument callback, whose return value is ignored.
 */
package app.ui.consult;

import android.view.View;

import com.pelnerel.garvavo.widget.ConsultFiles;

import app.ui.binding.ChipFilterBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SectionClickListener implements View.OnClickListener {
    public final FileEntry item;
    public final List files;
    public final Function1 callback;

    @Override
    public final void onClick(View it) {
        callback.invoke(item.name);
    }

    public SectionClickListener(FileEntry item, ChipFilterBinding binding, ConsultFiles consultFiles, List files, Function1 callback) {
        this.item = item;
        this.files = files;
        this.callback = callback;
    }
}
