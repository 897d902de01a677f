/*
 * Mutable, serializable record of a consult being prepared. It holds the ticket id, target, date
 * and time, connection mode, message, and the current step and attempt with their limits, along
 * with collections for file URIs and the ids of files to delete.
 */
package app.consult.model;

import app.model.TicketTarget;
import app.ui.consult.ConsultMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConsultDraft implements Serializable {
    public final int id;
    public final int filesLimit;
    public int currentStep;
    public int currentAttempt;
    public TicketTarget target;
    public final Date date;
    public final String time;
    public final int attemptsLimit;
    public ConsultMode uiConnectionType;
    public String message;
    public final Map<String, String> urisMap;
    public final List<Integer> filesIdToDelete;

    // defaultsMask marks the collections that are created here instead of being passed in
    public ConsultDraft(int id, int filesLimit, int currentStep, int currentAttempt, TicketTarget target, Date date,
            String time, int attemptsLimit, ConsultMode uiConnectionType, String message, Map map, List list,
            int defaultsMask) {
        ArrayList<Integer> filesToDelete = null;
        LinkedHashMap<String, String> uris;
        // Bit 0x400 gives urisMap a new empty LinkedHashMap, otherwise the field is null; bit
        // 0x800 does the same for filesIdToDelete with an ArrayList. Example: 0xC00 creates both,
        // while 0x400 creates only the map.
        if ((defaultsMask & 0x400) != 0) {
            uris = new LinkedHashMap<>();
        } else {
            uris = null;
        }
        if ((defaultsMask & 0x800) != 0) {
            filesToDelete = new ArrayList<>();
        }
        this.id = id;
        this.filesLimit = filesLimit;
        this.currentStep = currentStep;
        this.currentAttempt = currentAttempt;
        this.target = target;
        this.date = date;
        this.time = time;
        this.attemptsLimit = attemptsLimit;
        this.uiConnectionType = uiConnectionType;
        this.message = message;
        urisMap = uris;
        filesIdToDelete = filesToDelete;
    }
}
