package com.welrorel.protection.http;

/**
 * The request methods used; the constant's name is sent as the HTTP method.
 */
public enum HttpMethod {
    GET,
    POST
}
