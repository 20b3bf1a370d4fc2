/*
 * Stand-in for the platform's HTTP servers, on 127.0.0.1:8089: the subscription service (WCF, /wynk/...), the music
 * back end (/music/...), search (/music/v2|v3/search, /music/v2|v3/unisearch) and the CMS (/v2/pkg/list).
 * A plain stand-in, not a rebuilt back end: each path answers from this server's own state and stubs/data, computed
 * from the request. Billing answers unpaid: no pack is active until a subscription callback records one. Sign-in makes
 * a one-time code and writes it to Redis under 4pin_<+91 msisdn>. Errors answer the JSON the project parses
 * (errorcode, errortitle, error, transactionid) with a non-200 status.
 * Arguments: the stubs/data folder, the mccmnc.properties file, the Redis host.
 */
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import redis.clients.jedis.Jedis;

public class HttpStandIn {

	static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	static final Random random = new Random();
	static final Map<String, JsonObject> users = new HashMap<>();
	static final Map<String, JsonObject> catalogue = new LinkedHashMap<>();
	static final Map<String, String> searchText = new HashMap<>();
	static final Properties mcc = new Properties();
	static JsonArray playlists, offers;
	static JsonObject products, cms;
	static String redisHost;

	/** uid -> product id -> {expireTimestamp, status} */
	static final Map<String, Map<String, JsonObject>> packs = new ConcurrentHashMap<>();
	static final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();
	/** promo code -> offer id */
	static final Map<String, String> coupons = new ConcurrentHashMap<>();

	static class Failure extends RuntimeException {
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	public static void main(String[] args) throws Exception {
		File data = new File(args[0]);
		for (JsonElement e : read(new File(data, "mongo/userdb.users.json")).getAsJsonArray())
			users.put(e.getAsJsonObject().get("uid").getAsString(), e.getAsJsonObject());
		playlists = read(new File(data, "mongo/musicdb.userplaylists.json")).getAsJsonArray();
		addToCatalogue(new File(data, "solr/cms.json"), "contentId", "SONG");
		addToCatalogue(new File(data, "solr/cms-album.json"), "id", null);
		addToCatalogue(new File(data, "solr/cms-artist.json"), "artistId", "ARTIST");
		JsonObject wcf = read(new File(data, "http/wcf.json")).getAsJsonObject();
		products = wcf.getAsJsonObject("products");
		offers = wcf.getAsJsonArray("offers");
		cms = read(new File(data, "http/cms.json")).getAsJsonObject();
		try (FileInputStream in = new FileInputStream(args[1])) {
			mcc.load(in);
		}
		redisHost = args[2];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
		server.createContext("/", HttpStandIn::handle);
		server.start();
		System.out.println("READY");
	}

	static JsonElement read(File file) throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	/** the Solr documents of a core as search and content items; type null takes the document's datatype */
	static void addToCatalogue(File core, String idField, String type) throws IOException {
		for (JsonElement e : read(core).getAsJsonArray()) {
			JsonObject doc = e.getAsJsonObject(), item = new JsonObject();
			String id = doc.get(idField).getAsString();
			item.addProperty("id", id);
			item.addProperty("title", doc.get("title").getAsString());
			item.addProperty("type", type != null ? type : doc.get("datatype").getAsString());
			catalogue.put(id, item);
			StringBuilder text = new StringBuilder();
			for (String field : new String[] { "title", "keyword", "tags", "artistSearch", "copytitle" })
				text.append(' ').append(doc.get(field));
			searchText.put(id, text.toString().toLowerCase());
		}
	}

