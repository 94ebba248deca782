/*
 * Spring Data repository for User rows, adding a lookup by exact userName.
 */
package com.example.tests.repository;

import com.example.tests.entity.User;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends CrudRepository<User, Long> {

    /**
     * Derived from the method name; with a plain User return type, no match yields null.
     */
    User getByUserName(String userName);
}
