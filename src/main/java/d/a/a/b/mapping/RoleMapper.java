/*
 * Maps a role string from the backend to a user role; only the exact lowercase values for patient
 * and doctor are accepted.
 */
package d.a.a.b.mapping;

import app.network.api.error.BackendException;
import app.model.UserRole;

import u.s.c.i;

public final class RoleMapper implements Mapper<String, UserRole> {
    @Override
    public UserRole map(String data) {
        try {
            i.e(data, "data");
            switch (data) {
                case "patient":
                    return UserRole.PATIENT;
                case "doctor":
                    return UserRole.DOCTOR;
            }

            // Any other value, for example differently cased text, ends up here and is rethrown
            // unchanged.
            throw new BackendException("Cannot map the role");
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
