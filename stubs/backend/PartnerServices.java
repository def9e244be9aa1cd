/* Stand-in for the app's backend, for tests and the start command: play partners (the list and its
 * filter options, a partner's profile, booking a partner, applying to be one, partner photos, the
 * orders booked with a partner). Kinds used: partners (approved partners, by user_id), users,
 * partner_options (sex, rank, play_habit, constellation and blood_type choices), jobs, districts,
 * partner_applies, partner_pics, orders.
 * An order is stored in "orders" (shared with the other areas' order services) with user_id the
 * booker, order_type "1", order_status "0" (unpaid: no payment can be made here) and its partner
 * part in partner_order. createOrder is shared with the coach orders: this class answers the
 * partner form (order_type "1") and hands any other to the createOrder handler registered before it.
 * Result codes besides "0": 10107001 no such partner, 10107002 the partner's rest day,
 * 10107003 a required field is empty, 10107004 already a partner, 10107005 an application is
 * waiting, 10107006 no such user, 10107007 total does not match. */
package backend;

import static backend.Services.NOTIFY_URL;
import static backend.Services.fail;
import static backend.Services.items;
import static backend.Services.map;
import static backend.Services.newestFirst;
import static backend.Services.now;
import static backend.Services.ok;
import static backend.Services.page;
import static backend.Services.pick;
import static backend.Services.pickAll;
import static backend.Services.saveImage;
import static backend.Services.str;
import static backend.Services.user;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class PartnerServices implements Handler {

	private final Handler otherOrders;

	private PartnerServices(Handler otherOrders) {
		this.otherOrders = otherOrders;
	}

	public static void register(Map<String, Handler> map) {
		Services.register(map, new PartnerServices(map.get("createOrder")), "querySparringPartnerList",
				"queryPartnerConditions", "querySparringPartnerInfo", "queryDistrictList", "createOrder",
				"queryApplyPartnerStatus", "applyPartnerInfo", "queryPartnerPicList", "addPicsList", "deletePicInfo",
				"queryPartnerOrderList");
	}

	@Override
	public Map<String, Object> handle(Map<String, Object> req, Store store) throws Exception {
		String service = str(req, "service");
		if (service.equals("querySparringPartnerList")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> partner : page(filtered(store, req), req)) {
				Map<String, Object> user = user(store, str(partner, "user_id"));
				Map<String, Object> item = pick(user, "real_name", "rank", "sex", "is_official", "user_id");
				item.putAll(pick(partner, "fees", "cover_url", "constellation", "color_value"));
				list.add(item);
			}
			return ok("have_data", list.isEmpty() ? "1" : "0", "data_list", list);
		} else if (service.equals("queryPartnerConditions")) {
			return conditions(store);
		} else if (service.equals("querySparringPartnerInfo")) {
			Map<String, Object> partner = store.find("partners", "user_id", str(req, "student_id"));
			if (partner == null) {
				return fail("10107001");
			}
			return profile(store, partner);
		} else if (service.equals("queryDistrictList")) {
			List<Map<String, Object>> districts = pickAll(store.list("districts"), "district_id", "district_name");
			return ok("district_list", districts);
		} else if (service.equals("createOrder")) {
			if (!str(req, "order_type").equals("1") && otherOrders != null) {
				return otherOrders.handle(req, store);
			}
			return createOrder(req, store);
		} else if (service.equals("queryApplyPartnerStatus")) {
			return ok("apply_stuts", applyStatus(store, str(req, "student_id")));
		} else if (service.equals("applyPartnerInfo")) {
			String userId = str(req, "student_id");
			if (store.find("users", "user_id", userId) == null) {
				return fail("10107006");
			}
			String status = applyStatus(store, userId);
			if (status.equals("1")) {
				return fail("10107004");
			}
			if (status.equals("0")) {
				return fail("10107005");
			}
			if (str(req, "apply_name").isEmpty() || str(req, "contact").isEmpty()) {
				return fail("10107003");
			}
			store.add("partner_applies", "apply_id", map("student_id", userId, "apply_name", str(req, "apply_name"),
					"contact", str(req, "contact"), "apply_stuts", "0", "create_date", now()));
			return ok();
		} else if (service.equals("queryPartnerPicList")) {
			List<Map<String, Object>> pics = pickAll(store.where("partner_pics", "student_id", str(req, "student_id")),
					"pic_id", "pic_url");
			return ok("pic_list", pics);
		} else if (service.equals("addPicsList")) {
			return addPics(req, store);
		} else if (service.equals("deletePicInfo")) {
			String userId = str(req, "student_id");
			List<String> ids = items(str(req, "pic_ids"));
			for (Map<String, Object> pic : new ArrayList<Map<String, Object>>(store.where("partner_pics", "student_id", userId))) {
				if (ids.contains(str(pic, "pic_id"))) {
					store.list("partner_pics").remove(pic);
				}
			}
			return ok();
		} else if (service.equals("queryPartnerOrderList")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			List<Map<String, Object>> booked = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : store.where("orders", "order_type", "1")) {
				if (str(partnerOrder(order), "partner_id").equals(str(req, "user_id"))) {
					booked.add(order);
				}
			}
			for (Map<String, Object> order : page(newestFirst(booked), req)) {
				Map<String, Object> item = pick(order, "trade_no", "order_id", "order_name", "create_date",
						"order_total", "payBakUrl");
				item.put("status", str(order, "order_status"));
				item.putAll(pick(partnerOrder(order), "reservation_name", "reservation_phone"));
				list.add(item);
			}
			return ok("order_list", list);
		}
		return fail("1");
	}

	/* "1" an approved partner, "0" an application waiting, "2" none */
	private static String applyStatus(Store store, String userId) {
		if (store.find("partners", "user_id", userId) != null) {
			return "1";
		}
		for (Map<String, Object> apply : store.where("partner_applies", "student_id", userId)) {
			if (str(apply, "apply_stuts").equals("0")) {
				return "0";
			}
		}
		return "2";
	}

	@SuppressWarnings("unchecked")
	private static List<String> districtIds(Map<String, Object> partner) {
		List<String> ids = new ArrayList<String>();
		Object value = partner.get("district_ids");
		if (value instanceof List) {
			for (Object id : (List<Object>) value) {
				ids.add(String.valueOf(id));
			}
		}
		return ids;
	}

	/* the partners matching the request's filter; an absent or empty field does not filter */
	private static List<Map<String, Object>> filtered(Store store, Map<String, Object> req) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> partner : store.list("partners")) {
			Map<String, Object> user = user(store, str(partner, "user_id"));
			boolean districtOk = choices(req, "district_id").isEmpty();
			for (String id : districtIds(partner)) {
				districtOk |= choices(req, "district_id").contains(id);
			}
			if (districtOk && chosen(req, "sex", str(user, "sex")) && chosen(req, "rank", str(user, "rank"))
					&& chosen(req, "job", str(partner, "job_id"))
					&& chosen(req, "constellation", str(partner, "constellation"))
					&& chosen(req, "blood_type", str(partner, "blood_type"))
					&& chosen(req, "play_habit", str(partner, "play_habit"))
					&& within(req, "fees", str(partner, "fees")) && within(req, "age", str(user, "age"))
					&& within(req, "height", str(partner, "height"))) {
				out.add(partner);
			}
		}
		return out;
	}

	/* the ids of a filter field, sent joined with "," or ", " */
	private static List<String> choices(Map<String, Object> req, String key) {
		List<String> out = new ArrayList<String>();
		for (String id : str(req, key).split(",")) {
			if (!id.trim().isEmpty()) {
				out.add(id.trim());
			}
		}
		return out;
	}

	private static boolean chosen(Map<String, Object> req, String key, String value) {
		List<String> ids = choices(req, key);
		return ids.isEmpty() || ids.contains(value);
	}

	/* key_start <= value <= key_end, for the bounds that are given */
	private static boolean within(Map<String, Object> req, String key, String value) {
		String start = str(req, key + "_start");
		String end = str(req, key + "_end");
		if (start.isEmpty() && end.isEmpty()) {
			return true;
		}
		if (value.isEmpty()) {
			return false;
		}
		double v = Double.parseDouble(value);
		return (start.isEmpty() || v >= Double.parseDouble(start)) && (end.isEmpty() || v <= Double.parseDouble(end));
	}

	private static List<Map<String, Object>> options(Store store, String list, String idKey, String nameKey) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> option : store.where("partner_options", "list", list)) {
			out.add(map(idKey, str(option, "id"), nameKey, str(option, "name")));
		}
		return out;
	}

	private static String optionName(Store store, String list, String id) {
		for (Map<String, Object> option : store.where("partner_options", "list", list)) {
			if (str(option, "id").equals(id)) {
				return str(option, "name");
			}
		}
		return "";
	}

	/* the choices of the filter screen; the fee, age and height ranges span the partners' values */
	private static Map<String, Object> conditions(Store store) {
		List<Map<String, Object>> jobs = pickAll(store.list("jobs"), "job_id", "job_name");
		List<Map<String, Object>> districts = pickAll(store.list("districts"), "district_id", "district_name");
		long[] fees = range();
		long[] ages = range();
		long[] heights = range();
		for (Map<String, Object> partner : store.list("partners")) {
			widen(fees, str(partner, "fees"));
			widen(heights, str(partner, "height"));
			widen(ages, str(user(store, str(partner, "user_id")), "age"));
		}
		return ok("sex_list", options(store, "sex", "sex_id", "sex_name"),
				"rank_list", options(store, "rank", "rank_id", "rank_name"),
				"play_habit_list", options(store, "play_habit", "play_habit_id", "play_habit_name"),
				"job_list", jobs,
				"fees_list", Arrays.asList(bounds(fees, "max_fees", "min_fees")),
				"height_list", Arrays.asList(bounds(heights, "max_height", "min_height")),
				"age_list", Arrays.asList(bounds(ages, "max_age", "min_age")),
				"constellation_list", options(store, "constellation", "constellation_id", "constellation_name"),
				"blood_type_list", options(store, "blood_type", "blood_type_id", "blood_type_name"),
				"district_list", districts);
	}

	private static long[] range() {
		return new long[] {Long.MAX_VALUE, Long.MIN_VALUE};
	}

	private static void widen(long[] range, String value) {
		if (!value.isEmpty()) {
			long v = Math.round(Double.parseDouble(value));
			range[0] = Math.min(range[0], v);
			range[1] = Math.max(range[1], v);
		}
	}

	private static Map<String, Object> bounds(long[] range, String maxKey, String minKey) {
		boolean none = range[0] > range[1];
		return map(maxKey, none ? "0" : String.valueOf(range[1]), minKey, none ? "0" : String.valueOf(range[0]));
	}

	/* a partner's profile, in the shape read into PartnerFind (venues under "venues_List") */
	private static Map<String, Object> profile(Store store, Map<String, Object> partner) {
		Map<String, Object> user = user(store, str(partner, "user_id"));
		Map<String, Object> answer = ok("result_desc", "");
		answer.put("student_id", str(partner, "user_id"));
		answer.putAll(pick(user, "real_name", "sex", "age", "rank", "head_portrait", "description"));
		answer.putAll(pick(partner, "height", "play_habit", "fees", "color_value", "cover_url", "start_work_time",
				"end_work_time", "start_week_time", "end_week_time", "rest_date"));
		answer.put("constellation", optionName(store, "constellation", str(partner, "constellation")));
		answer.put("blood_type", optionName(store, "blood_type", str(partner, "blood_type")));
		Map<String, Object> job = store.find("jobs", "job_id", str(partner, "job_id"));
		answer.put("job", job == null ? "" : str(job, "job_name"));
		answer.put("venues_List", venues(partner));
		answer.put("district_list", districts(store, partner));
		return answer;
	}

	/* a partner's own terms, as the student profile (queryStudentInfo) carries them in partner_info */
	static Map<String, Object> partnerInfo(Store store, Map<String, Object> user, Map<String, Object> partner) {
		Map<String, Object> job = store.find("jobs", "job_id", str(partner, "job_id"));
		Map<String, Object> info = pick(partner, "height", "job_id", "start_work_time", "end_work_time",
				"start_week_time", "end_week_time", "rest_date");
		info.putAll(map("partner_fee", str(partner, "fees"), "age", str(user, "age"),
				"constellation_id", str(partner, "constellation"),
				"constellation_name", optionName(store, "constellation", str(partner, "constellation")),
				"blood_type_id", str(partner, "blood_type"),
				"blood_type_name", optionName(store, "blood_type", str(partner, "blood_type")),
				"play_habit_id", str(partner, "play_habit"),
				"play_habit_name", optionName(store, "play_habit", str(partner, "play_habit")),
				"job_name", job == null ? "" : str(job, "job_name"), "is_venues", venues(partner).isEmpty() ? "0" : "1",
				"venues_list", venues(partner), "district_list", districts(store, partner)));
		return info;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> venues(Map<String, Object> partner) {
		List<Map<String, Object>> venues = new ArrayList<Map<String, Object>>();
		if (partner.get("venues") instanceof List) {
			for (Object venue : (List<Object>) partner.get("venues")) {
				venues.add(pick((Map<String, Object>) venue, "venues_id", "venues_name", "venues_fee"));
			}
		}
		return venues;
	}

	private static List<Map<String, Object>> districts(Store store, Map<String, Object> partner) {
		List<Map<String, Object>> districts = new ArrayList<Map<String, Object>>();
		for (String id : districtIds(partner)) {
			Map<String, Object> district = store.find("districts", "district_id", id);
			if (district != null) {
				districts.add(pick(district, "district_id", "district_name"));
			}
		}
		return districts;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> partnerOrder(Map<String, Object> order) {
		Object value = order.get("partner_order");
		return value instanceof Map ? (Map<String, Object>) value : map();
	}

	/* the partner form of createOrder: the total is worked out here from the partner's fee, the
	 * venue fee and the hours */
	private static Map<String, Object> createOrder(Map<String, Object> req, Store store) {
		Map<String, Object> partner = store.find("partners", "user_id", str(req, "partner_id"));
		if (partner == null) {
			return fail("10107001");
		}
		for (String key : new String[] {"student_id", "reservation_name", "reservation_phone", "partner_date",
				"start_time", "end_time", "goods_num", "venues_addr"}) {
			if (str(req, key).isEmpty()) {
				return fail("10107003");
			}
		}
		if (str(req, "partner_date").equals(str(partner, "rest_date"))) {
			return fail("10107002");
		}
		long hours = Long.parseLong(str(req, "goods_num"));
		long venueFee = str(req, "venues_free").isEmpty() ? 0 : Long.parseLong(str(req, "venues_free"));
		String total = String.valueOf((Long.parseLong(str(partner, "fees")) + venueFee) * hours);
		if (!str(req, "order_total").equals(total)) {
			return fail("10107007");
		}
		String time = str(req, "start_time") + "-" + str(req, "end_time");
		Map<String, Object> partnerOrder = pick(req, "partner_id", "partner_name", "partner_date", "venues_addr",
				"venues_id", "reservation_name", "reservation_phone", "reservation_type", "district_id",
				"district_name", "start_time", "end_time");
		partnerOrder.put("partner_time", time);
		partnerOrder.put("partner_fees", str(partner, "fees"));
		partnerOrder.put("venues_fees", String.valueOf(venueFee));
		partnerOrder.put("sex", str(user(store, str(partner, "user_id")), "sex"));
		Map<String, Object> order = store.add("orders", "order_id", map("user_id", str(req, "student_id"),
				"order_type", "1", "order_status", "0", "pay_type", "1",
				"order_name", str(req, "order_name"), "create_date", now(), "order_total", total,
				"goods_num", str(req, "goods_num"), "goods_price", str(partner, "fees"), "payBakUrl", NOTIFY_URL,
				"student_name", str(req, "student_name"), "contact", str(req, "reservation_phone"),
				"order_date", str(req, "partner_date") + "  " + time, "desc", str(req, "desc"),
				"partner_order", partnerOrder));
		String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + str(order, "order_id");
		order.put("trade_no", tradeNo);
		return ok("data", map("trade_no", tradeNo, "payBakUrl", NOTIFY_URL, "order_total", total,
				"order_id", str(order, "order_id")));
	}

	/* the head (when sent) becomes the user's head portrait; the cover (back_stream) becomes the
	 * partner's cover and, with the other pictures, goes into the album */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> addPics(Map<String, Object> req, Store store) {
		String userId = str(req, "user_id");
		Map<String, Object> user = store.find("users", "user_id", userId);
		if (user == null) {
			return fail("10107006");
		}
		if (!str(req, "head_portrait").isEmpty()) {
			user.put("head_portrait", saveImage(store, "/head/" + userId + "_" + store.newId() + ".jpg",
					str(req, "head_portrait")));
		}
		List<String> images = new ArrayList<String>();
		if (!str(req, "back_stream").isEmpty()) {
			images.add(str(req, "back_stream"));
		}
		images.addAll(items(req.get("pic_list")));
		for (int k = 0; k < images.size(); k++) {
			String picId = store.newId();
			String path = saveImage(store, "/partner/" + userId + "_" + picId + ".jpg", images.get(k));
			store.list("partner_pics").add(map("pic_id", picId, "student_id", userId, "pic_url", path));
			Map<String, Object> partner = store.find("partners", "user_id", userId);
			if (k == 0 && !str(req, "back_stream").isEmpty() && partner != null) {
				partner.put("cover_url", path);
			}
		}
		return ok();
	}
}
