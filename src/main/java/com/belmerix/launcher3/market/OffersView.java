package com.belmerix.launcher3.market;

import com.belmerix.launcher3.api.cpa.Offer;

import java.util.List;

/** A list that shows the offers loaded for one category. */
public interface OffersView {
    void setItems(List<Offer> offers);
}
