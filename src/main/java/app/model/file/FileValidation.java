/*
 * Closed set of outcomes of checking a chosen file. No outcome carries data, so each exists as one
 * shared INSTANCE.
 */
package app.model.file;

/**
 * Result of checking a file chosen for a consultation: usable, too large, of a type not accepted,
 * or empty.
 */
public abstract class FileValidation {
    /**
     * Compare results with instanceof or against INSTANCE; none of the cases holds a size or a
     * type.
     */
    public static final class Valid extends FileValidation {
        public static final Valid INSTANCE = new Valid();
    }

    public static final class Large extends FileValidation {
        public static final Large INSTANCE = new Large();
    }

    public static final class WrongFileFormat extends FileValidation {
        public static final WrongFileFormat INSTANCE = new WrongFileFormat();
    }

    public static final class Empty extends FileValidation {
        public static final Empty INSTANCE = new Empty();
    }
}
