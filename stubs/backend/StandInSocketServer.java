package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the chat's Laravel-Echo-style socket server: socket.io on engine.io v3 (long polling,
 * then the upgrade to a websocket: "2probe"/"3probe", "5"), on 127.0.0.1. Clients join channels with
 * the "subscribe" event {channel, auth: {headers: {Authorization: "Bearer ..."}}}; the bearer token
 * is checked against the stand-in backend (private-ticket.{id}: the ticket's patient,
 * private-user.{id}: that user, presence-*: any user). The backend tells it of each new chat message
 * and ticket change (StandInBackend.listeners); it sends them to the channel's members as
 * [event, channel, payload]: the ticket's chat (as v1/chat/message/get gives it) on
 * private-ticket.{id}, {ticket, upcoming, past, canceled} on private-user.{id}.
 */
public final class StandInSocketServer {
    final StandInBackend backend;
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private ServerSocket server;

    static final class Session {
        final String sid = UUID.randomUUID().toString();
        final BlockingQueue<String> polled = new LinkedBlockingQueue<>();
        final Map<String, Integer> channels = new ConcurrentHashMap<>();
        volatile String nsp = "";
        /** Set by the websocket's probe: polls are answered at once (a noop if nothing waits) until the "5". */
        volatile boolean upgrading;
        OutputStream ws;

        /** Sends one engine.io packet, over the websocket once upgraded, else with the next poll. */
        synchronized void send(String packet) {
            if (ws == null) {
                polled.add(packet);
                return;
            }
            try {
                frame(ws, packet);
            } catch (IOException e) {
                ws = null;
            }
        }

        /** The websocket takes over from polling: what is still queued goes over it. */
        synchronized void upgrade(OutputStream out) {
            ws = out;
            for (String packet; (packet = polled.poll()) != null; ) {
                send(packet);
            }
        }
    }

