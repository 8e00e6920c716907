/*
 * Wraps the product list so it serializes as {"Products":[...]} inside the response's Data field.
 */
package org.cymevio.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Data {

    /**
     * Product as array
     */
    @JsonProperty("Products")
    private List<Product> products;

    public Data(final List<Product> products) {
        this.products = products;
    }
}
