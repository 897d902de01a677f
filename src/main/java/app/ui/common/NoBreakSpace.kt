@file:JvmName("NoBreakSpaceKt")

package app.ui.common

/** Every space becomes a no-break space (as TextExtensionsKt.replaceWithNoBreakSpace), so the text does not wrap there. */
fun String.replaceSpacesWithNoBreakSpace(): String = replace(' ', '\u00a0')
