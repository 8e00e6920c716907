/*
 * Builds the LoginResponse for a successful login from a token and a status, and keeps no state.
 */
package org.cymevio.service;

import org.cymevio.entity.LoginResponse;
import org.springframework.stereotype.Service;

/**
 * Login service
 */
@Service
public class LoginService {

    public LoginResponse createResponse(final String token, final String status) {
        return new LoginResponse(token, status);
    }
}
