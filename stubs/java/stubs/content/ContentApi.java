package stubs.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.signin.SignInServer;

import static stubs.content.Store.bool;
import static stubs.content.Store.dbl;
import static stubs.content.Store.num;
import static stubs.content.Store.o;
import static stubs.content.Store.pick;
import static stubs.content.Store.str;

/**
 * Part of the content API stand-in (GSContentServer): one handler per endpoint of GSIApi, the
 * retrofit2 Service and the upload servers, each computing its answer from the Store, in the JSON
 * shape the app's response model reads.
 */
final class ContentApi {

    interface H {
        JsonObject h(Q q);
    }

    /** A request naming a record that is not in the store. */
    static final class Missing extends RuntimeException {
        Missing(String what) {
            super(what);
        }
    }

    private final GSContentServer server;
    private final Store db;
    private final Map<String, H> routes = new HashMap<String, H>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();

    ContentApi(GSContentServer server) {
        this.server = server;
        this.db = server.store;
        account();
        destinations();
        pois();
        comments();
        travels();
        guides();
        bargains();
        challenges();
        collections();
        messages();
        social();
        start();
    }

    JsonElement handle(String path, Q q) {
        H h = routes.get(path);
        if (h == null) {
            // Upload servers take any path under their base.
            if (path.contains("photoupload.ashx")) {
                h = routes.get("upload-image");
            } else if (path.contains("/videoupload") || path.endsWith("/video/upload")) {
                h = routes.get("upload-video");
            } else {
                return null;
            }
        }
        synchronized (db) {
            q.user = userByAuth(q.auth());
            if (q.user == null && q.auth() != null) {
                // A sign-in this store has not seen (the sign-in stand-in's account): kept as a new user
                // with the account's name, looked up and made whole under the store's lock.
                q.user = db.add("users", "UserId", o("Auth", q.auth(), "Gender", 0, "LevelValue", 1, "HeadPhoto", "/img/user-new.png"));
                String uid = q.s("Uid", "UID", "CtripUid");
                q.user.addProperty("Uid", uid.isEmpty() ? "U" + num(q.user, "UserId") : uid);
                String name = SignInServer.nickNameOf(q.auth());
                q.user.addProperty("NickName", name != null ? name : "用户" + num(q.user, "UserId"));
            }
        }
        if (q.user == null) {
            // Unsigned calls that name their user (Uid, UID, CtripUid or a numeric UserId).
            q.user = userByUid(q.s("Uid", "UID", "CtripUid"));
            if (q.user == null && q.l("UserId") != 0) {
                q.user = db.one("users", "UserId", q.l("UserId"));
            }
        }
        try {
            return h.h(q);
        } catch (Missing m) {
            return fail("404", m.getMessage());
        }
    }

