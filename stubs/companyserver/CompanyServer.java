// Stands in for the company's app server (the endpoints under AppConfig.baseUrl): in-memory state seeded from seed.json, served on loopback.
package companyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CompanyServer {
    static final Charset U = StandardCharsets.UTF_8, L = StandardCharsets.ISO_8859_1;
    static final int[] STEPS = {300, 400, 410, 500, 600};
    final HttpServer http;
    final String base;
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>(), companies = new LinkedHashMap<>();
    final List<JsonObject> approvals = new ArrayList<>(), signs = new ArrayList<>(), orders = new ArrayList<>(), deals = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    int paySeq;
    int seq = 100;

    CompanyServer(int port) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        String h = lo.getHostAddress();
        base = "http://" + (h.contains(":") ? "[" + h + "]" : h) + ":" + http.getAddress().getPort() + "/";
        try (InputStream in = CompanyServer.class.getResourceAsStream("/companyserver/seed.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), U).replace("{base}", base)).getAsJsonObject();
        }
        String now = now();
        st(seed.getAsJsonArray("companies")).forEach(c -> companies.put(s(c, "id"), c));
        st(seed.getAsJsonArray("users")).forEach(u -> {
            put(u, "password", md5(s(u, "password")));
            if (!s(u, "payPassword").isEmpty()) put(u, "payPassword", md5(s(u, "payPassword")));
            put(u, "photo", s(u, "photo"));
            put(u, "createTime", now);
            users.put(s(u, "id"), u);
        });
        st(seed.getAsJsonArray("deals")).forEach(d -> {
            put(d, "id", "" + ++seq);
            deals.add(0, d);
        });
        st(seed.getAsJsonArray("salary")).forEach(e -> {
            if (!e.has("year")) put(e, "year", Calendar.getInstance().get(Calendar.YEAR));
        });
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("menu").entrySet())
            st(e.getValue().getAsJsonObject().getAsJsonArray("categoryArray")).forEach(m -> {
                for (String k : "icon columnNo name background lineNo url typeName typeTag".split(" "))
                    if (!m.has(k)) put(m, k, k.equals("icon") ? base + "files/icon.png" : k.endsWith("No") ? "0" : "");
            });
        files.put("icon.png", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
        files.put("lsdemo.apk", ("lsdemo " + s(seed, "version") + "\n").repeat(1024).getBytes(U));
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "companyserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static CompanyServer start(int port) {
        try {
            return new CompanyServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8088).baseUrl());
    }

    void handle(HttpExchange x) throws IOException {
        byte[] in = x.getRequestBody().readAllBytes(), out;
        String p = x.getRequestURI().getPath(), name = p.substring(p.lastIndexOf('/') + 1);
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), type = "application/json; charset=utf-8";
        int code = 200;
        Object r;
        synchronized (this) {
            try {
                JsonObject q = new JsonObject();
                form(q, x.getRequestURI().getRawQuery());
                String b = new String(in, U).trim();
                if (b.startsWith("{")) JsonParser.parseString(b).getAsJsonObject().entrySet().forEach(e -> q.add(e.getKey(), e.getValue()));
                else if (!ct.startsWith("multipart/")) form(q, b);
                r = p.startsWith("/files/") ? files.get(name) : call(name, q, in, ct);
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                r = o("error", String.valueOf(e));
            }
        }
        if (r == null) {
            code = 404;
            r = o("error", "not found: " + p);
        }
        if (r instanceof byte[]) {
            out = (byte[]) r;
            type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(name), "application/octet-stream");
        } else if (r instanceof String) {
            out = ((String) r).getBytes(U);
            type = "text/html; charset=utf-8";
        } else out = r.toString().getBytes(U);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    Object call(String n, JsonObject q, byte[] in, String ct) {
        String uid = s(q, "userId");
        JsonObject u = users.get(uid), c = u == null ? null : companies.get(s(u, "companyId"));
        if (u == null && n.matches("(user|atten|approve|notice)_.*") && !n.equals("approve_city_all.do") && !n.equals("approve_orderList.do"))
            return fail("用户不存在");
        switch (n) {
            case "login.do": {
                JsonObject m = users.values().stream().filter(v -> s(v, "phone").equals(s(q, "phone"))
                        && s(v, "password").equalsIgnoreCase(s(q, "password"))).findFirst().orElse(null);
                return m == null ? o("success", false, "message", "用户名或密码错误", "userId", "", "token", "")
                        : ok("message", "登录成功", "userId", s(m, "id"), "token", UUID.randomUUID().toString(), "phone", s(m, "phone"));
            }
            case "register.do": return register(q, u);
            case "resetpwd.do": {
                JsonObject m = users.values().stream().filter(v -> s(v, "phone").equals(s(q, "phone"))).findFirst().orElse(null);
                if (m == null || s(q, "password").isEmpty())
                    return page("修改登录密码", (m == null && q.has("phone") ? "<p>该手机号未注册</p>" : "")
                            + form("resetpwd.do", uid, field("phone", "手机号") + field("password", "新密码")));
                put(m, "password", md5(s(q, "password")));
                return page("修改登录密码", "密码已修改");
            }
            case "dealpwd.do": {
                if (u == null) return page("修改支付密码", "请先登录");
                if (s(q, "password").isEmpty()) return page("修改支付密码", form("dealpwd.do", uid, field("password", "支付密码")));
                put(u, "payPassword", md5(s(q, "password")));
                return page("修改支付密码", "支付密码已设置");
            }
            case "checkVersion.do":
                return ok("json", o("devicesType", 1, "status", "1", "versionNo", s(seed, "version"), "versionDescription", "修复已知问题;提升稳定性",
                        "donwloadUrl", base + "files/lsdemo.apk"));
            case "showJsonForApp.do": return ok("json", seed.get("menu"));
            case "findUserByUserId.do":
                return u == null ? fail("用户不存在") : ok("json", blank(o("id", uid, "photoAddress", s(u, "photo"), "imgUrl", s(u, "photo"),
                        "userName", s(u, "name"), "telphone", s(u, "phone"), "email", s(u, "email"), "sex", s(u, "sex"),
                        "dateOfBirth", s(u, "birthday"), "createTime", s(u, "createTime"), "status", "1", "isFake", "0"),
                        "idNum maritalStatus modifyTime creatorId creatorName modifierId modifierName remark"));
            case "updateUser.do":
                if (u == null) return fail("用户不存在");
                if (q.has("photoAddress")) put(u, "photo", s(q, "photoAddress"));
                return ok("message", "修改成功");
            case "uploadMultipartFileToOSS.do": return users.get(s(q, "id")) == null ? fail("用户不存在") : upload(in, ct);
            case "checkBalance.do": {
                JsonObject a = users.get(s(q, "accountId"));
                return a == null ? fail("账户不存在") : ok("accountBalanceJson", acct(a));
            }
            case "findDealDetailListByPage.do": return dealPage(q);
            case "transferAmountByGroup.do": return transfer(q);
            case "payForApp.do": return pay(q);
            case "verifyCheckcode.do": {
                String k = s(obj(q, "dealInfo"), "checkCode");
                return !k.isEmpty() && deals.stream().anyMatch(d -> s(d, "accountBalanceId").equals(s(q, "accountId")) && k.equals(s(d, "checkCode")))
                        ? ok("message", "支付成功") : fail("未找到该订单的支付记录");
            }
            case "pay_callBack.do":
                return page("支付结果", "订单 " + esc(s(q, "orderNum")) + ("1".equals(s(q, "isPayOk")) ? " 支付成功" : " 支付失败"));
            case "myOrder.do": case "SwlGouwuche.do": case "h5selectCyshdz.do": case "benefitsPackage.do":
                return page(Map.of("myOrder.do", "我的订单", "SwlGouwuche.do", "购物车", "h5selectCyshdz.do", "收货地址", "benefitsPackage.do", "福利包").get(n),
                        u == null ? "请先登录" : esc(s(u, "name")) + "，" + (c == null ? "未加入公司" : esc(s(c, "name"))) + "，账户余额 ￥" + s(u, "balance"));
            case "user_info.do": {
                JsonObject r = ok();
                if (c != null) r.add("user", o("id", uid, "name", s(u, "name"), "company", s(c, "name"), "company_address", s(c, "address"),
                        "company_nature", s(c, "nature"), "birthday", s(u, "birthday"), "photo_address", s(u, "photo"), "sex", s(u, "sex"), "depart_job", dj(u)));
                return r;
            }
            case "user_isadd.do": return ok("isadd", c != null, "comId", s(c, "id"));
            case "user_roster.do": {
                List<JsonObject> l = mates(u, true);
                return ok("total", l.size(), "pageCount", 1, "users",
                        ja(l.stream().map(m -> o("uid", s(m, "id"), "name", s(m, "name"), "telephone", s(m, "phone"), "depart_job", dj(m)))));
            }
            case "user_sign.do": return sign(q, uid);
            case "atten_laterrule.do": {
                if (c == null) return fail("您还没有加入公司");
                JsonObject r = ok();
                for (String k : "work_start work_end hours wifi mac content".split(" ")) r.add(k, c.get(k));
                return r;
            }
            case "atten_list.do": {
                String m = String.format("%04d-%02d", n(q, "year", 0), n(q, "month", 0));
                return paged(ok(), "attens", signs.stream().filter(e -> s(e, "uid").equals(uid) && s(e, "day").startsWith(m)).collect(Collectors.toList()),
                        n(q, "page", 1), n(q, "num", 31));
            }
            case "approve_manage.do": return ok("users", ja(mates(u, false).stream().map(m -> o("userId", s(m, "id"), "userName", s(m, "name")))));
            case "approve_add.do": {
                String to = s(q, "approve_user");
                if (!to.isEmpty() && users.get(to) == null) return fail("审批人不存在");
                JsonObject a = o("id", "" + ++seq, "uid", uid, "type", n(q, "type", 0), "type_child", n(q, "type_child", 0), "status", to.isEmpty() ? 1 : 0,
                        "leave_img", s(q, "leave_img"), "applicant_reason", s(q, "applicant_resone"), "meals_time", s(q, "meals_time"),
                        "meals_amount", d(q, "meals_amount"), "start_date", s(q, "start_date"), "end_date", s(q, "end_date"), "create_date", now(),
                        "approve_date", to.isEmpty() ? now() : "", "approve_user_id", to, "remark", s(q, "remark"), "forwards", new JsonArray());
                approvals.add(0, a);
                return ok("message", "提交成功", "id", s(a, "id"));
            }
            case "approve_search.do": {
                int t = n(q, "approve_type", 0), f = q.has("status") ? n(q, "status", 9) : 9;
                List<JsonObject> l = approvals.stream().filter(a -> t == 0 ? uid.equals(s(a, "uid")) : mine(a, uid))
                        .map(a -> rec(a, t == 0 ? eff(a) : view(a, uid))).filter(r -> {
                            int v = n(r, "status", 0);
                            return f >= -1 && f <= 4 ? v == f || f == 1 && v == 4 : t == 0 || v != 0;
                        }).collect(Collectors.toList());
                return paged(ok(), "approves", l, n(q, "page", 1), n(q, "num", 10));
            }
            case "approve_info.do": {
                JsonObject a = find(s(q, "id"));
                if (a == null || !uid.equals(s(a, "uid")) && !mine(a, uid)) return fail("申请不存在");
                JsonObject r = rec(a, view(a, uid));
                r.add("user_depart_job", dj(users.get(s(a, "uid"))));
                r.add("approve_depart_job", dj(users.get(s(a, "approve_user_id"))));
                return ok("approve", r, "forwards", a.get("forwards"));
            }
            case "approve_cancel.do": {
                JsonObject a = find(s(q, "aid"));
                if (a == null || !uid.equals(s(a, "uid"))) return fail("申请不存在");
                if (n(a, "status", 0) != 0) return fail("该申请已处理，不能撤销");
                put(a, "status", -1);
                return ok("message", "撤销成功");
            }
            case "approve_status.do": {
                JsonObject a = find(s(q, "id")), t = users.get(s(q, "toUser"));
                int v = n(q, "status", 9);
                if (a == null || !uid.equals(s(a, "approve_user_id")) || n(a, "status", 0) != 0) return fail("该申请不在您的待审批列表中");
                if (v == 3 && (t == null || t == u)) return fail("请选择转发人");
                if (v < 1 || v > 3) return fail("审批状态有误");
                String when = now();
                a.getAsJsonArray("forwards").add(o("uid", uid, "name", s(u, "name"), "date", when, "status", v, "remark", s(q, "reason")));
                if (v == 3) put(a, "approve_user_id", s(t, "id"));
                else {
                    put(a, "status", v);
                    put(a, "approve_date", when);
                    put(a, "remark", s(q, "reason"));
                }
                return ok("message", v == 1 ? "已同意" : v == 2 ? "已拒绝" : "已转发给" + s(t, "name"));
            }
            case "approve_salary_info.do": {
                JsonObject m = st(seed.getAsJsonArray("salary")).filter(e -> s(e, "uid").equals(uid)
                        && n(e, "year", 0) == n(q, "year", -1) && n(e, "month", 0) == n(q, "month", -1)).findFirst().orElse(null);
                return m == null ? ok("message", "暂无该月工资条", "info", new JsonArray()) : ok("info", m.get("info"));
            }
            case "notice_list.do": return paged(ok(), "notices", notices(c).collect(Collectors.toList()), n(q, "page", 1), n(q, "num", 10));
            case "notice_info.do": {
                JsonObject e = notices(c).filter(v -> s(v, "id").equals(s(q, "id"))).findFirst().orElse(null);
                return e == null ? fail("公告不存在") : ok("notice", o("title", s(e, "title"), "create_date", s(e, "create_date"),
                        "modify_date", s(e, "modify_date"), "company_name", s(c, "name"), "content", s(e, "content")));
            }
            case "approve_taxi_check.do": case "approve_taxi_info.do": return car(u, c);
            case "approve_city_all.do": {
                Map<String, JsonArray> g = new TreeMap<>();
                st(seed.getAsJsonArray("cities")).forEach(e -> g.computeIfAbsent(s(e, "letter"), k -> new JsonArray()).add(e));
                return ok("data", ja(g.entrySet().stream().map(e -> o("name", e.getKey(), "cities", e.getValue()))));
            }
            case "approve_search_address.do": return address(q);
            case "approve_price_estimate.do": {
                JsonObject f = obj(seed.getAsJsonObject("fares"), s(q, "require_level"));
                if (f.size() == 0) return fail("不支持的车型");
                return ok("data", o(s(q, "require_level"), o("price", price(f, km(q)), "normal_unit_price", f.get("normal_unit_price"),
                        "start_price", f.get("start_price"), "code", 0, "name", s(f, "name"))));
            }
            case "approve_create_order.do": return createOrder(q, uid);
            case "approve_order_detail.do": {
                JsonObject o = order(s(q, "order_no"), uid);
                return o == null ? fail("订单不存在") : ok("data", detail(o));
            }
            case "approve_cancel_order.do": {
                JsonObject o = order(s(q, "order_id"), uid);
                if (o == null) return fail("订单不存在");
                if (state(o) == 600) return fail("订单已完成，不能取消");
                put(o, "end", 610);
                return ok("message", "订单已取消");
            }
            case "approve_re_request_order.do": {
                JsonObject o = order(s(q, "order_id"), uid);
                if (o == null) return fail("订单不存在");
                int v = state(o);
                if (v >= 400 && v != 610) return fail("司机已接单，不能重新呼叫");
                o.remove("end");
                put(o, "t0", System.currentTimeMillis());
                return ok("message", "已重新呼叫");
            }
            case "approve_orderList.do": {
                String a = s(q, "start_date"), b = s(q, "end_date");
                int pg = Math.max(1, n(q, "pageno", 1));
                List<JsonObject> l = orders.stream().filter(o -> s(o, "uid").equals(uid) && (a.isEmpty() || s(o, "order_time").compareTo(a) >= 0)
                        && (b.isEmpty() || s(o, "order_time").substring(0, 10).compareTo(b) <= 0)).map(this::row).collect(Collectors.toList());
                return o("erron", u == null ? 1 : 0, "errmsg", u == null ? "用户不存在" : "", "data", o("page_total", Math.max(1, (l.size() + 9) / 10),
                        "pageno", pg, "pagesize", 10, "orders", ja(l.stream().skip((pg - 1) * 10L).limit(10))));
            }
            default: return null;
        }
    }

    // ---- HR ----
    List<JsonObject> mates(JsonObject u, boolean self) {
        String c = s(u, "companyId");
        return users.values().stream().filter(m -> !c.isEmpty() && c.equals(s(m, "companyId")) && (self || m != u)).collect(Collectors.toList());
    }

    Object sign(JsonObject q, String uid) {
        int t = n(q, "type", -1);
        String day = now().substring(0, 10), msg = "";
        JsonObject r = signs.stream().filter(e -> s(e, "uid").equals(uid) && s(e, "day").equals(day)).findFirst().orElse(null);
        if (t == 1 && r == null) {
            signs.add(r = o("id", "" + ++seq, "uid", uid, "day", day, "work_mark", now(), "close_mark", "", "wifi", s(q, "wifiname"),
                    "mac", s(q, "wifimac"), "wifi_off", "", "mac_off", "", "latitude", s(q, "latitude"), "longitude", s(q, "longitude")));
            msg = "签到成功";
        } else if (t == 1) msg = "今天已签到";
        else if (t == 0) {
            if (r == null) return fail("请先签到");
            put(r, "close_mark", now());
            put(r, "wifi_off", s(q, "wifiname"));
            put(r, "mac_off", s(q, "wifimac"));
            msg = "签退成功";
        }
        return ok("message", msg, "signTime", s(r, "work_mark"), "endTime", s(r, "close_mark"));
    }

    Stream<JsonObject> notices(JsonObject c) {
        return st(seed.getAsJsonArray("notices")).filter(e -> c != null && s(e, "companyId").equals(s(c, "id")))
                .sorted((a, b) -> s(b, "create_date").compareTo(s(a, "create_date")));
    }

    JsonObject find(String id) {
        return approvals.stream().filter(a -> s(a, "id").equals(id)).findFirst().orElse(null);
    }

    // true when me is, or was, an approver of a
    boolean mine(JsonObject a, String me) {
        return me.equals(s(a, "approve_user_id")) || st(a.getAsJsonArray("forwards")).anyMatch(f -> me.equals(s(f, "uid")));
    }

    // status with "car used" (4) for an agreed car approval whose order finished
    int eff(JsonObject a) {
        int v = n(a, "status", 0);
        return v == 1 && orders.stream().anyMatch(o -> s(o, "aid").equals(s(a, "id")) && state(o) == 600) ? 4 : v;
    }

    // status as me sees it: a former approver sees his own last decision (3 = forwarded)
    int view(JsonObject a, String me) {
        int v = eff(a);
        if (!me.equals(s(a, "uid")) && !me.equals(s(a, "approve_user_id")))
            for (JsonElement f : a.getAsJsonArray("forwards"))
                if (me.equals(s(f.getAsJsonObject(), "uid"))) v = n(f.getAsJsonObject(), "status", v);
        return v;
    }

    JsonObject rec(JsonObject a, int v) {
        JsonObject r = a.deepCopy(), ap = users.get(s(a, "uid"));
        JsonObject o = orders.stream().filter(e -> s(e, "aid").equals(s(a, "id"))).findFirst().orElse(null);
        r.remove("forwards");
        put(r, "status", v);
        put(r, "user_name", s(ap, "name"));
        put(r, "approve_user", s(users.get(s(a, "approve_user_id")), "name"));
        put(r, "company", s(companies.get(s(ap, "companyId")), "name"));
        put(r, "start_point", s(o, "start_name"));
        put(r, "end_point", s(o, "end_name"));
        put(r, "car_type", o == null ? "" : s(obj(seed.getAsJsonObject("fares"), s(o, "require_level")), "name"));
        return r;
    }

    Object register(JsonObject q, JsonObject u) {
        String ph = s(q, "phone"), pw = s(q, "password");
        JsonObject c = companies.get(s(q, "comId"));
        if (!ph.isEmpty() && !pw.isEmpty()) {
            if (users.values().stream().anyMatch(v -> s(v, "phone").equals(ph))) return page("注册", "该手机号已注册");
            JsonObject v = o("id", "" + ++seq, "phone", ph, "password", md5(pw), "payPassword", "", "name", s(q, "name").isEmpty() ? ph : s(q, "name"),
                    "photo", "", "companyId", "", "depart_job", new JsonArray(), "balance", "0.00", "carAmount", "0", "createTime", now());
            users.put(s(v, "id"), v);
            return page("注册", "注册成功，请返回登录");
        }
        if (u != null && c != null) {
            put(u, "companyId", s(c, "id"));
            if (dj(u).size() == 0) u.add("depart_job", ja(Stream.of(o("depart", "待分配", "job", "员工"))));
            return page("加入公司", "已加入" + esc(s(c, "name")));
        }
        if (u != null) return page("加入公司", form("register.do", s(u, "id"), "<p><select name=\"comId\">" + companies.values().stream()
                .map(e -> "<option value=\"" + esc(s(e, "id")) + "\">" + esc(s(e, "name")) + "</option>").collect(Collectors.joining()) + "</select></p>"));
        return page("注册", form("register.do", "", field("phone", "手机号") + field("password", "密码") + field("name", "姓名")));
    }

    // ---- money ----
    JsonObject acct(JsonObject a) {
        return blank(o("id", s(a, "id"), "accountId", s(a, "id"), "balance", s(a, "balance"), "status", "1", "isFake", "0", "accountTypeId", "1",
                "createTime", s(a, "createTime"), "date", now(), "companyName", s(companies.get(s(a, "companyId")), "name"), "telphone", s(a, "phone")),
                "remark creatorId oldDate modifierName dealPassword modifierId creatorName modifyTime");
    }

    Object dealPage(JsonObject q) {
        JsonObject a = users.get(s(q, "accountId")), pg = obj(q, "page"), srcs = seed.getAsJsonObject("dealSources");
        if (a == null) return fail("账户不存在");
        int cur = Math.max(1, n(pg, "currentPage", 1)), per = Math.max(1, n(pg, "pageNumber", 10));
        List<JsonObject> l = deals.stream().filter(e -> s(e, "accountBalanceId").equals(s(a, "id"))).map(e -> {
            JsonObject r = blank(e.deepCopy(), "isFake createTime modifyTime creatorId creatorName modifierId modifierName remark status");
            put(r, "companyName", s(companies.get(s(a, "companyId")), "name"));
            put(r, "telphone", s(a, "phone"));
            r.add("dealSource", o("id", s(e, "dealSourceId"), "dealSource", s(srcs, s(e, "dealSourceId"))));
            return r;
        }).collect(Collectors.toList());
        JsonObject ab = acct(a);
        ab.add("dealDetailList", ja(l.stream().skip((long) (cur - 1) * per).limit(per)));
        return ok("accountBalance", ja(Stream.of(ab)), "page", o("currentPage", cur, "totalPage", Math.max(1, (l.size() + per - 1) / per),
                "totalNumber", l.size(), "pageNumber", per, "dbIndex", (cur - 1) * per, "dbNumber", per));
    }

    Object transfer(JsonObject q) {
        JsonObject from = users.get(s(q, "fromAccountId"));
        if (from == null) return fail("账户不存在");
        if (s(from, "payPassword").isEmpty()) return fail("请先设置支付密码");
        if (!s(from, "payPassword").equalsIgnoreCase(s(q, "password"))) return fail("支付密码错误");
        List<JsonObject> to = q.get("toAccountIdList") instanceof JsonArray ? st(q.getAsJsonArray("toAccountIdList")).collect(Collectors.toList()) : List.of();
        double sum = 0;
        for (JsonObject t : to) {
            if (users.get(s(t, "toAccountId")) == null || d(t, "dealAmount") <= 0) return fail("收款账户或金额有误");
            sum += d(t, "dealAmount");
        }
        if (to.isEmpty()) return fail("请选择收款人");
        if (sum > d(from, "balance") + 1e-9) return fail("余额不足");
        String code = s(obj(q, "dealInfo"), "checkCode");
        for (JsonObject t : to) {
            deal(from, "支出", -d(t, "dealAmount"), code);
            deal(users.get(s(t, "toAccountId")), "收入", d(t, "dealAmount"), code);
        }
        return ok("message", "转账成功");
    }

    void deal(JsonObject u, String type, double m, String code) {
        double b = d(u, "balance") + m;
        put(u, "balance", money(b));
        deals.add(0, o("id", "" + ++seq, "accountBalanceId", s(u, "id"), "dealType", type, "dealSourceId", "INTERNAL", "date", now(),
                "amount", money(Math.abs(m)), "balance", money(b), "checkCode", code));
    }

    Object upload(byte[] in, String ct) {
        int i = ct.indexOf("boundary=");
        if (i >= 0) for (String part : new String(in, L).split(Pattern.quote("--" + ct.substring(i + 9).split(";")[0].replace("\"", "").trim()))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"myfile\"")) continue;
            Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, h));
            String data = part.substring(h + 4), name = ++seq + (m.find() && m.group(1) != null ? m.group(1) : ".png");
            files.put(name, data.substring(0, data.endsWith("\r\n") ? data.length() - 2 : data.length()).getBytes(L));
            return ok("imgUrl", base + "files/" + name);
        }
        return fail("请上传文件");
    }

    // ---- car ----
    JsonObject car(JsonObject u, JsonObject c) {
        String id = s(u, "id");
        boolean on = c != null && c.has("car") && c.get("car").getAsBoolean();
        double amt = on ? d(u, "carAmount") : 0, used = orders.stream().filter(o -> s(o, "uid").equals(id) && state(o) == 600).mapToDouble(o -> d(o, "estimate")).sum();
        List<JsonObject> l = approvals.stream().filter(a -> s(a, "uid").equals(id) && n(a, "type", 0) == 2).collect(Collectors.toList());
        return ok("id", id, "name", s(u, "name"), "photo_address", s(u, "photo"), "amount", money(amt), "aleady_amount", money(used),
                "remain_amount", money(amt - used), "company_amount", on, "isuncheck", l.stream().anyMatch(a -> n(a, "status", 0) == 0), "depart_job", dj(u),
                "list", ja(l.stream().map(a -> o("id", s(a, "id"), "applicant_reason", s(a, "applicant_reason"), "approve_date", s(a, "approve_date"),
                        "approve_user", s(users.get(s(a, "approve_user_id")), "name"), "start_date", s(a, "start_date"), "end_date", s(a, "end_date"), "status", eff(a)))));
    }

    Object address(JsonObject q) {
        String city = s(q, "city").replace("市", ""), t = s(q, "address");
        JsonArray cities = seed.getAsJsonArray("cities");
        JsonObject cy = st(cities).filter(e -> !city.isEmpty() && (s(e, "name").replace("市", "").equals(city) || s(e, "cityid").equals(city))).findFirst().orElse(null);
        List<JsonObject> l = st(seed.getAsJsonArray("places")).filter(p -> (cy == null || s(p, "city").equals(s(cy, "name")))
                && (s(p, "displayname").contains(t) || s(p, "address").contains(t))).map(p -> {
                    JsonObject r = p.deepCopy();
                    put(r, "area", n(st(cities).filter(e -> s(e, "name").equals(s(p, "city"))).findFirst().orElse(null), "cityid", 0));
                    return r;
                }).collect(Collectors.toList());
        if (l.isEmpty() && cy != null && !t.isEmpty())
            l.add(o("displayname", s(cy, "name") + t, "address", s(cy, "name") + t, "city", s(cy, "name"), "lat", cy.get("lat"), "lng", cy.get("lng"), "area", n(cy, "cityid", 0)));
        return ok("message", l.isEmpty() ? "没有找到相关地址" : "", "data", o("input", t, "place_data", ja(l.stream())));
    }

    Object createOrder(JsonObject q, String uid) {
        JsonObject a = find(s(q, "id")), f = obj(seed.getAsJsonObject("fares"), s(q, "require_level"));
        if (a == null || !uid.equals(s(a, "uid")) || n(a, "type", 0) != 2 || eff(a) != 1) return fail("用车申请未通过审批");
        if (f.size() == 0) return fail("不支持的车型");
        long now = System.currentTimeMillis();
        double km = km(q), est = price(f, km);
        JsonObject o = o("id", "" + ++seq, "aid", s(a, "id"), "uid", uid, "t0", now, "c0", now, "order_time", fmt(now), "type", n(q, "type", 0),
                "departure_time", n(q, "type", 0) == 1 ? s(q, "departure_time") : fmt(now), "distance", km, "estimate", est);
        for (String k : "city rule require_level start_name start_address end_name end_address".split(" ")) put(o, k, s(q, k));
        for (String k : "flat flng tlat tlng".split(" ")) put(o, k, d(q, k));
        orders.add(0, o);
        return ok("data", o("order", detail(o).get("order"), "price", o("estimate", money(est)),
                "combo", o("distance", "" + km, "fee", money(est), "time", (int) Math.round(km * 2) + 5)));
    }

    JsonObject order(String id, String uid) {
        return orders.stream().filter(o -> s(o, "id").equals(id) && s(o, "uid").equals(uid)).findFirst().orElse(null);
    }

    static long step() {
        return Math.max(1, Long.getLong("companyserver.taxiStepMs", 15000));
    }

    // 300 → 400 → 410 → 500 → 600, one step each; 311 once the wait passes the timeout (if shorter than a step); 610 after cancel
    static int state(JsonObject o) {
        if (o.has("end")) return n(o, "end", 610);
        long e = System.currentTimeMillis() - o.get("t0").getAsLong(), to = Long.getLong("companyserver.taxiTimeoutMs", 300000);
        return to < step() && e >= to ? 311 : STEPS[(int) Math.min(4, e / step())];
    }

    JsonObject detail(JsonObject o) {
        int v = state(o);
        long t0 = o.get("t0").getAsLong();
        boolean drv = v >= 400 && v <= 600;
        double fr = v == 500 ? .5 : v == 600 ? 1 : 0, off = v == 400 ? .01 : 0, est = d(o, "estimate");
        JsonArray ds = seed.getAsJsonArray("drivers");
        JsonObject dv = ds.get(n(o, "id", 0) % ds.size()).getAsJsonObject(), f = obj(seed.getAsJsonObject("fares"), s(o, "require_level"));
        String phone = s(users.get(s(o, "uid")), "phone");
        JsonObject r = o("id", s(o, "id"), "status", v, "type", n(o, "type", 0), "order_time", s(o, "order_time"), "driver_num", drv ? 1 : 0,
                "driver_avatar", drv ? base + "files/icon.png" : "", "strive_level", "", "begin_charge_time", v >= 500 && drv ? fmt(t0 + 3 * step()) : "",
                "finish_time", v == 600 ? fmt(t0 + 4 * step()) : "", "passenger_phone", phone, "call_phone", phone, "normal_distance", s(o, "distance"),
                "extra_info", "", "clat", d(o, "flat"), "clng", d(o, "flng"),
                "dlat", drv ? d(o, "flat") + (d(o, "tlat") - d(o, "flat")) * fr + off : 0, "dlng", drv ? d(o, "flng") + (d(o, "tlng") - d(o, "flng")) * fr + off : 0);
        for (String k : "departure_time city require_level start_name start_address end_name end_address flat flng tlat tlng".split(" ")) r.add(k, o.get(k));
        for (String k : dv.keySet()) put(r, k, drv ? s(dv, k) : "");
        return o("order", r, "price", o("total_price", v == 600 ? money(est) : "", "detail", v != 600 ? new JsonArray() : ja(Stream.of(
                o("name", "起步价", "amount", money(d(f, "start_price")), "type", "1"), o("name", "里程费", "amount", money(est - d(f, "start_price")), "type", "2")))));
    }

    JsonObject row(JsonObject o) {
        JsonObject r = detail(o).getAsJsonObject("order");
        int v = state(o);
        long t0 = o.get("t0").getAsLong();
        put(r, "order_id", s(o, "id"));
        put(r, "status", "" + v);
        put(r, "create_time", "" + o.get("c0").getAsLong() / 1000);
        put(r, "begin_charge_time", v == 500 || v == 600 ? "" + (t0 + 3 * step()) / 1000 : "0");
        put(r, "finish_time", v == 600 ? "" + (t0 + 4 * step()) / 1000 : "0");
        put(r, "total_price", v == 600 ? money(d(o, "estimate")) : "0.00");
        put(r, "estimate_price", money(d(o, "estimate")));
        put(r, "rule", s(o, "rule"));
        put(r, "start_lat", d(o, "flat"));
        put(r, "start_lng", d(o, "flng"));
        put(r, "end_lat", d(o, "tlat"));
        put(r, "end_lng", d(o, "tlng"));
        return r;
    }

    static double km(JsonObject q) {
        if (d(q, "flat") == 0 || d(q, "tlat") == 0) return 0;
        double a = Math.toRadians(d(q, "flat")), b = Math.toRadians(d(q, "tlat"));
        double h = Math.pow(Math.sin((b - a) / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(d(q, "tlng") - d(q, "flng")) / 2), 2);
        return Math.round(127420 * Math.asin(Math.sqrt(h))) / 10.0;
    }

    static double price(JsonObject f, double km) {
        return Math.round((d(f, "start_price") + d(f, "normal_unit_price") * km) * 100) / 100.0;
    }

    // ---- helpers ----
    static Stream<JsonObject> st(JsonArray a) {
        return a == null ? Stream.empty() : a.asList().stream().map(JsonElement::getAsJsonObject);
    }

    static JsonArray ja(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    static JsonObject paged(JsonObject r, String k, List<? extends JsonElement> l, int pg, int num) {
        num = Math.max(1, num);
        put(r, "total", l.size());
        put(r, "pageCount", (l.size() + num - 1) / num);
        r.add(k, ja(l.stream().skip((long) (Math.max(1, pg) - 1) * num).limit(num)));
        return r;
    }

    static JsonArray dj(JsonObject u) {
        return u != null && u.get("depart_job") instanceof JsonArray ? u.getAsJsonArray("depart_job") : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        return o != null && o.get(k) instanceof JsonObject ? o.getAsJsonObject(k) : new JsonObject();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k, int def) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void put(JsonObject r, String k, Object v) {
        r.add(k, v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
    }

    /** A prepaid order for the third-party app: WeChat's or Alipay's parameters, computed from the order. */
    Object pay(JsonObject q) {
        JsonObject t = q.has("thirdParty") ? q.getAsJsonObject("thirdParty") : new JsonObject();
        if (users.get(s(t, "accountId")) == null) return fail("账户不存在");
        String id = "P" + (++paySeq), fee = s(t, "totalFee");
        if (s(q, "dealSourceId").equals("WECHAT_PAY"))
            return ok("result", o("appid", "wxlsdemo", "partnerid", "lsdemo", "prepayid", id, "noncestr", md5(id).substring(0, 16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", md5(id + fee)));
        return ok("result", o("prepayid", id, "alipaysign", md5(id + fee),
                "alipayOrderInfo", "out_trade_no=" + s(t, "checkCode") + "&total_fee=" + fee + "&subject=" + s(t, "subject")));
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(r, (String) kv[i], kv[i + 1]);
        return r;
    }

    static JsonObject ok(Object... kv) {
        JsonObject r = o("success", true, "message", "");
        o(kv).entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    static JsonObject fail(String msg) {
        return o("success", false, "message", msg);
    }

    static JsonObject blank(JsonObject r, String keys) {
        for (String k : keys.split(" ")) if (!r.has(k)) put(r, k, "");
        return r;
    }

    static void form(JsonObject q, String s) {
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) put(q, URLDecoder.decode(kv.substring(0, i), U), URLDecoder.decode(kv.substring(i + 1), U));
        }
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(U))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static String field(String name, String label) {
        return "<p>" + label + " <input name=\"" + name + "\"" + (name.contains("password") ? " type=\"password\"" : "") + "></p>";
    }

    static String form(String action, String uid, String inner) {
        return "<form method=\"post\" action=\"" + action + "\"><input type=\"hidden\" name=\"userId\" value=\"" + esc(uid) + "\">" + inner
                + "<input type=\"submit\" value=\"提交\"></form>";
    }
}
