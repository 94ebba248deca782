/*
 * Maps a quiz question to the "questions" table. It holds the question text, a set of answer
 * options, the correct answer as its own string with an explanation, and a set of tags. Lombok
 * supplies accessors, equals, hashCode and the no-argument constructor that JPA uses, while the
 * controller builds instances with the five-argument constructor.
 */
package com.example.tests.entity;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Entity
@Table(name = "questions")
@NoArgsConstructor
public class Question {

    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @Column(name = "question", length = 1024)
    private String questionBody;

    @ElementCollection
    @Column(name = "answers")
    private Set<String> listOfAnswers = new HashSet<>();

    @Column(name = "correctAnswer", length = 1024)
    private String correctAnswer;

    @Column(name = "correctAnswerDescription", length = 1024)
    private String correctAnswerDescription;

    @ElementCollection
    @Column(name = "tags")
    private Set<String> listOfTags = new HashSet<>();

    /**
     * The given sets are stored as passed, replacing the empty defaults; tags come before the
     * description in the parameter order.
     */
    public Question(String questionBody, HashSet<String> answers, String correctAnswer, HashSet<String> tags, String correctAnswerDescription) {
        this.questionBody = questionBody;
        this.listOfAnswers = answers;
        this.correctAnswer = correctAnswer;
        this.correctAnswerDescription = correctAnswerDescription;
        this.listOfTags = tags;
    }
}
