/* Stand-in for the app's backend, for tests and the start command: level certification (the
 * levels on offer, sign-up orders, the order list, payment sync), rankings, a student's statistics,
 * the guide/news articles and their comments.
 * Kinds used: users, students, approve_goods, approve_orders, rank_list, informations,
 * information_reviews.
 * approve_goods are listed in the order of the app's level names (R.array.trainer_level).
 * approve_orders keep status "0" (unpaid): no payment ever completes here; "2" would be paid.
 * rank_list entries belong to a board by query_type ("0" clubs, "1" coaches, "2" persons); their
 * related_id is a club_id (board 0) or a user_id; a board is ordered by growth_value, highest first.
 * Result codes besides "0": 1 bad request, 10101006 no such user, 10101030 order not paid,
 * 10101050 no such level, 10101051 no such order, 10101052 no such article. addReviewInfo answers
 * result_desc, which the app shows (also on failure).
 */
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LevelServices implements Handler {

	public static void register(Map<String, Handler> map) {
		final Handler handler = new LevelServices();
		Services.register(map, handler, "queryApproveList", "addApproveOrder", "queryApproveOrderList", "queryRankList",
				"queryStudentInfoForCourse", "queryInformationList", "queryReviewList", "addReviewInfo");
		// checkPaymentStatus also syncs other areas' orders: certification orders are answered here,
		// any other order_num by the handler registered before this one
		final Handler before = map.get("checkPaymentStatus");
		map.put("checkPaymentStatus", new Handler() {
			@Override
			public Map<String, Object> handle(Map<String, Object> req, Store store) throws Exception {
				if (before == null || store.find("approve_orders", "order_num", str(req, "order_num")) != null) {
					return handler.handle(req, store);
				}
				return before.handle(req, store);
			}
		});
	}

	@Override
	public Map<String, Object> handle(Map<String, Object> req, Store store) {
		String service = str(req, "service");
		String userId = str(req, "user_id");
		if (service.equals("queryApproveList")) {
			List<Map<String, Object>> goods = pickAll(store.list("approve_goods"), "goods_id", "goods_price");
			return ok("goods_list", goods);
		} else if (service.equals("addApproveOrder")) {
			return addApproveOrder(req, store);
		} else if (service.equals("queryApproveOrderList")) {
			List<Map<String, Object>> list = pickAll(
					page(newestFirst(store.where("approve_orders", "user_id", userId)), req), "order_name", "approve_address", "appointment_time", "approve_name", "contact_phone", "price",
					"status", "pay_time", "order_num", "order_desc");
			return ok("order_list", list);
		} else if (service.equals("checkPaymentStatus")) {
			Map<String, Object> order = store.find("approve_orders", "order_num", str(req, "order_num"));
			if (order == null || !str(order, "user_id").equals(userId)) {
				return fail("10101051");
			}
			// the app reports what its payment screen saw; only a payment the server received counts
			return str(order, "status").equals("2") ? ok() : fail("10101030");
		} else if (service.equals("queryRankList")) {
			return rankList(req, store);
		} else if (service.equals("queryStudentInfoForCourse")) {
			Map<String, Object> user = store.find("users", "user_id", str(req, "student_id"));
			if (user == null) {
				return fail("10101006");
			}
			Map<String, Object> student = store.find("students", "student_id", str(user, "user_id"));
			Map<String, Object> data = pick(user, "rank", "sex", "head_portrait", "is_official");
			data.put("next_rank", String.format(Locale.ROOT, "%.1f", Double.parseDouble(str(user, "rank")) + 0.5));
			data.put("student_name", str(user, "real_name"));
			data.put("student_id", str(user, "user_id"));
			data.put("class_hour", student == null ? 0L : student.get("class_hour"));
			List<Object> list = new ArrayList<Object>();
			list.add(data);
			return ok("data", list);
		} else if (service.equals("queryInformationList")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> info : page(newestFirst(store.where("informations", "data_type", str(req, "data_type"))), req)) {
				list.add(information(store, info));
			}
			return ok("information_list", list);
		} else if (service.equals("queryReviewList")) {
			List<Map<String, Object>> list = pickAll(page(newestFirst(reviews(store, req)), req), "review_person",
					"review_id", "review_content", "review_time", "information_id");
			return ok("review_list", list);
		} else if (service.equals("addReviewInfo")) {
			Map<String, Object> info = store.find("informations", "information_id", str(req, "information_id"));
			if (info == null) {
				return desc("10101052", "没有这篇攻略");
			}
			if (str(req, "review_content").trim().isEmpty()) {
				return desc("1", "评论内容不能为空");
			}
			if (store.find("users", "user_id", str(req, "review_person")) == null) {
				return desc("10101006", "请先登录");
			}
			store.add("information_reviews", "review_id", map("information_id", str(info, "information_id"),
					"review_type", str(req, "review_type"), "review_content", str(req, "review_content"),
					"review_person", str(req, "review_person"), "review_time", now()));
			return desc("0", "评论成功");
		}
		return fail("1");
	}

	private static Map<String, Object> desc(String code, String text) {
		Map<String, Object> answer = fail(code);
		answer.put("result_desc", text);
		return answer;
	}

	/* a sign-up for one level: a new unpaid order with its own trade number */
	private static Map<String, Object> addApproveOrder(Map<String, Object> req, Store store) {
		if (store.find("users", "user_id", str(req, "user_id")) == null) {
			return fail("10101006");
		}
		Map<String, Object> goods = store.find("approve_goods", "goods_id", str(req, "goods_id"));
		if (goods == null) {
			return fail("10101050");
		}
		for (String key : new String[] {"approve_name", "approve_address", "contact_phone", "appointment_time"}) {
			if (str(req, key).trim().isEmpty()) {
				return fail("1");
			}
		}
		Map<String, Object> order = store.add("approve_orders", "order_id", map("user_id", str(req, "user_id"),
				"goods_id", str(goods, "goods_id"), "order_name", str(goods, "goods_name"),
				"order_desc", str(goods, "goods_brief"), "price", str(goods, "goods_price"),
				"approve_name", str(req, "approve_name"), "approve_address", str(req, "approve_address"),
				"contact_phone", str(req, "contact_phone"), "appointment_time", str(req, "appointment_time"),
				"status", "0", "pay_time", "", "create_date", now()));
		order.put("order_num", "RZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + str(order, "order_id"));
		Map<String, Object> answer = ok("goods_brief", str(goods, "goods_brief"), "goods_name", str(goods, "goods_name"),
				"goods_price", str(goods, "goods_price"), "notify_url", NOTIFY_URL);
		answer.putAll(pick(order, "order_num", "approve_address", "contact_phone", "approve_name", "appointment_time"));
		return answer;
	}

	/* one board, highest growth first, paged; my_data is the asking user's own entry (or club's) */
	private static Map<String, Object> rankList(Map<String, Object> req, Store store) {
		String type = str(req, "query_type");
		List<Map<String, Object>> board = new ArrayList<Map<String, Object>>(store.where("rank_list", "query_type", type));
		Collections.sort(board, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Double.compare(Double.parseDouble(str(b, "growth_value")), Double.parseDouble(str(a, "growth_value")));
			}
		});
		Map<String, Object> user = store.find("users", "user_id", str(req, "user_id"));
		String mine = user == null ? "" : type.equals("0") ? str(user, "club_id") : str(user, "user_id");
		List<Map<String, Object>> myData = new ArrayList<Map<String, Object>>();
		for (int k = 0; k < board.size(); k++) {
			Map<String, Object> entry = board.get(k);
			if (!mine.isEmpty() && str(entry, "related_id").equals(mine)) {
				myData.add(map("related_id", mine, "related_name", str(entry, "date_name"),
						"related_url", str(entry, "date_url"), "related_rank", String.valueOf(k + 1)));
			}
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> entry : page(board, req)) {
			Map<String, Object> item = pick(entry, "date_name", "date_url", "date_city", "growth_value");
			item.put("date_id", str(entry, "related_id"));
			list.add(item);
		}
		return ok("my_data", myData, "data_list", list);
	}

	private static List<Map<String, Object>> reviews(Store store, Map<String, Object> req) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> review : store.where("information_reviews", "information_id", str(req, "information_id"))) {
			if (str(review, "review_type").equals(str(req, "review_type"))) {
				out.add(review);
			}
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> information(Store store, Map<String, Object> info) {
		Map<String, Object> item = pick(info, "upload_person", "information_id", "title", "content", "create_date",
				"update_date", "upload_name", "praise_num", "is_recommend", "phone", "address", "lowest_price");
		item.put("review_num", String.valueOf(store.where("information_reviews", "information_id",
				str(info, "information_id")).size()));
		List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
		for (Object pic : (List<Object>) info.get("pic_list")) {
			pics.add(map("pic_url", str((Map<String, Object>) pic, "pic_url"), "information_id", str(info, "information_id")));
		}
		item.put("pic_list", pics);
		return item;
	}
}
