/*
 * Successful login body, {"Token":"<jwt>","Status":"success"}. The constructor takes the token
 * first, then the status.
 */
package org.cymevio.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginResponse {

    @JsonProperty("Token")
    private String token;


    @JsonProperty("Status")
    private String status;
    public LoginResponse(String token,String status){
        this.status = status;
        this.token = token;
    }
}
