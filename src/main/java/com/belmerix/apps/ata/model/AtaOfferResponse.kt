package com.belmerix.apps.ata.model

import androidx.annotation.Keep
import com.belmerix.launcher3.api.cpa.Offer
import com.google.gson.annotations.SerializedName

/** One offer of the ATA offers API. */
@Keep
data class AtaOfferResponse(
    @SerializedName("offer")
    var offer: Offer? = null
)
