/*
 * Shows a paged list of offers for one category, using a Featured placeholder when created without
 * arguments, as newInstance does. onCreate builds the adapter and ties the progress bar to whether
 * it holds any items. onViewCreated loads the first page, and the endless scroll listener loads
 * again while the last response reported more results. Clicks on an offer and on its overflow menu
 * both go to the click handler, with different source labels.
 */
package com.belmerix.launcher3.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Utilities;
import com.home.weather.radar.R;
import com.belmerix.launcher3.api.cpa.CpaCategory;
import com.belmerix.launcher3.api.cpa.OffersResponse;
import com.belmerix.launcher3.cpa.AppCpa;
import com.belmerix.launcher3.cpa.AppCpaClickHandler;
import com.belmerix.launcher3.view.EndlessScrollListener;
import com.belmerix.launcher3.view.SpacingItemDecoration;
import com.belmerix.utilities.reporting.AnalyticsLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class TabbedMarketFragment extends Fragment {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CategoriesViewModel viewModel;
    private AppCpaClickHandler cpaHelper;
    private CpaCategory category;
    private OfferAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Paging state: offset is the last result index received, resultId identifies the server's
     * result set, and hasMore stays true while totalResults exceeds endResult.
     */
    private int offset;
    private String resultId;
    private boolean hasMore;
    private ProgressBar progressBar;

    private String getScreenName() {
        return "market_" + category.getName();
    }

    private void trackItemClick(View view, AppCpa cpa, int position) {
        cpaHelper.handleClick(cpa, position, "market");
    }

    private void loadPage() {
        String deviceId = Utilities.getGoogleAdvertisingId(requireActivity());
        String userClass = AnalyticsLogger.getInstance(requireActivity()).getProperty("UserClass");
        // offset is incremented before the request so it starts just past the last index received:
        // 0 becomes 1 on the first call, and after endResult 20 the next request starts at 21. On
        // error the decrement restores it, so a retry asks for the same page.
        disposables.add(viewModel.getOffers(deviceId,
                userClass,
                category.getId(),
                ++offset,
                resultId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, e -> {
                    Timber.d("loadPage: error. %s", e.getMessage());
                    offset--;
                    scrollListener.onLoadComplete();
                }));
    }

    public static TabbedMarketFragment newInstance() {
        return new TabbedMarketFragment();
    }

    private void handleResponse(OffersResponse response) {
        // Adopts the server's endResult as the new offset. A null response leaves the paging state
        // alone, yet notifyDataSetChanged still runs so the progress bar observer checks again.
        scrollListener.onLoadComplete();
        if (response != null) {
            offset = response.getEndResult();
            resultId = response.getResultId();
            hasMore = response.getTotalResults() > response.getEndResult();
            if (adapter.getItemCount() == 0) {
                adapter.setItems(response.getOffers());
            } else {
                adapter.addItems(response.getOffers());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showOverflowMenu(View view, AppCpa offer, int position) {
        PopupMenu popupMenu = new PopupMenu(requireActivity(), view);
        // Builds a single-item popup; choosing it reports the click with source market_overflow
        // instead of market.
        popupMenu.getMenu().add(Menu.NONE, 1, 1, R.string.view_more)
                .setOnMenuItemClickListener(item -> {
                    cpaHelper.handleClick(offer, position, "market_overflow");
                    return true;
                });
        popupMenu.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments a placeholder Featured category is built, which getScreenName and the
        // offer requests then use.
        category = args != null ? args.getParcelable("category") : new CpaCategory(0, "Featured", 0, "", 0);
        viewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);
        cpaHelper = new AppCpaClickHandler(getActivity());
        getLifecycle().addObserver(cpaHelper);
        String bannerTitle = getString(R.string.banner_medium_rectangle_apps_games);
        adapter = new OfferAdapter(getActivity(), bannerTitle, getScreenName(), this::trackItemClick, this::showOverflowMenu);
        // Shows the progress bar only while the adapter is empty; it runs on notifyDataSetChanged
        // and skips when no view exists yet.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (progressBar != null) {
                    progressBar.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        adapter.initialize();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_apps_games, container, false);
        progressBar = layout.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        int paddingInPx = Utilities.pxFromDp(8f);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        // The bottom padding adds the navigation bar height so the last items stay above it.
        recyclerView.setPadding(paddingInPx,
                paddingInPx,
                paddingInPx,
                paddingInPx + Utilities.getNavigationBarHeight(requireActivity()));
        recyclerView.addItemDecoration(new SpacingItemDecoration(Utilities.pxFromDp(8f)));
        // hasMore starts false, so scrolling cannot trigger a load before the first response
        // arrives.
        recyclerView.addOnScrollListener(scrollListener = new EndlessScrollListener(recyclerView, () -> {
            if (hasMore) {
                loadPage();
                return true;
            }
            return false;
        }));
        recyclerView.setAdapter(adapter);
        return layout;
    }

    @Override
    public void onDestroy() {
        // The adapter is released with the fragment, matching its creation in onCreate; unlike
        // clear, dispose also rejects any later additions.
        adapter.destroy();
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page waits for the view because handleResponse uses scrollListener, which
        // onCreateView creates.
        loadPage();
    }

    /**
     * Both interfaces declare the same signature, so SingleCategoryActivity implements both with
     * one onAppAction method.
     */
    public interface ClickListener {
        void onAppAction(View view, AppCpa cpa, int position);
    }

    public interface MenuListener {
        void onAppAction(View view, AppCpa cpa, int position);
    }
}
