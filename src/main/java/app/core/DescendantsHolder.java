package app.core;

import java.util.Set;

/**
 * Interface exposing a raw Set of descendants through a single getter.
 */
public interface DescendantsHolder {

    Set getDescendants();
}
