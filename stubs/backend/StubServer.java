/*
 * Stand-in for the app's backend, which can't be had: a small working server on this machine that
 * serves exactly the paths of com.teldavo.jiekuan.network.ApiService, on the address the app's
 * setting names (base_url in src/main/res/values/config.xml). Its state lives in memory and starts
 * from backend/seed.json on the classpath; every answer is computed from that state and the request.
 * One more path stands in for the files that product pages offer for download: GET download/<name>
 * answers a small package whose bytes are made from its name.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start it with {@link #start()} (idempotent, once per JVM, daemon threads) or {@code main}. The
 * SMS gateway's messages ("SMS to 13812345678: code 4821") go to System.out and to an SMS log;
 * {@link #latestSmsCode(String)} reads the newest code sent to a phone from that log. Robolectric
 * loads one copy of this class per sandbox, so the "running" mark and the SMS log live in system
 * properties, which every copy in the JVM shares: only the first start listens.
 */
public final class StubServer {

    private static final String RUNNING_KEY = "backend.StubServer.running";
    private static final String SMS_KEY = "backend.StubServer.sms";
    private static final String SWITCH_KEY = "backend.StubServer.switch.";
    private static final String OFFLINE_KEY = "backend.StubServer.offline";

    private static final Pattern SMS_LINE = Pattern.compile("SMS to (\\d+): code (\\d{4})");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:18321/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private final String baseUrl;

