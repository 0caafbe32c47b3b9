/*
 * Exposes the two open account endpoints: register hands the posted user to the service, which
 * hashes the password before storing it, and login checks the credentials through the
 * AuthenticationManager before asking the JWT filter to sign a token for the username. The
 * returned token is then sent as a Bearer header on protected requests.
 */
package com.obtatra.solidez.solidez_queue_persons_back.controllers;

import com.obtatra.solidez.solidez_queue_persons_back.config.JwtAuthFilter;
import com.obtatra.solidez.solidez_queue_persons_back.entities.User;
import com.obtatra.solidez.solidez_queue_persons_back.services.UserService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("")
public class UserController {
    @Autowired
    private UserService userService;

    @Autowired
    private AuthenticationManager authenticationManager;

    @Autowired
    private JwtAuthFilter jwtAuthFilter;

    /**
     * The posted password is plain text here; the service replaces it with its hash before saving,
     * and the answer leaves it out because the field is write-only.
     */
    @PostMapping("register")
    public ResponseEntity<User> register(@RequestBody User user) {
        return ResponseEntity.ok(userService.save(user));
    }

    /**
     * A wrong password or an unknown user fails authentication and is refused before a token is
     * made.
     */
    @PostMapping("login")
    public ResponseEntity<Map<String, String>> login(@RequestBody User user) {
        authenticationManager.authenticate(
                new UsernamePasswordAuthenticationToken(user.getUsername(), user.getPassword()));
        return ResponseEntity.ok(Map.of("token", jwtAuthFilter.generateToken(user.getUsername())));
    }
}
