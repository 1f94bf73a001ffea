// Stand-in for the zeus gomobile library's ZeusApp: a plain request signer. It returns the JSON object of
// headers and body that the callers parse (EL-AUTH, EL-SIGN, EL-VER, EL-NS, EL-ECT, body);
// the body is passed on as given and EL-SIGN is a SHA-256 digest of what was signed.
package zeus;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ZeusApp {

    private String devId;

    ZeusApp() {
    }

    public void initialize(String srv, String devId, Logger logger, ConfigFile configFile, Notification notification) {
        this.devId = devId;
        if (logger != null) logger.info("zeus initialized for " + devId);
    }

    public String getSign(String path, String sid, String params, int paramType, boolean encrypt) throws Exception {
        String body = params == null ? "" : params;
        String sessionId = sid == null ? "" : sid;
        String signed = (path == null ? "" : path) + "\n" + sessionId + "\n" + (devId == null ? "" : devId) + "\n" + body;
        JSONObject result = new JSONObject();
        result.put("EL-AUTH", sessionId);
        result.put("EL-SIGN", sha256Hex(signed));
        result.put("EL-VER", "1");
        result.put("EL-NS", devId == null ? "" : devId);
        result.put("EL-ECT", "0");
        result.put("body", body);
        return result.toString();
    }

    private static String sha256Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
