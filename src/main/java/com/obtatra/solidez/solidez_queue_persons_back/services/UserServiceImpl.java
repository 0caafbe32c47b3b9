/*
 * Stores users with hashed passwords and looks them up by username, both for the application and
 * for the login check. save encodes the password in place on the passed entity before persisting
 * it, so the caller's object ends up holding the hash. loadUserByUsername turns a stored user into
 * a UserDetails carrying that hash, which the authentication manager compares against the
 * submitted password.
 */
package com.obtatra.solidez.solidez_queue_persons_back.services;

import com.obtatra.solidez.solidez_queue_persons_back.entities.User;
import com.obtatra.solidez.solidez_queue_persons_back.repositories.UserRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

/**
 * Also the UserDetailsService from which Spring Security builds the AuthenticationManager.
 */
@Service
public class UserServiceImpl implements UserService, UserDetailsService {
    @Autowired
    private UserRepository userRepository;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Override
    public User save(User user) {
        user.setPassword(passwordEncoder.encode(user.getPassword()));
        return userRepository.save(user);
    }

    @Override
    public Optional<User> findByUsername(String username) {
        return userRepository.findByUsername(username);
    }

    @Override
    public UserDetails loadUserByUsername(String username) {
        // An unknown name throws UsernameNotFoundException, which authentication treats as a
        // failed login.
        return findByUsername(username)
                .map(user -> org.springframework.security.core.userdetails.User.withUsername(user.getUsername())
                        .password(user.getPassword()).build())
                .orElseThrow(() -> new UsernameNotFoundException(username));
    }
}
