/*
 * Implements turn access by delegating to TurnRepository. The only logic of its own reorders the
 * latest turns so callers get them in ascending id order.
 */
package com.obtatra.solidez.solidez_queue_persons_back.services;

import com.obtatra.solidez.solidez_queue_persons_back.entities.Turn;
import com.obtatra.solidez.solidez_queue_persons_back.repositories.TurnRepository;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TurnServiceImpl implements TurnService {
    @Autowired
    private TurnRepository turnRepository;

    @Override
    public List<Turn> getTurn() {
        return turnRepository.findAll();
    }

    @Override
    public List<Turn> getLastSixTurn() {
        List<Turn> lastTurns = turnRepository.findTop6ByOrderByIdDesc();
        // The query returns ids in descending order, for example 12 down to 7; reversing in place
        // gives 7 up to 12. With fewer than six rows, all of them come back the same way.
        Collections.reverse(lastTurns);
        return lastTurns;
    }

    @Override
    public Turn saveTurn(Turn turn) {
        return turnRepository.save(turn);
    }

}
