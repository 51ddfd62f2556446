// Stand-in for the sign-in server: checks a JWT's form and expiry.
package signin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvotor.epassbase.api.EpassBaseSDK;
import com.garvotor.epassbase.bean.BaseResponse;
import com.garvotor.epassbase.bean.EncrypteData;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Base64;

public class SignInServer {

    private final HttpServer server;

    public SignInServer(final String key) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/epass-api/jwt/verify", exchange -> {
            JSONObject body = JSON.parseObject(exchange.getRequestBody(), JSONObject.class);
            // Started with a key, it takes and gives EncrypteData.
            if (key != null) {
                body = JSON.parseObject(EpassBaseSDK.Builder().decryt(body.getString("data"), key));
            }
            Object answer = check(body.getString("jwt"));
            if (key != null) {
                answer = new EncrypteData(EpassBaseSDK.Builder().encryt(JSON.toJSONString(answer), key));
            }
            exchange.sendResponseHeaders(200, 0);
            JSON.writeJSONString(exchange.getResponseBody(), answer);
            exchange.close();
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static BaseResponse<Object> check(String jwt) {
        BaseResponse<Object> response = new BaseResponse<>();
        response.code = "401";
        response.msg = "malformed jwt";
        String[] parts = jwt.split("\\.", -1);
        try {
            JSONObject claims = JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), UTF_8));
            if (claims.containsKey("exp") && claims.getLongValue("exp") < System.currentTimeMillis() / 1000) {
                response.msg = "jwt expired";
            } else if (parts.length == 3) {
                response.code = "200";
                response.data = claims;
            }
        } catch (RuntimeException e) {
            // Not Base64url of a JSON object.
        }
        return response;
    }
}
