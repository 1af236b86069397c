// Stand-in for the app's backend server (the real server cannot be had): /jjr-action/Jjr/My/ —
// SMS login and registration, certification, profile, notices, commission/credit records and
// withdrawals, collections, feedback, reports (registrations) and their status steps, OSS STS.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static standin.backend.Store.o;

final class MyApi {
    static final int DAILY_REPORTS = 20;
    static final long CODE_VALID_MS = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<Integer> DK = Arrays.asList(4, 5, 6), WC = Arrays.asList(8), QY = Arrays.asList(9, 10, 16, 17);

    private MyApi() {
    }

    static void register(Backend b, Store s) {
        String p = "/jjr-action/Jjr/My/";

        // The key id, secret and token are random strings made here rather than credentials issued
        // by Alibaba Cloud STS, so OSS itself would reject them; only the "STS." prefix and the
        // one-hour expiration follow the real form.
        b.on(p + "osssts.php", false, r -> o("keyid", "STS.standin" + UUID.randomUUID().toString().substring(0, 8),
                "secret", UUID.randomUUID().toString().replace("-", ""), "token", UUID.randomUUID().toString().replace("-", ""),
                "expiration", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)
                        .format(Instant.now().plusSeconds(3600))));

        b.on(p + "sendCheckCode.php", false, r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Backend.Fail(400, "请输入正确的手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
            s.lastCodes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code);
            return o("mobile", mobile);
        });

        b.on(p + "verifyCheckCode.php", false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            String code = r.need("checkCode", "请输入验证码");
            String[] sent = s.smsCodes.get(mobile);
            if (sent == null || !sent[0].equals(code)) throw new Backend.Fail(400, "验证码错误");
            s.smsCodes.remove(mobile);
            if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_VALID_MS)
                throw new Backend.Fail(400, "验证码已过期，请重新获取");
            JSONObject broker = s.brokerByMobile(mobile);
            if (broker == null) {
                s.verifiedNew.add(mobile);
                return o("type", "unregistered", "mobile", mobile);
            }
            return Store.userView(broker, s.login(broker));
        });

        b.on(p + "register.php", false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (s.brokerByMobile(mobile) != null) throw new Backend.Fail(400, "该手机号已注册");
            if (!s.verifiedNew.contains(mobile)) throw new Backend.Fail(400, "请先验证手机号");
            String name = r.need("name", "请输入姓名");
            String idno = r.need("identifyno", "请输入身份证号").toUpperCase();
            if (!idno.matches("\\d{17}[\\dX]|\\d{15}")) throw new Backend.Fail(400, "身份证号格式不正确");
            for (JSONObject x : s.brokers.values())
                if (idno.equals(x.getString("identifyno"))) throw new Backend.Fail(400, "该身份证号已注册");
            JSONObject broker = s.newBroker(mobile, name, idno, r.s("identifypic"));
            s.verifiedNew.remove(mobile);
            s.notice(broker.getString("id"), "欢迎加入安家宝", "请完成专业认证，认证后即可报备客户", null, false, System.currentTimeMillis());
            return Store.userView(broker, s.login(broker));
        });

        // hascode "1": a known company code certifies at once ("3"); "2": card photo sent for review ("2").
        b.on(p + "requestcertificated.php", true, r -> {
            JSONObject broker = r.broker;
            if ("3".equals(broker.getString("certification"))) throw new Backend.Fail(400, "您已通过专业认证");
            if ("1".equals(r.s("hascode"))) {
                String company = s.companies.get(r.need("code", "请输入公司编码").toUpperCase());
                if (company == null) throw new Backend.Fail(400, "公司编码不存在");
                broker.put("company", company);
                broker.put("brokerno", "JJR" + broker.getString("id"));
                broker.put("certification", "3");
            } else if ("2".equals(r.s("hascode"))) {
                broker.put("city", r.need("city", "请输入所在城市"));
                broker.put("company", r.need("company", "请输入公司名称"));
                broker.put("_cardpic", r.s("picurl"));
                broker.put("certification", "2");
            } else {
                throw new Backend.Fail(400, "请选择认证方式");
            }
            return Store.userView(broker, null);
        });

        b.on(p + "myinfo.php", true, r -> Store.userView(r.broker, null));

        b.on(p + "modifyavatar.php", true, r -> {
            r.broker.put("avatar", r.need("avatarurl", "请上传头像"));
            return o("avatar", r.broker.getString("avatar"));
        });

        b.on(p + "logout.php", false, r -> {
            s.tokens.remove(r.token);
            return o("logout", "1");
        });

        b.on(p + "postfeedback.php", true, r -> {
            JSONObject f = o("id", s.id(), "brokerid", r.broker.getString("id"), "content", r.need("content", "请输入反馈内容"),
                    "addtime", Store.time(System.currentTimeMillis()));
            s.feedbacks.add(f);
            return f;
        });

        b.on(p + "unreadnoticecount.php", true, r -> {
            int n = 0;
            for (JSONObject x : s.notices.values()) if (mine(x, r) && "1".equals(x.getString("isread"))) n++;
            return o("unreadnoticecount", String.valueOf(n));
        });

        b.on(p + "mynotice.php", true, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : Store.newestFirst(new ArrayList<>(s.notices.values()))) if (mine(x, r)) l.add(s.noticeView(x));
            return Store.page(l, r, 8);
        });

        b.on(p + "readnotice.php", true, r -> {
            JSONObject n = s.notices.get(r.need("noticeid", "消息不存在"));
            if (n == null || !mine(n, r)) throw new Backend.Fail(404, "消息不存在");
            n.put("isread", "2");
            return o("noticeid", n.getString("id"), "isread", "2");
        });

        b.on(p + "mycommission.php", true, r -> records(s.commissions, r));
        b.on(p + "mycredit.php", true, r -> records(s.credits, r));

        b.on(p + "withdrawapplication.php", true, r -> {
            String bank = r.need("accountname", "请选择银行");
            if (!s.banks.contains(bank)) throw new Backend.Fail(400, "不支持该银行");
            String account = r.need("account", "请输入银行卡号").replace(" ", "");
            if (!account.matches("\\d{12,19}")) throw new Backend.Fail(400, "银行卡号格式不正确");
            String branch = r.need("depositbank", "请输入开户支行");
            String text = r.need("amount", "请输入提现金额");
            if (!text.matches("\\d+(\\.\\d{1,2})?")) throw new Backend.Fail(400, "提现金额格式不正确");
            BigDecimal amount = new BigDecimal(text);
            if (amount.signum() <= 0) throw new Backend.Fail(400, "提现金额必须大于0");
            BigDecimal left = new BigDecimal(r.broker.getString("withdrawalscommission"));
            if (amount.compareTo(left) > 0) throw new Backend.Fail(400, "可提现佣金不足");
            r.broker.put("withdrawalscommission", Store.money(left.subtract(amount)));
            r.broker.put("historycommission", Store.money(new BigDecimal(r.broker.getString("historycommission")).add(amount)));
            String tail = account.substring(account.length() - 4);
            s.commissions.add(o("item", "提现", "comments", "提现至" + bank + "(尾号" + tail + ")",
                    "amount", amount.negate().setScale(2, RoundingMode.HALF_UP), "_broker", r.broker.getString("id")));
            JSONObject w = o("id", s.id(), "brokerid", r.broker.getString("id"), "accountname", bank, "depositbank", branch,
                    "account", account, "amount", Store.money(amount), "status", "1", "addtime", Store.time(System.currentTimeMillis()),
                    "withdrawalscommission", r.broker.getString("withdrawalscommission"));
            s.withdrawals.add(w);
            return w;
        });

        b.on(p + "mycollection.php", true, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : Store.newestFirst(s.collections))
                if (c.getString("brokerid").equals(r.broker.getString("id")))
                    l.add(o("jjrNewhouseVo", s.houseView(s.houses.get(c.getString("houseid")), r.broker),
                            "collectedtime", c.getString("collectedtime")));
            return Store.page(l, r, 8);
        });

        b.on(p + "rulenumsetinfo.php", true, r -> {
            String today = Store.day(System.currentTimeMillis());
            JSONArray reported = new JSONArray(), dk = new JSONArray(), deals = new JSONArray();
            for (JSONObject reg : Store.newestFirst(s.regsOf(r.broker))) {
                if (today.equals(Store.day(reg.getLongValue("_t")))) reported.add(s.reprot(reg));
                boolean dkToday = false;
                for (Object l : reg.getJSONArray("_logs")) {
                    JSONObject log = (JSONObject) l;
                    dkToday |= log.getIntValue("status") == 4 && today.equals(Store.day(log.getLongValue("_t")));
                }
                if (dkToday) dk.add(s.reprot(reg));
                if (QY.contains(reg.getIntValue("status"))) deals.add(s.reprot(reg));
            }
            return Backend.array(Arrays.asList(
                    o("title", "今日报备", "max", String.valueOf(DAILY_REPORTS), "now", String.valueOf(reported.size()),
                            "desc", "每日最多报备" + DAILY_REPORTS + "组客户", "data", reported),
                    o("title", "今日带看申请", "max", "LIMIT_DK_TIME", "now", String.valueOf(dk.size()),
                            "desc", "带看申请不限次数", "data", dk),
                    o("title", "累计成交", "max", "LIMIT_DK_TIME", "now", String.valueOf(deals.size()),
                            "desc", "订房、签约的客户", "data", deals)));
        });

        b.on(p + "registration.php", true, r -> {
            JSONObject house = s.houseOf(r.need("houseid", "请选择楼盘"));
            JSONObject customer = s.customerOf(r.broker, r.need("customerid", "请选择客户"));
            JSONObject reg = s.newReg(r.broker, customer, house, r.s("ordertime"), System.currentTimeMillis());
            reportNotice(s, reg, house, customer);
            return Store.view(reg);
        });

        b.on(p + "fastregistration.php", true, r -> {
            JSONObject house = s.houseOf(r.need("houseid", "请选择楼盘"));
            String name = r.need("name", "请输入客户姓名");
            String mobile = r.need("mobile", "请输入客户手机号");
            if (!mobile.matches(Store.MOBILE)) throw new Backend.Fail(400, "客户手机号格式不正确");
            JSONObject customer = null;
            for (JSONObject c : s.customersOf(r.broker)) if (mobile.equals(c.getString("mobile"))) customer = c;
            boolean created = customer == null;
            if (created) customer = o("id", s.id(), "name", name, "mobile", mobile, "starlevel", "2", "comments", "",
                    "brokerid", r.broker.getString("id"), "addtime", System.currentTimeMillis(), "_intent", new JSONArray());
            JSONObject reg = s.newReg(r.broker, customer, house, r.s("ordertime"), System.currentTimeMillis());
            if (created) s.customers.put(customer.getString("id"), customer);
            reportNotice(s, reg, house, customer);
            return o("customerid", customer.getString("id"), "registrationid", reg.getString("id"));
        });

        b.on(p + "registration4dk.php", true, r -> {
            JSONObject reg = s.regOf(r.broker, r.need("registrationid", "报备记录不存在"));
            if (!Arrays.asList(5, 7, 8).contains(reg.getIntValue("status"))) throw new Backend.Fail(400, "当前状态不能申请带看");
            String day = r.s("ordertime");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Backend.Fail(400, "请选择带看时间");
            reg.put("ordertime", day);
            s.move(reg, 4, "申请带看，预约" + day);
            return Store.view(reg);
        });

        b.on(p + "cancelregistrationdk.php", true, r -> cancel(s, r, Arrays.asList(4, 6), 7, "取消带看：", "当前状态不能取消带看"));
        b.on(p + "cancelregistration.php", true, r -> cancel(s, r, Arrays.asList(5, 7), 3, "取消报备：", "当前状态不能取消报备"));

        b.on(p + "myregistrations.php", true, r -> reports(s, r, null));
        b.on(p + "myregistrationsdk.php", true, r -> reports(s, r, DK));
        b.on(p + "myregistrationswc.php", true, r -> reports(s, r, WC));
        b.on(p + "myregistrationsqy.php", true, r -> reports(s, r, QY));
    }

    private static boolean mine(JSONObject x, Backend.Req r) {
        return r.broker.getString("id").equals(x.getString("_broker"));
    }

    private static JSONObject records(List<JSONObject> all, Backend.Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : Store.newestFirst(all)) if (mine(x, r)) l.add(Store.view(x));
        return Store.page(l, r, 20);
    }

    private static void reportNotice(Store s, JSONObject reg, JSONObject house, JSONObject customer) {
        s.notice(reg.getString("brokerid"), "报备成功", customer.getString("name") + "已报备" + house.getString("name"),
                reg.getString("id"), false, System.currentTimeMillis());
    }

    private static Object cancel(Store s, Backend.Req r, List<Integer> from, int to, String prefix, String refused) {
        JSONObject reg = s.regOf(r.broker, r.need("registrationid", "报备记录不存在"));
        String reason = r.need("reason", "请选择取消原因");
        if (!from.contains(reg.getIntValue("status"))) throw new Backend.Fail(400, refused);
        s.move(reg, to, prefix + reason);
        return Store.view(reg);
    }

    /** Tabs: 报备 = all but the other tabs' statuses; 带看 4,5,6; 完成 8; 成交 9,10,16,17. Latest change first. */
    private static JSONObject reports(Store s, Backend.Req r, List<Integer> statuses) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject reg : s.regsOf(r.broker)) {
            int st = reg.getIntValue("status");
            boolean in = statuses != null ? statuses.contains(st) : !DK.contains(st) && !WC.contains(st) && !QY.contains(st);
            if (in) l.add(reg);
        }
        l.sort((x, y) -> Long.compare(lastChange(y), lastChange(x)));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject reg : l) out.add(s.reprot(reg));
        return Store.page(out, r, 6);
    }

    private static long lastChange(JSONObject reg) {
        JSONArray logs = reg.getJSONArray("_logs");
        return logs.isEmpty() ? reg.getLongValue("_t") : logs.getJSONObject(logs.size() - 1).getLongValue("_t");
    }
}
