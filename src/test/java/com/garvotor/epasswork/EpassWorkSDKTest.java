/*
 * Robolectric tests that put a JWT into the preferences the SDK reads, then check that JwtManager
 * and EpassWorkSDK report the login, return the stored string, decode its payload claims and pass
 * a local server's verification answer to the listener. The verify helper drives the whole round
 * trip with and without encrypted bodies. Without a stored JWT the SDK shows a toast naming JWT
 * and never calls the listener back.
 */
package com.garvotor.epasswork;

import static example.VerifyJwtExample.verify;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvotor.epassbase.sp.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import work.JwtManager;

@RunWith(RobolectricTestRunner.class)
public class EpassWorkSDKTest {

    // Payload {"sub":"alice?>","exp":4102444800}, whose Base64url holds a '-'.
    private static final String GOOD = "e30.eyJzdWIiOiJhbGljZT8-IiwiZXhwIjo0MTAyNDQ0ODAwfQ.c2ln";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void verifyJwtAnswersReachTheListener() throws Exception {
        String claims = "[{\"sub\":\"alice?>\",\"exp\":4102444800}]";
        // Plain and encrypted runs must give the same one-element list, so the encrypted answer
        // decrypts back to the same claims map.
        assertEquals(claims, verify(context, GOOD, false).toString());
        assertEquals(claims, verify(context, GOOD, true).toString());
        // Payload {"sub":"alice","exp":1000000000}
        String expired = "e30.eyJzdWIiOiJhbGljZSIsImV4cCI6MTAwMDAwMDAwMH0.c2ln";
        // An exp of 1000000000 seconds is already past, so the server answers code 401 with "jwt
        // expired", reaching onCodeError as two elements.
        assertEquals("[401, jwt expired]", verify(context, expired, true).toString());
    }

    @Test
    public void storedJwtIsReturnedAndDecoded() {
        // Uses the same preference key that verify writes, so the SDK finds the token without a
        // server.
        SPUtils.put(context, "bambooclound_jwt", GOOD);
        assertTrue(JwtManager.getInstance().isLoggedIn(context));
        assertEquals(GOOD, EpassWorkSDK.Builder().getJwtString(context));
        assertEquals("alice?>", JwtManager.getInstance().decodeJwt(context).sub);
        assertEquals(Long.valueOf(4102444800L), JwtManager.getInstance().decodeJwt(context).exp);
    }

    @Test
    public void withoutJwtToastsAndNeverCallsBack() throws Exception {
        // Storing a null string removes the key, so no JWT is found; the list stays empty after
        // the wait loop ends.
        assertTrue(verify(context, null, false).isEmpty());
        assertFalse(JwtManager.getInstance().isLoggedIn(context));
        // A missing JWT reads as an empty string, not null.
        assertEquals("", EpassWorkSDK.Builder().getJwtString(context));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JWT"));
    }
}
