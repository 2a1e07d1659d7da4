// Stand-in for the app's backend (not the real server): a small in-memory HTTP server speaking the app's JSON envelope
// over seed data (stubs/server/seed.json, places.json), for tests and local runs.
package mapperserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

public class MapperServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long TOKEN_TTL_MS = 24L * 3600 * 1000;
    private static final String PSD_RULE = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]{6,15}$";
    private static final String[][] EXPORT_COLUMNS = {
            {"小区编号", "organizationSeq"}, {"小区名称", "areaName"}, {"地址", "address"}, {"省份", "provinceName"},
            {"城市", "cityName"}, {"区县", "countryName"}, {"纬度", "latitude"}, {"经度", "logitude"},
            {"媒体类型", "mediaType"}, {"来源类型", "sourceType"}, {"转化状态", "translateStatus"},
            {"小区类型", "areaCategory"}, {"楼盘等级", "buildingLevel"}, {"活跃等级", "activityPlaceLevel"},
            {"单元数", "unitCount"}, {"户数", "familyCount"}, {"楼层数", "floorCount"}, {"楼盘价格", "housingPrice"},
            {"终端数", "mediaNum"}, {"门禁卡数", "entranceGuardNum"}, {"用户数", "appUserNum"},
            {"设备尺寸", "deviceSize"}, {"分辨率", "resolution"}, {"帐篷数", "tentNum"}, {"禁摆品类", "prohibited"},
            {"备注", "remark"}};

    private final HttpServer server;
    private final File dataDir;
    private final Path exportDir;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> invitations = new HashMap<>();
    private final Map<String, JsonObject> villages = new LinkedHashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, String> cityIndex = new HashMap<>();
    private final List<JsonObject> provinces = new ArrayList<>();
    private final List<JsonObject> cities = new ArrayList<>();
    private final List<JsonObject> districts = new ArrayList<>();
    private final JsonArray filters;
    private final List<JsonObject> requirements = new ArrayList<>();
    private final Map<String, String> tokenUser = new HashMap<>();
    private final Map<String, Long> tokenExpiry = new HashMap<>();

    /** Starts a server on the given port (0 = any free port) with the seed of stubs/server (or -Dmapper.server.dir). */
    public static MapperServer start(int port) throws IOException {
        MapperServer s = new MapperServer(port, new File(System.getProperty("mapper.server.dir", "stubs/server")));
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        MapperServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("mapper.port", 8090));
        System.out.println("MapperServer listening on " + s.getBaseUrl());
    }

    private MapperServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        exportDir = Files.createTempDirectory("mapper-export");
        JsonObject seed = readJson(new File(dataDir, "seed.json").toPath());
        loadPlaces(seed);
        filters = seed.getAsJsonArray("filters");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("password", hash(str(u, "password"), str(u, "userAccount")));
            users.put(str(u, "userAccount"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("invitationCodes")) {
            invitations.put(str(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- loading

    private static JsonObject readJson(Path p) throws IOException {
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private void loadPlaces(JsonObject seed) throws IOException {
        JsonObject places;
        InputStream in = MapperServer.class.getClassLoader().getResourceAsStream("places.json");
        if (in != null) {
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                places = JsonParser.parseReader(r).getAsJsonObject();
            }
        } else {
            places = readJson(new File(dataDir, "../resources/places.json").toPath());
        }
        for (JsonElement e : places.getAsJsonArray("provinces")) provinces.add(e.getAsJsonObject());
        for (JsonElement e : places.getAsJsonArray("cities")) cities.add(e.getAsJsonObject());
        for (JsonElement e : places.getAsJsonArray("districts")) districts.add(e.getAsJsonObject());
        // Codes may repeat across levels (a municipality is province and city), with the same name.
        for (List<JsonObject> l : java.util.Arrays.asList(provinces, cities, districts)) {
            for (JsonObject o : l) names.put(str(o, "code"), str(o, "name"));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("cityIndex").entrySet()) {
            cityIndex.put(e.getKey(), e.getValue().getAsString());
        }
        Map<String, JsonObject> attrs = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("villages")) attrs.put(str(e.getAsJsonObject(), "seq"), e.getAsJsonObject());
        for (JsonElement e : places.getAsJsonArray("villages")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject v = attrs.containsKey(str(p, "seq")) ? attrs.get(str(p, "seq")).deepCopy() : new JsonObject();
            v.remove("seq");
            v.addProperty("organizationSeq", str(p, "seq"));
            v.addProperty("areaName", str(p, "name"));
            v.addProperty("address", str(p, "address"));
            v.addProperty("provinceCode", str(p, "provinceCode"));
            v.addProperty("cityCode", str(p, "cityCode"));
            v.addProperty("countryCode", str(p, "districtCode"));
            v.addProperty("latitude", str(p, "lat"));
            v.addProperty("logitude", str(p, "lng"));
            villages.put(str(p, "seq"), v);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host);
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject rsp;
            try {
                rsp = dispatch(path.substring(path.lastIndexOf('/') + 1), body, base);
            } catch (RuntimeException e) {
                rsp = fail("参数错误");
            }
            if (rsp == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(rsp).getBytes(StandardCharsets.UTF_8), null);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes, String fileName) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (fileName != null) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        File f = null;
        String type = null;
        if (name.matches("[A-Za-z0-9_.-]+") && !name.startsWith(".")) {
            if (path.equals("/mapms-api/download/" + name) && name.endsWith(".xls")) {
                f = exportDir.resolve(name).toFile();
                type = "application/vnd.ms-excel";
            } else if (path.equals("/mapms-api/images/" + name)) {
                f = new File(dataDir, "images/" + name);
                type = name.endsWith(".png") ? "image/png" : "image/jpeg";
            }
        }
        if (f == null || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
        } else {
            send(ex, 200, type, Files.readAllBytes(f.toPath()), type.startsWith("image") ? null : name);
        }
    }

    private JsonObject dispatch(String endpoint, String body, String base) throws IOException {
        JsonObject req = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject d = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        switch (endpoint) {
            case "getAllConfigsServlet": return configs(base);
            case "dtUserLogin":
            case "mapLoginServlet": return login(d);
            case "dtUserRegister": return register(d);
            default: break;
        }
        String token = str(req, "token");
        Long exp = tokenExpiry.get(token);
        if (exp == null || exp < System.currentTimeMillis()) {
            tokenExpiry.remove(token);
            tokenUser.remove(token);
            JsonObject r = new JsonObject();
            r.addProperty("result", "-100");
            r.addProperty("reason", "token expired");
            return r;
        }
        JsonObject u = users.get(tokenUser.get(token));
        switch (endpoint) {
            case "applyDtUserNeed": return applyNeed(u, d);
            case "getDtUserInfo": return userInfo(u);
            case "changePassword": return changePassword(u, d);
            case "getCityList": return cityList(u);
            case "exportAreaInfo": return export(u, d, base);
            case "firstLoadAreaList": return firstLoad(u);
            case "getAreaListByCity": return areaListByCity(u, d);
            case "indexSelectServlet": return selectFilter(u, d);
            case "getCityAndCountry": return cityAndCountry(u, d);
            case "getSelectCondition": return withData(filters);
            case "getAreaByKeyWord": return keyWord(u, d);
            case "getAreaInfoList": return areaInfoList(u, d, base);
            case "getAreaInfo": return areaInfo(u, d, base);
            case "editAreaLevel": return editLevel(u, d);
            case "getHomePageStatistics": return homeStatistics(u);
            case "getCoverPCCAList": return coverList(u, d);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(String reason) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "0");
        r.addProperty("reason", reason);
        return r;
    }

    private static JsonObject fail(String reason) {
        JsonObject r = new JsonObject();
        r.addProperty("result", "1");
        r.addProperty("reason", reason);
        return r;
    }

    private static JsonObject withList(String key, List<JsonObject> list) {
        JsonObject r = ok("");
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        r.add(key, a);
        return r;
    }

    private static JsonObject withData(JsonArray data) {
        JsonObject r = ok("");
        r.add("data", data.deepCopy());
        return r;
    }

    private static String md5(String s) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The wire form of a password: MD5(MD5(plain) + account), lowercase hex. */
    static String hash(String plain, String account) {
        return md5(md5(plain) + account);
    }

    private static List<String> csv(String s) {
        return java.util.Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private static boolean inScope(JsonObject u, String cityCode) {
        for (JsonElement e : u.getAsJsonArray("cityCodes")) {
            if (e.getAsString().equals(cityCode)) return true;
        }
        return false;
    }

    private List<JsonObject> scoped(JsonObject u) {
        return villages.values().stream().filter(v -> inScope(u, str(v, "cityCode"))).collect(Collectors.toList());
    }

    /** The requested seqs that exist and are in the user's scope, in request order, without duplicates. */
    private List<JsonObject> resolveSeqs(JsonObject u, String seqs) {
        List<JsonObject> out = new ArrayList<>();
        for (String s : new LinkedHashSet<>(csv(seqs))) {
            JsonObject v = villages.get(s);
            if (v != null && inScope(u, str(v, "cityCode"))) out.add(v);
        }
        return out;
    }

    /** Display label of a coded attribute, from the filter groups (e.g. translateStatus "1" gives 已转化). */
    private String label(String key, String value) {
        for (JsonElement g : filters) {
            if (!key.equals(str(g.getAsJsonObject(), "keyVal"))) continue;
            for (JsonElement i : g.getAsJsonObject().getAsJsonArray("list")) {
                if (value.equals(str(i.getAsJsonObject(), "value")) && !"-1".equals(value)) return str(i.getAsJsonObject(), "name");
            }
        }
        return value;
    }

    private static JsonObject areaBean(JsonObject v) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"areaName", "organizationSeq", "latitude", "logitude"}) a.addProperty(k, str(v, k));
        return a;
    }

    private String imageUrls(JsonObject v, String base) {
        List<String> urls = new ArrayList<>();
        if (v.has("images")) {
            for (JsonElement e : v.getAsJsonArray("images")) urls.add(base + "/mapms-api/images/" + e.getAsString());
        }
        return String.join(",", urls);
    }

    // ---------------------------------------------------------------- users

    private JsonObject configs(String base) {
        List<JsonObject> list = new ArrayList<>();
        for (String key : new String[]{"mapms-api", "uums"}) {
            JsonObject c = new JsonObject();
            c.addProperty("key", key);
            c.addProperty("value", base);
            list.add(c);
        }
        return withList("serverConfigs", list);
    }

    private JsonObject login(JsonObject d) {
        JsonObject u = users.get(str(d, "userAccount"));
        if (u == null || !str(u, "password").equalsIgnoreCase(str(d, "password"))) return fail("用户名或密码错误");
        if (u.has("enabled") && !u.get("enabled").getAsBoolean()) return fail("账号已停用");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenUser.put(token, str(u, "userAccount"));
        tokenExpiry.put(token, System.currentTimeMillis() + TOKEN_TTL_MS);
        JsonObject r = ok("登录成功");
        r.addProperty("token", token);
        r.add("id", u.get("id"));
        for (String k : new String[]{"userAccount", "userName", "authVal", "exportAuth", "mobile", "sex"}) r.addProperty(k, str(u, k));
        return r;
    }

    private JsonObject register(JsonObject d) {
        String account = str(d, "userAccount");
        String code = str(d, "invitationCode");
        String psd = str(d, "password");
        if (!account.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]+$")) return fail("请输入数字+英文字母的账号");
        if (users.containsKey(account)) return fail("账号已存在");
        JsonObject inv = invitations.get(code);
        if (inv == null || num(inv, "usedCount") >= num(inv, "maxUses")
                || (!str(inv, "expiresAt").isEmpty() && LocalDate.now().toString().compareTo(str(inv, "expiresAt")) > 0)) {
            return fail("邀请码无效");
        }
        if (!psd.matches(PSD_RULE)) return fail("请确认输入的密码6-15个字符以内");
        inv.addProperty("usedCount", num(inv, "usedCount") + 1);
        long id = users.values().stream().mapToLong(x -> num(x, "id")).max().orElse(1000) + 1;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("userAccount", account);
        u.addProperty("password", hash(psd, account));
        u.addProperty("userName", account);
        u.addProperty("mobile", "");
        u.addProperty("sex", "");
        u.addProperty("authVal", "AV-" + id);
        u.addProperty("exportAuth", str(inv, "exportAuth"));
        u.add("cityCodes", inv.getAsJsonArray("cityCodes").deepCopy());
        u.addProperty("enabled", true);
        users.put(account, u);
        return ok("注册成功");
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject r = ok("");
        for (String k : new String[]{"userAccount", "userName", "mobile", "sex"}) r.addProperty(k, str(u, k));
        return r;
    }

    private JsonObject changePassword(JsonObject u, JsonObject d) {
        if (!str(u, "password").equalsIgnoreCase(str(d, "oldPwd"))) return fail("原密码错误");
        if (!str(d, "newPwd").matches(PSD_RULE)) return fail("请确认输入的密码6-15个字符以内");
        u.addProperty("password", hash(str(d, "newPwd"), str(u, "userAccount")));
        return ok("修改成功");
    }

    private JsonObject applyNeed(JsonObject u, JsonObject d) {
        String[][] required = {{"contactName", "请输入联系人"}, {"contactPhone", "请输入联系电话"},
                {"budget", "请输入整体预算"}, {"targetCity", "请输入目标城市"}};
        for (String[] r : required) {
            if (str(d, r[0]).trim().isEmpty()) return fail(r[1]);
        }
        String start = str(d, "putInStartDate");
        String end = str(d, "putInEndDate");
        try {
            LocalDate s = start.isEmpty() ? null : LocalDate.parse(start);
            LocalDate e = end.isEmpty() ? null : LocalDate.parse(end);
            if (s != null && e != null && !e.isAfter(s)) return fail("结束时间不能小于或者等于开始时间");
        } catch (java.time.format.DateTimeParseException e) {
            return fail("日期格式错误");
        }
        JsonObject need = d.deepCopy();
        need.addProperty("id", requirements.size() + 1);
        need.addProperty("userAccount", str(u, "userAccount"));
        need.addProperty("createdAt", System.currentTimeMillis());
        requirements.add(need);
        return ok("发布成功");
    }

    // ---------------------------------------------------------------- places and villages

    private JsonObject cityList(JsonObject u) {
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject c : cities) {
            if (!inScope(u, str(c, "code"))) continue;
            JsonObject m = new JsonObject();
            m.addProperty("cityName", str(c, "name"));
            m.addProperty("cityCode", str(c, "code"));
            String index = cityIndex.getOrDefault(str(c, "code"), "#");
            groups.computeIfAbsent(index, k -> new ArrayList<>()).add(m);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("index", g.getKey());
            JsonArray a = new JsonArray();
            g.getValue().forEach(a::add);
            o.add("indexinfo", a);
            list.add(o);
        }
        return withList("list", list);
    }

    private JsonObject firstLoad(JsonObject u) {
        JsonArray data = new JsonArray();
        for (JsonObject c : cities) {
            if (!inScope(u, str(c, "code"))) continue;
            JsonArray list = new JsonArray();
            villages.values().stream().filter(v -> str(v, "cityCode").equals(str(c, "code"))).forEach(v -> list.add(areaBean(v)));
            JsonObject o = new JsonObject();
            o.addProperty("cityCode", str(c, "code"));
            o.addProperty("cityName", str(c, "name"));
            o.addProperty("areaCode", "");
            o.addProperty("areaName", "");
            o.addProperty("md5Str", md5(list.toString()));
            o.add("list", list);
            data.add(o);
        }
        return withData(data);
    }

    /** Villages of a district (when given) or else of a city, within the user's scope; null when the city is not allowed. */
    private List<JsonObject> villagesOf(JsonObject u, String cityCode, String countryCode) {
        if (cityCode.isEmpty() && countryCode.isEmpty()) return new ArrayList<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : scoped(u)) {
            if (countryCode.isEmpty() ? str(v, "cityCode").equals(cityCode) : str(v, "countryCode").equals(countryCode)) out.add(v);
        }
        return out;
    }

    private JsonObject areaListByCity(JsonObject u, JsonObject d) {
        String cityCode = str(d, "cityCode");
        if (!cityCode.isEmpty() && !inScope(u, cityCode)) return fail("账号无该地区权限");
        List<JsonObject> list = cityCode.isEmpty() ? new ArrayList<>()
                : villagesOf(u, cityCode, str(d, "countryCode")).stream().map(MapperServer::areaBean).collect(Collectors.toList());
        JsonObject r = withList("list", list);
        r.addProperty("cityCode", cityCode);
        r.addProperty("md5Str", md5(r.get("list").toString()));
        return r;
    }

    private JsonObject selectFilter(JsonObject u, JsonObject d) {
        JsonObject f;
        try {
            f = JsonParser.parseString(str(d, "filters").isEmpty() ? "{}" : str(d, "filters")).getAsJsonObject();
        } catch (RuntimeException e) {
            f = new JsonObject();
        }
        Set<String> groupKeys = new LinkedHashSet<>();
        for (JsonElement g : filters) groupKeys.add(str(g.getAsJsonObject(), "keyVal"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : villagesOf(u, str(d, "cityCode"), str(d, "countryCode"))) {
            if (matches(v, f, groupKeys)) list.add(areaBean(v));
        }
        return withList("list", list);
    }

    /** Groups ANDed, comma-separated values ORed ("-1" = attribute empty), xxxMin/xxxMax inclusive ranges, countryCode districts. */
    private static boolean matches(JsonObject v, JsonObject f, Set<String> groupKeys) {
        for (Map.Entry<String, JsonElement> e : f.entrySet()) {
            String key = e.getKey();
            String val = e.getValue().isJsonPrimitive() ? e.getValue().getAsString().trim() : "";
            if (val.isEmpty()) continue;
            if (key.endsWith("Min") || key.endsWith("Max")) {
                String attr = key.substring(0, key.length() - 3);
                attr = "price".equals(attr) ? "housingPrice" : attr;
                if (!"housingPrice".equals(attr) && !"familyCount".equals(attr) && !"tentNum".equals(attr)) continue;
                double bound;
                try {
                    bound = Double.parseDouble(val);
                } catch (NumberFormatException ex) {
                    continue;
                }
                long n = num(v, attr);
                if (key.endsWith("Min") ? n < bound : n > bound) return false;
            } else if ("countryCode".equals(key)) {
                // the side drawer's districts
                if (!csv(val).contains(str(v, "countryCode"))) return false;
            } else if (groupKeys.contains(key)) {
                String have = str(v, key);
                boolean any = false;
                for (String want : csv(val)) {
                    any |= "-1".equals(want) ? have.isEmpty() : want.equals(have);
                }
                if (!any) return false;
            }
        }
        return true;
    }

    private JsonObject cityAndCountry(JsonObject u, JsonObject d) {
        String code = str(d, "code");
        List<JsonObject> list = new ArrayList<>();
        if (!code.isEmpty() && inScope(u, code)) {
            districts.stream().filter(x -> str(x, "cityCode").equals(code)).sorted(Comparator.comparing(x -> str(x, "code"))).forEach(x -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", Long.parseLong(str(x, "code")));
                o.addProperty("code", str(x, "code"));
                o.addProperty("name", str(x, "name"));
                o.addProperty("parentCode", code);
                list.add(o);
            });
        }
        return withList("list", list);
    }

    private JsonObject keyWord(JsonObject u, JsonObject d) {
        String kw = str(d, "keyWord").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        if (!kw.isEmpty()) {
            scoped(u).stream()
                    .filter(v -> str(v, "areaName").toLowerCase(Locale.ROOT).contains(kw) || str(v, "address").toLowerCase(Locale.ROOT).contains(kw))
                    .sorted(Comparator.comparing(v -> str(v, "areaName"))).limit(50).forEach(v -> {
                        JsonObject o = areaBean(v);
                        o.addProperty("address", str(v, "address"));
                        String[][] codes = {{"province", "provinceCode"}, {"city", "cityCode"}, {"country", "countryCode"}};
                        for (String[] c : codes) {
                            o.addProperty(c[0], str(v, c[1]));
                            o.addProperty(c[0] + "Name", names.getOrDefault(str(v, c[1]), ""));
                        }
                        list.add(o);
                    });
        }
        return withList("list", list);
    }

    private JsonObject areaInfoList(JsonObject u, JsonObject d, String base) {
        List<JsonObject> all = resolveSeqs(u, str(d, "organizationSeqs"));
        long pageNum = Math.max(1, num(d, "pageNum"));
        long pageSize = num(d, "pageSize") > 0 ? num(d, "pageSize") : 10;
        List<JsonObject> page = all.stream().skip((pageNum - 1) * pageSize).limit(pageSize).map(v -> {
            JsonObject o = new JsonObject();
            o.addProperty("organizationSeq", str(v, "organizationSeq"));
            o.addProperty("areaName", str(v, "areaName"));
            o.addProperty("cityName", names.getOrDefault(str(v, "cityCode"), ""));
            o.addProperty("countryName", names.getOrDefault(str(v, "countryCode"), ""));
            o.addProperty("mediaEndpointNum", str(v, "mediaNum"));
            o.addProperty("oauthCardNum", str(v, "entranceGuardNum"));
            String imgs = imageUrls(v, base);
            o.addProperty("imageAddr", imgs.contains(",") ? imgs.substring(0, imgs.indexOf(',')) : imgs);
            return o;
        }).collect(Collectors.toList());
        JsonObject total = new JsonObject();
        total.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        String[][] sums = {{"unitCount", "unitCount"}, {"householdNumTotal", "familyCount"}, {"mediaNumTotal", "mediaNum"},
                {"entranceGuardNumTotal", "entranceGuardNum"}, {"userNumTotal", "appUserNum"}, {"buildingTotal", "floorCount"}};
        for (String[] s : sums) total.addProperty(s[0], all.stream().mapToLong(v -> num(v, s[1])).sum());
        JsonObject r = withList("areaList", page);
        r.add("data", total);
        return r;
    }

    private JsonObject areaInfo(JsonObject u, JsonObject d, String base) {
        JsonObject v = villages.get(str(d, "organizationSeq"));
        if (v == null || !inScope(u, str(v, "cityCode"))) return fail("小区不存在");
        JsonObject r = ok("");
        for (Map.Entry<String, JsonElement> e : v.entrySet()) {
            if (!"images".equals(e.getKey())) r.addProperty(e.getKey(), str(v, e.getKey()));
        }
        r.addProperty("imgAddr", imageUrls(v, base));
        return r;
    }

    private JsonObject editLevel(JsonObject u, JsonObject d) {
        JsonObject v = villages.get(str(d, "organizationSeq"));
        if (v == null || !inScope(u, str(v, "cityCode"))) return fail("小区不存在");
        if (d.has("buildingLevel") && !str(d, "buildingLevel").matches("[123]?")) return fail("楼盘等级错误");
        if (d.has("activityPlaceLevel") && !str(d, "activityPlaceLevel").matches("[1-4]?")) return fail("活跃等级错误");
        if (d.has("tentNum") && !str(d, "tentNum").matches("\\d{1,2}")) return fail("帐篷数量错误");
        if (d.has("prohibited") && str(d, "prohibited").length() > 200) return fail("禁摆品类过长");
        for (String k : new String[]{"buildingLevel", "activityPlaceLevel", "prohibited"}) {
            if (d.has(k)) v.addProperty(k, str(d, k));
        }
        if (d.has("tentNum")) v.addProperty("tentNum", Integer.parseInt(str(d, "tentNum")));
        return ok("修改成功");
    }

    private JsonObject export(JsonObject u, JsonObject d, String base) throws IOException {
        if (!"1".equals(str(u, "exportAuth"))) return fail("无导出权限");
        List<JsonObject> list = resolveSeqs(u, str(d, "organizationSeqs"));
        JsonObject r = ok("");
        if (list.isEmpty()) {
            r.addProperty("downloadUrl", "");
            r.addProperty("fileSize", "0");
            return r;
        }
        File[] old = exportDir.toFile().listFiles();
        for (File f : old == null ? new File[0] : old) {
            if (f.lastModified() < System.currentTimeMillis() - TOKEN_TTL_MS) f.delete();
        }
        String name = "area_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ".xls";
        Path file = exportDir.resolve(name);
        try (HSSFWorkbook wb = new HSSFWorkbook(); OutputStream os = Files.newOutputStream(file)) {
            Sheet sheet = wb.createSheet("小区信息");
            Row head = sheet.createRow(0);
            for (int c = 0; c < EXPORT_COLUMNS.length; c++) head.createCell(c).setCellValue(EXPORT_COLUMNS[c][0]);
            for (int i = 0; i < list.size(); i++) {
                JsonObject v = list.get(i);
                Row row = sheet.createRow(i + 1);
                for (int c = 0; c < EXPORT_COLUMNS.length; c++) {
                    String key = EXPORT_COLUMNS[c][1];
                    String value = key.matches("(province|city|country)Name") ? names.getOrDefault(str(v, key.replace("Name", "Code")), "") : label(key, str(v, key));
                    JsonElement raw = v.get(key);
                    if (raw != null && raw.isJsonPrimitive() && raw.getAsJsonPrimitive().isNumber()) {
                        row.createCell(c).setCellValue(raw.getAsDouble());
                    } else {
                        row.createCell(c).setCellValue(value);
                    }
                }
            }
            wb.write(os);
        }
        r.addProperty("downloadUrl", base + "/mapms-api/download/" + name);
        r.addProperty("fileSize", String.format(Locale.ROOT, "%.1fKB", Files.size(file) / 1024.0));
        return r;
    }

    // ---------------------------------------------------------------- statistics

    private JsonObject homeStatistics(JsonObject u) {
        List<JsonObject> list = scoped(u);
        JsonObject r = ok("");
        r.addProperty("proCount", String.valueOf(list.stream().map(v -> str(v, "provinceCode")).distinct().count()));
        r.addProperty("cityCount", String.valueOf(list.stream().map(v -> str(v, "cityCode")).distinct().count()));
        r.addProperty("communityCount", String.valueOf(list.size()));
        r.addProperty("terminalCount", String.valueOf(list.stream().mapToLong(v -> num(v, "mediaNum")).sum()));
        return r;
    }

    /** Terminals (mediaNum) covered per province / city / district / village under the given code, level "0".."3". */
    private JsonObject coverList(JsonObject u, JsonObject d) {
        String code = d.has("adCode") ? str(d, "adCode") : str(d, "provinceCode");
        String level = d.has("level") ? str(d, "level") : str(d, "cityCode");
        List<JsonObject> mine = scoped(u);
        List<JsonObject> list = new ArrayList<>();
        if ("3".equals(level)) {
            for (JsonObject v : mine) {
                if (str(v, "countryCode").equals(code) && num(v, "mediaNum") > 0) list.add(item(str(v, "areaName"), str(v, "organizationSeq"), num(v, "mediaNum")));
            }
            return withList("list", list);
        }
        String[][] levels = {{"provinceCode", null}, {"cityCode", "provinceCode"}, {"countryCode", "cityCode"}};
        List<List<JsonObject>> regions = java.util.Arrays.asList(provinces, cities, districts);
        int l;
        try {
            l = Integer.parseInt(level);
        } catch (NumberFormatException e) {
            l = -1;
        }
        if (l < 0 || l > 2) return fail("参数错误");
        String[] keys = levels[l];
        for (JsonObject region : regions.get(l)) {
            if (keys[1] != null && !str(region, l == 1 ? "provinceCode" : "cityCode").equals(code)) continue;
            long total = mine.stream().filter(v -> str(v, keys[0]).equals(str(region, "code"))
                    && (keys[1] == null || str(v, keys[1]).equals(code))).mapToLong(v -> num(v, "mediaNum")).sum();
            if (total > 0) list.add(item(str(region, "name"), str(region, "code"), total));
        }
        return withList("list", list);
    }

    private static JsonObject item(String name, String code, long total) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("code", code);
        o.addProperty("total", String.valueOf(total));
        return o;
    }
}
