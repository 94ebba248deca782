/*
 * JPA entity mapped to the users table, with Lombok generating accessors, equals, hashCode,
 * toString and the no-argument constructor JPA needs to build rows.
 */
package com.example.tests.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Entity
@Table(name = "users")
@NoArgsConstructor
public class User {

    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * UserRepository.getByUserName matches on this property.
     */
    @Column(name = "userName")
    private String userName;
}
