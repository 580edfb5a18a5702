// Stand-in for the medportal web API (stubs/, see README): the real server can't be had here. A
// small HTTP server on this machine, written from UserApi and the beans: members live in memory,
// news, banners, servers, goods and VPN accounts come from medportal/data.json.
package medportal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final JsonObject data;
    private final List<JsonObject> members = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();

    private ApiServer() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on a free port of this machine.
     */
    public static ApiServer start() throws IOException {
        ApiServer apiServer = new ApiServer();
        apiServer.server.start();
        return apiServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Each request's parameters, with its path under "path", in the order they came.
     */
    public List<Map<String, String>> requests() {
        return requests;
    }

    /**
     * The last verify code sent to that phone or email.
     */
    public synchronized String codeSentTo(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /**
     * Gives a member paid time and traffic; nothing else does.
     */
    public synchronized void grant(int uid, long expirationMillis, int trafficMb) {
        JsonObject member = member(uid);
        member.addProperty("expirationTimestamp", String.valueOf(expirationMillis));
        member.addProperty("remainingTraffic", String.valueOf(trafficMb));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> logged = new LinkedHashMap<>(params);
        logged.put("path", path);
        requests.add(logged);
        String body;
        synchronized (this) {
            body = answer(path, params);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, Map<String, String> p) {
        switch (path) {
            case "api/member/createverify":
                return sendCode(p);
            case "api/member/add":
                return register(p);
            case "api/member/login":
                return login(p);
            case "api/member/editpass":
                return editPass(p);
            case "api/member/userbinding":
                return bind(p);
            case "api/member/signin":
                return signIn(p);
            case "api/news/getnewsclass":
                return ok(result(data.get("newsClasses")));
            case "api/news/getnewslist":
                return newsList(p);
            case "api/server/getbannerimage":
                return ok(result(data.get("banners")));
            case "api/server/getserver":
                return ok(result(data.get("servers")));
            case "api/goods/getgoods":
                return ok(result(data.get("goods")));
            case "k/vpnapi.php":
                for (JsonElement account : data.getAsJsonArray("vpnAccounts")) {
                    JsonObject a = account.getAsJsonObject();
                    if (a.get("un").getAsString().equals(p.get("un")) && a.get("pw").getAsString().equals(p.get("pw"))) {
                        return "1";
                    }
                }
                return "0";
            default:
                return null;
        }
    }

    private String sendCode(Map<String, String> p) {
        String target = "1".equals(p.get("sendtype")) ? p.get("mobile") : "2".equals(p.get("sendtype")) ? p.get("email") : null;
        if (isEmpty(target)) {
            return error("OTP_ERROR_004", "请输入手机号或邮箱");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        // The code is never delivered to a phone or mailbox here, unlike the real service's verify
        // codes. It is only printed and kept in codes, so a test reads it through codeSentTo. A
        // second request for the same target replaces the earlier code.
        System.out.println("verify code for " + target + ": " + code);
        return ok(new JsonObject());
    }

    private String register(Map<String, String> p) {
        String phone = p.get("mobile");
        String email = p.get("email");
        String target = isEmpty(phone) ? email : phone;
        if (isEmpty(target)) {
            return error("COMMON_ERROR_001", "请输入手机号或邮箱");
        }
        if (find(isEmpty(phone) ? "email" : "phone", target) != null) {
            return error("MOBILE_NUMBER_REGISTERED", "该帐号已注册");
        }
        if (!checkCode(p.get("code"), target)) {
            return error("OTP_ERROR_001", "验证码错误");
        }
        JsonObject member = newMember(p.get("password"), p.get("udid"));
        member.addProperty("phone", phone);
        member.addProperty("email", email);
        member.addProperty("invitate_id", p.get("use_recommend_code"));
        return ok(new JsonObject());
    }

    private String login(Map<String, String> p) {
        JsonObject member;
        if (!isEmpty(p.get("mobile"))) {
            member = find("phone", p.get("mobile"));
        } else if (!isEmpty(p.get("email"))) {
            member = find("email", p.get("email"));
        } else if (!isEmpty(p.get("udid"))) {
            member = find("udid", p.get("udid"));
            if (member == null) {
                member = newMember(p.get("password"), p.get("udid"));
            }
        } else {
            return error("COMMON_ERROR_001", "请输入手机号或邮箱");
        }
        if (member == null) {
            return error("BIZ_ERROR_018", "帐号不存在");
        }
        if (!member.get("password").getAsString().equals(p.get("password"))) {
            return error("BIZ_ERROR_009", "密码错误");
        }
        JsonObject user = member.deepCopy();
        user.remove("password");
        member.addProperty("last_login_time", String.valueOf(System.currentTimeMillis()));
        return ok(result(user));
    }

    private String editPass(Map<String, String> p) {
        JsonObject member = member(p.get("uid"));
        if (member == null) {
            return error("BIZ_ERROR_018", "帐号不存在");
        }
        if (isEmpty(p.get("password"))) {
            return error("COMMON_ERROR_002", "请输入密码");
        }
        member.addProperty("password", p.get("password"));
        return ok(new JsonObject());
    }

    private String bind(Map<String, String> p) {
        JsonObject member = member(p.get("uid"));
        if (member == null) {
            return error("BIZ_ERROR_018", "帐号不存在");
        }
        if (!checkCode(p.get("code"), p.get("mobile")) && !checkCode(p.get("code"), p.get("email"))) {
            return error("OTP_ERROR_001", "验证码错误");
        }
        member.addProperty("phone", p.get("mobile"));
        member.addProperty("email", p.get("email"));
        return ok(new JsonObject());
    }

    private String signIn(Map<String, String> p) {
        JsonObject member = member(p.get("uid"));
        if (member == null) {
            return error("BIZ_ERROR_018", "帐号不存在");
        }
        long now = System.currentTimeMillis();
        long last = member.get("sign_last_time").getAsLong();
        if (last > 0 && day(last).equals(day(now))) {
            return error("BIZ_ERROR_010", "今天已经签到过了");
        }
        member.addProperty("is_sign", 1);
        member.addProperty("sign_days", String.valueOf(Integer.parseInt(member.get("sign_days").getAsString()) + 1));
        member.addProperty("sign_last_time", now);
        return ok(new JsonObject());
    }

    private String newsList(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement news : data.getAsJsonArray("news")) {
            if (news.getAsJsonObject().get("cid").getAsString().equals(p.get("cid"))) {
                list.add(news);
            }
        }
        int page = isEmpty(p.get("page")) ? 1 : Integer.parseInt(p.get("page"));
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            paged.add(list.get(i));
        }
        return ok(result(paged));
    }

    private JsonObject newMember(String password, String udid) {
        JsonObject member = new JsonObject();
        member.addProperty("id", members.size() + 1);
        member.addProperty("password", password);
        member.addProperty("udid", udid);
        member.addProperty("sex", 0);
        member.addProperty("status", "1");
        member.addProperty("is_sign", 0);
        member.addProperty("sign_days", "0");
        member.addProperty("sign_last_time", 0);
        member.addProperty("invitecode", String.format("%06d", random.nextInt(1000000)));
        member.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
        member.addProperty("expirationTimestamp", "");
        member.addProperty("remainingTraffic", "");
        members.add(member);
        return member;
    }

    private JsonObject member(Object uid) {
        return find("id", String.valueOf(uid));
    }

    private JsonObject find(String key, String value) {
        for (JsonObject member : members) {
            JsonElement field = member.get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return member;
            }
        }
        return null;
    }

    private boolean checkCode(String code, String target) {
        return !isEmpty(code) && !isEmpty(target) && code.equals(codes.get(target));
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject result(JsonElement result) {
        JsonObject info = new JsonObject();
        info.add("result", result);
        return info;
    }

    private static String ok(JsonObject info) {
        JsonObject resp = new JsonObject();
        resp.addProperty("state", "true");
        resp.add("info", info);
        return GSON.toJson(resp);
    }

    private static String error(String state, String msg) {
        JsonObject resp = new JsonObject();
        resp.addProperty("state", state);
        resp.addProperty("msg", msg);
        return GSON.toJson(resp);
    }

    private static void parse(String form, Map<String, String> params) {
        if (isEmpty(form)) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
