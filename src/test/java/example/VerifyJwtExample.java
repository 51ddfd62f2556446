/*
 * Test helper that stores an app id, JWT, encryption key, encryption flag and a local server's URL
 * in preferences, then calls EpassWorkSDK.verifyJwt. It waits until the listener has answered and
 * returns what it got: one element on success, or code and message on error.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epasswork.EpassWorkSDK;
import com.garvotor.epasswork.callback.RequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import signin.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class VerifyJwtExample {

    /** Stores a login as the base SDK does and verifies it; gives what the listener got. */
    public static List<Object> verify(Context context, String jwt, boolean encrypted) throws Exception {
        final List<Object> answer = new ArrayList<>();
        // The server encrypts only when given a key, and it must match the key stored below so
        // each side can read the other's bodies.
        SignInServer server = new SignInServer(encrypted ? "0123456789abcdef" : null);
        SPUtils.put(context, "bambooclound_app_id", "app-1");
        SPUtils.put(context, "bambooclound_jwt", jwt);
        // Sixteen ASCII characters give 16 key bytes, a length AES accepts for a 128-bit key.
        SPUtils.put(context, "bambooclound_key_encrypt", "0123456789abcdef");
        SPUtils.put(context, "bambooclound_is_encrypt_content", encrypted);
        SPUtils.put(context, "bambooclound_base_url", server.baseUrl());
        System.out.println("getJwtString: " + EpassWorkSDK.Builder().getJwtString(context));
        EpassWorkSDK.Builder().verifyJwt(context, new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                answer.add(o);
            }

            @Override
            public void onCodeError(String code, String msg) {
                answer.add(code);
                answer.add(msg);
            }
        });
        // Each pass runs the main looper's queued tasks and sleeps 10 ms, so with no answer it
        // gives up after about 10 s and returns an empty list.
        for (int i = 0; answer.isEmpty() && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Stopped on every path, including a timeout, so each call frees its port.
        server.stop();
        System.out.println("verifyJwt: " + answer);
        return answer;
    }

    /**
     * Verifies an unexpired token over the encrypted path and only prints the answer; nothing is
     * asserted.
     */
    @Test
    public void run() throws Exception {
        // Payload {"sub":"alice","exp":4102444800}
        verify(RuntimeEnvironment.getApplication(), "e30.eyJzdWIiOiJhbGljZSIsImV4cCI6NDEwMjQ0NDgwMH0.c2ln", true);
    }
}
