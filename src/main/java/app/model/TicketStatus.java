package app.model;

/**
 * Declaration order defines ordinal(), so reordering constants changes any stored ordinals.
 */
public enum TicketStatus {
    // Новый
    NEW,
    // В ожидании
    PENDING,
    // До приема
    BEFORE,
    // Во время приема
    DURING,
    // После приема
    AFTER,
    // Прием окончен, ожидание заключения
    WAITING_CONCLUSION,
    // Завершен
    COMPLETED,
    // Отменен
    CANCEL
}
