package com.belmerix.launcher3.ads

/** The screens name the ad library's native ad view from this package too: one class. */
typealias LifecycleAwareNativeAdView = com.belmerix.ads.ui.LifecycleAwareNativeAdView
