/*
 * Integration tests that send requests through MockMvc to the full Spring context and check the
 * rendered HTML, model attributes and repository contents. Tests seed questions through the save
 * helper, then call an endpoint and verify both the response text and what was stored. Each test
 * runs in a transaction that is rolled back afterward, so rows saved in one test are not seen by
 * another.
 */
package com.example.tests.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.example.tests.entity.Question;
import com.example.tests.repository.QuestionRepository;
import com.example.tests.repository.UserAnswerRepository;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class ProfileControllerTest {

    @Autowired
    MockMvc mvc;

    @Autowired
    QuestionRepository questionRepository;

    @Autowired
    UserAnswerRepository userAnswerRepository;

    /**
     * Stores a question offering answers a and b with the given correct answer; Set.of is
     * immutable, so its elements are copied into a HashSet.
     */
    Question save(String body, String correctAnswer) {
        return questionRepository.save(new Question(body, new HashSet<>(Set.of("a", "b")), correctAnswer, new HashSet<>(), "why"));
    }

    @Test
    void pagesShowTheirForms() throws Exception {
        mvc.perform(get("/addQuestion?username=alice")).andExpect(content().string(containsString("name=\"correctAnswerDescription\"")));
        mvc.perform(get("/startTest?username=alice")).andExpect(content().string(containsString("name=\"questionsCount\"")));
        mvc.perform(get("/logout")).andExpect(content().string(containsString("<form action=\"startTest\">")));
    }

    @Test
    void saveNewQuestionStoresIt() throws Exception {
        // The two values for answer go out as a repeated parameter, and the assertion below
        // expects both to end up in the question's list of answers.
        mvc.perform(post("/saveNewQuestion").param("username", "alice").param("question", "Q")
                        .param("answer", "a", "b").param("correctAnswer", "a").param("correctAnswerDescription", "why"))
                .andExpect(content().string(containsString("New question was added.")));
        // Relies on this test's question being the first one findAll returns.
        Question question = questionRepository.findAll().iterator().next();
        assertThat(question.getListOfAnswers()).containsExactlyInAnyOrder("a", "b");
    }

    @Test
    void startNewTestShowsRequestedCountOrError() throws Exception {
        save("Q1", "a");
        save("Q2", "a");
        // With two questions stored, asking for one should put exactly one into the model and
        // render it with radio inputs.
        mvc.perform(get("/startNewTest?username=alice&questionsCount=1"))
                .andExpect(model().attribute("allQuestions", hasSize(1)))
                .andExpect(content().string(containsString("type=\"radio\"")));
        // Asking for 3 exceeds the 2 questions this test saved, so the page is expected to name 2
        // as the maximum.
        mvc.perform(get("/startNewTest?username=alice&questionsCount=3"))
                .andExpect(content().string(containsString("2 - is maximum count of questions")));
    }

    @Test
    void checkTestCountsRightAnswersAndStoresThem() throws Exception {
        Question right = save("Q1", "a");
        Question alsoRight = save("Q2", "b");
        Question wrong = save("Q3", "b");
        // Each question id is a parameter name and the chosen answer its value: Q1 gets a
        // (correct), Q2 gets b (correct), Q3 gets a while b is correct, so 2 of 3 count as right.
        mvc.perform(post("/checkTest").param("username", "bob").param(right.getId().toString(), "a")
                        .param(alsoRight.getId().toString(), "b").param(wrong.getId().toString(), "a"))
                .andExpect(content().string(containsString("Correct answers: 2")));
        // All three answers are stored, the wrong one included.
        assertThat(userAnswerRepository.count()).isEqualTo(3);
        // carol is expected to be rejected as not a user, and the unchanged count below shows that
        // no answer was stored for her.
        mvc.perform(post("/checkTest").param("username", "carol").param(right.getId().toString(), "a"))
                .andExpect(content().string(containsString("carol - is not a user")));
        assertThat(userAnswerRepository.count()).isEqualTo(3);
    }
}
