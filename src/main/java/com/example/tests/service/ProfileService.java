/*
 * Spring service bean picked up by component scanning; it declares no members.
 */
package com.example.tests.service;

import org.springframework.stereotype.Service;

@Service
public class ProfileService {
}
