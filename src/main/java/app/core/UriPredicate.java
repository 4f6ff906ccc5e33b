/*
 * Predicate that casts its argument to Uri and returns the result of IntentSanitizer.Builder.m for
 * it. The and, negate and or combinations are built through PredicateDefaults.
 */
package app.core;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
  public UriPredicate() {}
  @Override
  public Predicate and(Predicate other) {
      return PredicateDefaults.and(this, other);
  }
  @Override
  public Predicate negate() {
      return PredicateDefaults.negate(this);
 }
  @Override
  public Predicate or(Predicate other) {
      return PredicateDefaults.or(this, other);
 }
  @Override
  public final boolean test(Object obj) {
  // An argument that is not a Uri fails with ClassCastException.
  return IntentSanitizer.Builder.m((Uri) obj);
 }
}
