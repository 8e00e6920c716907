/*
 * Logs the HTTP method and URI of each request, passes it down the filter chain, then logs the
 * response status once the chain returns. Both casts assume HTTP requests and responses.
 */
package org.cymevio.security.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs each request's method and URI, and the status of its response.
 */
public class RequestResponseLoggingFilter implements Filter {
    private static final Logger log = LoggerFactory.getLogger(RequestResponseLoggingFilter.class);

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest req = (HttpServletRequest) request;
        log.info("Logging Request {} : {}", req.getMethod(), req.getRequestURI());
        chain.doFilter(request, response);
        // Read after the chain returns, so it shows the status set by later filters or the
        // handler, such as 401 from a token check.
        log.info("Logging Response : {}", ((HttpServletResponse) response).getStatus());
    }
}
