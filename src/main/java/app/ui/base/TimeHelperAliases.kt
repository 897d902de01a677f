/*
 * Lets Kotlin code in app.ui.base name the app.time interface without an import.
 */
package app.ui.base

typealias ConsultTimeHelper = app.time.ConsultTimeHelper
