/*
 * Starts the Spring Boot application, whose component scan from this package picks up the security
 * config, controller, services and repositories.
 */
package com.obtatra.solidez.solidez_queue_persons_back;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class SolidezQueuePersonsBackApplication {

	public static void main(String[] args) {
		SpringApplication.run(SolidezQueuePersonsBackApplication.class, args);
	}

}
