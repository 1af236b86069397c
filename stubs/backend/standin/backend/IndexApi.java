// Stand-in for the app's backend server (the real server cannot be had): /jjr-action/Jjr/Index/ —
// cities, areas, houses (list/search/detail/home), intents, categories, banks, posters,
// collections, the online check and the update check.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static standin.backend.Store.o;

final class IndexApi {
    private IndexApi() {
    }

    static void register(Backend b, Store s) {
        String p = "/jjr-action/Jjr/Index/";

        b.on(p + "citylist.php", false, r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : s.cities.values()) a.add(Store.view(c));
            return a;
        });

        b.on(p + "arealist.php", false, r -> {
            String city = r.s("cityid").isEmpty() ? Store.DEFAULT_CITY : r.s("cityid");
            JSONArray a = new JSONArray();
            for (JSONObject x : s.areas.values()) if (city.equals(x.getString("_cityid"))) a.add(Store.view(x));
            return a;
        });

        b.on(p + "areanewhouselist.php", false, r -> {
            String area = r.need("id", "请选择区域");
            JSONArray a = new JSONArray();
            for (JSONObject h : s.houses.values())
                if (area.equals(h.getString("_areaid")))
                    a.add(o("id", h.getString("id"), "name", h.getString("name"), "sellstate", h.getString("sellstate"),
                            "guidelimit", h.getString("guidelimit")));
            return a;
        });

        b.on(p + "banklist.php", false, r -> {
            JSONObject o = new JSONObject(true);
            for (int i = 0; i < s.banks.size(); i++) o.put(String.valueOf(i + 1), s.banks.get(i));
            return o;
        });

        b.on(p + "categorylist.php", false, r -> Backend.array(s.categories));

        b.on(p + "intentlist.php", false, r -> o("menuMap", Backend.array(s.intentGroups)));

        b.on(p + "indexmain.php", false, r -> {
            String city = r.s("cityid").isEmpty() ? Store.DEFAULT_CITY : r.s("cityid");
            JSONArray banners = new JSONArray();
            for (JSONObject x : s.banners) {
                String c = x.getString("_cityid");
                if (c.isEmpty() || c.equals(city)) banners.add(Store.view(x));
            }
            JSONArray hot = new JSONArray();
            JSONArray all = new JSONArray();
            for (JSONObject h : s.houses.values()) {
                if (!city.equals(h.getString("cityid"))) continue;
                JSONObject v = s.houseView(h, r.broker);
                if ("1".equals(h.getString("hot"))) hot.add(v);
                all.add(v);
            }
            return o("indexbannerlist", banners, "hNewhouselist", o("dataList", hot), "vNewhouselist", o("dataList", all));
        });

        // Filters: cityid, name (search), areaid, positionid (category), one list param per intent group.
        // Order: avgpriceorder 1 = price low→high, viewtimesorder 1 = most viewed first; both 2 = hot first.
        b.on(p + "allhouses.php", false, r -> {
            String city = r.s("cityid").isEmpty() ? Store.DEFAULT_CITY : r.s("cityid");
            String name = r.s("name");
            String area = r.s("areaid");
            String position = r.s("positionid");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject h : s.houses.values()) {
                if (!city.equals(h.getString("cityid"))) continue;
                if (!name.isEmpty() && !h.getString("name").contains(name) && !h.getString("selladdress").contains(name)
                        && !h.getString("plate").contains(name)) continue;
                if (!area.isEmpty() && !"-1".equals(area) && !area.equals(h.getString("_areaid"))) continue;
                if (!position.isEmpty() && !h.getJSONArray("_positions").contains(position)) continue;
                boolean ok = true;
                for (JSONObject g : s.intentGroups) {
                    String key = g.getJSONObject("key").getString("valuez");
                    List<String> wanted = r.list(key);
                    if (!wanted.isEmpty() && !wanted.contains(h.getJSONObject("_intent").getString(key))) ok = false;
                }
                if (ok) found.add(h);
            }
            Comparator<JSONObject> order = Comparator.comparing(h -> "1".equals(h.getString("hot")) ? 0 : 1);
            if (r.i("avgpriceorder", 2) == 1 || r.i("viewtimesorder", 2) == 1) order = (x, y) -> 0;
            if (r.i("avgpriceorder", 2) == 1) order = order.thenComparingDouble(h -> Double.parseDouble(h.getString("avgprice")));
            if (r.i("viewtimesorder", 2) == 1) order = order.thenComparingInt(h -> -Integer.parseInt(h.getString("viewtimes")));
            found.sort(order);
            List<JSONObject> views = new ArrayList<>();
            for (JSONObject h : found) views.add(s.houseView(h, r.broker));
            return Store.page(views, r, 8);
        });

        b.on(p + "housedetail.php", false, r -> {
            JSONObject h = s.houseOf(r.need("newhouseid", "楼盘不存在"));
            h.put("viewtimes", String.valueOf(Integer.parseInt(h.getString("viewtimes")) + 1));
            return s.houseView(h, r.broker);
        });

        b.on(p + "collection.php", true, r -> {
            JSONObject h = s.houseOf(r.need("houseid", "楼盘不存在"));
            if (!s.collected(r.broker, h.getString("id")))
                s.collections.add(o("brokerid", r.broker.getString("id"), "houseid", h.getString("id"),
                        "collectedtime", Store.time(System.currentTimeMillis())));
            return o("houseid", h.getString("id"), "collected", "1");
        });

        b.on(p + "cancelcollection.php", true, r -> {
            String house = r.need("houseid", "楼盘不存在");
            for (Iterator<JSONObject> it = s.collections.iterator(); it.hasNext(); ) {
                JSONObject c = it.next();
                if (c.getString("brokerid").equals(r.broker.getString("id")) && c.getString("houseid").equals(house)) it.remove();
            }
            return o("houseid", house, "collected", "2");
        });

        b.on(p + "online.php", true, r -> o("online", "1", "brokerid", r.broker.getString("id")));

        b.on(p + "update4andriod.php", false, r -> {
            byte[] apk = Backend.apkBytes();
            return o("version", Backend.versionName(), "versionCode", String.valueOf(Backend.versionCode()),
                    "necessary", "0", "versionDesc", "安家宝 V" + Backend.versionName() + "\n1. 优化报备流程\n2. 修复已知问题",
                    "md5value", Media.md5(apk), "downloadUrl", s.base + "/apk/jjr.apk");
        });

        b.on(p + "posterlist.php", false, r -> {
            String house = r.need("id", "请选择楼盘");
            JSONArray a = new JSONArray();
            for (JSONObject x : s.posters.values()) if (house.equals(x.getString("_houseid"))) a.add(Store.view(x));
            return a;
        });

        b.on(p + "shareposter.php", false, r -> {
            String id = r.need("id", "请选择海报");
            if (!s.posters.containsKey(id)) throw new Backend.Fail(404, "海报不存在");
            return Base64.getEncoder().encodeToString(Media.picture("poster" + id));
        });
    }
}
