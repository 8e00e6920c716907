/*
 * Request body for the POST product lookup. The JSON key Counter fills counter, which the service
 * matches ignoring case.
 */
package org.cymevio.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetProductPayload {

    /**
     * POST Product Payload
     */
    @JsonProperty("Counter")
    private String counter;

    public String getCounter() {
        return counter;
    }
    @JsonProperty("Counter")
    public void setCounter(final String counter) {
        this.counter = counter;
    }
}
