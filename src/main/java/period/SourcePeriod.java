/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package period;

public interface SourcePeriod {
}
