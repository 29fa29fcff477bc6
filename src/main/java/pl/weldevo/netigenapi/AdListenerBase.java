/*
 * Marker interface with no methods; AdManager holds one empty anonymous instance.
 */
package pl.weldevo.netigenapi;

public interface AdListenerBase {
}
