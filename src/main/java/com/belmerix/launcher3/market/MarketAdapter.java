/*
 * Lays out the market as a vertical list of category rows, each holding a horizontal RecyclerView
 * of offers. Binding a row creates a fresh CategoryOffersAdapter and hands it, as an OffersView,
 * to the listener's loadOffers, which fills it through setItems. Taps flow back out: the category
 * name goes to onCategoryClick, an offer card to onOfferClick. The activity is used only to
 * inflate views, and the category list is held as given.
 */
package com.belmerix.launcher3.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmerix.launcher3.api.cpa.CpaCategory;
import com.belmerix.launcher3.api.cpa.Offer;
import com.home.weather.radar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per category: its name, which opens the category, over a sideways list of its offers,
 * which the listener loads.
 */
public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.CategoryHolder> {

    /**
     * Implemented by the host. loadOffers receives the row's adapter, and the row shows offers
     * only once setItems is called on that adapter, possibly later.
     */
    public interface AppActionListener {
        void onOfferClick(View view, Offer offer, int position);

        void loadOffers(CpaCategory category, OffersView adapter);

        void onCategoryClick(View view, CpaCategory category);
    }

    private final FragmentActivity activity;
    private final AppActionListener listener;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private final List<CpaCategory> categories;

    public MarketAdapter(FragmentActivity activity, String bannerTitle, String screenName,
                         AppActionListener listener, List<CpaCategory> categories) {
        this.activity = activity;
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(activity).inflate(R.layout.item_market_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        CpaCategory category = categories.get(position);
        holder.title.setText(category.getName());
        holder.title.setOnClickListener(v -> listener.onCategoryClick(v, category));
        // A new adapter per bind means a recycled row drops the offers of its previous category.
        // loadOffers is therefore called again every time a row is rebound.
        CategoryOffersAdapter offersAdapter = new CategoryOffersAdapter();
        holder.offers.setAdapter(offersAdapter);
        listener.loadOffers(category, offersAdapter);
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView offers;

        CategoryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            offers = itemView.findViewById(R.id.recycler_view);
            // The layout manager is set once per holder here rather than on each bind, since
            // holders are reused across categories.
            offers.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    /** The offers of one category row. */
    class CategoryOffersAdapter extends RecyclerView.Adapter<OfferAdapter.OfferHolder> implements OffersView {
        /**
         * Owned by this adapter: setItems copies the given offers in rather than keeping the
         * caller's list.
         */
        private final List<Offer> offers = new ArrayList<>();

        @Override
        public void setItems(List<Offer> items) {
            offers.clear();
            offers.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        @NonNull
        @Override
        public OfferAdapter.OfferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            OfferAdapter.OfferHolder holder = new OfferAdapter.OfferHolder(
                    LayoutInflater.from(activity).inflate(R.layout.item_offer, parent, false));
            // Cards in the category rows have no overflow menu, so the button is hidden.
            holder.overflow.setVisibility(View.GONE);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull OfferAdapter.OfferHolder holder, int position) {
            Offer offer = offers.get(position);
            holder.title.setText(offer.getAppName());
            holder.description.setText(offer.getAppCategory());
            // The position is read at tap time, so it follows later inserts or moves. It is
            // NO_POSITION, -1, if the item was removed meanwhile.
            holder.itemView.setOnClickListener(v -> listener.onOfferClick(v, offer, holder.getAdapterPosition()));
        }
    }
}
