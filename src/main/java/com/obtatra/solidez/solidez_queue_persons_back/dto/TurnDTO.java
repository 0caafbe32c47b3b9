/*
 * Request body for creating a turn; @Valid on the controller enforces a non-blank name and a
 * present window number.
 */
package com.obtatra.solidez.solidez_queue_persons_back.dto;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

public class TurnDTO {
    @NotNull(message = "El Nombre No Puede Ser Nulo")
    @NotBlank(message = "El Nombre No Puede Estar Vacio")
    private String name;
    /**
     * No range check applies, so zero or negative window numbers pass.
     */
    @NotNull(message = "El Número Caja No Puede Ser Nulo")
    private Integer bankWindow;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getBankWindow() {
        return bankWindow;
    }

    public void setBankWindow(Integer bankWindow) {
        this.bankWindow = bankWindow;
    }
}
