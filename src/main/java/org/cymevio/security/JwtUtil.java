/*
 * Issues and checks HMAC-SHA256 signed JWTs. The key is 32 random bytes made once when the class
 * loads, so a token works only in the process that issued it, and all tokens become invalid on
 * restart.
 */
package org.cymevio.security;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.security.SecureRandom;
import java.util.Calendar;

public class JwtUtil {
    private static final Algorithm ALGORITHM = Algorithm.HMAC256(newSecret());

    private static byte[] newSecret() {
        byte[] secret = new byte[32];
        new SecureRandom().nextBytes(secret);
        return secret;
    }
    public static String getToken(User user){
        Calendar calendar = Calendar.getInstance();
        // The expiry is one calendar day ahead: a token issued at noon expires at noon the next
        // day.
        calendar.add(Calendar.DATE, 1);
        JWTCreator.Builder jwtBuilder = JWT.create();
        jwtBuilder.withClaim("userId",user.getId())
                  .withClaim("username",user.getUsername());
        return jwtBuilder.withExpiresAt(calendar.getTime())
                .sign(ALGORITHM);
    }

    /**
     * Checks the signature and expiry against the same key, and throws JWTVerificationException on
     * failure.
     */
    public static DecodedJWT verify(String sign){
        JWTVerifier jwtVerifier = JWT.require(ALGORITHM)
                .build();
        return jwtVerifier.verify(sign);
    }
}
