package app.core;

import android.view.View;

import com.belmerix.weather.api.model.HurricaneResponse;

/**
 * Told which storm row was clicked (the storm row binding's clickHandler variable).
 */
public interface StormItemClickHandler {
    void onItemClick(View view, HurricaneResponse.Hurricane storm, Integer position);
}
