/*
 * A persisted account whose id the database assigns on insert and whose username must be present
 * and unique. Only the password has a setter, which the user service uses to replace the posted
 * plain text with its hash before the entity is stored.
 */
package com.obtatra.solidez.solidez_queue_persons_back.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class User {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @Column(unique = true, nullable = false)
    private String username;
    /**
     * A BCrypt hash once saved; read from a request body, never written to an answer.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private String password;

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
