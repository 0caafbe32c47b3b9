/*
 * Exposes the turn queue over HTTP through TurnService. A public GET returns the six newest turns,
 * oldest first. An authenticated POST validates a name and window number, saves a new turn and
 * returns it.
 */
package com.obtatra.solidez.solidez_queue_persons_back.controllers;

import com.obtatra.solidez.solidez_queue_persons_back.dto.TurnDTO;
import com.obtatra.solidez.solidez_queue_persons_back.entities.Turn;
import com.obtatra.solidez.solidez_queue_persons_back.services.TurnService;

import jakarta.validation.Valid;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("")
public class TurnController {
    @Autowired
    private TurnService turnService;

    @GetMapping("list-turn")
    public ResponseEntity<List<Turn>> get() {
        List<Turn> turns = turnService.getLastSixTurn();
        // An empty queue answers 204 with no body rather than 200 with an empty list, so clients
        // must handle both statuses.
        return turns.isEmpty() ? ResponseEntity.noContent().build() : ResponseEntity.ok(turns);
    }

    @PostMapping("post-turn")
    public ResponseEntity<Turn> postTurn(@Valid @RequestBody TurnDTO turnDTO) {
        // @Valid has already rejected a blank name or a missing window number with a 400, so the
        // constructor always receives both values.
        Turn turn = turnService.saveTurn(new Turn(turnDTO.getName(), turnDTO.getBankWindow()));
        return turn == null ? ResponseEntity.badRequest().build() : ResponseEntity.ok(turn);
    }
}
