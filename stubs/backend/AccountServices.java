/* Stand-in for the app's backend, for tests and the start command: account services (login,
 * registration, SMS codes, password reset, student profile, joining and leaving a club, messages,
 * payment sync). Kinds used: users, students, clubs, verifies, messages, jobs, partners,
 * districts, skill_details (a student's sub-skills under each ability, by parent_id).
 * Result codes besides "0": 10101001 no such account, 10101002 wrong password, 10101003 phone
 * already registered, 10101006 no such user, 10101010 phone not registered, 10101013 no such club,
 * 10101014 already in a club, 10101015 not in that club, 10101016 a president can't leave,
 * 10101017 not the club's president, 10101018 request already handled,
 * 10101023 wrong SMS code, 10101026 not a phone number, 10101027 passwords differ,
 * 10101030 order not paid. */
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
import static backend.Services.saveImage;
import static backend.Services.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AccountServices implements Handler {

	public static void register(Map<String, Handler> map) {
		Services.register(map, new AccountServices(), "login", "register", "sendIdentifyCode", "checkIdentifyCode",
				"resetUserPassword", "queryStudentInfo", "quitClub", "joinClub", "synchronousOrderStatus",
				"queryUnreadMessageNum", "queryMyMessageList", "completeUserInfo", "queryPartnerInfoConditions",
				"queryPersonalSkillDetails", "verifyClubMember");
	}

	/* request fields that are not user data */
	private static final List<String> ENVELOPE = Arrays.asList("service", "sign", "sign_type", "timestamp",
			"system_id", "version", "terminal", "user_type", "user_id", "head_portrait");

	@Override
	public Map<String, Object> handle(Map<String, Object> req, Store store) {
		String service = str(req, "service");
		if (service.equals("login")) {
			return login(req, store);
		} else if (service.equals("register")) {
			String phone = str(req, "login_name");
			if (!phone.matches("1\\d{10}")) {
				return fail("10101026");
			}
			if (phoneUser(store, phone) != null) {
				return fail("10101003");
			}
			if (!str(req, "password").equals(str(req, "repassword"))) {
				return fail("10101027");
			}
			return ok("user_id", str(newUser(store, phone, str(req, "password"), ""), "user_id"));
		} else if (service.equals("sendIdentifyCode")) {
			String phone = str(req, "cellphone_num");
			if (!phone.matches("1\\d{10}")) {
				return fail("10101026");
			}
			boolean registered = phoneUser(store, phone) != null;
			if (str(req, "service_type").equals("1") && !registered) {
				return fail("10101010");
			}
			if (str(req, "service_type").equals("0") && registered) {
				return fail("10101003");
			}
			// the "SMS": shown on the server's console
			System.err.println("backend: SMS code for " + phone + ": " + store.issueCode(phone));
			return ok();
		} else if (service.equals("checkIdentifyCode")) {
			String code = store.code(str(req, "mobile_phone"));
			return code != null && code.equals(str(req, "identify_code")) ? ok() : fail("10101023");
		} else if (service.equals("resetUserPassword")) {
			Map<String, Object> user = phoneUser(store, str(req, "login_name"));
			if (user == null) {
				return fail("10101010");
			}
			if (!str(req, "password").equals(str(req, "repassword"))) {
				return fail("10101027");
			}
			user.put("password", str(req, "password"));
			return ok();
		} else if (service.equals("queryStudentInfo")) {
			Map<String, Object> user = store.find("users", "user_id", str(req, "student_id"));
			return ok("data", user == null ? map() : studentInfo(store, user));
		} else if (service.equals("quitClub")) {
			Map<String, Object> user = store.find("users", "user_id", str(req, "user_id"));
			if (user == null || !str(user, "club_id").equals(str(req, "club_id"))) {
				return fail("10101015");
			}
			if (str(user, "is_president").equals("0")) {
				return fail("10101016");
			}
			user.put("club_id", "");
			return ok();
		} else if (service.equals("joinClub")) {
			return joinClub(req, store);
		} else if (service.equals("synchronousOrderStatus")) {
			// no payment can be made here: every order stays unpaid
			return fail("10101030");
		} else if (service.equals("queryUnreadMessageNum")) {
			int unread = 0;
			for (Map<String, Object> message : messages(store, req)) {
				if (str(message, "is_read").equals("0")) {
					unread++;
				}
			}
			return ok("unread_message_num", String.valueOf(unread));
		} else if (service.equals("queryMyMessageList")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> message : page(newestFirst(messages(store, req)), req)) {
				Map<String, Object> sender = store.find("users", "user_id", str(message, "user_id"));
				if (sender == null) {
					sender = map();
				}
				Map<String, Object> item = pick(message, "message_id", "verify_id", "message_title", "message_content",
						"user_id", "mess_type", "mess_status", "update_date");
				item.put("nick_name", str(sender, "nick_name"));
				item.put("user_name", str(sender, "real_name"));
				item.put("sex", str(sender, "sex"));
				item.put("head_portrait", str(sender, "head_portrait"));
				list.add(item);
				message.put("is_read", "1");
			}
			return ok("message_list", list);
		} else if (service.equals("completeUserInfo")) {
			return completeUserInfo(req, store);
		} else if (service.equals("queryPartnerInfoConditions")) {
			List<Map<String, Object>> jobs = pickAll(store.list("jobs"), "job_id", "job_name");
			List<Map<String, Object>> districts = pickAll(store.list("districts"), "district_id", "district_name");
			return ok("job_list", jobs, "district_list", districts);
		} else if (service.equals("queryPersonalSkillDetails")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> skill : store.where("skill_details", "student_id", str(req, "user_id"))) {
				if (str(skill, "parent_id").equals(str(req, "parent_id"))) {
					list.add(pick(skill, "ability_id", "ability_name", "point", "weight"));
				}
			}
			return ok("ability_list", list);
		} else if (service.equals("verifyClubMember")) {
			return verifyClubMember(req, store);
		}
		return fail("1");
	}

	/* phone login checks the password; a third-party login finds or creates the user of that id */
	private static Map<String, Object> login(Map<String, Object> req, Store store) {
		String name = str(req, "login_name");
		String third = str(req, "third_party");
		Map<String, Object> user = null;
		for (Map<String, Object> u : store.where("users", "login_name", name)) {
			if (str(u, "third_party").equals(third)) {
				user = u;
			}
		}
		if (third.isEmpty()) {
			if (!name.matches("1\\d{10}")) {
				return fail("10101026");
			}
			if (user == null) {
				return fail("10101001");
			}
			if (!str(user, "password").equals(str(req, "password"))) {
				return fail("10101002");
			}
		} else if (user == null) {
			user = newUser(store, name, "", third);
			user.put("nick_name", str(req, "nick_name"));
			user.put("sex", str(req, "sex"));
			if (!str(req, "head_portrait").isEmpty()) {
				user.put("head_portrait", saveImage(store, "/head/" + str(user, "user_id") + ".jpg", str(req, "head_portrait")));
			}
		}
		return ok("data", pick(user, "club_id", "user_id", "real_name", "sex", "age", "rank", "is_president", "head_portrait"));
	}

	/* a request to the club's president: a pending verify and a message with mess_status "2" */
	private static Map<String, Object> joinClub(Map<String, Object> req, Store store) {
		Map<String, Object> user = store.find("users", "user_id", str(req, "user_id"));
		Map<String, Object> club = store.find("clubs", "club_id", str(req, "club_id"));
		if (user == null) {
			return fail("10101006");
		}
		if (club == null) {
			return fail("10101013");
		}
		if (!str(user, "club_id").isEmpty()) {
			return fail("10101014");
		}
		Map<String, Object> verify = store.add("verifies", "verify_id", map("club_id", str(club, "club_id"),
				"user_id", str(user, "user_id"), "instructor_code", str(req, "instructor_code"),
				"verify_message", str(req, "verify_message"), "verify_status", "0", "create_date", now()));
		store.add("messages", "message_id", map("to_user_id", str(club, "president_id"), "club_id", str(club, "club_id"),
				"user_id", str(user, "user_id"), "verify_id", str(verify, "verify_id"), "message_title", "入会申请",
				"message_content", str(req, "verify_message"), "mess_type", "1", "mess_status", "2",
				"update_date", now(), "is_read", "0"));
		return ok();
	}

	/* the president answers a join request: "0" agrees (the applicant joins the club), else refuses;
	 * either way the verify and its message are marked handled */
	private static Map<String, Object> verifyClubMember(Map<String, Object> req, Store store) {
		Map<String, Object> club = store.find("clubs", "club_id", str(req, "club_id"));
		Map<String, Object> verify = store.find("verifies", "verify_id", str(req, "verify_id"));
		if (club == null || verify == null || !str(verify, "club_id").equals(str(club, "club_id"))) {
			return fail("10101013");
		}
		if (!str(club, "president_id").equals(str(req, "president_id"))) {
			return fail("10101017");
		}
		if (!str(verify, "verify_status").equals("0")) {
			return fail("10101018");
		}
		boolean agree = str(req, "verify_result").equals("0");
		if (agree) {
			Map<String, Object> user = store.find("users", "user_id", str(verify, "user_id"));
			if (user == null) {
				return fail("10101006");
			}
			if (!str(user, "club_id").isEmpty()) {
				return fail("10101014");
			}
			user.put("club_id", str(club, "club_id"));
			user.put("is_president", "1");
		}
		verify.put("verify_status", agree ? "1" : "2");
		for (Map<String, Object> message : store.where("messages", "verify_id", str(verify, "verify_id"))) {
			message.put("mess_status", "1");
			message.put("update_date", now());
		}
		return ok();
	}

	/* every variant: the request's fields are stored on the user, an empty one only where the page lets it be cleared
	 * (the name, the signature); a Base64 head becomes an image */
	private static Map<String, Object> completeUserInfo(Map<String, Object> req, Store store) {
		Map<String, Object> user = store.find("users", "user_id", str(req, "user_id"));
		if (user == null) {
			return fail("10101006");
		}
		for (Map.Entry<String, Object> field : req.entrySet()) {
			boolean clearable = field.getKey().equals("real_name") || field.getKey().equals("description");
			if (!ENVELOPE.contains(field.getKey()) && (clearable || !"".equals(field.getValue()))) {
				user.put(field.getKey(), field.getValue());
			}
		}
		// a partner's districts (ids "1, 2") are the ones the partner list and filter read
		Map<String, Object> partner = store.find("partners", "user_id", str(user, "user_id"));
		if (partner != null && req.containsKey("district_id")) {
			partner.put("district_ids", items(req.get("district_id")));
		}
		String head = str(req, "head_portrait");
		// the stored path sent back means unchanged (a JPEG's Base64 starts with "/" too)
		if (head.startsWith("http")) {
			user.put("head_portrait", head);
		} else if (!head.isEmpty() && !head.equals(str(user, "head_portrait"))) {
			user.put("head_portrait", saveImage(store, "/head/" + str(user, "user_id") + "_" + store.newId() + ".jpg", head));
		}
		return ok();
	}

	private static Map<String, Object> phoneUser(Store store, String phone) {
		for (Map<String, Object> user : store.where("users", "login_name", phone)) {
			if (str(user, "third_party").isEmpty()) {
				return user;
			}
		}
		return null;
	}

	static Map<String, Object> newUser(Store store, String loginName, String password, String thirdParty) {
		Map<String, Object> user = store.add("users", "user_id", map("login_name", loginName, "password", password,
				"third_party", thirdParty, "real_name", "", "nick_name", "", "sex", "", "age", "", "rank", "1.0",
				"head_portrait", "", "club_id", "", "is_president", "1", "is_official", "0", "description", "",
				"play_years", "0", "province", "", "city", "", "district", "", "province_name", "",
				"city_name", "", "district_name", "", "partner_type", "0"));
		student(store, str(user, "user_id"));
		return user;
	}

	/* growth data of a user, created at level start when missing */
	private static Map<String, Object> student(Store store, String userId) {
		Map<String, Object> student = store.find("students", "student_id", userId);
		if (student == null) {
			student = map("student_id", userId, "growth_rank", "0", "current_point", "0", "goup_point", "100",
					"class_hour", 0L, "ability_list", new ArrayList<Object>());
			store.list("students").add(student);
		}
		return student;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> studentInfo(Store store, Map<String, Object> user) {
		Map<String, Object> student = student(store, str(user, "user_id"));
		Map<String, Object> data = pick(user, "rank", "sex", "head_portrait", "play_years", "description",
				"province_name", "city_name", "district_name", "province", "city", "district", "is_official",
				"partner_type");
		data.put("student_id", str(user, "user_id"));
		data.put("student_name", str(user, "real_name"));
		data.put("next_rank", String.format(Locale.ROOT, "%.1f", Double.parseDouble(str(user, "rank")) + 0.5));
		data.putAll(pick(student, "growth_rank", "current_point", "goup_point", "class_hour"));
		List<Map<String, Object>> abilities = new ArrayList<Map<String, Object>>();
		for (Object ability : (List<Object>) student.get("ability_list")) {
			abilities.add(pick((Map<String, Object>) ability, "ability_id", "ability_name", "point", "weight"));
		}
		data.put("ability_list", abilities);
		// a partner's profile carries the partner's own terms, the districts among them
		Map<String, Object> partner = store.find("partners", "user_id", str(user, "user_id"));
		if (partner != null) {
			data.put("partner_type", "1");
			data.put("partner_info", PartnerServices.partnerInfo(store, user, partner));
		}
		return data;
	}

	/* messages to the user, from no club or from the club asked */
	private static List<Map<String, Object>> messages(Store store, Map<String, Object> req) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> message : store.where("messages", "to_user_id", str(req, "user_id"))) {
			if (str(message, "club_id").isEmpty() || str(message, "club_id").equals(str(req, "club_id"))) {
				out.add(message);
			}
		}
		return out;
	}
}
