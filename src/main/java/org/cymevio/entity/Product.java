package org.cymevio.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Read from and written as {"Id": ..., "Name": ..., "Counter": ...}.
 */
public class Product {

    @JsonProperty("Id")
    private String id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Counter")
    private String counter;

    /**
     * Used by Jackson for a request body.
     */
    public Product() {
    }

    public Product(final String id, final String name, final String counter) {
        this.id = id;
        this.name = name;
        this.counter = counter;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCounter() {
        return counter;
    }
}
