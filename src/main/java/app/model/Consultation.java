/*
 * Holds one consultation's booking as final public fields: a time of day split into hour and
 * minute, a duration, a date, an integer status, a connection type, an optional note and a list of
 * attached files. The constructor rejects a null externalId, date, connectionType or attachedFiles
 * and stores every argument as given, with no range checks on the integer fields. With no equals
 * or hashCode of its own, two instances compare equal only when they are the same object.
 */
package app.model;

import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Consultation {


    public final String         externalId;
    public final int            hour;
    public final int            minute;
    public final int            duration;
    public final Date           date;
    public final int            status;
    public final ConnectionType connectionType;
    public final String         note;
    public final List<AttachedFile> attachedFiles;


    public Consultation(@NotNull String externalId,
                     int hour,
                     int minute,
                     int duration,
                     @NotNull Date date,
                     int status,
                     @NotNull ConnectionType connectionType,
                     @Nullable String note,
                     @NotNull List<AttachedFile> attachedFiles) {
        super();
        Intrinsics.checkNotNullParameter(externalId, "externalId");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(connectionType, "connectionType");
        Intrinsics.checkNotNullParameter(attachedFiles, "attachedFiles");
        this.externalId = externalId;
        this.hour = hour;
        this.minute = minute;
        this.duration = duration;
        this.date = date;
        this.status = status;
        this.connectionType = connectionType;
        this.note = note;
        this.attachedFiles = attachedFiles;
    }




}
