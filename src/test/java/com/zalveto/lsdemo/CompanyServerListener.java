/*
 * Runs once per JUnit run, before any test, so every test class shares one server and one base
 * URL.
 */
package com.zalveto.lsdemo;

import companyserver.CompanyServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the company server's replacement on a free loopback port before any test, and points AppConfig.baseUrl at it. */
public class CompanyServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        // A base URL that is already set is kept. Port 0 lets the system choose a free port, whose
        // URL is then published as "lsdemo.baseUrl".
        if (System.getProperty("lsdemo.baseUrl") == null) {
            System.setProperty("lsdemo.baseUrl", CompanyServer.start(0).baseUrl());
        }
    }
}
