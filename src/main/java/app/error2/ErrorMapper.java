/*
 * Maps a backend error code to an IOException subtype through a chain of equality checks, where
 * the first match wins. A null code and any unlisted code fall through to a plain IOException.
 * Some codes share a type, and the two limit codes differ only in the limit object they carry.
 */
package app.error2;

import app.api.response.mapper.GarvavoBackendHelperImpl.ErrorFactory;
import app.error.AuthException;
import app.error.ForbiddenException;
import app.error3.NetworkException;
import app.error.NotFoundException;
import app.error.OfflineException;
import app.error.ServerException;
import app.error3.StorageException;
import app.error.UnknownException;
import app.error.ValidationException;
import app.error3.ParseException2;
import app.timeout.LimitExceededException;
import app.timeout.ThirtyMinuteLimit;
import app.timeout.ThirtySecondLimit;

import java.io.IOException;

public final class ErrorMapper implements ErrorFactory {
    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    @Override
    public IOException createError(Integer code) {
        if (code != null && code.intValue() == 400) {
            return new ParseException2(null, 1);
        }
        if (code != null && code.intValue() == 9103) {
            return new UnknownException();
        }
        if (code != null && code.intValue() == 9106) {
            return new ValidationException();
        }
        if (code != null && code.intValue() == 9109) {
            return new ForbiddenException();
        }
        if (code != null && code.intValue() == 9110) {
            return new StorageException();
        }
        if (code != null && code.intValue() == 9111) {
            return new NetworkException();
        }
        // Two codes map to the same OfflineException.
        if ((code != null && code.intValue() == 9115) || (code != null && code.intValue() == 9117)) {
            return new OfflineException();
        }
        if (code != null && code.intValue() == 9116) {
            return new ServerException();
        }
        if (code != null && code.intValue() == 9118) {
            return new NotFoundException();
        }
        // 9107 and 9108 both give LimitExceededException and are told apart only by the limit
        // object passed in.
        if (code != null && code.intValue() == 9107) {
            return new LimitExceededException(ThirtySecondLimit.INSTANCE);
        }
        if (code != null && code.intValue() == 9108) {
            return new LimitExceededException(ThirtyMinuteLimit.INSTANCE);
        }
        // For example, null or 500 gives a bare IOException; only 9119 gives AuthException.
        return (code == null || code.intValue() != 9119) ? new IOException() : new AuthException();
    }
}
