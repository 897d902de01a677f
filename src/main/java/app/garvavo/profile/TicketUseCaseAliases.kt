/*
 * Type aliases that let callers refer to two profile use case types by other names.
 */
package app.garvavo.profile

/** Loads one ticket (v1/ticket/{id}) and follows its socket updates. */
typealias GetTicketUseCase = StartTicketSessionUseCase
typealias RemoveTicketArgs = RemoveTicketUseCase.RemoveTicketArgs
