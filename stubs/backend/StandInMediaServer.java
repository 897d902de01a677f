/*
 * A thread per client serves one HTTP request or one WebSocket, and each step that touches tokens
 * or rooms runs under the server's lock, the same lock the test hooks take; unlike the server it
 * stands in for, no media flows and ICE never gets past the fixed candidate below.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedInputStream;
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
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the video call's media server, which can't be had here: its signalling only, as
 * small as the app's calls need, on 127.0.0.1 (plain sockets: HTTP and one WebSocket per client).
 * REST: POST api/tokens {session} gives a token for that session (Basic OPENVIDUAPP:secret);
 * DELETE api/sessions/{session}/connection/{id} drops a connection. JSON-RPC 2.0 over the
 * WebSocket (any path): joinRoom (with a token it issued), publishVideo, receiveVideoFrom,
 * onIceCandidate, sendMessage, leaveRoom, ping; it tells the others in the room participantJoined,
 * participantPublished, participantLeft, sendMessage, and iceCandidate to a publisher or subscriber. No media:
 * its SDP answers only mirror the offer's m= lines. Start: new StandInMediaServer(secret).start(0)
 */
public final class StandInMediaServer {
    final String secret;
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, Map<String, Peer>> rooms = new LinkedHashMap<>();
    int nextId = 1;
    /** By session: who sent leaveRoom (clientData), and each sendMessage as "type data". */
    final Map<String, List<String>> leaveRequests = new LinkedHashMap<>();
    final Map<String, List<String>> signals = new LinkedHashMap<>();
    private ServerSocket server;

    /** One connection in a room; out is null for one added here (the doctor's side). */
    static final class Peer {
        final String id;
        final String session;
        final String metadata;
        final OutputStream out;
        String stream;
        /** Whether its stream carries video; an audio-only one is answered with video inactive. */
        boolean video = true;
        final List<String> receiving = new ArrayList<>();

        Peer(String id, String session, String metadata, OutputStream out) {
            this.id = id;
            this.session = session;
            this.metadata = metadata;
            this.out = out;
        }
    }

    public StandInMediaServer(String secret) {
        this.secret = secret;
    }

