/*
 * Empty, extendable class; tests compare its instances only by identity.
 */
package source;

public class LoadInfo {
}