    // State, seeded from seed.json; guarded by this.
    private JsonObject seed;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> members = new LinkedHashMap<>();
    private final List<JsonObject> browses = new ArrayList<>();
    private final List<JsonObject> clicks = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> agreements = new ArrayList<>();
    private final Map<String, Integer> oaids = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry millis}
    private int nextMemberId = 1, nextBrowseId = 1, nextFeedbackId = 1, nextOaidId = 1;

    /** Starts the server once per JVM; later calls, from any copy of this class, find it running. */
    public static void start() {
        synchronized (System.getProperties()) { // one lock for every copy of this class
            if (System.getProperty(RUNNING_KEY) == null) {
                String url = readBaseUrl();
                new StubServer(url);
                System.setProperty(RUNNING_KEY, url);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The newest 4-digit code the SMS log shows for this phone, or null if none was sent. */
    public static String latestSmsCode(String phone) {
        List<String> lines = smsLines();
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher m = SMS_LINE.matcher(lines.get(i));
            if (m.matches() && m.group(1).equals(phone)) return m.group(2);
        }
        return null;
    }

    /**
     * Sets a switch as the backend's operator would (for every copy of this class in the JVM); null
     * gives it back its seeded value.
     */
    public static void setSwitch(String switchType, String value) {
        if (value == null) System.clearProperty(SWITCH_KEY + switchType);
        else System.setProperty(SWITCH_KEY + switchType, value);
    }

    /**
     * Takes the network away (for every copy of this class in the JVM): while offline, each request's
     * connection is closed unanswered, as a dropped line would leave it.
     */
    public static void setOffline(boolean offline) {
        System.setProperty(OFFLINE_KEY, String.valueOf(offline));
    }

    /** Every SMS the server has "sent" in this JVM, one line each, oldest first. */
    private static List<String> smsLines() {
        String all = System.getProperty(SMS_KEY, "");
        return all.isEmpty() ? Collections.emptyList() : Arrays.asList(all.split("\n"));
    }

    private static void sendSms(String phone, String text) {
        String line = "SMS to " + phone + ": " + text;
        synchronized (System.getProperties()) {
            String all = System.getProperty(SMS_KEY, "");
            System.setProperty(SMS_KEY, all.isEmpty() ? line : all + "\n" + line);
        }
        System.out.println(line);
    }

    private StubServer(String baseUrl) {
        this.baseUrl = baseUrl;
        this.seed = loadSeed();
        loadState();
        declareRoutes();
        URI uri = URI.create(baseUrl);
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub backend can't listen on " + baseUrl
                    + " (is one started by hand still running?): " + e, e);
        }
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext(basePath(), this::serve);
        // The server's dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The path of base_url, ending in "/"; the service's paths are relative to it. */
    private String basePath() {
        String path = URI.create(baseUrl).getPath();
        return path.isEmpty() ? "/" : path.endsWith("/") ? path : path + "/";
    }

    /** base_url of the app's setting, looked up from the working directory upwards. */
    private static String readBaseUrl() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path config = dir.resolve("src/main/res/values/config.xml");
            if (Files.isRegularFile(config)) {
                try {
                    Matcher m = Pattern.compile("name=\"base_url\"[^>]*>\\s*([^<\\s]+)\\s*<")
                            .matcher(Files.readString(config));
                    if (m.find()) return m.group(1);
                } catch (IOException e) {
                    System.err.println("stub backend: can't read " + config + ": " + e);
                }
            }
        }
        return DEFAULT_BASE_URL;
    }

    private static JsonObject loadSeed() {
        try (InputStream in = StubServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the classpath");
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("can't read backend/seed.json: " + e, e);
        }
    }

    private void loadState() {
        JsonObject defaults = seed.getAsJsonObject("productDefaults");
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = defaults.deepCopy();
            e.getAsJsonObject().entrySet().forEach(en -> p.add(en.getKey(), en.getValue()));
            String id = p.get("id").getAsString();
            for (String key : new ArrayList<>(p.keySet())) {
                JsonElement v = p.get(key);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    p.addProperty(key, v.getAsString().replace("{id}", id));
                }
            }
            products.put(p.get("id").getAsInt(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            members.put(m.get("id").getAsInt(), m);
            nextMemberId = Math.max(nextMemberId, m.get("id").getAsInt() + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("browses")) {
            browses.add(e.getAsJsonObject().deepCopy());
            nextBrowseId = Math.max(nextBrowseId, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("feedbacks")) {
            feedbacks.add(e.getAsJsonObject().deepCopy());
            nextFeedbackId = Math.max(nextFeedbackId, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
    }

    private void declareRoutes() {
        routes.put("GET /system/message", this::systemMessage);
        routes.put("POST /report/agreement", this::reportAgreement);
        routes.put("POST /report/oaid", this::reportOaid);
        routes.put("POST /member/sendCode", this::sendCode);
        routes.put("POST /member/login", this::login);
        routes.put("GET /product/list", this::productList);
        routes.put("GET /product/detail", this::productDetail);
        routes.put("GET /switch/status", this::switchStatus);
        routes.put("POST /browse/add", this::addBrowse);
        routes.put("POST /browse/download", this::markDownload);
        routes.put("GET /browse/list", this::browseList);
        routes.put("POST /click/add", this::addClick);
        routes.put("GET /banner/list", q -> ok("成功", seed.getAsJsonArray("banners").deepCopy()));
        routes.put("POST /rolling/list", this::rollingList);
        routes.put("GET /question/list", q -> ok("成功", seed.getAsJsonArray("questions").deepCopy()));
        routes.put("GET /feedback/list", this::feedbackList);
        routes.put("POST /feedback/insert", this::insertFeedback);
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            if (Boolean.getBoolean(OFFLINE_KEY)) return;
            String path = "/" + ex.getRequestURI().getPath().substring(basePath().length());
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        "package " + path.substring("/download/".length()) + "\n");
                return;
            }
            Function<Map<String, String>, JsonObject> route = routes.get(method + " " + path);
            if (route == null) {
                boolean known = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                reply(ex, known ? 405 : 404, fail((known ? "不支持的请求方式: " : "接口不存在: ") + path));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json")) {
                params.put("$body", body);
            } else {
                params.putAll(parseForm(body));
            }
            JsonObject answer;
            synchronized (this) {
                answer = route.apply(params);
            }
            reply(ex, 200, answer);
        } catch (RuntimeException e) {
            System.err.println("stub backend: " + ex.getRequestURI() + " failed: " + e);
            e.printStackTrace();
            reply(ex, 500, fail("服务器内部错误"));
        } finally {
            ex.close();
        }
    }

    private void reply(HttpExchange ex, int status, JsonObject answer) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", gson.toJson(answer));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        if (data instanceof JsonElement) o.add("data", (JsonElement) data);
        else if (data instanceof Number) o.addProperty("data", (Number) data);
        else if (data instanceof String) o.addProperty("data", (String) data);
        else o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static String str(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v.trim();
    }

    private static int num(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(str(q, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- system messages, reports, switches ----

    private JsonObject systemMessage(Map<String, String> q) {
        String option = str(q, "optionType");
        JsonObject m = seed.getAsJsonObject("messages").getAsJsonObject(option);
        if (m == null) return fail("没有该类型的系统消息: " + option);
        JsonObject d = new JsonObject();
        d.addProperty("id", Integer.parseInt(option));
        d.addProperty("app_system_type", num(q, "systemType", 0));
        d.addProperty("app_type", num(q, "appType", 0));
        d.addProperty("create_time", "2024-03-01 10:00:00");
        d.addProperty("system_title", m.get("title").getAsString());
        d.addProperty("system_content", m.get("content").getAsString());
        d.addProperty("system_rid", Integer.parseInt(option));
        d.addProperty("is_delete", 0);
        d.add("remark", JsonNull.INSTANCE);
        return ok("成功", d);
    }

    private JsonObject reportAgreement(Map<String, String> q) {
        int agree = num(q, "isAgree", -1);
        if (agree != 0 && agree != 1) return fail("参数错误: isAgree 应为0或1");
        JsonObject r = new JsonObject();
        r.addProperty("id", agreements.size() + 1);
        r.addProperty("appStore", num(q, "appStore", 0));
        r.addProperty("isAgree", agree);
        r.addProperty("create_time", now());
        agreements.add(r);
        return ok(agree == 1 ? "已记录同意协议" : "已记录不同意协议", String.valueOf(agreements.size()));
    }

    private JsonObject reportOaid(Map<String, String> q) {
        String oaid = str(q, "oaid");
        Integer id = oaid.isEmpty() ? null : oaids.get(oaid);
        if (id == null) {
            id = nextOaidId++;
            if (!oaid.isEmpty()) oaids.put(oaid, id);
        }
        return ok("上报成功", id);
    }

    private JsonObject switchStatus(Map<String, String> q) {
        String type = str(q, "switchType");
        JsonElement seeded = seed.getAsJsonObject("switches").get(type);
        if (seeded == null) return fail("未知的开关类型: " + type);
        return ok("成功", System.getProperty(SWITCH_KEY + type, seeded.getAsString()));
    }

    // ---- SMS codes and members ----

    private JsonObject sendCode(Map<String, String> q) {
        String phone = str(q, "phone");
        if (!PHONE.matcher(phone).matches()) return fail("请输入正确的手机号");
        JsonObject sign = seed.getAsJsonObject("sign");
        String text = str(q, "timestamp") + sign.get("appId").getAsString() + str(q, "rand")
                + sign.get("signKey").getAsString() + phone;
        if (str(q, "timestamp").isEmpty() || str(q, "rand").isEmpty() || !md5(text).equals(str(q, "sign"))) {
            return fail("签名错误，请求被拒绝");
        }
        String code = String.format("%04d", random.nextInt(10000));
        long expiry = System.currentTimeMillis() + 1000L * seed.get("smsCodeValidSeconds").getAsInt();
        smsCodes.put(phone, new String[]{code, String.valueOf(expiry)});
        sendSms(phone, "code " + code);
        return ok("验证码已发送", null);
    }

    private JsonObject login(Map<String, String> q) {
        String phone = str(q, "phone");
        if (!PHONE.matcher(phone).matches()) return fail("请输入正确的手机号");
        String[] sent = smsCodes.get(phone);
        if (sent == null) return fail("请先获取验证码");
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            smsCodes.remove(phone);
            return fail("验证码已过期，请重新获取");
        }
        if (!sent[0].equals(str(q, "code"))) return fail("验证码错误");
        smsCodes.remove(phone);
        JsonObject member = null;
        for (JsonObject m : members.values()) {
            if (phone.equals(m.get("cell_phone").getAsString())) member = m;
        }
        boolean created = member == null;
        if (created) {
            member = new JsonObject();
            member.addProperty("id", nextMemberId++);
            member.addProperty("cell_phone", phone);
            member.addProperty("nick_name", "用户" + phone.substring(7));
            member.addProperty("create_time", now());
            members.put(member.get("id").getAsInt(), member);
        }
        member.addProperty("deviceName", str(q, "deviceName"));
        member.addProperty("imei", str(q, "imei"));
        member.addProperty("recordId", num(q, "recordId", 0));
        member.addProperty("appStore", num(q, "appStore", 0));
        int id = member.get("id").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("advise_code", "JK" + Integer.toString(id, 36).toUpperCase());
        d.addProperty("cell_phone", phone);
        d.addProperty("code", "M" + id);
        d.addProperty("head_img", "/head/default.png");
        d.addProperty("id", String.valueOf(id));
        d.addProperty("level", "1");
        d.addProperty("nick_name", member.get("nick_name").getAsString());
        d.add("open_id", JsonNull.INSTANCE);
        d.addProperty("type", created ? "1" : "0");
        return ok(created ? "注册成功" : "登录成功", d);
    }

    // ---- products ----

    private List<Integer> listOf(int type) {
        List<Integer> ids = new ArrayList<>();
        JsonArray a = seed.getAsJsonObject("lists").getAsJsonArray(String.valueOf(type));
        if (a != null) a.forEach(e -> { if (products.containsKey(e.getAsInt())) ids.add(e.getAsInt()); });
        return ids;
    }

    private JsonObject productList(Map<String, String> q) {
        List<Integer> ids = listOf(num(q, "type", -1));
        int page = Math.max(1, num(q, "pageNumber", 1));
        int size = num(q, "pageSize", 10);
        if (size <= 0) size = 10;
        int member = num(q, "memberId", 0);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            JsonObject p = products.get(ids.get(i));
            JsonObject r = shown(p);
            r.addProperty("is_browse", p.get("is_browse").getAsInt());
            r.addProperty("is_down", downloaded(member, p.get("id").getAsInt()) ? 1 : 0);
            r.addProperty("soldOut", p.get("soldOut").getAsString());
            r.addProperty("isDetailPage", p.get("isDetailPage").getAsInt());
            JsonArray tags = new JsonArray();
            for (JsonElement t : p.getAsJsonArray("tags")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("tagName", seed.getAsJsonObject("tags").get(t.getAsString()).getAsString());
                tags.add(tag);
            }
            r.add("tags", tags);
            rows.add(r);
        }
        int totalPage = (ids.size() + size - 1) / size;
        JsonObject d = new JsonObject();
        d.add("list", rows);
        d.addProperty("pageNumber", page);
        d.addProperty("pageSize", size);
        d.addProperty("totalPage", totalPage);
        d.addProperty("totalRow", ids.size());
        d.addProperty("firstPage", page == 1);
        d.addProperty("lastPage", page >= totalPage);
        return ok("成功", d);
    }

    /** The product's id and, under the app's names, the fields every list and the detail show. */
    private static JsonObject shown(JsonObject p, String... sameNamed) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        for (String[] k : new String[][]{{"fast_lending_time", "time"}, {"logo", "logo"},
                {"lower_limit_amount", "min"}, {"lower_limit_stage", "minStage"}, {"name", "name"},
                {"rate", "rate"}, {"upper_limit_amount", "max"}, {"upper_limit_stage", "maxStage"}, {"url", "url"}}) {
            o.addProperty(k[0], p.get(k[1]).getAsString());
        }
        for (String k : sameNamed) {
            o.addProperty(k, p.get(k).getAsString());
        }
        return o;
    }

    /** The product as its detail and the browse history show it. */
    private static JsonObject productInfo(JsonObject p) {
        JsonObject info = shown(p, "auditing", "create_time", "customer_service", "slogan");
        info.add("description", JsonNull.INSTANCE);
        info.addProperty("is_deleted", 0);
        info.addProperty("on_sale", 1);
        info.addProperty("order_num", p.get("id").getAsInt());
        info.addProperty("star", p.get("star").getAsInt());
        return info;
    }

    private boolean downloaded(int member, int productId) {
        for (JsonObject b : browses) {
            if (member != 0 && b.get("member_id").getAsInt() == member && b.get("type").getAsInt() != 2
                    && b.get("product_id").getAsInt() == productId && b.get("downloaded").getAsBoolean()) return true;
        }
        return false;
    }

    private static JsonArray idNames(JsonArray ids, JsonObject names) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty("c_id", id.getAsInt());
            o.addProperty("c_name", names.get(id.getAsString()).getAsString());
            out.add(o);
        }
        return out;
    }

    private JsonObject productDetail(Map<String, String> q) {
        JsonObject p = products.get(num(q, "productId", -1));
        if (p == null) return fail("产品不存在: " + str(q, "productId"));
        int id = p.get("id").getAsInt();

        JsonArray channels = new JsonArray();
        JsonArray own = p.getAsJsonArray("channels");
        JsonArray templates = own != null ? own : seed.getAsJsonArray("channelTemplates");
        for (int i = 0; i < templates.size(); i++) {
            JsonObject t = templates.get(i).getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("channel_code", t.get("code").getAsInt());
            c.addProperty("channel_url", t.get("url").getAsString().replace("{url}", p.get("url").getAsString()));
            c.addProperty("create_time", p.get("create_time").getAsString());
            c.addProperty("id", id * 10 + i + 1);
            c.addProperty("product_id", id);
            channels.add(c);
        }
        JsonArray types = new JsonArray();
        for (String type : seed.getAsJsonObject("lists").keySet()) {
            if (listOf(Integer.parseInt(type)).contains(id)) types.add(Integer.parseInt(type));
        }
        JsonObject d = new JsonObject();
        d.add("applicant", idNames(p.getAsJsonArray("applicants"), seed.getAsJsonObject("applicants")));
        d.add("productChannel", channels);
        d.add("productInfo", productInfo(p));
        d.add("productType", idNames(types, seed.getAsJsonObject("typeNames")));
        d.add("tag", idNames(p.getAsJsonArray("tags"), seed.getAsJsonObject("tags")));
        return ok("成功", d);
    }

    // ---- browse and click records ----

    private JsonObject addBrowse(Map<String, String> q) {
        int type = num(q, "type", 1);
        int target = num(q, "productId", -1);
        boolean banner = type == 2;
        boolean exists = banner ? bannerIds().contains(target) : products.containsKey(target);
        if (!exists) return fail((banner ? "广告不存在: " : "产品不存在: ") + str(q, "productId"));
        JsonObject b = new JsonObject();
        b.addProperty("id", nextBrowseId++);
        b.addProperty("member_id", num(q, "memberId", 0));
        b.addProperty("product_id", target);
        b.addProperty("type", type);
        b.addProperty("phone", str(q, "phone"));
        b.addProperty("productType", num(q, "productType", 0));
        b.addProperty("source", num(q, "source", 0));
        b.addProperty("isDetailPage", num(q, "isDetailPage", 0));
        b.addProperty("appStore", num(q, "appStore", 0));
        b.addProperty("downloaded", false);
        b.addProperty("create_time", now());
        browses.add(b);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "member_id", "product_id", "type", "phone"}) d.add(k, b.get(k));
        return ok("记录成功", d);
    }

    private Set<Integer> bannerIds() {
        Set<Integer> ids = new LinkedHashSet<>();
        seed.getAsJsonArray("banners").forEach(e -> ids.add(e.getAsJsonObject().get("id").getAsInt()));
        return ids;
    }

    private JsonObject markDownload(Map<String, String> q) {
        int id = num(q, "browseId", -1);
        for (JsonObject b : browses) {
            if (b.get("id").getAsInt() == id) {
                b.addProperty("downloaded", true);
                b.addProperty("download_time", now());
                return ok("已记录下载", String.valueOf(id));
            }
        }
        return fail("浏览记录不存在: " + str(q, "browseId"));
    }

    private JsonObject browseList(Map<String, String> q) {
        int member = num(q, "memberId", 0);
        if (member == 0) return fail("请先登录");
        JsonArray rows = new JsonArray();
        Set<Integer> seen = new LinkedHashSet<>();
        for (int i = browses.size() - 1; i >= 0; i--) { // newest first, one row per product
            JsonObject b = browses.get(i);
            if (b.get("member_id").getAsInt() != member || b.get("type").getAsInt() == 2) continue;
            JsonObject p = products.get(b.get("product_id").getAsInt());
            if (p == null || !seen.add(p.get("id").getAsInt())) continue;
            JsonObject r = productInfo(p);
            r.addProperty("create_time", b.get("create_time").getAsString()); // when it was browsed
            r.addProperty("settling_accounts", 0);
            rows.add(r);
        }
        return ok("成功", rows);
    }

    private JsonObject addClick(Map<String, String> q) {
        int productId = num(q, "productId", -1);
        if (!products.containsKey(productId)) return fail("产品不存在: " + str(q, "productId"));
        int member = num(q, "memberId", 0);
        JsonObject c = new JsonObject();
        c.addProperty("id", clicks.size() + 1);
        c.addProperty("member_id", member);
        c.addProperty("product_id", productId);
        c.addProperty("type", num(q, "type", 1));
        c.addProperty("create_time", now());
        clicks.add(c);
        long count = clicks.stream().filter(x -> x.get("member_id").getAsInt() == member
                && x.get("product_id").getAsInt() == productId).count();
        JsonObject d = c.deepCopy();
        d.addProperty("clicks", count);
        return ok("记录成功", d);
    }

    // ---- rolling news ----

    private JsonObject rollingList(Map<String, String> q) {
        JsonObject req;
        try {
            req = gson.fromJson(str(q, "$body"), JsonObject.class);
        } catch (RuntimeException e) {
            req = null;
        }
        if (req == null) {
            return fail("参数错误: 需要JSON请求体");
        }
        int type = req.has("type") ? req.get("type").getAsInt() : 0;
        int page = Math.max(1, req.has("pageNumber") ? req.get("pageNumber").getAsInt() : 1);
        int size = req.has("pageSize") && req.get("pageSize").getAsInt() > 0 ? req.get("pageSize").getAsInt() : 10;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("rolling")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject p = products.get(r.get("productId").getAsInt());
            if (r.get("type").getAsInt() != type || p == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("content", seed.get("rollingTemplate").getAsString()
                    .replace("{tail}", r.get("tail").getAsString())
                    .replace("{name}", p.get("name").getAsString())
                    .replace("{amount}", r.get("amount").getAsString()));
            o.addProperty("productName", p.get("name").getAsString());
            o.addProperty("url", p.get("url").getAsString());
            items.add(o);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) out.add(items.get(i));
        return ok("成功", out);
    }

    // ---- feedback ----

    private JsonObject feedbackList(Map<String, String> q) {
        String phone = str(q, "phone");
        if (phone.isEmpty()) return fail("请先登录");
        JsonArray out = new JsonArray();
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            if (phone.equals(feedbacks.get(i).get("cell_phone").getAsString())) out.add(feedbacks.get(i).deepCopy());
        }
        return ok("成功", out);
    }

    private JsonObject insertFeedback(Map<String, String> q) {
        String phone = str(q, "phone");
        String content = str(q, "content");
        if (phone.isEmpty()) return fail("请先登录");
        if (content.isEmpty()) return fail("反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("id", nextFeedbackId++);
        f.addProperty("member_id", num(q, "memberId", 0));
        f.addProperty("cell_phone", phone);
        f.addProperty("content", content);
        f.addProperty("create_time", now());
        f.addProperty("app_type", num(q, "appType", 0));
        f.addProperty("app_system_type", num(q, "systemType", 0));
        f.addProperty("reply_content", seed.get("feedbackAutoReply").getAsString());
        f.addProperty("reply_create_time", now());
        feedbacks.add(f);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"content", "member_id", "id", "app_type", "app_system_type", "cell_phone"}) {
            d.add(k, f.get(k));
        }
        return ok("提交成功", d);
    }
}
