package stubserver;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The account server and the customized-information endpoints. Users start from users.tsv
 * (passwords in plain text there; the app sends logins MD5-hashed) and are kept in memory: a
 * registered user can log in and a changed or reset password takes effect. Logins, registrations
 * and password changes are taken over TLS only (port 443). The QQ and Weibo sign-in services are
 * not rebuilt: their pages ask for a name and end at the address the app reads,
 * http://0/?uid&name, for that account. Subscriptions to the items of info.tsv are kept in memory
 * per user, and so are the answers of the health profile (the psychological tests' results).
 */
class AccountRoutes {
    static final Object lock = new Object();
    static Table users;
    static final List<Map<String, String>> subscriptions = new ArrayList<>();
    static final List<Map<String, String>> mails = new ArrayList<>();
    static int nextSubscription = 1;
    static final Map<String, Map<String, String>> healthProfiles = new LinkedHashMap<>();

    static void register(StubServer server) throws IOException {
        users = server.table("users");
        server.on("app.example/phone.php|user|login", request -> {
            synchronized (lock) {
                Map<String, String> user = login(request);
                return Response.text(user == null ? "-1" : user.get("uid"));
            }
        });
        server.on("app.example/phone.php|login_new|", request -> {
            synchronized (lock) {
                Map<String, String> user = login(request);
                if (user == null) return Response.text("-1");
                Map<String, String> profile = new LinkedHashMap<>();
                profile.put("uid", user.get("uid"));
                profile.put("uname", user.get("username"));
                profile.put("unickname", user.get("nickname"));
                profile.put("uiconurl", user.get("avatar"));
                profile.put("email", user.get("email"));
                return Response.json(Json.object(profile));
            }
        });
        server.on("app.example/phone.php|user|register", request -> {
            synchronized (lock) {
                String name = request.param("username");
                String email = request.param("email");
                String code = null;
                if (name.length() < 3 || name.length() > 15) code = "-3";
                else if (!name.matches("[\\w\\u4e00-\\u9fa5]+")) code = "-4";
                else if (name.matches("\\d+")) code = "-5";
                else if (!users.whereEquals("username", name).isEmpty()) code = "-1";
                else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) code = "-6";
                else if (!users.whereEquals("email", email).isEmpty()) code = "-2";
                if (code != null) return Response.text(code);
                Map<String, String> user = newUser(name, "");
                user.put("password", request.param("password"));
                user.put("email", email);
                return Response.json("{\"uid\":" + Json.string(user.get("uid")) + "}");
            }
        });
        server.on("app.example/phone.php|user|repwd", request -> {
            synchronized (lock) {
                Map<String, String> user = byName(request.param("username"));
                if (user == null || !user.get("email").equalsIgnoreCase(request.param("email"))) return Response.text("-1");
                String password = String.format("%06d", new Random().nextInt(1000000));
                user.put("password", password);
                Map<String, String> mail = new LinkedHashMap<>();
                mail.put("to", user.get("email"));
                mail.put("title", request.param("title"));
                mail.put("body", user.get("username") + "，您的新密码是 " + password);
                mails.add(mail);
                System.out.println("mail " + Json.object(mail));
                return Response.text("0");
            }
        });
        server.on("app.example/phone.php|user|change_password", request -> {
            synchronized (lock) {
                Map<String, String> user = byName(request.param("username"));
                if (user == null) return Response.text("-2");
                if (!matches(user, md5(request.param("oldpassword")))) return Response.text("-1");
                user.put("password", request.param("newpassword"));
                return Response.text("0");
            }
        });
        // Passwords are taken over TLS only; a plain request is refused.
        for (String key : new String[] {"user|login", "login_new|", "user|register", "user|change_password"}) {
            StubServer.Handler handler = server.routes.get("app.example/phone.php|" + key);
            server.on("app.example/phone.php|" + key, request -> request.secure ? handler.handle(request)
                    : new Response(403, "text/plain; charset=utf-8", "TLS only".getBytes(StandardCharsets.UTF_8)));
        }
        server.on("app.example/source/module/otherlogin/qq/qq_to_login.php", request -> otherLogin(request, "qq"));
        server.on("app.example/weibo_login/index.php", request -> otherLogin(request, "weibo"));

        Table info = server.table("info");
        server.on("phone.example/tangniaobing.php|info|index", request -> Response.content(info.whereEquals("parent", "0")));
        server.on("phone.example/tangniaobing.php|info|list", request -> Response.content(info.whereEquals("parent", request.param("id"))));
        server.on("phone.example/tangniaobing.php|info|customize", request -> {
            synchronized (lock) {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> s : subscriptions) {
                    if (s.get("user").equals(request.param("user")) && s.get("category").equals(request.param("id"))) {
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("id", s.get("id"));
                        row.put("pre_id", s.get("pre_id"));
                        row.put("name", s.get("name"));
                        rows.add(row);
                    }
                }
                return rows.isEmpty() ? Response.text("null") : Response.content(rows);
            }
        });
        server.on("phone.example/tangniaobing.php|info|subscribe", request -> {
            synchronized (lock) {
                String user = request.param("user");
                Map<String, String> item = info.byId("id", request.param("item"));
                if (users.byId("uid", user) == null || item == null || !item.get("parent").equals(request.param("id"))) {
                    return Response.text("-1");
                }
                for (Map<String, String> s : subscriptions) {
                    if (s.get("user").equals(user) && s.get("pre_id").equals(item.get("id"))) return Response.text("-1");
                }
                Map<String, String> s = new LinkedHashMap<>();
                s.put("id", String.valueOf(nextSubscription++));
                s.put("user", user);
                s.put("pre_id", item.get("id"));
                s.put("category", item.get("parent"));
                s.put("name", item.get("name"));
                subscriptions.add(s);
                return Response.text("0");
            }
        });
        server.on("phone.example/yaodian.php|health_profile|", request -> {
            synchronized (lock) {
                Map<String, String> profile = healthProfiles.computeIfAbsent(request.param("uid"), uid -> new LinkedHashMap<>());
                if (!"update_health_profile".equals(request.param("action"))) return Response.json(Json.object(profile));
                profile.put(request.param("do"), request.param(request.param("do")));
                return Response.text("0");
            }
        });
        server.on("phone.example/tangniaobing.php|info|unsubscribe", request -> {
            synchronized (lock) {
                boolean removed = subscriptions.removeIf(s -> s.get("user").equals(request.param("user"))
                        && s.get("id").equals(request.param("cid")));
                return Response.text(removed ? "0" : "-1");
            }
        });
    }

    /** The user whose name and MD5-hashed password the request carries, or null. */
    static Map<String, String> login(Request request) {
        Map<String, String> user = byName(request.param("username"));
        return user != null && matches(user, request.param("password")) ? user : null;
    }

    static Map<String, String> byName(String name) {
        for (Map<String, String> user : users.whereEquals("username", name)) {
            if (user.get("source").isEmpty()) return user;
        }
        return null;
    }

    static boolean matches(Map<String, String> user, String hashed) {
        return !user.get("password").isEmpty() && md5(user.get("password")).equals(hashed);
    }

    static Map<String, String> newUser(String name, String source) {
        int uid = 0;
        for (Map<String, String> u : users.rows) uid = Math.max(uid, Integer.parseInt(u.get("uid")));
        Map<String, String> user = new LinkedHashMap<>();
        user.put("uid", String.valueOf(uid + 1));
        user.put("username", name);
        user.put("password", "");
        user.put("email", "");
        user.put("nickname", name);
        user.put("avatar", "");
        user.put("source", source);
        users.rows.add(user);
        return user;
    }

    /**
     * A sign-in page: without a name, a form asking for one (or cancelling, http://-2); with a
     * name, that account's user (made on first sign-in) and a page that moves on to http://0/?uid&name.
     */
    static Response otherLogin(Request request, String source) {
        String name = request.param("name").trim();
        if (name.isEmpty()) {
            StringBuilder form = new StringBuilder("<html><body><form method=\"get\">");
            for (Map.Entry<String, String> p : request.params.entrySet()) {
                form.append("<input type=\"hidden\" name=\"").append(escape(p.getKey())).append("\" value=\"")
                        .append(escape(p.getValue())).append("\">");
            }
            form.append(source.equals("qq") ? "QQ" : "微博").append("账号：<input name=\"name\">")
                    .append("<input type=\"submit\" value=\"授权并登录\"> <a href=\"http://-2/\">取消</a></form></body></html>");
            return Response.html(form.toString());
        }
        synchronized (lock) {
            Map<String, String> user = null;
            for (Map<String, String> u : users.whereEquals("username", name)) {
                if (u.get("source").equals(source)) user = u;
            }
            if (user == null) user = newUser(name, source);
            String done = "http://0/?" + user.get("uid") + "&" + URLEncoder.encode(name, StandardCharsets.UTF_8);
            return Response.html("<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + done + "\"></head>"
                    + "<body><a href=\"" + done + "\">登录成功</a></body></html>");
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