    String keepUpload(String fileName, byte[] data) {
        String name = "upload-" + (uploads.size() + 1) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, data);
        return name;
    }

    /** The width and height of the picture kept under stored. */
    private int[] pictureSize(String stored) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(uploads.get(stored)));
            return new int[]{image.getWidth(), image.getHeight()};
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- replies

    static JsonObject ok(Object... kv) {
        JsonObject r = o(kv);
        r.add("ResponseStatus", o("Ack", "Success", "Errors", new JsonArray(), "Timestamp", now(), "Extension", new JsonArray()));
        return r;
    }

    static JsonObject fail(String code, String message) {
        JsonObject r = new JsonObject();
        r.add("ResponseStatus", o("Ack", "Failure", "Timestamp", now(), "Extension", new JsonArray(),
                "Errors", list(o("ErrorCode", code, "Message", message, "SeverityCode", "Error"))));
        // The 12593 service also reports through its own result block.
        r.add("result", o("result", false, "resultCode", Integer.parseInt(code), "resultRessage", message));
        return r;
    }

    static JsonObject result12593(JsonObject r) {
        r.add("result", o("result", true, "resultCode", 0, "resultRessage", ""));
        return r;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static List<JsonObject> list(JsonObject... items) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        Collections.addAll(l, items);
        return l;
    }

    private void on(String path, H h) {
        routes.put(path.toLowerCase(), h);
    }

    private static <T> T need(T rec, String what) {
        if (rec == null) {
            throw new Missing(what + " not found");
        }
        return rec;
    }

    // ---------------------------------------------------------------- lookups and filters

    private JsonObject userByAuth(String auth) {
        return auth == null || auth.isEmpty() ? null : db.one("users", "Auth", auth);
    }

    private JsonObject userByUid(String uid) {
        return uid.isEmpty() ? null : db.one("users", "Uid", uid);
    }

    private JsonObject user(Q q) {
        if (q.user != null) {
            return q.user;
        }
        JsonObject u = userByUid(q.s("Uid", "UID", "CtripUid", "UserId"));
        return u != null ? u : need(null, "user");
    }

    private JsonObject district(long id) {
        return db.one("districts", "DistrictId", id);
    }

    private String districtName(long id) {
        return str(district(id), "Name");
    }

    /** Keeps the records whose field equals the request's value, for each "ReqKey:RecKey" pair given. */
    private static List<JsonObject> filter(List<JsonObject> recs, Q q, String... pairs) {
        List<JsonObject> out = new ArrayList<JsonObject>(recs);
        for (String pair : pairs) {
            String[] kk = pair.split(":");
            String reqKey = kk[0];
            final String recKey = kk.length > 1 ? kk[1] : kk[0];
            JsonElement v = q.get(reqKey.split("\\|"));
            if (v == null || !v.isJsonPrimitive()) {
                continue;
            }
            String value = v.getAsString();
            if (value.isEmpty() || isZero(value)) {
                continue;
            }
            List<JsonObject> kept = new ArrayList<JsonObject>();
            for (JsonObject r : out) {
                JsonElement f = r.get(recKey);
                if (f != null && f.isJsonPrimitive() && (f.getAsString().equalsIgnoreCase(value) || numEq(f.getAsString(), value))) {
                    kept.add(r);
                }
            }
            out = kept;
        }
        return out;
    }

    private static boolean isZero(String v) {
        try {
            return Double.parseDouble(v) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean numEq(String a, String b) {
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static List<JsonObject> in(List<JsonObject> recs, List<Long> ids, String key) {
        if (ids.isEmpty()) {
            return recs;
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Long id : ids) {
            for (JsonObject r : recs) {
                if (num(r, key) == id) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** Keeps the records where any of the fields contains the keyword (case ignored). */
    private static List<JsonObject> kw(List<JsonObject> recs, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return recs;
        }
        String k = keyword.trim().toLowerCase();
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : recs) {
            for (String f : fields) {
                if (str(r, f).toLowerCase().contains(k)) {
                    out.add(r);
                    break;
                }
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> recs, final String dateKey) {
        List<JsonObject> out = new ArrayList<JsonObject>(recs);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, dateKey).compareTo(str(a, dateKey));
            }
        });
        return out;
    }

    interface F {
        JsonObject f(JsonObject rec);
    }

    private static List<JsonObject> map(List<JsonObject> recs, F f) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : recs) {
            out.add(f.f(r));
        }
        return out;
    }

    // ---------------------------------------------------------------- account: sign-in and user info

    private void account() {
        on("/10200/sendverifycode", q -> {
            String phone = q.s("MobilePhone");
            if (phone.isEmpty()) {
                return fail("400", "MobilePhone missing");
            }
            String code = String.valueOf(100000 + Math.abs(phone.hashCode() % 900000));
            db.add("verifyCodes", null, o("MobilePhone", phone, "VerifyCode", code, "SendType", q.l("SendType")));
            return ok();
        });
        on("/10200/validverifycode", q -> {
            JsonObject sent = null;
            for (JsonObject v : db.where("verifyCodes", "MobilePhone", q.s("MobilePhone"))) {
                if (str(v, "VerifyCode").equals(q.s("VerifyCode"))) {
                    sent = v;
                }
            }
            if (sent == null) {
                return fail("401", "verify code wrong");
            }
            String token = "token-" + q.s("MobilePhone");
            sent.addProperty("Token", token);
            return ok("Token", token);
        });
        on("/10200/gslogin", q -> {
            JsonObject u = db.one("users", "LoginName", q.s("LoginName"));
            if (u == null || !str(u, "Password").equals(q.s("Password"))) {
                return fail("401", "wrong name or password");
            }
            return login(u);
        });
        on("/10200/registerbytoken", q -> {
            JsonObject sent = db.one("verifyCodes", "Token", q.s("Token"));
            if (sent == null) {
                return fail("401", "token unknown");
            }
            String phone = str(sent, "MobilePhone");
            JsonObject u = db.one("users", "LoginName", phone);
            if (u == null) {
                u = db.add("users", "UserId", o("LoginName", phone, "MobilePhone", phone, "Password", q.s("Password"),
                        "NickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "Gender", 0,
                        "HeadPhoto", "/img/user-new.png", "LevelValue", 1));
                u.addProperty("Uid", "U" + num(u, "UserId"));
                u.addProperty("Auth", "AUTH-" + num(u, "UserId"));
            }
            return login(u);
        });
        on("/10149/updateuserinfo", q -> {
            JsonObject u = user(q);
            if (!q.s("NickName").isEmpty()) {
                u.addProperty("NickName", q.s("NickName"));
            }
            if (!q.s("Base64String", "ImageBytes").isEmpty()) {
                String name = keepUpload("avatar.jpg", java.util.Base64.getMimeDecoder().decode(q.s("Base64String", "ImageBytes")));
                u.addProperty("HeadPhoto", "/img/" + name);
            }
            return ok("Avatar", str(u, "HeadPhoto"));
        });
        on("/10615/getuserheadandnick", q -> {
            JsonObject u = user(q);
            return ok("ResultInfo", o("ResultCode", 0, "Result", true, "ResultMessage", ""), "Result", userHead(u));
        });
        on("/10615/getuserheadnickgender", q -> {
            JsonObject u = q.s("ClientAuth").isEmpty() ? user(q) : need(userByAuth(q.s("ClientAuth")), "user");
            return ok("NickName", str(u, "NickName"), "HeadPhotoSize180", str(u, "HeadPhoto"), "Gender", num(u, "Gender"));
        });
        on("/10615/isnewuserbyclienttoken", q -> {
            // new until the device has drawn: the red-packet draw sends the device id as its BizCode
            return ok("IsNewUser", db.where("draws", "BizCode", q.s("ClientToken")).isEmpty());
        });
        on("/10615/insertappclienttokeninfo", q -> {
            db.add("clientTokens", null, o("ClientToken", q.s("ClientToken"), "PhoneType", q.s("PhoneType"), "Time", now()));
            return ok("ResultInfo", o("ResultCode", 0, "ResultMessage", "", "Result", true));
        });
        on("/10290/createclientid", q -> {
            JsonObject rec = db.add("clientIds", "Seq", o("Time", now()));
            return ok("ClientID", String.format(Locale.US, "3200%016d", num(rec, "Seq")));
        });
    }

    private JsonObject login(JsonObject u) {
        return ok("UserID", str(u, "Uid"), "UserName", str(u, "NickName"), "MobilePhone", str(u, "MobilePhone"),
                "BindedMobilePhone", str(u, "MobilePhone"), "Address", str(u, "Address"), "PostCode", "",
                "Gender", num(u, "Gender"), "Birthday", str(u, "Birthday"), "Email", str(u, "Email"),
                "VipGrade", num(u, "LevelValue"), "VipGradeRemark", "", "SignUpDate", str(u, "SignUpDate"),
                "Authentication", str(u, "Auth"), "ExpirationMinutes", 43200, "Expiration", "");
    }

    private static JsonObject userHead(JsonObject u) {
        String photo = str(u, "HeadPhoto");
        return o("UserId", num(u, "UserId"), "Uid", str(u, "Uid"), "NickName", str(u, "NickName"), "ProfileUrlNo", str(u, "Uid"),
                "HeadPhotoSize30", photo, "HeadPhotoSize50", photo, "HeadPhotoSize100", photo, "HeadPhotoSize180", photo);
    }

    // ---------------------------------------------------------------- destinations

    private JsonObject districtItem(JsonObject d) {
        return o("DistrictId", num(d, "DistrictId"), "Id", num(d, "DistrictId"), "Name", str(d, "Name"),
                "DistrictName", str(d, "Name"), "EName", str(d, "EName"), "PinYin", str(d, "PinYin"), "PyName", str(d, "PinYin"),
                "CountryId", num(d, "CountryId"), "CountryName", str(d, "CountryName"), "InChina", bool(d, "InChina"),
                "IsInChina", bool(d, "InChina"), "IsOverseas", !bool(d, "InChina"), "IsCountry", bool(d, "IsCountry"),
                "ParentId", num(d, "ParentId"), "ParentDistrictId", num(d, "ParentId"), "ParentName", districtName(num(d, "ParentId")),
                "ParentDistrictName", districtName(num(d, "ParentId")), "CityId", num(d, "CityId"),
                "Lat", dbl(d, "Lat"), "Lon", dbl(d, "Lon"), "Lng", dbl(d, "Lon"), "Glat", dbl(d, "Lat"), "Glon", dbl(d, "Lon"),
                "ImgUrl", str(d, "ImgUrl"), "ImageUrl", str(d, "ImgUrl"), "CoverImg", str(d, "ImgUrl"), "CoverImageUrl", str(d, "ImgUrl"),
                "Intro", str(d, "Intro"), "Introduce", str(d, "Intro"), "Score", dbl(d, "Score"), "DistrictType", bool(d, "IsCountry") ? "COUNTRY" : "CITY");
    }

    private List<JsonObject> cities() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject d : db.all("districts")) {
            if (!bool(d, "IsCountry")) {
                out.add(d);
            }
        }
        return out;
    }

    private static double distance(JsonObject d, double lat, double lon) {
        double dy = (dbl(d, "Lat") - lat) * 111.0;
        double dx = (dbl(d, "Lon") - lon) * 111.0 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
    }

    private List<JsonObject> nearest(final double lat, final double lon) {
        List<JsonObject> out = cities();
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distance(a, lat, lon), distance(b, lat, lon));
            }
        });
        return out;
    }

    private void destinations() {
        on("/10011/getcurrentcitybylatlng", q -> {
            List<JsonObject> near = nearest(q.d("Lat"), q.d("Lng", "Lon"));
            JsonObject d = need(near.isEmpty() ? null : near.get(0), "city");
            JsonObject country = district(num(d, "ParentId"));
            return ok("CityId", num(d, "CityId"), "CityName", str(d, "Name"), "DistrictId", num(d, "DistrictId"),
                    "DistrictName", str(d, "Name"), "CountryDistrictId", num(d, "ParentId"), "CountryName", str(d, "CountryName"),
                    "Lat", dbl(d, "Lat"), "Lng", dbl(d, "Lon"),
                    "CityPath", list(o("Id", num(country, "DistrictId"), "Name", str(country, "Name"), "InChina", bool(d, "InChina")),
                            o("Id", num(d, "DistrictId"), "Name", str(d, "Name"), "CityId", num(d, "CityId"), "EName", str(d, "EName"),
                                    "InChina", bool(d, "InChina"), "IsOverseas", !bool(d, "InChina"), "IsGsShow", true)));
        });
        on("/10200/getnearcitylist", q -> {
            double lat = q.d("Lat"), lon = q.d("Lng", "Lon");
            List<JsonObject> near = nearest(lat, lon);
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject d : near) {
                if (num(d, "DistrictId") != q.l("ExceptResourceId")) {
                    JsonObject item = districtItem(d);
                    item.addProperty("Distance", Math.round(distance(d, lat, lon)));
                    item.addProperty("IsInChina", bool(d, "InChina"));
                    all.add(item);
                }
            }
            return ok("CityList", q.page(all), "TotalCount", all.size());
        });
        on("/10159/getsuggestdistrictlist", q -> {
            List<JsonObject> found = kw(db.all("districts"), q.s("Keyword"), "Name", "EName", "PinYin");
            List<JsonObject> items = map(found, d -> {
                JsonObject item = districtItem(d);
                item.addProperty("Address", str(d, "CountryName"));
                return item;
            });
            return ok("SuggestDistrictList", q.page(items), "TotalCount", items.size());
        });
        on("/10318/getdistrictlistforapp", q -> {
            // china_hot: the cities in China, abroad_hot: those outside it; other queries: the
            // cities under RootDistrictId, a country or, through its countries, a continent
            List<JsonObject> all = new ArrayList<JsonObject>();
            long root = q.l("RootDistrictId");
            for (JsonObject d : cities()) {
                boolean under = root == 0 || num(d, "ParentId") == root || num(district(num(d, "ParentId")), "ParentId") == root;
                if ("china_hot".equals(q.s("QueryType")) ? bool(d, "InChina") : "abroad_hot".equals(q.s("QueryType")) ? !bool(d, "InChina") : under) {
                    all.add(d);
                }
            }
            List<JsonObject> items = map(all, d -> num(d, "DistrictId") == q.l("ExcludeDistrictId") ? null : districtItem(d));
            items.removeAll(Collections.singleton((JsonObject) null));
            JsonElement sizes = q.get("ImageSizes");
            for (JsonObject item : items) {
                // the district's picture in each size the request asks for
                JsonArray images = new JsonArray();
                for (JsonElement size : sizes != null && sizes.isJsonArray() ? sizes.getAsJsonArray() : new JsonArray()) {
                    images.add(o("Key", size.getAsString(), "ImageUrl", str(item, "ImgUrl")));
                }
                item.add("ImageSizeMap", images);
            }
            return ok("Result", q.page(items), "TotalCount", items.size(), "ResponseMessage", "", "ResponseMessage1", "");
        });
        on("/10159/getrankdestinfobyparentid", q -> {
            List<JsonObject> items = map(filter(cities(), q, "ParentDistrictId:ParentId"), this::districtItem);
            return ok("RankDestInfo", q.page(items), "TotalCount", items.size());
        });
        on("/10200/poitip", q -> {
            List<JsonObject> tips = new ArrayList<JsonObject>();
            String types = String.valueOf(q.get("TipType")); // the kinds of tip the request asks for
            for (JsonObject d : kw(db.all("districts"), q.s("Keyword"), "Name", "EName", "PinYin")) {
                if (types.contains("\"DISTRICT\"")) tips.add(o("PoiId", 0, "PoiName", str(d, "Name"), "ResourceId", num(d, "DistrictId"), "PoiType", "DISTRICT",
                        "DistrictId", num(d, "ParentId"), "DistrictName", districtName(num(d, "ParentId"))));
            }
            for (JsonObject p : kw(db.all("pois"), q.s("Keyword"), "Name", "EName")) {
                if (types.contains("\"" + str(p, "PoiType").toUpperCase() + "\"")) tips.add(o("PoiId", num(p, "PoiId"), "PoiName", str(p, "Name"), "ResourceId", num(p, "Id"),
                        "PoiType", str(p, "PoiType").toUpperCase(), "DistrictId", num(p, "DistrictId"), "DistrictName", districtName(num(p, "DistrictId"))));
            }
            return ok("PoiList", q.page(tips));
        });
        on("/12593/getplacelist", q -> {
            List<JsonObject> places = new ArrayList<JsonObject>();
            // near the photo when the request gives its position, else near the device
            final boolean photo = q.d("piclat") != 0 || q.d("piclon") != 0;
            final double lat = q.d(photo ? "piclat" : "lat"), lon = q.d(photo ? "piclon" : "lng");
            List<JsonObject> pois = kw(db.all("pois"), q.s("keyword"), "Name", "EName");
            if (lat != 0 || lon != 0) {
                Collections.sort(pois, (a, b) -> Double.compare(distance(a, lat, lon), distance(b, lat, lon)));
            }
            for (JsonObject p : pois) {
                places.add(o("businessId", num(p, "Id"), "name", str(p, "Name"), "placeType", 1, "poiId", num(p, "PoiId"),
                        "address", str(p, "Address"), "districtInfo", o("districtId", num(p, "DistrictId"), "districtName", districtName(num(p, "DistrictId")))));
            }
            return result12593(ok("placeList", q.page(places), "totalCount", places.size()));
        });
        on("/10011/getdistrictdetail", q -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (Long id : q.ids("DistrictIds", "districtIdList")) {
                JsonObject item = districtItem(need(district(id), "district " + id));
                item.addProperty("PageType", bool(district(id), "IsCountry") ? 1 : 400);
                out.add(item);
            }
            return ok("Result", out);
        });
        on("/10978/getdistrictinfobyidlist", q -> {
            List<Long> ids = q.ids("districtIdList", "DistrictIds");
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (Long id : ids) {
                JsonObject d = need(district(id), "district " + id);
                items.add(o("DistrictId", id, "ParentDistrictId", num(d, "ParentId"), "Name", str(d, "Name"), "ENName", str(d, "EName"),
                        "Pinyin", str(d, "PinYin"), "DistrictType", bool(d, "IsCountry") ? 1 : 2, "CityID", num(d, "CityId"),
                        "Lat", Math.round(dbl(d, "Lat")), "Lon", Math.round(dbl(d, "Lon")), "Intro", str(d, "Intro"),
                        "Address", str(d, "CountryName")));
            }
            return ok("Result", items, "TotalCount", items.size());
        });
        on("/10159/getdistrictinfoforgsapp", q -> {
            JsonObject d = need(district(q.l("DistrictId")), "district " + q.l("DistrictId"));
            long id = num(d, "DistrictId");
            List<JsonObject> notes = db.where("travels", "DistrictId", id);
            List<JsonObject> travelInfo = new ArrayList<JsonObject>();
            for (JsonObject t : notes) {
                travelInfo.add(o("SubjectId", num(t, "Id"), "SubjectTitle", str(t, "Title"), "ImageUrl", str(t, "CoverImageUrl"),
                        "SubjectType", num(t, "TravelType"), "AuthorName", str(t, "Nickname"), "LookCount", num(t, "VisitCount"),
                        "HeadImgUrl", str(t, "UserPhoto"), "CommentCount", db.where("replies", "TravelId", num(t, "Id")).size()));
            }
            List<JsonObject> next = new ArrayList<JsonObject>();
            for (JsonObject c : nearest(dbl(d, "Lat"), dbl(d, "Lon"))) {
                if (num(c, "DistrictId") != id && next.size() < 3) {
                    next.add(o("Name", str(c, "Name"), "DistrictId", num(c, "DistrictId")));
                }
            }
            List<JsonObject> wikis = db.where("wikis", "DistrictId", id);
            // the guide's pages, each opening at its first entry
            JsonArray guide = new JsonArray();
            for (JsonObject w : wikis) {
                for (JsonElement g : new JsonParser().parse(db.file(str(w, "JsonUrl").substring("/files/".length()))).getAsJsonArray()) {
                    for (JsonElement p : g.getAsJsonObject().getAsJsonArray("pages")) {
                        JsonObject page = p.getAsJsonObject();
                        guide.add(o("Title", str(page, "title"), "DistrictId", id, "CategoryId", num(g.getAsJsonObject(), "category_type"),
                                "PageId", num(page, "id"), "SubPageId", num(page.getAsJsonArray("children").get(0).getAsJsonObject(), "id")));
                    }
                }
            }
            return ok("DistrictId", id, "DistrictName", str(d, "Name"), "DistrictEName", str(d, "EName"),
                    "IsInChina", bool(d, "InChina"), "IsOversea", !bool(d, "InChina"), "DistrictCovImgUrl", str(d, "ImgUrl"),
                    "DistrictPraise", str(d, "Intro"), "TravelCount", notes.size(), "GuideCount", wikis.size(), "CyWikiEntryList", guide,
                    "ImageCount", db.where("pois", "DistrictId", id).size(), "HasSightImages", true,
                    "DistrictPoiCount", poiCount(id), "TravelInfoList", travelInfo, "NextDistricts", next,
                    "FullCyWikiDistrictId", wikis.isEmpty() ? 0 : id,
                    "TopRankList", map(db.where("ranks", "DistrictId", id), r -> pick(r, "RankId", "Title", "RankImgUrl")),
                    "TopRankCount", db.where("ranks", "DistrictId", id).size(),
                    "JourneyInfoList", map(db.where("journeys", "DistrictId", id), j -> pick(j, "JourneyId", "JourneyDayCount", "ImgUrl", "Desc", "TourismPointCount", "TagsDesc")),
                    "JourneyCount", db.where("journeys", "DistrictId", id).size(),
                    "WeatherData", d.has("Weather") ? d.get("Weather").deepCopy() : o("WeatherNo", -1));
        });
        on("/10159/getdistricthomepageinfointravel", q -> ok("DistrictHomePageInfoInTravel", homePage(q)));
        on("/10159/getdistricthomepageinfopretravel", q -> ok("DistrictHomePageInfoPreTravel", homePage(q)));
        on("/10200/countryhomepage", q -> {
            JsonObject c = need(district(q.l("CountryId", "DistrictId")), "country");
            List<JsonObject> hot = new ArrayList<JsonObject>();
            for (JsonObject d : db.where("districts", "ParentId", num(c, "DistrictId"))) {
                hot.add(o("DistrictId", num(d, "DistrictId"), "CName", str(d, "Name"), "EName", str(d, "EName"),
                        "PinYin", str(d, "PinYin"), "Lat", dbl(d, "Lat"), "Lon", dbl(d, "Lon"), "CoverImg", str(d, "ImgUrl")));
            }
            List<JsonObject> wikis = db.where("wikis", "DistrictId", num(c, "DistrictId"));
            return ok("Name", str(c, "Name"), "EName", str(c, "EName"), "CountryImgUrl", str(c, "ImgUrl"),
                    "HasImpress", c.has("Impress"), "HasVisa", false, "CyWikiCount", wikis.size(),
                    "CyWikiDestId", wikis.isEmpty() ? 0 : num(wikis.get(0), "CyDestinationId"),
                    "HighlightList", map(db.where("highlights", "DestId", num(c, "DistrictId")), h -> h.deepCopy()),
                    "HotDistrictList", hot);
        });
        on("/10200/destimpress", q -> {
            JsonObject d = need(district(q.l("DistrictId")), "district " + q.l("DistrictId"));
            JsonObject impress = d.has("Impress") ? d.getAsJsonObject("Impress").deepCopy() : new JsonObject();
            impress.addProperty("DestId", num(d, "DistrictId"));
            return ok("Impress", impress);
        });
        on("/10200/highlightlist", q -> {
            List<JsonObject> all = filter(db.all("highlights"), q, "DistrictId:DestId");
            return ok("HighlightList", q.page(all), "TotalCount", all.size(), "SharImgUrl", "");
        });
        on("/10526/getfeatureddestinationlist", q -> {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject d : cities()) {
                if (bool(d, "Featured")) {
                    items.add(o("DestinationId", num(d, "DistrictId"), "FeaturedDestinationId", num(d, "DistrictId"),
                            "IsChina", bool(d, "InChina") ? 1 : 0, "Destination", str(d, "Name"), "Recommended", str(d, "Intro"),
                            "Url", str(d, "ImgUrl"), "PublishStatus", 1));
                }
            }
            return ok("FeaturedDestinationList", items, "PageCount", 1);
        });
        on("/10332/foodfrontend/isshimeilindistrict", q -> ok("Result", bool(need(district(q.l("DistrictId")), "district"), "MichelinGuide")));
        on("/11833/getcurrdistrictwechatgroup", q -> wechat(q));
        on("/11833/getdistrictwechatgroup", q -> wechat(q));
    }

    private JsonObject wechat(Q q) {
        JsonObject g = db.one("wechatGroups", "DistrictId", q.l("DistrictId"));
        return ok("HasWechatGroup", g != null, "WeChatId", str(g, "WeChatId"), "Url", str(g, "Url"));
    }

    private JsonObject poiCount(long districtId) {
        int sight = 0, food = 0, shop = 0, fun = 0;
        for (JsonObject p : db.where("pois", "DistrictId", districtId)) {
            String t = str(p, "PoiType");
            if (t.equals("sight")) {
                sight++;
            } else if (t.equals("restaurant")) {
                food++;
            } else if (t.equals("shop")) {
                shop++;
            } else if (t.equals("entertainment")) {
                fun++;
            }
        }
        return o("SightCount", sight, "RestaurantCount", food, "ShopCount", shop, "EntertainmentCount", fun, "HotelCount", 0);
    }

    private JsonObject homePage(Q q) {
        JsonObject d = need(district(q.l("DistrictId")), "district " + q.l("DistrictId"));
        long id = num(d, "DistrictId");
        JsonObject counts = poiCount(id);
        List<JsonObject> sights = new ArrayList<JsonObject>();
        for (JsonObject p : poisOf(id, "sight")) {
            sights.add(o("SightId", num(p, "Id"), "Name", str(p, "Name"), "SightName", str(p, "Name"), "CoverImageUrl", str(p, "Image"),
                    "ImageUrl", str(p, "Image"), "CommentScore", score(p), "CommentCount", commentsOf(p).size()));
        }
        List<JsonObject> foods = new ArrayList<JsonObject>();
        for (JsonObject f : db.where("foods", "DistrictId", id)) {
            foods.add(o("FoodId", num(f, "FoodId"), "Name", str(f, "FoodName"), "FoodName", str(f, "FoodName"), "ImageUrl", str(f, "ImageUrl"),
                    "CoverImageUrl", str(f, "ImageUrl")));
        }
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonObject g : db.where("goods", "DistrictId", id)) {
            goods.add(o("GoodsId", num(g, "GoodsId"), "Name", str(g, "Name"), "ImageUrl", str(g, "CoverImageUrl"),
                    "CoverImageUrl", str(g, "CoverImageUrl")));
        }
        List<JsonObject> subs = new ArrayList<JsonObject>();
        for (JsonObject c : db.where("districts", "ParentId", id)) {
            subs.add(o("DistrictId", num(c, "DistrictId"), "Name", str(c, "Name"), "ImageUrl", str(c, "ImgUrl")));
        }
        return o("DistrictId", id, "DistrictName", str(d, "Name"), "DistrictEName", str(d, "EName"), "DistrictPinYin", str(d, "PinYin"),
                "IsInChina", bool(d, "InChina"), "IsOverSea", !bool(d, "InChina"), "IsNationTemplet", bool(d, "IsCountry"),
                "Lat", dbl(d, "Lat"), "Lon", dbl(d, "Lon"), "DistrictIntroInShort", str(d, "Intro"),
                "SightCount", counts.get("SightCount"), "RestaurantCount", counts.get("RestaurantCount"),
                "ShopCount", counts.get("ShopCount"), "PlayCount", counts.get("EntertainmentCount"),
                "ArticleCount", db.where("travels", "DistrictId", id).size(), "GuideCount", db.where("wikis", "DistrictId", id).size(),
                "DistrictImage", o("ImageUrl", str(d, "ImgUrl"), "Url", str(d, "ImgUrl")),
                "SightList", sights, "FoodList", foods, "GoodsList", goods, "SubDistrictItem", subs,
                "BargainGoodsList", map(db.where("bargains", "DistrictId", id), this::bargainItem));
    }

    // ---------------------------------------------------------------- points of interest

    private List<JsonObject> poisOf(long districtId, String type) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : db.all("pois")) {
            if ((districtId == 0 || num(p, "DistrictId") == districtId) && str(p, "PoiType").equals(type)) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject poi(String type, long id) {
        for (JsonObject p : poisOf(0, type)) {
            if (num(p, "Id") == id) {
                return p;
            }
        }
        throw new Missing(type + " " + id + " not found");
    }

    private List<JsonObject> commentsOf(JsonObject p) {
        return db.where("comments", "PoiId", num(p, "PoiId"));
    }

    private double score(JsonObject p) {
        List<JsonObject> cs = commentsOf(p);
        if (cs.isEmpty()) {
            return dbl(p, "Score");
        }
        double sum = 0;
        for (JsonObject c : cs) {
            sum += dbl(c, "TotalStar");
        }
        return Math.round(sum / cs.size() * 10) / 10.0;
    }

    /** The list item of a sight or an entertainment ("Sight"/"Entertainment" names its id and name fields). */
    private JsonObject playItem(JsonObject p, String kind) {
        JsonObject d = district(num(p, "DistrictId"));
        List<JsonObject> cs = commentsOf(p);
        JsonObject top = cs.isEmpty() ? null : cs.get(cs.size() - 1);
        return o(kind + "Id", num(p, "Id"), kind + "Name", str(p, "Name"), kind + "EName", str(p, "EName"),
                "DistrictId", num(p, "DistrictId"), "DistrictName", str(d, "Name"), "InChina", bool(d, "InChina"),
                "Lat", dbl(p, "Lat"), "Lng", dbl(p, "Lon"), "CoverImg", str(p, "Image"), "CommentCount", cs.size(),
                "CommentScore", score(p), "TicketPrice", dbl(p, "Price"), "GSRMBPrice", dbl(p, "Price"), "GSLocalPrice", dbl(p, "Price"),
                "Rank", num(p, "Rank"), "Level", str(p, "Level"), "TagName", tags(p), "IsHot", bool(p, "IsHot"),
                "HasTicketSale", dbl(p, "Price") > 0, "TopComment", str(top, "Content"), "TopCommentUserName", str(top, "UserName"));
    }

    private static String tags(JsonObject p) {
        JsonElement t = p.get("Tags");
        if (t == null || !t.isJsonArray() || t.getAsJsonArray().size() == 0) {
            return "";
        }
        return t.getAsJsonArray().get(0).getAsString();
    }

    private JsonObject playDetail(JsonObject p, String kind, Q q) {
        JsonObject d = district(num(p, "DistrictId"));
        List<JsonObject> cs = commentsOf(p);
        return o(kind + "Id", num(p, "Id"), kind + "Name", str(p, "Name"), "PoiId", num(p, "PoiId"), "ImageCoverUrl", str(p, "Image"),
                "LocalName", str(p, "EName"), "EName", str(p, "EName"), "DistrictId", num(p, "DistrictId"), "DistrictName", str(d, "Name"),
                "CityId", num(d, "CityId"), "IsInChina", bool(d, "InChina"), "Rating", score(p), "Rank", num(p, "Rank"),
                "CommentCount", cs.size(), "ImageTotal", 1 + commentImages(cs), "Introduction", str(p, "Intro"),
                "Address", str(p, "Address"), "Traffic", str(p, "Traffic"), "OpenTime", str(p, "OpenTime"),
                "PracticalTips", str(p, "Tips"), "Feature", tags(p), "Latitude", dbl(p, "Lat"), "Longitude", dbl(p, "Lon"),
                "Telephone", str(p, "Tel"), "JournalCount", db.where("travels", "DistrictId", num(p, "DistrictId")).size(),
                "CommentStatistic", commentStatistic(cs),
                "CommentInfo", cs.isEmpty() ? null : commentInfo(newestFirst(cs, "PublishTime").get(0), q));
    }

    /** The counts of the comments cs by star and their average star. */
    private static JsonObject commentStatistic(List<JsonObject> cs) {
        long[] stars = new long[6];
        double sum = 0;
        for (JsonObject c : cs) {
            int s = (int) Math.max(1, Math.min(5, Math.round(dbl(c, "TotalStar"))));
            stars[s]++;
            sum += dbl(c, "TotalStar");
        }
        return o("BusinessCount", 1, "CommentCount", cs.size(), "AllStarCount", cs.size(), "OneStarCount", stars[1],
                "TwoStarCount", stars[2], "ThreeStarCount", stars[3], "FourStarCount", stars[4], "FiveStarCount", stars[5],
                "TotalStar", cs.isEmpty() ? 0 : Math.round(sum / cs.size() * 10) / 10.0);
    }

    /** The share of 4- and 5-star comments among cs, 0 for none. */
    private static double goodRate(List<JsonObject> cs) {
        JsonObject s = commentStatistic(cs);
        return cs.isEmpty() ? 0 : (num(s, "FourStarCount") + num(s, "FiveStarCount")) / (double) cs.size();
    }

    private static int commentImages(List<JsonObject> cs) {
        int n = 0;
        for (JsonObject c : cs) {
            JsonElement im = c.get("Images");
            n += im != null && im.isJsonArray() ? im.getAsJsonArray().size() : 0;
        }
        return n;
    }

    private JsonObject restaurantItem(JsonObject p) {
        List<JsonObject> cs = commentsOf(p);
        return o("RestaurantId", num(p, "Id"), "RestaurantName", str(p, "Name"), "Alias", str(p, "EName"), "ImageUrl", str(p, "Image"),
                "Lat", dbl(p, "Lat"), "Lon", dbl(p, "Lon"), "AveragePrice", dbl(p, "Price"), "CurrencyUnit", "¥",
                "RecommendedTag", tags(p), "CommentCount", cs.size(), "CommentScore", score(p),
                "DistrictName", districtName(num(p, "DistrictId")), "FoodNameList", p.has("Foods") ? p.get("Foods") : new JsonArray(),
                "RestaurantFoodNameList", p.has("Foods") ? p.get("Foods") : new JsonArray());
    }

    private JsonObject shopItem(JsonObject p) {
        JsonObject d = district(num(p, "DistrictId"));
        return o("ShopId", num(p, "Id"), "ShopName", str(p, "Name"), "POIId", num(p, "PoiId"), "DistrictId", num(p, "DistrictId"),
                "DistrictName", str(d, "Name"), "DistrictEName", str(d, "EName"), "ShopCoverImageUrl", str(p, "Image"),
                "Lat", dbl(p, "Lat"), "Lon", dbl(p, "Lon"), "ShopScore", score(p), "GSRank", num(p, "Rank"),
                "CommentCount", commentsOf(p).size(), "IsInChina", bool(d, "InChina"), "IsOverSeas", !bool(d, "InChina"),
                "ShopTagNames", p.has("Tags") ? p.get("Tags") : new JsonArray());
    }

    /** With a position and a Distance (km) above 0, the places farther away are left out. */
    private List<JsonObject> poiList(Q q, String type) {
        List<JsonObject> all = poisOf(q.l("DistrictId"), type);
        all = kw(all, q.s("Keyword", "KeyWord"), "Name", "EName", "Address");
        List<JsonObject> out = new ArrayList<JsonObject>();
        long except = q.l("ExceptResourceId", "ExcludeShopId");
        double lat = q.d("Lat", "PositionLat", "Latitude"), lon = q.d("Lng", "PositionLon", "Longitude"), km = q.d("Distance", "DistanceRange");
        for (JsonObject p : all) {
            if (num(p, "Id") != except && (km <= 0 || (lat == 0 && lon == 0) || distance(p, lat, lon) <= km)) {
                out.add(p);
            }
        }
        return out;
    }

    private void pois() {
        on("/10159/getsightlist", q -> sightList(q));
        on("/10159/getsightlistforapp620", q -> sightList(q));
        on("/10159/getentertainmentlist", q -> funList(q));
        on("/10159/getentertainmentlistforapp620", q -> funList(q));
        on("/10159/getsightdetailaggregate", q -> ok("SightDetailAggregate", playDetail(poi("sight", q.l("SightId")), "Sight", q)));
        on("/10159/getentertainmentdetailaggregate", q ->
                ok("EntertainmentDetailAggregate", playDetail(poi("entertainment", q.l("EntertainmentId")), "Entertainment", q)));
        on("/10332/getdiscoveryfoodpageviewmodel", q -> {
            List<JsonObject> all = poiList(q, "restaurant");
            JsonObject d = district(q.l("DistrictId"));
            return ok("Restaurants", map(q.page(all), this::restaurantItem), "TotalCount", all.size(),
                    "InChina", bool(d, "InChina"), "SpecialRestaurantCount", all.size());
        });
        on("/10332/getrestaurantdetail", q -> {
            JsonObject p = poi("restaurant", q.l("RestaurantId"));
            JsonObject d = district(num(p, "DistrictId"));
            JsonObject vm = restaurantItem(p);
            Store.merge(vm, o("POIId", num(p, "PoiId"), "Address", str(p, "Address"), "InChina", bool(d, "InChina"),
                    "DistrictId", num(p, "DistrictId"), "Tel", list(), "Description", str(p, "Intro"), "OpenTime", str(p, "OpenTime"),
                    "TrafficInfo", str(p, "Traffic"), "ImageCount", 1 + commentImages(commentsOf(p)), "GoodCommentRate", goodRate(commentsOf(p))));
            vm.add("Tel", Store.arr(Collections.singletonList(str(p, "Tel"))));
            return ok("RestaurantViewModel", vm, "FoodNameList", p.has("Foods") ? p.get("Foods") : new JsonArray(),
                    "GrouponProductList", new JsonArray(), "CommentList", commentList(commentsOf(p)));
        });
        on("/10434/getsearchshoplist", q -> {
            List<JsonObject> all = poiList(q, "shop");
            return ok("AllShopList", map(q.page(all), this::shopItem), "TotalCount", all.size(), "SortType", q.l("SortType"));
        });
        on("/10434/getshoppingdetailbyid", q -> {
            JsonObject p = poi("shop", q.l("ShoppingId"));
            JsonObject d = district(num(p, "DistrictId"));
            List<JsonObject> cs = commentsOf(p);
            JsonObject detail = o("Id", num(p, "Id"), "POIId", num(p, "PoiId"), "Name", str(p, "Name"), "EnName", str(p, "EName"),
                    "LocalName", str(p, "EName"), "Description", str(p, "Intro"), "CommentCount", cs.size(), "ImageUrl", str(p, "Image"),
                    "DistrictName", str(d, "Name"), "DistrictId", num(p, "DistrictId"), "CityId", num(d, "CityId"),
                    "Lat", dbl(p, "Lat"), "Lon", dbl(p, "Lon"), "InChina", bool(d, "InChina"), "Address", str(p, "Address"),
                    "CommentScore", score(p), "GSRank", num(p, "Rank"), "OpenTime", str(p, "OpenTime"), "Transit", str(p, "Traffic"),
                    "ImageCount", 1 + commentImages(cs), "GoodCommentRate", goodRate(cs));
            detail.add("Tels", Store.arr(Collections.singletonList(str(p, "Tel"))));
            return ok("ShoppingDetail", detail, "CommentList", commentList(cs));
        });
        on("/10332/getspecialfoodpageviewmodel", q -> {
            JsonObject d = need(district(q.l("DestinationId", "DistrictId")), "district");
            List<JsonObject> foods = new ArrayList<JsonObject>();
            for (JsonObject f : db.where("foods", "DistrictId", num(d, "DistrictId"))) {
                foods.add(o("FoodId", num(f, "FoodId"), "FoodName", str(f, "FoodName"), "Introduction", str(f, "Introduction"),
                        "ImageUrl", str(f, "ImageUrl"), "RestaurantViewModels", restaurantsOf(f)));
            }
            return ok("DestinationViewModel", o("DestinationId", num(d, "DistrictId"), "DestinationName", str(d, "Name"),
                    "IsInChina", bool(d, "InChina")), "DestinationFoodBackgroundImageUrl", str(d, "ImgUrl"),
                    "DestinationFoodIntroduction", str(d, "Intro"), "SpecialFoodViewModels", foods);
        });
        on("/10332/getspecialfood", q -> {
            JsonObject f = need(db.one("foods", "FoodId", q.l("FoodId")), "food " + q.l("FoodId"));
            return ok("SpecialFood", o("FoodId", num(f, "FoodId"), "FoodName", str(f, "FoodName"),
                    "DistrictName", districtName(num(f, "DistrictId")), "Introduction", str(f, "Introduction"),
                    "ImageUrl", str(f, "ImageUrl"), "RestaurantViewModels", restaurantsOf(f)));
        });
        on("/10434/getdistrictgoodsinfov6", q -> {
            List<JsonObject> all = filter(db.all("goods"), q, "DistrictId");
            List<JsonObject> items = map(all, g -> o("GoodsId", num(g, "GoodsId"), "Name", str(g, "Name"),
                    "CoverImageUrl", str(g, "CoverImageUrl"), "Desc", str(g, "Introduction")));
            return ok("RecommendGoodsList", q.page(items), "TotalCount", items.size());
        });
        on("/10434/getspecialgoods", q -> {
            JsonObject g = need(db.one("goods", "GoodsId", q.l("GoodsId")), "goods " + q.l("GoodsId"));
            JsonObject d = district(num(g, "DistrictId"));
            List<JsonObject> shops = new ArrayList<JsonObject>();
            for (Long id : idsOf(g, "ShopIds")) {
                shops.add(shopItem(poi("shop", id)));
            }
            return ok("GoodsDetail", o("GoodsId", num(g, "GoodsId"), "Name", str(g, "Name"), "Introduction", str(g, "Introduction"),
                    "GoodsCoverImageUrl", str(g, "CoverImageUrl"), "DistrictId", num(g, "DistrictId"), "DistrictName", str(d, "Name"),
                    "DistrictEName", str(d, "EName"), "GoodsImageCount", 1, "ShopList", shops));
        });
        on("/10011/getpoiimagelist", q -> {
            List<JsonObject> images = new ArrayList<JsonObject>();
            List<Long> ids = q.ids("PoiIds");
            if (q.l("PoiId") != 0) {
                ids.add(q.l("PoiId"));
            }
            for (JsonObject p : in(db.all("pois"), ids, "PoiId")) {
                images.add(poiImage(p, num(p, "PoiId") * 100, str(p, "Image"), str(p, "Name"), ""));
                for (JsonObject c : commentsOf(p)) {
                    for (JsonElement im : c.has("Images") ? c.getAsJsonArray("Images") : new JsonArray()) {
                        JsonObject i = im.getAsJsonObject();
                        images.add(poiImage(p, num(i, "ImageId"), str(i, "PhotoPath"), str(i, "Name"), str(c, "UserName")));
                    }
                }
            }
            return ok("Result", q.page(images), "TotalCount", images.size());
        });
        on("/10159/getmapitemofv610", q -> {
            long start = System.currentTimeMillis();
            double lat = q.d("Lat"), lon = q.d("Lon");
            double km = q.d("DistanceKiloMetre");
            List<Long> types = q.ids("ResourceTypeList");
            List<JsonObject> hits = new ArrayList<JsonObject>();
            for (JsonObject p : filter(db.all("pois"), q, "DistrictId")) {
                double dist = distance(p, lat, lon);
                if ((lat == 0 && lon == 0) || km == 0 || dist <= km) {
                    hits.add(o("ResourceId", num(p, "Id"), "PoiId", num(p, "PoiId"), "Name", str(p, "Name"), "Lat", dbl(p, "Lat"),
                            "Lon", dbl(p, "Lon"), "ImageUrl", str(p, "Image"), "CommentScore", score(p), "Distance", dist,
                            "ResourceType", typeCode(str(p, "PoiType"))));
                }
            }
            long searched = System.currentTimeMillis();
            List<JsonObject> groups = new ArrayList<JsonObject>();
            for (long type : types.isEmpty() ? java.util.Arrays.asList(1L, 2L, 3L, 4L) : types) {
                List<JsonObject> items = new ArrayList<JsonObject>();
                for (JsonObject h : hits) {
                    if (num(h, "ResourceType") == type) {
                        items.add(h);
                    }
                }
                groups.add(o("ResourceType", type, "ResourceItemInfoList", q.page(items)));
            }
            long end = System.currentTimeMillis();
            return ok("MapItemOfV610Result", o("ResourceItemCollection", groups, "SearchTimeOfMillisecond", searched - start,
                    "GetCollectionTimeOfMillisecond", end - searched, "TotalTimeOfMillisecond", end - start));
        });
    }

    private static long typeCode(String poiType) {
        switch (poiType) {
            case "sight":
                return 1;
            case "restaurant":
                return 2;
            case "shop":
                return 3;
            case "entertainment":
                return 4;
            default:
                return 0;
        }
    }

    private JsonObject poiImage(JsonObject p, long id, String url, String title, String author) {
        return o("PoiId", num(p, "PoiId"), "PoiType", str(p, "PoiType"), "SortNo", id, "IsPublish", true, "LastUpdateTime", "",
                "Image", o("Id", id, "SourceUrl", url, "SourceWidth", 64, "SourceHeight", 48, "Title", title, "Name", title,
                        "Author", author, "Nickname", author, "HasCopyright", true,
                        "ImageSizeMap", list(o("Key", "C_640_360", "ImageUrl", url), o("Key", "R_200_10000", "ImageUrl", url))));
    }

    private List<JsonObject> restaurantsOf(JsonObject food) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Long id : idsOf(food, "RestaurantIds")) {
            out.add(restaurantItem(poi("restaurant", id)));
        }
        return out;
    }

    private static List<Long> idsOf(JsonObject rec, String key) {
        List<Long> out = new ArrayList<Long>();
        JsonElement a = rec.get(key);
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                out.add(e.getAsLong());
            }
        }
        return out;
    }

    private JsonObject sightList(Q q) {
        List<JsonObject> all = nearestFirst(poiList(q, "sight"), q);
        JsonObject d = district(q.l("DistrictId"));
        return ok("SightList", map(q.page(all), p -> withDistance(playItem(p, "Sight"), p, q)), "TotalCount", all.size(),
                "DistrictName", str(d, "Name"), "Pinyin", str(d, "PinYin"));
    }

    /** With the caller's position (Lat, Lng), SortType 4 (nearest first) orders the places by distance. */
    private static List<JsonObject> nearestFirst(List<JsonObject> pois, Q q) {
        final double lat = q.d("Lat"), lon = q.d("Lng", "Lon");
        if (q.l("SortType") == 4 && (lat != 0 || lon != 0)) {
            Collections.sort(pois, (a, b) -> Double.compare(distance(a, lat, lon), distance(b, lat, lon)));
        }
        return pois;
    }

    /** The place's distance in km from the caller's position, when the request gives one. */
    private static JsonObject withDistance(JsonObject item, JsonObject p, Q q) {
        double lat = q.d("Lat"), lon = q.d("Lng", "Lon");
        if (lat != 0 || lon != 0) {
            item.addProperty("Distance", distance(p, lat, lon));
        }
        return item;
    }

    private JsonObject funList(Q q) {
        List<JsonObject> all = nearestFirst(poiList(q, "entertainment"), q);
        JsonObject d = district(q.l("DistrictId"));
        return ok("EntertainmentList", map(q.page(all), p -> withDistance(playItem(p, "Entertainment"), p, q)), "TotalCount", all.size(),
                "DistrictName", str(d, "Name"), "Pinyin", str(d, "PinYin"));
    }

    // ---------------------------------------------------------------- comments

    private JsonObject poiOfComment(Q q) {
        long poiId = q.l("PoiId", "POIId");
        if (poiId != 0) {
            return need(db.one("pois", "PoiId", poiId), "poi " + poiId);
        }
        long businessId = q.l("BusinessId");
        for (JsonObject p : db.all("pois")) {
            if (num(p, "Id") == businessId) {
                return p;
            }
        }
        throw new Missing("poi of business " + businessId + " not found");
    }

    private JsonObject commentInfo(JsonObject c, Q q) {
        JsonObject p = db.one("pois", "PoiId", num(c, "PoiId"));
        JsonObject u = userByUid(str(c, "Uid"));
        JsonArray images = c.has("Images") ? c.getAsJsonArray("Images").deepCopy() : new JsonArray();
        boolean useful = false;
        for (JsonElement e : c.has("UsefulUids") ? c.getAsJsonArray("UsefulUids") : new JsonArray()) {
            useful |= e.getAsString().equals(q.uid());
        }
        return o("CommentId", num(c, "CommentId"), "POIId", num(c, "PoiId"), "POIName", str(p, "Name"),
                "BusinessId", num(c, "BusinessId"), "BusinessTitle", str(p, "Name"), "BusinessType", num(c, "BusinessType"),
                "ResourceId", num(c, "BusinessId"), "ResourceType", num(c, "BusinessType"), "Images", images,
                "Content", str(c, "Content"), "ContentLength", str(c, "Content").length(), "UsefulCount", num(c, "UsefulCount"),
                "UserfulWhether", useful, "UserId", num(u, "UserId"), "PublishTime", str(c, "PublishTime"), "PublishStatus", 1,
                "IsRecommend", bool(c, "IsRecommend"), "TotalStar", dbl(c, "TotalStar"), "TouristType", num(c, "TouristType"),
                "PlayYear", num(c, "PlayYear"), "PlayMonth", num(c, "PlayMonth"),
                "UserInfoModel", o("UserId", num(u, "UserId"), "UID", str(u, "Uid"), "UserNick", str(u, "NickName"),
                        "UserImageSrc", str(u, "HeadPhoto"), "UserDistrictName", ""));
    }

    private List<JsonObject> commentsOfUser(String uid) {
        return newestFirst(db.where("comments", "Uid", uid), "PublishTime");
    }

    private void comments() {
        on("/10159/getcommentresultinfo", q -> {
            JsonObject p = poiOfComment(q);
            List<JsonObject> all = newestFirst(commentsOf(p), "PublishTime");
            if (q.l("SortType") == 2) {
                // 有用排序: the most useful first
                all.sort((a, b) -> Long.compare(num(b, "UsefulCount"), num(a, "UsefulCount")));
            }
            long star = q.l("StarType");
            if (star > 0) {
                List<JsonObject> kept = new ArrayList<JsonObject>();
                for (JsonObject c : all) {
                    if (Math.round(dbl(c, "TotalStar")) == star) {
                        kept.add(c);
                    }
                }
                all = kept;
            }
            all = filter(all, q, "TouristType");
            return ok("CommentResult", o("CommentInfo", map(q.page(all), c -> commentInfo(c, q)), "TotalCount", all.size()));
        });
        on("/10159/getcommentstatisticinfo", q -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            JsonElement args = q.get("CommentStatisticInfoRequestArgs");
            for (JsonElement a : args != null && args.isJsonArray() ? args.getAsJsonArray() : new JsonArray()) {
                JsonObject arg = a.getAsJsonObject();
                // as the list (getcommentresultinfo): the POI id when sent, else the business id
                JsonObject p = num(arg, "POIId") != 0 ? db.one("pois", "PoiId", num(arg, "POIId")) : db.one("pois", "Id", num(arg, "BusinessId"));
                out.add(commentStatistic(p == null ? new ArrayList<JsonObject>() : commentsOf(p)));
            }
            return ok("CommentStatisticInfoResponseList", out);
        });
        on("/10159/getuseriscommentpoi", q -> isCommented(q));
        on("/10159/savecommentwriting", q -> {
            JsonObject p = poiOfComment(q);
            String content = q.s("Content");
            if (content.trim().isEmpty()) {
                return fail("400", "content empty");
            }
            JsonObject u = q.user != null ? q.user : userByUid(q.s("UID", "Uid"));
            JsonArray images = new JsonArray();
            for (Long id : q.ids("ImageIdList")) {
                JsonObject up = db.one("uploads", "ImageId", id);
                String url = up == null ? "" : str(up, "Url");
                images.add(o("ImageId", id, "Name", str(up, "FileName"), "PhotoPath", url, "ThumbnailUrl", url, "UploadTime", now()));
            }
            JsonObject c = db.add("comments", "CommentId", o("PoiId", num(p, "PoiId"), "BusinessId", num(p, "Id"),
                    "BusinessType", q.l("BusinessType"), "Uid", u == null ? q.s("UID", "Uid") : str(u, "Uid"),
                    "UserName", u == null ? "" : str(u, "NickName"), "Content", content, "TotalStar", q.d("Score"),
                    "PlayYear", q.l("PlayYear"), "PlayMonth", q.l("PlayMonth"), "PublishTime", now(), "Images", images, "UsefulCount", 0));
            // 6: published, what the form's CommentSubmitCallback takes for a saved comment
            return ok("CommentWritingResponseEntity", o("CommentId", num(c, "CommentId"), "PublishStatus", 6, "ResultMsg", "ok"),
                    "lottery", false);
        });
        on("/10159/setuserful", q -> {
            JsonObject c = need(db.one("comments", "CommentId", q.l("CommentId")), "comment " + q.l("CommentId"));
            String uid = q.uid();
            JsonArray uids = c.has("UsefulUids") ? c.getAsJsonArray("UsefulUids") : new JsonArray();
            boolean already = false;
            for (JsonElement e : uids) {
                already |= e.getAsString().equals(uid);
            }
            if (!already) {
                uids.add(uid);
                c.add("UsefulUids", uids);
                c.addProperty("UsefulCount", num(c, "UsefulCount") + 1);
            }
            return ok("UserfulInfoReponseEntity", num(c, "UsefulCount"));
        });
        on("/10159/getuserownercomment", q -> {
            JsonObject u = user(q);
            List<JsonObject> all = commentsOfUser(str(u, "Uid"));
            return ok("CommentResult", o("CommentInfo", map(q.page(all), c -> commentInfo(c, q)), "TotalCount", all.size()));
        });
        on("/10159/getmycomments", q -> {
            JsonObject u = user(q);
            List<JsonObject> all = commentsOfUser(str(u, "Uid"));
            if (q.l("PoiId", "BusinessId") != 0) {
                List<JsonObject> kept = new ArrayList<JsonObject>();
                for (JsonObject c : all) {
                    if (num(c, "PoiId") == q.l("PoiId") || num(c, "BusinessId") == q.l("BusinessId")) {
                        kept.add(c);
                    }
                }
                all = kept;
            }
            return ok("MyCommentsInfo", o("CommentInfo", map(q.page(all), c -> commentInfo(c, q)), "TotalCount", all.size()));
        });
        on("/10491/appgetusertotalcommentlist", q -> {
            JsonObject u = q.has("clientAuth") && !q.s("clientAuth").isEmpty() ? userByAuth(q.s("clientAuth")) : null;
            if (u == null) {
                u = user(q);
            }
            List<JsonObject> all = commentsOfUser(str(u, "Uid"));
            List<JsonObject> body = new ArrayList<JsonObject>();
            for (JsonObject c : q.page(all)) {
                JsonObject info = commentInfo(c, q);
                body.add(info);
            }
            return ok("Body", body, "RecordCount", all.size());
        });
    }

    private JsonObject isCommented(Q q) {
        JsonObject p = poiOfComment(q);
        String uid = q.uid();
        for (JsonObject c : commentsOf(p)) {
            if (str(c, "Uid").equals(uid) && !uid.isEmpty()) {
                return ok("ResponseResult", 1);
            }
        }
        return ok("ResponseResult", 0);
    }

    // ---------------------------------------------------------------- travel notes

    private List<JsonObject> published() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : newestFirst(db.all("travels"), "PublishTime")) {
            if (num(t, "TravelStatus") == 1) {
                out.add(t);
            }
        }
        return out;
    }

    private boolean liked(JsonObject t, String uid) {
        for (JsonObject l : db.where("likes", "BusinessId", num(t, "Id"))) {
            if (str(l, "Uid").equals(uid) && !uid.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private boolean collected(long businessId, long type, String uid) {
        for (JsonObject c : db.where("collections", "BusinessId", businessId)) {
            if (str(c, "Uid").equals(uid) && (type == 0 || num(c, "BusinessType") == type || num(c, "CollectionTypeId") == type)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject travelItem(JsonObject t) {
        return travelItem(t, "");
    }

    private JsonObject travelItem(JsonObject t, String uid) {
        JsonObject item = pick(t, "Id", "Title", "PublishTime", "UpdateTime", "DistrictId", "DistrictName", "CoverImageUrl",
                "Brief", "CtripUid", "Nickname", "UserPhoto", "TravelType", "TravelStatus", "DayCount", "VisitCount", "Url",
                "Tags", "IsBestTravel", "DepartureDate", "Consume", "CompanionType");
        JsonObject u = userByUid(str(t, "CtripUid"));
        long id = num(t, "Id");
        int likes = db.where("likes", "BusinessId", id).size();
        int replies = db.where("replies", "TravelId", id).size();
        Store.merge(item, o("UserId", num(u, "UserId"), "SmallCoverImageUrl", str(t, "CoverImageUrl"),
                "DistrictEName", str(district(num(t, "DistrictId")), "EName"), "LikeCount", likes, "IsLike", liked(t, uid),
                "CommentCount", replies, "ReplyCount", replies, "PictureCount", pictures(t), "ImageCount", pictures(t),
                "TravelDays", num(t, "DayCount"), "CollectionCount", db.where("collections", "BusinessId", id).size(),
                "IsCollection", collected(id, 0, uid), "UserHeadPhoto", str(t, "UserPhoto")));
        if (!item.has("Tags")) {
            item.add("Tags", new JsonArray());
        }
        return item;
    }

    private static int pictures(JsonObject t) {
        int n = 0;
        for (JsonElement e : t.has("Nodes") ? t.getAsJsonArray("Nodes") : new JsonArray()) {
            JsonElement pic = e.getAsJsonObject().get("Picture");
            if (pic != null && pic.isJsonObject() && pic.getAsJsonObject().has("Picture")
                    && !str(pic.getAsJsonObject().getAsJsonObject("Picture"), "Url").isEmpty()) {
                n++;
            }
        }
        return n;
    }

    private JsonObject travel(long id) {
        return need(db.one("travels", "Id", id), "travel " + id);
    }

    /** A restaurant's or shop's comments as their detail pages list them. */
    private List<JsonObject> commentList(List<JsonObject> cs) {
        List<JsonObject> comments = new ArrayList<JsonObject>();
        for (JsonObject c : cs) {
            List<String> urls = new ArrayList<String>();
            for (JsonElement im : c.has("Images") ? c.getAsJsonArray("Images") : new JsonArray()) {
                urls.add(str(im.getAsJsonObject(), "PhotoPath"));
            }
            comments.add(o("UserId", num(c, "UserId"), "UserName", str(c, "UserName"), "Content", str(c, "Content"),
                    "PublishTime", str(c, "PublishTime"), "Score", dbl(c, "TotalStar"), "ImageUrlList", urls));
        }
        return comments;
    }

    private JsonObject replyItem(JsonObject r) {
        JsonObject u = userByUid(str(r, "CtripUid"));
        JsonObject item = pick(r, "Id", "TravelId", "Content", "CtripUid", "ReplyDate", "ReplyType", "Platform");
        Store.merge(item, o("UserId", num(u, "UserId"), "Nickname", str(u, "NickName"), "HeadPhotoSize180", str(u, "HeadPhoto"),
                "IsRead", bool(r, "IsRead"), "Quotes", r.has("Quotes") ? r.get("Quotes") : new JsonArray()));
        return item;
    }

    private void travels() {
        on("/10129/gettravellistformobile", q -> {
            List<JsonObject> all = filter(published(), q, "DistrictId", "TravelType", "CtripUid");
            all = kw(all, q.s("Keyword"), "Title", "Brief", "DistrictName");
            if (q.has("IsChina")) {
                boolean china = q.b("IsChina");
                List<JsonObject> kept = new ArrayList<JsonObject>();
                for (JsonObject t : all) {
                    if (bool(district(num(t, "DistrictId")), "InChina") == china) {
                        kept.add(t);
                    }
                }
                all = kept;
            }
            String uid = q.uid();
            return ok("Result", map(q.page(all), t -> travelItem(t, uid)), "TotalCount", all.size());
        });
        on("/10129/gettraveldetailformobile", q -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            String uid = q.uid();
            for (Long id : q.ids("Ids")) {
                JsonObject t = travel(id);
                JsonObject item = travelItem(t, uid);
                JsonObject author = userByUid(str(t, "CtripUid"));
                Store.merge(item, o("UserUrl", "", "IsOwner", !uid.isEmpty() && uid.equals(str(t, "CtripUid")),
                        "Nodes", t.has("Nodes") && !q.b("NoNeedContent") ? t.get("Nodes") : new JsonArray(),
                        "Content", q.b("NoNeedContent") ? "" : str(t, "Content"), "Auth", str(author, "Auth"),
                        "TravelDistricts", list(o("DistrictId", num(t, "DistrictId"), "DistrictName", str(t, "DistrictName")))));
                out.add(item);
            }
            if (out.isEmpty()) {
                throw new Missing("travel ids missing");
            }
            return ok("Result", out);
        });
        on("/10129/gettodaybesttravel", q -> {
            List<JsonObject> best = new ArrayList<JsonObject>();
            for (JsonObject t : published()) {
                if (bool(t, "IsBestTravel")) {
                    best.add(t);
                }
            }
            JsonObject t = need(best.isEmpty() ? null : best.get(0), "best travel");
            return ok("RecommendTravelDto", o("TravelDto", travelItem(t, q.uid()), "RecommendDate", str(t, "PublishTime")));
        });
        on("/10526/getrecommendstravelslist", q -> {
            List<JsonObject> all = published();
            return ok("TravelList", map(q.page(all), this::travelItem), "TotalCount", all.size());
        });
        on("/10129/getusertravellistbyuid", q -> userTravels(q));
        on("/10129/gettravelreplylistbyuid", q -> {
            JsonObject t = travel(q.l("Id", "TravelId"));
            List<JsonObject> all = newestFirst(db.where("replies", "TravelId", num(t, "Id")), "ReplyDate");
            return ok("Result", map(q.page(all), this::replyItem), "TotalCount", all.size());
        });
        on("/10129/addtravelreply", q -> {
            JsonObject t = travel(q.l("TravelId"));
            if (q.s("Content").trim().isEmpty()) {
                return fail("400", "content empty");
            }
            JsonObject u = user(q);
            JsonArray quotes = new JsonArray();
            for (Long id : q.ids("ReplyIds")) {
                JsonObject quoted = need(db.one("replies", "Id", id), "reply " + id);
                JsonObject quote = pick(quoted, "Id", "Content", "CtripUid");
                quote.addProperty("Nickname", str(userByUid(str(quoted, "CtripUid")), "NickName"));
                quotes.add(quote);
            }
            JsonObject r = db.add("replies", "Id", o("TravelId", num(t, "Id"), "Content", q.s("Content"), "CtripUid", str(u, "Uid"),
                    "ReplyDate", now(), "ReplyType", "1", "Platform", String.valueOf(q.l("Platform")), "IsRead", false, "Quotes", quotes));
            return ok("Reply", replyItem(r));
        });
        on("/10129/addlike", q -> {
            JsonObject t = travel(q.l("BusinessId"));
            String uid = user(q).get("Uid").getAsString();
            if (!liked(t, uid)) {
                db.add("likes", null, o("BusinessId", num(t, "Id"), "BusinessType", q.l("BusinessType"), "Uid", uid));
            }
            return ok("LikeCount", db.where("likes", "BusinessId", num(t, "Id")).size());
        });
        on("/10129/cancellike", q -> {
            JsonObject t = travel(q.l("BusinessId", "TravelId"));
            String uid = user(q).get("Uid").getAsString();
            for (JsonObject l : db.where("likes", "BusinessId", num(t, "Id"))) {
                if (str(l, "Uid").equals(uid)) {
                    db.remove("likes", l);
                }
            }
            return ok();
        });
        on("/10129/addtravelview", q -> {
            JsonObject t = travel(q.l("TravelId", "BusinessId"));
            t.addProperty("VisitCount", num(t, "VisitCount") + 1);
            return ok();
        });
        on("/10129/deletetravelforapp", q -> {
            JsonObject t = travel(q.l("TravelId", "BusinessId"));
            JsonObject u = user(q);
            if (!str(t, "CtripUid").equals(str(u, "Uid"))) {
                return fail("403", "not the author");
            }
            db.remove("travels", t);
            return ok("ResultData", num(t, "Id"));
        });
        on("/10129/addweitravelforgsapp", q -> {
            JsonObject u = user(q);
            JsonArray nodes = new JsonArray();
            String cover = "";
            JsonElement given = q.get("Nodes");
            for (JsonElement e : given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject media = in.has("Media") && in.get("Media").isJsonObject() ? in.getAsJsonObject("Media") : new JsonObject();
                JsonObject up = db.one("uploads", "ImageId", num(media, "PhsId"));
                String url = str(up, "Url");
                JsonObject n = o("Id", nodes.size() + 1, "NodeType", num(in, "NodeType"), "Text", str(in, "Text"), "Date", str(in, "Date"),
                        "Picture", o("Id", num(media, "PhsId"), "Picture", o("Id", num(media, "PhsId"), "Url", url, "SmallUrl", url,
                                "BaseUrl", url, "Title", str(media, "Name"))));
                if (in.has("NewMedia")) {
                    n.add("NewMedia", in.get("NewMedia").deepCopy());
                }
                nodes.add(n);
                if (cover.isEmpty() && up != null) {
                    cover = url;
                }
            }
            List<Long> districts = q.ids("DistrictIds");
            long districtId = districts.isEmpty() ? 0 : districts.get(0);
            JsonObject existing = q.l("Id") != 0 ? db.one("travels", "Id", q.l("Id")) : null;
            JsonObject t = existing != null ? existing : db.add("travels", "Id", new JsonObject());
            Store.merge(t, o("Title", q.s("Title"), "CtripUid", str(u, "Uid"), "Nickname", str(u, "NickName"),
                    "UserPhoto", str(u, "HeadPhoto"), "DistrictId", districtId, "DistrictName", districtName(districtId),
                    "CoverImageUrl", cover, "PublishTime", existing != null ? str(existing, "PublishTime") : now(), "UpdateTime", now(),
                    "TravelType", 1, "TravelStatus", 1, "Nodes", nodes, "Brief", q.s("Title"), "DayCount", 1));
            JsonObject model = travelItem(t, str(u, "Uid"));
            return ok("Model", model);
        });
        on("/10129/gettravellivelist", q -> {
            List<JsonObject> micro = new ArrayList<JsonObject>();
            for (JsonObject t : published()) {
                if (num(t, "TravelType") == 1) {
                    JsonObject item = travelItem(t, q.uid());
                    item.addProperty("IsOwner", !q.uid().isEmpty() && q.uid().equals(str(t, "CtripUid")));
                    micro.add(item);
                }
            }
            return ok("Result", q.page(micro), "TotalCount", micro.size());
        });
        on("/10526/gettodaychatlist", q -> {
            List<JsonObject> all = newestFirst(filter(db.all("todaychats"), q, "DistrictId:DestinationId"), "OnLineTime");
            return ok("TodayChatList", map(q.page(all), c -> c.deepCopy()), "PageCount", all.size());
        });
        on("/10526/addtodaychatshareit", q -> {
            JsonObject c = need(db.one("todaychats", "TodayChatId", q.l("TodayChatId")), "today chat " + q.l("TodayChatId"));
            c.addProperty("ShareitNumber", num(c, "ShareitNumber") + 1);
            return ok("Id", num(c, "TodayChatId"));
        });
    }

    private JsonObject userTravels(Q q) {
        JsonObject u = q.has("ClientAuth") && !q.s("ClientAuth").isEmpty() ? userByAuth(q.s("ClientAuth")) : null;
        if (u == null) {
            u = user(q);
        }
        String uid = str(u, "Uid");
        boolean own = q.user != null && uid.equals(str(q.user, "Uid"));
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject t : newestFirst(db.where("travels", "CtripUid", uid), "PublishTime")) {
            if (own || num(t, "TravelStatus") == 1) {
                all.add(travelItem(t, q.uid()));
            }
        }
        return ok("Result", q.page(all), "TotalCount", all.size());
    }

    // ---------------------------------------------------------------- pocket guides

    private JsonObject wikiItem(JsonObject w) {
        return o("DistrictId", num(w, "DistrictId"), "CyDestinationId", num(w, "CyDestinationId"), "CyDestId", num(w, "CyDestinationId"),
                "NameZhCn", str(w, "NameZhCn"), "Name", str(w, "NameZhCn"), "NameEn", str(w, "NameEn"), "EName", str(w, "NameEn"),
                "IsParent", bool(w, "IsParent"), "ChildWikiCount", num(w, "ChildWikiCount"), "JsonHash", str(w, "JsonHash"),
                "JsonUrl", str(w, "JsonUrl"), "ImageUrl", str(w, "ImageUrl"), "ImgUrl", str(w, "ImageUrl"),
                "WikiSize", str(w, "WikiSize"), "GoodCount", num(w, "GoodCount"), "AuthorCount", num(w, "AuthorCount"),
                "ParentDistrictId", num(district(num(w, "DistrictId")), "ParentId"),
                "ParentDistrictName", districtName(num(district(num(w, "DistrictId")), "ParentId")),
                "IsNew", bool(w, "IsNew"), "IsRelated", false, "CyWikiName", str(w, "NameZhCn"),
                "DistrictName", districtName(num(w, "DistrictId")));
    }

    private void guides() {
        on("/10848/getcywikicategorylist", q -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : db.all("wikiCategories")) {
                out.add(o("CategoryId", num(c, "CategoryId"), "CategoryName", str(c, "CategoryName"),
                        "TotalCount", db.where("wikis", "CategoryId", num(c, "CategoryId")).size()));
            }
            return ok("CategoryList", out);
        });
        on("/10848/getcywikibycategoryid", q -> {
            List<JsonObject> all = filter(db.all("wikis"), q, "CategoryId");
            return ok("CategoryList", map(q.page(all), this::wikiItem));
        });
        on("/10848/getcywikiinfobydistrictids", q -> ok("CyWikiDatas", map(in(db.all("wikis"), q.ids("DistrictIds"), "DistrictId"), this::wikiItem)));
        on("/10848/searchcywiki", q -> ok("CyWikiList", map(kw(db.all("wikis"), q.s("Keyword"), "NameZhCn", "NameEn"), this::wikiItem)));
        on("/10848/getcywikiconverge", q -> {
            List<JsonObject> all = db.all("wikis");
            if (q.has("IsChina")) {
                List<JsonObject> kept = new ArrayList<JsonObject>();
                for (JsonObject w : all) {
                    if (bool(district(num(w, "DistrictId")), "InChina") == q.b("IsChina")) {
                        kept.add(w);
                    }
                }
                all = kept;
            }
            return ok("CyWikiList", map(all, this::wikiItem));
        });
        on("/10200/getcywikibyids", q -> {
            List<Long> ids = q.ids("WikiIdList");
            return ok("CyWikiList", map(in(db.all("wikis"), ids, "CyDestinationId"), this::wikiItem));
        });
    }

    // ---------------------------------------------------------------- challenge missions

    private JsonObject missionItem(JsonObject m) {
        JsonObject item = pick(m, "ChallengeMissionId", "ChallengeMissionName", "ChallengeCount", "InterestedCount", "Level",
                "Range", "PoiId", "PoiName", "Lat", "Lon", "Description");
        Store.merge(item, o("District", num(m, "DistrictId"), "DistrictName", districtName(num(m, "DistrictId"))));
        return item;
    }

    private void challenges() {
        on("/10526/getchallengemissionlist", q -> {
            List<JsonObject> all = filter(db.all("challenges"), q, "DistrictId");
            return ok("ChallengeMissionList", map(q.page(all), this::missionItem), "TotalCount", all.size());
        });
        on("/10526/getchallengemissiondetail", q -> {
            JsonObject m = need(db.one("challenges", "ChallengeMissionId", q.l("ChallengeMissionId")), "mission " + q.l("ChallengeMissionId"));
            return ok("ChallengeMission", missionItem(m), "ChallengeCommentList",
                    map(db.where("challengeComments", "ChallengeMissionId", num(m, "ChallengeMissionId")), c -> c.deepCopy()));
        });
    }

    // ---------------------------------------------------------------- special prices (bargains)

    private JsonObject bargainItem(JsonObject b) {
        JsonObject item = pick(b, "BargainGoodsId", "Title", "CoverImageUrl", "BargainPrice", "Price", "Discount", "BargainType",
                "BargainTypeName", "SupplierName", "ValidTime", "Description", "Url");
        Store.merge(item, o("BargainGoodsName", str(b, "Title"), "Destination", districtName(num(b, "DistrictId")),
                "DestinationList", list(o("DestinationId", num(b, "DistrictId"), "DestinationName", districtName(num(b, "DistrictId")))),
                "DepartureIdList", list(o("DepartureId", num(b, "DepartureId"))), "IsExpired", bool(b, "IsExpired")));
        return item;
    }

    private void bargains() {
        on("/10526/getbargaingoodslist", q -> {
            List<JsonObject> all = filter(db.all("bargains"), q, "DestinationDistrictId|DistrictId:DistrictId", "BargainType", "DepartureTag:DepartureId");
            return ok("BargainGoodsList", map(q.page(all), this::bargainItem), "BargainGoodsTotalCount", all.size(),
                    "AdvertisementList", map(db.where("banners", "Type", "bargain"), b -> o("Title", str(b, "Title"),
                            "Url", str(b, "LinkUrl"), "ImageUrl", str(b, "ImgUrl"))));
        });
        on("/10526/getbargaingoodsdetail", q -> {
            JsonObject b = need(db.one("bargains", "BargainGoodsId", q.l("BargainGoodsId")), "bargain " + q.l("BargainGoodsId"));
            JsonObject item = bargainItem(b);
            item.addProperty("IsCollect", collected(num(b, "BargainGoodsId"), 0, q.uid()));
            List<JsonObject> others = new ArrayList<JsonObject>();
            for (JsonObject o : db.where("bargains", "DistrictId", num(b, "DistrictId"))) {
                if (o != b) {
                    others.add(bargainItem(o));
                }
            }
            return ok("BargainGoods", item, "RecommendBargainGoods", others);
        });
        on("/10526/getbargaingoodslistbyids", q -> {
            List<JsonObject> all = in(db.all("bargains"), q.ids("BargainGoodsIdList"), "BargainGoodsId");
            return ok("BargainGoodsList", map(q.page(all), this::bargainItem), "TotalCount", all.size());
        });
        on("/10526/getrecommendbargaingoodslist", q -> {
            List<JsonObject> all = filter(db.all("bargains"), q, "DistrictId");
            return ok("BargainGoodsList", map(q.page(all), this::bargainItem), "TotalCount", all.size());
        });
        on("/10526/getcheapergoodslist", q -> {
            JsonObject cheaper = db.app("cheaper");
            long version = num(cheaper, "Version");
            // VersionIndex names the issue asked for; 0 or an unknown one gives the current issue.
            JsonObject issue = cheaper;
            for (JsonElement past : cheaper.has("Past") ? cheaper.getAsJsonArray("Past") : new JsonArray()) {
                if (num(past.getAsJsonObject(), "Version") == q.l("VersionIndex")) {
                    issue = past.getAsJsonObject();
                }
            }
            List<JsonObject> all = map(in(db.all("bargains"), idsOf(issue, "BargainGoodsIds"), "BargainGoodsId"), this::bargainItem);
            return ok("CheaperGoods", o("Version", num(issue, "Version"), "Description", str(issue, "Description"), "BargainGoodsList", all),
                    "VersionCount", version);
        });
        on("/10526/getbargaingoodsinfolist", q -> {
            List<JsonObject> all = db.all("bargainInfos");
            return ok("BargainGoodsInfoList", map(q.page(all), b -> pick(b, "BargainGoodsInfoId", "Title", "CoverImageUrl", "Url")),
                    "TotalCount", all.size());
        });
        on("/10526/getbargaingoodsinfodetail", q -> ok("BargainGoodsInfo",
                need(db.one("bargainInfos", "BargainGoodsInfoId", q.l("BargainGoodsInfoId")), "bargain info").deepCopy()));
        on("/10526/getdestinationdistrictlist", q -> {
            Map<Long, List<JsonObject>> byType = new java.util.TreeMap<Long, List<JsonObject>>();
            for (JsonObject b : db.all("bargains")) {
                long t = bool(district(num(b, "DistrictId")), "InChina") ? 1 : 2;
                List<JsonObject> l = byType.get(t);
                if (l == null) {
                    byType.put(t, l = new ArrayList<JsonObject>());
                }
                boolean seen = false;
                for (JsonObject x : l) {
                    seen |= num(x, "DistrictId") == num(b, "DistrictId");
                }
                if (!seen) {
                    l.add(o("DistrictId", num(b, "DistrictId"), "DistrictName", districtName(num(b, "DistrictId"))));
                }
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (Map.Entry<Long, List<JsonObject>> e : byType.entrySet()) {
                out.add(o("DestinationType", e.getKey(), "DestinationTypeName", e.getKey() == 1 ? "国内" : "国外",
                        "DestinationDistictList", e.getValue()));
            }
            return ok("DestinationDistrictList", out);
        });
        on("/10526/getusersubscribebyuserid", q -> {
            String uid = q.s("UserId");
            if (uid.isEmpty()) {
                uid = str(user(q), "Uid");
            }
            return ok("UserSubscribeList", map(db.where("subscriptions", "UserId", uid), s -> s.deepCopy()));
        });
        on("/10526/getusersubscribebyid", q -> {
            JsonObject s = need(db.one("subscriptions", "UserSubscribeId", q.l("UserSubscribeId")), "subscription " + q.l("UserSubscribeId"));
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject b : db.where("bargains", "DistrictId", num(s, "DestinationId"))) {
                if (num(s, "DepartureId") == 0 || num(b, "DepartureId") == num(s, "DepartureId")) {
                    all.add(bargainItem(b));
                }
            }
            s.addProperty("IsUnread", 0);
            return ok("BargainGoodsList", all);
        });
        on("/10526/addusersubscribe", q -> {
            String uid = q.s("UserId");
            if (uid.isEmpty()) {
                uid = str(user(q), "Uid");
            }
            need(district(q.l("DestinationId")), "destination " + q.l("DestinationId"));
            JsonObject s = db.add("subscriptions", "UserSubscribeId", o("UserId", uid, "DepartureId", q.l("DepartureId"),
                    "DepartureName", q.s("DepartureName"), "DestinationId", q.l("DestinationId"),
                    "DestinationName", districtName(q.l("DestinationId")), "Discount", q.l("Discount"), "BargainType", q.s("BargainType"),
                    "SelectTime", now(), "IsUnread", 0, "DataChangeCreateTime", now()));
            return ok("Id", num(s, "UserSubscribeId"));
        });
        on("/10526/delusersubscribe", q -> {
            JsonObject s = need(db.one("subscriptions", "UserSubscribeId", q.l("UserSubscribeId")), "subscription " + q.l("UserSubscribeId"));
            db.remove("subscriptions", s);
            return ok("Id", num(s, "UserSubscribeId"));
        });
        on("/10526/getusersubscribepush", q -> {
            long unread = 0;
            for (JsonObject s : db.where("subscriptions", "UserId", q.uid())) {
                unread += num(s, "IsUnread");
            }
            return ok("IsUnread", unread > 0 ? 1 : 0);
        });
    }

    // ---------------------------------------------------------------- collections (favourites)

    /** A place collection's product type by name, as the collection list cancels by it; else the number. */
    private static String productType(long businessType) {
        String[] names = {"", "ViewSpot", "Entertainment", "Shopping", "Restaurant", "Bargain"};
        return businessType > 0 && businessType < names.length ? names[(int) businessType] : String.valueOf(businessType);
    }

    /** A note's companion type by name, as the note list shows it; else empty. */
    private static String companionType(long code) {
        String[] names = {"", "亲子", "和父母", "和朋友", "一个人", "夫妻", "情侣"};
        return code > 0 && code < names.length ? names[(int) code] : "";
    }

    private JsonObject collectionItem(JsonObject c) {
        JsonObject item = o("CollectionId", num(c, "CollectionId"), "ProductID", num(c, "BusinessId"),
                "ProductType", productType(num(c, "BusinessType")), "ProductName", str(c, "ProductName"),
                "DestinationId", num(c, "DistrictId"), "DestinationName", districtName(num(c, "DistrictId")), "PicURL", str(c, "PicURL"),
                "CreateTime", str(c, "CreateTime"), "LastChangeTime", str(c, "CreateTime"), "StatusID", 1, "InChina",
                bool(district(num(c, "DistrictId")), "InChina"));
        JsonObject p = num(c, "BusinessType") < 5 ? collectedPoi(num(c, "BusinessId"), num(c, "PoiId")) : null;
        if (p != null) {
            Store.merge(item, o("CommentScore", score(p), "CommentCount", commentsOf(p).size(), "Price", dbl(p, "Price")));
        }
        JsonObject t = db.one("travels", "Id", num(c, "BusinessId"));
        if (t != null && num(c, "BusinessType") >= 6) {
            item.add("CollectionTravelDto", o("TravelTitle", str(t, "Title"), "ImgSrc", str(t, "CoverImageUrl"),
                    "TravelDays", num(t, "DayCount"), "Creater", str(t, "Nickname"), "TravelConsume", num(t, "Consume"),
                    "CompanionTypeName", companionType(num(t, "CompanionType")),
                    "TravelTypeName", num(c, "BusinessType") == 8 ? "微游记2.0" : num(c, "BusinessType") == 7 ? "微游记" : "经典游记"));
        }
        return item;
    }

    /** The POI a collection names: by its POI id, else by its business id. */
    private JsonObject collectedPoi(long businessId, long poiId) {
        JsonObject p = poiId != 0 ? db.one("pois", "PoiId", poiId) : null;
        if (p == null) {
            for (JsonObject x : db.all("pois")) {
                if (num(x, "Id") == businessId) {
                    p = x;
                }
            }
        }
        return p;
    }

    /** What a collected business is: its name, picture and destination, from the records it names. */
    private JsonObject describe(long businessId, long poiId, long districtId) {
        JsonObject p = collectedPoi(businessId, poiId);
        if (p != null) {
            return o("ProductName", str(p, "Name"), "PicURL", str(p, "Image"), "DistrictId", num(p, "DistrictId"));
        }
        JsonObject t = db.one("travels", "Id", businessId);
        if (t != null) {
            return o("ProductName", str(t, "Title"), "PicURL", str(t, "CoverImageUrl"), "DistrictId", num(t, "DistrictId"));
        }
        JsonObject b = db.one("bargains", "BargainGoodsId", businessId);
        if (b != null) {
            return o("ProductName", str(b, "Title"), "PicURL", str(b, "CoverImageUrl"), "DistrictId", num(b, "DistrictId"));
        }
        JsonObject d = district(businessId != 0 ? businessId : districtId);
        if (d != null) {
            return o("ProductName", str(d, "Name"), "PicURL", str(d, "ImgUrl"), "DistrictId", num(d, "DistrictId"));
        }
        throw new Missing("business " + businessId + " not found");
    }

    private List<JsonObject> myCollections(Q q) {
        String uid = str(user(q), "Uid");
        List<JsonObject> all = newestFirst(db.where("collections", "Uid", uid), "CreateTime");
        // ProductTypeList names categories: 1 places, 2 special prices (type 5), 3 travel notes (6..8)
        List<Long> categories = q.ids("ProductTypeList");
        if (!categories.isEmpty()) {
            List<JsonObject> kept = new ArrayList<JsonObject>();
            for (JsonObject c : all) {
                long type = num(c, "BusinessType");
                if (categories.contains(type >= 6 ? 3L : type == 5 ? 2L : 1L)) {
                    kept.add(c);
                }
            }
            all = kept;
        }
        return filter(all, q, "BussinessType|BusinessTypeId:BusinessType", "DestinationID:DistrictId");
    }

    private void collections() {
        on("/10356/gscollectioninsert", q -> {
            String uid = str(user(q), "Uid");
            long type = q.l("BusinessType", "CollectionTypeId");
            long businessId = q.l("BusinessId");
            if (collected(businessId, type, uid)) {
                return ok("ResultCode", 1, "ResultMessage", "already collected");
            }
            JsonObject what = describe(businessId, q.l("PoiId"), q.l("DistrictId"));
            db.add("collections", "CollectionId", Store.merge(o("Uid", uid, "BusinessId", businessId, "BusinessType", type,
                    "CollectionTypeId", q.l("CollectionTypeId"), "PoiId", q.l("PoiId"), "CreateTime", now()), what));
            return ok("ResultCode", 0, "ResultMessage", "");
        });
        on("/10356/gscollectioncancel", q -> {
            String uid = str(user(q), "Uid");
            long type = q.l("BusinessTypeId", "BusinessType");
            boolean removed = false;
            for (JsonObject c : db.where("collections", "BusinessId", q.l("BusinessId"))) {
                if (str(c, "Uid").equals(uid) && (type == 0 || num(c, "BusinessType") == type || num(c, "CollectionTypeId") == type)) {
                    removed |= db.remove("collections", c);
                }
            }
            if (!removed) {
                throw new Missing("collection of " + q.l("BusinessId") + " not found");
            }
            return ok("ResultCode", 0, "ResultMessage", "");
        });
        on("/10356/gscollectionquery", q -> {
            List<JsonObject> all = myCollections(q);
            return ok("ResultsList", map(q.page(all), this::collectionItem), "TotalCount", all.size(), "ResultCode", 0, "ResultMessage", "");
        });
        on("/10356/gscollectiondestinationquery", q -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : myCollections(q)) {
                boolean seen = false;
                for (JsonObject x : out) {
                    seen |= num(x, "DestinationId") == num(c, "DistrictId");
                }
                if (!seen && num(c, "DistrictId") != 0) {
                    out.add(o("DestinationId", num(c, "DistrictId"), "DestinationName", districtName(num(c, "DistrictId"))));
                }
            }
            return ok("ResultsList", q.page(out), "TotalCount", out.size(), "ResultCode", 0, "ResultMessage", "");
        });
        on("/10356/gscollectionjudge", q -> {
            String uid = q.user == null ? q.s("UID") : str(q.user, "Uid");
            return ok("JudgeResult", collected(q.l("BusinessId"), q.l("BusinessTypeId"), uid), "ResultCode", 0, "ResultMessage", "");
        });
    }

    // ---------------------------------------------------------------- messages and subscriptions to news

    private void messages() {
        on("/10356/gethomemessagelist", q -> homeMessages(q));
        on("/10356/getusermsglist", q -> {
            List<JsonObject> all = filter(mine(q), q, "MsgServiceId");
            List<JsonObject> page = q.page(all);
            for (JsonObject m : page) {
                m.addProperty("IsRead", true);
            }
            return ok("SystemMessageList", map(page, m -> pick(m, "MsgId", "MsgServiceId", "Title", "ContentType", "Content",
                    "RedirectUrl", "CoverImage", "SendTime", "IsRead")));
        });
        on("/10356/messageisnew", q -> {
            boolean unread = false;
            for (JsonObject m : mine(q)) {
                unread |= !bool(m, "IsRead");
            }
            return ok("Result", unread, "ResultCode", 0, "ResultMessage", "", "ResultInfo", o("Result", unread, "ResultCode", 0,
                    "ResultMessage", ""));
        });
        on("/10356/deletemessage", q -> {
            List<Long> ids = q.ids("MsgIds");
            if (ids.isEmpty()) {
                return fail("400", "no message ids");
            }
            for (Long id : ids) {
                JsonObject m = need(db.one("messages", "MsgId", id), "message " + id);
                db.remove("messages", m);
            }
            return ok();
        });
        on("/10356/isusersubscribe", q -> {
            JsonObject s = subscription(q);
            return ok("ResultInfo", o("ResultCode", 0, "ResultMessage", "", "Result", s != null && num(s, "SubscribeStatus") == 1));
        });
        on("/10356/submitusersubscribe", q -> {
            JsonObject s = subscription(q);
            if (s == null) {
                s = db.add("newsSubscriptions", null, o("Uid", q.uid(), "SubscribeType", q.l("SubscribeType")));
            }
            s.addProperty("SubscribeStatus", q.l("SubscribeStatus"));
            return ok("ResultInfo", o("ResultCode", 0, "ResultMessage", "", "Result", true));
        });
    }

    private JsonObject subscription(Q q) {
        for (JsonObject s : db.where("newsSubscriptions", "Uid", q.uid())) {
            if (num(s, "SubscribeType") == q.l("SubscribeType")) {
                return s;
            }
        }
        return null;
    }

    private List<JsonObject> mine(Q q) {
        String uid = q.uid();
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : newestFirst(db.all("messages"), "SendTime")) {
            if (str(m, "Uid").isEmpty() || str(m, "Uid").equals(uid)) {
                out.add(m);
            }
        }
        return out;
    }

    private JsonObject homeMessages(Q q) {
        // The newest message of each service.
        Map<Long, JsonObject> newest = new java.util.LinkedHashMap<Long, JsonObject>();
        for (JsonObject m : mine(q)) {
            if (!newest.containsKey(num(m, "MsgServiceId"))) {
                newest.put(num(m, "MsgServiceId"), m);
            }
        }
        return ok("HomeMessageList", map(new ArrayList<JsonObject>(newest.values()), m -> pick(m, "MsgId", "MsgServiceId", "Title",
                "ContentType", "Content", "RedirectUrl", "SendTime", "IsRead")));
    }

    // ---------------------------------------------------------------- people: pages, follows, friends, photo stories (12593)
    // As the app reads them (Mine tab, home page, the 关注/粉丝 lists): "friends" are whom the user
    // follows (关注, FriendCount, getfriendinfolist), "follows" the fans (粉丝, FollowCount, getfollowinfolist).

    private JsonObject userBase(JsonObject u) {
        return o("UID", str(u, "Uid"), "ClientAuth", str(u, "Auth"), "NickName", str(u, "NickName"), "HeadPhoto", str(u, "HeadPhoto"),
                "UserId", num(u, "UserId"), "Gender", num(u, "Gender"), "LevelValue", num(u, "LevelValue"),
                "ContributionValue", num(u, "ContributionValue"), "NextContributionValue", num(u, "ContributionValue") + 100);
    }

    private List<String> following(String uid) {
        List<String> out = new ArrayList<String>();
        for (JsonObject f : db.where("follows", "Uid", uid)) {
            out.add(str(f, "TargetUid"));
        }
        return out;
    }

    private boolean friends(String a, String b) {
        return following(a).contains(b) && following(b).contains(a);
    }

    private JsonObject friendItem(JsonObject u, String me) {
        String uid = str(u, "Uid");
        return o("IsFriend", friends(me, uid), "UserBase", userBase(u),
                "UserUGC", o("CugCount", db.where("cugs", "authorUid", uid).size(), "CommentCount", db.where("comments", "Uid", uid).size(),
                        "TravelCount", db.where("travels", "CtripUid", uid).size(), "AskCount", 0, "EventsCount", 0));
    }

    private JsonObject cugInfo(JsonObject c, String me) {
        JsonObject a = userByUid(str(c, "authorUid"));
        return o("cugId", num(c, "cugId"), "title", str(c, "title"), "publishTime", str(c, "publishTime"),
                "likeCount", num(c, "likeCount"), "paipaiType", num(c, "paipaiType"), "uuid", str(c, "uuid"),
                "coverPic", c.has("coverPic") ? c.get("coverPic") : new JsonObject(),
                "authorInfo", o("clientToken", str(a, "Auth"), "thumbnail", str(a, "HeadPhoto"), "nickName", str(a, "NickName"),
                        "userId", num(a, "UserId"), "isFollow", following(me).contains(str(a, "Uid"))));
    }

    private void social() {
        on("/10356/getmyuserpageinfo", q -> {
            JsonObject u = user(q);
            String uid = str(u, "Uid");
            return ok("ResultInfo", o("Result", true, "ResultCode", 0, "ResultMessage", ""), "UserBase", userBase(u),
                    "UserFriend", o("FollowCount", fansOf(uid).size(), "FriendCount", following(uid).size(), "IsFriend", false,
                            "IsHasNewFriend", false, "IsJumpList", true),
                    "UserAsset", o("CouponCount", db.where("coupons", "Uid", uid).size(), "OrderCount", num(u, "OrderCount"), "MoneyCount", num(u, "MoneyCount"), "IntegralCount", num(u, "IntegralCount")));
        });
        on("/10356/getuserinfosummary", q -> {
            JsonObject u = need(q.s("ClientAuth").isEmpty() ? q.user : userByAuth(q.s("ClientAuth")), "user");
            String uid = str(u, "Uid");
            String me = q.uid();
            // IsFriend: whether the caller follows this user (the page's 已关注 / +关注)
            return ok("ClientAuth", str(u, "Auth"), "HeadPhoto", str(u, "HeadPhoto"), "NickName", str(u, "NickName"),
                    "Gender", num(u, "Gender"), "LevelValue", num(u, "LevelValue"), "FollowCount", fansOf(uid).size(),
                    "FriendCount", following(uid).size(), "IsFriend", following(me).contains(uid), "IsCurrentUser", uid.equals(me),
                    "IsJumpList", true, "IsHasNewFriend", false, "UserBase", userBase(u),
                    "UserFriend", o("FollowCount", fansOf(uid).size(), "FriendCount", following(uid).size(), "IsFriend", following(me).contains(uid)));
        });
        on("/10356/getfollowinfolist", q -> {
            JsonObject u = need(userByAuth(q.s("ClientAuth")) != null ? userByAuth(q.s("ClientAuth")) : q.user, "user");
            String uid = str(u, "Uid");
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject f : fansOf(uid)) {
                all.add(friendItem(f, q.uid()));
            }
            return ok("FollowUserList", q.page(all), "FollowCount", all.size(), "FriendCount", following(uid).size(),
                    "ResultInfo", o("ResultCode", 0, "Result", true, "ResultMessage", ""));
        });
        on("/10356/getfriendinfolist", q -> {
            JsonObject u = need(userByAuth(q.s("ClientAuth")) != null ? userByAuth(q.s("ClientAuth")) : q.user, "user");
            String uid = str(u, "Uid");
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (String t : following(uid)) {
                JsonObject f = userByUid(t);
                if (f != null) {
                    all.add(friendItem(f, q.uid()));
                }
            }
            return ok("FriendUserList", q.page(all), "FriendCount", all.size(), "FollowCount", fansOf(uid).size(),
                    "ResultInfo", o("ResultCode", 0, "Result", true, "ResultMessage", ""));
        });
        on("/10356/addfriendforapp", q -> {
            String me = str(user(q), "Uid");
            JsonObject other = need(userByAuth(q.s("UserClientAuth")), "user");
            if (!following(me).contains(str(other, "Uid"))) {
                db.add("follows", null, o("Uid", me, "TargetUid", str(other, "Uid")));
            }
            return ok();
        });
        on("/10356/deletefriendforapp", q -> {
            String me = str(user(q), "Uid");
            JsonObject other = need(userByAuth(q.s("UserClientAuth")), "user");
            for (JsonObject f : db.where("follows", "Uid", me)) {
                if (str(f, "TargetUid").equals(str(other, "Uid"))) {
                    db.remove("follows", f);
                }
            }
            return ok();
        });
        on("/10129/getusertravellistbyuid", q -> userTravels(q));
        on("/12593/getcuglist", q -> {
            List<JsonObject> all = newestFirst(filter(publishedCugs(), q, "districtId"), "publishTime");
            return result12593(ok("cugList", map(q.page(all), c -> cugInfo(c, q.uid())), "totalCount", all.size()));
        });
        on("/12593/getmycuglist", q -> {
            // the user the request names (clientAuth), else the caller, as the travel list does
            JsonObject named = userByAuth(q.s("clientAuth"));
            String uid = str(named != null ? named : user(q), "Uid");
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject c : newestFirst(db.where("cugs", "authorUid", uid), "publishTime")) {
                if (num(c, "userPublishStatus") != 3) { // 3: deleted by its author
                    all.add(c);
                }
            }
            return result12593(ok("cugList", map(q.page(all), c -> cugInfo(c, q.uid())), "totalCount", all.size()));
        });
        on("/12593/getcugdetail", q -> {
            JsonObject c = need(db.one("cugs", "cugId", q.l("cugId")), "cug " + q.l("cugId"));
            c.addProperty("viewCount", num(c, "viewCount") + 1);
            JsonObject detail = Store.merge(cugInfo(c, q.uid()), pick(c, "brief", "version", "contentList", "placeInfo", "tagList",
                    "viewCount", "commentCount", "publishStatus", "userPublishStatus", "lastTime"));
            detail.addProperty("picCount", c.has("contentList") ? c.getAsJsonArray("contentList").size() : 0);
            for (JsonElement e : detail.has("contentList") ? detail.getAsJsonArray("contentList") : new JsonArray()) {
                JsonObject media = e.getAsJsonObject().getAsJsonObject("mediaInfo");
                if (media != null && num(media, "mediaType") == 1 && str(media, "coverUrl").isEmpty()) {
                    media.addProperty("coverUrl", str(media, "resourceUrl"));
                }
            }
            detail.addProperty("isLike", false);
            return result12593(ok("cugDetail", detail));
        });
        on("/12593/addcug", q -> {
            JsonObject u = user(q);
            JsonElement given = q.get("cugDetail");
            JsonObject detail = given != null && given.isJsonObject() ? given.getAsJsonObject().deepCopy() : new JsonObject();
            JsonObject c = db.add("cugs", "cugId", Store.merge(detail, o("authorUid", str(u, "Uid"), "uuid", q.s("guid"),
                    "publishTime", now(), "lastTime", now(), "version", "1", "likeCount", 0, "viewCount", 0, "publishStatus", 1,
                    "userPublishStatus", 1)));
            if (!c.has("coverPic")) {
                c.add("coverPic", firstPicture(c));
            }
            if (c.has("placeInfo") && c.get("placeInfo").isJsonObject()) {
                c.addProperty("districtId", num(c.getAsJsonObject("placeInfo"), "districtId"));
            }
            return result12593(ok("cugId", num(c, "cugId"), "coverPic", c.get("coverPic"), "publishTime", str(c, "publishTime"),
                    "lastTime", str(c, "lastTime"), "version", "1"));
        });
        on("/12593/changeuserstatus", q -> {
            JsonObject c = need(db.one("cugs", "cugId", q.l("cugId")), "cug " + q.l("cugId"));
            c.addProperty("userPublishStatus", q.l("userPublishStatus"));
            return result12593(ok());
        });
        on("/12593/gettaglistbykeyword", q -> result12593(ok("tagList", map(kw(db.all("tags"), q.s("keyword"), "name"), t -> t.deepCopy()))));
    }

    private JsonObject firstPicture(JsonObject cug) {
        for (JsonElement e : cug.has("contentList") ? cug.getAsJsonArray("contentList") : new JsonArray()) {
            JsonObject media = e.getAsJsonObject().getAsJsonObject("mediaInfo");
            if (media != null && (num(media, "mediaType") == 1 || !str(media, "coverUrl").isEmpty())) {
                String url = str(media, media.has("coverUrl") && !str(media, "coverUrl").isEmpty() ? "coverUrl" : "resourceUrl");
                return o("pictureId", num(media, "resourceId"), "fullUrl", url, "coverUrl", url,
                        "width", dbl(media, "width"), "height", dbl(media, "height"));
            }
        }
        return o("pictureId", 0, "fullUrl", "", "coverUrl", "", "width", 0, "height", 0);
    }

    private List<JsonObject> publishedCugs() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : db.all("cugs")) {
            if (num(c, "userPublishStatus") == 1) {
                out.add(c);
            }
        }
        return out;
    }

    /** The users who follow uid (its fans). */
    private List<JsonObject> fansOf(String uid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject f : db.where("follows", "TargetUid", uid)) {
            if (userByUid(str(f, "Uid")) != null) {
                out.add(userByUid(str(f, "Uid")));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- app start-up, home, banners, uploads, lottery

    private void start() {
        on("/10200/gsappstartup", q -> {
            JsonObject s = db.app("startup");
            return ok("UpdateInfo", o("NewVersion", str(s, "NewVersion"), "Notice", str(s, "Notice"),
                    "HasNewVersion", newer(str(s, "NewVersion"), currentVersion(q)), "DownLoadUrl", str(s, "DownLoadUrl"),
                    "MustUpdate", bool(s, "MustUpdate")));
        });
        on("/11833/getstartuppicture", q -> {
            JsonObject p = db.app("startUpPicture");
            return ok("PictureUrl", str(p, "PictureUrl"), "JumpUrl", str(p, "JumpUrl"));
        });
        on("/11833/geticontargetlist", q -> ok("IconTargetList", map(db.all("icons"), i -> i.deepCopy())));
        on("/10526/getpatchinfo", q -> {
            JsonObject p = db.one("patches", "PatchTag", q.s("PatchTag"));
            return ok("HasPatch", p == null ? "0" : "1", "PatchUrl", str(p, "PatchUrl"), "PatchTag", q.s("PatchTag"));
        });
        on("/10526/gsapphotword", q -> {
            List<JsonObject> all = db.all("hotwords");
            if (q.l("DistrictId") != 0) {
                List<JsonObject> own = filter(all, q, "DistrictId");
                all = own.isEmpty() ? all : own;
            }
            return ok("Results", map(all, h -> pick(h, "Title", "Type", "DistrictName", "Url")));
        });
        on("/10200/getmainfornewapp", q -> {
            List<JsonObject> chats = newestFirst(db.all("todaychats"), "OnLineTime");
            List<JsonObject> journals = new ArrayList<JsonObject>();
            for (JsonObject t : published()) {
                journals.add(journal(t));
            }
            List<JsonObject> districts = new ArrayList<JsonObject>();
            for (JsonObject d : cities()) {
                if (bool(d, "Featured")) {
                    districts.add(o("Id", num(d, "DistrictId"), "Name", str(d, "Name"), "ImgUrl", str(d, "ImgUrl"), "Intro", str(d, "Intro")));
                }
            }
            return ok("BannerList", map(db.where("banners", "Type", "main"), this::banner),
                    "HotThemeList", map(db.all("themes"), th -> pick(th, "BannerId", "Title", "SubTitle", "Desc", "ImgUrl", "LinkUrl")),
                    "DistrictList", districts, "JournalList", journals,
                    "CyWikiList", map(db.all("wikis"), this::wikiItem),
                    "TodayChat", chats.isEmpty() ? new JsonObject() : chats.get(0).deepCopy(), "Switches", str(db.app("startup"), "Switches"));
        });
        on("/10200/gethomecitymainfornewapp", q -> {
            JsonObject d = need(district(q.l("DistrictId")), "district " + q.l("DistrictId"));
            long id = num(d, "DistrictId");
            List<JsonObject> journals = new ArrayList<JsonObject>();
            for (JsonObject t : published()) {
                if (num(t, "DistrictId") == id) {
                    journals.add(journal(t));
                }
            }
            List<JsonObject> near = new ArrayList<JsonObject>();
            for (JsonObject c : nearest(dbl(d, "Lat"), dbl(d, "Lon"))) {
                if (num(c, "DistrictId") != id) {
                    near.add(o("Id", num(c, "DistrictId"), "Name", str(c, "Name"), "ImgUrl", str(c, "ImgUrl")));
                }
            }
            List<JsonObject> sales = new ArrayList<JsonObject>();
            for (JsonObject b : db.where("bargains", "DistrictId", id)) {
                sales.add(o("ResourceId", num(b, "BargainGoodsId"), "Title", str(b, "Title"), "ImgUrl", str(b, "CoverImageUrl"),
                        "RmbPrice", dbl(b, "BargainPrice"), "SaleDesc", str(b, "Description"), "TypeName", str(b, "BargainTypeName")));
            }
            List<JsonObject> banners = new ArrayList<JsonObject>();
            for (JsonObject b : db.where("banners", "Type", "city")) {
                if (num(b, "DistrictId") == 0 || num(b, "DistrictId") == id) {
                    banners.add(banner(b));
                }
            }
            return ok("BannerList", banners, "DistrictList", q.page(near), "JournalList", journals, "SaleList", sales);
        });
        on("/10200/getbannerlist", q -> {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject b : db.where("banners", "UrlType", q.s("UrlType"))) {
                if (q.l("DistrictId") == 0 || num(b, "DistrictId") == 0 || num(b, "DistrictId") == q.l("DistrictId")) {
                    all.add(banner(b));
                }
            }
            return ok("BannerList", q.page(all));
        });
        on("/10319/advertbannerinfo", q -> {
            long position = q.l("Position", "position");
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject b : db.where("banners", "Type", "advert")) {
                if (position == 0 || num(b, "Position") == position) {
                    all.add(o("BannerCommonID", num(b, "BannerId"), "Title", str(b, "Title"), "URL", str(b, "LinkUrl"),
                            "PictureURL", str(b, "ImgUrl"), "ModuleId", num(b, "Position"), "PositionNumber", num(b, "Position"),
                            "DisplayStatus", true, "Districts", String.valueOf(num(b, "DistrictId"))));
                }
            }
            return ok("Result", all, "Count", all.size());
        });
        on("/10200/hotthemelist", q -> {
            JsonObject th = q.l("ThemeId") != 0 ? need(db.one("themes", "BannerId", q.l("ThemeId")), "theme " + q.l("ThemeId"))
                    : need(db.all("themes").isEmpty() ? null : db.all("themes").get(0), "theme");
            List<JsonObject> home = new ArrayList<JsonObject>(), abroad = new ArrayList<JsonObject>();
            for (Long id : idsOf(th, "DistrictIds")) {
                JsonObject d = district(id);
                if (d == null) {
                    continue;
                }
                List<JsonObject> pois = new ArrayList<JsonObject>();
                for (JsonObject p : db.where("pois", "DistrictId", id)) {
                    pois.add(o("PoiId", num(p, "PoiId"), "PoiName", str(p, "Name"), "Name", str(p, "Name"), "ImgUrl", str(p, "Image"),
                            "ResourceId", num(p, "Id"), "PoiType", typeCode(str(p, "PoiType"))));
                }
                JsonObject item = o("CountryId", num(d, "CountryId"), "CountryName", str(d, "CountryName"), "DistrictId", id,
                        "DistrictName", str(d, "Name"), "PoiList", pois);
                (bool(d, "InChina") ? home : abroad).add(item);
            }
            return ok("CoverImg", str(th, "ImgUrl"), "Introduction", str(th, "Desc"), "DistrictList", q.page(home),
                    "OverseaDistrictList", q.page(abroad));
        });
        on("/11833/gethotsalenewfirstroom", q -> {
            JsonObject r = need(db.one("hotelRooms", "DistrictId", q.l("DistrictId")), "hot sale room");
            return Store.merge(ok(), r);
        });
        on("/11833/getweekendtravelpushproduct", q -> {
            List<JsonObject> all = filter(db.all("weekendProducts"), q, "DistrictId");
            return ok("WeekendTravelPushProductList", map(q.page(all), p -> pick(p, "ProductId", "ProductName", "SubTitle", "ImageUrl", "H5Url")));
        });
        on("/11833/resumehotelcoupon", q -> {
            JsonObject c = db.app("hotelCoupon");
            boolean has = q.user != null && db.where("coupons", "Uid", str(q.user, "Uid")).isEmpty();
            return Store.merge(ok("HasCoupon", has), pick(c, "ChinaCoupon", "OverSeaCoupon"));
        });
        on("/10526/getactivitycoupon", q -> {
            JsonObject a = need(db.one("activities", "ActivityId", q.l("ActivityId")), "activity " + q.l("ActivityId"));
            if (q.user != null) {
                db.add("coupons", null, o("Uid", str(q.user, "Uid"), "ActivityId", num(a, "ActivityId"), "Time", now()));
            }
            return ok("Title", str(a, "Title"), "Name", str(a, "Name"), "Desc", str(a, "Desc"), "RedirectUrl", str(a, "RedirectUrl"),
                    "RedirectText", str(a, "RedirectText"));
        });
        on("upload-image", q -> {
            JsonObject file = null;
            for (Map.Entry<String, JsonElement> e : q.body.entrySet()) {
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("stored")
                        && !e.getKey().equals(str(e.getValue().getAsJsonObject(), "fileName"))) {
                    file = e.getValue().getAsJsonObject();
                }
            }
            if (file == null) {
                return o("success", false, "error", "no file", "totalCount", 0, "data", new JsonArray());
            }
            String url = "/img/" + str(file, "stored");
            int[] size = pictureSize(str(file, "stored"));
            JsonObject up = db.add("uploads", "ImageId", o("FileName", str(file, "fileName"), "Url", url, "Size", num(file, "size"),
                    "Time", now()));
            return o("success", true, "error", "", "totalCount", 1, "singleInfo", String.valueOf(num(up, "ImageId")),
                    "data", list(o("error", "", "data", String.valueOf(num(up, "ImageId")), "fileName", str(file, "fileName"),
                            "fileUrl", url, "fullUrl", url, "thumbUrl", url, "fileSize", String.valueOf(num(file, "size")),
                            "width", String.valueOf(size[0]), "height", String.valueOf(size[1]), "shootTime", q.s("shoottime"), "lat", q.s("lat"), "lon", q.s("lon"))));
        });
        on("upload-video", q -> {
            JsonObject file = null;
            for (Map.Entry<String, JsonElement> e : q.body.entrySet()) {
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("stored")) {
                    file = e.getValue().getAsJsonObject();
                }
            }
            if (file == null) {
                return fail("400", "no file");
            }
            JsonObject up = db.add("uploads", "ImageId", o("FileName", q.s("FileName").isEmpty() ? str(file, "fileName") : q.s("FileName"),
                    "Url", "/img/" + str(file, "stored"), "Size", num(file, "size"), "Time", now()));
            return ok("Result", true, "ResultCode", 0, "ResultMessage", "", "VideoFileId", num(up, "ImageId"),
                    "VideoFileName", str(up, "FileName"), "VideoFileUrl", str(up, "Url"), "VideoDuration", 0);
        });
        on("/10319/lotterygetusertimes", q -> {
            JsonObject l = db.app("lottery");
            return ok("Result", Math.max(0, num(l, "TimesPerUser") - draws(q)));
        });
        on("/10319/lotteryluckydrawpreset", q -> {
            // Draws now and keeps the result until LotteryLuckyDrawCommit confirms it.
            JsonObject l = db.app("lottery");
            boolean win = draws(q) < num(l, "TimesPerUser");
            JsonObject draw = db.add("draws", "WinID", o("Uid", q.uid(), "ActivityID", q.s("ActivityID"), "BizCode", q.s("BizCode"),
                    "Win", win, "Committed", false, "Time", now()));
            return ok("Result", o("IsWin", win, "AwardNum", win ? 1 : 0, "PrizeID", win ? str(l, "PrizeID") : "",
                    "WinNumber", num(draw, "WinID"), "ErrorMsg", win ? "" : "no draws left"));
        });
        on("/10319/lotteryluckydraw", q -> {
            JsonObject l = db.app("lottery");
            boolean win = draws(q) < num(l, "TimesPerUser");
            JsonObject draw = db.add("draws", "WinID", o("Uid", q.uid(), "ActivityID", q.s("ActivityID"), "BizCode", q.s("BizCode"),
                    "Win", win, "Time", now()));
            return ok("Result", o("IsWin", win, "AwardNum", win ? 1 : 0, "PrizeID", win ? str(l, "PrizeID") : "",
                    "WinNumber", num(draw, "WinID"), "ErrorMsg", win ? "" : "ActionOverLimit"));
        });
        on("/10319/lotteryluckydrawcommit", q -> {
            JsonObject draw = need(db.one("draws", "WinID", q.l("WinID")), "draw " + q.l("WinID"));
            draw.addProperty("Committed", true);
            return ok("Result", true);
        });
        on("/10319/prizegetprizeinfoforactivity", q -> {
            // the activity's prize, in the fields the comment lottery's CommentPrizeCallback reads
            JsonObject l = db.app("lottery");
            return ok("Result", list(o("PrizeID", num(l, "PrizeID"), "PrizeIDString", str(l, "PrizeID"), "PrizeName", str(l, "Prize"),
                    "PrizeIntroduction", str(l, "PrizeIntroduction"))), "Count", 1);
        });
    }

    /** The draws the caller has made in the request's activity. */
    private int draws(Q q) {
        return filter(db.where("draws", "Uid", q.uid()), q, "ActivityID").size();
    }

    private static String currentVersion(Q q) {
        JsonElement head = q.body.get("head");
        return head != null && head.isJsonObject() ? str(head.getAsJsonObject(), "cver") : "";
    }

    /** True when version a is later than b ("7.2.0" against "7.1.3"); an unknown b counts as older. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, r = i < y.length ? parse(y[i]) : 0;
            if (p != r) {
                return p > r;
            }
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject banner(JsonObject b) {
        return pick(b, "BannerId", "Title", "ImgUrl", "LinkUrl");
    }

    private JsonObject journal(JsonObject t) {
        JsonObject item = travelItem(t);
        return o("JournalType", num(t, "TravelType"), "JournalId", num(t, "Id"), "Title", str(t, "Title"),
                "CoverImg", str(t, "CoverImageUrl"), "PublishTime", str(t, "PublishTime"), "PublishTimeStr", str(t, "PublishTime"),
                "DayCount", num(t, "DayCount"), "PicCount", item.get("PictureCount"), "LoveCount", item.get("LikeCount"),
                "CommentCount", item.get("CommentCount"), "LookCount", num(t, "VisitCount"), "AuthorName", str(t, "Nickname"),
                "DistrictId", num(t, "DistrictId"), "DistrictName", str(t, "DistrictName"), "LinkUrl", str(t, "Url"),
                "AveragePrice", dbl(t, "Consume"));
    }
}
