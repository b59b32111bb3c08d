package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (the server behind Api.java), for tests and local runs: in memory,
 * OTPs printed on the console instead of sent by SMS.
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, String> LAST_OTPS = new ConcurrentHashMap<>();
    private static final int PAGE_SIZE = 10;
    private static final long OTP_MILLIS = 10 * 60 * 1000L;

    /** Paths shared by request, offer, edit and search, and the table each one serves. */
    private static final Map<String, String> SHARED = map("flightenquiry", "flight", "hotelenquiry", "hotel",
            "carbookingenquiry", "car", "currencyexchange", "currency");
    private static final Map<String, String> HISTORY = map("flightenquiryhistory", "flight", "hotelenquiryhistory", "hotel",
            "carenquiryhistory", "car", "currencyenquiryhistory", "currency");
    private static final Map<String, String> OTHER = map("visaenquiry", "visa", "travelinsuranceenquiry", "insurance",
            "passpoerenquiry", "passport", "holidayenquiry", "holiday");
    private static final Map<String, String> OFFER_ENQUIRY = map("agentflightequiry", "flight",
            "agentcarbookingequiry", "car", "agentcurrencyexchangeequiry", "currency");
    /** The id key of a table's offers in search replies and offer enquiries. */
    private static final Map<String, String> OFFER_ID = map("flight", "flightpost_id", "car", "carbooking_id",
            "currency", "currencypost_id", "hotel", "id");
    private static final Map<String, String> CHAT_TYPE = map("flightenquiry_messages", "flight",
            "hotelenquiry_messages", "hotel", "carbookingenquiry_messages", "car", "currencyexchange_messages", "currency");
    private static final Map<String, List<String>> CRITERIA = new HashMap<>();

    static {
        CRITERIA.put("flight", Arrays.asList("tourtype", "routetype", "fromcity", "tocity", "departdate", "returndate"));
        CRITERIA.put("hotel", Arrays.asList("hoteltype", "location", "hotelcity"));
        CRITERIA.put("car", Arrays.asList("fromcity", "tocity", "journey_date", "cartype"));
        CRITERIA.put("currency", Arrays.asList("currencyname"));
    }

    private static final List<Map<String, String>> AIRPORTS = data("airports.json");
    private static final List<Map<String, String>> CITIES = data("cities.json");
    private static final List<Map<String, String>> COUNTRIES = data("countries.json");
    private static final List<Map<String, String>> AIRLINES = data("airlines.json");
    private static final List<Map<String, String>> CARS = data("cars.json");
    private static final List<Map<String, String>> HOLIDAYS = data("holidays.json");

    private final int requestedPort;
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, String[]> pendingOtps = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private int nextId = 1;

    public BackendServer(int port) {
        this.requestedPort = port;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last OTP issued for this mobile by any server in this JVM, or null. */
    public static String lastOtp(String mobile) {
        return LAST_OTPS.get(mobile);
    }

    /** The live records of a table (users, flight, hotel, car, currency, visa, insurance, passport, holiday, messages). */
    public synchronized List<Map<String, String>> records(String table) {
        return table(table);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("uploads/")) {
                byte[] image;
                synchronized (this) {
                    image = uploads.get(path.substring(8));
                }
                if (image == null) {
                    send(ex, 404, reply(false, "Not found", null));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, image);
                }
                return;
            }
            Map<String, Object> reply;
            synchronized (this) {
                reply = route(ex, path, body);
            }
            if (reply == null) {
                send(ex, 404, reply(false, "Not found", null));
            } else {
                send(ex, 200, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, reply(false, "Server error", null));
        }
    }

    private Map<String, Object> route(HttpExchange ex, String path, byte[] body) {
        if (path.startsWith("users/getprofile/")) {
            return getProfile(path.substring(17));
        }
        if (!path.startsWith("users/")) {
            return null;
        }
        String op = path.substring(6);
        if (op.equals("updateprofile")) {
            return updateProfile(ex.getRequestHeaders().getFirst("Content-Type"), body);
        }
        Map<String, String> f = form(body);
        if (SHARED.containsKey(op)) {
            String table = SHARED.get(op);
            if ("1".equals(f.get("edit"))) {
                return edit(table, f);
            } else if (f.containsKey("page_no")) {
                return search(table, f);
            }
            boolean offer = "2".equals(f.get("recordtype"));
            create(table, f, offer ? "2" : "1");
            return reply(true, offer ? "Offer posted successfully" : "Enquiry sent successfully", null);
        }
        if (HISTORY.containsKey(op)) {
            return history(HISTORY.get(op), f);
        }
        if (OTHER.containsKey(op)) {
            create(OTHER.get(op), f, "1");
            return reply(true, "Enquiry sent successfully", null);
        }
        if (OFFER_ENQUIRY.containsKey(op)) {
            return enquireOffer(OFFER_ENQUIRY.get(op), f);
        }
        Matcher chat = Pattern.compile("(flight|hotel|car|currency)messagereply|getall(flight|hotel|car|currency)messages").matcher(op);
        if (chat.matches()) {
            return chat.group(1) != null ? postMessage(chat.group(1), f) : messages(chat.group(2), f);
        }
        switch (op) {
            case "registration": return register(f);
            case "login": return login(f);
            case "loginverify": return verify(f);
            case "updateMessageStatus": return markRead(f);
            case "newMessageStatus": return newMessages(f);
            case "getairportlist": return lookup(AIRPORTS, ofType("flighttype", f.get("flighttype")), "cityname", f.get("search"), "id", "cityname", "code");
            case "getcitystate": return lookup(CITIES, inCountry("1", null), "name", f.get("search"), "id", "name", "statename");
            case "getcities": return lookup(CITIES, inCountry(f.get("nationalitytype"), f.get("countryname")), "name", f.get("search"), "id", "name", "statename");
            case "getairlinelist": return lookup(AIRLINES, ofType("airlinetype", f.get("airlinetype")), "airline", f.get("airline"), "id", "airline");
            case "getcarnamelist": return lookup(CARS, row -> true, "name", f.get("carname"), "id", "name");
            case "getcountries": return lookup(COUNTRIES, row -> true, "name", f.get("search"), "id", "name");
            case "getholidayslist": return reply(true, "Holidays", Collections.singletonMap("international", HOLIDAYS));
            default: return null;
        }
    }

    // ---- users

    private Map<String, Object> register(Map<String, String> f) {
        if (user(f.get("mobile"), f.get("role_id")) != null) {
            return reply(false, "Mobile number already registered", null);
        }
        Map<String, String> user = new LinkedHashMap<>(f);
        user.put("user_id", String.valueOf(nextId++));
        table("users").add(user);
        return reply(true, "Member registered successfully", null);
    }

    private Map<String, Object> login(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (user(mobile, f.get("role_id")) == null) {
            return reply(false, "Mobile not registered", null);
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        pendingOtps.put(mobile, new String[]{otp, f.get("role_id"), String.valueOf(System.currentTimeMillis() + OTP_MILLIS)});
        LAST_OTPS.put(mobile, otp);
        System.out.println("OTP for " + mobile + ": " + otp);
        return reply(true, "OTP sent", null);
    }

    private Map<String, Object> verify(Map<String, String> f) {
        String mobile = f.get("mobile");
        String[] pending = pendingOtps.get(mobile);
        if (pending == null || !pending[0].equals(f.get("password")) || Long.parseLong(pending[2]) < System.currentTimeMillis()) {
            return reply(false, "Invalid OTP", null);
        }
        pendingOtps.remove(mobile);
        Map<String, String> user = user(mobile, pending[1]);
        user.put("device_id", f.get("device_id"));
        return reply(true, "Login successful", pick(user, "user_id", "role_id", "firstname", "lastname", "mobile", "email", "profile_img"));
    }

    private Map<String, Object> getProfile(String userId) {
        Map<String, String> user = find("users", "user_id", userId);
        if (user == null) {
            return reply(false, "User not found", null);
        }
        return reply(true, "Profile", pick(user, "user_id", "role_id", "firstname", "lastname", "mobile", "email", "dob",
                "anniversary", "address", "gender", "companyname", "partnername", "profile_img"));
    }

    private Map<String, Object> updateProfile(String contentType, byte[] body) {
        String boundary = contentType == null ? "" : contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, String> f = new HashMap<>();
        String fileName = null;
        byte[] file = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String partFile = attribute(head, "filename");
            if (partFile != null) {
                if (!content.isEmpty()) {
                    fileName = partFile;
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                }
            } else if (name != null) {
                f.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        Map<String, String> user = find("users", "user_id", f.remove("user_id"));
        if (user == null) {
            return reply(false, "User not found", null);
        }
        user.putAll(f);
        if (file != null) {
            String name = "profile-" + user.get("user_id") + "-" + (nextId++) + fileName.replaceAll("^[^.]*|[^A-Za-z0-9.]", "");
            uploads.put(name, file);
            user.put("profile_img", "http://127.0.0.1:" + port() + "/uploads/" + name);
        }
        Map<String, Object> reply = reply(true, "Profile updated successfully", null);
        reply.put("profile_img", user.get("profile_img"));
        return reply;
    }

    // ---- requests, offers, searches, histories

    private Map<String, String> create(String table, Map<String, String> f, String recordtype) {
        Map<String, String> record = new LinkedHashMap<>(f);
        record.put("id", String.valueOf(nextId++));
        record.put("recordtype", recordtype);
        record.put("statusid", "1");
        record.put("createddate", now());
        table(table).add(record);
        return record;
    }

    private Map<String, Object> edit(String table, Map<String, String> f) {
        Map<String, String> record = find(table, "id", f.get("record_id"));
        if (record == null || !Objects.equals(record.get("user_id"), f.get("user_id"))) {
            return reply(false, "Record not found", null);
        }
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!Arrays.asList("edit", "record_id", "user_id", "recordtype").contains(e.getKey())) {
                record.put(e.getKey(), e.getValue());
            }
        }
        return reply(true, "Offer updated successfully", null);
    }

    private Map<String, Object> search(String table, Map<String, String> f) {
        String today = LocalDate.now().toString();
        String expiryKey = table.equals("flight") ? "ticket_expiry_date" : "offer_expiry_date";
        List<Object> found = new ArrayList<>();
        for (Map<String, String> offer : table(table)) {
            String expiry = offer.get(expiryKey);
            boolean match = "2".equals(offer.get("recordtype")) && !Objects.equals(offer.get("user_id"), f.get("user_id"))
                    && (expiry == null || expiry.isEmpty() || expiry.compareTo(today) >= 0)
                    && (!table.equals("currency") || "1".equals(offer.get("exchangetype")));
            for (String key : CRITERIA.get(table)) {
                String wanted = f.get(key);
                match &= wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase(offer.get(key));
            }
            if (match) {
                Map<String, Object> item = view(table, offer, f.get("user_id"));
                item.put(OFFER_ID.get(table), offer.get("id"));
                if (table.equals("flight")) {
                    item.put("fromcityname", item.get("fromcity"));
                    item.put("tocityname", item.get("tocity"));
                }
                found.add(item);
            }
        }
        return reply(true, "Offers", page(found, f.get("page_no")));
    }

    private Map<String, Object> history(String table, Map<String, String> f) {
        String recordtype = "2".equals(f.get("recordtype")) ? "2" : "1";
        List<Object> found = new ArrayList<>();
        for (Map<String, String> record : table(table)) {
            if (Objects.equals(record.get("user_id"), f.get("user_id")) && recordtype.equals(record.get("recordtype"))) {
                found.add(0, view(table, record, f.get("user_id")));
            }
        }
        return reply(true, "Records", "1".equals(f.getOrDefault("page_no", "1")) ? found : new ArrayList<>());
    }

    private Map<String, Object> enquireOffer(String table, Map<String, String> f) {
        String userId = f.get("user_id");
        Map<String, String> offer = find(table, "id", f.get(OFFER_ID.get(table)));
        if (offer == null || !"2".equals(offer.get("recordtype"))) {
            return reply(false, "Offer not found", null);
        }
        if (Objects.equals(offer.get("user_id"), userId)) {
            return reply(false, "This is your own offer", null);
        }
        for (Map<String, String> record : table(table)) {
            if (offer.get("id").equals(record.get("offer_id")) && Objects.equals(record.get("user_id"), userId)) {
                return reply(false, "Enquiry already sent for this offer", null);
            }
        }
        Map<String, String> copy = new LinkedHashMap<>(offer);
        copy.put("user_id", userId);
        copy.put("offer_id", offer.get("id"));
        create(table, copy, "1");
        return reply(true, "Enquiry sent successfully", null);
    }

    /** A record as the app reads it: names for the stored ids, the ids under *id keys, and its unread count. */
    private Map<String, Object> view(String table, Map<String, String> record, String userId) {
        Map<String, Object> item = new LinkedHashMap<>(record);
        if (table.equals("flight")) {
            named(item, "fromcity", AIRPORTS, "cityname");
            named(item, "tocity", AIRPORTS, "cityname");
        } else if (table.equals("car")) {
            named(item, "fromcity", CITIES, "name");
            named(item, "tocity", CITIES, "name");
        } else if (table.equals("hotel")) {
            named(item, "hotelcity", CITIES, "name");
            named(item, "location", COUNTRIES, "name");
        }
        int unread = 0;
        for (Map<String, String> m : table("messages")) {
            if (m.get("service").equals(table) && m.get("enquiry_id").equals(record.get("id"))
                    && Objects.equals(m.get("to_id"), userId) && m.get("read").equals("0")) {
                unread++;
            }
        }
        item.put("notificationcount", String.valueOf(unread));
        return item;
    }

    private static void named(Map<String, Object> item, String key, List<Map<String, String>> data, String nameKey) {
        Object id = item.get(key);
        item.put(key + "id", id);
        for (Map<String, String> row : data) {
            if (row.get("id").equals(id)) {
                item.put(key, row.get(nameKey));
            }
        }
    }

    private static List<Object> page(List<Object> all, String pageNo) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageNo));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    // ---- chat

    private Map<String, Object> postMessage(String service, Map<String, String> f) {
        Map<String, String> record = find(service, "id", f.get("enquiry_id"));
        if (record == null) {
            return reply(false, "Record not found", null);
        }
        String from = f.get("user_id");
        String to = record.get("user_id");
        if (Objects.equals(to, from)) {
            Map<String, String> offer = find(service, "id", record.get("offer_id"));
            to = offer == null ? "0" : offer.get("user_id");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("service", service);
        m.put("enquiry_id", record.get("id"));
        m.put("from_id", from);
        m.put("to_id", to);
        m.put("message", f.get("message"));
        m.put("createddate", now());
        m.put("read", "0");
        table("messages").add(m);
        return reply(true, "Message sent", null);
    }

    private Map<String, Object> messages(String service, Map<String, String> f) {
        if (find(service, "id", f.get("enquiry_id")) == null) {
            return reply(false, "Record not found", null);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, String> m : table("messages")) {
            if (m.get("service").equals(service) && m.get("enquiry_id").equals(f.get("enquiry_id"))) {
                Map<String, String> sender = find("users", "user_id", m.get("from_id"));
                Map<String, String> item = pick(m, "message", "createddate");
                item.put("sender", Objects.equals(m.get("from_id"), f.get("user_id")) ? "User"
                        : sender == null ? "Admin" : sender.get("firstname"));
                list.add(0, item);
            }
        }
        return reply(true, "Messages", list);
    }

    private Map<String, Object> markRead(Map<String, String> f) {
        String service = CHAT_TYPE.get(f.get("service_type"));
        if (service == null) {
            return reply(false, "Unknown service type", null);
        }
        for (Map<String, String> m : table("messages")) {
            if (m.get("service").equals(service) && m.get("enquiry_id").equals(f.get("enquiry_id"))
                    && Objects.equals(m.get("to_id"), f.get("user_id"))) {
                m.put("read", "1");
            }
        }
        return reply(true, "Messages read", null);
    }

    private Map<String, Object> newMessages(Map<String, String> f) {
        boolean unread = false;
        for (Map<String, String> m : table("messages")) {
            unread |= Objects.equals(m.get("to_id"), f.get("user_id")) && m.get("read").equals("0");
        }
        Map<String, Object> reply = reply(true, "Notifications", null);
        reply.put("notificationdata", Collections.singletonMap("newmessage", unread));
        return reply;
    }

    // ---- lookups and helpers

    /** Rows whose textKey (or code) contains the typed text, ignoring case, and that pass the filter. */
    private static Map<String, Object> lookup(List<Map<String, String>> data, Predicate<Map<String, String>> filter,
                                              String textKey, String text, String... keys) {
        String typed = text == null ? "" : text.toLowerCase();
        List<Object> found = new ArrayList<>();
        for (Map<String, String> row : data) {
            if (filter.test(row) && (row.get(textKey).toLowerCase().contains(typed)
                    || row.containsKey("code") && row.get("code").toLowerCase().contains(typed))) {
                found.add(pick(row, keys));
            }
        }
        return reply(true, "List", found);
    }

    /** Filter on a comma-separated type column; an empty type keeps every row. */
    private static Predicate<Map<String, String>> ofType(String key, String type) {
        return row -> type == null || type.isEmpty() || Arrays.asList(row.get(key).split(",")).contains(type);
    }

    /** Indian cities for domestic ("1"), else the cities of the named country (all foreign ones if none is named). */
    private static Predicate<Map<String, String>> inCountry(String nationalitytype, String country) {
        if ("1".equals(nationalitytype)) {
            return row -> row.get("country").equals("India");
        }
        return row -> country == null || country.isEmpty() ? !row.get("country").equals("India")
                : row.get("country").equalsIgnoreCase(country);
    }

    private Map<String, String> user(String mobile, String roleId) {
        for (Map<String, String> user : table("users")) {
            if (Objects.equals(user.get("mobile"), mobile) && Objects.equals(user.get("role_id"), roleId)) {
                return user;
            }
        }
        return null;
    }

    private Map<String, String> find(String table, String key, String value) {
        for (Map<String, String> row : table(table)) {
            if (Objects.equals(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    private List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static Map<String, String> pick(Map<String, String> row, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String key : keys) {
            out.put(key, row.get(key));
        }
        return out;
    }

    private static Map<String, Object> reply(boolean status, String message, Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("message", message);
        if (result != null) {
            reply.put("result", result);
        }
        return reply;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static String attribute(String head, String name) {
        Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> f = new HashMap<>();
        try {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    f.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static List<Map<String, String>> data(String file) {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + file)) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, String>>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, Map<String, Object> reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
