/*
 * Boots the Spring application with service discovery registration, Hystrix support and Feign
 * proxies for the client interfaces that the web controllers inject.
 */
package cn.syvatec.office.mobile;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.cloud.netflix.hystrix.EnableHystrix;

@SpringBootApplication
@EnableDiscoveryClient
@EnableHystrix
@EnableFeignClients(basePackages = {"cn.syvatec.office.mobile.register"})
public class App {

    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }

}
