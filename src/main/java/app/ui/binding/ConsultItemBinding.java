/*
 * Binds the views of a consult item layout. The static bind method looks up each required child of
 * an inflated root by id, stops at the first one missing and throws, and otherwise passes all the
 * views it found to the constructor. The resulting object keeps a menu button, an avatar image and
 * date, name, specialization and time texts as final fields, so later code reaches them without
 * calling findViewById again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import mts2doc.garvavo.R;

@SuppressWarnings("unused")
public final class ConsultItemBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind passes its argument straight in without a cast, whatever class
     * the root is.
     */
    public final @NonNull View rootView;

    public @NonNull final MaterialButton menuButton;
    public @NonNull final ShapeableImageView avatarImage;
    public @NonNull final TextView dateText;
    public @NonNull final TextView nameText;
    public @NonNull final TextView specializationText;
    public @NonNull final TextView timeText;

    public ConsultItemBinding(
        @NonNull View rootView,
        @NonNull Barrier barrier,
        @NonNull MaterialButton menuButton,
        @NonNull Guideline guidelineEnd,
        @NonNull Guideline guidelineStart,
        @NonNull ShapeableImageView avatarImage,
        @NonNull TextView dateText,
        @NonNull TextView nameText,
        @NonNull TextView specializationText,
        @NonNull TextView timeText
    ) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.avatarImage = avatarImage;
        this.dateText = dateText;
        this.nameText = nameText;
        this.specializationText = specializationText;
        this.timeText = timeText;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    /**
     * Expects rootView to be the already inflated layout; findViewById searches rootView and its
     * descendants, so the ids may sit at any depth. The barrier and both guidelines are checked
     * for presence just like the visible views.
     */
    public static ConsultItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup being tried, so after a break it names exactly the view that
        // was missing.
        int id;
        // A failed lookup breaks out of this labelled block and falls through to the throw; only a
        // full pass reaches the return. Lookups run in the order written, so if both the menu
        // button and the date text are absent, the error names the menu button.
        missingId: {
            id = R.id.barrierConsultImageName;
            // The cast assumes the view with this id has this class; a view of another class
            // throws ClassCastException here instead of the missing-view error.
            Barrier barrierConsultImageName = (Barrier)rootView.findViewById(id);
            if (barrierConsultImageName == null) {
                break missingId;
            }

            id = R.id.buttonConsultMenu;
            MaterialButton menuButton = (MaterialButton)rootView.findViewById(id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.guidelineConsultEnd;
            Guideline guidelineConsultEnd = (Guideline)rootView.findViewById(id);
            if (guidelineConsultEnd == null) {
                break missingId;
            }

            id = R.id.guidelineConsultStart;
            Guideline guidelineConsultStart = (Guideline)rootView.findViewById(id);
            if (guidelineConsultStart == null) {
                break missingId;
            }

            id = R.id.shapeableImageViewConsultAvatar;
            ShapeableImageView avatarImage = (ShapeableImageView)rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.textViewConsultDate;
            TextView dateText = (TextView)rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.textViewConsultName;
            TextView nameText = (TextView)rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.textViewConsultSpecialization;
            TextView specializationText = (TextView)rootView.findViewById(id);
            if (specializationText == null) {
                break missingId;
            }

            id = R.id.textViewConsultTime;
            TextView timeText = (TextView)rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view.
            return new ConsultItemBinding(rootView, barrierConsultImageName, menuButton, guidelineConsultEnd,
                    guidelineConsultStart, avatarImage, dateText, nameText, specializationText, timeText);
        }
        // getResourceName gives the full name in package:type/entry form, for example one ending
        // in id/buttonConsultMenu when the menu button was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
