/*
 * Each HTTP exchange becomes a Request, which reads the query string and then, by Content-Type, a
 * form body, a JSON object's primitive members or multipart fields and file parts. route() then
 * runs under the instance lock that the public hooks also take, so the in-memory maps and the
 * single nextId counter (used for users, tickets, files, messages and code sends alike) only
 * change one caller at a time. route() serves the token, verification, registration, restore,
 * media-server, cancel-call and Token-headed ticket paths without sign-in, then needs a Bearer
 * access token from Request.user() for the switch and the numeric ticket paths. Answers and
 * refusals both travel as Reply: ok() and fail() wrap data in the envelope with HTTP 200, while
 * bad credentials, missing tokens and unknown paths use 401 or 404, and handle() turns any other
 * RuntimeException into a 400-code envelope. Ticket changes and chat messages reach each listener
 * as a {kind, ticket_id, user_id} event, fired inside the same lock.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend, which can't be had here: a small server on 127.0.0.1 (the
 * JDK's com.sun.net.httpserver) with in-memory state. It does the real work: accounts with
 * passwords, verification codes that it makes and prints, OAuth tokens it issues and checks,
 * profile and clinic sync, clinics/reasons/targets/doctors/time slots from data.json, tickets
 * booked, transferred, refreshed and cancelled with their files, chat messages and files,
 * feedback, device tokens and logs. Replies use the envelope {status, code, message, data}.
 * Clinic sync takes only the clinic accounts (login and password at a clinic) in data.json.
 * Start: java -cp CLASSPATH backend.StandInBackend [port]
 */
public final class StandInBackend {
    static final int CODE_BAD_REQUEST = 400;
    static final int CODE_RESEND_30_SECONDS = 9107;
    static final int CODE_RESEND_30_MINUTES = 9108;
    static final int CODE_NOT_FOUND = 9118;
    /** The app's ServerException, which its clinic screens show as the clinic account's error. */
    static final int CODE_CLINIC_REFUSED = 9116;
    static final int CODE_WRONG_CODE = 9106;
    static final int CODE_ALREADY_EXISTS = 9109;
    static final int CODE_WRONG_PASSWORD = 9119;
    /** A consultation that is no longer new (canceled, completed) can't be canceled. */
    static final int CODE_NOT_CANCELABLE = 9120;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final SecureRandom random = new SecureRandom();
    final JsonObject data;
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, String> passwords = new LinkedHashMap<>();
    final Map<String, Integer> accessTokens = new LinkedHashMap<>();
    final Map<String, Integer> refreshTokens = new LinkedHashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();
    final Map<String, List<Long>> codeTimes = new LinkedHashMap<>();
    final Map<String, String> hashes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tickets = new LinkedHashMap<>();
    final Map<Integer, byte[]> files = new LinkedHashMap<>();
    final Map<Integer, byte[]> conclusions = new LinkedHashMap<>();
    final Map<Integer, List<JsonObject>> chats = new LinkedHashMap<>();
    final Map<String, byte[]> chatFiles = new LinkedHashMap<>();
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    public final List<JsonObject> logs = new CopyOnWriteArrayList<>();
    public final Map<Integer, String> pushTokens = new LinkedHashMap<>();
    public final List<String> cancelledCalls = new CopyOnWriteArrayList<>();
    /** Told of each new chat message and ticket change, e.g. by the socket stand-in. */
    public final List<Consumer<JsonObject>> listeners = new CopyOnWriteArrayList<>();
    /** The media server that v1/media-server names (the signalling stand-in, StandInMediaServer). */
    public String mediaServer = "http://127.0.0.1";
    public int mediaPort = 0;
    public String mediaPassword = "media-secret";
    int nextId = 100;
    private HttpServer server;

    public StandInBackend() {
        InputStream in = StandInBackend.class.getResourceAsStream("data.json");
        if (in == null) {
            in = StandInBackend.class.getClassLoader().getResourceAsStream("backend/data.json");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInBackend backend = new StandInBackend();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + backend.baseUrl());
        StandInMediaServer media = new StandInMediaServer(backend.mediaPassword).start(0);
        backend.mediaPort = media.port();
        System.out.println("media server listening on " + backend.mediaServer + ":" + backend.mediaPort);
    }

