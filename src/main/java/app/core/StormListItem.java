package app.core;

import android.content.Context;

import androidx.databinding.Observable;

import com.belmerix.weather.api.model.HurricaneResponse;

/**
 * A storm row as its binding (item_linear_storm, variable item) shows it: title, description and
 * icon, and the storm it opens.
 */
public interface StormListItem extends Observable {
    CharSequence getTitle(Context context);

    CharSequence getDescription(Context context);

    String getIconUrl(Context context);

    HurricaneResponse.Hurricane getStorm();
}
