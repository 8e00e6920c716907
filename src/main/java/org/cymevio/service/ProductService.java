package org.cymevio.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.cymevio.entity.Data;
import org.cymevio.entity.GetProductResponse;
import org.cymevio.entity.PostProductResponse;
import org.cymevio.entity.Product;
import org.springframework.stereotype.Service;

@Service
public class ProductService {

    /**
     * Static in-memory storage shared by every instance. It starts empty and is lost on restart.
     * Adds are serialized on the class, and listings read a snapshot of the product list.
     */
    private static List<Product> products = new CopyOnWriteArrayList<>();
    private static List<String> ids = new ArrayList<>();
    /**
     * Maps each counter to the ids posted under it, so duplicate ids are detected per counter.
     */
    private static Map<String,List<String>> map = new LinkedHashMap<>();
    /**
     * Get products of a counter
     * @param counter counter no.
     * @param status response status
     * @return product response
     */
    public GetProductResponse getProductResponse(final String counter, final String status) {
        // Always returns a response. When nothing matches, the product list is empty. A product
        // posted without a counter matches no counter.
        return new GetProductResponse(new Data(products.stream()
                .filter(product -> null != product.getCounter() && product.getCounter().equalsIgnoreCase(counter))
                .collect(Collectors.toList())), status);
    }

    public PostProductResponse postProductResponse(String id,String name,String counter, String status){
        // A null result means the id already exists under this counter.
        if (null == createProduct(id,name,counter)){
            return null;
        }
        return new PostProductResponse(id,name,counter,status);
    }
    private static synchronized List<Product> createProduct(String id,String name,String counter){
        // The map key is case-sensitive, unlike lookups. For example, id "1" under "A" and under
        // "a" are both accepted, and a query for "a" then returns both.
        List<String> idList = map.get(counter);
        if (null == idList){
            idList = new ArrayList<>();
        }
        if (idList.contains(id)){
            return null;
        }
        products.add(new Product(id,name,counter));
        //place new id into idList
        idList.add(id);
        //store the id list under its counter
        map.put(counter,idList);
        // Returns the full product list, not only the new product, so callers should treat it only
        // as non-null for success.
        return products;
    }
}
