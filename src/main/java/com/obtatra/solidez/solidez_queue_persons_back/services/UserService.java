/*
 * Contract for saving users and looking them up by username, with an Optional result so that
 * absence is explicit.
 */
package com.obtatra.solidez.solidez_queue_persons_back.services;

import com.obtatra.solidez.solidez_queue_persons_back.entities.User;

import java.util.Optional;

public interface UserService {
    public User save(User user);
    public Optional<User> findByUsername(String username);
}
