/*
 * Builds one Retrofit client per view model instance and exposes the offers API calls as RxJava
 * Singles. The base URL comes from a string resource and JSON is parsed with Gson. A call runs
 * only when a caller subscribes, on whatever thread subscribes, unless the caller adds schedulers.
 */
package com.belmerix.launcher3.market;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.belmerix.launcher3.api.cpa.CpaCategory;
import com.belmerix.launcher3.api.cpa.OffersResponse;
import com.home.weather.radar.R;

import java.util.List;

import app.core.CpaService;
import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The market's offer categories and pages of offers, from the offers API at the app's base URL.
 */
public class CategoriesViewModel extends AndroidViewModel {
    private final CpaService service;

    public CategoriesViewModel(@NonNull Application application) {
        super(application);
        // Retrofit rejects a base URL that does not end in a slash, so the string resource must
        // keep one.
        service = new Retrofit.Builder()
                .baseUrl(application.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(CpaService.class);
    }

    public Single<List<CpaCategory>> getCategories() {
        return service.getCategories();
    }

    /**
     * Arguments pass through unchanged. Each Single from Retrofit issues its own request per
     * subscription, and nothing is cached here.
     */
    public Single<OffersResponse> getOffers(String deviceId, String userClass, int categoryId, int offset, String resultId) {
        return service.getOffers(deviceId, userClass, categoryId, offset, resultId);
    }
}
