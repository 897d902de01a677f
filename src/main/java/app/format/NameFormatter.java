/*
 * Builds a single display name from up to three name parts.
 */
package app.format;

/**
 * Joins the parts of a person's name (surname, first name, middle name) with spaces, skipping
 * empty parts.
 */
public final class NameFormatter {
    public String format(String surname, String firstName, String middleName) {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{surname, firstName, middleName}) {
            // Null and blank parts are skipped and the kept ones are trimmed: (" Smith ", null,
            // "Lee") gives "Smith Lee", and all-blank input gives "".
            if (part != null && !part.trim().isEmpty()) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                name.append(part.trim());
            }
        }
        return name.toString();
    }
}
