/*
 * Spring Data CRUD access to users that adds lookup by username; both finders return Optional,
 * which is empty when no row matches.
 */
package com.obtatra.solidez.solidez_queue_persons_back.repositories;

import com.obtatra.solidez.solidez_queue_persons_back.entities.User;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

public interface UserRepository extends CrudRepository<User, Long> {
    public Optional<User> findByUsername(String username);

    @Override
    public Optional<User> findById(Long id);
}
