/* Stand-in for the app's backend, for tests and the start command: court booking, coupons and the
 * user's orders. Kinds used: venues, coupons, orders.
 * A venue has fields and hourly slots from open_hour to close_hour ("HH:00"), priced price, or
 * night_price from night_hour on. A slot is taken (is_order "1" paid, "2" held by an unpaid order)
 * while an order of type "2" that is not cancelled lists it; it has ended (is_time_end "1") once
 * its hour has begun.
 * An order (kind orders, shared with the other areas' order services) has order_id, trade_no,
 * user_id, order_type ("0" coach, "1" partner, "2" venue, "6" USPTA meeting, "7" course),
 * order_name, order_total, order_status ("0"/"2" unpaid, "1" paid, "3" paying, "4" cancelled,
 * "5" done, "6" rated), create_date, pay_type ("1" Alipay, "2" WeChat) and the fields of its type.
 * A coupon belongs to user_id and is spent once an order_id is set on it; coupon_type "2" takes
 * derate_price off an order of at least sales_price, coupon_type "1" (full waiver) is not for
 * venues. No payment can be made here: every order stays unpaid.
 * Result codes besides "0": 10101030 order not paid, 10101050 no such venue, 10101051 slot taken
 * or ended, 10101052 coupon not usable, 10101053 total does not match, 10101054 no such order,
 * 10101055 order not payable. */
package backend;

