/*
 * Holds a recommended icon pack's name and package; LIST_TYPE lets Gson read a JSON array of them.
 */
package common;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** An icon pack the app recommends (asset recommended_icon_packs/icon_packs.json). */
public class RecommendedIconPack implements Comparable<RecommendedIconPack> {

    public static final Type LIST_TYPE = new TypeToken<List<RecommendedIconPack>>() {}.getType();

    public String name;
    public String packageName;

    @Override
    public int compareTo(@NonNull RecommendedIconPack other) {
        // String.valueOf turns a null name into "null", so sorting by name ignoring case does not
        // throw.
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }
}
