/* Stand-in for the app's backend, for tests and the start command: helpers shared by the area
 * classes (answers, fields, filtering, paging, uploaded images). */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Services {

	/** The notify address of an order (where the payment service reports it paid). */
	public static final String NOTIFY_URL = "http://203.0.113.10:18180/paymanager/improvePaymentOrder.do";

	private Services() {
	}

	/** Puts the handler under each service name it answers. */
	public static void register(Map<String, Handler> map, Handler handler, String... services) {
		for (String service : services) {
			map.put(service, handler);
		}
	}

	/** The user record; an empty map for an unknown user. */
	public static Map<String, Object> user(Store store, String userId) {
		Map<String, Object> user = store.find("users", "user_id", userId);
		return user == null ? map() : user;
	}

	/** {"result_code":"0"} plus the given key/value pairs. */
	public static Map<String, Object> ok(Object... keyValues) {
		Map<String, Object> answer = map("result_code", "0");
		answer.putAll(map(keyValues));
		return answer;
	}

	public static Map<String, Object> fail(String code) {
		return map("result_code", code);
	}

	public static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int k = 0; k < keyValues.length; k += 2) {
			map.put((String) keyValues[k], keyValues[k + 1]);
		}
		return map;
	}

	/** A field as text; "" when absent or null. */
	public static String str(Map<String, Object> record, String key) {
		Object value = record.get(key);
		return value == null ? "" : value.toString();
	}

	/** A new object holding the given fields of the record ("" for absent ones). */
	public static Map<String, Object> pick(Map<String, Object> record, String... keys) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (String key : keys) {
			Object value = record.get(key);
			out.put(key, value == null ? "" : value);
		}
		return out;
	}

	/** pick() of each record, in order. */
	public static List<Map<String, Object>> pickAll(List<Map<String, Object>> records, String... keys) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> record : records) {
			out.add(pick(record, keys));
		}
		return out;
	}

	public static List<Map<String, Object>> filter(List<Map<String, Object>> records, String key, Object value) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> record : records) {
			if (str(record, key).equals(String.valueOf(value))) {
				out.add(record);
			}
		}
		return out;
	}

	public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>(records);
		Collections.reverse(out);
		return out;
	}

	/** The page asked by current_page (from 1) and page_size; the whole list without page_size. */
	public static List<Map<String, Object>> page(List<Map<String, Object>> records, Map<String, Object> req) {
		if (str(req, "page_size").isEmpty()) {
			return records;
		}
		int size = Integer.parseInt(str(req, "page_size"));
		int page = str(req, "current_page").isEmpty() ? 1 : Integer.parseInt(str(req, "current_page"));
		int from = Math.min(records.size(), (page - 1) * size);
		return new ArrayList<Map<String, Object>>(records.subList(from, Math.min(records.size(), from + size)));
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A list sent either as a JSON array or as one string "[a, b]" (a Java List put into the app's JSONObject). */
	@SuppressWarnings("unchecked")
	public static List<String> items(Object value) {
		List<String> out = new ArrayList<String>();
		if (value instanceof List) {
			for (Object item : (List<Object>) value) {
				out.add(String.valueOf(item));
			}
		} else if (value != null) {
			String text = value.toString().trim();
			if (text.startsWith("[") && text.endsWith("]")) {
				text = text.substring(1, text.length() - 1);
			}
			for (String item : Arrays.asList(text.split(","))) {
				if (!item.trim().isEmpty()) {
					out.add(item.trim());
				}
			}
		}
		return out;
	}

	/** Keeps a Base64 image (line breaks allowed) under path and returns the path. */
	public static String saveImage(Store store, String path, String base64) {
		store.putImage(path, Base64.getMimeDecoder().decode(base64));
		return path;
	}
}
