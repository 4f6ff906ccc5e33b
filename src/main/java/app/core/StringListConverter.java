/*
 * Converts a list of strings to one comma-joined string and back.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringListConverter {

    /**
     * Every element gets a trailing comma: [a, b] gives "a,b," and an empty list gives "".
     */
    public String join(List<String> categories) {
        StringBuilder sb = new StringBuilder();
        for (String category : categories) {
            sb.append(category).append(",");
        }
        return sb.toString();
    }

    public List<String> split(String joinedCategories) {
        if (joinedCategories.isEmpty()) {
            return new ArrayList<>();
        }
        // String.split drops the trailing empty piece, so "a,b," gives [a, b]; elements containing
        // commas do not survive the round trip.
        return new ArrayList<>(Arrays.asList(joinedCategories.split(",")));
    }
}
