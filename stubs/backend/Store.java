/* Stand-in for the app's backend, for tests and the start command: the in-memory store.
 * Records are JSON objects kept by kind ("users", "topics", ...), as read from seed.json;
 * uploaded images by path; issued SMS codes by phone. Every method locks the store, and the
 * server runs each service call holding the same lock. */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Store {

	private final Map<String, List<Map<String, Object>>> kinds = new LinkedHashMap<String, List<Map<String, Object>>>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();
	private long lastId;

	@SuppressWarnings("unchecked")
	Store(Map<String, Object> seed) {
		for (Map.Entry<String, Object> kind : seed.entrySet()) {
			List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
			for (Object record : (List<Object>) kind.getValue()) {
				records.add((Map<String, Object>) record);
				// new ids go above every numeric id of the seed
				for (Map.Entry<String, Object> field : ((Map<String, Object>) record).entrySet()) {
					String value = String.valueOf(field.getValue());
					if (field.getKey().endsWith("_id") && value.matches("\\d{1,18}")) {
						lastId = Math.max(lastId, Long.parseLong(value));
					}
				}
			}
			kinds.put(kind.getKey(), records);
		}
	}

	/** The live list of a kind (created empty if the seed has none). */
	public synchronized List<Map<String, Object>> list(String kind) {
		List<Map<String, Object>> records = kinds.get(kind);
		if (records == null) {
			records = new ArrayList<Map<String, Object>>();
			kinds.put(kind, records);
		}
		return records;
	}

	/** The records of a kind whose field key equals value (compared as text), in store order. */
	public synchronized List<Map<String, Object>> where(String kind, String key, Object value) {
		return Services.filter(list(kind), key, value);
	}

	public synchronized Map<String, Object> find(String kind, String key, Object value) {
		List<Map<String, Object>> found = where(kind, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Appends the record under a new id in field idKey. */
	public synchronized Map<String, Object> add(String kind, String idKey, Map<String, Object> record) {
		record.put(idKey, newId());
		list(kind).add(record);
		return record;
	}

	public synchronized int remove(String kind, String key, Object value) {
		int n = 0;
		for (Iterator<Map<String, Object>> it = list(kind).iterator(); it.hasNext();) {
			if (Services.str(it.next(), key).equals(String.valueOf(value))) {
				it.remove();
				n++;
			}
		}
		return n;
	}

	public synchronized String newId() {
		return String.valueOf(++lastId);
	}

	/** Images are kept by the path that follows /ImagesUpload/upload in their URL. */
	public synchronized void putImage(String path, byte[] bytes) {
		images.put(path, bytes);
	}

	public synchronized byte[] image(String path) {
		return images.get(path);
	}

	/** Issues a new 6-digit SMS code for the phone and keeps it. */
	public synchronized String issueCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		return code;
	}

	public synchronized String code(String phone) {
		return codes.get(phone);
	}
}
