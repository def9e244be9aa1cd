/* Stand-in for the app's backend, for tests and the start command: course services (a student's
 * week timetable and day list, one course's details, course evaluations, the new-course page).
 * Kinds used: courses (start_date is "yyyy-MM-dd", or "W+n"/"W-n": n days from the Monday of the
 * current week, so the seed's courses stay near today), course_students (one per student in a
 * course: is_attend "0" attended, comment_id/comment_content/comment_time the coach's comment),
 * course_evaluations (a student's four scores for a course), new_courses (the page's address),
 * users (names and heads). is_evaluate in answers: "0" the student has evaluated, "1" not yet.
 * Result codes besides "0": ICS10101001 no such course or student not in it or absent from it,
 * ICS10101003 already evaluated. */
package backend;

import static backend.Services.fail;
import static backend.Services.map;
import static backend.Services.now;
import static backend.Services.ok;
import static backend.Services.page;
import static backend.Services.pick;
import static backend.Services.str;
import static backend.Services.user;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class CourseServices implements Handler {

	public static void register(Map<String, Handler> map) {
		Services.register(map, new CourseServices(), "queryCourseListNew", "queryCourseList", "queryCourseInfo",
				"queryEvaluateResult", "insertCourseEvaluate", "queryCourseEvaluationList", "queryNewCourseList");
	}

	@Override
	public Map<String, Object> handle(Map<String, Object> req, Store store) throws Exception {
		String service = str(req, "service");
		if (service.equals("queryCourseListNew")) {
			// the week from start_date's Monday
			String monday = day(str(req, "start_date"), -(weekday(str(req, "start_date")) - 1));
			List<String> dates = new ArrayList<String>();
			for (int i = 0; i < 7; i++) {
				dates.add(day(monday, i));
			}
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			int noComment = 0;
			for (Map<String, Object> course : myCourses(store, str(req, "user_id"))) {
				Map<String, Object> item = courseItem(store, course, str(req, "user_id"));
				if (dates.contains(str(item, "course_date"))) {
					list.add(item);
				}
				if (str(item, "is_attend").equals("0") && str(item, "is_evaluate").equals("1")) {
					noComment++;
				}
			}
			return ok("date_list", dates, "course_list", list, "no_comment_count", String.valueOf(noComment));
		} else if (service.equals("queryCourseList")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> course : myCourses(store, str(req, "user_id"))) {
				Map<String, Object> item = courseItem(store, course, str(req, "user_id"));
				if (str(item, "course_date").equals(str(req, "course_date"))
						&& (str(req, "club_id").isEmpty() || str(course, "club_id").equals(str(req, "club_id")))) {
					list.add(item);
				}
			}
			return ok("course_list", list);
		} else if (service.equals("queryCourseInfo")) {
			Map<String, Object> course = store.find("courses", "course_id", str(req, "course_id"));
			if (course == null) {
				return map("data", new ArrayList<Object>(), "result_code", "ICS10101001");
			}
			Map<String, Object> item = pick(course, "end_date", "create_date", "end_time", "course_title",
					"course_price", "site_id", "start_time", "site_name", "course_id", "is_paid");
			item.put("start_date", date(str(course, "start_date")));
			List<Map<String, Object>> students = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> student : store.where("course_students", "course_id", str(course, "course_id"))) {
				Map<String, Object> user = user(store, str(student, "student_id"));
				students.add(map("student_name", str(user, "real_name"), "student_id", str(student, "student_id"),
						"head_portrait", str(user, "head_portrait")));
			}
			item.put("stu_list", students);
			item.put("content_list", course.get("content_list"));
			List<Object> data = new ArrayList<Object>();
			data.add(item);
			return ok("data", data);
		} else if (service.equals("queryEvaluateResult")) {
			Map<String, Object> evaluation = evaluation(store, str(req, "course_id"), str(req, "student_id"));
			return ok("data", evaluation == null ? map()
					: pick(evaluation, "communication", "solve_problem", "teach_attitude", "time_manage"));
		} else if (service.equals("insertCourseEvaluate")) {
			Map<String, Object> mine = enrolment(store, str(req, "course_id"), str(req, "student_id"));
			if (mine == null || !str(mine, "is_attend").equals("0")) {
				return fail("ICS10101001");
			}
			if (evaluation(store, str(req, "course_id"), str(req, "student_id")) != null) {
				return fail("ICS10101003");
			}
			store.add("course_evaluations", "evaluate_id", map("course_id", str(req, "course_id"),
					"student_id", str(req, "student_id"), "course_date", str(req, "course_date"),
					"communication", str(req, "communication"), "solve_problem", str(req, "solve_problem"),
					"teach_attitude", str(req, "teach_attitude"), "time_manage", str(req, "time_manage"),
					"evaluate_content", str(req, "evaluate_content"), "evaluate_time", now()));
			return ok();
		} else if (service.equals("queryCourseEvaluationList")) {
			return evaluationList(req, store);
		} else {
			// queryNewCourseList
			return ok("course_list_html", str(store.list("new_courses").get(0), "course_list_html"));
		}
	}

	/* the courses ended by now that the user takes (all of them, or the one asked by course_id), newest first */
	private static Map<String, Object> evaluationList(Map<String, Object> req, Store store) {
		final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().getTime());
		List<Map<String, Object>> held = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> course : myCourses(store, str(req, "user_id"))) {
			if ((date(str(course, "start_date")) + " " + str(course, "end_time")).compareTo(now) <= 0
					&& (str(req, "course_id").isEmpty() || str(course, "course_id").equals(str(req, "course_id")))) {
				held.add(course);
			}
		}
		Collections.sort(held, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return (date(str(b, "start_date")) + str(b, "start_time"))
						.compareTo(date(str(a, "start_date")) + str(a, "start_time"));
			}
		});
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> course : page(held, req)) {
			String courseId = str(course, "course_id");
			Map<String, Object> item = pick(course, "course_id", "course_title", "site_id", "site_name", "start_time",
					"end_time");
			item.put("start_date", date(str(course, "start_date")));
			Map<String, Object> mine = enrolment(store, courseId, str(req, "user_id"));
			item.put("is_comment", str(mine, "comment_id").isEmpty() ? "1" : "0");
			item.put("is_evaluate", evaluation(store, courseId, str(req, "user_id")) == null ? "1" : "0");
			List<Map<String, Object>> students = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> student : store.where("course_students", "course_id", courseId)) {
				Map<String, Object> user = user(store, str(student, "student_id"));
				Map<String, Object> one = map("student_name", str(user, "real_name"), "student_id",
						str(student, "student_id"), "head_portrait", str(user, "head_portrait"));
				one.putAll(pick(student, "comment_id", "comment_content", "comment_time"));
				students.add(one);
			}
			item.put("student_list", students);
			List<Map<String, Object>> abilities = new ArrayList<Map<String, Object>>();
			for (Object ability : (List<?>) course.get("content_list")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> a = (Map<String, Object>) ability;
				abilities.add(pick(a, "ability_id", "ability_name"));
			}
			item.put("content_list", abilities);
			List<Map<String, Object>> evaluations = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> e : store.where("course_evaluations", "course_id", courseId)) {
				Map<String, Object> user = user(store, str(e, "student_id"));
				Map<String, Object> one = pick(e, "student_id", "evaluate_id", "evaluate_content", "evaluate_time",
						"communication", "solve_problem", "teach_attitude", "time_manage");
				one.put("student_name", str(user, "real_name"));
				one.put("head_portrait", str(user, "head_portrait"));
				evaluations.add(one);
			}
			item.put("evaluate_list", evaluations);
			list.add(item);
		}
		return ok("course_list", list);
	}

	/* a course as the timetables list it, for one student */
	private static Map<String, Object> courseItem(Store store, Map<String, Object> course, String userId) {
		Map<String, Object> item = pick(course, "course_id", "course_title", "site_id", "site_name", "start_time",
				"end_time", "warn_time_coach", "warn_time_stu");
		item.put("course_date", date(str(course, "start_date")));
		item.put("is_attend", str(enrolment(store, str(course, "course_id"), userId), "is_attend"));
		item.put("is_evaluate", evaluation(store, str(course, "course_id"), userId) == null ? "1" : "0");
		return item;
	}

	private static List<Map<String, Object>> myCourses(Store store, String userId) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> student : store.where("course_students", "student_id", userId)) {
			Map<String, Object> course = store.find("courses", "course_id", str(student, "course_id"));
			if (course != null) {
				out.add(course);
			}
		}
		return out;
	}

	private static Map<String, Object> enrolment(Store store, String courseId, String studentId) {
		for (Map<String, Object> student : store.where("course_students", "course_id", courseId)) {
			if (str(student, "student_id").equals(studentId)) {
				return student;
			}
		}
		return null;
	}

	private static Map<String, Object> evaluation(Store store, String courseId, String studentId) {
		for (Map<String, Object> e : store.where("course_evaluations", "course_id", courseId)) {
			if (str(e, "student_id").equals(studentId)) {
				return e;
			}
		}
		return null;
	}

	/* "yyyy-MM-dd" as it is; "W+n" / "W-n" as n days from this week's Monday */
	static String date(String value) {
		if (!value.startsWith("W")) {
			return value;
		}
		String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
		return day(today, -(weekday(today) - 1) + Integer.parseInt(value.substring(1).replace("+", "")));
	}

	/* 1 Monday … 7 Sunday */
	private static int weekday(String date) {
		int day = calendar(date).get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SUNDAY ? 7 : day - 1;
	}

	private static String day(String date, int days) {
		Calendar c = calendar(date);
		c.add(Calendar.DATE, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static Calendar calendar(String date) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			throw new IllegalArgumentException("not a date: " + date);
		}
		return c;
	}
}
