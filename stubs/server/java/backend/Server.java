/*
 * Stand-in for the app's backend: the web services APPService.asmx, ZHFQService.asmx, YXFWWebService.asmx,
 * GoldWebService.asmx and WebService.asmx, the upload handler UploadFile.aspx and the uploaded files under
 * /Resources/Uploaded/, plus the third-party article and token API (openapi .../cms/article/list, .../user/access_token),
 * the weather feed (weather_mini) and plain pages for the web views. The app reaches it as its HTTP proxy; it matches
 * on the request path only. As its HTTPS proxy it opens no tunnel: HttpServer drops every CONNECT, so https hosts
 * (the payment SDK's) fail. It keeps its data in a state file, started from the seed data.json. The SMS gateway is a
 * device here: the codes it would send are printed to stdout.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Routes each request by the last segment of its path: multipart bodies go to upload, and
 * everything else goes to answer, which runs under the server's own lock against the in-memory
 * JSON db and rewrites the state file after each change. Query fields and url-encoded form fields
 * are merged into one map, and a form field overrides a query field of the same name. When answer
 * gives null, the handler serves an uploaded file, or else a plain HTML page for a GET, or else a
 * 404 failure envelope. SMS codes live in a static map that every instance shares: a code counts
 * for five minutes, is removed after a successful code login, is cleared by reset and can be read
 * back through lastCode.
 */
public class Server implements HttpHandler {
    /** The keys the app uses: for its APPService fields, and for ChangePassword. */
    static final String KEY = "AES_KEY_PLACEHOLDER", PWD_KEY = "YOUR_32_CHAR_AES_KEY_PLACEHOLDER";
    static final String PHONE = "1\\d{10}";
    static final long CODE_LIFE = 5 * 60 * 1000;
    private static final Map<String, String[]> codes = new ConcurrentHashMap<>(); // phone -> {code, millis}
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom random = new SecureRandom();

    private final File seed, state, files;
    private final HttpServer http;
    private JsonObject db;

