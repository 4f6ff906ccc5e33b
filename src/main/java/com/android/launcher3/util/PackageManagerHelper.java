package com.android.launcher3.util;

import android.content.Intent;
import android.net.Uri;

public final class PackageManagerHelper {

    private PackageManagerHelper() {
    }

    /** The store page of a package. */
    public static Intent getMarketIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + packageName));
    }
}
