package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop server (the real one can't be had). Serves every address the app calls,
 * routing on the last path segment, from the seed data beside it (shopserver/seed.json), and
 * keeps logins, recommendations, carts, orders and comments in memory. Start alone with
 * {@code mvn -q test-compile exec:java -Dexec.args=8080}; the app then takes
 * {@code -Dshop.api=http://127.0.0.1:8080/infojson/ -Dshop.url=http://127.0.0.1:8080}.
 */
public class ShopServer {
	private static HttpServer server;
	private static String base;
	/** The seed data and every change made through the addresses since the last start. */
	public static JSONObject data;
	private static Set<String> logins;
	private static Set<String> recommended;
	private static Map<String, JSONArray> carts;
	private static JSONArray orders;

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("shop server on http://127.0.0.1:" + port + "  (-Dshop.api=http://127.0.0.1:" + port
				+ "/infojson/ -Dshop.url=http://127.0.0.1:" + port + ")");
	}

	/**
	 * Starts the server once (port 0: any free port), points the app's setting at it, and loads
	 * the seed data afresh, so every call begins from the same state. Returns the port.
	 */
	public static synchronized int start(int port) throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", ShopServer::handle);
			server.start();
			base = "http://127.0.0.1:" + server.getAddress().getPort();
			System.setProperty("shop.url", base);
			System.setProperty("shop.api", base + "/infojson/");
		}
		try {
			data = new JSONObject(new String(resource("seed.json"), StandardCharsets.UTF_8).replace("${base}", base));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		logins = new HashSet<String>();
		recommended = new HashSet<String>();
		carts = new HashMap<String, JSONArray>();
		orders = new JSONArray();
		return server.getAddress().getPort();
	}

	private static byte[] resource(String name) throws IOException {
		InputStream in = ShopServer.class.getResourceAsStream("/shopserver/" + name);
		if (in == null) {
			return null;
		}
		try (in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		byte[] body;
		String type = "text/plain; charset=utf-8";
		try {
			if (path.startsWith("/pics/") || path.startsWith("/update/")) {
				boolean picture = path.startsWith("/pics/");
				body = resource((picture ? path.substring(1) : path.substring("/update/".length())).replace("..", ""));
				type = picture ? "image/png" : "application/octet-stream";
			} else {
				Object answer;
				synchronized (ShopServer.class) {
					answer = answer(path.substring(path.lastIndexOf('/') + 1), q);
				}
				if (answer != null && answer.toString().startsWith("<")) {
					type = "text/html; charset=utf-8";
				}
				body = answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (JSONException e) {
			body = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	/** The answer to one address: JSON, a text or a page; null for an unknown address. */
	private static Object answer(String name, Map<String, String> q) throws JSONException {
		switch (name) {
		case "circle_category.aspx":
			return where(data.getJSONArray("categories"), "group", q.get("circleid"));
		case "circle_arealist.aspx":
			return data.getJSONArray("areas");
		case "circle_searchlist.aspx":
			return page(filter(data.getJSONArray("merchants"), q), q);
		case "market_searchlist.aspx":
			return page(filter(data.getJSONArray("market"), q), q);
		case "my_product.aspx":
		case "market_detail_list.aspx": {
			JSONArray products = new JSONArray();
			for (JSONObject goods : list(where(data.getJSONArray("goods"), "sellerid", first(q, "userid", "id")))) {
				products.put(new JSONObject().put("id", goods.get("id")).put("title", goods.get("title"))
						.put("price", goods.get("price")).put("pic", goods.getJSONArray("img_url").get(0)));
			}
			return products;
		}
		case "circle_recommend.aspx": {
			JSONObject merchant = find(data.getJSONArray("merchants"), "bId", q.get("id"));
			if (merchant == null || !logins.contains(q.get("userid")) || !recommended.add("m" + q.get("id") + "/" + q.get("userid"))) {
				return "0";
			}
			merchant.put("is_tj", String.valueOf(merchant.getInt("is_tj") + 1));
			return "1";
		}
		case "goods_recommend.aspx": {
			JSONObject goods = find(data.getJSONArray("goods"), "id", q.get("goodsid"));
			if (goods == null || !logins.contains(q.get("userid"))) {
				return "0";
			}
			if (!recommended.add("g" + q.get("goodsid") + "/" + q.get("userid"))) {
				return "-1";
			}
			goods.put("is_tj", String.valueOf(goods.getInt("is_tj") + 1));
			return "1";
		}
		case "login.aspx": {
			JSONObject user = find(data.getJSONArray("users"), "userName", q.get("username"));
			if (user == null || !user.getString("pwd").equals(q.get("pwd"))) {
				return "0";
			}
			logins.add(user.getString("userId"));
			JSONObject answer = new JSONObject(user.toString());
			answer.remove("pwd");
			return answer.put("buy_num", String.valueOf(cart(user.getString("userId")).length()));
		}
		case "sign_out.aspx":
			return logins.remove(q.get("id")) ? "1" : "0";
		case "index_list.asp": {
			JSONArray tuijian = new JSONArray();
			JSONArray ids = data.getJSONArray("recommend");
			for (int i = 0; i < ids.length(); i++) {
				JSONObject goods = find(data.getJSONArray("goods"), "id", ids.getString(i));
				tuijian.put(new JSONObject().put("id", goods.get("id")).put("title", goods.get("title"))
						.put("img_small", goods.getJSONArray("img_url").get(0)));
			}
			return new JSONObject().put("tuijianList", tuijian).put("hotList", data.getJSONArray("hot"))
					.put("circleList", data.getJSONArray("merchants")).put("advertList", data.getJSONArray("adverts"));
		}
		case "goods_list.aspx": {
			JSONArray list = data.getJSONArray("goods");
			if (q.containsKey("id")) {
				JSONObject hot = find(data.getJSONArray("hot"), "id", q.get("id"));
				list = new JSONArray();
				for (int i = 0; hot != null && i < hot.getJSONArray("goods").length(); i++) {
					list.put(find(data.getJSONArray("goods"), "id", hot.getJSONArray("goods").getString(i)));
				}
			}
			JSONArray answer = new JSONArray();
			for (JSONObject goods : list(list)) {
				answer.put(new JSONObject().put("id", goods.get("id")).put("title", goods.get("title"))
						.put("sellPrice", goods.get("price")).put("imgUrl", goods.getJSONArray("img_url").get(0)));
			}
			return answer;
		}
		case "goods_detail.aspx": {
			JSONObject goods = find(data.getJSONArray("goods"), "id", q.get("id"));
			return goods == null ? null : new JSONObject(goods.toString())
					.put("content", base + "/weblogin/infojson/goods_page.aspx?id=" + goods.get("id"));
		}
		case "goods_page.aspx":
		case "share_content.aspx": {
			JSONObject goods = find(data.getJSONArray("goods"), "id", q.get("id"));
			JSONObject merchant = find(data.getJSONArray("merchants"), "bId", q.get("id"));
			if (goods != null) {
				return "<html><body><h1>" + goods.get("title") + "</h1><p>" + goods.get("description") + "</p></body></html>";
			}
			return merchant == null ? null : "<html><body><h1>" + merchant.get("brandName") + "</h1><p>" + merchant.get("bDescript") + "</p></body></html>";
		}
		case "goods_comment.aspx":
			return comments("goodsComments", q.get("id"));
		case "market_pinglun_list.aspx":
			return comments("marketComments", q.get("id"));
		case "market_pinglun_add.aspx": {
			String content = q.get("content");
			if (content == null || content.trim().isEmpty() || find(data.getJSONArray("market"), "id", q.get("id")) == null) {
				return "0";
			}
			JSONObject user = find(data.getJSONArray("users"), "userId", q.get("userid"));
			comments("marketComments", q.get("id")).put(new JSONObject().put("user_name", user == null ? "游客" : user.get("userName"))
					.put("content", content).put("add_time", today()));
			return "1";
		}
		case "market_news.aspx":
			return page(data.getJSONArray("news"), q);
		case "micro_list.aspx":
			return data.getJSONArray("micro");
		case "micro_page.aspx":
			return "<html><body><h1>" + q.get("name") + "</h1></body></html>";
		case "about_us.aspx":
			return "<html><body><h1>关于我们</h1><p>商圈 " + q.get("circleid") + "</p></body></html>";
		case "version.aspx": {
			JSONObject version = data.getJSONObject("version");
			// the version takes the first seven characters, the address of the update file follows
			return String.format("%-7.7s", version.getString("version")) + base + "/update/" + version.getString("file");
		}
		case "add_cart.aspx": {
			JSONObject goods = find(data.getJSONArray("goods"), "id", q.get("goodsid"));
			if (goods == null || !logins.contains(q.get("userid"))) {
				return "0";
			}
			int quantity = Integer.parseInt(q.getOrDefault("quantity", "1"));
			JSONObject line = find(cart(q.get("userid")), "id", q.get("goodsid"));
			if (line == null) {
				cart(q.get("userid")).put(new JSONObject().put("id", goods.get("id")).put("num", quantity)
						.put("value", q.getOrDefault("value", "")));
			} else {
				line.put("num", line.getInt("num") + quantity);
			}
			return "1";
		}
		case "cart_list.aspx": {
			JSONArray answer = new JSONArray();
			for (JSONObject line : list(cart(q.get("userid")))) {
				JSONObject goods = find(data.getJSONArray("goods"), "id", line.getString("id"));
				answer.put(new JSONObject().put("id", goods.get("id")).put("title", goods.get("title"))
						.put("imgUrl", goods.getJSONArray("img_url").get(0)).put("num", line.getString("num")).put("value", line.get("value"))
						.put("sellPrice", new java.math.BigDecimal(goods.getString("price"))
								.multiply(new java.math.BigDecimal(line.getInt("num"))).toPlainString()));
			}
			return answer;
		}
		case "order_submit.aspx": {
			if (!logins.contains(q.get("userid")) || q.get("goodsid") == null) {
				return "0";
			}
			StringBuilder title = new StringBuilder();
			for (String id : q.get("goodsid").split(",")) {
				JSONObject goods = find(data.getJSONArray("goods"), "id", id);
				if (goods == null) {
					return "0";
				}
				title.append(title.length() > 0 ? "、" : "").append(goods.getString("title"));
			}
			orders.put(new JSONObject().put("order_id", String.valueOf(1000 + orders.length())).put("userid", q.get("userid"))
					.put("title", title).put("total", q.get("total")).put("add_time", today()).put("state", "1"));
			return "1";
		}
		case "my_order_list.asp": {
			JSONArray answer = new JSONArray();
			for (JSONObject order : list(where(orders, "userid", q.get("userid")))) {
				if (order.getString("state").equals(q.get("order_state"))) {
					answer.put(order);
				}
			}
			return answer;
		}
		case "mall_collection.aspx":
			return find(data.getJSONArray("goods"), "id", q.get("goodsid")) != null && logins.contains(q.get("userid")) ? "1" : "0";
		default:
			return null;
		}
	}

	private static String first(Map<String, String> q, String a, String b) {
		return q.containsKey(a) ? q.get(a) : q.get(b);
	}

	/** The comments of one goods or merchant in a comment table, an empty list when it has none yet. */
	private static JSONArray comments(String table, String id) throws JSONException {
		JSONObject comments = data.getJSONObject(table);
		if (!comments.has(id)) {
			comments.put(id, new JSONArray());
		}
		return comments.getJSONArray(id);
	}

	private static JSONArray cart(String userId) {
		return carts.computeIfAbsent(userId, k -> new JSONArray());
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
		for (JSONObject item : list(array)) {
			if (item.optString(key).equals(value)) {
				return item;
			}
		}
		return null;
	}

	private static JSONArray where(JSONArray array, String key, String value) throws JSONException {
		JSONArray answer = new JSONArray();
		for (JSONObject item : list(array)) {
			if (item.optString(key).equals(value)) {
				answer.put(item);
			}
		}
		return answer;
	}

	/**
	 * Merchants of the category (categoryid) and the area (areaid: the area itself or a child of
	 * it), empty meaning any; orderid "2" puts the newest first.
	 */
	private static JSONArray filter(JSONArray merchants, Map<String, String> q) throws JSONException {
		List<JSONObject> kept = new ArrayList<JSONObject>();
		for (JSONObject merchant : list(merchants)) {
			String category = q.getOrDefault("categoryid", "");
			String area = q.getOrDefault("areaid", "");
			JSONObject own = find(data.getJSONArray("areas"), "aId", merchant.getString("areaid"));
			boolean inArea = area.isEmpty() || area.equals(merchant.getString("areaid")) || (own != null && area.equals(own.getString("pId")));
			if ((category.isEmpty() || category.equals("null") || category.equals(merchant.getString("categoryid"))) && inArea) {
				kept.add("2".equals(q.get("orderid")) ? 0 : kept.size(), merchant);
			}
		}
		return new JSONArray(kept);
	}

	/** Page "page" (from 1) of pageSize items. */
	private static JSONArray page(JSONArray items, Map<String, String> q) throws JSONException {
		int size = data.getInt("pageSize");
		int from = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size;
		JSONArray answer = new JSONArray();
		for (int i = Math.max(from, 0); i < Math.min(from + size, items.length()); i++) {
			answer.put(items.get(i));
		}
		return answer;
	}
}
