// Stand-in for the app's backend server (the real server cannot be had): /jjr-action/Jjr/Customer/
// and /api/Customer/ — the broker's customers, customer groups, customer detail and the record
// (log) of one registration.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import static standin.backend.Store.o;

final class CustomerApi {
    private CustomerApi() {
    }

    static void register(Backend b, Store s) {
        String p = "/jjr-action/Jjr/Customer/";

        b.on(p + "allcustomers.php", true, r -> {
            JSONArray all = new JSONArray(), starred = new JSONArray(), groups = new JSONArray();
            for (JSONObject c : s.customersOf(r.broker)) {
                JSONObject v = s.customerView(c);
                all.add(v);
                if ("1".equals(c.getString("starlevel"))) starred.add(v);
            }
            for (JSONObject g : s.groups.values()) if (own(g, r)) groups.add(Store.groupView(g));
            return o("categorylist", groups, "startlevellist", starred, "jjrCustomerVolist", all);
        });

        b.on(p + "delcustomer.php", true, r -> {
            JSONObject c = s.customerOf(r.broker, r.need("customerid", "客户不存在"));
            c.put("_deleted", true); // kept for the reports that name it
            for (JSONObject g : s.groups.values()) g.getJSONArray("_members").remove(c.getString("id"));
            return o("customerid", c.getString("id"));
        });

        b.on(p + "addcustomer.php", true, r -> {
            String name = r.need("name", "请输入客户姓名");
            String mobile = mobile(s, r, null);
            String id = s.id();
            s.customers.put(id, o("id", id, "name", name, "mobile", mobile, "starlevel", "2", "comments", "",
                    "brokerid", r.broker.getString("id"), "addtime", System.currentTimeMillis(), "_intent", intents(s, r)));
            return o("customerid", id);
        });

        b.on(p + "modifycustomer.php", true, r -> {
            JSONObject c = s.customerOf(r.broker, r.need("id", "客户不存在"));
            c.put("name", r.need("name", "请输入客户姓名"));
            c.put("mobile", mobile(s, r, c.getString("id")));
            c.put("_intent", intents(s, r));
            return s.customerView(c);
        });

        b.on(p + "addcategory.php", true, r -> {
            String name = r.need("categoryname", "请输入分组名称");
            for (JSONObject g : s.groups.values())
                if (own(g, r) && name.equals(g.getString("categoryname"))) throw new Backend.Fail(400, "分组名称已存在");
            String id = s.id();
            s.groups.put(id, o("id", id, "categoryname", name, "brokerid", r.broker.getString("id"),
                    "addtime", System.currentTimeMillis(), "_members", members(s, r, r.list("userid"))));
            return id;
        });

        // customerids = the member list chosen in the app: it replaces the group's members;
        // categoryname, when sent, renames the group
        b.on(p + "addcategorymember.php", true, r -> {
            JSONObject g = groupOf(s, r, r.need("categoryid", "分组不存在"));
            if (!r.s("categoryname").isEmpty()) g.put("categoryname", r.s("categoryname"));
            List<String> ids = r.list("customerids");
            if (!ids.isEmpty()) g.put("_members", members(s, r, ids));
            return Store.groupView(g);
        });

        b.on(p + "delcategory.php", true, r -> {
            JSONObject g = groupOf(s, r, r.need("categoryid", "分组不存在"));
            s.groups.remove(g.getString("id"));
            return o("categoryid", g.getString("id"));
        });

        // categoryids = every group the customer should be in afterwards
        b.on(p + "addmember2category.php", true, r -> {
            String cid = s.customerOf(r.broker, r.need("customerid", "客户不存在")).getString("id");
            List<String> wanted = r.list("categoryids");
            for (String gid : wanted) groupOf(s, r, gid);
            for (JSONObject g : s.groups.values()) {
                if (!own(g, r)) continue;
                JSONArray m = g.getJSONArray("_members");
                if (wanted.contains(g.getString("id")) && !m.contains(cid)) m.add(cid);
                if (!wanted.contains(g.getString("id"))) m.remove(cid);
            }
            return o("customerid", cid, "categoryids", wanted);
        });

        b.on(p + "registrationdetail.php", true, r -> {
            JSONObject reg = s.regOf(r.broker, r.need("registrationid", "报备记录不存在"));
            JSONArray logs = new JSONArray();
            for (Object l : Store.newestFirst(reg.getJSONArray("_logs"))) logs.add(Store.view((JSONObject) l));
            return o("newhouse", s.houseView(s.houses.get(reg.getString("houseid")), r.broker), "registrationLogList", logs);
        });

        String a = "/api/Customer/";

        b.on(a + "customerdetail.php", true, r -> {
            JSONObject c = s.customerOf(r.broker, r.need("customerid", "客户不存在"));
            JSONObject customer = s.customerView(c);
            customer.put("intentionList", s.intentTitles(c.getJSONArray("_intent").toJavaList(String.class)));
            JSONArray list = new JSONArray();
            for (JSONObject reg : Store.newestFirst(s.regsOf(r.broker))) {
                if (!reg.getString("customerid").equals(c.getString("id"))) continue;
                JSONObject h = s.houses.get(reg.getString("houseid"));
                list.add(o("id", reg.getString("id"), "status", reg.getString("status"), "customerid", c.getString("id"),
                        "houseid", h.getString("id"), "ordertime", reg.getString("ordertime"), "addtime", reg.getString("addtime"),
                        "comments", reg.getString("comments"),
                        "newhouseVo", o("id", h.getString("id"), "name", h.getString("name"), "logo", h.getString("logo"),
                                "guidelimit", h.getString("guidelimit"), "avgprice", h.getString("avgprice"),
                                "sellstate", h.getString("sellstate"))));
            }
            return o("customer", customer, "registrationWithNewhouseVoList", list);
        });

        b.on(a + "modifycustomer.php", true, r -> {
            JSONObject c = s.customerOf(r.broker, r.need("id", "客户不存在"));
            String star = r.s("starlevel");
            if (!star.isEmpty()) {
                if (!"1".equals(star) && !"2".equals(star)) throw new Backend.Fail(400, "星标参数错误");
                c.put("starlevel", star);
            }
            if (r.raw("comments") != null) c.put("comments", r.s("comments"));
            return s.customerView(c);
        });
    }

