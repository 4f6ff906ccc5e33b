/*
 * Shows a market screen of offer categories in a RecyclerView and loads each category's offers on
 * demand. The host, cast to BaseActivity when attached, supplies the ad id, screen name and user
 * class sent with requests, and the category list arrives through the arguments bundle that
 * newInstance builds. MarketAdapter gets this fragment as its listener, so it can call loadOffers
 * for a category. That call serves a cached OffersResponse from a per-fragment map, or fetches on
 * an IO thread and delivers the result on the main thread. Offer taps become AppCpa records passed
 * to a lifecycle-observing click handler, category taps open a single-category activity, and
 * onDestroy disposes of pending fetches.
 */
package com.belmerix.launcher3.market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Utilities;
import com.home.weather.radar.R;
import com.belmerix.launcher3.api.cpa.CpaCategory;
import com.belmerix.launcher3.api.cpa.Offer;
import com.belmerix.launcher3.api.cpa.OffersResponse;
import com.belmerix.launcher3.cpa.AppCpa;
import com.belmerix.launcher3.cpa.AppCpaClickHandler;
import com.belmerix.launcher3.util.BaseActivity;
import com.belmerix.launcher3.util.DisplayUtils;
import com.belmerix.launcher3.view.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class TabbedMarketMainFragment extends Fragment implements MarketAdapter.AppActionListener {

    /**
     * Copies the list into an ArrayList because Bundle.putParcelableArrayList needs one; onCreate
     * reads it back under the same "categories" key.
     */
    public static TabbedMarketMainFragment newInstance(List<CpaCategory> categories) {
        TabbedMarketMainFragment fragment = new TabbedMarketMainFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("categories", new ArrayList<>(categories));
        fragment.setArguments(args);
        return fragment;
    }

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Per-instance cache of fetched offers keyed by category, so lookups depend on CpaCategory's
     * equals and hashCode; an entry is stored only after a non-null successful fetch.
     */
    private final Map<CpaCategory, OffersResponse> offersByCategory = new HashMap<>();

    private CategoriesViewModel offersViewModel;
    private BaseActivity userInfo;
    private AppCpaClickHandler appCpaHelper;
    private MarketAdapter marketAdapter;
    private List<CpaCategory> categories;

    /**
     * Each of these three getters returns an empty string while userInfo is unset, that is before
     * onAttach has run.
     */
    String getDeviceId() {
        return userInfo!=null?userInfo.getAdId():"";
    }

    String getScreenName() {
        return userInfo!=null?userInfo.getScreenName():"";
    }

    String getUserClass() {
        return userInfo!=null?userInfo.getUserClass():"";
    }

    @Override
    public void onOfferClick(View view, Offer offer, int position) {
        AppCpa appCpa = new AppCpa();
        appCpa.offerId = offer.getId();
        appCpa.title = offer.getAppName();
        appCpa.installUri = offer.getLink();
        appCpa.packageName = offer.getAppId();

        appCpaHelper.handleClick(appCpa, position, "market");
    }

    @Override
    public void loadOffers(CpaCategory category, OffersView adapter) {
        // A cache hit fills the view at once with no network call; a miss starts an asynchronous
        // fetch.
        OffersResponse response = offersByCategory.get(category);
        if (response != null) {
            adapter.setItems(response.getOffers());

        } else {

            // The subscription goes into disposables so onDestroy can cancel it. Two calls for the
            // same uncached category in quick succession each start a fetch, because nothing is
            // cached until the first one completes.
            disposables.add(offersViewModel.getOffers(getDeviceId(), getUserClass(), category.getId(), 0, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fetched -> {
                        // A null result leaves both the cache and the view's current items
                        // unchanged.
                        if (fetched != null) {
                            offersByCategory.put(category, fetched);
                            adapter.setItems(fetched.getOffers());
                        }
                    }, throwable -> {
                        // Nothing is cached on failure, so the next call for this category
                        // fetches again.
                    }));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        userInfo = (BaseActivity)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (getArguments() != null) {
            // With no arguments, categories stays null and is passed to MarketAdapter as null.
            categories = getArguments().getParcelableArrayList("categories");
        }
        
        appCpaHelper = new AppCpaClickHandler(requireActivity());
        getLifecycle().addObserver(appCpaHelper);
        // Scoped to this fragment, so the view model survives its configuration changes but is not
        // shared with other fragments.
        offersViewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);
        marketAdapter = new MarketAdapter(requireActivity(),
                getString(R.string.banner_medium_rectangle_apps_games),
                getScreenName(),
                this, categories);


    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apps_games, container, false);

        // Applies 8 dp on every side, and adds the navigation bar height at the bottom so the last
        // row can scroll clear of it; the same 8 dp also spaces the items.
        int padding = DisplayUtils.dpToPx(8);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setPadding(
                padding,
                padding,
                padding,
                padding + Utilities.getNavigationBarHeight(requireActivity())
        );
        recyclerView.addItemDecoration(new SpacingItemDecoration(padding));
        recyclerView.setAdapter(marketAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, any subscription added later is disposed immediately, so a loadOffers
        // call made after this point delivers nothing.
        disposables.dispose();
    }

    @Override
    public void onCategoryClick(View view, CpaCategory category) {
        SingleCategoryActivity.start(requireActivity(), category);
    }
}
