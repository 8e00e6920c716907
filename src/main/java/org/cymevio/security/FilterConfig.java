package org.cymevio.security;

import org.cymevio.security.filter.JwtFilter;
import org.cymevio.security.filter.RequestResponseLoggingFilter;
import org.cymevio.security.filter.TransactionFilter;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FilterConfig {
    @Bean
    public FilterRegistrationBean<RequestResponseLoggingFilter> loggingFilter() {
        FilterRegistrationBean<RequestResponseLoggingFilter> registrationBean
                = new FilterRegistrationBean<>();
        // The filter is created with new inside this method, so Spring does not inject
        // dependencies into it.
        registrationBean.setFilter(new RequestResponseLoggingFilter());
        registrationBean.addUrlPatterns("/*");
        registrationBean.setOrder(2);
        return registrationBean;
    }

    @Bean
    public FilterRegistrationBean<TransactionFilter> transFilter() {
        FilterRegistrationBean<TransactionFilter> registrationBean
                = new FilterRegistrationBean<>();
        registrationBean.setFilter(new TransactionFilter());
        registrationBean.addUrlPatterns("/*");
        registrationBean.setOrder(1);
        return registrationBean;
    }

    @Bean
    public FilterRegistrationBean<JwtFilter> jwtFilter() {
        FilterRegistrationBean<JwtFilter> registrationBean
                = new FilterRegistrationBean<>();
        registrationBean.setFilter(new JwtFilter());
        // This pattern decides which endpoints need a token, and order 3 puts the check after the
        // other two filters.
        registrationBean.addUrlPatterns("/mock/*");
        registrationBean.setOrder(3);
        return registrationBean;
    }
}
