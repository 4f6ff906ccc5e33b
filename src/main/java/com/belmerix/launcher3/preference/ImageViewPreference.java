/*
 * A settings row that shows a drawable in its widget area at the row's end.
 */
package com.belmerix.launcher3.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.home.weather.radar.R;

/** A preference with an image at its end (the chosen icon pack's icon). */
public class ImageViewPreference extends Preference {

    private Drawable iconDrawable;

    public ImageViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Puts the preference_image layout into the row's widget slot, which is where
        // onBindViewHolder finds the image view.
        setWidgetLayoutResource(R.layout.preference_image_view);
    }

    public void setIconDrawable(Drawable drawable) {
        // The drawable is only stored here. notifyChanged makes the list bind the row again, and
        // onBindViewHolder then shows it; a null drawable clears the image.
        iconDrawable = drawable;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ((ImageView) holder.findViewById(R.id.preference_image)).setImageDrawable(iconDrawable);
    }
}
