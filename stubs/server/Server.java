// Stand-in for the app's remote servers: the "Lotus" gateway (gw) and the old app gateway (appgw),
// for the calls of the start chain and the account jobs. src/main/assets/releaseNetworkConfig.json
// maps each virtual host to 127.0.0.1 under its own first path segment (/gw/, /appgw/, /msg/, ...);
// this process answers /gw/ and /appgw/. State (accounts, sessions, SMS codes, devices) lives in
// memory. Run: java stubs/server/Server.java [--port N] [--session-ttl SECONDS] [--release CODE:NAME:URL]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {

    // Lotus gateway: a 200 carries the bean itself, 422 carries {code, message}, 401 an invalid session.
    static final int HTTP_OK = 200;
    static final int HTTP_ERR = 422;
    static final int HTTP_SESSION_ERR = 401;
    static final int CODE_INVALID_SESSION = -10;
    static final int ERR_USER_NOT_EXISTS = 19300;
    static final int ERR_PHONE_REGISTER = 19305;
    static final int ERR_REGISTER_LOGIN_FAIL = 19306;

    static final long SMS_VALID_MS = 10 * 60 * 1000L;
    static final long SMS_INTERVAL_MS = 60 * 1000L;
    static final long VERIFIED_VALID_MS = 30 * 60 * 1000L;

    static final SecureRandom RANDOM = new SecureRandom();

    static class Account {
        String name;
        String phone;
        String salt;
        String passwordHash;
        String nickname;
        String gender;
        String birthday;
        String imUser;
        String inviteCode;
        String invitedBy;
        final List<String> following = new ArrayList<>();
        final List<String> followers = new ArrayList<>();
    }

    static class Session {
        String id;
        String name;
        long expiresAt;
    }

    static class Sms {
        int id;
        String phone;
        String code;
        long sentAt;
        boolean used;
    }

    final long sessionTtlMs;
    final String[] release;
    final Object lock = new Object();
    final Map<String, Account> accountsByName = new HashMap<>();
    final Map<String, String> nameByPhone = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, Sms> smsById = new HashMap<>();
    final Map<String, Long> lastSmsByPhone = new HashMap<>();
    final Map<String, Long> verifiedPhones = new HashMap<>();
    final Map<String, String> traceByDevice = new HashMap<>();
    int nextSmsId = 1;

    Server(long sessionTtlMs, String[] release) {
        this.sessionTtlMs = sessionTtlMs;
        this.release = release;
    }

    public static void main(String[] args) throws IOException {
        int port = 80;
        long ttlSeconds = 30L * 24 * 3600;
        String[] release = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--session-ttl": ttlSeconds = Long.parseLong(args[i + 1]); break;
                case "--release": release = args[i + 1].split(":", 3); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Server state = new Server(ttlSeconds * 1000L, release);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", state::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("LISTENING " + http.getAddress().getPort());
        System.out.flush();
    }

    // ---------------------------------------------------------------- request handling

    static class Req {
        String method;
        String path;
        Map<String, String> params = new HashMap<>();
        HttpExchange exchange;

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    static class Reply {
        int status;
        Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Route {
        Reply handle(Req req);
    }

    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = parse(exchange);
            reply = route(req);
            log(req.method + " " + req.path + " -> " + reply.status);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, map("code", 500, "message", String.valueOf(e.getMessage())));
        }
        byte[] bytes = (reply.body instanceof String ? (String) reply.body : Json.write(reply.body))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply.body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.exchange = exchange;
        req.method = exchange.getRequestMethod();
        // Lotus URLs are built as host + "/app/...", so runs of slashes are collapsed.
        req.path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, req.params);
        String body = readAll(exchange.getRequestBody()).trim();
        if (body.startsWith("{")) {
            Object parsed = Json.parse(body);
            if (parsed instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) parsed).entrySet()) {
                    Object v = e.getValue();
                    req.params.put(String.valueOf(e.getKey()),
                            v == null ? "" : (v instanceof String ? (String) v : Json.write(v)));
                }
            }
        } else if (!body.isEmpty()) {
            parseForm(body, req.params);
        }
        return req;
    }

    Reply route(Req req) {
        String path = req.path.startsWith("/") ? req.path.substring(1) : req.path;
        if (path.equals("auok")) return new Reply(HTTP_OK, "ok");
        int slash = path.indexOf('/');
        String host = slash < 0 ? path : path.substring(0, slash);
        String rest = slash < 0 ? "" : path.substring(slash + 1);
        if (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
        if (host.equals("gw")) {
            Route r = findRoute(gwRoutes(), rest);
            if (r != null) return r.handle(req);
            return new Reply(404, map("code", 404, "message", "no such call: " + rest));
        }
        if (host.equals("appgw")) {
            Route r = findRoute(appgwRoutes(), rest);
            if (r != null) return r.handle(req);
            return new Reply(404, retErr("E_PARAM", "no such call: " + rest));
        }
        return new Reply(404, map("code", 404, "message", "no such host: " + host));
    }

    // A path may carry a version segment before the call name (e.g. "v2/smssendnew").
    static Route findRoute(Map<String, Route> routes, String rest) {
        String p = rest;
        while (true) {
            Route r = routes.get(p);
            if (r != null) return r;
            int i = p.indexOf('/');
            if (i < 0) return null;
            p = p.substring(i + 1);
        }
    }

    Map<String, Route> gwRoutes() {
        Map<String, Route> m = new HashMap<>();
        m.put("app/user/check/session", this::checkSession);
        m.put("app/general/splashScreen", this::splashScreen);
        m.put("app/init/info", this::initInfo);
        m.put("app/init/resources", this::initResources);
        m.put("app/init/menu", this::initMenu);
        m.put("app/user/login", this::login);
        m.put("app/user/register", this::register);
        m.put("app/user/userInfo", this::userInfo);
        m.put("app/user/logout", this::logout);
        m.put("app/general/app/update", this::appUpdate);
        return m;
    }

    Map<String, Route> appgwRoutes() {
        Map<String, Route> m = new HashMap<>();
        m.put("smssendnew", this::smsSend);
        m.put("smsverify", this::smsVerify);
        m.put("checkcode", this::checkInviteCode);
        m.put("wordcheck", this::wordCheck);
        m.put("checkinitpassword", this::checkInitPassword);
        m.put("initpassword", this::initPassword);
        m.put("modifypassword", this::modifyPassword);
        m.put("userresetpassword", this::resetPassword);
        m.put("deviceonline", this::deviceOnline);
        return m;
    }

    // ---------------------------------------------------------------- sessions

    static final Object NO_SESSION = new Object();
    static final Object BAD_SESSION = new Object();

    // The session id may come as a form or query field, or as a header set by the client's
    // interceptors; the first one that names a live session wins.
    Object sessionOf(Req req) {
        List<String> candidates = new ArrayList<>();
        for (String key : new String[]{"sessionid", "sid", "sessionId"}) {
            candidates.add(req.params.get(key));
        }
        for (String key : new String[]{"sessionid", "sid", "EL-AUTH"}) {
            candidates.add(req.exchange.getRequestHeaders().getFirst(key));
        }
        boolean offered = false;
        synchronized (lock) {
            long now = System.currentTimeMillis();
            for (String id : candidates) {
                if (id == null || id.isEmpty()) continue;
                offered = true;
                Session s = sessions.get(id);
                if (s == null) continue;
                if (s.expiresAt <= now) {
                    sessions.remove(id);
                    continue;
                }
                Account a = accountsByName.get(s.name);
                if (a != null) return a;
            }
        }
        return offered ? BAD_SESSION : NO_SESSION;
    }

    Session newSession(Account a) {
        Session s = new Session();
        s.id = randomHex(16);
        s.name = a.name;
        s.expiresAt = System.currentTimeMillis() + sessionTtlMs;
        sessions.put(s.id, s);
        return s;
    }

    static Reply lotusSessionError() {
        return new Reply(HTTP_SESSION_ERR, map("code", CODE_INVALID_SESSION, "message", "session invalid or expired"));
    }

    static Reply lotusError(int code, String message) {
        return new Reply(HTTP_ERR, map("code", code, "message", message));
    }

    static Reply lotusOk(Object body) {
        return new Reply(HTTP_OK, body);
    }

    // Old gateway envelope: retval "ok" or an error code, reterr the message, retinfo the content.
    static Reply retOk(Object info) {
        return new Reply(HTTP_OK, map("retval", "ok", "reterr", "", "retinfo", info));
    }

    static Map<String, Object> retErr(String retval, String reterr) {
        return map("retval", retval, "reterr", reterr, "retinfo", new LinkedHashMap<>());
    }

    static Reply appgwError(String retval, String reterr) {
        return new Reply(HTTP_OK, retErr(retval, reterr));
    }

    // ---------------------------------------------------------------- gw calls

    Reply checkSession(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        return lotusOk(map("name", ((Account) who).name));
    }

    // No splash posters are published on this server.
    Reply splashScreen(Req req) {
        return lotusOk(new ArrayList<>());
    }

    // This server configures none of the optional services (RTC ids, web pages, share texts).
    Reply initInfo(Req req) {
        return lotusOk(new LinkedHashMap<>());
    }

    // Each requested resource group, from the server's catalogues (which hold nothing yet).
    Reply initResources(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String option : req.get("option").split(",")) {
            switch (option.trim()) {
                case "GIFT":
                    out.put("gifts", new ArrayList<>());
                    out.put("giftMenu", new LinkedHashMap<>());
                    break;
                case "IMAGE": out.put("userImages", new ArrayList<>()); break;
                case "UI": out.put("ui", new ArrayList<>()); break;
                case "DESKTOP_ICON": out.put("desktopIcon", new ArrayList<>()); break;
                case "THEME": out.put("appTheme", new ArrayList<>()); break;
                case "ST_FILTERS": out.put("filters", new ArrayList<>()); break;
                default: break;
            }
        }
        return lotusOk(out);
    }

    // The home menu holds the hot list (type 1 of the app's catalogue); the other menus are empty,
    // so the app shows its own default page there.
    Reply initMenu(Req req) {
        List<Object> home = new ArrayList<>();
        home.add(map("title", "热门", "isDefaultShow", true, "secondMenuType", 1));
        return lotusOk(map("homeMenu", home, "followMenu", new ArrayList<>(), "discoveryMenu", new ArrayList<>()));
    }

    Reply login(Req req) {
        String authType = req.get("auth.authType");
        String password = req.get("auth.password");
        synchronized (lock) {
            Account a;
            if (authType.equals("PHONE")) {
                if (!"PASSWORD".equals(req.get("auth.phoneAuthType"))) {
                    return lotusError(ERR_REGISTER_LOGIN_FAIL, "only password login is served here");
                }
                String phone = req.get("auth.phone").isEmpty() ? req.get("auth.token") : req.get("auth.phone");
                String name = nameByPhone.get(phone);
                a = name == null ? null : accountsByName.get(name);
            } else if (authType.equals("NAME")) {
                String name = req.get("auth.token").isEmpty() ? req.get("auth.name") : req.get("auth.token");
                a = accountsByName.get(name);
            } else {
                return lotusError(ERR_REGISTER_LOGIN_FAIL, "login type not served here: " + authType);
            }
            if (a == null) return lotusError(ERR_USER_NOT_EXISTS, "account does not exist");
            if (a.passwordHash == null || !a.passwordHash.equals(hash(a.salt, password))) {
                return lotusError(ERR_REGISTER_LOGIN_FAIL, "wrong password");
            }
            return lotusOk(loginEntity(a, newSession(a)));
        }
    }

    Reply register(Req req) {
        if (!"PHONE".equals(req.get("auth.authType"))) {
            return lotusError(ERR_REGISTER_LOGIN_FAIL, "only phone registration is served here");
        }
        String phone = req.get("auth.phone");
        String password = req.get("auth.password");
        if (phone.isEmpty() || password.isEmpty()) return lotusError(ERR_REGISTER_LOGIN_FAIL, "phone and password are required");
        synchronized (lock) {
            if (nameByPhone.containsKey(phone)) return lotusError(ERR_PHONE_REGISTER, "this phone is already registered");
            if (!consumeVerified(phone)) return lotusError(ERR_REGISTER_LOGIN_FAIL, "phone not verified by SMS");
            Account a = new Account();
            do {
                a.name = String.valueOf(10000000 + RANDOM.nextInt(90000000));
            } while (accountsByName.containsKey(a.name));
            a.phone = phone;
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, password);
            a.nickname = req.params.containsKey("nickname") ? req.get("nickname") : "user" + a.name;
            a.gender = req.get("gender");
            a.birthday = req.get("birthday");
            a.imUser = "im" + a.name;
            a.inviteCode = newInviteCode();
            String invite = req.get("inviteCode");
            for (Account other : accountsByName.values()) {
                if (other.inviteCode.equals(invite)) a.invitedBy = other.name;
            }
            accountsByName.put(a.name, a);
            nameByPhone.put(phone, a.name);
            return lotusOk(loginEntity(a, newSession(a)));
        }
    }

    // By name or IM id the profile of anyone (guests may look); without either, the caller's own.
    Reply userInfo(Req req) {
        Object who = sessionOf(req);
        if (who == BAD_SESSION) return lotusSessionError();
        Account viewer = who instanceof Account ? (Account) who : null;
        synchronized (lock) {
            Account a = null;
            String name = req.get("name");
            String imUser = req.get("imuser");
            if (!name.isEmpty()) {
                a = accountsByName.get(name);
            } else if (!imUser.isEmpty()) {
                for (Account x : accountsByName.values()) if (x.imUser.equals(imUser)) a = x;
            } else if (viewer != null) {
                a = viewer;
            } else {
                return lotusSessionError();
            }
            if (a == null) return lotusError(ERR_USER_NOT_EXISTS, "account does not exist");
            return lotusOk(profile(a, viewer, req.get("field")));
        }
    }

    Reply logout(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return lotusSessionError();
        synchronized (lock) {
            String name = ((Account) who).name;
            sessions.values().removeIf(s -> s.name.equals(name) && isSessionOf(req, s.id));
        }
        return lotusOk(new LinkedHashMap<>());
    }

    boolean isSessionOf(Req req, String id) {
        for (String key : new String[]{"sessionid", "sid", "sessionId"}) {
            if (id.equals(req.params.get(key))) return true;
        }
        for (String key : new String[]{"sessionid", "sid", "EL-AUTH"}) {
            if (id.equals(req.exchange.getRequestHeaders().getFirst(key))) return true;
        }
        return false;
    }

    // Compares the caller's versionCode with the release published with --release (none by default).
    Reply appUpdate(Req req) {
        int have;
        try {
            have = Integer.parseInt(req.get("versionCode").trim());
        } catch (NumberFormatException e) {
            return lotusError(400, "versionCode is required");
        }
        boolean newer = release != null && Integer.parseInt(release[0]) > have;
        Map<String, Object> out = map("update", newer, "forceUpdate", false);
        if (newer) {
            out.put("updateVersion", release.length > 1 ? release[1] : release[0]);
            out.put("updateUrl", release.length > 2 ? release[2] : "");
            out.put("updateLog", "");
        }
        return lotusOk(out);
    }

    Map<String, Object> loginEntity(Account a, Session s) {
        return map("name", a.name, "sessionId", s.id, "needNamePassword", false);
    }

    Map<String, Object> profile(Account a, Account viewer, String field) {
        Map<String, Object> p = map("name", a.name, "nickname", a.nickname, "logoUrl", "", "imUser", a.imUser);
        p.put("followed", viewer != null && viewer.following.contains(a.name));
        if (field.equals("simple")) return p;
        p.put("gender", a.gender);
        p.put("birthday", a.birthday);
        p.put("signature", "");
        p.put("location", "");
        p.put("followCount", a.following.size());
        p.put("fansCount", a.followers.size());
        if (field.equals("base")) return p;
        List<Object> auth = new ArrayList<>();
        if (viewer == a) auth.add(map("authType", "phone", "token", a.phone));
        p.put("auth", auth);
        p.put("tag", new ArrayList<>());
        return p;
    }

    // ---------------------------------------------------------------- appgw calls

    Reply smsSend(Req req) {
        String phone = req.get("phone");
        if (phone.isEmpty()) return appgwError("E_PARAM", "phone is required");
        synchronized (lock) {
            long now = System.currentTimeMillis();
            Long last = lastSmsByPhone.get(phone);
            if (last != null && now - last < SMS_INTERVAL_MS) return appgwError("E_SMS_INTERVAL", "");
            Sms sms = new Sms();
            sms.id = nextSmsId++;
            sms.phone = phone;
            sms.code = String.format("%04d", RANDOM.nextInt(10000));
            sms.sentAt = now;
            smsById.put(sms.id, sms);
            lastSmsByPhone.put(phone, now);
            System.out.println("SMS " + phone + " " + sms.code);
            System.out.flush();
            return retOk(map("sms_id", sms.id, "registered", nameByPhone.containsKey(phone) ? 1 : 0));
        }
    }

    Reply smsVerify(Req req) {
        synchronized (lock) {
            Sms sms;
            try {
                sms = smsById.get(Integer.parseInt(req.get("sms_id").trim()));
            } catch (NumberFormatException e) {
                sms = null;
            }
            long now = System.currentTimeMillis();
            if (sms == null || sms.used || now - sms.sentAt > SMS_VALID_MS || !sms.code.equals(req.get("sms_code"))) {
                return appgwError("E_SMS_VERIFY", "invalid or expired code");
            }
            sms.used = true;
            verifiedPhones.put(sms.phone, now);
            return retOk(map("conflicted", 0, "registered", nameByPhone.containsKey(sms.phone) ? 1 : 0));
        }
    }

    boolean consumeVerified(String phone) {
        Long at = verifiedPhones.remove(phone);
        return at != null && System.currentTimeMillis() - at <= VERIFIED_VALID_MS;
    }

    Reply checkInviteCode(Req req) {
        String code = req.get("code");
        synchronized (lock) {
            for (Account a : accountsByName.values()) {
                if (a.inviteCode.equals(code)) return retOk(map("check", true));
            }
        }
        return appgwError("E_PARAM", "unknown invite code");
    }

    // 1 when the nickname may be used: not blank and not taken by another account; else 0.
    Reply wordCheck(Req req) {
        String text = req.get("text").trim();
        Object who = sessionOf(req);
        synchronized (lock) {
            boolean ok = !text.isEmpty();
            for (Account a : accountsByName.values()) {
                if (a.nickname.equals(text) && a != who) ok = false;
            }
            return retOk(ok ? 1 : 0);
        }
    }

    Reply checkInitPassword(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        synchronized (lock) {
            return retOk(map("init", ((Account) who).passwordHash != null));
        }
    }

    Reply initPassword(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        String password = req.get("password");
        if (password.isEmpty()) return appgwError("E_PARAM", "password is required");
        synchronized (lock) {
            Account a = (Account) who;
            if (a.passwordHash != null) return appgwError("E_PARAM", "password already set");
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, password);
            return retOk(new LinkedHashMap<>());
        }
    }

    Reply modifyPassword(Req req) {
        Object who = sessionOf(req);
        if (!(who instanceof Account)) return appgwError("E_SESSION", "");
        String newPassword = req.get("new");
        if (newPassword.isEmpty()) return appgwError("E_PARAM", "new password is required");
        synchronized (lock) {
            Account a = (Account) who;
            if (a.passwordHash == null || !a.passwordHash.equals(hash(a.salt, req.get("old")))) {
                return appgwError("E_AUTH", "old password is wrong");
            }
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, newPassword);
            return retOk(new LinkedHashMap<>());
        }
    }

    Reply resetPassword(Req req) {
        String phone = req.get("phone");
        String password = req.get("password");
        if (password.isEmpty()) return appgwError("E_PARAM", "password is required");
        synchronized (lock) {
            String name = nameByPhone.get(phone);
            if (name == null) return appgwError("E_USER_NOT_EXISTS", "");
            if (!consumeVerified(phone)) return appgwError("E_SMS_VERIFY", "phone not verified by SMS");
            Account a = accountsByName.get(name);
            a.salt = randomHex(8);
            a.passwordHash = hash(a.salt, password);
            return retOk(new LinkedHashMap<>());
        }
    }

    // A device is new the first time its dev_token is seen; its trace id stays the same afterwards.
    Reply deviceOnline(Req req) {
        String device = req.get("dev_token");
        if (device.isEmpty()) return appgwError("E_PARAM", "dev_token is required");
        synchronized (lock) {
            String trace = traceByDevice.get(device);
            boolean isNew = trace == null;
            if (isNew) {
                trace = randomHex(12);
                traceByDevice.put(device, trace);
            }
            return retOk(map("isnew", isNew ? 1 : 0, "trace_id", trace));
        }
    }

    // ---------------------------------------------------------------- helpers

    String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
            String code = sb.toString();
            boolean taken = false;
            for (Account a : accountsByName.values()) if (code.equals(a.inviteCode)) taken = true;
            if (!taken) return code;
        }
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static void log(String line) {
        System.err.println(line);
    }

    // Minimal JSON for the answers and for JSON request bodies.
    static final class Json {
        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        static void write(Object v, StringBuilder sb) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    switch (c) {
                        case '"': sb.append("\\\""); break;
                        case '\\': sb.append("\\\\"); break;
                        case '\n': sb.append("\\n"); break;
                        case '\r': sb.append("\\r"); break;
                        case '\t': sb.append("\\t"); break;
                        default:
                            if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                            else sb.append(c);
                    }
                }
                sb.append('"');
            } else if (v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(o, sb);
                }
                sb.append(']');
            } else {
                write(String.valueOf(v), sb);
            }
        }

        static Object parse(String s) {
            Json p = new Json(s);
            Object v = p.value();
            p.skipWs();
            if (p.pos != s.length()) throw new IllegalArgumentException("trailing text in JSON");
            return v;
        }

        final String s;
        int pos;

        Json(String s) {
            this.s = s;
        }

        void skipWs() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        Object value() {
            skipWs();
            if (pos >= s.length()) throw new IllegalArgumentException("end of JSON");
            char c = s.charAt(pos);
            if (c == '{') {
                pos++;
                Map<String, Object> m = new LinkedHashMap<>();
                skipWs();
                if (s.charAt(pos) == '}') { pos++; return m; }
                while (true) {
                    skipWs();
                    String k = string();
                    skipWs();
                    expect(':');
                    m.put(k, value());
                    skipWs();
                    if (s.charAt(pos) == ',') { pos++; continue; }
                    expect('}');
                    return m;
                }
            }
            if (c == '[') {
                pos++;
                List<Object> l = new ArrayList<>();
                skipWs();
                if (s.charAt(pos) == ']') { pos++; return l; }
                while (true) {
                    l.add(value());
                    skipWs();
                    if (s.charAt(pos) == ',') { pos++; continue; }
                    expect(']');
                    return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", pos)) { pos += 4; return Boolean.TRUE; }
            if (s.startsWith("false", pos)) { pos += 5; return Boolean.FALSE; }
            if (s.startsWith("null", pos)) { pos += 4; return null; }
            int start = pos;
            while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) pos++;
            if (start == pos) throw new IllegalArgumentException("bad JSON at " + pos);
            String num = s.substring(start, pos);
            if (num.matches("-?\\d+")) return Long.parseLong(num);
            return Double.parseDouble(num);
        }

        String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(pos++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = s.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: sb.append(e);
                }
            }
        }

        void expect(char c) {
            if (pos >= s.length() || s.charAt(pos) != c) throw new IllegalArgumentException("expected " + c + " at " + pos);
            pos++;
        }
    }
}
