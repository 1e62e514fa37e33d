// Stand-in for the loan server (EasyLoan) and for the outside query APIs the app calls: a plain
// working replacement written from what the app sends and reads. Weather, address, car type and
// violations answer from their input: no real data can be had here. JDK only; listens on 127.0.0.1:443
// (HTTPS, with the self-signed certificate in standin.p12 for every host name in stubs/hosts).
package standin;

import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import javax.net.ssl.*;

public class StandInServer {
    static final String DIR = "stubs/server/";
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    static final String[][] SKY = {{"0", "晴"}, {"1", "多云"}, {"2", "阴"}, {"3", "阵雨"}, {"4", "雷阵雨"},
            {"7", "小雨"}, {"8", "中雨"}, {"14", "小雪"}, {"18", "雾"}, {"53", "霾"}};
    static final Pattern PHOTO_JSON = Pattern.compile("^\\s*\\{\\s*\"[^\"]*\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*+)\"\\s*\\}\\s*$", Pattern.DOTALL);

    private static HttpsServer server;
    private static Path uploadDir;
    private static final Object LOCK = new Object();
    private static final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private static final List<String[]> ads = new ArrayList<>();      // id, file, title
    private static final List<String[]> banks = new ArrayList<>();    // prefix, name
    private static final Map<String, String[]> rates = new LinkedHashMap<>(); // code -> name, per CNY
    private static final Map<String, Map<String, String>> forms = new HashMap<>(); // "Personalinfo|<user_id>" -> fields
    private static final List<Map<String, String>> orders = new ArrayList<>();
    private static int uploadSeq, orderSeq;

    public static void main(String[] args) { start(); }

