/*
 * A predicate that tests a Uri against a fixed action string. Its and, or and negate methods build
 * combined predicates through PredicateDefaults.
 */
package app.core;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentActionPredicate implements Predicate {
    public final String action;

    public IntentActionPredicate(String action) {
        this.action = action;
    }

    public final Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    public final Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    /**
     * Casts the value to Uri, so any other type throws ClassCastException, and passes it with the
     * stored action to IntentSanitizer.Builder.h.
     */
    public final boolean test(Object value) {
        return IntentSanitizer.Builder.h(this.action, (Uri) value);
    }
}