    public synchronized StandInBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- test and operator hooks ----

    /** Makes an account, as registration would. Returns the user id. */
    public synchronized int addUser(String phone, String email, String password, String firstName, String surname) {
        int id = nextId++;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        user.addProperty("role", "patient");
        user.addProperty("csrf_token", "csrf-" + id);
        JsonObject patient = new JsonObject();
        patient.addProperty("id", id);
        patient.addProperty("user_id", id);
        patient.addProperty("first_name", firstName);
        patient.addProperty("surname", surname);
        patient.add("middle_name", null);
        patient.add("birthday", null);
        patient.add("gender", null);
        patient.add("clinic_id", null);
        patient.add("default_clinic", null);
        user.add("patient", patient);
        users.put(id, user);
        passwords.put(id, password);
        return id;
    }

    public synchronized JsonObject user(int id) {
        return users.get(id);
    }

    public synchronized String password(int id) {
        return passwords.get(id);
    }

    public synchronized String lastCode(String sendTo) {
        return codes.get(sendTo);
    }

    /** Refuses every access token handed out so far; refresh tokens stay good. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Refuses every access and refresh token handed out so far, as an ended session. */
    public synchronized void expireSessions() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    public synchronized List<JsonObject> tickets() {
        return new ArrayList<>(tickets.values());
    }

    public synchronized List<JsonObject> chat(int ticketId) {
        return new ArrayList<>(chats.computeIfAbsent(ticketId, k -> new ArrayList<>()));
    }

    /** A message from the doctor, as the doctor's side would add it. */
    public synchronized JsonObject addDoctorMessage(int ticketId, String text) {
        JsonObject doctor = tickets.get(ticketId).getAsJsonObject("doctor");
        return addMessage(ticketId, doctor.get("user_id").getAsInt(), text, null, null);
    }

    /** A message from the doctor with a file, as the doctor's side would add it. */
    public synchronized JsonObject addDoctorFile(int ticketId, String text, String fileName, byte[] file) {
        JsonObject doctor = tickets.get(ticketId).getAsJsonObject("doctor");
        return addMessage(ticketId, doctor.get("user_id").getAsInt(), text, fileName, file);
    }

    public synchronized void putConclusion(int ticketId, byte[] bytes) {
        conclusions.put(ticketId, bytes);
        tickets.get(ticketId).addProperty("has_conclusion_file", 1);
        notifyPatient(ticketId);
    }

    public synchronized void setTicketStatus(int ticketId, String status) {
        tickets.get(ticketId).addProperty("status", status);
        notifyPatient(ticketId);
    }

    /** Signs the user in as oauth/token would; gives {access_token, refresh_token, ...}. */
    public synchronized JsonObject issueTokens(int userId) {
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", access);
        tokens.addProperty("refresh_token", refresh);
        tokens.addProperty("token_type", "Bearer");
        tokens.addProperty("expires_in", "3600");
        return tokens;
    }

    public synchronized String accessTokenOf(int userId) {
        for (Map.Entry<String, Integer> e : accessTokens.entrySet()) {
            if (e.getValue() == userId) {
                return e.getKey();
            }
        }
        return null;
    }

    // ---- HTTP ----

    static final class Reply extends RuntimeException {
        final int http;
        final byte[] body;
        final String type;

        Reply(int http, byte[] body, String type) {
            super(null, null, false, false);
            this.http = http;
            this.body = body;
            this.type = type;
        }
    }

