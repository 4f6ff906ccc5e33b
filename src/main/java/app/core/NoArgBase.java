/*
 * Gives subclasses a no-argument constructor, passing null and two zeros to BaseResource.
 */
package app.core;

public abstract class NoArgBase extends BaseResource {
  
  protected NoArgBase() {
    super(null, 0L, 0L);
  }
}
