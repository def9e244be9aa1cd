/* Stand-in for the app's backend, for tests and the start command: carnival events (lists by
 * status, detail, enrolment, my carnivals, enrolled persons). Kinds used: carnivals,
 * carnival_enrolls, users, clubs.
 * An enrolment is one application: a person's own ("0", by its proposer) or a club's ("1", by the
 * club's president, with the chosen students). enroll_count counts applications against person_num.
 * Result codes besides "0": 10101060 no such carnival, 10101061 enrolment not open, 10101062 full,
 * 10101063 already enrolled, 10101064 not the club's president, 10101065 no student chosen. */
package backend;

import static backend.Services.fail;
import static backend.Services.map;
import static backend.Services.now;
import static backend.Services.ok;
import static backend.Services.page;
import static backend.Services.pick;
import static backend.Services.pickAll;
import static backend.Services.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CarnivalServices implements Handler {

	public static void register(Map<String, Handler> map) {
		Services.register(map, new CarnivalServices(), "queryCarnivalList", "queryMyCarnivalList", "queryCarnivalInfo",
				"queryMyCarnivalInfo", "enrollCarnival", "queryCarnivalInfoForUser");
	}

	/* a carnival in the lists */
	private static final String[] ITEM = {"carnival_id", "carnival_name", "share_down_url", "start_date", "end_date",
			"first_pic", "status", "detail_type"};

	private static final String[] INFO = {"carnival_id", "carnival_name", "start_date", "end_date", "first_pic",
			"carnival_type", "carnival_form", "enroll_start_date", "enroll_end_date", "enroll_form", "person_num",
			"description", "detail_pic", "detail_url", "result_pic", "result_url", "status"};

	@Override
	public Map<String, Object> handle(Map<String, Object> req, Store store) {
		String service = str(req, "service");
		String userId = str(req, "user_id");
		if (service.equals("queryCarnivalList")) {
			List<Map<String, Object>> carnivals = str(req, "status").isEmpty() ? store.list("carnivals")
					: store.where("carnivals", "status", str(req, "status"));
			return ok("carnival_list", pickAll(page(carnivals, req), ITEM));
		} else if (service.equals("queryMyCarnivalList")) {
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> carnival : store.list("carnivals")) {
				for (Map<String, Object> enroll : store.where("carnival_enrolls", "carnival_id", str(carnival, "carnival_id"))) {
					if (takesPart(enroll, userId)
							&& (str(req, "enroll_type").isEmpty() || str(req, "enroll_type").equals(str(enroll, "enroll_form")))
							&& (str(req, "coach_id").isEmpty() || str(req, "coach_id").equals(str(enroll, "proposer")))) {
						mine.add(carnival);
						break;
					}
				}
			}
			return ok("carnival_list", pickAll(page(mine, req), ITEM));
		} else if (service.equals("queryCarnivalInfo") || service.equals("queryMyCarnivalInfo")) {
			Map<String, Object> carnival = store.find("carnivals", "carnival_id", str(req, "carnival_id"));
			if (carnival == null) {
				return fail("10101060");
			}
			List<Map<String, Object>> enrolls = store.where("carnival_enrolls", "carnival_id", str(carnival, "carnival_id"));
			Map<String, Object> data = pick(carnival, INFO);
			data.put("enroll_count", enrolls.size());
			if (service.equals("queryCarnivalInfo")) {
				String enrolled = "0";
				for (Map<String, Object> enroll : enrolls) {
					if (takesPart(enroll, userId)) {
						enrolled = "1";
					}
				}
				data.put("is_enroll", enrolled);
			} else {
				data.remove("detail_url");
				data.remove("result_url");
			}
			return ok("data", data);
		} else if (service.equals("enrollCarnival")) {
			return enroll(req, store);
		} else if (service.equals("queryCarnivalInfoForUser")) {
			List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> enroll : store.where("carnival_enrolls", "carnival_id", str(req, "carnival_id"))) {
				if (str(enroll, "enroll_form").equals("1")) {
					for (String studentId : studentIds(enroll)) {
						users.add(person(store, studentId, ""));
					}
				} else {
					users.add(person(store, str(enroll, "proposer"), str(enroll, "link_man")));
				}
			}
			return ok("data", map("user_list", page(users, req)));
		}
		return fail("1");
	}

	private static Map<String, Object> enroll(Map<String, Object> req, Store store) {
		Map<String, Object> carnival = store.find("carnivals", "carnival_id", str(req, "carnival_id"));
		if (carnival == null) {
			return fail("10101060");
		}
		if (!str(carnival, "status").equals("1")) {
			return fail("10101061");
		}
		String proposer = str(req, "proposer");
		List<Map<String, Object>> enrolls = store.where("carnival_enrolls", "carnival_id", str(carnival, "carnival_id"));
		for (Map<String, Object> enroll : enrolls) {
			if (str(enroll, "proposer").equals(proposer)
					|| str(carnival, "enroll_form").equals("1") && str(enroll, "club_id").equals(str(req, "club_id"))) {
				return fail("10101063");
			}
		}
		if (enrolls.size() >= Integer.parseInt(str(carnival, "person_num"))) {
			return fail("10101062");
		}
		List<String> students = new ArrayList<String>();
		if (req.get("student_list") instanceof List) {
			for (Object student : (List<?>) req.get("student_list")) {
				students.add(str(castMap(student), "student_id"));
			}
		}
		if (str(carnival, "enroll_form").equals("1")) {
			Map<String, Object> club = store.find("clubs", "club_id", str(req, "club_id"));
			if (club == null || !str(club, "president_id").equals(proposer)) {
				return fail("10101064");
			}
			if (students.isEmpty()) {
				return fail("10101065");
			}
		}
		store.add("carnival_enrolls", "enroll_id", map("carnival_id", str(carnival, "carnival_id"),
				"enroll_form", str(carnival, "enroll_form"), "link_man", str(req, "link_man"),
				"contact", str(req, "contact"), "proposer", proposer, "club_id", str(req, "club_id"),
				"student_list", students, "create_date", now()));
		return ok();
	}

	/* the proposer of the application or one of its students */
	private static boolean takesPart(Map<String, Object> enroll, String userId) {
		return !userId.isEmpty() && (str(enroll, "proposer").equals(userId) || studentIds(enroll).contains(userId));
	}

	private static List<String> studentIds(Map<String, Object> enroll) {
		List<String> ids = new ArrayList<String>();
		if (enroll.get("student_list") instanceof List) {
			for (Object id : (List<?>) enroll.get("student_list")) {
				ids.add(String.valueOf(id));
			}
		}
		return ids;
	}

	/* an enrolled person as queryCarnivalInfoForUser lists it; the contact name stands in for a user without one */
	private static Map<String, Object> person(Store store, String userId, String linkMan) {
		Map<String, Object> user = store.find("users", "user_id", userId);
		if (user == null) {
			user = map("user_id", userId);
		}
		String name = str(user, "real_name").isEmpty() ? linkMan : str(user, "real_name");
		return map("user_id", userId, "user_type", "0", "user_name", name, "signature", str(user, "description"),
				"sex", str(user, "sex"), "head_portrait", str(user, "head_portrait"), "rank", str(user, "rank"));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> castMap(Object value) {
		return value instanceof Map ? (Map<String, Object>) value : map();
	}
}