	static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		JsonElement answer;
		try {
			answer = route(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()),
					body(exchange), exchange.getRequestHeaders());
		} catch (Failure f) {
			status = f.status;
			answer = error(f.status, f.getMessage());
		} catch (RuntimeException e) {
			status = 500;
			answer = error(500, String.valueOf(e));
		}
		byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		return params;
	}

	static JsonObject body(HttpExchange exchange) throws IOException {
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		try {
			JsonElement parsed = JsonParser.parseString(text);
			return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
		} catch (JsonSyntaxException notJson) {
			return new JsonObject();
		}
	}

	static JsonObject error(int status, String message) {
		JsonObject error = new JsonObject();
		error.addProperty("errorcode", "BSY" + status);
		error.addProperty("errortitle", status == 404 ? "Not found" : status == 403 ? "Forbidden" : "Request failed");
		error.addProperty("error", message);
		error.addProperty("transactionid", UUID.randomUUID().toString());
		return error;
	}

	static JsonElement route(String path, Map<String, String> q, JsonObject body, Headers headers) {
		switch (path) {
		case "/wynk/v1/s2s/subscription/status":
			return status(user(q.get("uid")));
		case "/wynk/v1/s2s/subscription/init":
			return init(body, headers);
		case "/wynk/v1/s2s/subscription/transactionstatus":
			return transaction(q.get("tid"));
		case "/wynk/v1/s2s/subscription/seCarrierBilling":
			return carrierBilling(body);
		case "/wynk/v1/s2s/subscription/unsubscribe":
			return unsubscribe(user(q.get("uid")), q.get("productid"));
		case "/wynk/v1/subscription/subscribe":
			return charging(user(q.get("u")), q.get("productid"), headers);
		case "/music/wcf/v2/subscribePack":
			return charging(user(q.get("u")), q.get("productId"), headers);
		case "/wynk/v1/s2s/account/idetification":
			return identification(text(body, "imsi"));
		case "/wynk/v2/s2s/offer/get/provision":
			return offers(body.has("uid") && !text(body, "uid").isEmpty() ? user(text(body, "uid")) : userOfMsisdn(text(body, "msisdn")));
		case "/wynk/v1/lapu/notification":
			return lapu(body);
		case "/wynk/v1/s2s/coupon/generate":
			return coupons(body);
		case "/wynk/v1/s2s/subscription/eligiblepacks":
			return eligiblePacks(userOfMsisdn(q.get("msisdn")));
		case "/music/v2/account":
			return account(user(q.get("u")));
		case "/music/v2/account/profile":
			return profile(user(q.get("u")));
		case "/music/v2/config":
			return config(user(q.get("u")), os(headers));
		case "/music/v3/account/packs":
			return accountPacks(user(q.get("u")), os(headers));
		case "/music/v3/content":
			return content(q.get("id"), q.get("type"));
		case "/music/v2/usertargeting":
			return targeting(user(q.get("u")), os(headers), headers.getFirst("x-bsy-did"));
		case "/music/v2/playlists":
			return userPlaylists(user(q.get("u")), q.get("count"));
		case "/music/v2/account/promocode/request":
			return promoCode(user(q.get("u")), q.get("promoCode"));
		case "/music/wcf/cb/subscribe/tp/callback":
			return callback(body);
		case "/music/v2/account/otp":
			return otp(text(body, "msisdn"));
		case "/music/v2/search":
		case "/music/v3/search":
		case "/music/v2/unisearch":
			return search(q, false);
		case "/music/v3/unisearch":
			return search(q, true);
		case "/v2/pkg/list":
			return cmsPackage(q.get("id"), q.get("status"));
		default:
			if (path.matches("/music/v1/c[sr]cgw/[^/]+\\.html"))
				return streamOrDownload(path.substring(path.lastIndexOf('/') + 1, path.length() - 5), path.contains("crcgw"),
						user(q.get("u")), headers);
			throw new Failure(404, "no such path " + path);
		}
	}

	static String text(JsonObject body, String key) {
		if (!body.has(key) || body.get(key).isJsonNull())
			throw new Failure(400, key + " missing");
		return body.get(key).getAsString();
	}

	static JsonObject user(String uid) {
		if (uid == null || uid.isEmpty())
			throw new Failure(400, "uid missing");
		JsonObject user = users.get(uid);
		if (user == null)
			throw new Failure(404, "unknown user " + uid);
		return user;
	}

	static JsonObject userOfMsisdn(String msisdn) {
		if (msisdn == null || msisdn.length() < 10)
			throw new Failure(400, "msisdn missing");
		String formatted = "+91" + msisdn.substring(msisdn.length() - 10);
		for (JsonObject user : users.values())
			if (formatted.equals(user.get("msisdn").getAsString()))
				return user;
		throw new Failure(404, "unknown msisdn " + msisdn);
	}

	static String uid(JsonObject user) {
		return user.get("uid").getAsString();
	}

	static Map<String, JsonObject> packsOf(JsonObject user) {
		return packs.computeIfAbsent(uid(user), k -> new ConcurrentHashMap<>());
	}

	static boolean isActive(JsonObject user, String productId) {
		JsonObject pack = packsOf(user).get(productId);
		return pack != null && "ACTIVE".equals(pack.get("status").getAsString());
	}

	static boolean hasActivePack(JsonObject user) {
		return packsOf(user).keySet().stream().anyMatch(productId -> isActive(user, productId));
	}

	static JsonObject product(String productId) {
		if (productId == null || !products.has(productId))
			throw new Failure(400, "unknown product id " + productId);
		return products.getAsJsonObject(productId);
	}

	static JsonObject object(Object... keyValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2)
			o.add((String) keyValues[i], gson.toJsonTree(keyValues[i + 1]));
		return o;
	}

	// subscription service

	static JsonObject status(JsonObject user) {
		JsonObject status = new JsonObject();
		packsOf(user).forEach(status::add);
		return status;
	}

	static JsonObject init(JsonObject body, Headers headers) {
		JsonObject user = user(text(body, "uid"));
		String productId = text(body, "productId");
		product(productId);
		String tid = UUID.randomUUID().toString();
		transactions.put(tid, object("tid", tid, "uid", uid(user), "productId", productId, "txnStatus", "INITIATED"));
		return object("tid", tid, "wcfProductId", productId, "isSeEligible", false,
				"chargingUrl", "http://" + headers.getFirst("Host") + "/wynk/v1/charge?tid=" + tid);
	}

	static JsonObject transaction(String tid) {
		JsonObject transaction = tid == null ? null : transactions.get(tid);
		if (transaction == null)
			throw new Failure(404, "unknown transaction " + tid);
		return transaction;
	}

	/** billing answers unpaid */
	static JsonObject carrierBilling(JsonObject body) {
		JsonObject transaction = transaction(text(body, "tid"));
		transaction.addProperty("txnStatus", "FAILURE");
		transaction.addProperty("message", "carrier billing refused: insufficient balance");
		return transaction;
	}

	static JsonObject unsubscribe(JsonObject user, String productId) {
		JsonObject pack = productId == null ? null : packsOf(user).get(productId);
		if (pack == null)
			throw new Failure(400, "pack " + productId + " is not subscribed");
		pack.addProperty("status", "UNSUBSCRIBED");
		return object("status", "success", "productId", productId);
	}

	static JsonObject charging(JsonObject user, String productId, Headers headers) {
		product(productId);
		os(headers); // charging is per device: refused without x-bsy-did
		return object("productId", productId, "status", isActive(user, productId) ? "ACTIVE" : "PENDING",
				"chargingUrl", "http://" + headers.getFirst("Host") + "/wynk/v1/charge?productId=" + productId + "&uid=" + uid(user));
	}

	static JsonObject identification(String imsi) {
		for (int length = 4; length <= 7 && length <= imsi.length(); length++) {
			String operatorAndCircle = mcc.getProperty(imsi.substring(0, length));
			if (operatorAndCircle != null)
				return object("imsi", imsi, "operator", operatorAndCircle.split("_")[0], "circle", operatorAndCircle.split("_")[1]);
		}
		throw new Failure(400, "invalid imsi " + imsi);
	}

	static JsonArray offers(JsonObject user) {
		JsonArray answer = new JsonArray();
		for (JsonElement e : offers) {
			JsonArray offerPacks = new JsonArray();
			for (JsonElement pack : e.getAsJsonObject().getAsJsonArray("packs"))
				offerPacks.add(object("id", pack.getAsString(), "action", isActive(user, pack.getAsString()) ? "ACTIVE" : "PURCHASE"));
			answer.add(object("id", e.getAsJsonObject().get("id").getAsString(), "title", e.getAsJsonObject().get("title").getAsString(),
					"packs", offerPacks));
		}
		return answer;
	}

	static JsonObject lapu(JsonObject body) {
		userOfMsisdn(text(body, "msisdn"));
		product(text(body, "productId"));
		return object("transactionId", text(body, "transactionId"), "productId", text(body, "productId"), "status", "RECEIVED");
	}

	static JsonObject coupons(JsonObject body) {
		String offerId = text(body, "offerId");
		boolean known = false;
		for (JsonElement e : offers)
			known |= offerId.equals(e.getAsJsonObject().get("id").getAsString());
		if (!known)
			throw new Failure(400, "unknown offer " + offerId);
		JsonArray codes = new JsonArray();
		String given = body.has("coupon_code") ? text(body, "coupon_code") : "";
		for (int i = 0; i < (given.isEmpty() ? Integer.parseInt(text(body, "count")) : 1); i++) {
			String code = given.isEmpty() ? Long.toString(100000 + random.nextInt(900000), 36).toUpperCase() : given;
			coupons.put(code, offerId);
			codes.add(code);
		}
		return object("offerId", offerId, "codes", codes);
	}

	static JsonArray eligiblePacks(JsonObject user) {
		JsonArray answer = new JsonArray();
		for (String productId : products.keySet())
			if (!isActive(user, productId))
				answer.add(productId);
		return answer;
	}

	// music back end

	/** the msisdn as base64 of AES, keyed by the first 16 bytes of SHA-256 of the uid */
	static String encrypt(String msisdn, String uid) {
		try {
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(uid.getBytes(StandardCharsets.UTF_8)), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			return Base64.getEncoder().encodeToString(cipher.doFinal(msisdn.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static JsonObject account(JsonObject user) {
		JsonObject account = profile(user);
		account.addProperty("msisdn", encrypt(user.get("msisdn").getAsString(), uid(user)));
		return account;
	}

	static JsonObject profile(JsonObject user) {
		JsonObject profile = object("uid", uid(user), "name", user.get("name").getAsString(), "carrier",
				user.get("operator").getAsString(), "lang", "en", "isRegistered", true);
		profile.add("contentLang", user.has("contentLang") ? user.get("contentLang") : gson.toJsonTree(new String[] { "hi", "en" }));
		return profile;
	}

	static String os(Headers headers) {
		String platform = headers.getFirst("x-bsy-platform"), did = headers.getFirst("x-bsy-did");
		if (platform != null && platform.startsWith("samsung"))
			return "samsung";
		if (did == null)
			throw new Failure(400, "x-bsy-did missing");
		return did.contains("/iOS/") ? "ios" : "android";
	}

	static JsonObject config(JsonObject user, String os) {
		return object("isAirtelUser", String.valueOf("airtel".equals(user.get("operator").getAsString())),
				"ondevice", object("platform", os), "subscription", object("isSubscribed", hasActivePack(user)),
				"profile", profile(user));
	}

	static JsonObject accountPacks(JsonObject user, String os) {
		JsonArray list = new JsonArray();
		packsOf(user).forEach((productId, pack) -> {
			JsonObject item = pack.deepCopy();
			item.addProperty("productId", productId);
			list.add(item);
		});
		return object("platform", os, "packs", list);
	}

	static JsonObject content(String id, String type) {
		JsonObject item = id == null ? null : catalogue.get(id);
		if (item == null || !item.get("type").getAsString().equalsIgnoreCase(type))
			throw new Failure(404, "no " + type + " " + id);
		return item;
	}

	static JsonObject targeting(JsonObject user, String os, String deviceId) {
		return object("uid", uid(user), "circle", user.get("circle").getAsString(), "operator", user.get("operator").getAsString(),
				"platform", os, "deviceId", deviceId, "adsEnabled", !hasActivePack(user));
	}

	static JsonObject userPlaylists(JsonObject user, String count) {
		JsonArray items = new JsonArray();
		int limit = count == null ? Integer.MAX_VALUE : Integer.parseInt(count);
		for (JsonElement e : playlists) {
			JsonObject p = e.getAsJsonObject();
			if (uid(user).equals(p.get("ownerId").getAsString()) && !p.get("deleted").getAsBoolean() && items.size() < limit)
				items.add(object("id", p.get("id").getAsString(), "title", p.get("title").getAsString(), "type", "USERPLAYLIST",
						"count", p.get("onlineCount").getAsInt()));
		}
		return object("id", "USER_PLAYLISTS", "type", "PACKAGE", "total", items.size(), "count", items.size(), "items", items);
	}

	static JsonObject promoCode(JsonObject user, String code) {
		String offerId = code == null ? null : coupons.get(code);
		if (offerId == null)
			throw new Failure(404, "unknown promo code " + code);
		return object("promoCode", code, "offerId", offerId, "uid", uid(user), "status", "VALID");
	}

	/** records a successful SUBSCRIBE event: the only way a pack becomes active here */
	static JsonObject callback(JsonObject body) {
		JsonObject user = user(text(body, "uid"));
		String productId = text(body, "productid");
		product(productId);
		if (!"SUBSCRIBE".equals(text(body, "event")) || !"success".equals(text(body, "status")))
			throw new Failure(400, "only successful SUBSCRIBE events are recorded");
		packsOf(user).put(productId, object("expireTimestamp", body.get("validTillDate").getAsLong(), "status", "ACTIVE"));
		return object("status", "success", "productId", productId);
	}

	static JsonObject otp(String msisdn) {
		String formatted = "+91" + msisdn.substring(msisdn.length() - 10), code = String.format("%04d", random.nextInt(10000));
		long now = System.currentTimeMillis();
		try (Jedis redis = new Jedis(redisHost, 6379)) {
			redis.set("4pin_" + formatted, code + ":" + now + ":" + now + ":1");
		}
		return object("status", "OTP_SENT", "msisdn", formatted);
	}

	static JsonObject streamOrDownload(String songId, boolean download, JsonObject user, Headers headers) {
		content(songId, "SONG");
		if (download && !hasActivePack(user))
			throw new Failure(403, "download needs an active subscription");
		return object("id", songId, "type", download ? "DOWNLOAD" : "STREAM",
				"url", "http://" + headers.getFirst("Host") + "/media/" + songId + (download ? ".mp3" : ".m3u8"));
	}

	// search and CMS

	/** catalogue items whose title or keywords hold q, narrowed by filter; v3 unisearch groups them by type */
	static JsonObject search(Map<String, String> q, boolean grouped) {
		String text = q.get("q") == null ? "" : q.get("q").trim().toLowerCase();
		if (text.isEmpty())
			throw new Failure(400, "q missing");
		String filter = q.get("filter");
		Map<String, JsonArray> byType = new LinkedHashMap<>();
		for (String type : new String[] { "SONG", "ALBUM", "PLAYLIST", "ARTIST" })
			byType.put(type, new JsonArray());
		JsonArray all = new JsonArray();
		catalogue.forEach((id, item) -> {
			String type = item.get("type").getAsString();
			if (searchText.get(id).contains(text) && (filter == null || filter.equalsIgnoreCase(type))) {
				all.add(item);
				byType.get(type).add(item);
			}
		});
		JsonArray items = all;
		if (grouped) {
			items = new JsonArray();
			for (Map.Entry<String, JsonArray> e : byType.entrySet())
				if (e.getValue().size() > 0)
					items.add(object("id", e.getKey(), "type", e.getKey(), "title", e.getKey(), "total", e.getValue().size(), "items", e.getValue()));
		}
		return object("id", "SEARCH", "type", "SEARCH_RESULT", "title", text, "total", all.size(), "count", items.size(), "items", items);
	}

	static JsonObject cmsPackage(String id, String status) {
		JsonArray result = new JsonArray();
		if ("PUBLISH_PUBLISHED".equals(status) && id != null && cms.has(id))
			result.add(object("id", id, "status", status, "contents", cms.get(id)));
		return object("result", result);
	}
}
