/*
 * Spring Data repository for turns; the derived query returns up to six turns with the highest
 * ids, newest first.
 */
package com.obtatra.solidez.solidez_queue_persons_back.repositories;

import com.obtatra.solidez.solidez_queue_persons_back.entities.Turn;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TurnRepository extends JpaRepository<Turn, Long> {
    List<Turn> findTop6ByOrderByIdDesc();
}
