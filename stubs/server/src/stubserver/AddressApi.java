/*
 * Stand-in for the app's backend (local runs and tests): the account's common (departure)
 * addresses and the city lists of the city picker.
 * Table "accountAddresses": UserCode, UserId, CompanyId, ProvinceID/ProvinceId, ProvinceName,
 * CityID/CityId, CityName, Lat, Lng, FullAddress, HouseNumber, AddressType (1 company, 2 home,
 * else 0), IsDefault (the account's first address, or the one set as default). TakeOrdersApi
 * reads the same table for the departure address of a bid.
 * Cities come from dictionaries "areas" (AreaType 1 province, 2 city, 3 district; IsHot).
 * Voice input (of an address, a report, ...): tokens of the speech service (table "voiceTokens": Token, ExpireTime
 * millis, a day after it was issued).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AddressApi {
    private AddressApi() {
    }

    public static final String ADDRESSES = "accountAddresses";

    static void register(StubServer s) {
        s.handle("/api/Account/Account/ListAccountAddress", AddressApi::list);
        s.handle("/api/Account/Account/AddAccountAddress", AddressApi::add);
        s.handle("/api/Account/Account/UpdateAccountAddress", AddressApi::update);
        s.handle("/api/Account/Account/DeleteAccountAddress", AddressApi::delete);
        s.handle("/api/Account/AccountAddress/ListCity", AddressApi::searchCity);
        s.handle("/api/Account/AccountAddress/GetSelectCityView", AddressApi::cityView);
        s.handle("/api/Job/Job/GetVoiceToken", AddressApi::voiceToken);
    }

    /** AliVoice {Token}: a new token of the speech service, valid for a day. */
    private static Reply voiceToken(Request req) {
        JsonObject t = new JsonObject();
        t.addProperty("Token", java.util.UUID.randomUUID().toString().replace("-", ""));
        t.addProperty("ExpireTime", System.currentTimeMillis() + 24 * 3600 * 1000L);
        req.store().insert("voiceTokens", t);
        JsonObject d = new JsonObject();
        d.addProperty("Token", t.get("Token").getAsString());
        return Reply.ok(d);
    }

    // ---- common addresses ----

    private static List<JsonObject> addressesOf(Request req, AccountApi.Account a) {
        return req.store().find(ADDRESSES, r -> a.userCode().equals(AccountApi.text(r, "UserCode")));
    }

    /** DepartureAddressListRespBean: the account's addresses, the default one first. */
    private static Reply list(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        JsonArray out = new JsonArray();
        for (JsonObject r : addressesOf(req, a)) if (AccountApi.flag(r, "IsDefault")) out.add(bean(r));
        for (JsonObject r : addressesOf(req, a)) if (!AccountApi.flag(r, "IsDefault")) out.add(bean(r));
        return Reply.ok(out.size() == 0 ? "暂无地址" : "获取成功", out);
    }

    /** DepartureAddressListBean of an address record. */
    private static JsonObject bean(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", r.get("Id").getAsInt());
        o.addProperty("UserId", AccountApi.number(r, "UserId", 0));
        o.addProperty("CompanyId", AccountApi.number(r, "CompanyId", 0));
        o.addProperty("ProvinceID", AccountApi.number(r, "ProvinceId", 0));
        o.addProperty("CityID", AccountApi.number(r, "CityId", 0));
        o.addProperty("Lat", AccountApi.text(r, "Lat"));
        o.addProperty("Lng", AccountApi.text(r, "Lng"));
        o.addProperty("FullAddress", AccountApi.text(r, "FullAddress"));
        o.addProperty("HouseNumber", AccountApi.text(r, "HouseNumber"));
        o.addProperty("AddressType", AccountApi.number(r, "AddressType", 0));
        return o;
    }

    /** Checks the fields of AddAccountAddress / UpdateAccountAddress; null when they are complete. */
    private static String check(Request req) {
        if (blank(req.str("FullAddress"))) return "所在地不能为空";
        if (blank(req.str("Lat")) || blank(req.str("Lng"))) return "请选择地址所在位置";
        return null;
    }

    /** Writes the sent fields onto the record; the province and city ids follow from CityName. */
    private static void fill(Request req, JsonObject r) {
        String cityName = req.str("CityName");
        r.addProperty("CityName", cityName);
        r.addProperty("FullAddress", req.str("FullAddress"));
        r.addProperty("HouseNumber", req.str("HouseNumber") == null ? "" : req.str("HouseNumber"));
        r.addProperty("Lat", req.str("Lat"));
        r.addProperty("Lng", req.str("Lng"));
        JsonObject city = city(req, cityName);
        JsonObject province = city == null ? null : area(req, city.get("ParentId").getAsInt());
        r.addProperty("CityId", city == null ? 0 : city.get("Id").getAsInt());
        r.addProperty("ProvinceId", province == null ? 0 : province.get("Id").getAsInt());
        r.addProperty("ProvinceName", province == null ? "" : AccountApi.text(province, "AreaName"));
    }

    /** CommonRespBean: adds an address of the account (UserCode, Lat, Lng, CityName, FullAddress, HouseNumber). */
    private static Reply add(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        if (a == null) return Reply.fail("账号不存在");
        String wrong = check(req);
        if (wrong != null) return Reply.fail(wrong);
        JsonObject r = new JsonObject();
        r.addProperty("UserCode", a.userCode());
        r.addProperty("UserId", a.isCompany() ? 0 : a.id());
        r.addProperty("CompanyId", a.isCompany() ? a.id() : 0);
        r.addProperty("AddressType", 0);
        r.addProperty("IsDefault", addressesOf(req, a).isEmpty());
        fill(req, r);
        req.store().insert(ADDRESSES, r);
        return Reply.ok("添加成功", null);
    }

    /** The address Id (or AccountAddressId) of the request if it belongs to the account, else null. */
    private static JsonObject owned(Request req, AccountApi.Account a) {
        int id = req.integer("Id", "AccountAddressId");
        JsonObject r = id > 0 ? req.store().get(ADDRESSES, id) : null;
        return r != null && a != null && a.userCode().equals(AccountApi.text(r, "UserCode")) ? r : null;
    }

    /** CommonRespBean: changes an address of the account (Id plus the fields of add). */
    private static Reply update(Request req) {
        JsonObject r = owned(req, AccountApi.current(req));
        if (r == null) return Reply.fail("地址不存在");
        String wrong = check(req);
        if (wrong != null) return Reply.fail(wrong);
        fill(req, r);
        return Reply.ok("修改成功", null);
    }

    /**
     * CommonRespBean: removes an address (AccountAddressId or Id); the next one becomes default. A
     * request that names no account (the departure list sends only AccountAddressId) acts for the
     * address's owner.
     */
    private static Reply delete(Request req) {
        AccountApi.Account a = AccountApi.current(req);
        JsonObject rec = a == null ? req.store().get(ADDRESSES, req.integer("Id", "AccountAddressId")) : null;
        if (rec != null) a = AccountApi.byUserCode(req.store(), AccountApi.text(rec, "UserCode"));
        JsonObject r = owned(req, a);
        if (r == null) return Reply.fail("地址不存在");
        req.store().delete(ADDRESSES, r.get("Id").getAsInt());
        List<JsonObject> left = addressesOf(req, a);
        if (AccountApi.flag(r, "IsDefault") && !left.isEmpty()) left.get(0).addProperty("IsDefault", true);
        return Reply.ok("删除成功", null);
    }

    // ---- cities ----

    private static JsonObject area(Request req, int id) {
        for (JsonElement e : req.dictionaries().list("areas")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The city (AreaType 2) of the name, also when the name leaves out "市". */
    private static JsonObject city(Request req, String name) {
        if (blank(name)) return null;
        String n = name.trim();
        for (JsonElement e : req.dictionaries().list("areas")) {
            JsonObject c = e.getAsJsonObject();
            String an = AccountApi.text(c, "AreaName");
            if (AccountApi.number(c, "AreaType", 0) == 2 && an != null && (an.equals(n) || an.equals(n + "市"))) return c;
        }
        return null;
    }

    /** CityItemBean of an area. */
    private static JsonObject cityItem(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", c.get("Id").getAsInt());
        o.addProperty("AreaName", AccountApi.text(c, "AreaName"));
        o.addProperty("AreaType", AccountApi.number(c, "AreaType", 0));
        o.addProperty("FirstLetter", AccountApi.text(c, "FirstLetter"));
        return o;
    }

    /** BaseBean<List<CityItemBean>>: the cities whose name contains CityName (all for an empty one). */
    private static Reply searchCity(Request req) {
        String q = req.str("CityName") == null ? "" : req.str("CityName").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : req.dictionaries().list("areas")) {
            JsonObject c = e.getAsJsonObject();
            String an = AccountApi.text(c, "AreaName");
            if (AccountApi.number(c, "AreaType", 0) == 2 && an != null && an.contains(q)) out.add(cityItem(c));
        }
        return Reply.ok(out);
    }

    /**
     * BaseBean<CityListBean>: FrequentCityList (the cities of the account's addresses, UserId or
     * CompanyId), HotCityList (IsHot) and ProvinceCityList (each province with its cities).
     */
    private static Reply cityView(Request req) {
        JsonArray areas = req.dictionaries().list("areas");
        int companyId = req.integer("CompanyId");
        int userId = req.integer("UserId");
        String userCode = companyId > 0 ? "e" + companyId : userId > 0 ? "p" + userId : null;
        Set<Integer> frequentIds = new LinkedHashSet<>();
        if (userCode != null) {
            for (JsonObject r : req.store().find(ADDRESSES, x -> userCode.equals(AccountApi.text(x, "UserCode")))) {
                int cityId = AccountApi.number(r, "CityId", 0);
                if (cityId > 0) frequentIds.add(cityId);
            }
        }
        JsonArray frequent = new JsonArray();
        for (int id : frequentIds) {
            JsonObject c = area(req, id);
            if (c != null) frequent.add(cityItem(c));
        }
        JsonArray hot = new JsonArray();
        JsonArray provinces = new JsonArray();
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject();
            int type = AccountApi.number(a, "AreaType", 0);
            if (type == 2 && AccountApi.flag(a, "IsHot")) hot.add(cityItem(a));
            if (type != 1) continue;
            JsonArray cities = new JsonArray();
            for (JsonElement ce : areas) {
                JsonObject c = ce.getAsJsonObject();
                if (AccountApi.number(c, "AreaType", 0) == 2 && c.get("ParentId").getAsInt() == a.get("Id").getAsInt()) {
                    cities.add(cityItem(c));
                }
            }
            JsonObject p = new JsonObject();
            p.add("Province", cityItem(a));
            p.add("CityList", cities);
            provinces.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("FrequentCityList", frequent);
        data.add("HotCityList", hot);
        data.add("ProvinceCityList", provinces);
        return Reply.ok(data);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
