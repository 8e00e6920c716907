/*
 * Guards /mock requests before they reach the controller. The raw Authorization header must be a
 * token that JwtUtil verifies and whose username claim is admin, ignoring case. Each failure
 * writes a plain-text body and returns without calling the chain, so the controller never runs.
 * OncePerRequestFilter keeps the check to one run per request.
 */
package org.cymevio.security.filter;

import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.io.IOException;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.cymevio.security.JwtUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.filter.OncePerRequestFilter;

public class JwtFilter extends OncePerRequestFilter {
    private static final Logger log = LoggerFactory.getLogger(JwtFilter.class);
    @Override
    protected void doFilterInternal
            (HttpServletRequest request, HttpServletResponse response,
             FilterChain filterChain) throws ServletException, IOException {
        // The whole header value is verified as it is, so a value such as Bearer <token> fails and
        // gets 403.
        String auth = request.getHeader("Authorization");
        // A missing header gives 401. An empty or malformed one goes on to verification and gets
        // 403.
        if (null == auth){
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            response.getWriter().write("token is required");
            return;
        }
        DecodedJWT decodedJWT = null;
        try {
            decodedJWT = JwtUtil.verify(auth);
        }catch(JWTVerificationException ex){
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            response.getWriter().write("invalid token");
            return;
        }
        Map<String,Claim> map = decodedJWT.getClaims();
        // A token for Admin passes, while one for user1 gets 403 with the same text as a bad
        // signature.
        if (!map.get("username").asString().equalsIgnoreCase("admin")){
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            response.getWriter().write("invalid token");
            return;
        }
        filterChain.doFilter(request,response);
    }
}
