/*
 * Contract for reading and saving turns, implemented by the repository-backed service that the
 * controller uses.
 */
package com.obtatra.solidez.solidez_queue_persons_back.services;

import com.obtatra.solidez.solidez_queue_persons_back.entities.Turn;

import java.util.List;

public interface TurnService {
    public List<Turn> getTurn();
    public List<Turn> getLastSixTurn();
    public Turn saveTurn(Turn turn);
}
