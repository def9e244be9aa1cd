/* Stand-in for the app's backend, for tests and the start command: USPTA services (home, dues,
 * member status, exam areas, exam points and examiners, pre-exam trainer courses, study
 * materials, binding a member record, exam booking, results, the USPTA orders and their details).
 * Kinds used: users, uspta_home, uspta_fees, uspta_members, uspta_areas, uspta_points,
 * uspta_examiners, uspta_trainers, uspta_datums, uspta_datum_reads, uspta_exam_items,
 * uspta_reserve_exams, uspta_appointments, uspta_scores, uspta_orders.
 * A member record is bound to an app user through its user_id ("" = free); user_status there is
 * the member's stage (1 apply .. 6 awaiting upgrade results); a member without certificate_id is
 * an applicant. Orders: order_type 1 new member, 2 dues, 3 upgrade, 9 trainer course;
 * order_status "0" unpaid (payment never completes here).
 * Result codes besides "0": 1 bad request, 10101003 record bound by another user, 10101006 no such
 * user / record / order, 10101023 wrong SMS code, 10101026 not a phone number. */
package backend;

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

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UsptaServices implements Handler {

	public static void register(Map<String, Handler> map) {
		Services.register(map, new UsptaServices(), "queryUspta", "queryUsptaEnrollCost",
				"queryAuthenticationUpgradeStatus", "queryAreaInfo", "queryExaminationAddress", "queryTrainerInfoList",
				"queryExamTime", "queryAppointment", "makeAppointment", "queryDatumList", "readUserBank",
				"queryMyAppointment", "queryScoreList", "queryPointDetail", "queryPointTrainer", "queryUsptaAptitude",
				"queryBindingUspta", "sendUsptaIdentifyCode", "bindingUsptaInfo", "unbundlingUsptaInfo",
				"queryExamItemsList", "upgradeInfo", "enrollUsptaUser", "enrollUsptaInfo", "reserveTrainer",
				"queryAuthenticationList", "queryAuthenticationInfo", "queryTrainerOrderInfo",
				"queryUpgradeInfoOrderInfo");
	}

	@Override
	public Map<String, Object> handle(Map<String, Object> req, Store store) {
		String service = str(req, "service");
		String userId = str(req, "user_id");
		Map<String, Object> fees = store.list("uspta_fees").get(0);
		if (service.equals("queryUspta")) {
			return ok("data", pick(store.list("uspta_home").get(0), "bg_url", "enroll_url", "upgrade_url",
					"description_url", "apply_flow_url"));
		} else if (service.equals("queryAreaInfo")) {
			return ok("province_list", store.list("uspta_areas"));
		} else if (service.equals("queryExaminationAddress")) {
			List<Map<String, Object>> out = pickAll(page(inArea(store.list("uspta_points"), req), req), "exam_point_id",
					"exam_point", "address", "pic_url", "head_portrait", "user_name", "contact");
			return ok("address_list", out);
		} else if (service.equals("queryTrainerInfoList")) {
			List<Map<String, Object>> out = pickAll(page(inArea(store.list("uspta_trainers"), req), req), "trainer_id",
					"trainer_name", "course_name", "address", "head_portrait", "banner_pic", "price", "kf_telephone",
					"introduction");
			return ok("trainer_list", out);
		} else if (service.equals("queryExamTime")) {
			Map<String, Object> point = store.find("uspta_points", "exam_point_id", str(req, "exam_point_id"));
			return point == null ? fail("10101006") : ok("date_list", point.get("date_list"));
		} else if (service.equals("queryPointDetail")) {
			Map<String, Object> point = store.find("uspta_points", "exam_point_id", str(req, "exam_point_id"));
			if (point == null) {
				return fail("10101006");
			}
			List<Map<String, Object>> trainers = new ArrayList<Map<String, Object>>();
			for (String id : items(point.get("trainer_ids"))) {
				trainers.add(pick(store.find("uspta_examiners", "trainer_id", id), "trainer_id", "head_portrait"));
			}
			Map<String, Object> answer = ok();
			answer.putAll(pick(point, "exam_point_id", "exam_point", "address", "field_list", "pic_list"));
			answer.put("trainer_list", trainers);
			return answer;
		} else if (service.equals("queryPointTrainer")) {
			Map<String, Object> point = store.find("uspta_points", "exam_point_id", str(req, "exam_point_id"));
			if (point == null || !items(point.get("trainer_ids")).contains(str(req, "trainer_id"))) {
				return fail("10101006");
			}
			return ok("data", pick(store.find("uspta_examiners", "trainer_id", str(req, "trainer_id")), "name", "rank",
					"member_no", "sex", "age", "teaching_years", "training_years", "head_portrait", "rank_pic_url",
					"certificate_url"));
		} else if (service.equals("queryUsptaAptitude")) {
			String q = str(req, "query_content");
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> m : store.list("uspta_members")) {
				if (!str(m, "certificate_id").isEmpty() && !q.isEmpty() && (str(m, "certificate_id").equals(q)
						|| str(m, "user_name").contains(q) || str(m, "id_number").equals(q))) {
					// 有效期只显示年份；过了有效期的为已失效
					out.add(map("certificate_id", str(m, "certificate_id"), "user_name", str(m, "user_name"),
							"head_portrait", str(m, "head_portrait"), "rank_pic_url", str(m, "rank_pic_url"),
							"validity_date", str(m, "validity_date").substring(0, 4),
							"user_status", valid(m) ? "0" : "1"));
				}
			}
			return ok("user_list", out);
		} else if (service.equals("queryBindingUspta")) {
			String q = str(req, "query_content");
			for (Map<String, Object> m : store.list("uspta_members")) {
				if (!str(m, "certificate_id").isEmpty() && (str(m, "certificate_id").equals(q)
						|| str(m, "user_name").equals(q) || str(m, "id_number").equals(q))) {
					Map<String, Object> data = pick(m, "uspta_id", "user_name", "sex", "id_number", "age",
							"certificate_id", "contact");
					String owner = str(m, "user_id");
					data.put("user_status", owner.isEmpty() ? "1" : owner.equals(userId) ? "0" : "2");
					return ok("data", data);
				}
			}
			return ok("data", map("uspta_id", ""));
		} else if (service.equals("sendUsptaIdentifyCode")) {
			String phone = str(req, "cellphone_num");
			if (!phone.matches("1\\d{10}")) {
				return fail("10101026");
			}
			// the "SMS": shown on the server's console
			System.err.println("backend: SMS code for " + phone + ": " + store.issueCode(phone));
			return ok();
		} else if (service.equals("bindingUsptaInfo")) {
			Map<String, Object> m = store.find("uspta_members", "uspta_id", str(req, "uspta_id"));
			if (m == null || store.find("users", "user_id", userId) == null) {
				return fail("10101006");
			}
			if (!str(m, "user_id").isEmpty() && !str(m, "user_id").equals(userId)) {
				return fail("10101003");
			}
			String code = store.code(str(m, "contact"));
			if (code == null || !code.equals(str(req, "identify_code"))) {
				return fail("10101023");
			}
			m.put("user_id", userId);
			return ok();
		} else if (service.equals("unbundlingUsptaInfo")) {
			Map<String, Object> m = store.find("uspta_members", "uspta_id", str(req, "uspta_id"));
			if (m == null || !str(m, "user_id").equals(userId)) {
				return fail("10101006");
			}
			m.put("user_id", "");
			return ok();
		} else if (service.equals("queryDatumList")) {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> d : page(store.list("uspta_datums"), req)) {
				Map<String, Object> row = pick(d, "bank_id", "datum_name", "datum_desc", "datum_pic", "use_time", "datum_url");
				row.put("status", read(store, userId, str(d, "bank_id")) ? "1" : "0");
				out.add(row);
			}
			return ok("datum_list", out);
		} else if (service.equals("readUserBank")) {
			if (store.find("uspta_datums", "bank_id", str(req, "bank_id")) == null
					|| store.find("users", "user_id", userId) == null) {
				return fail("10101006");
			}
			if (!read(store, userId, str(req, "bank_id"))) {
				store.list("uspta_datum_reads").add(map("user_id", userId, "bank_id", str(req, "bank_id"), "read_date", now()));
			}
			return ok();
		} else if (service.equals("queryScoreList")) {
			List<Map<String, Object>> out = pickAll(
					page(newestFirst(store.where("uspta_scores", "user_id", userId)), req), "score_id", "score_type", "user_name", "member_no", "user_rank", "reserve_date", "status",
					"datum_url", "exam_items_list");
			return ok("score_list", out);
		}
		// the rest are about the user
		if (store.find("users", "user_id", userId) == null) {
			return fail("10101006");
		}
		Map<String, Object> member = store.find("uspta_members", "user_id", userId);
		boolean certified = member != null && !str(member, "certificate_id").isEmpty();
		if (service.equals("queryUsptaEnrollCost")) {
			Map<String, Object> data = map("cost_type", certified ? "2" : "1",
					// 申请中的（已交费在审核或考试）为 1
					"is_pay_dues", certified ? str(member, "is_pay_dues") : member != null ? "1" : "0",
					"validity_period", str(fees, "validity_period"), "validity_date", certified ? renewedUntil(member, fees) : "",
					"dues", str(fees, "dues"), "dues_desc_url", str(fees, "dues_desc_url"),
					"apply_step", member != null ? str(member, "apply_step") : "");
			if (member != null) {
				data.put("usptaInfo", map("real_name", str(member, "user_name"), "sex", str(member, "sex"), "contact",
						str(member, "contact"), "id_number", str(member, "id_number"), "age", str(member, "age")));
			}
			return ok("data", data);
		} else if (service.equals("queryAuthenticationUpgradeStatus")) {
			return ok("user_status", member == null ? "1" : str(member, "user_status"), "dues", str(fees, "dues"),
					"student_dues", str(fees, "student_dues"), "dues_desc_url", str(fees, "dues_desc_url"),
					"uspta_rank", member == null ? "" : str(member, "rank"));
		} else if (service.equals("queryExamItemsList")) {
			if (!certified) {
				return fail("10101006");
			}
			List<Map<String, Object>> list = pickAll(store.list("uspta_exam_items"), "items_type", "items_name",
					"rank_url", "rank", "exam_price");
			return ok("exam_desc_url", str(fees, "exam_desc_url"), "upsta_info", upstaInfo(member, true),
					"exam_bank", examBank(store, userId), "exam_items_list", list);
		} else if (service.equals("queryAppointment")) {
			Map<String, Object> exam = store.find("uspta_reserve_exams", "user_id", userId);
			if (exam == null) {
				return fail("10101006");
			}
			Map<String, Object> info = map("address", "", "address_desc", "", "appointment_date", "", "appointment_time", "");
			Map<String, Object> booked = store.find("uspta_appointments", "reserve_exam_id", str(exam, "reserve_exam_id"));
			if (booked != null) {
				Map<String, Object> point = store.find("uspta_points", "exam_point_id", str(booked, "exam_point_id"));
				info = map("address", str(point, "exam_point"), "address_desc", str(point, "address"),
						"appointment_date", str(booked, "exam_date"), "appointment_time", str(booked, "exam_time"));
			}
			return ok("reserve_exam_id", str(exam, "reserve_exam_id"), "exam_info", info, "exam_bank", examBank(store, userId),
					"learning_info", pick(exam, "course_total", "course_current", "appraise_per"),
					"upsta_info", upstaInfo(member, false), "exam_items_list", exam.get("exam_items_list"));
		} else if (service.equals("makeAppointment")) {
			Map<String, Object> exam = store.find("uspta_reserve_exams", "reserve_exam_id", str(req, "reserve_exam_id"));
			Map<String, Object> point = store.find("uspta_points", "exam_point_id", str(req, "exam_point_id"));
			if (exam == null || point == null || !str(exam, "user_id").equals(userId)) {
				return fail("10101006");
			}
			if (!offers(point, str(req, "exam_date"), str(req, "exam_time"))) {
				return fail("1");
			}
			// 同一场考试只保留最后一次预约
			store.remove("uspta_appointments", "reserve_exam_id", str(exam, "reserve_exam_id"));
			store.add("uspta_appointments", "appointment_id", map("user_id", userId, "reserve_exam_id",
					str(exam, "reserve_exam_id"), "exam_point_id", str(point, "exam_point_id"), "exam_date",
					str(req, "exam_date"), "exam_time", str(req, "exam_time"), "create_date", now()));
			return ok("reserve_exam_id", str(exam, "reserve_exam_id"));
		} else if (service.equals("queryMyAppointment")) {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> a : page(newestFirst(store.where("uspta_appointments", "user_id", userId)), req)) {
				Map<String, Object> exam = store.find("uspta_reserve_exams", "reserve_exam_id", str(a, "reserve_exam_id"));
				Map<String, Object> point = store.find("uspta_points", "exam_point_id", str(a, "exam_point_id"));
				out.add(map("address", str(point, "exam_point"), "address_desc", str(point, "address"),
						"appointment_date", str(a, "exam_date"), "appointment_time", str(a, "exam_time"),
						"exam_type", str(exam, "exam_type"), "exam_items_list", exam.get("exam_items_list")));
			}
			return ok("appointment_list", out);
		} else if (service.equals("enrollUsptaInfo")) {
			if (!str(req, "contact").matches("1\\d{10}")) {
				return fail("10101026");
			}
			if (str(req, "real_name").isEmpty() || str(req, "id_number").isEmpty()) {
				return fail("1");
			}
			String total = str(fees, "2".equals(str(req, "user_type")) ? "student_dues" : "dues");
			Map<String, Object> order = pick(req, "real_name", "sex", "id_number", "birthdate", "contact", "qq", "email",
					"permanent_address", "mailing_address", "postcode", "education", "training_years", "teaching_years",
					"work_unit", "training_experience", "certification_experience", "enroll_type", "user_type",
					"student_no", "exam_date", "exam_point_id");
			order.put("age", ageFromId(str(req, "id_number")));
			return order(store, userId, "1", req, total, order);
		} else if (service.equals("enrollUsptaUser")) {
			Map<String, Object> order = pick(req, "enroll_type", "real_name", "sex", "id_number", "age", "contact",
					"mailing_address");
			if ("2".equals(str(req, "enroll_type"))) {
				// 续费：老会员，按会费表延长有效期
				if (!certified) {
					return fail("10101006");
				}
				order.put("validity_period", str(fees, "validity_period"));
				order.put("validity_date", renewedUntil(member, fees));
				return order(store, userId, "2", req, str(fees, "dues"), order);
			}
			return order(store, userId, "1", req, str(fees, "dues"), order);
		} else if (service.equals("upgradeInfo")) {
			if (!certified) {
				return fail("10101006");
			}
			List<Map<String, Object>> chosen = new ArrayList<Map<String, Object>>();
			int total = 0;
			for (String type : items(req.get("exam_items_list"))) {
				Map<String, Object> item = store.find("uspta_exam_items", "items_type", type);
				if (item != null) {
					chosen.add(map("items_type", type, "items_name", str(item, "items_name"), "items_pic",
							str(item, "rank_url")));
					total += Integer.parseInt(str(item, "exam_price"));
				}
			}
			if (chosen.isEmpty()) {
				return fail("1");
			}
			return order(store, userId, "3", req, String.valueOf(total), map("exam_items_list", chosen));
		} else if (service.equals("reserveTrainer")) {
			Map<String, Object> trainer = store.find("uspta_trainers", "trainer_id", str(req, "trainer_id"));
			if (trainer == null) {
				return fail("10101006");
			}
			if (!str(req, "contact").matches("1\\d{10}")) {
				return fail("10101026");
			}
			// 用了优惠券时按请求的金额（已减去券面）
			String total = str(req, "coupon_id").isEmpty() ? str(trainer, "price") : str(req, "order_total");
			return order(store, userId, "9", req, total, map("user_name", str(req, "user_name"), "contact",
					str(req, "contact"), "trainer_id", str(trainer, "trainer_id"), "trainer_name",
					str(trainer, "trainer_name"), "course_name", str(trainer, "course_name"), "address",
					str(trainer, "address"), "coupon_id", str(req, "coupon_id")));
		} else if (service.equals("queryAuthenticationList")) {
			List<Map<String, Object>> out = pickAll(
					page(newestFirst(store.where("uspta_orders", "user_id", userId)), req), "order_id", "order_name", "order_total", "create_date", "order_status", "order_type");
			return ok("order_list", out);
		} else {
			// queryAuthenticationInfo / queryTrainerOrderInfo / queryUpgradeInfoOrderInfo: one order of the user
			Map<String, Object> o = store.find("uspta_orders", "order_id", str(req, "order_id"));
			if (o == null || !str(o, "user_id").equals(userId)) {
				return fail("10101006");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>(o);
			data.remove("user_id");
			return ok("data", data);
		}
	}

	/* a new unpaid order, answered as the app's Pay: data{order_id, trade_no, order_total}, need_pay and the WeChat prepay fields */
	private static Map<String, Object> order(Store store, String userId, String type, Map<String, Object> req,
			String total, Map<String, Object> fields) {
		Map<String, Object> order = map("user_id", userId, "order_type", type, "order_name", str(req, "order_name"),
				"order_total", total, "need_pay", Double.parseDouble(total) > 0 ? total : "0", "order_status", "0",
				"create_date", now(), "pay_type", str(req, "pay_type"));
		order.putAll(fields);
		store.add("uspta_orders", "order_id", order);
		String tradeNo = "U" + now().replaceAll("\\D", "") + str(order, "order_id");
		order.put("trade_no", tradeNo);
		// The prepayid, noncestr and sign fields are derived here from the trade number's hash
		// code. WeChat Pay instead issues the prepay id from its own order API, and it expects
		// sign to be an MD5 or HMAC-SHA256 signature over the sorted fields with the merchant key.
		return ok("data", pick(order, "order_id", "trade_no", "order_total"), "need_pay", str(order, "need_pay"),
				"partnerid", "1900000109", "prepayid", "wx" + tradeNo, "noncestr", Long.toHexString(tradeNo.hashCode()),
				"timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package_id", "Sign=WXPay",
				"sign", Integer.toHexString(("wx" + tradeNo).hashCode()).toUpperCase());
	}

	/* records whose province/city/district match the request's non-empty ids */
	private static List<Map<String, Object>> inArea(List<Map<String, Object>> records, Map<String, Object> req) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : records) {
			boolean match = true;
			for (String key : new String[] {"province_id", "city_id", "district_id"}) {
				match &= str(req, key).isEmpty() || str(req, key).equals(str(r, key));
			}
			if (match) {
				out.add(r);
			}
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	private static boolean offers(Map<String, Object> point, String date, String time) {
		for (Map<String, Object> day : (List<Map<String, Object>>) point.get("date_list")) {
			if (str(day, "exam_date").equals(date)) {
				for (Map<String, Object> t : (List<Map<String, Object>>) day.get("exam_time_list")) {
					if (str(t, "exam_time").equals(time)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private static boolean read(Store store, String userId, String bankId) {
		for (Map<String, Object> r : store.where("uspta_datum_reads", "user_id", userId)) {
			if (str(r, "bank_id").equals(bankId)) {
				return true;
			}
		}
		return false;
	}

	private static Map<String, Object> examBank(Store store, String userId) {
		int done = 0;
		for (Map<String, Object> d : store.list("uspta_datums")) {
			done += read(store, userId, str(d, "bank_id")) ? 1 : 0;
		}
		return map("total_num", String.valueOf(store.list("uspta_datums").size()), "current_num", String.valueOf(done));
	}

	private static Map<String, Object> upstaInfo(Map<String, Object> member, boolean withContact) {
		Map<String, Object> info = map("chinese_name", str(member, "user_name"), "member_no", str(member, "member_no"),
				"rank", str(member, "rank"), "rank_url", str(member, "rank_pic_url"));
		if (withContact) {
			info.put("contact", str(member, "contact"));
		}
		return info;
	}

	/* the age from the birth date (yyyyMMdd) in an 18-character ID number; "" for any other */
	private static String ageFromId(String idNumber) {
		if (!idNumber.matches("\\d{17}[\\dXx]")) {
			return "";
		}
		LocalDate birth = LocalDate.parse(idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
		return String.valueOf(Period.between(birth, LocalDate.now()).getYears());
	}

	private static boolean valid(Map<String, Object> member) {
		return !LocalDate.parse(str(member, "validity_date")).isBefore(LocalDate.now());
	}

	/* the validity date after one more period: counted from the current one, or from today once it has lapsed */
	private static String renewedUntil(Map<String, Object> member, Map<String, Object> fees) {
		LocalDate from = valid(member) ? LocalDate.parse(str(member, "validity_date")) : LocalDate.now();
		return from.plusMonths(Long.parseLong(str(fees, "validity_period"))).toString();
	}
}