    private Server(int port, File seed, File state) throws IOException {
        this.seed = seed;
        this.state = state;
        this.files = new File(state.getPath() + "-uploads");
        db = JsonParser.parseString(new String(Files.readAllBytes((state.exists() ? state : seed).toPath()), UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the stand-in on the loopback port (0 = any free one), its data in state (seeded if absent). */
    public static Server start(int port, File seed, File state) throws IOException {
        return new Server(port, seed, state);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Back to the seed data; issued codes are forgotten. */
    public synchronized void reset() throws IOException {
        codes.clear();
        db = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), UTF_8)).getAsJsonObject();
        save();
    }

    /** The data as it stands (users, news, notices, ... as in data.json). */
    public synchronized JsonObject db() {
        return db;
    }

    /** The last SMS code issued to a phone, or null. */
    public static String lastCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** Arguments: [port, default 8080] [state file, default state.json beside the seed stubs/server/data.json]. */
    public static void main(String[] args) throws IOException {
        File seed = new File("stubs/server/data.json");
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, seed,
                args.length > 1 ? new File(args[1]) : new File(seed.getParentFile(), "state.json"));
        System.out.println("backend stand-in on 127.0.0.1:" + s.port());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            if (type != null && type.startsWith("multipart/")) {
                send(ex, 200, "application/json", upload(body, type).getBytes(UTF_8));
                return;
            }
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) p.putAll(form(new String(body, UTF_8)));
            String out;
            synchronized (this) {
                out = answer(path.substring(path.lastIndexOf('/') + 1), p);
            }
            if (out != null) {
                send(ex, 200, out.startsWith("<") ? "text/xml" : out.startsWith("{") || out.startsWith("[") ? "application/json" : "text/plain", out.getBytes(UTF_8));
            } else if (path.startsWith("/Resources/Uploaded/")) {
                File f = new File(files, path.substring(20));
                if (f.isFile()) send(ex, 200, Files.probeContentType(f.toPath()), Files.readAllBytes(f.toPath()));
                else send(ex, 404, "text/plain", "404".getBytes(UTF_8));
            } else if ("GET".equals(ex.getRequestMethod())) {
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>"
                        + ex.getRequestURI() + "</h3></body></html>";
                send(ex, 200, "text/html", page.getBytes(UTF_8));
            } else {
                send(ex, 404, "application/json", fail("无此接口").getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    /** The reply to the endpoint `name`, or null if it is none. */
    private String answer(String name, Map<String, String> p) throws IOException {
        String uid = p.getOrDefault("uid", ""), search = p.getOrDefault("search", "");
        int from = num(p, "pagenumber") * num(p, "pagesize"), size = num(p, "pagesize");
        JsonObject o, r;
        List<JsonObject> l;
        switch (name) {
            case "sendYzm": {
                String tel = dec(KEY, p.get("tel")).isEmpty() ? p.getOrDefault("tel", "") : dec(KEY, p.get("tel"));
                if (!tel.matches(PHONE)) return fail("手机号码格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(tel, new String[]{code, "" + System.currentTimeMillis()});
                System.out.println("[SMS to " + tel + "] 您的验证码是" + code + "，5分钟内有效。");
                return ok("发送成功", 0);
            }
            case "loginByYzm1": {
                String n = dec(KEY, p.get("name")), pw = dec(KEY, p.get("pwd"));
                JsonObject u = first("users", x -> n.equals(s(x, "U_LoginName")) || n.matches(PHONE) && n.equals(s(x, "U_Tel")));
                String[] c = codes.get(n);
                boolean live = c != null && System.currentTimeMillis() - Long.parseLong(c[1]) < CODE_LIFE;
                boolean byCode = live && c[0].equals(pw);
                if (!byCode && (u == null || pw.isEmpty() || !pw.equals(s(u, "U_Password")))) {
                    return fail(!n.matches(PHONE) ? "用户名或密码错误！" : live ? "" : "验证码已失效，请重新获取！");
                }
                if (byCode) codes.remove(n);
                if (u == null && first("mobileusers", x -> n.equals(s(x, "tel"))) == null) {
                    o = new JsonObject();
                    o.addProperty("uid", "M" + System.currentTimeMillis());
                    o.addProperty("tel", n);
                    o.addProperty("U_Level", "0");
                    o.addProperty("U_LoginName", n);
                    db.getAsJsonArray("mobileusers").add(o);
                    save();
                }
                r = new JsonObject();
                r.addProperty("uid", u == null ? "" : s(u, "U_ID"));
                r.addProperty("tel", enc(KEY, u == null ? n : s(u, "U_Tel")));
                r.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                return ok(r, 0);
            }
            case "getUserInfo": {
                JsonObject u = first("users", x -> uid.equals(s(x, "U_ID")));
                if (u == null) return fail("用户不存在");
                JsonArray gl = new JsonArray();
                for (JsonElement id : u.getAsJsonArray("glusers")) gl.add(view(first("users", x -> id.getAsString().equals(s(x, "U_ID")))));
                r = envelope(true, view(u), 0);
                r.add("glusers", gl);
                return gson.toJson(r);
            }
            case "getMobileUserInfo":
                o = first("mobileusers", x -> s(x, "tel").equals(p.get("tel")));
                return o == null ? fail("用户不存在") : ok(view(o), 0);
            case "ChangeUserInfo": {
                o = first("users", x -> uid.equals(s(x, "U_ID")));
                String telKey = o == null ? "tel" : "U_Tel";
                if (o == null) o = first("mobileusers", x -> uid.equals(s(x, "tel")));
                if (o == null) return fail("用户不存在");
                String mobile = dec(KEY, p.get("mobile"));
                o.addProperty("zhaopian", p.getOrDefault("zhaopian", ""));
                o.addProperty("cardid", dec(KEY, p.get("shenfenzhengid")));
                if (!mobile.isEmpty()) o.addProperty(telKey, mobile);
                o.addProperty("nickname", p.getOrDefault("nichen", ""));
                save();
                return ok("修改成功", 0);
            }
            case "yonghujiebang":
                o = first("users", x -> uid.equals(s(x, "U_ID")) && !s(x, "U_Tel").isEmpty());
                if (o != null) o.addProperty("U_Tel", "");
                if (o == null && !remove("mobileusers", x -> uid.equals(s(x, "uid")))) return fail("解绑失败");
                save();
                return ok("解绑成功", 0);
            case "ChangePassword": {
                String oldp = dec(PWD_KEY, p.get("oldpwd")), newp = dec(PWD_KEY, p.get("newpwd"));
                o = first("users", x -> s(x, "U_LoginName").equals(p.get("loginname")));
                if (o == null || newp.isEmpty()) return xml("");
                if (!oldp.equals(s(o, "U_Password"))) return xml("0");
                o.addProperty("U_Password", newp);
                save();
                return xml("1");
            }
            case "log_check":
                o = first("qrcodes", x -> s(x, "code").equals(p.get("code")) && "0".equals(s(x, "state")));
                if (o == null || uid.isEmpty()) return "0";
                o.addProperty("state", "1");
                o.addProperty("uid", uid);
                save();
                return "1";

            case "getNews":
                l = where("news", x -> s(x, "NN_type").equals(p.get("type")) && s(x, "NN_title").contains(search));
                return ok(page(sorted(l, "NN_addtime"), num(p, "start"), num(p, "size"), NEWS), l.size());
            case "getNewsInfo":
                o = first("news", x -> s(x, "NN_ID").equals(p.get("newsid")));
                return o == null ? fail("信息不存在") : ok(o, 1);
            case "GetMobileNewsRoleMemu":
                l = where("newsmenus", x -> s(x, "roleid").equals(p.get("roleid")));
                return ok(page(l, 0, l.size(), "ClassName", "ClassValue"), l.size());
            case "GetGuanzhuDianzanList": {
                l = new ArrayList<>();
                for (JsonObject f : sorted(where("follows", x -> uid.equals(s(x, "uid")) && "1".equals(s(x, "guanzhu"))), "time")) {
                    JsonObject n = first("news", x -> s(x, "NN_ID").equals(s(f, "newsid")));
                    if (n != null) l.add(n);
                }
                return ok(page(l, from, size, NEWS), l.size());
            }
            case "GetGuanzhuDianzan":
                o = first("follows", x -> uid.equals(s(x, "uid")) && s(x, "newsid").equals(p.get("newsid")));
                r = envelope(true, "", 0);
                r.addProperty("guanzhu", o == null ? "0" : s(o, "guanzhu"));
                r.addProperty("dianzan", o == null ? "0" : s(o, "dianzan"));
                return gson.toJson(r);
            case "addGuanzhuDianzan":
                if (uid.isEmpty() || first("news", x -> s(x, "NN_ID").equals(p.get("newsid"))) == null) return fail("操作失败");
                o = first("follows", x -> uid.equals(s(x, "uid")) && s(x, "newsid").equals(p.get("newsid")));
                if (o == null) {
                    db.getAsJsonArray("follows").add(o = new JsonObject());
                    o.addProperty("uid", uid);
                    o.addProperty("newsid", p.get("newsid"));
                }
                o.addProperty("guanzhu", p.getOrDefault("guanzhu", "0"));
                o.addProperty("dianzan", p.getOrDefault("dianzan", "0"));
                o.addProperty("time", now());
                save();
                return ok("操作成功", 0);

            case "getNoticeData":
                l = where("notices", x -> uid.equals(s(x, "to_user")) && (s(x, "title") + s(x, "neirong")).contains(search));
                return ok(page(sorted(l, "adddate"), from, size), l.size());
            case "DeleteNotice": {
                List<String> ids = Arrays.asList(p.getOrDefault("ids", "").split(","));
                remove("notices", x -> ids.contains(s(x, "id")));
                save();
                return ok("删除成功", 0);
            }
            case "UpdateNoticeRead":
            case "UpdateNoticeReadAll":
                for (JsonObject x : where("notices", x -> "UpdateNoticeRead".equals(name) ? s(x, "id").equals(p.get("id")) : uid.equals(s(x, "to_user")))) {
                    x.addProperty("isread", 1);
                }
                save();
                return ok("", 0);

            case "GetTongxunlu":
            case "GetCunTongxunlu": {
                if (!uid.matches(PHONE) || first("users", x -> uid.equals(s(x, "U_Tel"))) == null) return fail("无权查看通讯录");
                String book = "GetTongxunlu".equals(name) ? "zw" : "cun";
                l = where("contacts", x -> book.equals(s(x, "book")) && (s(x, "uname") + s(x, "uphone") + s(x, "utel") + s(x, "fenzuname")
                        + s(x, "urolename") + s(x, "PinYin")).toLowerCase().contains(search.toLowerCase()));
                return ok(page(l, 0, l.size()), l.size());
            }
            case "GetGongZhongTongxunlu": {
                String me = dec(KEY, uid);
                l = where("gzcontacts", x -> ("1".equals(s(x, "C_IsPublic")) || !me.isEmpty() && me.equals(s(x, "U_ID")))
                        && (s(x, "uname") + s(x, "fenzuname") + s(x, "uphone") + s(x, "utel")).contains(search));
                JsonArray rows = new JsonArray(); // TxlGgAdapter's rows: a header (empty id) opens each group
                for (int i = 0; i < l.size(); i++) {
                    if (i == 0 || !s(l.get(i), "fenzuname").equals(s(l.get(i - 1), "fenzuname"))) {
                        JsonObject h = new JsonObject();
                        h.addProperty("id", "");
                        h.addProperty("fenzuname", s(l.get(i), "fenzuname"));
                        rows.add(h);
                    }
                    rows.add(l.get(i));
                }
                return ok(rows, l.size());
            }
            case "showGetTongxunlu": {
                String tel = p.getOrDefault("tel", "");
                l = where("contacts", x -> "zw".equals(s(x, "book")));
                boolean listed = tel.matches(PHONE) && l.stream().anyMatch(x -> tel.equals(s(x, "uphone")) || tel.equals(s(x, "utel")));
                return ok("", listed ? l.size() : 0);
            }

            case "getEventData":
                l = where("events", x -> uid.equals(s(x, "uid")) && s(x, "type").equals(p.get("type")));
                return ok(page(sorted(l, "adddate"), from, size), l.size());
            case "LeaveCount_DaiBan":
                return ok("", where("leaves", x -> uid.equals(s(x, "uid")) && "待审批".equals(s(x, "state"))).size());
            case "GetzhengwuMemu": {
                String role = p.getOrDefault("roleid", "");
                l = where("menus", x -> !role.isEmpty() && role.equals(s(x, "roleid")) || !uid.isEmpty() && uid.equals(s(x, "uid")));
                return ok(page(l, 0, l.size(), "ClassName", "ClassValue", "TuBiao", "DiZhi", "mid"), l.size());
            }
            case "DeleteKuaijiemenu": {
                String mid = p.getOrDefault("mid", "");
                if (mid.isEmpty() || !remove("menus", x -> mid.equals(s(x, "mid")))) return fail("删除失败");
                save();
                return ok("删除成功", 0);
            }
            case "getDingwei": {
                String level = p.getOrDefault("level", ""), role = p.getOrDefault("type", "");
                l = where("users", x -> !s(x, "zuobiao").isEmpty() && (level.isEmpty() || level.equals(s(x, "U_Level")))
                        && (role.isEmpty() || role.equals(s(x, "U_RoleXZ"))));
                return gson.toJson(page(l, 0, l.size(), "U_ID", "U_Name", "zuobiao", "AddDate"));
            }

            case "getChenBao":
                l = sorted(where("chenbao", x -> s(x, "CB_FBSJ").compareTo(now()) <= 0), "CB_FBSJ");
                return l.isEmpty() ? ok(new JsonArray(), 0) : ok(l.get(0), 1);
            case "addFangkuiData":
                if (p.getOrDefault("content", "").trim().isEmpty()) return fail("反馈内容不能为空");
                o = new JsonObject();
                o.addProperty("uid", uid);
                o.addProperty("content", p.get("content"));
                o.addProperty("image", p.getOrDefault("image", ""));
                o.addProperty("adddate", now());
                db.getAsJsonArray("feedback").add(o);
                save();
                return ok("提交成功", 0);

            case "getBianMinBanner": {
                String t = p.getOrDefault("type", "");
                l = where("banners", x -> t.isEmpty() || t.equals(s(x, "type")));
                return ok(page(l, 0, l.size()), l.size());
            }
            case "getBianMinBigtype":
            case "getKuaijieYingYong":
                l = where("getBianMinBigtype".equals(name) ? "categories" : "shortcuts", x -> true);
                return ok(page(l, 0, l.size()), l.size());
            case "getBianMinYingYong":
                l = where("apps", x -> s(x, "CID_Name").equals(p.get("type")));
                return ok(page(l, 0, l.size()), l.size());
            case "GetMobileBianMinMemu": {
                JsonArray a = new JsonArray();
                for (JsonObject x : where("apps", x -> !search.isEmpty() && s(x, "mingcheng191658").contains(search))) {
                    o = new JsonObject();
                    o.addProperty("title", s(x, "mingcheng191658"));
                    o.addProperty("url", s(x, "lianjie"));
                    o.addProperty("picture", "/Resources/Uploaded/" + s(x, "tupian544936"));
                    a.add(o);
                }
                return xml(a.size() == 0 ? "" : ok(a, a.size()));
            }

            case "GetReach":
                l = where("rivers", x -> x.getAsJsonArray("uids").contains(new JsonPrimitive(uid)));
                return ok(page(l, 0, l.size(), "id", "name"), l.size());
            case "StartXunHe": {
                if (uid.isEmpty()) return fail("开始巡河失败");
                o = new JsonObject();
                String key = "XH" + System.currentTimeMillis();
                o.addProperty("xunhekey", key);
                o.addProperty("uid", uid);
                o.addProperty("heliuid", p.getOrDefault("heliuid", ""));
                o.addProperty("starttime", now());
                o.add("points", new JsonArray());
                o.getAsJsonArray("points").add(p.getOrDefault("zuobiao", ""));
                db.getAsJsonArray("patrols").add(o);
                save();
                r = envelope(true, "", 0);
                r.addProperty("xunhekey", key);
                return gson.toJson(r);
            }
            case "InsertZuoBiao":
            case "EndXunHe":
                o = first("patrols", x -> s(x, "xunhekey").equals(p.get("xunheid")) && s(x, "endtime").isEmpty());
                if (o == null) return fail("巡河不存在或已结束");
                o.getAsJsonArray("points").add(p.getOrDefault("zuobiao", ""));
                if ("EndXunHe".equals(name)) {
                    o.addProperty("endtime", now());
                    o.addProperty("licheng", p.getOrDefault("licheng", "0"));
                }
                save();
                return ok("", 0);
            case "YiLiuXunHe": {
                l = sorted(where("patrols", x -> uid.equals(s(x, "uid")) && s(x, "endtime").isEmpty()), "starttime");
                if (l.isEmpty()) return fail("没有未结束的巡河");
                r = new JsonObject();
                r.addProperty("xunhekey", s(l.get(0), "xunhekey"));
                r.addProperty("starttime", s(l.get(0), "starttime"));
                List<String> pts = new ArrayList<>();
                for (JsonElement e : l.get(0).getAsJsonArray("points")) pts.add(e.getAsString());
                r.addProperty("points", String.join("|", pts));
                return ok(r, 1);
            }

            case "list": // third party: cms/article/list?category_id=&page=&title=
                String cat = p.getOrDefault("category_id", ""), title = p.getOrDefault("title", "");
                l = sorted(where("articles", x -> (cat.isEmpty() || cat.equals(s(x, "category_id"))) && s(x, "title").contains(title)), "updateTime");
                r = new JsonObject();
                r.addProperty("code", 200);
                r.addProperty("msg", "success");
                r.addProperty("success", true); // GongZuoTaiFragment checks it
                r.add("data", page(l, (Math.max(1, num(p, "page")) - 1) * 10, 10));
                r.addProperty("total", l.size());
                return gson.toJson(r);
            case "access_token":
                o = db.getAsJsonObject("third");
                r = new JsonObject();
                boolean good = s(o, "appid").equals(p.get("appid")) && s(o, "appsecret").equals(p.get("appsecret"));
                r.addProperty("code", good ? 200 : 40001);
                r.addProperty("msg", good ? "success" : "appid或appsecret错误");
                if (good) {
                    r.add("data", new JsonObject());
                    r.getAsJsonObject("data").addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
                    r.getAsJsonObject("data").addProperty("expires_in", 7200);
                }
                return gson.toJson(r);
            case "weather_mini": {
                JsonArray days = db.getAsJsonObject("weather").getAsJsonArray(p.getOrDefault("city", ""));
                if (days == null) return "{\"desc\":\"invalid-citykey\",\"status\":1002}";
                JsonArray f = new JsonArray();
                Calendar c = Calendar.getInstance();
                for (int i = 0; i < 5; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                    o = days.get((c.get(Calendar.DAY_OF_YEAR)) % days.size()).getAsJsonObject().deepCopy();
                    o.addProperty("date", new SimpleDateFormat("d日EEEE", Locale.CHINA).format(c.getTime()));
                    f.add(o);
                }
                r = new JsonObject();
                r.addProperty("city", p.get("city"));
                r.add("forecast", f);
                o = new JsonObject();
                o.add("data", r);
                o.addProperty("status", 1000);
                o.addProperty("desc", "OK");
                return gson.toJson(o);
            }
            default:
                return null;
        }
    }

    /** Stores the multipart part that carries a file as Uploaded/yyyy/MM/dd/yyyyMMddHHmmssSSSnnnn.ext; replies its name. */
    private synchronized String upload(byte[] body, String type) throws IOException {
        String text = new String(body, ISO_8859_1), boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        int h = text.indexOf("filename=\"");
        if (h < 0) return fail("没有文件");
        String fname = text.substring(h + 10, text.indexOf('"', h + 10));
        int start = text.indexOf("\r\n\r\n", h) + 4, end = text.indexOf("\r\n" + boundary, start);
        Date d = new Date();
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(d) + String.format("%04d", random.nextInt(10000))
                + (fname.contains(".") ? fname.substring(fname.lastIndexOf('.')) : ".png");
        File f = new File(files, new SimpleDateFormat("yyyy/MM/dd/").format(d) + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.substring(start, end).getBytes(ISO_8859_1));
        return "{\"success\":\"" + name + "\"}";
    }

    static final String[] NEWS = {"NN_ID", "NN_title", "NN_picture", "NN_addusername", "NN_addtime"};

    /** A user record as the app gets it: no password or linked ids, phone and ID number encrypted. */
    private static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("U_Password");
        v.remove("glusers");
        for (String k : new String[]{"U_Tel", "tel", "cardid"}) if (!s(v, k).isEmpty()) v.addProperty(k, enc(KEY, s(v, k)));
        return v;
    }

    private JsonObject first(String coll, Predicate<JsonObject> test) {
        List<JsonObject> l = where(coll, test);
        return l.isEmpty() ? null : l.get(0);
    }

    private List<JsonObject> where(String coll, Predicate<JsonObject> test) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) if (test.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private boolean remove(String coll, Predicate<JsonObject> test) {
        List<JsonObject> gone = where(coll, test);
        for (JsonObject x : gone) db.getAsJsonArray(coll).remove(x);
        return !gone.isEmpty();
    }

    /** Newest first by the given date field. */
    private static List<JsonObject> sorted(List<JsonObject> l, String key) {
        l.sort(Comparator.comparing((JsonObject x) -> s(x, key)).reversed());
        return l;
    }

    /** Items from..from+size of l, each cut to the given keys if any. */
    private static JsonArray page(List<JsonObject> l, int from, int size, String... keys) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(l.size(), from + size); i++) {
            JsonObject x = l.get(i);
            if (keys.length > 0) {
                x = new JsonObject();
                for (String k : keys) x.add(k, l.get(i).get(k));
            }
            a.add(x);
        }
        return a;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject envelope(boolean success, Object data, int total) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        r.addProperty("total", total);
        return r;
    }

    private static String ok(Object data, int total) {
        return gson.toJson(envelope(true, data, total));
    }

    private static String fail(String message) {
        return gson.toJson(envelope(false, message, 0));
    }

    /** An ASMX string reply. */
    private static String xml(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">"
                + content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</string>";
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF_8), 16), "AES"));
        return c;
    }

    static String enc(String key, String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "" when text is missing or not encrypted with key. */
    static String dec(String key, String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(text)), UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private void save() throws IOException {
        Files.write(state.toPath(), gson.toJson(db).getBytes(UTF_8));
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        boolean text = type != null && (type.startsWith("text") || type.endsWith("json"));
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : text ? type + "; charset=utf-8" : type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
