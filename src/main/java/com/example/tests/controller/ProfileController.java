/*
 * Drives the signed-in user's quiz pages. Every handler except logout renders the "profile" view,
 * picks its inner part with the "templateName" entry, and passes the username along so the next
 * form can send it back. New questions go from addQuestion's form to saveNewQuestion, which stores
 * them. A test runs from startTest's form to startNewTest, which draws random questions, and then
 * to checkTest, which grades the submitted answers and saves one UserAnswer for each.
 */
package com.example.tests.controller;

import com.example.tests.entity.Question;
import com.example.tests.entity.User;
import com.example.tests.entity.UserAnswer;
import com.example.tests.repository.QuestionRepository;
import com.example.tests.repository.UserAnswerRepository;
import com.example.tests.repository.UserRepository;
import com.example.tests.service.ProfileService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class ProfileController {

    @Autowired
    UserAnswerRepository userAnswerRepository;

    @Autowired
    ProfileService profileService;

    @Autowired
    QuestionRepository questionRepository;

    @Autowired
    UserRepository userRepository;

    @RequestMapping("addQuestion")
    @ResponseBody
    public ModelAndView addQuestion(@RequestParam("username") String username) {
        return new ModelAndView("profile", Map.of("templateName", "createQuestion", "username", username));
    }

    @RequestMapping("/saveNewQuestion")
    @ResponseBody
    public ModelAndView saveNewQuestion(@RequestParam("username") String username,
                                        @RequestParam("question") String question,
                                        @RequestParam("answer") HashSet<String> answers,
                                        @RequestParam("correctAnswer") String correctAnswer,
                                        @RequestParam("correctAnswerDescription") String correctAnswerDescription) {
        // Repeated "answer" parameters bind into a set, so identical options collapse into one.
        // Tags start empty. The correct answer is kept as a separate string, which checkTest later
        // compares by exact equality.
        var questionForSaving = new Question(question, answers, correctAnswer, new HashSet<>(), correctAnswerDescription);
        questionRepository.save(questionForSaving);
        return new ModelAndView("profile", Map.of("success", "New question was added.", "username", username));
    }

    @RequestMapping("/logout")
    public String logout() {
        // Only the view name is returned; no user or session state is touched here.
        return "main";
    }

    @RequestMapping("/startTest")
    public ModelAndView startTest(@RequestParam("username") String username) {
        return new ModelAndView("profile", Map.of("templateName", "startTest", "username", username));
    }

    @RequestMapping("/startNewTest")
    public ModelAndView startNewTest(@RequestParam("username") String username,
                                     @RequestParam("questionsCount") Integer count) {
        // findAll is declared to return an Iterable, so this cast needs a List at runtime, because
        // shuffle and subList below work on it.
        List<Question> allQuestions = (List<Question>) questionRepository.findAll();
        // Asking for more questions than exist re-renders the start form with the maximum; for
        // example, 5 stored and 8 requested gives "5 - is maximum count of questions".
        if (allQuestions.size() < count) {
            return new ModelAndView("profile", Map.of("templateName", "startTest", "username", username,
                    "error", allQuestions.size() + " - is maximum count of questions"));
        }
        // Shuffling and then taking the first count items gives count distinct questions in random
        // order; with 10 stored and count 3, three different questions are shown.
        Collections.shuffle(allQuestions);
        return new ModelAndView("profile",
                Map.of("templateName", "test",
                        "username", username,
                        "allQuestions", allQuestions.subList(0, count)));
    }

    @RequestMapping("/checkTest")
    public ModelAndView checkTest(@RequestParam Map<String, String> allRequestParams) {
        // The username arrives as an ordinary form field next to the answers, so it is looked up
        // before the map is treated as answers.
        User user = userRepository.getByUserName(allRequestParams.get("username"));
        if (user == null) {
            return new ModelAndView("profile", Map.of("templateName", "startTest", "username", allRequestParams.get("username"),
                    "error", allRequestParams.get("username") + " - is not a user"));
        }
        // Removing the username leaves the answer entries, whose keys the loop parses as question
        // ids; Long.parseLong throws NumberFormatException on any key that is not numeric.
        allRequestParams.remove("username");
        List<UserAnswer> userAnswers = new ArrayList<>();
        Integer correctAnswersCount = 0;
        // Remaining parameters map question ids to the chosen answers
        for (Map.Entry<String, String> entry : allRequestParams.entrySet()) {
            // findById(...).get() throws NoSuchElementException when no stored question has the
            // submitted id.
            Long id = Long.parseLong(entry.getKey());
            String answer = entry.getValue();
            var question = questionRepository.findById(id).get();
            // Grading is exact, case-sensitive string equality against the stored correct answer.
            boolean isCorrect = answer.equals(question.getCorrectAnswer());
            if (isCorrect) {
                correctAnswersCount++;
            }
            // Each record links the user, the question, the chosen text and whether it was right,
            // and is both saved and kept for the result page.
            UserAnswer userAnswer = new UserAnswer(user, question, isCorrect, answer);
            userAnswerRepository.save(userAnswer);
            userAnswers.add(userAnswer);
        }
        // The result view receives the score plus every graded answer, in the map's iteration
        // order.
        return new ModelAndView("profile", Map.of("templateName", "checkTest",
                "correctAnswersCount", correctAnswersCount,
                "username", user.getUserName(),
                "allUserAnswers", userAnswers));
    }
}
