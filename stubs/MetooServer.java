/*
 * Stand-in for the app's own server, which can't be had here (contract: shared/API.md).
 * JDK only; run as `java stubs/MetooServer.java`; listens on 127.0.0.1:8088. Its data lives in
 * memory, seeded at start, and every answer is computed from the request and that data.
 * PAY is a billing stand-in: it always answers unpaid.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class MetooServer {

	static class User {
		String id, name, pwd, sex, status = "1", nicheng, shouji = "", email = "", ish = "0", isj = "0", lastDay = "";
		int xyb, kxyb, fmn, jf;
	}

	static class Story {
		String hid, poster, name, jme, jtoo, status;
		int pics, packages = PACKAGES.length;
	}

	static class Booking {
		String oid, uid, hid, status = "3";
		int tmy;
	}

	static class Msg {
		String msgid, uid, info, status;
	}

	static final Map<String, User> users = new LinkedHashMap<>();
	static final Map<String, Story> stories = new LinkedHashMap<>();
	static final List<Booking> bookings = new ArrayList<>();
	static final List<Msg> msgs = new ArrayList<>();
	static final String[][] PACKAGES = { { "A", "套餐A：咖啡一杯，聊一小时", "10" }, { "B", "套餐B：晚餐一份，看一场电影", "30" } };
	static final String[][] PACKS = { { "b1", "10", "1" }, { "b2", "60", "5" }, { "b3", "130", "10" } };
	static final String[][] TITLES = { { "1%", "2%", "3%" }, { "新手", "达人", "大师" } };

	static User user(String id, String name, String sex, String nicheng, int xyb, int kxyb, int fmn) {
		User u = new User();
		u.id = id; u.name = name; u.pwd = "123456"; u.sex = sex; u.nicheng = nicheng;
		u.xyb = xyb; u.kxyb = kxyb; u.fmn = fmn; u.jf = xyb * 2;
		users.put(id, u);
		return u;
	}

	static Story story(String hid, String poster, String name, String jme, String jtoo, String status) {
		Story s = new Story();
		s.hid = hid; s.poster = poster; s.name = name; s.jme = jme; s.jtoo = jtoo; s.status = status;
		s.pics = 2 + Integer.parseInt(hid) % 2;
		stories.put(hid, s);
		return s;
	}

	static void booking(String uid, String hid, String status, int tmy) {
		Booking b = new Booking();
		b.oid = String.valueOf(1000 + bookings.size()); b.uid = uid; b.hid = hid; b.status = status; b.tmy = tmy;
		bookings.add(b);
	}

	static void msg(String uid, String info, String status) {
		Msg m = new Msg();
		m.msgid = String.valueOf(msgs.size() + 1); m.uid = uid; m.info = info; m.status = status;
		msgs.add(m);
	}

	static void seed() {
		user("1", "lily", "0", "莉莉", 50, 20, 30);
		user("2", "tom", "1", "汤姆", 5, 0, 0);
		user("3", "ban", "0", "小禁", 10, 0, 0).status = "0";
		user("4", "rose", "0", "玫瑰", 20, 0, 0);
		user("5", "mike", "1", "迈克", 100, 0, 0);
		user("6", "amy", "0", "艾米", 10, 0, 0);
		user("7", "mei", "0", "小美", 40, 0, 0);
		user("8", "anna", "0", "安娜", 10, 0, 0);
		user("9", "kate", "0", "凯特", 60, 20, 30);
		user("10", "lucy", "0", "露西", 10, 0, 0);
		String[] st = { "0", "1", "3", "4", "5", "6", "7" };
		for (int i = 0; i < st.length; i++)
			story(String.valueOf(i + 1), "1", "故事" + (i + 1), "莉莉", "王子" + (i + 1), st[i]);
		story("8", "7", "咖啡之约", "小美", "汤姆", "3");
		story("9", "7", "电影之夜", "小美", "阿杰", "7");
		story("10", "7", "海边散步", "小美", "有缘人", "0");
		story("11", "7", "书店相遇", "小美", "读书人", "0");
		story("12", "7", "明月之约", "阿明", "明", "0");
		story("13", "7", "雨中漫步", "小美", "路人", "0").packages = 0;
		booking("2", "8", "3", 5);
		booking("2", "9", "7", 5);
		msg("1", "欢迎来到Metoo", "0");
		msg("1", "您的故事已匹配", "0");
		msg("1", "系统维护通知", "1");
		msg("10", "露西，您有一个新的预订", "0");
		msg("10", "信用币已到账", "1");
	}

	public static void main(String[] args) throws IOException {
		seed();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8088), 0);
		server.createContext("/", MetooServer::handle);
		server.start();
		System.out.println("MetooServer on http://127.0.0.1:8088/");
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/pic/")) {
				send(ex, 200, "image/png", png(path.substring(5).replace(".png", "")));
				return;
			}
			Map<String, String> p = params(ex);
			String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
			Object reply = answer(path, p, host);
			send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
					json(reply == null ? no("没有这个接口") : reply).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			send(ex, 200, "application/json; charset=utf-8", json(no("参数错误")).getBytes(StandardCharsets.UTF_8));
		}
	}

	static Object answer(String path, Map<String, String> p, String host) {
		User u = users.get(p.getOrDefault("id", p.getOrDefault("user", "")));
		Story s = stories.get(p.getOrDefault("hid", ""));
		switch (path) {
		case "/user/login":
			for (User x : users.values())
				if (x.name.equals(p.get("name")) && x.pwd.equals(p.get("pwd")))
					return ok(map("id", x.id));
			return no("用户名或密码错误");
		case "/gushi/index": {
			List<Object> rows = new ArrayList<>();
			for (Story x : stories.values())
				if (x.status.equals("0") || x.status.equals("1") || x.status.equals("3"))
					rows.add(map("hid", x.hid, "headerurl", host + "pic/" + x.poster + ".png", "jme", x.jme, "jtoo", x.jtoo,
							"status", x.status.equals("0") ? "0" : "1", "jiedao", "人民路" + x.hid + "号", "lasttime", "2026-12-1" + (Integer.parseInt(x.hid) % 10)));
			return ok(rows);
		}
		case "/gushi/taocan": {
			if (s == null) return no("故事不存在");
			List<Object> rows = new ArrayList<>();
			for (int i = 0; i < s.packages; i++)
				rows.add(map("name", PACKAGES[i][0], "infos", PACKAGES[i][1], "nmy", PACKAGES[i][2]));
			return ok(rows);
		}
		case "/gushi/detail": {
			if (s == null) return no("故事不存在");
			List<Object> pics = new ArrayList<>();
			for (int i = 0; i < s.pics; i++)
				pics.add(host + "pic/" + (Integer.parseInt(s.hid) * 10 + i) + ".png");
			return ok(map("jme", s.jme, "jtoo", s.jtoo, "tysjdd", "周六下午 " + s.name, "typlace", "城市咖啡馆" + s.hid,
					"tymap", "人民路" + s.hid + "号", "tytime", "2026-12-2" + (Integer.parseInt(s.hid) % 10), "miaoshu",
					s.name + "：一起度过一个愉快的下午", "lat", "39.90" + s.hid, "lng", "116.40" + s.hid, "address", "人民路" + s.hid + "号", "pics", pics));
		}
		case "/user/dengji": {
			int t = Integer.parseInt(p.get("t"));
			List<Object> rows = new ArrayList<>();
			for (int i = 0; i < 3; i++)
				rows.add(map("dl", String.valueOf(i + 1), "df", String.valueOf(i * i * 100), "dm", TITLES[t][i]));
			return ok(map("dengji", rows));
		}
		case "/pay/pay":
			return no("未支付(" + p.get("type") + ")：支付服务不可用");
		}
		if (u == null)
			return path.matches("/(user|gushi|msg)/\\w+") ? no("用户不存在") : null;
		switch (path) {
		case "/user/info": {
			String today = LocalDate.now().toString(), ptip = "";
			if (!today.equals(u.lastDay)) {
				u.lastDay = today; u.xyb++; ptip = "tp";
			}
			List<Object> tiyan = new ArrayList<>();
			if (u.sex.equals("0")) {
				for (Story x : stories.values())
					if (x.poster.equals(u.id)) tiyan.add(map("name", x.name, "hid", x.hid, "status", x.status));
			} else {
				for (Booking b : bookings)
					if (b.uid.equals(u.id)) tiyan.add(map("name", stories.get(b.hid).name, "hid", b.hid, "status", b.status));
			}
			int unread = 0;
			for (Msg m : msgs)
				if (m.uid.equals(u.id) && m.status.equals("0")) unread++;
			return ok(map("status", u.status, "ptip", ptip, "msgnum", String.valueOf(unread), "nicheng", u.nicheng,
					"xingbie", u.sex.equals("0") ? "女" : "男", "sex", u.sex, "shouji", u.shouji, "xingyongbi", String.valueOf(u.xyb),
					"dengji", String.valueOf(1 + u.jf / 100), "jf", String.valueOf(u.jf), "ish", u.ish, "isj", u.isj,
					"fmn", String.valueOf(u.fmn), "tiyan", tiyan));
		}
		case "/user/video":
			if (p.getOrDefault("vdfile", "").isEmpty()) return no("请选择视频");
			u.ish = "1";
			return ok("");
		case "/gushi/order": {
			int tmy = Integer.parseInt(p.get("tmy")), held = 0;
			for (Booking b : bookings)
				if (b.uid.equals(u.id) && b.status.equals("3")) held += b.tmy;
			if (u.xyb < tmy) return code("2018", "信用币不足");
			if (u.xyb - held < tmy) return code("2015", "可用信用币不足");
			if (s == null) return no("故事不存在");
			if (s.poster.equals(u.id)) return no("不能预订自己的故事");
			if (!s.status.equals("0")) return no("该故事已被预订");
			booking(u.id, s.hid, "3", tmy);
			s.status = "3";
			return ok(bookings.get(bookings.size() - 1).oid);
		}
		case "/gushi/tuikuan":
			for (Booking b : bookings)
				if (b.uid.equals(u.id) && b.hid.equals(p.get("hid")) && b.status.equals("3")) {
					b.status = "7";
					s.status = "7";
					return ok("");
				}
			return no("没有可退款的预订");
		case "/user/xybis": {
			List<Object> bis = new ArrayList<>();
			for (String[] k : PACKS)
				bis.add(map("bid", k[0], "bi", k[1], "mn", k[2]));
			return ok(map("xyb", String.valueOf(u.xyb), "kxyb", String.valueOf(u.kxyb), "bis", bis));
		}
		case "/user/changepwd":
			if (!u.pwd.equals(p.get("pwd"))) return no("原密码错误");
			if (p.getOrDefault("npwd", "").isEmpty()) return no("新密码不能为空");
			u.pwd = p.get("npwd");
			return ok("");
		case "/msg/list": {
			List<Object> rows = new ArrayList<>();
			for (Msg m : msgs)
				if (m.uid.equals(u.id)) rows.add(map("msgid", m.msgid, "info", m.info, "status", m.status));
			return ok(rows);
		}
		case "/msg/detail":
			for (Msg m : msgs)
				if (m.uid.equals(u.id) && m.msgid.equals(p.get("mid"))) {
					m.status = "1";
					return ok(map("info", m.info));
				}
			return no("消息不存在");
		case "/user/tel":
			if (!p.getOrDefault("tel", "").matches("1\\d{10}")) return no("手机号格式不正确");
			u.shouji = p.get("tel");
			u.isj = "1";
			return ok("");
		case "/user/email":
			if (!p.getOrDefault("email", "").matches("[^@\\s]+@[^@\\s]+")) return no("邮箱格式不正确");
			u.email = p.get("email");
			return ok("");
		case "/user/duihuan": {
			int num = Integer.parseInt(p.get("num"));
			if (num <= 0 || num > u.kxyb) return no("可兑换信用币不足");
			u.kxyb -= num;
			u.fmn += num;
			return ok("");
		}
		case "/user/getmoney": {
			int money = Integer.parseInt(p.get("money"));
			if (money <= 0 || money > u.fmn) return no("余额不足");
			u.fmn -= money;
			return ok("");
		}
		}
		return null;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Object ok(Object result) {
		return map("status", "yes", "message", "成功", "result", result);
	}

	static Object no(String message) {
		return code("no", message);
	}

	static Object code(String status, String message) {
		return map("status", status, "message", message, "result", "");
	}

	static String json(Object o) {
		StringBuilder b = new StringBuilder();
		if (o instanceof Map) {
			b.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
				b.append(b.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			return b.append('}').toString();
		}
		if (o instanceof List) {
			b.append('[');
			for (Object x : (List<?>) o)
				b.append(b.length() > 1 ? "," : "").append(json(x));
			return b.append(']').toString();
		}
		b.append('"');
		for (char c : String.valueOf(o).toCharArray())
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return b.append('"').toString();
	}

	/** Query parameters, then a POST body: a url-encoded form or multipart/form-data. */
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		form(ex.getRequestURI().getRawQuery(), p);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
			String all = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
				int head = part.indexOf("\r\n\r\n");
				if (head < 0) continue;
				String name = part.substring(0, head).replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
				String value = part.substring(head + 4).replaceAll("\r\n$", "");
				p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		} else {
			form(new String(body, StandardCharsets.UTF_8), p);
		}
		return p;
	}

	static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** A 64x64 PNG of one colour, its hue taken from the picture's number. */
	static byte[] png(String n) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((Math.abs(n.hashCode()) % 12) / 12f, 0.6f, 0.9f);
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(data);
		}
	}
}
