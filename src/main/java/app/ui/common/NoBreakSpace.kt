@file:JvmName("NoBreakSpaceKt")

package app.ui.common

/** Kotlin form of TextExtensionsKt.replaceWithNoBreakSpace: every space becomes a no-break space. */
fun String.replaceSpacesWithNoBreakSpace(): String = TextExtensionsKt.replaceWithNoBreakSpace(this)
