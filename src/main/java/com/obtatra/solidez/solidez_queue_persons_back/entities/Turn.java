/*
 * A persisted queue turn holding a person's name and a bank window number, with an id the database
 * assigns on insert. The protected no-argument constructor serves JPA; code builds turns through
 * the two-argument one.
 */
package com.obtatra.solidez.solidez_queue_persons_back.entities;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class Turn {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String name;
    private Integer bankWindow;

    protected Turn() {
    }

    public Turn(String name, Integer bankWindow) {
        this.name = name;
        this.bankWindow = bankWindow;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getBankWindow() {
        return bankWindow;
    }
}
