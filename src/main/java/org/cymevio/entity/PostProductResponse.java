/*
 * Echo returned with 201 after a product is stored. The constructor order is id, name, counter,
 * status, and the controller passes its values in that order.
 */
package org.cymevio.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PostProductResponse {

    @JsonProperty("Id")
    private String id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Counter")
    private String counter;
    @JsonProperty("Status")
    private String status;

    public PostProductResponse(final String id,final String name, final String counter,final String status) {
        this.id = id;
        this.name = name;
        this.counter = counter;
        this.status = status;
    }
}
