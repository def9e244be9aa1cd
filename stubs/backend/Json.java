/* Stand-in for the app's backend, for tests and the start command: a small JSON reader and writer
 * (objects are LinkedHashMap, arrays ArrayList, numbers Long or Double). */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {

	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	public static Object parse(String text) {
		Json json = new Json(text);
		Object value = json.value();
		json.skip();
		if (json.i != text.length()) {
			throw new IllegalArgumentException("JSON: text after the value at " + json.i);
		}
		return value;
	}

	public static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	private void skip() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
			i++;
		}
	}

	private char next() {
		skip();
		if (i >= s.length()) {
			throw new IllegalArgumentException("JSON: unexpected end");
		}
		return s.charAt(i++);
	}

	private Object value() {
		char c = next();
		if (c == '{') {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			skip();
			if (i < s.length() && s.charAt(i) == '}') {
				i++;
				return map;
			}
			do {
				if (next() != '"') {
					throw new IllegalArgumentException("JSON: key expected at " + (i - 1));
				}
				String key = string();
				if (next() != ':') {
					throw new IllegalArgumentException("JSON: ':' expected at " + (i - 1));
				}
				map.put(key, value());
				c = next();
			} while (c == ',');
			if (c != '}') {
				throw new IllegalArgumentException("JSON: '}' expected at " + (i - 1));
			}
			return map;
		}
		if (c == '[') {
			List<Object> list = new ArrayList<Object>();
			skip();
			if (i < s.length() && s.charAt(i) == ']') {
				i++;
				return list;
			}
			do {
				list.add(value());
				c = next();
			} while (c == ',');
			if (c != ']') {
				throw new IllegalArgumentException("JSON: ']' expected at " + (i - 1));
			}
			return list;
		}
		if (c == '"') {
			return string();
		}
		i--;
		for (String word : new String[] {"true", "false", "null"}) {
			if (s.startsWith(word, i)) {
				i += word.length();
				return word.equals("null") ? null : Boolean.valueOf(word);
			}
		}
		int start = i;
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
			i++;
		}
		String number = s.substring(start, i);
		if (number.isEmpty()) {
			throw new IllegalArgumentException("JSON: value expected at " + start);
		}
		if (number.matches("-?\\d{1,18}")) {
			return Long.valueOf(number);
		}
		return Double.valueOf(number);
	}

	private String string() {
		StringBuilder out = new StringBuilder();
		while (true) {
			char c = s.charAt(i++);
			if (c == '"') {
				return out.toString();
			}
			if (c != '\\') {
				out.append(c);
				continue;
			}
			c = s.charAt(i++);
			switch (c) {
			case 'b': out.append('\b'); break;
			case 'f': out.append('\f'); break;
			case 'n': out.append('\n'); break;
			case 'r': out.append('\r'); break;
			case 't': out.append('\t'); break;
			case 'u':
				out.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
				i += 4;
				break;
			default: out.append(c);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void write(Object value, StringBuilder out) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Map) {
			out.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
				if (!first) {
					out.append(',');
				}
				first = false;
				quote(e.getKey(), out);
				out.append(':');
				write(e.getValue(), out);
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			boolean first = true;
			for (Object item : (List<Object>) value) {
				if (!first) {
					out.append(',');
				}
				first = false;
				write(item, out);
			}
			out.append(']');
		} else if (value instanceof Number || value instanceof Boolean) {
			out.append(value);
		} else {
			quote(value.toString(), out);
		}
	}

	private static void quote(String text, StringBuilder out) {
		out.append('"');
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c == '\n') {
				out.append("\\n");
			} else if (c == '\r') {
				out.append("\\r");
			} else if (c == '\t') {
				out.append("\\t");
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		out.append('"');
	}
}
