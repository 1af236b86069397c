// Stand-in for the app's backend server (the real server cannot be had): the in-memory store, its
// seed data and the views/steps shared by the API classes. Records are fastjson JSONObjects; keys
// starting with "_" are internal and never sent. All access is synchronized on the Store.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class Store {
    static final long DAY = 24L * 3600 * 1000;
    static final String DEFAULT_CITY = "101210305";
    /** A customer mobile: 11 digits, or masked like 138****5678. */
    static final String MOBILE = "1\\d{10}|1\\d{2}\\*{4}\\d{4}";

    final String base;
    private int seq = 1000;
    private final Random random = new Random();

    final Map<String, JSONObject> cities = new LinkedHashMap<>();
    final Map<String, JSONObject> areas = new LinkedHashMap<>();
    final Map<String, JSONObject> houses = new LinkedHashMap<>();
    final Map<String, JSONObject> posters = new LinkedHashMap<>();
    final Map<String, JSONObject> brokers = new LinkedHashMap<>();
    final Map<String, JSONObject> customers = new LinkedHashMap<>();
    final Map<String, JSONObject> groups = new LinkedHashMap<>();
    final Map<String, JSONObject> regs = new LinkedHashMap<>();
    final Map<String, JSONObject> notices = new LinkedHashMap<>();
    final List<JSONObject> banners = new ArrayList<>();
    final List<JSONObject> categories = new ArrayList<>();
    final List<JSONObject> intentGroups = new ArrayList<>();
    final List<JSONObject> collections = new ArrayList<>();
    final List<JSONObject> commissions = new ArrayList<>();
    final List<JSONObject> credits = new ArrayList<>();
    final List<JSONObject> feedbacks = new ArrayList<>();
    final List<JSONObject> withdrawals = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> broker id
    final Map<String, String[]> smsCodes = new HashMap<>();      // phone -> {code, sent ms}, until used
    final Map<String, String> lastCodes = new HashMap<>();       // phone -> last code sent
    final Set<String> verifiedNew = new HashSet<>();             // checked phones with no broker yet
    final Map<String, String> companies = new LinkedHashMap<>(); // company code -> company name
    final List<String> banks = Arrays.asList("中国银行", "中国工商银行", "中国建设银行", "中国农业银行", "交通银行", "招商银行");

    Store(String base) {
        this.base = base;
        seed();
    }

    // ---------------------------------------------------------------- small helpers

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    /** A mutable JSON array of these items. */
    static JSONArray arr(Object... items) {
        return new JSONArray(new ArrayList<>(Arrays.asList(items)));
    }

    String id() {
        return String.valueOf(++seq);
    }

    String img(String name) {
        return base + "/img/" + name + ".png";
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A copy without the internal "_" keys. */
    static JSONObject view(JSONObject src) {
        JSONObject v = new JSONObject(true);
        for (Map.Entry<String, Object> e : src.entrySet()) if (!e.getKey().startsWith("_")) v.put(e.getKey(), e.getValue());
        return v;
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> l = new ArrayList<>(list);
        Collections.reverse(l);
        return l;
    }

    /** ListDataBean: {"dataList":[…],"returntotalcount","currentpageSize","currentpageNo","totalpages"} (strings). */
    static JSONObject page(List<?> all, Backend.Req r, int defSize) {
        int size = Math.max(1, r.i("pagesize", defSize));
        int cur = Math.max(1, r.i("currentpage", 1));
        int from = Math.min(all.size(), (cur - 1) * size);
        int to = Math.min(all.size(), from + size);
        return o("dataList", Backend.array(all.subList(from, to)), "returntotalcount", String.valueOf(all.size()),
                "currentpageSize", String.valueOf(size), "currentpageNo", String.valueOf(cur),
                "totalpages", String.valueOf((all.size() + size - 1) / size));
    }

    JSONObject brokerOfToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String id = tokens.get(token);
        return id == null ? null : brokers.get(id);
    }

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    String login(JSONObject broker) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, broker.getString("id"));
        return token;
    }

    JSONObject brokerByMobile(String mobile) {
        for (JSONObject b : brokers.values()) if (mobile.equals(b.getString("mobile"))) return b;
        return null;
    }

    // ---------------------------------------------------------------- views

    /** User as the app parses it (token only when given). */
    static JSONObject userView(JSONObject broker, String token) {
        JSONObject v = view(broker);
        if (token != null) v.put("token", token);
        return v;
    }

    boolean collected(JSONObject broker, String houseId) {
        if (broker == null) return false;
        for (JSONObject c : collections)
            if (c.getString("brokerid").equals(broker.getString("id")) && c.getString("houseid").equals(houseId)) return true;
        return false;
    }

    /** HousingInfoBean for this broker: collected "1"/"2", hasposters, jjrNewhouseHuxinglist. */
    JSONObject houseView(JSONObject h, JSONObject broker) {
        JSONObject v = view(h);
        String id = h.getString("id");
        v.put("collected", collected(broker, id) ? "1" : "2");
        boolean hasPosters = false;
        for (JSONObject p : posters.values()) hasPosters |= id.equals(p.getString("_houseid"));
        v.put("hasposters", hasPosters ? "1" : "0");
        v.put("jjrNewhouseHuxinglist", h.getJSONArray("_huxing"));
        return v;
    }

    JSONArray intentTitles(List<String> ids) {
        JSONArray a = new JSONArray();
        for (JSONObject g : intentGroups)
            for (Object val : g.getJSONArray("valueList")) {
                JSONObject value = (JSONObject) val;
                if (ids.contains(value.getString("id"))) a.add(o("id", value.getString("id"), "title", value.getString("name")));
            }
        return a;
    }

    /** CustomerBean: intention and intentionList as JSON array text. */
    JSONObject customerView(JSONObject c) {
        JSONObject v = view(c);
        List<String> ids = c.getJSONArray("_intent").toJavaList(String.class);
        v.put("intention", JSON.toJSONString(ids));
        v.put("intentionList", JSON.toJSONString(intentTitles(ids)));
        return v;
    }

    static JSONObject groupView(JSONObject g) {
        JSONObject v = view(g);
        JSONArray members = g.getJSONArray("_members");
        v.put("customerlist", JSON.toJSONString(members));
        v.put("count", members.size());
        return v;
    }

    List<JSONObject> customersOf(JSONObject broker) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : customers.values())
            if (c.getString("brokerid").equals(broker.getString("id")) && !c.getBooleanValue("_deleted")) l.add(c);
        return l;
    }

    JSONObject customerOf(JSONObject broker, String id) {
        JSONObject c = customers.get(id);
        if (c == null || c.getBooleanValue("_deleted") || !c.getString("brokerid").equals(broker.getString("id")))
            throw new Backend.Fail(404, "客户不存在");
        return c;
    }

    JSONObject houseOf(String id) {
        JSONObject h = houses.get(id);
        if (h == null) throw new Backend.Fail(404, "楼盘不存在");
        return h;
    }

    JSONObject regOf(JSONObject broker, String id) {
        JSONObject r = regs.get(id);
        if (r == null || !r.getString("brokerid").equals(broker.getString("id"))) throw new Backend.Fail(404, "报备记录不存在");
        return r;
    }

    List<JSONObject> regsOf(JSONObject broker) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : regs.values()) if (r.getString("brokerid").equals(broker.getString("id"))) l.add(r);
        return l;
    }

    /** ReprotBean {newHouse, customer, registration, adviser}. */
    JSONObject reprot(JSONObject reg) {
        JSONObject broker = brokers.get(reg.getString("brokerid"));
        JSONObject house = houses.get(reg.getString("houseid"));
        return o("newHouse", houseView(house, broker), "customer", customerView(customers.get(reg.getString("customerid"))),
                "registration", view(reg), "adviser", view(house.getJSONObject("_adviser")));
    }

    // ---------------------------------------------------------------- registrations

    /** A new report, checked and passed at once (status 7 报备通过). */
    JSONObject newReg(JSONObject broker, JSONObject customer, JSONObject house, String ordertime, long t) {
        String state = house.getString("sellstate");
        if (!"在售".equals(state) && !"新上线".equals(state)) throw new Backend.Fail(400, "该楼盘当前不可报备（" + state + "）");
        if (!ordertime.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Backend.Fail(400, "请选择带看时间");
        for (JSONObject r : regsOf(broker)) {
            int s = r.getIntValue("status");
            if (r.getString("customerid").equals(customer.getString("id")) && r.getString("houseid").equals(house.getString("id"))
                    && s != 3 && s != 17) throw new Backend.Fail(400, "该客户已报备过此楼盘");
        }
        int today = 0;
        for (JSONObject r : regsOf(broker)) if (day(r.getLongValue("_t")).equals(day(t))) today++;
        if (today >= MyApi.DAILY_REPORTS) throw new Backend.Fail(400, "今日报备次数已达上限（" + MyApi.DAILY_REPORTS + "次）");
        String id = id();
        JSONObject reg = o("id", id, "brokerid", broker.getString("id"), "customerid", customer.getString("id"),
                "adviserid", house.getJSONObject("_adviser").getString("id"), "houseid", house.getString("id"),
                "guidelimittime", String.valueOf(t + house.getIntValue("guidelimit") * DAY), "ordertime", ordertime,
                "visitstatus", "0", "addtime", time(t), "award4dk", house.getString("award4dk"), "dkamount", "0",
                "award4cj", house.getString("award4cj"), "status", "0", "comments", "", "islocked", 0,
                "_t", t, "_logs", new JSONArray());
        regs.put(id, reg);
        move(reg, 7, "报备成功，请在" + house.getString("guidelimit") + "天内带客户看房", t);
        return reg;
    }

    void move(JSONObject reg, int status, String comments) {
        move(reg, status, comments, System.currentTimeMillis());
    }

    /** Moves a registration to a status, logging the step (registrationdetail shows the log). */
    void move(JSONObject reg, int status, String comments, long t) {
        int pre = reg.getIntValue("status");
        reg.put("status", String.valueOf(status));
        reg.put("comments", comments);
        if (status == 8) reg.put("visitstatus", "1");
        if (status == 8 && "0".equals(reg.getString("dkamount"))) reg.put("dkamount", "200");
        reg.getJSONArray("_logs").add(o("id", id(), "registrationid", reg.getString("id"), "registrationtime", time(t),
                "brokerid", reg.getString("brokerid"), "customerid", reg.getString("customerid"),
                "houseid", reg.getString("houseid"), "comments", comments, "prestatus", pre, "status", status, "_t", t));
    }

    JSONObject notice(String brokerId, String title, String description, String regId, boolean read, long t) {
        String id = id();
        JSONObject n = o("id", id, "title", title, "description", description, "publishtime", time(t),
                "isread", read ? "2" : "1", "_broker", brokerId, "_reg", regId);
        notices.put(id, n);
        return n;
    }

    JSONObject noticeView(JSONObject n) {
        JSONObject v = view(n);
        String reg = n.getString("_reg");
        if (reg != null && regs.containsKey(reg)) v.put("object", reprot(regs.get(reg)));
        return v;
    }

    JSONObject newBroker(String mobile, String name, String identifyno, String identifypic) {
        String id = id();
        String birthday = "";
        String sex = "1";
        if (identifyno.length() == 18) {
            birthday = identifyno.substring(6, 10) + "-" + identifyno.substring(10, 12) + "-" + identifyno.substring(12, 14);
            sex = (identifyno.charAt(16) - '0') % 2 == 1 ? "1" : "2";
        }
        JSONObject b = o("id", id, "mobile", mobile, "name", name, "bcpassword", "im" + id, "identifyno", identifyno,
                "identifypic", identifypic, "sex", sex, "birthday", birthday, "avatar", "", "certification", "1",
                "company", "", "brokerno", "", "city", "", "status", "1",
                "credit", "0", "historycredit", "0", "creditranking", "0",
                "commission", "0.00", "historycommission", "0.00", "withdrawalscommission", "0.00", "commissionranking", "0");
        brokers.put(id, b);
        return b;
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        long now = System.currentTimeMillis();
        cities.put("101210305", o("id", "101210305", "prov", "浙江", "city", "嘉兴", "district", "平湖"));
        cities.put("101210304", o("id", "101210304", "prov", "浙江", "city", "嘉兴", "district", "嘉善"));
        cities.put("101210101", o("id", "101210101", "prov", "浙江", "city", "杭州", "district", "杭州"));
        String[][] a = {{"1", "101210305", "当湖街道"}, {"2", "101210305", "钟埭街道"}, {"3", "101210305", "乍浦镇"},
                {"9", "101210305", "新埭镇"}, {"4", "101210304", "魏塘街道"}, {"5", "101210304", "罗星街道"},
                {"6", "101210101", "西湖区"}, {"7", "101210101", "滨江区"}, {"8", "101210101", "余杭区"}};
        for (String[] x : a) areas.put(x[0], o("id", x[0], "area", x[2], "_cityid", x[1]));

        intentGroups.add(group("物业类型", "propertytype", "11", "住宅", "12", "公寓", "13", "商铺", "14", "别墅"));
        intentGroups.add(group("均价", "pricerange", "21", "1万以下", "22", "1-2万", "23", "2-4万", "24", "4万以上"));
        intentGroups.add(group("装修", "decoration", "31", "毛坯", "32", "精装"));

        categories.add(o("id", "1", "title", "热门楼盘", "pic", img("classify1"), "description", "当下最受关注的楼盘"));
        categories.add(o("id", "2", "title", "高佣金", "pic", img("classify2"), "description", "佣金丰厚，成交即结"));
        categories.add(o("id", "3", "title", "新盘速递", "pic", img("classify3"), "description", "新开盘楼盘抢先看"));
        categories.add(o("id", "4", "title", "品质别墅", "pic", img("classify4"), "description", "高端改善之选"));

        JSONObject[] advisers = {o("id", "1", "name", "刘明", "mobile", "13700001111"),
                o("id", "2", "name", "孙丽", "mobile", "13700002222"), o("id", "3", "name", "周强", "mobile", "13700003333")};
        // id, cityid, areaid, name, property, avgprice, sellstate, hot, commissiontype, commission, guidelimit,
        // decoration, category ids, lng, lat, address, labels, plate
        String[][] h = {
                {"1", "101210305", "1", "平湖·万科城", "住宅", "12800", "在售", "1", "2", "10000", "7", "精装", "1,2", "121.0214", "30.6985", "平湖市当湖街道新华北路1号", "品牌开发商,精装修,近学校", "东湖板块"},
                {"2", "101210305", "1", "东湖壹号", "住宅", "15600", "新上线", "1", "1", "1.5", "5", "精装", "1,3", "121.0302", "30.7051", "平湖市当湖街道东湖大道88号", "湖景房,低密度", "东湖板块"},
                {"3", "101210305", "2", "钟埭花园", "住宅", "9800", "在售", "0", "2", "6000", "7", "毛坯", "2", "121.0688", "30.7213", "平湖市钟埭街道钟埭路66号", "刚需,交通便利", "钟埭板块"},
                {"4", "101210305", "3", "乍浦港城广场", "商铺", "18000", "在售", "0", "1", "3", "10", "毛坯", "2", "121.0911", "30.6013", "平湖市乍浦镇雅山路18号", "临街旺铺,现铺", "乍浦板块"},
                {"5", "101210305", "3", "金色海岸", "公寓", "8600", "售罄", "0", "2", "3000", "7", "精装", "", "121.0975", "30.5932", "平湖市乍浦镇海湾大道9号", "海景,小户型", "乍浦板块"},
                {"6", "101210305", "1", "当湖国际公寓", "公寓", "11000", "即将上线", "0", "2", "5000", "7", "精装", "3", "121.0155", "30.6952", "平湖市当湖街道胜利路200号", "地铁沿线,投资首选", "老城板块"},
                {"7", "101210101", "6", "西溪云庐", "别墅", "52000", "在售", "1", "1", "1", "15", "精装", "1,4", "120.0853", "30.2741", "杭州市西湖区紫金港路21号", "独栋,稀缺,近西溪湿地", "西溪板块"},
                {"8", "101210101", "7", "江南之星", "住宅", "46000", "新上线", "0", "2", "30000", "10", "精装", "3", "120.2104", "30.2087", "杭州市滨江区江南大道1000号", "江景,地铁口", "滨江板块"},
                {"9", "101210101", "8", "未来科技城·云城", "住宅", "32000", "在售", "1", "2", "20000", "7", "毛坯", "1,2", "120.0061", "30.2921", "杭州市余杭区文一西路998号", "科技城,人才房", "未来科技城"},
                {"10", "101210101", "8", "良渚玉鸟", "住宅", "28000", "售罄", "0", "1", "1.2", "7", "精装", "", "120.0398", "30.3745", "杭州市余杭区良渚街道玉鸟路5号", "文化小镇,生态", "良渚板块"}};
        for (String[] x : h) {
            int price = Integer.parseInt(x[5]);
            String intro = "<p><b>" + x[3] + "</b>位于" + x[15] + "，" + x[17] + "核心地段。</p><p>项目特色：" + x[16] + "。</p>";
            JSONObject house = o("id", x[0], "cityid", x[1], "logo", img("logo" + x[0]), "name", x[3],
                    "housebanner", JSON.toJSONString(Arrays.asList(o("url", img("house" + x[0] + "a")), o("url", img("house" + x[0] + "b")))),
                    "avgprice", x[5], "starttime", "1704038400000", "endtime", "1924876800000", "labels", "7".equals(x[0]) ? "" : x[16],
                    "selladdress", x[15], "sellhottel", "0573-8501" + String.format("%04d", Integer.parseInt(x[0])),
                    "position", x[13] + "," + x[14], "state", "1", "award4rc", "0", "award4dk", "7".equals(x[0]) ? "1" : "0",
                    "award4cj", "0", "guidelimit", x[10], "locklimit", "30", "commissiontype", x[8], "commission", x[9],
                    "viewtimes", String.valueOf(100 + 37 * Integer.parseInt(x[0]) % 400), "area", areas.get(x[2]).getString("area"),
                    "plate", x[17], "status", "1", "houselevel", "A", "type", "1", "customerService", "",
                    "summary", x[17] + " | " + x[16].replace(',', ' '), "introduction", escapeHtml(intro),
                    "tips", "报备后请在" + x[10] + "天内带看", "ruletk", "报备有效期30天，逾期自动失效",
                    "ruledk", "带看需置业顾问现场确认", "sellstate", x[6], "hot", x[7], "property", x[4],
                    "buildtype", "别墅".equals(x[4]) ? "低层" : "高层", "decorationtype", x[11],
                    "characteristic", x[16], "_areaid", x[2], "_adviser", advisers[Integer.parseInt(x[0]) % 3],
                    "_positions", arr((Object[]) (x[12].isEmpty() ? new String[0] : x[12].split(","))),
                    "_intent", o("propertytype", valueId(0, x[4]), "decoration", valueId(2, x[11]),
                            "pricerange", price < 10000 ? "21" : price < 20000 ? "22" : price < 40000 ? "23" : "24"),
                    "_huxing", arr(
                            huxing(x[0], "01", "A户型", "3室2厅2卫", "98", "82", price, 1, "南北通透，主卧带飘窗", now),
                            huxing(x[0], "02", "B户型", "2室2厅1卫", "89", "74", price, 0, "紧凑实用，全明设计", now)));
            houses.put(x[0], house);
        }
        String[][] p = {{"1", "1"}, {"2", "1"}, {"3", "2"}, {"4", "7"}, {"5", "7"}};
        for (String[] x : p) posters.put(x[0], o("id", x[0], "url", img("poster" + x[0]), "_houseid", x[1]));

        banners.add(o("pic", img("banner_help"), "url", "http://h5.broker.example/help.html", "type", "WEB", "_cityid", ""));
        banners.add(o("pic", img("banner1"), "url", "1", "type", "NEWHOUSE", "_cityid", "101210305"));
        banners.add(o("pic", img("banner2"), "url", "2", "type", "NEWHOUSE", "_cityid", "101210305"));
        banners.add(o("pic", img("banner7"), "url", "7", "type", "NEWHOUSE", "_cityid", "101210101"));

        companies.put("PH001", "平湖安家房产经纪有限公司");
        companies.put("HZ001", "杭州优房汇置业顾问有限公司");

        // the seeded broker: registered and certified, with customers, groups, reports and records
        JSONObject b = o("id", "10001", "mobile", "13800000000", "name", "王晓明", "bcpassword", "im10001",
                "identifyno", "330482199001011234", "identifypic", "", "sex", "1", "birthday", "1990-01-01", "avatar", "",
                "certification", "3", "company", "平湖安家房产经纪有限公司", "brokerno", "JJR10001", "city", "平湖", "status", "1",
                "credit", "120", "historycredit", "150", "creditranking", "0.85",
                "commission", "20200.00", "historycommission", "14600.00", "withdrawalscommission", "5600.00",
                "commissionranking", "0.72");
        brokers.put("10001", b);
        String[][] c = {{"101", "李建国", "13911112222", "1", "意向东湖板块，预算150万", "11,22,32"},
                {"102", "陈晓燕", "13922223333", "2", "", "12"},
                {"103", "周海", "139****4444", "2", "只看商铺", "13,22"},
                {"104", "赵敏", "13955556666", "1", "", ""}};
        for (int i = 0; i < c.length; i++) {
            String[] x = c[i];
            customers.put(x[0], o("id", x[0], "name", x[1], "mobile", x[2], "starlevel", x[3], "comments", x[4],
                    "brokerid", "10001", "addtime", now - (20 - i) * DAY,
                    "_intent", arr((Object[]) (x[5].isEmpty() ? new String[0] : x[5].split(",")))));
        }
        groups.put("201", o("id", "201", "categoryname", "重点客户", "brokerid", "10001", "addtime", now - 15 * DAY,
                "_members", arr("101", "104")));
        groups.put("202", o("id", "202", "categoryname", "投资客", "brokerid", "10001", "addtime", now - 14 * DAY,
                "_members", arr("103")));

        long t = now - 10 * DAY;
        JSONObject r1 = newReg(b, customers.get("101"), houses.get("1"), day(t + 3 * DAY), t);
        JSONObject r2 = newReg(b, customers.get("102"), houses.get("2"), day(t + 3 * DAY), t + 1000);
        move(r2, 4, "申请带看，预约" + day(t + 3 * DAY), t + 2000);
        JSONObject r3 = newReg(b, customers.get("101"), houses.get("3"), day(t + 2 * DAY), t + 3000);
        move(r3, 4, "申请带看，预约" + day(t + 2 * DAY), t + DAY);
        move(r3, 6, "置业顾问已确认带看", t + DAY + 1000);
        JSONObject r4 = newReg(b, customers.get("103"), houses.get("4"), day(t + DAY), t + 4000);
        move(r4, 4, "申请带看，预约" + day(t + DAY), t + 5000);
        move(r4, 6, "置业顾问已确认带看", t + 6000);
        move(r4, 8, "带看完成", t + DAY);
        JSONObject r5 = newReg(b, customers.get("102"), houses.get("9"), day(t + DAY), t + 7000);
        move(r5, 4, "申请带看，预约" + day(t + DAY), t + 8000);
        move(r5, 6, "置业顾问已确认带看", t + 9000);
        move(r5, 8, "带看完成", t + DAY);
        move(r5, 16, "签约完成", t + 3 * DAY);
        JSONObject r6 = newReg(b, customers.get("104"), houses.get("1"), day(t + DAY), t + 10000);
        move(r6, 3, "该客户已被其他经纪人报备", t + 11000);

        notice("10001", "欢迎使用安家宝", "完成专业认证后即可报备客户、申请带看", null, true, now - 9 * DAY);
        notice("10001", "新盘上线", "东湖壹号新上线，返点比1.5%", null, false, now - 5 * DAY);
        notice("10001", "带看申请已通过", "请按预约时间带客户看房", r3.getString("id"), false, now - 3 * DAY);

        commissions.add(o("item", "未来科技城·云城", "comments", "签约佣金", "amount", new BigDecimal("20000.00"), "_broker", "10001"));
        commissions.add(o("item", "乍浦港城广场", "comments", "带看奖励", "amount", new BigDecimal("200.00"), "_broker", "10001"));
        commissions.add(o("item", "提现", "comments", "提现至中国银行(尾号6688)", "amount", new BigDecimal("-14600.00"), "_broker", "10001"));
        credits.add(o("item", "注册奖励", "comments", "完成注册", "amount", 100, "_broker", "10001"));
        credits.add(o("item", "报备客户", "comments", "报备奖励", "amount", 2, "_broker", "10001"));
        credits.add(o("item", "完成带看", "comments", "带看奖励", "amount", 10, "_broker", "10001"));
        credits.add(o("item", "签约成交", "comments", "成交奖励", "amount", 38, "_broker", "10001"));
        credits.add(o("item", "积分兑换", "comments", "兑换礼品", "amount", -30, "_broker", "10001"));

        collections.add(o("brokerid", "10001", "houseid", "7", "collectedtime", time(now - 4 * DAY)));
        collections.add(o("brokerid", "10001", "houseid", "1", "collectedtime", time(now - 2 * DAY)));
    }

    private static JSONObject group(String name, String valuez, String... idNames) {
        JSONArray values = new JSONArray();
        for (int i = 0; i < idNames.length; i += 2) values.add(o("id", idNames[i], "name", idNames[i + 1]));
        return o("key", o("name", name, "valuez", valuez), "valueList", values);
    }

    private String valueId(int group, String name) {
        for (Object v : intentGroups.get(group).getJSONArray("valueList"))
            if (name.equals(((JSONObject) v).getString("name"))) return ((JSONObject) v).getString("id");
        return "";
    }

    private JSONObject huxing(String house, String n, String name, String rooms, String size, String inner, int price,
                              int main, String intro, long now) {
        return o("id", house + n, "name", name, "newhouseid", house, "hxbq", rooms, "jushi", rooms,
                "referprice", (price * Integer.parseInt(size) / 10000) + "万", "danjia", String.valueOf(price),
                "jianzumianji", size, "taoneimj", inner, "jianjie", intro, "hxfmt", "平层", "chaoxiang", "南",
                "hxt", img("hx" + house + n), "addtime", now, "orderlist", Integer.parseInt(n), "zhulihx", main, "xiaoshouzt", 1);
    }

    static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
