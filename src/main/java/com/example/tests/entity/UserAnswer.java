/*
 * JPA entity recording one answer a user gave to one question and whether it was judged correct;
 * many answers can point at the same user and the same question.
 */
package com.example.tests.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Entity
@Table(name = "userAnswers")
@NoArgsConstructor
public class UserAnswer {

    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @ManyToOne
    private User user;

    @ManyToOne
    private Question question;

    @Column(name = "isCorrect")
    private boolean isCorrect;

    /**
     * Widened to 1024 characters so longer answer text fits in the column.
     */
    @Column(name = "answer", length = 1024)
    private String answer;

    /**
     * Leaves id null so the generator assigns it when the entity is first saved.
     */
    public UserAnswer(User user, Question question, boolean isCorrect, String answer) {
        this.user = user;
        this.question = question;
        this.isCorrect = isCorrect;
        this.answer = answer;
    }
}
