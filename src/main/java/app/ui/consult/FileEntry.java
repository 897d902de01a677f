/*
 * Immutable file item: a non-null name and whether it is enabled.
 */
package app.ui.consult;

import u.s.c.i;

public final class FileEntry {
    public final String name;
    public final boolean enabled;

    public FileEntry(String name, boolean enabled) {
        i.e(name, "name");
        this.name = name;
        this.enabled = enabled;
    }
}
