/* Stand-in for the app's backend, for tests and the start command: coaches (the filtered list, a
 * club's coaches, the filter options, a coach's profile and evaluations), coach orders (createOrder
 * for a coach; the order lists of a student and of a coach, status updates), ratings of coaches and
 * play partners, and coaches' settlement bills.
 * Kinds used: coaches, coach_ranks, coach_play_habits, coach_constellations, coach_blood_types,
 * districts, coach_evaluations, orders, appraises, bills, users.
 * Orders are kept as BookingServices describes (kind orders, user_id the booker, order_status); a
 * coach order (order_type "0") also has coach_id, coach_name, coach_price, class_hour, class_date,
 * phone, student_name, derate_price and is_appraise ("1" once rated, when order_status becomes "6").
 * createOrder answers the coach form; PartnerServices, registered after this class, answers the
 * partner form and hands the others here.
 * Result codes besides "0": 10106001 no such coach, 10106002 no such order, 10106003 no such
 * pending bill, 10106004 order already rated. */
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
import static backend.Services.str;
import static backend.Services.user;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class CoachServices implements Handler {

	public static void register(Map<String, Handler> map) {
		Services.register(map, new CoachServices(), "queryCoachList", "queryCoachConditions", "queryCoachInfo",
				"queryCoachEvaluationList", "createOrder", "queryCoachOrderList", "updateOrderStatus",
				"insertCoachEvaluate", "addAppraiseInfo", "queryAppraiseList", "querySettlementList",
				"updateSettlementStatus");
	}

	private final Random random = new Random();

	@Override
	public Map<String, Object> handle(Map<String, Object> req, Store store) {
		String service = str(req, "service");
		String userId = str(req, "user_id");
		if (service.equals("queryCoachList")) {
			if (!str(req, "club_id").isEmpty()) {
				return clubCoaches(req, store);
			}
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> coach : store.list("coaches")) {
				if (matches(coach, req)) {
					found.add(coach);
				}
			}
			List<Map<String, Object>> list = pickAll(page(found, req), "coach_id", "real_name", "sales_type",
					"coach_fee", "cover_url", "sex");
			return ok("have_data", list.isEmpty() ? "1" : "0", "coach_list", list);
		} else if (service.equals("queryCoachConditions")) {
			return conditions(store);
		} else if (service.equals("queryCoachInfo")) {
			Map<String, Object> coach = store.find("coaches", "coach_id", str(req, "coach_id"));
			if (coach == null) {
				return fail("10106001");
			}
			Map<String, Object> answer = ok("result_desc", "");
			answer.putAll(pick(coach, "real_name", "sex", "head_portrait", "age", "growth_rank", "coach_fee",
					"sales_type", "sales_price", "derate_price", "user_id"));
			answer.put("constellation", name(store, "coach_constellations", "constellation", str(coach, "constellation")));
			answer.put("blood_type", name(store, "coach_blood_types", "blood_type", str(coach, "blood_type")));
			answer.put("infoList", coach.get("info_list"));
			return answer;
		} else if (service.equals("queryCoachEvaluationList")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> e : page(newestFirst(store.where("coach_evaluations", "coach_id",
					str(req, "coach_id"))), req)) {
				Map<String, Object> item = pick(e, "student_id", "evaluate_id", "evaluate_content", "evaluate_time",
						"communication", "solve_problem", "teach_attitude", "time_manage");
				Map<String, Object> student = user(store, str(e, "student_id"));
				item.put("student_name", str(student, "real_name"));
				item.put("head_portrait", str(student, "head_portrait"));
				list.add(item);
			}
			return ok("evaluate_list", list);
		} else if (service.equals("createOrder")) {
			return coachOrder(req, store);
		} else if (service.equals("queryCoachOrderList")) {
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			if (str(req, "user_type").equals("1")) {
				// the orders a coach received
				Map<String, Object> coach = store.find("coaches", "user_id", userId);
				if (coach != null) {
					mine = Services.filter(store.where("orders", "order_type", "0"), "coach_id", str(coach, "coach_id"));
				}
			} else {
				// the student's coach, partner and venue orders
				for (Map<String, Object> order : store.where("orders", "user_id", userId)) {
					if (Arrays.asList("0", "1", "2").contains(str(order, "order_type"))) {
						mine.add(order);
					}
				}
			}
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : page(newestFirst(mine), req)) {
				list.add(orderItem(order));
			}
			return ok("order_list", list);
		} else if (service.equals("updateOrderStatus")) {
			Map<String, Object> order = store.find("orders", "trade_no", str(req, "trade_no"));
			if (order == null) {
				return fail("10106002");
			}
			order.put("order_status", str(req, "order_status"));
			return ok();
		} else if (service.equals("insertCoachEvaluate")) {
			Map<String, Object> order = store.find("orders", "order_id", str(req, "order_id"));
			if (order != null && str(order, "is_appraise").equals("1")) {
				return fail("10106004");
			}
			store.add("coach_evaluations", "evaluate_id", map("coach_id", str(req, "coach_id"),
					"student_id", str(req, "student_id"), "order_id", str(req, "order_id"),
					"communication", str(req, "communication"), "solve_problem", str(req, "solve_problem"),
					"teach_attitude", str(req, "teach_attitude"), "time_manage", str(req, "time_manage"),
					"evaluate_content", str(req, "evaluate_content"), "evaluate_time", now()));
			if (order != null) {
				rated(order);
			}
			return ok();
		} else if (service.equals("addAppraiseInfo")) {
			// appraise_id is the play partner rated
			Map<String, Object> order = store.find("orders", "trade_no", str(req, "trade_no"));
			if (order != null && str(order, "is_appraise").equals("1")) {
				return fail("10106004");
			}
			store.add("appraises", "appraise_no", map("partner_id", str(req, "appraise_id"), "user_id", userId,
					"color_value", str(req, "color_value"), "rank", str(req, "rank"), "content", str(req, "content"),
					"trade_no", str(req, "trade_no"), "order_id", str(req, "order_id"), "date", now()));
			if (order != null) {
				rated(order);
			}
			return ok();
		} else if (service.equals("queryAppraiseList")) {
			// the partner's sex picks the pictures of the looks score
			String partnerSex = str(user(store, userId), "sex");
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> a : page(newestFirst(store.where("appraises", "partner_id", userId)), req)) {
				Map<String, Object> item = pick(a, "date", "content", "color_value", "rank");
				Map<String, Object> author = user(store, str(a, "user_id"));
				item.put("user_name", str(author, "real_name"));
				item.put("head_portrait", str(author, "head_portrait"));
				item.put("sex", partnerSex);
				list.add(item);
			}
			return ok("result_desc", "", "appraise_list", list);
		} else if (service.equals("querySettlementList")) {
			List<Map<String, Object>> list = pickAll(page(newestFirst(Services.filter(store.where("bills", "user_id", userId),
					"bill_status", str(req, "bill_status"))), req), "bill_id", "bill_type", "start_date", "end_date",
					"total_price", "total_num", "settlement_date");
			return ok("result_desc", "", "bill_list", list);
		} else if (service.equals("updateSettlementStatus")) {
			// the coach confirms a pending bill
			Map<String, Object> bill = store.find("bills", "bill_id", str(req, "bill_id"));
			if (bill == null || !str(bill, "user_id").equals(userId) || !str(bill, "bill_status").equals("1")) {
				return fail("10106003");
			}
			bill.put("bill_status", "2");
			return ok();
		}
		return fail("1");
	}

	/* the filters of queryCoachList: id lists ("1,2" or "1, 2") and ranges; an absent filter passes all */
	private static boolean matches(Map<String, Object> coach, Map<String, Object> req) {
		return in(coach, "sex", req.get("sex")) && in(coach, "rank_id", req.get("rank"))
				&& in(coach, "play_habit", req.get("play_habit")) && in(coach, "constellation", req.get("constellation"))
				&& in(coach, "blood_type", req.get("blood_type")) && in(coach, "district", req.get("district"))
				&& within(coach, "coach_fee", req, "min_fees", "max_fees") && within(coach, "age", req, "min_age", "max_age");
	}

	private static boolean in(Map<String, Object> coach, String key, Object wanted) {
		List<String> ids = items(wanted);
		return ids.isEmpty() || ids.contains(str(coach, key));
	}

	private static boolean within(Map<String, Object> coach, String key, Map<String, Object> req, String min, String max) {
		double value = Double.parseDouble(str(coach, key));
		return (str(req, min).isEmpty() || value >= Double.parseDouble(str(req, min)))
				&& (str(req, max).isEmpty() || value <= Double.parseDouble(str(req, max)));
	}

	/* Query_Train: the coaches of a club, as the club pages show them */
	private static Map<String, Object> clubCoaches(Map<String, Object> req, Store store) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> coach : page(store.where("coaches", "club_id", str(req, "club_id")), req)) {
			Map<String, Object> item = pick(coach, "coach_id", "nick_name", "sex", "head_portrait", "description",
					"real_name", "province_name", "city_name", "teach_years", "coach_fee", "sales_type", "sales_price",
					"derate_price", "constellation_url");
			item.put("fees", str(coach, "coach_fee"));
			item.put("play_habit", name(store, "coach_play_habits", "play_habit", str(coach, "play_habit")));
			item.put("district_name", name(store, "districts", "district", str(coach, "district")));
			list.add(item);
		}
		return ok("coach_list", list);
	}

	/* the filter options; the fee and age ranges span the coaches' own */
	private static Map<String, Object> conditions(Store store) {
		List<Map<String, Object>> sexes = new ArrayList<Map<String, Object>>();
		sexes.add(map("sex_id", "0", "sex_name", "男"));
		sexes.add(map("sex_id", "1", "sex_name", "女"));
		int maxFee = 0, minFee = 0, maxAge = 0, minAge = 0;
		List<Map<String, Object>> coaches = store.list("coaches");
		for (int k = 0; k < coaches.size(); k++) {
			int fee = (int) Double.parseDouble(str(coaches.get(k), "coach_fee"));
			int age = Integer.parseInt(str(coaches.get(k), "age"));
			maxFee = k == 0 ? fee : Math.max(maxFee, fee);
			minFee = k == 0 ? fee : Math.min(minFee, fee);
			maxAge = k == 0 ? age : Math.max(maxAge, age);
			minAge = k == 0 ? age : Math.min(minAge, age);
		}
		List<Map<String, Object>> fees = new ArrayList<Map<String, Object>>();
		fees.add(map("max_fees", String.valueOf(maxFee), "min_fees", String.valueOf(minFee)));
		List<Map<String, Object>> ages = new ArrayList<Map<String, Object>>();
		ages.add(map("max_age", String.valueOf(maxAge), "min_age", String.valueOf(minAge)));
		return ok("sex_list", sexes, "rank_list", options(store, "coach_ranks", "rank"),
				"play_habit_list", options(store, "coach_play_habits", "play_habit"), "fees_list", fees, "age_list", ages,
				"constellation_list", options(store, "coach_constellations", "constellation"),
				"blood_type_list", options(store, "coach_blood_types", "blood_type"),
				"district_list", options(store, "districts", "district"));
	}

	/* the {x_id, x_name} records of a kind */
	private static List<Map<String, Object>> options(Store store, String kind, String x) {
		return pickAll(store.list(kind), x + "_id", x + "_name");
	}

	private static String name(Store store, String kind, String x, String id) {
		Map<String, Object> option = store.find(kind, x + "_id", id);
		return option == null ? "" : str(option, x + "_name");
	}

	/* a coach's class hours: the total is fee × hours in whole yuan, less the full-reduction offer */
	private Map<String, Object> coachOrder(Map<String, Object> req, Store store) {
		Map<String, Object> coach = store.find("coaches", "coach_id", str(req, "coach_id"));
		if (coach == null) {
			return fail("10106001");
		}
		int total = (int) (Double.parseDouble(str(coach, "coach_fee")) * Double.parseDouble(str(req, "goods_num")));
		String derate = "";
		if (str(coach, "sales_type").equals("1") && total >= Integer.parseInt(str(coach, "sales_price"))) {
			derate = str(coach, "derate_price");
			total -= Integer.parseInt(derate);
		}
		Map<String, Object> order = store.add("orders", "order_id", map("user_id", str(req, "student_id"),
				"order_type", "0", "order_status", "0", "is_appraise", "0", "student_name", str(req, "student_name"),
				"order_name", str(req, "order_name"), "order_total", String.valueOf(total), "derate_price", derate,
				"coach_id", str(coach, "coach_id"), "coach_name", str(req, "coach_name"), "coach_price", str(coach, "coach_fee"),
				"class_hour", str(req, "goods_num"), "class_date", str(req, "order_date"), "phone", str(req, "contact"),
				"pay_type", str(req, "pay_type"), "notify_url", NOTIFY_URL, "create_date", now()));
		// the trade number: the creation time (yyyyMMddHHmmss) followed by the order id
		order.put("trade_no", now().replaceAll("\\D", "") + str(order, "order_id"));
		Map<String, Object> data = map("trade_no", str(order, "trade_no"), "order_id", str(order, "order_id"),
				"order_total", str(order, "order_total"), "derate_count", derate);
		if (str(req, "pay_type").equals("1")) {
			data.put("payBakUrl", NOTIFY_URL);
		} else {
			// a WeChat prepay order: the app hands these fields to WeChat as they are
			data.putAll(map("partnerid", "1300000001", "prepayid", "wx" + str(order, "trade_no"),
					"noncestr", Long.toHexString(random.nextLong()), "timestamp",
					String.valueOf(System.currentTimeMillis() / 1000), "package_id", "Sign=WXPay"));
			// In this stub the partner id is a fixed value, the prepay id is only "wx" followed by
			// the trade number, and the sign is the upper-case hex of the hash code of the map's
			// text. WeChat Pay instead issues the prepay id from its unified order call and
			// expects a sign computed with MD5 or HMAC-SHA256 over the sorted key=value fields and
			// the merchant's key.
			data.put("sign", Integer.toHexString(data.toString().hashCode()).toUpperCase());
		}
		return ok("data", data);
	}

	private static void rated(Map<String, Object> order) {
		order.put("is_appraise", "1");
		order.put("order_status", "6");
	}

	/* the first of two fields that is set */
	private static String either(Map<String, Object> order, String key, String other) {
		return str(order, key).isEmpty() ? str(order, other) : str(order, key);
	}

	/* an order as queryCoachOrderList lists it; partner_order is {} for other orders */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> orderItem(Map<String, Object> order) {
		Map<String, Object> item = pick(order, "trade_no", "order_id", "order_name", "create_date", "order_total",
				"student_name", "coach_id", "coach_name", "derate_price", "order_type");
		// a rated order ("6") is a held class that has been rated
		boolean rated = str(order, "order_status").equals("6") || str(order, "is_appraise").equals("1");
		item.put("status", str(order, "order_status").equals("6") ? "5" : str(order, "order_status"));
		item.put("is_appraise", rated ? "1" : "0");
		item.put("student_id", str(order, "user_id"));
		item.put("notify_url", either(order, "notify_url", "payBakUrl"));
		item.put("goods_num", either(order, "class_hour", "goods_num"));
		item.put("goods_price", either(order, "coach_price", "goods_price"));
		item.put("contact", either(order, "phone", "contact"));
		item.put("order_date", either(order, "class_date", "order_date"));
		Object partner = order.get("partner_order");
		item.put("partner_order", partner == null ? map() : pick((Map<String, Object>) partner, "partner_date",
				"partner_time", "venues_addr", "partner_fees", "venues_fees", "reservation_name", "partner_name",
				"reservation_phone", "reservation_type", "partner_id", "sex"));
		if (order.get("venues_order") != null) {
			item.put("venues_order", order.get("venues_order"));
		}
		return item;
	}
}
