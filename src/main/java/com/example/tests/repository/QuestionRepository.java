/*
 * Spring Data provides save, findAll and findById for Question rows keyed by their Long id.
 */
package com.example.tests.repository;

import com.example.tests.entity.Question;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface QuestionRepository extends CrudRepository<Question, Long> {
}
