/*
 * Declares a single method that hands an AnimatorWrapper back to its caller.
 */
package unnamed;

abstract interface DataSupplier
{
  public abstract AnimatorWrapper source();
}
