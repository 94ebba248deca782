/*
 * Spring Data repository giving CRUD operations such as save and count on UserAnswer rows keyed by
 * a Long id.
 */
package com.example.tests.repository;

import com.example.tests.entity.UserAnswer;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserAnswerRepository extends CrudRepository<UserAnswer, Long> {
}
