package recipeserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the recipe app's servers (api.recipeapp.example, api.recipes.example, api.recipe.example,
 * ab.test.example, the news endpoints and the app updater's): one JDK HTTP server that answers every path the app calls, from
 * the data file beside it (stubs/recipe-server/data.json). The host is ignored, only the path counts.
 * Users, collections, verify codes, machine bindings and news tokens live in memory while it runs.
 * Start: java -cp gson-2.10.1.jar stubs/recipe-server/src/main/java/recipeserver/RecipeServer.java [port]
 */
public class RecipeServer {

    private static final int TYPE_PAGE_SIZE = 10;
    private static final int ALBUM_PAGE_SIZE = 4;
    private static final int CLASSIFY_PAGE_SIZE = 10;
    private static final int SEARCH_PAGE_SIZE = 10;
    private static final int COLLECTION_PAGE_SIZE = 10;
    private static final int NEWS_PAGE_SIZE = 5;
    private static final int RELATED_SIZE = 6;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final JsonObject data;
    private final Map<String, JsonObject> recipesById = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<String> log = new CopyOnWriteArrayList<>();

    /** Users by auth token and by mobile; collections by user id, oldest first. */
    private final Map<String, User> usersByAuth = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, String> machineUsers = new HashMap<>();
    private final Set<String> newsTokens = new HashSet<>();
    private int nextUserId = 10001;

    private static class User {
        String userId;
        String mobile;
        String auth;
        final LinkedHashSet<String> collections = new LinkedHashSet<>();
    }

