/*
 * Binds a profile layout: edit, save and logout buttons, a ShapeableImageView avatar, and name,
 * email, phone, address and status texts under a constraint-layout root. The owner fills the texts
 * and avatar and wires the buttons through these fields, and getRoot hands over the root for
 * display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton editButton;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final MaterialButton logoutButton;
    /**
     * ShapeableImageView clips its image to the shape from its appearance model, so the avatar's
     * outline comes from the layout or style, not from the bitmap.
     */
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView statusText;

    /**
     * Seventeen parameters include long runs of the same type (three MaterialButtons, six
     * TextViews, four Views), so a mistake in order still compiles; follow the list exactly.
     */
    public ProfileBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton editButton,
            @NonNull MaterialButton saveButton,
            @NonNull MaterialButton logoutButton,
            @NonNull ImageView actionIcon,
            @NonNull ShapeableImageView avatar,
            @NonNull ImageView headerIcon,
            @NonNull TextView nameText,
            @NonNull TextView emailText,
            @NonNull TextView phoneText,
            @NonNull TextView addressText,
            @NonNull TextView labelText,
            @NonNull TextView statusText,
            @NonNull View firstDivider,
            @NonNull View nameDivider,
            @NonNull View emailDivider,
            @NonNull View phoneDivider) {
        this.root = root;
        this.editButton = editButton;
        this.saveButton = saveButton;
        this.logoutButton = logoutButton;
        this.avatar = avatar;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
