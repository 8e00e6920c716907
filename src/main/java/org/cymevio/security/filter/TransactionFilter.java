/*
 * Brackets each HTTP request with a start log line and a commit log line keyed by its URI, handing
 * the request to the rest of the filter chain in between.
 */
package org.cymevio.security.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps each request as a transaction: logs its start, hands on to the chain, then logs its commit.
 */
public class TransactionFilter implements Filter {
    private static final Logger log = LoggerFactory.getLogger(TransactionFilter.class);

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        String uri = ((HttpServletRequest) request).getRequestURI();
        log.info("Starting a transaction for req : {}", uri);
        chain.doFilter(request, response);
        // Runs only when chain.doFilter returns normally; if a later filter or handler throws, no
        // commit line is logged.
        log.info("Committing a transaction for req : {}", uri);
    }
}