    static void frame(OutputStream out, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        out.write(0x81);
        if (data.length < 126) {
            out.write(data.length);
        } else if (data.length < 65536) {
            out.write(new byte[] {126, (byte) (data.length >> 8), (byte) data.length});
        } else {
            out.write(new byte[] {127, 0, 0, 0, 0, (byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        }
        out.write(data);
        out.flush();
    }

    public StandInSocketServer(StandInBackend backend) {
        this.backend = backend;
        backend.listeners.add(this::broadcast);
    }

    public static void main(String[] args) throws IOException {
        StandInBackend backend = new StandInBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        StandInSocketServer socket = new StandInSocketServer(backend).start(args.length > 1 ? Integer.parseInt(args[1]) : 6001);
        System.out.println("backend listening on " + backend.baseUrl() + ", socket on " + socket.url());
    }

    public StandInSocketServer start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    daemon(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return this;
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getLocalPort();
    }

    /** Whether a client is subscribed to the channel over a websocket (the app reads only those frames). */
    public boolean listening(String channel) {
        for (Session session : sessions.values()) {
            if (session.ws != null && session.channels.containsKey(channel)) {
                return true;
            }
        }
        return false;
    }

    static void daemon(Runnable work) {
        Thread thread = new Thread(work, "stand-in-socket");
        thread.setDaemon(true);
        thread.start();
    }

    // ---- HTTP: engine.io long polling and the websocket handshake ----

    void serve(Socket client) {
        try (Socket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String line = readLine(in);
            while (line != null && !line.isEmpty()) {
                String requestLine = line;
                Map<String, String> headers = new ConcurrentHashMap<>();
                while (!(line = readLine(in)).isEmpty()) {
                    int colon = line.indexOf(':');
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
                // The request path and the EIO and transport query parameters are never read. Any
                // path and any transport name is served as engine.io v3 polling, or as a websocket
                // when the Upgrade header asks for one. An engine.io server serves only its own
                // path and answers 400 to an unknown transport.
                String target = requestLine.split(" ")[1];
                String sid = target.replaceFirst(".*[?&]sid=([^&]*).*", "$1");
                // A sid that names no session opens a new session here. An engine.io server
                // instead answers 400 with an unknown-session error.
                Session session = sid.equals(target) ? null : sessions.get(sid);
                if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    websocket(in, out, headers.get("sec-websocket-key"), session);
                    return;
                }
                byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
                in.readFully(body);
                String reply;
                if (session == null) {
                    session = open();
                    reply = poll(session, 0);
                } else if (requestLine.startsWith("POST")) {
                    for (String packet : decodePayload(body)) {
                        receive(session, packet);
                    }
                    reply = "ok";
                } else {
                    reply = poll(session, 30);
                }
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: "
                        + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(bytes);
                out.flush();
                line = readLine(in);
            }
        } catch (IOException | RuntimeException | InterruptedException e) {
            // The client went away.
        }
    }

    static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                return null;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    Session open() {
        Session session = new Session();
        sessions.put(session.sid, session);
        // The pingInterval and pingTimeout announced here are never enforced. A session stays in
        // sessions until it sends a close packet or its websocket ends, whereas an engine.io
        // server closes a session whose pings stop.
        session.send("0{\"sid\":\"" + session.sid + "\",\"upgrades\":[\"websocket\"],\"pingInterval\":25000,\"pingTimeout\":60000}");
        session.send("40");
        return session;
    }

    /** The packets waiting for the session (waits up to the given seconds for one), as a v3 text payload. */
    static String poll(Session session, int seconds) throws InterruptedException {
        String first = session.polled.poll();
        for (int wait = seconds * 10; first == null && wait > 0 && !session.upgrading; wait--) {
            first = session.polled.poll(100, TimeUnit.MILLISECONDS);
        }
        StringBuilder payload = new StringBuilder();
        for (String packet = first == null ? "6" : first; packet != null; packet = session.polled.poll()) {
            payload.append(packet.length()).append(':').append(packet);
        }
        return payload.toString();
    }

    /** A v3 payload: "len:packet"... as text, or binary (0, length digits, 255, packet) per packet. */
    static java.util.List<String> decodePayload(byte[] body) {
        java.util.List<String> packets = new java.util.ArrayList<>();
        int i = 0;
        while (i < body.length) {
            boolean binary = body[i] == 0 || body[i] == 1;
            int length = 0;
            i += binary ? 1 : 0;
            for (; binary ? (body[i] & 0xff) != 255 : body[i] != ':'; i++) {
                length = length * 10 + (binary ? body[i] : body[i] - '0');
            }
            i++;
            String text = new String(body, i, body.length - i, StandardCharsets.UTF_8);
            String packet = binary ? new String(body, i, length, StandardCharsets.UTF_8) : text.substring(0, length);
            packets.add(packet);
            i += packet.getBytes(StandardCharsets.UTF_8).length;
        }
        return packets;
    }

    void websocket(DataInputStream in, OutputStream out, String key, Session known) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Session session = known != null ? known : open();
        if (known == null) {
            session.upgrade(out);
        }
        try {
            while (true) {
                int opcode = in.readUnsignedByte() & 0x0f;
                int length = in.readUnsignedByte() & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = (int) in.readLong();
                }
                byte[] mask = new byte[4];
                in.readFully(mask);
                byte[] data = new byte[length];
                in.readFully(data);
                for (int i = 0; i < length; i++) {
                    data[i] ^= mask[i % 4];
                }
                // Ping frames get no pong and the FIN bit is never read, so fragmented messages
                // are not joined, unlike a websocket server that keeps RFC 6455.
                if (opcode == 8) {
                    return;
                }
                String packet = new String(data, StandardCharsets.UTF_8);
                if (packet.equals("2probe")) {
                    session.upgrading = true;
                    frame(out, "3probe");
                } else if (packet.equals("5")) {
                    session.upgrade(out);
                } else if (opcode == 1) {
                    receive(session, packet);
                }
            }
        } finally {
            sessions.remove(session.sid);
        }
    }

    // ---- engine.io and socket.io packets ----

    void receive(Session session, String packet) {
        if (packet.startsWith("2")) {
            session.send("3" + packet.substring(1));
        } else if (packet.startsWith("1")) {
            sessions.remove(session.sid);
        } else if (packet.startsWith("40")) {
            session.send(packet);
        } else if (packet.startsWith("42")) {
            String nsp = packet.startsWith("42/") ? packet.substring(2, packet.indexOf(',')) : "";
            JsonArray event = JsonParser.parseString(packet.substring(packet.indexOf('['))).getAsJsonArray();
            JsonObject request = event.get(1).getAsJsonObject();
            String channel = request.get("channel").getAsString();
            if (event.get(0).getAsString().equals("unsubscribe")) {
                session.channels.remove(channel);
                return;
            }
            // Private and presence channels are checked here directly against the backend's
            // tokens. A Laravel Echo server instead asks the app's auth endpoint with the
            // request's headers. For presence channels it also sends the member list
            // (presence:subscribed, presence:joining), which this stub never does.
            Integer user = authorize(channel, request);
            if (user == null) {
                System.out.println("[socket] refused: " + channel);
                return;
            }
            session.nsp = nsp.isEmpty() ? "" : nsp + ",";
            session.channels.put(channel, user);
        }
    }

    /** The user the channel's bearer token belongs to, if the channel is open to them; else null. */
    Integer authorize(String channel, JsonObject request) {
        JsonElement auth = request.has("auth") ? request.getAsJsonObject("auth").getAsJsonObject("headers").get("Authorization") : null;
        synchronized (backend) {
            Integer user = auth == null ? null : backend.accessTokens.get(auth.getAsString().replaceFirst("^Bearer ", ""));
            String id = channel.replaceFirst("^[a-z]+-[a-z]+\\.", "");
            if (user == null) {
                return null;
            } else if (channel.startsWith("private-ticket.")) {
                JsonObject ticket = backend.tickets.get(Integer.parseInt(id));
                return ticket != null && ticket.getAsJsonObject("patient").get("user_id").getAsInt() == user ? user : null;
            } else if (channel.startsWith("private-user.")) {
                return id.equals(String.valueOf(user)) ? user : null;
            }
            return channel.startsWith("presence-") ? user : null;
        }
    }

    /** Called by the backend (holding its lock) for each new message or ticket change. */
    void broadcast(JsonObject change) {
        int ticketId = change.get("ticket_id").getAsInt();
        boolean message = change.get("kind").getAsString().equals("message");
        JsonObject ticket = backend.tickets.get(ticketId);
        String channel = message ? "private-ticket." + ticketId
                : "private-user." + ticket.getAsJsonObject("patient").get("user_id").getAsInt();
        for (Session session : sessions.values()) {
            Integer user = session.channels.get(channel);
            if (user == null) {
                continue;
            }
            // Each payload is built here from the backend's state for one subscribed user. A
            // Laravel Echo server relays the payload the app published, the same to every member
            // of the channel.
            JsonObject payload = message ? backend.chatResponse(ticketId, user, false) : backend.ticketList(user);
            if (!message) {
                payload.add("ticket", payload.getAsJsonObject("list").get(String.valueOf(ticketId)));
                payload.remove("list");
            }
            JsonArray event = new JsonArray();
            event.add(message ? "chat.message" : "ticket.update");
            event.add(channel);
            event.add(payload);
            session.send("42" + session.nsp + backend.gson.toJson(event));
        }
    }
}