    public static synchronized void start() {
        if (server != null) return;
        try {
            uploadDir = Files.createTempDirectory("standin-upload");
            reset();
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(tls()));
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(8));
            server.start();
        } catch (IOException e) {
            server = null;
            throw new UncheckedIOException("stand-in server cannot start", e);
        }
    }

    static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get(DIR + "standin.p12"))) {
            java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
            ks.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "standin".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("cannot load standin.p12", e);
        }
    }

    public static synchronized void reset() {
        synchronized (LOCK) {
            users.clear(); ads.clear(); banks.clear(); rates.clear(); forms.clear(); orders.clear();
            uploadSeq = 0; orderSeq = 0;
            try {
                if (uploadDir != null && Files.isDirectory(uploadDir))
                    try (var st = Files.list(uploadDir)) { for (Path p : (Iterable<Path>) st::iterator) Files.deleteIfExists(p); }
                for (String line : Files.readAllLines(Paths.get(DIR + "seed.txt"), StandardCharsets.UTF_8)) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    String[] f = line.split("\\s+");
                    String last = f[f.length - 1];
                    switch (f[0]) {
                        case "user": users.put(f[1], map("user_id", f[1], "user_phone", f[2], "user_password", f[3],
                                "loan_amount", f[4], "user_name", last)); break;
                        case "ad": ads.add(new String[]{f[1], f[2], last}); break;
                        case "bank": banks.add(new String[]{f[1], last}); break;
                        case "rate": rates.put(f[1], new String[]{f[2], f[3]}); break;
                        case "order": orders.add(order(f[1], "分期贷款", f[2], f[3], Integer.parseInt(f[4]), f[4] + "个月",
                                LocalDate.now().plusMonths(1), null)); break;
                        default: throw new IllegalArgumentException("bad seed line: " + line);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException("cannot read the seed", e);
            }
        }
    }

    static final class Reply {
        int code = 200; String type = "application/json;charset=utf-8"; byte[] body;
        Reply(Object json) { body = json(json).getBytes(StandardCharsets.UTF_8); }
        Reply(int code, Object json) { this(json); this.code = code; }
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] in = ex.getRequestBody().readAllBytes();
            parseForm(new String(in, StandardCharsets.UTF_8), p);
            r = route(path, p);
        } catch (Exception e) {
            r = new Reply(500, ok(1, "服务器错误: " + e, ""));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(r.body); }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            if (k.isEmpty()) continue;
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static Reply route(String path, Map<String, String> p) throws IOException {
        switch (path) {
            case "/weather/query": return new Reply(weather(p));
            case "/geoconvert/coord2addr": return new Reply(location(p));
            case "/carno/query": return new Reply(carType(p));
            case "/illegal/query": return new Reply(violations(p));
            case "/7": return new Reply(bankCard(p));
            case "/exchange/currency": return new Reply(currencies());
            case "/exchange/convert": return new Reply(convert(p));
        }
        Matcher m = Pattern.compile("^/EasyLoan/(ads|upload)/([A-Za-z0-9_.-]+)$").matcher(path);
        if (m.matches()) return file(m.group(1), m.group(2));
        m = Pattern.compile("^/EasyLoan/([A-Za-z]+)/([A-Za-z]+)$").matcher(path);
        if (m.matches()) {
            synchronized (LOCK) {
                Object res = loan(m.group(1), m.group(2), p);
                if (res != null) return new Reply(res);
            }
        }
        return new Reply(404, ok(1, "接口不存在", ""));
    }

    static Reply file(String kind, String name) throws IOException {
        if (kind.equals("ads")) {
            synchronized (LOCK) {
                for (String[] a : ads) {
                    if (name.equals(a[1])) return new Reply(200, "image/png", Files.readAllBytes(Paths.get(DIR + a[1])));
                    String t = a[2].replace("&", "&amp;").replace("<", "&lt;");
                    if (name.equals(a[0] + ".html")) return new Reply(200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head>"
                            + "<meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                }
            }
        } else {
            Path f = uploadDir.resolve(name);
            if (!name.startsWith(".") && Files.isRegularFile(f)) return new Reply(200, "image/jpeg", Files.readAllBytes(f));
        }
        return new Reply(404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> ok(int result, String msg, Object data) { return obj("result", result, "msg", msg, "data", data); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Returns the answer, or null for an unknown controller/method. */
    static Object loan(String ctl, String method, Map<String, String> p) {
        String key = ctl + "/" + method;
        if (key.equals("LoanuserController/login")) {
            for (Map<String, String> u : users.values())
                if (u.get("user_phone").equals(p.get("user_phone")))
                    return u.get("user_password").equals(p.get("user_password"))
                            ? ok(0, "登录成功", userRecord(u)) : ok(1, "密码错误", "");
            return ok(1, "该用户不存在", "");
        }
        if (key.equals("AdvertisinginfoController/listAdvertisinginfo")) {
            List<Object> l = new ArrayList<>();
            for (String[] a : ads) l.add(map("advertising_id", a[0], "advertising_photo", "ads/" + a[1],
                    "advertising_link", "https://api.example/EasyLoan/ads/" + a[0] + ".html"));
            return ok(0, "查询成功", l);
        }
        String[] form = FORMS.get(ctl.replace("Controller", ""));
        boolean known = form != null || key.equals("LoanuserController/showLoanuser")
                || key.equals("OneLoanController/getPhoneLoan") || ctl.equals("LoanorderController");
        if (!known) return null;
        String uid = String.valueOf(p.get("user_id"));
        Map<String, String> u = users.get(uid);
        if (u == null) return ok(1, "用户不存在", "");
        if (form != null) return form(ctl, method, form, uid, p);
        switch (key) {
            case "LoanuserController/showLoanuser": return ok(0, "查询成功", userRecord(u));
            case "OneLoanController/getPhoneLoan": return ok(0, "查询成功", offer(u));
            case "LoanorderController/insertLoanorder": return insertOrder(u);
            case "LoanorderController/maxLoanorder": {
                Map<String, String> o = newest(uid);
                return o == null ? ok(0, "暂无订单", map("borrow_state", "0")) : ok(0, "查询成功", o);
            }
            case "LoanorderController/getlistorder": {
                List<Object> l = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).get("user_id").equals(uid)) l.add(orders.get(i));
                return ok(0, "查询成功", l);
            }
            case "LoanorderController/Refundorder": {
                Map<String, String> o = newest(uid);
                if (o == null) return ok(1, "暂无订单", "");
                if (!blank(p.get("order_id"))) {
                    o = null;
                    for (Map<String, String> x : orders) if (x.get("order_id").equals(p.get("order_id")) && x.get("user_id").equals(uid)) o = x;
                    if (o == null) return ok(1, "订单不存在", "");
                }
                o.put("refund_state", "1");
                if (!blank(p.get("refund_way"))) o.put("refund_way", p.get("refund_way"));
                return ok(0, "还款申请已提交，审核中", o);
            }
        }
        return null;
    }

    // form name -> fields it stores (Photoinfo: idcard methods store the first two, face methods the third)
    static final Map<String, String[]> FORMS = new HashMap<>();
    static final List<String> PHOTOS = List.of("idcard_front", "idcard_back", "face_photo", "car_num", "car_book", "car_photo");
    // the six credit steps in order: form name, then the fields it must hold
    static final String[][] STEPS = {{"Personalinfo"}, {"Photoinfo", "idcard_front", "idcard_back"}, {"Photoinfo", "face_photo"},
            {"Contactinfo"}, {"Jobinfo"}, {"Bankinfo"}};
    static {
        FORMS.put("Personalinfo", new String[]{"personal_name", "personal_id", "personal_education", "personal_marriage",
                "personal_address", "personal_street", "personal_qq", "personal_register", "personal_school", "personal_type"});
        FORMS.put("Photoinfo", new String[]{"idcard_front", "idcard_back", "face_photo"});
        FORMS.put("Contactinfo", new String[]{"fu_name", "fu_phone", "qin_name", "qin_phone", "tong_name", "tong_phone", "types"});
        FORMS.put("Jobinfo", new String[]{"job_name", "job_phone", "job_address", "job_street", "job_industry",
                "job_position", "job_department", "job_time", "month_money"});
        FORMS.put("Bankinfo", new String[]{"bank_num", "bank_name", "bank_phone"});
        FORMS.put("Carinfo", new String[]{"car_num", "car_book", "car_photo"});
    }

    static Object form(String ctl, String method, String[] all, String uid, Map<String, String> p) {
        String name = ctl.replace("Controller", "");
        boolean photo = name.equals("Photoinfo"), face = method.equals("facePhotoinfo") || method.equals("updateLianinfo");
        boolean insert = method.equals("insert" + name) || method.equals("facePhotoinfo");
        boolean update = method.equals("update" + name) || method.equals("updateLianinfo");
        if (!insert && !update && !method.equals("show" + name)) return null;
        List<String> fields = Arrays.asList(all);
        if (photo && (insert || update)) fields = face ? fields.subList(2, 3) : fields.subList(0, 2);
        Map<String, String> stored = forms.get(name + "|" + uid);
        if (!insert && !update) {
            Map<String, String> d = new LinkedHashMap<>();
            if (stored != null) for (Map.Entry<String, String> e : stored.entrySet())
                if (!photo || fields.contains(e.getKey())) d.put(e.getKey(), e.getValue());
            return d.isEmpty() ? ok(0, "暂无数据", "") : ok(0, "查询成功", d);
        }
        boolean has = false;
        if (stored != null) for (String f : fields) has |= stored.containsKey(f);
        if (update && !has) return ok(1, "请先添加", "");
        Map<String, String> in = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey();
            if (k.equals("user_id") || (photo && !fields.contains(k))) continue;
            if (!PHOTOS.contains(k)) { in.put(k, e.getValue()); continue; }
            byte[] bytes;
            try { bytes = decodePhoto(e.getValue()); } catch (IllegalArgumentException bad) { bytes = new byte[0]; }
            if (bytes.length == 0) return ok(1, "图片数据有误: " + k, "");
            String file = uid + "_" + k + "_" + (++uploadSeq) + ".jpg";
            try { Files.write(uploadDir.resolve(file), bytes); } catch (IOException io) { throw new UncheckedIOException(io); }
            in.put(k, "upload/" + file);
        }
        if (in.isEmpty()) return ok(1, "没有提交任何数据", "");
        forms.computeIfAbsent(name + "|" + uid, x -> new LinkedHashMap<>()).putAll(in);
        return ok(0, insert ? "添加成功" : "修改成功", "");
    }

    static byte[] decodePhoto(String v) {
        Matcher m = PHOTO_JSON.matcher(v);
        String b64 = m.matches() ? m.group(1).replace("\\n", "\n").replace("\\r", "\r").replace("\\/", "/") : v;
        return Base64.getMimeDecoder().decode(b64);
    }

    /** How many of the six credit steps are done, counted from the first one. */
    static int type1(String uid) {
        int n = 0;
        for (String[] step : STEPS) {
            Map<String, String> f = forms.get(step[0] + "|" + uid);
            for (int i = 1; f != null && i < step.length; i++) if (!f.containsKey(step[i])) f = null;
            if (f == null) break;
            n++;
        }
        return n;
    }

    static Map<String, String> userRecord(Map<String, String> u) {
        return map("user_id", u.get("user_id"), "user_phone", u.get("user_phone"), "user_name", u.get("user_name"),
                "loan_amount", u.get("loan_amount"), "type1", String.valueOf(type1(u.get("user_id"))));
    }

    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static Map<String, String> offer(Map<String, String> u) {
        BigDecimal a = new BigDecimal(u.get("loan_amount")), pc = new BigDecimal("0.01");
        BigDecimal reserve = a.multiply(pc), risk = a.multiply(pc), platform = a.multiply(pc), sms = new BigDecimal("10");
        BigDecimal zong = reserve.add(risk).add(platform).add(sms);
        return map("one_id", "1", "loan_moey", money(a), "loan_interest", money(a.multiply(new BigDecimal("0.02"))),
                "loan_reserve", money(reserve), "risk_service", money(risk), "platform_service", money(platform),
                "sms_service", money(sms), "zong_service", money(zong), "all_money", money(a.subtract(zong)));
    }

    static Object insertOrder(Map<String, String> u) {
        String uid = u.get("user_id");
        if (type1(uid) < 6) return ok(1, "请先完成认证", "");
        Map<String, String> off = offer(u);
        Map<String, String> o = order(uid, "一次性贷款", off.get("loan_moey"), off.get("loan_interest"), 1, "14天",
                LocalDate.now().plusDays(14), off);
        orders.add(o);
        return ok(0, "借款申请成功", o);
    }

    /**
     * A new unpaid order; refund_month is one of the refund_num equal payments of borrow plus interest.
     * The one-off fees come from the offer; an order made without one (the seeded 分期贷款) has none.
     */
    static Map<String, String> order(String uid, String way, String borrow, String interest, int num, String period,
                                     LocalDate due, Map<String, String> offer) {
        BigDecimal refund = new BigDecimal(borrow).add(new BigDecimal(interest));
        Map<String, String> o = map("order_id", String.valueOf(++orderSeq), "user_id", uid, "borrow_money", money(new BigDecimal(borrow)),
                "borrow_money_time", period, "borrow_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "borrow_way", way, "borrow_state", "1", "loan_interest", money(new BigDecimal(interest)),
                "refund_money", money(refund), "refund_month", money(refund.divide(BigDecimal.valueOf(num), 2, RoundingMode.HALF_UP)),
                "refund_num", String.valueOf(num), "refund_time", due.toString(), "refund_state", "0", "order_yuliu1", "0");
        for (String fee : new String[]{"loan_reserve", "risk_service", "platform_service", "sms_service"})
            o.put(fee, offer == null ? "0.00" : offer.get(fee));
        return o;
    }

    static Map<String, String> newest(String uid) {
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).get("user_id").equals(uid)) return orders.get(i);
        return null;
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> jisu(int status, String msg, Object result) { return obj("status", status, "msg", msg, "result", result); }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static BigDecimal dec(String s) {
        try { return blank(s) ? null : new BigDecimal(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    static Double num(String s) { BigDecimal d = dec(s); return d == null ? null : d.doubleValue(); }

    static String coord(double lat, double lng) {
        return String.format("%s%.2f,%s%.2f", lat < 0 ? "南纬" : "北纬", Math.abs(lat), lng < 0 ? "西经" : "东经", Math.abs(lng));
    }

    static Object weather(Map<String, String> p) {
        String loc = p.get("location");
        String[] ll = loc == null ? new String[0] : loc.split(",");
        Double lat = ll.length == 2 ? num(ll[0]) : null, lng = ll.length == 2 ? num(ll[1]) : null;
        if (lat == null || lng == null) return jisu(201, "参数错误", "");
        int base = (int) Math.round(30 - Math.abs(lat) * 0.5);
        List<Object> daily = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i);
            String[] day = SKY[i % SKY.length], night = SKY[(i + 1) % SKY.length];
            int high = base + (i % 3);
            daily.add(obj("date", d.toString(), "week", WEEK[d.getDayOfWeek().getValue() - 1],
                    "day", map("weather", day[1], "temphigh", "" + high, "img", day[0]),
                    "night", map("weather", night[1], "templow", "" + (high - 9), "img", night[0])));
        }
        return jisu(0, "ok", obj("city", coord(lat, lng), "daily", daily));
    }

    static Object location(Map<String, String> p) {
        Double lat = num(p.get("lat")), lng = num(p.get("lng"));
        if (lat == null || lng == null) return jisu(201, "参数错误", "");
        return jisu(0, "ok", map("address", coord(lat, lng) + "附近"));
    }

    static String carError(String carno) {
        int n = carno.codePointCount(0, carno.length());
        return n == 7 || n == 8 ? null : "车牌号格式不正确";
    }

    static Object carType(Map<String, String> p) {
        String c = p.get("carno");
        if (blank(c)) return jisu(201, "参数错误", "");
        c = c.trim();
        if (carError(c) != null) return jisu(202, carError(c), "");
        return jisu(0, "ok", map("carno", c, "province", c.substring(0, Character.charCount(c.codePointAt(0))),
                "type", c.codePointCount(0, c.length()) == 8 ? "新能源汽车" : "小型汽车"));
    }

    static Object violations(Map<String, String> p) {
        String c = p.get("carno"), eng = p.get("engineno");
        if (blank(c) || blank(eng)) return jisu(201, "参数错误", "");
        c = c.trim();
        if (carError(c) != null) return jisu(202, carError(c), "");
        int h = Math.abs((c + eng.trim()).hashCode());
        int count = h % 3;
        String[][] kinds = {{"机动车违反禁止标线指示", "200", "3"}, {"机动车不按规定停放", "150", "0"}, {"超过规定时速未达20%", "200", "3"}};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String[] k = kinds[(h / 3 + i) % kinds.length];
            list.add(map("time", LocalDate.now().minusDays(10 + 17L * i) + " 0" + (8 + i) + ":30:00",
                    "address", "人民路与第" + (i + 1) + "大街交叉口", "content", k[0], "price", k[1], "score", k[2]));
        }
        return jisu(0, count == 0 ? "没有违章记录" : "ok", obj("carno", c, "count", count, "list", list));
    }

    static Object bankCard(Map<String, String> p) {
        String card = p.get("bankcard");
        String[] best = null;
        synchronized (LOCK) {
            if (!blank(card)) for (String[] b : banks)
                if (card.trim().startsWith(b[0]) && (best == null || b[0].length() > best[0].length())) best = b;
        }
        return obj("error_code", best == null ? 1 : 0, "reason", blank(card) ? "参数错误" : best == null ? "未找到该卡号所属银行" : "成功",
                "result", best == null ? "" : map("bankcard", card.trim(), "bankname", best[1], "cardtype", "借记卡"));
    }

    static Object currencies() {
        List<Object> l = new ArrayList<>();
        synchronized (LOCK) { for (Map.Entry<String, String[]> e : rates.entrySet()) l.add(map("currency", e.getKey(), "name", e.getValue()[0])); }
        return jisu(0, "ok", l);
    }

    static Object convert(Map<String, String> p) {
        String from = String.valueOf(p.get("from")).trim().toUpperCase(), to = String.valueOf(p.get("to")).trim().toUpperCase();
        BigDecimal amt = dec(p.get("amount"));
        if (blank(p.get("from")) || blank(p.get("to")) || amt == null) return jisu(201, "参数错误", "");
        String[] f, t;
        synchronized (LOCK) { f = rates.get(from); t = rates.get(to); }
        if (f == null || t == null) return jisu(202, "货币不存在", "");
        BigDecimal rate = new BigDecimal(t[1]).divide(new BigDecimal(f[1]), 10, RoundingMode.HALF_UP);
        return jisu(0, "ok", map("from", from, "to", to, "fromname", f[0], "toname", t[0],
                "rate", rate.setScale(4, RoundingMode.HALF_UP).toPlainString(), "camount", money(amt.multiply(rate))));
    }

    static String json(Object o) { StringBuilder sb = new StringBuilder(); write(sb, o); return sb.toString(); }

    static void write(StringBuilder sb, Object o) {
        if (o == null || o instanceof Number) { sb.append(o); return; }
        if (o instanceof Map || o instanceof Collection) {
            boolean map = o instanceof Map, first = true;
            sb.append(map ? '{' : '[');
            for (Object x : map ? ((Map<?, ?>) o).entrySet() : (Collection<?>) o) {
                if (!first) sb.append(',');
                first = false;
                if (map) { write(sb, String.valueOf(((Map.Entry<?, ?>) x).getKey())); sb.append(':'); x = ((Map.Entry<?, ?>) x).getValue(); }
                write(sb, x);
            }
            sb.append(map ? '}' : ']');
            return;
        }
        sb.append('"');
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }
}
