/*
 * Stand-in for the app's backend (local runs and tests): the in-memory store of the stand-in server.
 * Tables of JSON records keyed by an int "Id" (persons, companies, and whatever the area handlers
 * add: jobs, addresses, messages, ...), login sessions (token -> account) and the SMS codes sent
 * (the code sent is the code checked). Handlers run one at a time (StubServer locks the store
 * around each call); the methods are synchronized as well for callers outside a request (tests).
 * Record keys use the app's spelling (Id, HandSet, LoginName, ...).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
    /** Table of personal accounts (role level 1, UserCode "p" + Id). */
    public static final String PERSONS = "persons";
    /** Table of company accounts (role level 2, UserCode "e" + Id). */
    public static final String COMPANIES = "companies";

    /** How long an SMS code stays valid. */
    public static final long SMS_CODE_TTL_MILLIS = 10 * 60 * 1000L;

    /** A login: the account table and id a token stands for. */
    public static final class Session {
        public final String table;
        public final int id;
        public final long createdAt = System.currentTimeMillis();

        Session(String table, int id) {
            this.table = table;
            this.id = id;
        }
    }

    private static final class SmsCode {
        final String code;
        final int type;
        final long sentAt = System.currentTimeMillis();

        SmsCode(String code, int type) {
            this.code = code;
            this.type = type;
        }
    }

    private final Map<String, LinkedHashMap<Integer, JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    // ---- tables ----

    private LinkedHashMap<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Stores the record; a record without a positive "Id" gets the next free one. Returns the record. */
    public synchronized JsonObject insert(String tableName, JsonObject rec) {
        int id = rec.has("Id") && !rec.get("Id").isJsonNull() ? rec.get("Id").getAsInt() : 0;
        int last = lastIds.getOrDefault(tableName, 1000);
        if (id <= 0) {
            id = last + 1;
            rec.addProperty("Id", id);
        }
        lastIds.put(tableName, Math.max(last, id));
        table(tableName).put(id, rec);
        return rec;
    }

    public synchronized JsonObject get(String tableName, int id) {
        return table(tableName).get(id);
    }

    public synchronized List<JsonObject> all(String tableName) {
        return new ArrayList<>(table(tableName).values());
    }

    public synchronized List<JsonObject> find(String tableName, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(tableName).values()) if (p.test(r)) out.add(r);
        return out;
    }

    public synchronized JsonObject first(String tableName, Predicate<JsonObject> p) {
        for (JsonObject r : table(tableName).values()) if (p.test(r)) return r;
        return null;
    }

    public synchronized int count(String tableName, Predicate<JsonObject> p) {
        return find(tableName, p).size();
    }

    public synchronized boolean delete(String tableName, int id) {
        return table(tableName).remove(id) != null;
    }

    /** Loads seed records: every array member of the object is a table (deep copies). */
    synchronized void seed(JsonObject seed) {
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            if (!t.getValue().isJsonArray()) continue;
            for (JsonElement e : t.getValue().getAsJsonArray()) insert(t.getKey(), e.getAsJsonObject().deepCopy());
        }
    }

    // ---- sessions ----

    /** Opens a session for the account and returns its new token. */
    public synchronized String openSession(String tableName, int id) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(tableName, id));
        return token;
    }

    /** The session of a token, or null for an unknown or empty token. */
    public synchronized Session session(String token) {
        return token == null || token.isEmpty() ? null : sessions.get(token);
    }

    public synchronized void closeSessions(String tableName, int id) {
        sessions.values().removeIf(s -> s.table.equals(tableName) && s.id == id);
    }

    // ---- SMS codes ----

    /** Makes a new 6-digit code for the phone (replacing an earlier one) and returns it. */
    public synchronized String issueSmsCode(String phone, int codeType) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new SmsCode(code, codeType));
        return code;
    }

    /**
     * True when the code is the last one sent to the phone, is still valid and, if codeType is not
     * null, was sent for that type. A matching code is used up.
     */
    public synchronized boolean checkSmsCode(String phone, String code, Integer codeType) {
        SmsCode sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null || code == null || !sent.code.equals(code.trim())) return false;
        if (System.currentTimeMillis() - sent.sentAt > SMS_CODE_TTL_MILLIS) return false;
        if (codeType != null && codeType != sent.type) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** The last code sent to the phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        SmsCode sent = smsCodes.get(phone);
        return sent == null ? null : sent.code;
    }
}
