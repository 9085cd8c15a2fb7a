/*
 * Stand-in for the app's backend (local runs and tests): the home tab's data that AppStartApi does
 * not serve: service resources of a city, the B2B contract sign state and company info, and
 * marking all news read. Counted in the store: "persons"/"companies" (CityName, IsBpoEngineer),
 * "contracts" (CompanyId, IsSigned, H5Url, ...), "news"/"newsBrowse" (UserCode, NewsId).
 */
package stubserver;

import com.google.gson.JsonObject;

public final class HomeForumApi {
    private HomeForumApi() {
    }

    static void register(StubServer s) {
        // BaseBean<ServiceResourceBean>: companies (service stations) and engineers in CityName
        // (an empty name counts all).
        s.handle("/api/BpoServiceUser/GetServiceResourcesByCity", req -> {
            String city = req.str("CityName");
            boolean all = city == null || city.isEmpty();
            Store st = req.store();
            JsonObject d = new JsonObject();
            d.addProperty("ServiceStationCount", st.count(Store.COMPANIES,
                    c -> all || city.equals(AccountApi.text(c, "CityName"))));
            d.addProperty("UserEngineerCount", st.count(Store.PERSONS,
                    p -> AccountApi.flag(p, "IsBpoEngineer") && (all || city.equals(AccountApi.text(p, "CityName")))));
            return Reply.ok(d);
        });

        // BaseBean<Boolean>: whether CompanyId has signed its contract (null data when no contract).
        s.handle("/api/BpoContract/IsSignContract", req -> {
            JsonObject c = contract(req);
            return c == null ? Reply.fail("没有合同") : Reply.ok(AccountApi.flag(c, "IsSigned"));
        });

        // GetSignContractCompanyInfoEntiyty: the contract of CompanyId; IsHaveWaitSigning while unsigned.
        s.handle("/api/BpoContract/GetSignContractCompanyInfo", req -> {
            JsonObject c = contract(req);
            if (c == null) return Reply.fail("没有合同");
            JsonObject d = c.deepCopy();
            d.addProperty("CompanyId", req.integer("CompanyId"));
            d.addProperty("IsHaveWaitSigning", !AccountApi.flag(c, "IsSigned"));
            String url = AccountApi.text(c, "H5Url");
            d.addProperty("H5Url", url == null ? null : req.url(url));
            return Reply.ok(d);
        });

        // BaseJavaBean<Boolean>: marks every news read by userId/userType (table "newsBrowse").
        s.handle("/newsApp/browse/allRead", req -> {
            String code = (req.integer("userType") == 2 ? "e" : "p") + req.integer("userId");
            Store st = req.store();
            for (JsonObject n : st.all("news")) {
                int id = n.get("Id").getAsInt();
                if (st.first("newsBrowse", b -> code.equals(AccountApi.text(b, "UserCode"))
                        && AccountApi.number(b, "NewsId", 0) == id) == null) {
                    JsonObject b = new JsonObject();
                    b.addProperty("UserCode", code);
                    b.addProperty("NewsId", id);
                    st.insert("newsBrowse", b);
                }
            }
            return Reply.ok(true);
        });
    }

    private static JsonObject contract(Request req) {
        int company = req.integer("CompanyId");
        return req.store().first("contracts", c -> AccountApi.number(c, "CompanyId", 0) == company);
    }
}
