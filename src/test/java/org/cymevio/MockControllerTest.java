/*
 * Drives the application through MockMvc on a full Spring Boot context, checking login, the token
 * guard on /mock/api, per-counter product storage, both logging filters and the generated API
 * docs. Most tests get a token from login() and send it bare in the Authorization header; each
 * test uses its own counter name so stored products do not change counts asserted elsewhere.
 */
package org.cymevio;

import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.cymevio.security.JwtUtil;
import org.cymevio.security.User;
import org.cymevio.service.ProductService;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.ResultActions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class MockControllerTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private ProductService productService;

    /**
     * Logs in as admin, fails the calling test unless the answer is 200 with Status success, and
     * returns the Token field of the JSON body.
     */
    private String login() throws Exception {
        String body = mvc.perform(get("/login").param("username", "admin").param("password", "cymevio-pass"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.Status").value("success"))
                .andReturn().getResponse().getContentAsString();
        return new ObjectMapper().readTree(body).get("Token").asText();
    }

    /**
     * Posts a product as JSON with the token as the whole Authorization value, no scheme prefix;
     * callers assert on the returned ResultActions.
     */
    private ResultActions postProduct(String token, String json) throws Exception {
        return mvc.perform(post("/mock/api/newProduct").header("Authorization", token)
                .contentType(MediaType.APPLICATION_JSON).content(json));
    }

    @Test
    void loginGivesTokenOnlyForConfiguredCredentials() throws Exception {
        // A JWT is three dot-separated parts (header, payload, signature); the dot is escaped
        // because split takes a regex.
        assertTrue(login().split("\\.").length == 3);
        mvc.perform(get("/login").param("username", "admin").param("password", "wrong"))
                .andExpect(status().isBadRequest())
                .andExpect(content().string("invalid username or password"));
    }

    @Test
    void guardRefusesMissingBadAndNonAdminTokens() throws Exception {
        mvc.perform(get("/mock/api/products").param("counter", "guard"))
                .andExpect(status().isUnauthorized()).andExpect(content().string("token is required"));
        // A valid admin token prefixed with Bearer is rejected as invalid, so the header must
        // carry the bare token.
        mvc.perform(get("/mock/api/products").param("counter", "guard").header("Authorization", "Bearer " + login()))
                .andExpect(status().isForbidden()).andExpect(content().string("invalid token"));
        User other = new User();
        other.setUsername("guest");
        // A token that JwtUtil issues for a user named guest is refused too, so passing the guard
        // takes more than a JwtUtil-issued token.
        mvc.perform(get("/mock/api/products").param("counter", "guard").header("Authorization", JwtUtil.getToken(other)))
                .andExpect(status().isForbidden()).andExpect(content().string("invalid token"));
    }

    @Test
    void addProductRefusesDuplicateIdInSameCounter() throws Exception {
        String token = login();
        postProduct(token, "{\"Id\":\"1\",\"Name\":\"Apple\",\"Counter\":\"add\"}")
                .andExpect(status().isCreated())
                .andExpect(content().json("{\"Id\":\"1\",\"Name\":\"Apple\",\"Counter\":\"add\",\"Status\":\"success\"}", true));
        postProduct(token, "{\"Id\":\"1\",\"Name\":\"Pear\",\"Counter\":\"add\"}")
                .andExpect(status().isBadRequest()).andExpect(content().string("duplicated id"));
    }

    @Test
    void concurrentAddsAndListingsKeepEachIdOnce() throws Exception {
        // Eight threads each try ids 0 to 1999 in counter race, 16000 adds in all, listing between
        // adds; the list must end with each id once, 2000 entries.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<?>> runs = new ArrayList<>();
        for (int t = 0; t < 8; t++) {
            runs.add(pool.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    productService.postProductResponse(String.valueOf(i), "Item", "race", "success");
                    productService.getProductResponse("race", "success");
                }
                return null;
            }));
        }
        for (Future<?> run : runs) {
            // Future.get rethrows any exception from a task, so a failure inside a thread fails
            // the test instead of being lost.
            run.get();
        }
        pool.shutdown();
        mvc.perform(get("/mock/api/products/race").header("Authorization", login()))
                .andExpect(jsonPath("$.Data.Products", hasSize(2000)));
    }

    @Test
    void listsProductsOfCounterByEachRouteIgnoringCase() throws Exception {
        String token = login();
        // A product with no Counter is still created, but must not show up when listing counter
        // list.
        postProduct(token, "{\"Id\":\"9\",\"Name\":\"Fig\"}").andExpect(status().isCreated());
        // List and LIST differ in case yet both are expected when listing list, so counter
        // matching ignores case.
        postProduct(token, "{\"Id\":\"1\",\"Name\":\"Apple\",\"Counter\":\"List\"}").andExpect(status().isCreated());
        postProduct(token, "{\"Id\":\"2\",\"Name\":\"Pear\",\"Counter\":\"LIST\"}").andExpect(status().isCreated());
        // Id 1 is accepted again because its counter differs, so the duplicate check is per
        // counter.
        postProduct(token, "{\"Id\":\"1\",\"Name\":\"Plum\",\"Counter\":\"other\"}").andExpect(status().isCreated());
        // The counter comes from a query parameter, a path variable, or a JSON body; all three
        // must give the same two products.
        for (var request : new RequestBuilder[] {
                get("/mock/api/products").param("counter", "list").header("Authorization", token),
                get("/mock/api/products/list").header("Authorization", token),
                post("/mock/api/products").header("Authorization", token)
                        .contentType(MediaType.APPLICATION_JSON).content("{\"Counter\":\"list\"}")}) {
            mvc.perform(request).andExpect(status().isOk())
                    .andExpect(jsonPath("$.Status").value("success"))
                    .andExpect(jsonPath("$.Data.Products", hasSize(2)))
                    .andExpect(jsonPath("$.Data.Products[*].Name", hasItems("Apple", "Pear")));
        }
        mvc.perform(get("/mock/api/products/empty").header("Authorization", token))
                .andExpect(jsonPath("$.Data.Products", hasSize(0)));
    }

    @Test
    void filtersLogRejectedRequests(CapturedOutput output) throws Exception {
        // No token is sent, so the guard answers 401, yet both filters must have logged the
        // request, which shows they run around the token check.
        mvc.perform(get("/mock/api/products/logged")).andExpect(status().isUnauthorized());
        String log = output.getOut();
        assertTrue(log.contains("Starting a transaction for req : /mock/api/products/logged"));
        assertTrue(log.contains("Logging Request GET : /mock/api/products/logged"));
        // The status is read after the chain returns, so it is the 401 set by the guard.
        assertTrue(log.contains("Logging Response : 401"));
        assertTrue(log.contains("Committing a transaction for req : /mock/api/products/logged"));
    }

    @Test
    void docsAndSwaggerUiAreServed() throws Exception {
        // The generated v2 docs must describe the login, add and path-variable listing routes.
        mvc.perform(get("/v2/api-docs")).andExpect(status().isOk())
                .andExpect(jsonPath("$.paths['/login']").exists())
                .andExpect(jsonPath("$.paths['/mock/api/newProduct']").exists())
                .andExpect(jsonPath("$.paths['/mock/api/products/{counter}']").exists());
        mvc.perform(get("/swagger-ui/index.html")).andExpect(status().isOk());
    }

    @Test
    void docsSecurityNamesTheAuthorizationHeaderScheme() throws Exception {
        var docs = new ObjectMapper().readTree(mvc.perform(get("/v2/api-docs"))
                .andReturn().getResponse().getContentAsString());
        // In a JSON pointer ~1 escapes a slash, so this is the first security requirement of GET
        // /mock/api/products; its first key names the scheme looked up below.
        String scheme = docs.at("/paths/~1mock~1api~1products/get/security/0").fieldNames().next();
        assertEquals("apiKey", docs.at("/securityDefinitions/" + scheme + "/type").asText());
        assertEquals("Authorization", docs.at("/securityDefinitions/" + scheme + "/name").asText());
        assertEquals("header", docs.at("/securityDefinitions/" + scheme + "/in").asText());
    }
}
