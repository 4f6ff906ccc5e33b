/*
 * An abstract FeatureSpec implementation that adds no members, so subclasses supply everything
 * FeatureSpec needs.
 */
package app.core;

public abstract class BaseFeature implements FeatureSpec {
}
