/* Stand-in for the app's backend, for tests and the start command: the square (topics with
 * pictures, comments and praises). Kinds used: topics, reviews, users.
 * A review is addressed (to_user_id) to its relation_person, or to the topic's author when that is
 * empty; it stays unread (is_read "0") until its addressee lists it with queryMyReviewMessageList.
 * Result codes besides "0": 10101040 no such topic or comment, 10101041 not the author's. */
package backend;

import static backend.Services.fail;
import static backend.Services.items;
import static backend.Services.map;
import static backend.Services.newestFirst;
import static backend.Services.now;
import static backend.Services.ok;
import static backend.Services.page;
import static backend.Services.pick;
import static backend.Services.saveImage;
import static backend.Services.str;
import static backend.Services.user;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SquareServices implements Handler {

	public static void register(Map<String, Handler> map) {
		Services.register(map, new SquareServices(), "queryTopicList", "deleteTopicInfo", "addTopicInfo",
				"addTopicReview", "queryMyReviewMessageList", "queryTopicDetail");
	}

	@Override
	public Map<String, Object> handle(Map<String, Object> req, Store store) {
		String service = str(req, "service");
		String userId = str(req, "user_id");
		if (service.equals("queryTopicList")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> topic : page(newestFirst(store.list("topics")), req)) {
				list.add(topic(store, topic, userId));
			}
			return ok("unread_review_num", unread(store, userId), "topic_list", list);
		} else if (service.equals("queryTopicDetail")) {
			Map<String, Object> topic = store.find("topics", "topic_id", str(req, "topic_id"));
			if (topic == null) {
				return fail("10101040");
			}
			Map<String, Object> answer = ok();
			answer.putAll(topic(store, topic, userId));
			return answer;
		} else if (service.equals("addTopicInfo")) {
			Map<String, Object> topic = store.add("topics", "topic_id", map("user_id", userId,
					"topic_info", str(req, "topic_info"), "create_date", now(),
					"relation_person", str(req, "relation_person"), "relation_name", str(req, "relation_name")));
			List<String> names = items(req.get("pic_name_list"));
			List<String> images = items(req.get("image_file_stream_list"));
			List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
			for (int k = 0; k < images.size(); k++) {
				String path = "/square/" + str(topic, "topic_id") + "_" + (k < names.size() ? names.get(k) : k + ".jpg");
				pics.add(map("pic_url", saveImage(store, path, images.get(k))));
			}
			topic.put("pic_list", pics);
			return ok();
		} else if (service.equals("addTopicReview")) {
			Map<String, Object> topic = store.find("topics", "topic_id", str(req, "topic_id"));
			if (topic == null) {
				return fail("10101040");
			}
			String to = str(req, "relation_person").isEmpty() ? str(topic, "user_id") : str(req, "relation_person");
			store.add("reviews", "review_id", map("topic_id", str(topic, "topic_id"),
					"review_content", str(req, "review_content"), "review_person", str(req, "review_person"),
					"review_name", str(req, "review_name"), "review_time", now(),
					"relation_person", str(req, "relation_person"), "relation_name", str(req, "relation_name"),
					"status", str(req, "status"), "to_user_id", to, "is_read", to.equals(str(req, "review_person")) ? "1" : "0"));
			return ok();
		} else if (service.equals("deleteTopicInfo")) {
			String topicId = str(req, "topic_id");
			Map<String, Object> topic = store.find("topics", "topic_id", topicId);
			if (str(req, "delete_type").equals("0")) {
				if (topic == null) {
					return fail("10101040");
				}
				if (!str(topic, "user_id").equals(userId)) {
					return fail("10101041");
				}
				store.remove("topics", "topic_id", topicId);
				store.remove("reviews", "topic_id", topicId);
				return ok();
			}
			Map<String, Object> review = store.find("reviews", "review_id", str(req, "review_id"));
			if (topic == null || review == null || !str(review, "topic_id").equals(topicId)) {
				return fail("10101040");
			}
			if (!str(review, "review_person").equals(userId)) {
				return fail("10101041");
			}
			store.remove("reviews", "review_id", str(review, "review_id"));
			return ok("data", topic(store, topic, userId), "unread_review_num", unread(store, userId));
		} else if (service.equals("queryMyReviewMessageList")) {
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> review : store.where("reviews", "to_user_id", userId)) {
				if (!str(review, "review_person").equals(userId)) {
					mine.add(review);
				}
			}
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> review : page(newestFirst(mine), req)) {
				Map<String, Object> item = pick(review, "review_id", "review_content", "review_person", "review_name",
						"review_time", "relation_person", "relation_name", "status", "topic_id");
				item.put("head_portrait", str(user(store, str(review, "review_person")), "head_portrait"));
				list.add(item);
				review.put("is_read", "1");
			}
			return ok("review_list", list);
		}
		return fail("1");
	}

	/* a topic as the feed shows it: author's name and head, pictures, praises and comments */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> topic(Store store, Map<String, Object> topic, String userId) {
		Map<String, Object> out = pick(topic, "topic_id", "topic_info", "user_id", "create_date", "relation_person",
				"relation_name");
		Map<String, Object> author = user(store, str(topic, "user_id"));
		out.put("nick_name", str(author, "nick_name").isEmpty() ? str(author, "real_name") : str(author, "nick_name"));
		out.put("head_portrait", str(author, "head_portrait"));
		List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
		if (topic.get("pic_list") != null) {
			for (Object pic : (List<Object>) topic.get("pic_list")) {
				pics.add(pick((Map<String, Object>) pic, "pic_url"));
			}
		}
		out.put("pic_list", pics);
		List<Map<String, Object>> reviews = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> review : store.where("reviews", "topic_id", str(topic, "topic_id"))) {
			Map<String, Object> item = pick(review, "review_id", "review_content", "review_person", "review_name",
					"review_time", "relation_person", "relation_name", "status");
			item.put("is_current_user", str(review, "review_person").equals(userId) ? "1" : "0");
			reviews.add(item);
		}
		out.put("review_list", reviews);
		return out;
	}

	private static String unread(Store store, String userId) {
		int n = 0;
		for (Map<String, Object> review : store.where("reviews", "to_user_id", userId)) {
			if (str(review, "is_read").equals("0") && !str(review, "review_person").equals(userId)) {
				n++;
			}
		}
		return String.valueOf(n);
	}
}
