/*
 * An empty MVC configurer that overrides none of the adapter's callbacks.
 */
package cn.syvatec.office.mobile.config;

import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

public class BeanResolverConfiguer extends WebMvcConfigurerAdapter{
}
