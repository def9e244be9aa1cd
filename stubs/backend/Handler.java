/* Stand-in for the app's backend, for tests and the start command: one service of the backend.
 * The server calls it with the parsed request body while holding the store's lock; the answer
 * map is sent back as JSON. */
package backend;

import java.util.Map;

public interface Handler {

	Map<String, Object> handle(Map<String, Object> req, Store store) throws Exception;
}