    private RecipeServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("recipes")) {
            recipesById.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on the given port (0 picks a free one) with the data file stubs/recipe-server/data.json. */
    public static RecipeServer start(int port) throws IOException {
        String file = System.getProperty("recipe.server.data", "stubs/recipe-server/data.json");
        return new RecipeServer(port, Paths.get(file));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        RecipeServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.log("listening on " + s.baseUrl());
    }

    /** The lines logged so far: each request with its answer, and each verify code issued. */
    public List<String> log() {
        return log;
    }

    private void log(String msg) {
        log.add(msg);
        System.out.println("[recipe-server] " + msg);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        // The raw text, since a path like "//pub/..." would parse as a host name.
        String path = ex.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(params(body));
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        Object out;
        synchronized (this) {
            try {
                out = route(path, q, body, auth, ex.getRequestHeaders().getFirst("Host"));
            } catch (Exception e) {
                out = state("500", "服务器错误: " + e);
            }
            if (out instanceof Integer) {
                status = (Integer) out;
                out = state(String.valueOf(status), status == 401 ? "请先登录" : "接口不存在");
            }
        }
        byte[] bytes;
        String contentType = "application/json;charset=UTF-8";
        if (out instanceof String) {
            bytes = ((String) out).getBytes(StandardCharsets.UTF_8);
            contentType = "text/html;charset=UTF-8";
        } else if (out instanceof byte[]) {
            bytes = (byte[]) out;
            contentType = "application/vnd.android.package-archive";
        } else {
            bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI()
                + (body.isEmpty() ? "" : " body=" + body) + (auth == null ? "" : " auth=" + auth)
                + " -> " + status + " " + (out instanceof Map ? ((Map<?, ?>) out).get("state") : "html"));
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(String path, Map<String, String> q, String body, String auth, String host) {
        switch (path) {
            case "/public/getRecommendContentsByType.shtml": return albums(q);
            case "/public/getRecipeListByType.shtml": return recipesByType(q);
            case "/public/getHotSearchKeywords.shtml": return ok("list", data.get("hotKeywords"));
            case "/public/getCollectionSortDetailById.shtml": return albumDetail(q.get("id"));
            case "/public/searchRelationRecipe.shtml": return relatedRecipes(q.get("queryString"));
            case "/public/searchRecipe.shtml": return searchRecipe(q);
            case "/public/prompt.shtml": return prompt(q.get("queryString"));
            case "/public/getMaterialByKeyword.shtml": return materials(q.get("queryString"));
            case "/pub/experiment/version/v2": return experiment(q.get("experimentTag"));
            case "/api/ad/position": return adPosition(q.get("adType"), q.get("index"));
            case "/api/ad/reqPosition": return adPosition(null, null);
            case "/public/getRecipeHomeData.shtml": return ok("list", data.get("categories"));
            case "/public/getContentsBySubClassid.shtml": return classifyList(q);
            case "/public/getRecipeListByIds.shtml": return recipeDetails(q.get("ids"));
            case "/public/getRecipeInfoById.shtml": return recipeInfo(q.get("id"), usersByAuth.get(auth));
            case "/belrivel/addCollection.shtml":
            case "/belrivel/addRecipesToCollection.shtml": return collect(usersByAuth.get(auth), q.get("cid"), true);
            case "/belrivel/removeCollection.shtml": return collect(usersByAuth.get(auth), q.get("cid"), false);
            case "/public/getCollectionRecipeListByUserid.shtml": return collectionList(q, usersByAuth.get(auth));
            case "/belrivel/checkMachineByUser.shtml": return bindMachine(usersByAuth.get(auth), q.get("machine"));
            case "/public/clearMachineUser.shtml": return clearMachine(q.get("machine"));
            case "/belrivel/deleteAccount.shtml": return deleteAccount(usersByAuth.get(auth));
            case "/pub/send/mobile/login/code": return sendCode(q.get("mobile"));
            case "/pub/user/register": return login(JsonParser.parseString(body).getAsJsonObject());
            case "/pub/ad/mobile/login": return oneKeyLogin(q.get("certificate"));
            case "/pub/news/token": return newsToken();
            case "/pub/news/channel": return newsChannels(q.get("token"));
            case "/pub/news/list": return newsList(q, host);
            case "/pub/feedback/submit": return feedback(q);
            case "/pub/recipe/synthesize/search/v2": return touristSearch(JsonParser.parseString(body).getAsJsonObject());
            case "/app/update/check": return appUpdate(q.get("version"), host);
            default:
                if (path.equals(URI.create(str(data.getAsJsonObject("appUpdate"), "url")).getPath())) {
                    return Base64.getDecoder().decode(str(data.getAsJsonObject("appUpdate"), "apk"));
                }
                if (path.matches("/news/\\d+\\.html")) {
                    return newsPage(path.substring(6, path.length() - 5));
                }
                return 404;
        }
    }

    // ---------------------------------------------------------------- app updater

    /** The newest version from the data file, forced for an app older than min_version; its apk is served here. */
    private Object appUpdate(String version, String host) {
        JsonObject update = data.getAsJsonObject("appUpdate").deepCopy();
        update.remove("apk");
        if (compareVersions(version == null ? "" : version, str(update, "min_version")) < 0) {
            update.addProperty("force", "1");
        }
        update.addProperty("url", "http://" + host + URI.create(str(update, "url")).getPath());
        return update;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = toInt(i < x.length ? x[i] : "0") - toInt(i < y.length ? y[i] : "0");
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- recipes and albums

    private Object albums(Map<String, String> q) {
        if (!"collectionsort".equals(q.get("type"))) {
            return state("400", "不支持的类型");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject album : afterId(objects(data.getAsJsonArray("albums")), q.get("id"), ALBUM_PAGE_SIZE)) {
            rows.add(pick(album, "id", "name", "imageid"));
            rows.get(rows.size() - 1).addProperty("recipeCount", album.getAsJsonArray("recipeIds").size());
        }
        return ok("list", rows);
    }

    private Object recipesByType(Map<String, String> q) {
        String type = q.get("type");
        List<JsonObject> ofType = new ArrayList<>();
        for (JsonObject r : recipesById.values()) {
            if (type != null && r.getAsJsonArray("types").contains(new Gson().toJsonTree(type))) {
                ofType.add(r);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : afterId(ofType, q.get("id"), TYPE_PAGE_SIZE)) {
            JsonObject row = pick(r, "id", "name", "authorname", "imageid", "hasVideo", "likeCount");
            row.addProperty("collectCount", collectCount(r));
            rows.add(row);
        }
        return ok("list", rows);
    }

    private Object albumDetail(String id) {
        for (JsonObject album : objects(data.getAsJsonArray("albums"))) {
            if (str(album, "id").equals(id)) {
                JsonObject details = pick(album, "name", "usernickname", "description");
                JsonArray list = new JsonArray();
                for (JsonElement rid : album.getAsJsonArray("recipeIds")) {
                    list.add(pick(recipesById.get(rid.getAsString()), "id", "name", "imageid", "hasVideo"));
                }
                details.add("recipeList", list);
                return ok("details", details);
            }
        }
        return state("404", "图集不存在");
    }

    /** Recipes sharing a category with the recipe of that title (or a character of the title), itself excluded. */
    private Object relatedRecipes(String title) {
        JsonObject self = null;
        for (JsonObject r : recipesById.values()) {
            if (str(r, "name").equals(title)) {
                self = r;
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : recipesById.values()) {
            if (rows.size() >= RELATED_SIZE || r == self) {
                continue;
            }
            boolean related = false;
            if (self != null) {
                for (JsonElement c : self.getAsJsonArray("categories")) {
                    related |= r.getAsJsonArray("categories").contains(c);
                }
            } else if (title != null) {
                for (char c : title.toCharArray()) {
                    related |= str(r, "name").indexOf(c) >= 0;
                }
            }
            if (related) {
                rows.add(searchRow(r));
            }
        }
        return ok("list", rows);
    }

    private Object searchRecipe(Map<String, String> q) {
        String keyword = q.getOrDefault("queryString", "");
        boolean byMaterial = "material".equals(q.get("type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : recipesById.values()) {
            if (byMaterial ? String.join("、", materialsOf(r)).contains(keyword) : str(r, "name").contains(keyword)) {
                found.add(r);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : slice(found, toInt(q.get("begin")), SEARCH_PAGE_SIZE)) {
            rows.add(searchRow(r));
        }
        Map<String, Object> out = ok("list", rows);
        if (toInt(q.get("begin")) == 0 && !keyword.isEmpty()) {
            // the search SDK's first page also shows the categories and the courses (albums) named by the keyword
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject group : objects(data.getAsJsonArray("categories"))) {
                for (JsonObject c : objects(group.getAsJsonArray("list"))) {
                    if (str(c, "name").contains(keyword)) {
                        categories.add(pick(c, "id", "name"));
                    }
                }
            }
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject album : objects(data.getAsJsonArray("albums"))) {
                if (str(album, "name").contains(keyword)) {
                    courses.add(pick(album, "id", "name"));
                }
            }
            out.put("categories", categories);
            out.put("courses", courses);
        }
        return out;
    }

    private Object prompt(String keyword) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement k : data.getAsJsonArray("hotKeywords")) {
            words.add(k.getAsString());
        }
        for (JsonObject r : recipesById.values()) {
            words.add(str(r, "name"));
        }
        List<String> list = new ArrayList<>();
        for (String w : words) {
            if (keyword != null && !keyword.isEmpty() && w.contains(keyword) && list.size() < SEARCH_PAGE_SIZE) {
                list.add(w);
            }
        }
        return ok("list", list);
    }

    private Object materials(String keyword) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject r : recipesById.values()) {
            for (JsonElement m : r.getAsJsonArray("materialList")) {
                String name = str(m.getAsJsonObject(), "name");
                if (keyword != null && !keyword.isEmpty() && name.contains(keyword)) {
                    names.add(name);
                }
            }
        }
        return ok("list", names);
    }

    private Object experiment(String tag) {
        JsonElement variable = tag == null ? null : data.getAsJsonObject("experiments").get(tag);
        if (variable == null) {
            return state("1", "实验不存在");
        }
        Map<String, Object> out = state("0", "ok");
        out.put("data", Map.of("experiment_variable", variable.getAsString()));
        return out;
    }

    /** The platforms an ad slot tries, in order; code "0" is success. A report (no slot) is only logged. */
    private Object adPosition(String adType, String index) {
        JsonElement slots = adType == null ? new JsonArray() : data.getAsJsonObject("adPositions").get(adType + "/" + index);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", slots == null ? "1" : "0");
        out.put("msg", slots == null ? "广告位不存在" : "ok");
        out.put("data", slots == null ? new JsonArray() : slots);
        return out;
    }

    private Object classifyList(Map<String, String> q) {
        List<JsonObject> inClass = new ArrayList<>();
        for (JsonObject r : recipesById.values()) {
            if (r.getAsJsonArray("categories").contains(new Gson().toJsonTree(q.getOrDefault("id", "")))) {
                inClass.add(r);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : slice(inClass, toInt(q.get("page")) * CLASSIFY_PAGE_SIZE, CLASSIFY_PAGE_SIZE)) {
            JsonObject row = searchRow(r);
            JsonObject infos = pick(r, "likeCount", "hasVideo");
            infos.addProperty("collectionCount", collectCount(r));
            row.add("infos", infos);
            rows.add(row);
        }
        return ok("list", rows);
    }

    private Object recipeDetails(String ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject r = recipesById.get(id.trim());
            if (r != null) {
                rows.add(pick(r, "id", "name", "imageid", "authorname", "description", "hasVideo", "video",
                        "stepList", "materialList", "tipList"));
            }
        }
        if (rows.isEmpty()) {
            return state("404", "菜谱不存在");
        }
        return ok("list", rows);
    }

    private Object recipeInfo(String id, User user) {
        JsonObject r = recipesById.get(id);
        if (r == null) {
            return state("404", "菜谱不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("collectionCount", String.valueOf(collectCount(r)));
        info.put("likeCount", String.valueOf(r.get("likeCount").getAsInt()));
        info.put("collected", user != null && user.collections.contains(id));
        return ok("info", info);
    }

    // ---------------------------------------------------------------- collections and account

    private Object collect(User user, String cids, boolean add) {
        if (user == null) {
            return 401;
        }
        List<String> ids = new ArrayList<>();
        for (String id : cids == null ? new String[0] : cids.split(",")) {
            if (!recipesById.containsKey(id.trim())) {
                return state("404", "菜谱不存在: " + id);
            }
            ids.add(id.trim());
        }
        if (ids.isEmpty()) {
            return state("400", "cid为空");
        }
        for (String id : ids) {
            user.collections.remove(id);
            if (add) {
                user.collections.add(id);
            }
        }
        return state("200", add ? "收藏成功" : "已取消收藏");
    }

    /** Newest collection first, by the userid sent, or by the Authorization header when none is sent. */
    private Object collectionList(Map<String, String> q, User caller) {
        String userId = q.get("userid");
        User user = caller;
        if (userId != null && !userId.isEmpty()) {
            user = null;
            for (User u : usersByAuth.values()) {
                if (u.userId.equals(userId)) {
                    user = u;
                }
            }
        }
        if (user == null) {
            return state("404", "用户不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        for (String id : user.collections) {
            all.add(0, recipesById.get(id));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject r : slice(all, toInt(q.get("page")) * COLLECTION_PAGE_SIZE, COLLECTION_PAGE_SIZE)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", str(r, "id"));
            row.put("name", str(r, "name"));
            row.put("author", str(r, "authorname"));
            row.put("imageid", str(r, "imageid"));
            row.put("hasVideo", r.get("hasVideo").getAsBoolean());
            rows.add(row);
        }
        return ok("data", Map.of("list", rows));
    }

    private Object bindMachine(User user, String machine) {
        if (user == null) {
            return 401;
        }
        if (machine == null || machine.isEmpty()) {
            return state("400", "machine为空");
        }
        machineUsers.put(machine, user.userId);
        return state("200", "绑定成功");
    }

    private Object clearMachine(String machine) {
        if (machine == null || machine.isEmpty()) {
            return state("0", "machine为空");
        }
        machineUsers.remove(machine);
        return state("1", "解绑成功");
    }

    private Object deleteAccount(User user) {
        if (user == null) {
            return 401;
        }
        usersByAuth.remove(user.auth);
        usersByMobile.remove(user.mobile);
        machineUsers.values().removeIf(user.userId::equals);
        return state("200", "账号已注销");
    }

    private Object sendCode(String encrypted) {
        String mobile = decryptPhone(encrypted);
        if (mobile == null) {
            return state("400", "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(mobile, code);
        log("verify code for mobile " + mobile + ": " + code);
        return state("200", "验证码已发送");
    }

    private Object login(JsonObject body) {
        String mobile = decryptPhone(str(body, "mobile"));
        String code = str(body, "code");
        if (mobile == null || code.isEmpty() || !code.equals(verifyCodes.get(mobile))) {
            return state("400", "验证码错误");
        }
        verifyCodes.remove(mobile);
        return loggedIn(mobile);
    }

    private Object oneKeyLogin(String certificate) {
        JsonElement mobile = certificate == null ? null : data.getAsJsonObject("oneKeyCertificates").get(certificate);
        if (mobile == null) {
            return state("400", "一键登录校验失败");
        }
        return loggedIn(mobile.getAsString());
    }

    /** Signs the mobile in (registering it the first time) with a new auth token. */
    private Object loggedIn(String mobile) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User();
            user.userId = String.valueOf(nextUserId++);
            user.mobile = mobile;
            usersByMobile.put(mobile, user);
        } else {
            usersByAuth.remove(user.auth);
        }
        user.auth = UUID.randomUUID().toString().replace("-", "");
        usersByAuth.put(user.auth, user);
        Map<String, Object> out = state("200", "登录成功");
        out.put("data", Map.of("userId", user.userId, "mobile", user.mobile, "auth", user.auth));
        return out;
    }

    // ---------------------------------------------------------------- news

    private Object newsToken() {
        String token = UUID.randomUUID().toString();
        newsTokens.add(token);
        Map<String, Object> out = state("200", "ok");
        out.put("data", token);
        return out;
    }

    /** State "0" either way; without a valid token the data is left out, which asks the app for a token. */
    private Object newsChannels(String token) {
        if (token == null || !newsTokens.contains(token)) {
            return state("0", "token无效");
        }
        Map<String, Object> out = state("0", "ok");
        out.put("data", Map.of("channel", data.getAsJsonObject("news").get("channels")));
        return out;
    }

    private Object newsList(Map<String, String> q, String host) {
        if (!newsTokens.contains(q.getOrDefault("token", ""))) {
            return state("401", "token无效");
        }
        List<JsonObject> inChannel = new ArrayList<>();
        for (JsonObject a : objects(data.getAsJsonObject("news").getAsJsonArray("articles"))) {
            if (str(a, "channelId").equals(q.get("channelId"))) {
                inChannel.add(a);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : slice(inChannel, toInt(q.get("page")) * NEWS_PAGE_SIZE, NEWS_PAGE_SIZE)) {
            JsonObject row = pick(a, "id", "title", "source", "imageid", "publishTime");
            row.addProperty("url", "http://" + host + "/news/" + str(a, "id") + ".html");
            rows.add(row);
        }
        return ok("data", Map.of("list", rows));
    }

    /** A feedback with its content is kept (logged); one without content is refused. */
    private Object feedback(Map<String, String> q) {
        if (q.getOrDefault("content", "").isEmpty()) {
            return state("400", "反馈内容为空");
        }
        log("feedback from user " + q.get("userId") + " (" + q.get("contact") + "): " + q.get("content"));
        return state("200", "反馈已提交");
    }

    private Object newsPage(String id) {
        for (JsonObject a : objects(data.getAsJsonObject("news").getAsJsonArray("articles"))) {
            if (str(a, "id").equals(id)) {
                return "<html><head><meta charset=\"utf-8\"><title>" + str(a, "title") + "</title></head><body><h1>"
                        + str(a, "title") + "</h1><p>" + str(a, "source") + " " + str(a, "publishTime") + "</p><p>"
                        + str(a, "content") + "</p></body></html>";
            }
        }
        return 404;
    }

    // ---------------------------------------------------------------- tourist mode

    /** searchType 2 matches recipe names and authors (the author, shown in each row, may hold the keyword), 3 matches ingredients; pages of "size" from page 0. */
    private Object touristSearch(JsonObject body) {
        String keyword = str(body, "keyword");
        boolean byMaterial = body.has("searchType") && body.get("searchType").getAsInt() == 3;
        if (byMaterial && body.has("ingredientName")) {
            keyword = str(body, "ingredientName");
        }
        int size = body.has("size") ? body.get("size").getAsInt() : SEARCH_PAGE_SIZE;
        int page = body.has("page") ? body.get("page").getAsInt() : 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : recipesById.values()) {
            if (byMaterial ? String.join("、", materialsOf(r)).contains(keyword)
                    : str(r, "name").contains(keyword) || str(r, "authorname").contains(keyword)) {
                found.add(r);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : slice(found, page * size, size)) {
            JsonObject row = pick(r, "id", "name", "imageid", "viewNum");
            row.addProperty("materialsOrAuthorName", byMaterial ? String.join("、", materialsOf(r)) : str(r, "authorname"));
            rows.add(row);
        }
        return ok("data", Map.of("recipeResultList2", rows));
    }

    // ---------------------------------------------------------------- helpers

    /** The app sends the phone number Base64-encoded (MobileUtils.encryptPhone); null unless it is 11 digits from 1. */
    private static String decryptPhone(String encrypted) {
        try {
            String phone = new String(Base64.getDecoder().decode(encrypted == null ? "" : encrypted), StandardCharsets.UTF_8);
            return phone.matches("1\\d{10}") ? phone : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private int collectCount(JsonObject recipe) {
        int count = recipe.get("collectCount").getAsInt();
        for (User u : usersByAuth.values()) {
            count += u.collections.contains(str(recipe, "id")) ? 1 : 0;
        }
        return count;
    }

    private static JsonObject searchRow(JsonObject r) {
        JsonObject row = pick(r, "id", "name", "imageid");
        JsonObject user = new JsonObject();
        user.addProperty("nickname", str(r, "authorname"));
        row.add("user", user);
        return row;
    }

    private static List<String> materialsOf(JsonObject r) {
        List<String> names = new ArrayList<>();
        for (JsonElement m : r.getAsJsonArray("materialList")) {
            names.add(str(m.getAsJsonObject(), "name"));
        }
        return names;
    }

    /** The rows after the one with this id; an empty id or "0" starts at the top, an unknown id gives none. */
    private static List<JsonObject> afterId(List<JsonObject> rows, String id, int size) {
        int from = 0;
        if (id != null && !id.isEmpty() && !"0".equals(id)) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                if (str(rows.get(i), "id").equals(id)) {
                    from = i + 1;
                }
            }
        }
        return slice(rows, from, size);
    }

    private static <T> List<T> slice(List<T> rows, int from, int size) {
        from = Math.max(0, Math.min(from, rows.size()));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                to.add(k, from.get(k));
            }
        }
        return to;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> state(String state, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("state", state);
        out.put("message", message);
        return out;
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> out = state("200", "ok");
        out.put(key, value);
        return out;
    }

    /** Query or form fields; a name sent twice keeps its first value. */
    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.putIfAbsent(key, value);
        }
        return map;
    }
}
