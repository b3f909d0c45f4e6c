package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StubServer.Req;

import static server.StubServer.obj;

/**
 * Points and feedback services of the stand-in server (not the real one). Member points are the
 * user's total_integral; Q&A points ("credit1") are kept per user, starting with a gift of 100 that
 * opens their history. An exchange moves Q&A points to member points one for one (the app sends one
 * number and shows no rate) and is logged. Feedback is kept in memory.
 */
class Points {
	private static final int GIFT = 100;
	/** Member levels (the Me tab's rank badges): the bar runs to the next one. */
	private static final int[] LEVELS = { 1000, 5000, 8000, 10000, 15000, 20000 };

	private final StubServer s;
	/** By user_id, newest first: Q&A points history {date, operation, credit1} and exchanges {dateline, info, integral}. */
	private final Map<String, List<JSONObject>> qa = new HashMap<>(), exchanges = new HashMap<>();
	private final List<JSONObject> opinions = new ArrayList<>();

	Points(StubServer s) {
		this.s = s;
		s.on("evredex.member.myMemberIntegral", this::member);
		s.on("evredex.member.myQuestionIntegral", r -> obj("history", obj("info", new JSONArray(qa(s.user(r)))),
				"integral", obj("total_integral", "" + credit(s.user(r)))));
		s.on("evredex.member.showIntegral", r -> obj("member", obj("total_integral", s.user(r).optString("total_integral")),
				"ask", obj("credit1", "" + credit(s.user(r)))));
		s.on("evredex.member.integralExchange", this::exchange);
		s.on("evredex.member.integralExchangeLog", r -> obj("info", new JSONArray(log(s.user(r)))));
		s.on("evredex.member.addOpinion", this::opinion);
	}

	/** Member points with the next level as the bar's end, and the exchanges that earned them. */
	private Object member(Req r) throws Exception {
		JSONObject u = s.user(r);
		int total = u.optInt("total_integral"), max = total;
		for (int i = LEVELS.length - 1; i >= 0 && LEVELS[i] > total; i--) max = LEVELS[i];
		return obj("history", obj("info", new JSONArray(log(u))), "integral",
				obj("total_integral", "" + total, "maxcosts", "" + max));
	}

	/** Status "1" when 1 to credit1 Q&A points became member points, else "0". */
	private Object exchange(Req r) throws Exception {
		JSONObject u = s.user(r);
		int n = Integer.parseInt(r.need("integral")), credit = credit(u);
		if (n <= 0 || n > credit) return obj("status", "0", "msg", "问答积分不足");
		u.put("credit1", credit - n).put("total_integral", "" + (u.optInt("total_integral") + n));
		qa(u).add(0, obj("date", now(), "operation", "兑换会员积分", "credit1", "-" + n));
		log(u).add(0, obj("dateline", now(), "info", "问答积分兑换会员积分", "integral", "+" + n));
		return obj("status", "1", "msg", "兑换成功");
	}

	private Object opinion(Req r) throws Exception {
		opinions.add(obj("content", r.need("content"), "contact", r.need("contact")));
		return obj("status", "1", "msg", "感谢您的反馈，我们会尽快处理");
	}

	/** The user's Q&A points history; the first look gives the gift. */
	private List<JSONObject> qa(JSONObject u) throws Exception {
		List<JSONObject> list = qa.get(u.getString("user_id"));
		if (list == null) {
			u.put("credit1", GIFT);
			list = new ArrayList<>();
			list.add(obj("date", now(), "operation", "新用户赠送", "credit1", "+" + GIFT));
			qa.put(u.getString("user_id"), list);
		}
		return list;
	}

	private int credit(JSONObject u) throws Exception {
		qa(u);
		return u.getInt("credit1");
	}

	private List<JSONObject> log(JSONObject u) throws Exception {
		List<JSONObject> list = exchanges.get(u.getString("user_id"));
		if (list == null) exchanges.put(u.getString("user_id"), list = new ArrayList<>());
		return list;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
