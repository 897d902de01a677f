package app

/**
 * App-wide constants.
 */
object Consts {
    /** MIME types the file picker offers for consultation attachments. */
    @JvmField
    val REQUEST_FILE_PICKER = arrayOf(
        "image/jpeg",
        "image/png",
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    )
}
