/*
 * Gson fills the three fields from the JSON keys in their annotations, and themes sort by name,
 * ignoring case.
 */
package com.belmerix.launcher3.api.themes.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/** A theme from the themes API; "featured" holds a label when the theme is featured. */
public class RecommendedTheme implements Comparable<RecommendedTheme> {

    @SerializedName("name")
    private String name;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("featured")
    private String featured;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFeatured() {
        return featured;
    }

    @Override
    public int compareTo(@NonNull RecommendedTheme other) {
        // String.valueOf turns a null name into "null", so that theme sorts as the word: "alpha" <
        // "Beta" < null-named < "zen".
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }
}
