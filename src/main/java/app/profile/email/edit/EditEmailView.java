/*
 * Main-thread view calls for email editing: hand back the updated user, and pass on a confirmed
 * address.
 */
package app.profile.email.edit;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.model.User;
import app.ui.email.EmailView;

public interface EditEmailView extends EmailView {
    @MainThread
    void returnUser(@NonNull User user);

    @MainThread
    void showEmail(@NonNull String email);
}
