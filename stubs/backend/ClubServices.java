/* Stand-in for the app's backend, for tests and the start command: clubs (the list with keyword and
 * region filters, a club's home, its members as students, its mien posts and posting one). A club's
 * coaches are CoachServices' (queryCoachList with club_id); joining is AccountServices'.
 * Kinds used: clubs, club_regions (a club's province/city/district ids, as Pop_Address picks them),
 * users (members are the users whose club_id is the club's), verifies (pending join requests,
 * verify_status "0"), miens (a post with its pic_list of {pic_url, pic_id}).
 * Result codes besides "0": 10101013 no such club, ICS10101006 no such user, ICS10101001 the
 * poster is not a member of the club. */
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
import static backend.Services.user;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ClubServices implements Handler {

	public static void register(Map<String, Handler> map) {
		Services.register(map, new ClubServices(), "queryClubList", "queryClubInfo", "queryStudentList",
				"queryMienList", "uploadMienPicture");
	}

	@Override
	public Map<String, Object> handle(Map<String, Object> req, Store store) {
		String service = str(req, "service");
		if (service.equals("queryClubList")) {
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> club : store.list("clubs")) {
				if (inRegion(store, club, req) && str(club, "club_name").contains(str(req, "keyword"))) {
					found.add(club);
				}
			}
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> club : page(found, req)) {
				Map<String, Object> item = pick(club, "club_id", "club_name", "province_name", "city_name",
						"district_name", "logo", "create_date", "president_id", "description", "integral", "growth_rank");
				item.put("president_name", str(president(store, club), "real_name"));
				item.put("total_count", String.valueOf(members(store, club).size()));
				item.put("is_apply", applying(store, club, str(req, "user_id")) ? "1" : "0");
				list.add(item);
			}
			return ok("club_list", list);
		} else if (service.equals("queryClubInfo")) {
			Map<String, Object> club = store.find("clubs", "club_id", str(req, "club_id"));
			if (club == null) {
				return fail("10101013");
			}
			Map<String, Object> data = pick(club, "club_id", "club_name", "logo", "mien_url", "club_desc", "create_date",
					"president_id", "integral", "description", "growth_rank");
			data.putAll(pick(president(store, club), "sex", "head_portrait", "age", "real_name"));
			data.put("total_count", String.valueOf(members(store, club).size()));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			list.add(data);
			return ok("data", list);
		} else if (service.equals("queryStudentList")) {
			Map<String, Object> club = store.find("clubs", "club_id", str(req, "club_id"));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			if (club != null) {
				for (Map<String, Object> user : page(members(store, club), req)) {
					Map<String, Object> item = pick(user, "sex", "nick_name", "play_years", "head_portrait",
							"description", "real_name", "rank", "province_name", "city_name", "district_name", "club_id",
							"play_style", "is_official");
					item.put("student_id", str(user, "user_id"));
					item.put("province", str(user, "province_name"));
					item.put("city", str(user, "city_name"));
					item.put("district", str(user, "district_name"));
					list.add(item);
				}
			}
			return ok("student_list", list);
		} else if (service.equals("queryMienList")) {
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> mien : store.where("miens", "club_id", str(req, "club_id"))) {
				if (str(req, "show_type").isEmpty() || str(req, "show_type").equals(str(mien, "show_type"))) {
					found.add(mien);
				}
			}
			List<Map<String, Object>> list = pickAll(page(newestFirst(found), req), "mien_id", "user_id", "show_type",
					"mien_title", "mien_detail", "update_date", "pic_list");
			return ok("mien_list", list);
		} else if (service.equals("uploadMienPicture")) {
			Map<String, Object> user = store.find("users", "user_id", str(req, "user_id"));
			if (user == null) {
				return fail("ICS10101006");
			}
			Map<String, Object> club = store.find("clubs", "club_id", str(req, "club_id"));
			if (club == null || !str(user, "club_id").equals(str(club, "club_id"))) {
				return fail("ICS10101001");
			}
			List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
			Map<String, Object> mien = store.add("miens", "mien_id", map("club_id", str(club, "club_id"),
					"user_id", str(user, "user_id"), "show_type", "0", "mien_title", str(req, "mien_title"),
					"mien_detail", str(req, "mien_detail"), "update_date", now(), "pic_list", pics));
			// pic_list arrives as a JSON array or as one string "[b64, b64]"
			for (String pic : items(req.get("pic_list"))) {
				String picId = store.newId();
				pics.add(map("pic_id", picId, "pic_url",
						saveImage(store, "/mien/" + str(mien, "mien_id") + "_" + picId + ".jpg", pic)));
			}
			return ok();
		}
		return fail("1");
	}

	private static Map<String, Object> president(Store store, Map<String, Object> club) {
		return user(store, str(club, "president_id"));
	}

	private static List<Map<String, Object>> members(Store store, Map<String, Object> club) {
		return store.where("users", "club_id", str(club, "club_id"));
	}

	/* a join request of the user to the club that the president has not answered yet */
	private static boolean applying(Store store, Map<String, Object> club, String userId) {
		for (Map<String, Object> verify : store.where("verifies", "user_id", userId)) {
			if (str(verify, "club_id").equals(str(club, "club_id")) && str(verify, "verify_status").equals("0")) {
				return true;
			}
		}
		return false;
	}

	/* each region id the request names (province, city, district) must be the club's */
	private static boolean inRegion(Store store, Map<String, Object> club, Map<String, Object> req) {
		Map<String, Object> region = store.find("club_regions", "club_id", str(club, "club_id"));
		for (String level : new String[] {"province", "city", "district"}) {
			if (!str(req, level).isEmpty() && (region == null || !str(region, level).equals(str(req, level)))) {
				return false;
			}
		}
		return true;
	}
}
