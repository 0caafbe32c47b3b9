package com.obtatra.solidez.solidez_queue_persons_back.config;

import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.SecretKey;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Signs tokens and checks the Bearer token of each request; a missing or invalid one leaves the
 * request unauthenticated.
 */
@Component
public class JwtAuthFilter extends OncePerRequestFilter {
    @Value("${jwt.secret}")
    private String secret;

    public String generateToken(String username) {
        return Jwts.builder().subject(username).signWith(key()).compact();
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String header = request.getHeader("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            try {
                String username = Jwts.parser().verifyWith(key()).build()
                        .parseSignedClaims(header.substring(7)).getPayload().getSubject();
                SecurityContextHolder.getContext()
                        .setAuthentication(new UsernamePasswordAuthenticationToken(username, null, List.of()));
            } catch (JwtException | IllegalArgumentException e) {
                // Left unauthenticated: the authorization rules refuse the request.
            }
        }
        chain.doFilter(request, response);
    }

    /**
     * The /error dispatch is authorized too, so the token is checked there as well; else an
     * error answer to a signed-in request would turn into 403.
     */
    @Override
    protected boolean shouldNotFilterErrorDispatch() {
        return false;
    }

    private SecretKey key() {
        return Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
    }
}
