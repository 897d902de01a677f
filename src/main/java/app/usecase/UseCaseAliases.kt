/*
 * Lets Kotlin code write FlowableArgs without the FlowableUseCase prefix.
 */
package app.usecase

typealias FlowableArgs = FlowableUseCase.FlowableArgs