    final class Request {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, byte[]> parts = new LinkedHashMap<>();
        final Map<String, String> partNames = new LinkedHashMap<>();
        JsonObject json;
        Integer userId;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            parseForm(exchange.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        fields.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        void parseForm(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    String key = name.group(1) + "#" + parts.size();
                    parts.put(key, bytes);
                    partNames.put(key, file.group(1));
                } else {
                    fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String field(String name) {
            String value = fields.get(name);
            if (value == null || value.isEmpty()) {
                throw fail(CODE_BAD_REQUEST, "The " + name + " field is required.");
            }
            return value;
        }

        int intField(String name) {
            try {
                return Integer.parseInt(field(name).trim());
            } catch (NumberFormatException e) {
                throw fail(CODE_BAD_REQUEST, "The " + name + " field must be a number.");
            }
        }

        String optional(String name) {
            String value = fields.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        /** The signed-in user; an absent, unknown or expired token gets HTTP 401. */
        int user() {
            String auth = header("Authorization");
            Integer id = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
            if (id == null) {
                throw new Reply(401, "{\"message\":\"Unauthenticated.\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            }
            return id;
        }
    }

    Reply ok(Object payload) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        envelope.addProperty("code", 200);
        envelope.addProperty("message", "OK");
        envelope.add("data", payload instanceof JsonElement ? (JsonElement) payload : gson.toJsonTree(payload));
        return json(200, envelope);
    }

    Reply fail(int code, String message) {
        System.out.println("[backend] refused (" + code + "): " + message);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", false);
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", null);
        return json(200, envelope);
    }

    Reply json(int http, JsonElement body) {
        return new Reply(http, gson.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                reply = route(request);
            }
        } catch (Reply r) {
            reply = r;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(CODE_BAD_REQUEST, String.valueOf(e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.http, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    Reply route(Request r) {
        String p = r.path;
        Matcher m;
        if (p.equals("oauth/token")) {
            return token(r);
        }
        if (p.equals("v1/user/verification/send")) {
            return sendCode(r.field("send_to"));
        }
        if (p.equals("v1/user/verification/check")) {
            return checkCode(r.field("send_to"), r.field("code"));
        }
        if (p.equals("v1/user/verification/check/phone")) {
            return checkContact("phone", r.field("phone"));
        }
        if (p.equals("v1/user/verification/check/email")) {
            return checkContact("email", r.field("email"));
        }
        if (p.equals("v1/user/register")) {
            return register(r);
        }
        if (p.equals("v1/user/password/restore")) {
            return restore(r);
        }
        if (p.equals("v1/media-server")) {
            return mediaServerConfig(r);
        }
        if (p.equals("v1/peer/cancel-call/patient")) {
            cancelledCalls.add(r.header("Token") + ":" + r.fields.get("ticket_id"));
            return json(200, new JsonObject());
        }
        if ((m = Pattern.compile("v1/ticket/([^/]+)").matcher(p)).matches() && r.header("Token") != null && r.json != null) {
            return callTicket(m.group(1));
        }
        int user = r.user();
        switch (p) {
            case "v1/user":
                return ok(users.get(user));
            case "v1/user/logout":
                accessTokens.values().removeIf(id -> id == user);
                refreshTokens.values().removeIf(id -> id == user);
                return ok(null);
            case "v1/user/update":
                return updateUser(r, user);
            case "v1/user/password/change":
                return changePassword(r, user);
            case "v1/user/sync/clinic":
                return syncClinic(r, user);
            case "v1/user/attach-device":
                pushTokens.put(user, r.field("push_token"));
                return ok(null);
            case "v1/patient/full-init-data":
                return fullInitData(user);
            case "v1/ticket/get/list":
                return ok(ticketList(user));
            case "v1/ticket/create":
                return ok(createTicket(r, user, null));
            case "v1/ticket/transfer":
                return transfer(r, user);
            case "v1/ticket/refresh":
                return refreshTicket(r, user);
            case "v1/reason/all":
                return ok(data.get("reason"));
            case "v1/clinic/all":
                return ok(data.get("clinic"));
            case "v1/target/all":
                return ok(data.get("target"));
            case "v1/doctor/get/data":
                return ok(doctor(r.intField("doctor_id"), true));
            case "v1/time-slot/get/list":
                return ok(slots(r.intField("doctor_id")));
            case "v1/formit/patient":
                JsonObject form = new JsonObject();
                form.addProperty("email", r.field("email"));
                form.addProperty("subject", r.field("subject"));
                form.addProperty("text", r.field("text"));
                feedback.add(form);
                return ok(null);
            case "v1/android/user/log":
                for (JsonElement entry : r.json.getAsJsonArray("log")) {
                    logs.add(entry.getAsJsonObject());
                }
                return ok(null);
            case "v1/chat/message/get":
                return ok(chatResponse(ticket(r.intField("ticket_id"), user).get("id").getAsInt(), user, false));
            case "v1/chat/read":
                return ok(chatResponse(ticket(r.intField("ticket_id"), user).get("id").getAsInt(), user, true));
            case "v1/chat/message/add":
                return addChatMessage(r, user);
            case "v1/chat/message/get-file":
                return chatFile(r, user);
            default:
        }
        if ((m = Pattern.compile("v1/ticket/(\\d+)").matcher(p)).matches()) {
            return ok(ticket(Integer.parseInt(m.group(1)), user));
        }
        if ((m = Pattern.compile("v1/ticket/(\\d+)/cancel").matcher(p)).matches()) {
            return cancel(ticket(Integer.parseInt(m.group(1)), user), r.intField("reason_id"));
        }
        if ((m = Pattern.compile("v1/ticket/(\\d+)/remove-patient-file").matcher(p)).matches()) {
            return removeFile(ticket(Integer.parseInt(m.group(1)), user), r.intField("file_id"));
        }
        if ((m = Pattern.compile("v1/ticket/(\\d+)/get-conclusion-file").matcher(p)).matches()) {
            byte[] bytes = conclusions.get(ticket(Integer.parseInt(m.group(1)), user).get("id").getAsInt());
            if (bytes == null) {
                throw new Reply(404, new byte[0], "application/octet-stream");
            }
            return new Reply(200, bytes, "application/pdf");
        }
        throw new Reply(404, "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8), "application/json");
    }

    // ---- accounts ----

    Reply token(Request r) {
        r.field("client_id");
        String grant = r.field("grant_type");
        Integer user = null;
        if (grant.equals("password")) {
            String login = r.field("username");
            for (JsonObject u : users.values()) {
                if (login.equalsIgnoreCase(str(u, "phone")) || login.equalsIgnoreCase(str(u, "email"))) {
                    user = u.get("id").getAsInt();
                }
            }
            if (user == null || !passwords.get(user).equals(r.field("password"))) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "invalid_credentials");
                error.addProperty("message", "The user credentials were incorrect.");
                throw json(401, error);
            }
        } else if (grant.equals("refresh_token")) {
            user = refreshTokens.remove(r.field("refresh_token"));
            if (user == null) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "invalid_request");
                error.addProperty("message", "The refresh token is invalid.");
                throw json(401, error);
            }
        } else {
            throw fail(CODE_BAD_REQUEST, "Unsupported grant type.");
        }
        return json(200, issueTokens(user));
    }

    String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    Reply sendCode(String sendTo) {
        long now = System.currentTimeMillis();
        List<Long> times = codeTimes.computeIfAbsent(sendTo, k -> new ArrayList<>());
        times.removeIf(t -> now - t > 30 * 60_000L);
        if (!times.isEmpty() && now - times.get(times.size() - 1) < 30_000L) {
            return fail(CODE_RESEND_30_SECONDS, "A code can be sent once in 30 seconds.");
        }
        if (times.size() >= 3) {
            return fail(CODE_RESEND_30_MINUTES, "Too many codes; try again in 30 minutes.");
        }
        times.add(now);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(sendTo, code);
        System.out.println("[backend] verification code for " + sendTo + ": " + code);
        JsonObject sent = new JsonObject();
        sent.addProperty("id", nextId++);
        sent.addProperty("number_attempts", times.size());
        sent.addProperty("send_to", sendTo);
        return ok(sent);
    }

    Reply checkCode(String sendTo, String code) {
        if (codes.get(sendTo) == null || !codes.get(sendTo).equals(code.trim())) {
            return fail(CODE_WRONG_CODE, "The code is wrong.");
        }
        codes.remove(sendTo);
        String hash = newToken();
        hashes.put(hash, sendTo);
        JsonObject result = new JsonObject();
        result.addProperty("hash", hash);
        return ok(result);
    }

    JsonObject findUser(String key, String value) {
        for (JsonObject u : users.values()) {
            if (value.equalsIgnoreCase(str(u, key))) {
                return u;
            }
        }
        return null;
    }

    /** status true when an account with this phone or e-mail exists, else code 9118. */
    Reply checkContact(String key, String value) {
        return findUser(key, value) != null ? ok(null) : fail(CODE_NOT_FOUND, "No account with this " + key + ".");
    }

    Reply register(Request r) {
        String phone = r.field("phone");
        if (!phone.equals(hashes.get(r.field("hash")))) {
            return fail(CODE_WRONG_CODE, "The phone is not confirmed.");
        }
        if (findUser("phone", phone) != null) {
            return fail(CODE_ALREADY_EXISTS, "The phone is taken.");
        }
        hashes.remove(r.field("hash"));
        addUser(phone, null, r.field("password"), null, null);
        return ok(null);
    }

    Reply restore(Request r) {
        String sendTo = r.field("send_to");
        if (!sendTo.equals(hashes.get(r.field("hash")))) {
            return fail(CODE_WRONG_CODE, "The code is not confirmed.");
        }
        if (!r.field("password").equals(r.field("confirmation_password"))) {
            return fail(CODE_BAD_REQUEST, "The passwords differ.");
        }
        JsonObject u = findUser(sendTo.contains("@") ? "email" : "phone", sendTo);
        if (u == null) {
            return fail(CODE_NOT_FOUND, "No account.");
        }
        hashes.remove(r.field("hash"));
        passwords.put(u.get("id").getAsInt(), r.field("password"));
        return ok(null);
    }

    Reply updateUser(Request r, int user) {
        JsonObject u = users.get(user);
        JsonObject patient = u.getAsJsonObject("patient");
        for (String key : new String[] {"phone", "email"}) {
            if (r.optional(key) != null) {
                u.addProperty(key, r.optional(key));
            }
        }
        for (String key : new String[] {"first_name", "surname", "middle_name", "birthday", "gender", "default_clinic"}) {
            if (r.optional(key) != null) {
                patient.addProperty(key, r.optional(key));
            }
        }
        if (r.optional("clinic_id") != null) {
            patient.addProperty("clinic_id", r.intField("clinic_id"));
        }
        return ok(null);
    }

    Reply changePassword(Request r, int user) {
        if (!passwords.get(user).equals(r.field("old_password"))) {
            return fail(CODE_WRONG_PASSWORD, "The old password is wrong.");
        }
        if (!r.field("password").equals(r.field("confirmation_password"))) {
            return fail(CODE_BAD_REQUEST, "The passwords differ.");
        }
        passwords.put(user, r.field("password"));
        return ok(null);
    }

    Reply syncClinic(Request r, int user) {
        int clinic = r.intField("clinic_id");
        String username = r.field("username");
        String password = r.field("password");
        if (byId(data.getAsJsonArray("clinic"), clinic) == null) {
            return fail(CODE_NOT_FOUND, "No such clinic.");
        }
        if (!clinicAccountExists(clinic, username, password)) {
            return fail(CODE_CLINIC_REFUSED, "The clinic knows no patient with this login and password.");
        }
        JsonObject patient = users.get(user).getAsJsonObject("patient");
        patient.addProperty("clinic_id", clinic);
        patient.addProperty("default_clinic", String.valueOf(clinic));
        return ok(null);
    }

    /** Whether data.json's clinic_account list has this login and password at this clinic. */
    boolean clinicAccountExists(int clinic, String username, String password) {
        for (JsonElement e : data.getAsJsonArray("clinic_account")) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("clinic_id").getAsInt() == clinic && username.equals(str(account, "username"))
                    && password.equals(str(account, "password"))) {
                return true;
            }
        }
        return false;
    }

    // ---- catalogue ----

    static JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    JsonObject doctor(int id, boolean full) {
        JsonObject doctor = byId(data.getAsJsonArray("doctor"), id);
        if (doctor == null) {
            throw fail(CODE_NOT_FOUND, "No such doctor.");
        }
        JsonObject copy = doctor.deepCopy();
        if (!full) {
            copy.remove("description");
            copy.remove("education");
            copy.remove("refresher_course");
        }
        return copy;
    }

    Reply fullInitData(int user) {
        JsonObject result = new JsonObject();
        result.add("clinic", data.get("clinic"));
        JsonArray doctors = new JsonArray();
        for (JsonElement d : data.getAsJsonArray("doctor")) {
            doctors.add(doctor(d.getAsJsonObject().get("id").getAsInt(), false));
        }
        result.add("doctor", doctors);
        result.add("reason", data.get("reason"));
        result.add("specialization", data.get("specialization"));
        result.add("target", data.get("target"));
        result.add("ticket", ticketList(user));
        return ok(result);
    }

    /**
     * The doctor's free slots for the next days: data.json's day times less the booked ones. A
     * slot's external_id comes from the doctor, the day and the time, so booking one changes no other's.
     */
    JsonArray slots(int doctorId) {
        doctor(doctorId, false);
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance();
        int duration = data.get("slot_duration").getAsInt();
        for (int n = 1; n <= data.get("slot_days").getAsInt(); n++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            JsonArray list = new JsonArray();
            JsonArray times = data.getAsJsonArray("slot_times");
            for (int index = 0; index < times.size(); index++) {
                JsonElement t = times.get(index);
                int externalId = (doctorId * 100000 + (int) LocalDate.parse(date).toEpochDay()) * 100 + index + 1;
                if (booked(doctorId, date + " " + t.getAsString() + ":00")) {
                    continue;
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("time", t.getAsString());
                slot.addProperty("duration", duration);
                slot.addProperty("external_id", externalId);
                list.add(slot);
            }
            JsonObject d = new JsonObject();
            d.addProperty("date", date);
            d.add("list", list);
            days.add(d);
        }
        return days;
    }

    boolean booked(int doctorId, String date) {
        for (JsonObject t : tickets.values()) {
            if (t.getAsJsonObject("doctor").get("id").getAsInt() == doctorId && date.equals(str(t, "date"))
                    && !"cancel".equals(str(t, "status"))) {
                return true;
            }
        }
        return false;
    }

    // ---- tickets ----

    JsonObject ticket(int id, int user) {
        JsonObject t = tickets.get(id);
        if (t == null || t.getAsJsonObject("patient").get("user_id").getAsInt() != user) {
            throw fail(CODE_NOT_FOUND, "No such ticket.");
        }
        return t;
    }

    JsonObject ticketList(int user) {
        JsonObject list = new JsonObject();
        JsonArray upcoming = new JsonArray();
        JsonArray past = new JsonArray();
        JsonArray canceled = new JsonArray();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (JsonObject t : tickets.values()) {
            if (t.getAsJsonObject("patient").get("user_id").getAsInt() != user) {
                continue;
            }
            int id = t.get("id").getAsInt();
            t.addProperty("unread_count", unread(id, user));
            list.add(String.valueOf(id), t);
            String status = str(t, "status");
            if ("cancel".equals(status)) {
                canceled.add(id);
            } else if ("completed".equals(status) || "waiting_conclusion".equals(status) || str(t, "date_stop").compareTo(now) < 0) {
                past.add(id);
            } else {
                upcoming.add(id);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.add("upcoming", upcoming);
        result.add("past", past);
        result.add("canceled", canceled);
        return result;
    }

    /** Books the slot named by the request (a new ticket, or the given one moved to it). */
    JsonObject createTicket(Request r, int user, JsonObject existing) {
        int doctorId = r.intField("doctor_id");
        JsonObject doctor = doctor(doctorId, false);
        String date = r.field("date");
        if (date.length() == 16) {
            date = date + ":00";
        }
        if (booked(doctorId, date)) {
            throw fail(CODE_ALREADY_EXISTS, "The slot is taken.");
        }
        JsonObject target = byId(data.getAsJsonArray("target"), r.intField("target_id"));
        if (target == null) {
            throw fail(CODE_BAD_REQUEST, "The target_id field is required.");
        }
        String type = r.field("connection_type");
        if (!type.equals("video") && !type.equals("audio") && !type.equals("chat")) {
            throw fail(CODE_BAD_REQUEST, "Unknown connection type.");
        }
        int duration = r.intField("duration");
        JsonObject t = existing != null ? existing : new JsonObject();
        if (existing == null) {
            t.addProperty("id", nextId++);
            t.addProperty("type", "consultation");
            t.add("patient_file", new JsonArray());
            t.add("cancel_date", null);
            t.add("cancel_user", null);
            t.add("reason", null);
            t.addProperty("has_conclusion_file", 0);
            t.addProperty("unread_count", 0);
            t.add("start_consultation", null);
            t.add("stop_consultation", null);
            JsonObject patient = users.get(user).getAsJsonObject("patient").deepCopy();
            t.add("patient", patient);
        }
        t.addProperty("status", "new");
        t.addProperty("date", date);
        t.addProperty("date_stop", plusMinutes(date, duration));
        t.addProperty("duration", duration);
        t.addProperty("connection_type", type);
        t.addProperty("patient_message", r.fields.getOrDefault("patient_message", ""));
        t.add("target", target);
        t.add("doctor", doctor);
        JsonObject spec = byId(data.getAsJsonArray("specialization"), r.intField("specialization_id"));
        t.add("specialization", spec != null ? spec : doctor.getAsJsonArray("specialization").get(0));
        addFiles(r, t);
        tickets.put(t.get("id").getAsInt(), t);
        notifyListeners("ticket", t.get("id").getAsInt(), user);
        return t;
    }

    static String plusMinutes(String date, int minutes) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.format(new Date(format.parse(date).getTime() + minutes * 60_000L));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("The date field must be yyyy-MM-dd HH:mm:ss.");
        }
    }

    void addFiles(Request r, JsonObject t) {
        JsonArray list = t.getAsJsonArray("patient_file");
        for (Map.Entry<String, byte[]> part : r.parts.entrySet()) {
            int fileId = nextId++;
            files.put(fileId, part.getValue());
            JsonObject file = new JsonObject();
            file.addProperty("id", fileId);
            file.addProperty("name", r.partNames.get(part.getKey()));
            list.add(file);
        }
    }

    Reply transfer(Request r, int user) {
        JsonObject t = ticket(r.intField("ticket_id"), user);
        return ok(createTicket(r, user, t));
    }

    Reply refreshTicket(Request r, int user) {
        JsonObject t = ticket(r.intField("ticket_id"), user);
        if (r.optional("target_id") != null) {
            JsonObject target = byId(data.getAsJsonArray("target"), r.intField("target_id"));
            if (target == null) {
                return fail(CODE_BAD_REQUEST, "Unknown target.");
            }
            t.add("target", target);
        }
        if (r.fields.containsKey("patient_message")) {
            t.addProperty("patient_message", r.fields.get("patient_message"));
        }
        if (r.optional("connection_type") != null) {
            t.addProperty("connection_type", r.field("connection_type"));
        }
        addFiles(r, t);
        notifyListeners("ticket", t.get("id").getAsInt(), user);
        return ok(t);
    }

    Reply removeFile(JsonObject t, int fileId) {
        JsonArray list = t.getAsJsonArray("patient_file");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsInt() == fileId) {
                list.remove(i);
                files.remove(fileId);
                notifyListeners("ticket", t.get("id").getAsInt(), t.getAsJsonObject("patient").get("user_id").getAsInt());
                return ok(t);
            }
        }
        return fail(CODE_NOT_FOUND, "No such file.");
    }

