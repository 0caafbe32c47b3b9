/*
 * Checks end to end that the schema is created, that registration stores a BCrypt hash without
 * echoing the password, and that login issues a token and refuses a wrong password. It also checks
 * that the turn list answers 204 when empty and otherwise the six newest, and that posting a turn
 * needs a valid token and a non-blank name. All tests share one server and database, so each uses
 * its own username and counts rows relative to a starting value.
 */
package com.obtatra.solidez.solidez_queue_persons_back;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obtatra.solidez.solidez_queue_persons_back.entities.Turn;
import com.obtatra.solidez.solidez_queue_persons_back.repositories.TurnRepository;
import com.obtatra.solidez.solidez_queue_persons_back.repositories.UserRepository;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * Runs the jobs over HTTP against the started server, in a MariaDB database of the tests' own.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://localhost:3306/solidez_queue_test?createDatabaseIfNotExist=true",
        "spring.jpa.hibernate.ddl-auto=create"})
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class QueueJobsTest {
    private static final String TURN = "{\"name\":\"Eva\",\"bankWindow\":3}";

    @Autowired
    private TestRestTemplate http;

    @Autowired
    private TurnRepository turnRepository;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    // The PER_CLASS lifecycle lets this non-static method run as @AfterAll; it removes the
    // database that the datasource URL created, so no test schema remains after the run.
    @AfterAll
    void dropDatabase() {
        jdbcTemplate.execute("DROP DATABASE solidez_queue_test");
    }

    private Map<String, String> user(String username, String password) {
        return Map.of("username", username, "password", password);
    }

    // Returns only the status code; with a null token no Authorization header is sent, which the
    // filter leaves unauthenticated.
    private int postTurn(String token, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            headers.setBearerAuth(token);
        }
        return http.postForEntity("/post-turn", new HttpEntity<>(body, headers), String.class).getStatusCode().value();
    }

    @Test
    void serverStartsAndCreatesTables() {
        assertTrue(jdbcTemplate.queryForList("SHOW TABLES", String.class).containsAll(List.of("turn", "user")));
    }

    @Test
    void registerStoresBcryptHashAndSendsNoPassword() {
        String answer = http.postForObject("/register", user("ana", "secreto1"), String.class);
        assertTrue(answer.contains("\"username\":\"ana\"") && !answer.contains("password"));
        String hash = userRepository.findByUsername("ana").get().getPassword();
        // The $2a$ prefix marks a BCrypt hash, and matches confirms it encodes the posted
        // password.
        assertTrue(hash.startsWith("$2a$") && passwordEncoder.matches("secreto1", hash));
    }

    @Test
    void loginAnswersTokenAndRefusesWrongPassword() {
        http.postForObject("/register", user("luis", "secreto1"), String.class);
        assertNotNull(http.postForObject("/login", user("luis", "secreto1"), Map.class).get("token"));
        // The test expects a refused login to answer 403.
        assertEquals(403, http.postForEntity("/login", user("luis", "otra"), String.class).getStatusCode().value());
    }

    @Test
    void listTurnAnswers204WhenEmptyElseLastSixOldestFirst() {
        // Clears turns that other tests posted, so the first call sees an empty table.
        turnRepository.deleteAll();
        assertEquals(204, http.getForEntity("/list-turn", String.class).getStatusCode().value());
        for (int i = 1; i <= 7; i++) {
            turnRepository.save(new Turn("P" + i, i));
        }
        // Seven turns were saved with ascending ids; the list drops the oldest, P1, and returns P2
        // to P7 in insertion order.
        Turn[] turns = http.getForObject("/list-turn", Turn[].class);
        assertEquals(List.of("P2", "P3", "P4", "P5", "P6", "P7"), Arrays.stream(turns).map(Turn::getName).toList());
    }

    @Test
    void postTurnSavesWithTokenAndRefusesBadBodyOrToken() {
        http.postForObject("/register", user("eva", "secreto1"), String.class);
        String token = (String) http.postForObject("/login", user("eva", "secreto1"), Map.class).get("token");
        long before = turnRepository.count();
        assertEquals(200, postTurn(token, TURN));
        assertEquals(before + 1, turnRepository.count());
        // A blank name is rejected with 400 and saves nothing, as the final count confirms.
        assertEquals(400, postTurn(token, "{\"name\":\" \",\"bankWindow\":2}"));
        assertEquals(403, postTurn(null, TURN));
        // A token for the same user, signed with a key made here rather than the configured
        // secret, fails verification in the filter, so the request stays unauthenticated and is
        // refused like one with no token.
        String forged = Jwts.builder().subject("eva").signWith(Keys.hmacShaKeyFor(new byte[48])).compact();
        assertEquals(403, postTurn(forged, TURN));
        // Neither the blank body nor the two unauthenticated posts added a row.
        assertEquals(before + 1, turnRepository.count());
    }
}
