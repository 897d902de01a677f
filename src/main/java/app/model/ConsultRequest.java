/*
 * An immutable bundle of the data for creating an appointment, the type that createAppointment
 * takes. The constructor rejects null values for externalId, date, connectionType, message and
 * attachedFiles, and it does no range check on the int fields.
 */
package app.model;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * There is no equals or hashCode override, so two requests with equal values are still unequal.
 */
public final class ConsultRequest {
    public ConsultRequest(int id, String externalId, int durationMinutes, int slotIndex, int typeId, Date date, int statusId, ConnectionType connectionType, String message, List<AttachedFile> attachedFiles) {
        super();
        Intrinsics.checkNotNullParameter(externalId, "externalId");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(connectionType, "connectionType");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(attachedFiles, "attachedFiles");
        this.id = id;
        this.externalId = externalId;
        this.durationMinutes = durationMinutes;
        this.slotIndex = slotIndex;
        this.typeId = typeId;
        // The date parameter is stored as scheduledAt. The Date and the list are kept as the same
        // references, so later changes by the caller show through.
        this.scheduledAt = date;
        this.statusId = statusId;
        this.connectionType = connectionType;
        this.message = message;
        this.attachedFiles = attachedFiles;
    }

    public final int id;
    public final String externalId;
    public final int durationMinutes;
    public final int slotIndex;
    public final int typeId;
    public final Date scheduledAt;
    public final int statusId;
    public final ConnectionType connectionType;
    public final String message;
    public final List<AttachedFile> attachedFiles;
}
