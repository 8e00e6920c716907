/*
 * Serializes as {"Data":{"Products":[...]},"Status":"success"}. It has no getters, so Jackson
 * writes the annotated fields directly.
 */
package org.cymevio.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetProductResponse {

    /**
     * Data Entity
     */
    @JsonProperty("Data")
    private Data data;

    /**
     * response Status
     */
    @JsonProperty("Status")
    private String status;

    public GetProductResponse(final Data data, final String status) {
        this.data = data;
        this.status = status;
    }
}
