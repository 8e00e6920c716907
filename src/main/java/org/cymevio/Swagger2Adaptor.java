/*
 * Builds the springfox Docket that documents every handler and path in Swagger 2 format. It adds a
 * global API-key scheme so the documentation UI sends a token in the Authorization header.
 * JwtFilter verifies that header exactly as received, so the value entered in the UI must be the
 * token alone, with no prefix.
 */
package org.cymevio;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.oas.annotations.EnableOpenApi;
import springfox.documentation.service.ApiKey;
import springfox.documentation.service.AuthorizationScope;
import springfox.documentation.service.SecurityReference;
import springfox.documentation.service.SecurityScheme;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.contexts.SecurityContext;
import springfox.documentation.spring.web.plugins.ApiSelectorBuilder;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableOpenApi
@EnableSwagger2
public class Swagger2Adaptor {
    @Bean
    public Docket mainConfig(){
        //Swagger v2
        Docket docket = new Docket(DocumentationType.SWAGGER_2);
        // any() on both selectors documents every request handler and path, with no package or
        // path filter.
        ApiSelectorBuilder builder = docket.select()
                .apis(RequestHandlerSelectors.any())
                .paths(PathSelectors.any());
        // build() returns the same docket, so the security settings below are added to the object
        // that is returned.
        docket = builder.build();
        //below is support for jwt
        //use "Authorization" as header key and as the scheme name that the reference below uses
        ApiKey key = new ApiKey("Authorization","Authorization", "header");
        List<SecurityScheme> apiKeyList= new ArrayList<>();
        apiKeyList.add(key);
        docket.securitySchemes(apiKeyList);
        AuthorizationScope scope = new AuthorizationScope("global","");
        AuthorizationScope[] scopes = {scope};
        // The name Authorization ties this reference to the ApiKey declared above.
        SecurityReference reference = new SecurityReference("Authorization",scopes);
        List<SecurityReference> refList = new ArrayList<>();
        refList.add(reference);
        SecurityContext context = SecurityContext.builder().securityReferences(refList).build();
        List<SecurityContext> contextList = new ArrayList<>();
        contextList.add(context);
        docket.securityContexts(contextList);
        return docket;
    }
}
