// Stand-in for the zeus gomobile library's CentrifugeClient: a Centrifugo client (v2 JSON protocol) over
// OkHttp's WebSocket. Handlers are called on OkHttp's WebSocket thread.
package zeus;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class CentrifugeClient {

    static final int METHOD_CONNECT = 0;
    static final int METHOD_SUBSCRIBE = 1;
    static final int METHOD_UNSUBSCRIBE = 2;
    private static final int PUSH_PUBLICATION = 0;
    private static final int PUSH_MESSAGE = 4;

    private final String url;
    private final OkHttpClient httpClient;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Subscription> subscriptions = new HashMap<>();
    private final Map<Integer, Subscription> pendingSubscribes = new HashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private String token = "";
    private WebSocket webSocket;
    private int connectId = -1;
    private boolean connected;

    private ConnectHandler connectHandler;
    private DisconnectHandler disconnectHandler;
    private ErrorHandler errorHandler;
    private MessageHandler messageHandler;

    CentrifugeClient(String url, CentrifugeConfig config) {
        this.url = url;
        this.httpClient = new OkHttpClient.Builder()
                .pingInterval(config.getPingIntervalMilliseconds(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeoutMilliseconds(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getWriteTimeoutMilliseconds(), TimeUnit.MILLISECONDS)
                .build();
    }

    public void onConnect(ConnectHandler handler) {
        connectHandler = handler;
    }

    public void onDisconnect(DisconnectHandler handler) {
        disconnectHandler = handler;
    }

    public void onError(ErrorHandler handler) {
        errorHandler = handler;
    }

    public void onMessage(MessageHandler handler) {
        messageHandler = handler;
    }

    public synchronized void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    /** Headers sent with the WebSocket handshake; an empty name is ignored. */
    public synchronized void setHeader(String key, String value) {
        if (key != null && !key.isEmpty()) headers.put(key, value == null ? "" : value);
    }

    /** The subscription for this channel; one made before is handed back again. */
    public synchronized Subscription newSubscription(String channel) {
        Subscription sub = subscriptions.get(channel);
        if (sub == null) {
            sub = new Subscription(this, channel);
            subscriptions.put(channel, sub);
        }
        return sub;
    }

    public synchronized void connect() throws Exception {
        if (webSocket != null) return;
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        webSocket = httpClient.newWebSocket(builder.build(), new Listener());
        connectId = nextId.incrementAndGet();
        JSONObject params = new JSONObject();
        params.put("token", token);
        webSocket.send(command(connectId, METHOD_CONNECT, params));
    }

    public void disconnect() throws Exception {
        closeSocket("disconnect called");
    }

    public void close() throws Exception {
        closeSocket("client closed");
        httpClient.dispatcher().executorService().shutdown();
    }

    private void closeSocket(String reason) {
        WebSocket ws;
        synchronized (this) {
            ws = webSocket;
        }
        if (ws != null) {
            ws.close(1000, reason);
            socketGone(ws, reason);
        }
    }

    /** Sends a subscribe/unsubscribe command; false when not connected. */
    synchronized boolean sendChannelCommand(Subscription sub, int method) throws Exception {
        if (webSocket == null || !connected) return false;
        int id = nextId.incrementAndGet();
        if (method == METHOD_SUBSCRIBE) pendingSubscribes.put(id, sub);
        JSONObject params = new JSONObject();
        params.put("channel", sub.getChannel());
        webSocket.send(command(id, method, params));
        return true;
    }

    private static String command(int id, int method, JSONObject params) throws Exception {
        JSONObject cmd = new JSONObject();
        cmd.put("id", id);
        cmd.put("method", method);
        cmd.put("params", params);
        return cmd.toString();
    }

    private void socketGone(WebSocket ws, String reason) {
        boolean notify;
        synchronized (this) {
            if (webSocket != ws) return;
            webSocket = null;
            connected = false;
            pendingSubscribes.clear();
            notify = true;
        }
        if (notify && disconnectHandler != null) disconnectHandler.onDisconnect(this, new DisconnectEvent(reason));
    }

    private void handleReply(WebSocket ws, JSONObject reply) {
        int id = reply.optInt("id", 0);
        JSONObject error = reply.optJSONObject("error");
        JSONObject result = reply.optJSONObject("result");
        if (id == 0) {
            if (result != null) handlePush(result);
            return;
        }
        if (id == connectId) {
            if (error != null) {
                if (errorHandler != null) errorHandler.onError(this, new ErrorEvent(error.toString()));
                ws.close(1000, "connect refused");
                socketGone(ws, "connect refused: " + error.optString("message"));
                return;
            }
            synchronized (this) {
                connected = true;
            }
            if (connectHandler != null) {
                connectHandler.onConnect(this, new ConnectEvent(result == null ? "" : result.optString("client")));
            }
            return;
        }
        Subscription sub;
        synchronized (this) {
            sub = pendingSubscribes.remove(id);
        }
        if (sub != null) {
            if (error == null) sub.subscribed();
            else sub.subscribeFailed(error.optString("message", error.toString()));
        }
    }

    private void handlePush(JSONObject push) {
        int type = push.optInt("type", PUSH_PUBLICATION);
        JSONObject data = push.optJSONObject("data");
        Object payload = data == null ? null : data.opt("data");
        byte[] bytes = payload == null ? null : payload.toString().getBytes(StandardCharsets.UTF_8);
        if (type == PUSH_PUBLICATION) {
            Subscription sub;
            synchronized (this) {
                sub = subscriptions.get(push.optString("channel"));
            }
            if (sub != null) sub.published(bytes);
        } else if (type == PUSH_MESSAGE && messageHandler != null) {
            messageHandler.onMessage(this, new MessageEvent(bytes));
        }
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket ws, String text) {
            for (String line : text.split("\n")) {
                if (line.trim().isEmpty()) continue;
                try {
                    handleReply(ws, new JSONObject(line));
                } catch (Exception e) {
                    if (errorHandler != null) errorHandler.onError(CentrifugeClient.this, new ErrorEvent(e.toString()));
                }
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            socketGone(ws, code + " " + reason);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            socketGone(ws, code + " " + reason);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            if (errorHandler != null) errorHandler.onError(CentrifugeClient.this, new ErrorEvent(String.valueOf(t)));
            socketGone(ws, String.valueOf(t));
        }
    }
}