    Reply cancel(JsonObject t, int reasonId) {
        JsonObject reason = byId(data.getAsJsonArray("reason"), reasonId);
        if (reason == null) {
            return fail(CODE_BAD_REQUEST, "The reason_id field is required.");
        }
        if (!"new".equals(str(t, "status"))) {
            return fail(CODE_NOT_CANCELABLE, "The consultation can no longer be canceled.");
        }
        int user = t.getAsJsonObject("patient").get("user_id").getAsInt();
        t.addProperty("status", "cancel");
        t.add("reason", reason);
        t.addProperty("cancel_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        t.add("cancel_user", users.get(user));
        notifyListeners("ticket", t.get("id").getAsInt(), user);
        return ok(null);
    }

    // ---- calls ----

    Reply mediaServerConfig(Request r) {
        if (r.header("Token") == null) {
            throw new Reply(401, new byte[0], "application/json");
        }
        JsonObject config = new JsonObject();
        config.addProperty("server", mediaServer);
        config.addProperty("port", String.valueOf(mediaPort));
        config.addProperty("password", mediaPassword);
        return json(200, config);
    }

    Reply callTicket(String ticketId) {
        JsonObject t = tickets.get(Integer.parseInt(ticketId));
        if (t == null) {
            throw new Reply(404, new byte[0], "application/json");
        }
        JsonObject inner = new JsonObject();
        inner.add("doctor", t.get("doctor"));
        inner.add("specialization", t.get("specialization"));
        JsonObject result = new JsonObject();
        result.add("data", inner);
        return json(200, result);
    }

    // ---- chat ----

    JsonObject addMessage(int ticketId, int userId, String text, String fileName, byte[] file) {
        List<JsonObject> messages = chats.computeIfAbsent(ticketId, k -> new ArrayList<>());
        String id = String.valueOf(nextId++);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("user_id", userId);
        message.addProperty("message", text);
        message.addProperty("file_name", fileName);
        message.addProperty("created_at", now);
        message.addProperty("updated_at", now);
        messages.add(message);
        lastRead.put(ticketId + "/" + userId, now);
        if (file != null) {
            chatFiles.put(ticketId + "/" + id, file);
        }
        notifyListeners("message", ticketId, userId);
        if (userId != tickets.get(ticketId).getAsJsonObject("patient").get("user_id").getAsInt()) {
            notifyPatient(ticketId); // the patient's unread count went up
        }
        return message;
    }

    /** When each member ("ticket/user") last read the chat (or wrote to it); the epoch if never. */
    final Map<String, String> lastRead = new LinkedHashMap<>();

    String lastReadAt(int ticketId, int user) {
        return lastRead.getOrDefault(ticketId + "/" + user, "1970-01-01 00:00:00");
    }

    int unread(int ticketId, int user) {
        String read = lastReadAt(ticketId, user);
        int count = 0;
        for (JsonObject m : chats.getOrDefault(ticketId, new ArrayList<>())) {
            if (m.get("user_id").getAsInt() != user && str(m, "created_at").compareTo(read) > 0) {
                count++;
            }
        }
        return count;
    }

    /** The chat as v1/chat/message/get gives it, with the patient's and the doctor's read times. */
    JsonObject chatResponse(int ticketId, int user, boolean markRead) {
        List<JsonObject> messages = chats.computeIfAbsent(ticketId, k -> new ArrayList<>());
        if (markRead) {
            lastRead.put(ticketId + "/" + user, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        JsonArray list = new JsonArray();
        JsonObject byId = new JsonObject();
        for (JsonObject m : messages) {
            list.add(str(m, "id"));
            byId.add(str(m, "id"), m);
        }
        JsonObject members = new JsonObject();
        for (int id : new int[] {user, tickets.get(ticketId).getAsJsonObject("doctor").get("user_id").getAsInt()}) {
            JsonObject member = new JsonObject();
            member.addProperty("id", id);
            member.addProperty("last_read_at", lastReadAt(ticketId, id));
            members.add(String.valueOf(id), member);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.add("message", byId);
        result.add("member", members);
        result.addProperty("code", 200);
        return result;
    }

    Reply addChatMessage(Request r, int user) {
        int ticketId = ticket(r.intField("ticket_id"), user).get("id").getAsInt();
        String text = r.fields.getOrDefault("message", "");
        byte[] file = null;
        String fileName = null;
        for (Map.Entry<String, byte[]> part : r.parts.entrySet()) {
            file = part.getValue();
            fileName = r.partNames.get(part.getKey());
        }
        if (text.trim().isEmpty() && file == null) {
            return fail(CODE_BAD_REQUEST, "The message field is required.");
        }
        addMessage(ticketId, user, text, fileName, file);
        return ok(null);
    }

    Reply chatFile(Request r, int user) {
        int ticketId = ticket(r.intField("ticket_id"), user).get("id").getAsInt();
        byte[] bytes = chatFiles.get(ticketId + "/" + r.field("message_id"));
        if (bytes == null) {
            throw new Reply(404, new byte[0], "application/octet-stream");
        }
        return new Reply(200, bytes, "application/octet-stream");
    }

    /** Tells the ticket's patient (its private-user channel) that the ticket changed. */
    void notifyPatient(int ticketId) {
        notifyListeners("ticket", ticketId, tickets.get(ticketId).getAsJsonObject("patient").get("user_id").getAsInt());
    }

    void notifyListeners(String kind, int ticketId, int userId) {
        JsonObject event = new JsonObject();
        event.addProperty("kind", kind);
        event.addProperty("ticket_id", ticketId);
        event.addProperty("user_id", userId);
        for (Consumer<JsonObject> listener : listeners) {
            listener.accept(event);
        }
    }
}