import static backend.Services.NOTIFY_URL;
import static backend.Services.fail;
import static backend.Services.map;
import static backend.Services.newestFirst;
import static backend.Services.now;
import static backend.Services.ok;
import static backend.Services.page;
import static backend.Services.pick;
import static backend.Services.pickAll;
import static backend.Services.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class BookingServices implements Handler {

	public static void register(Map<String, Handler> map) {
		Services.register(map, new BookingServices(), "queryVenuesInfoList", "queryVenuesInfo", "queryFieldPriceList",
				"createVenuesOrder", "queryCouponsList", "queryCouponInfoList", "queryOrderList", "queryOrderInfo",
				"payOrderInfo", "checkPaymentStatus");
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> handle(Map<String, Object> req, Store store) {
		String service = str(req, "service");
		String userId = str(req, "user_id");
		if (service.equals("queryVenuesInfoList")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> venue : page(store.list("venues"), req)) {
				Map<String, Object> item = pick(venue, "venues_id", "venues_name", "address");
				int lowest = Math.min(Integer.parseInt(str(venue, "price")), Integer.parseInt(str(venue, "night_price")));
				item.put("lowest_price", String.valueOf(lowest));
				List<Object> pics = (List<Object>) venue.get("pic_list");
				item.put("first_pic", pics.isEmpty() ? "" : pics.get(0));
				list.add(item);
			}
			return ok("venues_list", list);
		} else if (service.equals("queryVenuesInfo") || service.equals("queryFieldPriceList")) {
			Map<String, Object> venue = store.find("venues", "venues_id", str(req, "venues_id"));
			if (venue == null) {
				return fail("10101050");
			}
			String date = service.equals("queryVenuesInfo") ? today() : str(req, "order_date");
			Map<String, Object> data = map("venues_id", str(venue, "venues_id"));
			if (service.equals("queryVenuesInfo")) {
				data.putAll(pick(venue, "venues_name", "address", "phone", "venues_desc"));
				List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
				for (Object pic : (List<Object>) venue.get("pic_list")) {
					pics.add(map("pic_url", pic));
				}
				data.put("venues_pic_list", pics);
			}
			List<Map<String, Object>> fields = new ArrayList<Map<String, Object>>();
			for (Object field : (List<Object>) venue.get("fields")) {
				Map<String, Object> item = pick((Map<String, Object>) field, "field_name", "field_id");
				item.put("field_price_list", slots(store, venue, str(item, "field_id"), date));
				fields.add(item);
			}
			data.put("tennis_field_list", fields);
			return ok("data", data);
		} else if (service.equals("createVenuesOrder")) {
			return createVenuesOrder(req, store);
		} else if (service.equals("queryCouponsList")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			int total = Integer.parseInt(str(req, "order_total"));
			for (Map<String, Object> coupon : store.where("coupons", "user_id", userId)) {
				if (str(coupon, "order_id").isEmpty() && str(coupon, "coupon_type").equals("2")
						&& Integer.parseInt(str(coupon, "sales_price")) <= total) {
					Map<String, Object> item = pick(coupon, "coupons_id", "end_date", "coupons_num", "start_date",
							"derate_price", "sales_price");
					item.put("is_overdue", overdue(coupon) ? "1" : "0");
					list.add(item);
				}
			}
			return ok("couponsList", list);
		} else if (service.equals("queryCouponInfoList")) {
			// status "1": usable now, "2": expired unused
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> coupon : store.where("coupons", "user_id", userId)) {
				if (str(coupon, "order_id").isEmpty() && overdue(coupon) == str(req, "status").equals("2")) {
					mine.add(coupon);
				}
			}
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> coupon : page(mine, req)) {
				list.add(map("coupon_id", str(coupon, "coupons_id"), "coupon_name", str(coupon, "coupon_name"),
						"validity_period", str(coupon, "end_date"), "coupon_note", str(coupon, "coupon_note"),
						"coupon_type", str(coupon, "coupon_type"), "price", str(coupon, "derate_price")));
			}
			return ok("coupon_list", list);
		} else if (service.equals("queryOrderList")) {
			List<Map<String, Object>> list = pickAll(page(newestFirst(store.where("orders", "user_id", userId)), req),
					"order_id", "order_name", "order_total", "create_date", "order_status", "order_type");
			return ok("order_list", list);
		}
		Map<String, Object> order = service.equals("checkPaymentStatus")
				? store.find("orders", "trade_no", str(req, "order_num"))
				: store.find("orders", "order_id", str(req, "order_id"));
		if (order == null || !str(order, "user_id").equals(userId)) {
			return fail("10101054");
		}
		if (service.equals("queryOrderInfo")) {
			return ok("data", pick(order, "order_id", "order_name", "order_type", "order_total", "pay_type",
					"course_name", "coach_name", "coach_price", "class_hour", "class_price", "class_date",
					"class_address", "phone"));
		} else if (service.equals("payOrderInfo")) {
			if (!str(order, "order_status").equals("0") && !str(order, "order_status").equals("2")) {
				return fail("10101055");
			}
			Map<String, Object> answer = ok();
			answer.putAll(pick(order, "order_id", "trade_no", "order_total"));
			if (str(order, "pay_type").equals("2")) {
				// WeChat's prepay fields for this order
				answer.putAll(map("partnerid", "1300000001", "prepayid", "wx" + str(order, "trade_no"),
						"noncestr", str(order, "order_id"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
						"package_id", "Sign=WXPay", "sign", Integer.toHexString(str(order, "trade_no").hashCode())));
			} else {
				answer.put("payBakUrl", NOTIFY_URL);
			}
			answer.put("data", pick(order, "order_id", "trade_no", "order_total"));
			return answer;
		} else if (service.equals("checkPaymentStatus")) {
			return str(order, "order_status").equals("1") ? ok() : fail("10101030");
		}
		return fail("1");
	}

	/* checks the slots, the coupon and the total, stores the order (unpaid) and spends the coupon */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> createVenuesOrder(Map<String, Object> req, Store store) {
		Map<String, Object> venue = store.find("venues", "venues_id", str(req, "venues_id"));
		if (venue == null) {
			return fail("10101050");
		}
		String fieldName = null;
		for (Object field : (List<Object>) venue.get("fields")) {
			if (str((Map<String, Object>) field, "field_id").equals(str(req, "field_id"))) {
				fieldName = str((Map<String, Object>) field, "field_name");
			}
		}
		if (fieldName == null) {
			return fail("10101050");
		}
		String date = str(req, "order_date");
		List<Map<String, Object>> slots = slots(store, venue, str(req, "field_id"), date);
		List<Object> wanted = (List<Object>) req.get("field_price_list");
		if (wanted == null || wanted.isEmpty()) {
			return fail("10101051");
		}
		int sum = 0;
		List<Map<String, Object>> booked = new ArrayList<Map<String, Object>>();
		for (Object item : wanted) {
			String time = str((Map<String, Object>) item, "order_time");
			List<Map<String, Object>> found = Services.filter(slots, "order_time", time);
			if (found.isEmpty() || !str(found.get(0), "is_order").equals("0") || !str(found.get(0), "is_time_end").equals("0")) {
				return fail("10101051");
			}
			Map<String, Object> slot = found.get(0);
			sum += Integer.parseInt(str(slot, "field_price"));
			booked.add(map("order_time", time, "field_price", str(slot, "field_price")));
		}
		Map<String, Object> coupon = null;
		if (!str(req, "coupons_id").isEmpty()) {
			coupon = store.find("coupons", "coupons_id", str(req, "coupons_id"));
			if (coupon == null || !str(coupon, "user_id").equals(str(req, "user_id")) || !str(coupon, "order_id").isEmpty()
					|| !str(coupon, "coupon_type").equals("2") || overdue(coupon)
					|| Integer.parseInt(str(coupon, "sales_price")) > sum) {
				return fail("10101052");
			}
			sum -= Integer.parseInt(str(coupon, "derate_price"));
		}
		if (!str(req, "order_total").equals(String.valueOf(sum))) {
			return fail("10101053");
		}
		Map<String, Object> order = store.add("orders", "order_id", map("user_id", str(req, "user_id"), "order_type", "2",
				"order_name", str(req, "order_name"), "order_total", String.valueOf(sum), "order_status", "0",
				"create_date", now(), "pay_type", "1", "venues_id", str(venue, "venues_id"), "field_id", str(req, "field_id"),
				"order_date", date, "goods_num", str(req, "goods_num"), "coupons_id", str(req, "coupons_id"),
				"reservation_name", str(req, "reservation_name"), "reservation_phone", str(req, "reservation_phone"),
				"field_price_list", booked, "student_name", str(req, "reservation_name"),
				"contact", str(req, "reservation_phone"),
				"venues_order", map("field_name", fieldName, "venues_name", str(venue, "venues_name"),
						"reservation_name", str(req, "reservation_name"), "order_date", date,
						"reservation_phone", str(req, "reservation_phone"))));
		order.put("trade_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + str(order, "order_id"));
		if (coupon != null) {
			coupon.put("order_id", str(order, "order_id"));
		}
		return ok("data", map("trade_no", str(order, "trade_no"), "payBakUrl", NOTIFY_URL,
				"order_total", str(order, "order_total"), "order_id", str(order, "order_id")));
	}

	/* the hourly slots of one field on one day (yyyy-MM-dd) */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> slots(Store store, Map<String, Object> venue, String fieldId, String date) {
		String nowHour = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (int hour = Integer.parseInt(str(venue, "open_hour")); hour < Integer.parseInt(str(venue, "close_hour")); hour++) {
			String time = String.format("%02d:00", hour);
			String price = hour >= Integer.parseInt(str(venue, "night_hour")) ? str(venue, "night_price") : str(venue, "price");
			String taken = "0";
			for (Map<String, Object> order : store.where("orders", "venues_id", str(venue, "venues_id"))) {
				if (str(order, "field_id").equals(fieldId) && str(order, "order_date").equals(date)
						&& !str(order, "order_status").equals("4")
						&& !Services.filter((List<Map<String, Object>>) order.get("field_price_list"), "order_time", time).isEmpty()) {
					taken = str(order, "order_status").equals("0") || str(order, "order_status").equals("2") ? "2" : "1";
				}
			}
			out.add(map("order_time", time, "field_price", price, "is_order", taken,
					"is_time_end", (date + " " + time).compareTo(nowHour) <= 0 ? "1" : "0"));
		}
		return out;
	}

	private static boolean overdue(Map<String, Object> coupon) {
		return str(coupon, "end_date").compareTo(today()) < 0;
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
