/*
 * Serves the HTTP API. A login endpoint checks query credentials against configured values and
 * returns a signed token. Three product lookups differ only in where the counter comes from: the
 * query, the path or a JSON body. A post endpoint stores a product. Product calls go to
 * ProductService, which keeps products in memory, and the controller maps its results onto status
 * codes. Paths under /mock pass through JwtFilter first, while /login does not.
 */
package org.cymevio;

import org.cymevio.annotations.NoToken;
import org.cymevio.entity.GetProductPayload;
import org.cymevio.entity.GetProductResponse;
import org.cymevio.entity.LoginResponse;
import org.cymevio.entity.PostProductResponse;
import org.cymevio.entity.Product;
import org.cymevio.security.JwtUtil;
import org.cymevio.security.User;
import org.cymevio.service.LoginService;
import org.cymevio.service.ProductService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MockController {
    private static final Logger log = LoggerFactory.getLogger(MockController.class);
    /**
     * The credentials come from the Login.username and Login.password properties, and startup
     * fails if either is missing because no default is given.
     */
    @Value("${Login.username}")
    private String username;

    @Value("${Login.password}")
    private String password;

    @Autowired
    private ProductService productService;

    @Autowired
    private LoginService loginService;
    /**
     * login api - GET
     * validate the query parameter
     * return token if username and password is correct
     * @return response entity
     */
    @GetMapping("/login")
    @NoToken
    public ResponseEntity<?> login(@RequestParam String username,
                                               @RequestParam String password){
        // Both checks are exact and case-sensitive. The token carries the supplied username, and
        // JwtFilter admits /mock requests only when that username is admin, ignoring case.
        if (username.equals(this.username) && password.equals(this.password)) {
            User user = new User();
            user.setUsername(username);
            user.setPassword(password);
            LoginResponse response =
                    loginService.createResponse(JwtUtil.getToken(user), "success");
            return ResponseEntity.ok(response);
        }
        // Wrong credentials give 400 with a plain-text body. A missing parameter is rejected by
        // Spring before this method runs.
        return new ResponseEntity<>("invalid username or password",
                        HttpStatus.BAD_REQUEST);
    }

    /**
     * get product by counter GET
     * @return response entity
     */
    @GetMapping(name = "Get all products of counter", value = "/mock/api/products")
    public ResponseEntity<GetProductResponse> getProducts(@RequestParam String counter){
        // With counter=A1, the service keeps products whose counter equals A1 ignoring case, so a1
        // returns the same list. No match gives 200 with an empty Products array.
        GetProductResponse response = productService.getProductResponse(counter,"success");
        if (null == response){
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build();
        }
        return ResponseEntity.ok(response);
    }

    /**
     * get product by counter GET
     * @return response entity
     */
    @GetMapping(name = "Get all products of counter", value = "/mock/api/products/{counter}")
    public ResponseEntity<GetProductResponse> getProducts2(@PathVariable String counter){
        GetProductResponse response = productService.getProductResponse(counter,"success");
        if (null == response){
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        return ResponseEntity.ok(response);
    }

    /**
     * get product by counter POST
     * @return response entity
     */
    @PostMapping(name = "Get all products of counter", value = "/mock/api/products")
    public ResponseEntity<GetProductResponse> getProducts(@RequestBody GetProductPayload payload){
        // The counter is read from the JSON key Counter, as in {"Counter":"A1"}. A body without
        // that key leaves it null, which matches no product.
        GetProductResponse response = productService.getProductResponse(payload.getCounter(),"success");
        if (null == response){
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        return ResponseEntity.ok(response);
    }

    /**
     * post product api
     * @return response entity
     */
    @PostMapping(name = "Post new product", value = "/mock/api/newProduct")
    public ResponseEntity postProduct(@RequestBody Product payload){
        log.info(payload.getId());
        log.info(payload.getCounter());
        log.info(payload.getName());
        // The service returns null when the id is already stored under the same counter, while the
        // same id under another counter is accepted. Posting id 1 to counter A twice gives 201,
        // then 400.
        PostProductResponse response =
                productService.postProductResponse(payload.getId(), payload.getName(), payload.getCounter(),"success");
        if (null == response){
            return ResponseEntity.status(HttpStatus.BAD_REQUEST).body("duplicated id");
        }
        return ResponseEntity.status(HttpStatus.CREATED).body(response);
    }
}
