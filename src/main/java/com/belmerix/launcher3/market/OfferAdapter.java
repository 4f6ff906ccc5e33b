/*
 * Backs a paged offers list. setItems replaces the content, and addItems appends the next page.
 * Each bound card sends its taps to one of two listeners after converting the offer to an AppCpa.
 * destroy drops the data and both listeners; after that, taps on cards still on screen do nothing,
 * because each click checks for a null listener.
 */
package com.belmerix.launcher3.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmerix.launcher3.api.cpa.Offer;
import com.belmerix.launcher3.cpa.AppCpa;
import com.home.weather.radar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A page-by-page list of offers: a tap on an offer goes to the click listener, a tap on its overflow
 * button to the menu listener, each with the offer as an AppCpa.
 */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferHolder> {
    private final LayoutInflater inflater;
    private final List<Offer> items = new ArrayList<>();
    private TabbedMarketFragment.ClickListener clickListener;
    private TabbedMarketFragment.MenuListener menuListener;

    public OfferAdapter(Context context, String bannerTitle, String screenName,
                        TabbedMarketFragment.ClickListener clickListener, TabbedMarketFragment.MenuListener menuListener) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.menuListener = menuListener;
    }

    /**
     * Copies only the id, name, link and app id. A fresh AppCpa is built on each tap rather than
     * stored.
     */
    static AppCpa toAppCpa(Offer offer) {
        AppCpa appCpa = new AppCpa();
        appCpa.offerId = offer.getId();
        appCpa.title = offer.getAppName();
        appCpa.installUri = offer.getLink();
        appCpa.packageName = offer.getAppId();
        return appCpa;
    }

    /** Tells the observers the list's first (empty) state. */
    public void initialize() {
        notifyDataSetChanged();
    }

    /** Drops the offers and the listeners when the host goes away. */
    public void destroy() {
        items.clear();
        clickListener = null;
        menuListener = null;
    }

    public void setItems(List<Offer> offers) {
        items.clear();
        items.addAll(offers);
        notifyDataSetChanged();
    }

    public void addItems(List<Offer> offers) {
        // Example: with 20 items and a page of 10, start is 20, and rows 20 to 29 are announced as
        // inserted, so existing rows keep their views instead of being rebound.
        int start = items.size();
        items.addAll(offers);
        notifyItemRangeInserted(start, offers.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public OfferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfferHolder(inflater.inflate(R.layout.item_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferHolder holder, int position) {
        Offer offer = items.get(position);
        holder.title.setText(offer.getAppName());
        // Shows the offer's description, whereas the category rows in MarketAdapter show its
        // category.
        holder.description.setText(offer.getAppDescription());
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read when the tap happens, not at bind time, and is -1 if the
                // row has since been removed.
                clickListener.onAppAction(v, toAppCpa(offer), holder.getAdapterPosition());
            }
        });
        holder.overflow.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onAppAction(v, toAppCpa(offer), holder.getAdapterPosition());
            }
        });
    }

    static class OfferHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final View overflow;

        OfferHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            overflow = itemView.findViewById(R.id.overflow);
        }
    }
}
