/*
 * Binds a layout whose root is the custom Section view. bind looks up the badge, chevron and icon
 * images and the subtitle and title texts by id, throws on the first one missing, and otherwise
 * constructs the binding with the root cast to Section.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelnerel.garvavo.widget.Section;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mts2doc.garvavo.R;

@SuppressWarnings("unused")
public final class SectionBinding implements ViewBinding {
    public final @NonNull Section rootView;

    public @NonNull final ShapeableImageView badgeImage;
    public @NonNull final ShapeableImageView iconImage;
    public @NonNull final TextView subtitleText;
    public @NonNull final TextView titleText;

    public SectionBinding(
        @NonNull Section rootView,
        @NonNull ShapeableImageView badgeImage,
        @NonNull ImageView chevronRightImage,
        @NonNull ShapeableImageView iconImage,
        @NonNull TextView subtitleText,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Narrows the return type to Section, which Java allows for an override, so callers get the
     * custom view without casting.
     */
    @Override
    public @NonNull Section getRoot() {
        return rootView;
    }

    /**
     * The root must be a Section instance, since the return casts it; the five ids are searched in
     * order beneath it.
     */
    public static SectionBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it on the missing view; if the
        // chevron is absent, the message ends in id/imageViewSectionChevronRight and the icon and
        // text lookups never run.
        missingId: {
            id = R.id.imageViewSectionBadge;
            ShapeableImageView badgeImage = (ShapeableImageView)rootView.findViewById(id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.imageViewSectionChevronRight;
            ImageView chevronRightImage = (ImageView)rootView.findViewById(id);
            if (chevronRightImage == null) {
                break missingId;
            }

            id = R.id.imageViewSectionIcon;
            ShapeableImageView iconImage = (ShapeableImageView)rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.textViewSectionSubtitle;
            TextView subtitleText = (TextView)rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.textViewSectionTitle;
            TextView titleText = (TextView)rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new SectionBinding((Section) rootView, badgeImage, chevronRightImage, iconImage, subtitleText,
                    titleText);
        }
        // getResourceName turns the numeric id back into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