    public synchronized StandInMediaServer start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread client = new Thread(() -> serve(socket), "media-client");
                    client.setDaemon(true);
                    client.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "media-server");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    // ---- test hooks ----

    /** The clientData of each connection in the session's room that publishes its camera. */
    public synchronized List<String> publishers(String session) {
        List<String> names = new ArrayList<>();
        for (Peer p : rooms.getOrDefault(session, new LinkedHashMap<>()).values()) {
            if (p.stream != null) {
                names.add(clientData(p.metadata));
            }
        }
        return names;
    }

    /** The stream ids the session's connections receive. */
    public synchronized List<String> received(String session) {
        List<String> streams = new ArrayList<>();
        for (Peer p : rooms.getOrDefault(session, new LinkedHashMap<>()).values()) {
            streams.addAll(p.receiving);
        }
        return streams;
    }

    /** The clientData of each connection in the session that sent leaveRoom. */
    public synchronized List<String> leftBy(String session) {
        return new ArrayList<>(leaveRequests.getOrDefault(session, new ArrayList<>()));
    }

    /** The session's sendMessage signals, each as "type data" (e.g. "signal:audio off"). */
    public synchronized List<String> signals(String session) {
        return new ArrayList<>(signals.getOrDefault(session, new ArrayList<>()));
    }

    /** The other side (the doctor) joins the room and publishes; gives its connection id. */
    public synchronized String joinAndPublish(String session, String name) {
        return joinAndPublish(session, name, true);
    }

    /** As above, with a stream that carries video or only audio. */
    public synchronized String joinAndPublish(String session, String name, boolean video) {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("clientData", name);
        Peer peer = join(session, metadata.toString(), null);
        peer.video = video;
        publish(peer);
        return peer.id;
    }

    /** A connection leaves the room, as leaveRoom would. */
    public synchronized void leave(String session, String connectionId) {
        Peer peer = rooms.getOrDefault(session, new LinkedHashMap<>()).remove(connectionId);
        if (peer != null) {
            JsonObject params = new JsonObject();
            params.addProperty("connectionId", peer.id);
            params.addProperty("reason", "disconnect");
            tellOthers(peer, "participantLeft", params);
        }
    }

    // ---- HTTP ----

    void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            String requestLine = line(in);
            if (requestLine == null) {
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                webSocket(in, out, headers.get("sec-websocket-key"));
                return;
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            in.readFully(body);
            String[] parts = requestLine.split(" ");
            String path = parts[1].replaceFirst("^/+", "");
            String expected = "Basic " + Base64.getEncoder().encodeToString(("OPENVIDUAPP:" + secret).getBytes(StandardCharsets.UTF_8));
            if (!expected.equals(headers.get("authorization"))) {
                respond(out, 401, "{\"message\":\"Unauthorized\"}");
            } else if (parts[0].equals("POST") && path.equals("api/tokens")) {
                String session = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("session").getAsString();
                String token = "tok_" + UUID.randomUUID().toString().replace("-", "");
                synchronized (this) {
                    tokens.put(token, session);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("id", token);
                reply.addProperty("token", token);
                reply.addProperty("session", session);
                respond(out, 200, reply.toString());
            } else if (parts[0].equals("DELETE") && path.matches("api/sessions/[^/]+/connection/[^/]+")) {
                String[] segments = path.split("/");
                boolean known;
                synchronized (this) {
                    known = rooms.getOrDefault(segments[2], new LinkedHashMap<>()).containsKey(segments[4]);
                    leave(segments[2], segments[4]);
                }
                respond(out, known ? 204 : 404, "");
            } else {
                respond(out, 404, "{\"message\":\"Not found\"}");
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("[media] " + e);
        }
    }

    static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c == -1) {
                return bytes.size() == 0 ? null : bytes.toString("ISO-8859-1");
            }
            if (c != '\r') {
                bytes.write(c);
            }
        }
        return bytes.toString("ISO-8859-1");
    }

    static void respond(OutputStream out, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + " X\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    // ---- WebSocket and JSON-RPC ----

    void webSocket(DataInputStream in, OutputStream out, String key) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                    (key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Peer[] self = new Peer[1];
        try {
            while (true) {
                int head = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = head & 0x0f;
                if (opcode == 8) {
                    return;
                } else if (opcode == 9) {
                    frame(out, 0x8a, payload);
                } else if (opcode == 1) {
                    JsonObject request = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                    synchronized (this) {
                        send(out, rpc(request, self, out));
                    }
                }
            }
        } finally {
            synchronized (this) {
                if (self[0] != null) {
                    leave(self[0].session, self[0].id);
                }
            }
        }
    }

    static void frame(OutputStream out, int head, byte[] payload) throws IOException {
        out.write(head);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xff);
        }
        out.write(payload);
        out.flush();
    }

    static void send(OutputStream out, JsonObject message) {
        if (out == null || message == null) {
            return;
        }
        try {
            frame(out, 0x81, message.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("[media] " + e);
        }
    }

    /** A host candidate for the given connection's media, as the server tells it to that connection's owner. */
    static JsonObject candidate(String connectionId) {
        JsonObject ice = new JsonObject();
        ice.addProperty("senderConnectionId", connectionId);
        ice.addProperty("endpointName", connectionId);
        // A fixed host candidate, the same for every connection, where the real server sends the
        // candidates of its own media endpoint.
        ice.addProperty("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host");
        ice.addProperty("sdpMid", "0");
        ice.addProperty("sdpMLineIndex", 0);
        return ice;
    }

    /** Answers one request; the reply goes back before anything it tells the others. */
    JsonObject rpc(JsonObject request, Peer[] self, OutputStream out) {
        String method = request.get("method").getAsString();
        JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
        JsonObject result = new JsonObject();
        Runnable after = null;
        if (method.equals("ping")) {
            result.addProperty("value", "pong");
        } else if (method.equals("joinRoom")) {
            String session = str(params, "session");
            if (self[0] != null || session == null || !session.equals(tokens.get(str(params, "token")))) {
                return error(request, 401, "Invalid token for the session");
            }
            JsonArray others = new JsonArray();
            for (Peer p : rooms.getOrDefault(session, new LinkedHashMap<>()).values()) {
                others.add(participant(p));
            }
            self[0] = join(session, str(params, "metadata"), out);
            result.addProperty("id", self[0].id);
            result.addProperty("sessionId", session);
            result.add("value", others);
        } else if (self[0] == null) {
            return error(request, 403, "Join a room first");
        } else if (method.equals("publishVideo")) {
            result.addProperty("id", self[0].id + "_CAMERA");
            result.addProperty("sdpAnswer", answer(str(params, "sdpOffer"), "recvonly", "recvonly"));
            Peer peer = self[0];
            JsonObject ice = candidate(peer.id);
            after = () -> {
                publish(peer);
                send(out, event("iceCandidate", ice));
            };
        } else if (method.equals("receiveVideoFrom")) {
            Peer sender = null;
            for (Peer p : rooms.get(self[0].session).values()) {
                if (p.stream != null && (p.stream.equals(str(params, "sender")) || p.id.equals(str(params, "sender")))) {
                    sender = p;
                }
            }
            if (sender == null) {
                return error(request, 404, "No such stream");
            }
            self[0].receiving.add(sender.stream);
            result.addProperty("sdpAnswer", answer(str(params, "sdpOffer"), "sendonly", sender.video ? "sendonly" : "inactive"));
            JsonObject ice = candidate(sender.id);
            after = () -> send(out, event("iceCandidate", ice));
        } else if (method.equals("onIceCandidate")) {
            // A candidate is only checked for presence and then dropped, whereas the real server
            // hands it to the media endpoint for that connection.
            if (str(params, "candidate") == null) {
                return error(request, 400, "No candidate");
            }
        } else if (method.equals("sendMessage")) {
            JsonObject message = JsonParser.parseString(str(params, "message")).getAsJsonObject();
            message.remove("to");
            message.addProperty("from", self[0].id);
            signals.computeIfAbsent(self[0].session, k -> new ArrayList<>())
                    .add(str(message, "type") + " " + str(message, "data"));
            tellOthers(self[0], "sendMessage", message);
        } else if (method.equals("leaveRoom")) {
            Peer peer = self[0];
            self[0] = null;
            leaveRequests.computeIfAbsent(peer.session, k -> new ArrayList<>()).add(clientData(peer.metadata));
            after = () -> leave(peer.session, peer.id);
        } else {
            return error(request, -32601, "Method not found");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", request.get("id"));
        reply.add("result", result);
        if (after != null) {
            send(out, reply);
            after.run();
            return null;
        }
        return reply;
    }

    Peer join(String session, String metadata, OutputStream out) {
        Peer peer = new Peer("con_" + nextId++, session, metadata, out);
        JsonObject params = new JsonObject();
        params.addProperty("id", peer.id);
        params.addProperty("metadata", metadata);
        tellOthers(peer, "participantJoined", params);
        rooms.computeIfAbsent(session, k -> new LinkedHashMap<>()).put(peer.id, peer);
        return peer;
    }

    void publish(Peer peer) {
        peer.stream = peer.id + "_CAMERA";
        tellOthers(peer, "participantPublished", participant(peer));
    }

    static JsonObject participant(Peer p) {
        JsonObject json = new JsonObject();
        json.addProperty("id", p.id);
        json.addProperty("metadata", p.metadata);
        JsonArray streams = new JsonArray();
        if (p.stream != null) {
            JsonObject stream = new JsonObject();
            stream.addProperty("id", p.stream);
            // hasAudio and audioActive are fixed at true here, where the real server reports what
            // the publisher actually sends.
            stream.addProperty("hasAudio", true);
            stream.addProperty("hasVideo", p.video);
            stream.addProperty("audioActive", true);
            stream.addProperty("videoActive", p.video);
            stream.addProperty("typeOfVideo", "CAMERA");
            streams.add(stream);
        }
        json.add("streams", streams);
        return json;
    }

    void tellOthers(Peer peer, String method, JsonObject params) {
        for (Peer p : rooms.getOrDefault(peer.session, new LinkedHashMap<>()).values()) {
            if (p != peer) {
                send(p.out, event(method, params));
            }
        }
    }

    static JsonObject event(String method, JsonObject params) {
        JsonObject event = new JsonObject();
        event.addProperty("jsonrpc", "2.0");
        event.addProperty("method", method);
        event.add("params", params);
        return event;
    }

    static JsonObject error(JsonObject request, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", request.get("id"));
        reply.add("error", error);
        return reply;
    }

    /** The offer's m= lines, each with the given direction (video lines with videoDirection). */
    static String answer(String offer, String direction, String videoDirection) {
        // The answer carries no ice-ufrag, ice-pwd or fingerprint lines, which a real WebRTC
        // answer always has, so a standard WebRTC stack rejects it or never connects; only clients
        // that read the SDP loosely get past this point.
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        int mid = 0;
        for (String line : String.valueOf(offer).split("\r?\n")) {
            if (line.startsWith("m=")) {
                sdp.append(line).append("\r\na=mid:").append(mid++).append("\r\na=")
                        .append(line.startsWith("m=video") ? videoDirection : direction).append("\r\n");
            }
        }
        return sdp.toString();
    }

    static String clientData(String metadata) {
        try {
            return JsonParser.parseString(metadata).getAsJsonObject().get("clientData").getAsString();
        } catch (RuntimeException e) {
            return metadata;
        }
    }

    static String str(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
