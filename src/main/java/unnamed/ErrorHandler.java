/*
 * Callback receiving a message, raw response bytes and the throwable behind it.
 */
package unnamed;

public interface ErrorHandler {

  void handle(String message, byte[] response, Throwable error);

}
