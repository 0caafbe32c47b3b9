/*
 * Sets up web security as a stateless filter chain in which jwtAuthFilter runs ahead of the
 * username/password filter. Three paths are open to everyone and every other request must be
 * authenticated. The class also exposes a BCrypt password encoder and the framework's
 * authentication manager as beans, so other components can inject them. EnableMethodSecurity turns
 * on annotation-based checks on individual methods.
 */
package com.obtatra.solidez.solidez_queue_persons_back.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.configuration.AuthenticationConfiguration;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

@Configuration
@EnableMethodSecurity
public class SecurityConfig {
    @Bean
    PasswordEncoder passwordEncoder() {
        // BCrypt salts each hash, so the same password gives a different stored string each time;
        // check passwords with matches(), not by comparing hashes.
        return new BCryptPasswordEncoder();
    }
    
    @Bean
    AuthenticationManager authenticationManager(AuthenticationConfiguration config) throws Exception {
        // Returns the manager Spring already built, so code that checks credentials can inject it
        // instead of creating its own.
        return config.getAuthenticationManager();
    }

    @Bean
    SecurityFilterChain filterChain(HttpSecurity http, JwtAuthFilter jwtAuthFilter) throws Exception {
        // Matchers apply in order: the three public paths come first and anyRequest catches the
        // rest, so a new public path must go before it. STATELESS means no session keeps a login,
        // so each protected request is authenticated anew by whatever jwtAuthFilter reads. Placing
        // that filter before UsernamePasswordAuthenticationFilter lets it set the authentication
        // before authorization is checked.
        return http
                .csrf(csrf -> csrf.disable())
                .authorizeHttpRequests(authorize -> authorize
                        .requestMatchers("/login","/register","/list-turn").permitAll()
                        .anyRequest().authenticated()
                )
                .sessionManagement(sessions -> sessions.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                .addFilterBefore(jwtAuthFilter, UsernamePasswordAuthenticationFilter.class)
                .build();
    }
}
