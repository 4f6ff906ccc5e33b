package com.belmerix.apps.ata.model

import androidx.annotation.Keep
import com.belmerix.launcher3.api.cpa.Offer
import com.google.gson.annotations.SerializedName

/** A page of the ATA offers API's list. */
@Keep
data class AtaOffersResponse(
    @SerializedName("offers")
    var offers: List<Offer> = ArrayList()
)
