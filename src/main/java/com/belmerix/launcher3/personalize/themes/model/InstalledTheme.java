/*
 * Holds one installed theme app's resolved activity together with a display label, and orders
 * themes alphabetically by that label while ignoring case.
 */
package com.belmerix.launcher3.personalize.themes.model;

import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;

/** A theme app found on the device, ordered by its label. */
public class InstalledTheme implements Comparable<InstalledTheme> {

    private final ResolveInfo resolveInfo;
    private final String label;

    public InstalledTheme(ResolveInfo resolveInfo, CharSequence label) {
        this.resolveInfo = resolveInfo;
        // String.valueOf on a null label stores the text "null", so compareTo never meets a null
        // label.
        this.label = String.valueOf(label);
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int compareTo(@NonNull InstalledTheme other) {
        // Case is ignored, so "apex" sorts before "Blue"; equal labels compare as 0 even when
        // their packages differ.
        return label.compareToIgnoreCase(other.label);
    }
}