    private static boolean own(JSONObject g, Backend.Req r) {
        return g.getString("brokerid").equals(r.broker.getString("id"));
    }

    private static JSONObject groupOf(Store s, Backend.Req r, String id) {
        JSONObject g = s.groups.get(id);
        if (g == null || !own(g, r)) throw new Backend.Fail(404, "分组不存在");
        return g;
    }

    /** The broker's customers among these ids, each once. */
    private static JSONArray members(Store s, Backend.Req r, List<String> ids) {
        JSONArray m = new JSONArray();
        for (String id : new LinkedHashSet<>(ids)) m.add(s.customerOf(r.broker, id).getString("id"));
        return m;
    }

    /** The checked "mobile" param: well formed and not another of the broker's customers. */
    private static String mobile(Store s, Backend.Req r, String self) {
        String mobile = r.need("mobile", "请输入客户手机号");
        if (!mobile.matches(Store.MOBILE)) throw new Backend.Fail(400, "客户手机号格式不正确");
        for (JSONObject c : s.customersOf(r.broker))
            if (mobile.equals(c.getString("mobile")) && !c.getString("id").equals(self)) throw new Backend.Fail(400, "该客户已存在");
        return mobile;
    }

    /** The known intent value ids of the "intention" param. */
    private static JSONArray intents(Store s, Backend.Req r) {
        List<String> known = new ArrayList<>();
        for (Object t : s.intentTitles(r.list("intention"))) known.add(((JSONObject) t).getString("id"));
        return new JSONArray(new ArrayList<Object>(known));
    }
}
