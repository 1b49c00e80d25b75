/*
 * Empty Error subclass with no fields or behaviour of its own.
 */
package unnamed;

public class MarkerError extends Error {

}
