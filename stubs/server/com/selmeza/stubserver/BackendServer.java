// Stand-in for the app's vehicle-monitoring backend (not available here): HTTP/JSON on 127.0.0.1 over stubs/server/data.json.
package com.selmeza.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static final long MIN = 60000, H = 60 * MIN, END = Long.MAX_VALUE / 2;
    static final int DAYS = 8;
    static final ZoneId Z = ZoneId.systemDefault();
    static final String[] ACCEPT = {"未受理", "已受理", "已驳回", "已完成", "已作废"};
    static final int PLATFORM = 2000; // the supervising platform's sysId: its users see every organisation

    static class Data {
        List<Sys> sys; List<Dept> depts; List<User> users; List<Place> places; List<Veh> vehicles; List<Alarm> alarms;
        List<Msg> messages; List<Appeal> appeals; List<Notice> notices; List<Insp> inspections; List<Task> tasks; List<Repair> repairs;
        Map<String, String> hostTypes, warnTypes, app; Map<String, Area> areas; List<String> vedioFinshTime;
    }
    static class Sys { int id; String name, smp; }
    static class Dept { int id, sys, parent; String name; }
    static class User { String appUserId, userId, userName, pwd, realName, appName; int sys, dept, driver; List<String[]> modules; }
    static class Place { String n; double[] p; }
    static class Veh {
        int hostId, type, sys, dept, state; String hostNo, terminalId, sim, invalidTime; double[] pos; List<String> route;
        String[] driver; List<String[]> cams = new ArrayList<>(); transient List<Pos> track = new ArrayList<>();
    }
    static class Pos {
        long t; double lon, lat; int speed, angle;
        Pos(long t, double lon, double lat, int speed, int angle) { this.t = t; this.lon = lon; this.lat = lat; this.speed = speed; this.angle = angle; }
    }
    static class Alarm { int id, host, type, done; double ago; String note, key; int[] files; transient long t; transient double lon, lat; }
    static class Area { int areaType, operate; String orgShape; List<Area> subAreas; }
    static class Msg { int id; String user, type, subject, content; double ago; boolean read; transient long t; }
    static class Appeal {
        int commentId, appUserId, warnId, status, appSysId, appDeptId; double ago;
        String realName, commentTitle, commentContent, publishedTime, statusDesc, appSysName, appDeptName, updateStatusTime;
    }
    static class Notice { String id, title, html, person, org, dept, to; int sys, isWhole; double ago; List<String> readBy = new ArrayList<>(); transient long t; }
    static class Insp {
        String recordId, superiorName, issuedContent, issuedDateTime, processStatus, processStatusDesc, unitName, replyContent, replyDateTime, replyUserName;
        int sys; double ago;
    }
    static class Task { String id, title, type, describe, userId, userName, iPhone, startTime, endTime, createTime; int sys; double ago, days; }
    static class Repair {
        String repairId, hostNos, repairAddr, repairReason, phone, reportDeptName, reportDeptId, reportOrgId, reportUserName, reportUserId,
                reportTime, accept, acceptDesc, rejectDesc, workerName, workerMobileNo, defectCause, solution, remark, reportLong, reportLat;
        List<String> images = new ArrayList<>(); double ago;
    }

    final Gson gson = new Gson();
    final Data d;
    final Map<String, User> sessions = new HashMap<>();
    HttpServer http;
    BiConsumer<String, String> push;
    int seq = 10000;

    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8));
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    /** Called with (appUserId, message JSON) for each message stored through {@link #addMessage}. */
    public void pushHook(BiConsumer<String, String> onNewMessage) { push = onNewMessage; }

    public synchronized String addMessage(String appUserId, String msgType, String subject, String content) {
        Msg m = new Msg();
        m.id = ++seq; m.user = appUserId; m.type = msgType; m.subject = subject; m.content = content; m.t = now();
        d.messages.add(m);
        if (push != null) push.accept(appUserId, gson.toJson(map("msgId", "" + m.id, "msgType", msgType, "subject", subject,
                "content", content, "pushTime", fmt(m.t, "yyyyMMddHHmmss"))));
        return "" + m.id;
    }

    BackendServer(String json) {
        d = gson.fromJson(json, Data.class);
        long now = now();
        for (Veh v : d.vehicles) gen(v, now);
        for (Alarm a : d.alarms) {
            a.t = now - (long) (a.ago * H);
            Pos p = at(veh(a.host), a.t);
            a.lon = p.lon; a.lat = p.lat;
        }
        for (Msg m : d.messages) m.t = now - (long) (m.ago * H);
        for (Notice n : d.notices) n.t = now - (long) (n.ago * H);
        for (Appeal a : d.appeals) {
            a.publishedTime = a.updateStatusTime = fmt(now - (long) (a.ago * H));
            a.appDeptName = unitName(a.appSysId, a.appDeptId);
        }
        for (Insp i : d.inspections) {
            long t = now - (long) (i.ago * H);
            i.issuedDateTime = fmt(t);
            i.unitName = unitName(i.sys, 0);
            i.processStatusDesc = "0".equals(i.processStatus) ? "未处理" : "已回复";
            if (i.replyContent != null) i.replyDateTime = fmt(Math.min(t + H, now));
        }
        for (Task t : d.tasks) {
            long c = now - (long) (t.ago * H);
            t.createTime = t.startTime = fmt(c, "yyyy-MM-dd HH:mm");
            t.endTime = fmt(c + (long) (t.days * 24 * H), "yyyy-MM-dd HH:mm");
        }
        for (Repair r : d.repairs) {
            r.reportTime = fmt(now - (long) (r.ago * H));
            fill(r);
        }
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Object r;
            synchronized (this) { r = route(ex, path, body); }
            if (r == null) { code = 404; type = "text/plain"; out = "Not Found".getBytes(UTF_8); }
            else if (r instanceof byte[]) { type = "image/png"; out = (byte[]) r; }
            else out = gson.toJson(r).getBytes(UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500; type = "text/plain"; out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    Object route(HttpExchange ex, String path, String body) throws IOException {
        JsonElement je;
        try { je = new JsonParser().parse(body); } catch (JsonParseException e) { je = JsonNull.INSTANCE; }
        JsonObject q = je != null && je.isJsonObject() ? je.getAsJsonObject() : new JsonObject();
        if (je != null && je.isJsonPrimitive()) q.add("id", je);
        if (je != null && je.isJsonArray() && je.getAsJsonArray().size() == 1) q.add("id", je.getAsJsonArray().get(0));
        int cut = path.startsWith("gps/search/area/") ? 16 : path.startsWith("gps/terminalRepair/queryDetail/") ? 31 : -1;
        if (cut > 0) { q.addProperty("arg", path.substring(cut)); path = path.substring(0, cut - 1); }
        if (path.startsWith("files/")) return image(path.substring(6));
        if (path.equals("gps/appLogin")) return login(ex, q);
        if (path.equals("gps/app/version")) return version(q);
        String sid = cookie(ex);
        BiFunction<User, JsonObject, Object> h = switch (path) {
            case "gps/logout" -> (u, x) -> { sessions.remove(sid); return ok(); };
            case "gps/user/modifyPwd" -> this::modifyPwd;
            case "gps/search/sysDepTree" -> this::tree;
            case "gps/search/hostStatus" -> this::hostStatus;
            case "gps/search/calcHostTrackGpsKm" -> this::mileage;
            case "gps/search/posdataTrack" -> this::posData;
            case "gps/search/segmentPosdataTrackList" -> this::segments;
            case "gps/search/hostWarnInfoList" -> this::warnList;
            case "gps/search/area" -> this::area;
            case "gps/host/search" -> this::hostSearch;
            case "gps/hostWarnInfoAppeal/addNewAppeal" -> this::addAppeal;
            case "gps/hostWarnInfoAppeal/searchMyAppealList" -> this::appeals;
            case "gps/msgCenter/seachNotRead" -> (u, x) -> msgs(u, x, true);
            case "gps/msgCenter/seachHistory" -> (u, x) -> msgs(u, x, false);
            case "gps/msgCenter/seachIsNew" -> this::isNew;
            case "gps/notice/myList" -> this::notices;
            case "gps/notice/setRead" -> this::setRead;
            case "gps/superiorInspect/searchList" -> this::inspections;
            case "gps/superiorInspect/reply" -> this::reply;
            case "gps/taskInfoRmation/searchTask" -> this::tasks;
            case "gps/taskInfoRmation/addTask" -> (u, x) -> saveTask(u, x, true);
            case "gps/taskInfoRmation/modifyTask" -> (u, x) -> saveTask(u, x, false);
            case "gps/taskInfoRmation/deleteTask" -> this::deleteTask;
            case "gps/terminalRepair/list" -> this::repairs;
            case "gps/terminalRepair/add" -> this::addRepair;
            case "gps/terminalRepair/queryDetail" -> this::repairDetail;
            case "gps/terminalRepair/cancel" -> this::cancelRepair;
            case "gps/searchRept/currentDeptHostNumOverView" -> this::overview;
            case "gps/searchRept/serchHostInvalodTimeCount" ->
                    (u, x) -> ok("detail", vehs(u).stream().filter(v -> !empty(v.invalidTime) && time(v.invalidTime, END) < now()).count());
            case "gps/sysConfig/getSysCfg/vedioFinshTime" -> (u, x) -> ok("list", d.vedioFinshTime);
            case "gps/searchRept/deptMonthOverView" -> this::deptMonth;
            case "gps/searchRept/hostMonthOverView" -> this::hostMonth;
            case "gps/statistics/logReportMonth" -> this::reptMonth;
            case "gps/searchRept/listMonth" -> this::listMonth;
            case "gps/statistics/logDetailMonth" -> (u, x) -> vehDetail(u, x, s(x, "sysDeptId"), num(x, "alarmType", 7), s(x, "logDate"));
            case "gps/searchRept/detailMonth" -> (u, x) -> vehDetail(u, x, s(x, "ids"), num(x, "type", 101), s(x, "date"));
            case "gps/searchRept/detailMonthHost" -> this::dayCounts;
            case "gps/searchRept/detailMonthMultiHost" -> this::multiHost;
            default -> null;
        };
        if (h == null) return null;
        User u = sessions.get(sid);
        return u == null ? ret(10, "登录已失效，请重新登录") : h.apply(u, q);
    }

    static String cookie(HttpExchange ex) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : h.split(";")) if (c.trim().startsWith("JSESSIONID=")) return c.trim().substring(11);
        return "";
    }

    byte[] image(String name) throws IOException {
        if (!name.matches("[\\w.-]+\\.(jpg|png)")) return null;
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    // ---- account ----

    Object login(HttpExchange ex, JsonObject q) {
        User u = d.users.stream().filter(x -> x.userName.equals(s(q, "userName"))).findFirst().orElse(null);
        if (u == null || !u.pwd.equalsIgnoreCase(str(s(q, "password")))) return fail("用户名或密码错误");
        String sid = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u);
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
        List<Object> mods = u.modules.stream().map(m -> map("moduleId", m[0], "moduleName", m[1], "parentModuleId", m[2])).collect(Collectors.toList());
        String sysName = unitName(u.sys, 0), deptName = unitName(u.sys, u.dept);
        return ok("loginInfo", map(
                "userBasicInfo", map("userId", u.userId, "realName", u.realName, "sysReservedIdenty", u.driver),
                "appUserInfo", map("appUserId", u.appUserId, "userName", u.userName, "canChgPass", 1, "appName", u.appName),
                "userSysDept", map("appSysId", u.sys, "appSysName", sysName, "appDeptId", u.dept, "appDeptName", deptName,
                        "adminAppSysId", u.sys, "adminAppDeptId", u.dept, "appSysDeptName", u.dept == 0 ? sysName : sysName + "/" + deptName),
                "userRole", List.of(map("detailModule", mods))), "today", fmt(now(), "yyyy-MM-dd"));
    }

    Object modifyPwd(User u, JsonObject q) {
        if (!u.userName.equals(s(q, "appUserName"))) return fail("用户名不正确");
        if (!u.pwd.equalsIgnoreCase(str(s(q, "oldPwd")))) return fail("原密码错误");
        if (empty(s(q, "newPwd"))) return fail("新密码不能为空");
        u.pwd = s(q, "newPwd").toLowerCase();
        return ret(1, "密码修改成功");
    }

    Object version(JsonObject q) {
        String latest = d.app.get("version");
        return ok("detail", map("action", cmp(str(s(q, "version")), latest) < 0 ? "1" : "0", "version", latest,
                "updUrl", url() + "gps/app/downloadNewClient/0", "updContent", d.app.get("updContent")));
    }

    static int cmp(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, r = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    // ---- organisation and vehicles ----

    Sys sys(int id) { return d.sys.stream().filter(x -> x.id == id).findFirst().orElse(null); }

    Dept dept(int id) { return d.depts.stream().filter(x -> x.id == id).findFirst().orElse(null); }

    String unitName(int s, int dp) {
        if (dp == 0) { Sys x = sys(s); return x == null ? "" : x.name; }
        Dept x = dept(dp);
        return x == null ? "" : x.name;
    }

    /** Whether unit (s, dp) lies in unit (us, ud); dept 0 stands for the whole organisation. */
    boolean under(int s, int dp, int us, int ud) {
        if (us == PLATFORM) return true;
        if (s != us) return false;
        for (int c = dp; c != 0; ) {
            if (c == ud) return true;
            Dept x = dept(c);
            c = x == null ? 0 : x.parent;
        }
        return ud == 0;
    }

    /** "sysId_deptId" when it lies within the user's unit, else null. */
    int[] unit(User u, String ids) {
        try {
            String[] p = ids.split("_");
            int s = Integer.parseInt(p[0]), dp = Integer.parseInt(p[1]);
            return under(s, dp, u.sys, u.dept) ? new int[]{s, dp} : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The units right below (s, dp): the platform's organisations (department 0), else the departments. */
    List<int[]> subs(int s, int dp) {
        if (s == PLATFORM && dp == 0) return d.sys.stream().filter(x -> x.id != PLATFORM).map(x -> new int[]{x.id, 0}).collect(Collectors.toList());
        return children(s, dp).stream().map(c -> new int[]{s, c.id}).collect(Collectors.toList());
    }

    List<int[]> subUnits(int[] un) {
        List<int[]> l = subs(un[0], un[1]);
        return l.isEmpty() ? List.of(un) : l;
    }

    List<Dept> children(int s, int dp) { return d.depts.stream().filter(x -> x.sys == s && x.parent == dp).collect(Collectors.toList()); }

    List<Veh> vehs(int s, int dp) { return d.vehicles.stream().filter(v -> under(v.sys, v.dept, s, dp)).collect(Collectors.toList()); }

    List<Veh> vehs(User u) { return vehs(u.sys, u.dept); }

    Veh veh(User u, int id) { return vehs(u).stream().filter(v -> v.hostId == id).findFirst().orElse(null); }

    Veh veh(int id) { return d.vehicles.stream().filter(v -> v.hostId == id).findFirst().orElse(null); }

    boolean inUnit(User u, String ids, Veh v) {
        int[] un = unit(u, ids);
        return un != null && under(v.sys, v.dept, un[0], un[1]);
    }

    Object tree(User u, JsonObject q) {
        Integer s = num(q, "appSysId"), dp = num(q, "appDeptId");
        List<Object> nodes = new ArrayList<>();
        if (num(q, "propTree", 1) != 2) nodes.add(nest(u.sys, u.dept, bool(q, "showDeptLeaf", false)));
        else if ((s == null || dp == null) && u.sys != PLATFORM) nodes.add(unitNode(u.sys, u.dept));
        else if (s == null || dp == null) subs(PLATFORM, 0).forEach(c -> nodes.add(unitNode(c[0], 0)));
        else if (under(s, dp, u.sys, u.dept)) {
            for (Dept c : children(s, dp)) nodes.add(unitNode(s, c.id));
            for (Veh v : d.vehicles) if (v.sys == s && v.dept == dp) nodes.add(vehNode(v));
        }
        return res(!nodes.isEmpty(), "detail", map("treeNode", nodes));
    }

    Map<String, Object> unitNode(int s, int dp) {
        return map("id", s + "_" + dp, "text", unitName(s, dp), "type", dp == 0 ? 1 : 2, "status", 0, "leaf", false,
                "parentText", dp == 0 ? "" : unitName(s, dept(dp).parent), "hasIsSelect", false);
    }

    Map<String, Object> vehNode(Veh v) {
        Pos p = last(v);
        return map("id", v.sys + "_" + v.hostId, "text", v.hostNo, "type", 3, "status", state(v), "leaf", true, "posTime", p == null ? "" : fmt(p.t),
                "invalidTime", str(v.invalidTime), "parentText", unitName(v.sys, v.dept), "hasIsSelect", false);
    }

    Map<String, Object> nest(int s, int dp, boolean leaves) {
        Map<String, Object> n = unitNode(s, dp);
        List<Object> ch = new ArrayList<>();
        for (Dept c : children(s, dp)) ch.add(nest(s, c.id, leaves));
        if (leaves) for (Veh v : d.vehicles) if (v.sys == s && v.dept == dp) ch.add(vehNode(v));
        n.put("leaf", ch.isEmpty());
        n.put("children", ch);
        return n;
    }

    Map<String, Object> vehicle(Veh v) {
        String t = d.hostTypes.get("" + v.type);
        return map("hostId", v.hostId, "hostNo", v.hostNo, "hostType", v.type, "hostTypeDesc", t, "hostSubType", v.type, "hostSubTypeDesc", t,
                "hostUserName", v.driver == null ? "" : v.driver[0], "hostUserSim", str(v.sim), "appSysId", v.sys, "appSysName", unitName(v.sys, 0),
                "appDeptId", v.dept, "appDeptName", unitName(v.sys, v.dept), "status", 1, "statusDesc", "正常");
    }

    Object hostSearch(User u, JsonObject q) {
        String no = str(s(q, "hostNo")).toUpperCase();
        Integer id = num(q, "hostId"), sy = num(q, "appSysId"), dp = num(q, "appDeptId");
        return page(vehs(u).stream().filter(v -> v.hostNo.toUpperCase().contains(no) && (id == null || id == v.hostId) && (sy == null || sy == v.sys)
                && (dp == null || under(v.sys, v.dept, v.sys, dp))).map(this::vehicle).collect(Collectors.toList()), q);
    }

    // ---- positions ----

    /** Builds a vehicle's reports: trips along its route on each of the last DAYS days, today up to now. */
    void gen(Veh v, long now) {
        List<double[]> wp = new ArrayList<>();
        if (v.route != null) for (String n : v.route) for (Place p : d.places) if (p.n.equals(n)) wp.add(p.p);
        if (wp.size() < 2) {
            v.track.add(new Pos(now - (v.state == 3 ? 50 * H : 2 * MIN), v.pos[0], v.pos[1], v.state == 1 ? 35 : 0, 90));
            return;
        }
        LocalDate today = LocalDate.now(Z);
        for (int k = DAYS - 1; k >= 0; k--) {
            if (v.state == 3 && k < 2) continue;
            LocalDate day = today.minusDays(k);
            long a = ms(day.atTime(7, 0)), b = ms(day.atTime(17, 0));
            if (k == 0) { b = now; a = Math.max(ms(day.atStartOfDay()) + MIN, now - 10 * H); }
            if (b - a < 10 * MIN) continue;
            List<double[]> w = new ArrayList<>(wp);
            if (k % 2 == 1) Collections.reverse(w);
            drive(v, w, a, b, k == 0 && v.state == 1);
        }
    }

    void drive(Veh v, List<double[]> w, long a, long b, boolean moving) {
        long slot = (b - a) / (w.size() - 1);
        for (int i = 0; i + 1 < w.size(); i++) {
            double[] p = w.get(i), q = w.get(i + 1);
            double km = hav(p[0], p[1], q[0], q[1]);
            boolean last = i + 2 == w.size();
            long s0 = a + i * slot, run = Math.max(MIN, Math.min((long) (km / 40 * H), slot * 3 / 4));
            int speed = (int) Math.round(km * H / run), ang = bearing(p, q);
            if (moving && last) { // wait at p, then drive so as to be on the road right now
                for (long t = s0; t < b - run; t += 5 * MIN) v.track.add(new Pos(t, p[0], p[1], 0, ang));
                s0 = b - run;
            }
            for (long t = s0; t < s0 + run; t += MIN) {
                double f = (t - s0) / (double) run;
                v.track.add(new Pos(t, p[0] + (q[0] - p[0]) * f, p[1] + (q[1] - p[1]) * f, speed, ang));
            }
            if (moving && last) { v.track.add(new Pos(s0 + run, q[0], q[1], speed, ang)); continue; }
            long e = last ? b : s0 + slot;
            for (long t = s0 + run; t < e; t += 5 * MIN) v.track.add(new Pos(t, q[0], q[1], 0, ang));
            if (last) v.track.add(new Pos(e, q[0], q[1], 0, ang));
        }
    }

    static int bearing(double[] p, double[] q) {
        double x = (q[0] - p[0]) * Math.cos(Math.toRadians(p[1])), y = q[1] - p[1];
        return (int) ((Math.toDegrees(Math.atan2(x, y)) + 360) % 360);
    }

    static double hav(double lon1, double lat1, double lon2, double lat2) {
        double dl = Math.toRadians(lat2 - lat1), dn = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dl / 2) * Math.sin(dl / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dn / 2) * Math.sin(dn / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static double km(List<Pos> l) {
        double s = 0;
        for (int i = 1; i < l.size(); i++) s += hav(l.get(i - 1).lon, l.get(i - 1).lat, l.get(i).lon, l.get(i).lat);
        return s;
    }

    Pos last(Veh v) { return at(v, now()); }

    Pos at(Veh v, long t) {
        Pos r = null;
        for (Pos p : v.track) if (p.t <= t) r = p;
        return r != null || v.track.isEmpty() ? r : v.track.get(0);
    }

    List<Pos> track(Veh v, long a, long b) { return v.track.stream().filter(p -> in(p.t, a, b)).collect(Collectors.toList()); }

    /** 1 moving, 2 standing, 3 offline (no report for 30 minutes). */
    int state(Veh v) {
        Pos p = last(v);
        if (p == null || now() - p.t > 30 * MIN) return 3;
        return p.speed > 0 ? 1 : 2;
    }

    String near(double lon, double lat) {
        Place best = null;
        double bd = Double.MAX_VALUE;
        for (Place p : d.places) { double x = hav(lon, lat, p.p[0], p.p[1]); if (x < bd) { bd = x; best = p; } }
        return best == null ? "未知路段" : bd < 1 ? best.n : best.n + "附近";
    }

    Map<String, Object> point(Veh v, Pos p) {
        List<Object> cams = v.cams.stream().map(c -> map("cameraId", c[0], "cameraPosition", c[1], "cameraPositionDesc", c[2])).collect(Collectors.toList());
        return map("lon", r6(p.lon), "lat", r6(p.lat), "id", v.hostId, "name", v.hostNo, "type", v.type, "state", state(v), "angle", p.angle,
                "drvInfo", v.driver == null ? null : map("name", v.driver[0], "phone", v.driver[1], "bloodTypeDesc", v.driver[2]),
                "sysName", unitName(v.sys, 0), "deptName", unitName(v.sys, v.dept), "posTime", fmt(p.t), "speed", "" + p.speed,
                "invalidTime", str(v.invalidTime), "cameraId", v.cams.isEmpty() ? "" : v.cams.get(0)[0], "cameraNumber", v.cams.size(),
                "terminalId", str(v.terminalId), "appUrl", v.terminalId == null ? "" : url() + "live/" + v.terminalId + "/", "terminalInfoCameraList", cams);
    }

    Object hostStatus(User u, JsonObject q) {
        List<Integer> ids = ints(q, "hostIds"), st = ints(q, "vehStates");
        List<String> units = strs(q, "appSysDeptIds");
        double[] lb = lonLat(q, "leftBottom"), rt = lonLat(q, "rightTop");
        boolean box = lb != null && rt != null;
        List<Map<String, Object>> pts = new ArrayList<>(), merges = new ArrayList<>();
        for (Veh v : vehs(u)) {
            Pos p = last(v);
            boolean pick = ids.isEmpty() && units.isEmpty() || ids.contains(v.hostId) || units.stream().anyMatch(k -> inUnit(u, k, v));
            if (p == null || !pick || !st.isEmpty() && !st.contains(state(v))
                    || box && (p.lon < lb[0] || p.lon > rt[0] || p.lat < lb[1] || p.lat > rt[1])) continue;
            pts.add(point(v, p));
        }
        if (bool(q, "merge", true) && box) {
            Double z = dbl(q, "zoom");
            int icon = 41;
            JsonElement is = q.get("iconSize");
            if (is != null && is.isJsonObject()) for (Map.Entry<String, JsonElement> e : is.getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()) { icon = e.getValue().getAsInt(); break; }
            double cell = z != null && z > 0 ? icon * 2 * 360 / (256 * Math.pow(2, z)) : (rt[0] - lb[0]) / 8;
            Map<String, List<Map<String, Object>>> grid = new LinkedHashMap<>();
            for (Map<String, Object> p : pts)
                grid.computeIfAbsent((int) Math.floor(((double) p.get("lon") - lb[0]) / cell) + "_" + (int) Math.floor(((double) p.get("lat") - lb[1]) / cell),
                        k -> new ArrayList<>()).add(p);
            pts = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : grid.entrySet()) {
                List<Map<String, Object>> g = e.getValue();
                if (g.size() == 1) { pts.add(g.get(0)); continue; }
                double[] bb = bounds(g);
                String[] xy = e.getKey().split("_");
                merges.add(map("lon", r6(g.stream().mapToDouble(p -> (double) p.get("lon")).average().orElse(0)),
                        "lat", r6(g.stream().mapToDouble(p -> (double) p.get("lat")).average().orElse(0)), "nums", g.size(),
                        "idx", Integer.parseInt(xy[0]), "idy", Integer.parseInt(xy[1]), "leftBottom", ll(bb[0], bb[1]), "rightTop", ll(bb[2], bb[3])));
            }
        }
        List<Map<String, Object>> all = new ArrayList<>(pts);
        all.addAll(merges);
        double[] bb = all.size() > 1 ? bounds(all) : box ? new double[]{lb[0], lb[1], rt[0], rt[1]} : null; // no box around one point
        return ok("detail", map("points", pts, "merges", merges, "leftBottom", bb == null ? null : ll(bb[0], bb[1]), "rightTop", bb == null ? null : ll(bb[2], bb[3])));
    }

    static double[] bounds(List<Map<String, Object>> l) {
        double[] b = {180, 90, -180, -90};
        for (Map<String, Object> m : l) {
            double x = (double) m.get("lon"), y = (double) m.get("lat");
            b[0] = Math.min(b[0], x); b[1] = Math.min(b[1], y); b[2] = Math.max(b[2], x); b[3] = Math.max(b[3], y);
        }
        return b;
    }

    static Map<String, Object> ll(double lon, double lat) { return map("lon", r6(lon), "lat", r6(lat)); }

    static double[] lonLat(JsonObject q, String k) {
        JsonElement e = q.get(k);
        if (e == null || !e.isJsonObject()) return null;
        Double lon = dbl(e.getAsJsonObject(), "lon"), lat = dbl(e.getAsJsonObject(), "lat");
        return lon == null || lat == null ? null : new double[]{lon, lat};
    }

    Object mileage(User u, JsonObject q) {
        Veh v = veh(u, num(q, "hostId", -1));
        if (v == null) return fail("车辆不存在");
        return ok("detail", r1(km(track(v, time(s(q, "posTimeBegin"), 0), until(s(q, "posTimeEnd"))))));
    }

    Object posData(User u, JsonObject q) {
        Veh v = veh(u, num(q, "hostId", -1));
        if (v == null) return fail("车辆不存在");
        List<Object> l = track(v, time(s(q, "posTimeBegin"), 0), until(s(q, "posTimeEnd"))).stream().map(p -> map("hostId", v.hostId,
                "posLat", r6(p.lat), "posLong", r6(p.lon), "posSpeed", p.speed, "posAngle", p.angle, "posTime", fmt(p.t))).collect(Collectors.toList());
        return res(!l.isEmpty(), "hostId", v.hostId, "hostNo", v.hostNo, "hostSubType", v.type, "list", l);
    }

    /** Trips are runs of moving reports, from the last standing report before to the first after; stops under 3 minutes join trips. */
    Object segments(User u, JsonObject q) {
        Veh v = veh(u, num(q, "hostId", -1));
        if (v == null) return fail("车辆不存在");
        long a = time(s(q, "posTimeBegin"), 0);
        List<Pos> ps = track(v, a, until(s(q, "posTimeEnd")));
        List<int[]> trips = new ArrayList<>();
        for (int i = 0; i < ps.size(); i++) {
            if (ps.get(i).speed == 0) continue;
            int s = Math.max(i - 1, 0), j = i;
            while (j < ps.size() && ps.get(j).speed > 0) j++;
            int e = Math.min(j, ps.size() - 1);
            if (!trips.isEmpty() && ps.get(s).t - ps.get(trips.get(trips.size() - 1)[1]).t < 3 * MIN) trips.get(trips.size() - 1)[1] = e;
            else trips.add(new int[]{s, e});
            i = j;
        }
        if (trips.isEmpty()) return ret(4098, "该时段没有行驶记录");
        List<Map<String, Object>> parts = new ArrayList<>();
        double total = 0;
        long run = 0;
        for (int k = 0; k < trips.size(); k++) {
            Pos s = ps.get(trips.get(k)[0]), e = ps.get(trips.get(k)[1]);
            double km = km(ps.subList(trips.get(k)[0], trips.get(k)[1] + 1));
            long stop = (k + 1 < trips.size() ? ps.get(trips.get(k + 1)[0]).t : ps.get(ps.size() - 1).t) - e.t;
            total += km;
            run += e.t - s.t;
            parts.add(map("startTime", fmt(s.t), "endTime", fmt(e.t), "startAddress", near(s.lon, s.lat), "endAddress", near(e.lon, e.lat),
                    "trackKm", f1(km), "runTimeLen", dur(e.t - s.t), "stopTimeLen", dur(stop)));
        }
        Map<String, Object> f = parts.get(0), l = parts.get(parts.size() - 1);
        return ok("hostId", v.hostId, "hostNo", v.hostNo, "list", List.of(map("pathDate", fmt(ps.get(0).t, "yyyy-MM-dd"),
                "startTime", f.get("startTime"), "endTime", l.get("endTime"), "startAddress", f.get("startAddress"), "endAddress", l.get("endAddress"),
                "trackKm", f1(total), "runTimeLen", dur(run), "partList", parts)));
    }

    static String dur(long ms) {
        long s = ms / 1000, h = s / 3600, m = s % 3600 / 60;
        return (h > 0 ? h + "小时" : "") + (m > 0 ? m + "分" : "") + s % 60 + "秒";
    }

    // ---- alarms and appeals ----

    Alarm alarmById(int id) { return d.alarms.stream().filter(a -> a.id == id).findFirst().orElse(null); }

    Map<String, Object> alarm(Alarm a) {
        Veh v = veh(a.host);
        List<Object> files = new ArrayList<>();
        String replay = "";
        for (int i = 0; a.files != null && i < a.files.length; i++) {
            String n = a.id + "_" + i + (a.files[i] == 2 ? ".mp4" : ".jpg");
            if (a.files[i] == 2) replay = url() + "files/" + n;
            files.add(map("fileName", n, "fileUrl", url() + "files/" + n, "recTime", fmt(a.t), "fileType", a.files[i]));
        }
        return map("warnId", "" + a.id, "hostId", a.host, "hostNo", v.hostNo, "hostSubTypeDesc", d.hostTypes.get("" + v.type), "warnType", a.type,
                "warnTypeDesc", d.warnTypes.getOrDefault("" + a.type, "报警"), "warnNote", str(a.note), "warnTime", fmt(a.t),
                "hasProcessed", a.done, "hasProcessedDesc", a.done == 1 ? "已处理" : "未处理", "appSysId", "" + v.sys, "appSysName", unitName(v.sys, 0),
                "appDeptId", "" + v.dept, "appDeptName", unitName(v.sys, v.dept), "posLat", "" + r6(a.lat), "posLong", "" + r6(a.lon),
                "address", near(a.lon, a.lat), "detailKey", str(a.key), "hostWarinFileList", files, "replayUrlForApp", replay,
                "startTime", fmt(a.t - MIN), "endTime", fmt(a.t + MIN));
    }

    Object warnList(User u, JsonObject q) {
        List<Integer> hosts = ints(q, "hostIds"), types = ints(q, "warnTypes");
        List<String> units = strs(q, "appSysDepts");
        Integer done = num(q, "hasProcessed");
        for (String k : new String[]{"warnTimeBegin", "warnTimeEnd"})
            if (!str(s(q, k)).matches("(\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}:\\d{2})?)?")) return fail("时间格式错误：" + s(q, k));
        long a = time(s(q, "warnTimeBegin"), 0), b = until(s(q, "warnTimeEnd"));
        return page(d.alarms.stream().filter(x -> {
            Veh v = veh(u, x.host);
            return v != null && (hosts.isEmpty() || hosts.contains(x.host)) && (types.isEmpty() || types.contains(x.type)) && in(x.t, a, b)
                    && (done == null || done == x.done) && (units.isEmpty() || units.stream().anyMatch(k -> inUnit(u, k, v)));
        }).sorted(Comparator.comparingLong((Alarm x) -> -x.t)).map(this::alarm).collect(Collectors.toList()), q);
    }

    Object area(User u, JsonObject q) {
        String[] p = str(s(q, "arg")).split("/");
        Area a = p.length > 1 ? d.areas.get(p[1]) : null;
        return a == null ? ret(4098, "无区域信息") : ok("detail", a);
    }

    Object addAppeal(User u, JsonObject q) {
        Integer w = num(q, "warnId");
        Alarm al = w == null ? null : alarmById(w);
        if (al == null || veh(u, al.host) == null) return fail("报警不存在");
        if (empty(s(q, "commentContent"))) return fail("申诉内容不能为空");
        int uid = Integer.parseInt(u.appUserId);
        if (d.appeals.stream().anyMatch(x -> x.warnId == w && x.appUserId == uid)) return fail("该报警已申诉");
        Appeal a = new Appeal();
        a.commentId = ++seq; a.appUserId = uid; a.realName = u.realName; a.warnId = w; a.status = 0; a.statusDesc = "待处理";
        a.commentTitle = s(q, "commentTitle"); a.commentContent = s(q, "commentContent"); a.publishedTime = a.updateStatusTime = fmt(now());
        a.appSysId = u.sys; a.appSysName = unitName(u.sys, 0); a.appDeptId = u.dept; a.appDeptName = unitName(u.sys, u.dept);
        d.appeals.add(a);
        return ret(1, "申诉已提交");
    }

    Object appeals(User u, JsonObject q) {
        long a = time(first(s(q, "appealBeginTime"), s(q, "beginTime")), 0), b = until(first(s(q, "appealEndTime"), s(q, "endTime")));
        String st = s(q, "status");
        return page(d.appeals.stream().filter(x -> ("" + x.appUserId).equals(u.appUserId) && in(time(x.publishedTime, 0), a, b)
                && (empty(st) || st.equals("" + x.status))).sorted(Comparator.comparing((Appeal x) -> x.publishedTime).reversed()).collect(Collectors.toList()), q);
    }

    // ---- messages and notices ----

    Map<String, Object> msg(Msg m) {
        return map("subject", m.subject, "content", m.content, "pushTime", fmt(m.t, "yyyyMMddHHmmss"));
    }

    /** Unread or all messages of the user; the ones returned become read. */
    Object msgs(User u, JsonObject q, boolean unread) {
        String type = s(q, "msgType"), push = str(s(q, "pushId"));
        long a = time(s(q, "beginTime"), 0), b = until(s(q, "endTime"));
        List<Msg> l = d.messages.stream().filter(m -> m.user.equals(u.appUserId) && (empty(type) || type.equals(m.type)) && in(m.t, a, b)
                        && (!unread || !m.read && (!push.matches("\\d+") || m.id <= Integer.parseInt(push))))
                .sorted(Comparator.comparingLong((Msg m) -> -m.t)).collect(Collectors.toList());
        Map<String, Object> r = page(l, q);
        List<Object> shown = new ArrayList<>();
        for (Object o : (List<?>) r.get("list")) {
            ((Msg) o).read = true;
            shown.add(msg((Msg) o));
        }
        r.put("list", shown);
        return r;
    }

    Object isNew(User u, JsonObject q) {
        Map<String, Integer> top = new TreeMap<>();
        for (Msg m : d.messages) if (m.user.equals(u.appUserId) && !m.read) top.merge(m.type, m.id, Math::max);
        List<Object> l = new ArrayList<>();
        top.forEach((k, v) -> l.add(map("pushId", "" + v, "msgType", k)));
        return ok("list", l);
    }

    /** Private notices (isWhole 0) go to one user, public ones (1 message, 2 notice) to the whole organisation. */
    boolean sees(User u, Notice n) { return n.sys == u.sys && (n.isWhole != 0 || u.appUserId.equals(n.to)); }

    Object notices(User u, JsonObject q) {
        String t = str(s(q, "title")), rf = s(q, "readFlag");
        int w = num(q, "isWhole", 0);
        long a = time(s(q, "beginDateFrom"), 0), b = until(s(q, "endDateTo"));
        return page(d.notices.stream().filter(n -> sees(u, n) && n.isWhole == w && n.title.contains(t) && in(n.t, a, b)
                        && (empty(rf) || rf.equals(n.readBy.contains(u.appUserId) ? "1" : "0")))
                .sorted(Comparator.comparingLong((Notice n) -> -n.t))
                .map(n -> map("id", n.id, "title", n.title, "beginDate", fmt(n.t), "endDate", fmt(n.t + 30 * 24 * H), "publishDate", fmt(n.t),
                        "publishPerson", n.person, "publishOrgName", n.org, "publishDeptName", n.dept, "isWhole", n.isWhole,
                        "content", Base64.getEncoder().encodeToString(n.html.getBytes(UTF_8)), "readFlag", n.readBy.contains(u.appUserId) ? 1 : 0))
                .collect(Collectors.toList()), q);
    }

    Object setRead(User u, JsonObject q) {
        String id = first(s(q, "id"), s(q, "noticeId"));
        Notice n = d.notices.stream().filter(x -> sees(u, x) && x.id.equals(id)).findFirst().orElse(null);
        if (n == null) return fail(empty(id) ? "缺少通知编号" : "通知不存在");
        if (!n.readBy.contains(u.appUserId)) n.readBy.add(u.appUserId);
        return ok();
    }

    // ---- inspections, tasks, repairs ----

    Object inspections(User u, JsonObject q) {
        String c = str(s(q, "issuedContent")), st = s(q, "processStatus"), un = str(s(q, "unitName"));
        long a = time(s(q, "issuedDateTimeBegin"), 0), b = until(s(q, "issuedDateTimeEnd"));
        return page(d.inspections.stream().filter(i -> i.sys == u.sys && i.issuedContent.contains(c) && i.unitName.contains(un)
                && (empty(st) || st.equals(i.processStatus)) && in(time(i.issuedDateTime, 0), a, b))
                .sorted(Comparator.comparing((Insp i) -> i.issuedDateTime).reversed()).collect(Collectors.toList()), q);
    }

    Object reply(User u, JsonObject q) {
        Insp i = d.inspections.stream().filter(x -> x.sys == u.sys && x.recordId.equals(s(q, "recordId"))).findFirst().orElse(null);
        if (i == null) return fail("查岗记录不存在");
        if (u.modules.stream().noneMatch(m -> m[0].equals("101301"))) return fail("没有查岗回复权限");
        if (!"0".equals(i.processStatus)) return fail("该查岗已回复");
        if (empty(s(q, "replyContent"))) return fail("回复内容不能为空");
        i.processStatus = "1"; i.processStatusDesc = "已回复"; i.replyContent = s(q, "replyContent"); i.replyDateTime = fmt(now()); i.replyUserName = u.realName;
        return ret(1, "回复成功");
    }

    Object tasks(User u, JsonObject q) {
        boolean mine = "2".equals(s(q, "titleType"));
        String type = s(q, "type");
        return page(d.tasks.stream().filter(t -> t.sys == u.sys && (!mine || t.userId.equals(u.userId)) && (empty(type) || type.equals(t.type)))
                .sorted(Comparator.comparing((Task t) -> t.createTime).thenComparing(t -> t.id).reversed()).collect(Collectors.toList()), q);
    }

    Task ownTask(User u, JsonObject q) {
        return d.tasks.stream().filter(t -> t.id.equals(s(q, "id")) && t.userId.equals(u.userId)).findFirst().orElse(null);
    }

    Object saveTask(User u, JsonObject q, boolean add) {
        Task t = add ? new Task() : ownTask(u, q);
        if (t == null) return fail("只能修改自己发布的资讯");
        String title = first(s(q, "title"), t.title), st = first(s(q, "startTime"), t.startTime), et = first(s(q, "endTime"), t.endTime);
        if (empty(title)) return fail("标题不能为空");
        if (!empty(st) && !empty(et) && time(st, 0) > time(et, 0)) return fail("开始时间不能晚于结束时间");
        if (add) {
            t.id = "" + ++seq; t.sys = u.sys; t.userId = u.userId; t.userName = u.realName; t.createTime = fmt(now(), "yyyy-MM-dd HH:mm");
            d.tasks.add(t);
        }
        t.title = title; t.startTime = st; t.endTime = et; t.type = first(s(q, "type"), t.type); t.describe = first(s(q, "describe"), t.describe);
        t.userName = first(s(q, "userName"), t.userName); t.iPhone = first(s(q, "iPhone"), t.iPhone);
        return ret(1, add ? "新增成功" : "修改成功");
    }

    Object deleteTask(User u, JsonObject q) {
        Task t = ownTask(u, q);
        if (t == null) return fail("只能删除自己发布的资讯");
        d.tasks.remove(t);
        return ret(1, "删除成功");
    }

    void fill(Repair r) {
        User u = d.users.stream().filter(x -> x.appUserId.equals(r.reportUserId)).findFirst().orElseThrow();
        r.acceptDesc = ACCEPT[Integer.parseInt(r.accept)];
        r.reportUserName = u.realName; r.reportOrgId = "" + u.sys; r.reportDeptId = "" + u.dept; r.reportDeptName = unitName(u.sys, u.dept);
        if (r.rejectDesc == null) r.rejectDesc = "";
    }

    Repair repair(User u, String id) {
        return d.repairs.stream().filter(r -> r.repairId.equals(id) && r.reportUserId.equals(u.appUserId)).findFirst().orElse(null);
    }

    Object repairs(User u, JsonObject q) {
        return page(d.repairs.stream().filter(r -> r.reportUserId.equals(u.appUserId))
                .sorted(Comparator.comparing((Repair r) -> r.reportTime).reversed()).collect(Collectors.toList()), q);
    }

    Object addRepair(User u, JsonObject q) {
        String nos = str(s(q, "hostNos"));
        if (empty(s(q, "phone")) || empty(s(q, "repairAddr")) || empty(s(q, "repairReason"))) return fail("请填写联系电话、地址和故障原因");
        for (String no : nos.split(","))
            if (!no.isBlank() && vehs(u).stream().noneMatch(v -> v.hostNo.equalsIgnoreCase(no.trim()))) return fail("车牌号不存在：" + no.trim());
        Repair r = new Repair();
        r.repairId = "" + ++seq; r.reportUserId = u.appUserId; r.hostNos = nos; r.phone = s(q, "phone"); r.repairAddr = s(q, "repairAddr");
        r.repairReason = s(q, "repairReason"); r.reportLong = s(q, "reportLong"); r.reportLat = s(q, "reportLat"); r.reportTime = fmt(now()); r.accept = "0";
        fill(r);
        d.repairs.add(r);
        return ret(1, "报修已提交");
    }

    Object repairDetail(User u, JsonObject q) {
        Repair r = repair(u, s(q, "arg"));
        if (r == null) return fail("报修记录不存在");
        return ok("detail", map("id", r.repairId, "createUser", r.reportUserId, "workerName", str(r.workerName), "workerMobileNo", str(r.workerMobileNo),
                "statusDesc", r.acceptDesc, "defectCause", str(r.defectCause), "solution", str(r.solution), "remark", str(r.remark),
                "images", r.images.stream().map(n -> url() + "files/" + n).collect(Collectors.toList())));
    }

    Object cancelRepair(User u, JsonObject q) {
        Repair r = repair(u, s(q, "id"));
        if (r == null || !r.reportUserId.equals(first(s(q, "createUser"), r.reportUserId))) return fail("报修记录不存在");
        if (!"0".equals(r.accept)) return fail("只能作废未受理的报修");
        r.accept = "4";
        r.acceptDesc = ACCEPT[4];
        return ret(1, "作废成功");
    }

    // ---- statistics ----

    Object overview(User u, JsonObject q) {
        List<Veh> vs = vehs(u);
        int run = 0, still = 0;
        for (Veh v : vs) { int s = state(v); if (s == 1) run++; else if (s == 2) still++; }
        long today = ms(LocalDate.now(Z).atStartOfDay()), over = vs.stream().filter(v -> stat(v, 7, today, END) > 0).count();
        return ok("detail", map("totalNum", vs.size(), "onlineNum", run + still, "staticNum", still, "overspeedNum", over,
                "offlineNum", vs.size() - run - still, "onlineRate", rate(run + still, vs.size())));
    }

    /** One vehicle in [a, b]: km for 101, 1 if it reported for 103, days it reported for 105, else the count of alarms of that type. */
    double stat(Veh v, int type, long a, long b) {
        if (type == 101) return km(track(v, a, b));
        if (type == 103 || type == 105) {
            Set<LocalDate> days = track(v, a, b).stream().map(p -> Instant.ofEpochMilli(p.t).atZone(Z).toLocalDate()).collect(Collectors.toSet());
            return type == 103 ? Math.min(1, days.size()) : days.size();
        }
        return d.alarms.stream().filter(x -> x.host == v.hostId && x.type == type && in(x.t, a, b)).count();
    }

    double sum(List<Veh> vs, int type, long[] m) { return vs.stream().mapToDouble(v -> stat(v, type, m[0], m[1])).sum(); }

    String unitVal(List<Veh> vs, int type, long[] m) {
        if (type == 103 || type == 105) { double on = sum(vs, 103, m); return type == 103 ? "" + (long) on : pct(on, vs.size()); }
        return type == 101 ? f1(sum(vs, type, m)) : "" + (long) sum(vs, type, m);
    }

    String vehVal(Veh v, int type, long[] m) {
        double x = stat(v, type, m[0], m[1]);
        return type == 105 ? pct(x, Math.max(1, Math.ceil((Math.min(m[1], now()) - m[0]) / (24.0 * H)))) : type == 101 ? f1(x) : "" + (long) x;
    }

    static List<String> titles(List<Integer> types) {
        return types.stream().map(t -> switch (t) {
            case 7 -> "超速(次)"; case 14 -> "非规定时间(次)"; case 101 -> "里程(km)"; case 103 -> "上线(辆)"; case 105 -> "上线率";
            default -> "报警(次)";
        }).collect(Collectors.toList());
    }

    static List<String> colUnits(List<Integer> types) {
        return types.stream().map(t -> t == 101 ? "km" : t == 105 ? "%" : t == 103 ? "辆" : "次").collect(Collectors.toList());
    }

    long[] month(String s) {
        LocalDate m;
        try { m = LocalDate.parse(s.substring(0, 6) + "01", DateTimeFormatter.BASIC_ISO_DATE); } catch (Exception e) { m = LocalDate.now(Z).withDayOfMonth(1); }
        return new long[]{ms(m.atStartOfDay()), ms(m.plusMonths(1).atStartOfDay()) - 1000};
    }

    /** A month before the first record or after now has no statistics at all. */
    boolean noData(long[] m) {
        return d.alarms.stream().noneMatch(a -> in(a.t, m[0], m[1])) && d.vehicles.stream().allMatch(v -> track(v, m[0], m[1]).isEmpty());
    }

    Object deptMonth(User u, JsonObject q) {
        int[] un = unit(u, s(q, "ids"));
        if (un == null) return ret(4098, "无记录", "list", List.of());
        List<Integer> types = ints(q, "types").isEmpty() ? List.of(7, 14, 105, 101) : ints(q, "types");
        long[] m = month(str(s(q, "date")));
        if (noData(m)) return ret(4098, "无记录", "list", List.of());
        List<Object> l = new ArrayList<>();
        List<int[]> units = new ArrayList<>(List.of(un));
        units.addAll(subs(un[0], un[1]));
        for (int[] c : units) {
            List<Veh> vs = vehs(c[0], c[1]);
            l.add(map("name", unitName(c[0], c[1]), "sysId", c[0], "depId", c[1], "leaf", subs(c[0], c[1]).isEmpty(),
                    "colValue", types.stream().map(t -> unitVal(vs, t, m)).collect(Collectors.toList())));
        }
        return ok("colTitle", titles(types), "colUnit", colUnits(types), "list", l);
    }

    Object hostMonth(User u, JsonObject q) {
        int[] un = unit(u, s(q, "ids"));
        if (un == null) return ret(4098, "无记录", "list", List.of());
        List<Integer> types = ints(q, "types").isEmpty() ? List.of(7, 14, 105, 101) : ints(q, "types");
        long[] m = month(str(s(q, "date")));
        if (noData(m)) return ret(4098, "无记录", "list", List.of());
        return page(vehs(un[0], un[1]).stream().map(v -> map("hostId", v.hostId, "hostNo", v.hostNo,
                "colValue", types.stream().map(t -> vehVal(v, t, m)).collect(Collectors.toList()))).collect(Collectors.toList()), q,
                "colTitle", titles(types), "colUnit", colUnits(types));
    }

    Object reptMonth(User u, JsonObject q) {
        int[] un = unit(u, s(q, "sysDeptId"));
        if (un == null) return ret(4098, "无记录", "list", List.of());
        int type = num(q, "alarmType", 7);
        long[] m = month(str(s(q, "logDate")));
        List<Map<String, Object>> l = new ArrayList<>();
        for (int[] c : noData(m) ? List.<int[]>of() : subUnits(un)) {
            List<Veh> vs = vehs(c[0], c[1]);
            long hosts = vs.stream().filter(v -> stat(v, type, m[0], m[1]) > 0).count();
            l.add(map("orgSysId", c[0], "orgSysName", unitName(c[0], 0), "orgSysNameSmp", sys(c[0]).smp, "orgDeptId", c[1],
                    "orgDeptName", c[1] == 0 ? "" : unitName(c[0], c[1]), "isLeaf", subs(c[0], c[1]).isEmpty() ? 1 : 0, "alarmType", type,
                    "alarmTypeDesc", d.warnTypes.get("" + type), "alarmRate", rate(hosts, vs.size()), "alarmCount", (long) sum(vs, type, m),
                    "gpsCount", vs.size(), "alarmVehCount", hosts));
        }
        l.sort(Comparator.comparingDouble((Map<String, Object> x) -> -(double) x.get("alarmRate")));
        List<Veh> all = vehs(un[0], un[1]);
        long hosts = all.stream().filter(v -> stat(v, type, m[0], m[1]) > 0).count();
        return page(l, q, "extendProp", map("gpsCount", "" + all.size(), "alarmHost", "" + hosts, "alarmCount", "" + (long) sum(all, type, m),
                "alarmRate", pct(hosts, all.size())));
    }

    Object listMonth(User u, JsonObject q) {
        int[] un = unit(u, s(q, "ids"));
        if (un == null) return ret(4098, "无记录", "list", List.of());
        int type = num(q, "type", 101);
        long[] m = month(str(s(q, "date")));
        List<Map<String, Object>> l = new ArrayList<>();
        for (int[] c : noData(m) ? List.<int[]>of() : subUnits(un)) {
            List<Veh> vs = vehs(c[0], c[1]);
            double sum = sum(vs, type, m), avg = vs.isEmpty() ? 0 : sum / vs.size();
            l.add(map("name", unitName(c[0], c[1]), "smpName", c[1] == 0 ? sys(c[0]).smp : unitName(c[0], c[1]), "sysId", c[0], "depId", c[1],
                    "leaf", subs(c[0], c[1]).isEmpty(), "count", type == 101 ? f1(sum) : "" + (long) sum,
                    "countRate", type == 101 ? r1(avg) : Math.round(avg * 1000) / 1000.0, "avg", r1(avg), "gpsCount", vs.size(), "totalNum", vs.size()));
        }
        l.sort(Comparator.comparingDouble((Map<String, Object> x) -> -(double) x.get("countRate")));
        List<Veh> all = vehs(un[0], un[1]);
        double sum = sum(all, type, m);
        return res(!l.isEmpty(), "extendProp", map("gpsCount", "" + all.size(), "sumValue", type == 101 ? f1(sum) : "" + (long) sum,
                "rateValue", type == 101 ? f1(all.isEmpty() ? 0 : sum / all.size()) : pct(sum, all.size())), "list", l);
    }

    /** Per-vehicle month figures of a unit: alarm counts (7, 14) or km (101), largest first. */
    Object vehDetail(User u, JsonObject q, String ids, int type, String date) {
        int[] un = unit(u, ids);
        if (un == null) return ret(4098, "无记录", "list", List.of());
        long[] m = month(str(date));
        List<Veh> vs = vehs(un[0], un[1]);
        List<Map<String, Object>> l = (noData(m) ? List.<Veh>of() : vs).stream().map(v -> {
            double x = stat(v, type, m[0], m[1]);
            return map("hostId", v.hostId, "hostNo", v.hostNo, "count", type == 101 ? (Object) r1(x) : (Object) (long) x);
        }).sorted(Comparator.comparingDouble((Map<String, Object> x) -> -((Number) x.get("count")).doubleValue())).collect(Collectors.toList());
        double sum = sum(vs, type, m);
        return page(l, q, "extendProp", map("sumValue", type == 101 ? f1(sum) : "" + (long) sum));
    }

    Object dayCounts(User u, JsonObject q) {
        Veh v = veh(u, num(q, "id", -1));
        if (v == null) return fail("车辆不存在");
        int type = num(q, "type", 7);
        long[] m = month(str(s(q, "date")));
        LocalDate first = Instant.ofEpochMilli(m[0]).atZone(Z).toLocalDate();
        List<Object> l = new ArrayList<>();
        for (LocalDate day = first; !noData(m) && day.getMonth() == first.getMonth() && !day.isAfter(LocalDate.now(Z)); day = day.plusDays(1)) {
            double x = stat(v, type, ms(day.atStartOfDay()), ms(day.plusDays(1).atStartOfDay()) - 1000);
            l.add(map("day", day.getDayOfMonth(), "count", type == 101 ? (Object) r1(x) : (Object) (long) x));
        }
        return res(!l.isEmpty(), "list", l);
    }

    Object multiHost(User u, JsonObject q) {
        List<Integer> ids = ints(q, "hostIds").isEmpty() ? ints(q, "ids") : ints(q, "hostIds");
        List<Integer> types = ints(q, "types").isEmpty() ? List.of(7, 101, 14) : ints(q, "types");
        String date = first(s(q, "date"), fmt(now(), "yyyyMM"));
        long[] m = month(date);
        List<Object> l = new ArrayList<>();
        for (int id : ids) {
            Veh v = veh(u, id);
            if (v != null) l.add(map("date", date, "hostNo", v.hostNo, "hostId", "" + v.hostId,
                    "colValue", types.stream().map(t -> vehVal(v, t, m)).collect(Collectors.toList())));
        }
        return res(!l.isEmpty(), "colTitle", titles(types), "colUnit", colUnits(types), "list", l);
    }

    // ---- helpers ----

    static long now() { return System.currentTimeMillis(); }

    static long ms(LocalDateTime t) { return t.atZone(Z).toInstant().toEpochMilli(); }

    static String fmt(long ms) { return fmt(ms, "yyyy-MM-dd HH:mm:ss"); }

    static String fmt(long ms, String p) { return DateTimeFormatter.ofPattern(p).format(Instant.ofEpochMilli(ms).atZone(Z)); }

    /** Reads "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss" or a shorter prefix; anything after the seconds is ignored. */
    static long time(String s, long def) {
        String g = s == null ? "" : s.replaceAll("\\D", "");
        if (g.length() < 4) return def;
        g = g.length() >= 14 ? g.substring(0, 14) : g + "00000101000000".substring(g.length());
        try { return ms(LocalDateTime.parse(g, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))); } catch (Exception e) { return def; }
    }

    /** End of a range: a bare date means the end of that day. */
    static long until(String s) {
        long b = time(s, END);
        return s != null && s.replaceAll("\\D", "").length() == 8 ? b + 24 * H - 1000 : b;
    }

    static boolean in(long t, long a, long b) { return t >= a && t < b + 1000; }

    static String s(JsonObject q, String k) {
        JsonElement e = q.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(String s) { return s == null ? "" : s; }

    static String first(String a, String b) { return empty(a) ? b : a; }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    static Double dbl(JsonObject q, String k) {
        try { return Double.valueOf(s(q, k).trim()); } catch (Exception e) { return null; }
    }

    static Integer num(JsonObject q, String k) { Double v = dbl(q, k); return v == null ? null : v.intValue(); }

    static int num(JsonObject q, String k, int def) { Integer v = num(q, k); return v == null ? def : v; }

    static boolean bool(JsonObject q, String k, boolean def) { String v = s(q, k); return v == null ? def : Boolean.parseBoolean(v); }

    static List<String> strs(JsonObject q, String k) {
        JsonElement e = q.get(k);
        List<String> l = new ArrayList<>();
        if (e == null || e.isJsonNull()) return l;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        else for (String x : e.getAsString().split(",")) if (!x.isBlank()) l.add(x.trim());
        return l;
    }

    static List<Integer> ints(JsonObject q, String k) {
        return strs(q, k).stream().map(x -> (int) Double.parseDouble(x)).collect(Collectors.toList());
    }

    static double r1(double x) { return Math.round(x * 10) / 10.0; }

    static double r6(double x) { return Math.round(x * 1e6) / 1e6; }

    static String f1(double x) { return String.format(Locale.ROOT, "%.1f", x); }

    static double rate(double x, double n) { return n == 0 ? 0 : r1(x * 100 / n); }

    static String pct(double x, double n) { return f1(n == 0 ? 0 : x * 100 / n) + "%"; }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ret(int code, String msg, Object... kv) {
        Map<String, Object> m = map("retCode", code, "retMsg", msg);
        m.putAll(map(kv));
        return m;
    }

    static Map<String, Object> ok(Object... kv) { return ret(1, "成功", kv); }

    static Map<String, Object> fail(String msg) { return ret(0, msg); }

    static Map<String, Object> res(boolean found, Object... kv) { return found ? ok(kv) : ret(4098, "无记录", kv); }

    /** One page of a list: startRow is an offset, maxSize 0 means all; an empty page is 4098. */
    static Map<String, Object> page(List<?> all, JsonObject q, Object... kv) {
        int n = all.size(), a = Math.min(Math.max(num(q, "startRow", 0), 0), n), max = num(q, "maxSize", 0);
        List<?> sub = all.subList(a, max > 0 ? Math.min(n, a + max) : n);
        Map<String, Object> m = res(!sub.isEmpty(), kv);
        m.put("totalNum", n);
        m.put("curRecordNum", sub.size());
        m.put("nextStartRow", a + sub.size());
        m.put("list", new ArrayList<>(sub));
        return m;
    }
}
