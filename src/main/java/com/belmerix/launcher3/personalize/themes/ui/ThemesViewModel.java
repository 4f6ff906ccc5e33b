/*
 * Fetches the recommended themes list over HTTP with OkHttp and exposes it as LiveData. The first
 * call to getRecommendedThemes starts the request. The LiveData then holds loading, and later
 * either success with the Gson-parsed list or an error message. Callbacks arrive on OkHttp's
 * worker thread, so results are posted to the main thread.
 */
package com.belmerix.launcher3.personalize.themes.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmerix.launcher3.api.themes.model.RecommendedTheme;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.home.weather.radar.R;

import java.io.IOException;
import java.util.List;

import common.Resource;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the recommended themes from the themes API once per view model.
 */
public class ThemesViewModel extends AndroidViewModel {

    /**
     * Stays null only until the first load. Loading, success and error all count as loaded from
     * then on.
     */
    private final MutableLiveData<Resource<List<RecommendedTheme>>> recommendedThemes = new MutableLiveData<>();
    private final OkHttpClient client = new OkHttpClient();

    public ThemesViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<List<RecommendedTheme>>> getRecommendedThemes() {
        // Because an error is also a non-null value, a failed fetch is not retried by later calls.
        if (recommendedThemes.getValue() == null) {
            load();
        }
        return recommendedThemes;
    }

    private void load() {
        // setValue must run on the main thread, so getRecommendedThemes must be called from there.
        recommendedThemes.setValue(Resource.loading());
        // The base URL string and the path are joined with no separator added.
        String url = getApplication().getString(R.string.api_base_url) + "launcher/themes";
        // enqueue runs the request in the background, so the callbacks below must use postValue.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                recommendedThemes.postValue(Resource.error(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // try-with-resources closes the response and its body on every path, including the
                // early return.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // For example, a 404 reply posts the error text "HTTP 404".
                        recommendedThemes.postValue(Resource.error("HTTP " + r.code()));
                        return;
                    }
                    try {
                        // Gson turns an empty body into a null list, which is then posted as a
                        // success.
                        List<RecommendedTheme> themes = new Gson().fromJson(r.body().string(),
                                new TypeToken<List<RecommendedTheme>>() {}.getType());
                        recommendedThemes.postValue(Resource.success(themes));
                    } catch (JsonParseException e) {
                        recommendedThemes.postValue(Resource.error(e.getMessage()));
                    }
                }
            }
        });
    }
}
